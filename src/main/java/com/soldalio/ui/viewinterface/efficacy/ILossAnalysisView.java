/*
 * Declares the loss-analysis view: IBaseView plus one method that hands LossAnalysisData to the
 * implementer.
 */
package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.efficacy.LossAnalysisData;

/**
 * 能效报告-损耗分析View
 */
public interface ILossAnalysisView extends IBaseView {

    void setResponse(LossAnalysisData data);
}
