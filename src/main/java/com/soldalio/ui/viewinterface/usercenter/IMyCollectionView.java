/*
 * Declares one method that receives a list of DeviceListResponse.Device items together with a
 * String named sorte.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceListResponse;

import java.util.List;

public interface IMyCollectionView extends IBaseView {
    void setMyCollectionResponse(List<DeviceListResponse.Device> list, String sorte);
}
