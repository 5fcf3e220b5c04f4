/*
 * Holds one alarm series as parallel lists of values and date labels, and its inner LineChartData
 * turns them into chart input. makeChartXDataList yields the labels. makeChartDataList keys each
 * value by the label at the same index in the list passed to it, all within a single green line
 * data set.
 */
package com.soldalio.model.home;

import com.soldalio.R;
import com.soldalio.base.BaseResponse;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverLimitAlarmResponse extends BaseResponse<OverLimitAlarmResponse.Data> {

    public static class Data {
        private List<String> data;
        private List<String> dates;

        public List<String> getData() {
            return data;
        }

        public void setData(List<String> data) {
            this.data = data;
        }

        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

        /**
         * Inner, not static, so it reads the enclosing Data's lists and must be created from a
         * Data instance.
         */
        public class LineChartData implements IChartData {

            @Override
            public List<ChartDataSet> makeChartDataList(List<String> xValues) {
                if (data == null || xValues == null)
                    return null;
                List<ChartDataSet> chartDataSetList = new ArrayList<>();
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.isLine = true;
                chartDataSet.colors = new int[]{R.color.colorBarChartGreen};
                chartDataSet.dataMap = new HashMap<>();
                // Index i walks data, so xValues must have at least data.size() entries; a label
                // repeated in xValues keeps only the last value for it.
                for (int i = 0; i < data.size(); i++) {
                    String value = data.get(i);
                    String xValue = xValues.get(i);
                    chartDataSet.dataMap.put(xValue, new ChartEntry(value));
                }
                chartDataSetList.add(chartDataSet);
                return chartDataSetList;
            }

            @Override
            public List<String> makeChartXDataList() {
                if (dates == null) return null;
                List<String> xValues = new ArrayList<>();
                // Returns a fresh list of the same date strings, so a caller changing it leaves
                // dates as it was.
                xValues.addAll(dates);
                return xValues;
            }
        }
    }
}
