/*
 * Read-only energy data item adapted to IDataItemSelectData. getItemName and getItemUnit return
 * the same fields as getDataName and getDataUnitName, and getPredictStatus passes the raw status
 * string through unchanged.
 */
package com.soldalio.model.manualdeclare;

import com.soldalio.model.interfaces.IDataItemSelectData;

/**
 * A data item of an energy unit that can be declared by hand. As IDataItemSelectData it shows
 * dataName as the item name and dataUnitName as the unit.
 */
public class EnergyDeclareDataItem implements IDataItemSelectData {
    private String id;
    private String dataCode;
    private String dataName;
    private String dataUnitName;
    private String predictStatus;

    public String getId() {
        return id;
    }

    public String getDataCode() {
        return dataCode;
    }

    public String getDataName() {
        return dataName;
    }

    public String getDataUnitName() {
        return dataUnitName;
    }

    @Override
    public String getItemName() {
        return dataName;
    }

    @Override
    public String getItemUnit() {
        return dataUnitName;
    }

    /**
     * Returned unparsed; this class gives no meaning to its values.
     */
    @Override
    public String getPredictStatus() {
        return predictStatus;
    }
}
