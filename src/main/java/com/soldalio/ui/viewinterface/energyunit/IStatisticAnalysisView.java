/*
 * Declares the energy-statistics view: IBaseView plus five void methods delivering primary and
 * secondary type lists, chart data, form data, the time configuration rule and the full data item
 * list.
 */
package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.energyunit.statistic.StatisticFormData;

import java.util.List;

/**
 * 首页-能源统计View
 */
public interface IStatisticAnalysisView extends IBaseView {

    /**
     * 设置一级和二级图表类型
     * @param data
     * @param subData
     */
    void setTypeDataResponse(List<DicTypeResponse.DicType> data, List<DicTypeResponse.DicType> subData);

    /**
     * 设置图表数据
     * @param data
     */
    void setChartDataResponse(StatisticChartData data);

    /**
     * 更新报表数据
     * @param data
     */
    void setFormDataResponse(StatisticFormData data);

    /**
     * Takes the same TimeConfigRule type as the matching method in IOperateAnalysisView.
     */
    void setTimeConfigRuleResponse(TimeConfigRule data);

    /**
     * 设置全部的数据项列表
     * @param data
     */
    void setAllDataItemResponse(List<DataItemResponse.EnergyData> data);
}
