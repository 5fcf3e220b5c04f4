/*
 * Wraps a page of defect records. The same Record type also answers the detail query, so list rows
 * and the detail view share one set of read-only string fields.
 */
package com.soldalio.model.patrol;

import java.util.List;

/**
 * One page of patrol defects. A single Record is also the answer of the defect detail query.
 */
public class DefectsListResponse {
    /**
     * Null when the page has no records field; check it before iterating.
     */
    private List<Record> records;

    public List<Record> getRecords() {
        return records;
    }

    /**
     * No setters: a record is shown exactly as parsed, and any field may be null when absent.
     */
    public static class Record {
        private String id;
        private String deviceName;
        private String orgName;
        /**
         * Raw date string; parse it before sorting or formatting, since text order need not match
         * date order.
         */
        private String findDate;
        private String defectContent;
        /**
         * defectNature and defectNatureName are separate fields, so checking one does not require
         * the other to be present.
         */
        private String defectNature;
        private String defectNatureName;
        private String defectPartName;
        private String defectStatusName;
        private String defectTypeName;
        /**
         * workOrderId and workOrderName are read separately; check the id for null before opening
         * a work order from it.
         */
        private String workOrderId;
        private String workOrderName;

        public String getId() {
            return id;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getFindDate() {
            return findDate;
        }

        public String getDefectContent() {
            return defectContent;
        }

        public String getDefectNature() {
            return defectNature;
        }

        public String getDefectNatureName() {
            return defectNatureName;
        }

        public String getDefectPartName() {
            return defectPartName;
        }

        public String getDefectStatusName() {
            return defectStatusName;
        }

        public String getDefectTypeName() {
            return defectTypeName;
        }

        public String getWorkOrderId() {
            return workOrderId;
        }

        public String getWorkOrderName() {
            return workOrderName;
        }
    }
}
