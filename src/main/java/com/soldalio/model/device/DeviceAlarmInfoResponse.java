package com.soldalio.model.device;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.usercenter.AlarmCenterResponse;

/**
 * Energy-unit alarm list answer, read as is rather than inside a generic BaseResponse. Its data has
 * the same page shape as the alarm center answer.
 */
public class DeviceAlarmInfoResponse extends BaseResponse<AlarmCenterResponse.Data> {
}
