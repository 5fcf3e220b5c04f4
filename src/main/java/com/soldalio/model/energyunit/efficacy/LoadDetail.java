/*
 * Holds one load-detail result (JSON rows, min/max summary maps and chart series) and turns it
 * into a table through the ITableData methods. The isSingleTimeMode flag steers every table
 * method. It picks which summary map initMaxMinData reads. It also decides whether the columns are
 * a fixed set of statistics or come from the two configured name lists. Callers set the fields and
 * mode first and then call initData, which fills minMaxInfoList and builds the cached TableData
 * that getTableData returns. Column titles are read from string resources, chosen by
 * LanguageManager.isEnglish() at the moment they are built.
 */
package com.soldalio.model.energyunit.efficacy;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.model.common.TableData;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoadDetail implements ITableData<JsonObject> {

    /**
     * Table rows as JSON objects; getTableItemList hands this list to TableData, and each column's
     * value is looked up in a row by the key from getTableFieldNames.
     */
    private List<JsonObject> LoadDataList;
    /**
     * Summary map read only in single-time mode; each of its values is turned into one
     * DataItemInfo by initMaxMinData.
     */
    private JsonObject minMaxMapAll;
    /**
     * Summary map read only when single-time mode is off, in the same way as minMaxMapAll.
     */
    private JsonObject minMaxMap;
    private List<LineChartItem> dataList;
    private List<String> dataNameList;
    private List<String> dateList;
    /**
     * Titles of the item columns shown after number and time in single-time mode; its size also
     * sets getTableCount, and it starts empty, so it is never null.
     */
    private List<String> dataItemNameListInTable = new ArrayList<>();
    /**
     * Table cache: null until initTableData runs, then reused by getTableData.
     */
    private TableData<JsonObject> mTableData;
    private DataItemInfo minMaxInfo;
    private String dataItemName;
    /**
     * False by default, which gives the fixed eight-column statistics layout.
     */
    private boolean isSingleTimeMode;

    public String getDataItemName() {
        return dataItemName;
    }

    public void setDataItemName(String dataItemName) {
        this.dataItemName = dataItemName;
    }

    /**
     * Copies the entries into this object's own list instead of keeping the caller's list, so
     * later changes to the argument don't alter the columns; passing null just empties it.
     */
    public void setDataItemNameListInTable(List<String> dataItemNameListInTable) {
        this.dataItemNameListInTable.clear();
        if (dataItemNameListInTable != null) {
            this.dataItemNameListInTable.addAll(dataItemNameListInTable);
        }
    }

    public boolean isSingleTimeMode() {
        return isSingleTimeMode;
    }

    public void setSingleTimeMode(boolean singleTimeMode) {
        isSingleTimeMode = singleTimeMode;
    }

    /**
     * The mode and the name lists must be set before this call, because both steps read them; the
     * min/max list is filled first and then the table is rebuilt.
     */
    public void initData() {
        initMaxMinData();
        initTableData();
    }

    public void initMaxMinData() {
        Gson gson = new Gson();
        List<JsonElement> elementList = new ArrayList<>();
        // Only one map is read, chosen by mode; if the chosen map is null, elementList stays
        // empty.
        if (isSingleTimeMode) {
            if (minMaxMapAll != null) {
                Set<String> tempSet = minMaxMapAll.keySet();
                for (String key : tempSet) {
                    elementList.add(minMaxMapAll.get(key));
                }
            }
        } else if (minMaxMap != null) {
            Set<String> tempSet = minMaxMap.keySet();
            for (String key : tempSet) {
                elementList.add(minMaxMap.get(key));
            }
        }

        // Clearing first makes each call replace the previous result instead of appending to it;
        // an absent or empty map leaves an empty list.
        minMaxInfoList.clear();
        if (elementList.size() > 0) {
            for (JsonElement jsonElement : elementList) {
                // Gson fills DataItemInfo fields whose names match the JSON member names; members
                // missing from the JSON leave those fields null.
                minMaxInfoList.add(gson.fromJson(jsonElement, DataItemInfo.class));
            }
        }
    }

    /**
     * One entry per key of the chosen map, in the map's key iteration order; the same list
     * instance is reused across refreshes.
     */
    private List<DataItemInfo> minMaxInfoList = new ArrayList<>();

    /**
     * Returns the live list, so a caller holding it sees the contents change on the next
     * initMaxMinData.
     */
    public List<DataItemInfo> getMinMaxInfoList() {
        return minMaxInfoList;
    }

    /**
     * Statistics for one data item, all kept as strings just as they arrive; the field names must
     * match the JSON member names for Gson to fill them.
     */
    public static class DataItemInfo {
        public String maxLoad;
        public String minLoad;
        public String maxDate;
        public String minDate;
        public String avgValue;
        public String avgMax;
        public String peakValley;
        public String peakValleyPrecent;

        public String getAvgMax() {
            return avgMax;
        }

        public void setAvgMax(String avgMax) {
            this.avgMax = avgMax;
        }

        public String getAvgValue() {
            return avgValue;
        }

        public void setAvgValue(String avgValue) {
            this.avgValue = avgValue;
        }

        public String getMinDate() {
            return minDate;
        }

        public void setMinDate(String minDate) {
            this.minDate = minDate;
        }

        public String getMaxDate() {
            return maxDate;
        }

        public void setMaxDate(String maxDate) {
            this.maxDate = maxDate;
        }

        public String getMinLoad() {
            return minLoad;
        }

        public void setMinLoad(String minLoad) {
            this.minLoad = minLoad;
        }

        public String getMaxLoad() {
            return maxLoad;
        }

        public void setMaxLoad(String maxLoad) {
            this.maxLoad = maxLoad;
        }

        public String getPeakValley() {
            return peakValley;
        }

        public void setPeakValley(String peakValley) {
            this.peakValley = peakValley;
        }

        public String getPeakValleyPrecent() {
            return peakValleyPrecent;
        }

        public void setPeakValleyPrecent(String peakValleyPrecent) {
            this.peakValleyPrecent = peakValleyPrecent;
        }
    }

    public DataItemInfo getMinMaxInfo() {
        return minMaxInfo;
    }

    public void setMinMaxInfo(DataItemInfo minMaxInfo) {
        this.minMaxInfo = minMaxInfo;
    }

    public List<JsonObject> getLoadDataList() {
        return LoadDataList;
    }

    public void setLoadDataList(List<JsonObject> loadDataList) {
        LoadDataList = loadDataList;
    }

    public JsonObject getMinMaxMapAll() {
        return minMaxMapAll;
    }

    public void setMinMaxMapAll(JsonObject minMaxMapAll) {
        this.minMaxMapAll = minMaxMapAll;
    }

    public JsonObject getMinMaxMap() {
        return minMaxMap;
    }

    public void setMinMaxMap(JsonObject minMaxMap) {
        this.minMaxMap = minMaxMap;
    }

    public List<LineChartItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<LineChartItem> dataList) {
        this.dataList = dataList;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getDataNameList() {
        return dataNameList;
    }

    public void setDataNameList(List<String> dataNameList) {
        this.dataNameList = dataNameList;
    }

    /**
     * One chart series: a name with real and predicted values, each held as a list of strings.
     */
    public static class LineChartItem {
        private String dataName;
        private List<String> realDataList;
        private List<String> predDataList;

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public List<String> getRealDataList() {
            return realDataList;
        }

        public void setRealDataList(List<String> realDataList) {
            this.realDataList = realDataList;
        }

        public List<String> getPredDataList() {
            return predDataList;
        }

        public void setPredDataList(List<String> predDataList) {
            this.predDataList = predDataList;
        }
    }

    /**
     * Builds the table lazily on the first call; after that it returns the cached table even if
     * the mode or the lists have changed, until initTableData or initData runs again.
     */
    @Override
    public TableData<JsonObject> getTableData() {
        if (mTableData == null) {
            return initTableData();
        }
        return mTableData;
    }

    @Override
    public List<JsonObject> getTableItemList() {
        return LoadDataList;
    }

    /**
     * Keys used to read each column from a JSON row. In single-time mode, dataNameList ["Ia","Ib"]
     * gives {"number","readDate","ia","ib"}; a null dataNameList gives only the first two keys.
     */
    @Override
    public String[] getTableFieldNames() {
        if (isSingleTimeMode) {
            if (dataNameList != null) {
                String[] tempArray = new String[2 + dataNameList.size()];
                tempArray[0] = "number";
                tempArray[1] = "readDate";
                for (int i = 0; i < dataNameList.size(); i++) {
                    // Lowercased because the row keys are matched in lower case; column i+2 pairs
                    // this key with title i+2 from dataItemNameListInTable.
                    tempArray[i + 2] = dataNameList.get(i).toLowerCase();
                }
                return tempArray;
            }
            return new String[]{"number", "readDate"};
        }

        return new String[]{"number", "readDate", "maxLoad", "minLoad", "peakValley", "peakValleyPrecent"
                , "avgValue", "avgMax"};
    }

    public static class TableItem {
        public String readDate;
        public Map<String, String> selectItemMap;
    }

    /**
     * Headers follow the same column order as getTableFieldNames: number and time, then either the
     * item titles or six fixed statistics, in English or the default language.
     */
    @Override
    public String[] getTableTitles() {
        if (isSingleTimeMode) {
            // With no item titles set, single-time mode falls back to the two base columns.
            if (dataItemNameListInTable.size() > 0) {
                String[] tempArray = new String[2 + dataItemNameListInTable.size()];
                if (LanguageManager.isEnglish()) {
                    tempArray[0] = Utils.getString(R.string.number_en);
                    tempArray[1] = Utils.getString(R.string.time_en);
                } else {
                    tempArray[0] = Utils.getString(R.string.number);
                    tempArray[1] = Utils.getString(R.string.time);
                }
                for (int i = 0; i < dataItemNameListInTable.size(); i++) {
                    tempArray[i + 2] = dataItemNameListInTable.get(i);
                }
                return tempArray;
            }

            if (LanguageManager.isEnglish()) {
                return new String[]{Utils.getString(R.string.number_en), Utils.getString(R.string.time_en)};
            } else {
                return new String[]{Utils.getString(R.string.number), Utils.getString(R.string.time)};
            }
        }

        // The eight titles line up one-to-one with the eight fixed keys maxLoad, minLoad,
        // peakValley, peakValleyPrecent, avgValue and avgMax, after number and time.
        if (LanguageManager.isEnglish()) {
            return new String[]{Utils.getString(R.string.number_en), Utils.getString(R.string.time_en),
                    Utils.getString(R.string.max_value_en), Utils.getString(R.string.min_value_en),
                    Utils.getString(R.string.peak_valley_diff_en), Utils.getString(R.string.peak_valley_rate_en),
                    Utils.getString(R.string.average_value_en), Utils.getString(R.string.average_max_value_en),
            };
        } else {
            return new String[]{Utils.getString(R.string.number), Utils.getString(R.string.time),
                    Utils.getString(R.string.max_value), Utils.getString(R.string.min_value),
                    Utils.getString(R.string.peak_valley_diff), Utils.getString(R.string.peak_valley_rate),
                    Utils.getString(R.string.average_value), Utils.getString(R.string.average_max_value),
            };
        }
    }

    /**
     * Column count: in single-time mode it is 2 plus the number of item titles (3 titles give 5);
     * otherwise 8, matching the fixed key and title arrays.
     */
    @Override
    public int getTableCount() {
        if (isSingleTimeMode) {
            return dataItemNameListInTable.size() + 2;
        }
        return 8;
    }


    @Override
    public TableData<JsonObject> initTableData() {
        // Count, keys, rows and titles are passed in column order; all four depend on
        // isSingleTimeMode at this moment.
        mTableData = new TableData<>(getTableCount(), getTableFieldNames(), getTableItemList(),
                getTableTitles());
        mTableData.setIsJsonObjectData(true);
        // Measures column widths before the row order is changed below.
        mTableData.initItemMaxWidth();

        // Reverses, in place, the list that getPureDataList returns, so the table's row order is
        // the opposite of the order it was built with.
        Collections.reverse(mTableData.getPureDataList());
        return mTableData;
    }
}
