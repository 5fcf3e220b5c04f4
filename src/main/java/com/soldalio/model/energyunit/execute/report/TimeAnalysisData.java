/*
 * Holds an org name and electricity figures for the sharp, peak, flat and valley time segments
 * plus a total, all as strings: usage, cost and the percentage share of each. It turns them into a
 * three-column table and a per-segment chart. The outer class builds both views from the usage
 * fields, and the inner FeeData class builds the same two views from the cost fields of its
 * enclosing instance. Every render method picks English or default string resources on each call
 * through LanguageManager.isEnglish(), so the output follows the language current at render time.
 * Table rows depend on whether a segment's value is set, while chart entries depend on whether its
 * percentage is set.
 */
package com.soldalio.model.energyunit.execute.report;

import com.soldalio.R;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here is computed from other values: totals and shares are shown exactly as the setters
 * supplied them, so they only agree with the segment values if the caller made them agree.
 */
public class TimeAnalysisData implements EasyTable.IEasyTable, IChartData {

    private String orgName;
    /**
     * Usage values go verbatim into the table's middle column, and an empty one removes that
     * segment's row from both getRowCount and getTableItemList.
     */
    private String sharpUseLevel;//尖用量
    private String peakUseLevel;//峰用量
    private String flatUseLevel;//平用量
    private String valleyUseLevel;//谷用量
    private String countUseLevel;//合计用量
    /**
     * Usage percentages are formatted by Utils.getPercentString for the table and, when non-empty,
     * also produce the usage chart entries, whether or not the matching usage value is set.
     */
    private String sharpUseLevelPercent;//尖用量比例
    private String peakUseLevelPercent;//峰用量比例
    private String flatUseLevelPercent;//平用量比例
    private String valleyUseLevelPercent;//谷用量比例
    private String countUseLevelPercent;//合计用量比例
    /**
     * Within this file the cost fields and their percentages drive only FeeData's table and chart,
     * through the same per-segment checks that the usage fields get here.
     */
    private String sharpCost;//尖成本
    private String peakCost;//峰成本
    private String flatCost;//平成本
    private String valleyCost;//谷成本
    private String countCost;//合计成本
    private String sharpCostPercent;//尖成本比例
    private String peakCostPercent;//峰成本比例
    private String flatCostPercent;//平成本比例
    private String valleyCostPercent;//谷成本比例
    private String countCostPercent;//合计成本比例

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getSharpUseLevel() {
        return sharpUseLevel;
    }

    public void setSharpUseLevel(String sharpUseLevel) {
        this.sharpUseLevel = sharpUseLevel;
    }

    public String getPeakUseLevel() {
        return peakUseLevel;
    }

    public void setPeakUseLevel(String peakUseLevel) {
        this.peakUseLevel = peakUseLevel;
    }

    public String getFlatUseLevel() {
        return flatUseLevel;
    }

    public void setFlatUseLevel(String flatUseLevel) {
        this.flatUseLevel = flatUseLevel;
    }

    public String getValleyUseLevel() {
        return valleyUseLevel;
    }

    public void setValleyUseLevel(String valleyUseLevel) {
        this.valleyUseLevel = valleyUseLevel;
    }

    public String getCountUseLevel() {
        return countUseLevel;
    }

    public void setCountUseLevel(String countUseLevel) {
        this.countUseLevel = countUseLevel;
    }

    public String getSharpUseLevelPercent() {
        return sharpUseLevelPercent;
    }

    public void setSharpUseLevelPercent(String sharpUseLevelPercent) {
        this.sharpUseLevelPercent = sharpUseLevelPercent;
    }

    public String getPeakUseLevelPercent() {
        return peakUseLevelPercent;
    }

    public void setPeakUseLevelPercent(String peakUseLevelPercent) {
        this.peakUseLevelPercent = peakUseLevelPercent;
    }

    public String getFlatUseLevelPercent() {
        return flatUseLevelPercent;
    }

    public void setFlatUseLevelPercent(String flatUseLevelPercent) {
        this.flatUseLevelPercent = flatUseLevelPercent;
    }

    public String getValleyUseLevelPercent() {
        return valleyUseLevelPercent;
    }

    public void setValleyUseLevelPercent(String valleyUseLevelPercent) {
        this.valleyUseLevelPercent = valleyUseLevelPercent;
    }

