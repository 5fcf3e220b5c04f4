/*
 * Declares the load-analysis view: IBaseView plus five void methods that deliver load rate, load
 * detail, a data item list, time types and a single load detail, four of them with a boolean flag.
 */
package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.efficacy.LoadDetail;
import com.soldalio.model.energyunit.efficacy.LoadRate;
import com.soldalio.model.energyunit.version.DataUnit;

import java.util.List;

/**
 * 能效报告-负载分析View
 */
public interface ILoadAnalysisView extends IBaseView {

    /**
     * 请求结果：负载分析
     * @param data
     */
    void setLoadRateResponse(LoadRate data, boolean flag);

    /**
     * 请求结果：负载详情
     * @param data
     */
    void setLoadDetailResponse(LoadDetail data, boolean flag);

    void setDataItemListResponse(List<DataUnit> data, boolean flag);

    void setTimeType(List<DicTypeResponse.DicType> types);

    /**
     * Takes the same LoadDetail type as setLoadDetailResponse, as a separate method.
     */
    void setOneLoadDetailResponse(LoadDetail data, boolean flag);
}
