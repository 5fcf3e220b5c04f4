/*
 * Holds one device's id, name, code, status and last-modified details as strings, read through
 * getters only; no constructor or setter in the class assigns the fields.
 */
package com.soldalio.model.kpmcfg;

public class DeviceInfo {
    private String id;
    private String deviceName;
    private String deviceCode;
    private String status;
    private String lastModifiedDate;
    private String lastModifiedBy;

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getStatus() {
        return status;
    }
}
