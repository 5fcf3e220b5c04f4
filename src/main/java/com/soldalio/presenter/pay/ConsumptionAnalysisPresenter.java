/*
 * Loads consumption trend data for one date type and passes it to the attached view. The chart
 * mode becomes a request parameter on the way out and is echoed back on the way in, so the view
 * knows which chart the result belongs to. The request runs on the IO scheduler and its callbacks
 * on the Android main thread.
 */
package com.soldalio.presenter.pay;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.pay.ConsumptionTrend;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.pay.IConsumptionAnalysisView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ConsumptionAnalysisPresenter extends BasePresenter<IConsumptionAnalysisView> {
    public void queryConsumptionTrendData(String dateType,boolean isLineChartMode){
        // The mode maps to the second request argument: "0" when the line chart is shown, "1" for
        // any other mode.
        String chartType = "0"; //折线图
        if(!isLineChartMode){
            chartType = "1";
        }
        ApiManager.getRequest().queryConsumptionTrendData(dateType,chartType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ConsumptionTrend>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<ConsumptionTrend> response) {
                        // The view may have detached while the request was in flight; in that case
                        // the result is dropped.
                        if(getView()==null) return;
                        // Success needs both the SUCCESS code and a non-null body; a SUCCESS code
                        // with no data still reports failure with null data.
                        if("SUCCESS".equals(response.getCode()) && response.getData()!=null){
                            getView().setFinalResponse(response.getData(),isLineChartMode,true);
                        }else {
                            getView().setFinalResponse(null,isLineChartMode,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView()==null) return;
                        getView().setFinalResponse(null,isLineChartMode,false);
                    }
                });
    }
}
