/*
 * Models the alarm center answer, whose Data is filled in one of two layouts depending on the
 * query. One layout has records and unConfirmTotal at the top level; the other has a nested Result
 * with its own records, plus isConfirmStatus. Readers pick the layout that matches the query they
 * sent and treat the other fields as absent. Both layouts share AlarmInfo, whose confirmation
 * fields can be set locally after an alarm is confirmed.
 */
package com.soldalio.model.usercenter;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * A page of alarms of the alarm center. The energy-unit alarm query fills records and
 * unConfirmTotal; the device alarm query fills result (holding the records) and isConfirmStatus,
 * the count of alarms not yet confirmed.
 */
public class AlarmCenterResponse extends BaseResponse<AlarmCenterResponse.Data> {

    public static class Data {
        private List<AlarmInfo> records;
        /**
         * int fields default to 0 when absent, so an unfilled count reads as zero, not null.
         */
        private int unConfirmTotal;
        /**
         * Null for the energy-unit query, so check it before calling getRecords on it.
         */
        private Result result;
        private int isConfirmStatus;

        public List<AlarmInfo> getRecords() {
            return records;
        }

        public int getUnConfirmTotal() {
            return unConfirmTotal;
        }

        public Result getResult() {
            return result;
        }

        public int getIsConfirmStatus() {
            return isConfirmStatus;
        }
    }

    /**
     * The page of device alarms inside Data.
     */
    public static class Result {
        private List<AlarmInfo> records;

        public List<AlarmInfo> getRecords() {
            return records;
        }
    }

    /**
     * One alarm. confirmStatus and isConfirm are "1" once confirmed.
     */
    public static class AlarmInfo {
        private String id;
        private String version;
        private String energyUnitName;
        private String dataName;
        private String dataUnitName;
        private String alarmValue;
        private String actualValue;
        private String timeTypeName;
        private String cycleStart;
        private String cycleEnd;
        /**
         * Times and values are strings, kept as received and never parsed here.
         */
        private String triggerTime;
        private String confirmStatus;
        /**
         * isConfirm has only a setter here, so nothing in this class reads it back.
         */
        private String isConfirm;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getEnergyUnitName() {
            return energyUnitName;
        }

        public String getDataName() {
            return dataName;
        }

        public String getDataUnitName() {
            return dataUnitName;
        }

        public String getAlarmValue() {
            return alarmValue;
        }

        public String getActualValue() {
            return actualValue;
        }

        public String getTimeTypeName() {
            return timeTypeName;
        }

        public String getCycleStart() {
            return cycleStart;
        }

        public String getCycleEnd() {
            return cycleEnd;
        }

        public String getTriggerTime() {
            return triggerTime;
        }

        public String getConfirmStatus() {
            return confirmStatus;
        }

        /**
         * confirmStatus can be changed locally, so a row can be marked confirmed without reloading
         * the page.
         */
        public void setConfirmStatus(String confirmStatus) {
            this.confirmStatus = confirmStatus;
        }

        public void setIsConfirm(String isConfirm) {
            this.isConfirm = isConfirm;
        }
    }
}
