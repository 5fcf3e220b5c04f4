/*
 * Appends a percent sign to the value formatted without grouping. The value is not multiplied by
 * 100, so 0.5 gives "0.5%".
 */
package com.soldalio.ui.view.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Pie slice labels as percentages with at most two decimals, e.g. 12.345 gives "12.35%".
 */
public class MyPercentFormatter implements IValueFormatter {

    /**
     * At least one integer digit is kept, so 0.004 gives "0%".
     */
    private final DecimalFormat mFormat = new DecimalFormat("##0.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value) + "%";
    }
}
