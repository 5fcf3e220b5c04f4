/*
 * Holds an organization's energy table rows and chart data, and lays the rows out as a vertical
 * table where each EnergyPageTable becomes one column. Seven language-chosen title cells run down
 * the first column. Each data column holds the item name with unit, limit, accumulated
 * consumption, kpi, daily average, daily maximum and the date of that maximum. The charData
 * ChartInfoItem is kept alongside and is not read by the table methods.
 */
package com.soldalio.model.energyunit.execute.report;

import com.soldalio.R;
import com.soldalio.model.energyunit.execute.ChartInfoItem;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class EnergyPage implements EasyTable.IEasyTable {
    private String orgId;
    private String orgName;
    private List<EnergyPageTable> formData;
    private ChartInfoItem charData;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public List<EnergyPageTable> getFormData() {
        return formData;
    }

    public void setFormData(List<EnergyPageTable> formData) {
        this.formData = formData;
    }

    public ChartInfoItem getCharData() {
        return charData;
    }

    public void setCharData(ChartInfoItem charData) {
        this.charData = charData;
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        // Null or empty formData gives null rather than an empty list, while getColCount still
        // reports 1 for the title column.
        if (formData == null || formData.size() == 0) {
            return null;
        }
        List<List<EasyTable.Item>> ret = new ArrayList<>();
        for (int i = 0; i < formData.size(); i++) {
            List<EasyTable.Item> list = new ArrayList<>();
            EnergyPageTable pageTable = formData.get(i);

            String itemName = pageTable.getDataName();
            String itemUnit = pageTable.getDataUnitName();
            String limit = pageTable.getCurrentLimit();
            String consume = pageTable.getCurrentConsume();
            String kpi = pageTable.getCurrentKpi();
            String average = pageTable.getAvgDayConsume();
            String maxConsume = pageTable.getMaxDayConsume();
            String time = pageTable.getMaxDayConsumeTime();
            // Utils.addBracket combines name and unit into one cell.
            list.add(new EasyTable.Item(Utils.addBracket(itemName, itemUnit)));
            // The seven adds must keep the order of the seven titles below: item, limit,
            // consumption, kpi, average, maximum, date.
            list.add(new EasyTable.Item(limit));
            list.add(new EasyTable.Item(consume));
            list.add(new EasyTable.Item(kpi));
            list.add(new EasyTable.Item(average));
            list.add(new EasyTable.Item(maxConsume));
            list.add(new EasyTable.Item(time));
            ret.add(list);
        }
        return ret;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        if (LanguageManager.isEnglish()) {
            return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.data_item_en)),
                    new EasyTable.Item(Utils.getString(R.string.quota_value_en)),
                    new EasyTable.Item(Utils.getString(R.string.accumulate_value_en)),
                    new EasyTable.Item(Utils.getString(R.string.kpi_en)),
                    new EasyTable.Item(Utils.getString(R.string.avg_consume_of_day_en)),
                    new EasyTable.Item(Utils.getString(R.string.max_consume_of_day_en)),
                    new EasyTable.Item(Utils.getString(R.string.date_of_max_consume_en))};
        }
        return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.data_item)),
                new EasyTable.Item(Utils.getString(R.string.quota_value)),
                new EasyTable.Item(Utils.getString(R.string.accumulate_value)),
                new EasyTable.Item(Utils.getString(R.string.kpi)),
                new EasyTable.Item(Utils.getString(R.string.avg_consume_of_day)),
                new EasyTable.Item(Utils.getString(R.string.max_consume_of_day)),
                new EasyTable.Item(Utils.getString(R.string.date_of_max_consume))};
    }

    @Override
    public int getColCount() {
        // One column per formData entry plus the title column, e.g. three items give 4.
        return (formData == null ? 0 : formData.size()) + 1;
    }

    @Override
    public String[] getEasyTableSecondTitles() {
        // Returns null here, unlike the empty array of the other report tables; hasSecondTitle
        // reports false for it.
        return null;
    }

    @Override
    public int getRowCount() {
        // Fixed at seven, one per title and per cell in each column list.
        return 7;
    }

    @Override
    public boolean hasSecondTitle() {
        return false;
    }

    @Override
    public boolean isTableTitleHorizontal() {
        // False puts the titles down the side, so each inner list from getTableItemList is drawn
        // as a column.
        return false;
    }
}
