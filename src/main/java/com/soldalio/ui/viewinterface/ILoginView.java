/*
 * Declares the login callbacks: a result flag arrives with the user's menu list, while each of the
 * two other calls passes back only an id string.
 */
package com.soldalio.ui.viewinterface;

import com.soldalio.base.IBaseView;
import com.soldalio.model.login.UserMenuResponse;

import java.util.List;

public interface ILoginView extends IBaseView {
    void setLoginResult(boolean isSuccess, List<UserMenuResponse.MenuModel> data);
    void setOneKeyLoginResult(String id);
    void setApplyLoginExpireResult(String id);

}
