/*
 * Holds chart input built from an IChartData source: the x labels, the series built against them,
 * an x zoom factor, and shared tables of color resource ids. Setting a non-null source rebuilds
 * both lists in order, x labels first.
 */
package com.soldalio.ui.view.chart.helper;

import com.soldalio.R;

import java.util.List;

public class ChartData {

    /**
     * Multiplier for the minimum horizontal zoom that BarChartHelper passes to setScaleMinima; 1.0
     * leaves that minimum unchanged.
     */
    private float xScale = 1.0f;
    protected List<ChartDataSet> mDataList;
    protected List<String> xDataList;
    private IChartData sourceData;

    /**
     * Ten color resource ids; mutiColorsSecond holds ten more in the same order.
     */
    public static int[] mutiColorsBase = new int[]{
                R.color.colorPair_a,
                R.color.colorPair_b,
                R.color.colorPair_c,
                R.color.colorPair_d,
                R.color.colorPair_e,
                R.color.colorPair_f,
                R.color.colorPair_g,
                R.color.colorPair_h,
                R.color.colorPair_i,
                R.color.colorPair_j
        };
    public static int[] mutiColorsSecond = new int[]{
                R.color.colorPair_aa,
                R.color.colorPair_bb,
                R.color.colorPair_cc,
                R.color.colorPair_dd,
                R.color.colorPair_ee,
                R.color.colorPair_ff,
                R.color.colorPair_gg,
                R.color.colorPair_hh,
                R.color.colorPair_ii,
                R.color.colorPair_jj
        };
    public static int colorRedWarn = R.color.colorBarChartRed;

    public ChartData() {
    }

    public ChartData(IChartData data) {
        setSourceData(data);
    }

    public float getxScale() {
        return xScale;
    }

    public void setxScale(float xScale) {
        this.xScale = xScale;
    }

    /**
     * The x labels are built first because makeChartDataList takes them as input. A null source
     * keeps any lists built earlier.
     */
    public void setSourceData(IChartData data) {
        this.sourceData = data;
        if (data != null) {
            xDataList = data.makeChartXDataList();
            mDataList = data.makeChartDataList(xDataList);
        }
    }

    public List<ChartDataSet> getChartDataList() {
        return mDataList;
    }

    public List<String> getChartXDataList() {
        return xDataList;
    }

    /**
     * Returns 0 until a non-null source has been set; BarChartHelper treats that as having nothing
     * to draw.
     */
    public int getChartCount() {
        return xDataList == null ? 0 : xDataList.size();
    }
}
