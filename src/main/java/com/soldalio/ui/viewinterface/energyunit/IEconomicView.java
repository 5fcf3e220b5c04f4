package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.CalculateCostInfoResponse;
import com.soldalio.model.energyunit.EconomicAnalysisHomeResponse;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;

import java.util.List;

/**
 * 首页-经济效益分析View
 */
public interface IEconomicView extends IBaseView {

    /**
     * 获取经济效益分析
     * @param data
     */
    void setFinalDataResponse(EconomicAnalysisHomeResponse.Data data);

    /**
     * 获取计算费用结果
     * @param data
     */
    void setCostDataResponse(CalculateCostInfoResponse.Data data);

    /**
     * 获取费用规则
     * @param data
     */
    void setCostRuleResponse(List<EconomicCostRuleResponse.Data> data);
}
