/*
 * Describes the response payload for an economic analysis listing: BaseResponse is parameterized
 * with Data, which holds one PageList of Record rows, four unit strings and a small integer array.
 * Every value in PageList and Record is a String that starts as an empty string, so an unset field
 * reads as "" rather than null, while the unit strings on Data start as null. The types only hold
 * state through getters and setters, and no method computes or validates anything, so any parsing
 * of numbers or dates happens in callers.
 */
package com.soldalio.model.energyunit;

import com.soldalio.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 描述 经济分析
 */
public class EconomicAnalysisHomeResponse extends BaseResponse<EconomicAnalysisHomeResponse.Data> {

    /**
     * Top-level payload. The unit fields have no initializer, so they stay null until set, unlike
     * the empty-string defaults in PageList and Record. Record has no unit fields of its own, so
     * these are the only unit strings in this response.
     */
    public static class Data {
        private PageList pageList;
        private String calculatingCostsUnit;
        private String inputExpensesUnit;
        private String energyConsumptionUnit;
        private String averagePriceUnit;

        public String getAveragePriceUnit() {
            return averagePriceUnit;
        }

        public void setAveragePriceUnit(String averagePriceUnit) {
            this.averagePriceUnit = averagePriceUnit;
        }

        /**
         * Returns the live array, not a copy, so writing an element through the returned reference
         * changes this Data's state directly.
         */
        public int[] getMaxItemWidth() {
            return maxItemWidth;
        }

        public void setMaxItemWidth(int[] maxItemWidth) {
            this.maxItemWidth = maxItemWidth;
        }

        /**
         * Starts as five zeros. setMaxItemWidth replaces the reference wholesale without checking
         * the new array's length, so after a set a caller indexing up to four cannot rely on five
         * entries being present.
         */
        private int[] maxItemWidth = new int[5];

        public PageList getPageList() {
            return pageList;
        }

        public void setPageList(PageList pageList) {
            this.pageList = pageList;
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
    }

    /**
     * Paging wrapper around the row list. Every count-like field (total, size, current, pages,
     * hitCount, searchCount) is a String, so using one as a number means parsing it. The ""
     * default would throw NumberFormatException under Integer.parseInt.
     */
    public static class PageList {
        /**
         * Starts empty rather than null, so getRecords can be iterated before any set;
         * setRecords(null) would undo that.
         */
        private List<Record> records = new ArrayList<>();

        public List<Record> getRecords() {
            return records;
        }

        public void setRecords(List<Record> records) {
            this.records = records;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        private String total = "";
        private String size = "";
        private String current = "";
        /**
         * Untyped list whose entries are kept as plain Object; nothing here inspects them, so
         * readers must cast.
         */
        private List<Object> orders = new ArrayList<>();

        public List<Object> getOrders() {
            return orders;
        }

        public void setOrders(List<Object> orders) {
            this.orders = orders;
        }

        public String getOptimizeCountSql() {
            return optimizeCountSql;
        }

        public void setOptimizeCountSql(String optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        public String getHitCount() {
            return hitCount;
        }

        public void setHitCount(String hitCount) {
            this.hitCount = hitCount;
        }

        public String getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(String searchCount) {
            this.searchCount = searchCount;
        }

        public String getPages() {
            return pages;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        private String optimizeCountSql = "";
        private String hitCount = "";
        private String searchCount = "";
        private String pages = "";
    }

    /**
     * One row of the page. All eleven fields start as "", so an absent value reads as an empty
     * string. isShare is a String rather than a boolean, and proDate and the two count dates are
     * plain strings with no format enforced here.
     */
    public static class Record {

        private String cost = "";
        private String costName = "";
        private String proDate = "";
        private String isShare = "";
        private String entryCost = "";
        private String id = "";
        private String type = "";
        private String energyConsumption = "";
        private String countStartDate = "";
        private String countEndDate = "";
        private String averagePrice = "";

        public String getAveragePrice() {
            return averagePrice;
        }

        public void setAveragePrice(String averagePrice) {
            this.averagePrice = averagePrice;
        }

        public String getEnergyConsumption() {
            return energyConsumption;
        }

        public void setEnergyConsumption(String energyConsumption) {
            this.energyConsumption = energyConsumption;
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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }


}
