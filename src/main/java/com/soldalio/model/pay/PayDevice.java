/*
 * Holds one prepaid device with its balance, currency, expected days and online state, all as
 * strings. Instances are made with either the no-argument constructor or the five-argument one,
 * and only id can be changed afterwards.
 */
package com.soldalio.model.pay;

import java.io.Serializable;

/**
 * A prepaid device with its balance. unit is a currency code ("40" puts the unit name before the
 * amount) and unitName the currency shown. Serializable because it is passed as the "clickDevice"
 * extra.
 */
public class PayDevice implements Serializable {
    private String id;
    private String deviceName;
    private String deviceCode;
    /**
     * balance and expectDay stay strings, so what is shown is exactly the text received.
     */
    private String balance;
    private String unit;
    private String unitName;
    private String expectDay;
    private String onlineState;
    private String onlineStateName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getBalance() {
        return balance;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getExpectDay() {
        return expectDay;
    }

    public String getOnlineState() {
        return onlineState;
    }

    public String getOnlineStateName() {
        return onlineStateName;
    }

    /**
     * Leaves every field null.
     */
    public PayDevice() {
    }

    /**
     * Note the argument order: unitName comes third, before deviceCode and balance. unit,
     * expectDay and both online state fields stay null, so unit is null and never "40" for such a
     * device.
     */
    public PayDevice(String id, String deviceName, String unitName, String deviceCode, String balance) {
        this.id = id;
        this.deviceName = deviceName;
        this.unitName = unitName;
        this.deviceCode = deviceCode;
        this.balance = balance;
    }
}
