/*
 * Drives the energy execution screen in steps: it loads the organization tree, then the plans,
 * then a plan's data items and the week rule, and finally chart data, handing each result to
 * IEnergyExecuteView. Each request runs on the io scheduler and delivers on the Android main
 * thread, and each callback drops its result when getView() is null. The calls share state: the
 * tree from getOrganizationData feeds setOrgId, whose org id list then goes into the plan, data
 * item and chart requests. setPlan, setCycleType and setTimePickViewHelper must be called before
 * queryChartInfo. Failures reach the view as null, except for the week rule, whose failures are
 * silent.
 */
package com.soldalio.presenter.energyunit;

import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.execute.ChartInfo;
import com.soldalio.model.energyunit.execute.Plan;
import com.soldalio.model.energyunit.execute.request.ChartInfoRequest;
import com.soldalio.model.energyunit.execute.request.DataItemRequest;
import com.soldalio.model.energyunit.execute.request.PlanRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IPickView;
import com.soldalio.ui.viewinterface.energyunit.IEnergyExecuteView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 能耗执行逻辑处理类
 *
 */
public class EnergyExecutePresenter extends BasePresenter<IEnergyExecuteView> {

    /**
     * Org id chosen by the view; in this class it is read only as the argument of the time config
     * rule request.
     */
    private String mOrgId;
    /**
     * Derived from mOrgId and the loaded tree by setOrgId; sent with the plan, data item and chart
     * requests.
     */
    private ArrayList<String> mOrgIdList;
    /**
     * Stored by getOrganizationData once NetUtils.initTreeInThread reports success; it stays null
     * until then.
     */
    private LinkedList<TreeModel> mOrgList;
    /**
     * Plan chosen by the view; queryDataItem and queryChartInfo read its id directly, so it must
     * be set before either runs.
     */
    private Plan mPlan;
    /**
     * Cycle code that queryChartInfo switches on to pick which picker dates go into the chart
     * request.
     */
    private String mCycleType;
    /**
     * Date picker from which queryChartInfo reads the start and end date strings.
     */
    private IPickView mTimePickViewHelper;
    /**
     * Read by getFirstDayOfWeek and replaced on each successful rule response.
     */
    private TimeConfigRule mTimeConfig;
    private String planName;

    /**
     * Recomputes the id list from the stored tree, so calling it before getOrganizationData has
     * succeeded passes a null mOrgList to Utils.getFamilyOrgIds.
     */
    public void setOrgId(String orgId) {
        mOrgId = orgId;
        mOrgIdList = Utils.getFamilyOrgIds(orgId, mOrgList);
    }

    /**
     * Returns the list built by the last setOrgId call, or null before the first call.
     */
    public ArrayList<String> getOrgIdList() {
        return mOrgIdList;
    }

