/*
 * Declares the callbacks of a search screen that returns auditors, devices or payable devices. The
 * auditor and pay-device setters carry a success flag. The device setter carries none, so it gives
 * no failure signal.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.patrol.Auditor;
import com.soldalio.model.pay.PayDevice;

import java.util.List;

public interface ISearchView extends IBaseView {
    void setAuditorListResponse(List<Auditor> data,boolean success);
    void setDeviceListResponse(List<DeviceListResponse.Device> data);
    void setPayDeviceListResponse(List<PayDevice> data, boolean success);
}
