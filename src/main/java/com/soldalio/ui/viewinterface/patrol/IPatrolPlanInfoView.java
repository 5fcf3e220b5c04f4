package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.patrol.PatrolInfoResponse;

/**
 * 巡视任务-计划View
 */
public interface IPatrolPlanInfoView extends IBaseView {

    /**
     * 请求结果：获取计划详情
     * @param data
     */
    void setFinalResponse(PatrolInfoResponse.Data data, boolean isLoadMore);

    /**
     * 请求结果：获取地址
     * @param data
     */
    void setLocationResponse(String data);

    /**
     * 请求结果：完成
     * @param flag
     */
    void setFinalSubmitResponse(boolean flag);

    /**
     * Request result: completing all, with flag carrying the result.
     */
    void setCompleteAllResponse(boolean flag);

    /**
     * Request result: deleting a defect. position names the entry that the request was made for.
     */
    void setDeleteDefectResponse(int position, boolean flag);

    /**
     * 是否能开启无票作业：审核缺陷
     * @param isStart
     */
    void canStartDefectAuditor(boolean isStart);

    /**
     * 错误信息：流程
     * @param msg
     */
    void showFlowableFailedDialog(String msg);
}
