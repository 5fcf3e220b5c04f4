/*
 * Groups the parts of one chart response: indicator definitions, line series with real and
 * predicted values, bar series, and shared lists of dates and data names. Each part is a separate
 * list that callers fill through setters. Nothing here links the lengths or orders of these lists,
 * so any pairing of a date with a value must be kept by the code that builds the object. Every
 * value is a String, including the numbers.
 */
package com.soldalio.model.energyunit.statistic;

import java.util.List;

public class NormalChartData {

    private List<Indicator> indicatorList;
    /**
     * Holds line series; do not confuse it with BarChartData.dataList, which holds bar items under
     * the same name.
     */
    private List<LineChartData> dataList;
    /**
     * Bar series live under the generic name list and are reached through getList and setList.
     */
    private List<BarChartData> list;
    private List<String> dateList;
    private List<String> dataNameList;

    public List<Indicator> getIndicatorList() {
        return indicatorList;
    }

    public void setIndicatorList(List<Indicator> indicatorList) {
        this.indicatorList = indicatorList;
    }

    public List<LineChartData> getDataList() {
        return dataList;
    }

    public void setDataList(List<LineChartData> dataList) {
        this.dataList = dataList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getDataNameList() {
        return dataNameList;
    }

    public void setDataNameList(List<String> dataNameList) {
        this.dataNameList = dataNameList;
    }

    public List<BarChartData> getList() {
        return list;
    }

    public void setList(List<BarChartData> list) {
        this.list = list;
    }

    /**
     * Wraps a list of indicator lines under the field name dataId, which in IndicatorLine is
     * instead a single String.
     */
    public static class Indicator {

        private List<IndicatorLine> dataId;

        public List<IndicatorLine> getDataId() {
            return dataId;
        }

        public void setDataId(List<IndicatorLine> dataId) {
            this.dataId = dataId;
        }
    }

    /**
     * One named series with its real and predicted values held as two separate lists; nothing here
     * requires the two lists to have equal length.
     */
    public static class LineChartData {
        private String dataName;
        private List<String> realDataList;
        private List<String> predDataList;

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public List<String> getRealDataList() {
            return realDataList;
        }

        public void setRealDataList(List<String> realDataList) {
            this.realDataList = realDataList;
        }

        public List<String> getPredDataList() {
            return predDataList;
        }

        public void setPredDataList(List<String> predDataList) {
            this.predDataList = predDataList;
        }
    }

    /**
     * Each of the five fields is a plain String with no checks, so indicatorNum carries no numeric
     * type.
     */
    public static class IndicatorLine {
        private String indicatorNum;
        private String dataId;
        private String indicatorType;
        private String dataCode;
        private String indicatorTypeName;

        public String getIndicatorNum() {
            return indicatorNum;
        }

        public void setIndicatorNum(String indicatorNum) {
            this.indicatorNum = indicatorNum;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getIndicatorType() {
            return indicatorType;
        }

        public void setIndicatorType(String indicatorType) {
            this.indicatorType = indicatorType;
        }

        public String getDataCode() {
            return dataCode;
        }

        public void setDataCode(String dataCode) {
            this.dataCode = dataCode;
        }

        public String getIndicatorTypeName() {
            return indicatorTypeName;
        }

        public void setIndicatorTypeName(String indicatorTypeName) {
            this.indicatorTypeName = indicatorTypeName;
        }
    }

    /**
     * A bar series is only a list of items, each holding one String value; it has no name field of
     * its own.
     */
    public static class BarChartData {
        private List<BarChartItem> dataList;

        public List<BarChartItem> getDataList() {
            return dataList;
        }

        public void setDataList(List<BarChartItem> dataList) {
            this.dataList = dataList;
        }
    }

    public static class BarChartItem {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
