/*
 * Declares the history-data callbacks. Chart points, data items, a table, a real-time package and
 * a request-frequency dictionary each come through their own setter, and none of these setters
 * takes a refresh flag.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceHistoryChartItem;
import com.soldalio.model.device.DeviceHistoryData;
import com.soldalio.model.device.DeviceHistoryDataPackage;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.MeterDataItem;

import java.util.List;

public interface IHistoryDataView extends IBaseView {
    void setChartResponse(List<DeviceHistoryChartItem> data);
    void setDataItemResponse(List<MeterDataItem> data);
    void setTableResponse(DeviceHistoryData data);
    void setRealTimeDataResponse(DeviceHistoryDataPackage byResponse);

    void setRequsetFrequencyResponse(DicTypeResponse realTime);
}
