/*
 * A BarChart whose left-axis renderer is replaced by MyYAxisRender during init, so limit lines are
 * drawn through it. setTextContainer passes the container on to that renderer.
 */
package com.soldalio.ui.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.soldalio.ui.view.TextContainer;

/**
 * The app's bar chart: its left axis draws limit lines with MyYAxisRender, which can report
 * each line's position and label to a TextContainer beside the chart.
 */
public class MyBarChart extends BarChart {

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Replaced after super.init(), which builds the library's own left renderer.
        // setTextContainer's cast depends on this replacement.
        mAxisRendererLeft = new MyYAxisRender(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }

    public void setTextContainer(TextContainer textContainer) {
        ((MyYAxisRender) mAxisRendererLeft).setTextContainer(textContainer);
    }
}
