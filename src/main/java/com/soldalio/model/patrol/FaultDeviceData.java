/*
 * Page of device faults, with records and total as public fields and each FaultDeviceInfo
 * read-only through getters. All row values, faultTime included, are strings, so sorting or
 * formatting them needs parsing first.
 */
package com.soldalio.model.patrol;

import java.util.List;

/**
 * One page of device faults. records and total are read directly as public fields.
 */
public class FaultDeviceData {
    public List<FaultDeviceInfo> records;
    /**
     * An int, so 0 when absent; records may then be null, so check it before iterating.
     */
    public int total;

    /**
     * Read-only fault row; any field is null when the data leaves it out.
     */
    public static class FaultDeviceInfo {
        private String id;
        private String deviceName;
        private String orgName;
        private String icon;
        private String faultTime;
        private String faultTypeName;
        /**
         * handleStatus and handleStatusName are separate strings, so comparing the code does not
         * depend on the display text.
         */
        private String handleStatus;
        private String handleStatusName;

        public String getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getIcon() {
            return icon;
        }

        public String getFaultTime() {
            return faultTime;
        }

        public String getFaultTypeName() {
            return faultTypeName;
        }

        public String getHandleStatus() {
            return handleStatus;
        }

        public String getHandleStatusName() {
            return handleStatusName;
        }
    }
}
