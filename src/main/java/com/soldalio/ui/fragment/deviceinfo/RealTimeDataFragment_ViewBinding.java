/*
 * Binds a RealTimeDataFragment's views to its fields by resource id and routes clicks on two of
 * them to its onViewClick method. The constructor looks up every view once, casting each to its
 * field's type, and keeps the target plus the two clickable views. unbind undoes this: it nulls
 * every field and detaches both click listeners. It must run at most once after construction,
 * because a second call throws.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.chart.MyLineChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * <p>
 * 实时数据
 */
public class RealTimeDataFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private RealTimeDataFragment target;

  /**
   * The raw views that got click listeners are kept here so unbind can detach them.
   */
  private View rlSelectLayoutView;
  private View layoutTopWarpView;

  /**
   * Each required lookup fails with an exception naming the field when the id is absent from
   * source, so a layout missing any of these views cannot bind partially.
   */
  public RealTimeDataFragment_ViewBinding(final RealTimeDataFragment target, View source) {
    this.target = target;

    View view;
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
    target.layout_middle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'layout_middle'", ConstraintLayout.class);
    target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivBlue = Utils.findRequiredViewAsType(source, R.id.iv_ic_blue, "field 'ivBlue'", ImageView.class);
    target.ivYellow = Utils.findRequiredViewAsType(source, R.id.iv_ic_yellow, "field 'ivYellow'", ImageView.class);
    target.ivGreen = Utils.findRequiredViewAsType(source, R.id.iv_ic_green, "field 'ivGreen'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", ConstraintLayout.class);
    target.tvCurrSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrSelect'", TextView.class);
    target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
    // This view is both a field and a click target, so the description names both and a lookup
    // failure reports both uses.
    view = Utils.findRequiredView(source, R.id.rl_select_layout, "field 'rlSelectLayout' and method 'onViewClick'");
    target.rlSelectLayout = Utils.castView(view, R.id.rl_select_layout, "field 'rlSelectLayout'", RelativeLayout.class);
    rlSelectLayoutView = view;
    // The debouncing listener drops rapid repeat taps, so onViewClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.lvSelect = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'lvSelect'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.groupSelectData = Utils.findRequiredViewAsType(source, R.id.group_select_data, "field 'groupSelectData'", Group.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.group3 = Utils.findRequiredViewAsType(source, R.id.group3, "field 'group3'", Group.class);
    // layout_top_warp has no field on the target; its only use is the click, so the view is held
    // only in layoutTopWarpView.
    view = Utils.findRequiredView(source, R.id.layout_top_warp, "method 'onViewClick'");
    layoutTopWarpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RealTimeDataFragment target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call hit this
    // check instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_top = null;
    target.layout_middle = null;
    target.tv_add_item = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvUnit = null;
    target.ivBlue = null;
    target.ivYellow = null;
    target.ivGreen = null;
    target.chart = null;
    target.layoutChart = null;
    target.tvCurrSelect = null;
    target.ivTriangle = null;
    target.rlSelectLayout = null;
    target.lvSelect = null;
    target.scrollView = null;
    target.viewPager = null;
    target.indicator = null;
    target.groupSelectData = null;
    target.group1 = null;
    target.group2 = null;
    target.group3 = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding the
    // fragment after unbinding.
    rlSelectLayoutView.setOnClickListener(null);
    rlSelectLayoutView = null;
    layoutTopWarpView.setOnClickListener(null);
    layoutTopWarpView = null;
  }
}
