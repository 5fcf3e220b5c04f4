/*
 * Holds one device's bill amount and unit, together with the period the bill was picked for.
 * Device id and name are settable, while the amount and unit name are read-only.
 */
package com.soldalio.model.pay;

import java.io.Serializable;

/**
 * A monthly bill of a device. currYear and currMonth are set by the list page before the bill is
 * passed on as the "clickDevice" extra, hence Serializable; -1 (not set, as in a bill made by the
 * day-cost page) makes the detail page use the current year and month.
 */
public class PayBill implements Serializable {
    private String deviceId;
    private String deviceName;
    private String castAmount;
    private String unitName;
    /**
     * The -1 default marks an unset year, distinct from any real year, so readers must test for it
     * before building a date.
     */
    private int currYear = -1;
    /**
     * Also -1 until setCurrMonth is called, with the same meaning as currYear's default.
     */
    private int currMonth = -1;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getCastAmount() {
        return castAmount;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getCurrYear() {
        return currYear;
    }

    public void setCurrYear(int currYear) {
        this.currYear = currYear;
    }

    public int getCurrMonth() {
        return currMonth;
    }

    public void setCurrMonth(int currMonth) {
        this.currMonth = currMonth;
    }
}
