/*
 * Loads the trend data items for one device, splits them into pages of nine for the view, and
 * fetches trend forecast chart data for a chosen set of items. setDevice must be called before
 * either request, because both read the id, collect way and second level from mDevice.
 * getDataTables shows a progress dialog and calls the server on an io thread. A SUCCESS reply is
 * paged by dealDataTables in a second io pass and then reaches the view on the main thread.
 * loadTrendForecastData joins item codes into one comma-separated string and passes the chart
 * result, or null, to the view.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.deviceinfo.ITrendAnalysisView;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrendAnalysisPresenter extends BasePresenter<ITrendAnalysisView> {

    /**
     * Null until setDevice is called; both requests dereference it.
     */
    private DeviceListResponse.Device mDevice;

    public void setDevice(DeviceListResponse.Device device) {
        mDevice = device;
    }

    /**
     * The view must be a BaseFragment, because its Activity hosts the progress dialog.
     */
    public void getDataTables() {
        Utils.showProgressDialog(((BaseFragment) getView()).getActivity());
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put("deviceId", mDevice.getId());
        requestBody.put("collectWay", mDevice.getCollectWay());
        requestBody.put("deviceType", mDevice.getSecondLevel());
        Single<BaseResponse<List<TrendDataTableResponse>>> dicTypeResponseSingle = ApiManager.getRequest().getTrendDataTables(requestBody);
        dicTypeResponseSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<TrendDataTableResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<List<TrendDataTableResponse>> dicTypeResponse) {
                L.i("RealTimeDataPresenter---getFrequency---onSuccess---");
                if (getView() == null) {
                    return;
                }

                // On SUCCESS, the dialog stays open until dealDataTables' observer dismisses it.
                if ("SUCCESS".equals(dicTypeResponse.getCode())) {
                    dealDataTables(dicTypeResponse.getData());
                } else {
                    getView().setDataTablesResponse(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setDataTablesResponse(null);
            }
        });
    }

    /**
     * Item codes "a", "b", "c" are sent as "a,b,c"; a null or empty list sends an empty string.
     */
    public void loadTrendForecastData(String dataType, List<TrendDataTableResponse> responseList) {
        StringBuilder sb = new StringBuilder();
        if (responseList != null) {
            for (int i = 0; i < responseList.size(); i++) {
                sb.append(responseList.get(i).getItemCode());
                // A comma follows every code except the last, so the string has no trailing
                // separator.
                sb.append(i == responseList.size() - 1 ? "" : ",");
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceId", mDevice.getId());
        params.put("deviceType", mDevice.getSecondLevel());
        params.put("collectWay", mDevice.getCollectWay());
        // The dataType argument is sent under the dateType key.
        params.put("dateType", dataType);
        params.put("dataItem", sb.toString());
        Single<BaseResponse<TrendDataResponse>> single = ApiManager.getRequest().getTrendForecastChart(params);
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<TrendDataResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<TrendDataResponse> response) {
                L.i("RealTimeDataPresenter---onSuccess---");
                if (getView() == null) {
                    return;
                }

                // The data of a SUCCESS reply is passed on as it is, so the view may still receive
                // null.
                if ("SUCCESS".equals(response.getCode())) {
                    TrendDataResponse data = response.getData();
                    getView().setTrendDataResponse(data);
                } else {
                    getView().setTrendDataResponse(null);
                    Utils.dimissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setTrendDataResponse(null);
            }
        });
    }

    /**
     * An empty or null list goes to the error callback, and the view gets null. Otherwise the
     * pages follow the ceiling of size/9; for example, 10 items give 2 pages of 9 and 1.
     */
    private void dealDataTables(List<TrendDataTableResponse> templists) {
        Single<List<List<TrendDataTableResponse>>> single = Single.create(emitter -> {
            if (templists == null || templists.size() == 0) {
                emitter.onError(new Throwable("data is NULL"));
                return;
            }

            List<List<TrendDataTableResponse>> dataHandlerList = new ArrayList<>();
            final int PAGE_SIZE = 9;
            int temp;
            if (templists.size() % PAGE_SIZE == 0) {
                temp = templists.size() / PAGE_SIZE;
            } else {
                temp = templists.size() / PAGE_SIZE + 1;
            }
            for (int i = 0; i < temp; i++) {
                List<TrendDataTableResponse> tempDataList = getViewPagerData(i, templists);
                dataHandlerList.add(tempDataList);
            }
            emitter.onSuccess(dataHandlerList);
        });

        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<List<TrendDataTableResponse>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(List<List<TrendDataTableResponse>> dataList) {
                // The dialog opened by getDataTables is closed here, whether or not the view still
                // exists.
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setDataTablesResponse(dataList);
            }

            @Override
            public void onError(Throwable e) {
                Utils.dimissProgressDialog();
                if (getView() == null) {
                    return;
                }
                getView().setDataTablesResponse(null);
            }
        });
    }

    /**
     * Returns up to nine items for one page. For example, page 1 of 10 items gives begin 9 and end
     * 18, and only index 9 passes the size check.
     */
    private List<TrendDataTableResponse> getViewPagerData(int page, List<TrendDataTableResponse> dataList) {
        final int PAGE_SIZE = 9;// 每页要显示的数据量
        // 要显示的数据的起始位置
        int begin = PAGE_SIZE * page;
        // 要显示的数据的结束位置(不包含)
        int end = (page + 1) * PAGE_SIZE;
        List<TrendDataTableResponse> selectedList = new ArrayList<>();
        for (int i = begin; i < end; i++) {
            if (i < dataList.size()) {
                // 将数据包含在滚动的页中。
                selectedList.add(dataList.get(i));
            }
        }
        return selectedList;
    }
}
