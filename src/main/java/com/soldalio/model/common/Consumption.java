/*
 * Serializable holder for one billing record's consumption figures, all kept as strings: the
 * production date, the counting period, basic and recorded prices, three maximum-demand values and
 * a cost-type code with its label. The class only stores and returns values through getters and
 * setters. Nothing is parsed, validated or defaulted, so every field stays null until its setter
 * runs.
 */
package com.soldalio.model.common;

import java.io.Serializable;

public class Consumption implements Serializable {
    /**
     * Dates are held as strings in whatever format the supplier used, and this class does no
     * parsing of them.
     */
    private String proDate;
    private String countStartDate;
    private String countEndDate;
    /**
     * Prices are text as well, so callers must parse them before doing arithmetic and must handle
     * null, which each field holds until it is set.
     */
    private String capacityBasicPrice;
    private String demandBasicPrice;
    private String recordCapacityPrice;
    private String recordDemandPrice;

    /**
     * The three maximum-demand values are independent fields, and nothing here relates the
     * apparent, active and idle figures to one another.
     */
    private String maxApparentDemand; //最大视在需量
    private String maxActiveDemand; //最大有功需量
    private String maxIdleDemand; //最大无功需量

    private String recordCostTypeCode; //计费类型，01：单一制，02：两部制  03：费率定义不合理
    /**
     * The label and the code are set separately, so nothing keeps recordCostType in step with
     * recordCostTypeCode.
     */
    private String recordCostType; //计费类型，单一制，两部制,费率定义不合理
    private String recordBasicCapacity; //基本容量


    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getCountStartDate() {
        return countStartDate;
    }

    public void setCountStartDate(String countStartDate) {
        this.countStartDate = countStartDate;
    }

    public String getCountEndDate() {
        return countEndDate;
    }

    public void setCountEndDate(String countEndDate) {
        this.countEndDate = countEndDate;
    }

    public String getCapacityBasicPrice() {
        return capacityBasicPrice;
    }

    public void setCapacityBasicPrice(String capacityBasicPrice) {
        this.capacityBasicPrice = capacityBasicPrice;
    }

    public String getDemandBasicPrice() {
        return demandBasicPrice;
    }

    public void setDemandBasicPrice(String demandBasicPrice) {
        this.demandBasicPrice = demandBasicPrice;
    }

    public String getRecordCapacityPrice() {
        return recordCapacityPrice;
    }

    public void setRecordCapacityPrice(String recordCapacityPrice) {
        this.recordCapacityPrice = recordCapacityPrice;
    }

    public String getRecordDemandPrice() {
        return recordDemandPrice;
    }

    public void setRecordDemandPrice(String recordDemandPrice) {
        this.recordDemandPrice = recordDemandPrice;
    }

    public String getMaxApparentDemand() {
        return maxApparentDemand;
    }

    public void setMaxApparentDemand(String maxApparentDemand) {
        this.maxApparentDemand = maxApparentDemand;
    }

    public String getMaxActiveDemand() {
        return maxActiveDemand;
    }

    public void setMaxActiveDemand(String maxActiveDemand) {
        this.maxActiveDemand = maxActiveDemand;
    }

    public String getMaxIdleDemand() {
        return maxIdleDemand;
    }

    public void setMaxIdleDemand(String maxIdleDemand) {
        this.maxIdleDemand = maxIdleDemand;
    }

    public String getRecordCostTypeCode() {
        return recordCostTypeCode;
    }

    /**
     * Stores any string as given, and no check limits it to the codes listed on the field.
     */
    public void setRecordCostTypeCode(String recordCostTypeCode) {
        this.recordCostTypeCode = recordCostTypeCode;
    }

    public String getRecordCostType() {
        return recordCostType;
    }

    public void setRecordCostType(String recordCostType) {
        this.recordCostType = recordCostType;
    }

    public String getRecordBasicCapacity() {
        return recordBasicCapacity;
    }

    public void setRecordBasicCapacity(String recordBasicCapacity) {
        this.recordBasicCapacity = recordBasicCapacity;
    }
}
