/*
 * Callbacks a device list screen implements so that results can be pushed to it: tree nodes with
 * an accompanying String-to-Integer map, and a list of devices of one DeviceType together with a
 * total count.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public interface IDeviceListView extends IBaseView {
    void setTreeDataResponse(LinkedList<TreeModel> treeModel, Map<String, Integer> onlineMap);

    void setDeviceListResponse(DeviceType type, List<DeviceListResponse.Device> list, int total);
}
