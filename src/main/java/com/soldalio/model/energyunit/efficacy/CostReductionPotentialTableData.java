/*
 * Carries chart and table data for cost reduction potential on one metering unit: before and after
 * series with a shared date list for a chart, plus TableInfo rows for a table. All values are
 * Strings, and every list is stored and returned by reference. The class does not tie the before,
 * after and date lists together or compare them with tableData. A producer must keep their lengths
 * and order matched whenever a consumer pairs them by index.
 */
package com.soldalio.model.energyunit.efficacy;

import java.util.List;

/**
 * @desc 能效评价-容需量-降费潜力-表格数据
 */
public class CostReductionPotentialTableData {
    /**
     * 节点编码
     */
    private String code;
    /**
     * 单位
     */
    private String costReductionPotentialUnit;

    /**
     * 变前数据
     */
    private List<String> costReductionPotentialBeforeData;
    /**
     * 变后数据
     */
    private List<String> costReductionPotentialAfterData;
    /**
     * 日期数据
     */
    private List<String> dateList;

    /**
     * 表格数据
     */
    private List<TableInfo> tableData;
    /**
     * 计量单元名称
     */
    private String unitName;

    /**
     * 项目名称
     */
    private String itemName;

    /**
     * One table row. Its value, before and after fields are independent Strings, so any relation
     * between the potential value and the before and after figures is up to whoever fills the row.
     */
    public static class TableInfo {
        /**
         * 日期
         */
        private String date;
        /**
         * 降费潜力值
         */
        private String costReductionPotentialValue;
        /**
         * 变前
         */
        private String costReductionPotentialBefore;
        /**
         * 变后
         */
        private String costReductionPotentialAfter;

        /**
         * 表格标题名称
         */
        private String tableTitle;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCostReductionPotentialValue() {
            return costReductionPotentialValue;
        }

        public void setCostReductionPotentialValue(String costReductionPotentialValue) {
            this.costReductionPotentialValue = costReductionPotentialValue;
        }

        public String getCostReductionPotentialBefore() {
            return costReductionPotentialBefore;
        }

        public void setCostReductionPotentialBefore(String costReductionPotentialBefore) {
            this.costReductionPotentialBefore = costReductionPotentialBefore;
        }

        public String getCostReductionPotentialAfter() {
            return costReductionPotentialAfter;
        }

        public void setCostReductionPotentialAfter(String costReductionPotentialAfter) {
            this.costReductionPotentialAfter = costReductionPotentialAfter;
        }

        /**
         * Each row carries its own title, so rows in one list may show different titles.
         */
        public String getTableTitle() {
            return tableTitle;
        }

        public void setTableTitle(String tableTitle) {
            this.tableTitle = tableTitle;
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCostReductionPotentialUnit() {
        return costReductionPotentialUnit;
    }

    public void setCostReductionPotentialUnit(String costReductionPotentialUnit) {
        this.costReductionPotentialUnit = costReductionPotentialUnit;
    }

    /**
     * Returns the stored list, so changes through it alter this object; it is null until the
     * setter runs.
     */
    public List<String> getCostReductionPotentialAfterData() {
        return costReductionPotentialAfterData;
    }

    public void setCostReductionPotentialAfterData(List<String> costReductionPotentialAfterData) {
        this.costReductionPotentialAfterData = costReductionPotentialAfterData;
    }

    public List<String> getCostReductionPotentialBeforeData() {
        return costReductionPotentialBeforeData;
    }

    public void setCostReductionPotentialBeforeData(List<String> costReductionPotentialBeforeData) {
        this.costReductionPotentialBeforeData = costReductionPotentialBeforeData;
    }

    /**
     * A single date list serves both the before and the after series; replacing it affects how
     * both are read against dates.
     */
    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<TableInfo> getTableData() {
        return tableData;
    }

    public void setTableData(List<TableInfo> tableData) {
        this.tableData = tableData;
    }

    /**
     * unitName and itemName are display text only and are set apart from code, so nothing keeps
     * them in step with the node code.
     */
    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
