/*
 * Drives the statistic-analysis screen for one energy unit. It loads two dictionaries in sequence,
 * then the unit's data items, then bar or line chart data, and it builds a form table from chart
 * data. setOrgId and setTimePickViewHelper must be called before the queries, because every
 * request reads mOrgId and the chart queries read the picker's date strings. The dictionary chain
 * must start from getTimeTypeAndDataTypeData, which resets the shared counter that getTypeData
 * uses to decide which list a response fills. mTableMap marks that a table has been built, and
 * clearTableData resets it so the next chart response builds a new one.
 */
package com.soldalio.presenter.energyunit;

import android.content.Context;
import android.text.TextUtils;

import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.energyunit.statistic.StatisticFormData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.ui.viewinterface.energyunit.IStatisticAnalysisView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticAnalysisPresenter extends BasePresenter<IStatisticAnalysisView> {
    private List<DicTypeResponse.DicType> timeTypeData;
    private List<DicTypeResponse.DicType> dataTypeData;
    private IPickView mTimePickViewHelper;
    private String mOrgId;
    /**
     * Counts requests sent in the current dictionary chain and is raised when each request is
     * issued, not when it answers: an answer seen at 1 is the time-type list, and one seen at 2 is
     * the data-type list.
     */
    private int typeDataRequestCount = 0;
    /**
     * Taken from the form data built in dealData; while non-null, later chart responses skip
     * building a table.
     */
    private HashMap<String, HashMap<String, StatisticFormData.ItemRealBean>> mTableMap;
    private TimeConfigRule mTimeConfig;
    /**
     * Indexes into the two-element array returned by getDataItemRequestData: joined codes first,
     * joined ids second.
     */
    private final int CODES=0,IDS=1;
    public StatisticAnalysisPresenter() {
    }

    public void setTimePickViewHelper(IPickView timePickViewHelper) {
        this.mTimePickViewHelper = timePickViewHelper;
    }

    public void setOrgId(String orgId) {
        this.mOrgId = orgId;
    }

    /**
     * Starts the dictionary chain with the counter at zero; without this reset a leftover count
     * would file the next answer into the wrong list.
     */
    public void getTimeTypeAndDataTypeData() {
        typeDataRequestCount = 0;
        getTypeData("T_DIC_ACCMULATETIMETYPE");
    }

    /**
     * Shows the dialog, raises the counter and fetches dataType. The first answer stores the time
     * types and requests T_DIC_DATATYPE; the second stores the data types and finishes the chain.
     */
    public void getTypeData(String dataType) {
        if (getView() == null) return;
        Utils.showProgressDialog((BaseActivity) getView());
        typeDataRequestCount++;
        ApiManager.getRequest().getDicType(dataType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(dicTypeResponse.getCode())) {
                            if (typeDataRequestCount == 1) {
                                timeTypeData = dicTypeResponse.getData();
                            } else if (typeDataRequestCount == 2) {
                                dataTypeData = dicTypeResponse.getData();
                            }

                            L.debug("getTypeData---typeDataRequestCount:" + typeDataRequestCount);
                            // Once both lists are stored, the view gets the time types and the
                            // data types without code "01".
                            if (typeDataRequestCount >= 2) {
                                List<DicTypeResponse.DicType> dataTypes = new ArrayList<>();
                                for (DicTypeResponse.DicType dicType : dataTypeData) {
                                    if (!"01".equals(dicType.getDictCode())) {
                                        dataTypes.add(dicType);
                                    }
                                }
                                // Afterwards the data items are queried with the code at index 1
                                // of the unfiltered data-type list, so that list needs at least
                                // two entries.
                                getView().setTypeDataResponse(timeTypeData, dataTypes);
                                //设置之后，主动调用一次查询数据项目的方法
                                queryDataItem(dataTypeData.get(1).getDictCode());
                            } else {
                                getTypeData("T_DIC_DATATYPE");
                            }
                        } else {
                            // A non-SUCCESS answer closes the dialog and ends the chain; the
                            // counter keeps its value until the next reset.
                            Utils.dimissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // An error also ends the chain, leaving any list that was already stored
                        // in place.
                        Utils.dimissProgressDialog();
                    }
                });
    }
    /**
     * 时间类型数据 要去掉小时类型
     * @param response
     * @return
     */
    private List<DicTypeResponse.DicType> removeHourData(List<DicTypeResponse.DicType> response){
        // Copies the entries in order without any HOUR entries, so DAY, HOUR, MONTH gives DAY,
        // MONTH.
        List<DicTypeResponse.DicType> listT=new ArrayList<>();
        for (DicTypeResponse.DicType dicType : response){
            if(!"HOUR".equals(dicType.getDictCode()))
                listT.add(dicType);
        }
        return listT;
    }

    /**
     * Fetches the data items of the given type for mOrgId and passes them to the view only on
     * SUCCESS. The dialog is closed on every outcome.
     */
    public void queryDataItem(String type) {
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().queryDataItem(mOrgId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DataItemResponse>() {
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

    public void clearTableData() {
        // Clearing the cache lets the next chart response passed to dealData build a fresh table.
        mTableMap = null;
    }

    private void dealData(StatisticChartData data) {
        // Works only when no table is cached and data is present; otherwise it returns without
        // doing anything.
        if (mTableMap == null && data != null) {
            Single.create(new SingleOnSubscribe<StatisticFormData>() {
                @Override
                public void subscribe(@NonNull SingleEmitter<StatisticFormData> emitter) throws Throwable {
                    // Builds the form data on the IO thread from the chart's table and its two
                    // names.
                    StatisticFormData formData = new StatisticFormData();
                    formData.setTable(data.getTable());
                    formData.setAppTableName(data.getAppTableName());
                    formData.setTableName(data.getTableName());
                    // The map is stored before initTableData runs, so the cache is set even when
                    // initialisation fails, and later responses skip building a table until
                    // clearTableData is called.
                    mTableMap = formData.getTableMap();
                    // The attached view is cast to Context for table initialisation; a false
                    // result becomes an error that sends null to the view.
                    if (formData.initTableData((Context) getView())) {
                        emitter.onSuccess(formData);
                    } else {
                        emitter.onError(new Throwable("Data init error"));
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<StatisticFormData>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onSuccess(@NonNull StatisticFormData formData) {
                    // Closes the dialog before the view check, so it is dismissed even when the
                    // view has detached.
                    Utils.dimissProgressDialog();
                    if (getView() == null) return;
                    getView().setFormDataResponse(formData);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Utils.dimissProgressDialog();
                    if (getView() == null) return;
                    getView().setFormDataResponse(null);
                }
            });
        }
    }

    /**
     * 通过时间类型统计数据
     *
     * @param timeType
     * @param curChecked
     */
    public void getStatisBarChartData(String timeType, List<DataItemResponse.EnergyDataItem> curChecked) {
        // Sends the joined codes and ids as separate arguments, together with the time type, the
        // picker dates and the unit id.
        String[] datas=getDataItemRequestData(curChecked);
        ApiManager.getRequest().queryStatisBarChartData(timeType, mTimePickViewHelper.getStartDateStr(),
                mTimePickViewHelper.getEndDateStr(), mOrgId,datas[CODES],datas[IDS]).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<StatisticChartData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<StatisticChartData> response) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                            // dealData starts the table build in the background before the chart
                            // is handed to the view, so the chart can be shown before the table is
                            // ready.
                            dealData(response.getData());
                            getView().setChartDataResponse(response.getData());
                        } else {
                            getView().setChartDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().setChartDataResponse(null);
                    }
                });
    }

    /**
     * 通过时间类型统计数据
     *
     * @param timeType
     * @param curChecked
     */
    public void getStatisLineChartData(String timeType, List<DataItemResponse.EnergyDataItem> curChecked) {
        // Follows the same flow as the bar query, including the table build through dealData, but
        // calls the line-chart endpoint.
        String[] datas=getDataItemRequestData(curChecked);
        ApiManager.getRequest().queryStatisLineChartData(timeType, mTimePickViewHelper.getStartDateStr(),
                mTimePickViewHelper.getEndDateStr(), mOrgId,datas[CODES],datas[IDS]).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<StatisticChartData>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull BaseResponse<StatisticChartData> response) {
                if (getView() == null) return;
                if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                    dealData(response.getData());
                    getView().setChartDataResponse(response.getData());
                } else {
                    getView().setChartDataResponse(null);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getView() == null) return;
                getView().setChartDataResponse(null);
            }
        });
    }

    /**
     * Joins the data codes and ids of the checked items into comma-separated strings.
     *
     * @param curChecked
     */
    public String[] getDataItemRequestData( List<DataItemResponse.EnergyDataItem> curChecked){
        // Items whose code is empty are left out of the codes, and items whose id is empty are
        // left out of the ids. For example, codes A and B with ids 1 and empty give {"A,B", "1"}.
        if(curChecked!=null){
            StringBuilder codesStr=new StringBuilder();
            StringBuilder idsStr=new StringBuilder();
            for (DataItemResponse.EnergyDataItem energyDataItem : curChecked){
                if(!TextUtils.isEmpty(energyDataItem.getDataCode()))
                {
                    codesStr.append(energyDataItem.getDataCode());
                    codesStr.append(",");
                }
                if(!TextUtils.isEmpty(energyDataItem.getId())){
                    idsStr.append(energyDataItem.getId());
                    idsStr.append(",");
                }
            }
            // The trailing comma is removed only when something was appended, so a list with no
            // usable values gives empty strings, the same as a null list.
            if(codesStr.length()>0)
                codesStr.deleteCharAt(codesStr.length()-1);
            if(idsStr.length()>0)
                idsStr.deleteCharAt(idsStr.length()-1);
            return new String[]{codesStr.toString(),idsStr.toString()};
        }else
            return new String[]{"",""};
    }

    /**
     * Fetches the unit's time rule, caches it for getFirstDayOfWeek and forwards it to the view.
     * An error forwards null, while an unsuccessful response changes nothing.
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
     * Delegates to the picker helper, which must have been set through setTimePickViewHelper
     * first.
     */
    public boolean checkDateInterval() {
        return mTimePickViewHelper.checkDateInterval();
    }
}
