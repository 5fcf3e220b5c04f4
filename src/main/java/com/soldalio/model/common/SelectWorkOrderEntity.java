/*
 * Getters and setters pass values straight through. orgIds starts null, while the free text and
 * both times start as empty strings, so they can be tested with isEmpty without a null check.
 */
package com.soldalio.model.common;

/**
 * Filter picked in the work-order select dialog: org ids, a free text and a time range.
 */
public class SelectWorkOrderEntity {
    private String orgIds;
    private String inputContent = "";
    private String mStartTime = "", mEndTime = "";

    public String getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(String orgIds) {
        this.orgIds = orgIds;
    }

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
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
