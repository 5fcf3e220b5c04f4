/*
 * One table row of date, price, capacity, demand and type columns, all kept as strings.
 * EletricAnalysisBasicResponse.Data holds a list of these and, in initData, serializes each row
 * with Gson to find the longest value per column.
 */
package com.soldalio.model.energyunit.eletricanalysis;

public class BasicEletricCostTable {
    /**
     * Every column defaults to "" so that Gson's toJsonTree, which drops null fields by default,
     * still emits each key; initData relies on that to measure every column. Setting a field to
     * null removes its key from that tree, so the column then gets no width sample from this row.
     */
    private String proDate = "";
    private String recordCapacityPrice = "";
    private String capacityBasicPrice = "";
    private String maxApparentDemand = "";
    private String recordCostType = "";
    private String maxActiveDemand = "";
    private String recordBasicCapacity = "";
    private String maxIdleDemand = "";
    private String recordDemandPrice = "";
    private String demandBasicPrice = "";
    /**
     * countStartDate and countEndDate are plain strings; no parsing or range check happens here.
     */
    private String countStartDate = "";
    private String countEndDate = "";
    /**
     * Unlike the other columns this one defaults to the text "operate", so a row that never calls
     * setOperate contributes a seven-character value for the operate key during the width pass.
     */
    private String operate = "operate";

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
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

    public String getRecordCapacityPrice() {
        return recordCapacityPrice;
    }

    public void setRecordCapacityPrice(String recordCapacityPrice) {
        this.recordCapacityPrice = recordCapacityPrice;
    }

    public String getCapacityBasicPrice() {
        return capacityBasicPrice;
    }

    public void setCapacityBasicPrice(String capacityBasicPrice) {
        this.capacityBasicPrice = capacityBasicPrice;
    }

    public String getMaxApparentDemand() {
        return maxApparentDemand;
    }

    public void setMaxApparentDemand(String maxApparentDemand) {
        this.maxApparentDemand = maxApparentDemand;
    }

    public String getRecordCostType() {
        return recordCostType;
    }

    public void setRecordCostType(String recordCostType) {
        this.recordCostType = recordCostType;
    }

    public String getMaxActiveDemand() {
        return maxActiveDemand;
    }

    public void setMaxActiveDemand(String maxActiveDemand) {
        this.maxActiveDemand = maxActiveDemand;
    }

    public String getProDate() {
        return proDate;
    }

    public void setProDate(String proDate) {
        this.proDate = proDate;
    }

    public String getRecordBasicCapacity() {
        return recordBasicCapacity;
    }

    public void setRecordBasicCapacity(String recordBasicCapacity) {
        this.recordBasicCapacity = recordBasicCapacity;
    }

    public String getMaxIdleDemand() {
        return maxIdleDemand;
    }

    public void setMaxIdleDemand(String maxIdleDemand) {
        this.maxIdleDemand = maxIdleDemand;
    }

    public String getRecordDemandPrice() {
        return recordDemandPrice;
    }

    public void setRecordDemandPrice(String recordDemandPrice) {
        this.recordDemandPrice = recordDemandPrice;
    }

    public String getDemandBasicPrice() {
        return demandBasicPrice;
    }

    public void setDemandBasicPrice(String demandBasicPrice) {
        this.demandBasicPrice = demandBasicPrice;
    }

}
