/*
 * Declares the callbacks of a device base-info screen. Physical and key devices use different
 * response types and setters, so the implementer handles each kind on its own path. StandBook
 * entries arrive as a separate list.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceStandBookResponse;
import com.soldalio.model.device.KeyDeviceInfoResponse;
import com.soldalio.model.device.PhysicalDeviceInfoResponse;

import java.util.List;

public interface IDeviceBaseInfoView extends IBaseView {
    void setOtherDeviceBaseInfo(PhysicalDeviceInfoResponse deviceBaseInfoResponse);
    void setKeyDeviceBaseInfo(KeyDeviceInfoResponse.Data data);
    void setStandBookInfo(List<DeviceStandBookResponse.StandBook> data);
}
