/*
 * Connects the five views of the inner report layout to ExecuteReportInnerFragment's fields
 * through ButterKnife, and clears them again on unbind. Each lookup is required and type-checked,
 * so a missing id or a wrong view class throws during binding.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.chart.MyCombinedChart;

public class ExecuteReportInnerFragment_ViewBinding implements Unbinder {
  private ExecuteReportInnerFragment target;

  public ExecuteReportInnerFragment_ViewBinding(ExecuteReportInnerFragment target, View source) {
    this.target = target;

    target.recyclerDesc = Utils.findRequiredViewAsType(source, R.id.recycler_desc, "field 'recyclerDesc'", RecyclerView.class);
    target.chartMix = Utils.findRequiredViewAsType(source, R.id.chart_mix, "field 'chartMix'", MyCombinedChart.class);
    target.easyTable = Utils.findRequiredViewAsType(source, R.id.easytable, "field 'easyTable'", EasyTable.class);
    target.layoutPopContainer = Utils.findRequiredViewAsType(source, R.id.layout_pop_container, "field 'layoutPopContainer'", ViewGroup.class);
    target.recyclerAdvice = Utils.findRequiredViewAsType(source, R.id.recycler_advice, "field 'recyclerAdvice'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExecuteReportInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerDesc = null;
    target.chartMix = null;
    target.easyTable = null;
    target.layoutPopContainer = null;
    target.recyclerAdvice = null;
  }
}
