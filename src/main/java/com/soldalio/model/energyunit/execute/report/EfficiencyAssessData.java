/*
 * Holds an organization's cost breakdown and serves it both as a three-column table and as chart
 * data sets. Table rows list each item's cost name, cost and a currency unit label. Chart sets
 * carry each typed item's percent as the value and its cost as secondary text. The data list feeds
 * both, so the table row count and chart set count can differ when items lack a type.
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

public class EfficiencyAssessData implements EasyTable.IEasyTable, IChartData {

    private String orgName;
    private List<EnergyAssessItem> data;
    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<EnergyAssessItem> getData() {
        return data;
    }

    public void setData(List<EnergyAssessItem> data) {
        this.data = data;
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        List<List<EasyTable.Item>> ret = new ArrayList<>();

        // A null list gives an empty table body, and getRowCount then reports 0.
        if (data != null) {
            for (EnergyAssessItem energyAssessItem : data) {
                List<EasyTable.Item> item = new ArrayList<>();
                item.add(new EasyTable.Item(energyAssessItem.getCostName()));
                item.add(new EasyTable.Item(energyAssessItem.getCountCost()));
                // The unit cell is the same for every row, chosen by language.
                if (LanguageManager.isEnglish()) {
                    item.add(new EasyTable.Item(Utils.getString(R.string.unit_yuan_en)));
                }else{
                    item.add(new EasyTable.Item(Utils.getString(R.string.unit_yuan)));
                }

                ret.add(item);
            }
        }


        return ret;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {

        if (LanguageManager.isEnglish()) {
            return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.fee_rule0_en)), new EasyTable.Item(Utils.getString(R.string.cost_en)), new EasyTable.Item(Utils.getString(R.string.unit_en))};
        }

        return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.fee_rule0)), new EasyTable.Item(Utils.getString(R.string.cost)), new EasyTable.Item(Utils.getString(R.string.unit))};
    }

    @Override
    public int getColCount() {
        return 3;
    }

    @Override
    public String[] getEasyTableSecondTitles() {
        return new String[0];
    }

    @Override
    public int getRowCount() {
        // One title row plus one per item, e.g. three items give 4. Null data gives 0, with no
        // title row.
        if (data != null) {
            return data.size() + 1;
        }
        return 0;
    }

    @Override
    public boolean hasSecondTitle() {
        return false;
    }

    @Override
    public boolean isTableTitleHorizontal() {
        return true;
    }

    @Override
    public List<ChartDataSet> makeChartDataList(List<String> xValues) {
        if (data != null) {
            List<ChartDataSet> ret = new ArrayList<>();
            for (EnergyAssessItem energyAssessItem : data) {
                // Items with an empty type still get a table row but no chart set.
                if (Utils.isStrEmpty(energyAssessItem.getType())) {
                    continue;
                }

                ChartDataSet chartDataSet = new ChartDataSet();
                chartDataSet.desc = energyAssessItem.getCostName();
                // The percent becomes the set's value; the cost is kept as text beside it.
                chartDataSet.value = Utils.getFloatWithNull(energyAssessItem.getPercent());
                chartDataSet.secondValueStr = String.valueOf(energyAssessItem.getCountCost());
                chartDataSet.isLine = false;
                ret.add(chartDataSet);
            }

            return ret;
        }

        // Null data yields null, not an empty list.
        return null;
    }

    @Override
    public List<String> makeChartXDataList() {
        return null;
    }
}
