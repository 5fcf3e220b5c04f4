/*
 * Declares the callbacks of a device list screen. The tree arrives together with a
 * String-to-Integer map. The device list and the two-level type list each carry an int index from
 * the caller, which the implementer matches against its own state.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface IDeviceView extends IBaseView {
    void setTreeDataResponse(LinkedList<TreeModel> data, Map<String, Integer> map);
    void setDeviceListResponse(DeviceType type, List<DeviceListResponse.Device> data,int index);
    void setDeviceTypeListTwoLevelResponse(List<DeviceTopType> data,int index);
}
