package com.soldalio.base;

import com.soldalio.model.device.DeviceListResponse;

/**
 * Page bound to the one device given at construction.
 */
public abstract class BaseDeviceFragment<V extends IBaseView, P extends BasePresenter> extends BaseFragment<V, P> {

    protected DeviceListResponse.Device mDevice;

    public BaseDeviceFragment(DeviceListResponse.Device device) {
        mDevice = device;
    }

}
