/*
 * Drives the feedback screen: it loads the feedback types and then the consultation types, looks
 * up the feedback email, and submits a feedback request with its pictures. Submission is a chain.
 * uploadPicAndSubmit keeps the request in mSubmitRequest and removes its image paths,
 * asyncCompressPic compresses each picture on the IO scheduler, uploadPic sends the pictures as
 * multipart parts, and the returned picture value is set on the stored request before submit posts
 * it as JSON. Without pictures, uploadPicAndSubmit calls submit directly. The progress dialog
 * opened by the compression or upload step is closed by whichever step ends the chain, on success
 * or on failure.
 */
package com.soldalio.presenter.usercenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.usercenter.CheckData;
import com.soldalio.model.usercenter.FeedbackRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IFeedbackView;
import com.soldalio.utils.L;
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

public class FeedbackPresenter extends BasePresenter<IFeedbackView> {

    /**
     * Holds the request from uploadPicAndSubmit until the upload result arrives, because the
     * upload callback needs it to attach the pictures before submitting; each new submission
     * replaces it.
     */
    private FeedbackRequest mSubmitRequest;

    public FeedbackPresenter() {
        // The feedback Retrofit set-up runs at construction, before any of the getFeedbackRequest
        // calls made by the methods below.
        ApiManager.initFeedBackRetrofit();
    }

