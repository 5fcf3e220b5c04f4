/*
 * Declares the operation-analysis view: IBaseView plus six void methods delivering type lists,
 * chart data, form data, the time configuration rule, and full lists of run bodies and data items.
 */
package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.RunBodyResponse;
import com.soldalio.model.energyunit.statistic.OperationChartData;
import com.soldalio.model.energyunit.statistic.OperationFormData;

import java.util.List;

/**
 * 首页-运行分析View
 */
public interface IOperateAnalysisView extends IBaseView {

    /**
     * The second list is typed List<? extends DicType>, so a list of any DicType subtype fits,
     * while the first must be exactly List<DicType>.
     */
    void setTypeDataResponse(List<DicTypeResponse.DicType> types, List<? extends DicTypeResponse.DicType> listData);

    void setOperationFinalDataResponse(OperationChartData data);

    void setFormDataResponse(OperationFormData data);

    void setTimeConfigRuleResponse(TimeConfigRule data);

    /**
     * 设置全部的运行主体列表
     * @param data
     */
    void setAllOperateBodyListResponse(List<RunBodyResponse.Data> data);

    /**
     * 设置全部的数据项列表
     * @param data
     */
    void setAllDataItemResponse(List<DataItemResponse.EnergyData> data);
}
