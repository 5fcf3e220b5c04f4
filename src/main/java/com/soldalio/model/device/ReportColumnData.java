/*
 * Holds one report column's settings as three strings: a key, a check column and a default column.
 * None has a default, so each getter returns null until its setter runs.
 */
package com.soldalio.model.device;

public class ReportColumnData {
    private String columnKey;
    private String checkColumn;
    private String defaultColumn;

    public String getColumnKey() {
        return columnKey;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getCheckColumn() {
        return checkColumn;
    }

    public void setCheckColumn(String checkColumn) {
        this.checkColumn = checkColumn;
    }

    public String getDefaultColumn() {
        return defaultColumn;
    }

    public void setDefaultColumn(String defaultColumn) {
        this.defaultColumn = defaultColumn;
    }
}
