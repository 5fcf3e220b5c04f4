/*
 * Loads alarm data for device screens: the alarm-type dictionary and paged alarm lists for a
 * station or an energy unit. Each query runs on the io scheduler and reports on the main thread to
 * the IAlarmInfoView from BasePresenter, dropping the result when getView() is null.
 * queryAlarmInfo and queryEnergyAlarmInfo both report through setAlarmInfoDataByResponse, where
 * null stands for a failed or non-SUCCESS request. Query parameters travel as a string map;
 * alarmType is left out when empty, and paging comes from the caller's page and
 * Constants.PAGE_SIZE.
 */
package com.soldalio.presenter.deviceinfo;

import android.app.Activity;
import android.text.TextUtils;

import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceAlarmInfoResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.usercenter.AlarmCenterResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IAlarmInfoView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class AlarmInfoPresenter extends BasePresenter<IAlarmInfoView> {

    public void queryAlarmType(String dictUrl) {
        ApiManager.getRequest().getDicType("T_DIC_ALARMTYPE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // On SUCCESS the whole DicTypeResponse goes to the view, not just its
                        // entries, so the view reads the dictionary itself; any other code gives
                        // null.
                        if ("SUCCESS".equals(dicTypeResponse.getCode())) {
                            getView().setAlarmTypeResponse(dicTypeResponse);
                        } else {
                            getView().setAlarmTypeResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAlarmTypeResponse(null);
                    }
                });

    }


    /**
     * 查询告警列表
     */
    public void queryAlarmInfo(String stationCode, String alarmType, int page) {
        // Every value in the map is a String, so the page and size numbers are converted first.
        // Example: station "S1", empty alarmType and page 2 give id=S1, current=2 and
        // size=PAGE_SIZE, with no alarmType key.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", stationCode);
        // TextUtils.isEmpty treats null and "" alike, so either one leaves the alarm-type filter
        // out rather than sending an empty value.
        if (!TextUtils.isEmpty(alarmType)) {
            params.put("alarmType", alarmType);
        }
        params.put("current", String.valueOf(page));
        params.put("size", String.valueOf(Constants.PAGE_SIZE));

        ApiManager.getRequest().queryAlarmInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AlarmCenterResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull AlarmCenterResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        // A non-SUCCESS code tells the view about the failure by passing null.
                        if (!"SUCCESS".equals(response.getCode())) {
                            getView().setAlarmInfoDataByResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAlarmInfoDataByResponse(null);
                    }
                });

    }

    /**
     * Uses the same paging and alarmType rules as queryAlarmInfo but is keyed by energyUnitId; on
     * SUCCESS the whole response is handed to the view.
     */
    public void queryEnergyAlarmInfo(String energyUnitId, String alarmType, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("energyUnitId", energyUnitId);
        if (!TextUtils.isEmpty(alarmType)) {
            params.put("alarmType", alarmType);
        }
        // isConfirm is fixed at "0" on every call; callers have no way to change it.
        params.put("isConfirm", "0");
        params.put("current", String.valueOf(page));
        params.put("size", String.valueOf(Constants.PAGE_SIZE));

        ApiManager.getRequest().queryEnergyAlarmInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceAlarmInfoResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@NonNull DeviceAlarmInfoResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        // Any code other than SUCCESS is reported as null, the same signal the
                        // error path below sends.
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setAlarmInfoDataByResponse(response);
                        } else {
                            getView().setAlarmInfoDataByResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAlarmInfoDataByResponse(null);
                    }
                });
    }

    private void showProgressDialog() {
        L.debug("showProgressDialog----");
        if (this.getView() instanceof BaseFragment) {
            Utils.showProgressDialog(((BaseFragment) this.getView()).getActivity());
        } else {
            Utils.showProgressDialog((Activity) this.getView());
        }
    }


}
