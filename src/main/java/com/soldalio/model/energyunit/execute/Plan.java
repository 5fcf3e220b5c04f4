/*
 * Lets an execution plan fill a page-select dropdown by mapping name, type and code to planName,
 * planType and cycleType. dateType has its own getter for requests.
 */
package com.soldalio.model.energyunit.execute;

import com.soldalio.model.interfaces.IPageSelectData;

/**
 * An execution plan, shown in the plan dropdown. Type "02" is the yearly report plan; the code is
 * the plan's cycle type (YEAR, QUARTER, MONTH, WEEK, DAY, HOUR) and dateType the date precision
 * sent with chart and report requests.
 */
public class Plan implements IPageSelectData {
    private String id;
    private String planName;
    private String planType;
    private String cycleType;
    private String dateType;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return planName;
    }

    @Override
    public String getType() {
        return planType;
    }

    /**
     * Returns cycleType rather than a plan code, so a comparison against YEAR or MONTH tests the
     * cycle.
     */
    @Override
    public String getCode() {
        return cycleType;
    }

    public String getDateType() {
        return dateType;
    }
}
