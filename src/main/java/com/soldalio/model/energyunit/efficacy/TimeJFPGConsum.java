/*
 * Models a consumption result as an amount unit plus a DataMap, which holds three MonthData
 * points, a list of DayData days and several string summaries. DataMap's two inner classes turn
 * this data into the IChartData form used by the chart helpers: HorizontalChartData builds a
 * three-bar dataset from the months, and LineChartData builds a line from the days. Each class
 * gives its x labels through makeChartXDataList. Its makeChartDataList pairs the i-th label it
 * receives with the i-th value, so the labels line up only if they are passed back in the same
 * order.
 */
package com.soldalio.model.energyunit.efficacy;

import com.soldalio.R;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TimeJFPGConsum {
    private String amountUnit;
    private DataMap dataMap;

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * HorizontalChartData and LineChartData are inner, not static, classes. They must be created
     * from a DataMap instance and read its fields at call time, so they pick up any setter changes
     * made afterwards.
     */
    public static class DataMap {
        private MonthData lastYear;
        private MonthData lastMonth;
        private MonthData current;
        /**
         * Year and Chain are capitalized while their accessors are getYear and getChain. A mapper
         * that binds by field sees the keys Year and Chain, whereas one that binds by bean
         * property sees year and chain.
         */
        private String Year;
        private String Chain;
        private String max;
        private String min;
        private String maxDay;
        private String minDay;
        private List<DayData> data;

        public MonthData getCurrent() {
            return current;
        }

        public void setCurrent(MonthData current) {
            this.current = current;
        }

        public MonthData getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(MonthData lastMonth) {
            this.lastMonth = lastMonth;
        }

        public MonthData getLastYear() {
            return lastYear;
        }

        public void setLastYear(MonthData lastYear) {
            this.lastYear = lastYear;
        }

        public String getMinDay() {
            return minDay;
        }

        public void setMinDay(String minDay) {
            this.minDay = minDay;
        }

        public String getMin() {
            return min;
        }

        public void setMin(String min) {
            this.min = min;
        }

        public String getMaxDay() {
            return maxDay;
        }

        public void setMaxDay(String maxDay) {
            this.maxDay = maxDay;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String Year) {
            this.Year = Year;
        }

        public String getChain() {
            return Chain;
        }

        public void setChain(String Chain) {
            this.Chain = Chain;
        }

        public List<DayData> getData() {
            return data;
        }

        public void setData(List<DayData> data) {
            this.data = data;
        }

        /**
         * 柱状图数据
         */
        public class HorizontalChartData implements IChartData {
            /**
             * Needs at least three labels in xList and non-null lastYear, lastMonth and current,
             * or it throws. xList[0], xList[1] and xList[2] get the last-year, last-month and
             * current values, matching the order of makeChartXDataList. The map is a HashMap keyed
             * by label, so if two labels are equal, say both "A", only the later value survives
             * and the bar count drops to two.
             */
            @Override
            public List<ChartDataSet> makeChartDataList(List<String> xList) {
                List<ChartDataSet> chartDataSets = new ArrayList<>();
                ChartDataSet chartDataSet = new ChartDataSet();
                HashMap<String, ChartEntry> map = new HashMap<>();
                chartDataSet.dataMap = map;
                chartDataSet.isLine = false;
                map.put(xList.get(0), new ChartEntry(lastYear.value));
                map.put(xList.get(1), new ChartEntry(lastMonth.value));
                map.put(xList.get(2), new ChartEntry(current.value));
                // A single color entry covers the whole dataset; the line chart below uses the
                // same resource.
                chartDataSet.colors = new int[]{R.color.colorBarChartBlue};
                chartDataSets.add(chartDataSet);
                return chartDataSets;
            }

            /**
             * Unlike LineChartData, this method has no null check, so any unset MonthData throws a
             * NullPointerException here.
             */
            @Override
            public List<String> makeChartXDataList() {
                List<String> strList = new ArrayList<>();
                strList.add(lastYear.month);
                strList.add(lastMonth.month);
                strList.add(current.month);
                return strList;
            }
        }

        /**
         * 折线图数据
         */
        public class LineChartData implements IChartData {
            /**
             * Returns null, not an empty list, when data or strList is unset. It walks data rather
             * than strList, so strList must hold at least data.size() labels or get(i) throws, and
             * any extra labels are ignored. For 3 days and the labels "a", "b", "c", "d", entries
             * go to a, b and c, while d gets none.
             */
            @Override
            public List<ChartDataSet> makeChartDataList(List<String> strList) {
                if (data == null || strList == null) {
                    return null;
                }
                List<ChartDataSet> chartDataSets = new ArrayList<>();
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.isLine = true;
                chartDataSet.colors = new int[]{R.color.colorBarChartBlue};
                chartDataSet.dataMap = new HashMap<>();
                for (int i = 0; i < data.size(); i++) {
                    // Duplicate day labels overwrite one another in the HashMap, so that label
                    // keeps the last day's value.
                    chartDataSet.dataMap.put(strList.get(i), new ChartEntry(data.get(i).value));
                }

                chartDataSets.add(chartDataSet);
                return chartDataSets;
            }

            /**
             * Returns null when data is unset and an empty list when data is empty. The labels
             * keep list order and are not deduplicated.
             */
            @Override
            public List<String> makeChartXDataList() {
                if (data == null) {
                    return null;
                }
                List<String> strList = new ArrayList<>();
                for (DayData item : data) {
                    strList.add(item.getDay());
                }
                return strList;
            }
        }
    }

    /**
     * MonthData and DayData are plain static classes, but DataMap's inner classes read their
     * private month, day and value fields directly, which Java allows within one top-level class.
     */
    public static class MonthData {
        private String month;
        private String value;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class DayData {
        private String day;
        private String value;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
