// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the content area (linear, no zoom or scroll). */
public class Transformer {
    protected ViewPortHandler mViewPortHandler;
    private float mXMin = 0f, mXRange = 1f, mYMin = 0f, mYRange = 1f;
    private boolean mInverted;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX;
        mYMin = yChartMin;
        mYRange = deltaY;
    }

    public void prepareMatrixOffset(boolean inverted) {
        mInverted = inverted;
    }

    /** Converts (x, y) value pairs in place to pixel positions. */
    public void pointValuesToPixel(float[] pts) {
        // Unlike MPAndroidChart's matrices, only the zoom scale applies here, never a scroll
        // offset; a zero range maps every value to the start edge.
        float w = mViewPortHandler.contentWidth() * mViewPortHandler.getScaleX();
        float h = mViewPortHandler.contentHeight() * mViewPortHandler.getScaleY();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = mXRange == 0f ? 0f : (pts[i] - mXMin) / mXRange;
            float fy = mYRange == 0f ? 0f : (pts[i + 1] - mYMin) / mYRange;
            pts[i] = mViewPortHandler.contentLeft() + fx * w;
            pts[i + 1] = mInverted ? mViewPortHandler.contentTop() + fy * h
                    : mViewPortHandler.contentBottom() - fy * h;
        }
    }
}
