/*
 * Response whose payload carries one alarm count held as a string.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

public class AlarmCountResponse extends BaseResponse<AlarmCountResponse.Data> {

    public static class Data {
        /**
         * Starts as "0", so the getter returns "0" rather than null until set.
         */
        private String alarmNum = "0";

        public String getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(String alarmNum) {
            this.alarmNum = alarmNum;
        }
    }
}
