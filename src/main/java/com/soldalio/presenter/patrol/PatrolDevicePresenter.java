/*
 * Drives a patrol-device screen. Each public method sends one request through ApiManager on an IO
 * thread, handles the reply on the Android main thread and reports to the attached
 * IPatrolDeviceView. Only a reply code of "SUCCESS" counts as success. Loading device info chains
 * into two dictionary lookups that run one after the other, and the fields below carry the first
 * list and a step counter between them. Reporting a skipped patrol runs as a pipeline:
 * uploadPicAndSubmit stores the request, asyncCompressPic shrinks the image files in place,
 * uploadPic sends them, and submitUnablePatrol posts the request with the image list the server
 * returned.
 */
package com.soldalio.presenter.patrol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.base.ErrorResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.patrol.DeviceDefectRequest;
import com.soldalio.model.patrol.DevicePatrolTextSaveRequest;
import com.soldalio.model.patrol.PatrolDeviceResponse;
import com.soldalio.model.patrol.PatrolLabelType;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.patrol.IPatrolDeviceView;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import org.jetbrains.annotations.NotNull;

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
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PatrolDevicePresenter extends BasePresenter<IPatrolDeviceView> {

    /**
     * Request held between the steps of the upload pipeline; uploadPic reads it after the upload
     * to attach the returned image list, and nothing here clears it after the submit.
     */
    private PatrolReasonRequest mPatrolReasonRequest;
    /**
     * First dictionary result (defect natures), kept until the second lookup returns so both lists
     * can be handed to the view in one call.
     */
    private List<DicTypeResponse.DicType> natureTypeList;
    /**
     * Counts successful dictionary replies in the current round: 0 means the natures lookup is
     * pending, and 1 or more means the types lookup is pending.
     */
    private int queryDefectNatureAndClassifyCount = 0;

    /**
     * 查询巡视设备信息
     * @param deviceId
     * @param collectWay
     * @param patrolPlanId
     */
    public void queryPatrolDeviceInfo(String deviceId, String collectWay, String patrolPlanId) {

        // collectWay is sent only when non-empty, while deviceId and patrolPlanId are always put,
        // even when null, since HashMap accepts null values.
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", deviceId);
        if (!Utils.isStrEmpty(collectWay)) {
            params.put("collectWay", collectWay);
        }
        params.put("patrolPlanId", patrolPlanId);

        ApiManager.getRequest()
                .queryPatrolDeviceInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PatrolDeviceResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull PatrolDeviceResponse patrolDeviceResponse) {
                        // Returning here when the view is detached also skips the dictionary
                        // lookups below.
                        if (getView() == null) return;
                        if ("SUCCESS".equals(patrolDeviceResponse.getCode())) {
                            getView().setFinalResponse(patrolDeviceResponse.getData());
                        } else {
                            // A non-SUCCESS code still reaches the view, as null, but the
                            // dictionary chain below runs either way.
                            getView().setFinalResponse(null);
                        }
                        //查询缺陷性质和缺陷分类
                        queryDefectNatureAndClassify();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The dialog is closed here on failure; on success it stays open until the
                        // dictionary chain finishes or fails.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setFinalResponse(null);
                    }
                });
    }

    /**
     * 查询缺陷性质及缺陷分类下拉
     */
    public void queryDefectNatureAndClassify() {
        // Resets the counter so each round starts with the natures lookup; without the reset, a
        // repeated round would treat its first reply as the second step.
        queryDefectNatureAndClassifyCount = 0;
        queryDicType("T_DIC_DEFECTPROPERTIES");
    }

    /**
     * Fetches one dictionary and serves as either step of the two-step sequence, with the counter
     * choosing which step this reply belongs to.
     */
    private void queryDicType(String dicType) {
        ApiManager.getRequest()
                .getDicType(dicType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse dicTypeResponse) {
                        if ("SUCCESS".equals(dicTypeResponse.getCode())) {
                            L.debug("queryDicType---count:" + queryDefectNatureAndClassifyCount);
                            // Trace: the first reply arrives with count 0, so the else branch
                            // stores the natures and requests T_DIC_DEFECTTYPE, then count becomes
                            // 1; the second reply sees count 1, closes the dialog and delivers
                            // both lists, then count becomes 2.
                            if (queryDefectNatureAndClassifyCount >= 1) {
                                Utils.dimissProgressDialog();
                                if (getView() == null) return;
                                getView().setDefectNatureAndClassifyListResponse(natureTypeList, dicTypeResponse.getData());
                            } else {
                                natureTypeList = dicTypeResponse.getData();
                                queryDicType("T_DIC_DEFECTTYPE");
                            }
                            // The increment comes after the branch, so the test above sees the
                            // value from before this reply; if the view is detached at the second
                            // step, the return above skips it.
                            queryDefectNatureAndClassifyCount++;
                        } else {
                            // A non-SUCCESS reply at either step ends the chain without calling
                            // the view.
                            Utils.dimissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport error at either step also ends the chain silently, apart
                        // from closing the dialog.
                        Utils.dimissProgressDialog();
                    }
                });
    }

    /**
     * 保存某个设备缺陷
     * @param deviceDefectRequest
     */
    public void addPatrolDefect(DeviceDefectRequest deviceDefectRequest) {
        // The view is cast to Activity to host the progress dialog, so the view implementation
        // must be an Activity or this throws ClassCastException.
        Utils.showProgressDialog((Activity) getView());
        if (deviceDefectRequest == null) return;
        Map<String, String> params = new HashMap<>();
        // The whole request object is serialized with Gson and sent as the body with a UTF-8 JSON
        // media type.
        String requestJson = GsonUtils.toJson(deviceDefectRequest);
        RequestBody body = RequestBody.Companion.create(requestJson,
                MediaType.parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + requestJson);

        ApiManager.getRequest()
                .addPatrolDefect(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(booleanBaseResponse.getCode())) {
                            getView().setAddDefectDataResponse(true);
                        } else {
                            getView().setAddDefectDataResponse(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        // The view is told of the failure only when the helper returns null; when
                        // it returns an ErrorResponse, the view is not called.
                        ErrorResponse msg = Utils.showHttpErrorMessage(e);
                        if (msg == null) {
                            if (getView() == null) return;
                            getView().setAddDefectDataResponse(false);
                        }
                    }
                });
    }

    /**
     * 保存报文信息
     * @param request
     */
    public void save(DevicePatrolTextSaveRequest request) {
        Utils.showProgressDialog((Activity) getView());

        // The request is serialized the same way as in addPatrolDefect.
        String requestJson = GsonUtils.toJson(request);
        RequestBody body = RequestBody.Companion.create(requestJson,
                MediaType.parse("application/json; charset=utf-8"));
        L.debug("requestJson----->" + requestJson);
        ApiManager.getRequest()
                .addPatrolWorkText(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        // Reports true only when the reply code is SUCCESS. Any other code or a
                        // transport error reports false.
                        getView().setSaveStateResponse("SUCCESS".equals(booleanBaseResponse.getCode()));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setSaveStateResponse(false);
                    }
                });
    }

    /**
     * 查询巡视标签列表
     * @param dicCode
     */
    public void getPatrolLabels(String dicCode, boolean needShowDialog) {
        // needShowDialog is not used here; it goes back unchanged with the result so the view can
        // decide how to handle the list.
        ApiManager.getRequest()
                .queryLabelsListByDicCode(dicCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<PatrolLabelType>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<PatrolLabelType>> listBaseResponse) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(listBaseResponse.getCode())) {
                            getView().setPatrolLabelResponse(listBaseResponse.getData(), needShowDialog);
                        } else {
                            // A non-SUCCESS reply and a transport error both deliver null with the
                            // same flag.
                            getView().setPatrolLabelResponse(null, needShowDialog);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;
                        getView().setPatrolLabelResponse(null, needShowDialog);
                    }
                });
    }

    /**
     * 上传图片
     * 上传完图片，然后再提交无法按时巡视的原因
     * @param patrolReasonRequest
     */
    public void uploadPicAndSubmit(PatrolReasonRequest patrolReasonRequest) {
        // A null request is ignored, and no result reaches the view.
        if (patrolReasonRequest == null) return;
        mPatrolReasonRequest = patrolReasonRequest;
        // The local paths are read out, then the stored request's images are cleared, so the
        // request holds either null or the server's returned list when it is submitted.
        List<String> images = patrolReasonRequest.getImages();
        mPatrolReasonRequest.setImages(null);
        // With no images, the request goes straight to submit and skips compression and upload.
        if (images != null && images.size() > 0) {
            asyncCompressPic(images);
        } else {
            submitUnablePatrol(patrolReasonRequest);
        }
    }

    /**
     * 上传图片
     * @param images
     */
    public void uploadPic(List<String> images) {
        // A null or empty list does nothing, and no result reaches the view.
        if (images == null || images.size() == 0) return;
        Utils.showProgressDialog((Activity) getView());
        List<MultipartBody.Part> params = getMultipartBodyParts(images);
        ApiManager.getRequest()
                .uploadPatrolPic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<String>> listBaseResponse) {
                        if ("SUCCESS".equals(listBaseResponse.getCode())) {
                            List<String> data = listBaseResponse.getData();
                            L.debug("uploadPic---onSuccess:" + data);

                            // When uploadPicAndSubmit has stored no request, the upload is
                            // reported to the view as a failed submit.
                            if (mPatrolReasonRequest == null) {
                                Utils.dimissProgressDialog();
                                getView().setReasonSubmitResult(false);
                                return;
                            }

                            // The returned list replaces the local paths; the dialog stays open
                            // until submitUnablePatrol's callback closes it.
                            mPatrolReasonRequest.setImages(data);
                            submitUnablePatrol(mPatrolReasonRequest);
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) return;
                            getView().setReasonSubmitResult(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.debug("uploadPic---exception：" + e);
                        Utils.dimissProgressDialog();
                        // The HTTP error message is shown, and the view is then told the submit
                        // failed, whatever the helper returns.
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setReasonSubmitResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @NotNull
    public List<MultipartBody.Part> getMultipartBodyParts(List<String> picPathList) {
        // Builds one form part per path, all under the field name "files" with each file's own
        // name and typed image/png whatever the real format; the list is presized to the path
        // count.
        List<MultipartBody.Part> parts = new ArrayList<>(picPathList.size());
        //获取文件With MediaType为image / png的文件的标头
        for (String path : picPathList) {
            File file = new File(path);
            //为文件创建RequestBody
            L.debug("uploadPic---filePath:" + path);
            // OkHttp reads the file when the body is written during the upload, not at this line.
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            parts.add(MultipartBody.Part.createFormData("files", file.getName(), body));
        }
        return parts;
    }

    /**
     * 压缩一张图片
     * @param picPath
     * @throws ExecutionException
     * @throws InterruptedException
     */
    public void imageSizeCompression (String picPath) throws ExecutionException, InterruptedException {
        L.debug("imageSizeCom---path:" + picPath);
        File picFile = new File(picPath);
        // A missing file is skipped here but stays in the caller's list, so uploadPic still builds
        // a part for its path.
        if (!picFile.exists()) return;
        Bitmap source = BitmapFactory.decodeFile(picPath);
        L.debug("imageSizeCom---byteCount:" + source.getByteCount());
        // Lowers JPEG-style quality until the bytes fit within 500000; the true flag lets
        // ImageUtils recycle source after compressing.
        byte[] dest = ImageUtils.compressByQuality(source, 500000L, true);
        // The compressed bytes are written back over the same path, so the later upload reads the
        // smaller file.
        Utils.savePicToSdcard(picPath, dest);
        // Because the true flag above may already have recycled source, recycle runs only if it
        // has not been.
        if (!source.isRecycled()) {
            source.recycle();
        }
    }

    /**
     * 图片压缩
     * @param picPathList
     */
    public void asyncCompressPic(List<String> picPathList) {
        Utils.showProgressDialog((Activity) getView());
        // Compression runs on the IO scheduler in list order; an exception from any file stops the
        // rest and goes to onError.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Boolean> emitter) throws Throwable {
                for (String picPath : picPathList) {
                    imageSizeCompression(picPath);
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
                    public void onSuccess(Boolean s) {
                        // On success, the same path list is uploaded, and those files now hold the
                        // compressed bytes.
                        uploadPic(picPathList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A compression failure is reported as a failed submit, so the request is
                        // never posted.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setReasonSubmitResult(false);
                    }
                });
    }

    public void submitUnablePatrol(PatrolReasonRequest request) {
        // NetUtils turns the request into the body; at this point images holds either null or the
        // uploaded list.
        RequestBody requestBody = NetUtils.getRequestBody(request);
        ApiManager.getRequest()
                .patrolSkip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Object> response) {
                        // As the last step of the pipeline, this closes the dialog opened by the
                        // compression or upload step.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setReasonSubmitResult(true);
                        } else {
                            getView().setReasonSubmitResult(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        // The HTTP error message is shown, and then the view is told the submit
                        // failed.
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setReasonSubmitResult(false);
                    }
                });
    }

}
