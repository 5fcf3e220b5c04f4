/*
 * Carries one page of cost-allocation rows together with the unit string for each column.
 * FeeDetailTableData holds the units and a FeeListData, which wraps the page counters and a list
 * of Item rows. Each Item is a flat record of cost, consumption and date strings. All three types
 * implement Serializable and hold only Strings, ints and a List, so the whole object can be
 * written with Java serialization as long as the List set into records is itself serializable. No
 * value is computed or checked here.
 */
package com.soldalio.model.energyunit.efficacy;

import java.io.Serializable;
import java.util.List;

/**
 * 分摊成本和用电量数据
 */
public class FeeDetailTableData implements Serializable {
    //平均成本单位
    private String avgCostUnit;
    //输入费用单位
    private String inputExpensesUnit;
    //用电量单位
    private String energyConsumptionUnit;
    //计算成本单位
    private String calculatingCostsUnit;
    /**
     * Page wrapper, null until set. Rows are reached through getPageList().getRecords().
     */
    private FeeListData pageList;

    /**
     * Cost unit kept next to the four commented unit fields; none of these fields are tied to one
     * another here.
     */
    private String costUnit;

    public String getAvgCostUnit() {
        return avgCostUnit;
    }

    public void setAvgCostUnit(String avgCostUnit) {
        this.avgCostUnit = avgCostUnit;
    }

    public String getInputExpensesUnit() {
        return inputExpensesUnit;
    }

    public void setInputExpensesUnit(String inputExpensesUnit) {
        this.inputExpensesUnit = inputExpensesUnit;
    }

    public String getEnergyConsumptionUnit() {
        return energyConsumptionUnit;
    }

    public void setEnergyConsumptionUnit(String energyConsumptionUnit) {
        this.energyConsumptionUnit = energyConsumptionUnit;
    }

    public String getCalculatingCostsUnit() {
        return calculatingCostsUnit;
    }

    public void setCalculatingCostsUnit(String calculatingCostsUnit) {
        this.calculatingCostsUnit = calculatingCostsUnit;
    }

    public FeeListData getPageList() {
        return pageList;
    }

    public void setPageList(FeeListData pageList) {
        this.pageList = pageList;
    }

    public String getCostUnit() {
        return costUnit;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    /**
     * None of these classes declares a serialVersionUID, so the runtime derives one from each
     * class's shape. Adding or removing a field makes earlier serialized copies fail to load.
     */
    public static class FeeListData implements Serializable {
        /**
         * Rows of the current page; may be null when unset. The int counters below default to 0,
         * so an unset page reads as total 0 and current 0.
         */
        private List<Item> records;
        /**
         * total, size, current and pages are stored as given; nothing here checks that the record
         * count fits size or that current is within pages.
         */
        private int total;
        private int size;
        private int current;
        private int pages;

        public List<Item> getRecords() {
            return records;
        }

        public void setRecords(List<Item> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }


    /**
     * One row of the table. Every field is a String, including isShare and id, so flags and
     * numbers have to be compared or parsed by the reader.
     */
    public static class Item implements Serializable {
        //平均成本
        private String avgCost;
        private String cost;
        private String costName;
        private String proDate;
        private String energyConsumption;

        /**
         * The accessors for countStartDate appear before its declaration further down. Java
         * resolves a field by its class, not by where it is declared, so this order has no effect.
         */
        public String getCountStartDate() {
            return countStartDate;
        }

        public void setCountStartDate(String countStartDate) {
            this.countStartDate = countStartDate;
        }

        /**
         * countStartDate and countEndDate bound the row's counting period as strings; no ordering
         * between them is checked.
         */
        private String countStartDate;
        /**
         * isShare is a String, not a boolean, so a caller must compare its text rather than test
         * it directly.
         */
        private String isShare;
        private String entryCost;
        private String id;
        private String countEndDate;
        private String type;
        //电表成本
        private String elecCountCost;
        //集抄成本
        private String collectionCountCost;
        //功率成本
        private String factorStandardCountCost;
        //基本成本
        private String basicCountCost;

        public String getEnergyConsumption() {
            return energyConsumption;
        }

        public void setEnergyConsumption(String energyConsumption) {
            this.energyConsumption = energyConsumption;
        }

        public String getAvgCost() {
            return avgCost;
        }

        public void setAvgCost(String avgCost) {
            this.avgCost = avgCost;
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

        public String getProDate() {
            return proDate;
        }

        public void setProDate(String proDate) {
            this.proDate = proDate;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getEntryCost() {
            return entryCost;
        }

        public void setEntryCost(String entryCost) {
            this.entryCost = entryCost;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCountEndDate() {
            return countEndDate;
        }

        public void setCountEndDate(String countEndDate) {
            this.countEndDate = countEndDate;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getElecCountCost() {
            return elecCountCost;
        }

        public void setElecCountCost(String elecCountCost) {
            this.elecCountCost = elecCountCost;
        }

        public String getCollectionCountCost() {
            return collectionCountCost;
        }

        public void setCollectionCountCost(String collectionCountCost) {
            this.collectionCountCost = collectionCountCost;
        }

        public String getFactorStandardCountCost() {
            return factorStandardCountCost;
        }

        public void setFactorStandardCountCost(String factorStandardCountCost) {
            this.factorStandardCountCost = factorStandardCountCost;
        }

        public String getBasicCountCost() {
            return basicCountCost;
        }

        public void setBasicCountCost(String basicCountCost) {
            this.basicCountCost = basicCountCost;
        }
    }
}
