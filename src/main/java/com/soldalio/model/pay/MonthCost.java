/*
 * Holds a year's cost figures with a list of monthly entries and turns them into a three-column
 * table of month, accumulated value and cost. getTableData builds the table lazily through
 * initTableData, which widens the second column, sizes items and then stores the row with the
 * largest value in maxPos. The row list, field names, titles and count must stay aligned by
 * position, and maxPos is computed once and kept until reset to -1.
 */
package com.soldalio.model.pay;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.TableData;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MonthCost implements Serializable, ITableData<MonthCost.MonthInfo> {

    private String unitName;
    private String yearValue;
    private String yearCastAmount;
    private String dosageUnitName;
    private List<MonthInfo> monthList;
    private TableData<MonthInfo> tableData;
    /**
     * -1 means no maximum row has been found yet; initMaxPos only scans while it holds -1.
     */
    private int maxPos = -1;

    public int getMaxPos() {
        return maxPos;
    }

    public void setMaxPos(int maxPos) {
        this.maxPos = maxPos;
    }

    /**
     * Builds the table on first call and returns the same instance afterwards; after
     * setTableData(null) the next call rebuilds it.
     */
    @Override
    public TableData<MonthInfo> getTableData() {
        return tableData == null ? initTableData() : tableData;
    }

    @Override
    public TableData<MonthInfo> initTableData() {
        tableData = new TableData<>(getTableCount(), getTableFieldNames(), getTableItemList(), getTableTitles());
        tableData.setPlusWidth(1, AutoSizeUtils.dp2px(App.context, 25));//第二列额外加宽
        tableData.initItemMaxWidth();
        initMaxPos();
        return tableData;
    }

    /**
     * Scans rows in order, parsing each value as a double and keeping the index of the first row
     * whose value is strictly greater than all earlier ones, starting from 0. For values 3, 7, 7
     * and "x" it sets maxPos to 1: the second 7 is not greater, and "x" throws and is skipped.
     * Null, unparsable or non-positive values never win, so if none is above 0 maxPos stays -1 and
     * the scan repeats on the next initTableData.
     */
    private void initMaxPos() {
        if (maxPos == -1) {
            if (tableData != null && tableData.getDataList() != null) {
                List<MonthInfo> dataList = tableData.getDataList();
                double preCompare = 0;
                double curCompare = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    MonthInfo monthInfo = dataList.get(i);
                    if (monthInfo != null) {
                        try {
                            curCompare = Double.valueOf(monthInfo.getValue());
                            if (preCompare < curCompare) {
                                preCompare = curCompare;
                                maxPos = i;
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    /**
     * When monthList is null, returns a fresh one-row list of "-" placeholders on each call so the
     * table always has a row; otherwise returns monthList itself.
     */
    @Override
    public List<MonthInfo> getTableItemList() {
        return monthList == null ? new ArrayList<MonthInfo>() {{
            add(new MonthInfo("-", "-", "-"));
        }} : monthList;
    }

    /**
     * Each name matches a MonthInfo field, and its index matches the title at the same index in
     * getTableTitles.
     */
    @Override
    public String[] getTableFieldNames() {
        return new String[]{"month", "value", "castAmount"};
    }

    @Override
    public String[] getTableTitles() {

        if (LanguageManager.isEnglish()) {
            return new String[]{Utils.getString(R.string.month1_en)
                    , Utils.addBracket(Utils.getString(R.string.accumulate_value_en), dosageUnitName)
                    , Utils.addBracket(Utils.getString(R.string.cost_en), unitName)};
        }
        return new String[]{Utils.getString(R.string.month1)
                , Utils.addBracket(Utils.getString(R.string.accumulate_value), dosageUnitName)
                , Utils.addBracket(Utils.getString(R.string.cost), unitName)};
    }

    /**
     * Must equal the length of the field name and title arrays.
     */
    @Override
    public int getTableCount() {
        return 3;
    }

    public void setTableData(TableData<MonthInfo> tableData) {
        this.tableData = tableData;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getYearValue() {
        return yearValue;
    }

    public void setYearValue(String yearValue) {
        this.yearValue = yearValue;
    }

    public String getYearCastAmount() {
        return yearCastAmount;
    }

    public void setYearCastAmount(String yearCastAmount) {
        this.yearCastAmount = yearCastAmount;
    }

    public String getDosageUnitName() {
        return dosageUnitName;
    }

    public void setDosageUnitName(String dosageUnitName) {
        this.dosageUnitName = dosageUnitName;
    }

    public List<MonthInfo> getMonthList() {
        return monthList;
    }

    public void setMonthList(List<MonthInfo> monthList) {
        this.monthList = monthList;
    }

    public static class MonthInfo implements Serializable {

        private String month;
        private String castAmount;
        private String value;

        public MonthInfo() {
        }

        public MonthInfo(String month, String castAmount, String value) {
            this.month = month;
            this.castAmount = castAmount;
            this.value = value;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getCastAmount() {
            return castAmount;
        }

        public void setCastAmount(String castAmount) {
            this.castAmount = castAmount;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
