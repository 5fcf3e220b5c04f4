/*
 * Holds a page of attribute history and turns it into a TableData for display. initTableData pairs
 * each title's key with its header, wraps the JSON rows and caches the result, which getTableData
 * then returns. tableData is transient, so Gson neither fills nor writes it, and it stays null
 * until initTableData has run.
 */
package com.soldalio.model.energyunit.version;

import com.google.gson.JsonObject;
import com.soldalio.model.common.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of attribute history. Records are free-form JSON rows; titles say which key of a row
 * fills which column (titleId) and the column header (titleName).
 */
public class AttributeResponse {
    private List<JsonObject> records;
    private List<Title> titles;

    private transient TableData<JsonObject> tableData;

    /**
     * Builds the table from titles and records: one column per title, in title order, with the
     * column widths measured. Must run before getTableData.
     */
    public TableData<JsonObject> initTableData() {
        // A missing titles list becomes an empty one, giving a table with zero columns instead of
        // a NullPointerException.
        List<Title> titleList = titles != null ? titles : new ArrayList<>();
        String[] fields = new String[titleList.size()];
        String[] titleNames = new String[titleList.size()];
        for (int i = 0; i < titleList.size(); i++) {
            Title title = titleList.get(i);
            // A null title still takes its slot, with empty key and header, so column positions
            // stay the same as title positions; for example titles [A, null, B] give three
            // columns, not two.
            fields[i] = title != null ? title.titleId : "";
            titleNames[i] = title != null ? title.titleName : "";
        }
        // records goes in as it is, even when null; the column count is the number of titles, not
        // a count taken from the rows.
        tableData = new TableData<>(fields.length, fields, records, titleNames);
        // The rows are JsonObject, so the table is flagged to read cells by key before the widths
        // are measured.
        tableData.setIsJsonObjectData(true);
        tableData.initItemMaxWidth();
        return tableData;
    }

    public TableData<JsonObject> getTableData() {
        return tableData;
    }

    public static class Title {
        private String titleId;
        private String titleName;
    }
}
