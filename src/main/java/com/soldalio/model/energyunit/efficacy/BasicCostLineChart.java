/*
 * Holds the data for a basic-charge view: a set of unit labels, the chart series in DataMap and
 * the rows for a list in Table. It has no logic. Every value, numeric or date, is kept as a String
 * and passed through unchanged. Every field starts null until its setter runs. The nested classes
 * are static, so DataMap, Dfs, Table and TableData can be built on their own and then attached
 * through setDataMap and setTable. Nothing links the unit labels to the values they describe, so a
 * producer must set both in step.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * Each unit field is a separate label with no conversion behind it, so a caller that changes how
 * one value is scaled must also update its matching unit here.
 */
public class BasicCostLineChart {

    //需量单位
    private String demandUnit;
    //按需量计基本电费单位
    private String axjbdfUnit;
    //降费潜力单位
    private String fallPotentialValueUnit;
    //基本容量单位
    private String basicCapacityUnit;
    //按容量计基本电费单位
    private String arjbdfUnit;
    //容量单位
    private String capacityUnit;

    //图表数据
    private DataMap dataMap;
    //列表数据
    private Table table;

    public String getDemandUnit() {
        return demandUnit;
    }

    public void setDemandUnit(String demandUnit) {
        this.demandUnit = demandUnit;
    }

    public String getAxjbdfUnit() {
        return axjbdfUnit;
    }

    public void setAxjbdfUnit(String axjbdfUnit) {
        this.axjbdfUnit = axjbdfUnit;
    }

    public String getFallPotentialValueUnit() {
        return fallPotentialValueUnit;
    }

    public void setFallPotentialValueUnit(String fallPotentialValueUnit) {
        this.fallPotentialValueUnit = fallPotentialValueUnit;
    }

    public String getBasicCapacityUnit() {
        return basicCapacityUnit;
    }

    public void setBasicCapacityUnit(String basicCapacityUnit) {
        this.basicCapacityUnit = basicCapacityUnit;
    }

    public String getArjbdfUnit() {
        return arjbdfUnit;
    }

    public void setArjbdfUnit(String arjbdfUnit) {
        this.arjbdfUnit = arjbdfUnit;
    }

    /**
     * Returns the same DataMap instance that was passed to setDataMap, so edits made to it after
     * that call show up in this object; null means it was never set.
     */
    public DataMap getDataMap() {
        return dataMap;
    }

