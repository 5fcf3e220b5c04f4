/*
 * Getters and setters pass values straight through, and the time accessors drop the m prefix.
 * orgIds and the label start null, while both times start as empty strings, so they can be tested
 * with isEmpty without a null check.
 */
package com.soldalio.model.common;

import com.soldalio.model.patrol.PatrolLabelType;

/**
 * Filter picked in the patrol-plan select dialog: org ids, the patrol label and a time range.
 */
public class SelectPatrolEntity {
    private String orgIds;
    private PatrolLabelType selectPatrolLabel;
    /**
     * Empty, not null, by default; a setter can still store null.
     */
    private String mStartTime = "", mEndTime = "";

    public String getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public PatrolLabelType getSelectPatrolLabel() {
        return selectPatrolLabel;
    }

    public void setSelectPatrolLabel(PatrolLabelType selectPatrolLabel) {
        this.selectPatrolLabel = selectPatrolLabel;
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
}
