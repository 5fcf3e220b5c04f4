/*
 * Binds ForecastReportFragment's refresh layout and report list to the views under source. The
 * constructor throws IllegalStateException if either id is absent, and unbind clears both fields
 * once, throwing on a second call.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ForecastReportFragment_ViewBinding implements Unbinder {
    private ForecastReportFragment target;

    public ForecastReportFragment_ViewBinding(ForecastReportFragment target, View source) {
        this.target = target;

        // layout_refresh must be a SmartRefreshLayout and rv_forecast_report a RecyclerView, or
        // the typed lookup throws.
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_forecast_report, "field 'mRvReport'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ForecastReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRefresh = null;
        target.mRvReport = null;
    }
}
