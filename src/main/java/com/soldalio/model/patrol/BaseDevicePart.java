/*
 * Read-only part code and name; PatrolDeviceResponse.PartInfo extends it to add the part's check
 * entries.
 */
package com.soldalio.model.patrol;

/**
 * A part of a device, known by its code and name.
 */
public class BaseDevicePart {
    private String partCode;
    private String partName;

    public String getPartCode() {
        return partCode;
    }

    public String getPartName() {
        return partName;
    }
}
