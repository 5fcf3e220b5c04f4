package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;

/**
 * 能效报告-能力分析View
 */
public interface ICapacityAnalysisView extends IBaseView {

}
