/*
 * Looks up the views of ManualDeclareFragment's layout by id and stores them in its fields,
 * failing on a missing id or the wrong view class. Four views, namely the time type description,
 * the current time selection text, the time triangle icon and the top selection layout, each get a
 * debounced click listener that forwards to target.onViewClick. onViewClick therefore has to tell
 * these four apart by the view it receives. The four views are kept so unbind can remove their
 * listeners after clearing every field; a second unbind call throws.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldalio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ManualDeclareFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind so that a repeated unbind is detected and rejected.
     */
    private ManualDeclareFragment target;

    /**
     * These four fields each hold one of the clickable views, in the order they are bound, so
     * unbind can detach their listeners.
     */
    private View view7f090b25;
    private View view7f090934;
    private View view7f0903ae;
    private View view7f09047c;

    /**
     * target is final so the anonymous listeners can capture it; each listener holds a reference
     * to the fragment until unbind removes it.
     */
    public ManualDeclareFragment_ViewBinding(final ManualDeclareFragment target, View source) {
        this.target = target;

        View view;
        target.layout_middle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'layout_middle'", ConstraintLayout.class);
        target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
        target.tv_end_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_end_time_desc, "field 'tv_end_time_desc'", TextView.class);
        target.tv_start_time_desc = Utils.findRequiredViewAsType(source, R.id.tv_start_time_desc, "field 'tv_start_time_desc'", TextView.class);
        // The same view instance is used as the field value and as the click source.
        view = Utils.findRequiredView(source, R.id.tv_time_type_desc, "field 'tv_time_type_desc' and method 'onViewClick'");
        target.tv_time_type_desc = Utils.castView(view, R.id.tv_time_type_desc, "field 'tv_time_type_desc'", TextView.class);
        view7f090b25 = view;
        // Debouncing drops a click that arrives while an earlier debounced click is still pending,
        // across all four listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Like the time type description, this text forwards its clicks to onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect' and method 'onViewClick'");
        target.tvCurrTimeSelect = Utils.castView(view, R.id.tv_curr_time_select, "field 'tvCurrTimeSelect'", TextView.class);
        view7f090934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The triangle icon is clickable too, so a tap on it reaches the same handler as a tap on
        // the text beside it.
        view = Utils.findRequiredView(source, R.id.iv_time_triangle, "field 'ivTimeTriangle' and method 'onViewClick'");
        target.ivTimeTriangle = Utils.castView(view, R.id.iv_time_triangle, "field 'ivTimeTriangle'", ImageView.class);
        view7f0903ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The whole top selection layout is a click target as well, bound as a ConstraintLayout.
        view = Utils.findRequiredView(source, R.id.layout_top_select_content, "field 'topSelectLayout' and method 'onViewClick'");
        target.topSelectLayout = Utils.castView(view, R.id.layout_top_select_content, "field 'topSelectLayout'", ConstraintLayout.class);
        view7f09047c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The field recyclerTypeList is bound to the lv_select id; the field name and the id
        // differ.
        target.recyclerTypeList = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'recyclerTypeList'", RecyclerView.class);
        target.layoutEndTime = Utils.findRequiredViewAsType(source, R.id.layout_end_time, "field 'layoutEndTime'", ViewGroup.class);
        target.layoutStartTime = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'layoutStartTime'", ViewGroup.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.groupSelectData = Utils.findRequiredViewAsType(source, R.id.group_select_data, "field 'groupSelectData'", Group.class);
        // The field tvNoData is bound to the tv_nodata_in_page id.
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_nodata_in_page, "field 'tvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local so its fields can still be reset after this.target is
        // cleared.
        ManualDeclareFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_middle = null;
        target.tv_add_item = null;
        target.tv_end_time_desc = null;
        target.tv_start_time_desc = null;
        target.tv_time_type_desc = null;
        target.tvCurrTimeSelect = null;
        target.ivTimeTriangle = null;
        target.topSelectLayout = null;
        target.recyclerTypeList = null;
        target.layoutEndTime = null;
        target.layoutStartTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.layoutRefresh = null;
        target.recycler = null;
        target.viewPager = null;
        target.indicator = null;
        target.groupSelectData = null;
        target.tvNoData = null;

        // All four views are assigned in the constructor, so they are non-null on the first
        // unbind; removing the listeners releases the fragment they capture.
        view7f090b25.setOnClickListener(null);
        view7f090b25 = null;
        view7f090934.setOnClickListener(null);
        view7f090934 = null;
        view7f0903ae.setOnClickListener(null);
        view7f0903ae = null;
        view7f09047c.setOnClickListener(null);
        view7f09047c = null;
    }
}
