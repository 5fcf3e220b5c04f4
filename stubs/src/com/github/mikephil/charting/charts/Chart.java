// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Base chart view: holds the data, x axis, description, legend, marker, highlights and the
 * selection listener. Draws nothing.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    /**
     * Marks a missing y value: such entries are kept (so x stays aligned) but left out of the y
     * range. Equal to the app's Constants.NULL_FLOAT. Not in upstream 3.x: the app's library copy had it; the value is a guess.
     */
    public static final float NULL_VALUE = -Float.MAX_VALUE;

    protected T mData = null;
    protected XAxis mXAxis;
    protected Description mDescription;
    protected Legend mLegend;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * The listener is called only from highlightValue with callListener set; there is no touch
     * handling, so taps never select a value as they do in MPAndroidChart.
     */
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected boolean mDragDecelerationEnabled = true;
    protected String mNoDataText = "No chart data available.";
    protected float mExtraTopOffset = 0f, mExtraRightOffset = 0f, mExtraBottomOffset = 0f, mExtraLeftOffset = 0f;
    protected int mAnimationDurationX, mAnimationDurationY;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {
        setWillNotDraw(false);
        Utils.init(getContext());
        mXAxis = new XAxis();
        mDescription = new Description();
        mLegend = new Legend();
    }

    // ---- data ----

    /** Keeps the data and recomputes ranges; highlights are kept. */
    public void setData(T data) {
        // Unlike MPAndroidChart, no default value formatter sized to the data's range is put on
        // the data sets here.
        mData = data;
        if (data == null) return;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    /** Drops the data and the highlights. */
    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clearValues() {
        // Null data is skipped here, whereas MPAndroidChart calls clearValues on the data
        // unchecked and so throws when no data is set.
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    /** Recomputes what depends on the data (axis ranges in bar/line charts). */
    public void notifyDataSetChanged() {
    }

    // ---- highlighting ----

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return mSelectionListener; }
    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    /** Sets the highlights as given, without calling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        invalidate();
    }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /**
     * Highlights the entry the highlight points at (null or no such entry: clears). With
     * callListener, tells the listener: onValueSelected(entry, highlight) or onNothingSelected().
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high != null && mData != null) e = mData.getEntryForHighlight(high);
        if (e == null) {
            high = null;
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(x, dataSetIndex, true);
    }

    /** For a pie chart x is the slice index. A data set index out of range clears the highlight. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        highlightValue(x, Float.NaN, dataSetIndex, callListener);
    }

    public void highlightValue(float x, float y, int dataSetIndex) {
        highlightValue(x, y, dataSetIndex, true);
    }

    public void highlightValue(float x, float y, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) {
            highlightValue(null, callListener);
        } else {
            highlightValue(new Highlight(x, y, dataSetIndex), callListener);
        }
    }

    // ---- components and settings ----

    public XAxis getXAxis() { return mXAxis; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setMarkerView(IMarker marker) { setMarker(marker); }
    public IMarker getMarker() { return mMarker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }

    public void setNoDataText(String text) { mNoDataText = text; }
    public String getNoDataText() { return mNoDataText; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public boolean isTouchEnabled() { return mTouchEnabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    public void setDragDecelerationEnabled(boolean enabled) { mDragDecelerationEnabled = enabled; }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeftOffset = left;
        mExtraTopOffset = top;
        mExtraRightOffset = right;
        mExtraBottomOffset = bottom;
    }

    public void setExtraTopOffset(float offset) { mExtraTopOffset = offset; }
    public float getExtraTopOffset() { return mExtraTopOffset; }
    public void setExtraRightOffset(float offset) { mExtraRightOffset = offset; }
    public float getExtraRightOffset() { return mExtraRightOffset; }
    public void setExtraBottomOffset(float offset) { mExtraBottomOffset = offset; }
    public float getExtraBottomOffset() { return mExtraBottomOffset; }
    public void setExtraLeftOffset(float offset) { mExtraLeftOffset = offset; }
    public float getExtraLeftOffset() { return mExtraLeftOffset; }

    /** No animation here; only redraws. */
    public void animateX(int durationMillis) {
        mAnimationDurationX = durationMillis;
        invalidate();
    }

    public void animateY(int durationMillis) {
        mAnimationDurationY = durationMillis;
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimationDurationX = durationMillisX;
        mAnimationDurationY = durationMillisY;
        invalidate();
    }

    // ---- view ----

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // MPAndroidChart also calls notifyDataSetChanged after a size change and skips storing
        // sizes of 10000 px or more; here axis ranges are not recomputed on resize.
        mViewPortHandler.setChartDimens(w, h);
        mViewPortHandler.restrainViewPort(mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(l, t, r, b);
    }

    /**
     * This draws nothing, not even the no-data text that MPAndroidChart writes when no data is
     * set, so setNoDataText has no visible effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
    }
}
