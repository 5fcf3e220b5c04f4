/*
 * Fetches the patrol preview summary and hands it to the attached view. The request runs on the IO
 * scheduler and its result is delivered on the Android main thread. Every outcome reaches a single
 * view method, setPatrolPreview: the response data on a SUCCESS code, and null for any other code
 * or a network error. Nothing is cached.
 */
package com.soldalio.presenter;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.patrol.PatrolPreviewHomeResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IPatrolManageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 巡检预览首页
 */
public class PatrolManagePresenter extends BasePresenter<IPatrolManageView> {

    /**
     * 查询巡检预览
     */
    public void queryPatrolPreview(){
        // The Disposable is not kept, so the request cannot be cancelled here.
        ApiManager.getRequest().getPatrolPreview().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<PatrolPreviewHomeResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<PatrolPreviewHomeResponse> patrolPreviewHomeResponseBaseResponse) {
                if(getView() == null){
                    return;
                }
                // On a SUCCESS code the data is forwarded without a null check, so the view may
                // receive null even in this branch.
                if("SUCCESS".equals(patrolPreviewHomeResponseBaseResponse.getCode())){
                    getView().setPatrolPreview(patrolPreviewHomeResponseBaseResponse.getData());
                }else{
                    getView().setPatrolPreview(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(getView() == null){
                    return;
                }
                getView().setPatrolPreview(null);
            }
        });
    }
}
