/*
 * Time-period rule configuration for one energy unit, with separate day, week, month, quarter and
 * year rule fields plus a rule string. All values are strings behind plain getters and setters,
 * with no parsing or checks.
 */
package com.soldalio.model.common;

public class TimeConfigRule {
    /**
     * Every field starts null and is filled only through its setter.
     */
    private String id;		//	配置id
    private String energyUnitId;		//	能源单元id
    private String ruleDay;		//	0-0------------日
    private String ruleWeek;		//	1-1----周
    private String ruleMonth;		//	2-1----月
    private String ruleQuarter;		//	3-1----季
    private String ruleYear;		//	4-1----年
    /**
     * ruleStr is set separately from the five period fields, and nothing here builds it from them
     * or keeps it in step with them.
     */
    private String ruleStr;		//	规则

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnergyUnitId() {
        return energyUnitId;
    }

    public void setEnergyUnitId(String energyUnitId) {
        this.energyUnitId = energyUnitId;
    }

    public String getRuleDay() {
        return ruleDay;
    }

    public void setRuleDay(String ruleDay) {
        this.ruleDay = ruleDay;
    }

    public String getRuleWeek() {
        return ruleWeek;
    }

    public void setRuleWeek(String ruleWeek) {
        this.ruleWeek = ruleWeek;
    }

    public String getRuleMonth() {
        return ruleMonth;
    }

    public void setRuleMonth(String ruleMonth) {
        this.ruleMonth = ruleMonth;
    }

    public String getRuleQuarter() {
        return ruleQuarter;
    }

    public void setRuleQuarter(String ruleQuarter) {
        this.ruleQuarter = ruleQuarter;
    }

    public String getRuleYear() {
        return ruleYear;
    }

    public void setRuleYear(String ruleYear) {
        this.ruleYear = ruleYear;
    }

    public String getRuleStr() {
        return ruleStr;
    }

    /**
     * Stores the string unchanged, so any format it follows is set by the caller that fills it.
     */
    public void setRuleStr(String ruleStr) {
        this.ruleStr = ruleStr;
    }
}
