/*
 * Loads a month capacity chart from a local JSON asset and draws its two series, maximum demand as
 * a solid blue line and check maximum demand as a dashed red line, on a line chart with time
 * labels on the X axis. setMaxDemandChartData fills the shared value, time and legend lists, and
 * both the axis formatter and the value-selected listener read them later by index. Each point's X
 * is its list index, so a tapped entry maps straight back to the matching time label and values.
 * The selection popup is built from those lists and shown in its own container above the chart.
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
import com.soldalio.model.energyunit.efficacy.CapacityMonthLineChart;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0024Activity extends AppCompatActivity {

    //最大需量
    private List<String> maxDemandTimeList = new ArrayList<>();
    private MyLineChart maxDemandLineChart;
    /**
     * 图表描述
     */
    private List<ChartDesc> maxDemandDescList = new ArrayList<>();
    private RecyclerView maxDemandChartDescRecycler;
    private BaseQuickAdapter maxDemandDescAdapter;

    private TextView tvMaxDemandNoData;
    private Group maxDemandLineChartGroup;
    private CapacityMonthLineChart mCapacityMonthLineChart;

    //有功最大需量
    private List<String> maxActiveDemandList = new ArrayList<>();

    //校核最大需量
    private List<String> maxCheckDemandList = new ArrayList<>();
    private TextView maxDemandChartDialogName;
    private RecyclerView maxDemandChartDialogRecycler;
    private BaseQuickAdapter mMaxDemandChartDialogAdapter;
    private ViewGroup maxDemandChartPop;
    private ViewGroup maxDemandPopContainer;
    ConstraintLayout root_constraintlayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0024);

        root_constraintlayout = findViewById(R.id.root_constraintlayout);
        maxDemandLineChartGroup = findViewById(R.id.maxDemandLineChartGroup);
        maxDemandChartDescRecycler = findViewById(R.id.maxDemandChartDescRecycler);

        tvMaxDemandNoData = findViewById(R.id.tvMaxDemandNoData);
        tvMaxDemandNoData.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        maxDemandLineChart = findViewById(R.id.maxDemandLineChart);
        ChartUtil.setLineChartViewStyle(maxDemandLineChart);
        maxDemandLineChart.getXAxis().setLabelRotationAngle(0f);
        // Labels follow the list index, not the raw float, so for example value 3.0 becomes index
        // 3 and shows maxDemandTimeList.get(3).
        maxDemandLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // Padded axis bounds and labels past the data give indexes outside the list, which
                // get an empty label instead of an exception.
                if (index < 0 || maxDemandTimeList.size() <= index) {
                    return "";
                }
                String time;
                time = maxDemandTimeList.get(index);
                return time;
            }
        });

        maxDemandLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries were created with X equal to the list index, so casting back gives the
                // index into the value and time lists.
                int index = (int) e.getX();
                List<ChartDesc> popValueList = getMaxDemandPopValueList(index);
                // Nothing to show for this index, so the popup is hidden rather than left showing
                // a previous point's values.
                if (popValueList == null || popValueList.size() == 0) {
                    maxDemandChartPop.setVisibility(View.GONE);
                    return;
                }
                setMaxDemandChartDialogAdapter(popValueList);
                maxDemandChartPop.setVisibility(View.VISIBLE);
                if (index >= 0 && maxDemandTimeList != null && maxDemandTimeList.size() > index) {
                    maxDemandChartDialogName.setText(maxDemandTimeList.get(index));
                }
            }

            @Override
            public void onNothingSelected() {
                maxDemandChartPop.setVisibility(View.GONE);
            }
        });
        // Inflated with the root only for layout parameters and not attached, because it is added
        // to maxDemandPopContainer just below.
        maxDemandChartPop = (ViewGroup) LayoutInflater.from(Learn0024Activity.this).inflate(R.layout.chart_detail_dialog, root_constraintlayout, false);
        maxDemandChartDialogName = maxDemandChartPop.findViewById(R.id.tv_chart_dialog_name);
        maxDemandChartDialogRecycler = maxDemandChartPop.findViewById(R.id.recycler_chart_dialog);

        maxDemandPopContainer = findViewById(R.id.maxDemandPopContainer);
        maxDemandPopContainer.addView(maxDemandChartPop);

        // Chart data comes from a bundled JSON file, so the chart is filled once here at creation.
        mCapacityMonthLineChart = LocalJsonAnalyzeUtil.JsonToObject(Learn0024Activity.this, "capacity_month_line_chart.json", CapacityMonthLineChart.class);
        setMaxDemandChartData(mCapacityMonthLineChart);
    }


    /**
     * Builds one popup line per series that has a value at this index, so a shorter series is
     * simply left out. With index 2 and a name "Demand", each line reads name + colon + value,
     * using the same colors as the legend.
     */
    private List<ChartDesc> getMaxDemandPopValueList(int index) {
        List<ChartDesc> popValueList = new ArrayList<>();
        String value;

        // 最大需量
        if (maxActiveDemandList.size() > index) {
            String activeDemand = Utils.getStr(maxActiveDemandList.get(index));
            // The name is taken from maxDemandDescList, so this relies on setMaxDemandChartData
            // having filled that list first.
            value = maxDemandDescList.get(0).name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + activeDemand;
            popValueList.add(new ChartDesc(value, R.color.colorIcLTBlue).setIsLine(true));
        }

        //校核最大需量
        if (maxCheckDemandList.size() > index) {
            String reactiveDemand = Utils.getStr(maxCheckDemandList.get(index));
            value = maxDemandDescList.get(1).name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + reactiveDemand;
            popValueList.add(new ChartDesc(value, R.color.colorRed).setIsLine(true));
        }

        return popValueList;
    }

    /**
     * A new adapter and layout manager are created on every selection, replacing the previous ones
     * on the popup recycler.
     */
    private void setMaxDemandChartDialogAdapter(List<ChartDesc> chartDescList) {
        mMaxDemandChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, chartDescList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                helper.setText(R.id.text, item.name);
                IndicatorIcon indicator = (IndicatorIcon) helper.getView(R.id.indicator);
                ShapeableImageView shape = (ShapeableImageView) helper.getView(R.id.shape);
                indicator.setColor(Utils.getColor(item.resId));
                indicator.setVisibility(View.VISIBLE);
                // Popup rows show the line indicator in the series color and hide the shape image.
                shape.setVisibility(View.GONE);
            }
        };
        maxDemandChartDialogRecycler.setLayoutManager(new LinearLayoutManager(App.context));
        maxDemandChartDialogRecycler.setAdapter(mMaxDemandChartDialogAdapter);
    }

    /**
     * 最大需量
     */
    private void setMaxDemandChartData(CapacityMonthLineChart capacityMonthLineChart) {
        // Cleared and refilled in place, so the legend adapter created on the first call keeps
        // showing this same list.
        maxDemandDescList.clear();
        String activePower = Utils.getStr(capacityMonthLineChart.getName());
        ChartDesc activePowerDesc = new ChartDesc(activePower, R.color.colorIcLTBlue);
        maxDemandDescList.add(activePowerDesc);

        // Without a check map the second legend entry still exists, with an empty name, so index 1
        // stays valid for the popup.
        String reactivePower = capacityMonthLineChart.getCheckMap() != null ? Utils.getStr(capacityMonthLineChart.getCheckMap().getName()) : "";
        ChartDesc reactivePowerDesc = new ChartDesc(reactivePower, R.color.colorRed);
        maxDemandDescList.add(reactivePowerDesc);
        updateMaxDemandChartDescription(maxDemandDescList);
        capacityMonthLineChart.getPredValues();


        List<CapacityMonthLineChart.Data> datas;
        if (capacityMonthLineChart.getData() != null) {
            datas = capacityMonthLineChart.getData();
        } else {
            datas = new ArrayList<>();
        }

        CapacityMonthLineChart.Data activePowerData = null;
        // Only the first data item supplies the maximum demand series; any further items are
        // ignored.
        if (datas.size() > 0) {
            //有功功率
            activePowerData = datas.get(0);
        }

        //最大需量
        maxActiveDemandList.clear();
        if (activePowerData != null) {
            List<String> values = activePowerData.getValues() != null ? activePowerData.getValues() : new ArrayList<>();
            maxActiveDemandList.addAll(values);
        }

        //校核最大需量
        maxCheckDemandList.clear();
        CapacityMonthLineChart.CheckMap checkMap = capacityMonthLineChart.getCheckMap();
        if (checkMap != null) {
            List<String> values = checkMap.getValues() != null ? checkMap.getValues() : new ArrayList<>();
            maxCheckDemandList.addAll(values);
        }

        // 时间
        maxDemandTimeList.clear();
        List<String> time = capacityMonthLineChart.getTime() != null ? capacityMonthLineChart.getTime() : new ArrayList<>();
        maxDemandTimeList.addAll(time);

        //初始化X坐标和对应最大需量数据和校核最大需量数据
        List<Entry> lineActiveEntryList = new ArrayList<>();
        List<Entry> lineCheckEntryList = new ArrayList<>();

        // X坐标和对应最大需量数据
        for (int i = 0; i < maxActiveDemandList.size(); i++) {
            // Each value becomes an entry whose X is its position in the list, which keeps both
            // series aligned with maxDemandTimeList.
            float val = Utils.getFloatWithNullValue(maxActiveDemandList.get(i));
            Entry entry = new Entry(i, val);
            lineActiveEntryList.add(entry);
        }

        // X坐标和对应校核最大需量数据
        for (int i = 0; i < maxCheckDemandList.size(); i++) {
            float val = Utils.getFloatWithNullValue(maxCheckDemandList.get(i));
            Entry entry = new Entry(i, val);
            lineCheckEntryList.add(entry);
        }

        // With no points in either series the no-data text replaces the chart group and the chart
        // is left untouched.
        if (lineActiveEntryList.size() == 0 && lineCheckEntryList.size() == 0) {
            tvMaxDemandNoData.setVisibility(View.VISIBLE);
            maxDemandLineChartGroup.setVisibility(View.GONE);
            return;
        }
        tvMaxDemandNoData.setVisibility(View.GONE);
        maxDemandLineChartGroup.setVisibility(View.VISIBLE);

        LineDataSet mLineActiveDataSet = new LineDataSet(lineActiveEntryList, "0");
        ChartUtil.setLineChartEntryStyle(mLineActiveDataSet, R.color.colorIcLTBlue);
        LineDataSet mLineCheckDataSet = new LineDataSet(lineCheckEntryList, "1");
        // The check series is dashed, 15 on and 15 off, to set it apart from the solid maximum
        // demand line.
        mLineCheckDataSet.enableDashedLine(15, 15, 0);
        ChartUtil.setLineChartEntryStyle(mLineCheckDataSet, R.color.colorRed);
        //连接图表数据
        LineData lineData = new LineData(mLineActiveDataSet, mLineCheckDataSet);
        lineData.setHighlightEnabled(true);

        // The longer series sets the axis span so every point of both series fits.
        int maxEntryCount = Math.max(lineActiveEntryList.size(), lineCheckEntryList.size());
        maxDemandLineChart.clear();
        //X轴居中
        maxDemandLineChart.getXAxis().setAxisMinimum(-0.5f);
        maxDemandLineChart.getXAxis().setAxisMaximum(maxEntryCount - 0.5f);
        // One label per point, so each time string can appear under its point.
        maxDemandLineChart.getXAxis().setLabelCount(maxEntryCount);
        // Zoom is reset before the minimum scale is applied, so an earlier zoom does not carry
        // over.
        maxDemandLineChart.fitScreen();
        // Sets the minimum X zoom so about seven points fill the width: 12 entries give a scale of
        // 12 / 7 ≈ 1.71, and the rest is reached by scrolling.
        maxDemandLineChart.setScaleMinima(maxEntryCount / 7f, 0f);
        // Clears any highlight before the new data is set.
        maxDemandLineChart.highlightValues(null);
        maxDemandLineChart.setData(lineData);
    }

    /**
     * On the first call the adapter is built over descList; later calls ignore descList and only
     * request a refresh.
     */
    private void updateMaxDemandChartDescription(List<ChartDesc> descList) {
        if (maxDemandDescAdapter == null) {
            maxDemandDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, descList) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.getLayoutPosition();
                    helper.setText(R.id.text, item.name);
                    helper.setGone(R.id.shape, false);
                    IndicatorIcon indicator = (IndicatorIcon) helper.getView(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setColor(Utils.getColor(item.resId));
                    // Legend text uses the main text color, and only the indicator takes the
                    // series color.
                    helper.setTextColor(R.id.text, Utils.getColor(R.color.colorTextFirst));
                }
            };
            maxDemandDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

            maxDemandChartDescRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            maxDemandChartDescRecycler.setAdapter(maxDemandDescAdapter);
        } else {
            maxDemandDescAdapter.notifyDataSetChanged();
        }
    }
}
