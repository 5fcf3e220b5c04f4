/*
 * Holds several alarm series, each with a code, a name and a list of y values, plus one shared
 * list of date labels. Its inner LineChartData builds one line data set per series. It keys each y
 * value by the x label at the same index and picks a single colour from the series code.
 * makeChartXDataList returns a copy of dates that can serve as those labels.
 */
package com.soldalio.model.home;

import com.soldalio.R;
import com.soldalio.base.BaseResponse;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SmartAlarmResponse extends BaseResponse<SmartAlarmResponse.Data> {

    public static class Data {

        /**
         * One entry per series; each becomes its own line data set.
         */
        private List<DataDTO> data;
        private List<String> dates;

        public List<DataDTO> getData() {
            return data;
        }

        public void setData(List<DataDTO> data) {
            this.data = data;
        }

        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

        public static class DataDTO {
            private String code;
            private String name;
            private List<String> yList;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getYList() {
                return yList;
            }

            public void setYList(List<String> yList) {
                this.yList = yList;
            }
        }

        /**
         * Non-static inner class that reads the enclosing Data's data and dates, so it is created
         * from a Data instance.
         */
        public class LineChartData implements IChartData {

            @Override
            public List<ChartDataSet> makeChartDataList(List<String> xValues) {
                if (data == null || xValues == null)
                    return null;
                List<ChartDataSet> chartDataSetList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    DataDTO dataDTO = data.get(i);
                    // The code goes through the helper with "" as fallback before it reaches the
                    // switch in getChartColor.
                    String code = Utils.getStr(dataDTO.getCode(), "");
                    String desc = Utils.getStr(dataDTO.getName());
                    ChartDataSet chartDataSet = new ChartDataSet();
                    chartDataSet.isLine = true;
                    chartDataSet.desc = desc;
                    chartDataSet.colors = getChartColor(code);
                    chartDataSet.dataMap = new HashMap<>();
                    List<String> yList = dataDTO.getYList();
                    // j walks yList, so xValues needs at least as many entries as the longest
                    // yList; a repeated label keeps only the last value.
                    for (int j = 0; j < yList.size(); j++) {
                        ChartEntry chartEntry = new ChartEntry();
                        chartEntry.value = yList.get(j);
                        chartDataSet.dataMap.put(xValues.get(j), chartEntry);
                    }
                    chartDataSetList.add(chartDataSet);
                }
                return chartDataSetList;
            }

            /**
             * Maps a series code to a one-element colour array: "02" gives blue, "05" yellow, "06"
             * red, and any other code, including "", gives white.
             */
            private int[] getChartColor(String code) {
                int[] colors = new int[1];
                switch (code) {
                    case "05":
                        colors[0] = R.color.colorStateYellow;
                        break;
                    case "02":
                        colors[0] = R.color.colorStateBlue;
                        break;
                    case "06":
                        colors[0] = R.color.colorBarChartRed;
                        break;
                    default:
                        colors[0] = R.color.color_white;
                        break;
                }
                return colors;
            }

            @Override
            public List<String> makeChartXDataList() {
                if (dates == null) return null;
                List<String> xValues = new ArrayList<>();
                // Copies into a new list so callers can change the labels without touching dates.
                xValues.addAll(dates);
                return xValues;
            }
        }
    }
}
