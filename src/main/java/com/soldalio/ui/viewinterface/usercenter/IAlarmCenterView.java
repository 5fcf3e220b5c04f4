/*
 * Declares the methods an implementing view exposes to receive alarm records and the option lists
 * used as query parameters: alarm levels, several DicType lists and an organisation tree. Two
 * methods, paramDataAllReadly and paramDataRequestFailed, carry no data and only signal a state.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.model.usercenter.AlarmLevel;

import java.util.LinkedList;
import java.util.List;

public interface IAlarmCenterView extends IBaseView {
    /**
     * total is a separate int, so nothing here ties it to list.size().
     */
    void setFinalDataResponse(List<AlarmCenterResponse.AlarmInfo> list, int total);

    void setAlarmLevelListResponse(List<AlarmLevel> list);

    void setAlarmTypeListResponse(List<DicTypeResponse.DicType> list);

    void setConfirmStateTypeListResponse(List<DicTypeResponse.DicType> list);

    void setTimeTypeListResponse(List<DicTypeResponse.DicType> list);

    void setOfflineStateTypeListResponse(List<DicTypeResponse.DicType> list);
    void setOfflineObjTypeListResponse(List<DicTypeResponse.DicType> list);
    /**
     * clickPos travels with the boolean result, pairing it with a position.
     */
    void setConfirmResult(boolean res,int clickPos);
    /**
     * Takes a LinkedList rather than a List, so callers must supply that concrete type.
     */
    void setOrgListResponse(LinkedList<TreeModel> list);
    void paramDataAllReadly();
    void paramDataRequestFailed();
}
