/*
 * One named chart series whose ylist entries pair by index with the chart's x labels.
 */
package com.soldalio.model.energyunit.execute;

import java.util.List;

/**
 * One chart series of ChartInfoItem: its data name and one YValue per x label.
 */
public class DataChartItem {
    private String dataName;
    private List<YValue> ylist;

    public String getDataName() {
        return dataName;
    }

    public List<YValue> getYlist() {
        return ylist;
    }
}
