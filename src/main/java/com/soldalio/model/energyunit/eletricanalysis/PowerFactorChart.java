/*
 * Holds one power factor chart point: the dataTime string copied from a bar object, and the
 * ChartItem that Gson parses from the member named by that string.
 */
package com.soldalio.model.energyunit.eletricanalysis;

public class PowerFactorChart {
    private String dataTime;//日期
    private PowerFactorChart.ChartItem chartItem;//对应日期的参数object

    public String getDataTime() {
        return dataTime;
    }

    public void setDataTime(String dataTime) {
        this.dataTime = dataTime;
    }

    public PowerFactorChart.ChartItem getChartItem() {
        return chartItem;
    }

    public void setChartItem(PowerFactorChart.ChartItem chartItem) {
        this.chartItem = chartItem;
    }

    /**
     * The power factor response's debug log prints this text for each chart entry.
     */
    @Override
    public String toString() {
        return "ChartItem{" +
                "dataTime='" + dataTime + '\'' +
                ", chartItem=" + chartItem +
                '}';
    }

    /**
     * Parsed by Gson from the nested object. Both fields start as empty strings, so keys missing
     * from the JSON leave "" rather than null.
     */
    public static class ChartItem {
        private String pf = "";//功率因数
        private String glysMonth = "";//功率因数

        @Override
        public String toString() {
            return "ChartItem{" +
                    "pf='" + pf + '\'' +
                    ", glysMonth='" + glysMonth + '\'' +
                    '}';
        }

        public String getPf() {
            return pf;
        }

        public void setPf(String pf) {
            this.pf = pf;
        }

        public String getGlysMonth() {
            return glysMonth;
        }

        public void setGlysMonth(String glysMonth) {
            this.glysMonth = glysMonth;
        }
    }
}
