/*
 * Fetches the forecast report list page by page for the device id held in deviceId, using
 * Constants.PAGE_SIZE per page. The request runs on the io scheduler and its result is handled on
 * the Android main thread. The records and total reach IForecastReportView only when the request
 * succeeded and the records are non-null. Otherwise the view gets (null, 0). deviceId must be set
 * through setDeviceId before queryForecastReport is called, since it is read when the request is
 * built.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.ForecastReportListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.deviceinfo.IForecastReportView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ForecastReportPresenter extends BasePresenter<IForecastReportView> {

    private String deviceId;
    private String devcieSecondType;
    private TimePickViewHelper mHelper;

    public void setHelper(TimePickViewHelper mHelper) {
        this.mHelper = mHelper;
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

    /**
     * page is passed through unchanged as the page number, with Constants.PAGE_SIZE as the page
     * size.
     */
    public void queryForecastReport(int page) {
        ApiManager.getRequest().getForecastReportList(deviceId, Constants.PAGE_SIZE, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ForecastReportListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<ForecastReportListResponse> res) {
                        if (getView() == null) return;
                        if (NetUtils.isRequestSuccess(res)) {
                            List<ForecastReportListResponse.RecordsDTO> records = res.getData().getRecords();
                            Integer total = res.getData().getTotal();
                            // A successful response without records is reported as (null, 0), not
                            // with the server's total, so the view never receives a total without
                            // records.
                            if (records != null) {
                                getView().setForecastReportResponse(records, total);
                            } else {
                                getView().setForecastReportResponse(null, 0);
                            }
                        } else {
                            getView().setForecastReportResponse(null, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().setForecastReportResponse(null, 0);
                    }
                });
    }
}
