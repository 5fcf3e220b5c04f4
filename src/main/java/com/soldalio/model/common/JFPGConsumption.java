/*
 * Serializable record of one period's consumption split into five tariff bands. Each band has a
 * unit-price field and a cost field, alongside a production date and a counting period. All values
 * are strings behind plain getters and setters, so nothing is parsed, validated or defaulted, and
 * any field not set stays null.
 */
package com.soldalio.model.common;

import java.io.Serializable;

public class JFPGConsumption implements Serializable {
    /**
     * The date and period fields are strings, so their format is fixed by whoever fills them, not
     * by this class.
     */
    private String proDate;
    private String countStartDate;
    private String countEndDate;

    private String zyjdd; //尖单电
    private String sharpCost; //尖费用
    private String zyfdd; //峰单电
    private String peakCost; //峰费用
    private String zypdd; //平单电
    private String flatCost; //平费用
    private String zyvdd; //谷单电
    private String valleyCost; //谷费用
    /**
     * The fifth band pairs zydvdd with deepCost, in the same way that the four earlier bands pair
     * a price field with a cost field.
     */
    private String zydvdd; //低谷单电
    private String deepCost; //深谷费用

    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getCountStartDate() {
        return countStartDate;
    }

    public void setCountStartDate(String countStartDate) {
        this.countStartDate = countStartDate;
    }

    public String getCountEndDate() {
        return countEndDate;
    }

    public void setCountEndDate(String countEndDate) {
        this.countEndDate = countEndDate;
    }

    public String getZyjdd() {
        return zyjdd;
    }

    /**
     * Setters store their argument unchanged, including null or empty strings, and getters return
     * exactly what was stored.
     */
    public void setZyjdd(String zyjdd) {
        this.zyjdd = zyjdd;
    }

    public String getSharpCost() {
        return sharpCost;
    }

    public void setSharpCost(String sharpCost) {
        this.sharpCost = sharpCost;
    }

    public String getZyfdd() {
        return zyfdd;
    }

    public void setZyfdd(String zyfdd) {
        this.zyfdd = zyfdd;
    }

    public String getPeakCost() {
        return peakCost;
    }

    public void setPeakCost(String peakCost) {
        this.peakCost = peakCost;
    }

    public String getZypdd() {
        return zypdd;
    }

    public void setZypdd(String zypdd) {
        this.zypdd = zypdd;
    }

    public String getFlatCost() {
        return flatCost;
    }

    public void setFlatCost(String flatCost) {
        this.flatCost = flatCost;
    }

    public String getZyvdd() {
        return zyvdd;
    }

    public void setZyvdd(String zyvdd) {
        this.zyvdd = zyvdd;
    }

    public String getValleyCost() {
        return valleyCost;
    }

    public void setValleyCost(String valleyCost) {
        this.valleyCost = valleyCost;
    }

    public String getZydvdd() {
        return zydvdd;
    }

    public void setZydvdd(String zydvdd) {
        this.zydvdd = zydvdd;
    }

    public String getDeepCost() {
        return deepCost;
    }

    /**
     * No total across the bands is kept, so callers that need a sum must add the five cost strings
     * themselves after parsing them.
     */
    public void setDeepCost(String deepCost) {
        this.deepCost = deepCost;
    }
}
