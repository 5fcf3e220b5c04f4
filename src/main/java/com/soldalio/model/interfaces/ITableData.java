/*
 * Contract for table-backed data: column titles and field names as string arrays, a row count, the
 * row list, and two methods that each yield a TableData of the same row type.
 */
package com.soldalio.model.interfaces;

import com.soldalio.model.common.TableData;

import java.util.List;

public interface ITableData<T> {
    String[] getTableTitles();

    String[] getTableFieldNames();

    int getTableCount();

    List<T> getTableItemList();

    TableData<T> initTableData();

    TableData<T> getTableData();
}
