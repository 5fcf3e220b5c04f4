/*
 * Groups one organisation's result into a name, two flags, a Stats summary, a list of TableInfo
 * rows and a Chart made of an x-axis list plus ChartInfo series. Every nested type is static and
 * holds only strings, string lists or other nested types, with setters that store references as
 * given and getters that return them unchanged. Nothing computes or checks values, so the link
 * between the summary, the table rows and the chart exists only in how the caller fills them.
 * Unlike PFData, none of these classes implements Serializable.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * A freshly created instance has orgName, stats, table and chart set to null and both flags false.
 * Readers must therefore handle the unset case rather than expect empty lists.
 */
public class TimeCostReductionPotential {

    private String orgName;
    /**
     * hasSuggest and hasMinSuggest are separate flags. Nothing here makes one imply the other, and
     * neither is derived from stats or table.
     */
    private boolean hasSuggest;
    private boolean hasMinSuggest;
    private Stats stats;
    private List<TableInfo> table;
    private Chart chart;

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * The is-prefixed getters follow the JavaBean convention for boolean fields, so bean-based
     * mapping exposes them as the properties hasSuggest and hasMinSuggest.
     */
    public boolean isHasSuggest() {
        return hasSuggest;
    }

    public void setHasSuggest(boolean hasSuggest) {
        this.hasSuggest = hasSuggest;
    }

    public boolean isHasMinSuggest() {
        return hasMinSuggest;
    }

    public void setHasMinSuggest(boolean hasMinSuggest) {
        this.hasMinSuggest = hasMinSuggest;
    }

