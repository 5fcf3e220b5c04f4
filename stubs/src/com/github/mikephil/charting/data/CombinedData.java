// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Line data and bar data drawn in one chart. getDataSets() lists the line sets, then the bar
 * sets; a highlight's data set index counts in that list unless its data index picks one part.
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(BarData data) {
        mBarData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return mLineData; }
    public BarData getBarData() { return mBarData; }

    /** The parts that are set: line data first, then bar data. */
    public List<ChartData> getAllData() {
        List<ChartData> all = new ArrayList<>();
        if (mLineData != null) all.add(mLineData);
        if (mBarData != null) all.add(mBarData);
        return all;
    }

    public ChartData getDataByIndex(int index) {
        List<ChartData> all = getAllData();
        return index < 0 || index >= all.size() ? null : all.get(index);
    }

    @Override
    public void notifyDataChanged() {
        if (mLineData != null) mLineData.notifyDataChanged();
        if (mBarData != null) mBarData.notifyDataChanged();
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        if (mDataSets == null) mDataSets = new ArrayList<>();
        mDataSets.clear();
        for (ChartData data : getAllData()) {
            List<? extends IDataSet<? extends Entry>> sets = data.getDataSets();
            mDataSets.addAll(sets);
        }
        super.calcMinMax();
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight) {
        if (highlight == null) return null;
        // Here a negative data index falls back to the combined list. The library always uses the
        // data index, and it returns only an entry at exactly the highlight's x whose y equals the
        // highlight's y (any y if that is NaN), not the nearest entry.
        if (highlight.getDataIndex() >= 0) {
            ChartData data = getDataByIndex(highlight.getDataIndex());
            return data == null ? null : data.getEntryForHighlight(highlight);
        }
        return super.getEntryForHighlight(highlight);
    }
}
