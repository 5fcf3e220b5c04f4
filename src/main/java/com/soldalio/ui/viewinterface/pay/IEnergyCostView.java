/*
 * Declares two void methods for receiving cost data, one taking a DayCost and one a MonthCost,
 * each paired with an isFinish flag.
 */
package com.soldalio.ui.viewinterface.pay;

import com.soldalio.base.IBaseView;
import com.soldalio.model.pay.DayCost;
import com.soldalio.model.pay.MonthCost;

public interface IEnergyCostView extends IBaseView {
    void setDayCostResponse(DayCost dayCost, boolean isFinish);
    void setMonthCostResponse(MonthCost monthCost,boolean isFinish);

}
