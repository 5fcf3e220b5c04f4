/*
 * One row of the assessment cost table, with every value held as a display string.
 */
package com.soldalio.model.energyunit.execute.report;

/**
 * One cost of the efficiency assessment. The entry without a type holds the total cost.
 */
public class EnergyAssessItem {
    /**
     * Absent on the total entry, so test for null before comparing type values.
     */
    private String type;
    private String costName;
    private String countCost;
    private String percent;

    public String getType() {
        return type;
    }

    public String getCostName() {
        return costName;
    }

    public String getCountCost() {
        return countCost;
    }

    public String getPercent() {
        return percent;
    }
}
