/*
 * Read-only triple describing one energy data item. No setters exist, so the fields stay null
 * until filled from received data.
 */
package com.soldalio.model.device;

/**
 * An energy data item offered in the report screen: code, name and unit.
 */
public class ReportDataItem {
    private String dataCode;
    private String dataName;
    private String dataUnit;

    public String getDataCode() {
        return dataCode;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDataUnit() {
        return dataUnit;
    }
}
