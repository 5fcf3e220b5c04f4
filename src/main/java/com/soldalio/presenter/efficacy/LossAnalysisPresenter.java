/*
 * Fetches loss analysis data for one organization at the base time inherited from the parent and
 * hands it to the view. It passes null when the response is not a success or the request fails.
 * The organization id must be set through setOrgId before queryLossData, because the field is read
 * when the request is built. The request goes out on the io scheduler and the result returns on
 * the main thread, where a missing view drops it.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.efficacy.LossAnalysisData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.efficacy.ILossAnalysisView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LossAnalysisPresenter extends BaseEfficacyPresenter<ILossAnalysisView> {
    private String mOrgId;

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    public void queryLossData() {
        ApiManager.getRequest()
                .getLossData(mOrgId, getBaseTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<LossAnalysisData>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<LossAnalysisData> lossAnalysisDataBaseResponse) {
                        if (getView() == null) return;

                        // Success is decided by NetUtils.isRequestSuccess, and setResponse takes
                        // only the data with no success flag, so null alone marks a failure.
                        if (NetUtils.isRequestSuccess(lossAnalysisDataBaseResponse)) {
                            getView().setResponse(lossAnalysisDataBaseResponse.getData());
                        } else {
                            getView().setResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setResponse(null);
                    }
                });
    }
}
