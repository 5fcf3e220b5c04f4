package com.soldalio.ui.viewinterface.energyunit;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.OrderConsumptionResponse;

/**
 * 首页-能源订单消耗View
 */
public interface IOrderConsumptionView extends IBaseView {

    /**
     * 请求结果：获取订单信息
     * @param data
     */
    void setOrderConsumptionResponse(OrderConsumptionResponse data);
}
