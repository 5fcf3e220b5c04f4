/*
 * Models a paged response of offline records: BaseResponse is typed with the nested Data, which
 * holds paging counters as strings and a list of records. Each record is the nested
 * AlarmOffLineResponse.AlarmInfo, which shares only its name with the other AlarmInfo types in
 * this package and has no field in common with them except orgName. Every accessor stores or
 * returns its reference unchanged.
 */
package com.soldalio.model.usercenter;

import com.soldalio.base.BaseResponse;

import java.util.List;

public class AlarmOffLineResponse extends BaseResponse<AlarmOffLineResponse.Data> {


    public static class Data {

        /**
         * Counters stay strings; convert them before comparing or adding, and expect null if a
         * counter is absent.
         */
        private String total;
        private String size;
        private String current;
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

    public static class AlarmInfo {

        private String objId;
        private String objName;
        private String orgName;
        /**
         * Offline and online times are separate strings, and nothing here orders or compares them,
         * so an empty onLineTime is left as is.
         */
        private String offLineTime;
        private String onLineTime;
        /**
         * The raw state and its text form are set independently.
         */
        private String processState;
        private String processStateStr;
        private String secondLevel;
        /**
         * Held as a string, so a check must compare against "0" or "1" as text; any other value
         * passes through unchanged.
         */
        private String collectionStatus;//0离线 1在线

        public String getObjId() {
            return objId;
        }

        public void setObjId(String objId) {
            this.objId = objId;
        }

        public String getObjName() {
            return objName;
        }

        public void setObjName(String objName) {
            this.objName = objName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOffLineTime() {
            return offLineTime;
        }

        public void setOffLineTime(String offLineTime) {
            this.offLineTime = offLineTime;
        }

        public String getOnLineTime() {
            return onLineTime;
        }

        public void setOnLineTime(String onLineTime) {
            this.onLineTime = onLineTime;
        }

        public String getProcessState() {
            return processState;
        }

        public void setProcessState(String processState) {
            this.processState = processState;
        }

        public String getProcessStateStr() {
            return processStateStr;
        }

        public void setProcessStateStr(String processStateStr) {
            this.processStateStr = processStateStr;
        }

        public String getSecondLevel() {
            return secondLevel;
        }

        public void setSecondLevel(String secondLevel) {
            this.secondLevel = secondLevel;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }
    }
}
