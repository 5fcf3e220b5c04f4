/*
 * Drives the load analysis screen. queryTimeTypeList fetches the load date-type dictionary and
 * then chains queryDataItemList and queryLoadRate, so one call fills the time types, the data
 * items and the load rate in that order. Each step moves on after success or failure alike but
 * stops once the view is gone. Load details are fetched separately, either as a full table whose
 * data initLoadDetailData prepares on the io scheduler, or as one item whose max and min values
 * are computed on the main thread. Every request runs on the io scheduler and delivers on the main
 * thread.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.efficacy.LoadDetail;
import com.soldalio.model.energyunit.efficacy.LoadRate;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.efficacy.ILoadAnalysisView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class LoadAnalysisPresenter extends BaseEfficacyPresenter<ILoadAnalysisView> {
    /**
     * Read by queryTimeTypeList and both detail queries; queryDataItemList and queryLoadRate use
     * their orgId argument instead, which the chain fills from this field.
     */
    private String orgId;
    /**
     * Copied onto each LoadDetail that passes through queryLoadDetail and initLoadDetailData;
     * queryOneLoadDetail does not apply it.
     */
    private boolean isSingleTimeMode;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setSingleTimeMode(boolean singleTimeMode) {
        isSingleTimeMode = singleTimeMode;
    }

    public boolean isSingleTimeMode() {
        return isSingleTimeMode;
    }

    /**
     * Entry point of the chain; a SUCCESS code hands the dictionary data to setTimeType, and
     * anything else hands it null.
     */
    public void queryTimeTypeList() {
        ApiManager.getRequest().getDicType("T_DIC_LOAD_DATE_TYPE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if (getView() == null) return;

                        if ("SUCCESS".equals(dicTypeResponse.getCode())) {
                            getView().setTimeType(dicTypeResponse.getData());
                        } else {
                            getView().setTimeType(null);
                        }

                        // Runs on success or failure alike, so the data item query follows either
                        // way as long as the view is present.
                        queryDataItemList(orgId);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setTimeType(null);
                        queryDataItemList(orgId);
                    }
                });
    }

    /**
     * Fetches the data items for the given organization; the same argument, not the field, is then
     * passed on to queryLoadRate after either outcome.
     */
    public void queryDataItemList(String orgId) {
        ApiManager.getRequest().queryLoadDataItemList(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<DataUnit>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<DataUnit>> listBaseResponse) {
                        if (getView() == null) return;

                        if ("SUCCESS".equals(listBaseResponse.getCode())) {
                            getView().setDataItemListResponse(listBaseResponse.getData(), true);
                        } else {
                            getView().setDataItemListResponse(null, false);
                        }

                        queryLoadRate(orgId);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setDataItemListResponse(null, false);
                        queryLoadRate(orgId);
                    }
                });

    }

    /**
     * Fetches detail for the period, time type and data item, attaches the caller's list of item
     * names for the table, and defers to initLoadDetailData. On success the view receives the data
     * only from that second step, so it arrives after one more hop through the io scheduler.
     */
    public void queryLoadDetail(String startTime, String endTime, List<String> list, String timeType, String dataItem) {
        ApiManager.getRequest().queryLoadDetail(orgId, startTime, endTime, timeType, dataItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<LoadDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<LoadDetail> loadDetailResponse) {
                        if (getView() == null) return;

                        if ("SUCCESS".equals(loadDetailResponse.getCode())) {
                            // A SUCCESS code must come with data, since getData is used without a
                            // null check; the mode is set here and set again inside
                            // initLoadDetailData.
                            loadDetailResponse.getData().setSingleTimeMode(isSingleTimeMode);
                            LoadDetail tempLoadDetail = loadDetailResponse.getData();
                            tempLoadDetail.setDataItemNameListInTable(list);
                            initLoadDetailData(tempLoadDetail);
                        } else {
                            getView().setLoadDetailResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setLoadDetailResponse(null, false);
                    }
                });
    }

    /**
     * Same request as queryLoadDetail, but for a single item: the table list and
     * initLoadDetailData are skipped, and only initMaxMinData runs, on the main thread, before the
     * view gets the result with true.
     */
    public void queryOneLoadDetail(String startTime, String endTime,final String name, String timeType, String dataItem) {
        ApiManager.getRequest().queryLoadDetail(orgId, startTime, endTime, timeType, dataItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<LoadDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<LoadDetail> loadDetailResponse) {
                        if (getView() == null) return;

                        if ("SUCCESS".equals(loadDetailResponse.getCode())) {
                            final LoadDetail loadDetail = loadDetailResponse.getData();

                            if (getView() == null) return;

                            loadDetail.initMaxMinData();

                            getView().setOneLoadDetailResponse(loadDetail, true);
                        } else {
                            getView().setOneLoadDetailResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setOneLoadDetailResponse(null, false);
                    }
                });
    }

    /**
     * Last link of the chain: fetches the load rate for the given organization at the inherited
     * base time and triggers nothing further.
     */
    public void queryLoadRate(String orgId) {
        ApiManager.getRequest().queryLoadRate(orgId, getBaseTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<LoadRate>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<LoadRate> loadRateResponse) {
                        if (getView() == null) return;

                        if ("SUCCESS".equals(loadRateResponse.getCode())) {
                            getView().setLoadRateResponse(loadRateResponse.getData(), true);
                        } else {
                            getView().setLoadRateResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setLoadRateResponse(null, false);
                    }
                });
    }

    /**
     * Runs the mode assignment and initData inside Single.create on the io scheduler, then hands
     * the prepared object to the view on the main thread. If initData throws, Single.create routes
     * the exception to onError, and the view gets null with false.
     */
    public void initLoadDetailData(LoadDetail loadDetail) {
        Single.create(new SingleOnSubscribe<LoadDetail>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<LoadDetail> emitter) throws Throwable {
                loadDetail.setSingleTimeMode(isSingleTimeMode);
                loadDetail.initData();
                emitter.onSuccess(loadDetail);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<LoadDetail>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onSuccess(@NonNull LoadDetail loadDetail) {
                if (getView() == null) return;

                getView().setLoadDetailResponse(loadDetail, true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (getView() == null) return;

                getView().setLoadDetailResponse(null, false);
            }
        });
    }
}
