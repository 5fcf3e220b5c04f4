/*
 * Read-only description of one rate period. Start and end are kept as text, and nothing here
 * parses or compares them.
 */
package com.soldalio.model.energyunit.efficacy;

/**
 * One time-of-use period of the month: its rate code (sharp, peak, flat, valley) and its "HH:mm"
 * start and end.
 */
public class TimeMonthFeeRateDivision {
    /**
     * Tells which rate applies between startTime and endTime.
     */
    private String divisionCode;
    private String startTime;
    private String endTime;

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
