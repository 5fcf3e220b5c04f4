/*
 * Declares the result callbacks of an energy-unit screen. Each method returns nothing and takes
 * one parsed model, count or flag, so data reaches the implementer only through these calls.
 * Extending IBaseView also brings in that shared view contract.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.EnergyHomeResponse;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public interface IEnergyUnitView extends IBaseView {
    void setCollecteStateResponse( boolean collecte);

    void setMyCollectionResponse(List<DeviceListResponse.Device> data,String tag);

    void setDepartmentResponse(LinkedList<TreeListBean> data);

    void setAlarmCountResponse(int count);

    void setHomeDataResponse(EnergyHomeResponse.Data data);

    void setCostRuleResponse(List<EconomicCostRuleResponse.Data> data);

    void setFunPermissionList(HashSet<String> data);


}
