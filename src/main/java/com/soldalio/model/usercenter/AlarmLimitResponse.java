/*
 * Models a paged alarm list response: the generic BaseResponse is typed with the nested Data
 * class, which carries paging counters and a list of records, each record being the nested
 * AlarmInfo. Within this file AlarmInfo resolves to AlarmLimitResponse.AlarmInfo, not to the
 * top-level AlarmInfo or to AlarmLimit.AlarmInfo, and the three share only some field names. Every
 * field is a String or a list, and every accessor just stores or returns the reference, so any
 * parsing of counts, dates or flags is left to the code that reads these objects.
 */
package com.soldalio.model.usercenter;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * Only the type argument is set here; the class adds no members of its own beyond its two nested
 * types.
 */
public class AlarmLimitResponse extends BaseResponse<AlarmLimitResponse.Data> {


    /**
     * Page envelope for the records.
     */
    public static class Data {

        /**
         * Paging counters are kept as strings, so callers must convert them before doing
         * arithmetic; a missing counter stays null rather than zero.
         */
        private String total;
        private String size;
        private String current;
        /**
         * Records of the nested AlarmInfo below; null when never set, and the getter hands out the
         * same list instance that was set.
         */
        private List<AlarmInfo> records;

        public List<AlarmInfo> getRecords() {
            return records;
        }

        public void setRecords(List<AlarmInfo> records) {
            this.records = records;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }
    }

    /**
     * One alarm row holding both raw values and display strings; unlike AlarmInfo and AlarmLimit,
     * it is not Serializable.
     */
    public static class AlarmInfo {

        private String id;
        private String orgName;
        /**
         * Unit is held separately from the value strings and is not appended to them here.
         */
        private String unit;
        //报警名称
        private String dataName;
        //报警内容
        private String alarmPosition;
        //报警阈值
        private String alarmValue;
        //实际值
        private String actualValue;
        /**
         * Separate text forms of alarmValue and actualValue; the two pairs are stored
         * independently, and nothing here derives one from the other.
         */
        private String alarmValueString;
        private String actualValueString;
        /**
         * The two date fields, alarmDate and alarmDateStr, are held independently, as are confirm
         * and isConfirm, so which one a caller reads decides what it shows.
         */
        private String alarmDate;
        private String isConfirm;
        private String isConfirmName;
        /**
         * Type, status and signal type each come as a raw value plus a separate name or text
         * field; none of them is validated or mapped here.
         */
        private String alarmType;
        private String alarmStatus;
        private String alarmStatusName;
        private String alarmRecoveryTimeStr;
        private String alarmDurationStr;
        private String alarmLevelName;
        /**
         * Reason text and the one-click flag are independent strings; nothing here requires a
         * reason when a confirm flag is set.
         */
        private String confirmNeedReason;
        /**
         * Kept as a string like the other flags, so callers compare text rather than a boolean.
         */
        private String oneClickConfirm;
        private String signalName;
        private String signalStatusStr;
        private String displacementCauseStr;
        private String signalTypeName;
        private String signalType;
        private String alarmDateStr;
        private String confirm;
        private String deviceName;

        /**
         * The only identifier in the record; nothing here enforces uniqueness across a page.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getAlarmPosition() {
            return alarmPosition;
        }

        public void setAlarmPosition(String alarmPosition) {
            this.alarmPosition = alarmPosition;
        }

        public String getAlarmValue() {
            return alarmValue;
        }

        public void setAlarmValue(String alarmValue) {
            this.alarmValue = alarmValue;
        }

        public String getActualValue() {
            return actualValue;
        }

        public void setActualValue(String actualValue) {
            this.actualValue = actualValue;
        }

        public String getAlarmValueString() {
            return alarmValueString;
        }

        public void setAlarmValueString(String alarmValueString) {
            this.alarmValueString = alarmValueString;
        }

        public String getActualValueString() {
            return actualValueString;
        }

        public void setActualValueString(String actualValueString) {
            this.actualValueString = actualValueString;
        }

        public String getAlarmDate() {
            return alarmDate;
        }

        public void setAlarmDate(String alarmDate) {
            this.alarmDate = alarmDate;
        }

        public String getIsConfirm() {
            return isConfirm;
        }

        public void setIsConfirm(String isConfirm) {
            this.isConfirm = isConfirm;
        }

        public String getIsConfirmName() {
            return isConfirmName;
        }

        public void setIsConfirmName(String isConfirmName) {
            this.isConfirmName = isConfirmName;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public String getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(String alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public String getAlarmStatusName() {
            return alarmStatusName;
        }

        public void setAlarmStatusName(String alarmStatusName) {
            this.alarmStatusName = alarmStatusName;
        }

        public String getAlarmRecoveryTimeStr() {
            return alarmRecoveryTimeStr;
        }

        public void setAlarmRecoveryTimeStr(String alarmRecoveryTimeStr) {
            this.alarmRecoveryTimeStr = alarmRecoveryTimeStr;
        }

        public String getAlarmDurationStr() {
            return alarmDurationStr;
        }

        public void setAlarmDurationStr(String alarmDurationStr) {
            this.alarmDurationStr = alarmDurationStr;
        }

        public String getAlarmLevelName() {
            return alarmLevelName;
        }

        public void setAlarmLevelName(String alarmLevelName) {
            this.alarmLevelName = alarmLevelName;
        }

        public String getConfirmNeedReason() {
            return confirmNeedReason;
        }

        public void setConfirmNeedReason(String confirmNeedReason) {
            this.confirmNeedReason = confirmNeedReason;
        }

        public String getOneClickConfirm() {
            return oneClickConfirm;
        }

        public void setOneClickConfirm(String oneClickConfirm) {
            this.oneClickConfirm = oneClickConfirm;
        }

        public String getSignalName() {
            return signalName;
        }

        public void setSignalName(String signalName) {
            this.signalName = signalName;
        }

        public String getSignalStatusStr() {
            return signalStatusStr;
        }

        public void setSignalStatusStr(String signalStatusStr) {
            this.signalStatusStr = signalStatusStr;
        }

        public String getDisplacementCauseStr() {
            return displacementCauseStr;
        }

        public void setDisplacementCauseStr(String displacementCauseStr) {
            this.displacementCauseStr = displacementCauseStr;
        }

        public String getSignalTypeName() {
            return signalTypeName;
        }

        public void setSignalTypeName(String signalTypeName) {
            this.signalTypeName = signalTypeName;
        }

        public String getSignalType() {
            return signalType;
        }

        public void setSignalType(String signalType) {
            this.signalType = signalType;
        }

        public String getAlarmDateStr() {
            return alarmDateStr;
        }

        public void setAlarmDateStr(String alarmDateStr) {
            this.alarmDateStr = alarmDateStr;
        }

        public String getConfirm() {
            return confirm;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }
    }
}
