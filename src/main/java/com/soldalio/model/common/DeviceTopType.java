/*
 * Code and name are read-only. setDeviceTypes stores the given list itself, so later changes made
 * by the caller to that list show through.
 */
package com.soldalio.model.common;

import java.util.List;

/**
 * Top-level device type. Its second-level types are not in the server answer but are loaded later
 * and stored with setDeviceTypes, so getDeviceTypes is null until then.
 */
public class DeviceTopType {
    private String dictCode;
    private String dictName;
    private List<DeviceType> deviceTypes;

    public String getDictCode() {
        return dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public List<DeviceType> getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(List<DeviceType> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }
}
