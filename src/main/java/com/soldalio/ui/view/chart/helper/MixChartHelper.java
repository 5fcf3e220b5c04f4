/*
 * Builds a combined bar-and-line chart from the helper's data sets, splitting them by their isLine
 * flag into bar sets and line sets, each plotted over the shared x labels in mXDataList.
 * setChartData builds the bars first and then the lines, because the line builder reads the bar
 * data set count to align its points. Both builders write maxYValue, which then sets the top of
 * the left axis. getPopValueList turns the values at one x index into popup descriptions grouped
 * by type.
 */
package com.soldalio.ui.view.chart.helper;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.ui.view.chart.MyCombinedChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MixChartHelper extends ChartHelper<MyCombinedChart> {

    private BarData mBarData;
    private LineData mLineData;
    /**
     * When true the lines are drawn against the enabled right axis and do not raise maxYValue;
     * otherwise the right axis is hidden.
     */
    private boolean isLineDataIndependent = false;
    /**
     * Largest bar value, stacked bar total or shared-axis line value seen by the builders.
     */
    private float maxYValue = 0;
    private boolean isNeedGroupBars = true;
    private boolean needGroup = true;
    /**
     * Set to 1.3 by checkData when the first x label is longer than eight characters.
     */
    private float initScaleX = 1;
    private boolean isNeedCustomDesc;

    public MixChartHelper(MyCombinedChart chart) {
        super(chart);
    }

    public MixChartHelper(MyCombinedChart chart,ChartDescPackage chartDescPackage) {
        super(chart,chartDescPackage);
    }

    public void setLineDataIndependent(boolean lineDataIndependent) {
        this.isLineDataIndependent = lineDataIndependent;
        if (isLineDataIndependent) {
            mChart.getAxisRight().setEnabled(true);
        } else {
            mChart.getAxisRight().setEnabled(false);
        }
    }

    public void setNeedCustomDesc(boolean isNeedCustomDesc) {
        this.isNeedCustomDesc = isNeedCustomDesc;
    }

    @Override
    protected void initChartView() {
        ChartUtil.initChartViewStyle(mChart);
        mChart.getXAxis().setSpaceMax(0.5f);
        mChart.getAxisLeft().setAxisMinimum(0);
        mChart.getAxisRight().setLabelCount(7, true);
        mChart.getXAxis().setCenterAxisLabels(true);

        // Reapplies the flag so the right axis matches any value set before the view was
        // initialised.
        setLineDataIndependent(isLineDataIndependent);
    }

    private void checkData(ChartData data) {
        if (data == null) return;
        List<ChartDataSet> dataList = data.getChartDataList();
        List<String> xDataList = data.getChartXDataList();
        if (dataList == null || xDataList == null) return;

        for (ChartDataSet dataSet : dataList) {
        }
        if (mXDataList != null) {
            if (mXDataList.size() > 0 && mXDataList.get(0).length() > 8) {
                initScaleX = 1.3f;
            }
        }
    }

    /**
     * Order matters: generateLineData reads mBarData, so bars must be built first.
     */
    @Override
    protected void setChartData() {
        checkData(mChartData);
        if (mChartData == null || mChartData.getChartCount() == 0 || mDataList == null) return;

        // Resets any zoom left from earlier data before the new axis range and scale minima are
        // applied.
        mChart.fitScreen();
        CombinedData data = new CombinedData();
        mBarData = generateBarData();
        mLineData = generateLineData();
        if (mBarData != null) {
            data.setData(mBarData);
        }
        if (mLineData != null) {
            data.setData(mLineData);
        }

        // The x range covers the longest set of either kind; each set has one entry per x label,
        // so this is usually mXDataList.size().
        int xMaxCount = 0;
        int lineEntryCount = 0;
        if (mLineData.getMaxEntryCountSet() != null) {
            lineEntryCount = mLineData.getMaxEntryCountSet().getEntryCount();
        }
        if (lineEntryCount > 0) {
            xMaxCount = lineEntryCount;
        }
        int barEntryCount = 0;
        if (mBarData.getMaxEntryCountSet() != null) {
            barEntryCount = mBarData.getMaxEntryCountSet().getEntryCount();
        }
        if (xMaxCount < barEntryCount) xMaxCount = barEntryCount;

        if (maxYValue > 0) {
            // Leaves 8% headroom above the largest value, e.g. a peak of 50 gives an axis top of
            // 54.
            mChart.getAxisLeft().setAxisMaximum(maxYValue + maxYValue * 0.08f);
        } else {
            mChart.getAxisLeft().setAxisMaximum(100);
        }

        // Grouped bars start at x = 0 and each group fills one unit, so labels are centred in the
        // slot; a single bar set is centred on whole x values and needs room to the left.
        if (mBarData.getDataSetCount() > 1) {
            mChart.getXAxis().setCenterAxisLabels(true);
            mChart.getXAxis().setAxisMinimum(0);
        } else {
            if (mBarData.getDataSetCount() == 1 && mBarData.getEntryCount() == 1) {
                // A lone bar gets a wider margin so it does not sit against the axis edge.
                mChart.getXAxis().setAxisMinimum(-1.0f);
            } else {
                mChart.getXAxis().setAxisMinimum(-0.5f);
            }
            mChart.getXAxis().setCenterAxisLabels(false);
        }
        mChart.getXAxis().setAxisMaximum(xMaxCount + 0.001f);
        if (!isFitScreen) {
            L.debug("daodjfoooooo----------------xMaxCount:" + xMaxCount);
            L.debug("daodjfoooooo----------------barData.getBarWidth():" + mBarData.getBarWidth());
            mChart.setScaleMinima(getMinScaleX(), 1f);
        }
        mChart.setData(data);
        mChart.invalidate();
    }

    private LineData generateLineData() {
        List<ChartDataSet> chartDataSets = new ArrayList<>();
        for(ChartDataSet chartDataSet: mDataList){
            if(chartDataSet.isLine){
                chartDataSets.add(chartDataSet);
            }
        }

        List<ILineDataSet> sets = new ArrayList<>();
        // With several bar sets each group spans j to j + 1, so shifting line points by 0.5 puts
        // them over the group centres.
        float dataPointShift = mBarData.getDataSetCount() > 1 ? 0.5f : 0;
        for (int i = 0; i < chartDataSets.size(); i++) {
            List<Entry> entries = new ArrayList<>();
            ChartDataSet chartDataSet = chartDataSets.get(i);
            Map<String, ChartEntry> dataMap = chartDataSets.get(i).dataMap;
            if (dataMap == null) continue;
            for (int j = 0; j < mXDataList.size(); j++) {
                String time = mXDataList.get(j);
                ChartEntry chartEntry = dataMap.get(time);
                // Missing x labels become NULL_VALUE entries, keeping one entry per label so
                // indexes stay aligned with the bars.
                float value = Chart.NULL_VALUE;
                if (chartEntry != null) {
                    value = Utils.getFloatWithNullValue(dataMap.get(time).value);
                }
                entries.add(new Entry(j + dataPointShift, value));
                if (!isLineDataIndependent && maxYValue < value && value != Chart.NULL_VALUE) maxYValue = value;
            }

            LineDataSet set = new LineDataSet(entries, String.valueOf(i));

            if (chartDataSet.colors != null) {
                // Only the first configured colour is used for a line.
                ChartUtil.setLineChartEntryStyle(set, chartDataSet.colors[0]);
            } else {
                ChartUtil.setLineChartEntryStyle(set, chartColorIds[i % chartColorIds.length]);
            }
            if (isLineDataIndependent) {
                set.setAxisDependency(YAxis.AxisDependency.RIGHT);
            }
            set.setDrawCircleHole(true);
            set.setCircleHoleRadius(2.2f);
            sets.add(set);
        }

        LineData lineData = new LineData(sets);
        lineData.setHighlightEnabled(false);
        return lineData;
    }

    /**
     * Builds one bar set per non-line data set, stacked when isMutiValues is set, and sizes bars
     * from the set count and x label count.
     */
    private BarData generateBarData() {
        float dataPointShift = 0;
        List<ChartDataSet> chartDataList = new ArrayList<>();
        for(ChartDataSet chartDataSet: mDataList){
            if(!chartDataSet.isLine){
                chartDataList.add(chartDataSet);
            }
        }

        needGroup = checkNeedGroup(chartDataList);
        // Several bar sets that never share an x label are not grouped, so each is shifted half a
        // unit to sit in the slot centre like grouped bars.
        if(chartDataList.size() > 1 && !needGroup){
            dataPointShift = 0.5f;
        }

        // Example: 3 sets and 10 labels give gs = 1/4 = 0.25 and barWidth = (1 - 0.25 - 0.03) / 3
        // = 0.24, so three bars plus gaps fill exactly one unit.
        int xTimeCount = mChartData.getChartCount();
        int dataCount = chartDataList.size();
        List<IBarDataSet> barDataSets = new ArrayList<>();
        for (int i = 0; i < chartDataList.size(); i++) {
            List<BarEntry> entries = new ArrayList<>();
            ChartDataSet chartDataSet = chartDataList.get(i);
            boolean isMutiValues= chartDataSet.isMutiValues;
            Map<String, ChartEntry> chartEntryMap = chartDataSet.dataMap;
            if (chartEntryMap != null) {
                for (int j = 0; j < mXDataList.size(); j++) {
                    String time = mXDataList.get(j);
                    ChartEntry chartEntry = chartEntryMap.get(time);
                    // Stacked entries count their summed segments toward maxYValue, so the axis
                    // fits the full stack height.
                    if (isMutiValues) {
                        if (chartEntry != null) {
                            if (chartEntry.values != null) {
                                entries.add(new BarEntry(j + dataPointShift, chartEntry.values));
                                float total = 0;
                                for (float value:chartEntry.values) total += value;
                                if (maxYValue < total) maxYValue = total;
                            }
                        } else {
                            // A missing stacked entry still gets a zero array with one slot per
                            // segment, keeping every x position present.
                            int valueSize = chartDataSet.colors != null ? chartDataSet.colors.length : chartDataSet.mutiValueSize;
                            entries.add(new BarEntry(j + dataPointShift, new float[valueSize]));
                        }
                    } else {
                        float value = 0;
                        if (chartEntry != null) {
                            value = Utils.getFloatWithZero(chartEntry.value);
                        }
                        entries.add(new BarEntry(j + dataPointShift, value));
                        if (maxYValue < value) maxYValue = value;
                    }
                }
                int colorIndex;
                if (mLineData == null) {
                    colorIndex = i;
                } else {
                    // mLineData still holds the line data from the previous setChartData run (null
                    // on the first), so bar colours are offset past the line colours.
                    colorIndex = mLineData.getDataSetCount() + i;
                }
                BarDataSet set = new BarDataSet(entries, String.valueOf(colorIndex));
                set.setAxisDependency(YAxis.AxisDependency.LEFT);
                ChartUtil.setBarSetStyle(set, chartDataSet.colors == null ? chartColorIds[colorIndex % chartColorIds.length] : chartDataSet.colors[0]);
                if (isMutiValues) {
                    //多值堆叠时，默认值对应的颜色
                    if (chartDataSet.colors != null) {
                        set.resetColors();
                        set.setColors(Utils.getColorsByColorIds(chartDataSet.colors));
                    } else {
                        //多值堆叠时，公共颜色
                        set.setColors(getColorsBySize(chartDataSet.mutiValueSize));
                    }
                }

                barDataSets.add(set);
            }
        }
        BarData barData = new BarData(barDataSets);
        barData.setHighlightEnabled(true);
        L.debug("fjoqaisssss---groupCount:"+dataCount);
        L.debug("fjoqaisssss---xCount:"+xTimeCount);
        L.debug("fjoqaisssss---needGroup:"+needGroup);
        float gs = 1.0f/(dataCount + 1);
        if(!needGroup){
            gs = 0.7f;
        }
        L.debug("fjoqaisssss---groupSpace:"+gs);
        // Keeps a visible gap when there are many sets, e.g. 30 sets give 1/31 ≈ 0.032, raised to
        // 0.04.
        if(gs < 0.04f)gs = 0.04f;
        // With four or fewer labels the bar width is fixed instead: gs is chosen so barWidth works
        // out to w, e.g. 3 labels and 2 sets give w = 0.18, gs = 0.62 and barWidth = 0.18.
        if(xTimeCount <= 4) {
            float w = 0.1f;
            if(xTimeCount != 1){
                w = xTimeCount * 0.06f;
            }
            gs = 1 - (w + 0.01f) * dataCount;
        }

        L.debug("fjoqaisssss---groupSpace:"+gs);
        float gw = 0.01f;
        float barWidth = (1 - gs - gw * dataCount)/dataCount;

        barData.setBarWidth(barWidth);
        // groupBars lays out group j from x = j, matching the 0.5 shift used for the line points.
        if(needGroup && barDataSets.size() > 1){
            barData.groupBars(0, gs, gw);
        }
        return barData;
    }

    /**
     * Returns true as soon as any x label has entries in two or more bar sets, e.g. sets holding
     * {a} and {a, b} share a; it returns false for empty input.
     */
    private boolean checkNeedGroup(List<ChartDataSet> chartDataList){
        if(chartDataList == null || chartDataList.size() == 0 || mXDataList == null || mXDataList.size() == 0) return false;
        for(String x: mXDataList){
            int count = 0;
            for(ChartDataSet chartDataSet : chartDataList){
                if(chartDataSet.dataMap != null){
                    if(chartDataSet.dataMap.get(x) != null){
                        count++;
                    }
                }
            }
            if(count > 1) return true;
        }
        return false;
    }

    @Override
    protected void setChartDescData() {
        // When a custom description is wanted, the base description setup is skipped.
        if(!isNeedCustomDesc){
            super.setChartDescData();
        }
    }


    /**
     * Returns null when xIndex is past the last label or there are no data sets; otherwise one
     * description per stacked segment, or one per set, each skipped when that set has no entry at
     * the label.
     */
    @Override
    protected List<ChartDesc> getPopValueList(int xIndex){
        if(mXDataList == null || mXDataList.size() <= xIndex || mDataList == null){
            return null;
        }
        List<ChartDesc> list = new ArrayList<>();
        for(int i=0;i<mDataList.size();i++){
            ChartDataSet chartDataSet = mDataList.get(i);
            if(chartDataSet == null) continue;
            String xValue = mXDataList.get(xIndex);
            ChartEntry entry = chartDataSet.dataMap.get(mXDataList.get(xIndex));
            if(entry == null) continue;
            // Stacked entries with colours list every segment, using subDescs[j] and colors[j] for
            // index j.
            if(entry.values != null && chartDataSet.colors != null) {
                for (int j = 0; j < entry.values.length; j ++) {
                    ChartDesc chartDesc = new ChartDesc(
                            chartDataSet.desc + chartDataSet.subDescs[j]+" : " + getSubValue(entry, j),
                            chartDataSet.colors[j])
                            .setIsLine(chartDataSet.isLine)
                            .setType(chartDataSet.desc)
                            .setLineStroke(isLineStroke);

                    list.add(chartDesc);
                }
            } else if(chartDataSet.colors != null && chartDataSet.subDescs != null){
                ChartDesc chartDesc = new ChartDesc(
                        chartDataSet.desc+chartDataSet.subDescs[0]+" : " + entry.value,
                        chartDataSet.colors[0])
                        .setIsLine(chartDataSet.isLine)
                        .setType(chartDataSet.desc)
                        .setLineStroke(isLineStroke);
                list.add(chartDesc);
            } else{
                ChartDesc chartDesc = new ChartDesc(chartDataSet.desc+" : " + entry.value,
                        chartColorIds[i % chartColorIds.length])
                        .setIsLine(chartDataSet.isLine)
                        .setType(chartDataSet.desc)
                        .setLineStroke(isLineStroke);
                list.add(chartDesc);
            }
        }

        reOrder(list);

        return list;
    }

    /**
     * Returns 0 for a null entry or an index past the values; a configured mSubValuesRule
     * overrides the raw segment value.
     */
    private float getSubValue(ChartEntry chartEntry, int index){
        if(chartEntry == null || chartEntry.values == null
                || index >= chartEntry.values.length){
            return 0;
        }

        if(mSubValuesRule == null){
            return chartEntry.values[index];
        } else{
            return mSubValuesRule.getValue(chartEntry, index);
        }

    }

    /**
     * Groups descriptions by type in order of first appearance while keeping order within a type,
     * e.g. types A, B, A become A, A, B.
     */
    private void reOrder(List<ChartDesc> list){
        Map<String, List<ChartDesc>> map = new LinkedHashMap<>();
        for(ChartDesc chartDesc : list){
            if(map.containsKey(chartDesc.type)){
                map.get(chartDesc.type).add(chartDesc);
            }else{
                List<ChartDesc> itemList = new ArrayList<>();
                itemList.add(chartDesc);
                map.put(chartDesc.type, itemList);
            }
        }
        list.clear();
        for(List<ChartDesc> itemList : map.values()){
            list.addAll(itemList);
        }
        map.clear();
    }
}
