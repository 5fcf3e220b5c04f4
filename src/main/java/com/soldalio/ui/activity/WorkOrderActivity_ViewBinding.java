/*
 * Binds WorkOrderActivity's recycler, refresh layout and filter root from a source view, and
 * routes clicks on both toolbar buttons to onViewClick through DebouncingOnClickListener. unbind
 * reverses this by clearing those fields and listeners before the base binding unbinds its own.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WorkOrderActivity_ViewBinding extends BaseActivity_ViewBinding {

    private WorkOrderActivity target;
    /**
     * Holds the left toolbar view so unbind can remove its click listener.
     */
    private View view2131296469;
    /**
     * Holds the right toolbar view for the same purpose.
     */
    private View view2131296471;

    public WorkOrderActivity_ViewBinding(WorkOrderActivity target) {
        // Without an explicit source, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WorkOrderActivity_ViewBinding(final WorkOrderActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.mTypeSelectRoot = Utils.findRequiredViewAsType(source, R.id.type_select_root, "field 'mTypeSelectRoot'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibt_toolbar_right, "method 'onViewClick'");
        view2131296471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WorkOrderActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.layoutRefresh = null;
        target.mTypeSelectRoot = null;

        view2131296469.setOnClickListener(null);
        view2131296469 = null;
        view2131296471.setOnClickListener(null);
        view2131296471 = null;

        super.unbind();
    }
}
