/*
 * Declares the trend-analysis callbacks: chart data, and data tables that arrive as a list of
 * lists.
 */
package com.soldalio.ui.viewinterface.deviceinfo;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;

import java.util.List;

public interface ITrendAnalysisView extends IBaseView {
    void setTrendDataResponse(TrendDataResponse data);
    void setDataTablesResponse(List<List<TrendDataTableResponse>> data);
}
