/*
 * Implementers must name a type parameter bounded by IDataMaxWidth. Meter data items and the
 * reading table arrive through separate setters.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.MeterReadTable;
import com.soldalio.model.energyunit.eletricanalysis.IDataMaxWidth;

import java.util.List;

public interface IReadMeterView<T extends IDataMaxWidth> extends IBaseView {
    void setDataItemResponse(List<MeterDataItem> deviceDataItems);
    void setTableResponse(MeterReadTable table);
}
