/*
 * Fetches a device's recorded timestamps one page at a time, and the waveform chart data for one
 * chosen record, giving each result or null to the view on the main thread. setDevice must come
 * first, since both requests read the device id from it. pageSize, 10 by default, sets how many
 * records getTimeList asks for per page. dateId holds the record last requested through
 * getImpDeviceWaveData or set by setDateId. getTimeList passes whether dateId is still empty along
 * with the records.
 */
package com.soldalio.presenter.deviceinfo;

import android.text.TextUtils;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceHistoryImpDataResponese;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DeviceTimeDataResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IWaveformAnalysisView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class WaveformAnalysisPresenter extends BasePresenter<IWaveformAnalysisView> {

    DeviceListResponse.Device device;
    String deviceId;
    String dateId;
    private int pageSize = 10;
    /**
     * Set to true when getTimeList starts and back to false in either of its callbacks, so it is
     * true only while a time-list request is in flight.
     */
    boolean isGetTimeData;

    public void setDevice(DeviceListResponse.Device device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDateId() {
        return dateId;
    }

    public void setDateId(String dateId) {
        this.dateId = dateId;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
    /**
     * Stores dataId as dateId before the request, so a later getTimeList reports that a record has
     * been chosen.
     */
    public void getImpDeviceWaveData(String dataId, String instant) {
        String deviceId = device.getId();
        this.dateId = dataId;

        // With an empty id the view is sent null at once and the dialog is dismissed.
        if (TextUtils.isEmpty(dataId)) {
            Utils.dimissProgressDialog();
            if (getView() == null) {
                return;
            }
            getView().setChartDataResponse(null);
        }
        Single<BaseResponse<DeviceHistoryImpDataResponese>> response = ApiManager.getRequest().getWaveDataList(deviceId, dataId, instant);
        response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<DeviceHistoryImpDataResponese>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<DeviceHistoryImpDataResponese> deviceTimeDataResponse) {

                if (getView() == null) {
                    return;
                }
                Utils.dimissProgressDialog();
                // NetUtils.isRequestSuccess decides the branch; a failed check sends null to the
                // view.
                if (NetUtils.isRequestSuccess(deviceTimeDataResponse)) {
                    DeviceHistoryImpDataResponese data = deviceTimeDataResponse.getData();


                    getView().setChartDataResponse(data);
                } else {
                    getView().setChartDataResponse(null);

                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setChartDataResponse(null);
            }
        });
    }

    /**
     * The page number is sent as given, together with the current pageSize.
     */
    public void getTimeList(int page) {
        isGetTimeData = true;
        String deviceId = device.getId();
        Single<BaseResponse<DeviceTimeDataResponse>> single = ApiManager.getRequest().getImpDeviceDateList(deviceId, pageSize, page);
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<DeviceTimeDataResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<DeviceTimeDataResponse> deviceTimeDataResponse) {

                isGetTimeData = false;
                if (getView() == null) {
                    return;
                }
                Utils.dimissProgressDialog();
                if (NetUtils.isRequestSuccess(deviceTimeDataResponse)) {
                    DeviceTimeDataResponse data = deviceTimeDataResponse.getData();
                    // The total record count goes to the view along with this page's records, for
                    // its paging.
                    Integer total = data.getTotal();
                    List<DeviceTimeDataResponse.TimeRecordsEntity> records = data.getRecords();

                    // The third argument is true while no record has been chosen, using dateId as
                    // it stands when the reply arrives.
                    getView().setTimeList(records, total, TextUtils.isEmpty(dateId));
                } else {
                    // A failed check sends null records with a total of 0.
                    getView().setTimeList(null,0, TextUtils.isEmpty(dateId));

                }
            }

            @Override
            public void onError(Throwable e) {
                // Cleared before the view check, so the in-flight flag resets even when the view
                // is gone.
                isGetTimeData = false;

                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setTimeList(null,0, TextUtils.isEmpty(dateId));
            }
        });

    }
}
