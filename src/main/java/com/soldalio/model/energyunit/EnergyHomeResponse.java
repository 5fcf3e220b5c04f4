/*
 * Models the energy home screen payload: BaseResponse carries a Data holding two status strings
 * and three lists of economic items, statistic items and operation analysis entries. StatisticItem
 * is used at two levels, directly under Data and again inside each OperateAnalysisData, so a
 * change to it affects both. Every type is a plain getter and setter holder with no computation.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class EnergyHomeResponse extends BaseResponse<EnergyHomeResponse.Data> {
    /**
     * Lists start empty and strings start as "", so a freshly built Data can be read without null
     * checks until a setter stores null.
     */
    public static class Data {
        private String collectionStatus = "";
        private String alarmNum = "";
        private List<EconomicItem> economics = new ArrayList<>();
        private List<StatisticItem> statistics = new ArrayList<>();
        /**
         * Each entry carries its own nested StatisticItem list under map, separate from the
         * top-level statistics list.
         */
        private List<OperateAnalysisData> operationAnalysis = new ArrayList<>();

        public String getCollectionStatus() {
            return collectionStatus;
        }

        public void setCollectionStatus(String collectionStatus) {
            this.collectionStatus = collectionStatus;
        }

        public String getAlarmNum() {
            return alarmNum;
        }

        public void setAlarmNum(String alarmNum) {
            this.alarmNum = alarmNum;
        }

        public List<EconomicItem> getEconomics() {
            return economics;
        }

        public void setEconomics(List<EconomicItem> economics) {
            this.economics = economics;
        }

        public List<StatisticItem> getStatistics() {
            return statistics;
        }

        public void setStatistics(List<StatisticItem> statistics) {
            this.statistics = statistics;
        }

        public List<OperateAnalysisData> getOperationAnalysis() {
            return operationAnalysis;
        }

        public void setOperationAnalysis(List<OperateAnalysisData> operationAnalysis) {
            this.operationAnalysis = operationAnalysis;
        }
    }

    /**
     * Four string fields, each defaulting to "". The cost is kept as text, with costUnit and
     * dataUnitName stored beside it rather than folded into the value.
     */
    public static class EconomicItem {
        private String costUnit = "";
        private String cost = "";
        private String costName = "";
        private String dataUnitName = "";

        public String getCostUnit() {
            return costUnit;
        }

        public void setCostUnit(String costUnit) {
            this.costUnit = costUnit;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCostName() {
            return costName;
        }

        public void setCostName(String costName) {
            this.costName = costName;
        }

        public String getDataUnitName() {
            return dataUnitName;
        }

        public void setDataUnitName(String dataUnitName) {
            this.dataUnitName = dataUnitName;
        }
    }

    public static class StatisticItem {
        private String flag = "";
        private String consumption = "";
        private String dataName = "";
        /**
         * This is the only field in this file without a default. getDataUnitName therefore returns
         * null when the field is unset, while the other three StatisticItem getters return "".
         */
        private String dataUnitName;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getConsumption() {
            return consumption;
        }

        public void setConsumption(String consumption) {
            this.consumption = consumption;
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getDataUnitName() {
            return dataUnitName;
        }

        public void setDataUnitName(String dataUnitName) {
            this.dataUnitName = dataUnitName;
        }
    }

    /**
     * One analysis entry, identified by id and ruleId, with runInterval kept as a string and its
     * own statistic rows.
     */
    public static class OperateAnalysisData {
        private String id = "";
        private String ruleId = "";
        private String runBodyName = "";
        private String runInterval = "";
        /**
         * Holds a List of StatisticItem, so entries keep insertion order and finding one by
         * dataName takes a scan.
         */
        private List<StatisticItem> map = new ArrayList<>();

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public String getRunBodyName() {
            return runBodyName;
        }

        public void setRunBodyName(String runBodyName) {
            this.runBodyName = runBodyName;
        }

        public String getRunInterval() {
            return runInterval;
        }

        public void setRunInterval(String runInterval) {
            this.runInterval = runInterval;
        }

        public List<StatisticItem> getMap() {
            return map;
        }

        /**
         * Stores the given list reference as is, so passing null replaces the empty default.
         */
        public void setMap(List<StatisticItem> map) {
            this.map = map;
        }
    }


}
