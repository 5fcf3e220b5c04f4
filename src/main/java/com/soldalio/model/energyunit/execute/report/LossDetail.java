/*
 * Supplies a two-period loss comparison to the shared table and chart views in two forms: the
 * outer class lays out absolute actual and theoretical values, and the inner LossDetailTableRate
 * lays out the matching percentages. Both read the same dataList of TheoryActual entries, taking
 * index 0 as the current period and index 1 as the last term. Both fill a third table row from
 * comparison strings held on the outer instance. For the chart, makeChartXDataList yields the two
 * period labels, and makeChartDataList expects them in that order to build one bar set for actual
 * figures and one for theoretical figures. Each call picks English or default string resources
 * through LanguageManager.
 */
package com.soldalio.model.energyunit.execute.report;

import com.soldalio.R;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartEntry;
import com.soldalio.ui.view.chart.helper.IChartData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 损耗明细
 */
public class LossDetail implements EasyTable.IEasyTable, IChartData {

    /**
     * Shared by the outer tables and charts and by every LossDetailTableRate created from this
     * instance. Every builder reads positions 0 and 1, so this list must be set with at least two
     * entries before any of them runs; a null list ends in a NullPointerException.
     */
    private List<TheoryActual> dataList;

    public String getActualHBPercent() {
        return actualHBPercent;
    }

    public void setActualHBPercent(String actualHBPercent) {
        this.actualHBPercent = actualHBPercent;
    }

    public String getActualHBPercentRate() {
        return actualHBPercentRate;
    }

    public void setActualHBPercentRate(String actualHBPercentRate) {
        this.actualHBPercentRate = actualHBPercentRate;
    }

    public String getActualHBValue() {
        return actualHBValue;
    }

    public void setActualHBValue(String actualHBValue) {
        this.actualHBValue = actualHBValue;
    }

    /**
     * Comparison strings for the third table row: the HBValue pair feeds the outer value table and
     * the HBPercent pair feeds LossDetailTableRate, each passed to EasyTable.Item as stored.
     */
    private String theoryHBPercent;
    private String actualHBPercent;
    private String actualHBPercentRate;
    private String actualHBValue;

    public String getTheoryHBPercentRate() {
        return theoryHBPercentRate;
    }

    public void setTheoryHBPercentRate(String theoryHBPercentRate) {
        this.theoryHBPercentRate = theoryHBPercentRate;
    }

    public String getTheoryHBValue() {
        return theoryHBValue;
    }

    public void setTheoryHBValue(String theoryHBValue) {
        this.theoryHBValue = theoryHBValue;
    }

    public String getTheoryHBPercent() {
        return theoryHBPercent;
    }

    public void setTheoryHBPercent(String theoryHBPercent) {
        this.theoryHBPercent = theoryHBPercent;
    }

    private String theoryHBPercentRate;
    private String theoryHBValue;

    public List<TheoryActual> getDataList() {
        return dataList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show up in the next
     * table or chart build; makeChartDataList copies before reversing and so never reorders this
     * list.
     */
    public void setDataList(List<TheoryActual> dataList) {
        this.dataList = dataList;
    }

    @Override
    public List<ChartDataSet> makeChartDataList(List<String> xdata) {
        // Reverses a copy so entries run oldest first, matching the label order from
        // makeChartXDataList; with two entries [current, last] the copy becomes [last, current].
        List<TheoryActual> data = new ArrayList<>(dataList);
        Collections.reverse(data);

        List<ChartDataSet> list = new ArrayList<>();

        // First series holds actual values and the second holds theoretical values; isLine is
        // false for both.
        ChartDataSet dataSet1 = new ChartDataSet();
        if (LanguageManager.isEnglish()) {
            dataSet1.desc = Utils.getString(R.string.actual_value0_en);
        } else {
            dataSet1.desc = Utils.getString(R.string.actual_value0);
        }
        Map<String, ChartEntry> dataMap1 = new HashMap<>();
        dataSet1.dataMap = dataMap1;
        dataSet1.isLine = false;
        // Palette slots 0 and 1 tell actual from theoretical; LossDetailTableRate uses the same
        // slots, so both charts colour the two series alike.
        dataSet1.colors = new int[]{com.soldalio.ui.view.chart.helper.ChartData.mutiColorsBase[0]};

        ChartDataSet dataSet2 = new ChartDataSet();
        if (LanguageManager.isEnglish()) {
            dataSet2.desc = Utils.getString(R.string.value_of_theory_en);
        } else {
            dataSet2.desc = Utils.getString(R.string.value_of_theory);
        }
        Map<String, ChartEntry> dataMap2 = new HashMap<>();
        dataSet2.dataMap = dataMap2;
        dataSet2.isLine = false;
        dataSet2.colors = new int[]{com.soldalio.ui.view.chart.helper.ChartData.mutiColorsBase[1]};

        //原始索引0，当前期，升序后索引1。原始索引1，上一期，升序后索引0
        dataMap1.put(xdata.get(0), new ChartEntry(data.get(0).getActualValue()));
        // Each map is keyed by x label, so xdata needs two distinct labels in makeChartXDataList's
        // order (last term, current). Swapping that order would plot each period's value under the
        // other period's label, and equal labels would leave a single entry per map.
        dataMap1.put(xdata.get(1), new ChartEntry(data.get(1).getActualValue()));

        dataMap2.put(xdata.get(0), new ChartEntry(data.get(0).getTheoryValue()));
        dataMap2.put(xdata.get(1), new ChartEntry(data.get(1).getTheoryValue()));

        // Actual comes first and theory second, the same order as the table columns.
        list.add(dataSet1);
        list.add(dataSet2);
        return list;
    }

    @Override
    public List<String> makeChartXDataList() {
        List<String> data = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            // Last term first, then current period; makeChartDataList relies on this order when
            // pairing labels with its reversed copy.
            data.add(Utils.getString(R.string.last_term_en));
            data.add(Utils.getString(R.string.curr_period_en));
        } else {
            data.add(Utils.getString(R.string.last_term));
            data.add(Utils.getString(R.string.curr_period));

        }
        return data;
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        // Builds three data rows of [label, actual value, theoretical value] under the titles from
        // getEasyTableTitles: current period from dataList[0], last term from dataList[1], then
        // the comparison row.
        List<List<EasyTable.Item>> ret = new ArrayList<>();

        List<EasyTable.Item> list = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            list.add(new EasyTable.Item(Utils.getString(R.string.curr_period_en)));
        } else {
            list.add(new EasyTable.Item(Utils.getString(R.string.curr_period)));
        }
        list.add(new EasyTable.Item(dataList.get(0).getActualValue()));
        list.add(new EasyTable.Item(dataList.get(0).getTheoryValue()));
        ret.add(list);

