/*
 * Turns each data set into one pie slice labelled through PieValueData, using a set's first
 * configured colour or the default palette. When every value is zero each set is given an equal
 * share so the ring still draws, and a set holding the NULL_FLOAT marker becomes a zero slice
 * flagged as null data. The showColon and showSecondValue flags choose how the value is put into
 * the label. When highlighting is enabled the first slice is selected after drawing.
 */
package com.soldalio.ui.view.chart.helper;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.custom.PieValueData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.ui.view.chart.PiePercentFormatter;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChartHelper extends ChartHelper<PieChart> {
    private boolean showColon = true;
    private boolean showSecondValue;

    public boolean isShowSecondValue() {
        return showSecondValue;
    }

    public void setShowSecondValue(boolean showSecondValue) {
        this.showSecondValue = showSecondValue;
    }

    private boolean valueMutiLine = true;

    public boolean isValueMutiLine() {
        return valueMutiLine;
    }

    public void setValueMutiLine(boolean valueMutiLine) {
        this.valueMutiLine = valueMutiLine;
    }

    public PieChartHelper(PieChart chart) {
        super(chart);
    }

    public PieChartHelper(PieChart chart,ChartDescPackage chartDescPackage) {
        super(chart,chartDescPackage);
    }

    @Override
    protected void initChartView() {
        ChartUtil.initPieChart(mChart);
        mChart.setExtraOffsets(25, 10, 25, 15);
        mChart.setHoleRadius(60f);
        mChart.setHighlightPerTapEnabled(highlightEnable);
    }

    @Override
    protected void setChartData() {
        if (mChartData == null || mDataList == null) return;
        boolean isAllValueZero = true;
        for (ChartDataSet chartDataSet : mDataList) {
            if (chartDataSet.value != 0) {
                isAllValueZero = false;
                break;
            }
        }
        if (isAllValueZero) {
            // Example: four zero-valued sets each get 0.25; this overwrites the values stored in
            // the data sets.
            float percent = 1.0f / mDataList.size();
            for (ChartDataSet chartDataSet : mDataList) {
                chartDataSet.value = percent;
            }
        }
        List<PieValueData> valueDataList = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (ChartDataSet chartDataSet : mDataList) {
            // A set without colours adds none, so the colour list can be shorter than the slice
            // list.
            if (chartDataSet.colors != null) {
                colors.add(chartDataSet.colors[0]);
            }
            PieValueData data = new PieValueData(chartDataSet.desc, chartDataSet.secondValueStr, chartDataSet.value + "", isAllValueZero, valueMutiLine);

            // NULL_FLOAT marks a missing value; the slice is shown as zero and flagged as null
            // data.
            if (chartDataSet.value == Constants.NULL_FLOAT) {//没有数据时是为0
                chartDataSet.value = 0 ;
                data.percent = "0";
                data.isNullData = true;
            }

            L.debug("dfjoiqodisooooo---showColon:"+showColon);
            L.debug("dfjoiqodisooooo---showSecondValue:"+showSecondValue);

            // With both flags on, the value is moved into the description after a colon and the
            // separate colon is switched off.
            if (showColon && showSecondValue) {
                data.showColon = false;
                data.desc = data.desc + " : " + data.value;
                if(isAllValueZero) data.value = Utils.getPercentString("0");
            } else {
                data.showColon = showColon;
            }

            valueDataList.add(data);
        }

        if (valueDataList.size() == 0) {
            mChart.clear();
            mChart.notifyDataSetChanged();
            return;
        }

        mChart.clear();

        ArrayList<PieEntry> entries = new ArrayList<>();

        // A percent that fails to parse stops the loop, and one zero slice is appended after any
        // slices already added.
        try {
            for (PieValueData valueData : valueDataList) {
                PieEntry entry = new PieEntry(Float.valueOf(valueData.percent) * 100, "");
                entry.setData(valueData);
                entries.add(entry);
            }
        } catch (Exception exception) {
            entries.add(new PieEntry(0f, ""));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(1f);
        dataSet.setSelectionShift(5f);

        int[] nowColors = ChartUtil.pieChartColors;
        // Configured colours replace the default palette whenever at least one set provides them.
        if (colors.size() > 0) {
            nowColors = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                nowColors[i] = colors.get(i);
            }
        }
        dataSet.setColors(nowColors, App.context);
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.3f);
        dataSet.setUseValueColorForLine(true);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PiePercentFormatter(2));
        data.setValueTextSize(12f);
        data.setValueTextColor(Utils.getColor(R.color.colorTextFirst));
        mChart.setData(data);
        mChart.invalidate();

        if (highlightEnable) {
            // Selects the first entry of the first data set so a slice starts highlighted.
            Highlight highlight = new Highlight(0, 0, -1);
            mChart.highlightValue(highlight);
        }
    }

    public List<ChartDataSet> getChartDataSet() {
        return mDataList;
    }

    public boolean isShowColon() {
        return showColon;
    }

    public void setShowColon(boolean showColon) {
        this.showColon = showColon;
    }
}
