/*
 * Turns chart values into grouped labels with up to two decimals and blanks the library's
 * missing-value marker.
 */
package com.soldalio.ui.view.chart;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Value labels with at most two decimals, e.g. 1234.567 gives "1,234.57". A missing value
 * (Chart.NULL_VALUE) gets no label.
 */
public class MyValueFormatter implements IValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.##");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // An exact compare: any other value, even a very close one, is still formatted.
        if (value == Chart.NULL_VALUE) {
            return "";
        }
        return mFormat.format(value);
    }
}
