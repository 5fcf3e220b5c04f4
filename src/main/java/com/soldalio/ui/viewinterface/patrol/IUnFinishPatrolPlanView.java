package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.model.patrol.UnFinishPatrolPlanResponse;

import java.util.List;

/**
 * 巡视任务-未完成计划列表View
 */
public interface IUnFinishPatrolPlanView extends IBaseView {

    /**
     * 获取未完成巡视计划列表
     * @param data
     */
    void setDataListResponse(UnFinishPatrolPlanResponse.Data data);

    /**
     * 设置巡视树形数据
     * @param data
     */
    void setPatrolTreeData(List<TreeModel> data);

    /**
     * 设置巡视项数据
     * @param data
     * @param isLoadMore
     */
    void setPatrolLabelResponse(List<PatrolLabelType> data, boolean isLoadMore);

    /**
     * 请求结果：更改计划的展开状态
     * @param openState
     * @param position
     */
    void setChangeStateResponse(boolean openState, int position);
}
