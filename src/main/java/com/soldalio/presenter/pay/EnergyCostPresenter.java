/*
 * Fetches a station's energy cost figures, either for one month or for one day, and delivers them
 * to the attached view together with a success flag. Day results go straight to the view. A
 * successful month result first passes through initTableData, which prepares its table on the IO
 * scheduler before the view sees it. Every call back to the view runs on the Android main thread
 * and is skipped if the view has detached.
 */
package com.soldalio.presenter.pay;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.interfaces.ITableData;
import com.soldalio.model.pay.DayCost;
import com.soldalio.model.pay.MonthCost;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.pay.IEnergyCostView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class EnergyCostPresenter extends BasePresenter<IEnergyCostView> {

    //查询一个月的能源费用
    public void queryMonthCostInfo(String date,String stationId){
        ApiManager.getRequest().queryMonthCostInfo(date,stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<MonthCost>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<MonthCost> monthCostBaseResponse) {
                        if(getView()==null) return;
                        // Only the response code is checked here; the month body, possibly null,
                        // is handed to initTableData, which then reports to the view itself.
                        if("SUCCESS".equals(monthCostBaseResponse.getCode())){
                            //对月数据进行处理
                            initTableData(monthCostBaseResponse.getData());
                        }else {
                            getView().setMonthCostResponse(null,false);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView()==null) return;
                        getView().setMonthCostResponse(null,false);
                    }
                });
    }



    //查询一天的能源费用
    public void queryDayCostInfo(String date,String stationId){
        ApiManager.getRequest().queryDayCostInfo(date,stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DayCost>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<DayCost> dayCostBaseResponse) {
                        if(getView()==null) return;
                        // Unlike the month path, the day body is passed on as received, with no
                        // table preparation.
                        if("SUCCESS".equals(dayCostBaseResponse.getCode())){
                            getView().setDayCostResponse(dayCostBaseResponse.getData(),true);
                        }else {
                            getView().setDayCostResponse(null,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView()==null) return;
                        getView().setDayCostResponse(null,false);
                    }
                });
    }

    /**
     * Runs ITableData.initTableData off the main thread and then emits the same object, so the
     * view receives an already prepared table. If that call throws, for example because the object
     * is null, Single.create routes the exception to onError below.
     */
    private void initTableData(final ITableData monthCostData){
        Single.create(new SingleOnSubscribe<ITableData>() {
            @Override
            public void subscribe(SingleEmitter<ITableData> emitter) throws Throwable {
                monthCostData.initTableData();
                emitter.onSuccess(monthCostData);
            }
        }).subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new SingleObserver<ITableData>() {
           @Override
           public void onSubscribe(@NonNull Disposable d) {

           }

           @Override
           public void onSuccess(@NonNull ITableData iTableData) {
               if(getView()==null) return;
               // The result is routed by its runtime type: a MonthCost goes to the month setter,
               // and any other ITableData is cast to DayCost for the day setter.
               if(iTableData instanceof MonthCost){
                   getView().setMonthCostResponse((MonthCost) iTableData,true);
               }else {
                   getView().setDayCostResponse((DayCost) iTableData,true);
               }
           }

           @Override
           public void onError(@NonNull Throwable e) {
               if(getView()==null) return;
               // No result was emitted, so the failure is routed by the type of the object that
               // was passed in; a null object comes from the month query.
               if(monthCostData == null || monthCostData instanceof MonthCost){
                   getView().setMonthCostResponse(null,false);
               }else {
                   getView().setDayCostResponse(null,false);
               }
           }
       });
    }
}
