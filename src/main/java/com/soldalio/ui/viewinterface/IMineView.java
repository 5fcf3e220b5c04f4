/*
 * Declares the callbacks of a profile screen: user details, and an unread-message result given as
 * a flag plus a string.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.login.UserInfoResponse;

public interface IMineView extends IBaseView {
    void setUserInfoResponse(UserInfoResponse.User user);
    void setUnReadMsgCount(boolean isSuccess,String msg);
}
