/*
 * Marker interface that adds no methods, so implementers get only the IBaseView contract.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;

public interface IMainActivityView extends IBaseView {

}
