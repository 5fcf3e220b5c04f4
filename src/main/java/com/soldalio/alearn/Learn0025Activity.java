/*
 * Loads a day-line demand chart from a local JSON file and draws it as two lines: the selected
 * device's active-demand values and chart-wide check-demand values. It also shows a legend list, a
 * popup of values at a tapped point, and previous/next paging across devices. onCreate binds the
 * views, inflates the popup and then calls setDayLineChartData. That method refills the shared
 * lists (time labels, both value lists, legend entries), which the axis formatter and the
 * selection listener read later. Paging changes dayLineSelectIndex and reruns setDayLineChartData
 * on the same parsed object.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.efficacy.CapacityDayLineChart;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0025Activity extends AppCompatActivity {

    private MyLineChart dayLineLineChart;
    private RecyclerView dayLineChartDescRecycler;
    /**
     * Legend adapter, created on the first updateDayLineChartDescription call and then only
     * notified, because it wraps dayLineDescList itself.
     */
    private BaseQuickAdapter dayLineDescAdapter;
    private ViewGroup dayLinePopContainer;
    private ViewGroup dayLineChartPop;
    private TextView dayLineChartDialogName;
    private RecyclerView dayLineChartDialogRecycler;
    /**
     * Rebuilt on every point selection instead of being updated in place.
     */
    private BaseQuickAdapter dayLineChartDialogAdapter;
    private TextView tvDayLineNoData;//图表无数据展示
    private Group dayLineChartGroup;
    /**
     * X-axis labels; position i labels the entries whose x is i.
     */
    private List<String> dayLineTimeList = new ArrayList<>();
    ConstraintLayout root_constraintlayout;
    private TextView tv_pre_page;
    private TextView tv_current_page;
    private TextView tv_next_page;
    private TextView tvDayLineDeviceName;
    private CapacityDayLineChart mCapacityDayLineChart;//日线图
    private List<ChartDesc> dayLineDescList = new ArrayList<>();
    /**
     * Raw value strings indexed by x; refilled from the currently selected device on each page
     * change.
     */
    private List<String> maxActiveDemandDayLineList = new ArrayList<>();
    /**
     * Taken from the chart's check map, so it is the same on every page.
     */
    private List<String> maxCheckDemandDayLineList = new ArrayList<>();
    /**
     * Zero-based index into the device data list. It is not reset when data is reloaded, and only
     * the page buttons clamp it.
     */
    private int dayLineSelectIndex = 0;
    private int dayLineTotalPage = 0;//总页码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0025);

        root_constraintlayout = this.findViewById(R.id.root_constraintlayout);
        tvDayLineDeviceName = this.findViewById(R.id.tvDayLineDeviceName);
        dayLineChartGroup = this.findViewById(R.id.dayLineChartGroup);
        dayLineChartDescRecycler = this.findViewById(R.id.dayLineChartDescRecycler);
        tvDayLineNoData = this.findViewById(R.id.tvDayLineNoData);
        tvDayLineNoData.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        dayLineLineChart = this.findViewById(R.id.dayLineLineChart);
        ChartUtil.setLineChartViewStyle(dayLineLineChart);
        dayLineLineChart.getXAxis().setLabelRotationAngle(0);//x轴文字不旋转
        dayLineLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float time, AxisBase axis) {
                // The float is truncated to an index into dayLineTimeList; positions that are
                // negative or past the end get an empty label.
                int x = (int) time;
                if (x < 0 || dayLineTimeList.size() <= x) return "";
                return dayLineTimeList.get(x);
            }
        });

        dayLineLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is also the index into both value lists and the time list, because
                // entries are created with x equal to their list position.
                int x = (int) e.getX();
                List<ChartDesc> list = getDayLinePopValueList(x);
                // An index past the end of both value lists yields an empty list, so the popup is
                // hidden instead of showing nothing.
                if (list == null || list.size() == 0) {
                    dayLineChartPop.setVisibility(View.GONE);
                    return;
                }
                setDayLineChartDialogAdapter(list);
                dayLineChartPop.setVisibility(View.VISIBLE);
                // The time list can be shorter than the value lists; when it has no label for x,
                // the previous title stays in place.
                if (x >= 0 && null != dayLineTimeList && dayLineTimeList.size() > x) {
                    dayLineChartDialogName.setText(dayLineTimeList.get(x));
                }
            }

            @Override
            public void onNothingSelected() {
                dayLineChartPop.setVisibility(View.GONE);
            }
        });

        dayLineChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, root_constraintlayout, false);
        dayLineChartDialogName = dayLineChartPop.findViewById(R.id.tv_chart_dialog_name);
        dayLineChartDialogRecycler = dayLineChartPop.findViewById(R.id.recycler_chart_dialog);
        dayLinePopContainer = this.findViewById(R.id.dayLinePopContainer);
        dayLinePopContainer.addView(dayLineChartPop);

        tv_pre_page = this.findViewById(R.id.tv_pre_page);
        tv_pre_page.setText(Utils.getStrByLanguage(R.string.pre_page, R.string.pre_page_en));
        tv_pre_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePageClick();
            }
        });

        tv_current_page = this.findViewById(R.id.tv_current_page);
        // Placeholder until setDayLineChartData writes the real page text.
        tv_current_page.setText("1/1");

        tv_next_page = this.findViewById(R.id.tv_next_page);
        tv_next_page.setText(Utils.getStrByLanguage(R.string.next_page, R.string.next_page_en));
        tv_next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPageClick();
            }
        });

        mCapacityDayLineChart = LocalJsonAnalyzeUtil.JsonToObject(this,"capacity_day_line_chart.json", CapacityDayLineChart.class);
        setDayLineChartData(mCapacityDayLineChart);
    }
    /**
     * 日线图弹窗内列表数据
     */
    private List<ChartDesc> getDayLinePopValueList(int pos) {
        // Builds at most two rows, check demand first and active demand second, each only if pos
        // falls inside that list. It reads names from dayLineDescList entries 0 and 1, so
        // setDayLineChartData must have run first. Example: 24 check values, 12 active values and
        // pos 15 give one red check-demand row.
        List<ChartDesc> list = new ArrayList<>();

        if (maxCheckDemandDayLineList.size() > pos) {//日线图最大校验需量
            String v = Utils.getStr(maxCheckDemandDayLineList.get(pos));
            String str = dayLineDescList.get(0).name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + v;
            list.add(new ChartDesc(str, R.color.colorRed).setIsLine(true));
        }

        if (maxActiveDemandDayLineList.size() > pos) {
            //日线图最大有功需量
            String v = Utils.getStr(maxActiveDemandDayLineList.get(pos));
            String str = dayLineDescList.get(1).name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + v;
            list.add(new ChartDesc(str, R.color.colorIcLTBlue).setIsLine(true));
        }

        return list;
    }
    /**
     * 日线图弹窗内列表数据适配器
     */
    private void setDayLineChartDialogAdapter(List<ChartDesc> list) {
        // Each row shows the colored indicator and hides the shape image.
        dayLineChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                helper.setText(R.id.text, item.name);
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                ShapeableImageView shape = helper.getView(R.id.shape);
                indicatorIcon.setColor(Utils.getColor(item.resId));
                indicatorIcon.setVisibility(View.VISIBLE);
                shape.setVisibility(View.GONE);
            }
        };
        dayLineChartDialogRecycler.setLayoutManager(new LinearLayoutManager(App.context));
        dayLineChartDialogRecycler.setAdapter(dayLineChartDialogAdapter);
    }

    /**
     * 设置日线图需量数据
     */
    private void setDayLineChartData(CapacityDayLineChart mCapacityDayLineChart) {
        // Null data is treated as an empty list, which gives zero pages and the no-data text.
        List<CapacityDayLineChart.DayLineData> dayLineData = mCapacityDayLineChart.getData() != null ? mCapacityDayLineChart.getData() : new ArrayList<>();
        dayLineTotalPage = dayLineData.size();

        if (dayLineTotalPage == 0) {
            dayLineChartGroup.setVisibility(View.GONE);
            tvDayLineNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            dayLineChartGroup.setVisibility(View.VISIBLE);
            tvDayLineNoData.setVisibility(View.GONE);
        }

        // Hides any popup left from a previous page, since its values came from the old lists.
        dayLineChartPop.setVisibility(View.GONE);
        dayLineDescList.clear();
        ChartDesc chartDesc;

        // Legend order matters: entry 0 is check demand (red) and entry 1 is active demand (blue),
        // the order getDayLinePopValueList indexes by. A missing check map gives an empty name.
        String maxCheckDemand = mCapacityDayLineChart.getCheckMap() != null ? Utils.getStr(mCapacityDayLineChart.getCheckMap().getName()) : "";
        chartDesc = new ChartDesc(maxCheckDemand, R.color.colorRed);
        dayLineDescList.add(chartDesc);

        String maxActiveDemand = Utils.getStr(mCapacityDayLineChart.getName());
        chartDesc = new ChartDesc(maxActiveDemand, R.color.colorIcLTBlue);
        dayLineDescList.add(chartDesc);

        // The list is cleared and refilled in place, so the adapter created on the first call
        // keeps seeing the current entries.
        updateDayLineChartDescription(dayLineDescList);

        CapacityDayLineChart.DayLineData dayLineData1 = null;
        // If the index is out of range, dayLineData1 stays null, the device name is not updated
        // and the active-demand line is empty.
        if (dayLineSelectIndex < dayLineData.size()) {
            dayLineData1 = dayLineData.get(dayLineSelectIndex);
            tvDayLineDeviceName.setText(Utils.getStr(dayLineData1.getDeviceName()));
        }

        // Example: index 0 of 3 devices shows "1/3".
        tv_current_page.setText((dayLineSelectIndex + 1) + "/" + dayLineTotalPage);
        // Paging buttons appear only when there are at least two devices.
        if (dayLineData.size() >= 2) {
            tv_pre_page.setVisibility(View.VISIBLE);
            tv_next_page.setVisibility(View.VISIBLE);
        } else {
            tv_pre_page.setVisibility(View.GONE);
            tv_next_page.setVisibility(View.GONE);
        }

        maxActiveDemandDayLineList.clear();
        if (dayLineData1 != null) {
            List<String> demandTimes = dayLineData1.getValues() != null ? dayLineData1.getValues() : new ArrayList<>();
            maxActiveDemandDayLineList.addAll(demandTimes);
        }

        maxCheckDemandDayLineList.clear();
        CapacityDayLineChart.CheckMap checkMap = mCapacityDayLineChart.getCheckMap();
        if (null != checkMap) {
            List<String> demandTimes = checkMap.getValues() != null ? checkMap.getValues() : new ArrayList<>();
            maxCheckDemandDayLineList.addAll(demandTimes);
        }

        dayLineTimeList.clear();
        List<String> demandTimes = mCapacityDayLineChart.getTime() != null ? mCapacityDayLineChart.getTime() : new ArrayList<>();
        dayLineTimeList.addAll(demandTimes);

        List<Entry> entryList_1 = new ArrayList<>();
        List<Entry> entryList_2 = new ArrayList<>();

        // X is the list position, so the axis formatter and the popup can map a point back to both
        // value lists and the time list.
        for (int i = 0; i < maxActiveDemandDayLineList.size(); i++) {
            entryList_1.add(new Entry(i, Utils.getFloatWithNullValue(maxActiveDemandDayLineList.get(i))));
        }

        for (int i = 0; i < maxCheckDemandDayLineList.size(); i++) {
            entryList_2.add(new Entry(i, Utils.getFloatWithNullValue(maxCheckDemandDayLineList.get(i))));
        }

        LineDataSet lineDataSet_1 = new LineDataSet(entryList_1, "0");
        ChartUtil.setLineChartEntryStyle(lineDataSet_1, R.color.colorIcLTBlue);
        LineDataSet lineDataSet_2 = new LineDataSet(entryList_2, "1");
        // Dash 15, gap 15, phase 0 marks the check-demand line apart from the solid active line.
        lineDataSet_2.enableDashedLine(15f, 15f, 0f);
        ChartUtil.setLineChartEntryStyle(lineDataSet_2, R.color.colorRed);
        LineData lineData = new LineData(lineDataSet_1, lineDataSet_2);
        lineData.setHighlightEnabled(true);

        // The longer series sets the axis span. Bounds of -0.5 to size-0.5 center each point in
        // its own slot; for example, 24 points give -0.5 to 23.5 with 24 labels.
        int size = Math.max(entryList_1.size(), entryList_2.size());

        // Removes the previous page's data before the axis is reconfigured.
        dayLineLineChart.clear();
        dayLineLineChart.getXAxis().setAxisMinimum(-0.5f);
        dayLineLineChart.getXAxis().setAxisMaximum(size - 0.5f);
        dayLineLineChart.getXAxis().setLabelCount(size);
        // fitScreen resets any zoom, then the minimum x scale of size/7 keeps about seven slots
        // across the width. For 24 points the scale is at least about 3.43.
        dayLineLineChart.fitScreen();
        dayLineLineChart.setScaleMinima((float) size / 7, 0.0f);
        // Clears any highlight tied to the old data before the new data is set.
        dayLineLineChart.highlightValues(null);
        dayLineLineChart.setData(lineData);
    }
    /**
     * 需量日线图描述适配器
     */
    private void updateDayLineChartDescription(List<ChartDesc> list) {
        if (dayLineDescAdapter == null) {
            dayLineDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder holder, ChartDesc item) {
                    holder.getLayoutPosition();
                    holder.setText(R.id.text, item.name);
                    // Hides the shape image so only the colored indicator marks the series.
                    holder.setGone(R.id.shape, false);
                    IndicatorIcon icon = holder.getView(R.id.indicator);
                    icon.setVisibility(View.VISIBLE);
                    icon.setColor(Utils.getColor(item.resId));
                    holder.setTextColor(R.id.text, Utils.getColor(R.color.colorTextFirst));
                }
            };
            dayLineDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            dayLineChartDescRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            dayLineChartDescRecycler.setAdapter(dayLineDescAdapter);
        } else dayLineDescAdapter.notifyDataSetChanged();
    }

    /**
     * 上翻页按钮点击事件
     */
    private void prePageClick() {
        // The index changes and the chart reloads only when Utils.oneClickCheck() returns true.
        if (Utils.oneClickCheck()) {
            dayLineSelectIndex--;
            // Clamped at the first page: from index 0 it goes to -1, is reset to 0, and the same
            // page is redrawn.
            if (dayLineSelectIndex <= 0) {
                dayLineSelectIndex = 0;
            }
            setDayLineChartData(mCapacityDayLineChart);
        }
    }
    /**
     * 下翻页按钮点击事件
     */
    private void nextPageClick() {
        if (Utils.oneClickCheck()) {
            dayLineSelectIndex++;
            // Clamped at the last page: with 3 pages, index 2 becomes 3 and is reset to 2.
            if (dayLineSelectIndex >= dayLineTotalPage - 1) {
                dayLineSelectIndex = dayLineTotalPage - 1;
            }
            setDayLineChartData(mCapacityDayLineChart);
        }
    }
}
