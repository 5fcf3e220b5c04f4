/*
 * Read-only IPlan record for one maintenance task: device and organisation ids and names, a name,
 * type code and label, date, content, a status code and label, and version and process-instance
 * identifiers. No constructor or setter assigns any field, so each getter returns null unless the
 * fields were filled from outside the class.
 */
package com.soldalio.model.patrol;

import com.soldalio.model.interfaces.IPlan;

public class MaintenancePlan implements IPlan {

    private String version;
    /**
     * status holds the code and statusName the label; the two are stored independently.
     */
    private String status;
    private String deviceId;
    private String orgId;
    /**
     * reconDate is kept as an unparsed string and returned unchanged.
     */
    private String reconDate;
    private String deviceType;
    private String reconType;
    private String id;
    private String statusName;
    private String orgName;
    private String reconTypeName;
    private String reconName;
    private String processInstanceId;
    private String deviceName;
    private String reconContent;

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

    public String getDeviceId() {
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
