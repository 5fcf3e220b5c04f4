/*
 * Holds one dictionary entry of patrol labels as plain mutable fields. The selected flag is client
 * state, set and read through its accessors while the label is shown in a list.
 */
package com.soldalio.model.patrol;

/**
 * A patrol label from the dictionary: code and name, plus a local selected flag for label lists.
 */
public class PatrolLabelType {
    private String dictCode;
    private String dictName;
    /**
     * Starts false, the Java default for a boolean field, so a new label shows unselected until
     * setSelected(true) is called.
     */
    private boolean selected;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
