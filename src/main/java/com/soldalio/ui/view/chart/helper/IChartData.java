/*
 * Supplies X-axis labels and the series built against those labels.
 */
package com.soldalio.ui.view.chart.helper;

import java.util.List;

public interface IChartData {

    List<ChartDataSet> makeChartDataList(List<String> mLineTimeList);

    List<String> makeChartXDataList();

}
