/*
 * Draws every series as a line across all X positions. initChartView styles the chart from the
 * base constructor; setChartData builds one LineDataSet per series and, unless isFitScreen, sets a
 * minimum zoom so roughly xShowCount points fit on screen.
 */
package com.soldalio.ui.view.chart.helper;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LineChartHelper extends ChartHelper<MyLineChart> {

    /**
     * Its initializer runs after the base constructor, and it is read only in setChartData, so
     * setDrawCircles must come before setData.
     */
    private boolean drawCircles = true;

    public LineChartHelper(MyLineChart chart) {
        super(chart);
    }

    public LineChartHelper(MyLineChart chart, ChartDescPackage descPackage) {
        super(chart, descPackage);
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    @Override
    protected void initChartView() {
        ChartUtil.setLineChartViewStyle(mChart);
        mChart.getXAxis().setLabelRotationAngle(0f);
    }

    @Override
    protected void setChartData() {
        if (mChartData == null || mChartData.getChartCount() == 0) {
            return;
        }
        if (mDataList == null) {
            return;
        }
        XAxis xAxis = mChart.getXAxis();
        int maxXCount = mChartData.getChartCount();
        xAxis.setLabelCount(maxXCount);
        // Half a unit of margin at each end keeps the first and last points off the edge, e.g. 10
        // points give an axis of -0.5 to 9.5.
        xAxis.setAxisMaximum(maxXCount - 0.5f);
        xAxis.setAxisMinimum(-0.5f);

        List<ILineDataSet> lineData = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            List<Entry> values = new ArrayList<>();
            ChartDataSet set = mDataList.get(i);
            Map<String, ChartEntry> dataMap = set.dataMap;
            if (dataMap == null) {
                continue;
            }
            for (int ii = 0; ii < mXDataList.size(); ii++) {
                String time = mXDataList.get(ii);
                // Positions without an entry still get an Entry holding Chart.NULL_VALUE, so entry
                // index always equals the X position and the label index used by the popup.
                Entry entry = new Entry(ii, dataMap.get(time) != null ? Utils.getFloatWithNullValue(dataMap.get(time).value) : Chart.NULL_VALUE);
                values.add(entry);
            }
            LineDataSet mLineDataSet = new LineDataSet(values, String.valueOf(i));
            ChartUtil.setLineChartEntryStyle(mLineDataSet, set.colors == null ? chartColorIds[i % chartColorIds.length] : set.colors[0]);
            mLineDataSet.setDrawCircles(drawCircles);

            lineData.add(mLineDataSet);
        }
        LineData lineDataset = new LineData(lineData);
        // Highlighting stays on so taps reach the base selection listener and open the popup.
        lineDataset.setHighlightEnabled(true);
        L.debug("fadqewr---setLIneChartData--chartCount:" + maxXCount);
        L.debug("fadqewr---setLIneChartData--xShowCount:" + xShowCount);

        mChart.fitScreen();
        if (!isFitScreen) {//不充满全屏时,充满全屏用默认的
            if (xShowCount > 0) {
                // Both operands are int, so the quotient is truncated before scaling: 12 points
                // with xShowCount 5 give 2, not 2.4, which is then multiplied by getxScale().
                float extScale = maxXCount / xShowCount;
                extScale = extScale * mChartData.getxScale();
                mChart.setScaleMinima(extScale, 1f);
            }
        }
        mChart.setData(lineDataset);
    }
}