    public void setDataMap(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public Table getTable() {
        return table;
    }

    /**
     * Keeps the given Table by reference, like setDataMap, so later changes to that Table or its
     * row list are seen through getTable.
     */
    public void setTable(Table table) {
        this.table = table;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    /**
     * Chart part: one unit label for the whole chart, a list of date strings and a Dfs holding the
     * series. The class does not check that dates and the Dfs lists have the same length or order,
     * so any code that pairs them by index must keep them aligned itself.
     */
    public static class DataMap {
        /**
         * A single label for every series in dfs; it is separate from the outer unit fields and
         * nothing keeps the two consistent.
         */
        private String unit;
        private List<String> dates;
        private Dfs dfs;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        /**
         * Returns the stored list itself, so adding to it changes this object; a null list means
         * setDates was never called.
         */
        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

        public Dfs getDfs() {
            return dfs;
        }

        public void setDfs(Dfs dfs) {
            this.dfs = dfs;
        }
    }

    /**
     * Holds four series of String values under the names xldfs, jfjls, sjdfs and rldfs. Each list
     * is set and read on its own and may be null on its own, so a reader must check each list
     * before use.
     */
    public static class Dfs {
        private List<String> xldfs;
        private List<String> jfjls;
        private List<String> sjdfs;
        private List<String> rldfs;

        public List<String> getXldfs() {
            return xldfs;
        }

        public void setXldfs(List<String> xldfs) {
            this.xldfs = xldfs;
        }

        public List<String> getJfjls() {
            return jfjls;
        }

        public void setJfjls(List<String> jfjls) {
            this.jfjls = jfjls;
        }

        public List<String> getSjdfs() {
            return sjdfs;
        }

        public void setSjdfs(List<String> sjdfs) {
            this.sjdfs = sjdfs;
        }

        public List<String> getRldfs() {
            return rldfs;
        }

        public void setRldfs(List<String> rldfs) {
            this.rldfs = rldfs;
        }
    }

    /**
     * Summary part of the list view: two totals and the rows. The totals are Strings supplied by
     * the caller and are not computed from dataList here, so they stay as they were if rows are
     * added or removed later.
     */
    public static class Table {
        private String total;
        private String fallPotentialValueTotal;
        private List<TableData> dataList;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Hands back the stored list, so rows added through it become part of this table.
         */
        public List<TableData> getDataList() {
            return dataList;
        }

        public void setDataList(List<TableData> dataList) {
            this.dataList = dataList;
        }

        public String getFallPotentialValueTotal() {
            return fallPotentialValueTotal;
        }

        public void setFallPotentialValueTotal(String fallPotentialValueTotal) {
            this.fallPotentialValueTotal = fallPotentialValueTotal;
        }
    }

    /**
     * One row of the list view for one counting period, bounded by countStartDate and
     * countEndDate. Every amount, price and date is a String, so sorting or summing rows needs
     * parsing first, and the text order of these strings need not match their numeric order.
     */
    public static class TableData {
        //最大需量
        private String maxApparentDemand;
        //周期开始日期
        private String countStartDate;
        /**
         * Kept as a String alongside countStartDate and countEndDate; nothing here relates it to
         * either of them.
         */
        private String proDate;
        //临界值
        private String balance;
        //基本电费计收方式编码
        private String recordCostTypeCode;
        //基本电费（容量）单价
        private String capacityBasicPrice;
        //结束日期
        private String countEndDate;
        //最大需量取值
        private String maxActiveDemand;
        //需量(容量)调整电费
        private String demandBalanceValue;
        //基本电费（需量）单价
        private String demandBasicPrice;
        //容量电费单价
        private String recordCapacityPrice;
        //基本电费计收方式
        private String recordCostType;
        //安需量(合同容量)
        private String recordBasicCapacity;
        //实际最大需量
        private String recordMaximumDemandCheckValue;
        //结算方式为按安需量计时的降费潜力值
        private String fallPotentialValue;
        //最大无功需量
        private String maxIdleDemand;
        //需量电费单价
        private String recordDemandPrice;

        public String getCapacityBasicPrice() {
            return capacityBasicPrice;
        }

        public void setCapacityBasicPrice(String capacityBasicPrice) {
            this.capacityBasicPrice = capacityBasicPrice;
        }

        /**
         * The billing method is held twice, once as this code and once as the recordCostType text.
         * Setting one does not update the other, so callers must set both together or the row can
         * show a code and a text that disagree.
         */
        public String getRecordCostTypeCode() {
            return recordCostTypeCode;
        }

        public void setRecordCostTypeCode(String recordCostTypeCode) {
            this.recordCostTypeCode = recordCostTypeCode;
        }

        public String getMaxApparentDemand() {
            return maxApparentDemand;
        }

        public void setMaxApparentDemand(String maxApparentDemand) {
            this.maxApparentDemand = maxApparentDemand;
        }

        /**
         * The class stores this value whatever recordCostType holds; limiting it to one billing
         * method is left to whoever fills the row.
         */
        public String getFallPotentialValue() {
            return fallPotentialValue;
        }

        public void setFallPotentialValue(String fallPotentialValue) {
            this.fallPotentialValue = fallPotentialValue;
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

        public String getDemandBalanceValue() {
            return demandBalanceValue;
        }

        public void setDemandBalanceValue(String demandBalanceValue) {
            this.demandBalanceValue = demandBalanceValue;
        }

        public String getRecordMaximumDemandCheckValue() {
            return recordMaximumDemandCheckValue;
        }

        public void setRecordMaximumDemandCheckValue(String recordMaximumDemandCheckValue) {
            this.recordMaximumDemandCheckValue = recordMaximumDemandCheckValue;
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

        public String getCountStartDate() {
            return countStartDate;
        }

        public void setCountStartDate(String countStartDate) {
            this.countStartDate = countStartDate;
        }

        public String getRecordCostType() {
            return recordCostType;
        }

        public void setRecordCostType(String recordCostType) {
            this.recordCostType = recordCostType;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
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

        public String getCountEndDate() {
            return countEndDate;
        }

        public void setCountEndDate(String countEndDate) {
            this.countEndDate = countEndDate;
        }

        public String getRecordDemandPrice() {
            return recordDemandPrice;
        }

        public void setRecordDemandPrice(String recordDemandPrice) {
            this.recordDemandPrice = recordDemandPrice;
        }
    }
}
