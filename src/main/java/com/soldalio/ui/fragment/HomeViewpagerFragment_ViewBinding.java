/*
 * Binds the chart and text views of `HomeViewpagerFragment` by looking up each layout id in the
 * given root view. `unbind` releases them again.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.soldalio.R;

public class HomeViewpagerFragment_ViewBinding implements Unbinder {
  private HomeViewpagerFragment target;

  /**
   * Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw,
   * with the field name given here in the error message.
   */
  public HomeViewpagerFragment_ViewBinding(HomeViewpagerFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvChartDesc = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc, "field 'tvChartDesc'", TextView.class);
    target.tvChartDescUnit = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc_unit, "field 'tvChartDescUnit'", TextView.class);
    target.tvAmountOfDayDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_day_desc, "field 'tvAmountOfDayDesc'", TextView.class);
    target.tvAmountOfDay = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_day_value, "field 'tvAmountOfDay'", TextView.class);
    target.tvAmountOfMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_month_desc, "field 'tvAmountOfMonthDesc'", TextView.class);
    target.tvAmountOfMonth = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_month_value, "field 'tvAmountOfMonth'", TextView.class);
    target.tvAmountOfYearDesc = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_year_desc, "field 'tvAmountOfYearDesc'", TextView.class);
    target.tvAmountOfYear = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_year_value, "field 'tvAmountOfYear'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeViewpagerFragment target = this.target;
    // A second `unbind` call fails here because `target` was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` before the fields makes any later `unbind` call fail fast rather than run
    // twice.
    this.target = null;

    // Nulling every view field releases the fragment's references to the destroyed view hierarchy.
    target.chart = null;
    target.tvChartDesc = null;
    target.tvChartDescUnit = null;
    target.tvAmountOfDayDesc = null;
    target.tvAmountOfDay = null;
    target.tvAmountOfMonthDesc = null;
    target.tvAmountOfMonth = null;
    target.tvAmountOfYearDesc = null;
    target.tvAmountOfYear = null;
  }
}
