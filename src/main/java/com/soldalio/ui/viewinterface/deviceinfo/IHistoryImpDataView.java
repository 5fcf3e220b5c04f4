/*
 * One callback delivers history records along with an int total, which implementers can use for
 * paging.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceHealthHistoryResponse;

import java.util.List;

public interface IHistoryImpDataView extends IBaseView {
    void setHistoryDataResponse(List<DeviceHealthHistoryResponse.RecordsDTO> records, int total);
}
