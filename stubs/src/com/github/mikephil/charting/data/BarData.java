// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Data of a bar chart: the sets plus the bar width (in x units). */
public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float barWidth) { mBarWidth = barWidth; }
    public float getBarWidth() { return mBarWidth; }

    /** Width of one group of bars: one bar plus bar space per set, plus the group space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return mDataSets.size() * (mBarWidth + barSpace) + groupSpace;
    }

    /**
     * Places the i-th entry of every set side by side as group i, starting at fromX. Each group
     * takes getGroupWidth(groupSpace, barSpace); inside it, half the group space comes first, then
     * each set's bar gets a slot of barWidth + barSpace with the entry's x at the slot's centre.
     * Sets with fewer entries leave their slot empty. The entries' x values are changed in place.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With fewer than two sets this stub returns without changing anything, while
        // MPAndroidChart throws a RuntimeException.
        if (mDataSets.size() <= 1) return;
        IBarDataSet max = getMaxEntryCountSet();
        int groups = max == null ? 0 : max.getEntryCount();
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        float slot = mBarWidth + barSpace;
        for (int i = 0; i < groups; i++) {
            float groupStart = fromX + i * groupWidth;
            for (int s = 0; s < mDataSets.size(); s++) {
                IBarDataSet set = mDataSets.get(s);
                if (i >= set.getEntryCount()) continue;
                BarEntry e = set.getEntryForIndex(i);
                if (e != null) e.setX(groupStart + groupSpace / 2f + s * slot + slot / 2f);
            }
        }
        notifyDataChanged();
    }
}
