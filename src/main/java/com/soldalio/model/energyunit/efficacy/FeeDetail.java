/*
 * Holds one cost-detail record with its unit strings: FeeDetail wraps feeUnit, amountUnit and a
 * Data object whose fields stay the Strings that were set, with no parsing or checks.
 */
package com.soldalio.model.energyunit.efficacy;

/**
 * 用电成本和用电量
 */
public class FeeDetail {
    private String feeUnit;
    private String amountUnit;
    /**
     * May be null until set. getDataMap returns this same instance, so changes made through it are
     * seen by every holder.
     */
    private Data dataMap;

    public String getFeeUnit() {
        return feeUnit;
    }

    public void setFeeUnit(String feeUnit) {
        this.feeUnit = feeUnit;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public Data getDataMap() {
        return dataMap;
    }

    public void setDataMap(Data dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * Static nested holder that can be created without a FeeDetail. costType, cost,
     * energyConsumption and the power-factor fields are plain strings, so any numeric or type
     * checks are left to the reader.
     */
    public static class Data{
        private String costType;
        private String factorStandardCountCost;
        private String realityPowerFactor;
        private String energyConsumption;
        private String cost;
        /**
         * recordFactorStandard and realityPowerFactor sit beside factorStandardCountCost; nothing
         * here relates them or computes one from another.
         */
        private String recordFactorStandard;

        public String getRecordFactorStandard() {
            return recordFactorStandard;
        }

        public void setRecordFactorStandard(String recordFactorStandard) {
            this.recordFactorStandard = recordFactorStandard;
        }


        public String getRealityPowerFactor() {
            return realityPowerFactor;
        }

        public void setRealityPowerFactor(String realityPowerFactor) {
            this.realityPowerFactor = realityPowerFactor;
        }

        public String getEnergyConsumption() {
            return energyConsumption;
        }

        public void setEnergyConsumption(String energyConsumption) {
            this.energyConsumption = energyConsumption;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCostType() {
            return costType;
        }

        public void setCostType(String costType) {
            this.costType = costType;
        }

        public String getFactorStandardCountCost() {
            return factorStandardCountCost;
        }

        public void setFactorStandardCountCost(String factorStandardCountCost) {
            this.factorStandardCountCost = factorStandardCountCost;
        }
    }
}
