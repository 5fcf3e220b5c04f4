/*
 * Submits a password change for a phone number and reports a true or false outcome to the view.
 * The phone and password go into a map, which Gson turns into a JSON body with the keys phone and
 * password, and the response is handled on the Android main thread. On failure the user also gets
 * a toast, chosen in a fixed order: the server's message if there is one, otherwise a localized
 * reset-failed string picked through LanguageManager.
 */
package com.soldalio.presenter.usercenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IModifyPswView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyPswPresenter extends BasePresenter<IModifyPswView> {

    public void modifyPsw(String mobile, String psw) {
        // HashMap does not fix key order, so the JSON may list password before phone.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("password", psw);

        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().modifyPsw(requestBody)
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
                            getView().setModifyResultResponse(true);
                        } else {
                            getView().setModifyResultResponse(false);
                            // An empty or null server message falls through to the localized
                            // fallback: the English resource when isEnglish() is true, the default
                            // one otherwise.
                            if (!TextUtils.isEmpty(s.getMessage())) {
                                ToastUtils.showCustomToast(s.getMessage());
                            } else if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_psw_reset_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_psw_reset_failed));
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The fallback toast is shown only when Utils.showHttpErrorMessage returns
                        // null. This runs before the view check, so the toast appears even when no
                        // view is attached.
                        if (Utils.showHttpErrorMessage(e) == null) {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_psw_reset_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getString(R.string.tips_psw_reset_failed));
                            }
                        }
                        if (getView() == null) {
                            return;
                        }
                        // Unlike onSuccess, the error path never shows a server message, and the
                        // view only learns that the change failed.
                        getView().setModifyResultResponse(false);
                    }
                });
    }
}
