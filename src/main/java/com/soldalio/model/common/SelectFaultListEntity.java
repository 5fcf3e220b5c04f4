/*
 * Holds the filter choices for a fault list: organization IDs as one string, a start and end time,
 * and the selected fault type and fault severity dictionary entries, each read and written through
 * a plain getter and setter.
 */
package com.soldalio.model.common;

import com.soldalio.model.device.DicTypeResponse;

public class SelectFaultListEntity {
    private String orgIds;
    /**
     * Start and end times default to empty strings, while orgIds and both dictionary selections
     * stay null until they are set.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private DicTypeResponse.DicType selectFaultTypeDictType;
    private DicTypeResponse.DicType selectFaultSeverityDictType;

    public String getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public void setStartTime(String mStartTime) {
        this.mStartTime = mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public DicTypeResponse.DicType getSelectFaultTypeDictType() {
        return selectFaultTypeDictType;
    }

    public void setSelectFaultTypeDictType(DicTypeResponse.DicType selectFaultTypeDictType) {
        this.selectFaultTypeDictType = selectFaultTypeDictType;
    }

    public DicTypeResponse.DicType getSelectFaultSeverityDictType() {
        return selectFaultSeverityDictType;
    }

    public void setSelectFaultSeverityDictType(DicTypeResponse.DicType selectFaultSeverityDictType) {
        this.selectFaultSeverityDictType = selectFaultSeverityDictType;
    }
}
