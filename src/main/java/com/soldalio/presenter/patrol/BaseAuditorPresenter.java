/*
 * Base for presenters that start a defect audit through a separate flowable service. The calls
 * form a chain: flowableLogin, then queryFlowableAuditorId, then queryFlowableAuditorState, each
 * started from the previous step's success. Subclasses get each outcome through the abstract hooks
 * rather than through a view method. The login token goes to Constants.Http.flowableToken and the
 * process ID from the org lookup is kept in flowableId. startAuditorProcess sends both, so it
 * depends on the chain having reached the ID step.
 */
package com.soldalio.presenter.patrol;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.base.IBaseView;
import com.soldalio.constant.Constants;
import com.soldalio.model.login.LoginResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseAuditorPresenter<V extends IBaseView> extends BasePresenter<V> {
    /**
     * Assigned only in the code "2" branch of queryFlowableAuditorId; until then
     * startAuditorProcess sends null as processInstanceId.
     */
    private String flowableId;

    /**
     * 展示Flowable登录失败的详情
     */
    public abstract void floawableLoginFailed();

    /**
     * 根据组织机构ID查询流程ID失败
     *
     * @param type 0：服务器故障 1：未关联挂起流程
     */
    public abstract void queryFlowableIdFailed(String type);

    /**
     * 根据流程ID查询流程状态失败
     */
    public abstract void queryFlowableStateFailed();

    /**
     * 审核流程启动结果
     *
     * @param succeed 是否启动成功
     */
    public abstract void auditorProcessStartResult(boolean succeed);

    /**
     * 开启缺陷审核
     *
     * @param canStart true：可启动缺陷审核 false：暂时无法启动缺陷审核
     */
    public abstract void canStartDefectAuditor(boolean canStart);

    /**
     * 登录FlowableApp
     */
    public void flowableLogin() {
        // Uses the account that LoginPresenter.saveAccountInfoDetail saved; if it was never saved,
        // SPStaticUtils returns an empty string and that is sent as the username.
        String userAccount = SPStaticUtils.getString("userAccount");
        Map<String, Object> params = new HashMap<>();
        params.put("username", userAccount);
        params.put("password", "------");
        params.put("rememberMe", false);
        params.put("loginSource", "energy");
        String requestJson = GsonUtils.toJson(params);
        RequestBody body = RequestBody.create(requestJson, MediaType.parse("application/json"));
        L.debug("requestJson----->" + requestJson);
        ApiManager.getFlowableRequest(false).flowableLogin(body)
                .subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        if (getView() == null) return;
                        // A token is accepted only with code SUCCESS and a non-empty id_token. Any
                        // other reply, or a network error, ends the chain at floawableLoginFailed.
                        if ("SUCCESS".equals(loginResponse.getCode()) && loginResponse.getData() != null
                                && !TextUtils.isEmpty(loginResponse.getData().getId_token())) {
                            // Stored statically before the next call so that
                            // queryFlowableAuditorId and startAuditorProcess both see it.
                            Constants.Http.flowableToken = loginResponse.getData().getId_token();
                            queryFlowableAuditorId();
                        } else {
                            floawableLoginFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        floawableLoginFailed();
                    }
                });
    }

    /**
     * 根据用户对应组织机构查询流程ID
     */
    public void queryFlowableAuditorId() {
        // Looks up the process by the org IDs that LoginPresenter saved under userParentOrgId.
        String userParentOrgId = SPStaticUtils.getString("userParentOrgId");
        ApiManager.getFlowableRequest(true).queryFlowableAuditor(userParentOrgId).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (getView() == null) return;
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                            // The map's code value decides the outcome. "0" and "1" pass through
                            // as failure types, which the hook documents as server fault and no
                            // linked suspended process. "2" carries an id to check next. Any other
                            // code leads to no callback at all.
                            String status = response.getData().get("code");
                            switch (status) {
                                case "0":
                                    queryFlowableIdFailed("0");
                                    break;
                                case "1":
                                    queryFlowableIdFailed("1");
                                    break;
                                case "2":
                                    flowableId = response.getData().get("id");
                                    // A "2" reply with no id is reported as type "0", the same as
                                    // a server fault.
                                    if (TextUtils.isEmpty(flowableId)) {
                                        queryFlowableIdFailed("0");
                                    } else {
                                        queryFlowableAuditorState(flowableId);
                                    }
                                    break;
                            }
                        } else {
                            queryFlowableIdFailed("0");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        queryFlowableIdFailed("0");
                    }
                });
    }

    /**
     * 根据流程ID查询流程已开启还是未开启
     *
     * @param processInstanceId 流程实例ID
     */
    public void queryFlowableAuditorState(String processInstanceId) {
        ApiManager.getFlowableRequest(true).queryFlowableAuditorState(processInstanceId).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse<HashMap<String, String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<HashMap<String, String>> response) {
                        if (getView() == null) return;
                        // Startable only when the reply has a renderedStartForm key whose value is
                        // empty or null. A missing key or a non-empty form reports
                        // canStartDefectAuditor(false) and then queryFlowableStateFailed.
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null && response.getData().containsKey("renderedStartForm")
                                && TextUtils.isEmpty(response.getData().get("renderedStartForm"))) {
                            canStartDefectAuditor(true);
                        }else{
                            canStartDefectAuditor(false);
                            queryFlowableStateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error reports only queryFlowableStateFailed, with no
                        // canStartDefectAuditor call.
                        queryFlowableStateFailed();
                    }
                });
    }

    /**
     * 开启审核流程
     *
     * @param defectIds   缺陷ID链接
     * @param deviceTypes 设备类型链接
     */
    public void startAuditorProcess(String defectIds, String deviceTypes) {
        // Posts through the main API rather than the flowable one. The body carries the flowable
        // token together with the process ID from the lookup and the caller's defect and
        // device-type strings.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("processInstanceId", flowableId);
        requestParams.put("defectIds", defectIds);
        requestParams.put("deviceTypes", deviceTypes);
        requestParams.put("flowableToken", Constants.Http.flowableToken);
        RequestBody requestBody = RequestBody.create(GsonUtils.toJson(requestParams),
                MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().startAuditorProcess(requestBody).subscribeOn(Schedulers.io())  //将Observable变换到子线程执行
                .observeOn(AndroidSchedulers.mainThread())  //将Observable变换到主线程响应。
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (getView() == null) return;
                        // Any code other than SUCCESS counts as a failed start; the server message
                        // is not passed on.
                        if ("SUCCESS".equals(baseResponse.getCode())) {
                            auditorProcessStartResult(true);
                        } else {
                            auditorProcessStartResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) return;
                        auditorProcessStartResult(false);
                    }
                });
    }
}
