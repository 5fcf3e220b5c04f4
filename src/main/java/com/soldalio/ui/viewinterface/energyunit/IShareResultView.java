package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.ShareResultResponse;

import java.util.List;

/**
 * 首页-分摊情况View
 */
public interface IShareResultView extends IBaseView {

    /**
     * 设置分摊往期统计数据
     * @param data
     */
    void setFinalDataResponse(ShareResultResponse.Data data);

    /**
     * 设置分摊类型数据
     * @param types
     * @param timeTypes
     */
    void setTypeDataResponse(List<DicTypeResponse.DicType> types, List<DicTypeResponse.DicType> timeTypes);
}
