/*
 * Loads three things for the efficacy main screen: the organization tree, the cost rules of the
 * chosen organization, and the main efficacy summary. Each is one RxJava Single that runs on the
 * io scheduler and reports on the Android main thread. The caller sets orgId, feeType and
 * costRuleId first, because the queries read these fields when they start. Every callback checks
 * the view before using it, since the screen may detach while a request is in flight. Any failure
 * that still finds a view hands it null instead of data.
 */
package com.soldalio.presenter.efficacy;

import com.soldalio.base.BaseResponse;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.efficacy.EfficacyMain;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.efficacy.IEfficacyMainView;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EfficacyMainPresenter extends BaseEfficacyPresenter<IEfficacyMainView> {
    /**
     * When empty, queryCostRule and queryEfficacyMain send no request and report null to the view
     * right away.
     */
    private String orgId;
    /**
     * Sent with the efficacy query exactly as stored, null included.
     */
    private String costRuleId;
    /**
     * Left empty, it becomes "00" at the next queryEfficacyMain call and keeps that value
     * afterwards.
     */
    private String feeType;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getCostRuleId() {
        return costRuleId;
    }

    public void setCostRuleId(String costRuleId) {
        this.costRuleId = costRuleId;
    }

    /**
     * On a successful response the tree list goes to NetUtils.initTreeInThread, and the LinkedList
     * from its callback reaches setOrgResponse; the map that callback also supplies is not used
     * here.
     */
    public void getOrganizationData() {
        ApiManager.getRequest().getEfficacyTreeData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<TreeModel>> listBaseResponse) {
                        if (NetUtils.isRequestSuccess(listBaseResponse)) {
                            if (getView() == null) return;

                            NetUtils.initTreeInThread(listBaseResponse.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> list, Map<String, Integer> map) {
                                    // Checked again because the view may have detached by the time
                                    // the conversion reports back.
                                    if (getView() == null) return;
                                    getView().setOrgResponse(list);
                                }

                                @Override
                                public void failed() {
                                    if (getView() == null) return;
                                    getView().setOrgResponse(null);
                                }
                            });
                        } else {

                            if (getView() == null) return;

                            getView().setOrgResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setOrgResponse(null);
                    }
                });
    }

    /**
     * Returns the organization's cost rules to setCostRuleResponse and also manages the progress
     * dialog, which it dismisses on every path except a successful, non-empty rule list.
     */
    public void queryCostRule() {
        if (Utils.isStrEmpty(orgId)) {
            if (getView() != null) {
                getView().setCostRuleResponse(null);
            }
            return;
        }

        ApiManager.getRequest().getCostRule(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EconomicCostRuleResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull EconomicCostRuleResponse economicCostRuleResponse) {
                        // The dialog is dismissed even with no view, so it is not left showing
                        // after the screen goes away.
                        if (getView() == null) {
                            Utils.dimissProgressDialog();
                            return;
                        }

                        // Success here means a code equal to "SUCCESS", checked directly rather
                        // than through NetUtils.isRequestSuccess.
                        if ("SUCCESS".equals(economicCostRuleResponse.getCode())) {
                            // A null or empty list closes the dialog at once; a non-empty list
                            // leaves it open while the rules go to the view.
                            if (economicCostRuleResponse.getData() == null || economicCostRuleResponse.getData().size() == 0) {
                                Utils.dimissProgressDialog();
                            }

                            getView().setCostRuleResponse(economicCostRuleResponse.getData());
                        } else {
                            Utils.dimissProgressDialog();
                            getView().setCostRuleResponse(null);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Dismissed before the view check, so an error clears the dialog whether
                        // or not a view is attached.
                        Utils.dimissProgressDialog();
                        if (getView() == null) return;

                        getView().setCostRuleResponse(null);
                    }
                });
    }


    /**
     * Requests the summary for orgId, feeType, costRuleId and the inherited base time; setResponse
     * gets the data with true only when NetUtils.isRequestSuccess accepts the response. For
     * example, with orgId set and feeType null, feeType becomes "00" before the request is built.
     */
    public void queryEfficacyMain() {
        if (Utils.isStrEmpty(orgId)) {
            if (getView() != null) {
                getView().setResponse(null, false);
            }
            return;
        }

        if (Utils.isStrEmpty(feeType)) {
            feeType = "00";
        }

        ApiManager.getRequest().getEfficacyMain(orgId, feeType, costRuleId, getBaseTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<BaseResponse<EfficacyMain>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<EfficacyMain> efficacyMainResponse) {
                        if (getView() == null) return;

                        if (NetUtils.isRequestSuccess(efficacyMainResponse)) {
                            getView().setResponse(efficacyMainResponse.getData(), true);
                        } else {
                            getView().setResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (getView() == null) return;

                        getView().setResponse(null, false);
                    }
                });
    }
}
