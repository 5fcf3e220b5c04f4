/*
 * Holds two chart series for a demand trend: one covering the last ten days and one covering half
 * a year. Each series is a Trend made of string lists, and the class only stores and returns them
 * without computing anything.
 */
package com.soldalio.alearn.model;

import java.util.List;

public class DemandTrend {
    // 近10天
    private Trend tenDaysTrend;
    // 半年
    private Trend halfYearTrend;

    public Trend getTenDaysTrend() {
        return tenDaysTrend;
    }

    public void setTenDaysTrend(Trend tenDaysTrend) {
        this.tenDaysTrend = tenDaysTrend;
    }

    public Trend getHalfYearTrend() {
        return halfYearTrend;
    }

    public void setHalfYearTrend(Trend halfYearTrend) {
        this.halfYearTrend = halfYearTrend;
    }

    /**
     * The two lists are set independently, and nothing here checks that dates and xldfs have the
     * same length or line up index by index.
     */
    public static class Trend {
        private List<String> dates;

        private List<String> xldfs;

        public List<String> getXldfs() {
            return xldfs;
        }

        public void setXldfs(List<String> xldfs) {
            this.xldfs = xldfs;
        }

        public List<String> getDates() {
            return dates;
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }
    }
}
