/*
 * Binds the shared base-time presenter to the fee detail view.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.ui.viewinterface.efficacy.IFeeDetailView;

public class FeeDetailPresenter extends BaseEfficacyPresenter<IFeeDetailView> {
}
