/*
 * getId and getDeviceId both return deviceId, and getCode returns deviceCode. getType always
 * returns null, since the class has no type field.
 */
package com.soldalio.model.common;

import com.soldalio.model.interfaces.IPageSelectData;

/**
 * A device of an energy unit attribute, shown in a page select dialog by its name.
 */
public class SimpleDevice implements IPageSelectData {
    private String deviceId;
    private String deviceName;
    private String deviceCode;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getCode() {
        return deviceCode;
    }

    @Override
    public String getId() {
        return deviceId;
    }

    @Override
    public String getName() {
        return deviceName;
    }

    @Override
    public String getType() {
        return null;
    }
}
