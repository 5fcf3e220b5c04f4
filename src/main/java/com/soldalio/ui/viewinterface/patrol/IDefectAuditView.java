package com.soldalio.ui.viewinterface.patrol;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.Org;
import com.soldalio.model.patrol.Auditor;

import java.util.List;

/**
 * 往期记录-审核View
 */
public interface IDefectAuditView extends IBaseView {

    /**
     * 请求结果：获取审核人列表
     * @param data
     * @param isLoadMore
     */
    void setAuditorListResponse(List<Auditor> data, boolean isLoadMore);

    /**
     * 请求结果：获取拟制部门列表
     * @param data
     * @param isLoadMore
     */
    void setOrgListResponse(List<Org> data, boolean isLoadMore);
}
