/*
 * Loads the sections of an energy execution report and hands each result to IExecuteReportView. It
 * makes seven requests in all, each run on the io scheduler and delivered on the Android main
 * thread. The view first fills the org, plan and time fields through the setters, and each request
 * reads those fields when it is built. On success, findReportInfo also replaces timeStart and
 * timeEnd with the cycle bounds the server returns, so the run, efficiency, time cost and demand
 * requests made after that success use that range. The load rate and loss requests use timeSingle
 * for both ends instead. Any failure reaches the view as null, and results are dropped while
 * getView() is null.
 */
package com.soldalio.presenter.energyunit;

import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.execute.report.DemandData;
import com.soldalio.model.energyunit.execute.report.EfficiencyAssessData;
import com.soldalio.model.energyunit.execute.report.EnergyData;
import com.soldalio.model.energyunit.execute.report.LoadRateData;
import com.soldalio.model.energyunit.execute.report.LossData;
import com.soldalio.model.energyunit.execute.report.RunData;
import com.soldalio.model.energyunit.execute.report.TimeAnalysisData;
import com.soldalio.model.energyunit.execute.request.ChartInfoRequest;
import com.soldalio.model.energyunit.execute.request.ExecuteReportRequest;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.energyunit.IExecuteReportView;
import com.soldalio.utils.NetUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

public class ExecuteReportPresenter extends BasePresenter<IExecuteReportView> {

    /**
     * Org ids sent only by findReportInfo; the six section requests send the single orgId instead.
     */
    private List<String> orgIdList;
    /**
     * Single org sent by all six section requests.
     */
    private String orgId;
    /**
     * Sent by the summary, run, load rate and loss requests, but not by the efficiency, time cost
     * or demand requests.
     */
    private String planId;
    /**
     * Single time point, used by the summary request and as both the start and end of the load
     * rate and loss requests.
     */
    private String timeSingle;
    /**
     * Start of the range; holds whichever came last, a setter call or a successful findReportInfo.
     */
    private String timeStart;
    /**
     * End of the range; replaced together with timeStart in the same two ways.
     */
    private String timeEnd;

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgIdList(List<String> orgIdList) {
        this.orgIdList = orgIdList;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setTimeSingle(String timeSingle) {
        this.timeSingle = timeSingle;
    }

    /**
     * Sets both ends at once; a later findReportInfo success overwrites both.
     */
    public void setTimeData(String timeStart, String timeEnd) {
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    //获取能耗计划数据请求
    public void findReportInfo() {
        // Uses the three-argument ChartInfoRequest constructor, so only the org ids, plan id and
        // single time are sent.
        ChartInfoRequest chartInfoRequest = new ChartInfoRequest(orgIdList, planId, timeSingle);

        RequestBody requestBody = NetUtils.getRequestBody(chartInfoRequest);
        ApiManager.getRequest().findReportInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EnergyData>>() {
                    // The Disposable is not kept; the null view checks in the callbacks are what
                    // stop late results from reaching a detached view.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyData> energyDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(energyDataBaseResponse)) {
                            // The server's cycle bounds are stored before the view is notified, so
                            // any section request the view starts from setEnergyDataResponse
                            // already sees the new range. For example, if the view had set start S
                            // and the response carries cycle start C, a later findRunInfo sends C.
                            timeStart = energyDataBaseResponse.getData().getCycleStartTime();
                            timeEnd = energyDataBaseResponse.getData().getCycleEndTime();

                            getView().setEnergyDataResponse(energyDataBaseResponse.getData());
                        } else {
                            getView().setEnergyDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure code and an exception both give null, so the view cannot tell
                        // them apart.
                        if (getView() == null) {
                            return;
                        }
                        getView().setEnergyDataResponse(null);
                    }
                });
    }

