/*
 * Drives the operation-analysis screen: it loads its picker lists, runs the analysis query and
 * turns the chart result into table data. getTimeTypeAndGroupData starts a chain of requests where
 * each success calls the next one: time-type dictionary, then data items, then operation rules,
 * then run bodies for the first rule type. The progress dialog shown at the start stays open along
 * the chain and is dismissed when a step fails or the chain ends. energyOperationAnalysis posts
 * the user's selections and time range, and dealData reshapes the returned chart data off the main
 * thread. setOrgId and setTimePickViewHelper must be called first, because every request reads
 * mOrgId and the analysis reads the picker's dates.
 */
package com.soldalio.presenter.energyunit;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.OperateRuleResponse;
import com.soldalio.model.energyunit.RunBodyResponse;
import com.soldalio.model.energyunit.statistic.OperationChartData;
import com.soldalio.model.energyunit.statistic.OperationFormData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.ui.viewinterface.energyunit.IOperateAnalysisView;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OperateAnalysisPresenter extends BasePresenter<IOperateAnalysisView> {

    private List<DicTypeResponse.DicType> timeTypeData = new ArrayList<>();
    /**
     * After the time-type request succeeds this field points to the same list instance as
     * timeTypeData, so both getters return the HOUR-free list.
     */
    private List<DicTypeResponse.DicType> timeTypeDataWithOutHour = new ArrayList<>();
    /**
     * Operation-rule types from queryOperateRule; the first entry's dictCode chooses which run
     * bodies are loaded.
     */
    private List<DicTypeResponse.DicType> dataTypeData = new ArrayList<>();

    private String mOrgId;
    private IPickView mTimePickViewHelper;

    /**
     * Rebuilt as fresh lists on each energyOperationAnalysis call, so lists already placed in an
     * earlier request map are never changed afterwards.
     */
    private List<String> currReuqestBodyList = new ArrayList<>();
    private List<String> selectedItemCodeList = new ArrayList<>();
    private List<String> selectedItemIdList = new ArrayList<>();

    /**
     * Null until queryTimeConfigRule succeeds; a later failed request keeps the previously stored
     * value.
     */
    private TimeConfigRule mTimeConfig;

    public void setTimePickViewHelper(IPickView timePickViewHelper) {
        this.mTimePickViewHelper = timePickViewHelper;
    }

    public void setOrgId(String orgId) {
        this.mOrgId = orgId;
    }

    public List<DicTypeResponse.DicType> getTimeTypeData() {
        return timeTypeData;
    }

    public List<DicTypeResponse.DicType> getTimeTypeDataWithOutHour() {
        return timeTypeDataWithOutHour;
    }

    public List<DicTypeResponse.DicType> getDataTypeData() {
        return dataTypeData;
    }

    /**
     * On success the rule is stored for getFirstDayOfWeek and passed to the view. On error the
     * view receives null, while a non-success code sends nothing at all.
     */
    public void queryTimeConfigRule() {
        ApiManager.getRequest().getTimeConfigRule(mOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TimeConfigRule>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<TimeConfigRule> timeConfigRuleResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(timeConfigRuleResponse)) {
                            mTimeConfig = timeConfigRuleResponse.getData();
                            getView().setTimeConfigRuleResponse(timeConfigRuleResponse.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setTimeConfigRuleResponse(null);
                    }
                });
    }

    /**
     * Returns -1 while no rule is loaded. Otherwise it parses the ruleWeek string, so "2" gives 2,
     * and a non-numeric value throws NumberFormatException.
     */
    public int getFirstDayOfWeek() {
        if (mTimeConfig == null) {
            return -1;
        }
        return Integer.valueOf(mTimeConfig.getRuleWeek());
    }

    public void getTimeTypeAndGroupData() {
        // The view is cast to BaseActivity here and in the other request methods, so the attached
        // view must be an activity.
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().getDicType("T_DIC_ACCMULATETIMETYPE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse response) {
                        if (getView() == null) {
                            Utils.dimissProgressDialog();
                            return;
                        }
                        // HOUR entries are filtered out and the dialog is left open, because
                        // queryAllDataItem continues the chain with its own request.
                        if ("SUCCESS".equals(response.getCode())) {
                            timeTypeData = response.getData();
                            timeTypeData = removeHourData(timeTypeData);
                            timeTypeDataWithOutHour = timeTypeData;
                            queryAllDataItem("02");
                            return;
                        }
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Builds a new list holding every entry whose dictCode is not "HOUR", leaving the input
     * untouched. For example, [DAY, HOUR, MONTH] becomes [DAY, MONTH]. Entries with a null code
     * are kept.
     */
    private List<DicTypeResponse.DicType> removeHourData(List<DicTypeResponse.DicType> oriData) {
        List<DicTypeResponse.DicType> returnData = new ArrayList<>();
        for (DicTypeResponse.DicType item : oriData) {
            if (!"HOUR".equals(item.getDictCode())) {
                returnData.add(item);
            }
        }
        return returnData;
    }

    /**
     * Second step of the chain: the view receives the data items, then the rule query runs;
     * containsFlag is passed to the server unchanged.
     */
    public void queryAllDataItem(String containsFlag) {
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().queryDataItem(mOrgId, containsFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DataItemResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DataItemResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setAllDataItemResponse(response.getData());
                            queryOperateRule();
                            return;
                        }
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Third step of the chain. initTypeList must run before getDicTypeData, which then supplies
     * the rule-type list. The view receives the time types and rule types together.
     */
    public void queryOperateRule() {
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().queryOperationRule(mOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OperateRuleResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull OperateRuleResponse response) {
                        if (getView() == null) {
                            Utils.dimissProgressDialog();
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            response.initTypeList();
                            dataTypeData = response.getDicTypeData();
                            getView().setTypeDataResponse(timeTypeData, dataTypeData);
                            // With no rule types there are no bodies to load, so the chain ends
                            // here and the dialog is closed.
                            if (dataTypeData == null || dataTypeData.size() <= 0) {
                                Utils.dimissProgressDialog();
                            } else {
                                String firstItemTypeCode = dataTypeData.get(0).getDictCode();
                                queryAllOperateBody(firstItemTypeCode);
                            }
                            return;
                        }
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Last step of the chain. The dialog is dismissed before the view check, so it closes even
     * when the view has gone.
     */
    public void queryAllOperateBody(String seclectedItemTypeCode) {
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().queryRunBody(seclectedItemTypeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RunBodyResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull RunBodyResponse response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setAllOperateBodyListResponse(response.getData());
                            return;
                        }
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Flattens the selections into id lists: body ids go to bodys, and each item's code and id go
     * to parallel lists at the same index. For example, items A(code c1, id 1) and B(code c2, id
     * 2) give dataItems [c1, c2] and dataIds [1, 2]. dataTypeCode is sent under ruleId, and the
     * dates come from the time picker helper.
     */
    public void energyOperationAnalysis(String accumulateByTime, String dataTypeCode, List<RunBodyResponse.Data> bodyDataList, List<DataItemResponse.EnergyDataItem> selectedDataItemList) {
        currReuqestBodyList = new ArrayList<>();
        for (RunBodyResponse.Data data: bodyDataList) {
            currReuqestBodyList.add(data.getId());
        }
        selectedItemCodeList = new ArrayList<>();
        selectedItemIdList = new ArrayList<>();
        for (DataItemResponse.EnergyDataItem dataItem: selectedDataItemList) {
            selectedItemCodeList.add(dataItem.getDataCode());
            selectedItemIdList.add(dataItem.getId());
        }
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("dicDateType", accumulateByTime);
        requestMap.put("orgId", mOrgId);
        requestMap.put("ruleId", dataTypeCode);
        requestMap.put("startTime", mTimePickViewHelper.getStartDateStr());
        requestMap.put("endTime", mTimePickViewHelper.getEndDateStr());
        requestMap.put("dataItems", selectedItemCodeList);
        requestMap.put("dataIds", selectedItemIdList);
        requestMap.put("bodys", currReuqestBodyList);
        // Gson writes the map as one JSON object, with the lists as arrays.
        String requestJson = GsonUtils.toJson(requestMap);
        RequestBody requestBody =
                RequestBody.Companion.create(requestJson,
                        MediaType.parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + requestJson);
        Utils.showProgressDialog((BaseActivity) getView());
        ApiManager.getRequest().queryOperationAnalysis(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<OperationChartData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<OperationChartData> baseResponse) {
                        if (getView() == null) {
                            Utils.dimissProgressDialog();
                            return;
                        }
                        // On success the dialog is left open; dealData's callbacks dismiss it
                        // after the table data is built.
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            getView().setOperationFinalDataResponse(baseResponse.getData());
                            return;
                        }
                        Utils.dimissProgressDialog();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * Builds an OperationFormData on an io thread and delivers it on the main thread; the view
     * receives null if the table cannot be initialised.
     */
    public void dealData(OperationChartData data, List<DataItemResponse.EnergyDataItem> selectedDataItemList, String accumulateTimeName) {
        Single.create(new SingleOnSubscribe<OperationFormData>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull SingleEmitter<OperationFormData> emitter) throws Throwable {
                OperationFormData formData = new OperationFormData();
                formData.setDateList(data.getDateList());
                formData.setTable(data.getTable());
                // With two or more selected items the form gets a copy minus the last one, so [A,
                // B, C] becomes [A, B]. With zero or one item no list is set on the form.
                if (selectedDataItemList != null && selectedDataItemList.size() >= 2) {
                    List<DataItemResponse.EnergyDataItem> removedDataItemList = new ArrayList<>();
                    removedDataItemList.addAll(selectedDataItemList);
                    // The argument is an int, so this calls remove(int index) and drops the last
                    // position rather than removing an element by value.
                    removedDataItemList.remove((selectedDataItemList.size() - 1));
                    formData.setSelectedDataItemList(removedDataItemList);
                }
                formData.setTimeType(accumulateTimeName);
                // initTableData reports success as a boolean; false is turned into an error so the
                // observer's onError path sends null to the view.
                if (formData.initTableData((Context) getView())) {
                    emitter.onSuccess(formData);
                } else {
                    emitter.onError(new Throwable("data init ERRO!"));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OperationFormData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull OperationFormData response) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setFormDataResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setFormDataResponse(null);
                    }
                });
    }

    /**
     * Delegates to the time picker helper, so it needs setTimePickViewHelper to have been called.
     */
    public boolean checkDateInterval() {
        return mTimePickViewHelper.checkDateInterval();
    }
}
