/*
 * Turns one histogram, made of x labels plus a list of data series, into both a bar chart and a
 * table for the shared views. makeChartXDataList hands out the histogram's x labels, and
 * makeChartDataList builds one bar set per series keyed by those labels. The table methods lay out
 * the same values with one row per series and one column per label behind a leading name column.
 * Every method reads histogram at call time, so it has to be set first; only the table methods
 * that read it check it for null.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运行水平分析，柱状图+table
 */
public class RunItem implements EasyTable.IEasyTable, IChartData {

    private ChartData histogram;  //柱状图
    private String ruleName;

    public ChartData getHistogram() {
        return histogram;
    }

    public void setHistogram(ChartData histogram) {
        this.histogram = histogram;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getMaxBodyName() {
        return maxBodyName;
    }

    public void setMaxBodyName(String maxBodyName) {
        this.maxBodyName = maxBodyName;
    }

    private String maxBodyName;

    private String ruleId;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getMaxCurrentValue() {
        return maxCurrentValue;
    }

    public void setMaxCurrentValue(String maxCurrentValue) {
        this.maxCurrentValue = maxCurrentValue;
    }

    private String maxCurrentValue;


    @Override
    public List<ChartDataSet> makeChartDataList(List<String> xdata) {
        // A null xdata falls back to the histogram's own labels; null is returned only when that
        // list is null too.
        if (xdata == null) xdata = makeChartXDataList();
        if (xdata == null) return null;

        List<YValueRun> ylist = histogram.getYlist();
        List<ChartDataSet> list = new ArrayList<>();

        for (int i = 0; i < ylist.size(); i++) {
            YValueRun yValue = ylist.get(i);
            ChartDataSet dataSet1 = new ChartDataSet();
            dataSet1.isLine = false;
            dataSet1.desc = Utils.addBracket(yValue.getDataName(), yValue.getDataUnitName());
            Map<String, ChartEntry> dataMap = new HashMap<>();
            dataSet1.dataMap = dataMap;
            List<YValueRun.Y> dataList = yValue.getDataList();
            // A series with no value list is skipped and the set built above is dropped, so the
            // result can hold fewer sets than ylist has entries.
            if (dataList == null) continue;
            for (int j = 0; j < xdata.size(); j++) {
                String xDataStr = xdata.get(j);
                // Pairs labels and values by position and stops at the shorter list: with labels
                // [A, B, C] and two values, C gets no entry. Values past the last label are
                // ignored.
                if (j < dataList.size()) {
                    YValueRun.Y y = dataList.get(j);
                    ChartEntry chartEntry = new ChartEntry(y.current);
                    dataMap.put(xDataStr, chartEntry);
                }
            }
            list.add(dataSet1);
        }
        return list;
    }

    @Override
    public List<String> makeChartXDataList() {
        /*
        横坐标是班组
         */
        return histogram.getXlist();
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        // Rows follow ylist order; a null entry, or one with a null value list, still adds an
        // empty row, so row positions keep matching ylist.
        if (histogram == null || histogram.getYlist() == null) return null;
        List<List<EasyTable.Item>> list = new ArrayList<>();
        //y,数据数量;x,班组数量
        for (int i = 0; i < histogram.getYlist().size(); i++) {
            List<EasyTable.Item> list1 = new ArrayList<>();
            YValueRun yValue = histogram.getYlist().get(i);
            if (yValue != null && yValue.getDataList() != null) {
                List<YValueRun.Y> dataList = yValue.getDataList();
                list1.add(new EasyTable.Item(Utils.addBracket(yValue.getDataName(), yValue.getDataUnitName())));
                //x,班组数量
                for (int j = 0; j < dataList.size(); j++) {
                    YValueRun.Y y = dataList.get(j);
                    list1.add(new EasyTable.Item(y.current));
                }
            }
            list.add(list1);
        }
        return list;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        if (histogram == null || histogram.getXlist() == null) return new EasyTable.Item[]{};
        // One extra slot for the leading header cell: labels [A, B, C] give four titles, the fixed
        // resource label followed by A, B and C.
        EasyTable.Item[] items = new EasyTable.Item[histogram.getXlist().size() + 1];
        if (LanguageManager.isEnglish()) {
            items[0] = new EasyTable.Item(Utils.getString(R.string.banzu_en));
        } else {
            items[0] = new EasyTable.Item(Utils.getString(R.string.banzu));
        }
        for (int i = 0; i < histogram.getXlist().size(); i++) {
            items[i + 1] = new EasyTable.Item(histogram.getXlist().get(i));
        }
        return items;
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
        // Title row plus one row per ylist entry, empty rows included: three series give 4, and
        // nothing set gives 0.
        if (histogram == null || histogram.getYlist() == null) return 0;
        return histogram.getYlist().size() + 1;
    }

    @Override
    public int getColCount() {
        if (histogram == null || histogram.getXlist() == null) return 0;
        // Leading name column plus one column per x label, so [A, B, C] gives 4, matching
        // getEasyTableTitles.
        return histogram.getXlist().size() + 1;
    }
}
