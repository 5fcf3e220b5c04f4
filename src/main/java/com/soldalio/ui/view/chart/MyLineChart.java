/*
 * A LineChart whose left-axis renderer is replaced by MyYAxisRender during init. It also keeps the
 * simple-circle flags, each setter repainting. The library's x and y scale flags are exposed under
 * its own getter names.
 */
package com.soldalio.ui.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.soldalio.ui.view.TextContainer;

/**
 * The app's line chart: its left axis draws limit lines with MyYAxisRender, which can report
 * each line's position and label to a TextContainer beside the chart. Simple circles: a dot on
 * every step-th point only. Missing values are Chart.NULL_VALUE.
 */
public class MyLineChart extends LineChart {

    private boolean simpleCircles;
    /**
     * Starts at 1, which means a dot on every point.
     */
    private int simpleCirclesStep = 1;

    public MyLineChart(Context context) {
        super(context);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Replaced after super.init(), so setTextContainer's cast to MyYAxisRender holds.
        mAxisRendererLeft = new MyYAxisRender(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }

    public void setTextContainer(TextContainer textContainer) {
        ((MyYAxisRender) mAxisRendererLeft).setTextContainer(textContainer);
    }

    public void setSimpleCircles(boolean simpleCircles) {
        this.simpleCircles = simpleCircles;
        invalidate();
    }

    public void setSimpleCirclesStep(int step) {
        simpleCirclesStep = step;
        invalidate();
    }

    /** Whether the chart takes horizontal drags (it can zoom on x). */
    public boolean isxCanScale() {
        return isScaleXEnabled();
    }

    /**
     * Mirrors isScaleYEnabled, just as the x getter mirrors isScaleXEnabled.
     */
    public boolean isyCanScale() {
        return isScaleYEnabled();
    }
}
