/*
 * Declares two callbacks: device details, and the collected state as a boxed Boolean, which may be
 * null.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceBaseInfoResponse;

public interface IDeviceInfoView extends IBaseView {
    void setDeviceInfoResponse(DeviceBaseInfoResponse infoResponse);
    void setDeviceCollectState(Boolean isCollecte);
}