    public String getCountUseLevelPercent() {
        return countUseLevelPercent;
    }

    public void setCountUseLevelPercent(String countUseLevelPercent) {
        this.countUseLevelPercent = countUseLevelPercent;
    }

    public String getSharpCost() {
        return sharpCost;
    }

    public void setSharpCost(String sharpCost) {
        this.sharpCost = sharpCost;
    }

    public String getPeakCost() {
        return peakCost;
    }

    public void setPeakCost(String peakCost) {
        this.peakCost = peakCost;
    }

    public String getFlatCost() {
        return flatCost;
    }

    public void setFlatCost(String flatCost) {
        this.flatCost = flatCost;
    }

    public String getValleyCost() {
        return valleyCost;
    }

    public void setValleyCost(String valleyCost) {
        this.valleyCost = valleyCost;
    }

    public String getCountCost() {
        return countCost;
    }

    public void setCountCost(String countCost) {
        this.countCost = countCost;
    }

    public String getSharpCostPercent() {
        return sharpCostPercent;
    }

    public void setSharpCostPercent(String sharpCostPercent) {
        this.sharpCostPercent = sharpCostPercent;
    }

    public String getPeakCostPercent() {
        return peakCostPercent;
    }

    public void setPeakCostPercent(String peakCostPercent) {
        this.peakCostPercent = peakCostPercent;
    }

    public String getFlatCostPercent() {
        return flatCostPercent;
    }

    public void setFlatCostPercent(String flatCostPercent) {
        this.flatCostPercent = flatCostPercent;
    }

    public String getValleyCostPercent() {
        return valleyCostPercent;
    }

    public void setValleyCostPercent(String valleyCostPercent) {
        this.valleyCostPercent = valleyCostPercent;
    }

    public String getCountCostPercent() {
        return countCostPercent;
    }

