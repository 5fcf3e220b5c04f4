/*
 * Holds one result of electricity cost and consumption split into five time-of-use bands, and
 * turns it into pie-chart slices. FeeAndConsumption wraps two unit strings and a Data object. Data
 * keeps every amount and share as a raw String. Its inner classes ConsumPieData and FeePieData
 * read those fields from their enclosing Data when makeChartDataList is called. Each slice is
 * added only when its percent string is non-empty, in a fixed band order, with a fixed color and a
 * label picked by the current language. Nothing is parsed before the charts are built, so the
 * setters can be called in any order up to then.
 */
package com.soldalio.model.energyunit.efficacy;

import android.text.TextUtils;

import com.soldalio.R;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用电成本和用电量
 */
public class FeeAndConsumption {
    /**
     * Unit string for the cost values. The chart builders in Data never read it, so a caller that
     * shows units beside slice values has to take them from here.
     */
    private String feeUnit;
    private String amountUnit;
    /**
     * May be null until set. Both charts are built from this instance, as in getDataMap().new
     * FeePieData(), because the pie classes are inner classes of Data.
     */
    private Data dataMap;

    public String getFeeUnit() {
        return feeUnit;
    }

    public void setFeeUnit(String feeUnit) {
        this.feeUnit = feeUnit;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public void setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
    }

    public Data getDataMap() {
        return dataMap;
    }

    public void setDataMap(Data dataMap) {
        this.dataMap = dataMap;
    }

    /**
     * Static nested holder, so it can be created without an outer FeeAndConsumption. Every value
     * stays the String that was set; only the pie classes convert the percent fields, through
     * Utils.getFloat, when slices are built.
     */
    public static class Data{
        /**
         * Each of the four *Cost fields pairs with the *Percent field of the same band name below.
         * FeePieData uses the percent as the slice value and puts the cost string beside it.
         */
        private String sharpCost;
        private String valleyCost;
        private String flatCost;
        private String peakCost;
        private String sharpPercent;
        private String valleyPercent;
        private String flatPercent;
        private String peakPercent;

        /**
         * Amount per band. ConsumPieData pairs each one with its matching percent field: zyjdd
         * with zyjddPercent, zyfdd with zyfddPercent, zypdd with zypddPercent and zyvdd with
         * zyvddPercent.
         */
        private String zyjdd;
        private String zyfdd;
        private String zyvdd;
        private String zypdd;

        private String zypddPercent;//平用电量百分比
        private String zyvddPercent;//谷用电量百分比
        private String zyjddPercent;//尖用电量百分比
        private String zyfddPercent;//峰用电量百分比

        /**
         * Fifth band for the fee chart. It is added last, after valley, and left out when
         * deepPercent is empty.
         */
        private String deepCost;//深谷费用
        private String deepPercent;//深谷百分比

        /**
         * Fifth band for the consumption chart, paired with zydvddPercent and added last.
         */
        private String zydvdd;//深谷用电量
        private String zydvddPercent;//深谷用电量百分比

        public String getSharpCost() {
            return sharpCost;
        }

        public void setSharpCost(String sharpCost) {
            this.sharpCost = sharpCost;
        }

        public String getValleyCost() {
            return valleyCost;
        }

        public void setValleyCost(String valleyCost) {
            this.valleyCost = valleyCost;
        }

        public String getFlatCost() {
            return flatCost;
        }

        public void setFlatCost(String flatCost) {
            this.flatCost = flatCost;
        }

        public String getPeakCost() {
            return peakCost;
        }

        public void setPeakCost(String peakCost) {
            this.peakCost = peakCost;
        }

        public String getSharpPercent() {
            return sharpPercent;
        }

        public void setSharpPercent(String sharpPercent) {
            this.sharpPercent = sharpPercent;
        }

        public String getValleyPercent() {
            return valleyPercent;
        }

        public void setValleyPercent(String valleyPercent) {
            this.valleyPercent = valleyPercent;
        }

        public String getFlatPercent() {
            return flatPercent;
        }

        public void setFlatPercent(String flatPercent) {
            this.flatPercent = flatPercent;
        }

        public String getPeakPercent() {
            return peakPercent;
        }

        public void setPeakPercent(String peakPercent) {
            this.peakPercent = peakPercent;
        }

        public String getZyjdd() {
            return zyjdd;
        }

        public void setZyjdd(String zyjdd) {
            this.zyjdd = zyjdd;
        }

        public String getZyfdd() {
            return zyfdd;
        }

        public void setZyfdd(String zyfdd) {
            this.zyfdd = zyfdd;
        }

        public String getZyvdd() {
            return zyvdd;
        }