    public Stats getStats() {
        return stats;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    /**
     * getTable returns the stored list itself, so a caller that adds or removes rows also changes
     * this object's table.
     */
    public List<TableInfo> getTable() {
        return table;
    }

    public void setTable(List<TableInfo> table) {
        this.table = table;
    }

    public Chart getChart() {
        return chart;
    }

    public void setChart(Chart chart) {
        this.chart = chart;
    }

    /**
     * Chart pairs one shared x-axis list with several ChartInfo series. Nothing here checks that
     * each series' ylist has as many entries as xlist, so mismatched lengths pass through
     * unchanged.
     */
    public static class Chart{
        private List<String> xlist;
        private List<ChartInfo> dataSet;

        /**
         * xlist stays null until set, so a chart reader should not assume it gets an empty list.
         */
        public List<String> getXlist() {
            return xlist;
        }

        public void setXlist(List<String> xlist) {
            this.xlist = xlist;
        }

        public List<ChartInfo> getDataSet() {
            return dataSet;
        }

        public void setDataSet(List<ChartInfo> dataSet) {
            this.dataSet = dataSet;
        }
    }

    /**
     * ChartInfo describes one series with its own name and unit label. Its types field is a list
     * of strings kept alongside ylist, and the two lists are not checked against each other.
     */
    public static class ChartInfo{
        private String name;
        private String unit;
        private List<String> ylist;
        private List<String> types;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public List<String> getYlist() {
            return ylist;
        }

        public void setYlist(List<String> ylist) {
            this.ylist = ylist;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }
    }

    /**
     * Stats has exactly the same eight fields as the min and max part of TableInfo, each value
     * followed by its unit string. Copying a row's extremes into the summary is therefore a
     * field-by-field assignment with no conversion.
     */
    public static class Stats{
        /**
         * Each value field has a matching Unit field, and both are plain strings. A value and its
         * unit can be set independently, so a display that joins them must handle either one being
         * null.
         */
        private String minJFQL;
        private String minJFQLUnit;
        private String minJFQLConsume;
        private String minJFQLConsumeUnit;
        private String maxJFQL;
        private String maxJFQLUnit;
        private String maxJFQLConsume;
        private String maxJFQLConsumeUnit;

        public String getMinJFQL() {
            return minJFQL;
        }

        public void setMinJFQL(String minJFQL) {
            this.minJFQL = minJFQL;
        }

        public String getMinJFQLUnit() {
            return minJFQLUnit;
        }

        public void setMinJFQLUnit(String minJFQLUnit) {
            this.minJFQLUnit = minJFQLUnit;
        }

        public String getMinJFQLConsume() {
            return minJFQLConsume;
        }

        public void setMinJFQLConsume(String minJFQLConsume) {
            this.minJFQLConsume = minJFQLConsume;
        }

        public String getMinJFQLConsumeUnit() {
            return minJFQLConsumeUnit;
        }

        public void setMinJFQLConsumeUnit(String minJFQLConsumeUnit) {
            this.minJFQLConsumeUnit = minJFQLConsumeUnit;
        }

        public String getMaxJFQL() {
            return maxJFQL;
        }

        public void setMaxJFQL(String maxJFQL) {
            this.maxJFQL = maxJFQL;
        }

        public String getMaxJFQLUnit() {
            return maxJFQLUnit;
        }

        public void setMaxJFQLUnit(String maxJFQLUnit) {
            this.maxJFQLUnit = maxJFQLUnit;
        }

        public String getMaxJFQLConsume() {
            return maxJFQLConsume;
        }

        public void setMaxJFQLConsume(String maxJFQLConsume) {
            this.maxJFQLConsume = maxJFQLConsume;
        }

        public String getMaxJFQLConsumeUnit() {
            return maxJFQLConsumeUnit;
        }

        public void setMaxJFQLConsumeUnit(String maxJFQLConsumeUnit) {
            this.maxJFQLConsumeUnit = maxJFQLConsumeUnit;
        }
    }

    /**
     * TableInfo is one table row keyed by date and workTypeName. Nothing here enforces unique
     * dates, so several rows may share a date, with different work type names or even the same
     * one.
     */
    public static class TableInfo{
        private String date;
        private String workTypeName;
        /**
         * The eight min and max fields here mirror those in Stats one to one.
         */
        private String minJFQL;
        private String minJFQLUnit;
        private String maxJFQL;
        private String maxJFQLUnit;
        private String minJFQLConsume;
        private String minJFQLConsumeUnit;
        private String maxJFQLConsume;
        private String maxJFQLConsumeUnit;
        /**
         * The j group (cost, price, consume, timePercent) and the f group below carry the same
         * four measures, each paired with a Unit string. Keeping the two groups parallel means a
         * new measure needs a value field, a unit field and four accessors in each group.
         */
        private String jcost;
        private String jcostUnit;
        private String jprice;
        private String jpriceUnit;
        private String jconsume;
        private String jconsumeUnit;
        /**
         * jtimePercent and ftimePercent are separate strings, and nothing checks that they add up
         * to any total.
         */
        private String jtimePercent;
        private String jtimePercentUnit;
        private String fcost;
        private String fcostUnit;
        private String fprice;
        private String fpriceUnit;
        private String fconsume;
        private String fconsumeUnit;
        private String ftimePercent;
        private String ftimePercentUnit;
        /**
         * vprice stands alone with only a price and its unit, unlike the j and f groups, which
         * also carry cost, consume and timePercent.
         */
        private String vprice;
        private String vpriceUnit;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getMinJFQL() {
            return minJFQL;
        }

        public void setMinJFQL(String minJFQL) {
            this.minJFQL = minJFQL;
        }

        public String getMinJFQLUnit() {
            return minJFQLUnit;
        }

        public void setMinJFQLUnit(String minJFQLUnit) {
            this.minJFQLUnit = minJFQLUnit;
        }

        public String getMaxJFQL() {
            return maxJFQL;
        }

        public void setMaxJFQL(String maxJFQL) {
            this.maxJFQL = maxJFQL;
        }

        public String getMaxJFQLUnit() {
            return maxJFQLUnit;
        }

        public void setMaxJFQLUnit(String maxJFQLUnit) {
            this.maxJFQLUnit = maxJFQLUnit;
        }

        public String getMinJFQLConsume() {
            return minJFQLConsume;
        }

        public void setMinJFQLConsume(String minJFQLConsume) {
            this.minJFQLConsume = minJFQLConsume;
        }

        public String getMinJFQLConsumeUnit() {
            return minJFQLConsumeUnit;
        }

        public void setMinJFQLConsumeUnit(String minJFQLConsumeUnit) {
            this.minJFQLConsumeUnit = minJFQLConsumeUnit;
        }

        public String getMaxJFQLConsume() {
            return maxJFQLConsume;
        }

        public void setMaxJFQLConsume(String maxJFQLConsume) {
            this.maxJFQLConsume = maxJFQLConsume;
        }

        public String getMaxJFQLConsumeUnit() {
            return maxJFQLConsumeUnit;
        }

        public void setMaxJFQLConsumeUnit(String maxJFQLConsumeUnit) {
            this.maxJFQLConsumeUnit = maxJFQLConsumeUnit;
        }

        public String getJcost() {
            return jcost;
        }

        public void setJcost(String jcost) {
            this.jcost = jcost;
        }

        public String getJcostUnit() {
            return jcostUnit;
        }

        public void setJcostUnit(String jcostUnit) {
            this.jcostUnit = jcostUnit;
        }

        public String getJprice() {
            return jprice;
        }

        public void setJprice(String jprice) {
            this.jprice = jprice;
        }

        public String getJpriceUnit() {
            return jpriceUnit;
        }

        public void setJpriceUnit(String jpriceUnit) {
            this.jpriceUnit = jpriceUnit;
        }

        public String getJconsume() {
            return jconsume;
        }

        public void setJconsume(String jconsume) {
            this.jconsume = jconsume;
        }

        public String getJconsumeUnit() {
            return jconsumeUnit;
        }

        public void setJconsumeUnit(String jconsumeUnit) {
            this.jconsumeUnit = jconsumeUnit;
        }

        public String getJtimePercent() {
            return jtimePercent;
        }

        public void setJtimePercent(String jtimePercent) {
            this.jtimePercent = jtimePercent;
        }

        public String getJtimePercentUnit() {
            return jtimePercentUnit;
        }

        public void setJtimePercentUnit(String jtimePercentUnit) {
            this.jtimePercentUnit = jtimePercentUnit;
        }

        public String getFcost() {
            return fcost;
        }

        public void setFcost(String fcost) {
            this.fcost = fcost;
        }

        public String getFcostUnit() {
            return fcostUnit;
        }

        public void setFcostUnit(String fcostUnit) {
            this.fcostUnit = fcostUnit;
        }

        public String getFprice() {
            return fprice;
        }

        public void setFprice(String fprice) {
            this.fprice = fprice;
        }

        public String getFpriceUnit() {
            return fpriceUnit;
        }

        public void setFpriceUnit(String fpriceUnit) {
            this.fpriceUnit = fpriceUnit;
        }

        public String getFconsume() {
            return fconsume;
        }

        public void setFconsume(String fconsume) {
            this.fconsume = fconsume;
        }

        public String getFconsumeUnit() {
            return fconsumeUnit;
        }

        public void setFconsumeUnit(String fconsumeUnit) {
            this.fconsumeUnit = fconsumeUnit;
        }

        public String getFtimePercent() {
            return ftimePercent;
        }

        public void setFtimePercent(String ftimePercent) {
            this.ftimePercent = ftimePercent;
        }

        public String getFtimePercentUnit() {
            return ftimePercentUnit;
        }

        public void setFtimePercentUnit(String ftimePercentUnit) {
            this.ftimePercentUnit = ftimePercentUnit;
        }

        public String getVprice() {
            return vprice;
        }

        public void setVprice(String vprice) {
            this.vprice = vprice;
        }

        public String getVpriceUnit() {
            return vpriceUnit;
        }

        public void setVpriceUnit(String vpriceUnit) {
            this.vpriceUnit = vpriceUnit;
        }
    }
}
