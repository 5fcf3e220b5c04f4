/*
 * Groups selectable data items under one unit name; implementers may return a list of any
 * IDataItemSelectData subtype.
 */
package com.soldalio.model.interfaces;

import java.util.List;

public interface IDataItemUnitData {
    String getUnitName();

    List<? extends IDataItemSelectData> getDataItemList();
}