        List<EasyTable.Item> list2 = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            list2.add(new EasyTable.Item(Utils.getString(R.string.last_term_en)));
        } else {
            list2.add(new EasyTable.Item(Utils.getString(R.string.last_term)));
        }
        list2.add(new EasyTable.Item(dataList.get(1).getActualValue()));
        list2.add(new EasyTable.Item(dataList.get(1).getTheoryValue()));
        ret.add(list2);

        List<EasyTable.Item> list3 = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            list3.add(new EasyTable.Item(Utils.getString(R.string.compare_en)));
        } else {
            list3.add(new EasyTable.Item(Utils.getString(R.string.compare)));
        }
        // The comparison row shows the stored HBValue strings rather than anything derived from
        // dataList; LossDetailTableRate builds the same cells with setUpDownOrHightLowText(false).
        EasyTable.Item item = new EasyTable.Item(actualHBValue).setMode(0).setUpDownOrHightLowText(true);
        list3.add(item);

        EasyTable.Item item2 = new EasyTable.Item(theoryHBValue).setMode(0).setUpDownOrHightLowText(true);
        list3.add(item2);
        ret.add(list3);

        return ret;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        if (LanguageManager.isEnglish()) {
            return new EasyTable.Item[]{
                    new EasyTable.Item(Utils.getString(R.string.type_en)),
                    new EasyTable.Item(Utils.getString(R.string.actual_value0_en)),
                    new EasyTable.Item(Utils.getString(R.string.value_of_theory_en)),
            };
        } else {
            return new EasyTable.Item[]{
                    new EasyTable.Item(Utils.getString(R.string.type)),
                    new EasyTable.Item(Utils.getString(R.string.actual_value0)),
                    new EasyTable.Item(Utils.getString(R.string.value_of_theory)),
            };
        }
    }

    @Override
    public boolean isTableTitleHorizontal() {
        return true;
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
    public int getRowCount() {
        // Counts the title row plus the three rows from getTableItemList, the same title-plus-data
        // scheme RunItem uses with ylist.size() + 1, so it has to change whenever rows are added
        // or removed.
        return 4;
    }

    @Override
    public int getColCount() {
        // Matches the three titles and the three cells in each row.
        return 3;
    }

    /**
     * A non-static inner class, so each instance is made through an existing LossDetail (outer.new
     * LossDetailTableRate()). It reads that outer object's dataList and HBPercent fields at call
     * time instead of holding data of its own.
     */
    public class LossDetailTableRate implements EasyTable.IEasyTable, IChartData {

        @Override
        public List<List<EasyTable.Item>> getTableItemList() {
            List<List<EasyTable.Item>> ret = new ArrayList<>();

            List<EasyTable.Item> list = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                list.add(new EasyTable.Item(Utils.getString(R.string.curr_period_en)));
            } else {
                list.add(new EasyTable.Item(Utils.getString(R.string.curr_period)));
            }
            // Percent strings go into the cells as stored; unlike TheoryActual's own table, no
            // ×100 scaling or % suffix is applied here.
            list.add(new EasyTable.Item(dataList.get(0).getActualPercent()));
            list.add(new EasyTable.Item(dataList.get(0).getTheoryPercent()));
            ret.add(list);

            List<EasyTable.Item> list2 = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                list2.add(new EasyTable.Item(Utils.getString(R.string.last_term_en)));
            } else {
                list2.add(new EasyTable.Item(Utils.getString(R.string.last_term)));
            }
            list2.add(new EasyTable.Item(dataList.get(1).getActualPercent()));
            list2.add(new EasyTable.Item(dataList.get(1).getTheoryPercent()));
            ret.add(list2);

            List<EasyTable.Item> list3 = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                list3.add(new EasyTable.Item(Utils.getString(R.string.compare_en)));
            } else {
                list3.add(new EasyTable.Item(Utils.getString(R.string.compare)));
            }
            // Same comparison row as the outer table, but it takes the HBPercent fields and passes
            // the flag as false.
            EasyTable.Item item = new EasyTable.Item(actualHBPercent).setMode(0).setUpDownOrHightLowText(false);
            list3.add(item);

            EasyTable.Item item2 = new EasyTable.Item(theoryHBPercent).setMode(0).setUpDownOrHightLowText(false);
            list3.add(item2);
            ret.add(list3);
            return ret;
        }

        @Override
        public EasyTable.Item[] getEasyTableTitles() {
            // Column titles reuse the actual and theoretical labels of the value table; only the
            // cell contents switch to percentages.
            if (LanguageManager.isEnglish()) {
                return new EasyTable.Item[]{
                        new EasyTable.Item(Utils.getString(R.string.type_en)),
                        new EasyTable.Item(Utils.getString(R.string.actual_value0_en)),
                        new EasyTable.Item(Utils.getString(R.string.value_of_theory_en)),
                };
            } else {
                return new EasyTable.Item[]{
                        new EasyTable.Item(Utils.getString(R.string.type)),
                        new EasyTable.Item(Utils.getString(R.string.actual_value0)),
                        new EasyTable.Item(Utils.getString(R.string.value_of_theory)),
                };
            }
        }

        @Override
        public boolean isTableTitleHorizontal() {
            return true;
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
        public int getRowCount() {
            // Title row plus three data rows, as in the outer class.
            return 4;
        }

        @Override
        public int getColCount() {
            return 3;
        }

        @Override
        public List<ChartDataSet> makeChartDataList(List<String> xdata) {
            // xdata 表示的是图中x轴的值
            List<TheoryActual> data = new ArrayList<>(dataList);
            // Same oldest-first reversal as the outer chart, so xdata must again arrive as [last
            // term, current] from makeChartXDataList.
            Collections.reverse(data);

            List<ChartDataSet> list = new ArrayList<>();

            ChartDataSet dataSet1 = new ChartDataSet();
            if (LanguageManager.isEnglish()) {
                dataSet1.desc = Utils.getString(R.string.actual_value0_en);
            } else {
                dataSet1.desc = Utils.getString(R.string.actual_value0);
            }
            Map<String, ChartEntry> dataMap1 = new HashMap<>();
            dataSet1.dataMap = dataMap1;
            dataSet1.isLine = false;
            dataSet1.colors = new int[]{com.soldalio.ui.view.chart.helper.ChartData.mutiColorsBase[0]};

            ChartDataSet dataSet2 = new ChartDataSet();
            if (LanguageManager.isEnglish()) {
                dataSet2.desc = Utils.getString(R.string.value_of_theory_en);
            } else {
                dataSet2.desc = Utils.getString(R.string.value_of_theory);
            }
            Map<String, ChartEntry> dataMap2 = new HashMap<>();
            dataSet2.dataMap = dataMap2;
            dataSet2.isLine = false;
            dataSet2.colors = new int[]{com.soldalio.ui.view.chart.helper.ChartData.mutiColorsBase[1]};

            //原始xdata索引0，当前期，升序后xdata索引1。原始xdata索引1，上一期，升序后xdata索引0
            dataMap1.put(xdata.get(0), new ChartEntry(data.get(0).getActualPercent()));
            // Only positions 0 and 1 of the reversed copy are used, and the percent strings go to
            // ChartEntry as TheoryActual holds them.
            dataMap1.put(xdata.get(1), new ChartEntry(data.get(1).getActualPercent()));

            dataMap2.put(xdata.get(0), new ChartEntry(data.get(0).getTheoryPercent()));
            dataMap2.put(xdata.get(1), new ChartEntry(data.get(1).getTheoryPercent()));

            list.add(dataSet1);
            list.add(dataSet2);
            return list;
        }

        @Override
        public List<String> makeChartXDataList() {
            List<String> data = new ArrayList<>();
            if (LanguageManager.isEnglish()) {
                // Must keep the same order as the outer makeChartXDataList, so both charts label
                // the two periods the same way.
                data.add(Utils.getString(R.string.last_term_en));
                data.add(Utils.getString(R.string.curr_period_en));
            } else {
                data.add(Utils.getString(R.string.last_term));
                data.add(Utils.getString(R.string.curr_period));
            }
            return data;
        }
    }
}
