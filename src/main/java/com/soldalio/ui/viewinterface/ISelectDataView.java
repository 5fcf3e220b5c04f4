/*
 * One callback receives energy data items for selection, fixed to that concrete type.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.model.energyunit.DataItemResponse;

import java.util.List;

public interface ISelectDataView {
    void setSelectItemData(List<DataItemResponse.EnergyDataItem> data);
}
