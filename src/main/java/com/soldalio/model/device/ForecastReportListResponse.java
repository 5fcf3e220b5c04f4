/*
 * Holds a page of report records plus the overall count. A reader compares the number of records
 * loaded with total to decide whether more remain.
 */
package com.soldalio.model.device;

import java.util.List;

/**
 * One page of health forecast reports.
 */
public class ForecastReportListResponse {
    private List<RecordsDTO> records;
    /**
     * Integer, so it is null when absent; unbox it only after a null check.
     */
    private Integer total;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * One report: its name, when it was made, and the path of its file on the server.
     */
    public static class RecordsDTO {
        private String reportName;
        private String createTime;
        private String reportUrl;

        public String getReportName() {
            return reportName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReportUrl() {
            return reportUrl;
        }
    }
}
