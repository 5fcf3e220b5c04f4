/*
 * Declares the callbacks of a second energy-unit screen, which takes departments as TreeModel
 * nodes rather than the TreeListBean used by IEnergyUnitView. Most setters pair a payload with a
 * boolean named refresh, clear or isClear, so one implementer method can serve both a fresh load
 * and a later update. setRequestFinishResponse stands apart and carries only a flag.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.BaseResponse;
import com.soldalio.base.IBaseView;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.version.AttributeResponse;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.energyunit.version.EnergyAttributeData;
import com.soldalio.model.energyunit.version.EnergyEconomicResponse;
import com.soldalio.model.energyunit.version.EnergyEventChartResponse;
import com.soldalio.model.energyunit.version.EnergyFun;
import com.soldalio.model.energyunit.version.EnergyOperateResponse;
import com.soldalio.model.energyunit.version.EnergyRankResponse;
import com.soldalio.model.energyunit.version.EnergyStatisticResponse;
import com.soldalio.model.energyunit.version.EventItem;

import java.util.LinkedList;
import java.util.List;

public interface IEnergyUnitViewNew extends IBaseView {
    void setCollecteStateResponse(boolean collecte);
    void setMyCollectionResponse(List<DeviceListResponse.Device> data, String tag);

    void setDepartmentResponse(LinkedList<TreeModel> data);

    void setRequestFinishResponse(boolean isSingle);

    /**
     * The caller sets this flag and the flags on the setters below; this interface does not define
     * when they are true, so each implementer decides how true differs from false.
     */
    void setAttrResponse(List<EnergyAttributeData> data,boolean refresh);
    void setOperateResponse(EnergyOperateResponse response,boolean isClear);
    void setEconommicResponse(EnergyEconomicResponse response,boolean isClear);
    void setStatisticResponse(EnergyStatisticResponse response,boolean isClear);
    void setAttrHistoryResponse(AttributeResponse response,boolean clear);
    void setRankDataListResponse(EnergyRankResponse response,boolean clear);
    void setRankItemListResponse(List<DataUnit> data,boolean clear);

    /**
     * Unlike the other setters, the report arrives still wrapped in BaseResponse, so the
     * implementer must unwrap it itself before reading the ElecOptimizeReport.
     */
    void setElecOptimizeReportResponse(BaseResponse<ElecOptimizeReport> response,boolean clear);

    void setAttrDeviceListResponse(List<SimpleDevice> data,boolean clear);

    void setEnergyUnitConfigResponse(List<EnergyFun> data,boolean clear);

    void setEventChartResponse(EnergyEventChartResponse response, boolean isClear);

    void setHistoryEventResponse(List<EventItem> data,boolean clear);

    void setRecentEventResponse(List<EventItem> data, boolean isClear);
}
