/*
 * Holds the month view of maximum demand for both a chart and a table. time labels the x axis, the
 * first Data entry's values give active demand, checkMap is the check line, and table has one row
 * per month. predValues is a further series of strings that this class only exposes.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * Monthly maximum demand: the active demand series (first entry of data), the check demand series
 * (checkMap), the month labels (time) and the table rows. Values are unparsed strings, one per
 * label.
 */
public class CapacityMonthLineChart {
    private String name;
    private List<String> time;
    /**
     * Only the first entry is read as the active series, so a null or empty list leaves no active
     * demand line.
     */
    private List<Data> data;
    private List<String> predValues;
    private CheckMap checkMap;
    /**
     * Each table row carries its own month text; nothing here ties a row to a position in time.
     */
    private List<TableInfo> table;

    public String getName() {
        return name;
    }

    public List<String> getTime() {
        return time;
    }

    public List<Data> getData() {
        return data;
    }

    public List<String> getPredValues() {
        return predValues;
    }

    public CheckMap getCheckMap() {
        return checkMap;
    }

    public List<TableInfo> getTable() {
        return table;
    }

    public static class Data {
        private List<String> values;

        public List<String> getValues() {
            return values;
        }
    }

    public static class CheckMap {
        private String name;
        private List<String> values;

        public String getName() {
            return name;
        }

        public List<String> getValues() {
            return values;
        }
    }

    /**
     * One month of the table: the month, its maximum demand and when it occurred.
     */
    public static class TableInfo {
        private String time;
        private String maxDemand;
        private String maxDemandTime;

        public String getTime() {
            return time;
        }

        public String getMaxDemand() {
            return maxDemand;
        }

        public String getMaxDemandTime() {
            return maxDemandTime;
        }
    }
}
