/*
 * Query object for paged list requests, built in one of three shapes. A defect search uses device
 * name, nature, type, status and a find-date range. A plan search uses a plan date range, a patrol
 * type and organisation ids. A work search uses a time range, organisation ids and a work name.
 * Each constructor creates a new RequestPage and sets its current index and size from the last two
 * arguments, leaving the other shapes' fields null. status, userFlag and notCompleteFlag start as
 * empty strings and change only through their setters.
 */
package com.soldalio.model.patrol;

import com.soldalio.model.common.RequestPage;

import java.util.List;

public class PatrolListRequest {

    /**
     * page and the four fields below without a modifier are package-private, so classes in the
     * same package can read or change them without the accessors.
     */
    RequestPage page;
    private String deviceName;
    private String defectNature;
    private String defectType;
    private String defectStatus;
    private String findStartDate;
    private String findEndDate;

    String patrolPlanStartDate;
    String patrolPlanEndDate;

    String patrolType;
    List<String> orgIds;

    private String status = "";
    private String userFlag = "";
    private String notCompleteFlag = "";
    private String startTime;
    private String endTime;
    private String workName;

    /**
     * Defect-search form: only the defect filters and the find-date range are set, while orgIds,
     * patrolType, workName and both time pairs stay null.
     */
    public PatrolListRequest(String deviceName, String defectNature, String defectType, String defectStatus, String findStartDate,
                             String findEndDate, int pageIndex, int pageSize) {
        // page must exist before setCurrent and setSize run. Index and size pass straight through
        // with no check here: pageIndex 1 and pageSize 20 give current 1 and size 20.
        page = new RequestPage();

        this.deviceName = deviceName;
        this.defectNature = defectNature;
        this.defectType = defectType;
        this.defectStatus = defectStatus;
        this.findStartDate = findStartDate;
        this.findEndDate = findEndDate;
        this.page.setCurrent(pageIndex);
        this.page.setSize(pageSize);
    }

    /**
     * Plan-search form. It differs from the work-search form only by where the List sits: (String,
     * String, String, List, int, int) selects this one.
     */
    public PatrolListRequest(String patrolPlanStartDate, String patrolPlanEndDate, String patrolType, List<String> orgIds,
                             int pageIndex, int pageSize) {
        page = new RequestPage();

        this.patrolPlanStartDate = patrolPlanStartDate;
        this.patrolPlanEndDate = patrolPlanEndDate;
        // The plan dates are also copied into startTime and endTime, so both pairs read the same
        // range after construction. The setters then change only one pair; setStartTime, for
        // example, leaves patrolPlanStartDate as it was.
        startTime = patrolPlanStartDate;
        endTime = patrolPlanEndDate;
        this.patrolType = patrolType;
        // Only the caller's list reference is stored, so later changes to that list show in this
        // request.
        this.orgIds = orgIds;

        this.page.setCurrent(pageIndex);
        this.page.setSize(pageSize);
    }

    /**
     * Work-search form, selected by the (String, String, List, String, int, int) order. It sets
     * startTime and endTime but leaves patrolPlanStartDate, patrolPlanEndDate and patrolType null.
     */
    public PatrolListRequest(String startTime, String endTime, List<String> orgIds, String workName,
                             int pageIndex, int pageSize) {
        page = new RequestPage();

        this.startTime = startTime;
        this.endTime = endTime;
        this.workName = workName;

        this.orgIds = orgIds;


        this.page.setCurrent(pageIndex);
        this.page.setSize(pageSize);
    }

    public String getPatrolPlanEndDate() {
        return patrolPlanEndDate;
    }

    public void setPatrolPlanEndDate(String patrolPlanEndDate) {
        this.patrolPlanEndDate = patrolPlanEndDate;
    }

    public String getPatrolPlanStartDate() {
        return patrolPlanStartDate;
    }

    public void setPatrolPlanStartDate(String patrolPlanStartDate) {
        this.patrolPlanStartDate = patrolPlanStartDate;
    }

    public String getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(String patrolType) {
        this.patrolType = patrolType;
    }

    public List<String> getOrgIds() {
        return orgIds;
    }

    public void setOrgIds(List<String> orgIds) {
        this.orgIds = orgIds;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        this.userFlag = userFlag;
    }

    public String getNotCompleteFlag() {
        return notCompleteFlag;
    }

    public void setNotCompleteFlag(String notCompleteFlag) {
        this.notCompleteFlag = notCompleteFlag;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDefectNature() {
        return defectNature;
    }

    public void setDefectNature(String defectNature) {
        this.defectNature = defectNature;
    }

    public String getDefectType() {
        return defectType;
    }

    public void setDefectType(String defectType) {
        this.defectType = defectType;
    }

    public String getDefectStatus() {
        return defectStatus;
    }

    public void setDefectStatus(String defectStatus) {
        this.defectStatus = defectStatus;
    }

    public String getFindStartDate() {
        return findStartDate;
    }

    public void setFindStartDate(String findStartDate) {
        this.findStartDate = findStartDate;
    }

    public String getFindEndDate() {
        return findEndDate;
    }

    public void setFindEndDate(String findEndDate) {
        this.findEndDate = findEndDate;
    }

    public RequestPage getPage() {
        return page;
    }

    /**
     * Replaces the RequestPage created by the constructor; passing null leaves the request with no
     * page.
     */
    public void setPage(RequestPage page) {
        this.page = page;
    }
}
