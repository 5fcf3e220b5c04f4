/*
 * Binds the views of an energy execution report screen to fields of an
 * EnergyExecuteReportActivity, then releases them again. The constructor finds each view by
 * resource id under a root view, casts it to the field's type and assigns it to the activity.
 * unbind later sets the same fields to null and forgets the target. The base binding is set up
 * before this class's own fields and released after them. Construction must come before unbind,
 * and unbind succeeds only once per instance.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.PageTitleText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Passes the same target and root view to the base binding, so one instance covers both the base
 * class's views and the report views listed here.
 */
public class EnergyExecuteReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity so unbind can reach its fields. It is null after unbind, and that
   * null is how a repeated unbind is detected.
   */
  private EnergyExecuteReportActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content must therefore already
   * be in place when this runs, or the required lookups below throw.
   */
  public EnergyExecuteReportActivity_ViewBinding(EnergyExecuteReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws at bind time if the id is missing under source or the
   * view is not of the given class. The quoted string names the field in that error. So removing
   * or retyping a view in the layout makes construction fail rather than leaving a null field.
   */
  public EnergyExecuteReportActivity_ViewBinding(EnergyExecuteReportActivity target, View source) {
    // Java requires the superclass constructor first, which also means the base class's views are
    // bound before any of the assignments below.
    super(target, source);

    this.target = target;

    // Seven PageTitleText headers: energy data, run, efficient, time, demand, load and loss. They
    // pair with the seven section containers bound further down.
    target.page_title_energy_data = Utils.findRequiredViewAsType(source, R.id.page_title_energy_data, "field 'page_title_energy_data'", PageTitleText.class);
    target.page_title_run = Utils.findRequiredViewAsType(source, R.id.page_title_run, "field 'page_title_run'", PageTitleText.class);
    target.page_title_efficient = Utils.findRequiredViewAsType(source, R.id.page_title_efficient, "field 'page_title_efficient'", PageTitleText.class);
    target.page_title_time = Utils.findRequiredViewAsType(source, R.id.page_title_time, "field 'page_title_time'", PageTitleText.class);
    target.page_title_demand = Utils.findRequiredViewAsType(source, R.id.page_title_demand, "field 'page_title_demand'", PageTitleText.class);
    target.page_title_load = Utils.findRequiredViewAsType(source, R.id.page_title_load, "field 'page_title_load'", PageTitleText.class);
    target.page_title_loss = Utils.findRequiredViewAsType(source, R.id.page_title_loss, "field 'page_title_loss'", PageTitleText.class);
    // Description labels shown next to the pie and bar charts. Field names here mirror the ids
    // exactly, including the spelling of tv_tilte_load_desc.
    target.tv_pie_actual_desc = Utils.findRequiredViewAsType(source, R.id.tv_pie_actual_desc, "field 'tv_pie_actual_desc'", TextView.class);
    target.tv_pie_theory_desc = Utils.findRequiredViewAsType(source, R.id.tv_pie_theory_desc, "field 'tv_pie_theory_desc'", TextView.class);
    target.tv_lose_capacity_desc = Utils.findRequiredViewAsType(source, R.id.tv_lose_capacity_desc, "field 'tv_lose_capacity_desc'", TextView.class);
    target.tv_tilte_load_desc = Utils.findRequiredViewAsType(source, R.id.tv_tilte_load_desc, "field 'tv_tilte_load_desc'", TextView.class);
    target.tv_pie_time_consum_desc = Utils.findRequiredViewAsType(source, R.id.tv_pie_time_consum_desc, "field 'tv_pie_time_consum_desc'", TextView.class);
    target.tv_pie_time_cost_desc = Utils.findRequiredViewAsType(source, R.id.tv_pie_time_cost_desc, "field 'tv_pie_time_cost_desc'", TextView.class);
    // The field name and id differ here (tv_h_loss_consum feeds tvHBarLossConsum). A rename on
    // either side must keep the pair in step.
    target.tvHBarLossConsum = Utils.findRequiredViewAsType(source, R.id.tv_h_loss_consum, "field 'tvHBarLossConsum'", TextView.class);
    // Screen-level views: the refresh container, title, start/end time text, tab indicator and
    // pager.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_start_end, "field 'tvTimeStartEnd'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    // Section containers. layout_load is bound to layoutLoadRate, so the id, not the field name,
    // has to match the layout.
    target.layoutEnergyData = Utils.findRequiredViewAsType(source, R.id.layout_energy_data, "field 'layoutEnergyData'", ViewGroup.class);
    target.layoutRun = Utils.findRequiredViewAsType(source, R.id.layout_run, "field 'layoutRun'", ViewGroup.class);
    target.layoutEfficient = Utils.findRequiredViewAsType(source, R.id.layout_efficient, "field 'layoutEfficient'", ViewGroup.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", ViewGroup.class);
    target.layoutDemand = Utils.findRequiredViewAsType(source, R.id.layout_demand, "field 'layoutDemand'", ViewGroup.class);
    target.layoutLoadRate = Utils.findRequiredViewAsType(source, R.id.layout_load, "field 'layoutLoadRate'", ViewGroup.class);
    target.layoutLoss = Utils.findRequiredViewAsType(source, R.id.layout_loss, "field 'layoutLoss'", ViewGroup.class);
    // From here each section binds its own group of views, typically a title, a legend
    // RecyclerView, a chart and an EasyTable.
    target.recyclerRun = Utils.findRequiredViewAsType(source, R.id.recycler_run, "field 'recyclerRun'", RecyclerView.class);
    // The id is spelled tv_efficient_tilte while the field is tvEfficientTitle. Other title ids
    // below use the same tilte spelling.
    target.tvEfficientTitle = Utils.findRequiredViewAsType(source, R.id.tv_efficient_tilte, "field 'tvEfficientTitle'", TextView.class);
    target.recyclerEfficientChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_efficient_chart_desc, "field 'recyclerEfficientChartDesc'", RecyclerView.class);
    target.pieChartEfficient = Utils.findRequiredViewAsType(source, R.id.chart_pie_efficient, "field 'pieChartEfficient'", PieChart.class);
    target.tvTotalEfficient = Utils.findRequiredViewAsType(source, R.id.tv_totle_efficient, "field 'tvTotalEfficient'", TextView.class);
    target.easyTableEfficient = Utils.findRequiredViewAsType(source, R.id.easytable_efficient, "field 'easyTableEfficient'", EasyTable.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_tilte_time, "field 'tvTitleTime'", TextView.class);
    // The time section has two parallel sets, consumption and cost, each with a legend recycler, a
    // pie chart and a table.
    target.recyclerTimeConsum = Utils.findRequiredViewAsType(source, R.id.recycler_consum_desc, "field 'recyclerTimeConsum'", RecyclerView.class);
    target.pieChartTimeConsum = Utils.findRequiredViewAsType(source, R.id.chart_pie_time_consum, "field 'pieChartTimeConsum'", PieChart.class);
    target.easyTableTimeConsum = Utils.findRequiredViewAsType(source, R.id.easytable_time_consum, "field 'easyTableTimeConsum'", EasyTable.class);
    target.recyclerTimeCost = Utils.findRequiredViewAsType(source, R.id.recycler_cost_desc, "field 'recyclerTimeCost'", RecyclerView.class);
    target.pieChartTimeCost = Utils.findRequiredViewAsType(source, R.id.chart_pie_time_cost, "field 'pieChartTimeCost'", PieChart.class);
    target.easyTableTimeCost = Utils.findRequiredViewAsType(source, R.id.easytable_time_cost, "field 'easyTableTimeCost'", EasyTable.class);
    target.tvTitleDemand = Utils.findRequiredViewAsType(source, R.id.tv_tilte_demand, "field 'tvTitleDemand'", TextView.class);
    target.easyTableDemand = Utils.findRequiredViewAsType(source, R.id.easytable_demand, "field 'easyTableDemand'", EasyTable.class);
    target.tvTitleLoad = Utils.findRequiredViewAsType(source, R.id.tv_tilte_load, "field 'tvTitleLoad'", TextView.class);
    target.recyclerLoadDesc = Utils.findRequiredViewAsType(source, R.id.recycler_desc_load, "field 'recyclerLoadDesc'", RecyclerView.class);
    // The load section uses a horizontal bar chart instead of a pie, plus an advice text after its
    // table.
    target.chartHBarLoad = Utils.findRequiredViewAsType(source, R.id.chart_h_bar_load, "field 'chartHBarLoad'", HorizontalBarChart.class);
    target.easyTableLoad = Utils.findRequiredViewAsType(source, R.id.easy_table_load, "field 'easyTableLoad'", EasyTable.class);
    target.tvAdviceLoad = Utils.findRequiredViewAsType(source, R.id.tv_advice_load, "field 'tvAdviceLoad'", TextView.class);
    target.tvTitleLoss = Utils.findRequiredViewAsType(source, R.id.tv_tilte_loss, "field 'tvTitleLoss'", TextView.class);
    target.tvTotalLoss = Utils.findRequiredViewAsType(source, R.id.tv_total_loss, "field 'tvTotalLoss'", TextView.class);
    target.tvLossCapacity = Utils.findRequiredViewAsType(source, R.id.tv_lose_capacity, "field 'tvLossCapacity'", TextView.class);
    // The loss section shows two pies, actual and theory, each paired below with a no-data text
    // and a constraint Group.
    target.chartPieActual = Utils.findRequiredViewAsType(source, R.id.piechart_actual, "field 'chartPieActual'", PieChart.class);
    target.chartPieTheory = Utils.findRequiredViewAsType(source, R.id.piechart_theory, "field 'chartPieTheory'", PieChart.class);
    target.easyTableLoss = Utils.findRequiredViewAsType(source, R.id.easytable_loss, "field 'easyTableLoss'", EasyTable.class);
    // The id is spelled tv_nodata_pie_acutal, and it must stay so to match the layout.
    target.tvNoDataPieActual = Utils.findRequiredViewAsType(source, R.id.tv_nodata_pie_acutal, "field 'tvNoDataPieActual'", TextView.class);
    target.tvNoDataPieTheory = Utils.findRequiredViewAsType(source, R.id.tv_nodata_pie_theory, "field 'tvNoDataPieTheory'", TextView.class);
    // Each ConstraintLayout Group switches the visibility of all its referenced views in one call,
    // so a pie and its parts can be shown or hidden together.
    target.groupPieTheory = Utils.findRequiredViewAsType(source, R.id.group_pie_theory, "field 'groupPieTheory'", Group.class);
    target.groupPieActual = Utils.findRequiredViewAsType(source, R.id.group_pie_actual, "field 'groupPieActual'", Group.class);
    // Loss consumption and loss rate each bind a legend recycler, a horizontal bar chart, a
    // caption text and a table. The caption for consumption is bound earlier as tvHBarLossConsum.
    target.recyclerLossDescConsum = Utils.findRequiredViewAsType(source, R.id.recycler_loss_desc_consum, "field 'recyclerLossDescConsum'", RecyclerView.class);
    target.chartHBarLossConsum = Utils.findRequiredViewAsType(source, R.id.chart_h_loss_consum, "field 'chartHBarLossConsum'", HorizontalBarChart.class);
    target.easyTableLossConsum = Utils.findRequiredViewAsType(source, R.id.easytable_loss_consum, "field 'easyTableLossConsum'", EasyTable.class);
    target.recyclerLossDescRate = Utils.findRequiredViewAsType(source, R.id.recycler_loss_desc_rate, "field 'recyclerLossDescRate'", RecyclerView.class);
    target.chartHBarLossRate = Utils.findRequiredViewAsType(source, R.id.chart_h_loss_rate, "field 'chartHBarLossRate'", HorizontalBarChart.class);
    target.tvHBarLossRate = Utils.findRequiredViewAsType(source, R.id.tv_h_loss_rate, "field 'tvHBarLossRate'", TextView.class);
    target.easyTableLossRate = Utils.findRequiredViewAsType(source, R.id.easytable_loss_rate, "field 'easyTableLossRate'", EasyTable.class);
  }

  /**
   * Releases, in reverse layering, every reference taken by the constructor: first this class's
   * fields, then the base binding's.
   */
  @Override
  public void unbind() {
    EnergyExecuteReportActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this binding no longer refers to the activity even while
    // the lines below run.
    this.target = null;

    // Sets each field assigned in the constructor back to null, in the same order, so the activity
    // stops holding views once they are released. Any field added to the constructor needs a
    // matching line here.
    target.page_title_energy_data = null;
    target.page_title_run = null;
    target.page_title_efficient = null;
    target.page_title_time = null;
    target.page_title_demand = null;
    target.page_title_load = null;
    target.page_title_loss = null;
    target.tv_pie_actual_desc = null;
    target.tv_pie_theory_desc = null;
    target.tv_lose_capacity_desc = null;
    target.tv_tilte_load_desc = null;
    target.tv_pie_time_consum_desc = null;
    target.tv_pie_time_cost_desc = null;
    target.tvHBarLossConsum = null;
    target.layoutRefresh = null;
    target.tvTitle = null;
    target.tvTimeStartEnd = null;
    target.indicator = null;
    target.viewPager = null;
    target.layoutEnergyData = null;
    target.layoutRun = null;
    target.layoutEfficient = null;
    target.layoutTime = null;
    target.layoutDemand = null;
    target.layoutLoadRate = null;
    target.layoutLoss = null;
    target.recyclerRun = null;
    target.tvEfficientTitle = null;
    target.recyclerEfficientChartDesc = null;
    target.pieChartEfficient = null;
    target.tvTotalEfficient = null;
    target.easyTableEfficient = null;
    target.tvTitleTime = null;
    target.recyclerTimeConsum = null;
    target.pieChartTimeConsum = null;
    target.easyTableTimeConsum = null;
    target.recyclerTimeCost = null;
    target.pieChartTimeCost = null;
    target.easyTableTimeCost = null;
    target.tvTitleDemand = null;
    target.easyTableDemand = null;
    target.tvTitleLoad = null;
    target.recyclerLoadDesc = null;
    target.chartHBarLoad = null;
    target.easyTableLoad = null;
    target.tvAdviceLoad = null;
    target.tvTitleLoss = null;
    target.tvTotalLoss = null;
    target.tvLossCapacity = null;
    target.chartPieActual = null;
    target.chartPieTheory = null;
    target.easyTableLoss = null;
    target.tvNoDataPieActual = null;
    target.tvNoDataPieTheory = null;
    target.groupPieTheory = null;
    target.groupPieActual = null;
    target.recyclerLossDescConsum = null;
    target.chartHBarLossConsum = null;
    target.easyTableLossConsum = null;
    target.recyclerLossDescRate = null;
    target.chartHBarLossRate = null;
    target.tvHBarLossRate = null;
    target.easyTableLossRate = null;

    // The base binding is released last, mirroring the constructor where it was bound first.
    super.unbind();
  }
}
