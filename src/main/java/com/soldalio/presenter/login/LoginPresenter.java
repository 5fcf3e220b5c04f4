/*
 * Runs the app's login sequence. It builds a JSON body from either an account and password or a
 * one-key ticket, points the shared HTTP base address at a saved or default server, and posts the
 * login request. On success it chains a user-info query, a push alias binding and a menu query.
 * State passes through the static Constants.Http fields, App.token and SPStaticUtils preferences,
 * which later requests read. Order matters: the token is stored before queryUserInfo runs, and the
 * profile is saved before getAppMenuList gives the view its final result.
 */
package com.soldalio.presenter.login;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.login.LoginResponse;
import com.soldalio.model.login.UserInfoResponse;
import com.soldalio.model.login.UserMenuResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.ILoginView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<ILoginView> {
    /**
     * Set by oneKeyLogin and read in the login callback to decide whether a string payload is a
     * ticket for the view; it is cleared only when such a ticket is delivered.
     */
    private boolean isOneKeyLogin = false;
    /**
     * Kept from the last login call so the success callback can pass them to
     * saveSimpleAccountInfo; a one-key login leaves them holding whatever an earlier password
     * login set, or null.
     */
    private String userAccount;
    private String password;

    /**
     * 正常登录
     *
     * @param userAccount 用户账号
     * @param password    用户密码
     */
    public void login(String userAccount, String password) {
        this.userAccount = userAccount;
        this.password = password;
        Map<String, Object> params = new HashMap<>();
        params.put("username", userAccount);
        params.put("password", password);
        // Gson flattens the map into a single JSON object with the two string fields; key order
        // follows the HashMap and does not matter to the server.
        String requestJson = GsonUtils.toJson(params);
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        loginRequest(body);
    }

    /**
     * 一键登录
     *
     * @param ticket 登录票据
     */
    public void oneKeyLogin(String ticket) {
        this.isOneKeyLogin = true;
        Map<String, Object> params = new HashMap<>();
        // The sf value is sent as the string "6" rather than a number. A successful reply to this
        // request carries a ticket string in its data, which the callback routes to
        // setOneKeyLoginResult.
        params.put("sf", "6");
        params.put("ticket", ticket);
        String requestJson = GsonUtils.toJson(params);
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        loginRequest(body);
    }

    /**
     * Shows the progress dialog, resolves the server address, rebuilds Retrofit and posts the
     * body. This class dismisses the dialog only on failure branches; on the success path it stays
     * up while the follow-up requests run.
     */
    private void loginRequest(RequestBody body) {
        // The attached view must be an Activity, or this cast throws ClassCastException.
        Utils.showProgressDialog((Activity) getView());
        String ip = SPStaticUtils.getString("ipAddress");
        String port = SPStaticUtils.getString("port");
        if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
            if (!ip.startsWith("http://")) ip = "http://" + ip;
            Constants.Http.baseIpPort = ip + ":" + port;
            Constants.Http.baseUrl = Constants.Http.baseIpPort + Constants.Http.serviceUcenter;
        } else {
            // With no saved address, the current app language picks which default host is used.
            if (LanguageManager.isEnglish()) {
                Constants.Http.baseIpPort = "http://global-host.example:31000";
            } else {
                Constants.Http.baseIpPort = "http://domestic-host.example:31000";
            }
            Constants.Http.baseUrl = Constants.Http.baseIpPort + Constants.Http.serviceUcenter;
        }
        // Called after the base URL fields are rewritten, so the login request is built against
        // the address just chosen.
        ApiManager.initRetrofit();
        ApiManager.getRequest().login(body).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The runtime type of the data field picks the branch. A String is a
                        // one-key ticket, and a Map (Gson's LinkedTreeMap for an untyped object)
                        // is a login payload. Anything else, including null, is a failure whose
                        // state may mark an expired trial account.
                        if (baseResponse.getData() instanceof String) {
                            String ticket = (String) baseResponse.getData();
                            // A non-empty ticket counts only while a one-key login is in progress;
                            // for a password login a string payload is shown as a failed login.
                            if (isOneKeyLogin && ticket != null && ticket.length() > 0) {
                                isOneKeyLogin = false;
                                if (getView() == null) return;
                                getView().setOneKeyLoginResult(ticket);
                            } else {
                                Utils.dimissProgressDialog();
                                ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_login_failed, R.string.tips_login_failed_en));
                            }
                        } else if (baseResponse.getData() instanceof Map) {
                            // Round-trips the untyped map through JSON so Gson can bind it to
                            // LoginResponse.ResponseData.
                            String json = GsonUtils.toJson((LinkedTreeMap<Object, Object>) baseResponse.getData());
                            if ("SUCCESS".equals(baseResponse.getCode())) {
                                LoginResponse.ResponseData responseData = GsonUtils.fromJson(json, LoginResponse.ResponseData.class);
                                // Continues the chain without dismissing the dialog;
                                // saveSimpleAccountInfo either stops on a logged-off account or
                                // goes on to queryUserInfo.
                                saveSimpleAccountInfo(userAccount, password, responseData);
                            } else {
                                Utils.dimissProgressDialog();
                                ToastUtils.showCustomToast(baseResponse.getMessage());
                            }
                        } else {
                            Utils.dimissProgressDialog();
                            // Only this state goes to the view's expiry handler; every other
                            // payload of this kind just shows the server message as a toast.
                            if ("TRIAL_ACCOUNT_EXPIRED".equals(baseResponse.getState())) {
                                if (getView() == null) return;
                                getView().setApplyLoginExpireResult(baseResponse.getMessage());
                            } else {
                                ToastUtils.showCustomToast(baseResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_login_failed, R.string.tips_login_failed_en));
                    }
                });
    }

    /**
     * Last step of the login chain. The view is always told login succeeded: with the filtered
     * menu list on SUCCESS, or with null on another code or an error, so a menu failure never
     * blocks login.
     */
    private void getAppMenuList() {
        ApiManager.getRequest().getAppMenus().subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<UserMenuResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserMenuResponse userMenuResponse) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(userMenuResponse.getCode())) {
                            // The raw list is passed unchecked to filterData, and the result is
                            // what the view receives as its menu models.
                            List<UserMenuResponse.MenuModel> appData = UserMenuResponse.filterData((List) userMenuResponse.getData());
                            getView().setLoginResult(true, appData);
                        } else {
                            getView().setLoginResult(true, null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().setLoginResult(true, null);
                    }
                });
    }

    public void setLoginText(String loginText) {
    }

    /**
     * Public, and also reached from saveSimpleAccountInfo after a login. It saves the profile when
     * data is present and always moves on to getAppMenuList, even after an error, unless the view
     * has gone.
     */
    public void queryUserInfo() {
        ApiManager.getRequest().queryUserInfo().subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<UserInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(UserInfoResponse infoResponse) {
                        if (getView() == null) return;
                        if (infoResponse != null && infoResponse.getData() != null) {
                            UserInfoResponse.User userInfo = infoResponse.getData();
                            saveAccountInfoDetail(userInfo);
                        }
                        getAppMenuList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getAppMenuList();
                    }
                });
    }

    /**
     * Runs for a SUCCESS login map. A per-account flag under the account name plus
     * "userAccount_log_off" (account "alice" reads "aliceuserAccount_log_off") stops the login
     * with a long toast.
     */
    private void saveSimpleAccountInfo(String userAccount, String password, LoginResponse.ResponseData responseData) {
        boolean isAccountLogOff = SPStaticUtils.getBoolean(userAccount + "userAccount_log_off", false);
        if (isAccountLogOff) {
            //该账号已被注销
            Utils.dimissProgressDialog();
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.account_has_been_log_off, R.string.account_has_been_log_off_en));
            return;
        }
        // The token goes to App.token, Constants.Http.appToken and preferences. With no token,
        // preferences get an empty string and the static fields keep their previous values.
        if (responseData != null && responseData.getId_token() != null) {
            App.token = responseData.getId_token();
            Constants.Http.appToken = App.token;
            SPStaticUtils.put("loginToken", responseData.getId_token());
        } else {
            SPStaticUtils.put("loginToken", "");
        }
        // Marked logged in before the profile query, so this flag is set even if queryUserInfo
        // later fails.
        SPStaticUtils.put("userIsLogin", true);
        // Skipped when password is null or empty, as in a one-key login with no earlier password
        // login; only then are the encrypted password and display name kept.
        if (!TextUtils.isEmpty(password) && responseData != null) {
            L.debug("登录成功，保存用户数据");
            SPStaticUtils.put("password", Utils.getEncryptData(password));
            SPStaticUtils.put("userName", responseData.getName());
        }
        queryUserInfo();
    }

    /**
     * Copies the server profile into preferences, and a non-null user also triggers push alias
     * binding with its tag. The null branch blanks the same keys except userTag, which keeps its
     * previous value.
     */
    private void saveAccountInfoDetail(UserInfoResponse.User userInfo) {
        if (userInfo != null) {
            SPStaticUtils.put("userAccount", userInfo.getUserAccount());
            SPStaticUtils.put("phoneNum", userInfo.getUserMobile());
            SPStaticUtils.put("userName", userInfo.getUserRealName());
            // The org IDs are stored under userParentOrgId, which
            // BaseAuditorPresenter.queryFlowableAuditorId reads to look up the audit process.
            SPStaticUtils.put("userParentOrgId", userInfo.getOrgIds());
            SPStaticUtils.put("userOrgId", userInfo.getOrgId());
            SPStaticUtils.put("userPhoto", userInfo.getImageUrl());
            SPStaticUtils.put("userEmail", userInfo.getUserEmail());
            SPStaticUtils.put("userOrg", userInfo.getOrgName());
            SPStaticUtils.put("userId", userInfo.getId());
            SPStaticUtils.put("userAddress", userInfo.getClientLocation());
            SPStaticUtils.put("userType", userInfo.getLocationStatus());
            SPStaticUtils.put("userTag", userInfo.getTag());
            /*加入Tag标签来实现定向推送*/
            L.xylDebug("user.getTag==" + userInfo.getTag());
            bindingJPushData(userInfo.getTag());
        } else {
            SPStaticUtils.put("userAccount", "");
            SPStaticUtils.put("phoneNum", "");
            SPStaticUtils.put("userName", "");
            SPStaticUtils.put("userParentOrgId", "");
            SPStaticUtils.put("userOrgId", "");
            SPStaticUtils.put("userPhoto", "");
            SPStaticUtils.put("userEmail", "");
            SPStaticUtils.put("userOrg", "");
            SPStaticUtils.put("userId", "");
            SPStaticUtils.put("userAddress", "");
            SPStaticUtils.put("userType", "");
        }
    }

    /**
     * Does nothing for an empty tag. The push client and its Retrofit instance are set up first.
     * If no registration ID is available yet, one retry runs after 8000 ms and reads the ID again
     * at that point.
     */
    private void bindingJPushData(String alias) {
        if (TextUtils.isEmpty(alias)) return;

        ApiManager.getInstance().initJPush();
        ApiManager.initJPUSHRetrofit();
        String registrationId = JPushInterface.getRegistrationID(App.context);
        L.xylDebug("唯一标识符 RegistrationID===" + registrationId);
        if (TextUtils.isEmpty(registrationId)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindingDeviceAliasRequest(alias, JPushInterface.getRegistrationID(App.context));
                }
            }, 8000);
            return;
        }
        bindingDeviceAliasRequest(alias, registrationId);
    }

    /**
     * Sends a body of the form {"alias": tag} for the given registration ID; the outcome is only
     * logged, so a failed binding never affects login.
     */
    private void bindingDeviceAliasRequest(String alias, String registrationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("alias", alias);
        String requestJson = GsonUtils.toJson(params);
        L.xylDebug("requestJson----->" + requestJson);
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getJPUSHRequest().setDeviceAliasAndTags(registrationId, body).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Void unused) {
                        L.xylDebug("onSuccess unused");
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.xylDebug("getLocalizedMessage==" + e.getLocalizedMessage());
                    }
                });
    }
}
