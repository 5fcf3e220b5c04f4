/*
 * Loads the signed-in user's profile and unread message count for the view. Profile fields are
 * cached in SPStaticUtils preferences under fixed keys such as "userName" and "userId".
 * queryUserInfo writes that cache before it checks for a view, so the stored profile is updated
 * even after the view detaches. checkUserInfoChanged compares the cached fields with a user object
 * and rewrites the cache through saveAccountInfoDetail when they differ. queryMsgCount turns the
 * unread count into a badge label.
 */
package com.soldalio.presenter;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.login.UserInfoResponse;
import com.soldalio.model.usercenter.MsgCount;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IMineView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Both requests run on the IO scheduler and report on the main thread. The Disposables are not
 * kept.
 */
public class MinePresenter extends BasePresenter<IMineView> {

    /**
     * 查询用户详细信息
     */
    public void queryUserInfo() {
        ApiManager.getRequest().queryUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                // The response is null-checked here, unlike the code-checked responses elsewhere.
                // Its code is not inspected, and any non-null data is cached and shown.
                if (userInfoResponse != null && userInfoResponse.getData() != null) {
                    UserInfoResponse.User user = userInfoResponse.getData();
                    // The cache is written before the view check, so preferences stay current even
                    // when no view is attached.
                    saveAccountInfoDetail(user);
                    if(getView() == null){
                        return;
                    }
                    getView().setUserInfoResponse(user);
                } else {
                    // When data is null the cached profile is left untouched; only the view is
                    // told null.
                    if(getView() == null){
                        return;
                    }
                    getView().setUserInfoResponse(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setUserInfoResponse(null);
            }
        });
    }

    /**
     * Returns the user after refreshing the cache when any of six cached fields differs from it.
     * It returns null when user is null or all six match. Missing keys read as empty strings, and
     * each comparison starts from the cached string, so a null field on user counts as a change.
     */
    private UserInfoResponse.User checkUserInfoChanged(UserInfoResponse.User user) {
        if (user == null) {
            return null;
        }
        String photo = SPStaticUtils.getString("userPhoto");
        String name = SPStaticUtils.getString("userName");
        String org = SPStaticUtils.getString("userOrg");
        String account = SPStaticUtils.getString("userAccount");
        String phone = SPStaticUtils.getString("phoneNum");
        String userId = SPStaticUtils.getString("userId");
        // Only photo, name, org, account, phone and id are compared. A change in email, address,
        // org ids or type alone does not trigger a save.
        if (!photo.equals(user.getImageUrl()) || !name.equals(user.getUserRealName()) || !org.equals(user.getOrgName()) || !account.equals(user.getUserAccount()) || !phone.equals(user.getUserMobile()) || !userId.equals(user.getId())) {
            saveAccountInfoDetail(user);
            return user;
        }
        return null;
    }

    /**
     * 保存更改用户信息
     */
    private void saveAccountInfoDetail(UserInfoResponse.User user) {
        // A null user overwrites all eleven keys with empty strings rather than removing them, so
        // later reads return "" instead of a stored value.
        if (user != null) {
            SPStaticUtils.put("userAccount", user.getUserAccount());
            SPStaticUtils.put("phoneNum", user.getUserMobile());
            SPStaticUtils.put("userName", user.getUserRealName());
            SPStaticUtils.put("userParentOrgId", user.getOrgIds());
            SPStaticUtils.put("userOrgId", user.getOrgId());
            SPStaticUtils.put("userPhoto", user.getImageUrl());
            SPStaticUtils.put("userEmail", user.getUserEmail());
            SPStaticUtils.put("userOrg", user.getOrgName());
            SPStaticUtils.put("userId", user.getId());
            SPStaticUtils.put("userAddress", user.getClientLocation());
            SPStaticUtils.put("userType", user.getLocationStatus());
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
     * 查询消息数量
     */
    public void queryMsgCount() {
        ApiManager.getRequest().queryMsgCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<MsgCount>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<MsgCount> baseResponse) {
                // A failed code or missing data hides the badge, the same as an error.
                if ("SUCCESS".equals(baseResponse.getCode()) && baseResponse.getData() != null) {
                    if(getView() == null){
                        return;
                    }
                    int count = baseResponse.getData().getUnReadCount();
                    String countStr = String.valueOf(count);
                    // Zero or negative counts hide the badge. Positive counts show the number,
                    // capped as text: 42 shows "42", and 150 shows "99+".
                    if (count <= 0) {
                        // 取消计数显示
                        getView().setUnReadMsgCount(false, null);
                    } else {
                        // 99+显示
                        String newCountStr = count > 99 ? "99+" : countStr;
                        getView().setUnReadMsgCount(true, newCountStr);
                    }
                } else {
                    if(getView() == null){
                        return;
                    }
                    getView().setUnReadMsgCount(false, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setUnReadMsgCount(false, null);
            }
        });
    }
}
