/*
 * Handles two server calls for a device detail screen: following or unfollowing an item, and
 * loading the device's basic info. Both run on the io scheduler and report on the main thread to
 * the IDeviceInfoView from BasePresenter. deviceCollect changes the view's follow state only on a
 * SUCCESS code and shows a toast, choosing between the English and default string resources
 * through LanguageManager; failures show the shared failed-operation toast. queryDeviceInfo passes
 * the whole response on SUCCESS and null otherwise.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceBaseInfoResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceInfoView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class DeviceInfoPresenter extends BasePresenter<IDeviceInfoView> {

    /**
     * flag true sends "1" and false sends "0", while focusType and id pass through unchanged.
     * Example: deviceCollect(true, t, "42") sends flag=1 and itemId=42.
     */
    public void deviceCollect(boolean flag, String focusType, String id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("focusType", focusType);
        params.put("itemId", id);
        params.put("flag", flag ? "1" : "0");
        ApiManager.getRequest().deviceCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            // The view is given the flag that was requested, not a value read from
                            // the response, once the server reports SUCCESS.
                            getView().setDeviceCollectState(flag);
                            if (flag) {
                                // The _en resource is used when LanguageManager reports English
                                // and the plain one otherwise; strings come from App.context, so
                                // the toast does not depend on the view.
                                if (LanguageManager.isEnglish()) {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_success_en));
                                } else {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_success));
                                }
                            } else {
                                if (LanguageManager.isEnglish()) {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_nomore_en));
                                } else {
                                    ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_nomore));
                                }
                            }
                        } else {
                            ToastUtils.showOperateFailed();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error path shows the toast without checking the view and never calls
                        // setDeviceCollectState, so the view keeps its previous follow state.
                        ToastUtils.showOperateFailed();
                    }
                });
    }

    public void queryDeviceInfo(String deviceId) {
        ApiManager.getRequest().getDeviceBasicInfo(deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceBaseInfoResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DeviceBaseInfoResponse deviceBaseInfoResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Any code other than SUCCESS gives the view null, the same signal as a
                        // network error.
                        if ("SUCCESS".equals(deviceBaseInfoResponse.getCode())) {
                            getView().setDeviceInfoResponse(deviceBaseInfoResponse);
                        } else {
                            getView().setDeviceInfoResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDeviceInfoResponse(null);
                    }
                });
    }
}
