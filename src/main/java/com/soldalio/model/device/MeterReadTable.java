/*
 * Describes a fixed four-column table of meter readings: name, start value, end value and amount
 * used, with localized titles and one Item per row. getTableData builds a TableData from these
 * pieces once and then returns the cached one, so setTableList after that first call leaves the
 * cache holding the earlier list; setmTableData can replace or clear the cache. initTableData
 * returns whatever initItemMaxWidth returns on that cached table.
 */
package com.soldalio.model.device;

import com.soldalio.R;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.model.common.TableData;

import java.util.List;

public class MeterReadTable implements ITableData<MeterReadTable.Item> {

    private List<Item> tableList;
    private TableData<Item> mTableData;

    @Override
    public TableData<Item> getTableData() {
        if (mTableData == null) {
            mTableData = new TableData<>(
                    getTableCount(),
                    getTableFieldNames(),
                    getTableItemList(),
                    getTableTitles()
            );
        }
        return mTableData;
    }

    @Override
    public List<Item> getTableItemList() {
        return tableList;
    }

    @Override
    public String[] getTableFieldNames() {
        // Listed in the same order as getTableTitles and spelled as Item's field names.
        return new String[] {"name", "startValue", "endValue", "consum"};
    }

    @Override
    public String[] getTableTitles() {

        if(LanguageManager.isEnglish()) {
            // English or default titles are chosen on each call, but getTableData keeps the titles
            // it first read, so a language switch only shows once the cache is rebuilt.
            return new String[]{Utils.getString(R.string.data_item_en), Utils.getString(R.string.start_time_value_en), Utils.getString(R.string.end_time_value_en), Utils.getString(R.string.amount_of_usage_en)};
        }else {
            return new String[]{Utils.getString(R.string.data_item), Utils.getString(R.string.start_time_value), Utils.getString(R.string.end_time_value), Utils.getString(R.string.amount_of_usage)};
        }
    }

    @Override
    public int getTableCount() {
        // Always four, matching the four field names and titles.
        return 4;
    }

    @Override
    public TableData<Item> initTableData() {
        return getTableData().initItemMaxWidth();
    }

    public List<Item> getTableList() {
        return tableList;
    }

    public void setTableList(List<Item> tableList) {
        this.tableList = tableList;
    }

    public TableData<Item> getmTableData() {
        return mTableData;
    }

    public void setmTableData(TableData<Item> mTableData) {
        this.mTableData = mTableData;
    }


    public static class Item {
        private String name;
        private String startValue;
        private String endValue;
        private String consum;

        /**
         * The no-arg constructor leaves all four fields null.
         */
        public Item() {

        }

        public Item(String name, String startValue, String endValue, String consum) {
            this.name = name;
            this.startValue = startValue;
            this.endValue = endValue;
            this.consum = consum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartValue() {
            return startValue;
        }

        public void setStartValue(String startValue) {
            this.startValue = startValue;
        }

        public String getEndValue() {
            return endValue;
        }

        public void setEndValue(String endValue) {
            this.endValue = endValue;
        }

        public String getConsum() {
            return consum;
        }

        public void setConsum(String consum) {
            this.consum = consum;
        }
    }
}
