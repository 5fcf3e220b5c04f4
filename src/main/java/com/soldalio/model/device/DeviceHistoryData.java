/*
 * Adapts a page of history records, each a Gson JsonObject, to the ITableData contract as a table
 * whose first column is the read time and whose other columns follow selectDataItem in order.
 * setSelectDataItem and setRecords must run before the first getTableData call, since that call
 * builds the TableData once and caches it.
 */
package com.soldalio.model.device;

import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.model.common.TableData;

import java.util.List;

public class DeviceHistoryData implements ITableData<JsonObject>{
    private List<MeterDataItem> selectDataItem;
    private int total;
    private int size;
    private int current;
    private List<JsonObject> records;
    private int pages;
    private TableData<JsonObject> mTableData;

    public void setSelectDataItem(List<MeterDataItem> selectDataItem) {
        this.selectDataItem = selectDataItem;
    }

    /**
     * Once mTableData exists, later changes to items or records are not reflected.
     */
    @Override
    public TableData<JsonObject> getTableData() {
        if (mTableData==null){
            mTableData = new TableData<>(getTableCount(),getTableFieldNames(),getRecords(), getTableTitles());
        }
        return mTableData;
    }

    @Override
    public List<JsonObject> getTableItemList() {
        return records;
    }

    @Override
    public String[] getTableFieldNames() {
        // Column 0 holds the key "readdate" and column i+1 the code of item i, e.g. two items give
        // {"readdate", code0, code1}. With no items the array is empty and the loop never runs, so
        // a null selection is never read.
        String[] fieldNames = new String[getTableCount()];
        if (fieldNames.length>0){
            fieldNames[0] = "readdate";
            for (int i = 0; i < selectDataItem.size(); i++) {
                fieldNames[i+1] = selectDataItem.get(i).getItemCode();
            }
        }
        return fieldNames;
    }

    @Override
    public String[] getTableTitles() {
        String[] titles = new String[getTableCount()];
        if (titles.length>0){
            // The time header follows the current language.
            if (LanguageManager.isEnglish()){
                titles[0] = Utils.getString(R.string.time_en);
            }else {
                titles[0] = Utils.getString(R.string.time);
            }
            for (int i = 0; i < selectDataItem.size(); i++) {
                titles[i+1] = Utils.addBracket(selectDataItem.get(i).getItemName(),selectDataItem.get(i).getUnitName());
            }
        }
        return titles;
    }

    @Override
    public int getTableCount() {
        // One column per selected item plus the time column; a null or empty selection gives 0,
        // not 1.
        return selectDataItem==null|| selectDataItem.size()==0 ? 0:selectDataItem.size()+1;
    }

    /**
     * Builds or reuses the cached table, marks its rows as JsonObject data, then calls
     * initItemMaxWidth on it.
     */
    @Override
    public TableData<JsonObject> initTableData() {
        return getTableData().setIsJsonObjectData(true).initItemMaxWidth();
    }

    // Only the latest 8 records are shown in the table
    public List<JsonObject> getRecords() {
        // Returns a subList view of the tail, e.g. 20 records give indices 12 to 19, and changes
        // to records show through it; getTableItemList still returns the full list.
        if (records!=null&&records.size()>8){
            return records.subList(records.size()-8,records.size());
        }
        return records;
    }

    public void setRecords(List<JsonObject> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
