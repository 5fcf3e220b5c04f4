/*
 * Demonstrates a line chart built from hard-coded alarm data. onCreate fills an AlarmInfo with
 * five actual readings, one alarm value and six time strings, then calls initChartView,
 * setChartData and setLimitedLine in that order. The timeList field is shared with the x-axis
 * formatter, which turns each entry index into its time string when labels are drawn.
 * setLimitedLine builds three indicator records and passes them to updateIndicatroLine, which
 * turns each one into a dashed limit line on the left axis.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.usercenter.AlarmInfo;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0020Activity  extends AppCompatActivity {
    MyLineChart chartLine;
    TextContainer mTextContainer;
    /**
     * Color resource ids for limit lines, picked by the index of the Indicator modulo 4, so every
     * line inside one Indicator gets the same color; with the single Indicator built here, all
     * three lines use the first entry.
     */
    int[] charDescColors = {R.color.colorBarChartGreen, R.color.colorBarChartPurple, R.color.colorBarChartBlue, R.color.colorBarChartYellow};
    /**
     * Read by the x-axis formatter each time labels are drawn, so it must be filled before the
     * chart renders.
     */
    private List<String> timeList = new ArrayList<>();
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0020);
        chartLine = findViewById(R.id.chart);
        mTextContainer = findViewById(R.id.text_container);

        AlarmInfo item = new AlarmInfo();
        item.setDeviceName("1#DPUC1-D8");
        item.setActualValue("215.2");
        item.setAlarmValue("200");

        List<String> actualValueList  = new ArrayList<>();
        actualValueList.add("216.7");
        actualValueList.add("216.7");
        actualValueList.add("215.2");
        actualValueList.add("215.2");
        actualValueList.add("215.2");
        item.setActualValueList(actualValueList);
        System.out.println("actualValueList==" + actualValueList);

        List<String> alarmValueList  = new ArrayList<>();
        alarmValueList.add("200");
        alarmValueList.add("200");
        alarmValueList.add("200");
        alarmValueList.add("200");

        alarmValueList.add("300");
        item.setAlarmValueList(alarmValueList);
        System.out.println("alarmValueList==" + alarmValueList);

        timeList.add("2021-08-13 14:27:30");
        timeList.add("2021-08-13 14:28:00");
        timeList.add("2021-08-13 14:28:26");
        timeList.add("2021-08-13 14:28:30");
        timeList.add("2021-08-13 14:29:00");
        timeList.add("2021-08-13 14:29:00");
        item.setDataTime(timeList);
        System.out.println("timeList==" + timeList);
        // The field is reassigned to whatever AlarmInfo returns, and the formatter reads the field
        // at draw time, so it uses this list.
        timeList = item.getDataTime();

        // The chart is styled before data is set, and limit lines are added last so they sit on
        // the already-configured left axis.
        initChartView(chartLine);
        setChartData(item);

        setLimitedLine();
    }

    /**
     * Builds one Indicator holding lines at 200, 190 and 180 and hands it to updateIndicatroLine;
     * the returned maximum (200 here) is ignored.
     */
    private void setLimitedLine() {
        StatisticChartData.IndicatorLine item1 = new StatisticChartData.IndicatorLine();
        item1.setIndicatorNum("200");
        item1.setDataId("8b2760ad28833e0bb38aff0580920426");
        item1.setIndicatorType("02");
        item1.setDataCode("EAU0233000101");
        item1.setIndicatorTypeName("先进值");

        StatisticChartData.IndicatorLine item2 = new StatisticChartData.IndicatorLine();
        item2.setIndicatorNum("190");
        item2.setDataId("8b2760ad28833e0bb38aff0580920426");
        item2.setIndicatorType("01");
        item2.setDataCode("EAU0233000101");
        item2.setIndicatorTypeName("基准值");

        StatisticChartData.IndicatorLine item3 = new StatisticChartData.IndicatorLine();
        item3.setIndicatorNum("180");
        item3.setDataId("8b2760ad28833e0bb38aff0580920426");
        item3.setIndicatorType("03");
        item3.setDataCode("eau0233000101");
        item3.setIndicatorTypeName("告警线");

        List<StatisticChartData.IndicatorLine> dataId = new ArrayList<>();
        dataId.add(item1);
        dataId.add(item2);
        dataId.add(item3);

        StatisticChartData.Indicator item4 = new StatisticChartData.Indicator();
        item4.setDataId(dataId);

        List<StatisticChartData.Indicator> indicatorList = new ArrayList<>();
        indicatorList.add(item4);

        Gson gson = new Gson();
                // Serializes the indicator list to JSON only for console output.
                System.out.println("getIndicatorList==" + gson.toJson(indicatorList));
        updateIndicatroLine(chartLine.getAxisLeft(), indicatorList);
    }

    /**
     * 初始化图表
     */
    private void initChartView( MyLineChart chartLine) {
        ChartUtil.setLineChartViewStyle(chartLine);
        chartLine.setTextContainer(mTextContainer);
        // With touch disabled, the chart cannot be dragged or zoomed by the user.
        chartLine.setTouchEnabled(false);
        // Padding of 0.3 on each side of the x range keeps the first and last points off the chart
        // edges.
        chartLine.getXAxis().setSpaceMax(0.3f);
        chartLine.getXAxis().setSpaceMin(0.3f);
        chartLine.getXAxis().setLabelRotationAngle(0f);//不旋转
        // Forces exactly six evenly spaced left-axis labels.
        chartLine.getAxisLeft().setLabelCount(6, true);
        chartLine.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                L.debug("initChartView---value:" + value);
                // The x value is the entry index, cast down to int; for example 2.0 gives
                // "2021-08-13 14:28:26", while -0.3 or any value at or past the list size falls
                // back to the raw number, such as "-0.3". An empty time string also falls back.
                if (value >= 0 && timeList != null && timeList.size() > value) {
                    int position = (int) value;
                    String labelValue = TextUtils.isEmpty(timeList.get(position)) ? String.valueOf(value) : timeList.get(position);
                    return labelValue;
                }
                return String.valueOf(value);
            }
        });
        chartLine.getAxisLeft().setDrawGridLines(false);
        chartLine.setDrawMarkers(true);
    }

    /**
     * 更新对比限制线
     * @param yAxisLeft
     * @param indicatorList
     */
    private float updateIndicatroLine(YAxis yAxisLeft , List<StatisticChartData.Indicator> indicatorList) {
        // Returns -1 for a null or empty list, otherwise the largest parsed indicator number,
        // starting from 0, so all-negative numbers still return 0.
        System.out.println("updateIndicatroLine");
        mTextContainer.clear();
        if (indicatorList == null || indicatorList.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1;
        }

        // Old lines are removed only when the list is non-empty; an empty list returns above and
        // leaves existing lines in place.
        yAxisLeft.removeAllLimitLines();//移除旧限制

        float maxCompareLineNum = 0;//对比线中的最大值

        for (int i = 0; i < indicatorList.size(); i++) {
            StatisticChartData.Indicator item = indicatorList.get(i);
            List<StatisticChartData.IndicatorLine> dataList = item.getDataId();
            if (dataList != null) {
                for (StatisticChartData.IndicatorLine lineItem : dataList) {
                    float compareLineNum = 0;
                    try {
                        // A missing or unparseable number leaves 0, so a line is still drawn at 0
                        // and counted in the maximum.
                        compareLineNum = Float.valueOf(lineItem.getIndicatorNum());
                    } catch (Exception e) { }
                    if (maxCompareLineNum < compareLineNum) {
                        maxCompareLineNum = compareLineNum;
                    }
                    MyLimitLine limitLine = new MyLimitLine(compareLineNum);
                    // Label drawing on the line itself is turned off; the type name and number are
                    // packed into the label text with "CompareSplit" between them.
                    limitLine.setLableEnable(false);
                    limitLine.setLineWidth(0.7f);
                    limitLine.setLineColor(Utils.getColor(charDescColors[i % charDescColors.length]));
                    limitLine.setLabel(lineItem.getIndicatorTypeName() + "CompareSplit" + lineItem.getIndicatorNum());
                    limitLine.enableDashedLine(10f, 10f, 0f);//设置多长空一格
                    limitLine.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    limitLine.setTextSize(11f);
                    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    yAxisLeft.addLimitLine(limitLine);
                }
            }
        }
        // If no Indicator had a non-null line list, nothing was added and the text container is
        // cleared and notified.
        if (yAxisLeft.getLimitLines() == null || yAxisLeft.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }
        return maxCompareLineNum;
    }

    private void setChartData(AlarmInfo item) {
        // With no readings, the method returns before clearing, so any previous chart data stays.
        if (item == null || item.getActualValueList() == null || item.getActualValueList().size() == 0) {
            return;
        }
        chartLine.clear();//清除旧数据
        List<String> actualValueList = item.getActualValueList();
        int size = actualValueList.size();
        // Fewer than 7 points fit on one screen at scale 1; otherwise the minimum x scale is
        // size/7, so 14 points give 2, about seven points per screen width. Here 5 points give
        // scale 1.
        if (size < 7) {
            chartLine.setScaleMinima(1f, 1f);
            chartLine.fitScreen();
        } else {
            chartLine.setScaleMinima(size / 7f, 1f);
        }

        List<ILineDataSet> dataSetList = new ArrayList<>();
        ArrayList<Entry> valuesActual = new ArrayList<>();//值曲线
        ArrayList<Entry> alaramList = new ArrayList<>();//设定线
        String alarmValue = item.getAlarmValue();
        Entry data;
        // Each index i produces an actual-value entry and an alarm entry at the same x, so the red
        // line is flat at getAlarmValue() across the whole range.
        for (int i = 0; i < actualValueList.size(); i++) {
            try {
                float pos = Float.valueOf(i);//i为下标
                data = new Entry(i, Float.valueOf(actualValueList.get(i)));
                valuesActual.add(data);
                Entry endEntryLimit = new Entry(pos, Float.valueOf(alarmValue));
                alaramList.add(endEntryLimit);
            } catch (Exception e) {
                data = new Entry(i, Chart.NULL_VALUE);
                valuesActual.add(data);
                Entry endEntryLimit = new Entry(i, Chart.NULL_VALUE);
                alaramList.add(endEntryLimit);
            }
        }

        LineDataSet lineSet = new LineDataSet(valuesActual, "");
        ChartUtil.setLineChartEntryStyle(lineSet, R.color.colorIcGreen);
        LineDataSet lineSetCompare = new LineDataSet(alaramList, "");
        ChartUtil.setLineChartEntryStyle(lineSetCompare, R.color.colorTextRed);

        // The actual-value set is added first and the alarm set second.
        dataSetList.add(lineSet);
        dataSetList.add(lineSetCompare);

        // create a data object with the data sets
        LineData lineData = new LineData(dataSetList);
        // Labels stay on integer x positions so they line up with the entry indexes the formatter
        // maps to times.
        chartLine.getXAxis().setCenterAxisLabels(false);
        // set data
        chartLine.setData(lineData);
    }

}
