/*
 * Finds each toolbar view and the no-data view by id and writes them into the matching
 * BaseActivity fields, which works because those fields are not private and this class shares
 * their package. unbind sets them back to null.
 */
package com.soldalio.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target) {
        // Searches the whole window decor view, which holds both the base layout and the subclass
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        // Each lookup is required. The field name passed in is used only in the error text when
        // the id is not found.
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", ViewGroup.class);
        target.bottom_divide_line = Utils.findRequiredView(source, R.id.divide_line, "field 'bottom_divide_line'");
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
        target.ibtToolbarLeft = Utils.findRequiredViewAsType(source, R.id.ibt_toolbar_left, "field 'ibtToolbarLeft'", ImageButton.class);
        target.ibtToobarRight = Utils.findRequiredViewAsType(source, R.id.ibt_toolbar_right, "field 'ibtToobarRight'", ImageButton.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        // target is cleared before the fields are, so a second unbind call is detected and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarLayout = null;
        target.bottom_divide_line = null;
        target.tvToolbarTitle = null;
        target.tvToolbarRight = null;
        target.ibtToolbarLeft = null;
        target.ibtToobarRight = null;
        target.tv_nodata = null;
    }
}
