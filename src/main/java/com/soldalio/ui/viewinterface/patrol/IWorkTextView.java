package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.WorkTextInfoResponse;

import java.util.List;

/**
 * 非轮巡视-作业View
 */
public interface IWorkTextView extends IBaseView {

    /**
     * 请求结果：获取地址
     * @param data
     */
    void setLocationResponse(String data);

    /**
     * 请求结果：获取字典类型
     * @param nature
     * @param class_
     * @param label
     */
    void setTypeResponse(List<DicTypeResponse.DicType> nature, List<DicTypeResponse.DicType> class_, List<DicTypeResponse.DicType> label);

    /**
     * 请求结果：获取详情信息
     * @param data
     * @param flag
     */
    void setFinalResponse(WorkTextInfoResponse.Data data, boolean flag);

    /**
     * Request result: adding defect data, with flag carrying the result.
     */
    void setAddDefectDataResponse(boolean flag);

    /**
     * Request result: the final submit, with flag carrying the result.
     */
    void setFinalSubmitResponse(boolean flag);

    /**
     * Request result: deleting a defect. position names the entry that the request was made for,
     * and flag carries the result.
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
