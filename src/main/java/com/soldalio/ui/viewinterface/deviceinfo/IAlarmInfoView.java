/*
 * Declares the alarm-info callbacks. A confirm result returns its success flag together with the
 * int position it was made for, so the implementer knows which entry it concerns.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceAlarmInfoResponse;
import com.soldalio.model.device.DicTypeResponse;

public interface IAlarmInfoView extends IBaseView {
    void setAlarmInfoDataByResponse(DeviceAlarmInfoResponse data);
    void setAlarmTypeResponse(DicTypeResponse data);
    void setConfirmResult(boolean success,int position);
}
