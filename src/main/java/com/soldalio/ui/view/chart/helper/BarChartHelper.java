/*
 * Turns the inherited series list (mDataList) and x labels (mXDataList) into a BarData for a
 * MyBarChart, then sets the axis range, bar width and minimum zoom. Each ChartDataSet becomes one
 * BarDataSet whose label is its index. ChartDescPackage compares that label to a legend row
 * position to show or hide the set. Single-value series produce a bar at every x index, using 0
 * where no entry exists. Multi-value series produce stacked bars only where an entry exists.
 * Several sets are grouped side by side within each x unit, while a single set is drawn at integer
 * x positions.
 */
package com.soldalio.ui.view.chart.helper;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BarChartHelper extends ChartHelper<MyBarChart> {

    public BarChartHelper(MyBarChart mChart) {
        super(mChart);
    }

    public BarChartHelper(MyBarChart mChart, ChartDescPackage cdp) {
        super(mChart, cdp);
    }

    /**
     * 初始化view配置
     */
    @Override
    protected void initChartView() {
        ChartUtil.setBarChartViewStyle(mChart);
    }

    /**
     * 设置数据
     */
    @Override
    protected void setChartData() {
        // Returns without changing the chart when there are no x labels or no series, so a
        // previous dataset stays visible.
        if (mChartData == null || mChartData.getChartCount() == 0 || mDataList == null) {
            return;
        }

        int size = mDataList.size();
        // size is the number of series and count is the number of x labels; both feed the bar
        // width and spacing below.
        int count = mChartData.getChartCount();

        List<IBarDataSet> dataSets = new ArrayList<>();
        // maxValue starts at 0, so data that is all zero or all negative leaves it at 0 and
        // selects the fixed 100 axis maximum.
        float maxValue = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            List<BarEntry> values = new ArrayList<>();
            ChartDataSet cds = mDataList.get(i);
            boolean b = cds.isMutiValues;
            Map<String, ChartEntry> dataMap = cds.dataMap;
            if (dataMap == null) {
                continue;
            }

            for (int j = 0; j < mXDataList.size(); j++) {
                // Entries are looked up by x label, so the x index j comes from mXDataList order
                // and not from map order.
                ChartEntry ce = dataMap.get(mXDataList.get(j));
                float f;
                if (b) {
                    if (ce != null) {
                        BarEntry entry = new BarEntry(j, ce.values);
                        values.add(entry);
                        if (maxValue < entry.getY()) {
                            maxValue = entry.getY();
                        }
                    }
                } else {
                    // A missing label becomes a bar of 0, so every x index has exactly one entry
                    // in a single-value set.
                    if (ce != null) {
                        f = Utils.getFloatWithZero(ce.value);
                    } else {
                        f = 0;
                    }
                    // Single-value sets raise maxValue here. Stacked sets raise it by their totals.
                    if (maxValue < f) {
                        maxValue = f;
                    }
                    values.add(new BarEntry(j, f));
                }
            }

            // The label is the series index as text, and ChartDescPackage.showHideChartItem
            // depends on this. Skipped series still use up an index, so later labels keep their
            // original positions.
            BarDataSet barDataSet = new BarDataSet(values, String.valueOf(i));
            // 设置颜色
            int color = cds.colors == null ? chartColorIds[(i % chartColorIds.length)] : cds.colors[0];
            ChartUtil.setBarSetStyle(barDataSet, color);
            if (b) {
                // 多个值
                if (cds.colors != null) {
                    // resetColors clears the single color set by setBarSetStyle, so each stack
                    // segment gets its own color from the list.
                    barDataSet.resetColors();
                    barDataSet.setColors(Utils.getColorsByColorIds(cds.colors));
                } else {
                    barDataSet.setColors(getColorsBySize(cds.mutiValueSize));
                }
            }
            dataSets.add(barDataSet);
        }

        BarData data = new BarData(dataSets);
        data.setHighlightEnabled(true);

        float barWidth;
        // Bars widen with the label count up to 4 labels, for example 3 labels give 0.15, and are
        // fixed at 0.2 beyond that.
        if (count <= 4) {
            barWidth = 0.05f * count;
        } else {
            barWidth = 0.2f;
        }

        float offsetLabelValue = 0.03f;
        // groupBars needs (barWidth + barSpace) * sets + groupSpace to equal one x unit. With a
        // width of 0.2 and 2 series, that is 1 - 0.23 * 2 = 0.54.
        float groupSpace = 1f - (barWidth + offsetLabelValue) * size;
        if (maxValue > 0) {
            // Adds 8% headroom above the tallest bar, so a maximum of 50 gives an axis top of 54.
            mChart.getAxisLeft().setAxisMaximum(maxValue + (maxValue * 0.08f));
        } else {
            mChart.getAxisLeft().setAxisMaximum(100f);
        }
        // Resets any zoom first, so the minimum scale below applies from the fitted view.
        mChart.fitScreen();
        data.setBarWidth(barWidth);
        if (!isFitScreen) {
            // The minimum horizontal zoom grows with label count. With 10 labels, a width of 0.2
            // and xScale 1, the scale is at least 2, so about half the labels are visible at once.
            mChart.setScaleMinima(count * barWidth * mChartData.getxScale(), 1f);
        }
        // Data must be set before groupBars, which repositions the bars already in the chart's
        // BarData. The axis starts at 0 so that each group spans [i, i+1] with its label centred.
        if (dataSets.size() > 1) {
            mChart.getXAxis().setAxisMinimum(0);
            mChart.getXAxis().setAxisMaximum(count);
            mChart.getXAxis().setCenterAxisLabels(true);
            mChart.setData(data);
            mChart.groupBars(0, groupSpace, offsetLabelValue);
        } else {
            // Starting at -0.5 leaves room for the bar centred at x = 0, so it is not cut off at
            // the left edge.
            mChart.getXAxis().setAxisMinimum(-0.5f);
            mChart.getXAxis().setAxisMaximum(count);
            mChart.getXAxis().setCenterAxisLabels(false);
            mChart.setData(data);
        }
    }


}
