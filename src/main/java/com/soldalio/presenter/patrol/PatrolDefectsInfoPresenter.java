/*
 * Fetches one patrol defect record by its ID and reports it to IPatrolDefectsInfoView. A SUCCESS
 * code passes the record with true; any other code or a network error passes null with false.
 */
package com.soldalio.presenter.patrol;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.patrol.DefectsListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IPatrolDefectsInfoView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PatrolDefectsInfoPresenter extends BasePresenter<IPatrolDefectsInfoView> {

    /**
     * 根据缺陷Id查询缺陷详情
     *
     * @param id 缺陷ID
     */
    public void queryPatrolEffectsInfoById(String id) {
        // Results arrive on the main thread and are dropped if the view has been detached by then.
        ApiManager.getRequest().getPatrolEffectsInfoById(id).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse<DefectsListResponse.Record>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DefectsListResponse.Record> result) {
                        if (getView() == null) return;
                        // A SUCCESS reply whose data is null still reports true, so the view has
                        // to cope with a null record.
                        if ("SUCCESS".equals(result.getCode())) {
                            getView().setFinalResponse(result.getData(), true);
                        } else {
                            getView().setFinalResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().setFinalResponse(null, false);
                    }
                });
    }
}
