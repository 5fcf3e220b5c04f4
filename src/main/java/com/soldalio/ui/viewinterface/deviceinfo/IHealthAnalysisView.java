/*
 * Declares the health-analysis callbacks. Base info stands alone, while trend data, the device
 * list and the data tables each carry isFirstRequest, so implementers can treat the first response
 * apart from later ones. Tables arrive as nested lists.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.HealthBaseInfoResponse;
import com.soldalio.model.device.HealthDeviceData;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;

import java.util.List;

public interface IHealthAnalysisView extends IBaseView {
    void setHealthBaseInfoResponse(HealthBaseInfoResponse data);
    void setHealthDataResponse(TrendDataResponse data,boolean isFirstRequest);
    void setHealthDeviceListResponse(List<HealthDeviceData> data,boolean isFirstRequest);
    void setDataTablesResponse(List<List<TrendDataTableResponse>> data,boolean isFirstRequest);
}
