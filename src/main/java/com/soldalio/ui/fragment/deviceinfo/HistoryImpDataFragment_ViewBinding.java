/*
 * Fills the eight view fields that HistoryImpDataFragment declares with @BindView by looking each
 * one up by id in the source view, and unbind sets them all back to null. No click listeners are
 * attached, so unbind only clears fields.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryImpDataFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes any second unbind call throw.
     */
    private HistoryImpDataFragment target;

    /**
     * Each lookup throws, naming the field in its message, when the id is missing or the view has
     * the wrong class, so the fragment's fields are either all set or construction fails.
     */
    public HistoryImpDataFragment_ViewBinding(HistoryImpDataFragment target, View source) {
        this.target = target;

        target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
        target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
        target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
        target.mRvHistoryData = Utils.findRequiredViewAsType(source, R.id.rv_history_data, "field 'mRvHistoryData'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the fragment reachable for resetting its fields after the guard
        // field has been cleared.
        HistoryImpDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start_time_desc = null;
        target.tv_end_time_desc = null;
        target.layoutRefresh = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.layoutEndTime = null;
        target.layoutStartTime = null;
        target.mRvHistoryData = null;
    }
}
