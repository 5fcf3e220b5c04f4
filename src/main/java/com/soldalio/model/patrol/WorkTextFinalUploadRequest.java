/*
 * Holds a final work upload: work text fields, per-item results as nested ItemResult objects,
 * image paths and defect audit items. It can be built empty and filled with setters, or built with
 * the item results, id, work result and image paths at once; in both cases it does no checking or
 * copying.
 */
package com.soldalio.model.patrol;

import java.util.List;

public class WorkTextFinalUploadRequest {

    /**
     * No field here has a default, so every one is null until a constructor or setter assigns it.
     */
    private String deviceTypes;
    private String defectIds;
    private String location;
    private String version;
    private String workRecord;
    private String id;
    private String workResult;
    private List<ItemResult> itemResultList;
    private List<String> imgPath;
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

    /**
     * Sets only the four given fields; deviceTypes, defectIds, location, version, workRecord and
     * defectAuditRequest stay null, and the lists are stored as passed, so later changes to them
     * by the caller are seen here.
     */
    public WorkTextFinalUploadRequest(List<ItemResult> itemResultList, String id, String workResult,
        List<String> imgPath) {
        this.itemResultList = itemResultList;
        this.id = id;
        this.workResult = workResult;
        this.imgPath = imgPath;
    }

    /**
     * Creates an instance with all fields null, for filling through the setters.
     */
    public WorkTextFinalUploadRequest() {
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

    public String getWorkRecord() {
        return workRecord;
    }

    public void setWorkRecord(String workRecord) {
        this.workRecord = workRecord;
    }

    public List<ItemResult> getItemResultList() {
        return itemResultList;
    }

    public void setItemResultList(List<ItemResult> itemResultList) {
        this.itemResultList = itemResultList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkResult() {
        return workResult;
    }

    public void setWorkResult(String workResult) {
        this.workResult = workResult;
    }

    public List<String> getImgPath() {
        return imgPath;
    }

    public void setImgPath(List<String> imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * One item's result, tied to its plan and item ids; all three values are strings.
     */
    public static class ItemResult {

        /**
         * These fields start as empty strings, but the three-argument constructor overwrites all
         * of them, storing null if null is passed.
         */
        private String itemResult = "";
        private String expPlanId = "";
        private String expItemId = "";

        public ItemResult(String itemResult, String expPlanId, String expItemId) {
            this.itemResult = itemResult;
            this.expPlanId = expPlanId;
            this.expItemId = expItemId;
        }

        /**
         * Leaves all three fields as empty strings.
         */
        public ItemResult() {
        }

        public String getItemResult() {
            return itemResult;
        }

        public void setItemResult(String itemResult) {
            this.itemResult = itemResult;
        }

        public String getExpPlanId() {
            return expPlanId;
        }

        public void setExpPlanId(String expPlanId) {
            this.expPlanId = expPlanId;
        }

        public String getExpItemId() {
            return expItemId;
        }

        public void setExpItemId(String expItemId) {
            this.expItemId = expItemId;
        }
    }
}
