/*
 * Binds the views of EnergyUnitActivity's layout to the activity's fields, and sends taps on six
 * of them to its onViewClick method. The constructor looks up each view by resource id under a
 * source view, casts it to the field's type and stores it on the target. It also keeps each
 * clickable view in a field of its own so the listener can be removed later. unbind must run at
 * most once after construction: it clears the activity's fields, detaches the listeners and then
 * hands off to the base binding.
 */
package com.soldalio.ui.activity.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnergyUnitActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private EnergyUnitActivity target;

  /**
   * Clickable views are kept in fields of their own only so that unbind can detach their
   * listeners; views with no listener need no such handle.
   */
  private View view7f0900f9;

  private View view7f0900fa;

  private View view7f0900f7;

  private View view7f0900fc;

  private View view7f090abc;

  private View view7f0903bb;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's whole window
   * hierarchy can be found.
   */
  public EnergyUnitActivity_ViewBinding(EnergyUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnergyUnitActivity_ViewBinding(EnergyUnitActivity target, View source) {
    // The base binding binds its own part of the activity first; Java requires this call to come
    // before any other statement in the constructor.
    super(target, source);

    this.target = target;

    // Scratch variable, reused for each clickable view between its lookup, its cast and its
    // listener setup.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if no view with the
    // id exists under source; the description names both the field and the click method, so the
    // message points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.bt_more_event, "field 'bt_more_event' and method 'onViewClick'");
    // castView throws if the found view is not a TextView, so changing the layout to another
    // widget type fails here at bind time rather than later at first use.
    target.bt_more_event = Utils.castView(view, R.id.bt_more_event, "field 'bt_more_event'", TextView.class);
    view7f0900f9 = view;
    // All six clickable views share the one handler onViewClick, which has to tell them apart by
    // the id of v. DebouncingOnClickListener drops a tap that arrives before the previous tap's
    // re-enable post has run, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_operate, "field 'bt_more_operate' and method 'onViewClick'");
    target.bt_more_operate = Utils.castView(view, R.id.bt_more_operate, "field 'bt_more_operate'", TextView.class);
    view7f0900fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_economic, "field 'bt_more_economic' and method 'onViewClick'");
    target.bt_more_economic = Utils.castView(view, R.id.bt_more_economic, "field 'bt_more_economic'", TextView.class);
    view7f0900f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_more_statistic, "field 'bt_more_statistic' and method 'onViewClick'");
    target.bt_more_statistic = Utils.castView(view, R.id.bt_more_statistic, "field 'bt_more_statistic'", TextView.class);
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views with no click handler are found and cast in one step; the call still throws if the id
    // is missing or the type does not match.
    target.tv_event_desc = Utils.findRequiredViewAsType(source, R.id.tv_event_desc, "field 'tv_event_desc'", TextView.class);
    target.tv_economic_title = Utils.findRequiredViewAsType(source, R.id.tv_economic_title, "field 'tv_economic_title'", TextView.class);
    target.tv_operate_title = Utils.findRequiredViewAsType(source, R.id.tv_operate_title, "field 'tv_operate_title'", TextView.class);
    target.tv_rank_title = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tv_rank_title'", TextView.class);
    target.tv_event_title = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'tv_event_title'", TextView.class);
    target.tv_statistic_analysis_title = Utils.findRequiredViewAsType(source, R.id.tv_statistic_analysis_title, "field 'tv_statistic_analysis_title'", TextView.class);
    target.tvWaterDesc = Utils.findRequiredViewAsType(source, R.id.tv_water_desc, "field 'tvWaterDesc'", TextView.class);
    target.tvElecDesc = Utils.findRequiredViewAsType(source, R.id.tv_elec_desc, "field 'tvElecDesc'", TextView.class);
    target.tvGasDesc = Utils.findRequiredViewAsType(source, R.id.tv_gas_desc, "field 'tvGasDesc'", TextView.class);
    target.tvWaterValue = Utils.findRequiredViewAsType(source, R.id.tv_water_value, "field 'tvWaterValue'", TextView.class);
    target.tvElecValue = Utils.findRequiredViewAsType(source, R.id.tv_elec_value, "field 'tvElecValue'", TextView.class);
    target.tvGasValue = Utils.findRequiredViewAsType(source, R.id.tv_gas_value, "field 'tvGasValue'", TextView.class);
    // sivEcoCurrSelect is cast only to ImageView, so any ImageView subclass declared in the layout
    // satisfies the cast.
    target.sivEcoCurrSelect = Utils.findRequiredViewAsType(source, R.id.siv_curr_select, "field 'sivEcoCurrSelect'", ImageView.class);
    target.tvEcoCurrSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_curr_select, "field 'tvEcoCurrSelectDesc'", TextView.class);
    target.tvEcoCurrSelectValue = Utils.findRequiredViewAsType(source, R.id.tv_value_curr_select, "field 'tvEcoCurrSelectValue'", TextView.class);
    target.tvTotalEventCount = Utils.findRequiredViewAsType(source, R.id.tv_event_count, "field 'tvTotalEventCount'", TextView.class);
    // The rank selector text and its triangle icon get the same handler, so a tap on either one
    // reaches onViewClick, and v tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_rank_select_item, "field 'tvRankSelectItem' and method 'onViewClick'");
    target.tvRankSelectItem = Utils.castView(view, R.id.tv_rank_select_item, "field 'tvRankSelectItem'", TextView.class);
    view7f090abc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_triangle_rank, "field 'ivRankTriangle' and method 'onViewClick'");
    target.ivRankTriangle = Utils.castView(view, R.id.iv_triangle_rank, "field 'ivRankTriangle'", ImageView.class);
    view7f0903bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The cast requires the layout to declare these chart classes or subclasses of them; a plain
    // View under one of these ids would throw here.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.piechart_economic, "field 'pieChart'", PieChart.class);
    target.barChartOperate = Utils.findRequiredViewAsType(source, R.id.barchart_operate, "field 'barChartOperate'", MyBarChart.class);
    target.barChartRank = Utils.findRequiredViewAsType(source, R.id.barchart_rank, "field 'barChartRank'", MyBarChart.class);
    target.lineChartEvent = Utils.findRequiredViewAsType(source, R.id.linechart_event, "field 'lineChartEvent'", MyLineChart.class);
    target.recyclerPieDesc = Utils.findRequiredViewAsType(source, R.id.recycler_pie_desc, "field 'recyclerPieDesc'", RecyclerView.class);
    target.recyclerOpeChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_operate_chart_desc, "field 'recyclerOpeChartDesc'", RecyclerView.class);
    target.recyclerEvent = Utils.findRequiredViewAsType(source, R.id.recycler_event_list, "field 'recyclerEvent'", RecyclerView.class);
    // A ConstraintLayout Group sets the visibility of the views it references, so a whole section
    // can be shown or hidden through one of these Group fields.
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
    // layoutOpeDialog and the other ViewGroup fields are cast only to ViewGroup, so the layout may
    // use any container type for them.
    target.layoutOpeDialog = Utils.findRequiredViewAsType(source, R.id.layout_ope_dialog, "field 'layoutOpeDialog'", ViewGroup.class);
    target.tvOperateDialogName = Utils.findRequiredViewAsType(source, R.id.tv_ope_dialog_name, "field 'tvOperateDialogName'", TextView.class);
    target.recyclerOpeDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_ope, "field 'recyclerOpeDialog'", RecyclerView.class);
    target.layoutWater = Utils.findRequiredViewAsType(source, R.id.layout_water, "field 'layoutWater'", ViewGroup.class);
    target.layoutElec = Utils.findRequiredViewAsType(source, R.id.layout_elec, "field 'layoutElec'", ViewGroup.class);
    target.layoutGas = Utils.findRequiredViewAsType(source, R.id.layout_gas, "field 'layoutGas'", ViewGroup.class);
    target.recyclerFunc = Utils.findRequiredViewAsType(source, R.id.recycler_fun, "field 'recyclerFunc'", RecyclerView.class);
    target.layoutPageContent = Utils.findRequiredViewAsType(source, R.id.layout_page_content, "field 'layoutPageContent'", ViewGroup.class);
  }

  /**
   * Reverses the constructor: it clears every field the constructor set on the activity and
   * detaches the six listeners, so the old view hierarchy is no longer held through them.
   */
  @Override
  public void unbind() {
    // target is copied into a local and the field is nulled before any clearing, so a repeated
    // call fails on the check instead of working on half-cleared state.
    EnergyUnitActivity target = this.target;
    // A second call throws rather than dereferencing a target that is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to the constructor and not
    // added here keeps its view after unbind.
    target.bt_more_event = null;
    target.bt_more_operate = null;
    target.bt_more_economic = null;
    target.bt_more_statistic = null;
    target.tv_event_desc = null;
    target.tv_economic_title = null;
    target.tv_operate_title = null;
    target.tv_rank_title = null;
    target.tv_event_title = null;
    target.tv_statistic_analysis_title = null;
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
    target.recyclerFunc = null;
    target.layoutPageContent = null;

    // Each anonymous DebouncingOnClickListener captures target, so without this removal a view
    // kept alive elsewhere would keep the activity alive through its listener.
    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
    view7f0900fa.setOnClickListener(null);
    view7f0900fa = null;
    view7f0900f7.setOnClickListener(null);
    view7f0900f7 = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f090abc.setOnClickListener(null);
    view7f090abc = null;
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;

    // The base binding is unbound last, after this class has released everything it bound.
    super.unbind();
  }
}
