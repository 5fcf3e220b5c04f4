/*
 * Declares the patrol-device view: IBaseView plus methods delivering defect nature and
 * classification lists, device details and patrol labels.
 */
package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.PatrolDeviceResponse;
import com.soldalio.model.patrol.PatrolLabelType;

import java.util.List;

/**
 * 巡视任务-设备View
 */
public interface IPatrolDeviceView extends IBaseView {

    /**
     * 请求结果：获取字典类型
     * @param Nature
     * @param class_
     */
    void setDefectNatureAndClassifyListResponse(List<DicTypeResponse.DicType> Nature, List<DicTypeResponse.DicType> class_);

    /**
     * 请求结果：获取设备详情
     * @param data
     */
    void setFinalResponse(PatrolDeviceResponse.Data data);

    /**
     * 请求结果：获取巡视项列表
     * @param data
     */
    void setPatrolLabelResponse(List<PatrolLabelType> data, boolean isLoadMore);

    /**
     * This method and the two after it carry only a boolean flag, with no data payload.
     */
    void setAddDefectDataResponse(boolean flag);

    void setSaveStateResponse(boolean flag);

    void setReasonSubmitResult(boolean flag);
}
