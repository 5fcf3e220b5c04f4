/*
 * Runs three searches for the shared search box: devices by name, payment-check devices by camera
 * id, and patrol duty staff by operator name and page. Each method builds a request through
 * ApiManager, runs it on the io scheduler and delivers the result on the Android main thread to
 * the ISearchView held by BasePresenter. Every callback checks getView() for null first, so a
 * response that arrives after the view is gone is dropped. A response counts as good only when its
 * code is the string SUCCESS. These methods keep no fields of their own and can be called in any
 * order.
 */
package com.soldalio.presenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.request.SearchDeviceRequest;
import com.soldalio.model.patrol.AuditorResponse;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.ISearchView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 公共搜索框 Prensenter
 */
public class SearchPresenter extends BasePresenter<ISearchView> {

    /**
     * 根据设备名称搜索设备
     */
    public void searchDevice(String searchString) {
        SearchDeviceRequest request = new SearchDeviceRequest();
        request.setDeviceName(searchString);
        // Pins the query to page 1 with 1000 rows, so a search is a single request and never pages
        // through later results.
        request.getPage().setCurrent(1);
        request.getPage().setSize(1000);
        // NetUtils.getRequestBody turns the request object into the body sent to the device-list
        // API.
        Single<DeviceListResponse> single = ApiManager.getRequest().getDeviceListByType(NetUtils.getRequestBody(request));
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceListResponse>() {
                    // The Disposable is not kept, so late results are handled by the getView()
                    // null checks below rather than by disposing.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(DeviceListResponse o) {
                        if (getView() == null) {
                            return;
                        }
                        // A non-SUCCESS code and a null data block both give the view null, so the
                        // view treats them the same as a failed request.
                        if (!"SUCCESS".equals(o.getCode()) || o.getData() == null) {
                            getView().setDeviceListResponse(null);
                            return;
                        }
                        getView().setDeviceListResponse(o.getData().getRecords());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown before the view check, so it still appears
                        // after the view has detached.
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) {
                            return;
                        }
                        getView().setDeviceListResponse(null);
                    }
                });
    }

    /**
     * 查询支付检测设备
     * @param cameraId
     */
    public void getPayDeviceList(String cameraId) {
        Single<BaseResponse<List<PayDevice>>> payDeviceList = ApiManager.getRequest().getPayDeviceList(cameraId);
        payDeviceList.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<PayDevice>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PayDevice>> response) {
                        if (getView() == null) {
                            return;
                        }
                        // On SUCCESS the data list is passed as it is, even if null, with the true
                        // flag; the flag lets the view tell a successful empty result apart from a
                        // failure.
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setPayDeviceListResponse(response.getData(), true);
                        } else {
                            getView().setPayDeviceListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike searchDevice, no error message is shown here; the view only
                        // receives null and false.
                        if (getView() == null) {
                            return;
                        }
                        getView().setPayDeviceListResponse(null, false);
                    }
                });
    }

    /**
     * 查询巡视值班人员信息
     * @param operatorName
     * @param current
     */
    public void searchAuditorList(String operatorName, int current) {
        // The first argument is an empty string, current is the caller's page number and the page
        // size is Constants.PAGE_SIZE, so the caller pages by raising current.
        ApiManager.getRequest().getAuditorListData("", operatorName, current, Constants.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<AuditorResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<AuditorResponse> response) {
                        if (getView() == null) {
                            return;
                        }
                        // Needs both a SUCCESS code and non-null data, because getRecords() is
                        // read from the data.
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                            getView().setAuditorListResponse(response.getData().getRecords(), true);
                        } else {
                            getView().setAuditorListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAuditorListResponse(null, false);
                    }
                });
    }
}
