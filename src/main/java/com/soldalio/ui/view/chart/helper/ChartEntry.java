/*
 * One data point: a string value for a single-value series, or a float array for stacked series.
 */
package com.soldalio.ui.view.chart.helper;

public class ChartEntry {
    public String value;
    public float[] values;
    int index;

    public ChartEntry() {
    }

    public ChartEntry(String value) {
        this.value = value;
    }

    public ChartEntry(float[] values) {
        this.values = values;
    }
}
