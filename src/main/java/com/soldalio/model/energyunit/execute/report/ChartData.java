/*
 * Bar chart data: index i of each YValueRun series belongs to xlist label i.
 */
package com.soldalio.model.energyunit.execute.report;

import java.util.List;

/**
 * Bar chart of a RunItem: the group labels (xlist) and one series per measured item (ylist).
 */
public class ChartData {
    private List<String> xlist;
    private List<YValueRun> ylist;

    public List<String> getXlist() {
        return xlist;
    }

    public List<YValueRun> getYlist() {
        return ylist;
    }
}
