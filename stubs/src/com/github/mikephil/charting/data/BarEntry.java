// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

/** A bar; a stacked bar keeps its segment values, and its y is their sum. */
public class BarEntry extends Entry {
    /**
     * MPAndroidChart's BarEntry also computes a range for each stacked segment, read back through
     * getRanges; this stub keeps only the values and their negative and positive sums.
     */
    private float[] mYVals;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setValsOnly(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setValsOnly(vals);
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }

    private void setValsOnly(float[] vals) {
        mYVals = vals;
        mNegativeSum = 0f;
        mPositiveSum = 0f;
        if (vals == null) return;
        for (float v : vals) {
            if (v <= 0f) mNegativeSum += Math.abs(v);
            else mPositiveSum += v;
        }
    }

    public float[] getYVals() { return mYVals; }

    public void setVals(float[] vals) {
        setY(sum(vals));
        setValsOnly(vals);
    }

    public boolean isStacked() { return mYVals != null; }
    public float getNegativeSum() { return mNegativeSum; }
    public float getPositiveSum() { return mPositiveSum; }

    @Override
    public BarEntry copy() {
        BarEntry copy = new BarEntry(getX(), getY(), getData());
        copy.setValsOnly(mYVals);
        return copy;
    }
}
