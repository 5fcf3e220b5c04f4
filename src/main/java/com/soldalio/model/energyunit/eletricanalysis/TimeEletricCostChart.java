/*
 * One time-of-use cost chart point: the dataTime string of the bar object, and the ChartItem that
 * Gson parses from the member keyed by that same string.
 */
package com.soldalio.model.energyunit.eletricanalysis;

public class TimeEletricCostChart {
    private String dataTime;//日期
    private ChartItem chartItem;//对应日期的参数object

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

    /**
     * Starts with the same ChartItem{ prefix as the nested class, so in the debug log the wrapper
     * is recognised by its dataTime field.
     */
    @Override
    public String toString() {
        return "ChartItem{" +
                "dataTime='" + dataTime + '\'' +
                ", chartItem=" + chartItem +
                '}';
    }

    /**
     * Holds the four costs of one date as strings. Each starts empty, so a cost missing from the
     * JSON reads as "", while an explicit JSON null sets the field to null.
     */
    public static class ChartItem {
        private String sharpCost = "";//尖费用
        private String valleyCost = "";//谷费用
        private String flatCost = "";//平费用
        private String peakCost = "";//峰费用

        public String getSharpCost() {
            return sharpCost;
        }
        public void setSharpCost(String sharpCost) {
            this.sharpCost = sharpCost;
        }
        public String getValleyCost() {
            return valleyCost;
        }
        public void setValleyCost(String valleyCost) {
            this.valleyCost = valleyCost;
        }
        public String getFlatCost() {
            return flatCost;
        }
        public void setFlatCost(String flatCost) {
            this.flatCost = flatCost;
        }
        public String getPeakCost() {
            return peakCost;
        }
        public void setPeakCost(String peakCost) {
            this.peakCost = peakCost;
        }
    }
}
