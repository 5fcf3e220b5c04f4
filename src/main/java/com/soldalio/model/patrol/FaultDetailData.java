/*
 * Holds one fault record as a plain mutable bean: identifiers, device and organisation fields,
 * coded values next to display-name fields, free-text descriptions, a DefectInfo list, a
 * BaseDevicePart list and one nested DeviceFaultResult. Every accessor reads or writes its field
 * directly, with no validation, conversion or update of any other field, so the object holds
 * exactly what its setters last stored. Sixteen String fields start as "" while the other seven
 * fields start as null, so callers must null-check those seven until they are set.
 */
package com.soldalio.model.patrol;

import java.util.List;

public class FaultDetailData {
    /**
     * The fields with a "" initializer return "" rather than null on a fresh object, but their
     * setters accept null and then the getter returns null.
     */
    private String id = "";
    private String deviceId = "";
    private String deviceName = "";
    private String diagnosisMethod = "";
    private String faultTime = "";
    private String faultDuration = "";
    private String handleStatus = "";
    /**
     * Each coded field and its name field are stored separately, so a setter changes one of the
     * pair and leaves the other as it was; callers must set both to keep them consistent.
     */
    private String handleStatusName = "";
    private String faultTemplateId = "";
    private String diagnosisMethodName = "";
    private String faultTypeName = "";
    private String faultSeverity = "";
    private String faultSeverityName = "";
    private String version = "";
    private String orgPid = "";
    private String orgName = "";
    /**
     * Unlike faultTypeName, faultType has no initializer, so a fresh object returns null from
     * getFaultType but "" from getFaultTypeName.
     */
    private String faultType;
    private String faultCause;
    private String faultDescription;
    private String faultSolution;
    /**
     * Stored as the reference the setter received, so later changes made through the caller's list
     * show up here too.
     */
    private List<DefectInfo> patrolDefectList;

    /**
     * Null until setDeviceFaultResult is called.
     */
    private DeviceFaultResult deviceFaultResult;

    /**
     * Result part of a fault. Its fields are package-private, so code in com.soldalio.model.patrol can
     * bypass the setters. The String fields start as "" and resultImgList starts as null.
     */
    public static class DeviceFaultResult {
        String id = "";
        String faultId = "";
        String location = "";
        /**
         * Independent of the outer handleStatus; setting one does not change the other.
         */
        String handleStatus = "";
        String maintenanceTime = "";
        String processingRecords = "";
        /**
         * Null until set, and the setter keeps the caller's list rather than copying it.
         */
        List<String> resultImgList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFaultId() {
            return faultId;
        }

        public void setFaultId(String faultId) {
            this.faultId = faultId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(String handleStatus) {
            this.handleStatus = handleStatus;
        }

        public String getMaintenanceTime() {
            return maintenanceTime;
        }

        public void setMaintenanceTime(String maintenanceTime) {
            this.maintenanceTime = maintenanceTime;
        }

        public String getProcessingRecords() {
            return processingRecords;
        }

        public void setProcessingRecords(String processingRecords) {
            this.processingRecords = processingRecords;
        }

        public List<String> getResultImgList() {
            return resultImgList;
        }

        public void setResultImgList(List<String> resultImgList) {
            this.resultImgList = resultImgList;
        }
    }
    /**
     * Declared after the nested class but still an instance field of the outer class; it starts as
     * null.
     */
    private List<BaseDevicePart> resultPart;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDiagnosisMethod() {
        return diagnosisMethod;
    }

    public void setDiagnosisMethod(String diagnosisMethod) {
        this.diagnosisMethod = diagnosisMethod;
    }

    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public String getFaultDuration() {
        return faultDuration;
    }

    public void setFaultDuration(String faultDuration) {
        this.faultDuration = faultDuration;
    }

    /**
     * Can return null even when getFaultTypeName returns "", because only faultTypeName has a
     * default.
     */
    public String getFaultType() {
        return faultType;
    }

    public void setFaultType(String faultType) {
        this.faultType = faultType;
    }

    public String getFaultSeverity() {
        return faultSeverity;
    }

    public void setFaultSeverity(String faultSeverity) {
        this.faultSeverity = faultSeverity;
    }

    public String getHandleStatus() {
        return handleStatus;
    }

    public void setHandleStatus(String handleStatus) {
        this.handleStatus = handleStatus;
    }

    public String getFaultTemplateId() {
        return faultTemplateId;
    }

    public void setFaultTemplateId(String faultTemplateId) {
        this.faultTemplateId = faultTemplateId;
    }

    public String getDiagnosisMethodName() {
        return diagnosisMethodName;
    }

    public void setDiagnosisMethodName(String diagnosisMethodName) {
        this.diagnosisMethodName = diagnosisMethodName;
    }

    public String getFaultTypeName() {
        return faultTypeName;
    }

    public void setFaultTypeName(String faultTypeName) {
        this.faultTypeName = faultTypeName;
    }

    public String getFaultSeverityName() {
        return faultSeverityName;
    }

    public void setFaultSeverityName(String faultSeverityName) {
        this.faultSeverityName = faultSeverityName;
    }

    public String getHandleStatusName() {
        return handleStatusName;
    }

    public void setHandleStatusName(String handleStatusName) {
        this.handleStatusName = handleStatusName;
    }

    public String getFaultCause() {
        return faultCause;
    }

    public void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public String getFaultSolution() {
        return faultSolution;
    }

    public void setFaultSolution(String faultSolution) {
        this.faultSolution = faultSolution;
    }

    public List<BaseDevicePart> getResultPart() {
        return resultPart;
    }

    /**
     * Keeps the caller's list reference without copying or checking its contents.
     */
    public void setResultPart(List<BaseDevicePart> resultPart) {
        this.resultPart = resultPart;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOrgPid() {
        return orgPid;
    }

    public void setOrgPid(String orgPid) {
        this.orgPid = orgPid;
    }

    public List<DefectInfo> getPatrolDefectList() {
        return patrolDefectList;
    }

    public void setPatrolDefectList(List<DefectInfo> patrolDefectList) {
        this.patrolDefectList = patrolDefectList;
    }

    public DeviceFaultResult getDeviceFaultResult() {
        return deviceFaultResult;
    }

    /**
     * Replaces the whole nested result; its faultId is not checked against or set from this
     * object's id.
     */
    public void setDeviceFaultResult(DeviceFaultResult deviceFaultResult) {
        this.deviceFaultResult = deviceFaultResult;
    }
}
