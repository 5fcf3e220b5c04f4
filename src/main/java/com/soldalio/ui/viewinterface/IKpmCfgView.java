/*
 * Declares the callbacks of a configuration screen: dictionary entries and device details load
 * through separate setters, and setSubmitResult reports a submit outcome with its message.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.kpmcfg.DeviceInfo;
import com.soldalio.model.kpmcfg.DicConfig;

import java.util.List;

public interface IKpmCfgView extends IBaseView {

    void setDicConfig(List<DicConfig> configs);

    void setDeviceInfo(DeviceInfo deviceInfo);

    void setSubmitResult(boolean isSuccess, String msg);
}
