/*
 * Every field is looked up eagerly in the constructor, and unbind reverses it: the fields are
 * nulled and the layout_goto_bill listener removed, after which a second unbind throws.
 * layout_goto_bill has no fragment field, so the private field is the only reference the binding
 * keeps to it.
 */
package com.soldalio.ui.fragment.pay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soldalio.R;
import com.soldalio.ui.view.chart.MyLineChart;

/**
 * Binds DayConsumptionFragment's view fields and sends layout_goto_bill's clicks to onViewClick.
 */
public class DayConsumptionFragment_ViewBinding implements Unbinder {
  private DayConsumptionFragment target;

  /**
   * The layout_goto_bill view, kept only so unbind can remove its click listener.
   */
  private View viewLayoutGotoBillClick;

  public DayConsumptionFragment_ViewBinding(final DayConsumptionFragment target, View source) {
    // Lookups run top to bottom, and a missing id or wrong widget type throws
    // IllegalStateException at that line, leaving earlier fields already set.
    this.target = target;

    View view;
    // The radio group and its two buttons, rb_7 and rb_30, are bound as separate fields; no
    // listener is attached to them here, so the fragment must register its own.
    target.rgTimeType = Utils.findRequiredViewAsType(source, R.id.rg_time_type, "field 'rgTimeType'", RadioGroup.class);
    target.rb7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb7'", RadioButton.class);
    target.rb30 = Utils.findRequiredViewAsType(source, R.id.rb_30, "field 'rb30'", RadioButton.class);
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
    target.layoutScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'layoutScrollView'", NestedScrollView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    target.tv_chart_desc = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc, "field 'tv_chart_desc'", TextView.class);
    target.tvChartDescUnit = Utils.findRequiredViewAsType(source, R.id.tv_chart_desc_unit, "field 'tvChartDescUnit'", TextView.class);
    // chart must be this app's MyLineChart in the layout, since the typed lookup casts to that
    // class.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
    target.tv_unit_desc = Utils.findRequiredViewAsType(source, R.id.tv_unit_desc, "field 'tv_unit_desc'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tv_amount_detail_desc = Utils.findRequiredViewAsType(source, R.id.tv_amount_detail_desc, "field 'tv_amount_detail_desc'", TextView.class);
    // The field recyclerDetail binds the id recylcer_detail exactly as it is spelled in the layout
    // resource.
    target.recyclerDetail = Utils.findRequiredViewAsType(source, R.id.recylcer_detail, "field 'recyclerDetail'", RecyclerView.class);
    target.tv_expense_bill = Utils.findRequiredViewAsType(source, R.id.tv_expense_bill, "field 'tv_expense_bill'", TextView.class);
    target.tv_fast_check_cost_info = Utils.findRequiredViewAsType(source, R.id.tv_fast_check_cost_info, "field 'tv_fast_check_cost_info'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_goto_bill, "method 'onViewClick'");
    viewLayoutGotoBillClick = view;
    // Taps are debounced by DebouncingOnClickListener and forwarded with the tapped view to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DayConsumptionFragment target = this.target;
    // target is cleared before the fields, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTimeType = null;
    target.rb7 = null;
    target.rb30 = null;
    target.layoutRefresh = null;
    target.layoutScrollView = null;
    target.layoutContent = null;
    target.tv_chart_desc = null;
    target.tvChartDescUnit = null;
    target.chart = null;
    target.tv_unit_desc = null;
    target.tvUnit = null;
    target.tv_amount_detail_desc = null;
    target.recyclerDetail = null;
    target.tv_expense_bill = null;
    target.tv_fast_check_cost_info = null;
    target.tvNoData = null;

    // The listener is removed through the private field because the fragment has no field for this
    // view.
    viewLayoutGotoBillClick.setOnClickListener(null);
    viewLayoutGotoBillClick = null;
  }
}

