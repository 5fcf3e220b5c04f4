/*
 * Serializable record for one manual declaration row. It carries organisation, running body,
 * device and data item identifiers and names, the declared value and a remark, a date-type code
 * with its label, a start and end time, the reporter, a last-modified string and an int fill type.
 * Most accessors store and return values as given. Two setters store "-" in place of a null or
 * empty argument. Two alias pairs, getYesOrNo/setYesOrNo and getTime/setTime, read and write the
 * same fields as the updateUnitStateStr and lastModifiedDateStr accessors.
 */
package com.soldalio.model.manualdeclare;

import android.text.TextUtils;

import java.io.Serializable;

public class ManualDeclareItem implements Serializable {
    private String orgId;
    private String orgName;
    private String id;
    private String bodyId;
    private String runBodyName;
    /**
     * updateUnitState and updateUnitStateStr are separate fields: only the first gets the "-"
     * substitution, and setYesOrNo writes the second.
     */
    private String updateUnitState;
    private String updateUnitStateStr;
    private String unitName;
    private String deviceId;
    private String deviceName;
    private String dataItemCode;
    private String dataItemName;
    private String dataItemId;
    private String readd;
    private String lastModifiedDateStr;
    private String reportUser;
    private String cid;
    private String endTime;
    private String dicDateType;
    private String dicDateTypeStr;
    private String value;
    private String dataRemark;
    private String startTime;
    /**
     * A primitive int, so an item whose fill type is never set reports 0 rather than null.
     */
    private int energyManualFillType;


    public String getDataRemark() {
        return dataRemark;
    }

    public void setDataRemark(String dataRemark) {
        this.dataRemark = dataRemark;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getDataItemCode() {
        return dataItemCode;
    }

    public void setDataItemCode(String dataItemCode) {
        this.dataItemCode = dataItemCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDataItemName() {
        return dataItemName;
    }

    public void setDataItemName(String dataItemName) {
        this.dataItemName = dataItemName;
    }

    public String getDataItemId() {
        return dataItemId;
    }

    public void setDataItemId(String dataItemId) {
        this.dataItemId = dataItemId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Alias getter for updateUnitStateStr; it returns the same value as getUpdateUnitStateStr, not
     * updateUnitState.
     */
    public String getYesOrNo() {
        return updateUnitStateStr;
    }

    /**
     * Writes updateUnitStateStr as given, with no "-" substitution; the value set here is also
     * what getUpdateUnitStateStr returns.
     */
    public void setYesOrNo(String updateUnitStateStr) {
        this.updateUnitStateStr = updateUnitStateStr;
    }

    /**
     * Alias getter for lastModifiedDateStr; it returns the same value as getLastModifiedDateStr.
     */
    public String getTime() {
        return lastModifiedDateStr;
    }

    /**
     * Stores the argument unchanged: setTime("") leaves the field empty, whereas
     * setLastModifiedDateStr("") stores "-". Whichever of the two setters runs last decides the
     * value.
     */
    public void setTime(String lastModifiedDateStr) {
        this.lastModifiedDateStr = lastModifiedDateStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getReadd() {
        return readd;
    }

    public void setReadd(String readd) {
        this.readd = readd;
    }

    public String getReportUser() {
        return reportUser;
    }

    public void setReportUser(String reportUser) {
        this.reportUser = reportUser;
    }

    public String getUpdateUnitState() {
        return updateUnitState;
    }

    public void setUpdateUnitState(String updateUnitState) {
        // TextUtils.isEmpty is true for null and for "", so setUpdateUnitState(null) and
        // setUpdateUnitState("") both store "-". A single space has length 1 and is kept.
        this.updateUnitState = TextUtils.isEmpty(updateUnitState) ? "-" : updateUnitState;
    }

    public String getUpdateUnitStateStr() {
        return updateUnitStateStr;
    }

    public void setUpdateUnitStateStr(String updateUnitStateStr) {
        this.updateUnitStateStr = updateUnitStateStr;
    }

    public String getDicDateType() {
        return dicDateType;
    }

    public void setDicDateType(String dicDateType) {
        this.dicDateType = dicDateType;
    }

    public String getLastModifiedDateStr() {
        return lastModifiedDateStr;
    }

    public void setLastModifiedDateStr(String lastModifiedDateStr) {
        // Same rule as setUpdateUnitState: null or empty becomes "-", and any other string,
        // including one of only spaces, is stored unchanged.
        this.lastModifiedDateStr = TextUtils.isEmpty(lastModifiedDateStr) ? "-" : lastModifiedDateStr;
    }

    public String getDicDateTypeStr() {
        return dicDateTypeStr;
    }

    public void setDicDateTypeStr(String dicDateTypeStr) {
        this.dicDateTypeStr = dicDateTypeStr;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getBodyId() {
        return bodyId;
    }

    public void setBodyId(String bodyId) {
        this.bodyId = bodyId;
    }

    public String getRunBodyName() {
        return runBodyName;
    }

    public void setRunBodyName(String runBodyName) {
        this.runBodyName = runBodyName;
    }

    public int getEnergyManualFillType() {
        return energyManualFillType;
    }

    public void setEnergyManualFillType(int energyManualFillType) {
        this.energyManualFillType = energyManualFillType;
    }
}
