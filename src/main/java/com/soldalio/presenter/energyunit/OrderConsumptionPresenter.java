/*
 * Requests the order energy consumption of one organization for the base time held by the parent
 * presenter and passes the response to the view. On failure the view receives null, so it gets a
 * callback on both outcomes. The org id must be set before loadData runs.
 */
package com.soldalio.presenter.energyunit;

import com.soldalio.model.energyunit.OrderConsumptionResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.BaseEfficacyPresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.energyunit.IOrderConsumptionView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

public class OrderConsumptionPresenter extends BaseEfficacyPresenter<IOrderConsumptionView> {

    private String mOrgId;
    private TimePickViewHelper mTimeHelper;

    public void setOrgId(String orgId) {
        this.mOrgId = orgId;
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setTimeHelper(TimePickViewHelper timeHelper) {
        this.mTimeHelper = timeHelper;
    }

    /**
     * The request body holds the org id under "orgId" and the inherited mBaseTime under "date".
     * Nothing here shows a progress dialog, and each callback checks that the view is still
     * attached before calling it.
     */
    public void loadData() {
        HashMap<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("orgId", mOrgId);
        requestBodyMap.put("date", mBaseTime);
        ApiManager.getRequest().queryOrderEnergyConsumptionByOrgId(requestBodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<OrderConsumptionResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull OrderConsumptionResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setOrderConsumptionResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setOrderConsumptionResponse(null);
                    }
                });
    }
}
