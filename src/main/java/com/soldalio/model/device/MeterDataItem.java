/*
 * Adapts a meter data definition to the SelectableGridItem contract, where the grid's item type is
 * the unit name, so setItemType and setUnitName write the same field. itemCode is the key stem
 * MeterReadData uses to look up each row's values.
 */
package com.soldalio.model.device;

public class MeterDataItem extends SelectableGridItem{

    private String itemName;
    private String itemCode;
    private String unitFirst;
    private String unitSecond;
    private String unitName;
    private String itemValue;

    /**
     * Returns unitName; there is no separate type field.
     */
    @Override
    public String getItemType() {
        return unitName;
    }

    @Override
    public void setItemType(String itemType) {
        unitName=itemType;
    }

    @Override
    public String getItemValue() {
        return itemValue;
    }

    @Override
    public void setItemValue(String itemValue) {
        this.itemValue=itemValue;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(String itemName) {
        this.itemName=itemName;
    }

    /**
     * Example: code "Ua" makes MeterReadData read "UaName", "startUa", "endUa" and "subUa".
     */
    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getUnitFirst() {
        return unitFirst;
    }

    public void setUnitFirst(String unitFirst) {
        this.unitFirst = unitFirst;
    }

    public String getUnitSecond() {
        return unitSecond;
    }

    public void setUnitSecond(String unitSecond) {
        this.unitSecond = unitSecond;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
