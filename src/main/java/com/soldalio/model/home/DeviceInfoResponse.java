/*
 * Holds device counts in a response. Its payload type is this same class, so the counts are read
 * from the payload object through plain getters and setters. It keeps totals for manually read,
 * key point and collection devices, plus the online count of collection devices and the running
 * count of key point devices.
 */
package com.soldalio.model.home;

import com.soldalio.base.BaseResponse;

/**
 * Setters accept any value, including null or negative numbers; no link between a total and its
 * subsets is enforced, and a null count throws NullPointerException if it is unboxed to int.
 */
public class DeviceInfoResponse extends BaseResponse<DeviceInfoResponse> {
    /**
     * 手动抄表台数
     */
    private Integer manualDeviceTotalCount;
    /**
     * 关键设备总数
     */
    private Integer keyPointDeviceTotalCount;
    /**
     * 在线设备总数
     */
    private Integer collectionDeviceOnLineCount;
    /**
     * 运行设备总数
     */
    private Integer keyPointDeviceRunCount;
    /**
     * 采集设备总数
     */
    private Integer collectionDeviceTotalCount;

    public Integer getManualDeviceTotalCount() {
        return manualDeviceTotalCount;
    }

    public void setManualDeviceTotalCount(Integer manualDeviceTotalCount) {
        this.manualDeviceTotalCount = manualDeviceTotalCount;
    }

    public Integer getKeyPointDeviceTotalCount() {
        return keyPointDeviceTotalCount;
    }

    public void setKeyPointDeviceTotalCount(Integer keyPointDeviceTotalCount) {
        this.keyPointDeviceTotalCount = keyPointDeviceTotalCount;
    }

    public Integer getCollectionDeviceOnLineCount() {
        return collectionDeviceOnLineCount;
    }

    public void setCollectionDeviceOnLineCount(Integer collectionDeviceOnLineCount) {
        this.collectionDeviceOnLineCount = collectionDeviceOnLineCount;
    }

    public Integer getKeyPointDeviceRunCount() {
        return keyPointDeviceRunCount;
    }

    public void setKeyPointDeviceRunCount(Integer keyPointDeviceRunCount) {
        this.keyPointDeviceRunCount = keyPointDeviceRunCount;
    }

    public Integer getCollectionDeviceTotalCount() {
        return collectionDeviceTotalCount;
    }

    public void setCollectionDeviceTotalCount(Integer collectionDeviceTotalCount) {
        this.collectionDeviceTotalCount = collectionDeviceTotalCount;
    }
}
