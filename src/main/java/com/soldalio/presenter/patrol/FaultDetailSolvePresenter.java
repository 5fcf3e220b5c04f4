/*
 * Submits the result of handling a fault as a chain of async steps that share finalResultRequest.
 * uploadPicAndFinalSubmit stores the request and, if it lists images, compresses each file in
 * place on the io thread. It then uploads the files as multipart, replaces the request's image
 * list with the returned paths, and posts the request as JSON. When the request carries defect
 * ids, a successful post goes on to startAuditorProcess in the base class. The flowable callbacks
 * below turn its failures into localized dialog messages. A progress dialog is shown at each stage
 * and closed on most outcomes. The presenter also deletes single defects and gets a one-shot
 * address through the AMap location client.
 */
package com.soldalio.presenter.patrol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.patrol.FaultResultRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IFaultDetailSolveView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FaultDetailSolvePresenter extends BaseAuditorPresenter<IFaultDetailSolveView> {

    /**
     * Request carried through the compress, upload and submit chain. It is set only by
     * uploadPicAndFinalSubmit, and the upload and submit success callbacks read it, so that method
     * is the entry point of the chain.
     */
    private FaultResultRequest finalResultRequest;
    /**
     * Created lazily by initAmap; it stays null if the client constructor throws.
     */
    AMapLocationClient mClient = null;
    /**
     * Last address from a successful fix; only the location listener writes it.
     */
    private String currLocationAddress;

    public FaultDetailSolvePresenter() {
        ApiManager.initFlowableRetrofit();
    }

    /**
     * With no images, compression and upload are skipped and the request is posted directly. With,
     * say, three paths, all three are compressed, then uploaded together, then the request is
     * submitted.
     */
    public void uploadPicAndFinalSubmit(FaultResultRequest finalResultRequest) {
        this.finalResultRequest = finalResultRequest;
        List<String> list = finalResultRequest.getResultImgList();
        if (list == null || list.size() <= 0) {
            submitFaultResult(this.finalResultRequest);
            return;
        }
        asyncCompressPic(list);
    }

    public void uploadPic(List<String> list) {
        // An empty list returns before any dialog is shown, so nothing reaches the view.
        if (list == null || list.size() == 0) {
            return;
        }
        // The view must be an Activity, because the progress dialog needs one.
        Utils.showProgressDialog((Activity) getView());
        List<MultipartBody.Part> multipartBodyParts = getMultipartBodyParts(list);
        ApiManager.getRequest().uploadFile(multipartBodyParts).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            List<String> data = response.getData();
                            L.debug("uploadPic---onSuccess:" + data);
                            // The server's paths replace the local ones, so the posted JSON refers
                            // to the uploaded files. The dialog stays open because
                            // submitFaultResult carries on.
                            finalResultRequest.setResultImgList(data);
                            submitFaultResult(finalResultRequest);
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) {
                                return;
                            }
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.debug("uploadPic---exception：" + e);
                        Utils.dimissProgressDialog();
                        // A non-null result from showHttpErrorMessage ends handling here, and the
                        // view gets no failed result in that case.
                        if (Utils.showHttpErrorMessage(e) != null) {
                            return;
                        }
                        if (getView() == null) {
                            return;
                        }
                        getView().setFinalSubmitResponse(false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each path becomes one form part named "file" carrying the file's name and typed image/png
     * whatever its real format. The parts keep the order of the list.
     */
    public List<MultipartBody.Part> getMultipartBodyParts(List<String> list) {
        List<MultipartBody.Part> partList = new ArrayList<>(list.size());
        for (String path : list) {
            L.debug("uploadPic---filePath:" + path);
            File file = new File(path);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
        return partList;
    }

    /**
     * Overwrites the image file with a quality-compressed copy aimed at 500000 bytes at most. A
     * path with no file is skipped silently.
     */
    public void imageSizeCompression(String path) throws ExecutionException, InterruptedException {
        L.debug("imageSizeCom---path:" + path);
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        L.debug("imageSizeCom---byteCount:" + source.getByteCount());
        // The true argument asks ImageUtils to recycle the source bitmap after compressing.
        byte[] bitmapArray = ImageUtils.compressByQuality(source, 500000L, true);
        Utils.savePicToSdcard(path, bitmapArray);
        // The isRecycled check keeps the bitmap from being recycled twice when compressByQuality
        // has already freed it.
        if (!source.isRecycled()) {
            source.recycle();
        }
    }

    public void asyncCompressPic(final List<String> list) {
        Utils.showProgressDialog((Activity) getView());
        Single.create(new SingleOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                        // Files are compressed one after another on the io thread. An exception
                        // from any of them goes to onError, and no upload starts.
                        for (String path : list) {
                            imageSizeCompression(path);
                        }
                        emitter.onSuccess(true);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // Back on the main thread, the compressed files at the same paths are
                        // uploaded.
                        uploadPic(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a compression failure the dialog closes and the view gets a failed
                        // submit result.
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setFinalSubmitResponse(false);
                    }
                });
    }

    public void submitFaultResult(FaultResultRequest faultResultRequest) {
        Utils.showProgressDialog((Activity) getView());
        Gson gson = new Gson();
        // Gson serializes the whole request, including the image list that uploadPic may have
        // replaced.
        String json = gson.toJson(faultResultRequest);
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().faultResultRegister(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            // Defect ids come from the stored field, not from the parameter. When
                            // they are present, the dialog stays open and the auditor flow reports
                            // back through the callbacks below.
                            if (!TextUtils.isEmpty(finalResultRequest.getDefectIds())) {
                                startAuditorProcess(finalResultRequest.getDefectIds(), finalResultRequest.getDeviceTypes());
                            } else {
                                Utils.dimissProgressDialog();
                                if (getView() == null) {
                                    return;
                                }
                                getView().setFinalSubmitResponse(true);
                            }
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) {
                                return;
                            }
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (Utils.showHttpErrorMessage(e) != null) {
                            return;
                        }
                        if (getView() == null) {
                            return;
                        }
                        getView().setFinalSubmitResponse(false);
                    }
                });
    }

    /**
     * position is echoed back unchanged, so the view can update the matching row.
     */
    public void deleteDefectById(final int position, String flawId) {
        Utils.showProgressDialog((Activity) getView());
        ApiManager.getRequest().deleteDefectById(flawId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            if (getView() == null) {
                                return;
                            }
                            getView().setDeleteDefectResponse(position, true);
                        } else {
                            if (getView() == null) {
                                return;
                            }
                            getView().setDeleteDefectResponse(position, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) {
                            return;
                        }
                        getView().setDeleteDefectResponse(position, false);
                    }
                });
    }

    @Override
    public void floawableLoginFailed() {
        if (getView() == null) {
            return;
        }
        // The English resource is used when LanguageManager reports English; otherwise the default
        // one is.
        int resId = R.string.tips_auditor_start_failed_login;
        if (LanguageManager.isEnglish()) {
            resId = R.string.tips_auditor_start_failed_login_en;
        }
        getView().showFlowableFailedDialog(Utils.getString(resId));
    }

    @Override
    public void queryFlowableIdFailed(String failedType) {
        if (getView() == null) {
            return;
        }
        int failedTip;
        // "1" selects the new-process tip. "0" and any other value, including unknown codes,
        // select the missing-configuration tip, each in English when that language is active. A
        // null failedType would throw in the string switch.
        switch (failedType) {
            case "0":
                failedTip = R.string.tips_auditor_start_failed_no_config;
                if (LanguageManager.isEnglish()) {
                    failedTip = R.string.tips_auditor_start_failed_no_config_en;
                }
                break;
            case "1":
                failedTip = R.string.tips_auditor_start_failed_new;
                if (LanguageManager.isEnglish()) {
                    failedTip = R.string.tips_auditor_start_failed_new_en;
                }
                break;
            default:
                failedTip = R.string.tips_auditor_start_failed_no_config;
                if (LanguageManager.isEnglish()) {
                    failedTip = R.string.tips_auditor_start_failed_no_config_en;
                }
                break;
        }
        getView().showFlowableFailedDialog(Utils.getString(failedTip));
    }

    @Override
    public void queryFlowableStateFailed() {
        if (getView() == null) {
            return;
        }
        // getStrByLanguage chooses between the default and English resource of the same message.
        getView().showFlowableFailedDialog(Utils.getStrByLanguage(R.string.tips_auditor_start_failed_need_fill_form,
                R.string.tips_auditor_start_failed_need_fill_form_en));
    }

    @Override
    public void canStartDefectAuditor(boolean showPopup) {
        if (getView() == null) {
            return;
        }
        getView().canStartDefectAuditor(showPopup);
    }

    @Override
    public void auditorProcessStartResult(boolean success) {
        // This closes the dialog left open after a submit with defect ids.
        Utils.dimissProgressDialog();
        if (getView() == null) {
            return;
        }
        // The success flag is not passed on: the view is told true, and by this point the fault
        // result has already been registered.
        getView().setFinalSubmitResponse(true);
    }

    public void requestLocation() {
        // The client is built on first use; the second check covers a constructor that threw.
        if (mClient == null) {
            initAmap();
        }
        if (mClient == null) {
            return;
        }
        mClient.startLocation();
    }

    private void initAmap() {
        try {
            // Any exception from the constructor is swallowed, leaving mClient null so that
            // requestLocation does nothing.
            mClient = new AMapLocationClient(App.context);
        } catch (Exception e) {
        }
        if (mClient == null) {
            return;
        }
        //初始化定位参数
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored and the view is not told.
                if (amapLocation != null) {
                    // Error code 0 means a usable fix; its address is cached and passed to the
                    // view.
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        L.i("Amap----oqwiejfoqasjdfos---:" + amapLocation);
                        currLocationAddress = amapLocation.getAddress();
                        if (getView() == null) {
                            return;
                        }
                        getView().setLocationResponse(amapLocation.getAddress());
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        L.e("AmapError---" + "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        if (getView() == null) {
                            return;
                        }
                        // On a failed fix the view gets an empty address instead of an error.
                        getView().setLocationResponse("");
                    }
                }
            }
        };
        //设置定位回调监听
        mClient.setLocationListener(mAMapLocationListener);
        //设置定位场景（签到）
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //获取一次定位结果：
        mLocationOption.setOnceLocation(true);
        //获取最近一次精度最高的定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置参数
        mClient.setLocationOption(mLocationOption);
        //停止定位
        mClient.stopLocation();
    }
}
