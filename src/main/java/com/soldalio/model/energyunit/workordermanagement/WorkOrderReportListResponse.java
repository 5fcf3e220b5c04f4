/*
 * Models a list of work order operations: four int counters plus the records, each giving an
 * operation's id, code, name and sort value with its status, start and end times and its
 * workOrderId, all as strings.
 */
package com.soldalio.model.energyunit.workordermanagement;

import com.soldalio.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class WorkOrderReportListResponse extends BaseResponse<WorkOrderReportListResponse.WorkOrderReportInfo> {

    public static class WorkOrderReportInfo {
        public int current;
        public int pages;
        public int total;
        public int size;
        public List<WorkOrderReportItem> records;
    }

    public static class WorkOrderReportItem implements Serializable {
        public String id;
        public String endTime;
        public String materialId;
        public String operationCode;
        public String operationId;
        public String operationName;
        public String operationSort;
        public String operationStatus;
        public String startTime;
        public String workOrderId;
    }
}
