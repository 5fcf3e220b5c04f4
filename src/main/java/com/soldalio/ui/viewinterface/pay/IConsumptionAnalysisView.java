/*
 * Declares one void method through which an implementing view receives a ConsumptionTrend together
 * with two boolean flags.
 */
package com.soldalio.ui.viewinterface.pay;

import com.soldalio.base.IBaseView;
import com.soldalio.model.pay.ConsumptionTrend;

public interface IConsumptionAnalysisView extends IBaseView {
    void setFinalResponse(ConsumptionTrend consumptionTrend, boolean res, boolean isFinish);
}
