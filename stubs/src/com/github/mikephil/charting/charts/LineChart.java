// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

/** A line chart. setRoateValue is not in upstream 3.x; the app's library copy had it. */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private boolean mRotateValue = false;

    public LineData getLineData() { return mData; }

    /** Whether the value labels are drawn rotated (only kept here). */
    public void setRoateValue(boolean rotate) { mRotateValue = rotate; }
    public boolean isRoateValue() { return mRotateValue; }
}
