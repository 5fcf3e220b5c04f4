/*
 * Request body that code can write but not read. Every field has a setter and none has a getter,
 * so a caller fills it field by field, and this class never reads it back. Each coded field (part,
 * nature, type) has a matching name field, and each is set on its own. Nothing keeps the pairs in
 * step, and any field left unset stays null.
 */
package com.soldalio.model.patrol;

/**
 * A defect registered on a device during a patrol.
 */
public class DeviceDefectRequest {
    private String planId;
    private String orgId;
    private String orgName;
    private String deviceId;
    private String deviceName;
    /**
     * No default is given, so findSource stays null if the caller never sets it.
     */
    private String findSource;
    private String defectPart;
    private String defectPartName;
    private String defectNature;
    private String defectNatureName;
    private String defectType;
    private String defectTypeName;
    private String defectContent;

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFindSource(String findSource) {
        this.findSource = findSource;
    }

    /**
     * defectPart and defectPartName are set separately; set both from the same part so the two
     * agree.
     */
    public void setDefectPart(String defectPart) {
        this.defectPart = defectPart;
    }

    public void setDefectPartName(String defectPartName) {
        this.defectPartName = defectPartName;
    }

    /**
     * Same rule as the part pair: set nature code and name together from one choice.
     */
    public void setDefectNature(String defectNature) {
        this.defectNature = defectNature;
    }

    public void setDefectNatureName(String defectNatureName) {
        this.defectNatureName = defectNatureName;
    }

    /**
     * Same rule for the type pair: set both from the same choice.
     */
    public void setDefectType(String defectType) {
        this.defectType = defectType;
    }

    public void setDefectTypeName(String defectTypeName) {
        this.defectTypeName = defectTypeName;
    }

    public void setDefectContent(String defectContent) {
        this.defectContent = defectContent;
    }
}
