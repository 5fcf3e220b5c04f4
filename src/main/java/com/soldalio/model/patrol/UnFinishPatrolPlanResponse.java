/*
 * Models a paged patrol plan answer whose payload type is Data, which wraps the list of Record
 * rows. Each Record is read-only except status and statusName. Those two have setters, so a caller
 * can change a plan's state locally without fetching the page again.
 */
package com.soldalio.model.patrol;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * One page of patrol plans.
 */
public class UnFinishPatrolPlanResponse extends BaseResponse<UnFinishPatrolPlanResponse.Data> {

    /**
     * Payload of the page; records stays null if it was never filled, so callers should check it
     * before iterating.
     */
    public static class Data {
        private List<Record> records;

        public List<Record> getRecords() {
            return records;
        }
    }

    /**
     * One patrol plan row; both dates are plain strings, kept unparsed as received.
     */
    public static class Record {
        private String id;
        private String version;
        private String patrolName;
        private String orgName;
        private String patrolPlanDate;
        private String patrolPlanEndDate;
        private String status;
        private String statusName;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getPatrolName() {
            return patrolName;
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

        /**
         * Status code and display name are separate fields and setting one does not touch the
         * other, so update both together to keep them consistent.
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
