/*
 * Shows line chart series and their legend full screen, from lists passed as Intent extras.
 * initView styles the chart and installs an x-axis formatter that reads mLineTimeList each time
 * labels are drawn. initData then reads "charDatas" and "charDescDatas", fills the legend and
 * calls setChartData, which replaces mLineTimeList with the first series' read dates and plots
 * every series against point index. Tapping iv_fullscreen finishes the activity.
 */
package com.soldalio.ui.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.device.DeviceHistoryChartItem;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class FullScreenChartActivity extends BaseActivity implements CancelAdapt {

    private List<LinkedHashMap<String,String>> hashMapListInChart;
    @BindView(R.id.chart)
    MyLineChart chart;
    private List<DeviceHistoryChartItem> charDataList;

    @BindView(R.id.recycler_chart_desc)
    RecyclerView recyclerChartDesc;
    private BaseQuickAdapter mDescAdapter;

    int[] colors = {
            R.color.colorIcBlue,
            R.color.colorIcYellow,
            R.color.colorIcGreen,
    };
    /**
     * X-axis labels indexed by entry x. setChartData replaces the list, and because the formatter
     * reads the field on every draw it picks up the new list.
     */
    private List<String> mLineTimeList = new ArrayList<>();
    private List<ChartDesc> mDescList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_chart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);

        // From Android P onward the window stays out of the display cutout area.
        setWindowLayoutInDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        initChartView();
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    /**
     * 初始化轴线样式
     */
    private void initChartView(){
        ChartUtil.setLineChartViewStyle(this.chart);
        this.chart.setExtraRightOffset(10);
        this.chart.setAutoScaleMinMaxEnabled(true);
        this.chart.getXAxis().setLabelCount(20,false);
        this.chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Axis values are entry indexes, so value 3.0 maps to mLineTimeList.get(3). Any
                // index outside the list gets an empty label.
                int id = (int) value;
                if (id >= 0 && mLineTimeList != null && mLineTimeList.size() > id)
                {
                    return mLineTimeList.get(id);
                }
                return "";
            }
        });
    }

    @Override
    protected void initData() {
        charDataList = (List<DeviceHistoryChartItem>) getIntent().getSerializableExtra("charDatas");
        mDescList = (List<ChartDesc>) getIntent().getSerializableExtra("charDescDatas");
        // Without series data nothing is drawn and the legend is left untouched, even if
        // descriptions were passed.
        if (charDataList == null || charDataList.size() == 0) {
            return;
        }
        updateChartDescription(mDescList);
        setChartData(charDataList);
    }

    /**
     * Plots each item's getData() values as one line, using each value's position as x, so every
     * series lines up with the first item's date labels. Does nothing for a null or empty list.
     */
    public void setChartData(List<DeviceHistoryChartItem> deviceHistoryChartItems) {
        if (deviceHistoryChartItems == null || deviceHistoryChartItems.size() == 0) {
            return;
        }
        // Only the first item's dates label the axis. A longer series gets empty labels past the
        // end of this list.
        mLineTimeList = deviceHistoryChartItems.get(0).getReadDate();

        // Clearing first means repeated calls replace lines rather than add to them.
        chart.clear();
        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // 设置数据
        for (int i = 0; i < deviceHistoryChartItems.size(); i++) {
            List<Entry> yVals = new ArrayList<>();
            List<String> val = deviceHistoryChartItems.get(i).getData();
            // 设置数据
            for (int j = 0; j < val.size(); j++) {
                String s = val.get(j);
                yVals.add(new Entry(j, Utils.getFloatWithNullValue(s)));
            }
            LineDataSet lineDataSet = new LineDataSet(yVals, String.valueOf(i));
            // Colors cycle by series index: with three colors, series 3 reuses the color of series
            // 0.
            ChartUtil.setLineChartEntryStyle(lineDataSet, ChartUtil.lineChartColors[i%ChartUtil.lineChartColors.length]);
            iLineDataSets.add(lineDataSet);
        }
        LineData lineData = new LineData(iLineDataSets);
        lineData.setHighlightEnabled(false);
        // The float cast keeps the division fractional, so 30 dates give 1.5, not 1. With 100
        // dates the minimum x zoom is 5, so roughly 20 points fill the width, matching the 20
        // requested labels.
        chart.setScaleMinima((float) mLineTimeList.size() / 20, 1f);
        chart.setData(lineData);

    }

    /**
     * Hides the legend when there are no descriptions. Otherwise each ChartDesc becomes a row
     * showing its name, with an IndicatorIcon tinted from resId and the shape view hidden.
     */
    private void updateChartDescription(List<ChartDesc> mDescList) {
        if (mDescList == null || mDescList.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
            return;
        }
        recyclerChartDesc.setVisibility(View.VISIBLE);
        // 设置描述
        mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mDescList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                int position = helper.getLayoutPosition();
                helper.setText(R.id.text, item.name);
                helper.setGone(R.id.shape, false);
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                indicatorIcon.setVisibility(View.VISIBLE);
                indicatorIcon.setColor(Utils.getColor(item.resId));
            }
        };
        recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerChartDesc.setAdapter(mDescAdapter);
    }

    @OnClick({R.id.iv_fullscreen})
    public void onViewClick(View v){
        switch (v.getId()){
            default:
                break;
            case R.id.iv_fullscreen:
                finish();
                break;
        }
    }

    /**
     * The cutout attribute exists only from API 28 (P), so lower versions keep their default
     * layout.
     */
    public void setWindowLayoutInDisplayCutoutMode(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = mode;
            activity.getWindow().setAttributes(lp);
        }
    }

}
