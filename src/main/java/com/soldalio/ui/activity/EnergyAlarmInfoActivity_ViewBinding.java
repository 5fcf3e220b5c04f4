/*
 * Looks up the views of an alarm-information screen by resource id, stores them in fields of the
 * given EnergyAlarmInfoActivity, and sends clicks on seven of those views to the activity's
 * onViewClick. Every lookup is required, so the layout must contain each id or construction
 * throws. The base binding is set up before any of these views and cleared after them. unbind
 * reverses the work: it clears the activity's fields, detaches each listener it attached and drops
 * its own references, and it may run only once.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.base.BaseActivity_ViewBinding;
import com.soldalio.ui.view.SelectDialogInPage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class EnergyAlarmInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity whose fields are filled; unbind sets this to null and uses that null to detect a
     * second call.
     */
    private EnergyAlarmInfoActivity target;

    /**
     * Each view7f field keeps a view that was given a click listener so unbind can remove it; for
     * the toolbar button and the bottom list these fields are the only references, since the
     * activity has no field for them.
     */
    private View view7f0900e6;

    private View view7f090412;

    private View view7f090469;

    private View view7f090462;

    private View view7f09041a;

    private View view7f0903e5;

    private View view7f090333;

    /**
     * Binds against the decor view, the root of the window's hierarchy, so every id below is
     * searched across the whole content; the layout must already be in the window or the required
     * lookups throw.
     */
    public EnergyAlarmInfoActivity_ViewBinding(EnergyAlarmInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EnergyAlarmInfoActivity_ViewBinding(final EnergyAlarmInfoActivity target, View source) {
        // The base class binds its own fields first, so they are in place before this class's
        // lookups run.
        super(target, source);

        this.target = target;

        // Reused for each clickable lookup: it holds the found view long enough to cast it, store
        // it in a view7f field and attach the listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class; the quoted text is used only in that error message.
        target.tvTitleFirst = Utils.findRequiredViewAsType(source, R.id.tvTitleFirst, "field 'tvTitleFirst'", TextView.class);
        target.tvTitleSecond = Utils.findRequiredViewAsType(source, R.id.tvTitleSecond, "field 'tvTitleSecond'", TextView.class);
        target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
        target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
        // For clickable views, lookup and cast are separate steps so the untyped View can be kept
        // for unbind while the typed one goes into the activity field.
        view = Utils.findRequiredView(source, R.id.bt_confirm_all, "field 'bt_confirm_all' and method 'onViewClick'");
        target.bt_confirm_all = Utils.castView(view, R.id.bt_confirm_all, "field 'bt_confirm_all'", AppCompatButton.class);
        view7f0900e6 = view;
        // DebouncingOnClickListener drops clicks that come too close together, so a double tap
        // reaches onViewClick once; p0 is the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.layoutConfirmAll = Utils.findRequiredViewAsType(source, R.id.layout_confirm_all, "field 'layoutConfirmAll'", ConstraintLayout.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        // The start-time row, end-time row and confirm button all share onViewClick, which tells
        // them apart only by the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime' and method 'onViewClick'");
        target.layoutStartTime = Utils.castView(view, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime' and method 'onViewClick'");
        target.layoutEndTime = Utils.castView(view, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
        view7f090412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.recyclerAlarmList = Utils.findRequiredViewAsType(source, R.id.recycler_alarm_list, "field 'recyclerAlarmList'", RecyclerView.class);
        target.selectDialog_state = Utils.findRequiredViewAsType(source, R.id.select_dialog_state, "field 'selectDialog_state'", SelectDialogInPage.class);
        target.selectDialog_timeType = Utils.findRequiredViewAsType(source, R.id.select_dialog_time_type, "field 'selectDialog_timeType'", SelectDialogInPage.class);
        view = Utils.findRequiredView(source, R.id.layout_second_select, "field 'layoutSecondSelectSwitch' and method 'onViewClick'");
        target.layoutSecondSelectSwitch = Utils.castView(view, R.id.layout_second_select, "field 'layoutSecondSelectSwitch'", ViewGroup.class);
        view7f090462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_first_select, "field 'layoutFirstSelectSwitch' and method 'onViewClick'");
        target.layoutFirstSelectSwitch = Utils.castView(view, R.id.layout_first_select, "field 'layoutFirstSelectSwitch'", ViewGroup.class);
        view7f09041a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.tvCurrSelectState = Utils.findRequiredViewAsType(source, R.id.tv_curr_time_select, "field 'tvCurrSelectState'", TextView.class);
        target.tvCurrTimeType = Utils.findRequiredViewAsType(source, R.id.tv_curr_datatype_select, "field 'tvCurrTimeType'", TextView.class);
        target.ivStateTriangle = Utils.findRequiredViewAsType(source, R.id.iv_time_triangle, "field 'ivStateTriangle'", ImageView.class);
        target.ivAlarmTriangle = Utils.findRequiredViewAsType(source, R.id.iv_datatype_triangle, "field 'ivAlarmTriangle'", ImageView.class);
        target.layoutParamSelect = Utils.findRequiredViewAsType(source, R.id.layout_param_select, "field 'layoutParamSelect'", ConstraintLayout.class);
        // Stored as a plain View, so no class check is made for this id.
        target.divideLine = Utils.findRequiredView(source, R.id.divide_line4, "field 'divideLine'");
        // These last two views get only a listener and no activity field, so view7f090333 and
        // view7f0903e5 are what unbind uses to reach them.
        view = Utils.findRequiredView(source, R.id.ibt_toolbar_left, "method 'onViewClick'");
        view7f090333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bottom_select_list, "method 'onViewClick'");
        view7f0903e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnergyAlarmInfoActivity target = this.target;
        // A second call finds target already null and throws, so unbind must be called exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's hold on the views, so the view tree is not kept
        // reachable through the activity after unbinding.
        target.tvTitleFirst = null;
        target.tvTitleSecond = null;
        target.tv_start_time_desc = null;
        target.tv_end_time_desc = null;
        target.bt_confirm_all = null;
        target.layoutConfirmAll = null;
        target.layoutRefresh = null;
        target.layoutStartTime = null;
        target.layoutEndTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.recyclerAlarmList = null;
        target.selectDialog_state = null;
        target.selectDialog_timeType = null;
        target.layoutSecondSelectSwitch = null;
        target.layoutFirstSelectSwitch = null;
        target.tvCurrSelectState = null;
        target.tvCurrTimeType = null;
        target.ivStateTriangle = null;
        target.ivAlarmTriangle = null;
        target.layoutParamSelect = null;
        target.divideLine = null;

        // Each anonymous listener captures the activity, so removing it from its view is needed
        // for the view to stop referencing the activity.
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f090412.setOnClickListener(null);
        view7f090412 = null;
        view7f090462.setOnClickListener(null);
        view7f090462 = null;
        view7f09041a.setOnClickListener(null);
        view7f09041a = null;
        view7f090333.setOnClickListener(null);
        view7f090333 = null;
        view7f0903e5.setOnClickListener(null);
        view7f0903e5 = null;

        // Base bindings are cleared last, the reverse of the order in the constructor.
        super.unbind();
    }
}
