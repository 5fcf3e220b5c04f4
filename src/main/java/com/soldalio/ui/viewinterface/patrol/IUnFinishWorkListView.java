package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.UnFinishedWorkListResponse;

import java.util.List;

/**
 * 巡视任务-未完成工作列表View
 */
public interface IUnFinishWorkListView extends IBaseView {

    /**
     * 获取未完成工作列表
     * @param data
     */
    void setDataListResponse(UnFinishedWorkListResponse.Data data);

    /**
     * 设置巡视树形数据
     * @param data
     */
    void setPatrolTreeData(List<TreeModel> data);

    /**
     * 请求结果：更改展开状态
     * @param openState
     * @param position
     */
    void setChangeStateResponse(boolean openState, int position);
}
