/*
 * Carries eleven string values (demand, cost, a unit, several percentages and other figures)
 * through getters and setters with no logic between them; unlike PFData it does not implement
 * Serializable.
 */
package com.soldalio.model.energyunit.efficacy;

/**
 * Every field is a String and stays null until set. No arithmetic happens here, so the percentages
 * are not derived from demand or cost and can disagree with them if the caller sets them
 * inconsistently.
 */
public class SingleMonthBasicCostModel {
    /**
     * The hb and tb prefixes come in pairs for the demand and cost percentages. All four are set
     * independently, so one can be null while its partner is filled.
     */
    private String hbDemandPercent;
    private String tbDemandPercent;
    private String tbCostPercent;
    private String demand;
    /**
     * unit is a single label for the whole object; nothing here ties it to any particular one of
     * the string values.
     */
    private String unit;
    private String cost;
    private String preferentialPolicy;
    private String recordCostType;
    private String hbCostPercent;
    private String fallPotentialValue;
    private String demandBalanceValue;

    public String getTbCostPercent() {
        return tbCostPercent;
    }

    public void setTbCostPercent(String tbCostPercent) {
        this.tbCostPercent = tbCostPercent;
    }

    public String getHbDemandPercent() {
        return hbDemandPercent;
    }

    public void setHbDemandPercent(String hbDemandPercent) {
        this.hbDemandPercent = hbDemandPercent;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFallPotentialValue() {
        return fallPotentialValue;
    }

    public void setFallPotentialValue(String fallPotentialValue) {
        this.fallPotentialValue = fallPotentialValue;
    }

    public String getRecordCostType() {
        return recordCostType;
    }

    public void setRecordCostType(String recordCostType) {
        this.recordCostType = recordCostType;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTbDemandPercent() {
        return tbDemandPercent;
    }

    public void setTbDemandPercent(String tbDemandPercent) {
        this.tbDemandPercent = tbDemandPercent;
    }

    public String getDemandBalanceValue() {
        return demandBalanceValue;
    }

    public void setDemandBalanceValue(String demandBalanceValue) {
        this.demandBalanceValue = demandBalanceValue;
    }

    public String getPreferentialPolicy() {
        return preferentialPolicy;
    }

    public void setPreferentialPolicy(String preferentialPolicy) {
        this.preferentialPolicy = preferentialPolicy;
    }

    public String getHbCostPercent() {
        return hbCostPercent;
    }

    public void setHbCostPercent(String hbCostPercent) {
        this.hbCostPercent = hbCostPercent;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }
}
