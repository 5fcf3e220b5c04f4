/*
 * Mutable plan record implementing IPlan, with eight String fields, each behind a plain getter and
 * setter. No setter validates its value, and all fields start as null. Unlike Maintenance33Plan,
 * it can be filled by ordinary setter calls, and deviceName is the only accessor the two classes
 * have in common.
 */
package com.soldalio.model.patrol;

import com.soldalio.model.interfaces.IPlan;

public class Maintenance44Plan implements IPlan {
    private String deviceName;
    /**
     * The unit name and id are stored separately; setting one does not update the other.
     */
    private String energyUnitName;
    private String energyUnitId;
    private String mtnTypeName;
    /**
     * Held as a String with no parsing or format check.
     */
    private String mtnDate;
    private String mtnTextId;
    private String mtnTextName;
    private String partName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getEnergyUnitName() {
        return energyUnitName;
    }

    public void setEnergyUnitName(String energyUnitName) {
        this.energyUnitName = energyUnitName;
    }

    public String getEnergyUnitId() {
        return energyUnitId;
    }

    public void setEnergyUnitId(String energyUnitId) {
        this.energyUnitId = energyUnitId;
    }

    public String getMtnTypeName() {
        return mtnTypeName;
    }

    public void setMtnTypeName(String mtnTypeName) {
        this.mtnTypeName = mtnTypeName;
    }

    public String getMtnDate() {
        return mtnDate;
    }

    public void setMtnDate(String mtnDate) {
        this.mtnDate = mtnDate;
    }

    public String getMtnTextId() {
        return mtnTextId;
    }

    public void setMtnTextId(String mtnTextId) {
        this.mtnTextId = mtnTextId;
    }

    public String getMtnTextName() {
        return mtnTextName;
    }

    public void setMtnTextName(String mtnTextName) {
        this.mtnTextName = mtnTextName;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }
}
