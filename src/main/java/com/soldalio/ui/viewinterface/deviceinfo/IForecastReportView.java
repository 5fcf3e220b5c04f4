/*
 * One callback delivers a list of forecast report records together with an int total.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.ForecastReportListResponse;

import java.util.List;

public interface IForecastReportView extends IBaseView {
    void setForecastReportResponse(List<ForecastReportListResponse.RecordsDTO> data, int total);
}
