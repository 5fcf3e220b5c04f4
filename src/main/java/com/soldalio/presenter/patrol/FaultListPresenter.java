/*
 * Presenter for FaultListView that adds nothing to BasePresenter.
 */
package com.soldalio.presenter.patrol;

import com.soldalio.base.BasePresenter;
import com.soldalio.ui.viewinterface.patrol.FaultListView;

public class FaultListPresenter extends BasePresenter<FaultListView> {
}
