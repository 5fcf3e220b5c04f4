/*
 * Request item naming a device by collection way, id and type, and optionally one data item.
 * HealthDataRequest carries a list of these.
 */
package com.soldalio.model.device.request;

public class HealthDataItemRequest {

    private String collectWay;
    private String deviceId;
    private String deviceType;

    /**
     * Leaves dataItem null until setDataItem runs. There is no no-argument constructor, so every
     * instance starts from one of these two forms.
     */
    public HealthDataItemRequest(String collectWay, String deviceId, String deviceType) {
        this.collectWay = collectWay;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    private String dataItem;


    /**
     * Same as the three-argument form, and also sets dataItem.
     */
    public HealthDataItemRequest(String collectWay, String deviceId, String deviceType, String dataItem) {
        this.collectWay = collectWay;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.dataItem = dataItem;
    }

    public String getCollectWay() {
        return collectWay;
    }

    public void setCollectWay(String collectWay) {
        this.collectWay = collectWay;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDataItem() {
        return dataItem;
    }

    public void setDataItem(String dataItem) {
        this.dataItem = dataItem;
    }
}
