/*
 * Drives the unfinished-patrol-plan screen: each public request method builds a call through
 * ApiManager, runs it on RxJava's IO scheduler and delivers the result on the Android main thread
 * to the attached IUnFinishPatrolPlanView. A response counts as good only when its code equals
 * "SUCCESS"; any other code or an error hands the view null (or false for state changes), so the
 * view handles both kinds of failure through one path. getPatrolTreeData caches the organisation
 * tree in treeModelList, and queryPatrolPlanListNew later reads that cache to expand a selected
 * label into ids, so the tree should be loaded before a filtered list query. changePlanState wraps
 * its call in a progress dialog that both outcomes close.
 */
package com.soldalio.presenter.patrol;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.model.patrol.PatrolListRequest;
import com.soldalio.model.patrol.UnFinishPatrolPlanResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.mycalendar.MyCalendarDialog;
import com.soldalio.ui.viewinterface.patrol.IUnFinishPatrolPlanView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnFinishedPatrolPresenter extends BasePresenter<IUnFinishPatrolPlanView> {

    /**
     * Organisation tree from the last successful getPatrolTreeData; it stays null until then and
     * is what queryPatrolPlanListNew passes to Utils.getCheckedOrgIds.
     */
    private List<TreeModel> treeModelList;

    /**
     * Set true on the first successful tree load and never cleared in this class, so it tells
     * whether any load has succeeded, not whether the latest one did.
     */
    public boolean getOrgListSuccess;

    private Date[] dates = new Date[2];

    private MyCalendarDialog mMyCalendarDialog;

    private boolean isFirstEnter = true;

    private String pageType = "";

    public boolean isGetOrgListSuccess() {
        return getOrgListSuccess;
    }

    public void setFirstEnter(boolean firstEnter) {
        isFirstEnter = firstEnter;
    }

    public void setMyCalendarDialog(MyCalendarDialog myCalendarDialog) {
        this.mMyCalendarDialog = myCalendarDialog;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Fetches the label types for dicCode and passes needShowDialog back unchanged, so the view
     * decides whether the result opens a dialog; a non-SUCCESS code or an error delivers null with
     * the same flag.
     */
    public void getPatrolLabels(String dicCode, boolean needShowDialog) {
        ApiManager.getRequest().queryLabelsListByDicCode(dicCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<PatrolLabelType>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PatrolLabelType>> patrolLabelTypeBaseResponse) {
                        // Callbacks run on the main thread after the network call returns; if no
                        // view is attached by then, the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(patrolLabelTypeBaseResponse.getCode())) {
                            getView().setPatrolLabelResponse(patrolLabelTypeBaseResponse.getData(), needShowDialog);
                        } else {
                            getView().setPatrolLabelResponse(null, needShowDialog);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setPatrolLabelResponse(null, needShowDialog);
                    }
                });
    }

    public void getPatrolTreeData() {
        ApiManager.getRequest().getPatrolTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreeModel>> treeModelBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // The view gets the tree before it is cached; on a failed reload neither
                        // the cache nor the flag is touched, so an earlier tree stays in use.
                        if ("SUCCESS".equals(treeModelBaseResponse.getCode())) {
                            getView().setPatrolTreeData(treeModelBaseResponse.getData());
                            treeModelList = treeModelBaseResponse.getData();
                            getOrgListSuccess = true;
                        } else {
                            getView().setPatrolTreeData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setPatrolTreeData(null);
                    }
                });
    }

    /**
     * Requests one page of Constants.PAGE_SIZE plans between time1 and time2 that match keyword,
     * with labelIds narrowing the organisations searched.
     */
    public void queryPatrolPlanListNew(String time1, String time2, String keyword, String labelIds, int pageIndex) {
        ArrayList<String> list = new ArrayList<>();
        // With no label selected, the single id "root" is sent as the organisation filter.
        if (Utils.isStrEmpty(labelIds)) {
            list.add("root");
        } else {
            // Only the last comma-separated id is used, e.g. "12,34,56" gives "56".
            // Utils.getCheckedOrgIds receives that id, the cached treeModelList and list, and list
            // is then sent as the filter, so getPatrolTreeData must have succeeded first for there
            // to be a tree to search.
            String[] split = labelIds.split(",");
            Utils.getCheckedOrgIds(true,split[split.length-1],treeModelList,list);
        }

        RequestBody requestBody = NetUtils.getRequestBody(new PatrolListRequest(
                time1, time2, keyword, list, pageIndex, Constants.PAGE_SIZE
        ));

        ApiManager.getRequest().requestPatrolPlanList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UnFinishPatrolPlanResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull UnFinishPatrolPlanResponse patrolPlanResponseBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(patrolPlanResponseBaseResponse.getCode())) {
                            getView().setDataListResponse(patrolPlanResponseBaseResponse.getData());
                        } else {
                            getView().setDataListResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDataListResponse(null);
                    }
                });
    }

    /**
     * Handles results the same way as queryPatrolPlanListNew, but the caller builds the whole
     * PatrolListRequest and it goes to otherPatrolPlanList, so there is no root default or label
     * expansion here.
     */
    public void queryPatrolPlanListOther(PatrolListRequest patrolListRequest) {
        RequestBody requestBody = NetUtils.getRequestBody(patrolListRequest);

        ApiManager.getRequest().otherPatrolPlanList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UnFinishPatrolPlanResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull UnFinishPatrolPlanResponse patrolPlanResponseBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(patrolPlanResponseBaseResponse.getCode())) {
                            getView().setDataListResponse(patrolPlanResponseBaseResponse.getData());
                        } else {
                            getView().setDataListResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDataListResponse(null);
                    }
                });
    }

    /**
     * Posts id, version and the new status for record as JSON and reports the outcome for list
     * position pos, so the view can update that one row. getView() is cast to Activity for the
     * progress dialog, so the attached view must be an Activity or a ClassCastException is thrown
     * before any request is sent.
     */
    public void changePlanState(UnFinishPatrolPlanResponse.Record record , String status, int pos) {
        Utils.showProgressDialog((Activity) getView());

        Map<String, Object> map = new HashMap<>();

        map.put("id", record.getId());
        map.put("version", record.getVersion());
        map.put("status", status);

        String requestJson = GsonUtils.toJson(map);

        RequestBody requestBody = RequestBody.Companion.create(
                requestJson, MediaType.parse("application/json; charset=utf-8"));

        // Logs the exact JSON body sent, which helps match a failed state change to its payload.
        L.debug("requestJson----->" + requestJson);
        ApiManager.getRequest().changePlanState(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        // The dialog is dismissed before the view check so that it closes even
                        // when the view has gone; the error path does the same.
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(booleanBaseResponse.getCode())) {
                            getView().setChangeStateResponse(true, pos);
                        } else {
                            // A non-SUCCESS code is reported like a transport error: false for the
                            // same pos.
                            getView().setChangeStateResponse(false, pos);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setChangeStateResponse(false, pos);
                    }
                });
    }
}
