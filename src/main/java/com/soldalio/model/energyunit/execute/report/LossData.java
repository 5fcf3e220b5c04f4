/*
 * Groups one organization's transformer loss data: rated capacity, transformer type, counts, and
 * the units for capacity and loss, plus two nested objects held as dataMap1 and dataMap3. Every
 * field is a plain property with a getter and setter, and no value is derived from another.
 */
package com.soldalio.model.energyunit.execute.report;

public class LossData {
    private String orgName;
    // 额定容量
    private String kva;
    /**
     * num is kept as text while numTotal is an int, and neither is converted into the other.
     */
    private String num;
    // 变压器类型
    private String transformerType;
    private int numTotal;
    // 容量单位
    private String capacityUnit;
    // 损耗单位
    private String amountUnit;
    private TheoryActual dataMap1;
    private LossDetail dataMap3;

    public int getNumTotal() {
        return numTotal;
    }

    public void setNumTotal(int numTotal) {
        this.numTotal = numTotal;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getKva() {
        return kva;
    }

    public void setKva(String kva) {
        this.kva = kva;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTransformerType() {
        return transformerType;
    }

    public void setTransformerType(String transformerType) {
        this.transformerType = transformerType;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    public TheoryActual getDataMap1() {
        return dataMap1;
    }

    public void setDataMap1(TheoryActual dataMap1) {
        this.dataMap1 = dataMap1;
    }

    public LossDetail getDataMap3() {
        return dataMap3;
    }

    public void setDataMap3(LossDetail dataMap3) {
        this.dataMap3 = dataMap3;
    }
}
