/*
 * Drives a work order detail screen: it loads one work order and then three dictionaries, adds and
 * deletes defects, and submits the final result. Submission runs as a chain of async calls.
 * uploadPicAndFinalSubmit detaches the defect audit list, then compresses and uploads any images
 * and swaps the local paths for the returned list. It then posts the result as JSON and, when the
 * result names defects, starts the auditor process, whose callback may post the detached audit
 * list. Network calls run on the io scheduler and deliver results on the main thread. A location
 * client supplies the address that each result submission carries.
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.base.ErrorResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.DefectAuditRequestItem;
import com.soldalio.model.patrol.DeviceDefectRequest;
import com.soldalio.model.patrol.WorkTextFinalUploadRequest;
import com.soldalio.model.patrol.WorkTextInfoResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IWorkTextView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Extends BaseAuditorPresenter; the auditor-process hooks it overrides near the end turn each
 * outcome into a dialog message or the final submit result.
 */
public class WorkTextInfoPresenter extends BaseAuditorPresenter<IWorkTextView> {

    /**
     * The request being submitted, kept here so the image upload and the post-submit audit step
     * can reach it after each async hop.
     */
    private WorkTextFinalUploadRequest finalResultRequest;
    /**
     * Defect audit items taken off the request before it is serialized; they are posted later only
     * if the auditor process starts successfully.
     */
    private List<DefectAuditRequestItem> defectAuditReqeust;

    /**
     * natureTypeList and classifyTypeList hold the first two dictionary results until the third
     * arrives, so all three reach the view together.
     */
    private List<DicTypeResponse.DicType> workOrderStateTypeList, natureTypeList, classifyTypeList;
    /**
     * Step index of the dictionary chain: 0 expects defect properties, 1 defect types, and any
     * higher value work order states.
     */
    private int queryDefectNatureAndClassifyCount = 0;

    public WorkTextInfoPresenter() {
        ApiManager.initFlowableRetrofit();
    }

