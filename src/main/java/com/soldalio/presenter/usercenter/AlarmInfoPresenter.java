/*
 * Reads the details of one alarm by its id and confirms an alarm with remarks, reporting each
 * outcome to the attached view. Both requests run on the IO scheduler, with callbacks on the
 * Android main thread. Confirmation also closes the progress dialog. When a confirmation fails, it
 * shows a toast with the server's message or an HTTP or generic error text.
 */
package com.soldalio.presenter.usercenter;

import android.text.TextUtils;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.usercenter.AlarmLimit;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IAlarmInfoView;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AlarmInfoPresenter extends BasePresenter<IAlarmInfoView> {
    //根据报警id查询报警详情
    public void loadAlarmLimitDetail(String alarmId){
        ApiManager.getRequest().getAlarmLimitDetail(alarmId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<AlarmLimit>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<AlarmLimit> alarmLimitBaseResponse) {
                        if(getView()==null) return;
                        if("SUCCESS".equals(alarmLimitBaseResponse.getCode())){
                            getView().setAlarmInfoResponse(alarmLimitBaseResponse.getData(),true);
                        }else {
                            getView().setAlarmInfoResponse(null,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The HTTP error message is shown before the view check, so the user sees
                        // it even if the view has gone.
                        Utils.showHttpErrorMessage(e);
                        if(getView()==null) return;
                        getView().setAlarmInfoResponse(null,false);
                    }
                });
    }

    //确认报警信息
    public void confirmAlarmById(String alarmId,String remarks){
        ApiManager.getRequest().confirmAlarmById(alarmId,remarks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        // The progress dialog is closed first, so it does not stay on screen when
                        // the view has already detached.
                        Utils.dimissProgressDialog();
                        if(getView()==null) return;
                        // Confirmation counts only when the code is SUCCESS and the server's
                        // Boolean data is true; any other combination reports false.
                        if("SUCCESS".equals(booleanBaseResponse.getCode()) && booleanBaseResponse.getData()){
                            getView().setConfirmResult(true);
                        }else {
                            getView().setConfirmResult(false);
                            // A failed confirmation shows the server's message as a toast, or
                            // shows nothing if that message is empty.
                            if(TextUtils.isEmpty(booleanBaseResponse.getMessage()))return;
                            ToastUtils.showCustomToast(booleanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if(getView()==null) return;
                        getView().setConfirmResult(false);
                        // A non-null result from showHttpErrorMessage ends the method here; the
                        // generic request-failed toast appears only when it returns null, so at
                        // most one of the two paths reaches the toast.
                        if(Utils.showHttpErrorMessage(e)!=null) return;
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_request_failed));
                    }
                });
    }
}
