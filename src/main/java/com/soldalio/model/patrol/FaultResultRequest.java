/*
 * Carries a fault result as a mutable bean with the same result fields as
 * FaultDetailData.DeviceFaultResult, plus deviceTypes, defectIds and version. No code here
 * converts to or from that nested type, so values move between them only through field-by-field
 * getter and setter calls. Only version starts as ""; every other field, resultImgList included,
 * starts as null.
 */
package com.soldalio.model.patrol;

import java.util.List;

public class FaultResultRequest {
    /**
     * deviceTypes and defectIds are each a single String; this class does no splitting or joining,
     * so whatever format the caller stores is passed on unchanged.
     */
    private String deviceTypes;
    private String defectIds;
    private String location;
    private String version = "";
    private List<String> resultImgList;
    private String faultId;
    private String handleStatus;
    private String maintenanceTime;
    private String processingRecords;
    private String id;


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

    public List<String> getResultImgList() {
        return resultImgList;
    }

    /**
     * Keeps the caller's list reference, so changes made to that list later are visible through
     * the getter.
     */
    public void setResultImgList(List<String> resultImgList) {
        this.resultImgList = resultImgList;
    }

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
