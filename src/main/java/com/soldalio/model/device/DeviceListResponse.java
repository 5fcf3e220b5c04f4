/*
 * Models the answer to a paged device query: BaseResponse wraps a DeviceInfo page, and its records
 * are Device rows. A Device carries identifiers, organization, collection settings and several
 * status pairs in which a raw code travels with its display name. Only some Device fields have
 * setters, so a screen can adjust or build a row's id, name, organization, second level and
 * collection fields, while the rest stay as received.
 */
package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * One page of devices: the records plus the total count and the current page number.
 */
public class DeviceListResponse extends BaseResponse<DeviceListResponse.DeviceInfo> {

    /**
     * records holds only the rows of the current page, while total counts all matches. More pages
     * remain while the number of rows loaded so far is below total.
     */
    public static class DeviceInfo {
        private List<Device> records;
        /**
         * Primitive int, so an absent total reads as 0 rather than null.
         */
        private int total;
        /**
         * Also 0 when absent, which a caller that pages from 1 must not mistake for a real page
         * number.
         */
        private int current;

        public List<Device> getRecords() {
            return records;
        }

        public int getTotal() {
            return total;
        }

        public int getCurrent() {
            return current;
        }
    }

    /**
     * A device row. Serializable because it is passed between screens as the "clickDevice" extra.
     */
    public static class Device implements Serializable {
        /**
         * Every field is a String, so Java serialization of a row needs no further Serializable
         * types; adding a field of another type would need that type to be Serializable too.
         */
        private String id;
        private String deviceName;
        private String deviceCode;
        private String deviceKind;
        private String deviceNfc;
        private String orgId;
        private String orgName;
        /**
         * Per the request model, this is the device type one level below deviceKind.
         */
        private String secondLevel;
        private String collectWay;
        private String collectionStatus;
        private String icon;
        /**
         * batP, score and the time fields are strings, so any numeric or date use needs parsing,
         * with handling for empty or malformed text.
         */
        private String batP;
        private String score;
        private String time;
        private String faultTime;
        /**
         * Each state below comes as a code plus a matching ...Name display text. Compare the code
         * and show the name.
         */
        private String healthStatus;
        private String healthStatusName;
        private String healthMonitoringTime;
        private String onOffState;
        private String onOffStateName;
        private String onlineState;
        private String onlineStateName;
        private String runningStatus;
        private String runningStatusName;

        public String getId() {
            return id;
        }

        /**
         * Setters exist only for id, name, organization, second level, collection way and
         * collection status. Every other field can be changed only by assigning it directly.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceKind() {
            return deviceKind;
        }

        public String getDeviceNfc() {
            return deviceNfc;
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

        public String getSecondLevel() {
            return secondLevel;
        }

        public void setSecondLevel(String secondLevel) {
            this.secondLevel = secondLevel;
        }

        public String getCollectWay() {
            return collectWay;
        }

        public void setCollectWay(String collectWay) {
            this.collectWay = collectWay;
        }

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public String getIcon() {
            return icon;
        }

        public String getBatP() {
            return batP;
        }

        public String getScore() {
            return score;
        }

        public String getTime() {
            return time;
        }

        public String getFaultTime() {
            return faultTime;
        }

        public String getHealthStatus() {
            return healthStatus;
        }

        public String getHealthStatusName() {
            return healthStatusName;
        }

        public String getHealthMonitoringTime() {
            return healthMonitoringTime;
        }

        public String getOnOffState() {
            return onOffState;
        }

        public String getOnOffStateName() {
            return onOffStateName;
        }

        public String getOnlineState() {
            return onlineState;
        }

        public String getOnlineStateName() {
            return onlineStateName;
        }

        public String getRunningStatus() {
            return runningStatus;
        }

        public String getRunningStatusName() {
            return runningStatusName;
        }
    }
}
