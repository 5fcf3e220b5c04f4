/*
 * Fills and places the popup marker of an MPAndroidChart chart. The date label comes from the
 * highlighted entry's x, and the entry's y is shown as a whole number; getOffset puts the marker
 * centred above the point.
 */
package com.soldalio.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.soldalio.R;

import java.util.List;

/**
 * Marker of the event trend chart: the date at the highlighted x (R.id.tv) and the number of
 * events there (R.id.tv_value).
 */
@SuppressLint("ViewConstructor")
public class MyEventMarkerView extends MarkerView {

    private final TextView tvDate;
    private final TextView tvValue;
    /**
     * Labels indexed by entry x. May stay null, in which case the date text is empty.
     */
    private List<String> dateList;

    public MyEventMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvDate = findViewById(R.id.tv);
        tvValue = findViewById(R.id.tv_value);
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is truncated to an index: 2.7 reads dateList.get(2). A negative or too-large index
        // shows an empty date.
        int position = (int) e.getX();
        tvDate.setText(dateList != null && position >= 0 && position < dateList.size() ? dateList.get(position) : "");
        // y is truncated, so 4.9 shows as 4.
        tvValue.setText(String.valueOf((int) e.getY()));
        // Called after the texts are set so the base marker lays itself out with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moving left by half the width and up by the full height puts the marker's bottom centre
        // on the point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
