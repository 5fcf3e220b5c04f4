/*
 * Declares the callbacks of a manual declaration screen. Each list setter takes an isRefresh flag,
 * so one method can serve the first load and later loads. Device items arrive grouped as a list of
 * lists, and only the declare list carries an int total alongside its rows.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.manualdeclare.DeviceDeclareDataItem;
import com.soldalio.model.manualdeclare.EnergyDeclareDataUnit;
import com.soldalio.model.manualdeclare.ManualDeclareItem;

import java.util.List;

public interface IManualDeclareView extends IBaseView {
    void setSubmitResultResponse(boolean successResponse);
    void setTypeDataResponse(List<DicTypeResponse.DicType> data, boolean isRefresh);
    void setAllEnergyDataItemResponse(List<EnergyDeclareDataUnit> data, boolean isRefresh);
    void setAllDeviceDataItemResponse(List<List<DeviceDeclareDataItem>> data, boolean isRefresh);
    void setDeclareListResponse(List<ManualDeclareItem> data, int total, boolean isRefresh);
}
