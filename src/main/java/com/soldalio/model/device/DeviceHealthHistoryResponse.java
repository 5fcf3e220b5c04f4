/*
 * A page object, not a BaseResponse. records holds this page's entries and total is a separate
 * int, so total need not equal records.size(). Every value inside a record is a String.
 */
package com.soldalio.model.device;

import java.util.List;

/**
 * One page of the health history of a key device.
 */
public class DeviceHealthHistoryResponse {
    private List<RecordsDTO> records;
    private int total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }

    public static class RecordsDTO {
        /**
         * Kept as a String, so numeric use needs parsing.
         */
        private String healthDegree;
        private String healthStatus;
        private String healthStatusName;
        private String monitoringTime;

        public String getHealthDegree() {
            return healthDegree;
        }

        public String getHealthStatus() {
            return healthStatus;
        }

        public String getHealthStatusName() {
            return healthStatusName;
        }

        public String getMonitoringTime() {
            return monitoringTime;
        }
    }
}
