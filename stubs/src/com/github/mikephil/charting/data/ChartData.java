// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of one chart, with their overall x/y range (per y axis as well). */
public class ChartData<T extends IDataSet<? extends Entry>> {
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;
    protected float mLeftAxisMax = -Float.MAX_VALUE;
    protected float mLeftAxisMin = Float.MAX_VALUE;
    protected float mRightAxisMax = -Float.MAX_VALUE;
    protected float mRightAxisMin = Float.MAX_VALUE;
    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    /** Keeps the caller's list itself, as the app may add to it later. */
    public ChartData(List<T> sets) {
        mDataSets = sets == null ? new ArrayList<T>() : sets;
        notifyDataChanged();
    }

    /** Recomputes each set's range, then the overall range. */
    public void notifyDataChanged() {
        for (T set : mDataSets) if (set != null) set.calcMinMax();
        calcMinMax();
    }

    /** Recomputes the overall range from the sets' current ranges. */
    public void calcMinMax() {
        mYMax = mLeftAxisMax = mRightAxisMax = -Float.MAX_VALUE;
        mYMin = mLeftAxisMin = mRightAxisMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T set : mDataSets) {
            if (set == null || set.getEntryCount() == 0) continue;
            mYMax = Math.max(mYMax, set.getYMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mXMin = Math.min(mXMin, set.getXMin());
            if (set.getAxisDependency() == YAxis.AxisDependency.RIGHT) {
                mRightAxisMax = Math.max(mRightAxisMax, set.getYMax());
                mRightAxisMin = Math.min(mRightAxisMin, set.getYMin());
            } else {
                mLeftAxisMax = Math.max(mLeftAxisMax, set.getYMax());
                mLeftAxisMin = Math.min(mLeftAxisMin, set.getYMin());
            }
        }
    }

    public float getYMin() { return mYMin; }
    public float getYMax() { return mYMax; }
    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    /** Range of the sets on this axis; if none uses it, the other axis's range. */
    public float getYMin(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.RIGHT) return mRightAxisMin == Float.MAX_VALUE ? mLeftAxisMin : mRightAxisMin;
        return mLeftAxisMin == Float.MAX_VALUE ? mRightAxisMin : mLeftAxisMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        if (axis == YAxis.AxisDependency.RIGHT) return mRightAxisMax == -Float.MAX_VALUE ? mLeftAxisMax : mRightAxisMax;
        return mLeftAxisMax == -Float.MAX_VALUE ? mRightAxisMax : mLeftAxisMax;
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }

    public T getDataSetByIndex(int index) {
        if (index < 0 || index >= mDataSets.size()) return null;
        return mDataSets.get(index);
    }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : mDataSets) {
            if (set == null || set.getLabel() == null) continue;
            if (ignoreCase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) return set;
        }
        return null;
    }

    public int getIndexOfDataSet(T set) { return mDataSets.indexOf(set); }

    public void addDataSet(T set) {
        if (set == null) return;
        mDataSets.add(set);
        calcMinMax();
    }

    public boolean removeDataSet(T set) {
        boolean removed = mDataSets.remove(set);
        if (removed) calcMinMax();
        return removed;
    }

    public void clearValues() {
        if (mDataSets != null) mDataSets.clear();
        notifyDataChanged();
    }

    /** Total number of entries over all sets. */
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) if (set != null) count += set.getEntryCount();
        return count;
    }

    /** The set with the most entries. */
    public T getMaxEntryCountSet() {
        T max = null;
        for (T set : mDataSets) {
            if (set != null && (max == null || set.getEntryCount() > max.getEntryCount())) max = set;
        }
        return max;
    }

    /** The entry a highlight points at: nearest x (then y) in its data set, or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        // A null highlight, or a negative data set index, gives null in this stub. The library
        // reads the highlight and indexes the list without those checks, so it would throw.
        if (highlight == null) return null;
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) return null;
        return set.getEntryForXValue(highlight.getX(), highlight.getY());
    }

    public List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        for (T set : mDataSets) if (set != null) colors.addAll(set.getColors());
        return colors;
    }

    // ---- style applied to every set ----

    public void setValueFormatter(IValueFormatter f) {
        if (f == null) return;
        for (T set : mDataSets) set.setValueFormatter(f);
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : mDataSets) set.setValueTextSize(size);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) set.setDrawValues(enabled);
    }

    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) set.setHighlightEnabled(enabled);
    }

    /** True only if every set allows highlighting. */
    public boolean isHighlightEnabled() {
        for (T set : mDataSets) if (!set.isHighlightEnabled()) return false;
        return true;
    }
}
