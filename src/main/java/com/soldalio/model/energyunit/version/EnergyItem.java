/*
 * One named value: a data name, a consumption amount, its unit name and a flag, all strings. It is
 * the element type of both EnergyStatisticResponse.statistics and OperateData.map.
 */
package com.soldalio.model.energyunit.version;

public class EnergyItem {

    private String dataName;
    private String consumption;
    private String dataUnitName;
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getConsumption() {
        return consumption;
    }

    public void setConsumption(String consumption) {
        this.consumption = consumption;
    }

    public String getDataUnitName() {
        return dataUnitName;
    }

    public void setDataUnitName(String dataUnitName) {
        this.dataUnitName = dataUnitName;
    }
}