    //获取运行数据请求
    public void findRunInfo() {
        // Sends orgId, the current range and planId. If findReportInfo is still waiting for its
        // response, this uses the range as the setters left it.
        ExecuteReportRequest runInfoRequest = new ExecuteReportRequest(orgId, timeStart, timeEnd, planId);

        RequestBody requestBody = NetUtils.getRequestBody(runInfoRequest);
        ApiManager.getRequest().findRunInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<RunData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<RunData> runDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A non-success code is reported exactly like an exception, as null.
                        if (NetUtils.isRequestSuccess(runDataBaseResponse)) {
                            getView().setRunResponse(runDataBaseResponse.getData());
                        } else {
                            getView().setRunResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setRunResponse(null);
                    }
                });
    }

    //获取能效评估数据请求
    public void findEfficientAssessInfo() {
        // Unlike findRunInfo, this request omits planId and sends only the org and the range.
        ExecuteReportRequest efficiencyAssessRequest = new ExecuteReportRequest(orgId, timeStart, timeEnd);

        RequestBody requestBody = NetUtils.getRequestBody(efficiencyAssessRequest);
        ApiManager.getRequest().findEfficientAssessInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EfficiencyAssessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<EfficiencyAssessData> efficiencyAssessDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a success response passes data on; anything else gives the view
                        // null for this section.
                        if (NetUtils.isRequestSuccess(efficiencyAssessDataBaseResponse)) {
                            getView().setEfficiencyAssessResponse(efficiencyAssessDataBaseResponse.getData());
                        } else {
                            getView().setEfficiencyAssessResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setEfficiencyAssessResponse(null);
                    }
                });
    }

    //获取能耗汇总报告时序分析请求
    public void findTimeCostInfo() {
        // Built from the same three fields as the efficiency request; only the endpoint and the
        // result type differ.
        ExecuteReportRequest timeCostRequest = new ExecuteReportRequest(orgId, timeStart, timeEnd);

        RequestBody requestBody = NetUtils.getRequestBody(timeCostRequest);
        ApiManager.getRequest().findTimeCostInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TimeAnalysisData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeAnalysisData> timeAnalysisDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Time analysis results go to setTimeAnalysisResponse, and failures are
                        // passed on as null.
                        if (NetUtils.isRequestSuccess(timeAnalysisDataBaseResponse)) {
                            getView().setTimeAnalysisResponse(timeAnalysisDataBaseResponse.getData());
                        } else {
                            getView().setTimeAnalysisResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setTimeAnalysisResponse(null);
                    }
                });
    }

    //获取能耗汇总报告需量评估请求
    public void findDemandInfo() {
        // Also sends only the org and range, so its period follows the last findReportInfo success
        // whenever that success came after the setters.
        ExecuteReportRequest demandRequest = new ExecuteReportRequest(orgId, timeStart, timeEnd);

        RequestBody requestBody = NetUtils.getRequestBody(demandRequest);
        ApiManager.getRequest().findDemandInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DemandData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<DemandData> demandDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isRequestSuccess(demandDataBaseResponse)) {
                            getView().setDemandResponse(demandDataBaseResponse.getData());
                        } else {
                            getView().setDemandResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setDemandResponse(null);
                    }
                });
    }

    //获取能耗汇总报告负荷分布请求
    public void findLoadRateInfo() {
        // Ignores timeStart and timeEnd. timeSingle is sent as both start and end, so a single
        // time T gives the range T to T, and planId is included.
        ExecuteReportRequest loadRequest = new ExecuteReportRequest(orgId, timeSingle, timeSingle, planId);

        RequestBody requestBody = NetUtils.getRequestBody(loadRequest);
        ApiManager.getRequest().findLoadRateInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<LoadRateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<LoadRateData> loadRateDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // A success passes the load rate data on; any other outcome gives null.
                        if (NetUtils.isRequestSuccess(loadRateDataBaseResponse)) {
                            getView().setLoadRateResponse(loadRateDataBaseResponse.getData());
                        } else {
                            getView().setLoadRateResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setLoadRateResponse(null);
                    }
                });
    }

    //获取能耗汇总报告设备损耗请求
    public void findTransformerLossInfo() {
        // Built exactly like the load rate request, but the endpoint is findDamageInfo and the
        // result goes to setLossDataResponse.
        ExecuteReportRequest lossRequest = new ExecuteReportRequest(orgId, timeSingle, timeSingle, planId);

        RequestBody requestBody = NetUtils.getRequestBody(lossRequest);
        ApiManager.getRequest().findDamageInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<LossData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<LossData> lossDataBaseResponse) {
                        if (getView() == null) {
                            return;
                        }
                        // Loss data reaches the view only on a success response; otherwise the
                        // view receives null.
                        if (NetUtils.isRequestSuccess(lossDataBaseResponse)) {
                            getView().setLossDataResponse(lossDataBaseResponse.getData());
                        } else {
                            getView().setLossDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setLossDataResponse(null);
                    }
                });
    }
}
