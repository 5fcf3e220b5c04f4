/*
 * Turns a raw JSON array of operation records into a table grouped by date and ready for display,
 * with a header row and a pixel width for each column. A caller sets table, dateList,
 * selectedDataItemList and timeType, then calls initTableData. It groups records by date and
 * copies up to three selected data values from each raw record. It measures every cell at 13sp
 * into tableItemWidths, puts a localized header row first, then runs filterArray and handleList to
 * merge repeated run-unit cells inside each group. Results are read back through getTableList and
 * getTableItemWidths.
 */
package com.soldalio.model.energyunit.statistic;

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
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class OperationFormData {

    /*表格数据*/
    private HashMap<String, HashMap<String, ItemRealBean>> tableMap = new LinkedHashMap<>();
    /**
     * Output of initTableData: the header group at index 0, then one group per dateList entry in
     * dateList order, including dates with no matching records.
     */
    private List<TableListBean> tableList = new ArrayList<>();
    /**
     * Column widths handed to Utils.fillItemWidthData, indexed by column. A DAY table uses all
     * seven slots (time, run unit, cycle start, cycle end, three values); any other timeType uses
     * slots 0 to 4 (time, run unit, three values). initTableData never clears this array, so
     * repeated calls keep writing into the same widths.
     */
    private int[] tableItemWidths = new int[7];
    /**
     * Dates that define the row groups; each is matched by exact string equality against a
     * record's readd. Null or empty makes initTableData return false.
     */
    private List<String> dateList;
    /*已选择的数据*/
    private List<DataItemResponse.EnergyDataItem> selectedDataItemList;
    /**
     * Compared with "DAY" to choose the seven-column layout; any other value, null included, gives
     * five columns.
     */
    private String timeType;


    /**
     * 初始化表格数据
     */
    public boolean initTableData(Context context){
        if (table == null){
            return false;
        }
        if (dateList == null || dateList.size() == 0){
            return false;
        }
        // The TextView is used only to measure text widths at 13sp, and it is never attached to
        // a layout.
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        WeakReference<TextView> weakReference = new WeakReference<>(textView);
        Gson gson = new Gson();
        // Round-tripping the array through Gson maps each record's matching keys onto ItemRealBean
        // fields. The resulting list keeps array order, so index j in it and table.get(j) refer to
        // the same record.
        String string = gson.toJson(table);
        List <OperationFormData.ItemRealBean> tableRunBodyItemData = gson.fromJson(string, new TypeToken<List<OperationFormData.ItemRealBean>>(){}.getType());
        // Cleared here, so each successful call replaces the previous table instead of appending
        // to it.
        tableList.clear();
        // Each date scans every record, so the work is dates times records; a record whose readd
        // matches no date appears in no group.
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            List<OperationFormData.ItemRealBean> dataItemList = new ArrayList<>();
            if(tableRunBodyItemData != null && tableRunBodyItemData.size() > 0){
                for (int j = 0; j < tableRunBodyItemData.size(); j++) {
                    OperationFormData.ItemRealBean itemRealBean = tableRunBodyItemData.get(j);
                    if (date.equals(itemRealBean.readd)) {
                        JsonObject jsonObject = table.get(j).getAsJsonObject();
                        // Values are read from the raw object by data code, since these keys
                        // depend on the selection and have no bean field; a missing or JSON-null
                        // key stores null.
                        if(jsonObject != null && selectedDataItemList != null && selectedDataItemList.size() >= 1) {
                            String str = getValueString(jsonObject, selectedDataItemList.get(0).getDataCode());
                            itemRealBean.setDataItemValue1(str);
                        }
                        if(jsonObject != null && selectedDataItemList != null && selectedDataItemList.size() >= 2) {
                            String str = getValueString(jsonObject, selectedDataItemList.get(1).getDataCode());
                            itemRealBean.setDataItemValue2(str);
                        }
                        if(jsonObject != null && selectedDataItemList != null && selectedDataItemList.size() >= 3) {
                            String str = getValueString(jsonObject, selectedDataItemList.get(2).getDataCode());
                            itemRealBean.setDataItemValue3(str);
                        }
                        dataItemList.add(itemRealBean);
                        // In DAY mode the cycle start and end columns take slots 2 and 3, pushing
                        // the three values to 4 to 6; otherwise the values take slots 2 to 4.
                        if ("DAY".equals(timeType)) {
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getReadd()), 0, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getRunBodyName()), 1, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getCycleStart()), 2, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getCycleEnd()), 3, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getDataItemValue1()), 4, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getDataItemValue2()), 5, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getDataItemValue3()), 6, tableItemWidths, 0);
                        } else {
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getReadd()), 0, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getRunBodyName()), 1, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getDataItemValue1()), 2, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getDataItemValue2()), 3, tableItemWidths, 0);
                            Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                                    itemRealBean.getDataItemValue3()), 4, tableItemWidths, 0);
                        }
                    }
                }
            }
            // A group is added for every date even when no record matched, leaving it with an
            // empty row list.
            TableListBean tableItem = new TableListBean();
            tableItem.setTime(date);
            tableItem.setDataList(dataItemList);
            tableList.add(tableItem);
        }
        // 添加表头
        if (tableList.size() > 0) {
            List<OperationFormData.ItemRealBean> dataItemList = new ArrayList<>();
            String time;
            String runUnit;
            String startTime;
            String endTime;
            // Header labels come from the app-wide context in English or the default language,
            // independent of the context passed in.
            if (LanguageManager.isEnglish()){
                time = App.context.getString(R.string.time_en);
                runUnit = App.context.getString(R.string.run_unit_2_en);
                startTime = App.context.getString(R.string.start_time_en);
                endTime = App.context.getString(R.string.end_time_en);
            }else {
                time = App.context.getString(R.string.time);
                runUnit = App.context.getString(R.string.run_unit_2);
                startTime = App.context.getString(R.string.start_time);
                endTime = App.context.getString(R.string.end_time);
            }
            // The header reuses ItemRealBean so it goes through the same width measuring and
            // merging as data rows.
            OperationFormData.ItemRealBean itemRealBean = new OperationFormData.ItemRealBean();
            itemRealBean.setReadd(time);
            itemRealBean.setRunBodyName(runUnit);
            itemRealBean.setCycleStart(startTime);
            itemRealBean.setCycleEnd(endTime);
            String dataName1 = "";
            String dataName2 = "";
            String dataName3 = "";
            // Each header label joins the data name and unit with Utils.addBracket. A slot with no
            // selection keeps an empty label, which is still measured below, while the bean value
            // stays null.
            if(selectedDataItemList != null && selectedDataItemList.size() >= 1) {
                dataName1 = selectedDataItemList.get(0).getDataName();
                String dataUnitName = selectedDataItemList.get(0).getDataUnitName();
                dataName1 = Utils.addBracket(dataName1, dataUnitName);
                itemRealBean.setDataItemValue1(dataName1);
            }
            if(selectedDataItemList != null && selectedDataItemList.size() >= 2) {
                dataName2 = selectedDataItemList.get(1).getDataName();
                String dataUnitName = selectedDataItemList.get(1).getDataUnitName();
                dataName2 = Utils.addBracket(dataName2, dataUnitName);
                itemRealBean.setDataItemValue2(dataName2);
            }
            if(selectedDataItemList != null && selectedDataItemList.size() >= 3) {
                dataName3 = selectedDataItemList.get(2).getDataName();
                String dataUnitName = selectedDataItemList.get(2).getDataUnitName();
                dataName3 = Utils.addBracket(dataName3, dataUnitName);
                itemRealBean.setDataItemValue3(dataName3);
            }
            dataItemList.add(itemRealBean);
            if ("DAY".equals(timeType)) {
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        time), 0, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        runUnit), 1, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        startTime), 2, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        endTime), 3, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        dataName1), 4, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        dataName2), 5, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        dataName3), 6, tableItemWidths, 0);
            } else {
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        time), 0, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        runUnit), 1, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        dataName1), 2, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        dataName2), 3, tableItemWidths, 0);
                Utils.fillItemWidthData(Utils.getTextWidthAndHeight(weakReference.get(),
                        dataName3), 4, tableItemWidths, 0);
            }
            TableListBean tableItem = new TableListBean();
            // The header group gets an empty time and goes to index 0 so it comes before every
            // date group.
            tableItem.setTime("");
            tableItem.setDataList(dataItemList);
            tableList.add(0, tableItem);
        }
        // Runs last because it resets height and the merge flag on every row, header included,
        // before merging.
        tableList = filterArray(tableList);
        return true;
    }

    /**
     * Returns null for null input. Otherwise returns a new list holding the same group objects,
     * each with its rows first set to one column height and visible, then replaced by the result
     * of handleList.
     */
    private List<TableListBean> filterArray(List<TableListBean> tableListBeanList) {
        if(tableListBeanList == null) {
            return null;
        }
        List<TableListBean> list = new ArrayList<>();
        for (int i = 0; i < tableListBeanList.size(); i++) {
            TableListBean item = tableListBeanList.get(i);
            List<ItemRealBean> dataList = item.getDataList();
            if(dataList != null) {
                for (int i1 = 0; i1 < dataList.size(); i1++) {
                    ItemRealBean itemRealBean = dataList.get(i1);
                    itemRealBean.setHeight(Constants.columnHeight);
                    // Setting the flag to true here lets handleList unbox getShowRunBody without
                    // meeting a null Boolean.
                    itemRealBean.setShowRunBody(true);
                }
            }
            item.setDataList(handleList(dataList));
            list.add(item);
        }
        return list;
    }

    /**
     * Merges rows in one group that share a run-unit name. The first occurrence grows by one
     * column height per later match, and each later match, adjacent or not, is hidden with height
     * 0. Example with columnHeight h and names A, B, A: the first A gets 2h, B keeps h, and the
     * second A is hidden, then skipped when the loop reaches it. Row order and count stay the
     * same.
     */
    private List<ItemRealBean> handleList(List<ItemRealBean> dataList){
        List<ItemRealBean> list = new ArrayList<>();
        if(dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                ItemRealBean item = dataList.get(i);
                // Hidden rows fail this check, so they never start a merge of their own.
                if( item.getShowRunBody() && item.getHeight() >= Constants.columnHeight) {
                    int count = Constants.columnHeight;
                    for (int i1 = i + 1; i1 < dataList.size(); i1++) {
                        ItemRealBean itemRealBean1 = dataList.get(i1);
                        // Null rows are never counted as matches.
                        if(item != null && itemRealBean1 != null && item.getRunBodyName().equals(itemRealBean1.getRunBodyName())) {
                            count += Constants.columnHeight;
                            itemRealBean1.setShowRunBody(false);
                            itemRealBean1.setHeight(0);
                        }
                    }
                    // With no match, count stays one column height, so the height set by
                    // filterArray is unchanged.
                    item.setHeight(count);
                }
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Returns null for a missing key or JSON null, otherwise the element's string form.
     */
    private static String getValueString(JsonObject jsonObject, String key) {
        JsonElement element = jsonObject.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /**
     * Raw records; each element is read as a JSON object holding the bean fields plus one key per
     * selected data code.
     */
    private JsonArray table;

    public JsonArray getTable() {
        return table;
    }

    public void setTable(JsonArray table) {
        this.table = table;
    }

    public List<TableListBean> getTableList() {
        return tableList;
    }

    public void setTableList(List<TableListBean> tableList) {
        this.tableList = tableList;
    }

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

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<DataItemResponse.EnergyDataItem> getSelectedDataItemList() {
        return selectedDataItemList;
    }

    public void setSelectedDataItemList(List<DataItemResponse.EnergyDataItem> selectedDataItemList) {
        this.selectedDataItemList = selectedDataItemList;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    /**
     * One group of rows: time is its date (empty for the header) and dataList its rows in display
     * order.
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
     * One table row. Gson fills readd, bodyId, runBodyName, cycleStart and cycleEnd from matching
     * JSON keys, while the three values, height and the merge flag are set by OperationFormData.
     */
    public static class ItemRealBean implements Serializable {
        /**
         * Gson keeps this "-" when a record has no readd key, because the class has a no-argument
         * constructor, so such a record matches only a date equal to "-".
         */
        private String readd = "-";
        private String bodyId;
        private String runBodyName;
        /**
         * Null until filterArray sets it; false marks a row merged into an earlier one with the
         * same runBodyName.
         */
        private Boolean isShowRunBody;
        private String cycleEnd;
        private String cycleStart;

        private String dataItemValue1;
        private String dataItemValue2;
        private String dataItemValue3;

        /**
         * A multiple of Constants.columnHeight after merging, or 0 when the row is hidden.
         */
        private int height;

        /**
         * Height is not part of the text.
         */
        @Override
        public String toString() {
            return "ItemRealBean{" +
                    "readd='" + readd + '\'' +
                    ", bodyId='" + bodyId + '\'' +
                    ", runBodyName='" + runBodyName + '\'' +
                    ", isShowRunBody='" + isShowRunBody + '\'' +
                    ", cycleEnd='" + cycleEnd + '\'' +
                    ", cycleStart='" + cycleStart + '\'' +
                    ", dataItemValue1='" + dataItemValue1 + '\'' +
                    ", dataItemValue2='" + dataItemValue2 + '\'' +
                    ", dataItemValue3='" + dataItemValue3 + '\'' +
                    '}';
        }

        public String getReadd() {
            return readd;
        }

        public void setReadd(String readd) {
            this.readd = readd;
        }

        public String getCycleEnd() {
            return cycleEnd;
        }

        public void setCycleEnd(String cycleEnd) {
            this.cycleEnd = cycleEnd;
        }

        public String getCycleStart() {
            return cycleStart;
        }

        public void setCycleStart(String cycleStart) {
            this.cycleStart = cycleStart;
        }

        public String getBodyId() {
            return bodyId;
        }

        public void setBodyId(String bodyId) {
            this.bodyId = bodyId;
        }

        public String getRunBodyName() {
            return runBodyName;
        }

        public void setRunBodyName(String runBodyName) {
            this.runBodyName = runBodyName;
        }

        public String getDataItemValue1() {
            return dataItemValue1;
        }

        public void setDataItemValue1(String dataItemValue1) {
            this.dataItemValue1 = dataItemValue1;
        }

        public String getDataItemValue2() {
            return dataItemValue2;
        }

        public void setDataItemValue2(String dataItemValue2) {
            this.dataItemValue2 = dataItemValue2;
        }

        public String getDataItemValue3() {
            return dataItemValue3;
        }

        public void setDataItemValue3(String dataItemValue3) {
            this.dataItemValue3 = dataItemValue3;
        }

        public Boolean getShowRunBody() {
            return isShowRunBody;
        }

        public void setShowRunBody(Boolean showRunBody) {
            isShowRunBody = showRunBody;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

}
