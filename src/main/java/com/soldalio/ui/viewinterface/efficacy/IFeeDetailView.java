package com.soldalio.ui.viewinterface.efficacy;

import com.soldalio.base.IBaseView;

/**
 * 能效报告-费用详情View
 */
public interface IFeeDetailView extends IBaseView {

}
