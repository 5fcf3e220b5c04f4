package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.execute.ChartInfo;
import com.soldalio.model.energyunit.execute.Plan;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页-能源执行View
 */
public interface IEnergyExecuteView extends IBaseView {

    /**
     * 设置组织结构树数据
     * @param data
     */
    void setOrgResponse(LinkedList<TreeModel> data);

    /**
     * 设置计划列表数据
     * @param data
     */
    void setPlanListResponse(List<Plan> data);

    /**
     * 设置配置规则数据
     * @param data
     */
    void setTimeConfigRuleResponse(TimeConfigRule data);

    /**
     * 设置数据项列表数据
     * @param data
     */
    void setDataItemListResponse(List<DataItem> data);

    /**
     * 设置图表数据
     * @param data
     */
    void setChartDataResponse(ChartInfo data);
}
