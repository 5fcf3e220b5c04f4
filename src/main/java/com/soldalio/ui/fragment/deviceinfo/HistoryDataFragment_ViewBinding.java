/*
 * Looks up each required view in the fragment's layout from the source view and stores it in the
 * matching field of the target fragment, failing as soon as a view is missing or has the wrong
 * type. The fullscreen icon also gets a debounced click listener that forwards to
 * target.onViewClick, and the icon is kept so the listener can be detached later. The constructor
 * and unbind form a pair: unbind clears every field it set, removes the listener, and throws if it
 * is called a second time.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.chart.MyLineChart;
import com.young.think.RecyclerTableView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HistoryDataFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private HistoryDataFragment target;

    /**
     * Keeps the fullscreen icon after construction so unbind can remove its click listener, which
     * holds a reference to the target fragment.
     */
    private View view7f090384;

    /**
     * Each findRequiredViewAsType call throws with the quoted field description in its message
     * when the id is absent or the view is not of the requested class, so a layout mismatch fails
     * here rather than on first use.
     */
    public HistoryDataFragment_ViewBinding(final HistoryDataFragment target, View source) {
        this.target = target;

        View view;
        target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", LinearLayout.class);
        target.layout_middle = Utils.findRequiredViewAsType(source, R.id.layout_middle, "field 'layout_middle'", ConstraintLayout.class);
        target.tv_nodata_table = Utils.findRequiredViewAsType(source, R.id.tv_nodata_table, "field 'tv_nodata_table'", TextView.class);
        target.tv_add_item = Utils.findRequiredViewAsType(source, R.id.tv_add_item, "field 'tv_add_item'", TextView.class);
        target.recyclerChartDesc = Utils.findRequiredViewAsType(source, R.id.recycler_chart_desc, "field 'recyclerChartDesc'", RecyclerView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", MyLineChart.class);
        target.groupChart = Utils.findRequiredViewAsType(source, R.id.group_chart, "field 'groupChart'", Group.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
        target.selectDialog = Utils.findRequiredViewAsType(source, R.id.select_dialog, "field 'selectDialog'", SelectDialogInPage.class);
        // Bound as a plain View, so any view type under this id is accepted without a cast check.
        target.typeClickView = Utils.findRequiredView(source, R.id.layout_top_warp, "field 'typeClickView'");
        target.tvCurrSelect = Utils.findRequiredViewAsType(source, R.id.tv_curr_select, "field 'tvCurrSelect'", TextView.class);
        target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_triangle, "field 'ivTriangle'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.dataItemviewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'dataItemviewPager'", ViewPager2.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        // The view is looked up once and then cast, so the same instance serves as both the field
        // and the click source.
        view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'ivFullscreen' and method 'onViewClick'");
        target.ivFullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'ivFullscreen'", ImageView.class);
        view7f090384 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still pending, so rapid double taps reach onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recyclerTable = Utils.findRequiredViewAsType(source, R.id.recycler_table, "field 'recyclerTable'", RecyclerTableView.class);
        target.groupSelectData = Utils.findRequiredViewAsType(source, R.id.group_select_data, "field 'groupSelectData'", Group.class);
        target.tvNodataInPage = Utils.findRequiredViewAsType(source, R.id.tv_nodata_inpage, "field 'tvNodataInPage'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the instance field, so the fields can still
        // be reset after the guard has marked the binding as cleared.
        HistoryDataFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_top = null;
        target.layout_middle = null;
        target.tv_nodata_table = null;
        target.tv_add_item = null;
        target.recyclerChartDesc = null;
        target.chart = null;
        target.groupChart = null;
        target.layoutContent = null;
        target.selectDialog = null;
        target.typeClickView = null;
        target.tvCurrSelect = null;
        target.ivTriangle = null;
        target.scrollView = null;
        target.dataItemviewPager = null;
        target.indicator = null;
        target.ivFullscreen = null;
        target.recyclerTable = null;
        target.groupSelectData = null;
        target.tvNodataInPage = null;

        // The constructor always assigns this view, so it is non-null on the first unbind;
        // clearing the listener releases the fragment captured by the anonymous class.
        view7f090384.setOnClickListener(null);
        view7f090384 = null;
    }
}
