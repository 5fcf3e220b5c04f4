/*
 * Requests PF analysis data for one organization over the start and end dates held by a
 * TimePickViewHelper, plus the inherited base time, and gives the result to the view. Both
 * setOrgId and setTimeHelper must be called before queryPFAnalysis, because the helper is
 * dereferenced when the request is built. Success passes the data with true, while a failed
 * response or an error passes null with false. Nothing happens once the view is gone.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.efficacy.PFData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.efficacy.IPFAnalysisView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PFAnalysisPresenter extends BaseEfficacyPresenter<IPFAnalysisView> {
    private String mOrgId;
    /**
     * Source of the date range; its start and end strings are read again at each queryPFAnalysis
     * call, so changing the picker between calls changes the next request.
     */
    private TimePickViewHelper mTimeHelper;

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setTimeHelper(TimePickViewHelper timeHelper) {
        mTimeHelper = timeHelper;
    }

    public void queryPFAnalysis() {
        ApiManager.getRequest()
                .queryPFAnalysis(mOrgId, mTimeHelper.getStartDateStr(), mTimeHelper.getEndDateStr(), getBaseTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<PFData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<PFData> pfDataBaseResponse) {
                        if (getView() == null) return;

                        if (NetUtils.isRequestSuccess(pfDataBaseResponse)) {
                            getView().setResponse(pfDataBaseResponse.getData(), true);
                        } else {
                            getView().setResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setResponse(null, false);
                    }
                });
    }
}
