/*
 * Holds one health summary as plain properties, with each @SerializedName key spelled exactly like
 * its field, so the JSON keys are fixed by the annotations and would survive a field rename. Every
 * property is a reference type without a default, so anything missing from the input stays null,
 * and there is no logic beyond getters and setters.
 */
package com.soldalio.model.device;

import com.google.gson.annotations.SerializedName;

public class HealthBaseInfoResponse {

    @SerializedName("orgName")
    private String orgName;

    /**
     * Kept as raw text; no date parsing happens here, so callers format or parse it themselves.
     */
    @SerializedName("monitoringTime")
    private String monitoringTime;

    /**
     * Stored alongside healthStatusName, which holds a separate text value; nothing here keeps the
     * two in step.
     */
    @SerializedName("healthStatus")
    private String healthStatus;

    /**
     * Each of electrical, mechanical and others has its own colour string next to it; the pairs
     * are set independently, so a reader must fill both halves.
     */
    @SerializedName("electricalColor")
    private String electricalColor;

    @SerializedName("electrical")
    private String electrical;

    @SerializedName("mechanical")
    private String mechanical;

    /**
     * An Integer rather than int, so a missing value is null and unboxing it directly would throw
     * a NullPointerException.
     */
    @SerializedName("healthDegree")
    private Integer healthDegree;

    @SerializedName("healthStatusName")
    private String healthStatusName;

    @SerializedName("others")
    private String others;

    @SerializedName("othersColor")
    private String othersColor;

    @SerializedName("mechanicalColor")
    private String mechanicalColor;

    @SerializedName("deviceName")
    private String deviceName;


    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMonitoringTime() {
        return monitoringTime;
    }

    public void setMonitoringTime(String monitoringTime) {
        this.monitoringTime = monitoringTime;
    }

    public String getHealthStatus() {
        return healthStatus;
    }

    public void setHealthStatus(String healthStatus) {
        this.healthStatus = healthStatus;
    }

    public String getElectricalColor() {
        return electricalColor;
    }

    public void setElectricalColor(String electricalColor) {
        this.electricalColor = electricalColor;
    }

    public String getElectrical() {
        return electrical;
    }

    public void setElectrical(String electrical) {
        this.electrical = electrical;
    }

    public String getMechanical() {
        return mechanical;
    }

    public void setMechanical(String mechanical) {
        this.mechanical = mechanical;
    }

    public Integer getHealthDegree() {
        return healthDegree;
    }

    public void setHealthDegree(Integer healthDegree) {
        this.healthDegree = healthDegree;
    }

    public String getHealthStatusName() {
        return healthStatusName;
    }

    public void setHealthStatusName(String healthStatusName) {
        this.healthStatusName = healthStatusName;
    }

    public String getOthersColor() {
        return othersColor;
    }

    public void setOthersColor(String othersColor) {
        this.othersColor = othersColor;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getMechanicalColor() {
        return mechanicalColor;
    }

    public void setMechanicalColor(String mechanicalColor) {
        this.mechanicalColor = mechanicalColor;
    }
}
