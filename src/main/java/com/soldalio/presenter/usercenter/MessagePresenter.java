/*
 * Drives the message list screen through four server calls made with ApiManager: a paged message
 * query, an unread count query, a mark-as-read update and a batch delete. Each call runs on the io
 * scheduler and delivers its result on the Android main thread, where the observer first returns
 * early if getView() is null, so nothing reaches a detached view. A response counts as successful
 * only when its code equals "SUCCESS". Every other code and every transport error reaches the view
 * as a null payload or a false flag. The presenter keeps no state between calls, so they may be
 * made in any order.
 */
package com.soldalio.presenter.usercenter;

import com.google.gson.Gson;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.usercenter.MessageBody;
import com.soldalio.model.usercenter.MessageRequest;
import com.soldalio.model.usercenter.MessageResponse;
import com.soldalio.model.usercenter.MsgCount;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.usercenter.IMessageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description: 消息列表 业务层
 */
public class MessagePresenter extends BasePresenter<IMessageView> {

    /**
     * Sends the request's current page, size and read state as separate arguments. The view gets
     * the records list on success and null on any failure, so null is the view's only failure
     * signal.
     */
    public void queryMessageList(MessageRequest messageRequest) {
        ApiManager.getRequest().queryMessage(messageRequest.getCurrent(),
                        messageRequest.getSize(),
                        messageRequest.getReadstate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<MessageResponse>() {
                    // The subscription handle is ignored, so the request always runs to completion
                    // and only the null-view check guards delivery.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull MessageResponse s) {
                        if (getView() == null) {
                            return;
                        }

                        // Putting the constant first means a null code goes to the failure branch
                        // instead of throwing.
                        if ("SUCCESS".equals(s.getCode())) {
                            getView().setMessageResponse(s.getData().getRecords());
                        } else {
                            // 接口返回错误
                            getView().setMessageResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().setMessageResponse(null);
                    }
                });
    }

    /**
     * 调用统计 消息类型和未读消息数 接口
     */
    public void queryMsgCountAndType() {

        // Only the count request is made here, so this call gives the view nothing about message
        // types.
        queryMsgCount();
    }

    /**
     * Reports (data, true) only when the code is SUCCESS and the data is non-null. A SUCCESS with
     * null data, any other code and any error all give (null, false), so the boolean alone tells
     * the view whether the count can be used.
     */
    public void queryMsgCount() {
        ApiManager.getRequest().queryMsgCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<MsgCount>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<MsgCount> s) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(s.getCode())) {
                            if (s.getData() != null) {
                                getView().setMsgCount(s.getData(), true);
                            } else {
                                getView().setMsgCount(null, false);
                            }
                        } else {
                            getView().setMsgCount(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().setMsgCount(null, false);
                    }
                });
    }

    /**
     * @Method updateMsgState
     * @Params msgId 要更新成已读状态的消息Id
     * <p>
     * 更新消息读取状态
     */
    public void updateMsgState(int pos, String msgId) {
        // Only msgId is sent to the server. pos is handed back unchanged with the result, so
        // marking the message at row 3 reports (true, 3) or (false, 3).
        ApiManager.getRequest().updateMsgState(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse s) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(s.getCode())) {
                            getView().setMsgStateUpdateResult(true, pos);
                        } else {
                            // 接口返回错误
                            getView().setMsgStateUpdateResult(false, pos);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().setMsgStateUpdateResult(false, pos);
                    }
                });
    }

    /**
     * 删除消息
     * @param list 要删除的消息Id列表
     */
    public void deleteMessage(List<String> list) {
        // Gson turns a list such as ["7", "9"] into the JSON array ["7","9"], which is sent as the
        // request body rather than as query parameters.
        String json = new Gson().toJson(list);// 将 list 集合转换为 JSON 字符串
        // 创建一个 RequestBody 对象
        RequestBody requestBody = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));

        ApiManager.getRequest().deleteMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<Boolean> s) {
                        if (getView() == null) {
                            return;
                        }

                        // The Boolean payload is not read, and only the response code decides the
                        // flag passed to deleteSuccess.
                        if ("SUCCESS".equals(s.getCode())) {
                            getView().deleteSuccess(true);
                        } else {
                            getView().deleteSuccess(false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().deleteSuccess(false);
                    }
                });
    }

    /**
     * Builds ten default-constructed MessageBody items and hands them to the view when one is
     * attached, with no network call.
     */
    private void fakeData() {
        List<MessageBody> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new MessageBody());
        }
        if (getView() != null) {
            getView().setMessageResponse(list);
        }
    }
}
