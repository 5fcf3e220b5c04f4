/*
 * Holds one selectable data item: its code, name, order, unit name, predict status, and first and
 * second unit and use types, all kept as strings. It fulfils IDataItemSelectData by exposing the
 * name, unit and predict status through the interface methods. Those return the same fields as the
 * plain getters, so a setter change shows through both.
 */
package com.soldalio.model.energyunit.version;

import com.soldalio.model.interfaces.IDataItemSelectData;

public class DataItem implements IDataItemSelectData {
    private String dataCode;
    private String dataName;
    private String dataOrder;
    private String dataUnitFirstType;
    private String dataUnitName;
    private String dataUnitSecondType;
    private String dataUseFirstType;
    private String dataUseSecondType;
    private String predictStatus;

    /**
     * Serves both the interface and direct callers; it is null until set.
     */
    @Override
    public String getPredictStatus() {
        return predictStatus;
    }

    public void setPredictStatus(String predictStatus) {
        this.predictStatus = predictStatus;
    }

    public String getDataOrder() {
        return dataOrder;
    }

    public void setDataOrder(String dataOrder) {
        this.dataOrder = dataOrder;
    }

    public String getDataUnitSecondType() {
        return dataUnitSecondType;
    }

    public void setDataUnitSecondType(String dataUnitSecondType) {
        this.dataUnitSecondType = dataUnitSecondType;
    }

    public String getDataUseFirstType() {
        return dataUseFirstType;
    }

    public void setDataUseFirstType(String dataUseFirstType) {
        this.dataUseFirstType = dataUseFirstType;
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

    public String getDataUnitFirstType() {
        return dataUnitFirstType;
    }

    public void setDataUnitFirstType(String dataUnitFirstType) {
        this.dataUnitFirstType = dataUnitFirstType;
    }

    public String getDataUnitName() {
        return dataUnitName;
    }

    public void setDataUnitName(String dataUnitName) {
        this.dataUnitName = dataUnitName;
    }

    public String getDataUseSecondType() {
        return dataUseSecondType;
    }

    public void setDataUseSecondType(String dataUseSecondType) {
        this.dataUseSecondType = dataUseSecondType;
    }

    /**
     * Returns dataName, the same value as getDataName.
     */
    @Override
    public String getItemName() {
        return dataName;
    }

    /**
     * Returns dataUnitName, the same value as getDataUnitName.
     */
    @Override
    public String getItemUnit() {
        return dataUnitName;
    }
}