    /**
     * Fetches the work order detail and hands the data, or null with false, to the view. It then
     * starts the dictionary chain whether or not the code was a success. A transport error only
     * reports failure and skips the dictionaries.
     */
    public void queryWorkTextInfoById(String workId) {
        ApiManager.getRequest().getWorkOrderDetailsInfo(workId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WorkTextInfoResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull WorkTextInfoResponse response) {
                        // Returning here when the view is gone also skips the dictionary chain.
                        if(getView() == null) return;
                        if("SUCCESS".equals(response.getCode())) {
                            getView().setFinalResponse(response.getData(), true);
                        } else {
                            getView().setFinalResponse(null, false);
                        }
                        queryDefectNatureAndClassify();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.showHttpErrorMessage(e);
                        if(getView() == null) return;
                        getView().setFinalResponse(null, false);
                    }
                });
    }

    /**
     * Starts the three-step dictionary chain from step zero. Calling it resets the counter, so the
     * chain assumes only one run is in flight.
     */
    public void queryDefectNatureAndClassify() {
        queryDefectNatureAndClassifyCount = 0;
        queryDicType("T_DIC_DEFECTPROPERTIES");
    }

    private void queryDicType(String dictCode) {
        ApiManager.getRequest().getDicType(dictCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        // Each successful step stores its data, fires the next request and then
                        // increments the counter. The increment still lands before the next reply,
                        // because that reply arrives later on the main thread. Trace: at 0 it
                        // stores natures and asks for types, and the count becomes 1. The reply
                        // stores classifications and asks for states, count 2. The last reply
                        // filters and sends all three lists, count 3.
                        if("SUCCESS".equals(dicTypeResponse.getCode())) {
                            L.debug("queryDicType---count:" + queryDefectNatureAndClassifyCount);
                            if(queryDefectNatureAndClassifyCount == 0) {
                                natureTypeList = dicTypeResponse.getData();
                                queryDicType("T_DIC_DEFECTTYPE");
                            } else if(queryDefectNatureAndClassifyCount == 1){
                                classifyTypeList = dicTypeResponse.getData();
                                queryDicType("T_DIC_WORKORDERSTATE");
                            } else {
                                // With the view gone at the last step the lists are dropped and
                                // the counter is not advanced.
                                if(getView() == null) {
                                    return;
                                }
                                // only the final work order states are offered
                                List<DicTypeResponse.DicType> finalStateList = new ArrayList<>();
                                for(DicTypeResponse.DicType dicType : dicTypeResponse.getData()) {
                                    // Only entries whose dict code is "04" or "05" pass; every
                                    // other code is dropped.
                                    if("04".equals(dicType.getDictCode()) || "05".equals(dicType.getDictCode())) {
                                        finalStateList.add(dicType);
                                    }
                                }
                                getView().setTypeResponse(natureTypeList, classifyTypeList, finalStateList);
                            }
                            queryDefectNatureAndClassifyCount++;
                        } else {
                            if(getView() == null) return;
                            getView().setTypeResponse(null, null, null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if(getView() == null) return;
                        getView().setTypeResponse(null, null, null);
                    }
                });
    }

    /**
     * Entry point for the final submission. The audit list is moved off the request into a field,
     * so Gson, which leaves null fields out by default, does not send it with the result. Images
     * go through compression and upload before the result is posted; with none, the result is
     * posted at once.
     */
    public void uploadPicAndFinalSubmit(WorkTextFinalUploadRequest finalResultRequest) {
        this.defectAuditReqeust = null;
        this.finalResultRequest = finalResultRequest;
        if(this.finalResultRequest != null) {
            defectAuditReqeust = finalResultRequest.getDefectAuditRequest();
            finalResultRequest.setDefectAuditRequest(null);
        }
        List<String> resultImgList = finalResultRequest.getImgPath();
        L.debug("imageSizeCom---resultImgList:" + resultImgList);
        // A null or empty image list skips compression and upload.
        if(resultImgList != null && resultImgList.size() > 0) {
            asyncCompressPic(resultImgList);
        } else {
            submitPatrolResult(this.finalResultRequest);
        }
    }


    /**
     * Uploads every file in one multipart request. The progress dialog cast needs the view to be
     * an Activity. On the success path the dialog stays open, because submitPatrolResult carries
     * on with it.
     */
    public void uploadPic(List<String> imgPathList) {
        if(imgPathList == null || imgPathList.size() == 0) return;
        Utils.showProgressDialog((Activity)getView());
        List<MultipartBody.Part> parts = getMultipartBodyParts(imgPathList);
        ApiManager.getRequest().uploadFile(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<String>> baseResponse) {
                        if("SUCCESS".equals(baseResponse.getCode())) {
                            // These are the server's paths, which replace the local ones on the
                            // stored request before the result is posted.
                            List<String> imgPathList = baseResponse.getData();
                            L.debug("uploadPic---onSuccess:" + imgPathList);
                            // Writes into the request stored by uploadPicAndFinalSubmit, so that
                            // call must come first.
                            finalResultRequest.setImgPath(imgPathList);
                            submitPatrolResult(finalResultRequest);
                        } else {
                            Utils.dimissProgressDialog();
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.debug("uploadPic---exception：" + e);
                        Utils.dimissProgressDialog();
                        ErrorResponse errorMsg = Utils.showHttpErrorMessage(e);
                        // The view hears of the failure only when showHttpErrorMessage returns
                        // null; with a non-null result nothing is sent to the view here.
                        if(errorMsg == null) {
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds one form part per path, all under the field name "file" with the file's own name.
     * Each uses an image/png media type whatever the file's real format. OkHttp reads the file
     * only when it writes the body, not here.
     */
    public List<MultipartBody.Part> getMultipartBodyParts(List<String> imgPathList) {
        List<MultipartBody.Part> parts = new ArrayList<>(imgPathList.size());
        for(String imagePath : imgPathList) {
            L.debug("uploadPic---filePath:" + imagePath);
            File file = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        }
        return parts;
    }

    /**
     * Rewrites the image in place at a smaller size, so the later upload sends the compressed
     * bytes. A missing file returns silently and its path stays in the list.
     */
    public void imageSizeCompression(String imgPath) throws ExecutionException, InterruptedException {
        L.debug("imageSizeCom---path:" + imgPath);
        File imgFile = new File(imgPath);
        if(!imgFile.exists()) return;

        // decodeFile loads the whole image into memory and returns null for a file it cannot
        // decode, which makes the next line throw and aborts the batch.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        L.debug("imageSizeCom---byteCount:" + bitmap.getByteCount());
        // Lowers the quality aiming for an output of 500000 bytes or fewer; the true flag lets the
        // library recycle the source bitmap.
        byte[] compBitmap = ImageUtils.compressByQuality(bitmap, 500000L, true);
        Utils.savePicToSdcard(imgPath, compBitmap);

        // The library may already have recycled the bitmap, so the check keeps it from being
        // recycled twice.
        if(!bitmap.isRecycled()) bitmap.recycle();
    }


    /**
     * Compresses every image on the io scheduler, then starts the upload on the main thread with
     * the same paths, which now point at the compressed files. The progress dialog opened here
     * stays up through the upload and the submission.
     */
    public void asyncCompressPic(List<String> picPathList) {
        Utils.showProgressDialog((Activity) getView());
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Boolean> emitter) throws Throwable {
                for(String path : picPathList) {
                    // An exception on any one file aborts the whole batch. onError then closes the
                    // dialog and reports the failure to the view, and nothing is uploaded.
                    imageSizeCompression(path);
                }
                emitter.onSuccess(true);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new SingleObserver<Boolean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onSuccess(@NonNull Boolean aBoolean) {
                    uploadPic(picPathList);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    Utils.dimissProgressDialog();
                    if(getView() == null) return;
                    getView().setFinalSubmitResponse(false);
                }
            });

    }



    public void submitPatrolResult(WorkTextFinalUploadRequest request) {
        // Attaches the last address from the location listener; it is null if no fix has succeeded
        // yet.
        request.setLocation(currLocationAddress);
        Utils.showProgressDialog((Activity)getView());
        Gson gson = new Gson();
        String requestJson = gson.toJson(request);
        RequestBody requestBody = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + requestJson);
        ApiManager.getRequest().workResultRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    // On a success code, non-empty defect ids start the auditor process and leave
                    // the dialog open for that step; otherwise the dialog closes and the view gets
                    // the outcome.
                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> baseResponse) {
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            // Reads the stored finalResultRequest, not the request argument; the
                            // two are the same object when the call comes from
                            // uploadPicAndFinalSubmit.
                            if (!TextUtils.isEmpty(finalResultRequest.getDefectIds())) {
                                startAuditorProcess(finalResultRequest.getDefectIds(), finalResultRequest.getDeviceTypes());
                            } else {
                                Utils.dimissProgressDialog();
                                if(getView() == null) return;
                                getView().setFinalSubmitResponse(true);
                            }
                        } else {
                            Utils.dimissProgressDialog();
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        ErrorResponse errorMsg = Utils.showHttpErrorMessage(e);
                        if(errorMsg == null) {
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }
                });
    }

    /**
     * pos plays no part in the request; it is passed back with the result so the view knows which
     * row it concerns.
     */
    public void deleteDefectById(int pos, String defectId) {
        Utils.showProgressDialog((Activity)getView());
        ApiManager.getRequest().deleteDefectById(defectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> baseResponse) {
                        Utils.dimissProgressDialog();
                        if("SUCCESS".equals(baseResponse.getCode())) {
                            if(getView() == null) return;
                            getView().setDeleteDefectResponse(pos, true);
                        } else {
                            if(getView() == null) return;
                            getView().setDeleteDefectResponse(pos, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        ErrorResponse errorMsg = Utils.showHttpErrorMessage(e);
                        if(errorMsg == null) {
                            if(getView() == null) return;
                            getView().setDeleteDefectResponse(pos, false);
                        }
                    }
                });

    }

    /**
     * Serializes the defect with GsonUtils and reports a success code as true and any other code
     * as false.
     */
    public void addPatrolDefect(DeviceDefectRequest request) {
        Utils.showProgressDialog((Activity)getView());
        if(request == null) return;
        HashMap<String, String> params = new HashMap<>();
        String requestJson = GsonUtils.toJson(request);
        RequestBody requestBody = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + requestJson);
        ApiManager.getRequest().addPatrolDefect(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> baseResponse) {
                        Utils.dimissProgressDialog();
                        if(getView() == null) return;
                        if("SUCCESS".equals(baseResponse.getCode())) {
                            getView().setAddDefectDataResponse(true);
                        } else {
                            getView().setAddDefectDataResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        ErrorResponse errorMsg = Utils.showHttpErrorMessage(e);
                        if(errorMsg == null) {
                            if(getView() == null) return;
                            getView().setAddDefectDataResponse(false);
                        }
                    }
                });
    }

    /**
     * Posts the detached audit items as a JSON array. It closes the dialog that has stayed open
     * since the result submission and reports this outcome as the final submit result.
     */
    public void submitDefectAudit(List<DefectAuditRequestItem> defectAuditItem) {
        String requestJson = GsonUtils.toJson(defectAuditItem);
        RequestBody requestBody = RequestBody.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().submitDefectAudit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> baseResponse) {
                        Utils.dimissProgressDialog();
                        if("SUCCESS".equals(baseResponse.getCode())) {
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(true);
                        } else {
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        ErrorResponse errorMsg = Utils.showHttpErrorMessage(e);
                        if(errorMsg == null) {
                            if(getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }
                });
    }

    /**
     * The failure hooks here pick the English string resource when LanguageManager reports English
     * and the default one otherwise, then show it in the view's flowable failure dialog.
     */
    @Override
    public void floawableLoginFailed() {
        if(getView() == null) return;
        if(LanguageManager.isEnglish()) {
            getView().showFlowableFailedDialog(Utils.getString(R.string.tips_auditor_start_failed_login_en));
        } else {
            getView().showFlowableFailedDialog(Utils.getString(R.string.tips_auditor_start_failed_login));
        }
    }

    @Override
    public void queryFlowableIdFailed(String code) {
        if(getView() == null) return;
        String message = "";
        // Code "1" selects the new-process message; "0" and any code not listed share the
        // no-config message.
        switch (code) {
            case "1":
                if(LanguageManager.isEnglish()) {
                    message = Utils.getString(R.string.tips_auditor_start_failed_new_en);
                } else {
                    message = Utils.getString(R.string.tips_auditor_start_failed_new);
                }
                break;
            case "0":
            default:
                if(LanguageManager.isEnglish()) {
                    message = Utils.getString(R.string.tips_auditor_start_failed_no_config_en);
                } else {
                    message = Utils.getString(R.string.tips_auditor_start_failed_no_config);
                }
                break;
        }
        getView().showFlowableFailedDialog(message);
    }

    @Override
    public void queryFlowableStateFailed() {
        if(getView() == null) return;
        if(LanguageManager.isEnglish()) {
            getView().showFlowableFailedDialog(Utils.getString(R.string.tips_auditor_start_failed_need_fill_form_en));
        } else {
            getView().showFlowableFailedDialog(Utils.getString(R.string.tips_auditor_start_failed_need_fill_form));
        }
    }

    @Override
    public void canStartDefectAuditor(boolean canStart) {
        if(getView() == null) return;
        getView().canStartDefectAuditor(canStart);
    }

    /**
     * A successful start with a detached audit list goes on to submitDefectAudit. In every other
     * case, a failed start included, the dialog closes and the view is told the submission
     * succeeded, because the result itself was already registered.
     */
    @Override
    public void auditorProcessStartResult(boolean isSuccess) {
        if(isSuccess && defectAuditReqeust != null) {
            submitDefectAudit(defectAuditReqeust);
            return;
        }
        Utils.dimissProgressDialog();
        if(getView() == null) return;
        getView().setFinalSubmitResponse(true);
    }

    /**
     * Last address from a successful fix; submitPatrolResult copies it into each request. A failed
     * fix leaves the previous value in place.
     */
    private String currLocationAddress;
    AMapLocationClient mClient = null;

    /**
     * Builds the client on first use. If building it fails, the client stays null, this call does
     * nothing, and the next call tries again.
     */
    public void requestLocation() {
        if(mClient == null)
            initAmap();
        if(mClient == null)
            return;
        mClient.startLocation();
    }


    private void initAmap() {
        // Any exception from the constructor is swallowed, which leaves mClient null.
        try {
            mClient = new AMapLocationClient(App.context);
        } catch (Exception e) {

        }
        if(mClient == null)
            return;

        //设置定位回调监听
        AMapLocationListener mAMapLocationListener = new AMapLocationListener(){
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored and the view gets no callback.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        L.i("Amap----oqwiejfoqasjdfos---:" + amapLocation);
                        //解析定位结果
                        currLocationAddress = amapLocation.getAddress();
                        if(getView() == null) return;
                        getView().setLocationResponse(amapLocation.getAddress());
                    } else {
                        //定位失败时，通过ErrCode（错误码）和errInfo（错误信息）确定失败的原因
                        L.e("AmapError---location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        if(getView() == null) return;
                        // On a failed fix the view receives an empty string, while
                        // currLocationAddress keeps its old value.
                        getView().setLocationResponse("");
                    }
                }
            }
        };
        mClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption;
        mLocationOption = new AMapLocationClientOption();
        //设置定位场景为签到模式
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        mClient.setLocationOption(mLocationOption);
        // Leaves the client stopped after setup, so a fix is taken only when requestLocation calls
        // startLocation.
        mClient.stopLocation();
    }
}
