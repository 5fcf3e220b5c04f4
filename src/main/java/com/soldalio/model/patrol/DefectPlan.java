/*
 * Read-only IPlan record for one defect. It holds device, organisation, plan and process-instance
 * identifiers, finder details, a find date, the content and two levels. Several attributes come as
 * a code and a display name held in separate fields: status, type, find source, part and nature.
 * No constructor or setter assigns any field, so each getter returns null unless the private
 * fields were filled from outside the class.
 */
package com.soldalio.model.patrol;

import com.soldalio.model.interfaces.IPlan;

public class DefectPlan implements IPlan {

    /**
     * defectStatus holds the code and defectStatusName the matching label; neither getter derives
     * one from the other, so the two can disagree if filled inconsistently.
     */
    private String defectStatus;
    private String defectStatusName;
    private String version;
    private String deviceId;
    private String deviceName;
    private String orgId;
    private String defectName;
    private String deviceType;
    private String id;
    private String orgName;
    private String planId;
    /**
     * firstLevel and secondLevel are independent strings; no relation between them is checked
     * here.
     */
    private String firstLevel;
    /**
     * processInstanceId, id and planId are three separate identifiers, each returned by its own
     * getter.
     */
    private String processInstanceId;
    private String defectType;
    private String defectTypeName;
    private String startUser;
    private String secondLevel;
    private String findSource;
    private String findSourceName;
    private String findPerson;
    private String findPersonOrgName;
    private String findPersonOrgId;
    /**
     * findDate is a plain string; this class applies no date parsing or format.
     */
    private String findDate;
    private String defectPart;
    private String defectPartName;
    private String defectNature;
    private String defectNatureName;
    private String defectContent;

    public String getVersion() {
        return version;
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPlanId() {
        return planId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getFindSource() {
        return findSource;
    }

    public String getFindSourceName() {
        return findSourceName;
    }

    public String getFindPerson() {
        return findPerson;
    }

    public String getDefectName() {
        return defectName;
    }

    public String getDefectType() {
        return defectType;
    }

    public String getDefectTypeName() {
        return defectTypeName;
    }

    public String getFindDate() {
        return findDate;
    }

    public String getFindPersonOrgId() {
        return findPersonOrgId;
    }

    public String getFindPersonOrgName() {
        return findPersonOrgName;
    }

    public String getDefectPart() {
        return defectPart;
    }

    public String getDefectPartName() {
        return defectPartName;
    }

    public String getDefectNature() {
        return defectNature;
    }

    public String getDefectNatureName() {
        return defectNatureName;
    }

    public String getDefectContent() {
        return defectContent;
    }

    public String getDefectStatus() {
        return defectStatus;
    }

    public String getDefectStatusName() {
        return defectStatusName;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public String getStartUser() {
        return startUser;
    }
}
