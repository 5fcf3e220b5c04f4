/*
 * Single callback that hands a list of IDataItemSelectData items, of any subtype, to the
 * implementer.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.model.interfaces.IDataItemSelectData;

import java.util.List;

public interface IFlatSelectDataView {
    void setSelectOperateBodyList(List<? extends IDataItemSelectData> data);
}
