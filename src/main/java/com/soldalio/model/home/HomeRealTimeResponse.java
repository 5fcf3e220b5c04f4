package com.soldalio.model.home;

import com.soldalio.base.BaseResponse;

/**
 * 统计数据
 */
public class HomeRealTimeResponse extends BaseResponse<HomeResponse.RealTimeData> {
}
