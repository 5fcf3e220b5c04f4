/*
 * Ties IElectricAnalysisView to BasePresenter and adds no state or requests of its own.
 */
package com.soldalio.presenter.energyunit;

import com.soldalio.base.BasePresenter;
import com.soldalio.ui.viewinterface.energyunit.IElectricAnalysisView;

public class ElectricAnalysisPresenter extends BasePresenter<IElectricAnalysisView> {
}
