/*
 * Declares the real-time callbacks. Data arrives as nested lists with a refresh flag, and the
 * request frequency comes separately as a dictionary response.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.RealTimeDataResponse;

import java.util.List;

public interface IRealTimeDataView extends IBaseView {
    void setRealTimeDataResponse(List<List<RealTimeDataResponse.Data>> data, boolean isRefreh);
    void setRequsetFrequencyResponse(DicTypeResponse requestFrequencyResponse);
}