    /**
     * Returns the picker given to setTimePickViewHelper, or null until one is set.
     */
    public IPickView getPicker() {
        return mTimePickViewHelper;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setCycleType(String cycleType) {
        mCycleType = cycleType;
    }

    public void setTimePickViewHelper(IPickView timePickViewHelper) {
        mTimePickViewHelper = timePickViewHelper;
    }

    //获取用户组织机构请求
    public void getOrganizationData() {
        // The tree arrives in two stages: first the raw list from the server, then
        // NetUtils.initTreeInThread turns it into a LinkedList tree and reports through
        // ThreadCallBack. Only the second stage stores mOrgList.
        ApiManager.getRequest().getNormalTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    // The Disposable is not kept, so the request is not cancelled from here; the
                    // null view checks in each callback are what keep late results away from a
                    // detached view.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreeModel>> listBaseResponse) {
                        if (NetUtils.isRequestSuccess(listBaseResponse)) {
                            // The view is checked before the tree build, so no tree is built once
                            // the view is gone. It is checked again inside the callback because
                            // the view can detach while the build runs.
                            if (getView() == null) {
                                return;
                            }
                            NetUtils.initTreeInThread(listBaseResponse.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> tree, Map<String, Integer> heightMap) {
                                    // Stored before the view check, so the tree is kept for
                                    // setOrgId even if the view has detached by now.
                                    mOrgList = tree;
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().setOrgResponse(tree);
                                }

                                // A failed tree build is reported the same way as a failed
                                // request: the view receives null.
                                public void failed() {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().setOrgResponse(null);
                                }
                            });
                        } else {
                            // A non-success response code also gives null, so the view treats it
                            // like a network error.
                            if (getView() == null) {
                                return;
                            }
                            getView().setOrgResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setOrgResponse(null);
                    }
                });
    }

    /**
     * Sends whatever mOrgIdList holds at call time, so setOrgId must run first for the plans to
     * match the chosen organization.
     */
    public void queryPlanList() {
        PlanRequest planRequest = new PlanRequest(mOrgIdList);

        RequestBody requestBody = NetUtils.getRequestBody(planRequest);
        ApiManager.getRequest().queryExecutePlan(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<Plan>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<Plan>> listBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A failure code and an exception both give the view null, so it cannot
                        // tell them apart.
                        if (NetUtils.isRequestSuccess(listBaseResponse)) {
                            getView().setPlanListResponse(listBaseResponse.getData());
                        } else {
                            getView().setPlanListResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setPlanListResponse(null);
                    }
                });
    }

    public void setPlan(Plan plan) {
        mPlan = plan;
    }

    /**
     * Preconditions: setPlan has been called, because mPlan.getId() is read without a check, and
     * the view is a BaseActivity, because it is cast to show the progress dialog.
     */
    public void queryDataItem() {
        Utils.showProgressDialog((BaseActivity) getView());
        DataItemRequest dataItemRequest = new DataItemRequest(mPlan.getId(), mOrgIdList);

        RequestBody requestBody = NetUtils.getRequestBody(dataItemRequest);
        ApiManager.getRequest().queryExecuteDataItem(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<DataItem>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DataItem>> listBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(listBaseResponse)) {
                            getView().setDataItemListResponse(listBaseResponse.getData());
                        } else {
                            getView().setDataItemListResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDataItemListResponse(null);
                    }
                });
    }

    /**
     * A success stores the rule and hands it to the view, which builds the week picker. Errors
     * and failure codes are ignored and leave any earlier mTimeConfig in place. Until a success
     * arrives, getFirstDayOfWeek returns -1.
     */
    public void queryTimeConfigRule() {
        ApiManager.getRequest().getTimeConfigRule(mOrgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TimeConfigRule>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeConfigRule> timeConfigRuleBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(timeConfigRuleBaseResponse)) {
                            mTimeConfig = timeConfigRuleBaseResponse.getData();
                            getView().setTimeConfigRuleResponse(mTimeConfig);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    public int getFirstDayOfWeek() {
        if (mTimeConfig == null) {
            // 未获取到数据
            return -1;
        }
        // Integer.valueOf parses the week value as a decimal, so "1" gives 1, and a value that is
        // not an integer string throws NumberFormatException.
        return Integer.valueOf(mTimeConfig.getRuleWeek());
    }

    /**
     * Builds one chart request from the stored org ids, plan, cycle type and picker dates plus the
     * given items. A null or empty item list skips the network call and passes null to the view
     * instead; that branch calls getView() without a null check, so the view must be attached.
     */
    public void queryChartInfo(List<DataItem> dataItems) {
        if (dataItems == null || dataItems.size() == 0) {
            getView().setChartDataResponse(null);
            return;
        }
        //设置请求体
        ChartInfoRequest chartInfoRequest = new ChartInfoRequest();
        chartInfoRequest.setOrgIdList(mOrgIdList);
        chartInfoRequest.setPlanId(mPlan.getId());
        chartInfoRequest.setCycleType(mCycleType);

        // Sends "YEAR" when Utils.isStrEmpty reports the plan's date type as empty; otherwise the
        // plan's own value is sent unchanged.
        chartInfoRequest.setDateType(Utils.isStrEmpty(mPlan.getDateType()) ? "YEAR" : mPlan.getDateType());

        String cycleTimeStart = "";
        String cycleTimeEnd = "";
        // mCycleType must be set first, because a switch on a null String throws
        // NullPointerException. Case "1" sends the picker's end date as both start and end. Case
        // "2" sends it as the start and leaves the end as "". Case "3" sends the picked start and
        // end. Any other code sends both as "".
        switch (mCycleType) {
            case "1":
                cycleTimeStart = cycleTimeEnd = mTimePickViewHelper.getEndDateStr();
                break;
            case "2":
                cycleTimeStart = mTimePickViewHelper.getEndDateStr();
                break;
            case "3":
                cycleTimeStart = mTimePickViewHelper.getStartDateStr();
                cycleTimeEnd = mTimePickViewHelper.getEndDateStr();
                break;
            default:
                break;
        }
        chartInfoRequest.setCycleTimeStart(cycleTimeStart);
        chartInfoRequest.setCycleTimeEnd(cycleTimeEnd);

        // Each item becomes its code and name joined by "&", so code "A1" with name "Power" gives
        // "A1&Power". The list keeps the order of dataItems.
        List<String> unitDataCodeList = new ArrayList<>();
        for (DataItem dataItem : dataItems) {
            unitDataCodeList.add(dataItem.getDataCode() + "&" + dataItem.getDataName());
        }

        chartInfoRequest.setUnitDataCodeList(unitDataCodeList);

        RequestBody requestBody = NetUtils.getRequestBody(chartInfoRequest);
        ApiManager.getRequest().findChartInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ChartInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<ChartInfo> chartInfoBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // As with the other requests, a failure code and an exception both clear
                        // the chart by passing null.
                        if (NetUtils.isRequestSuccess(chartInfoBaseResponse)) {
                            getView().setChartDataResponse(chartInfoBaseResponse.getData());
                        } else {
                            getView().setChartDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setChartDataResponse(null);
                    }
                });
    }
}
