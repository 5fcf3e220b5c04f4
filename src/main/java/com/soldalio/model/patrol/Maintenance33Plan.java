/*
 * Read-only plan record implementing IPlan: fifteen private String fields, each with a getter, but
 * no setters and no explicit constructor. Since the fields are private and have no initializers, a
 * plain new Maintenance33Plan() returns null from every getter, and values can only be stored
 * through reflection.
 */
package com.soldalio.model.patrol;

import com.soldalio.model.interfaces.IPlan;

public class Maintenance33Plan implements IPlan {
    private String id;
    private String deviceName;
    private String reconType;
    private String reconTypeName;
    private String reconContent;
    /**
     * Kept as a String and returned without parsing, so its format is whatever was stored.
     */
    private String reconDate;
    private String deviceType;
    private String orgName;
    private String version;
    private String orgId;
    private String deviceId;
    private String reconName;
    private String status;
    private String statusName;
    private String processInstanceId;

    public String getVersion() {
        return version;
    }

    public String getId() {
        return id;
    }

    public String getReconName() {
        return reconName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getDeviceId(){
        return deviceId;
    }

    public String getReconType() {
        return reconType;
    }

    public String getReconDate() {
        return reconDate;
    }

    public String getReconContent() {
        return reconContent;
    }

    public String getStatus() {
        return status;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getReconTypeName() {
        return reconTypeName;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
