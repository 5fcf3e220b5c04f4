package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;

/**
 * 能效报告-时间分析View
 */
public interface ITimeAnalysisView extends IBaseView {

}
