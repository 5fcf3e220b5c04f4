/*
 * Carries five string properties describing one device, with no annotations, defaults or logic, so
 * every value starts as null until its setter is called.
 */
package com.soldalio.model.device;

public class HealthDeviceData {
    private String deviceId;
    /**
     * firstLevel and secondLevel are separate fields with no link enforced between them; each is
     * set on its own.
     */
    private String firstLevel;

    private String deviceName;

    private String collectWay;

    private String secondLevel;

    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getCollectWay() {
        return collectWay;
    }

    public void setCollectWay(String collectWay) {
        this.collectWay = collectWay;
    }

    public String getFirstLevel() {
        return firstLevel;
    }

    public void setFirstLevel(String firstLevel) {
        this.firstLevel = firstLevel;
    }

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
}
