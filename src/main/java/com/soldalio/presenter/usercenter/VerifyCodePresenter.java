/*
 * Handles the two steps of phone verification: requesting a code for a mobile number, then
 * checking a code entered for it. Each step makes one ApiManager call on the io scheduler,
 * observes on the main thread and reports a boolean to the view, true only for a SUCCESS code. The
 * presenter stores nothing between the steps, so the mobile number must be supplied again to
 * verify.
 */
package com.soldalio.presenter.usercenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IVerifyCodeView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class VerifyCodePresenter extends BasePresenter<IVerifyCodeView> {

    public void getVerifyCode(String mobile) {
        ApiManager.getRequest().sendVerifyCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> s) {
                        if (getView() == null) {
                            return;
                        }

                        if ("SUCCESS".equals(s.getCode())) {
                            getView().setGetCodeSuccessResponse(true);
                        } else {
                            // On a non-SUCCESS code the server's message is toasted as it is, with
                            // no localized fallback.
                            ToastUtils.showCustomToast(s.getMessage());
                            getView().setGetCodeSuccessResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Unlike onSuccess, the error path does not return when the view is gone.
                        // It notifies any attached view and then still calls
                        // Utils.showHttpErrorMessage.
                        if (getView() != null) {
                            getView().setGetCodeSuccessResponse(false);
                        }
                        Utils.showHttpErrorMessage(e);
                    }
                });

    }

    public void verify(String mobile, String code) {
        ApiManager.getRequest().confirmVerifyCode(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> s) {
                        if (getView() == null) {
                            return;
                        }

                        // A non-SUCCESS code only gives false and shows no toast, unlike
                        // getVerifyCode.
                        if ("SUCCESS".equals(s.getCode())) {
                            getView().setVerifyResultResponse(true);
                        } else {
                            getView().setVerifyResultResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() != null) {
                            getView().setVerifyResultResponse(false);
                        }
                        // Errors are handled as in getVerifyCode: the view gets false if one is
                        // attached, then the error is passed to Utils.showHttpErrorMessage.
                        Utils.showHttpErrorMessage(e);
                    }
                });

    }
}
