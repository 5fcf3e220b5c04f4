/*
 * Models a page of electricity optimization reports: records hold RecordModel groups, each with a
 * unit and a list of RecordDataModel rows. A reader takes a group's unit as the currency of every
 * row in it and shows each row's cost figures. Each row carries its name and report path twice,
 * plain and En, so a reader picks one matching pair.
 */
package com.soldalio.model.energyunit;

import java.util.List;

/**
 * One page of electricity optimization reports. Only the first record is read; its unit is the
 * currency of all its report rows.
 */
public class ElecOptimizeReport {
    /**
     * current and total are int and read 0 when absent. A null or empty records list must be
     * checked before taking its first element.
     */
    private int current;
    private int total;
    private List<RecordModel> records;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordModel> getRecords() {
        return records;
    }

    public static class RecordModel {
        /**
         * Applies to every cost field of the rows in data, so values from different RecordModels
         * may be in different currencies and should not be summed.
         */
        private String unit;
        private List<RecordDataModel> data;

        public String getUnit() {
            return unit;
        }

        public List<RecordDataModel> getData() {
            return data;
        }
    }

    /**
     * One report row. All values are display strings; the url fields are paths below the
     * energy-service-ucenter service.
     */
    public static class RecordDataModel {
        private String reportName;
        private String reportNameEn;
        /**
         * Cost values and the decrease strength are display strings; any arithmetic needs parsing,
         * with handling for empty or non-numeric text.
         */
        private String totalCost;
        private String unitCost;
        private String costAfterReduction;
        private String unitCostAfterDecrease;
        private String feeDecreaseStrength;
        private String reportUrl;
        /**
         * Pairs with reportNameEn, as reportUrl pairs with reportName; mixing the pairs would show
         * one language's name with the other's file.
         */
        private String reportUrlEn;

        public String getReportName() {
            return reportName;
        }

        public String getReportNameEn() {
            return reportNameEn;
        }

        public String getTotalCost() {
            return totalCost;
        }

        public String getUnitCost() {
            return unitCost;
        }

        public String getCostAfterReduction() {
            return costAfterReduction;
        }

        public String getUnitCostAfterDecrease() {
            return unitCostAfterDecrease;
        }

        public String getFeeDecreaseStrength() {
            return feeDecreaseStrength;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getReportUrlEn() {
            return reportUrlEn;
        }
    }
}
