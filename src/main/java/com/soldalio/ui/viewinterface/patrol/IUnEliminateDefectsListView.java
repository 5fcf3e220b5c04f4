package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.patrol.DefectsListResponse;
import com.soldalio.model.patrol.PatrolLabelType;

import java.util.List;

/**
 * 巡视任务-消除缺陷View
 */
public interface IUnEliminateDefectsListView extends IBaseView {

    /**
     * 请求结果：获取巡视项列表
     * @param data
     */
    void setPatrolLabelResponse(List<PatrolLabelType> data, List<PatrolLabelType> data2, boolean isLoadMore);

    /**
     * 请求结果：获取未消除缺陷列表
     * @param data
     */
    void setDataListResponse(DefectsListResponse data);
}