    //查询反馈类型
    public void getFeedbackTypeList() {
        ApiManager.getFeedbackRequest().getFeedbackTypeList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<DicTypeResponse.DicType>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<DicTypeResponse.DicType>> listBaseResponse) {
                        // Returning here also skips queryConsultList below, so the consultation
                        // types are not requested once the view has detached.
                        if (getView() == null) return;
                        // Both branches fall through to queryConsultList, which closes the
                        // progress dialog. After a network error, onError closes the dialog
                        // instead, and the consultation types are not requested.
                        if ("SUCCESS".equals(listBaseResponse.getCode())) {
                            getView().setFeedbackTypeResponse(listBaseResponse.getData(), true);
                        } else {
                            getView().setFeedbackTypeResponse(null, false);
                        }
                        //反馈类型查询结束后查询咨询类型列表
                        queryConsultList();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setFeedbackTypeResponse(null, false);
                    }
                });
    }

    /**
     * 提交反馈内容
     *
     * @param submitRequest，反馈请求
     */
    public void uploadPicAndSubmit(FeedbackRequest submitRequest) {
        // A null request does nothing and leaves mSubmitRequest unchanged.
        if (submitRequest == null) return;
        //拦截图片进行提交
        mSubmitRequest = submitRequest;
        //图片不随反馈请求提交
        List<String> picPathList = submitRequest.getImageList();
        // Clearing the list on the stored request means the local paths are not part of the JSON
        // built later by submit; uploaded pictures travel instead as the value set through
        // setImgs.
        submitRequest.setImageList(null);
        // Example: two paths go through compression and upload before submit; a null or empty list
        // goes straight to submit, and no dialog is shown.
        if (picPathList != null && picPathList.size() > 0) {
            //先对图片进行压缩
            asyncCompressPic(picPathList);
        } else {
            submit(submitRequest);
        }

    }

    //图片上传接口
    public void uploadPic(List<String> picPathList) {
        // Null or empty lists return before the dialog is shown, so no dialog is left open.
        if (picPathList == null || picPathList.size() == 0) return;
        //显示请求进行框
        Utils.showProgressDialog((Activity) getView());
        List<MultipartBody.Part> partList = getMultipartBodyParts(picPathList);
        ApiManager.getFeedbackRequest().uploadFeedbackPic(partList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }


                    @Override
                    public void onNext(@NonNull BaseResponse<String> listBaseResponse) {
                        // A non-SUCCESS code ends the chain here with failure; on SUCCESS the data
                        // string is what gets attached to the stored request.
                        if ("SUCCESS".equals(listBaseResponse.getCode())) {
                            String photoUrls = listBaseResponse.getData();
                            L.debug("uploadPic---onSuccess:" + photoUrls);
                            if (mSubmitRequest == null) {
                                Utils.dimissProgressDialog();
                                getView().setFeedbackSubmitResult(false);
                                return;
                            }
                            // An empty string leaves the request's image field as it was, and the
                            // request is still submitted.
                            if (!TextUtils.isEmpty(photoUrls)) {
                                mSubmitRequest.setImgs(photoUrls);
                            }
                            //完成后再进行提交
                            submit(mSubmitRequest);
                        } else {
                            Utils.dimissProgressDialog();
                            if (getView() == null) return;
                            getView().setFeedbackSubmitResult(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        L.debug("uploadPic---exception：" + e);
                        Utils.dimissProgressDialog();
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setFeedbackSubmitResult(false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public List<MultipartBody.Part> getMultipartBodyParts(List<String> picPathList) {
        // Builds one multipart part per path, in the list's order. Each part goes under the form
        // field name files, with the file's own name and an image/png media type. The list is
        // sized to the path count up front.
        List<MultipartBody.Part> partList = new ArrayList<>(picPathList.size());
        //准备多文件格式
        for (String picPath : picPathList) {
            //file的创建
            File file = new File(picPath);
            L.debug("uploadPic---filePath:" + picPath);
            //RequestBody，类似请求体的封装，对于文件也要进行封装
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/png"), file);
            //将文件信息进行添加
            partList.add(MultipartBody.Part.createFormData("files", file.getName(), fileReqBody));
        }
        return partList;
    }

    //图片进行压缩
    public void imageSizeCompression(String picPath) throws ExecutionException, InterruptedException {
        L.debug("imageSizeCom---path:" + picPath);
        // A path with no file behind it is skipped without error.
        if (!new File(picPath).exists()) return;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        L.debug("imageSizeCom---byteCount:" + bitmap.getByteCount());
        // compressByQuality from the utilcode library reduces the quality until the bytes fit
        // within a limit of 500000 bytes; the true argument lets it recycle the source bitmap.
        byte[] bitmap2 = ImageUtils.compressByQuality(bitmap, 500000L, true);
        Utils.savePicToSdcard(picPath, bitmap2);
        // This check is needed because compressByQuality may already have recycled the bitmap
        // through its recycle flag, and the bitmap must not be recycled twice.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    //异步进行图片压缩
    public void asyncCompressPic(List<String> picPathList) {
        //显示请求进行框
        Utils.showProgressDialog((Activity) getView());
        // Compression runs inside a Single on the IO scheduler, one path after another. An
        // exception from any file aborts the loop and reaches onError, which closes the dialog and
        // reports failure without uploading.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Throwable {
                for (String item : picPathList) {
                    imageSizeCompression(item);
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
                        //完成图片的压缩，进行图片的上传
                        uploadPic(picPathList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        getView().setFeedbackSubmitResult(false);
                    }
                });

    }

    //发送反馈信息
    public void submit(FeedbackRequest submitRequest) {
        // Serializes the whole request with Gson into one UTF-8 JSON body, so every field set by
        // the earlier steps, including the pictures, goes in that single request.
        Gson gson = new Gson();
        String json = gson.toJson(submitRequest);
        // json类型的参数
        RequestBody body = RequestBody.create(json, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getFeedbackRequest().submitFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> booleanBaseResponse) {
                        // submit ends every submission chain, so it closes the dialog opened by
                        // asyncCompressPic or uploadPic; when it is called directly without
                        // pictures, this class has opened no dialog.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(booleanBaseResponse.getCode())) {
                            getView().setFeedbackSubmitResult(true);
                        } else {
                            getView().setFeedbackSubmitResult(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setFeedbackSubmitResult(false);
                    }
                });
    }


    /**
     * Maps each type to a CheckData whose first value is its position in the list and whose second
     * value is 0, followed by the type's name and code; for example, two types give positions 0
     * and 1. A null or empty list returns null rather than an empty list, so callers must check
     * for null.
     */
    public List<CheckData> getCheckDataList(List<DicTypeResponse.DicType> dicTypeList) {
        List<CheckData> checkDataList = null;
        if (dicTypeList != null && dicTypeList.size() > 0) {
            checkDataList = new ArrayList<>();
            for (int i = 0; i < dicTypeList.size(); i++) {
                DicTypeResponse.DicType dicType = dicTypeList.get(i);
                checkDataList.add(new CheckData(i, 0, dicType.getDictName(), dicType.getDictCode()));
            }
        }
        return checkDataList;
    }

    //查询反馈邮箱
    public void queryFeedbackEmail() {
        ApiManager.getFeedbackRequest().queryFeedbackEmail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<HashMap<String, String>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<HashMap<String, String>> response) {
                        // This query never touches the view; it only stores a non-empty email
                        // under the feedbackEmail preference key and keeps any earlier value when
                        // the response has none.
                        if(response.getData()!=null){
                            String email = response.getData().get("email");
                            if(!TextUtils.isEmpty(email)){
                                //存储反馈邮箱
                                SPStaticUtils.put("feedbackEmail",email);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        //接口出错且未存储时使用默认邮箱
                        if(TextUtils.isEmpty(SPStaticUtils.getString("feedbackEmail"))){
                            // The fallback address is written only when nothing is stored yet, so
                            // a value saved by an earlier successful query survives a later
                            // network failure.
                            SPStaticUtils.put("feedbackEmail","service@support.example");
                        }
                    }
                });
    }

    public void queryConsultList() {
        ApiManager.getFeedbackRequest().queryConsultList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DicTypeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull DicTypeResponse listBaseResponse) {
                        // Closing the dialog here finishes the two-step load started by
                        // getFeedbackTypeList, whose success path leaves the dialog to this
                        // method.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;
                        if ("SUCCESS".equals(listBaseResponse.getCode())) {
                            getView().setConsultTypeResponse(listBaseResponse.getData(), true);
                        } else {
                            getView().setConsultTypeResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Utils.dimissProgressDialog();
                        Utils.showHttpErrorMessage(e);
                        if (getView() == null) return;
                        getView().setConsultTypeResponse(null, false);
                    }
                });
    }
}
