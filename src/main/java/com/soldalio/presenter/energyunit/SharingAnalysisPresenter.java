/*
 * Loads the data behind the sharing-analysis screen for one energy unit, whose id callers must put
 * in the public mOrgId field before any query runs. Each request goes out on the IO scheduler and
 * reports back on the Android main thread. Each callback first checks that a view is still
 * attached before touching it. The dictionary and data-item queries fill the view's pickers, and
 * queryTimeConfigRule caches the rule that getFirstDayOfWeek reads. The chart query and
 * checkDateInterval read the helper given to setTimePickViewHelper, so that helper must be set
 * first.
 */
package com.soldalio.presenter.energyunit;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.statistic.SharingChartData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.ui.viewinterface.energyunit.ISharingAnalysisView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SharingAnalysisPresenter extends BasePresenter<ISharingAnalysisView> {
    /**
     * Public and set directly by callers; sent as the unit id in the data-item, chart and
     * time-rule queries.
     */
    public String mOrgId;
    private IPickView mTimePickViewHelper;
    /**
     * Cached from the last successful queryTimeConfigRule and null until then, which
     * getFirstDayOfWeek reports as -1.
     */
    private TimeConfigRule mTimeConfig;

    public void setTimePickViewHelper(IPickView timePickViewHelper) {
        this.mTimePickViewHelper = timePickViewHelper;
    }

    /**
     * Shows the progress dialog, fetches the dictionary entries of dataType and passes only the
     * day, month, quarter and year entries to the view. This method closes the dialog only on a
     * failed response or an error; on success it leaves it open.
     */
    public void getTypeData(String dataType) {
        if (getView() == null) return;
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().getDicType(dataType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if (getView() == null) return;
                        //筛选出日月季年类型
                        if (NetUtils.isRequestSuccess(dicTypeResponse)) {
                            List<DicTypeResponse.DicType> response = dicTypeResponse.getData();
                            List<String> validCodeList = new ArrayList<>();
                            validCodeList.add("DAY");
                            validCodeList.add("MONTH");
                            validCodeList.add("QUARTER");
                            validCodeList.add("YEAR");
                            List<DicTypeResponse.DicType> codeList = new ArrayList<>();
                            // Entries keep the server's order, so a response of HOUR, DAY, YEAR
                            // passes DAY then YEAR to the view.
                            for (int i = 0; i < response.size(); i++) {
                                DicTypeResponse.DicType dicType = response.get(i);
                                // A code that getStr turns into "" matches none of the four kept
                                // codes and is dropped.
                                if (validCodeList.contains(Utils.getStr(dicType.getDictCode(), ""))) {//筛选出日月季年类型
                                    codeList.add(dicType);
                                }
                            }
                            getView().setTimeTypeDataResponse(codeList);
                        } else {
                            Utils.dimissProgressDialog();
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Fetches the unit's data items for the fixed type "02" and passes the list on only when the
     * code is SUCCESS. The dialog is closed on every outcome, before the view check, so it does
     * not stay open after the view detaches.
     */
    public void queryDataItem() {
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().queryDataItem(mOrgId, "02").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DataItemResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DataItemResponse dataItemResponse) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(dataItemResponse.getCode())) {
                            getView().setAllDataItemResponse(dataItemResponse.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * 通过时间类型统计数据
     *
     * @param dateType
     */
    public void getSharingAnalysisBarChartData(String dateType, List<DataItemResponse.EnergyDataItem> curChecked) {
        // Builds a JSON body with dateType, the picker's start and end date strings, a one-element
        // energyUnitIds list holding mOrgId, and dataCodes.
        HashMap<String, Object> param = new HashMap<>();
        param.put("dateType", dateType);
        param.put("startDate", mTimePickViewHelper.getStartDateStr());
        param.put("endDate", mTimePickViewHelper.getEndDateStr());
        List<String> orgIds=new ArrayList<>();
        orgIds.add(mOrgId);
        param.put("energyUnitIds", orgIds);
        // Checked items whose code is empty are skipped, so codes E1, empty, E2 give dataCodes
        // [E1, E2] in list order, and an empty selection sends an empty list.
        List<String> code=new ArrayList<>();
        for (DataItemResponse.EnergyDataItem energyDataItem : curChecked){
            String str=Utils.getStr(energyDataItem.getDataCode(),"");
            if(str.length()>0)
                code.add(str);
        }
        param.put("dataCodes",code);
        String jsonRequest = GsonUtils.toJson(param);
        L.xylDebug("jsonRequest==" + jsonRequest);
        // The map is posted as a JSON request body, unlike the other queries here, which pass
        // plain arguments.
        MediaType mediaType = MediaType.Companion.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.Companion.create(jsonRequest, mediaType);
        ApiManager.getRequest().sharingAnalysisChart(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<SharingChartData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<SharingChartData> response) {
                        if (getView() == null) return;
                        // A non-SUCCESS code, missing data or an error all send null to
                        // setChartData instead of chart data.
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                            getView().setChartData(response.getData());
                        } else {
                            getView().setChartData(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().setChartData(null);
                    }
                });
    }

    /**
     * Fetches the unit's time rule, caches it for getFirstDayOfWeek and forwards it to the view.
     * An error forwards null, while an unsuccessful response leaves both the cache and the view
     * untouched.
     */
    public void queryTimeConfigRule() {
        ApiManager.getRequest().getTimeConfigRule(mOrgId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<TimeConfigRule>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull BaseResponse<TimeConfigRule> response) {
                if (getView() == null) return;
                if (NetUtils.isRequestSuccess(response)) {
                    mTimeConfig = response.getData();
                    getView().setTimeConfigRuleResponse(response.getData());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getView() == null) return;
                getView().setTimeConfigRuleResponse(null);
            }
        });
    }

    /**
     * Returns -1 until a rule is cached; otherwise it parses getRuleWeek as a decimal integer, so
     * a non-numeric or null value throws NumberFormatException.
     */
    public int getFirstDayOfWeek() {
        if (mTimeConfig == null) return -1;
        return Integer.valueOf(mTimeConfig.getRuleWeek());
    }

    /**
     * Delegates to the picker helper; calling it before setTimePickViewHelper throws
     * NullPointerException.
     */
    public boolean checkDateInterval() {
        return mTimePickViewHelper.checkDateInterval();
    }
}
