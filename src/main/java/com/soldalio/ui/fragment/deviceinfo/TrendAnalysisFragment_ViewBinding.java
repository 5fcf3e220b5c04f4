/*
 * Looks up the fragment's trend-screen views from the inflated layout, stores them in the
 * fragment's fields, and wires the week and month labels to the fragment's click handler. The
 * constructor does all of the lookups at once, and unbind reverses them. Every lookup is required,
 * so a layout that lacks one of these ids, or holds a view of the wrong class under it, fails at
 * construction time and not later when the field is used. A binding instance must be unbound at
 * most once, and only after it has been constructed.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.chart.MyLineChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrendAnalysisFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the only marker that tells a second unbind call the
   * bindings are already gone.
   */
  private TrendAnalysisFragment target;

  /**
   * The clickable views are kept here as well as in the fragment, because unbind nulls the
   * fragment's fields before it detaches the listeners and still needs a reference to each view.
   */
  private View viewTvWeek;

  private View viewTvMonth;

  public TrendAnalysisFragment_ViewBinding(final TrendAnalysisFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with this description string in its message when the id is
    // absent or the view cannot be cast. The result is that a mismatched layout surfaces at once
    // with the field name.
    target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
    target.layout_middle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'layout_middle'", ConstraintLayout.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivBlue = Utils.findRequiredViewAsType(source, R.id.iv_ic_blue, "field 'ivBlue'", ImageView.class);
    target.ivYellow = Utils.findRequiredViewAsType(source, R.id.iv_ic_yellow, "field 'ivYellow'", ImageView.class);
    target.ivGreen = Utils.findRequiredViewAsType(source, R.id.iv_ic_green, "field 'ivGreen'", ImageView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.groupSelectData = Utils.findRequiredViewAsType(source, R.id.group_select_data, "field 'groupSelectData'", Group.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
    target.group3 = Utils.findRequiredViewAsType(source, R.id.group3, "field 'group3'", Group.class);
    // For clickable views, a single lookup serves both the field assignment and the listener. The
    // description names both the field and the handler method, so an error points at whichever one
    // depends on the id.
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClick'");
    target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    viewTvWeek = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap calls onViewClick once. Week and month share the handler, which receives
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClick'");
    target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    viewTvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrendAnalysisFragment target = this.target;
    // Calling unbind twice fails here with an exception, not silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the already-cleared check holds even if a later
    // step throws.
    this.target = null;

    target.tv_add_item = null;
    target.layout_middle = null;
    target.tvItem1 = null;
    target.tvItem2 = null;
    target.tvItem3 = null;
    target.tvUnit = null;
    target.ivBlue = null;
    target.ivYellow = null;
    target.ivGreen = null;
    target.chart = null;
    target.layoutChart = null;
    target.scrollView = null;
    target.viewPager = null;
    target.indicator = null;
    target.groupSelectData = null;
    target.group1 = null;
    target.group2 = null;
    target.group3 = null;
    target.mTvWeek = null;
    target.mTvMonth = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // fragment, so the views no longer keep the fragment reachable.
    viewTvWeek.setOnClickListener(null);
    viewTvWeek = null;
    viewTvMonth.setOnClickListener(null);
    viewTvMonth = null;
  }
}
