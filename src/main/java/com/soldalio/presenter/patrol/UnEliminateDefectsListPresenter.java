/*
 * Loads the defect filter labels and the defect list for the screen of defects not yet eliminated,
 * delivering results to the view on the Android main thread. The two label dictionaries, selected
 * by the codes "T_DIC_DEFECTPROPERTIES" and "T_DIC_DEFECTTYPE", are fetched one after the other by
 * getPatrolLabels, which calls itself for whichever one is still missing and reports both lists
 * together. The success flags and cached lists persist in the presenter between calls. Any failure
 * is reported to the view as nulls.
 */
package com.soldalio.presenter.patrol;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.patrol.DefectsListResponse;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.model.patrol.PatrolListRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IUnEliminateDefectsListView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class UnEliminateDefectsListPresenter extends BasePresenter<IUnEliminateDefectsListView> {
    /**
     * Cached results of the two dictionary requests; each is replaced on every successful fetch of
     * its code and reused when only the other is refetched.
     */
    private List<PatrolLabelType> defectsQualityLabels;
    private List<PatrolLabelType> defectsTypeLabels;
    /**
     * Set only on success and never reset, so after both load once, a later call fetches just the
     * requested code and reports at once with the cached other list.
     */
    private boolean getDefectsQualityLabelSuccess;
    private boolean getDefectsTypeLabelSuccess;

    /**
     * Example from a fresh presenter: a call with "T_DIC_DEFECTPROPERTIES" stores the nature
     * labels, sees no type labels yet and requests "T_DIC_DEFECTTYPE"; that response finds both
     * flags set and makes the single setPatrolLabelResponse call. needShow is passed through
     * unchanged.
     */
    public void getPatrolLabels(String code, boolean needShow) {
        ApiManager.getRequest().queryLabelsListByDicCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<PatrolLabelType>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<PatrolLabelType>> patrolLabelTypeBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Only the exact, case-sensitive code "SUCCESS" counts; anything else
                        // reports (null, null), even if the other list is already cached.
                        if (!"SUCCESS".equals(patrolLabelTypeBaseResponse.getCode())) {
                            getView().setPatrolLabelResponse(null, null, needShow);
                            return;
                        }
                        // A code other than the two dictionary codes matches neither branch, so a
                        // successful response for it is dropped and the view hears nothing.
                        if ("T_DIC_DEFECTPROPERTIES".equals(code)) {
                            getDefectsQualityLabelSuccess = true;
                            defectsQualityLabels = patrolLabelTypeBaseResponse.getData();
                            if (getDefectsTypeLabelSuccess) {
                                getView().setPatrolLabelResponse(defectsQualityLabels, defectsTypeLabels, needShow);
                            } else {
                                getPatrolLabels("T_DIC_DEFECTTYPE", needShow);
                            }
                        } else if ("T_DIC_DEFECTTYPE".equals(code)) {
                            // If the nature request fails after this point, the type flag stays
                            // set, so the next call only needs the nature list fetched again.
                            getDefectsTypeLabelSuccess = true;
                            defectsTypeLabels = patrolLabelTypeBaseResponse.getData();
                            if (getDefectsQualityLabelSuccess) {
                                getView().setPatrolLabelResponse(defectsQualityLabels, defectsTypeLabels, needShow);
                            } else {
                                getPatrolLabels("T_DIC_DEFECTPROPERTIES", needShow);
                            }
                        }
                    }

                    // Errors from either step of the chain end the chain with (null, null); flags
                    // already set are kept.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setPatrolLabelResponse(null, null, needShow);
                    }
                });
    }

    /**
     * Serialises the request with NetUtils.getRequestBody, then passes the returned
     * DefectsListResponse to the view on success, or null on a non-"SUCCESS" code or error.
     */
    public void queryDefectList(PatrolListRequest request) {
        RequestBody requestBody = NetUtils.getRequestBody(request);
        ApiManager.getRequest().queryDefectList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DefectsListResponse>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<DefectsListResponse> defectsListResponseBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(defectsListResponseBaseResponse.getCode())) {
                            getView().setDataListResponse(defectsListResponseBaseResponse.getData());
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
}
