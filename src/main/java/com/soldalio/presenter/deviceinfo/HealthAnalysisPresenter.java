/*
 * Drives a device health analysis screen through four requests: base health info, the list of
 * related health devices, the data tables for those devices, and trend data for chosen table
 * items. Requests run on the io scheduler and report to IHealthAnalysisView on the main thread.
 * The caller passes the output of one step into the next: the device list from getHealthDeviceList
 * goes to getDataTables, whose tables feed getHealthData. On success, dealDataTables splits the
 * tables into pages of nine for a pager before handing them on. Progress dialog handling is spread
 * across these callbacks.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.HealthBaseInfoResponse;
import com.soldalio.model.device.HealthDeviceData;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;
import com.soldalio.model.device.request.HealthDataItemRequest;
import com.soldalio.model.device.request.HealthDataRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.IHealthAnalysisView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class HealthAnalysisPresenter extends BasePresenter<IHealthAnalysisView> {
    /**
     * Must be set with setDevice before getBaseInfo or getHealthDeviceList, since both read its id
     * when building the request.
     */
    private DeviceListResponse.Device mDevice;
    /**
     * When non-empty, switches getBaseInfo to the history endpoint and is sent as the
     * monitoringTime parameter.
     */
    private String monitoringTime;

    public void setDevice(DeviceListResponse.Device mDevice) {
        this.mDevice = mDevice;
    }

    public void setMonitoringTime(String monitoringTime) {
        this.monitoringTime = monitoringTime;
    }

    /**
     * Builds a map holding keyDeviceId and, when a monitoring time is set, monitoringTime, then
     * calls the history endpoint if a time is present and the current endpoint if not; the view
     * receives the data on SUCCESS and null otherwise.
     */
    public void getBaseInfo() {
        Single<BaseResponse<HealthBaseInfoResponse>> request;
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyDeviceId", mDevice.getId());
        if (!Utils.isStrEmpty(monitoringTime)) {
            map.put("monitoringTime", monitoringTime);
            request = ApiManager.getRequest().getHistoryHealthBaseInfo(map);

        } else {
            request = ApiManager.getRequest().getHealthBaseInfo(map);
        }
        request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<HealthBaseInfoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<HealthBaseInfoResponse> commonHealthResponseBaseResponse) {
                        L.i("RealTimeDataPresenter---getFrequency---onSuccess---");
                        if (getView() == null)
                            return;
                        if ("SUCCESS".equals(commonHealthResponseBaseResponse.getCode())) {
                            getView().setHealthBaseInfoResponse(commonHealthResponseBaseResponse.getData());
                        } else {
                            getView().setHealthBaseInfoResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null)
                            return;
                        getView().setHealthBaseInfoResponse(null);
                    }
                });
    }

    /**
     * Lists the health devices linked to the current device for the given type; initData is passed
     * back unchanged so the view knows which load the result belongs to.
     */
    public void getHealthDeviceList(String type, boolean initData) {
        ApiManager.getRequest().getHealthDeviceList(mDevice.getId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<HealthDeviceData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HealthDeviceData>> healthDevicesResponse) {
                        L.i("RealTimeDataPresenter---getFrequency---onSuccess---");
                        if (getView() == null)
                            return;
                        if ("SUCCESS".equals(healthDevicesResponse.getCode())) {
                            getView().setHealthDeviceListResponse(healthDevicesResponse.getData(), initData);
                        } else {
                            getView().setHealthDeviceListResponse(null, initData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null)
                            return;
                        getView().setHealthDeviceListResponse(null, initData);
                    }
                });
    }

    /**
     * Shows a progress dialog, turns each health device into an item request of collect way,
     * device id and second level, and posts the list; a null deviceList is sent as an empty list.
     */
    public void getDataTables(List<HealthDeviceData> deviceList, boolean initData) {
        Utils.showProgressDialog(((BaseFragment) getView()).getActivity());
        List<HealthDataItemRequest> deviceItems = new ArrayList<>();
        if (deviceList != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                HealthDeviceData data = deviceList.get(i);
                HealthDataItemRequest temp = new HealthDataItemRequest(data.getCollectWay(),data.getDeviceId(),data.getSecondLevel());
                deviceItems.add(temp);
            }
        }
        RequestBody body = NetUtils.getRequestBody(deviceItems);

        ApiManager.getRequest().getHealthDataTables(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TrendDataTableResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TrendDataTableResponse>> dataTableResponse) {
                        L.i("RealTimeDataPresenter---getFrequency---onSuccess---");
                        // dealDataTables normally closes the dialog, so it has to be closed here
                        // when the view has gone and that step is skipped.
                        if (getView() == null) {
                            Utils.dimissProgressDialog();
                            return;
                        }
                        if ("SUCCESS".equals(dataTableResponse.getCode())) {
                            dealDataTables(dataTableResponse.getData(), initData);
                        } else {
                            getView().setDataTablesResponse(null, initData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null)
                            return;
                        getView().setDataTablesResponse(null, initData);
                    }
                });
    }

    /**
     * measureItemType must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException before any request is sent if it is not; each table entry becomes an
     * item request that also carries its item code.
     */
    public void getHealthData(String middleValue, String measureItemType, List<TrendDataTableResponse> dataList, boolean notRefreshDateLabel) {
        HealthDataRequest healthDataRequest = new HealthDataRequest();
        healthDataRequest.setDateType(Integer.parseInt(measureItemType));
        healthDataRequest.setType(middleValue);
        healthDataRequest.setCenterTime("");

        List<HealthDataItemRequest> deviceItems = new ArrayList<>();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                TrendDataTableResponse temp = dataList.get(i);
                temp.getItemCode();
                HealthDataItemRequest data = new HealthDataItemRequest(temp.getCollectWay(), temp.getDeviceId(), temp.getDeviceSecondLevel(), temp.getItemCode());
                deviceItems.add(data);
            }
        }
        healthDataRequest.setDeviceDataItemParam(deviceItems);
        RequestBody body = NetUtils.getRequestBody(healthDataRequest);

        ApiManager.getRequest().getHealthData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TrendDataResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<TrendDataResponse> dataResponse) {
                        L.i("RealTimeDataPresenter---onSuccess---");
                        if (getView() == null)
                            return;
                        if ("SUCCESS".equals(dataResponse.getCode())) {
                            TrendDataResponse trendDataResponse = dataResponse.getData();
                            getView().setHealthDataResponse(trendDataResponse, notRefreshDateLabel);
                        } else {
                            getView().setHealthDataResponse(null, notRefreshDateLabel);
                            Utils.dimissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null)
                            return;
                        getView().setHealthDataResponse(null, notRefreshDateLabel);
                    }
                });
    }

    /**
     * Splits the tables into pages on the io scheduler, then closes the progress dialog and gives
     * the pages to the view; a null or empty list is turned into an error, so the view receives
     * null.
     */
    private void dealDataTables(List<TrendDataTableResponse> dataList, boolean initData) {
        Single.create((SingleEmitter<List<List<TrendDataTableResponse>>> emitter) -> {
            if (dataList == null || dataList.size() == 0) {
                emitter.onError(new Throwable("data is NULL"));
                return;
            }
            List<List<TrendDataTableResponse>> fullList = new ArrayList<>();   //定义图标数据源viewpager要用
            // Number of pages is the item count divided by 9, rounded up: 20 items give 20 / 9 + 1
            // = 3 pages, and 18 items give exactly 2.
            int totalViewPage = dataList.size() % 9 == 0 ? dataList.size() / 9 : dataList.size() / 9 + 1;  //根据数据数量确定ViewPager的个数
            for (int i = 0; i < totalViewPage; i++) {
                List<TrendDataTableResponse> list = getViewPagerData(i, dataList);
                fullList.add(list);
            }
            emitter.onSuccess(fullList);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<List<TrendDataTableResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<List<TrendDataTableResponse>> fullList) {
                        Utils.dimissProgressDialog();
                        if (getView() == null)
                            return;
                        getView().setDataTablesResponse(fullList, initData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null)
                            return;
                        getView().setDataTablesResponse(null, initData);
                    }
                });
    }

    /**
     * Returns the slice of dataList for page index, holding at most nine items.
     */
    private List<TrendDataTableResponse> getViewPagerData(int index, List<TrendDataTableResponse> dataList) {
        int GRID_VIEW_ITEM_NUM = 9;
        //定义一个中间表,为每一页要显示的数据源
        List<TrendDataTableResponse> itemList = new ArrayList<>();
        // Covers positions index*9 up to (index+1)*9, stopping at the list end: with 20 items,
        // page 2 holds positions 18 and 19 only.
        for (int i = index * GRID_VIEW_ITEM_NUM; i < (index + 1) * GRID_VIEW_ITEM_NUM && i < dataList.size(); i++) {
            itemList.add(dataList.get(i));
        }
        return itemList;
    }
}
