/*
 * Adds no methods of its own and only inherits the IBaseView contract.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;

public interface IHomeMenuSortView extends IBaseView {

}
