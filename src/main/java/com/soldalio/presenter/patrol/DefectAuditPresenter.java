/*
 * Loads data for the defect audit screen: the list of audit departments and a paged,
 * keyword-filtered list of auditors. Each result goes to IDefectAuditView with a success flag, and
 * with null data on failure. Auditor queries can be issued again and again, so the presenter keeps
 * the in-flight one and cancels it before starting another.
 */
package com.soldalio.presenter.patrol;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.Org;
import com.soldalio.model.patrol.AuditorResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IDefectAuditView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class DefectAuditPresenter extends BasePresenter<IDefectAuditView> {
    /**
     * Handle of the latest auditor request, captured in onSubscribe and set back to null when that
     * request completes.
     */
    private Disposable auditorRequest;

    /**
     * 获取审核部门列表数据
     */
    public void getAuditOrgList() {
        ApiManager.getRequest().getAuditOrgList().subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse<List<Org>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<Org>> orgBaseResponse) {
                        if (getView() == null) return;
                        // Under SUCCESS the data is passed as it is with flag true, even when it
                        // is null.
                        if ("SUCCESS".equals(orgBaseResponse.getCode())) {
                            getView().setOrgListResponse(orgBaseResponse.getData(), true);
                        } else {
                            getView().setOrgListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().setOrgListResponse(null, false);
                    }
                });
    }

    /**
     * 审核人员列表
     */
    public void getAuditorListData(String userOrgId, String key, int pageNum) {
        // Disposing the older request drops its callbacks, so a slow earlier page or keyword
        // cannot overwrite the results of the newer query.
        if (auditorRequest != null && !auditorRequest.isDisposed()) {
            auditorRequest.dispose();
        }
        // pageNum is passed through unchanged, and the page size always comes from
        // Constants.PAGE_SIZE.
        ApiManager.getRequest().getAuditorListData(userOrgId, key, pageNum, Constants.PAGE_SIZE).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse<AuditorResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        auditorRequest = d;
                    }

                    @Override
                    public void onSuccess(BaseResponse<AuditorResponse> response) {
                        auditorRequest = null;
                        if (getView() == null) return;
                        // Only the page's records reach the view; the other fields of
                        // AuditorResponse are not passed on.
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                            getView().setAuditorListResponse(response.getData().getRecords(), true);
                        } else {
                            getView().setAuditorListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        auditorRequest = null;
                        if (getView() == null) return;
                        getView().setAuditorListResponse(null, false);
                    }
                });
    }
}
