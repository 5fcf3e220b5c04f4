/*
 * Connects FullScreenChartActivity's fields and click handler to views in a source view, and
 * undoes this in unbind. The constructor looks up chart and recycler_chart_desc as required views
 * of the stated types. It also wraps onViewClick in a debounced listener on iv_fullscreen. unbind
 * nulls the fields and detaches that listener.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.chart.MyLineChart;

public class FullScreenChartActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullScreenChartActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View view9e6;

  public FullScreenChartActivity_ViewBinding(FullScreenChartActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public FullScreenChartActivity_ViewBinding(final FullScreenChartActivity target, View source) {
    super(target, source);

    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
    target.recyclerChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_chart_desc, "field 'recyclerChartDesc'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "method 'onViewClick'");
    view9e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenChartActivity target = this.target;
    // target is cleared by the first unbind, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.recyclerChartDesc = null;

    view9e6.setOnClickListener(null);
    view9e6 = null;

    super.unbind();
  }
}
