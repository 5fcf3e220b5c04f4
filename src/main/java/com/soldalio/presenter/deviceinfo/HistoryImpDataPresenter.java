/*
 * Requests one page of history records for a single device within a date range and passes the
 * records with the total count to IHistoryImpDataView, or null and 0 on any failure. The range
 * comes from the TimePickViewHelper at call time, so setHelper and setDeviceId must be called
 * before queryHistoryData. The second-type field is only stored and returned here.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceHealthHistoryResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.deviceinfo.IHistoryImpDataView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class HistoryImpDataPresenter extends BasePresenter<IHistoryImpDataView> {

    /**
     * Sent as keyDeviceId; null until setDeviceId is called.
     */
    private String deviceId;
    private String devcieSecondType;

    /**
     * Supplies the start and end date strings each time a query runs, so a range changed in the
     * picker applies to the next call.
     */
    private TimePickViewHelper mHelper;

    public void setHelper(TimePickViewHelper helper) {
        mHelper = helper;
    }

    public String getDeviceId() {
        return deviceId;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevcieSecondType() {
        return devcieSecondType;
    }
    public void setDevcieSecondType(String devcieSecondType) {
        this.devcieSecondType = devcieSecondType;
    }

                             /************* 查询键控成员评估历史记录***********************/
    public void queryHistoryData(final int page){
        // The page argument is sent as current with a fixed size of 12. The bounds are read from
        // mHelper at this point, so it must already be set.
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyDeviceId",deviceId);
        params.put("current",page);
        params.put("size",12);
        params.put("startTime",mHelper.getStartDateStr());
        params.put("endTime",mHelper.getEndDateStr());
        ApiManager.getRequest()
                .getImpDeviceHealthList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DeviceHealthHistoryResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<DeviceHealthHistoryResponse> response) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(response)) {
                            List<DeviceHealthHistoryResponse.RecordsDTO> records = response.getData().getRecords();
                            int total = response.getData().getTotal();
                            // A successful response with null records still yields null and 0
                            // rather than the reported total.
                            if (records != null) {
                                getView().setHistoryDataResponse(records, total);
                            } else {
                                getView().setHistoryDataResponse(null, 0);
                            }
                        } else {
                            getView().setHistoryDataResponse(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setHistoryDataResponse(null, 0);
                    }
                });

    }
}
