/*
 * Details of one patrol plan, as a BaseResponse whose Data holds the plan's header fields, result
 * images, devices and defects. All nested types are read-only, so the object stays as it was
 * parsed. Status codes are strings, so compare them with the literal first, for example
 * "03".equals(status) for an executing plan.
 */
package com.soldalio.model.patrol;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * Details of a patrol plan.
 */
public class PatrolInfoResponse extends BaseResponse<PatrolInfoResponse.Data> {

    /**
     * The plan details: status "02" to patrol, "03" executing, "04" finished, "05" missed.
     */
    public static class Data {
        private String id;
        /**
         * Kept as a string and never compared or parsed here.
         */
        private String version;
        private String orgName;
        /**
         * Both plan dates are raw strings; nothing here parses them or checks their order.
         */
        private String patrolPlanDate;
        private String patrolPlanEndDate;
        private String status;
        private String statusName;
        private String collectWay;
        private String location;
        private String patrolRecord;
        /**
         * List of image strings; null when absent, so check before showing.
         */
        private List<String> resultImgList;
        /**
         * Null when absent; each Device carries its own org, so devices of one plan can belong to
         * different organizations.
         */
        private List<Device> deviceList;
        /**
         * Defects of the plan; null when absent, and an empty list means none were reported.
         */
        private List<Defect> defectList;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getPatrolPlanDate() {
            return patrolPlanDate;
        }

        public String getPatrolPlanEndDate() {
            return patrolPlanEndDate;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCollectWay() {
            return collectWay;
        }

        public String getLocation() {
            return location;
        }

        public String getPatrolRecord() {
            return patrolRecord;
        }

        public List<String> getResultImgList() {
            return resultImgList;
        }

        public List<Device> getDeviceList() {
            return deviceList;
        }

        public List<Defect> getDefectList() {
            return defectList;
        }
    }

    /**
     * A device of a plan or work order; statusName tells whether it has been patrolled. Its parts
     * are offered when a defect is registered on it from a work order.
     */
    public static class Device {
        private String id;
        private String deviceName;
        /**
         * Only the status text is given, with no code, so any check on it compares display
         * strings.
         */
        private String statusName;
        private String orgId;
        private String orgName;
        /**
         * Null or empty when the device has no parts, in which case no part can be offered.
         */
        private List<BaseDevicePart> partList;

        public String getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public List<BaseDevicePart> getPartList() {
            return partList;
        }
    }

    /**
     * A defect found on a device of a plan or work order.
     */
    public static class Defect {
        private String id;
        /**
         * The defect carries its own orgId, apart from the plan's orgName.
         */
        private String orgId;
        private String deviceName;
        /**
         * Raw type string; nothing in this class maps it to a name.
         */
        private String deviceType;
        private String defectContent;
        private String defectNatureName;

        public String getId() {
            return id;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getDefectContent() {
            return defectContent;
        }

        public String getDefectNatureName() {
            return defectNatureName;
        }
    }
}
