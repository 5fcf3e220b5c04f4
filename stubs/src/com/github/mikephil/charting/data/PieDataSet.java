// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/** Pie slices: spacing, selection shift and value-line settings. */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    private float mSliceSpace = 0f;
    private float mShift = 18f;
    private ValuePosition mXValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;
    private boolean mUseValueColorForLine = false;
    private int mValueLineColor = 0xff000000;
    private float mValueLineWidth = 1f;
    private float mValueLinePart1OffsetPercentage = 75f;
    private float mValueLinePart1Length = 0.3f;
    private float mValueLinePart2Length = 0.4f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Kept between 0 and 20. */
    public void setSliceSpace(float space) { mSliceSpace = Math.max(0f, Math.min(20f, space)); }
    /**
     * This stub returns the clamped value in dp; the library converts the space to pixels when it
     * is set.
     */
    @Override public float getSliceSpace() { return mSliceSpace; }
    /**
     * This stub stores the shift as given; the library converts it from dp to pixels.
     */
    public void setSelectionShift(float shift) { mShift = shift; }
    @Override public float getSelectionShift() { return mShift; }
    public void setXValuePosition(ValuePosition pos) { mXValuePosition = pos; }
    @Override public ValuePosition getXValuePosition() { return mXValuePosition; }
    public void setYValuePosition(ValuePosition pos) { mYValuePosition = pos; }
    @Override public ValuePosition getYValuePosition() { return mYValuePosition; }
    public void setUseValueColorForLine(boolean enabled) { mUseValueColorForLine = enabled; }
    public boolean isUseValueColorForLineEnabled() { return mUseValueColorForLine; }
    public void setValueLineColor(int color) { mValueLineColor = color; }
    public int getValueLineColor() { return mValueLineColor; }
    public void setValueLineWidth(float width) { mValueLineWidth = width; }
    public float getValueLineWidth() { return mValueLineWidth; }
    public void setValueLinePart1OffsetPercentage(float percent) { mValueLinePart1OffsetPercentage = percent; }
    public float getValueLinePart1OffsetPercentage() { return mValueLinePart1OffsetPercentage; }
    public void setValueLinePart1Length(float length) { mValueLinePart1Length = length; }
    public float getValueLinePart1Length() { return mValueLinePart1Length; }
    public void setValueLinePart2Length(float length) { mValueLinePart2Length = length; }
    public float getValueLinePart2Length() { return mValueLinePart2Length; }
}
