/*
 * Draws each series as horizontal bars, grouped side by side when there is more than one set.
 * initChartView, called from the base constructor, styles the chart and turns value labels on.
 * setChartData builds one BarDataSet per series (stacked when multi-value), sizes bars so each
 * group fills one X unit, sets the Y maximum with 8% headroom and then groups the bars.
 */
package com.soldalio.ui.view.chart.helper;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.soldalio.ui.view.chart.MyHorizontalBarValueFormatter;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HorizontalBarChartHelper extends ChartHelper<HorizontalBarChart> {
    /**
     * Read only in setChartData, so it must be set before setData to take effect.
     */
    private boolean groupReverse;//分组柱状时，是否逆序

    public HorizontalBarChartHelper(HorizontalBarChart chart) {
        super(chart);
    }

    public HorizontalBarChartHelper(HorizontalBarChart chart, ChartDescPackage descPackage) {
        super(chart, descPackage);
    }

    public void setGroupReverse(boolean groupReverse) {
        this.groupReverse = groupReverse;
    }

    @Override
    protected void initChartView() {
        ChartUtil.initHorizontalBarChartView(mChart);
        mChart.getAxisRight().setYOffset(-3);
        mChart.setExtraBottomOffset(15);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setSpaceMin(0f);
        xAxis.setSpaceMax(0f);

        // Value labels are on by default; setShowValue after construction overrides this because
        // setChartData reads the flag.
        showValue = true;
    }

    @Override
    protected void setChartData() {
        // Nothing is drawn when there are no X positions.
        if (mChartData == null || mChartData.getChartCount() == 0) {
            return;
        }
        if (mDataList == null) {
            return;
        }
        int maxXCount = mChartData.getChartCount();
        int groupCount = mDataList.size();
        List<ChartDataSet> list = new ArrayList<>(mDataList);
        // Only the local copy is reversed; mDataList keeps its order, so popup and legend indices
        // are unaffected, while palette colors here follow the reversed position.
        if (groupReverse) {
            Collections.reverse(list);
        }
        List<IBarDataSet> setList = new ArrayList<>();
        float maxValue = 0f;
        for (int i = 0; i < list.size(); i++) {
            List<BarEntry> values = new ArrayList<>();
            ChartDataSet set = list.get(i);
            boolean isMutiValue = set.isMutiValues;
            Map<String, ChartEntry> dataMap = set.dataMap;
            // Series without a map are skipped, yet groupCount still counts them when sizing bars.
            if (dataMap == null) {
                continue;
            }
            float fValue = 0;
            for (int ii = 0; ii < mXDataList.size(); ii++) {
                String time = mXDataList.get(ii);
                if (dataMap.get(time) != null) {
                    // Multi-value entries become stacked bars, and the maximum uses the stack's
                    // sum, e.g. {3, 4, 5} counts as 12.
                    if (isMutiValue) {
                        values.add(new BarEntry(ii, dataMap.get(time).values));

                        float heightTotal = 0;
                        for (float fV : dataMap.get(time).values) {
                            heightTotal += fV;
                        }
                        if (maxValue < heightTotal) {
                            maxValue = heightTotal;
                        }
                    } else {
                        // An unparsable or null value, such as "-", throws and that position is
                        // skipped, leaving no bar there.
                        try {
                            fValue = Float.valueOf(dataMap.get(time).value);
                            if (maxValue < fValue) {
                                maxValue = fValue;
                            }
                        } catch (Exception e) {
                            continue;
                        }
                        values.add(new BarEntry(ii, fValue));
                    }
                }
            }
            BarDataSet mBarDataSet = new BarDataSet(values, String.valueOf(i));
            ChartUtil.setBarSetStyle(mBarDataSet, set.colors == null ? chartColorIds[i % chartColorIds.length] : set.colors[0]);
            // Stacked sets replace the single color with one color per segment, from the series'
            // ids or the cycled palette.
            if (isMutiValue) {
                if (set.colors != null) {
                    mBarDataSet.resetColors();
                    mBarDataSet.setColors(Utils.getColorsByColorIds(set.colors));
                } else {
                    mBarDataSet.setColors(getColorsBySize(set.mutiValueSize));
                }
            }
            setList.add(mBarDataSet);
        }
        BarData barData = new BarData(setList);

        barData.setValueFormatter(new MyHorizontalBarValueFormatter());
        // Highlighting is off, so taps do not select bars and the selection popup does not open
        // for this chart.
        barData.setHighlightEnabled(false);
        barData.setDrawValues(showValue);
        L.debug("fadqewr---setLIneChartData--chartCount:" + maxXCount);
        L.debug("fadqewr---setLIneChartData--xShowCount:" + xShowCount);
        float groupSpace;
        float barWidth;

        // Fewer series get wider bars: 1 series is 0.5 wide, 2 are 0.4, 3 are 0.3, and more
        // series shrink bars and bar spacing so that each group still fits in one X unit.
        if (groupCount <= 2) {
            if (groupCount == 1) {
                barWidth = 0.5F;
            } else {
                barWidth = 0.4F;
            }
        } else {
            // Four series give 0.3 * 3 / 4 = 0.225.
            barWidth = 0.3F * 3f / groupCount;

        }
        // 0.03 for up to three series, scaled down beyond that, e.g. 0.0225 for four.
        float barSpace = 0.03F * Math.min(1f, 3f / groupCount);
        // groupBars needs groupSpace + n * (barWidth + barSpace) to equal 1 so groups line up with
        // integer X. Four series: 1 - (0.225 + 0.0225) * 4 = 0.01; two: 1 - 0.43 * 2 = 0.14; one:
        // 0.47.
        groupSpace = 1f - ((barWidth + barSpace) * groupCount);

        if (isYEnable) {
            if (maxValue > 0) {
                // 8% headroom, e.g. a maximum of 50 gives an axis top of 54; with no positive
                // value the axis tops out at 100.
                mChart.getAxisLeft().setAxisMaximum(maxValue + (maxValue * 0.08f));
            } else {
                mChart.getAxisLeft().setAxisMaximum(100f);
            }
        }
        // Resets any previous zoom before new data is set.
        mChart.fitScreen();
        barData.setBarWidth(barWidth);
        mChart.getXAxis().setCenterAxisLabels(barData.getDataSetCount() > 1);
        // Data must be set before groupBars, which regroups the chart's current data starting at X
        // 0 so group k spans k to k+1. A single set instead starts the axis at -0.5 so the first
        // bar, centered on 0, is not cut off.
        if (setList.size() > 1) {
            mChart.getXAxis().setAxisMinimum(0);
            mChart.getXAxis().setAxisMaximum(maxXCount);
            mChart.getXAxis().setCenterAxisLabels(true);
            mChart.setData(barData);
            mChart.groupBars(0f, groupSpace, barSpace);
        } else {
            mChart.getXAxis().setAxisMinimum(-0.5f);
            mChart.getXAxis().setAxisMaximum(maxXCount);
            mChart.getXAxis().setCenterAxisLabels(false);
            mChart.setData(barData);
        }
    }


}
