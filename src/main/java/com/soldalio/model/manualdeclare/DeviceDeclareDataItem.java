/*
 * Maps a device data item that can be declared onto the SelectableGridItem accessors. Name and
 * value use their own fields, while the grid's item type reads and writes unitName. A setItemType
 * call therefore changes what getUnitName returns, and the item has no separate type.
 */
package com.soldalio.model.manualdeclare;

import com.soldalio.model.device.SelectableGridItem;

/**
 * A data item of a device that can be declared by hand, shown in the selectable grid. The grid's
 * item type is the unit name.
 */
public class DeviceDeclareDataItem extends SelectableGridItem {
    private String id;
    private String itemCode;
    private String itemName;
    private String itemValue;
    private String unitName;

    public String getId() {
        return id;
    }

    public String getItemCode() {
        return itemCode;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    @Override
    public String getItemType() {
        return unitName;
    }

    /**
     * Writes unitName rather than a type field; for example setItemType("kWh") makes getUnitName()
     * return "kWh".
     */
    @Override
    public void setItemType(String itemType) {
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
     * Returns the same field as getItemType, so both always agree.
     */
    public String getUnitName() {
        return unitName;
    }
}
