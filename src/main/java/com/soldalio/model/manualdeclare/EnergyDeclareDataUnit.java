/*
 * Adapts a named group of EnergyDeclareDataItem entries to IDataItemUnitData. getUnitName returns
 * dataUseName, and getDataItemList returns the same list reference as getDataUseList. A value
 * written through either setter therefore changes what the interface reports.
 */
package com.soldalio.model.manualdeclare;

import com.soldalio.model.interfaces.IDataItemUnitData;

import java.util.List;

public class EnergyDeclareDataUnit implements IDataItemUnitData {
    private String dataUseName;
    private List<EnergyDeclareDataItem> dataUseList;

    public String getDataUseName() {
        return dataUseName;
    }

    public void setDataUseName(String dataUseName) {
        this.dataUseName = dataUseName;
    }

    public List<EnergyDeclareDataItem> getDataUseList() {
        return dataUseList;
    }

    public void setDataUseList(List<EnergyDeclareDataItem> dataUseList) {
        this.dataUseList = dataUseList;
    }

    @Override
    public String getUnitName() {
        return dataUseName;
    }

    @Override
    public List<EnergyDeclareDataItem> getDataItemList() {
        return dataUseList;
    }
}
