/*
 * Declares one list callback whose element type is nested in PlanDetailPresenter, so this view
 * depends on that presenter class.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.presenter.patrol.PlanDetailPresenter;

import java.util.List;

public interface IPlanDetailView extends IBaseView {
    void setListData(List<PlanDetailPresenter.ListData> data);
}
