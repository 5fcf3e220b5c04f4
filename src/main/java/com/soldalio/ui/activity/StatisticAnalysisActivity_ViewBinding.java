/*
 * Connects the statistic-analysis screen's views to fields of a StatisticAnalysisActivity through
 * Butterknife helpers: bar and line charts, a tag flow layout, table and chart groups and an
 * in-page select dialog. The constructor looks up each view by id under one root and assigns it.
 * Only the left toolbar button and the fullscreen button get click listeners, and both call
 * onViewClick. unbind may run once after construction; it clears every assigned field, removes the
 * two listeners and then hands over to the base binding.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

/**
 * The base binding is given the same target and root, so its views are bound before these.
 */
public class StatisticAnalysisActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which nulls it first so a repeated unbind throws.
   */
  private StatisticAnalysisActivity target;

  /**
   * Neither clickable button has a field in the activity, so these two references are what unbind
   * uses to detach the listeners.
   */
  private View ibtToolbarLeftView;

  private View ibtFullscreenView;

  /**
   * Resolves ids against the window's decor view, so setContentView must already have run;
   * otherwise the first required lookup throws.
   */
  public StatisticAnalysisActivity_ViewBinding(StatisticAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public StatisticAnalysisActivity_ViewBinding(final StatisticAnalysisActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so every one of these ids must exist in the layout in use.
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", ConstraintLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
    target.tv_time_type_desc = Utils.findRequiredViewAsType(source, R.id.tv_time_type_desc, "field 'tv_time_type_desc'", TextView.class);
    target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
    target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
    target.tvCurrTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect'", TextView.class);
    target.ivTimeTriangle = Utils.findRequiredViewAsType(source, R.id.iv_time_triangle, "field 'ivTimeTriangle'", ImageView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    // The cast is to the app's own chart classes, so a view of any other class under chart_bar
    // fails here rather than at first use.
    target.chartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chartBar'", MyBarChart.class);
    target.chartLine = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'chartLine'", MyLineChart.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_data_item, "field 'flowLayout'", TagFlowLayout.class);
    target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'recyclerTable'", RecyclerView.class);
    // Typed only as ViewGroup, so whatever container carries layout_table is accepted; the field
    // name does not constrain it.
    target.tableContentScrollView = Utils.findRequiredViewAsType(source, R.id.layout_table, "field 'tableContentScrollView'", ViewGroup.class);
    target.groupTable = Utils.findRequiredViewAsType(source, R.id.group_table, "field 'groupTable'", Group.class);
    target.groupChart = Utils.findRequiredViewAsType(source, R.id.group_chart, "field 'groupChart'", Group.class);
    target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
    target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
    target.rg_switch = Utils.findRequiredViewAsType(source, R.id.rg_switch, "field 'rg_switch'", RadioGroup.class);
    target.recyclerChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_chart_desc, "field 'recyclerChartDesc'", RecyclerView.class);
    target.layoutOpeDialog = Utils.findRequiredViewAsType(source, R.id.layout_ope_dialog, "field 'layoutOpeDialog'", ViewGroup.class);
    target.tvOperateDialogName = Utils.findRequiredViewAsType(source, R.id.tv_ope_dialog_name, "field 'tvOperateDialogName'", TextView.class);
    target.recyclerOpeDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_ope, "field 'recyclerOpeDialog'", RecyclerView.class);
    target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'mTextContainer'", TextContainer.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    // SelectDialogInPage is bound as an ordinary view found in the layout, not created here.
    target.topSelectDialog = Utils.findRequiredViewAsType(source, R.id.select_dialog, "field 'topSelectDialog'", SelectDialogInPage.class);
    target.layoutTypeClickView = Utils.findRequiredViewAsType(source, R.id.layout_type_click_view, "field 'layoutTypeClickView'", ViewGroup.class);
    target.groupLayoutStartTime = Utils.findRequiredViewAsType(source, R.id.group_layout_start_time, "field 'groupLayoutStartTime'", Group.class);
    // Looked up without a cast because only its click matters; the string names the method for the
    // error text.
    view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
    ibtToolbarLeftView = view;
    // A second tap arriving before the first has been handled is dropped. The view argument is
    // what separates this button from the fullscreen one inside onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibt_fullscreen, "method 'onViewClick'");
    ibtFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatisticAnalysisActivity target = this.target;
    // Guards against a double unbind; once target is null, nothing below runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that touches these views throws
    // NullPointerException, so the activity must not use them once unbound.
    target.noDataTextView = null;
    target.layout_nodata = null;
    target.tv_tips = null;
    target.tv_add_item = null;
    target.tv_time_type_desc = null;
    target.tv_start_time_desc = null;
    target.tv_end_time_desc = null;
    target.tvCurrTimeSelect = null;
    target.ivTimeTriangle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.chartBar = null;
    target.chartLine = null;
    target.flowLayout = null;
    target.recyclerTable = null;
    target.tableContentScrollView = null;
    target.groupTable = null;
    target.groupChart = null;
    target.layoutEndTime = null;
    target.layoutStartTime = null;
    target.rg_switch = null;
    target.recyclerChartDesc = null;
    target.layoutOpeDialog = null;
    target.tvOperateDialogName = null;
    target.recyclerOpeDialog = null;
    target.mTextContainer = null;
    target.scrollview = null;
    target.topSelectDialog = null;
    target.layoutTypeClickView = null;
    target.groupLayoutStartTime = null;

    // The listeners hold the activity through the captured target, so clearing them here lets the
    // activity be released even if the buttons outlive this binding.
    ibtToolbarLeftView.setOnClickListener(null);
    ibtToolbarLeftView = null;
    ibtFullscreenView.setOnClickListener(null);
    ibtFullscreenView = null;

    // Called after this class's cleanup, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
