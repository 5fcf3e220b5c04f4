/*
 * Binds the shared base-time presenter to the capacity analysis view.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.ui.viewinterface.efficacy.ICapacityAnalysisView;

public class CapacityAnalysisPresenter extends BaseEfficacyPresenter<ICapacityAnalysisView> {
}
