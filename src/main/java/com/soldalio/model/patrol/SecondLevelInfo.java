/*
 * Mutable bean for one entry holding secondLevel, firstLevel, deviceTypeName, faultCount and a
 * selected flag. The four Strings start as "" and selected starts as false, so a fresh instance
 * returns no nulls until a setter stores one.
 */
package com.soldalio.model.patrol;

public class SecondLevelInfo {

    private String secondLevel = "";
    private String deviceTypeName = "";
    private String firstLevel = "";
    /**
     * Stored as a String, so any counting or arithmetic needs parsing outside this class, which
     * neither parses nor checks it.
     */
    private String faultCount = "";
    private boolean selected;


    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

    public String getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(String faultCount) {
        this.faultCount = faultCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
