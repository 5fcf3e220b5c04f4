/*
 * Carries two alarm counts directly on a response typed over its own class. Both are boxed
 * Integers that stay null until set, so callers must check for null before unboxing them to int.
 */
package com.soldalio.model.home;

import com.soldalio.base.BaseResponse;

public class LiveAlarmResponse extends BaseResponse<LiveAlarmResponse> {
    private Integer deviceOutLimitCount;
    private Integer intelligentAlarmCount;

    public Integer getDeviceOutLimitCount() {
        return deviceOutLimitCount;
    }

    public void setDeviceOutLimitCount(Integer deviceOutLimitCount) {
        this.deviceOutLimitCount = deviceOutLimitCount;
    }

    public Integer getIntelligentAlarmCount() {
        return intelligentAlarmCount;
    }

    public void setIntelligentAlarmCount(Integer intelligentAlarmCount) {
        this.intelligentAlarmCount = intelligentAlarmCount;
    }
}
