/*
 * Attaches NormalBottomSelectDialog's annotated view fields to the views found under its window's
 * decor view, or under a given root, and routes clicks on the delete and cancel texts to
 * onViewClick; unbind undoes both.
 */
package com.soldalio.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;

public class NormalBottomSelectDialog_ViewBinding implements Unbinder {
    private NormalBottomSelectDialog target;

    private View tvDeleteView;
    private View tvCancelView;

    /**
     * Looks up views from the dialog's decor view, so it must run after setContentView, as it does
     * in onCreate.
     */
    public NormalBottomSelectDialog_ViewBinding(NormalBottomSelectDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public NormalBottomSelectDialog_ViewBinding(final NormalBottomSelectDialog target, View source) {
        this.target = target;

        // The findRequired helpers throw IllegalStateException naming the field if the id is
        // missing or has the wrong type, so a mismatched layout fails at bind time.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView=view;
        // The debouncing listener ignores clicks that follow too quickly after an earlier one, so
        // a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    }

    @Override
    public void unbind() {
        NormalBottomSelectDialog target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.tvDelete = null;
        target.tvCancel = null;
        target.cardview = null;

        // Listeners are removed through the kept view references because the target's fields have
        // already been nulled.
        tvDeleteView.setOnClickListener(null);
        tvDeleteView=null;
        tvCancelView.setOnClickListener(null);
        tvCancelView=null;
    }
}
