package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.patrol.DefectsListResponse;

/**
 * 巡视缺陷详情View
 */
public interface IPatrolDefectsInfoView extends IBaseView {

    /**
     * 请求结果：处理
     * @param data
     */
    void setFinalResponse(DefectsListResponse.Record data, boolean flag);
}
