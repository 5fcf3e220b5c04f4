/*
 * Fills the view fields of EnergyExecuteActivity from its layout by resource id and attaches one
 * click handler, on the report button, which forwards to the activity's onClick. Every lookup is
 * required, so a missing id makes construction throw. Most fields are checked against a class;
 * layoutOrg, ivTriangleOrg and divideLineShort are stored as plain Views. unbind clears each
 * field, detaches the report button's listener and may run only once, with the base binding set up
 * first and cleared last.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

public class EnergyExecuteActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private EnergyExecuteActivity target;

    /**
     * Keeps the report button so unbind can detach the listener set on it.
     */
    private View view7f0900e0;

    public EnergyExecuteActivity_ViewBinding(EnergyExecuteActivity target) {
        // Searches the window's decor view, so the activity's layout must already be in its window
        // when this is called.
        this(target, target.getWindow().getDecorView());
    }

    public EnergyExecuteActivity_ViewBinding(final EnergyExecuteActivity target, View source) {
        // The base class binds its own fields before this class's lookups.
        super(target, source);

        this.target = target;

        // Used only for the report button, the one view here that is given a listener.
        View view;
        target.tv_plan_name1 = Utils.findRequiredViewAsType(source, R.id.tv_plan_name1, "field 'tv_plan_name1'", TextView.class);
        target.tv_cycle_type1 = Utils.findRequiredViewAsType(source, R.id.tv_cycle_type1, "field 'tv_cycle_type1'", TextView.class);
        target.tv_cycle1 = Utils.findRequiredViewAsType(source, R.id.tv_cycle1, "field 'tv_cycle1'", TextView.class);
        target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
        target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
        // Lookup and cast are separate so the same view can fill the typed btReport field and also
        // be kept in view7f0900e0.
        view = Utils.findRequiredView(source, R.id.bt_check_report, "field 'btReport' and method 'onClick'");
        target.btReport = Utils.castView(view, R.id.bt_check_report, "field 'btReport'", Button.class);
        view7f0900e0 = view;
        // Debouncing stops a quick double tap from calling onClick twice; the clicked view is
        // passed through unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layoutOrg and ivTriangleOrg get no class check, while ivTrianglePlan and ivTriangleCycle
        // are checked as ImageView.
        target.layoutOrg = Utils.findRequiredView(source, R.id.layout_org, "field 'layoutOrg'");
        target.tvCurrOrg = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrOrg'", TextView.class);
        target.ivTriangleOrg = Utils.findRequiredView(source, R.id.iv_triangle, "field 'ivTriangleOrg'");
        target.ivOrgIcon = Utils.findRequiredViewAsType(source, R.id.iv_select_icon, "field 'ivOrgIcon'", ImageView.class);
        target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", ViewGroup.class);
        target.layoutPlanName = Utils.findRequiredViewAsType(source, R.id.layout_plan_name, "field 'layoutPlanName'", ViewGroup.class);
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'tvPlanName'", TextView.class);
        target.ivTrianglePlan = Utils.findRequiredViewAsType(source, R.id.iv_triangle_plan, "field 'ivTrianglePlan'", ImageView.class);
        target.divideLineShort = Utils.findRequiredView(source, R.id.divide_line_short, "field 'divideLineShort'");
        target.layoutCycleType = Utils.findRequiredViewAsType(source, R.id.layout_cycle_type, "field 'layoutCycleType'", ViewGroup.class);
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", TextView.class);
        target.ivTriangleCycle = Utils.findRequiredViewAsType(source, R.id.iv_triangle_cycle, "field 'ivTriangleCycle'", ImageView.class);
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", ViewGroup.class);
        target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_data_item, "field 'flowLayout'", TagFlowLayout.class);
        target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", ViewGroup.class);
        target.recyclerChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_chart_desc, "field 'recyclerChartDesc'", RecyclerView.class);
        target.recyclerChart = Utils.findRequiredViewAsType(source, R.id.recycler_chart, "field 'recyclerChart'", RecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNoData'", ViewGroup.class);
        // The plan, cycle and org selectors are checked against their own classes, so a layout
        // that puts another view type at these ids fails here rather than at first use.
        target.selectDialogPlan = Utils.findRequiredViewAsType(source, R.id.select_dialog_plan_name, "field 'selectDialogPlan'", SelectDialogInPage.class);
        target.selectDialogCycle = Utils.findRequiredViewAsType(source, R.id.select_dialog_cycle_type, "field 'selectDialogCycle'", SelectDialogInPage.class);
        target.selectDialogOrg = Utils.findRequiredViewAsType(source, R.id.select_dialog_org, "field 'selectDialogOrg'", SelectTreeDialogInPageNew.class);
        target.chartPop = Utils.findRequiredViewAsType(source, R.id.chartpop, "field 'chartPop'", ChartPop.class);
        // Typed only as ViewGroup, so any container at this id passes the check.
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        EnergyExecuteActivity target = this.target;
        // Throws on a second call; callers must unbind once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field releases the activity's references to the view tree.
        target.tv_plan_name1 = null;
        target.tv_cycle_type1 = null;
        target.tv_cycle1 = null;
        target.tv_to = null;
        target.tv_add_item = null;
        target.noDataTextView = null;
        target.btReport = null;
        target.layoutOrg = null;
        target.tvCurrOrg = null;
        target.ivTriangleOrg = null;
        target.ivOrgIcon = null;
        target.layoutType = null;
        target.layoutPlanName = null;
        target.tvPlanName = null;
        target.ivTrianglePlan = null;
        target.divideLineShort = null;
        target.layoutCycleType = null;
        target.tvCycle = null;
        target.ivTriangleCycle = null;
        target.layoutTime = null;
        target.layoutStartTime = null;
        target.tvStartTime = null;
        target.layoutEndTime = null;
        target.tvEndTime = null;
        target.flowLayout = null;
        target.layoutChart = null;
        target.recyclerChartDesc = null;
        target.recyclerChart = null;
        target.layoutNoData = null;
        target.selectDialogPlan = null;
        target.selectDialogCycle = null;
        target.selectDialogOrg = null;
        target.chartPop = null;
        target.scrollview = null;

        // The listener captures the activity, so it is removed before the reference to the button
        // is dropped.
        view7f0900e0.setOnClickListener(null);
        view7f0900e0 = null;

        // Base bindings are released last, mirroring the constructor's order.
        super.unbind();
    }
}
