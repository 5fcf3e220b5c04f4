/*
 * Holds demand maxima for one organization and lays them out as a four-column table through
 * EasyTable.IEasyTable. Titles and labels are picked by language, either the English resource or
 * the default one. The table has a title row and one data row, for active demand, holding its
 * label, value, unit and time.
 */
package com.soldalio.model.energyunit.execute.report;

import com.soldalio.R;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DemandData implements EasyTable.IEasyTable {
    private String maxActiveDemandTime;
    private String orgId;
    private String maxIdleDemandUnit;
    private String maxIdleDemand;
    private String maxActiveDemand;
    private String maxApparentDemand;
    private String maxIdleDemandTime;
    private String maxActiveDemandUnit;
    private String orgName;
    private String maxApparentDemandTime;
    private String maxApparentDemandUnit;

    public String getMaxApparentDemand() {
        return maxApparentDemand;
    }

    public void setMaxApparentDemand(String maxApparentDemand) {
        this.maxApparentDemand = maxApparentDemand;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getMaxApparentDemandUnit() {
        return maxApparentDemandUnit;
    }

    public void setMaxApparentDemandUnit(String maxApparentDemandUnit) {
        this.maxApparentDemandUnit = maxApparentDemandUnit;
    }

    public String getMaxActiveDemand() {
        return maxActiveDemand;
    }

    public void setMaxActiveDemand(String maxActiveDemand) {
        this.maxActiveDemand = maxActiveDemand;
    }

    public String getMaxActiveDemandUnit() {
        return maxActiveDemandUnit;
    }

    public void setMaxActiveDemandUnit(String maxActiveDemandUnit) {
        this.maxActiveDemandUnit = maxActiveDemandUnit;
    }

    public String getMaxIdleDemandTime() {
        return maxIdleDemandTime;
    }

    public void setMaxIdleDemandTime(String maxIdleDemandTime) {
        this.maxIdleDemandTime = maxIdleDemandTime;
    }

    public String getMaxIdleDemand() {
        return maxIdleDemand;
    }

    public void setMaxIdleDemand(String maxIdleDemand) {
        this.maxIdleDemand = maxIdleDemand;
    }

    public String getMaxApparentDemandTime() {
        return maxApparentDemandTime;
    }

    public void setMaxApparentDemandTime(String maxApparentDemandTime) {
        this.maxApparentDemandTime = maxApparentDemandTime;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getMaxActiveDemandTime() {
        return maxActiveDemandTime;
    }

    public void setMaxActiveDemandTime(String maxActiveDemandTime) {
        this.maxActiveDemandTime = maxActiveDemandTime;
    }

    public String getMaxIdleDemandUnit() {
        return maxIdleDemandUnit;
    }

    public void setMaxIdleDemandUnit(String maxIdleDemandUnit) {
        this.maxIdleDemandUnit = maxIdleDemandUnit;
    }

    @Override
    public List<List<EasyTable.Item>> getTableItemList() {
        // Each inner list is one row, and its order must match the titles: type, value, unit,
        // time.
        List<List<EasyTable.Item>> ret = new ArrayList<>();

        List<EasyTable.Item> item2 = new ArrayList<>();
        // The label resource is chosen from the pair by language.
        item2.add(new EasyTable.Item(Utils.getStrByLanguage(R.string.max_active_demand0, R.string.max_active_demand0_en)));
        // Values go in as received strings; no formatting or unit conversion happens here.
        item2.add(new EasyTable.Item(maxActiveDemand));
        item2.add(new EasyTable.Item(maxActiveDemandUnit));
        item2.add(new EasyTable.Item(maxActiveDemandTime));
        ret.add(item2);

        return ret;
    }

    @Override
    public EasyTable.Item[] getEasyTableTitles() {
        // English gets the _en resources; every other language gets the default ones.
        if (LanguageManager.isEnglish()) {
            return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.type_en)),
                    new EasyTable.Item(Utils.getString(R.string.value_simple_en)),
                    new EasyTable.Item(Utils.getString(R.string.unit_en)),
                    new EasyTable.Item(Utils.getString(R.string.occurrence_time_en))};
        } else {
            return new EasyTable.Item[]{new EasyTable.Item(Utils.getString(R.string.type)),
                    new EasyTable.Item(Utils.getString(R.string.value_simple)),
                    new EasyTable.Item(Utils.getString(R.string.unit)),
                    new EasyTable.Item(Utils.getString(R.string.occurrence_time))};
        }
    }

    @Override
    public int getColCount() {
        return 4;
    }

    @Override
    public String[] getEasyTableSecondTitles() {
        return new String[0];
    }

    @Override
    public int getRowCount() {
        return 2;
    }

    @Override
    public boolean hasSecondTitle() {
        return false;
    }

    @Override
    public boolean isTableTitleHorizontal() {
        return true;
    }
}
