/*
 * A marker view that only inflates the given layout and positions it; anything it displays is set
 * by the code that owns it.
 */
package com.soldalio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A chart marker from a layout whose views the screen fills itself; it is drawn centred above
 * the highlighted point.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public MPPointF getOffset() {
        // For a 100 by 40 marker the offset is (-50, -40), which puts its bottom centre on the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
