/*
 * Contract for a selectable grid: set its data with a select-all flag, read back the selection,
 * and set or get its maximum height.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.model.device.SelectableGridItem;

import java.util.List;

public interface ISelectableGridView {
    void setMaxGridViewHeight(int height);
    void setSelectData(List<? extends SelectableGridItem> data, boolean isSelectAll);
    List<? extends SelectableGridItem> getSelectedSet();
    int getMaxGridViewHeight();
}
