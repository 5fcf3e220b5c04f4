/*
 * Loads and submits one KPM configuration record through the feedback API, delivering results on
 * the main thread to the attached IKpmCfgView. The constructor initializes the feedback Retrofit
 * client, which has to happen before any getFeedbackRequest call. The record is looked up by the
 * code stored via setCode, so setCode must come before queryInfoByCode. While a view is attached,
 * queryDicConfig delivers the dictionary first and then chains into queryInfoByCode, whether the
 * dictionary call succeeded or failed.
 */
package com.soldalio.presenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.kpmcfg.DeviceInfo;
import com.soldalio.model.kpmcfg.DicConfig;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.KPMcfgInfoActivity;
import com.soldalio.ui.viewinterface.IKpmCfgView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class IKpmCfgPresenter extends BasePresenter<IKpmCfgView> {

    private String code;

    public IKpmCfgPresenter() {
        ApiManager.initFeedBackRetrofit();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses whatever code is stored at call time. The view gets the device info when
     * NetUtils.isRequestSuccess accepts the reply, and null otherwise.
     */
    public void queryInfoByCode() {
        ApiManager.getFeedbackRequest().queryKpmCfgInfoByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DeviceInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DeviceInfo> deviceInfoBaseResponse) {

                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(deviceInfoBaseResponse)) {
                            getView().setDeviceInfo(deviceInfoBaseResponse.getData());
                        } else {
                            // Only a reply with code ERROR shows the server message as a toast;
                            // other unsuccessful codes just deliver null.
                            if ("ERROR".equals(deviceInfoBaseResponse.getCode())) {
                                ToastUtils.showCustomToast(deviceInfoBaseResponse.getMessage());
                            }
                            getView().setDeviceInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The view gets null first, and the HTTP error message is shown only while
                        // a view is still attached.
                        getView().setDeviceInfo(null);
                        Utils.showHttpErrorMessage(e);
                    }
                });
    }

    /**
     * On a dictionary failure the view's dictionary is left untouched, but the record lookup still
     * runs.
     */
    public void queryDicConfig() {
        ApiManager.getFeedbackRequest().queryKpmDicConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<DicConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<DicConfig> list) {

                        if (getView() == null) {
                            return;
                        }
                        getView().setDicConfig(list);
                        // Chained after setDicConfig so the dictionary is already in place when
                        // the device info arrives.
                        queryInfoByCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        queryInfoByCode();
                    }
                });
    }

    public void submit(KPMcfgInfoActivity.SubmitData submitData) {
        // The submission data is turned into a request body by NetUtils before the call.
        RequestBody requestBody = NetUtils.getRequestBody(submitData);
        ApiManager.getFeedbackRequest().kpmcfgSubmit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        // The progress dialog is dismissed before the view check, so it closes
                        // even when the view has detached; the error path does the same.
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        // Only code SUCCESS counts as success, and the server message is passed
                        // along either way. On a transport error the text comes from
                        // Utils.getHttpErrorMsg instead.
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            getView().setSubmitResult(true, baseResponse.getMessage());
                        } else {
                            getView().setSubmitResult(false, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setSubmitResult(false, Utils.getHttpErrorMsg(e));
                    }
                });
    }
}
