/*
 * Adapts a trend data item to SelectableGridItem by mapping the grid's name, type and value onto
 * itemName, unitName and itemValue. The remaining fields describe the item's code, unit, device
 * and collection way and have getters only.
 */
package com.soldalio.model.device;

/**
 * A selectable data item of the trend and health analysis grids.
 */
public class TrendDataTableResponse extends SelectableGridItem {
    private String itemName;
    private String itemCode;
    private String itemValue;
    private String unit;
    private String unitName;
    private String deviceId;
    private String collectWay;
    private String deviceSecondLevel;

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * The grid shows the unit name as the item type.
     */
    @Override
    public String getItemType() {
        return unitName;
    }

    @Override
    public void setItemType(String itemType) {
        // Writes unitName, so setting the item type also changes what getUnitName returns, while
        // unit is left untouched.
        this.unitName = itemType;
    }

    @Override
    public String getItemValue() {
        return itemValue;
    }

    @Override
    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * itemCode has no grid counterpart and no setter.
     */
    public String getItemCode() {
        return itemCode;
    }

    /**
     * unit and unitName are separate fields; only unitName is tied to the grid's item type.
     */
    public String getUnit() {
        return unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCollectWay() {
        return collectWay;
    }

    public String getDeviceSecondLevel() {
        return deviceSecondLevel;
    }
}
