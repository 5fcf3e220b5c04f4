/*
 * One callback receives selectable items as a list of any IDataItemSelectData subtype.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.model.interfaces.IDataItemSelectData;

import java.util.List;

public interface ISelectDataItemView {
    void setSelectItemData(List<? extends IDataItemSelectData> data);
}
