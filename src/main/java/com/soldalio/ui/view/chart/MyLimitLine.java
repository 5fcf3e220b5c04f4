/*
 * A LimitLine with one extra flag, lableEnable. It starts true, so labels show unless a caller
 * turns them off.
 */
package com.soldalio.ui.view.chart;

import com.github.mikephil.charting.components.LimitLine;

/**
 * A limit line whose label can be turned off (MyYAxisRender then draws the line only).
 */
public class MyLimitLine extends LimitLine {

    private boolean lableEnable = true;

    public MyLimitLine(float limit) {
        super(limit);
    }

    public boolean isLableEnable() {
        return lableEnable;
    }

    public void setLableEnable(boolean lableEnable) {
        this.lableEnable = lableEnable;
    }
}
