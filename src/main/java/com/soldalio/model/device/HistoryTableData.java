/*
 * Turns selected real-time data items, each with its own list of keyed history records, into rows
 * of one time column plus up to three value columns. setSelectSet fills the shared row list, and
 * getTableData later wraps that same list, with field names and titles derived from the selection,
 * in a cached TableData. Because the cache is built once, the selection must be set before the
 * first getTableData or initTableData call; later selections refill the rows but keep the column
 * count, names and titles first computed.
 */
package com.soldalio.model.device;

import com.soldalio.R;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.model.common.TableData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class HistoryTableData implements ITableData<HistoryTableData.Table> {

    private List<RealTimeDataResponse.Data> mSelectedSet;

    private TableData<Table> mTable;

    /**
     * The one list instance handed to TableData; setSelectSet clears and refills it in place
     * rather than replacing it.
     */
    private List<Table> mTableList = new ArrayList<>();

    @Override
    public TableData<Table> getTableData() {
        if (mTable == null) {
            mTable = new TableData<>(
                    getTableCount(),
                    getTableFieldNames(),
                    getTableItemList(),
                    getTableTitles()
            );
        }
        return mTable;
    }

    @Override
    public List<Table> getTableItemList() {
        return mTableList;
    }

    @Override
    public String[] getTableFieldNames() {
        // The count includes the time column, so two selected items give 3 and fields time,
        // value1, value2; zero or more than three items fall to the default four names.
        switch (getTableCount()) {
            case 4: return new String[] {"time", "value1", "value2", "value3"};
            case 3: return new String[] {"time", "value1", "value2"};
            case 2: return new String[] {"time", "value1"};
            case 1: return new String[] {"time"};
            default: return new String[] {"time", "value1", "value2", "value3"};
        }
    }

    @Override
    public String[] getTableTitles() {
        if (mSelectedSet != null) {
            String[] titles = new String[mSelectedSet.size() + 1];
            if (LanguageManager.isEnglish()) {
                titles[0] = Utils.getString(R.string.time_en);
            } else {
                titles[0] = Utils.getString(R.string.time);
            }
            for (int i = 0; i < mSelectedSet.size(); i ++) {
                final RealTimeDataResponse.Data data = mSelectedSet.get(i);
                // Title i+1 belongs to selected item i, so the first item's title heads the value1
                // column.
                titles[i + 1] = Utils.addBracket(data.getItemName(), data.getDataUnit());
            }
            return titles;

        } else {
            return new String[0];
        }
    }

    @Override
    public int getTableCount() {
        if (mSelectedSet != null) {
            return mSelectedSet.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public TableData<Table> initTableData() {
        return getTableData().initItemMaxWidth();
    }

    public static class Table {
        String time;
        String value1;
        String value2;
        String value3;
    }

    /**
     * Caps the rows at eight, however long the history lists are.
     */
    private static final int MAX_SIZE = 8;

    public void setSelectSet(List<RealTimeDataResponse.Data> selectSet) {
        mSelectedSet = selectSet;
        mTableList.clear();
        if (mSelectedSet != null && !mSelectedSet.isEmpty()) {
            int max = 0;
            for (RealTimeDataResponse.Data data : mSelectedSet) {
                if (data.getRteqDizbList() != null) {
                    max = Math.max(max, data.getRteqDizbList().size());
                }
            }

            // Example: history lengths 3 and 10 give max 10, capped to 8 rows.
            max = Math.min(MAX_SIZE, max);
            for (int i = 0; i < max; i++) {
                Table table = new Table();
                mTableList.add(table);
            }

            for (int j = 0; j < selectSet.size(); j++) {
                RealTimeDataResponse.Data data = selectSet.get(j);
                List<LinkedHashMap<String, String>> rteqDizbList = data.getRteqDizbList();

                if (rteqDizbList != null) {
                    for (int i = 0; i < MAX_SIZE; i++) {
                        if (rteqDizbList.size() > i) {
                            LinkedHashMap<String, String> dataMap = rteqDizbList.get(i);
                            // Every item writes its own readdate into the shared time cell, so the
                            // last item with a record at index i decides that row's time.
                            mTableList.get(i).time = dataMap.get("readdate");
                            // Only the first three selected items get a value column; a fourth or
                            // later item still sets time but its value is dropped.
                            switch (j) {
                                case 0:
                                    mTableList.get(i).value1 = dataMap.get(data.getDataSecondType());
                                    break;
                                case 1:
                                    mTableList.get(i).value2 = dataMap.get(data.getDataSecondType());
                                    break;
                                case 2:
                                    mTableList.get(i).value3 = dataMap.get(data.getDataSecondType());
                                    break;
                            }
                        }
                    }
                }
            }

            // Reverses the rows so the highest filled history index is shown first and index 0
            // last.
            Collections.reverse(mTableList);
        }
    }
}
