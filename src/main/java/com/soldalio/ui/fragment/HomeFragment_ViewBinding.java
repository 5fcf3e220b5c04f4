/*
 * Connects the views of a home screen layout to fields of a HomeFragment and sends clicks on
 * thirteen of those views to the fragment's single onViewClick method. The constructor looks up
 * each view by resource id inside the given source view, casts it to the field's type and stores
 * it on the target. If a view is missing or has the wrong type, ButterKnife's Utils throws, and
 * the quoted description names the field or method involved. Each clickable view is also kept in a
 * field of this class so that unbind can detach its listener later. unbind is meant to be called
 * once after construction: it empties the fragment's view fields, removes every listener, and a
 * second call throws.
 */
package com.soldalio.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.soldalio.R;
import com.soldalio.ui.view.MyTextView;
import com.soldalio.ui.view.chart.MyLineChart;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ButterKnife's Unbinder, so the owner only needs to keep this object and call unbind
 * when the views go away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is non-null from construction until unbind, and unbind sets
   * it to null to mark the bindings as released.
   */
  private HomeFragment target;

  /**
   * Holds the same view as target.tv_energy_unit. unbind nulls the fragment's fields before it
   * removes listeners, so it needs this reference of its own to reach the view again.
   */
  private View tvEnergyUnitView;

  private View layoutTreeListView;

  /**
   * No fragment field receives this view, because it is bound only for its click. This field is
   * the binding's only way to remove its listener later.
   */
  private View ivHomeDeviceView;

  private View ivHomeEnergyUnitView;

  private View llMoreOverLimitAlarmView;

  private View llMoreSmartAlarmView;

  private View llOverLimitAlarmNumView;

  private View llSmartAlarmNumView;

  private View llMoreHealthAnalysisView;

  private View homeDeviceInfoKeyDeviceView;

  private View homeDeviceInfoCollectionDeviceView;

  private View homeDeviceInfoManualDeviceView;

  private View layoutTopWarpView;

  /**
   * source must contain a view for every id used below. The first lookup that fails throws, and
   * any fields assigned before it stay set on the target.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.ll_home_root = Utils.findRequiredViewAsType(source, R.id.ll_home_root, "field 'll_home_root'", LinearLayout.class);
    // Reused for each view that has a click binding, so the raw View is available both for the
    // cast and for attaching the listener.
    View view;
    // Uses findRequiredView followed by castView instead of findRequiredViewAsType, because the
    // uncast View is also kept for the listener. The description lists both the field and the
    // method, so an error message points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_energy_unit, "field 'tv_energy_unit' and method 'onViewClick'");
    target.tv_energy_unit = Utils.castView(view, R.id.tv_energy_unit, "field 'tv_energy_unit'", MyTextView.class);
    tvEnergyUnitView = view;
    // ButterKnife's debouncing listener shares one enabled flag across all its instances. After a
    // click, any further click on this or any other debounced view is dropped until the main
    // thread runs the re-enable it posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through unchanged. All thirteen listeners call the same method,
        // so onViewClick can only tell them apart by inspecting this view, for example its id.
        target.onViewClick(p0);
      }
    });
    target.tv_energy_title = Utils.findRequiredViewAsType(source, R.id.tv_energy_title, "field 'tv_energy_title'", TextView.class);
    target.tv_my_focus_title = Utils.findRequiredViewAsType(source, R.id.tv_my_focus_title, "field 'tv_my_focus_title'", TextView.class);
    // Typed as a plain ViewGroup. Any container kind in the layout passes the cast, but the
    // fragment only gets ViewGroup methods without casting again.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", ViewGroup.class);
    target.recyclerTopInfo = Utils.findRequiredViewAsType(source, R.id.recycler_top_info, "field 'recyclerTopInfo'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tv_collecting_device1 = Utils.findRequiredViewAsType(source, R.id.tv_collecting_device1, "field 'tv_collecting_device1'", TextView.class);
    target.tv_health_analysis_title = Utils.findRequiredViewAsType(source, R.id.tv_health_analysis_title, "field 'tv_health_analysis_title'", TextView.class);
    target.tv_more_health = Utils.findRequiredViewAsType(source, R.id.tv_more_health, "field 'tv_more_health'", TextView.class);
    target.mRvChartHealthAnalysisDesc = Utils.findRequiredViewAsType(source, R.id.rv_chart_health_analysis_desc, "field 'mRvChartHealthAnalysisDesc'", RecyclerView.class);
    // The cast succeeds for PieChart or any subclass of it. A different chart type under this id
    // throws here instead of later in the fragment.
    target.mPieChartHealth = Utils.findRequiredViewAsType(source, R.id.pie_chart_health, "field 'mPieChartHealth'", PieChart.class);
    target.mTvHealthAnalysisNodata = Utils.findRequiredViewAsType(source, R.id.tv_health_analysis_nodata, "field 'mTvHealthAnalysisNodata'", TextView.class);
    target.tv_live_alarm_title = Utils.findRequiredViewAsType(source, R.id.tv_live_alarm_title, "field 'tv_live_alarm_title'", TextView.class);
    target.tv_over_limit_alarm_num_title = Utils.findRequiredViewAsType(source, R.id.tv_over_limit_alarm_num_title, "field 'tv_over_limit_alarm_num_title'", TextView.class);
    target.tv_over_limit_alarm_num = Utils.findRequiredViewAsType(source, R.id.tv_over_limit_alarm_num, "field 'tv_over_limit_alarm_num'", TextView.class);
    target.tv_smart_alarm_num_title = Utils.findRequiredViewAsType(source, R.id.tv_smart_alarm_num_title, "field 'tv_smart_alarm_num_title'", TextView.class);
    target.tv_smart_alarm_num = Utils.findRequiredViewAsType(source, R.id.tv_smart_alarm_num, "field 'tv_smart_alarm_num'", TextView.class);
    target.tv_over_limit_alarm_title = Utils.findRequiredViewAsType(source, R.id.tv_over_limit_alarm_title, "field 'tv_over_limit_alarm_title'", TextView.class);
    target.tv_more_over_limit_alarm = Utils.findRequiredViewAsType(source, R.id.tv_more_over_limit_alarm, "field 'tv_more_over_limit_alarm'", TextView.class);
    target.mLayoutPopContainerBarOverLimitAlarm = Utils.findRequiredViewAsType(source, R.id.layout_pop_container_bar_over_limit_alarm, "field 'mLayoutPopContainerBarOverLimitAlarm'", LinearLayout.class);
    // Typed as the app's own MyLineChart. The layout must declare that class or a subclass under
    // this id, not a plain line chart, or the cast fails.
    target.mChartOverLimitAlarm = Utils.findRequiredViewAsType(source, R.id.chart_over_limit_alarm, "field 'mChartOverLimitAlarm'", MyLineChart.class);
    target.mTvOverLimitAlarmNodata = Utils.findRequiredViewAsType(source, R.id.tv_over_limit_alarm_nodata, "field 'mTvOverLimitAlarmNodata'", TextView.class);
    target.tv_alarm_analysis_title = Utils.findRequiredViewAsType(source, R.id.tv_alarm_analysis_title, "field 'tv_alarm_analysis_title'", TextView.class);
    target.tv_more_smart_alarm = Utils.findRequiredViewAsType(source, R.id.tv_more_smart_alarm, "field 'tv_more_smart_alarm'", TextView.class);
    target.mRvChartSmartAlarmDesc = Utils.findRequiredViewAsType(source, R.id.rv_chart_smart_alarm_desc, "field 'mRvChartSmartAlarmDesc'", RecyclerView.class);
    target.mLayoutPopContainerBarSmartAlarm = Utils.findRequiredViewAsType(source, R.id.layout_pop_container_bar_smart_alarm, "field 'mLayoutPopContainerBarSmartAlarm'", LinearLayout.class);
    target.mChartSmartAlarm = Utils.findRequiredViewAsType(source, R.id.chart_smart_alarm, "field 'mChartSmartAlarm'", MyLineChart.class);
    target.mTvSmartAlarmNodata = Utils.findRequiredViewAsType(source, R.id.tv_smart_alarm_nodata, "field 'mTvSmartAlarmNodata'", TextView.class);
    target.tv_channel_info_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_info_title, "field 'tv_channel_info_title'", TextView.class);
    target.tv_channel_total_num_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_total_num_title, "field 'tv_channel_total_num_title'", TextView.class);
    target.tv_channel_total_num = Utils.findRequiredViewAsType(source, R.id.tv_channel_total_num, "field 'tv_channel_total_num'", TextView.class);
    // The id and the field name differ here: the id has no channel prefix. When editing the
    // layout, search by the id, not by the field name.
    target.tv_channel_online_num_title = Utils.findRequiredViewAsType(source, R.id.tv_online_num_title, "field 'tv_channel_online_num_title'", TextView.class);
    target.tv_channel_online_num = Utils.findRequiredViewAsType(source, R.id.tv_online_num, "field 'tv_channel_online_num'", TextView.class);
    target.tv_channel_offline_num_title = Utils.findRequiredViewAsType(source, R.id.tv_offline_num_title, "field 'tv_channel_offline_num_title'", TextView.class);
    target.tv_channel_offline_num = Utils.findRequiredViewAsType(source, R.id.tv_offline_num, "field 'tv_channel_offline_num'", TextView.class);
    target.tv_device_info_title = Utils.findRequiredViewAsType(source, R.id.tv_device_info_title, "field 'tv_device_info_title'", TextView.class);
    target.tv_important_device_title = Utils.findRequiredViewAsType(source, R.id.tv_important_device_title, "field 'tv_important_device_title'", TextView.class);
    target.tv_device_important_total_num_title = Utils.findRequiredViewAsType(source, R.id.tv_device_important_total_num_title, "field 'tv_device_important_total_num_title'", TextView.class);
    target.tv_device_important_total_num = Utils.findRequiredViewAsType(source, R.id.tv_device_important_total_num, "field 'tv_device_important_total_num'", TextView.class);
    target.tv_device_important_run_num_title = Utils.findRequiredViewAsType(source, R.id.tv_device_important_run_num_title, "field 'tv_device_important_run_num_title'", TextView.class);
    target.tv_device_important_run_num = Utils.findRequiredViewAsType(source, R.id.tv_device_important_run_num, "field 'tv_device_important_run_num'", TextView.class);
    target.tv_device_important_stop_num_title = Utils.findRequiredViewAsType(source, R.id.tv_device_important_stop_num_title, "field 'tv_device_important_stop_num_title'", TextView.class);
    target.tv_device_important_stop_num = Utils.findRequiredViewAsType(source, R.id.tv_device_important_stop_num, "field 'tv_device_important_stop_num'", TextView.class);
    target.tv_collect_device_title = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_title, "field 'tv_collect_device_title'", TextView.class);
    target.tv_collect_device_total_num_title = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_total_num_title, "field 'tv_collect_device_total_num_title'", TextView.class);
    target.tv_collect_device_total_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_total_num, "field 'tv_collect_device_total_num'", TextView.class);
    target.tv_collect_device_online_num_title = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_online_num_title, "field 'tv_collect_device_online_num_title'", TextView.class);
    target.tv_collect_device_online_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_online_num, "field 'tv_collect_device_online_num'", TextView.class);
    target.tv_collect_device_offline_num_title = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_offline_num_title, "field 'tv_collect_device_offline_num_title'", TextView.class);
    target.tv_collect_device_offline_num = Utils.findRequiredViewAsType(source, R.id.tv_collect_device_offline_num, "field 'tv_collect_device_offline_num'", TextView.class);
    target.tv_manual_fill_device_title = Utils.findRequiredViewAsType(source, R.id.tv_manual_fill_device_title, "field 'tv_manual_fill_device_title'", TextView.class);
    target.tv_manual_fill_device_total_num_title = Utils.findRequiredViewAsType(source, R.id.tv_manual_fill_device_total_num_title, "field 'tv_manual_fill_device_total_num_title'", TextView.class);
    target.tv_manual_fill_device_total_num = Utils.findRequiredViewAsType(source, R.id.tv_manual_fill_device_total_num, "field 'tv_manual_fill_device_total_num'", TextView.class);
    target.tvSelectDesc = Utils.findRequiredViewAsType(source, R.id.tv_select_desc, "field 'tvSelectDesc'", TextView.class);
    // Another field whose name does not match its id, so renaming either side needs care.
    target.tvCurrSelectOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrSelectOrg'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    // Bound as a ListView. A RecyclerView or other list type under this id would fail the type
    // check.
    target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.id_tree, "field 'mTreeListView'", ListView.class);
    // The tree list container is both a stored field and a click target, so it goes through the
    // same find-then-cast path as tv_energy_unit.
    view = Utils.findRequiredView(source, R.id.layout_tree_list, "field 'layoutTreeList' and method 'onViewClick'");
    target.layoutTreeList = Utils.castView(view, R.id.layout_tree_list, "field 'layoutTreeList'", ConstraintLayout.class);
    layoutTreeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvEnergyNodata = Utils.findRequiredViewAsType(source, R.id.tv_energy_nodata, "field 'tvEnergyNodata'", TextView.class);
    // Bound as SmartRefreshLayout from the third-party refresh library. Swapping in a different
    // refresh container changes the type the layout must provide.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // Only the method is bound here, so the description mentions just onViewClick and no cast
    // happens. Any View type under this id is accepted.
    view = Utils.findRequiredView(source, R.id.iv_home_device, "method 'onViewClick'");
    ivHomeDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_energy_unit, "method 'onViewClick'");
    ivHomeEnergyUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here to the end of the constructor, every click target follows the same pattern: a
    // required lookup, a stored reference, and a debounced listener that forwards to onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_more_over_limit_alarm, "method 'onViewClick'");
    llMoreOverLimitAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_smart_alarm, "method 'onViewClick'");
    llMoreSmartAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_over_limit_alarm_num, "method 'onViewClick'");
    llOverLimitAlarmNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_smart_alarm_num, "method 'onViewClick'");
    llSmartAlarmNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_health_analysis, "method 'onViewClick'");
    llMoreHealthAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The three device info entries share onViewClick with the alarm and header targets. Adding a
    // new target means adding a field here, a listener here and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.home_device_info_key_device, "method 'onViewClick'");
    homeDeviceInfoKeyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_device_info_collection_device, "method 'onViewClick'");
    homeDeviceInfoCollectionDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_device_info_manual_device, "method 'onViewClick'");
    homeDeviceInfoManualDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The last click binding. Because Utils throws on the first missing id, every earlier binding
    // must already be satisfied for this one to be reached.
    view = Utils.findRequiredView(source, R.id.layout_top_warp, "method 'onViewClick'");
    layoutTopWarpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the loop of assignments below keeps working after this.target is set to
    // null.
    HomeFragment target = this.target;
    // A second call to unbind ends up here, because the first call left this.target as null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are emptied, so the binding never points at the fragment again,
    // even if a later step throws.
    this.target = null;

    // Nulling each view field keeps the fragment from holding the old view tree after its views
    // are gone. The fragment must not use these fields after unbind or it will hit null.
    target.ll_home_root = null;
    target.tv_energy_unit = null;
    target.tv_energy_title = null;
    target.tv_my_focus_title = null;
    target.layoutRoot = null;
    target.recyclerTopInfo = null;
    target.indicator = null;
    target.viewPager = null;
    target.tv_collecting_device1 = null;
    target.tv_health_analysis_title = null;
    target.tv_more_health = null;
    target.mRvChartHealthAnalysisDesc = null;
    target.mPieChartHealth = null;
    target.mTvHealthAnalysisNodata = null;
    target.tv_live_alarm_title = null;
    target.tv_over_limit_alarm_num_title = null;
    target.tv_over_limit_alarm_num = null;
    target.tv_smart_alarm_num_title = null;
    target.tv_smart_alarm_num = null;
    target.tv_over_limit_alarm_title = null;
    target.tv_more_over_limit_alarm = null;
    target.mLayoutPopContainerBarOverLimitAlarm = null;
    target.mChartOverLimitAlarm = null;
    target.mTvOverLimitAlarmNodata = null;
    target.tv_alarm_analysis_title = null;
    target.tv_more_smart_alarm = null;
    target.mRvChartSmartAlarmDesc = null;
    target.mLayoutPopContainerBarSmartAlarm = null;
    target.mChartSmartAlarm = null;
    target.mTvSmartAlarmNodata = null;
    target.tv_channel_info_title = null;
    target.tv_channel_total_num_title = null;
    target.tv_channel_total_num = null;
    target.tv_channel_online_num_title = null;
    target.tv_channel_online_num = null;
    target.tv_channel_offline_num_title = null;
    target.tv_channel_offline_num = null;
    target.tv_device_info_title = null;
    target.tv_important_device_title = null;
    target.tv_device_important_total_num_title = null;
    target.tv_device_important_total_num = null;
    target.tv_device_important_run_num_title = null;
    target.tv_device_important_run_num = null;
    target.tv_device_important_stop_num_title = null;
    target.tv_device_important_stop_num = null;
    target.tv_collect_device_title = null;
    target.tv_collect_device_total_num_title = null;
    target.tv_collect_device_total_num = null;
    target.tv_collect_device_online_num_title = null;
    target.tv_collect_device_online_num = null;
    target.tv_collect_device_offline_num_title = null;
    target.tv_collect_device_offline_num = null;
    target.tv_manual_fill_device_title = null;
    target.tv_manual_fill_device_total_num_title = null;
    target.tv_manual_fill_device_total_num = null;
    target.tvSelectDesc = null;
    target.tvCurrSelectOrg = null;
    target.ivTriangle = null;
    target.mTreeListView = null;
    target.layoutTreeList = null;
    target.tvEnergyNodata = null;
    target.layoutRefresh = null;
    target.scrollview = null;

    // Each anonymous listener captured target, so setting the listener to null breaks that link.
    // Nulling the stored view afterwards drops the binding's own reference to it.
    tvEnergyUnitView.setOnClickListener(null);
    tvEnergyUnitView = null;
    layoutTreeListView.setOnClickListener(null);
    layoutTreeListView = null;
    // Views bound only for clicks are reachable only through these fields, so this cleanup must
    // stay even though the fragment never had a field for them.
    ivHomeDeviceView.setOnClickListener(null);
    ivHomeDeviceView = null;
    ivHomeEnergyUnitView.setOnClickListener(null);
    ivHomeEnergyUnitView = null;
    llMoreOverLimitAlarmView.setOnClickListener(null);
    llMoreOverLimitAlarmView = null;
    llMoreSmartAlarmView.setOnClickListener(null);
    llMoreSmartAlarmView = null;
    llOverLimitAlarmNumView.setOnClickListener(null);
    llOverLimitAlarmNumView = null;
    llSmartAlarmNumView.setOnClickListener(null);
    llSmartAlarmNumView = null;
    llMoreHealthAnalysisView.setOnClickListener(null);
    llMoreHealthAnalysisView = null;
    homeDeviceInfoKeyDeviceView.setOnClickListener(null);
    homeDeviceInfoKeyDeviceView = null;
    homeDeviceInfoCollectionDeviceView.setOnClickListener(null);
    homeDeviceInfoCollectionDeviceView = null;
    homeDeviceInfoManualDeviceView.setOnClickListener(null);
    homeDeviceInfoManualDeviceView = null;
    // Every click target stored in the constructor has a matching pair of lines here. Keep the two
    // lists in step when adding or removing a binding.
    layoutTopWarpView.setOnClickListener(null);
    layoutTopWarpView = null;
  }
}
