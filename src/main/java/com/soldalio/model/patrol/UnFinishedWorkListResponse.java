/*
 * Models a paged work order answer with the same shape as the patrol plan page. Data carries the
 * list of Record rows, and each row is read-only apart from status and statusName, which can be
 * overwritten in place.
 */
package com.soldalio.model.patrol;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * One page of work orders.
 */
public class UnFinishedWorkListResponse extends BaseResponse<UnFinishedWorkListResponse.Data> {

    /**
     * Holds the page's rows; getRecords returns the field itself, so changes to that list are seen
     * by everyone holding this Data.
     */
    public static class Data {
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }

    /**
     * One work order row; startDate and endDate are plain strings, not parsed dates.
     */
    public static class Record {
        private String id;
        private String version;
        private String workName;
        private String orgName;
        private String startDate;
        private String endDate;
        private String status;
        private String statusName;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getWorkName() {
            return workName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Changing status does not update statusName; set both so the shown name matches the code.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }
    }
}
