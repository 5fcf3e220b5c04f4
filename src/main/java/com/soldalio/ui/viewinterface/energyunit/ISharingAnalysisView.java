package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.statistic.SharingChartData;

import java.util.List;

/**
 * 首页-分摊分析View
 */
public interface ISharingAnalysisView extends IBaseView {

    /**
     * 设置分摊分析图的数据
     * @param data
     */
    void setChartData(SharingChartData data);

    /**
     * 设置分摊分析-时间类型列表数据
     * @param data
     */
    void setTimeTypeDataResponse(List<DicTypeResponse.DicType> data);

    /**
     * 设置全部数据项
     * @param data
     */
    void setAllDataItemResponse(List<DataItemResponse.EnergyData> data);

    /**
     * 设置时间规则数据
     * @param data
     */
    void setTimeConfigRuleResponse(TimeConfigRule data);
}
