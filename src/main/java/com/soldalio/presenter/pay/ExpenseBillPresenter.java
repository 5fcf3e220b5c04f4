/*
 * Loads a station's expense bills: the bill list, and the detail for one device's bill. The list
 * result goes straight to the view. A successful detail result passes through initItemWidths,
 * which calls the detail's initTableData on the IO scheduler before the view receives it. Each
 * view callback runs on the Android main thread and is skipped when the view has detached. Any
 * failure reaches the view as null data with a false flag.
 */
package com.soldalio.presenter.pay;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.pay.PayBill;
import com.soldalio.model.pay.PayBillInfo;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.pay.IExpenseBillView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ExpenseBillPresenter extends BasePresenter<IExpenseBillView> {
    //查询费用账单列表
    public void queryPayBillList(String stationId){
        ApiManager.getRequest().queryPayBillList(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<PayBill>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<PayBill>> listBaseResponse) {
                        if(getView()==null) return;
                        // The list is forwarded even if the body is null or empty; only the
                        // response code decides the success flag.
                        if("SUCCESS".equals(listBaseResponse.getCode())){
                            getView().setBillListResponse(listBaseResponse.getData(),true);
                        }else {
                            getView().setBillListResponse(null,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView()==null) return;
                        getView().setBillListResponse(null,false);
                    }
                });
    }

    //查询设备费用详情
    public void queryPayBillInfo(String stationId,String deviceSn){
        ApiManager.getRequest().getBillDevice(stationId,deviceSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<PayBillInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<PayBillInfo> payBillInfoBaseResponse) {
                        if(getView()==null) return;
                        if("SUCCESS".equals(payBillInfoBaseResponse.getCode())){
                            // The detail body is not sent to the view yet; initItemWidths reports
                            // success or failure once the table has been prepared.
                            initItemWidths(payBillInfoBaseResponse.getData());
                        }else {
                            getView().setBillInfoResponse(null,false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView()==null) return;
                        getView().setBillInfoResponse(null,false);
                    }
                });
    }

    /**
     * Wraps the preparation in a Single so the work stays off the main thread. Any exception it
     * throws, including one caused by a null detail, ends in onError and reports null with false.
     * Because both subscribeOn and observeOn are set, the preparation runs on IO and the callbacks
     * below run on the main thread, whatever their order in the chain.
     */
    private void initItemWidths(final PayBillInfo payBillInfo){
        Single.create(new SingleOnSubscribe<PayBillInfo>() {
            @Override
            public void subscribe(SingleEmitter<PayBillInfo> emitter) throws Throwable {
                payBillInfo.initTableData();
                emitter.onSuccess(payBillInfo);
            }
        }).observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())
          .subscribe(new SingleObserver<PayBillInfo>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {

              }

              @Override
              public void onSuccess(@NonNull PayBillInfo payBillInfo) {
                  if(getView()==null) return;
                  getView().setBillInfoResponse(payBillInfo,true);
              }

              @Override
              public void onError(@NonNull Throwable e) {
                  if(getView()==null) return;
                  getView().setBillInfoResponse(null,false);
              }
          });
    }
}
