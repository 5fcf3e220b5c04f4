// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A y axis, on the left or right side of the chart. */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    protected boolean mDrawZeroLine = false;
    protected int mZeroLineColor = Color.GRAY;
    protected float mZeroLineWidth = 1f;
    protected boolean mInverted = false;
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }
    public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
    public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }
    public void setZeroLineColor(int color) { mZeroLineColor = color; }
    public int getZeroLineColor() { return mZeroLineColor; }
    /**
     * Stored in dp as given, while MPAndroidChart converts the zero line width to pixels.
     */
    public void setZeroLineWidth(float width) { mZeroLineWidth = width; }
    public void setInverted(boolean enabled) { mInverted = enabled; }
    public boolean isInverted() { return mInverted; }
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    public float getSpaceTop() { return mSpacePercentTop; }
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }
    public float getSpaceBottom() { return mSpacePercentBottom; }

    /** As AxisBase, then adds the top and bottom space (percent of the range) to free ends. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max += 1f;
            min -= 1f;
            range = Math.abs(max - min);
        }
        if (!mCustomAxisMin) min -= range / 100f * mSpacePercentBottom;
        if (!mCustomAxisMax) max += range / 100f * mSpacePercentTop;
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
