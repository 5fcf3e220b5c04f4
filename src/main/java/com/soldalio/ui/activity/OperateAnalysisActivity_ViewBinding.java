/*
 * Binds the operate-analysis screen's views and click handlers onto an OperateAnalysisActivity
 * instance, and later releases them. The constructor lets the base binding run first. It then
 * looks up each view by resource id under a root view and writes it straight into the activity's
 * fields, so those fields must be reachable from this class and of matching types. Two buttons get
 * debounced click listeners that both forward to the activity's onViewClick, and this object keeps
 * those two views. unbind reverses all of this once, and a second call throws.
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
 * <p>desc:运营分析</p>
 *
 */
public class OperateAnalysisActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
     */
    private OperateAnalysisActivity target;

    /**
     * Kept only so unbind can detach the click listener attached in the constructor, since the
     * activity gets no field for this button.
     */
    private View ibtToolbarLeft;
    private View ibtFullscreen;

    /**
     * Entry point for an activity. It uses the window's decor view as root, so every id is
     * searched across the whole window content.
     */
    public OperateAnalysisActivity_ViewBinding(OperateAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OperateAnalysisActivity_ViewBinding(
            final OperateAnalysisActivity target, View source) {
        // Base binding runs first, so the fields it owns are set before this class adds its own.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted text names the field in that error message. Any single missing view
        // aborts the whole binding, leaving later fields unset.
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
        target.rg_switch = Utils.findRequiredViewAsType(source, R.id.rg_switch, "field 'rg_switch'", RadioGroup.class);
        target.recyclerChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_chart_desc, "field 'recyclerChartDesc'", RecyclerView.class);
        target.layoutOpeDialog = Utils.findRequiredViewAsType(source, R.id.layout_ope_dialog, "field 'layoutOpeDialog'", ViewGroup.class);
        target.tvOperateDialogName = Utils.findRequiredViewAsType(source, R.id.tv_ope_dialog_name, "field 'tvOperateDialogName'", TextView.class);
        target.recyclerOpeDialog = Utils.findRequiredViewAsType(source, R.id.recycler_dialog_ope, "field 'recyclerOpeDialog'", RecyclerView.class);
        target.mTextContainer = Utils.findRequiredViewAsType(source, R.id.text_container, "field 'mTextContainer'", TextContainer.class);
        target.groupChart = Utils.findRequiredViewAsType(source, R.id.group_chart, "field 'groupChart'", Group.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
        target.layout_nodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layout_nodata'", ConstraintLayout.class);
        target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
        target.tv_add_operate_item = Utils.findRequiredViewAsType(source, R.id.tv_add_operate_item, "field 'tv_add_operate_item'", TextView.class);
        target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
        target.tv_time_type_desc = Utils.findRequiredViewAsType(source, R.id.tv_time_type_desc, "field 'tv_time_type_desc'", TextView.class);
        target.tv_operate_rule_desc = Utils.findRequiredViewAsType(source, R.id.tv_operate_rule_desc, "field 'tv_operate_rule_desc'", TextView.class);
        target.tvCurrTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect'", TextView.class);
        target.ivTimeTriangle = Utils.findRequiredViewAsType(source, R.id.iv_time_triangle, "field 'ivTimeTriangle'", ImageView.class);
        target.tvCurrDataTypeSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_datatype_select, "field 'tvCurrDataTypeSelect'", TextView.class);
        target.ivDataTypeTriangle = Utils.findRequiredViewAsType(source, R.id.iv_datatype_triangle, "field 'ivDataTypeTriangle'", ImageView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.layoutTopTimeSelect = Utils.findRequiredViewAsType(source, R.id.layout_top_time_select, "field 'layoutTopTimeSelect'", ConstraintLayout.class);
        // The field layoutTopTypeSelect is filled from the id layout_top, so a layout change must
        // keep that id, not one that matches the field name.
        target.layoutTopTypeSelect = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTopTypeSelect'", ConstraintLayout.class);
        target.tvEndTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tvEndTimeDesc'", TextView.class);
        target.chartBar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chartBar'", MyBarChart.class);
        target.chartLine = Utils.findRequiredViewAsType(source, R.id.chart_line, "field 'chartLine'", MyLineChart.class);
        target.flowLayoutDataItem = Utils.findRequiredViewAsType(source, R.id.flowlayout_data_item, "field 'flowLayoutDataItem'", TagFlowLayout.class);
        target.flowLayoutOperateGroup = Utils.findRequiredViewAsType(source, R.id.flowlayout_operate_group, "field 'flowLayoutOperateGroup'", TagFlowLayout.class);
        target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'recyclerTable'", RecyclerView.class);
        target.groupTable = Utils.findRequiredViewAsType(source, R.id.group_table, "field 'groupTable'", Group.class);
        target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
        target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
        target.tvMutiSelectTip_OpBody = Utils.findRequiredViewAsType(source, R.id.tv_muti_select_tip_body, "field 'tvMutiSelectTip_OpBody'", TextView.class);
        target.tvMutiSelectTip_DataItem = Utils.findRequiredViewAsType(source, R.id.tv_muti_select_tip_data_item, "field 'tvMutiSelectTip_DataItem'", TextView.class);
        target.selectDialogTime = Utils.findRequiredViewAsType(source, R.id.select_dialog_time, "field 'selectDialogTime'", SelectDialogInPage.class);
        target.selectDialogRule = Utils.findRequiredViewAsType(source, R.id.select_dialog_rule, "field 'selectDialogRule'", SelectDialogInPage.class);
        target.layoutTimeTypeClickView = Utils.findRequiredViewAsType(source, R.id.layout_time_type, "field 'layoutTimeTypeClickView'", ViewGroup.class);
        target.layoutRuleTypeClickView = Utils.findRequiredViewAsType(source, R.id.layout_rule_type, "field 'layoutRuleTypeClickView'", ViewGroup.class);
        // Bound as a plain View with no type check, so any view kind with this id is accepted.
        target.divideLineShort = Utils.findRequiredView(source, R.id.divide_line_short, "field 'divideLineShort'");
        // One scratch variable serves both clickable buttons. Each is copied into its own field
        // before the variable is reused.
        View view;
        // The quoted text marks this as a method binding and only appears in the error if the
        // button is missing.
        view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
        ibtToolbarLeft = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the main
        // thread has finished handling the first, so a quick double tap reaches onViewClick once.
        // Both buttons share onViewClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Same pattern as the toolbar button. The activity receives this view and can branch on
        // R.id.ibt_fullscreen.
        view = Utils.findRequiredView(source, R.id.ibt_fullscreen, "method 'onViewClick'");
        ibtFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing anything. A second
        // unbind then finds null and throws IllegalStateException instead of touching the activity
        // again.
        OperateAnalysisActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Activity code
        // that runs after unbind must expect these fields to be null.
        target.tv_msg = null;
        target.scrollview = null;
        target.rg_switch = null;
        target.recyclerChartDesc = null;
        target.layoutOpeDialog = null;
        target.tvOperateDialogName = null;
        target.recyclerOpeDialog = null;
        target.mTextContainer = null;
        target.groupChart = null;
        target.noDataTextView = null;
        target.layout_nodata = null;
        target.tv_add_item = null;
        target.tv_add_operate_item = null;
        target.tv_start_time_desc = null;
        target.tv_time_type_desc = null;
        target.tv_operate_rule_desc = null;
        target.tvCurrTimeSelect = null;
        target.ivTimeTriangle = null;
        target.tvCurrDataTypeSelect = null;
        target.ivDataTypeTriangle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.layoutTopTimeSelect = null;
        target.layoutTopTypeSelect = null;
        target.tvEndTimeDesc = null;
        target.chartBar = null;
        target.chartLine = null;
        target.flowLayoutDataItem = null;
        target.flowLayoutOperateGroup = null;
        target.recyclerTable = null;
        target.groupTable = null;
        target.layoutEndTime = null;
        target.layoutStartTime = null;
        target.tvMutiSelectTip_OpBody = null;
        target.tvMutiSelectTip_DataItem = null;
        target.selectDialogTime = null;
        target.selectDialogRule = null;
        target.layoutTimeTypeClickView = null;
        target.layoutRuleTypeClickView = null;
        target.divideLineShort = null;

        // Each anonymous listener captures the activity, so leaving it attached would keep the
        // activity reachable through the button views.
        ibtToolbarLeft.setOnClickListener(null);
        ibtToolbarLeft = null;
        ibtFullscreen.setOnClickListener(null);
        ibtFullscreen = null;

        // Base cleanup runs last, after this class's own fields, mirroring the constructor where
        // the base binding ran first.
        super.unbind();
    }
}
