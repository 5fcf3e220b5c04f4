/*
 * Groups DataItem entries under a use name and presents them through IDataItemUnitData.
 * getUnitName returns dataUseName, and getDataItemList returns the stored list itself.
 */
package com.soldalio.model.energyunit.version;

import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IDataItemUnitData;

import java.util.List;

public class DataUnit implements IDataItemUnitData {
    private String dataUseName;
    private List<DataItem> dataUseList;

    public String getDataUseName() {
        return dataUseName;
    }

    public void setDataUseName(String dataUseName) {
        this.dataUseName = dataUseName;
    }

    public List<DataItem> getDataUseList() {
        return dataUseList;
    }

    public void setDataUseList(List<DataItem> dataUseList) {
        this.dataUseList = dataUseList;
    }

    @Override
    public String getUnitName() {
        return getDataUseName();
    }

    /**
     * Returns the list held by the field, which is null if setDataUseList was never called.
     */
    @Override
    public List<? extends IDataItemSelectData> getDataItemList() {
        return dataUseList;
    }

}
