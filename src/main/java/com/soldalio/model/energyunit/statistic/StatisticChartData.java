/*
 * Holds the statistic chart answer as plain fields that are read through getters. The outer fields
 * have neither setters nor a constructor, so they only get values through reflection-based parsing
 * such as Gson, and any of them is null when the data leaves it out. Only Indicator and
 * IndicatorLine have setters, so they are the parts code can build or change after parsing. Chart
 * values in LineChartData, BarChartItem and IndicatorLine stay strings, so every caller must parse
 * them and cope with null or non-numeric text.
 */
package com.soldalio.model.energyunit.statistic;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Result of the statistic analysis charts. The bar chart fills list, the line chart fills
 * dataList; both come with the date labels, the indicator lines and the raw table that
 * StatisticFormData turns into the form.
 */
public class StatisticChartData {

    private List<Indicator> indicatorList;
    private List<LineChartData> dataList;
    /**
     * Bar-chart series, held under the bare name "list", apart from the line-chart dataList.
     */
    private List<BarChartData> list;
    private List<String> dateList;
    /**
     * Kept as a Gson JsonObject rather than a typed class, so its keys are free-form and must be
     * read by name, with a missing key giving null.
     */
    private JsonObject table;
    private List<String> tableName;
    private List<String> appTableName;

    public List<Indicator> getIndicatorList() {
        return indicatorList;
    }

    public List<LineChartData> getDataList() {
        return dataList;
    }

    public List<BarChartData> getList() {
        return list;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public JsonObject getTable() {
        return table;
    }

    public List<String> getTableName() {
        return tableName;
    }

    public List<String> getAppTableName() {
        return appTableName;
    }

    /**
     * The field is called dataId but holds the indicator lines of one data item.
     */
    public static class Indicator {
        private List<IndicatorLine> dataId;

        public List<IndicatorLine> getDataId() {
            return dataId;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to the caller's list show up
         * here too.
         */
        public void setDataId(List<IndicatorLine> dataId) {
            this.dataId = dataId;
        }
    }

    /**
     * One limit line; indicatorNum is its unparsed value.
     */
    public static class IndicatorLine {
        private String indicatorNum;
        private String dataId;
        private String indicatorType;
        private String dataCode;
        private String indicatorTypeName;

        /**
         * Returns the raw text; parse it before drawing the line, and expect null when the field
         * was absent.
         */
        public String getIndicatorNum() {
            return indicatorNum;
        }

        public void setIndicatorNum(String indicatorNum) {
            this.indicatorNum = indicatorNum;
        }

        /**
         * dataId, indicatorType and dataCode can be set but have no getters, so nothing in this
         * class reads them back once set.
         */
        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setIndicatorType(String indicatorType) {
            this.indicatorType = indicatorType;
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
     * Real and predicted values of one line, as unparsed strings.
     */
    public static class LineChartData {
        private String dataName;
        /**
         * Real and predicted values are separate lists, and nothing here ties their lengths to
         * each other or to dateList, so index them with a bounds check.
         */
        private List<String> realDataList;
        private List<String> predDataList;

        public String getDataName() {
            return dataName;
        }

        public List<String> getRealDataList() {
            return realDataList;
        }

        public List<String> getPredDataList() {
            return predDataList;
        }
    }

    /**
     * One bar series; each of its items carries its own colour, so bars within one series can
     * differ in colour.
     */
    public static class BarChartData {
        private List<BarChartItem> dataList;

        public List<BarChartItem> getDataList() {
            return dataList;
        }
    }

    /**
     * One bar: its unparsed value and its colour.
     */
    public static class BarChartItem {
        private String data;
        private String color;

        public String getData() {
            return data;
        }

        public String getColor() {
            return color;
        }
    }
}
