/*
 * Declares one method accepting a DeviceDefectRequest; it does not extend IBaseView.
 */
package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.model.patrol.DeviceDefectRequest;

/**
 * 巡视记录-缺陷界面接口
 */
public interface IDefectRegister {

    void addDefectData(DeviceDefectRequest item);
}
