/*
 * A CombinedChart subclass whose constructors only pass their arguments on; all drawing and touch
 * handling stay with the library.
 */
package com.soldalio.ui.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The app's bar-and-line chart view.
 */
public class MyCombinedChart extends CombinedChart {

    public MyCombinedChart(Context context) {
        super(context);
    }

    public MyCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
