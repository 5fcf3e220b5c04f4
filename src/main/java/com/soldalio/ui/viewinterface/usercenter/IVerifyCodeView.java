/*
 * Declares two boolean-result methods: one for getting a code, one for verification.
 */
package com.soldalio.ui.viewinterface.usercenter;

import com.soldalio.base.IBaseView;

public interface IVerifyCodeView extends IBaseView {
    void setGetCodeSuccessResponse(boolean res);
    void setVerifyResultResponse(boolean res);
}
