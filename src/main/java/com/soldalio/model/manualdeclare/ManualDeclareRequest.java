/*
 * Request body built in one step. The constructor copies the fields that identify the record from
 * a ManualDeclareItem and adds the user's three entries. There are no setters or getters, so every
 * field stays as it was set at construction.
 */
package com.soldalio.model.manualdeclare;

/**
 * Body of a manual declaration submit: the record being filled (which device or energy unit, data
 * item and date) and the value, unit-update state and remark entered for it.
 */
public class ManualDeclareRequest {
    private String id;
    private String deviceId;
    private String orgId;
    private String bodyId;
    private String dataItemId;
    private String dataItemCode;
    private String dicDateType;
    private String readd;
    private String startTime;
    private String endTime;
    private String value;
    private String updateUnitState;
    private String dataRemark;

    /**
     * item must not be null, since each field is read from it without a check; value,
     * updateUnitState and dataRemark are stored as given, null included.
     */
    public ManualDeclareRequest(ManualDeclareItem item, String value, String updateUnitState, String dataRemark) {
        this.id = item.getId();
        this.deviceId = item.getDeviceId();
        this.orgId = item.getOrgId();
        this.bodyId = item.getBodyId();
        this.dataItemId = item.getDataItemId();
        this.dataItemCode = item.getDataItemCode();
        this.dicDateType = item.getDicDateType();
        this.readd = item.getReadd();
        this.startTime = item.getStartTime();
        this.endTime = item.getEndTime();
        this.value = value;
        this.updateUnitState = updateUnitState;
        this.dataRemark = dataRemark;
    }
}
