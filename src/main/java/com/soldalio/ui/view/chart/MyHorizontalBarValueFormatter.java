/*
 * Formats bar value labels with a grouped DecimalFormat whose number of decimals the constructor
 * can fix.
 */
package com.soldalio.ui.view.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Labels for horizontal bars: at most two decimals, or exactly the given number of decimals.
 * A bar flagged as having no data (entry data false, see ChartUtil.getBarEntry) gets no label.
 */
public class MyHorizontalBarValueFormatter implements IValueFormatter {

    /**
     * Grouping separators and up to two decimals in the default locale's symbols, e.g. 1234.5
     * gives "1,234.5".
     */
    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.##");

    public MyHorizontalBarValueFormatter() {
    }

    /**
     * Setting both the minimum and the maximum gives every label exactly that many decimals, e.g.
     * digits 2 turns 3 into "3.00".
     */
    public MyHorizontalBarValueFormatter(int digits) {
        mFormat.setMinimumFractionDigits(digits);
        mFormat.setMaximumFractionDigits(digits);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only Boolean FALSE counts as no data; null data or any other object still gets a label.
        if (entry != null && Boolean.FALSE.equals(entry.getData())) {
            return "";
        }
        return mFormat.format(value);
    }
}
