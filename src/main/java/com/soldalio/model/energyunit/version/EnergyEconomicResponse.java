/*
 * Carries an economic result: a total value and a list of EconomicData entries, each with a cost
 * name, cost, cost unit and data unit name. All amounts are kept as strings, and nothing here
 * computes the total from the entries.
 */
package com.soldalio.model.energyunit.version;

import java.util.List;

public class EnergyEconomicResponse {

    private String totalValue;
    private List<EconomicData> economics;

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public List<EconomicData> getEconomics() {
        return economics;
    }

    public void setEconomics(List<EconomicData> economics) {
        this.economics = economics;
    }

    /**
     * One cost line. cost and costUnit are separate strings, so callers join them for display.
     */
    public static class EconomicData {

        private String costName;
        private String cost;
        private String costUnit;
        private String dataUnitName;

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
}
