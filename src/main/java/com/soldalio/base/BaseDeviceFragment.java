package com.soldalio.base;

import android.os.Bundle;

import com.soldalio.model.device.DeviceListResponse;

/**
 * Page bound to the one device given at construction. The device is kept in the arguments too,
 * and onCreate takes it back, so a recreated fragment has it again.
 */
public abstract class BaseDeviceFragment<V extends IBaseView, P extends BasePresenter> extends BaseFragment<V, P> {

    protected DeviceListResponse.Device mDevice;

    /**
     * Used by the system to recreate the fragment.
     */
    public BaseDeviceFragment() {
    }

    public BaseDeviceFragment(DeviceListResponse.Device device) {
        mDevice = device;
        Bundle args = new Bundle();
        args.putSerializable("device", device);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = (DeviceListResponse.Device) getArguments().getSerializable("device");
    }

}
