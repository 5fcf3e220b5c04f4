// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Entries plus style. Min/max are recomputed from the entries on construction and on
 * notifyDataSetChanged(); y values equal to Chart.NULL_VALUE are left out of the y range.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
    protected List<T> mValues;
    protected float mYMax = -Float.MAX_VALUE;
    protected float mYMin = Float.MAX_VALUE;
    protected float mXMax = -Float.MAX_VALUE;
    protected float mXMin = Float.MAX_VALUE;

    protected List<Integer> mColors = new ArrayList<>();
    protected List<Integer> mValueColors = new ArrayList<>();
    private String mLabel = "DataSet";
    protected YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    protected boolean mHighlightEnabled = true;
    protected IValueFormatter mValueFormatter;
    protected float mValueTextSize = 17f;
    protected Typeface mValueTypeface;
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected boolean mVisible = true;
    protected int mHighLightColor = Color.rgb(255, 187, 115);

    public DataSet(List<T> values, String label) {
        mLabel = label;
        mValues = values == null ? new ArrayList<T>() : values;
        mColors.add(Color.rgb(140, 234, 255));
        mValueColors.add(Color.BLACK);
        calcMinMax();
    }

    // ---- entries and range ----

    public List<T> getValues() { return mValues; }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<T>() : values;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() { calcMinMax(); }

    @Override
    public void calcMinMax() {
        mYMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        for (T e : mValues) {
            if (e == null) continue;
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            calcMinMaxY(e);
        }
    }

    protected void calcMinMaxY(T e) {
        if (e.getY() == Chart.NULL_VALUE) return;
        mYMin = Math.min(mYMin, e.getY());
        mYMax = Math.max(mYMax, e.getY());
    }

    @Override public float getYMin() { return mYMin; }
    @Override public float getYMax() { return mYMax; }
    @Override public float getXMin() { return mXMin; }
    @Override public float getXMax() { return mXMax; }
    @Override public int getEntryCount() { return mValues.size(); }
    @Override public T getEntryForIndex(int index) { return mValues.get(index); }

    /** The entry whose x is nearest xValue; among equal x, the one nearest closestToY (NaN: the first). */
    @Override
    public T getEntryForXValue(float xValue, float closestToY) {
        T best = null;
        for (T e : mValues) {
            if (e == null) continue;
            if (best == null) {
                best = e;
                continue;
            }
            float d = Math.abs(e.getX() - xValue), bestD = Math.abs(best.getX() - xValue);
            if (d < bestD || (d == bestD && !Float.isNaN(closestToY)
                    && Math.abs(e.getY() - closestToY) < Math.abs(best.getY() - closestToY))) {
                best = e;
            }
        }
        return best;
    }

    /**
     * This stub collects every entry with exactly this x, in any order; the library
     * binary-searches and expects entries sorted by x.
     */
    public List<T> getEntriesForXValue(float xValue) {
        List<T> list = new ArrayList<>();
        for (T e : mValues) if (e != null && e.getX() == xValue) list.add(e);
        return list;
    }

    @Override public int getEntryIndex(T e) { return mValues.indexOf(e); }

    @Override
    public boolean addEntry(T e) {
        if (e == null) return false;
        boolean added = mValues.add(e);
        calcMinMax();
        return added;
    }

    @Override
    public boolean removeEntry(T e) {
        boolean removed = mValues.remove(e);
        if (removed) calcMinMax();
        return removed;
    }

    @Override
    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    // ---- style ----

    @Override public String getLabel() { return mLabel; }
    @Override public void setLabel(String label) { mLabel = label; }
    @Override public YAxis.AxisDependency getAxisDependency() { return mAxisDependency; }
    @Override public void setAxisDependency(YAxis.AxisDependency dependency) { mAxisDependency = dependency; }
    @Override public List<Integer> getColors() { return mColors; }
    @Override public int getColor() { return mColors.get(0); }
    @Override public int getColor(int index) { return mColors.get(index % mColors.size()); }

    /** Replaces all colors with this one. */
    public void setColor(int color) {
        resetColors();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) { mColors = colors == null ? new ArrayList<Integer>() : colors; }

    public void setColors(int... colors) {
        mColors = new ArrayList<>();
        if (colors != null) for (int c : colors) mColors.add(c);
    }

    /** Colors given as resource ids, resolved with the context. */
    public void setColors(int[] colorResIds, Context c) {
        mColors = new ArrayList<>();
        if (colorResIds != null) for (int id : colorResIds) mColors.add(c.getResources().getColor(id));
    }

    public void addColor(int color) { mColors.add(color); }
    public void resetColors() { mColors = new ArrayList<>(); }

    @Override public boolean isHighlightEnabled() { return mHighlightEnabled; }
    @Override public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }
    @Override public void setValueFormatter(IValueFormatter f) { mValueFormatter = f; }

    /** The formatter set by the app, or a plain one with one decimal. */
    @Override
    public IValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            final DecimalFormat format = new DecimalFormat("###,###,##0.0");
            return (value, entry, dataSetIndex, vph) -> format.format(value);
        }
        return mValueFormatter;
    }

    public boolean needsFormatter() { return mValueFormatter == null; }

    @Override
    public void setValueTextColor(int color) {
        mValueColors = new ArrayList<>();
        mValueColors.add(color);
    }

    public void setValueTextColors(List<Integer> colors) { mValueColors = colors; }
    @Override public int getValueTextColor() { return mValueColors.get(0); }
    public int getValueTextColor(int index) { return mValueColors.get(index % mValueColors.size()); }

    /** Size in dp as given by the app. */
    @Override public void setValueTextSize(float size) { mValueTextSize = size; }
    /**
     * This stub returns the size in dp as it was set; the library converts the size to pixels in
     * setValueTextSize and returns pixels here.
     */
    @Override public float getValueTextSize() { return mValueTextSize; }
    public void setValueTypeface(Typeface tf) { mValueTypeface = tf; }
    public Typeface getValueTypeface() { return mValueTypeface; }
    @Override public void setDrawValues(boolean enabled) { mDrawValues = enabled; }
    @Override public boolean isDrawValuesEnabled() { return mDrawValues; }
    @Override public void setDrawIcons(boolean enabled) { mDrawIcons = enabled; }
    @Override public boolean isDrawIconsEnabled() { return mDrawIcons; }
    @Override public void setVisible(boolean visible) { mVisible = visible; }
    @Override public boolean isVisible() { return mVisible; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
    public int getHighLightColor() { return mHighLightColor; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ", label: " + mLabel + ", entries: " + mValues.size();
    }
}
