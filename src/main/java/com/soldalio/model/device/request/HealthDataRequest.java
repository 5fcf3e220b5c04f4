/*
 * Request body for health data: a list of per-device item requests plus a date type, a centre time
 * and a type string, each handled through plain accessors.
 */
package com.soldalio.model.device.request;

import java.util.List;

public class HealthDataRequest {

    /**
     * Package-private rather than private, so code in this package can reach the list without the
     * getter. It starts null.
     */
    List<HealthDataItemRequest> deviceDataItemParam;
    /**
     * An int, so it reads 0 until setDateType runs.
     */
    private int dateType;
    private String centerTime;
    private String type;

    public List<HealthDataItemRequest> getDeviceDataItemParam() {
        return deviceDataItemParam;
    }

    public void setDeviceDataItemParam(List<HealthDataItemRequest> deviceDataItemParam) {
        this.deviceDataItemParam = deviceDataItemParam;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public String getCenterTime() {
        return centerTime;
    }

    public void setCenterTime(String centerTime) {
        this.centerTime = centerTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
