/*
 * Holds one Consumption payload and turns its five percentage strings into pie-style chart slices.
 * TimeMonthConsum only wraps the object; the work happens in Consumption.makeChartDataList. That
 * method reads each *Percent field, skips the empty ones and builds one ChartDataSet per remaining
 * field, each with a fixed color resource and a localized label. The plain amount fields (zyjdd,
 * zyfdd and the rest) are stored and exposed but do not feed the chart.
 */
package com.soldalio.model.energyunit.efficacy;

import android.text.TextUtils;

import com.soldalio.R;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TimeMonthConsum {

    /**
     * Stays null until setDataMap is called, and getDataMap returns null until then.
     */
    private Consumption dataMap;

    public Consumption getDataMap() {
        return dataMap;
    }

    public void setDataMap(Consumption dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * Five amount/percent string pairs, kept as received; only the percent half of each pair is
     * used when building chart data.
     */
    public static class Consumption implements IChartData{
        private String zyjdd;
        private String zyjddPercent;
        private String zyfdd;
        private String zyfddPercent;
        private String zypdd;
        private String zypddPercent;
        private String zyvdd;
        private String zyvddPercent;
        private String zydvdd;
        private String zydvddPercent;

        public String getZyjdd() {
            return zyjdd;
        }

        public void setZyjdd(String zyjdd) {
            this.zyjdd = zyjdd;
        }

        public String getZyjddPercent() {
            return zyjddPercent;
        }

        public void setZyjddPercent(String zyjddPercent) {
            this.zyjddPercent = zyjddPercent;
        }

        public String getZyfdd() {
            return zyfdd;
        }

        public void setZyfdd(String zyfdd) {
            this.zyfdd = zyfdd;
        }

        public String getZyfddPercent() {
            return zyfddPercent;
        }

        public void setZyfddPercent(String zyfddPercent) {
            this.zyfddPercent = zyfddPercent;
        }

        public String getZypdd() {
            return zypdd;
        }

        public void setZypdd(String zypdd) {
            this.zypdd = zypdd;
        }

        public String getZypddPercent() {
            return zypddPercent;
        }

        public void setZypddPercent(String zypddPercent) {
            this.zypddPercent = zypddPercent;
        }

        public String getZyvdd() {
            return zyvdd;
        }

        public void setZyvdd(String zyvdd) {
            this.zyvdd = zyvdd;
        }

        public String getZyvddPercent() {
            return zyvddPercent;
        }

        public void setZyvddPercent(String zyvddPercent) {
            this.zyvddPercent = zyvddPercent;
        }

        @Override
        public List<ChartDataSet> makeChartDataList(List<String> X_axis_value_list) {
            List<ChartDataSet> sets = new ArrayList<>();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing field just drops
            // its slice instead of failing.
            if (!TextUtils.isEmpty(zyjddPercent)) {
                ChartDataSet chartDataSet = new ChartDataSet();
                // colors holds a color resource id from R.color, not a resolved ARGB value.
                chartDataSet.colors = new int[]{R.color.colorBarChartGreen};
                chartDataSet.desc = Utils.getStrByLanguage(R.string.electric_type_jian, R.string.electric_type_jian_en);
                // The same percent string feeds both the numeric slice size, through
                // Utils.getFloat, and the display text, through Utils.getPercentString.
                chartDataSet.value = Utils.getFloat(zyjddPercent);
                chartDataSet.secondValueStr = Utils.getPercentString(zyjddPercent);
                sets.add(chartDataSet);
            }

            if (!TextUtils.isEmpty(zyfddPercent)) {
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.colors = new int[]{R.color.colorBarChartPurple};
                chartDataSet.desc = Utils.getStrByLanguage(R.string.electric_type_feng, R.string.electric_type_feng_en);
                chartDataSet.value = Utils.getFloat(zyfddPercent);
                chartDataSet.secondValueStr = Utils.getPercentString(zyfddPercent);
                sets.add(chartDataSet);
            }

            if (!TextUtils.isEmpty(zypddPercent)) {
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.colors = new int[]{R.color.colorBarChartBlue};
                chartDataSet.desc = Utils.getStrByLanguage(R.string.electric_type_ping, R.string.electric_type_ping_en);
                chartDataSet.value = Utils.getFloat(zypddPercent);
                chartDataSet.secondValueStr = Utils.getPercentString(zypddPercent);
                sets.add(chartDataSet);
            }

            if (!TextUtils.isEmpty(zyvddPercent)) {
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.colors = new int[]{R.color.colorBarChartYellow};
                chartDataSet.desc = Utils.getStrByLanguage(R.string.electric_type_gu, R.string.electric_type_gu_en);
                chartDataSet.value = Utils.getFloat(zyvddPercent);
                chartDataSet.secondValueStr = Utils.getPercentString(zyvddPercent);
                sets.add(chartDataSet);
            }

            // The fifth slice uses zydvddPercent, whose getter and setter sit below
            // makeChartXDataList; when present it is added last.
            if (!TextUtils.isEmpty(zydvddPercent)) {
                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.colors = new int[]{R.color.colorBarChartE};
                chartDataSet.desc = Utils.getStrByLanguage(R.string.electric_type_deep_valley, R.string.electric_type_deep_valley_en);
                chartDataSet.value = Utils.getFloat(zydvddPercent);
                chartDataSet.secondValueStr = Utils.getPercentString(zydvddPercent);
                sets.add(chartDataSet);
            }
            return sets;
        }

        @Override
        public List<String> makeChartXDataList() {
            return null;
        }

        public String getZydvdd() {
            return zydvdd;
        }

        public void setZydvdd(String zydvdd) {
            this.zydvdd = zydvdd;
        }

        public String getZydvddPercent() {
            return zydvddPercent;
        }

        public void setZydvddPercent(String zydvddPercent) {
            this.zydvddPercent = zydvddPercent;
        }
    }

}
