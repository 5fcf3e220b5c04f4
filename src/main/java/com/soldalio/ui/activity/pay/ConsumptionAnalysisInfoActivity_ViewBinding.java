/*
 * Binds the activity's annotated view fields to views found by id under a root view, and sets them
 * back to null on unbind. The one-argument constructor uses the window's decor view as that root.
 * The base class binds and unbinds its own views, so super runs first in the constructor and last
 * in unbind.
 */
package com.soldalio.ui.activity.pay;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;

public class ConsumptionAnalysisInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsumptionAnalysisInfoActivity target;

  public ConsumptionAnalysisInfoActivity_ViewBinding(ConsumptionAnalysisInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsumptionAnalysisInfoActivity_ViewBinding(ConsumptionAnalysisInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup uses findRequiredViewAsType, which throws when the id is absent or the view has
    // another type, and quotes the field name in the message. Each @BindView field of the activity
    // has one line here and one in unbind.
    target.tv_unit_desc = Utils.findRequiredViewAsType(source, R.id.tv_unit_desc, "field 'tv_unit_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mChartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'mChartBar'", MyBarChart.class);
    target.mChartLine = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'mChartLine'", MyLineChart.class);
    target.tvLastYear = Utils.findRequiredViewAsType(source, R.id.tv_last_year, "field 'tvLastYear'", TextView.class);
    target.tvCurrYear = Utils.findRequiredViewAsType(source, R.id.tv_curr_year, "field 'tvCurrYear'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_page_nodata, "field 'tvNoData'", TextView.class);
    target.groupBarChartDesc = Utils.findRequiredViewAsType(source, R.id.group_barchart_desc, "field 'groupBarChartDesc'", Group.class);
    target.rgSwitch = Utils.findRequiredViewAsType(source, R.id.rg_switch, "field 'rgSwitch'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ConsumptionAnalysisInfoActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_unit_desc = null;
    target.tv_title = null;
    target.mChartBar = null;
    target.mChartLine = null;
    target.tvLastYear = null;
    target.tvCurrYear = null;
    target.tvUnit = null;
    target.tvNoData = null;
    target.groupBarChartDesc = null;
    target.rgSwitch = null;

    super.unbind();
  }
}
