/*
 * Looks up every widget of a health-analysis fragment's layout, stores each in a field of the
 * fragment and wires six clickable views to the fragment's single click handler. The constructor
 * does all lookups against one root view, and unbind later undoes the field writes and listener
 * registrations. The two must be called in that order, and unbind only once. Between the calls,
 * the instance keeps the fragment and the six clickable views so that unbind can reach them.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.soldalio.ui.view.MyProgressClock;
import com.soldalio.ui.view.chart.MyLineChart;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holding the views with listeners separately from the fragment's fields lets unbind detach
 * listeners even after it has nulled those fields.
 */
public class HealthAnalysisFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null so a second unbind call can
     * be detected.
     */
    private HealthAnalysisFragment target;

    /**
     * Each of these six fields keeps one view that received a click listener in the constructor,
     * so unbind can clear it.
     */
    private View view7f09046a;
    private View view7f090b6f;
    private View view7f090a31;
    private View view7f090994;
    private View view7f0909a8;
    private View view7f090a7d;

    /**
     * The source view must already contain every id looked up here, because each lookup is a
     * required one. A missing id or a view of the wrong class makes ButterKnife throw, and the
     * quoted field text becomes part of that error message.
     */
    public HealthAnalysisFragment_ViewBinding(final HealthAnalysisFragment target, View source) {
        this.target = target;

        View view;
        target.mMyProgressClock = Utils.findRequiredViewAsType(source, R.id.myProgressClock, "field 'mMyProgressClock'", MyProgressClock.class);
        target.mTvDescInClock = Utils.findRequiredViewAsType(source, R.id.tv_desc_in_clock, "field 'mTvDescInClock'", TextView.class);
        target.mTvMonitorTime = Utils.findRequiredViewAsType(source, R.id.tv_monitor_time, "field 'mTvMonitorTime'", TextView.class);
        target.mTvHealthResult = Utils.findRequiredViewAsType(source, R.id.tv_health_result, "field 'mTvHealthResult'", TextView.class);
        // This view is stored as a plain View with no cast, because it is only used as a click
        // target.
        view = Utils.findRequiredView(source, R.id.layout_switch_data_item, "field 'layoutSwitchDataItem' and method 'onViewClick'");
        target.layoutSwitchDataItem = view;
        view7f09046a = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive in quick succession, so
        // a fast double tap reaches the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClick, so that method must tell the views
                // apart from the view it is given.
                target.onViewClick(v);
            }
        });
        target.tvDataItem = Utils.findRequiredViewAsType(source, R.id.tv_data_item, "field 'tvDataItem'", TextView.class);
        target.ivTriangleDataItem = Utils.findRequiredViewAsType(source, R.id.iv_triangle_data_item, "field 'ivTriangleDataItem'", ImageView.class);
        target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
        target.ivBlue = Utils.findRequiredViewAsType(source, R.id.iv_ic_blue, "field 'ivBlue'", ImageView.class);
        target.ivYellow = Utils.findRequiredViewAsType(source, R.id.iv_ic_yellow, "field 'ivYellow'", ImageView.class);
        target.ivGreen = Utils.findRequiredViewAsType(source, R.id.iv_ic_green, "field 'ivGreen'", ImageView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
        target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", ConstraintLayout.class);
        target.mGroupChartData = Utils.findRequiredViewAsType(source, R.id.group_chart_data, "field 'mGroupChartData'", Group.class);
        target.mTvNodataInpage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'mTvNodataInpage'", TextView.class);
        target.mLayoutChartParent = Utils.findRequiredViewAsType(source, R.id.layout_chart_parent, "field 'mLayoutChartParent'", ConstraintLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // The field name and the layout id differ here, so renaming either one needs care to keep
        // this lookup in step.
        target.dataItemviewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'dataItemviewPager'", ViewPager2.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.mGroupSelectData = Utils.findRequiredViewAsType(source, R.id.group_select_data, "field 'mGroupSelectData'", Group.class);
        target.group1 = Utils.findRequiredViewAsType(source, R.id.group1, "field 'group1'", Group.class);
        target.group2 = Utils.findRequiredViewAsType(source, R.id.group2, "field 'group2'", Group.class);
        target.group3 = Utils.findRequiredViewAsType(source, R.id.group3, "field 'group3'", Group.class);
        // The view is first fetched untyped and then cast, because the same instance is needed
        // both as a typed field on the fragment and as a listener holder kept here.
        view = Utils.findRequiredView(source, R.id.tv_week, "field 'mTvWeek' and method 'onViewClick'");
        target.mTvWeek = Utils.castView(view, R.id.tv_week, "field 'mTvWeek'", TextView.class);
        view7f090b6f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month, "field 'mTvMonth' and method 'onViewClick'");
        target.mTvMonth = Utils.castView(view, R.id.tv_month, "field 'mTvMonth'", TextView.class);
        view7f090a31 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This container gets no listener. Only the three views inside it that are wired below
        // react to clicks.
        target.ll_device_type = Utils.findRequiredViewAsType(source, R.id.ll_device_type, "field 'll_device_type'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_ele, "field 'mTvEle' and method 'onViewClick'");
        target.mTvEle = Utils.castView(view, R.id.tv_ele, "field 'mTvEle'", TextView.class);
        view7f090994 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_equip, "field 'mTvEquip' and method 'onViewClick'");
        target.mTvEquip = Utils.castView(view, R.id.tv_equip, "field 'mTvEquip'", TextView.class);
        view7f0909a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other, "field 'mTvOther' and method 'onViewClick'");
        target.mTvOther = Utils.castView(view, R.id.tv_other, "field 'mTvOther'", TextView.class);
        view7f090a7d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HealthAnalysisFragment target = this.target;
        // A second unbind call, or one after a failed construction, ends here rather than nulling
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before touching the fragment, so later calls hit the
        // check above.
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment keeps no widgets from a
        // destroyed layout. Reading any of them after unbind gives null.
        target.mMyProgressClock = null;
        target.mTvDescInClock = null;
        target.mTvMonitorTime = null;
        target.mTvHealthResult = null;
        target.layoutSwitchDataItem = null;
        target.tvDataItem = null;
        target.ivTriangleDataItem = null;
        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.ivBlue = null;
        target.ivYellow = null;
        target.ivGreen = null;
        target.chart = null;
        target.layoutChart = null;
        target.mGroupChartData = null;
        target.mTvNodataInpage = null;
        target.mLayoutChartParent = null;
        target.scrollView = null;
        target.dataItemviewPager = null;
        target.indicator = null;
        target.mGroupSelectData = null;
        target.group1 = null;
        target.group2 = null;
        target.group3 = null;
        target.mTvWeek = null;
        target.mTvMonth = null;
        target.ll_device_type = null;
        target.mTvEle = null;
        target.mTvEquip = null;
        target.mTvOther = null;

        // Each listener is an anonymous class that captures the fragment. Removing it means a view
        // that outlives this binding no longer reaches the fragment, and later clicks do nothing.
        view7f09046a.setOnClickListener(null);
        view7f09046a = null;
        view7f090b6f.setOnClickListener(null);
        view7f090b6f = null;
        view7f090a31.setOnClickListener(null);
        view7f090a31 = null;
        view7f090994.setOnClickListener(null);
        view7f090994 = null;
        view7f0909a8.setOnClickListener(null);
        view7f0909a8 = null;
        view7f090a7d.setOnClickListener(null);
        // After this the binding holds no views and no fragment, so it cannot be used again. A
        // fresh layout needs a new instance.
        view7f090a7d = null;
    }
}
