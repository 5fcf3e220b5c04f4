/*
 * Binds the views of the EnergyUnitFragment layout to the fragment's fields and connects six
 * clickable views to its onViewClick handler, using ButterKnife's lookup helpers. The constructor
 * looks up each id in the source view, checks the view's class and assigns the result to the
 * matching field on the target. For the clickable views it also keeps the view in a local field
 * and attaches a debouncing click listener. unbind reverses this: it nulls every field the
 * constructor set on the fragment, removes the six listeners and drops its own references. It can
 * run only once per binding, and only after the constructor has finished, because it dereferences
 * the stored clickable views.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.soldalio.R;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnergyUnitFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is held from construction until unbind, and a null value marks
   * the binding as already released.
   */
  private EnergyUnitFragment target;

  /**
   * The six views that get click listeners are kept in their own fields. unbind nulls the
   * fragment's view fields first, so it needs these fields to reach the views and detach their
   * listeners.
   */
  private View btMoreStatisticView;

  private View btMoreEconomicView;

  private View btMoreOperateView;

  private View btMoreEventView;

  private View tvRankSelectItemView;

  private View ivRankTriangleView;

  /**
   * source is the root view to search. Every lookup is required, so a missing id or a view of
   * another class makes the ButterKnife helper throw an IllegalStateException. Binding then stops
   * at that point, and the fields assigned before it stay set.
   */
  public EnergyUnitFragment_ViewBinding(EnergyUnitFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception text when the id is missing. It names
    // both the field and the handler that this view is bound to.
    view = Utils.findRequiredView(source, R.id.bt_more_statistic, "field 'bt_more_statistic' and method 'onViewClick'");
    // castView checks the found view against Button. The same view is then stored for unbind and
    // used as the click source.
    target.bt_more_statistic = Utils.castView(view, R.id.bt_more_statistic, "field 'bt_more_statistic'", Button.class);
    btMoreStatisticView = view;
    // The listener calls the fragment through the constructor parameter, not through this.target,
    // so the view keeps the fragment reachable until unbind removes the listener. ButterKnife's
    // debouncing listener ignores further clicks until the reset it posts after the first click
    // has run, so a fast double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share onViewClick. The view passed in is the clicked one, and
        // the fragment must tell the views apart by it.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_economic, "field 'bt_more_economic' and method 'onViewClick'");
    target.bt_more_economic = Utils.castView(view, R.id.bt_more_economic, "field 'bt_more_economic'", Button.class);
    btMoreEconomicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_operate, "field 'bt_more_operate' and method 'onViewClick'");
    target.bt_more_operate = Utils.castView(view, R.id.bt_more_operate, "field 'bt_more_operate'", Button.class);
    btMoreOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_event, "field 'bt_more_event' and method 'onViewClick'");
    target.bt_more_event = Utils.castView(view, R.id.bt_more_event, "field 'bt_more_event'", Button.class);
    btMoreEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views that need no listener are found and type-checked in one call each and assigned
    // straight to the fragment, with no local reference kept.
    target.tv_event_desc = Utils.findRequiredViewAsType(source, R.id.tv_event_desc, "field 'tv_event_desc'", TextView.class);
    target.tv_economic_title = Utils.findRequiredViewAsType(source, R.id.tv_economic_title, "field 'tv_economic_title'", TextView.class);
    target.tv_operate_title = Utils.findRequiredViewAsType(source, R.id.tv_operate_title, "field 'tv_operate_title'", TextView.class);
    target.tv_rank_title = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tv_rank_title'", TextView.class);
    target.tv_event_title = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tv_event_title'", TextView.class);
    target.tv_statistic_analysis_title = Utils.findRequiredViewAsType(source, R.id.tv_statistic_analysis_title, "field 'tv_statistic_analysis_title'", TextView.class);
    target.tvTopSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvTopSelectDesc'", TextView.class);
    target.tvWaterDesc = Utils.findRequiredViewAsType(source, R.id.tv_water_desc, "field 'tvWaterDesc'", TextView.class);
    target.tvElecDesc = Utils.findRequiredViewAsType(source, R.id.tv_elec_desc, "field 'tvElecDesc'", TextView.class);
    target.tvGasDesc = Utils.findRequiredViewAsType(source, R.id.tv_gas_desc, "field 'tvGasDesc'", TextView.class);
    target.tvWaterValue = Utils.findRequiredViewAsType(source, R.id.tv_water_value, "field 'tvWaterValue'", TextView.class);
    target.tvElecValue = Utils.findRequiredViewAsType(source, R.id.tv_elec_value, "field 'tvElecValue'", TextView.class);
    target.tvGasValue = Utils.findRequiredViewAsType(source, R.id.tv_gas_value, "field 'tvGasValue'", TextView.class);
    target.sivEcoCurrSelect = Utils.findRequiredViewAsType(source, R.id.siv_curr_select, "field 'sivEcoCurrSelect'", ImageView.class);
    target.tvEcoCurrSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_curr_select, "field 'tvEcoCurrSelectDesc'", TextView.class);
    target.tvEcoCurrSelectValue = Utils.findRequiredViewAsType(source, R.id.tv_value_curr_select, "field 'tvEcoCurrSelectValue'", TextView.class);
    target.tvTotalEventCount = Utils.findRequiredViewAsType(source, R.id.tv_event_count, "field 'tvTotalEventCount'", TextView.class);
    // The rank selector text and the rank triangle image below it both send their clicks to
    // onViewClick, the same as the four buttons above.
    view = Utils.findRequiredView(source, R.id.tv_rank_select_item, "field 'tvRankSelectItem' and method 'onViewClick'");
    target.tvRankSelectItem = Utils.castView(view, R.id.tv_rank_select_item, "field 'tvRankSelectItem'", TextView.class);
    tvRankSelectItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_triangle_rank, "field 'ivRankTriangle' and method 'onViewClick'");
    target.ivRankTriangle = Utils.castView(view, R.id.iv_triangle_rank, "field 'ivRankTriangle'", ImageView.class);
    ivRankTriangleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Chart fields are checked against their exact chart classes. If the layout used a different
    // chart widget for one of these ids, binding would fail here rather than when the chart is
    // first used.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart_economic, "field 'pieChart'", PieChart.class);
    target.barChartOperate = Utils.findRequiredViewAsType(source, R.id.barchart_operate, "field 'barChartOperate'", MyBarChart.class);
    target.barChartRank = Utils.findRequiredViewAsType(source, R.id.barchart_rank, "field 'barChartRank'", MyBarChart.class);
    target.lineChartEvent = Utils.findRequiredViewAsType(source, R.id.linechart_event, "field 'lineChartEvent'", MyLineChart.class);
    target.recyclerPieDesc = Utils.findRequiredViewAsType(source, R.id.recycler_pie_desc, "field 'recyclerPieDesc'", RecyclerView.class);
    target.recyclerOpeChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_operate_chart_desc, "field 'recyclerOpeChartDesc'", RecyclerView.class);
    target.recyclerEvent = Utils.findRequiredViewAsType(source, R.id.recycler_event_list, "field 'recyclerEvent'", RecyclerView.class);
    target.selectDialogInPage = Utils.findRequiredViewAsType(source, R.id.select_dialog_in_page, "field 'selectDialogInPage'", SelectTreeDialogInPageNew.class);
    // This view is bound as a plain View with no type check, so any widget with this id is
    // accepted.
    target.selectDialogClickView = Utils.findRequiredView(source, R.id.layout_top_warp, "field 'selectDialogClickView'");
    target.tvCurrSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrSelectOrg'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    target.groupEcoCurrSelect = Utils.findRequiredViewAsType(source, R.id.group_curr_select, "field 'groupEcoCurrSelect'", Group.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.vpAttribute = Utils.findRequiredViewAsType(source, R.id.viewpager_attr, "field 'vpAttribute'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.groupStatistic = Utils.findRequiredViewAsType(source, R.id.group_statistic, "field 'groupStatistic'", Group.class);
    target.groupStatisticContent = Utils.findRequiredViewAsType(source, R.id.group_statistic_content, "field 'groupStatisticContent'", Group.class);
    target.groupEconomic = Utils.findRequiredViewAsType(source, R.id.group_economic, "field 'groupEconomic'", Group.class);
    target.groupEconomicContent = Utils.findRequiredViewAsType(source, R.id.group_economic_content, "field 'groupEconomicContent'", Group.class);
    target.groupOperate = Utils.findRequiredViewAsType(source, R.id.group_operate, "field 'groupOperate'", Group.class);
    target.groupOperateContent = Utils.findRequiredViewAsType(source, R.id.group_operate_content, "field 'groupOperateContent'", Group.class);
    target.groupRank = Utils.findRequiredViewAsType(source, R.id.group_rank, "field 'groupRank'", Group.class);
    target.groupRankContent = Utils.findRequiredViewAsType(source, R.id.group_rank_content, "field 'groupRankContent'", Group.class);
    target.groupAttrbute = Utils.findRequiredViewAsType(source, R.id.group_attrbute, "field 'groupAttrbute'", Group.class);
    target.groupEventLog = Utils.findRequiredViewAsType(source, R.id.group_event_log, "field 'groupEventLog'", Group.class);
    target.groupEventLogContent = Utils.findRequiredViewAsType(source, R.id.group_event_log_content, "field 'groupEventLogContent'", Group.class);
    target.tvNodataStatistic = Utils.findRequiredViewAsType(source, R.id.tv_nodata_statistic, "field 'tvNodataStatistic'", TextView.class);
    target.tvNodataEconomic = Utils.findRequiredViewAsType(source, R.id.tv_nodata_economic, "field 'tvNodataEconomic'", TextView.class);
    target.tvNodataOperate = Utils.findRequiredViewAsType(source, R.id.tv_nodata_operate, "field 'tvNodataOperate'", TextView.class);
    target.tvNodataRank = Utils.findRequiredViewAsType(source, R.id.tv_nodata_rank, "field 'tvNodataRank'", TextView.class);
    target.tvNodataEventLog = Utils.findRequiredViewAsType(source, R.id.tv_nodata_event, "field 'tvNodataEventLog'", TextView.class);
    // These fields are typed as ViewGroup, so any container class in the layout satisfies the
    // check for this id and for the other ViewGroup fields below.
    target.layoutOpeDialog = Utils.findRequiredViewAsType(source, R.id.layout_ope_dialog, "field 'layoutOpeDialog'", ViewGroup.class);
    target.tvOperateDialogName = Utils.findRequiredViewAsType(source, R.id.tv_ope_dialog_name, "field 'tvOperateDialogName'", TextView.class);
    target.recyclerOpeDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_ope, "field 'recyclerOpeDialog'", RecyclerView.class);
    target.layoutWater = Utils.findRequiredViewAsType(source, R.id.layout_water, "field 'layoutWater'", ViewGroup.class);
    target.layoutElec = Utils.findRequiredViewAsType(source, R.id.layout_elec, "field 'layoutElec'", ViewGroup.class);
    target.layoutGas = Utils.findRequiredViewAsType(source, R.id.layout_gas, "field 'layoutGas'", ViewGroup.class);
    target.ivSelectIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivSelectIcon'", ImageView.class);
    target.recyclerFunc = Utils.findRequiredViewAsType(source, R.id.recycler_fun, "field 'recyclerFunc'", RecyclerView.class);
    target.layoutPageContent = Utils.findRequiredViewAsType(source, R.id.layout_page_content, "field 'layoutPageContent'", ViewGroup.class);
  }

  /**
   * Call this exactly once, after the constructor has completed. A second call throws because the
   * first call clears target.
   */
  @Override
  public void unbind() {
    EnergyUnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is touched. If a later step throws, the binding still
    // cannot be unbound a second time.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment no longer holds views
    // from the released layout.
    target.bt_more_statistic = null;
    target.bt_more_economic = null;
    target.bt_more_operate = null;
    target.bt_more_event = null;
    target.tv_event_desc = null;
    target.tv_economic_title = null;
    target.tv_operate_title = null;
    target.tv_rank_title = null;
    target.tv_event_title = null;
    target.tv_statistic_analysis_title = null;
    target.tvTopSelectDesc = null;
    target.tvWaterDesc = null;
    target.tvElecDesc = null;
    target.tvGasDesc = null;
    target.tvWaterValue = null;
    target.tvElecValue = null;
    target.tvGasValue = null;
    target.sivEcoCurrSelect = null;
    target.tvEcoCurrSelectDesc = null;
    target.tvEcoCurrSelectValue = null;
    target.tvTotalEventCount = null;
    target.tvRankSelectItem = null;
    target.ivRankTriangle = null;
    target.pieChart = null;
    target.barChartOperate = null;
    target.barChartRank = null;
    target.lineChartEvent = null;
    target.recyclerPieDesc = null;
    target.recyclerOpeChartDesc = null;
    target.recyclerEvent = null;
    target.selectDialogInPage = null;
    target.selectDialogClickView = null;
    target.tvCurrSelectOrg = null;
    target.ivTriangle = null;
    target.groupEcoCurrSelect = null;
    target.scrollview = null;
    target.vpAttribute = null;
    target.indicator = null;
    target.layoutRefresh = null;
    target.groupStatistic = null;
    target.groupStatisticContent = null;
    target.groupEconomic = null;
    target.groupEconomicContent = null;
    target.groupOperate = null;
    target.groupOperateContent = null;
    target.groupRank = null;
    target.groupRankContent = null;
    target.groupAttrbute = null;
    target.groupEventLog = null;
    target.groupEventLogContent = null;
    target.tvNodataStatistic = null;
    target.tvNodataEconomic = null;
    target.tvNodataOperate = null;
    target.tvNodataRank = null;
    target.tvNodataEventLog = null;
    target.layoutOpeDialog = null;
    target.tvOperateDialogName = null;
    target.recyclerOpeDialog = null;
    target.layoutWater = null;
    target.layoutElec = null;
    target.layoutGas = null;
    target.ivSelectIcon = null;
    target.recyclerFunc = null;
    target.layoutPageContent = null;

    // Listeners are detached through the stored views because the fragment's fields were just
    // nulled. Removing them also breaks each listener's reference back to the fragment.
    btMoreStatisticView.setOnClickListener(null);
    btMoreStatisticView = null;
    btMoreEconomicView.setOnClickListener(null);
    btMoreEconomicView = null;
    btMoreOperateView.setOnClickListener(null);
    btMoreOperateView = null;
    btMoreEventView.setOnClickListener(null);
    btMoreEventView = null;
    tvRankSelectItemView.setOnClickListener(null);
    tvRankSelectItemView = null;
    ivRankTriangleView.setOnClickListener(null);
    ivRankTriangleView = null;
  }
}