    public void setCountCostPercent(String countCostPercent) {
        this.countCostPercent = countCostPercent;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        // The titles follow the order of each row built in getTableItemList (segment label, value,
        // share), so changing one means changing the other.
        if (LanguageManager.isEnglish()) {
            // In both languages the usage column's unit is the fixed literal kWh, wrapped onto the
            // localized title by Utils.addBracket.
            return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.time_range_en)), new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.consume_en), "kWh")), new EasyTable.Item(Utils.getString(R.string.proportion_en))};
        }
        return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.time_range)), new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.consume), "kWh")), new EasyTable.Item(Utils.getString(R.string.proportion))};
    }

    @Override
    public boolean hasSecondTitle() {
        return false;
    }

    @Override
    public String[] getEasyTableSecondTitles() {
        return new String[0];
    }

    @Override
    public int getColCount() {
        // Three columns, matching the three titles and the three items added to every row.
        return 3;
    }

    @Override
    public int getRowCount() {
        // Starts at 6 and subtracts one for each empty usage value, using the same checks as
        // getTableItemList. When any segment is set, the result is one more than the size of that
        // method's list: with sharp and flat set it gives 4, against two segment rows plus the
        // total row.
        int count = 6;
        if (Utils.isStrEmpty(sharpUseLevel, true)) {
            count--;
        }
        if (Utils.isStrEmpty(peakUseLevel, true)) {
            count--;
        }
        if (Utils.isStrEmpty(flatUseLevel, true)) {
            count--;
        }
        if (Utils.isStrEmpty(valleyUseLevel, true)) {
            count--;
        }
        return count;
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        // Rows are appended in the fixed order sharp, peak, flat, valley, each only when its usage
        // value is non-empty, so missing segments leave no blank rows.
        List<List<EasyTable.Item>> listList = new ArrayList<>();
        if (!Utils.isStrEmpty(sharpUseLevel, true)) {
            List<EasyTable.Item> items = new ArrayList<>();
            // The English and default labels are separate string ids rather than one localized id,
            // so every label needs this branch.
            if (LanguageManager.isEnglish()) {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_jian_en)));
            } else {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_jian)));
            }
            items.add(new EasyTable.Item(sharpUseLevel));
            // The share column holds the percent string as formatted by Utils.getPercentString,
            // not the raw field.
            items.add(new EasyTable.Item(Utils.getPercentString(sharpUseLevelPercent)));
            listList.add(items);
        }
        if (!Utils.isStrEmpty(peakUseLevel, true)) {
            List<EasyTable.Item> items = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_feng_en)));
            } else {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_feng)));
            }
            items.add(new EasyTable.Item(peakUseLevel));
            items.add(new EasyTable.Item(Utils.getPercentString(peakUseLevelPercent)));
            listList.add(items);
        }
        if (!Utils.isStrEmpty(flatUseLevel, true)) {
            List<EasyTable.Item> items = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_ping_en)));
            } else {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_ping)));
            }
            items.add(new EasyTable.Item(flatUseLevel));
            items.add(new EasyTable.Item(Utils.getPercentString(flatUseLevelPercent)));
            listList.add(items);
        }
        if (!Utils.isStrEmpty(valleyUseLevel, true)) {
            List<EasyTable.Item> items = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_gu_en)));
            } else {
                items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_gu)));
            }
            items.add(new EasyTable.Item(valleyUseLevel));
            items.add(new EasyTable.Item(Utils.getPercentString(valleyUseLevelPercent)));
            listList.add(items);
        }

        // When no segment is set this returns null, not an empty list, and no total row is built,
        // so callers must handle null.
        if (listList.size() == 0) {
            return null;
        }

        // The total row is added whenever at least one segment row exists, even if countUseLevel
        // itself is empty, and it always comes last.
        List<EasyTable.Item> items = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            items.add(new EasyTable.Item(Utils.getString(R.string.total_zong_en)));
        } else {
            items.add(new EasyTable.Item(Utils.getString(R.string.total_zong)));
        }
        // The total's value and share are the stored count fields, not sums of the rows above.
        items.add(new EasyTable.Item(countUseLevel));
        items.add(new EasyTable.Item(Utils.getPercentString(countUseLevelPercent)));
        listList.add(items);
        return listList;
    }

    @Override
    public boolean isTableTitleHorizontal() {
        return true;
    }

    @Override
    public List<String> makeChartXDataList() {
        // No x-axis labels are supplied, and makeChartDataList ignores its xData argument: each
        // entry carries its own label in desc.
        return null;
    }

    @Override
    public List<ChartDataSet> makeChartDataList(List<String> xData) {
        // Builds one entry per segment whose percentage string is non-empty, in the same sharp,
        // peak, flat, valley order as the table. The total is never charted.
        List<ChartDataSet> dataSets = new ArrayList<>();
        if (!Utils.isStrEmpty(sharpUseLevelPercent, true)) {
            ChartDataSet dataSet = new ChartDataSet();
            // Each segment has a fixed colour resource id (green, purple, blue, yellow in that
            // order), and FeeData uses the same ids, so the usage and cost charts colour segments
            // alike.
            dataSet.colors = new int[]{R.color.colorBarChartGreen};
            if (LanguageManager.isEnglish()) {
                dataSet.desc = Utils.getString(R.string.electric_type_jian_en);
            } else {
                dataSet.desc = Utils.getString(R.string.electric_type_jian);
            }
            // The same percent string feeds both value, parsed by Utils.getFloat for plotting, and
            // secondValueStr, the formatted text shown with it.
            dataSet.value = Utils.getFloat(sharpUseLevelPercent);
            dataSet.secondValueStr = Utils.getPercentString(sharpUseLevelPercent);
            dataSets.add(dataSet);
        }
        if (!Utils.isStrEmpty(peakUseLevelPercent, true)) {
            ChartDataSet dataSet = new ChartDataSet();
            dataSet.colors = new int[]{R.color.colorBarChartPurple};
            if (LanguageManager.isEnglish()) {
                dataSet.desc = Utils.getString(R.string.electric_type_feng_en);
            } else {
                dataSet.desc = Utils.getString(R.string.electric_type_feng);
            }
            dataSet.value = Utils.getFloat(peakUseLevelPercent);
            dataSet.secondValueStr = Utils.getPercentString(peakUseLevelPercent);
            dataSets.add(dataSet);
        }

        if (!Utils.isStrEmpty(flatUseLevelPercent, true)) {
            ChartDataSet dataSet = new ChartDataSet();
            dataSet.colors = new int[]{R.color.colorBarChartBlue};
            if (LanguageManager.isEnglish()) {
                dataSet.desc = Utils.getString(R.string.electric_type_ping_en);
            } else {
                dataSet.desc = Utils.getString(R.string.electric_type_ping);
            }
            dataSet.value = Utils.getFloat(flatUseLevelPercent);
            dataSet.secondValueStr = Utils.getPercentString(flatUseLevelPercent);
            dataSets.add(dataSet);
        }

        if (!Utils.isStrEmpty(valleyUseLevelPercent, true)) {
            ChartDataSet dataSet = new ChartDataSet();
            dataSet.colors = new int[]{R.color.colorBarChartYellow};
            if (LanguageManager.isEnglish()) {
                dataSet.desc = Utils.getString(R.string.electric_type_gu_en);
            } else {
                dataSet.desc = Utils.getString(R.string.electric_type_gu);
            }
            dataSet.value = Utils.getFloat(valleyUseLevelPercent);
            dataSet.secondValueStr = Utils.getPercentString(valleyUseLevelPercent);
            dataSets.add(dataSet);
        }
        // With no percentages set this returns an empty list rather than null, unlike
        // getTableItemList.
        return dataSets;
    }

    /**
     * FeeData is a non-static inner class, so it is created through an existing TimeAnalysisData
     * instance (outer.new FeeData()). It reads that instance's cost fields at call time, so setter
     * calls made after it is created show up in its output.
     */
    public class FeeData implements EasyTable.IEasyTable, IChartData {

        @Override
        public EasyTable.Item[] getEasyTableTitles() {
            if (LanguageManager.isEnglish()) {
                // Same layout as the usage header, but the value column's unit comes from a string
                // resource chosen by language, instead of the fixed kWh literal.
                return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.time_range_en)), new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.cost_en), Utils.getString(R.string.unit_yuan_en))), new EasyTable.Item(Utils.getString(R.string.proportion_en))};
            }
            return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.time_range)), new EasyTable.Item(Utils.addBracket(Utils.getString(R.string.cost), Utils.getString(R.string.unit_yuan))), new EasyTable.Item(Utils.getString(R.string.proportion))};
        }

        @Override
        public boolean hasSecondTitle() {
            return false;
        }

        @Override
        public String[] getEasyTableSecondTitles() {
            return new String[0];
        }

        @Override
        public int getColCount() {
            return 3;
        }

        /**
         * Counts from 6 and drops one for each segment whose cost value is empty. For example,
         * only peak and valley set gives 4.
         */
        @Override
        public int getRowCount() {
            // This tests the cost values, the same fields getTableItemList filters on, so the
            // count stays one above that method's list size whenever any cost is set.
            int count = 6;
            if (Utils.isStrEmpty(sharpCost, true)) {
                count--;
            }
            if (Utils.isStrEmpty(peakCost, true)) {
                count--;
            }
            if (Utils.isStrEmpty(flatCost, true)) {
                count--;
            }
            if (Utils.isStrEmpty(valleyCost, true)) {
                count--;
            }
            return count;
        }

        @Override
        public List<List<EasyTable.Item>> getTableItemList() {
            // Mirrors the usage table: segment rows in fixed order for non-empty costs, null when
            // there are none, then a total row.
            List<List<EasyTable.Item>> listList = new ArrayList<>();

            if (!Utils.isStrEmpty(sharpCost, true)) {
                List<EasyTable.Item> items = new ArrayList<>();
                if (LanguageManager.isEnglish()) {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_jian_en)));
                } else {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_jian)));
                }
                items.add(new EasyTable.Item(sharpCost));
                items.add(new EasyTable.Item(Utils.getPercentString(sharpCostPercent)));
                listList.add(items);
            }
            if (!Utils.isStrEmpty(peakCost, true)) {
                List<EasyTable.Item> items = new ArrayList<>();
                if (LanguageManager.isEnglish()) {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_feng_en)));
                } else {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_feng)));
                }
                items.add(new EasyTable.Item(peakCost));
                items.add(new EasyTable.Item(Utils.getPercentString(peakCostPercent)));
                listList.add(items);
            }
            if (!Utils.isStrEmpty(flatCost, true)) {
                List<EasyTable.Item> items = new ArrayList<>();
                if (LanguageManager.isEnglish()) {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_ping_en)));
                } else {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_ping)));
                }
                items.add(new EasyTable.Item(flatCost));
                items.add(new EasyTable.Item(Utils.getPercentString(flatCostPercent)));
                listList.add(items);
            }
            if (!Utils.isStrEmpty(valleyCost, true)) {
                List<EasyTable.Item> items = new ArrayList<>();
                if (LanguageManager.isEnglish()) {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_gu_en)));
                } else {
                    items.add(new EasyTable.Item(Utils.getString(R.string.electric_type_gu)));
                }
                items.add(new EasyTable.Item(valleyCost));
                items.add(new EasyTable.Item(Utils.getPercentString(valleyCostPercent)));
                listList.add(items);
            }

            // Null, not an empty list, when every cost value is empty, and the total row is then
            // skipped too.
            if (listList.size() == 0) {
                return null;
            }

            List<EasyTable.Item> items = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                items.add(new EasyTable.Item(Utils.getString(R.string.total_zong_en)));
            } else {
                items.add(new EasyTable.Item(Utils.getString(R.string.total_zong)));
            }
            // The total row shows countCost and countCostPercent as stored, even when they are
            // empty.
            items.add(new EasyTable.Item(countCost));
            items.add(new EasyTable.Item(Utils.getPercentString(countCostPercent)));
            listList.add(items);
            return listList;
        }

        @Override
        public boolean isTableTitleHorizontal() {
            return true;
        }

        @Override
        public List<String> makeChartXDataList() {
            // No x labels here either, because each cost entry is labelled through desc.
            return null;
        }

        @Override
        public List<ChartDataSet> makeChartDataList(List<String> xData) {
            // Entries depend only on the cost percentages, so a segment with a cost but no cost
            // percentage appears in the table but not in the chart, and the reverse can also
            // happen.
            List<ChartDataSet> dataSets = new ArrayList<>();
            if (!Utils.isStrEmpty(sharpCostPercent, true)) {
                ChartDataSet dataSet = new ChartDataSet();
                dataSet.colors = new int[]{R.color.colorBarChartGreen};
                if (LanguageManager.isEnglish()) {
                    dataSet.desc = Utils.getString(R.string.electric_type_jian_en);
                } else {
                    dataSet.desc = Utils.getString(R.string.electric_type_jian);
                }
                // The cost percent string is parsed for the plotted value and formatted for the
                // label text, as in the usage chart.
                dataSet.value = Utils.getFloat(sharpCostPercent);
                dataSet.secondValueStr = Utils.getPercentString(sharpCostPercent);
                dataSets.add(dataSet);
            }
            if (!Utils.isStrEmpty(peakCostPercent, true)) {
                ChartDataSet dataSet = new ChartDataSet();
                dataSet.colors = new int[]{R.color.colorBarChartPurple};
                if (LanguageManager.isEnglish()) {
                    dataSet.desc = Utils.getString(R.string.electric_type_feng_en);
                } else {
                    dataSet.desc = Utils.getString(R.string.electric_type_feng);
                }
                dataSet.value = Utils.getFloat(peakCostPercent);
                dataSet.secondValueStr = Utils.getPercentString(peakCostPercent);
                dataSets.add(dataSet);
            }

            if (!Utils.isStrEmpty(flatCostPercent, true)) {
                ChartDataSet dataSet = new ChartDataSet();
                dataSet.colors = new int[]{R.color.colorBarChartBlue};
                if (LanguageManager.isEnglish()) {
                    dataSet.desc = Utils.getString(R.string.electric_type_ping_en);
                } else {
                    dataSet.desc = Utils.getString(R.string.electric_type_ping);
                }
                dataSet.value = Utils.getFloat(flatCostPercent);
                dataSet.secondValueStr = Utils.getPercentString(flatCostPercent);
                dataSets.add(dataSet);
            }

            if (!Utils.isStrEmpty(valleyCostPercent, true)) {
                ChartDataSet dataSet = new ChartDataSet();
                dataSet.colors = new int[]{R.color.colorBarChartYellow};
                if (LanguageManager.isEnglish()) {
                    dataSet.desc = Utils.getString(R.string.electric_type_gu_en);
                } else {
                    dataSet.desc = Utils.getString(R.string.electric_type_gu);
                }
                dataSet.value = Utils.getFloat(valleyCostPercent);
                dataSet.secondValueStr = Utils.getPercentString(valleyCostPercent);
                dataSets.add(dataSet);
            }
            // An empty list, not null, when no cost percentages are set.
            return dataSets;
        }
    }
}
