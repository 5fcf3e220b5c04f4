/*
 * Collects the choices made in a defect-selection dialog: free text, start and end times, and two
 * PatrolLabelType picks for whether there is a defect and for the defect type. It has only getters
 * and setters. The text and time fields start as empty strings and the two labels start null.
 */
package com.soldalio.model.common;

import com.soldalio.model.patrol.PatrolLabelType;

/**
 * 选择缺陷类型实体类
 */
public class SelectDefectsEntity {

    /**
     * Public field that defaults to 3 and has no accessor.
     */
    public int dialogType = 3;
    /**
     * 自定义文本
     */
    private String inputContent = "";

    /**
     * Because of the empty-string defaults, getStartTime and getEndTime return null only if a
     * caller sets null.
     */
    private String mStartTime = "", mEndTime = "";

    public String getInputContent() {
        return inputContent;
    }

    public void setInputContent(String inputContent) {
        this.inputContent = inputContent;
    }

    /**
     * 有无缺陷类型
     */
    private PatrolLabelType selectDefectsQualityLabel;
    /**
     * 缺陷类型
     */
    private PatrolLabelType selectDefectsTypeLabel;

    /**
     * Returns null until a label has been set, so callers must handle the case where nothing was
     * chosen.
     */
    public PatrolLabelType getSelectDefectsQualityLabel() {
        return selectDefectsQualityLabel;
    }

    public void setSelectDefectsQualityLabel(PatrolLabelType selectDefectsQualityLabel) {
        this.selectDefectsQualityLabel = selectDefectsQualityLabel;
    }

    public PatrolLabelType getSelectDefectsTypeLabel() {
        return selectDefectsTypeLabel;
    }

    public void setSelectDefectsTypeLabel(PatrolLabelType selectDefectsTypeLabel) {
        this.selectDefectsTypeLabel = selectDefectsTypeLabel;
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
