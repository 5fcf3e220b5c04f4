// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Renders an axis. Here only computeAxis does work (it spreads the label positions evenly over
 * the range); the render methods are hooks for subclasses and draw nothing.
 */
public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mGridPaint = new Paint();
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }
    public Paint getPaintGrid() { return mGridPaint; }
    public Paint getPaintAxisLine() { return mAxisLinePaint; }
    public Transformer getTransformer() { return mTrans; }

    /** Fills the axis's label entries: labelCount values spread evenly from min to max. */
    public void computeAxis(float min, float max, boolean inverted) {
        if (mAxis == null) return;
        int count = mAxis.getLabelCount();
        float[] entries = new float[count];
        // Unlike MPAndroidChart, which rounds the step to a tidy interval and honours granularity,
        // this stub spaces labelCount values exactly and ignores inverted: 0 to 10 with 4 labels
        // gives 0, 3.33, 6.67, 10.
        float step = count > 1 ? (max - min) / (count - 1) : 0f;
        for (int i = 0; i < count; i++) entries[i] = min + i * step;
        mAxis.mEntries = entries;
        mAxis.mEntryCount = count;
    }

    public void renderAxisLabels(Canvas c) {
    }

    public void renderGridLines(Canvas c) {
    }

    public void renderAxisLine(Canvas c) {
    }

    public void renderLimitLines(Canvas c) {
    }
}
