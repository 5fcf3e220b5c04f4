/*
 * Declares a single method that receives only the boolean result of a modification.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;

public interface IModifyPswView extends IBaseView { void setModifyResultResponse(boolean res); }
