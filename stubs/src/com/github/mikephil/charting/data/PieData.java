// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/** Data of a pie chart: a single set. */
public class PieData extends ChartData<IPieDataSet> {
    public PieData() {
        super();
    }

    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }

    public void setDataSet(IPieDataSet dataSet) {
        mDataSets.clear();
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    public IPieDataSet getDataSet() {
        return mDataSets.isEmpty() ? null : mDataSets.get(0);
    }

    /** For a pie, the highlight's x is the slice index. */
    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        IPieDataSet set = getDataSet();
        if (highlight == null || set == null) return null;
        int index = (int) highlight.getX();
        // An index outside the slices gives null in this stub; the library passes it straight to
        // getEntryForIndex, which throws.
        if (index < 0 || index >= set.getEntryCount()) return null;
        return set.getEntryForIndex(index);
    }

    public float getYValueSum() {
        float sum = 0f;
        IPieDataSet set = getDataSet();
        if (set != null) for (int i = 0; i < set.getEntryCount(); i++) sum += set.getEntryForIndex(i).getY();
        return sum;
    }
}
