/*
 * Holds a single HistoryInfo record as the response payload: when it was reported, the reporting
 * user's account and name, and a value, all as strings.
 */
package com.soldalio.model.energyunit.workordermanagement;

import com.soldalio.base.BaseResponse;

import java.io.Serializable;

public class ManualFillHistoryResponse extends BaseResponse<ManualFillHistoryResponse.HistoryInfo>{

    public static class HistoryInfo implements Serializable {
        public String reportTime;
        public String reportUserAccount;
        public String reportUserName;
        public String val;
    }
}
