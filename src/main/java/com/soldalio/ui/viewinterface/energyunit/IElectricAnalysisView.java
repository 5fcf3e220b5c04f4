/*
 * Declares a generic electricity-analysis view whose data type T must implement IDataMaxWidth, so
 * each implementer fixes the analysis data it accepts.
 */
package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.DemandInfoResponse;
import com.soldalio.model.energyunit.eletricanalysis.IDataMaxWidth;

/**
 * 首页-用电分析View
 */
public interface IElectricAnalysisView<T extends IDataMaxWidth> extends IBaseView {

    /**
     * 设置最终的分析数据
     * @param data
     */
    void setFinalData(T data);

    /**
     * Demand data arrives as its own type, not as T.
     */
    void setDemandResponse(DemandInfoResponse.Data data);
}
