/*
 * Builds a MeterReadTable from the first JSON row of dataList, making one table item per entry of
 * dataItemList in that entry's order. Each item code names four keys in the row, and any key that
 * is absent or JSON null leaves the key text itself in the cell.
 */
package com.soldalio.model.device;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MeterReadData {
    private List<JsonObject> dataList;
    private List<MeterDataItem> dataItemList;
    public MeterReadTable getTableData (){

        // Null if either list is missing or dataList is empty; an empty dataItemList still yields
        // a table with no rows.
        if (dataItemList == null || dataList == null || dataList.size() == 0) {
            return null;
        }

        // Only the first row is read; later rows are ignored.
        JsonObject data = dataList.get(0);
        if (data == null) {
            return null;
        }

        List<MeterReadTable.Item> list = new ArrayList<>();

        for (MeterDataItem item : dataItemList) {
            String code = item.getItemCode();
            // Example: code "P" gives keys "PName", "startP", "endP" and "subP"; a null code gives
            // "nullName" and so on, by string concatenation.
            String nameStr = code + "Name";
            String startStr = "start" + code;
            String endStr = "end" + code;
            String accStr = "sub" + code;

            // a missing value falls back to its lookup key
            String name = nameStr, start = startStr, end = endStr, acc = accStr;
            if (data.has(nameStr) && !data.get(nameStr).isJsonNull()) { name = data.get(nameStr).getAsString(); }
            if (data.has(startStr) && !data.get(startStr).isJsonNull()) { start = data.get(startStr).getAsString(); }
            if (data.has(endStr) && !data.get(endStr).isJsonNull()) { end = data.get(endStr).getAsString(); }
            if (data.has(accStr) && !data.get(accStr).isJsonNull()) { acc = data.get(accStr).getAsString(); }

            list.add(new MeterReadTable.Item(name, start, end, acc));
        }

        MeterReadTable table = new MeterReadTable();
        table.setTableList(list);
        return table;
    }

    public List<JsonObject> getDataList() {
        return dataList;
    }

    public void setDataList(List<JsonObject> dataList) {
        this.dataList = dataList;
    }

    public List<MeterDataItem> getDataItemList() {
        return dataItemList;
    }

    public void setDataItemList(List<MeterDataItem> dataItemList) {
        this.dataItemList = dataItemList;
    }
}
