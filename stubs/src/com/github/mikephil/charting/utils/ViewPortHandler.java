// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size, its content area (size minus offsets) and its zoom limits. */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    private float mMinScaleX = 1f;
    private float mMinScaleY = 1f;
    /**
     * MPAndroidChart derives the scale from its touch matrix and also keeps maximum scales and a
     * translation; this stub keeps just these two numbers, which only setMinimumScaleX/Y and
     * resetZoom change.
     */
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public boolean hasChartDimens() {
        return mChartWidth > 0 && mChartHeight > 0;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public RectF getContentRect() { return mContentRect; }
    public float offsetLeft() { return mContentRect.left; }
    public float offsetRight() { return mChartWidth - mContentRect.right; }
    public float offsetTop() { return mContentRect.top; }
    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }
    public float contentLeft() { return mContentRect.left; }
    public float contentRight() { return mContentRect.right; }
    public float contentTop() { return mContentRect.top; }
    public float contentBottom() { return mContentRect.bottom; }
    public float contentWidth() { return mContentRect.width(); }
    public float contentHeight() { return mContentRect.height(); }
    public float getChartWidth() { return mChartWidth; }
    public float getChartHeight() { return mChartHeight; }

    public void setMinimumScaleX(float x) {
        mMinScaleX = Math.max(1f, x);
        mScaleX = Math.max(mScaleX, mMinScaleX);
    }

    public void setMinimumScaleY(float y) {
        mMinScaleY = Math.max(1f, y);
        mScaleY = Math.max(mScaleY, mMinScaleY);
    }

    public float getMinScaleX() { return mMinScaleX; }
    public float getMinScaleY() { return mMinScaleY; }
    public float getScaleX() { return mScaleX; }
    public float getScaleY() { return mScaleY; }

    /** Zooms all the way out, as far as the minimum scales allow. */
    public void resetZoom() {
        mScaleX = mMinScaleX;
        mScaleY = mMinScaleY;
    }
}
