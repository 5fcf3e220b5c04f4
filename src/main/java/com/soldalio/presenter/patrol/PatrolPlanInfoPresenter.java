/*
 * Backs the patrol plan detail screen: it loads the plan, marks all its devices complete, deletes
 * single defects, and submits the patrol result as a chain of asynchronous steps. Submission
 * compresses the images in place, uploads them as multipart parts, and registers the result as
 * JSON with the current address attached. After a successful registration that carries defect ids,
 * the presenter starts the auditor process and may send the held defect audit items. The fields
 * hold the pending request and audit items between these steps, and a progress dialog opened early
 * stays up until the last step closes it. Location comes from a lazily created AMap client whose
 * callback stores the address for later submissions.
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
import com.soldalio.model.patrol.DefectAuditRequestItem;
import com.soldalio.model.patrol.PatrolInfoResponse;
import com.soldalio.model.patrol.PatrolResultRegisterRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IPatrolPlanInfoView;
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

/**
 * <pre>
 *     @desc     : 巡检计划详情
 */
public class PatrolPlanInfoPresenter extends BaseAuditorPresenter<IPatrolPlanInfoView> {

    /**
     * Audit items taken out of the request before it is serialized; they are kept here until
     * auditorProcessStartResult hands them to submitDefectAudit, and are reset to null at the
     * start of every submission.
     */
    private List<DefectAuditRequestItem> defectAuditReqeust;
    /**
     * The submission in progress: uploadPic swaps its local image paths for the server's list, and
     * submitPatrolResult's success handler reads its defect ids and device types.
     */
    private PatrolResultRegisterRequest finalResultRequest;
    /**
     * Created lazily by initAmap; it stays null if construction throws, and then requestLocation
     * does nothing.
     */
    AMapLocationClient mClient = null;
    /**
     * Last address from a successful fix; it is null until one arrives and is left unchanged when
     * a later fix fails.
     */
    private String currLocationAddress;

    public PatrolPlanInfoPresenter() {
        ApiManager.initFlowableRetrofit();
    }

