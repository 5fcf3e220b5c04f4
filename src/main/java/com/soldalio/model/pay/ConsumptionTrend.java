/*
 * Holds chart data for a consumption comparison: two labelled years, each with a list of values,
 * plus two ratio lists and one unit string shared by all values.
 */
package com.soldalio.model.pay;

import java.util.List;

/**
 * Monthly consumption of this year and last year, with the year-on-year (compared) and
 * month-on-month (sequential) ratios, all indexed by month.
 */
public class ConsumptionTrend {
    private String unit;
    private String year;
    /**
     * Values are kept as strings, so any sum, scaling or axis range needs them parsed first.
     */
    private List<String> yearValue;
    private String lastYear;
    private List<String> lastYearValue;
    private List<String> compared;
    private List<String> sequential;

    public String getUnit() {
        return unit;
    }

    public String getYear() {
        return year;
    }

    public List<String> getYearValue() {
        return yearValue;
    }

    public String getLastYear() {
        return lastYear;
    }

    public List<String> getLastYearValue() {
        return lastYearValue;
    }

    public List<String> getCompared() {
        return compared;
    }

    public List<String> getSequential() {
        return sequential;
    }
}
