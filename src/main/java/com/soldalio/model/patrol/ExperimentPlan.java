/*
 * Read-only IPlan record for one experiment: device and organisation ids and names, experiment
 * name, type code and label, date, content, a text id and name, a task status code and label, and
 * version and process-instance identifiers. No constructor or setter assigns any field, so each
 * getter returns null unless the fields were filled from outside the class.
 */
package com.soldalio.model.patrol;

import com.soldalio.model.interfaces.IPlan;

public class ExperimentPlan implements IPlan {

    private String version;
    private String taskStatus;
    private String taskStatusName;
    private String deviceId;
    private String deviceName;
    private String orgId;
    private String deviceType;
    private String expContent;
    private String expTypeName;
    private String id;
    /**
     * expDate is kept as an unparsed string and returned unchanged.
     */
    private String expDate;
    private String orgName;
    /**
     * expTextId and textName are separate fields; the name is not looked up from the id here.
     */
    private String expTextId;
    private String textName;
    private String expName;
    private String processInstanceId;
    private String expType;

    public String getVersion() {
        return version;
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getExpName() {
        return expName;
    }

    public String getExpType() {
        return expType;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getExpTextId() {
        return expTextId;
    }

    public String getExpContent() {
        return expContent;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskStatusName() {
        return taskStatusName;
    }

    public String getExpTypeName() {
        return expTypeName;
    }

    public String getTextName() {
        return textName;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
