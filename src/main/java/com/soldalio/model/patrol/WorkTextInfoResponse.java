/*
 * Models the detail answer for a single work order. Data holds the order's identity, organisation,
 * dates, status, outcome text and photos. It also holds four lists: tasks and tickets as Task
 * items, plus devices and defects that reuse the Device and Defect types of PatrolInfoResponse.
 * Every field is read-only here, so the detail is used as received.
 */
package com.soldalio.model.patrol;

import com.soldalio.base.BaseResponse;

import java.util.List;

/**
 * Details of a work order.
 */
public class WorkTextInfoResponse extends BaseResponse<WorkTextInfoResponse.Data> {

    /**
     * The work order details: status "02" to do, "03" executing, "04"/"05" final states.
     */
    public static class Data {
        private String id;
        private String version;
        private String orgId;
        private String orgName;
        private String startDate;
        private String endDate;
        private String status;
        /**
         * workResult and workRecord are free strings, and neither is checked against status here.
         */
        private String workResult;
        private String workRecord;
        /**
         * Photo paths as a list of strings; null when absent, since no default list is created.
         */
        private List<String> imgPath;
        private List<Task> taskList;
        /**
         * ticketList reuses Task, so tickets and tasks share id, name and planType and are told
         * apart only by which list holds them.
         */
        private List<Task> ticketList;
        /**
         * Device and Defect are nested types of PatrolInfoResponse, so the same item shapes serve
         * both patrol and work order details.
         */
        private List<PatrolInfoResponse.Device> deviceList;
        private List<PatrolInfoResponse.Defect> defectList;

        public String getId() {
            return id;
        }

        public String getVersion() {
            return version;
        }

        public String getOrgId() {
            return orgId;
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

        public String getWorkResult() {
            return workResult;
        }

        public String getWorkRecord() {
            return workRecord;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public List<Task> getTaskList() {
            return taskList;
        }

        public List<Task> getTicketList() {
            return ticketList;
        }

        public List<PatrolInfoResponse.Device> getDeviceList() {
            return deviceList;
        }

        public List<PatrolInfoResponse.Defect> getDefectList() {
            return defectList;
        }
    }

    /**
     * A task or work ticket of a work order: planType "11" defect, "22" experiment, "33"
     * maintenance plan.
     */
    public static class Task {
        private String id;
        private String name;
        private String planType;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPlanType() {
            return planType;
        }
    }
}
