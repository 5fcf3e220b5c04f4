/*
 * Holds the data for registering a patrol result: text fields, a list of result image paths and a
 * list of defect audit items, exposed through getters and setters with no validation.
 */
package com.soldalio.model.patrol;

import java.util.List;

public class PatrolResultRegisterRequest {

    /**
     * deviceTypes, defectIds and location start null, unlike the four string fields below that
     * start as empty strings.
     */
    private String deviceTypes;
    private String defectIds;
    private String location;
    /**
     * Defaulting to an empty string means these four fields read as "" rather than null when never
     * set, though a setter call with null still stores null.
     */
    private String version = "";
    private String patrolResult="";
    private String patrolRecord="";
    private String patrolPlanId="";
    /**
     * Both lists start null and the getters return the stored references, so changes made through
     * a returned list show up in this request.
     */
    private List<String> resultImgList;
    private List<DefectAuditRequestItem> defectAuditRequest;

    public String getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(String deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    public String getDefectIds() {
        return defectIds;
    }

    public void setDefectIds(String defectIds) {
        this.defectIds = defectIds;
    }

    public List<DefectAuditRequestItem> getDefectAuditRequest() {
        return defectAuditRequest;
    }

    public void setDefectAuditRequest(List<DefectAuditRequestItem> defectAuditRequest) {
        this.defectAuditRequest = defectAuditRequest;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPatrolResult() {
        return patrolResult;
    }

    public void setPatrolResult(String patrolResult) {
        this.patrolResult = patrolResult;
    }

    public String getPatrolRecord() {
        return patrolRecord;
    }

    public void setPatrolRecord(String patrolRecord) {
        this.patrolRecord = patrolRecord;
    }

    public String getPatrolPlanId() {
        return patrolPlanId;
    }

    public void setPatrolPlanId(String patrolPlanId) {
        this.patrolPlanId = patrolPlanId;
    }

    public List<String> getResultImgList() {
        return resultImgList;
    }

    public void setResultImgList(List<String> resultImgList) {
        this.resultImgList = resultImgList;
    }
}
