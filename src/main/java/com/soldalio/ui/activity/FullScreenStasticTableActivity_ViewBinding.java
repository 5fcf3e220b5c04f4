/*
 * Binds the activity's recycler and fullscreen icon to their view ids through the base binding.
 * unbind clears both fields and then the base bindings, and can run only once.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;

public class FullScreenStasticTableActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FullScreenStasticTableActivity target;

    public FullScreenStasticTableActivity_ViewBinding(FullScreenStasticTableActivity target) {
        // With no source given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FullScreenStasticTableActivity_ViewBinding(FullScreenStasticTableActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail at once if the layout lacks either id, naming the field in the
        // error.
        target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerTable'", RecyclerView.class);
        target.ivFullscreen = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen'");
    }

    @Override
    public void unbind() {
        FullScreenStasticTableActivity target = this.target;
        // A second unbind throws, since the target has already been cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerTable = null;
        target.ivFullscreen = null;

        // The base class releases its own bindings only after this class's fields are nulled.
        super.unbind();
    }
}
