/*
 * Holds one chart response: an integer cycle type, a list of table names, and one ChartInfoItem
 * per chart. Each ChartInfoItem builds its own data sets; this class has no logic of its own.
 */
package com.soldalio.model.energyunit.execute;

import java.util.List;

public class ChartInfo {

    private int cycleType;
    private List<String> tableNameList;
    private List<ChartInfoItem> data;

    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public List<String> getTableNameList() {
        return tableNameList;
    }

    public void setTableNameList(List<String> tableNameList) {
        this.tableNameList = tableNameList;
    }

    public List<ChartInfoItem> getData() {
        return data;
    }

    public void setData(List<ChartInfoItem> data) {
        this.data = data;
    }
}
