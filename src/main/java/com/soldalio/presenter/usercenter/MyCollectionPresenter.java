/*
 * Loads one page of the user's collected items for a given type and hands the records back to the
 * view together with that type. Type "01" is fetched by posting a JSON body built from
 * MyCollectRequest with the page number set. Every other type is fetched with type, page and
 * Constants.PAGE_SIZE as plain arguments. Both paths expect a DeviceListResponse and handle it the
 * same way: records on a SUCCESS code, null otherwise or on error, delivered on the main thread
 * and only when getView() is non-null.
 */
package com.soldalio.presenter.usercenter;

import com.google.gson.Gson;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.usercenter.MyCollectRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IMyCollectionView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 我的收藏 控制层
 */
public class MyCollectionPresenter extends BasePresenter<IMyCollectionView> {

    /**
     * The type is echoed in every callback, so the view can match each result, including a null
     * failure, to the request that produced it.
     */
    public void getMyCollectionData(String type, int page) {
        // 根据不同的type调用不同的接口获取数据
        if ("01".equals(type)) {
            // 设备
            MyCollectRequest parameter = new MyCollectRequest();
            // Only the page's current number is set, and the other request fields keep their
            // default values, so no page size is passed explicitly on this path.
            parameter.getPage().setCurrent(page);
            String json = new Gson().toJson(parameter);
            RequestBody requestBody = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
            ApiManager.getRequest().collectDeviceList(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DeviceListResponse>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull DeviceListResponse s) {
                            if (getView() == null) {
                                return;
                            }
                            if ("SUCCESS".equals(s.getCode())) {
                                getView().setMyCollectionResponse(s.getData().getRecords(), type);
                            } else {
                                // 接口返回错误
                                getView().setMyCollectionResponse(null, type);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (getView() == null) {
                                return;
                            }

                            // Network and parsing errors are not told apart from server failures,
                            // and both reach the view as null with the same type.
                            getView().setMyCollectionResponse(null, type);
                        }
                    });
        } else {
            ApiManager.getRequest().getMyCollection(type, page, Constants.PAGE_SIZE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<DeviceListResponse>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onSuccess(@NonNull DeviceListResponse s) {
                            if (getView() == null) {
                                return;
                            }

                            // This is the same success test as the "01" branch, so a null code
                            // compares false and lands in the failure branch.
                            if ("SUCCESS".equals(s.getCode())) {
                                getView().setMyCollectionResponse(s.getData().getRecords(), type);
                            } else {
                                // 接口返回错误
                                getView().setMyCollectionResponse(null, type);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (getView() == null) {
                                return;
                            }

                            getView().setMyCollectionResponse(null, type);
                        }
                    });
        }
    }

}
