/*
 * Drives the unfinished-work-order screen in the same way as the plan presenter: each request runs
 * on RxJava's IO scheduler, results come back on the Android main thread, and the attached
 * IUnFinishWorkListView gets the data when the response code is "SUCCESS" and null otherwise.
 * Three list queries share one response type and one view callback, setDataListResponse.
 * queryPatrolPlanList pages by index through query parameters, while queryFinishPatrolPlanList and
 * queryToDoPatrolPlanList post a caller-built PatrolListRequest to different endpoints.
 * getPatrolTreeData only forwards the tree and records success, keeping no copy, and
 * changeWordOrderState posts id, version and status and reports the outcome for one list position.
 */
package com.soldalio.presenter.patrol;

import android.app.Activity;

import com.blankj.utilcode.util.GsonUtils;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.patrol.PatrolListRequest;
import com.soldalio.model.patrol.UnFinishedWorkListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IUnFinishWorkListView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UnFinishedWorkPresenter extends BasePresenter<IUnFinishWorkListView> {

    /**
     * Becomes true after a successful tree load and is not reset anywhere in this class, so it
     * reports whether any load has ever succeeded.
     */
    public boolean getOrgListSuccess;

    public boolean isGetOrgListSuccess() {
        return getOrgListSuccess;
    }

    /**
     * Sends the page index and Constants.PAGE_SIZE as strings, e.g. pageIndex 2 becomes "2"; a
     * non-SUCCESS code or an error gives the view null, which it must tell apart from an empty
     * page.
     */
    public void queryPatrolPlanList(int pageIndex) {
        ApiManager.getRequest().queryUnfinishedWorkOrderList(String.valueOf(pageIndex),
                        String.valueOf(Constants.PAGE_SIZE))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UnFinishedWorkListResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull UnFinishedWorkListResponse unFinishedWorkListResponse) {
                        // The main-thread callback drops the result when no view is attached any
                        // more.
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(unFinishedWorkListResponse.getCode())) {
                            getView().setDataListResponse(unFinishedWorkListResponse.getData());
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
                        // The view receives the tree first; the success flag changes only on this
                        // branch, so failures leave it as it was.
                        if ("SUCCESS".equals(treeModelBaseResponse.getCode())) {
                            getView().setPatrolTreeData(treeModelBaseResponse.getData());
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
     * Posts the caller's request to the finished-list endpoint; the data reaches the same
     * setDataListResponse as the other two queries, with nothing to mark which query produced it.
     */
    public void queryFinishPatrolPlanList(PatrolListRequest patrolListRequest) {
        RequestBody requestBody = NetUtils.getRequestBody(patrolListRequest);

        ApiManager.getRequest().queryFinishPatrolPlanList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UnFinishedWorkListResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull UnFinishedWorkListResponse workListResponseBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(workListResponseBaseResponse.getCode())) {
                            getView().setDataListResponse(workListResponseBaseResponse.getData());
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
     * Same handling as queryFinishPatrolPlanList, but the request goes to the to-do endpoint.
     */
    public void queryToDoPatrolPlanList(PatrolListRequest patrolListRequest) {
        RequestBody requestBody = NetUtils.getRequestBody(patrolListRequest);

        ApiManager.getRequest().queryToDoPatrolPlanList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UnFinishedWorkListResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull UnFinishedWorkListResponse workListResponseBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(workListResponseBaseResponse.getCode())) {
                            getView().setDataListResponse(workListResponseBaseResponse.getData());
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
     * Sends id, version and status as JSON and reports true or false with pos so the view can
     * update that row. The view is cast to Activity for the progress dialog, so the attached view
     * must be an Activity or the cast throws before any request is sent.
     */
    public void changeWordOrderState(UnFinishedWorkListResponse.Record record , String status, int pos) {
        Utils.showProgressDialog((Activity) getView());

        Map<String, Object> map = new HashMap<>();

        map.put("id", record.getId());
        map.put("version", record.getVersion());
        map.put("status", status);

        String requestJson = GsonUtils.toJson(map);

        RequestBody requestBody = RequestBody.Companion.create(
                requestJson, MediaType.parse("application/json; charset=utf-8"));

        L.debug("requestJson----->" + requestJson);
        ApiManager.getRequest().changeWorkOrderState(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        // Dismissed ahead of the view check so the dialog closes even if the view
                        // detached; the error path does the same.
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        // Only a "SUCCESS" code counts as a change; any other code reports false,
                        // just as an error does.
                        if ("SUCCESS".equals(booleanBaseResponse.getCode())) {
                            getView().setChangeStateResponse(true, pos);
                        } else {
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
