/*
 * Turns a JSON object whose values are arrays of readings into rows for a seven-column table, and
 * measures text so each column can be sized. After setTable, setTableName and setAppTableName,
 * initTableData parses each array with Gson into ItemRealBean objects. It indexes them by readd in
 * tableMap and collects the dates in realDateList, then calls initRealTableDataAndItemWidth. That
 * method builds one TableListBean per date for which every table name has a reading. It also hands
 * the measured size of each cell and header text, with its column index, to
 * Utils.fillItemWidthData together with tableItemWidths. tableName and appTableName are read in
 * parallel by index.
 */
package com.soldalio.model.energyunit.statistic;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class StatisticFormData {

    public List<String> getAppTableName() {
        return appTableName;
    }

    public void setAppTableName(List<String> appTableName) {
        this.appTableName = appTableName;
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

    public List<TableListBean> getTableList() {
        return tableList;
    }

    public void setTableList(List<TableListBean> tableList) {
        this.tableList = tableList;
    }

    /**
     * Distinct readd dates in the order they were first added; it sets the row order of tableList.
     */
    private List<String> realDateList = new ArrayList<>();
    /**
     * Maps each key of table to its readings keyed by readd; both levels are LinkedHashMaps, so
     * iteration follows insertion order.
     */
    private HashMap<String, HashMap<String,ItemRealBean>> tableMap = new LinkedHashMap<>();
    /**
     * Keys into tableMap, in the order the row beans are added to each row.
     */
    private List<String> tableName;
    /**
     * Display names matched to tableName by index, so it needs at least as many entries as
     * tableName.
     */
    private List<String> appTableName;
    private JsonObject table;
    private List<TableListBean> tableList = new ArrayList<>();
    /**
     * One slot per column: 0 time, 1 data item, 2 current, 3 same term, 4 year on year, 5 prior
     * period, 6 month on month.
     */
    private int[] tableItemWidths = new int[7];

    public int[] getTableItemWidths() {
        return tableItemWidths;
    }

    public void setTableItemWidths(int[] tableItemWidths) {
        this.tableItemWidths = tableItemWidths;
    }

    public HashMap<String, HashMap<String, ItemRealBean>> getTableMap() {
        return tableMap;
    }

    public void setTableMap(HashMap<String, HashMap<String, ItemRealBean>> tableMap) {
        this.tableMap = tableMap;
    }

    /**
     * Returns false when table is null, has no keys, or holds a value that is not an array.
     * Returns true once every array is parsed, whatever the row build reports, so callers cannot
     * tell from the result whether tableList was filled.
     */
    public boolean initTableData(Context context) {
        if (table == null) {
            return false;
        }
        // Both collections are cleared so a repeated call rebuilds them from the current table
        // only.
        realDateList.clear();
        tableMap.clear();
        Gson gson = new Gson();
        Set<String> keys = table.keySet();
        if (keys == null || keys.size() == 0) {
            return false;
        }
        for (String key : keys) {
            JsonArray items = table.get(key).isJsonArray() ? table.getAsJsonArray(key) : null;
            // Stops at the first non-array value, so keys already processed stay in tableMap.
            if (items == null) {
                return false;
            }
            // The anonymous TypeToken subclass captures the generic type List<ItemRealBean>, which
            // Gson needs to produce typed beans instead of generic maps.
            Type type = new TypeToken<List<ItemRealBean>>(){}.getType();
            // The array is serialized back to text and parsed again, so fields missing from the
            // JSON keep their "-" defaults.
            List<ItemRealBean> itemList = gson.fromJson(gson.toJson(items), type);
            HashMap<String, ItemRealBean> itemMap = new LinkedHashMap<>();
            for (int i = 0; i < itemList.size(); i++) {
                ItemRealBean bean = itemList.get(i);
                // The first array fills the date list. A later array of the same length adds
                // nothing. A later array of a different length appends its dates not yet listed
                // until the counts match. For example, 3 items and then 5 items sharing the first
                // three dates adds the second array's last two readd values.
                if (realDateList.size() != itemList.size() && !realDateList.contains(bean.getReadd())) {
                    realDateList.add(bean.getReadd());
                }
                // Keyed by readd, so a date that repeats within one array keeps only the last
                // bean.
                itemMap.put(bean.getReadd(), bean);
            }
            tableMap.put(key, itemMap);
        }
        // Writes both structures to standard output.
        System.out.println("realDateList=="+realDateList.toString());
        System.out.println("tableMap=="+tableMap.toString());

        // 填写数据
        initRealTableDataAndItemWidth(context);

        return true;
    }

    /**
     * Gives up unless there are dates, table names, and exactly one tableMap entry per table name.
     * Rows are rebuilt, but tableItemWidths is not reset here.
     */
    private boolean initRealTableDataAndItemWidth(Context context) {
        if (realDateList == null || realDateList.size() == 0) {
            return false;
        }
        if (tableName == null || tableName.size() == 0) {
            return false;
        }
        if (tableMap == null || tableMap.keySet() == null
                || tableMap.keySet().size() != tableName.size()) {
            return false;
        }
        // This TextView is never shown; it carries the 13sp text size used to measure every
        // string.
        TextView tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        WeakReference<TextView> mTvName = new WeakReference<>(tvName);

        tableList.clear();
        for (String date : realDateList) {
            // 判断date是否满足条件
            boolean isFit = true;
            // A date becomes a row only if every table name has a reading for it. For example,
            // with keys A (dates d1, d2) and B (d2), only d2 yields a row.
            for (String data : tableName) {
                ItemRealBean realBean = tableMap.get(data).get(date);
                if (realBean == null) {
                    isFit = false;
                }
            }
            if (!isFit) {
                continue;
            }
            // 填写内容
            TableListBean listBean = new TableListBean();
            List<ItemRealBean> dataList = new ArrayList<>();
            // Because of the check above, every lookup here finds a bean, so each row holds one
            // bean per table name in tableName order.
            for (int i = 0; i < tableName.size(); i++) {
                String data = tableName.get(i);
                ItemRealBean realBean = tableMap.get(data).get(date);
                if (realBean == null) {
                    continue;
                }
                String appTable = appTableName.get(i);
                // Every bean in the row sets the time, so the last one's readdChinese is what the
                // row shows.
                listBean.setTime(realBean.getReaddChinese());
                // This changes the bean stored in tableMap itself, so its dataName becomes the
                // display name.
                realBean.setDataName(appTable);
                dataList.add(realBean);

                // 表格列宽
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), realBean.getReaddChinese()), 0, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), appTable), 1, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), realBean.getCurrent()), 2, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), realBean.getTheSameTerm()), 3, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), realBean.getYearOnYear()), 4, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), realBean.getPriorPeriod()), 5, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), realBean.getMonthOnMonth()), 6, tableItemWidths, 0);
            }
            listBean.setDataList(dataList);
            tableList.add(listBean);
        }

        String key0;
        String key1;
        String key2;
        String key3;
        String key4;
        String key5;
        String key6;
        // The header labels come from the English or default string resources, depending on
        // LanguageManager.
        if (LanguageManager.isEnglish()) {
            key0 = App.context.getString(R.string.time_en);
            key1 = App.context.getString(R.string.data_item_en);
            key2 = App.context.getString(R.string.curr_period_en);
            key3 = App.context.getString(R.string.same_period_en);
            key4 = App.context.getString(R.string.year_over_year_en);
            key5 = App.context.getString(R.string.last_term_en);
            key6 = App.context.getString(R.string.month_on_month_en);
        } else {
            key0 = App.context.getString(R.string.time);
            key1 = App.context.getString(R.string.data_item);
            key2 = App.context.getString(R.string.curr_period);
            key3 = App.context.getString(R.string.same_period);
            key4 = App.context.getString(R.string.year_over_year);
            key5 = App.context.getString(R.string.last_term);
            key6 = App.context.getString(R.string.month_on_month);
        }

        // 表头列宽
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key0), 0, tableItemWidths, 0);
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key1), 1, tableItemWidths, 0);
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key2), 2, tableItemWidths, 0);
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key3), 3, tableItemWidths, 0);
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key4), 4, tableItemWidths, 0);
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key5), 5, tableItemWidths, 0);
        Utils.fillItemWidthData(Utils.getTextWidthAndHeight(mTvName.get(), key6), 6, tableItemWidths, 0);

        return true;
    }

    /**
     * One table row: a time label and one ItemRealBean per table name.
     */
    public static class TableListBean implements Serializable {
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
     * A single reading as Gson fills it from the JSON array. Every field defaults to "-", so a
     * value absent from the JSON shows as a dash.
     */
    public static class ItemRealBean implements Serializable {
        private String readd = "-";
        private String readdChinese = "-";
        private String dataName = "-";
        private String current = "-";
        private String theSameTerm = "-";
        private String yearOnYear = "-";
        private String priorPeriod = "-";
        private String monthOnMonth = "-";

        /**
         * Leaves out readdChinese and dataName.
         */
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

        public String getReaddChinese() {
            return readdChinese;
        }

        public void setReaddChinese(String readdChinese) {
            this.readdChinese = readdChinese;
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
}
