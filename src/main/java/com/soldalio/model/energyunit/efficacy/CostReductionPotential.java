/*
 * Holds the cost reduction potential for one node: a total value, three component values, a unit
 * label and a date list, all kept as Strings. The class does no arithmetic, so the total is not
 * derived from the adjustment, time-share and basic-charge values. A producer that changes one of
 * them must keep the others consistent itself.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * @desc 能效评价-容/需量降费潜力
 */
public class CostReductionPotential {

    //节点类型
    private String code;
     //降费潜力单位
    private String costReductionPotentialUnit;
     //降费潜力值
    private String costReductionPotentialValue;
    //日期列表
    private List<String> dateList;
    //调整电费降费潜力值
    private String costReductionPotentialAdjustmentValue;
    //峰谷电费降费潜力值
    private String costReductionPotentialTimeShareValue;
    //基本电费降费潜力值
    private String costReductionPotentialBasicChargeValue;
    /**
     * Like the other values, it is returned exactly as stored; a null result means the setter was
     * not called, not that the value is zero.
     */
    public String getCostReductionPotentialBasicChargeValue() {
        return costReductionPotentialBasicChargeValue;
    }

    public void setCostReductionPotentialBasicChargeValue(String costReductionPotentialBasicChargeValue) {
        this.costReductionPotentialBasicChargeValue = costReductionPotentialBasicChargeValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCostReductionPotentialValue() {
        return costReductionPotentialValue;
    }

    public void setCostReductionPotentialValue(String costReductionPotentialValue) {
        this.costReductionPotentialValue = costReductionPotentialValue;
    }

    public String getCostReductionPotentialUnit() {
        return costReductionPotentialUnit;
    }

    public void setCostReductionPotentialUnit(String costReductionPotentialUnit) {
        this.costReductionPotentialUnit = costReductionPotentialUnit;
    }

    public String getCostReductionPotentialAdjustmentValue() {
        return costReductionPotentialAdjustmentValue;
    }

    public void setCostReductionPotentialAdjustmentValue(String costReductionPotentialAdjustmentValue) {
        this.costReductionPotentialAdjustmentValue = costReductionPotentialAdjustmentValue;
    }

    public String getCostReductionPotentialTimeShareValue() {
        return costReductionPotentialTimeShareValue;
    }

    public void setCostReductionPotentialTimeShareValue(String costReductionPotentialTimeShareValue) {
        this.costReductionPotentialTimeShareValue = costReductionPotentialTimeShareValue;
    }

    /**
     * Returns the stored list itself, so changes through it alter this object. The single value
     * fields carry no per-date breakdown, so nothing here relates dateList to them.
     */
    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }
}
