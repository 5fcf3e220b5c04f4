/*
 * Declares the power-factor analysis view: IBaseView plus one method delivering PFData with a
 * boolean flag.
 */
package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;
import com.soldalio.model.energyunit.efficacy.PFData;

/**
 * 能效报告-功率因数分析View
 */
public interface IPFAnalysisView extends IBaseView {

    void setResponse(PFData data, boolean flag);
}
