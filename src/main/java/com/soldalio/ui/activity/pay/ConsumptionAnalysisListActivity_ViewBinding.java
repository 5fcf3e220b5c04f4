/*
 * Connects ConsumptionAnalysisListActivity's refresh layout and device RecyclerView fields to
 * views found by id. It clears those fields on unbind and then lets the base binding release its
 * own.
 */
package com.soldalio.ui.activity.pay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ConsumptionAnalysisListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private ConsumptionAnalysisListActivity target;

    public ConsumptionAnalysisListActivity_ViewBinding(ConsumptionAnalysisListActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConsumptionAnalysisListActivity_ViewBinding(ConsumptionAnalysisListActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing view makes the lookup throw, and the field name appears in the message.
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.recyclerDevice = Utils.findRequiredViewAsType(source, R.id.recycler_device, "field 'recyclerDevice'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ConsumptionAnalysisListActivity target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRefresh = null;
        target.recyclerDevice = null;

        super.unbind();
    }
}
