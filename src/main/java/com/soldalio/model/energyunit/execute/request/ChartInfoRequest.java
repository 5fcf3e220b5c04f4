/*
 * Carries the filter for a chart query: organisation ids, a plan id, a start and end time as
 * strings, optional unit data codes, and cycle and date type strings. Callers pick the constructor
 * that matches the fields they have, and any field that constructor does not take stays null until
 * its setter is called. No value is checked or parsed here.
 */
package com.soldalio.model.energyunit.execute.request;

import java.util.List;

public class ChartInfoRequest {
    private List<String> orgIdList;
    private String planId;
    private String cycleTimeStart;
    private String cycleTimeEnd;
    private List<String> unitDataCodeList;
    private String cycleType;
    private String dateType;

    public ChartInfoRequest() {
    }

    /**
     * Leaves cycleTimeEnd, unitDataCodeList, cycleType and dateType null.
     */
    public ChartInfoRequest(List<String> orgIdList, String planId, String cycleTimeStart) {
        this.orgIdList = orgIdList;
        this.planId = planId;
        this.cycleTimeStart = cycleTimeStart;
    }

    /**
     * Same as the three-argument form plus an end time; unitDataCodeList, cycleType and dateType
     * stay null.
     */
    public ChartInfoRequest(List<String> orgIdList, String planId, String cycleTimeStart, String cycleTimeEnd) {
        this.orgIdList = orgIdList;
        this.planId = planId;
        this.cycleTimeStart = cycleTimeStart;
        this.cycleTimeEnd = cycleTimeEnd;
    }

    /**
     * The argument order differs from the field order: unitDataCodeList comes second and the two
     * time bounds come last, so swapped String arguments still compile without error.
     */
    public ChartInfoRequest(List<String> orgIdList, List<String> unitDataCodeList, String planId, String cycleType, String dateType, String cycleTimeStart, String cycleTimeEnd) {
        this.orgIdList = orgIdList;
        this.unitDataCodeList = unitDataCodeList;
        this.planId = planId;
        this.cycleType = cycleType;
        this.dateType = dateType;
        this.cycleTimeStart = cycleTimeStart;
        this.cycleTimeEnd = cycleTimeEnd;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this request.
     */
    public List<String> getOrgIdList() {
        return orgIdList;
    }

    public void setOrgIdList(List<String> orgIdList) {
        this.orgIdList = orgIdList;
    }

    public List<String> getUnitDataCodeList() {
        return unitDataCodeList;
    }

    public void setUnitDataCodeList(List<String> unitDataCodeList) {
        this.unitDataCodeList = unitDataCodeList;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getCycleType() {
        return cycleType;
    }

    public void setCycleType(String cycleType) {
        this.cycleType = cycleType;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public String getCycleTimeStart() {
        return cycleTimeStart;
    }

    public void setCycleTimeStart(String cycleTimeStart) {
        this.cycleTimeStart = cycleTimeStart;
    }

    public String getCycleTimeEnd() {
        return cycleTimeEnd;
    }

    public void setCycleTimeEnd(String cycleTimeEnd) {
        this.cycleTimeEnd = cycleTimeEnd;
    }
}
