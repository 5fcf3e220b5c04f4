/*
 * Response model for time-based data items, whose Data class turns a JSON table into rows for a
 * seven-column grid and measures text for each column. Callers set table, dateList and tableName,
 * then call initTableData. That call fills tableMap from table and passes control to
 * initRealTableDataAndItemWidth. The second step walks dateList in order and, for each date,
 * gathers one ItemRealBean per tableName entry into a TableListBean. It also passes every cell
 * text and header text to the Utils helpers, together with the shared tableItemWidths array. The
 * other nested classes only hold values.
 */
package com.soldalio.model.energyunit;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class SelectItemDataByTimeResponse extends BaseResponse<SelectItemDataByTimeResponse.Data> {

    /**
     * Holds one data item's series: its name, unit, orgId and a list of date/value pairs. Each
     * string starts empty, so an unset field reads as "" rather than null.
     */
    public static class SelectItemData{
        private String dataItem = "";
        private String dataUnit = "";
        private String orgId = "";
        private List<DataOfTime> dataList = new ArrayList<>();

        public String getDataItem() {
            return dataItem;
        }

        public void setDataItem(String dataItem) {
            this.dataItem = dataItem;
        }

        public String getDataUnit() {
            return dataUnit;
        }

        public void setDataUnit(String dataUnit) {
            this.dataUnit = dataUnit;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public List<DataOfTime> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataOfTime> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One date/value pair of a SelectItemData series, with both parts kept as strings.
     */
    public static class DataOfTime{
        private String date = "";
        private String data = "";

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * One grid row: time holds a date from dateList, and dataList holds one ItemRealBean per
     * tableName entry, in tableName order.
     */
    public static class TableListBean{
        private String time = "";
        private List<ItemRealBean> dataList = new ArrayList<>();

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ItemRealBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<ItemRealBean> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * One row's values for a single data item, keyed by readd inside tableMap. Every value field
     * starts as "-", so a date with no matching bean yields a row of "-" values, and any field
     * absent from the JSON keeps "-" when Gson builds the bean through its no-argument
     * constructor.
     */
    public static class ItemRealBean{
        private String readd = "-"; //数据日期，作为表格行的键
        /**
         * Set from the tableName key when rows are built, which overwrites any value parsed from
         * the JSON.
         */
        private String dataName = "-";
        private String current = "-";
        private String theSameTerm = "-";
        private String yearOnYear = "-";
        private String priorPeriod = "-";
        private String monthOnMonth = "-";

        @Override
        public String toString() {
            return "ItemRealBean{" +
                    "current='" + current + '\'' +
                    ", theSameTerm='" + theSameTerm + '\'' +
                    ", yearOnYear='" + yearOnYear + '\'' +
                    ", priorPeriod='" + priorPeriod + '\'' +
                    ", monthOnMonth='" + monthOnMonth + '\'' +
                    ", readd='" + readd + '\'' +
                    '}';
        }

        public String getDataName() {
            return dataName;
        }

        public void setDataName(String dataName) {
            this.dataName = dataName;
        }

        public String getCurrent() {
            return current;
        }

        public void setCurrent(String current) {
            this.current = current;
        }

        public String getTheSameTerm() {
            return theSameTerm;
        }

        public void setTheSameTerm(String theSameTerm) {
            this.theSameTerm = theSameTerm;
        }

        public String getYearOnYear() {
            return yearOnYear;
        }

        public void setYearOnYear(String yearOnYear) {
            this.yearOnYear = yearOnYear;
        }

        public String getPriorPeriod() {
            return priorPeriod;
        }

        public void setPriorPeriod(String priorPeriod) {
            this.priorPeriod = priorPeriod;
        }

        public String getMonthOnMonth() {
            return monthOnMonth;
        }

        public void setMonthOnMonth(String monthOnMonth) {
            this.monthOnMonth = monthOnMonth;
        }

        public String getReadd() {
            return readd;
        }

        public void setReadd(String readd) {
            this.readd = readd;
        }
    }

    public static class Data{
        /**
         * Raw table: each key names a data item and maps to a JSON array of ItemRealBean objects;
         * initTableData reads it.
         */
        private JsonObject table;
        private List<String> appTableName = new ArrayList<>();
        private List<String> dateList = new ArrayList<>();
        private List<SelectItemData> list = new ArrayList<>();
        private List<String> tableName = new ArrayList<>();
        private List<List<String>> tableGridListData = new ArrayList<>();
        /**
         * One slot per grid column: 0 time, 1 data name, 2 current, 3 same term, 4 year on year, 5
         * prior period, 6 month on month. These match the column indexes passed to
         * Utils.fillItemWidthData.
         */
        private int[] tableItemWidths = new int[7];
        private int tableItemHeight = 0;

        /**
         * Maps each data item name to a map from readd date to bean. LinkedHashMap at both levels
         * keeps the JSON order.
         */
        private HashMap<String, HashMap<String, ItemRealBean>> tableMap = new LinkedHashMap<>();
        private List<TableListBean> tableList = new ArrayList<>();

        /**
         * Fills tableMap from table, then builds the rows and widths. Returns false for a null or
         * empty table, or when a value is null or not an array; a false at a later key leaves earlier keys already
         * in tableMap. True only means tableMap was filled, since the result of the row pass is
         * not checked.
         */
        public boolean initTableData(Context context){
            if(this.table == null){
                return false;
            }

            Gson gson = new Gson();
            Set<String> set = table.keySet();
            if(set == null || set.size() == 0){
                return false;
            }
            for (String item: set) {
                JsonElement element = table.get(item);
                // A missing key or a non-array value becomes null here and ends the method.
                JsonArray jsonArray = element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
                if(jsonArray == null){
                    return false;
                }
                // Round-trips the array through a JSON string so that Gson can map it to typed
                // beans through the TypeToken list type.
                List<ItemRealBean> list = gson.fromJson(gson.toJson(jsonArray), new TypeToken<List<ItemRealBean>>(){}.getType());
                HashMap<String, ItemRealBean> stringItemRealBeanHashMap = new LinkedHashMap<>();
                for (ItemRealBean i : list) {
                    // When one array has duplicate readd dates, only the last bean is kept.
                    stringItemRealBeanHashMap.put(i.getReadd(), i);
                }
                tableMap.put(item, stringItemRealBeanHashMap);
            }
            // The result is ignored; the precondition checks that can fail are in this method.
            initRealTableDataAndItemWidth(context);
            return true;
        }

        /**
         * Builds tableList and the column widths from dateList, tableName and tableMap, and
         * returns false without touching tableList when a precondition fails. Example: dateList
         * ["d1","d2"] and tableName ["A","B"] give two TableListBeans, each holding the A bean and
         * then the B bean for its date.
         */
        private boolean initRealTableDataAndItemWidth(Context context){
            if(dateList == null || dateList.size() == 0){
                return false;
            }
            if(tableName == null || tableName.size() == 0){
                return false;
            }
            // Only the counts are compared, so every tableName entry must still be a key in
            // tableMap: tableMap.get(key) below is dereferenced without a null check.
            if(tableMap == null || tableMap.keySet() == null || tableMap.keySet().size() != tableName.size()){
                return false;
            }

            // Off-screen TextView at 13sp, used only to measure text. The local variable keeps it
            // strongly reachable, so weakReference.get() returns it for the rest of the method.
            TextView textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            WeakReference<TextView> weakReference = new WeakReference<>(textView);

            // Clearing stops rows from an earlier call from piling up. tableItemWidths is not
            // reset, so values from earlier calls stay in the array.
            tableList.clear();

            // Rows follow dateList order, and column 0 is measured from each date string.
            for (String date: dateList) {
                TableListBean itemBean = new TableListBean();
                itemBean.setTime(date);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), date),
                        0,
                        tableItemWidths, 0);

                List<ItemRealBean> itemList = new ArrayList<>();
                for (String key: tableName) {
                    // These beans are shared with tableMap, so setDataName below also changes the
                    // objects stored there.
                    ItemRealBean itemRealBean = tableMap.get(key).get(date);
                    if(itemRealBean == null){
                        // When this item has no bean for the date, an all-"-" placeholder keeps
                        // every row the same length as tableName.
                        itemRealBean = new ItemRealBean();
                    }
                    itemRealBean.setDataName(key);
                    itemList.add(itemRealBean);

                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), key),
                            1,
                            tableItemWidths, 0);
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), itemRealBean.getCurrent()),
                            2,
                            tableItemWidths, 0);
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), itemRealBean.getTheSameTerm()),
                            3,
                            tableItemWidths, 0);
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), itemRealBean.getYearOnYear()),
                            4,
                            tableItemWidths, 0);
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), itemRealBean.getPriorPeriod()),
                            5,
                            tableItemWidths, 0);
                    Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), itemRealBean.getMonthOnMonth()),
                            6,
                            tableItemWidths, 0);
                }
                itemBean.setDataList(itemList);
                tableList.add(itemBean);
            }

            String time;
            String dataName;
            String current;
            String theSameTerm;
            String yearOnYear;
            String priorPeriod;
            String monthOnMonth;
            // Header labels are measured into the same seven column slots as the cells. They come
            // from App.context rather than the passed context, and the English set is used when
            // LanguageManager.isEnglish() is true.
            if(LanguageManager.isEnglish()){
                time = App.context.getString(R.string.time_en);
                dataName = App.context.getString(R.string.data_item_en);
                current = App.context.getString(R.string.curr_period_en);
                theSameTerm = App.context.getString(R.string.same_period_en);
                yearOnYear = App.context.getString(R.string.year_over_year_en);
                priorPeriod = App.context.getString(R.string.last_term_en);
                monthOnMonth = App.context.getString(R.string.month_on_month_en);
            }else{
                time = App.context.getString(R.string.time);
                dataName = App.context.getString(R.string.data_item);
                current = App.context.getString(R.string.curr_period);
                theSameTerm = App.context.getString(R.string.same_period);
                yearOnYear = App.context.getString(R.string.year_over_year);
                priorPeriod = App.context.getString(R.string.last_term);
                monthOnMonth = App.context.getString(R.string.month_on_month);
            }
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), time),
                    0,
                    tableItemWidths, 0);
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), dataName),
                    1,
                    tableItemWidths, 0);
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), current),
                    2,
                    tableItemWidths, 0);
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), theSameTerm),
                    3,
                    tableItemWidths, 0);
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), yearOnYear),
                    4,
                    tableItemWidths, 0);
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), priorPeriod),
                    5,
                    tableItemWidths, 0);
            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(), monthOnMonth),
                    6,
                    tableItemWidths, 0);
            // True means the rows were rebuilt and every cell and header was passed to the width
            // helper.
            return true;
        }

        /**
         * Filled by initRealTableDataAndItemWidth. It stays empty until that method succeeds,
         * unless it is set directly.
         */
        public List<TableListBean> getTableList() {
            return tableList;
        }

        public void setTableList(List<TableListBean> tableList) {
            this.tableList = tableList;
        }

        public int getTableItemHeight() {
            return tableItemHeight;
        }

        public void setTableItemHeight(int tableItemHeight) {
            this.tableItemHeight = tableItemHeight;
        }

        /**
         * Returns the live array rather than a copy, so the caller sees later width updates and
         * can change the values.
         */
        public int[] getTableItemWidths() {
            return tableItemWidths;
        }

        public void setTableItemWidths(int[] tableItemWidths) {
            this.tableItemWidths = tableItemWidths;
        }

        public List<List<String>> getTableGridListData() {
            return tableGridListData;
        }

        public void setTableGridListData(List<List<String>> tableGridListData) {
            this.tableGridListData = tableGridListData;
        }

        public HashMap<String, HashMap<String, ItemRealBean>> getTableMap() {
            return tableMap;
        }

        public void setTableMap(HashMap<String, HashMap<String, ItemRealBean>> tableMap) {
            this.tableMap = tableMap;
        }

        public List<String> getAppTableName() {
            return appTableName;
        }

        public void setAppTableName(List<String> appTableName) {
            this.appTableName = appTableName;
        }

        public List<String> getDateList() {
            return dateList;
        }

        public void setDateList(List<String> dateList) {
            this.dateList = dateList;
        }

        public List<SelectItemData> getList() {
            return list;
        }

        public void setList(List<SelectItemData> list) {
            this.list = list;
        }

        public List<String> getTableName() {
            return tableName;
        }

        public void setTableName(List<String> tableName) {
            this.tableName = tableName;
        }

        public JsonObject getTable() {
            return table;
        }

        public void setTable(JsonObject table) {
            this.table = table;
        }
    }
}
