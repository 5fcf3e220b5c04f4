/*
 * Serves a meter-reading screen in two steps: it fetches the device's data items, then uses the
 * items the view selects to request a reading table for the date range held by the
 * TimePickViewHelper. Both results go to IReadMeterView, with null standing for failure or no
 * data. deviceId, devcieSecondType and the helper must be set before the queries, because each
 * request reads them at call time.
 */
package com.soldalio.presenter.deviceinfo;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.MeterReadData;
import com.soldalio.model.device.MeterReadTable;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.deviceinfo.IReadMeterView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ReadMeterPresenter extends BasePresenter<IReadMeterView> {

    private String deviceId;
    private String devcieSecondType;

    /**
     * Read on each table query to get the start and end date strings.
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

                             /************* 查询监测数据项***********************/
    public void queryMeterDataItem() {
        // Sends the single device id under the key ids, with item type 02.
        HashMap<String, String> params = new HashMap<>();
        params.put("ids",deviceId);
        params.put("itemType","02");
        params.put("deviceType",devcieSecondType);
        ApiManager.getRequest().meterItemData(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<List<MeterDataItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<MeterDataItem> response) {
                        if (getView() == null) {
                            return;
                        }
                        // The list goes to the view as returned, with no success-code check,
                        // because this endpoint yields a bare list rather than a BaseResponse.
                        getView().setDataItemResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDataItemResponse(null);
                    }
                });
    }

                             /************* 查询抄表表格内容***********************/
    public void queryMeterTable(List<MeterDataItem> meterDataItems) {
        // A null or empty selection clears the table at once without sending a request; getView is
        // called directly here, so a view must be attached.
        if (meterDataItems == null || meterDataItems.size() == 0) {
            getView().setTableResponse(null);
            return;
        }
        // Puts a comma between each pair of codes, e.g. A, B, C give A,B,C; a single item adds no
        // comma.
        StringBuilder itemCodes = new StringBuilder();
        for (int i = 0; i < meterDataItems.size(); i++) {
            itemCodes.append(meterDataItems.get(i).getItemCode());
            if (i != meterDataItems.size()-1) {
                itemCodes.append(",");
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId",deviceId);
        params.put("deviceType",devcieSecondType);
        params.put("dataItem",itemCodes.toString());
        // The bounds come from the helper at call time, so the picker's current range is the one
        // queried.
        params.put("startTime",mHelper.getStartDateStr());
        params.put("endTime",mHelper.getEndDateStr());
        ApiManager.getRequest()
                .queryMeterTable(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<MeterReadData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<MeterReadData> response) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(response)) {
                            // Only the table part of the returned data is used; a success that
                            // carries no table also gives the view null.
                            MeterReadTable meterReadTable = response.getData().getTableData();
                            if (meterReadTable != null) {
                                getView().setTableResponse(meterReadTable);
                            } else {
                                getView().setTableResponse(null);
                            }
                        } else {
                            getView().setTableResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setTableResponse(null);
                    }
                });
    }

}
