/*
 * Carries one named data series, with its code and unit name, as a list of Y points that each hold
 * a single string value.
 */
package com.soldalio.model.energyunit.execute.report;

import java.util.List;

public class YValueRun {
    private List<Y> dataList;
    private String dataName;
    private String dataCode;
    private String dataUnitName;

    public List<Y> getDataList() {
        return dataList;
    }

    public void setDataList(List<Y> dataList) {
        this.dataList = dataList;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getDataCode() {
        return dataCode;
    }

    public void setDataCode(String dataCode) {
        this.dataCode = dataCode;
    }

    public String getDataUnitName() {
        return dataUnitName;
    }

    public void setDataUnitName(String dataUnitName) {
        this.dataUnitName = dataUnitName;
    }

    /**
     * Y is static, so points can be built without a YValueRun. Its field current is public and
     * also has accessors, and both reach the same field.
     */
    public static class Y {
        public String current;

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }
    }
}
