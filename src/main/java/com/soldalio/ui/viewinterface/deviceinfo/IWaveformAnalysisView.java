/*
 * Declares the waveform callbacks. Time records arrive with an int total and an isLoadMore flag,
 * and chart data comes through a separate setter.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceHistoryImpDataResponese;
import com.soldalio.model.device.DeviceTimeDataResponse;

import java.util.List;

public interface IWaveformAnalysisView extends IBaseView {
    void setTimeList(List<DeviceTimeDataResponse.TimeRecordsEntity> records, int total, boolean isLoadMore);
    void setChartDataResponse(DeviceHistoryImpDataResponese byResponse);
}
