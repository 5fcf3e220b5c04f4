/*
 * Models a page of intelligent alarms: Data gives the total and the list of AlarmInfo rows. Each
 * row is read-only except confirm, which can be set after a confirm so the row updates in place.
 */
package com.soldalio.model.usercenter;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * One page of intelligent (signal) alarms. total is a string.
 */
public class AlarmIntelligenceResponse extends BaseResponse<AlarmIntelligenceResponse.Data> {

    public static class Data {
        /**
         * Being a string, total must be parsed before it can be compared with the record count or
         * used for paging.
         */
        private String total;
        private List<AlarmInfo> records;

        public String getTotal() {
            return total;
        }

        public List<AlarmInfo> getRecords() {
            return records;
        }
    }

    /**
     * One intelligent alarm. confirm is "1" once confirmed; oneClickConfirm is a number as a string,
     * 1 when the one-click confirm is offered.
     */
    public static class AlarmInfo {
        private String id;
        private String orgName;
        private String deviceName;
        private String signalName;
        private String signalType;
        private String signalTypeName;
        /**
         * The Str-suffixed fields are text as received, so nothing here parses the status, date or
         * cause.
         */
        private String signalStatusStr;
        private String alarmDateStr;
        private String displacementCauseStr;
        private String confirm;
        /**
         * Compare it after parsing or as the string "1"; it is null when absent.
         */
        private String oneClickConfirm;

        public String getId() {
            return id;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getSignalName() {
            return signalName;
        }

        public String getSignalType() {
            return signalType;
        }

        public String getSignalTypeName() {
            return signalTypeName;
        }

        public String getSignalStatusStr() {
            return signalStatusStr;
        }

        public String getAlarmDateStr() {
            return alarmDateStr;
        }

        public String getDisplacementCauseStr() {
            return displacementCauseStr;
        }

        public String getConfirm() {
            return confirm;
        }

        /**
         * Among the row fields, only confirm has a setter.
         */
        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public String getOneClickConfirm() {
            return oneClickConfirm;
        }
    }
}