        public void setZyvdd(String zyvdd) {
            this.zyvdd = zyvdd;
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

        public String getZyvddPercent() {
            return zyvddPercent;
        }

        public void setZyvddPercent(String zyvddPercent) {
            this.zyvddPercent = zyvddPercent;
        }

        public String getZyjddPercent() {
            return zyjddPercent;
        }

        public void setZyjddPercent(String zyjddPercent) {
            this.zyjddPercent = zyjddPercent;
        }

        public String getZyfddPercent() {
            return zyfddPercent;
        }

        public void setZyfddPercent(String zyfddPercent) {
            this.zyfddPercent = zyfddPercent;
        }

        public String getDeepCost() {
            return deepCost;
        }

        public void setDeepCost(String deepCost) {
            this.deepCost = deepCost;
        }

        public String getDeepPercent() {
            return deepPercent;
        }

        public void setDeepPercent(String deepPercent) {
            this.deepPercent = deepPercent;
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

        /**
         * Non-static inner class, so it can only be created from a Data instance. It reads the
         * enclosing fields live, so values changed through the setters after construction show up
         * on the next makeChartDataList call.
         */
        public class ConsumPieData implements IChartData {

            @Override
            public List<ChartDataSet> makeChartDataList(List<String> colorList) {
                // Slices come out in a fixed order: the jian, feng, ping, gu and deep_valley
                // labels, in that order. Any band whose percent is null or empty is skipped. For
                // example, percents "40", null, "35", "25", "" give three slices labelled jian,
                // ping and gu at indexes 0 to 2, so an index does not identify a band.
                List<ChartDataSet> entries = new ArrayList<>();
                // Only the percent decides whether a slice is added. The amount zyjdd is copied
                // even when null, and a band with an amount but an empty percent is dropped.
                if (!TextUtils.isEmpty(zyjddPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    // Colors are fixed resource ids per band, the same ones FeePieData uses, so a
                    // band has the same color in both pies.
                    barChartEntry.colors = new int[]{R.color.colorBarChartGreen};
                    // The language is checked for every slice at call time, so the labels follow
                    // what LanguageManager reports when the list is built, not when this object
                    // was created.
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_jian_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_jian);
                    }
                    // The slice size comes from the percent string. secondValueStr keeps the
                    // amount as raw, unparsed text for display next to it.
                    barChartEntry.value = Utils.getFloat(zyjddPercent);
                    barChartEntry.secondValueStr = zyjdd;
                    entries.add(barChartEntry);
                }
                if (!TextUtils.isEmpty(zyfddPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartPurple};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_feng_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_feng);
                    }
                    barChartEntry.value = Utils.getFloat(zyfddPercent);
                    barChartEntry.secondValueStr = zyfdd;
                    entries.add(barChartEntry);
                }

                // Ping comes before gu here, matching FeePieData, where flat comes before valley.
                if (!TextUtils.isEmpty(zypddPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartBlue};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_ping_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_ping);
                    }
                    barChartEntry.value = Utils.getFloat(zypddPercent);
                    barChartEntry.secondValueStr = zypdd;
                    entries.add(barChartEntry);
                }


                if (!TextUtils.isEmpty(zyvddPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartYellow};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_gu_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_gu);
                    }
                    barChartEntry.value = Utils.getFloat(zyvddPercent);
                    barChartEntry.secondValueStr = zyvdd;
                    entries.add(barChartEntry);
                }

                // The deep-valley band uses colorBarChartE and comes last, so when it is present
                // it is always at the final index.
                if (!TextUtils.isEmpty(zydvddPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartE};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_deep_valley_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_deep_valley);
                    }
                    barChartEntry.value = Utils.getFloat(zydvddPercent);
                    barChartEntry.secondValueStr = zydvdd;
                    entries.add(barChartEntry);
                }

                return entries;
            }

            /**
             * Returns null, not an empty list, so any caller that reads x labels through
             * IChartData must check for null.
             */
            @Override
            public List<String> makeChartXDataList() {
                return null;
            }
        }
        /**
         * Follows the same pattern as ConsumPieData but for the cost side. Each slice takes its
         * value from the band's *Percent field and its secondValueStr from the *Cost string. The
         * band order is sharp, peak, flat, valley, deep, with the same labels and colors as jian,
         * feng, ping, gu and deep_valley in the consumption pie.
         */
        public class FeePieData implements IChartData {

            @Override
            public List<ChartDataSet> makeChartDataList(List<String> colorList) {
                List<ChartDataSet> entries = new ArrayList<>();
                // Included based on sharpPercent alone; sharpCost is copied even when null.
                if (!TextUtils.isEmpty(sharpPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartGreen};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_jian_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_jian);
                    }
                    barChartEntry.value = Utils.getFloat(sharpPercent);
                    barChartEntry.secondValueStr = sharpCost;
                    entries.add(barChartEntry);
                }
                if (!TextUtils.isEmpty(peakPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartPurple};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_feng_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_feng);
                    }
                    barChartEntry.value = Utils.getFloat(peakPercent);
                    barChartEntry.secondValueStr = peakCost;
                    entries.add(barChartEntry);
                }
                if (!TextUtils.isEmpty(flatPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartBlue};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_ping_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_ping);
                    }
                    barChartEntry.value = Utils.getFloat(flatPercent);
                    barChartEntry.secondValueStr = flatCost;
                    entries.add(barChartEntry);
                }
                if (!TextUtils.isEmpty(valleyPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartYellow};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_gu_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_gu);
                    }
                    barChartEntry.value = Utils.getFloat(valleyPercent);
                    barChartEntry.secondValueStr = valleyCost;
                    entries.add(barChartEntry);
                }

                // The deep band comes last. With deepPercent empty, the list ends at the valley
                // slice or earlier.
                if (!TextUtils.isEmpty(deepPercent)) {
                    ChartDataSet barChartEntry = new ChartDataSet();
                    barChartEntry.colors = new int[]{R.color.colorBarChartE};
                    if (LanguageManager.isEnglish()){
                        barChartEntry.desc = Utils.getString(R.string.electric_type_deep_valley_en);
                    }else {
                        barChartEntry.desc = Utils.getString(R.string.electric_type_deep_valley);
                    }
                    barChartEntry.value = Utils.getFloat(deepPercent);
                    barChartEntry.secondValueStr = deepCost;
                    entries.add(barChartEntry);
                }
                return entries;
            }

            @Override
            public List<String> makeChartXDataList() {
                return null;
            }
        }
    }
}
