// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.util.Collection;

/** Uses the axis value, rounded, as an index into a list of labels; "" outside the list. */
public class IndexAxisValueFormatter implements IAxisValueFormatter {
    private String[] mValues = new String[0];

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        setValues(values);
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) setValues(values.toArray(new String[0]));
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        // MPAndroidChart also returns "" when rounding and truncating differ (1.6 gives "" there);
        // this stub returns mValues[2] for 1.6.
        if (index < 0 || index >= mValues.length) return "";
        return mValues[index];
    }

    public String[] getValues() {
        return mValues;
    }

    public void setValues(String[] values) {
        mValues = values == null ? new String[0] : values;
    }
}
