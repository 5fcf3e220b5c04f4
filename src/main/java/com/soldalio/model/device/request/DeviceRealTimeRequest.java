/*
 * Carries the parameters of a device real-time data request: an energy unit ID, a data source,
 * device IDs as one string and a list of selected data fields, each with a plain getter and
 * setter.
 */
package com.soldalio.model.device.request;

import com.soldalio.model.device.KeyDeviceSkinData;

import java.util.List;

public class DeviceRealTimeRequest {
    private String energyUnitId = "";
    private String dataSource = "";
    private String deviceIds = "";

    /**
     * Unlike the three strings, which start empty, fields stays null until setFields is called.
     */
    private List<KeyDeviceSkinData.SelectDataItem> fields;

    public String getEnergyUnitId() {
        return energyUnitId;
    }

    public void setEnergyUnitId(String energyUnitId) {
        this.energyUnitId = energyUnitId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public List<KeyDeviceSkinData.SelectDataItem> getFields() {
        return fields;
    }

    public void setFields(List<KeyDeviceSkinData.SelectDataItem> fields) {
        this.fields = fields;
    }
}
