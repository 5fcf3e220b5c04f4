/*
 * Pairs one dataTime label with a ChartItem holding two base-price strings;
 * EletricAnalysisBasicResponse.Data.initData builds one per barData entry, and its toString text
 * goes into that method's debug log.
 */
package com.soldalio.model.energyunit.eletricanalysis;

public class BasicEletricCostChart {
    private String dataTime;
    private ChartItem chartItem;

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public ChartItem getChartItem() {
        return chartItem;
    }

    public void setChartItem(ChartItem chartItem) {
        this.chartItem = chartItem;
    }

    @Override
    public String toString() {
        return "ChartItem{" +
                "dataTime='" + dataTime + '\'' +
                ", chartItem=" + chartItem +
                '}';
    }

    public static class ChartItem {
        /**
         * Both prices start as "". Gson fills ChartItem through its no-argument constructor, so
         * keys absent from the JSON leave the empty string rather than null.
         */
        private String capacityBasicPrice = "";
        private String demandBasicPrice = "";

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

    }
}
