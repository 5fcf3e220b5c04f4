/*
 * Holds an organisation id, a date range as two strings and a plan id for a report query. The
 * class has no getters or setters, so its values are set only through a constructor.
 */
package com.soldalio.model.energyunit.execute.request;

public class ExecuteReportRequest {
    private String orgId;
    private String dateStart;
    private String dateEnd;
    private String planId;

    public ExecuteReportRequest() {
    }

    public ExecuteReportRequest(String orgId, String dateStart, String dateEnd, String planId) {
        this.orgId = orgId;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.planId = planId;
    }

    /**
     * Leaves planId null.
     */
    public ExecuteReportRequest(String orgId, String dateStart, String dateEnd) {
        this.orgId = orgId;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }
}