    /**
     * The view gets the data with true only when the code is "SUCCESS"; any other code or a
     * network error gives null with false. No progress dialog is shown for this query.
     */
    public void queryPatrolPlanInfoById(String planId) {
        ApiManager.getRequest().getPatrolPlanInfoById(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PatrolInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PatrolInfoResponse response) {
                        // The answer arrives on the main thread, possibly after the view has gone,
                        // so nothing is reported then.
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()))
                            getView().setFinalResponse(response.getData(), true);
                        else
                            getView().setFinalResponse(null, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        getView().setFinalResponse(null, false);
                    }
                });
    }


    public void completeDeviceByPlanId(String planId) {
        Utils.showProgressDialog((Activity) getView());
        ApiManager.getRequest().completeDeviceByPlanId(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // The dialog is closed before the view check, so it disappears even when
                        // there is no view to report to.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()))
                            getView().setCompleteAllResponse(true);
                        else
                            getView().setCompleteAllResponse(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        // When showHttpErrorMessage yields an ErrorResponse the method stops, so
                        // the view is told false only when it yields null.
                        ErrorResponse code = Utils.showHttpErrorMessage(e);
                        if (code != null) return;
                        if (getView() == null) return;
                        getView().setCompleteAllResponse(false);
                    }
                });
    }


    /**
     * 先上传图片，然后最终提交
     *
     * @param request
     */
    public void uploadPicAndFinalSubmit(PatrolResultRegisterRequest request) {
        // Cleared first so items from an earlier submission cannot be sent with this one.
        defectAuditReqeust = null;
        finalResultRequest = request;
        if (request != null) {
            defectAuditReqeust = request.getDefectAuditRequest();
            // Removed from the request so it is not part of the result JSON; the items are sent
            // separately once the auditor process starts.
            request.setDefectAuditRequest(null);
        }
        List<String> list = request.getResultImgList();
        L.debug("imageSizeCom---resultImgList:" + list);
        // With images, the chain is compress, then upload, then submit, for example two paths give
        // two compressed files and two upload parts; with no images the request is registered
        // directly.
        if (list != null && list.size() > 0) {
            asyncCompressPic(list);
        } else {
            submitPatrolResult(finalResultRequest);
        }
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void uploadPic(List<String> path) {
        // A null or empty list returns at once, with no dialog and no callback to the view.
        if (path == null || path.size() == 0) return;
        Utils.showProgressDialog((Activity) getView());
        List<MultipartBody.Part> partList = getMultipartBodyParts(path);

        ApiManager.getRequest().uploadFile(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        // On success the server's list replaces the local paths, and submission
                        // continues with the dialog still open; a failure closes it here.
                        if ("SUCCESS".equals(response.getCode())) {
                            List<String> data = response.getData();
                            L.debug("uploadPic---onSuccess:" + data);
                            finalResultRequest.setResultImgList(data);
                            submitPatrolResult(finalResultRequest);
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.debug("uploadPic---exception：" + e);
                        Utils.dimissProgressDialog();
                        ErrorResponse code = Utils.showHttpErrorMessage(e);
                        if (code != null) return;
                        if (getView() == null) return;
                        getView().setFinalSubmitResponse(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds one form part per path, all under the field name "file", with the file name taken
     * from the path and every file declared as image/png.
     */
    public List<MultipartBody.Part> getMultipartBodyParts(List<String> path) {
        List<MultipartBody.Part> partList = new ArrayList<>(path.size());
        for (String str : path) {
            L.debug("uploadPic---filePath:" + str);
            File file = new File(str);
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        return partList;
    }


    /**
     * Decodes the file, compresses it by quality toward at most 500000 bytes and writes the bytes
     * back over the same path; a missing file is skipped without error.
     */
    public void imageSizeCompression(String filePath) throws ExecutionException, InterruptedException {
        L.debug("imageSizeCom---path:" + filePath);
        File file = new File(filePath);
        if (!file.exists()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        L.debug("imageSizeCom---byteCount:" + bitmap.getByteCount());
        // 按最大字节数压缩
        byte[] byteArray = ImageUtils.compressByQuality(bitmap, 500000L, true);
        // Overwrites the original file, so the later upload of the same paths sends the compressed
        // bytes.
        Utils.savePicToSdcard(filePath, byteArray);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Opens the dialog that the whole submission chain reuses; compression runs off the main
     * thread, and the result is handled on the main thread.
     */
    public void asyncCompressPic(List<String> path) {
        Utils.showProgressDialog((Activity) getView());
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                // Runs on the io thread. An exception from any file ends the whole batch in
                // onError, which closes the dialog and reports the failure; nothing is uploaded or
                // submitted.
                for (String str : path)
                    imageSizeCompression(str);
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
                        // Uploads the same paths, which now hold the compressed images.
                        uploadPic(path);
                    }
                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setFinalSubmitResponse(false);
                    }
                });
    }

    /**
     * 提交巡检结果
     *
     * @param request
     */
    public void submitPatrolResult(PatrolResultRegisterRequest request) {
        // The address from the last successful fix is attached here; it is null if no fix has
        // arrived yet.
        request.setLocation(currLocationAddress);
        Utils.showProgressDialog((Activity) getView());
        // The audit items were set to null earlier, and Gson leaves null fields out by default, so
        // they do not appear in this JSON.
        String requestJson = new Gson().toJson(request);
        RequestBody body = RequestBody.Companion.create(requestJson, MediaType.parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + requestJson);
        ApiManager.getRequest().patrolResultRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // The callback reads finalResultRequest, which is the same object as the
                        // argument when called from the upload chain.
                        if ("SUCCESS".equals(response.getCode())) {
                            if (!TextUtils.isEmpty(finalResultRequest.getDefectIds())) {
                                // Defect ids mean the auditor process has to start, so the dialog
                                // stays open for that step instead of being closed here.
                                startAuditorProcess(finalResultRequest.getDefectIds(), finalResultRequest.getDeviceTypes());
                            } else {
                                Utils.dimissProgressDialog();
                                if (getView() == null) return;
                                getView().setFinalSubmitResponse(true);
                            }
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        ErrorResponse code = Utils.showHttpErrorMessage(e);
                        if (code != null) return;
                        if (getView() == null) return;
                        getView().setFinalSubmitResponse(false);
                    }
                });
    }

    /**
     * pos is passed back unchanged so the view can update the matching row.
     */
    public void deleteDefectById(int pos, String defectId) {
        Utils.showProgressDialog((Activity) getView());
        ApiManager.getRequest().deleteDefectById(defectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            if (getView() == null) return;
                            getView().setDeleteDefectResponse(pos, true);
                        } else {
                            if (getView() == null) return;
                            getView().setDeleteDefectResponse(pos, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        // Unlike the other error handlers, the view is always told false here,
                        // even after an error message has been shown.
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setDeleteDefectResponse(pos, false);
                    }
                });
    }


    /**
     * Sends the list as one JSON array; no dialog is opened here.
     */
    public void submitDefectAudit(List<DefectAuditRequestItem> list) {
        String json = GsonUtils.toJson(list);
        RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().submitDefectAudit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode())) {
                            if (getView() == null) return;
                            getView().setFinalSubmitResponse(true);
                        } else {
                            if (getView() == null) return;
                            getView().setFinalSubmitResponse(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        ErrorResponse code = Utils.showHttpErrorMessage(e);
                        if (code != null) return;
                        if (getView() == null) return;
                        getView().setFinalSubmitResponse(false);
                    }
                });
    }

    /**
     * Picks the English or the default message text from the language setting; the same choice is
     * made in the callbacks below.
     */
    @Override
    public void floawableLoginFailed() {
        if (getView() == null) return;
        if (LanguageManager.isEnglish())
            getView().showFlowableFailedDialog(Utils.getString(R.string.tips_auditor_start_failed_login_en));
        else
            getView().showFlowableFailedDialog(Utils.getString(R.string.tips_auditor_start_failed_login));
    }

    @Override
    public void queryFlowableIdFailed(String code) {
        if (getView() == null) return;
        int res;
        // Code "0" and any unlisted code both give the missing-configuration message, and "1"
        // gives the other one; for example "2" shows the missing-configuration text.
        switch (code) {
            case "0":
                res = LanguageManager.isEnglish() ? R.string.tips_auditor_start_failed_no_config_en : R.string.tips_auditor_start_failed_no_config;
                break;
            case "1":
                res = LanguageManager.isEnglish() ? R.string.tips_auditor_start_failed_new_en : R.string.tips_auditor_start_failed_new;
                break;
            default:
                res = LanguageManager.isEnglish() ? R.string.tips_auditor_start_failed_no_config_en : R.string.tips_auditor_start_failed_no_config;
                break;
        }
        getView().showFlowableFailedDialog(Utils.getString(res));
    }

    @Override
    public void queryFlowableStateFailed() {
        if (getView() == null) return;
        int res = LanguageManager.isEnglish() ? R.string.tips_auditor_start_failed_need_fill_form_en : R.string.tips_auditor_start_failed_need_fill_form;
        getView().showFlowableFailedDialog(Utils.getString(res));
    }

    @Override
    public void canStartDefectAuditor(boolean canStart) {
        // Passed straight through to the view.
        if (getView() == null) return;
        getView().canStartDefectAuditor(canStart);
    }

    @Override
    public void auditorProcessStartResult(boolean success) {
        // The picked auditors are sent once the process has started; submitDefectAudit closes the
        // dialog left open by submitPatrolResult and answers the view.
        if (success && defectAuditReqeust != null) {
            submitDefectAudit(defectAuditReqeust);
            return;
        }
        // Reached when the process did not start or there are no audit items; the patrol result is
        // already registered, so the view is told true either way.
        Utils.dimissProgressDialog();
        if (getView() == null) return;
        getView().setFinalSubmitResponse(true);
    }

    /**
     * Creates the client on first use, then asks for one fix per call; the address arrives later
     * in the listener.
     */
    public void requestLocation(){
        if (mClient==null){
            initAmap();
        }
        if (mClient != null) {
            mClient.startLocation();
        }
    }

    private void initAmap() {
        try {
            // A construction failure is swallowed, so mClient stays null and the method returns
            // below.
            mClient = new AMapLocationClient(App.context);
        } catch (Exception e) {

        }
        if (mClient == null) return;
        //声明定位回调监听器
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // An error code of 0 is handled as a valid fix; only then is the address
                    // stored for later submissions.
                    if (amapLocation.getErrorCode() == 0) {
                        L.i("Amap----oqwiejfoqasjdfos---:" + amapLocation);
                        currLocationAddress = amapLocation.getAddress();
                        if (getView() == null) return;
                        getView().setLocationResponse(amapLocation.getAddress());
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        L.e("AmapError---location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        if (getView() == null) return;
                        // On failure the view gets an empty string, while currLocationAddress
                        // keeps any earlier address.
                        getView().setLocationResponse("");
                    }
                }
            }
        };
        mClient.setLocationListener(mLocationListener);

        //设置定位参数
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // Single-shot mode: each startLocation yields one callback rather than continuous updates.
        aMapLocationClientOption.setOnceLocation(true);
        //单次定位返回当前的最新有效定位结果
        aMapLocationClientOption.setOnceLocationLatest(true);
        mClient.setLocationOption(aMapLocationClientOption);
        //先停止定位，由requestLocation启动
        mClient.stopLocation();
    }
}
