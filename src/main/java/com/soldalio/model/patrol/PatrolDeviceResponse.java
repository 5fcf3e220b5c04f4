/*
 * Answer for one device's patrol, as a BaseResponse whose Data pairs a DeviceInfo with the
 * device's parts. Each PartInfo gets code and name from BaseDevicePart and adds its list of
 * CheckEntry items. Only CheckEntry.textResult has a setter, so recording a check result is the
 * one change code can make to this tree.
 */
package com.soldalio.model.patrol;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * Patrol details of one device: the device info and its parts, each part with its check entries.
 */
public class PatrolDeviceResponse extends BaseResponse<PatrolDeviceResponse.Data> {

    public static class Data {
        private DeviceInfo deviceInfo;
        /**
         * Parts in the order received; null when absent.
         */
        private List<PartInfo> partInfo;

        public DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public List<PartInfo> getPartInfo() {
            return partInfo;
        }
    }

    public static class DeviceInfo {
        private String id;
        private String deviceName;
        private String orgId;
        private String orgName;
        /**
         * Raw status string with no code list in this class; compare it as text.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * A device part with the check entries to patrol on it.
     */
    public static class PartInfo extends BaseDevicePart {
        /**
         * May be null or empty, in which case the part has nothing to check.
         */
        private List<CheckEntry> textList;

        public List<CheckEntry> getTextList() {
            return textList;
        }
    }

    /**
     * One check entry. textResult is "1", "0" or empty while not yet checked.
     */
    public static class CheckEntry {
        private String id;
        private String itemName;
        private String patrolStandard;
        private String textResult;

        public String getId() {
            return id;
        }

        public String getItemName() {
            return itemName;
        }

        public String getPatrolStandard() {
            return patrolStandard;
        }

        public String getTextResult() {
            return textResult;
        }

        /**
         * Changes the entry in place; the getters hand out the same objects, so every holder of
         * this response sees the new result.
         */
        public void setTextResult(String textResult) {
            this.textResult = textResult;
        }
    }
}
