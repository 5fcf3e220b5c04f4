/*
 * Declares the payment callbacks. Pay info, devices and records each arrive with a separate
 * success flag, so the implementer can tell a failed request from an empty result.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.model.pay.PayInfo;
import com.soldalio.model.pay.PayRecord;

import java.util.List;

public interface IPayView extends IBaseView {
    void setPayInfoResponse(PayInfo data,boolean success);
    void setDeviceListResponse(List<PayDevice> data,boolean success);
    void setPayRecordResponse(List<PayRecord> data,boolean success);
}
