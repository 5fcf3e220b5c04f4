/*
 * Binds the home menu sort view to the base presenter and adds no behaviour.
 */
package com.soldalio.presenter.usercenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.ui.viewinterface.usercenter.IHomeMenuSortView;

public class HomeMenuSortPresenter extends BasePresenter<IHomeMenuSortView> {
}
