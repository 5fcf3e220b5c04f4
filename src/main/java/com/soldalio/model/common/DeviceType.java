/*
 * Code and name have getters only. selected is the one mutable field and starts false, so a
 * freshly read list has nothing selected.
 */
package com.soldalio.model.common;

/**
 * Second-level device type: a dictionary code and name, plus a selected flag for the label bar.
 */
public class DeviceType {
    private String dictCode;
    private String dictName;
    private boolean selected;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
