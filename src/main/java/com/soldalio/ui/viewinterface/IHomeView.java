/*
 * Declares the callbacks of a home screen. Departments, three kinds of alarm data, health
 * analysis, menu data, summary data, channel and device details, and real-time rows each arrive
 * through their own setter. Only the two menu methods report a success flag.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.model.home.ChannelInfoResponse;
import com.soldalio.model.home.DeviceInfoResponse;
import com.soldalio.model.home.HealthAnalysisResponse;
import com.soldalio.model.home.HomeMenuResponse;
import com.soldalio.model.home.HomeResponse;
import com.soldalio.model.home.LiveAlarmResponse;
import com.soldalio.model.home.OverLimitAlarmResponse;
import com.soldalio.model.home.SmartAlarmResponse;

import java.util.LinkedList;
import java.util.List;

public interface IHomeView extends IBaseView {
     void setDepartmentResponse(LinkedList<TreeListBean> departmentList);
     void setRealTimeAlarms(LiveAlarmResponse liveResponse);
     void setThresholdAlert(OverLimitAlarmResponse.Data indexResponse);
     void setSmartAlertsResponse(SmartAlarmResponse.Data smartResponse);
     void setHealthAnalysis(HealthAnalysisResponse healthResponse);
     /**
      * The menu payload and a success flag travel together here, while saveMenuList below carries
      * only a flag, so an implementer can get a result without any menu data.
      */
     void setMenuListResponse(HomeMenuResponse response,boolean successToSave);
     void saveMenuList(boolean isSuccess);

     void setFinalDataResponse(HomeResponse.Data data);
    /**
     * 设置通道明细数据
     */
    void setChannelDetails(ChannelInfoResponse response);
    /**
     *  设置设备明细数据
     */
    void setDeviceDetails(DeviceInfoResponse deviceResponse);

    void setRealTimeDataResponse(List<HomeResponse.RealTimeDataBean> responses);
}
