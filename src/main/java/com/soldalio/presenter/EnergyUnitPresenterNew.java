/*
 * Loads the data for an energy-unit dashboard screen and passes it to an Android view, along with
 * side requests for favourites, the organization tree, attribute history, event history and the
 * devices behind an attribute. Each request goes through ApiManager on the io scheduler and its
 * result arrives on the main thread. Most handlers give the view the data with true, or null with
 * false when the code is not "SUCCESS" or the call fails, and they skip the view when none is
 * attached. The dashboard starts in queryEnergeUnitConfig, which fills funSet with the enabled
 * component names and then calls requestHomeData to start one or two requests per component. The
 * shared counter currRequestFlag starts at the number of expected responses, and updateRequestFlag
 * lowers it until setRequestFinishResponse tells the view the batch is done.
 */
package com.soldalio.presenter;

import com.google.gson.Gson;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.version.AttributeParam;
import com.soldalio.model.energyunit.version.AttributeResponse;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.energyunit.version.EnergyAttributeData;
import com.soldalio.model.energyunit.version.EnergyEconomicResponse;
import com.soldalio.model.energyunit.version.EnergyEventChartResponse;
import com.soldalio.model.energyunit.version.EnergyFun;
import com.soldalio.model.energyunit.version.EnergyOperateResponse;
import com.soldalio.model.energyunit.version.EnergyRankResponse;
import com.soldalio.model.energyunit.version.EnergyStatisticResponse;
import com.soldalio.model.energyunit.version.EventItem;
import com.soldalio.model.energyunit.version.EventLogResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.viewinterface.IEnergyUnitViewNew;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter bound to an IEnergyUnitViewNew through BasePresenter; getView() is checked before each
 * use because a response can arrive after the view has gone.
 */
public class EnergyUnitPresenterNew extends BasePresenter<IEnergyUnitViewNew> {
    private String orgId;
    /**
     * Together with startDate, this is the month range sent to the statistic, economic and operate
     * queries; both start as the current month.
     */
    private String endDate;
    private String startDate;

    /**
     * Month strings such as the range above and the optimize-report date use this dash-separated
     * form; the rank query uses the compact form below instead.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyyMM");

    /**
     * Number of dashboard responses still outstanding. requestHomeData sets it and
     * updateRequestFlag lowers it, and only main-thread callbacks change it, so it needs no
     * locking.
     */
    private int currRequestFlag = 0;

    /**
     * Request body for the health query; it is replaced by the params of the "healthMsg" component
     * each time a config loads, and stays an empty list until then.
     */
    private List<AttributeParam> mAttrParamList = new ArrayList<>();
    /**
     * Component names enabled for the current unit. A HashSet, so requestHomeData starts the
     * requests in no fixed order, and a name listed twice in the config counts once.
     */
    private Set<String> funSet = new HashSet<>();

    /**
     * Both ends of the range come from the same formatted instant, so the first statistic,
     * economic and operate queries cover exactly the current month.
     */
    public EnergyUnitPresenterNew() {
        startDate= endDate = dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Adds (collect true) or removes a favourite of the given focusType and itemId; the view is
     * told the new state only on a "SUCCESS" reply, and any other outcome shows a generic failure
     * toast.
     */
    public void deviceCollect(boolean collect, String focusType, String itemId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("focusType", focusType);
        map.put("itemId", itemId);
        // The server gets the boolean as a string flag, "1" to collect and "0" to remove.
        map.put("flag", collect ? "1" : "0");
        ApiManager.getRequest().deviceCollect(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<Boolean>>() {
                    // The Disposable is not kept, so the request runs to completion even if the
                    // view detaches; the getView() checks below cover that case.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setCollecteStateResponse(collect);
                        } else {
                            ToastUtils.showOperateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast is shown whether or not a view is attached, unlike the success
                        // path.
                        ToastUtils.showOperateFailed();
                    }
                });
    }

    /**
     * Loads one page of favourites of the given type with a fixed page size of 100; the type is
     * echoed back to the view so it can tell which list the records belong to.
     */
    public void getMyCollectionData(String type, int page) {
        ApiManager.getRequest().getMyCollection(type, page, 100)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DeviceListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DeviceListResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            // Only the records of the paged result reach the view; a failed code
                            // or an error both give it null for the same type.
                            getView().setMyCollectionResponse(response.getData().getRecords(), type);
                        } else {
                            getView().setMyCollectionResponse(null, type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setMyCollectionResponse(null, type);
                    }
                });
    }

    // 获取组织结构
    public void getOrganizationData() {
        // The tree is built off the main thread by NetUtils.initTreeInThread and the finished list
        // goes to setDepartmentResponse. The progress dialog is dismissed here only for an empty
        // tree, a failed code or an error; for a non-empty tree it is left open for the view to
        // handle.
        ApiManager.getRequest().getNormalTreeData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<TreeModel>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TreeModel>> treeModels) {
                        if ("SUCCESS".equals(treeModels.getCode())) {
                            // An empty list dismisses the dialog but still goes on to build an
                            // empty tree, so the view still gets a callback.
                            if (treeModels.getData().size() == 0) {
                                Utils.dimissProgressDialog();
                            }
                            if (getView() == null) {
                                return;
                            }
                            // The callback may run after the view has detached, so it checks
                            // getView() again rather than relying on the check just above.
                            NetUtils.initTreeInThread(treeModels.getData(), new NetUtils.ThreadCallBack<LinkedList<TreeModel>>() {
                                @Override
                                public void onSuccess(LinkedList<TreeModel> treeList, Map<String, Integer> treeMaps) {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().setDepartmentResponse(treeList);
                                }

                                @Override
                                public void failed() {
                                    if (getView() == null) {
                                        return;
                                    }
                                    getView().setDepartmentResponse(null);
                                }
                            });
                        } else {
                            // The dialog is dismissed before the view check so that it closes even
                            // when no view is attached.
                            Utils.dimissProgressDialog();
                            if (getView() == null) {
                                return;
                            }
                            getView().setDepartmentResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        if (getView() == null) {
                            return;
                        }
                        getView().setDepartmentResponse(null);
                    }
                });
    }

    /**
     * Must follow a successful config load, because it reads funSet and mAttrParamList from there.
     * Each component name maps to its query, and every query except the first step of the rank
     * pair calls updateRequestFlag once, so the counter hits zero just as the last reply comes in.
     */
    public void requestHomeData(String orgId) {
        // One expected response per enabled component to start with; for example
        // {elecOptimizeReport, statisticsAnalysis, eventLog} gives 3 here.
        currRequestFlag = funSet.size();
        // With no components there is nothing to wait for, so finish is reported at once instead
        // of never.
        if (currRequestFlag == 0) {
            if (getView() != null) {
                getView().setRequestFinishResponse(true);
            }
            return;
        }
        // "eventLog" starts both a chart query and a recent-log query, each of which counts down
        // once, so it needs a second slot; the example above becomes 4 and reaches 0 after the
        // report, statistic, chart and recent-log replies.
        if (funSet.contains("eventLog")) {
            // 事件日志多一个请求
            currRequestFlag += 1;
        }
        // "rankingAnalysis" holds one slot even though it makes two requests, because only the
        // follow-up queryRankData counts it down when the item list is usable.
        for (String key : funSet) {
            switch (key) {
                case "elecOptimizeReport": // 优化报告
                    queryElecOptimizeReportList(orgId);
                    break;
                case "statisticsAnalysis":// 统计
                    queryEnergyStatistic(orgId);
                    break;
                case "economicsAnalysis" :// 经济分析
                    queryEnergyEconomic(orgId);
                    break;
                case "operationAnalysis": // 运行分析
                    queryEnergyOperate(orgId);
                    break;
                case "rankingAnalysis": // 排名分析
                    queryRankItemList(orgId);
                    break;
                case "healthMsg": // 健康状态
                    queryEnergyAttr(orgId, mAttrParamList);
                    break;
                case "eventLog": // 事件日志
                    queryEventChartData(orgId);
                    queryRecentEventLog(orgId);
                    break;
            }
        }
    }

    /**
     * Fetches the electricity optimization reports for the current month; the whole response, not
     * just its data, goes to the view.
     */
    private void queryElecOptimizeReportList(String orgId) {
        String date = dateFormat.format(Calendar.getInstance().getTime());
        // The empty second argument and page 1 with size 1000 ask for the month's reports in a
        // single page.
        ApiManager.getRequest().getElecOptimizeReportList(orgId, "", date, 1,1000)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<ElecOptimizeReport>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<ElecOptimizeReport> response) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike the other dashboard handlers, this counts down only after the
                        // view check, so a reply that arrives with no view attached leaves its
                        // slot outstanding.
                        updateRequestFlag();
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setElecOptimizeReportResponse(response, true);
                        } else {
                            getView().setElecOptimizeReportResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        updateRequestFlag();
                        getView().setElecOptimizeReportResponse(null, false);
                    }
                });
    }

    /**
     * Statistic summary for the unit over the startDate to endDate month range, as one dashboard
     * slot.
     */
    public void queryEnergyStatistic(String orgId) {
        // observeOn comes before subscribeOn here; in RxJava the position of subscribeOn does not
        // matter, so the call still runs on io and the result is still delivered on the main
        // thread.
        ApiManager.getRequest().queryEnergyStatistic(orgId, startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<EnergyStatisticResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyStatisticResponse> response) {
                        // Counting down before the view check means a detached view still frees
                        // its slot, so later decrements keep the counter consistent.
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setStatisticResponse(response.getData(), true);
                        } else {
                            getView().setStatisticResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setStatisticResponse(null, false);
                    }
                });
    }

    /**
     * Economic analysis for the same month range, one dashboard slot, with the same counting and
     * delivery as the statistic query.
     */
    public void queryEnergyEconomic(String orgId) {
        ApiManager.getRequest().queryEnergyEconomic(orgId, startDate, endDate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EnergyEconomicResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyEconomicResponse> response) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setEconommicResponse(response.getData(), true);
                        } else {
                            getView().setEconommicResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setEconommicResponse(null, false);
                    }
                });
    }

    /**
     * Operation analysis for the same month range, one dashboard slot, handled like the statistic
     * and economic queries.
     */
    public void queryEnergyOperate(String orgId) {
        ApiManager.getRequest().queryEnergyOperate(orgId, startDate, endDate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EnergyOperateResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyOperateResponse> response) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setOperateResponse(response.getData(), true);
                        } else {
                            getView().setOperateResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setOperateResponse(null, false);
                    }
                });
    }

    /**
     * First step of the rank panel: gets the rankable units and their data items, hands the list
     * to the view, and then queries rank data for the first item of the first unit.
     */
    public void queryRankItemList(String orgId) {
        ApiManager.getRequest().queryRankItemList(orgId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<BaseResponse<List<DataUnit>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<DataUnit>> response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            List<DataUnit> itemList = response.getData();
                            getView().setRankItemListResponse(itemList, true);
                            // Every level is checked for null or empty before reaching into the
                            // nested list, because the follow-up query needs a concrete data code
                            // and unit name.
                            if (itemList != null && itemList.size() > 0 && itemList.get(0) != null
                                    && itemList.get(0).getDataUseList() != null && itemList.get(0).getDataUseList().size() > 0
                                    && itemList.get(0).getDataUseList().get(0) != null) {
                                DataItem item = itemList.get(0).getDataUseList().get(0);
                                // The slot is not counted down here; queryRankData counts it down
                                // when it finishes, so the finish signal waits for the rank data
                                // itself.
                                queryRankData(orgId, item.getDataCode(), item.getDataUnitName());
                            } else {
                                // The list was already given to the view with true just above, so
                                // this second call with null and false tells the view that there
                                // is nothing to rank.
                                getView().setRankItemListResponse(null, false);
                                updateRequestFlag();
                            }
                        } else {
                            updateRequestFlag();
                            getView().setRankItemListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setRankItemListResponse(null, false);
                    }
                });
    }

    /**
     * Rank data for one attribute code and unit name; called from queryRankItemList as part of the
     * rank slot, and it may also be called directly with another item.
     */
    public void queryRankData(String orgId, String attrCode, String unitCode) {
        Calendar calendar = Calendar.getInstance();
        // Start and end come from the current time in yyyyMM form, so both ends are the same month
        // and the query covers only the current month.
        String startMonth = dateFormat2.format(calendar.getTime());
        String endMonth = dateFormat2.format(Calendar.getInstance().getTime());

        ApiManager.getRequest().queryRankData(orgId, attrCode, unitCode, startMonth, endMonth)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EnergyRankResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyRankResponse> response) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setRankDataListResponse(response.getData(), true);
                        } else {
                            getView().setRankDataListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setRankDataListResponse(null, false);
                    }
                });
    }

    /**
     * Health status for the unit. The parameter list is sent as a JSON body, and on success each
     * returned entry is tagged with the energyId that was asked for.
     */
    public void queryEnergyAttr(String energyId, List<AttributeParam> list) {
        // Gson turns the AttributeParam list into a JSON array, so the empty default list is sent
        // as an empty array.
        RequestBody body = RequestBody.create(new Gson().toJson(list), MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().queryEnergyHealth(energyId, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<EnergyAttributeData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<EnergyAttributeData>> response) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            List<EnergyAttributeData> attrList = response.getData();
                            for (int i=0; i<attrList.size(); i++) {
                                // Stamping the id on each entry lets the view link each item to
                                // its unit; this loop assumes the data list is present on a
                                // "SUCCESS" reply.
                                attrList.get(i).setOrgId(energyId);
                            }
                            getView().setAttrResponse(attrList, true);
                        } else {
                            getView().setAttrResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setAttrResponse(null, false);
                    }
                });
    }

    /**
     * One page of attribute history, with Constants.PAGE_SIZE rows, filtered by time range,
     * attribute, status and device.
     */
    public void queryEnergyAttrHistory(String orgId, String startTime, String endTime, String attrCode, String statusCode, String deviceId, int page) {
        ApiManager.getRequest().queryEnergyAttrHistory(orgId, startTime, endTime, attrCode, statusCode, deviceId, page, Constants.PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<AttributeResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<AttributeResponse> response) {
                        // This query is not started by requestHomeData, yet it counts down the
                        // shared counter; since the check is <= 0, each reply after a batch has
                        // finished reports finish to the view again.
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            // initTableData is called on the parsed page before the view gets it,
                            // so the view receives a model that is ready to show as a table.
                            response.getData().initTableData();
                            getView().setAttrHistoryResponse(response.getData(), true);
                        } else {
                            getView().setAttrHistoryResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setAttrHistoryResponse(null, false);
                    }
                });
    }

    /**
     * Parses an inline sample page, made of titles that each name a column by titleId plus records
     * keyed by those ids, and passes it to the view as a successful history result.
     */
    private void testAttrHistory() {
        try {
            String history = "{\n" +
                    "        \"total\": 12,\n" +
                    "        \"current\": 2,\n" +
                    "        \"pages\": 2,\n" +
                    "        \"records\": [\n" +
                    "            {\n" +
                    "                \"zsssd\": \"569 \",\n" +
                    "                \"created_date\": \"10:00:00\",\n" +
                    "                \"deviceId\": \"属性测试设备(勿删)\",\n" +
                    "                \"aaa\": \"aa啊啊大aa\",\n" +
                    "                \"bbb\": \"bbbbb\",\n" +
                    "                \"ccc\": \"长春长春擦adfasdfasdf\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"zsssd\": \"569 \",\n" +
                    "                \"created_date\": \"09:00:00\",\n" +
                    "                \"deviceId\": \"属性测试设备(勿删)\",\n" +
                    "                \"aaa\": \"aa啊啊大aa\",\n" +
                    "                \"bbb\": \"bbbbb\",\n" +
                    "                \"ccc\": \"长春长春擦adfasdfasdf\"\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        \"size\": 10,\n" +
                    "        \"titles\": [\n" +
                    "            {\n" +
                    "                \"titleId\": \"deviceId\",\n" +
                    "                \"titleName\": \"设备\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"titleId\": \"zsssd\",\n" +
                    "                \"titleName\": \"轴承状态\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"titleId\": \"created_date\",\n" +
                    "                \"titleName\": \"记录时间\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"titleId\": \"aaa\",\n" +
                    "                \"titleName\": \"aaaaaaaaaaaaaaaa\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"titleId\": \"bbb\",\n" +
                    "                \"titleName\": \"bbb\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"titleId\": \"ccc\",\n" +
                    "                \"titleName\": \"cc123131asfasdf\"\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    }";
            // The sample goes through the same Gson parse and initTableData steps as a real reply
            // from queryEnergyAttrHistory.
            AttributeResponse response = new Gson().fromJson(history, AttributeResponse.class);
            response.initTableData();
            // Any exception, including the one thrown when no view is attached, is swallowed by
            // the empty catch, so the view just gets nothing.
            getView().setAttrHistoryResponse(response, true);
        } catch (Exception e) {

        }
    }

    /**
     * Event chart for the unit; one of the two requests started for "eventLog", so it counts down
     * one of that component's two slots.
     */
    public void queryEventChartData(String orgId) {
        ApiManager.getRequest().queryEventChartData(orgId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EnergyEventChartResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<EnergyEventChartResponse> response) {
                        // Counting down on both success and error keeps the two event requests
                        // balanced against the extra slot added in requestHomeData.
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setEventChartResponse(response.getData(), true);
                        } else {
                            getView().setEventChartResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        updateRequestFlag();
                        if (getView() == null) {
                            return;
                        }
                        getView().setEventChartResponse(null, false);
                    }
                });
    }

   /**
    * Latest events for the unit, limited to 5; it counts down the second "eventLog" slot.
    */
   public void queryRecentEventLog(String orgId) {
       // The second argument caps the list at 5 entries for the dashboard panel.
       ApiManager.getRequest().queryRecentEventLog(orgId, 5)
               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
               .subscribe(new SingleObserver<BaseResponse<List<EventItem>>>() {
                   @Override
                   public void onSubscribe(Disposable d) {

                   }

                   @Override
                   public void onSuccess(BaseResponse<List<EventItem>> response) {
                       updateRequestFlag();
                       if (getView() == null) {
                           return;
                       }
                       if ("SUCCESS".equals(response.getCode())) {
                           getView().setRecentEventResponse(response.getData(), true);
                       } else {
                           getView().setRecentEventResponse(null, false);
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                       updateRequestFlag();
                       if (getView() == null) {
                           return;
                       }
                       getView().setRecentEventResponse(null, false);
                   }
               });
   }

    /**
     * Paged event history for a time range with Constants.PAGE_SIZE rows; it is not part of the
     * dashboard batch and does not touch the counter.
     */
    public void queryHistoryEventLog(String orgId, String startTime, String endTime, int page) {
        ApiManager.getRequest().queryHistoryEventLog(orgId, startTime, endTime, page, Constants.PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<EventLogResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<EventLogResponse> response) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike most handlers, this also checks that the data is present, because
                        // it reads the records out of it.
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null) {
                            getView().setHistoryEventResponse(response.getData().getRecords(), true);
                        } else {
                            getView().setHistoryEventResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setHistoryEventResponse(null, false);
                    }
                });
    }

    /**
     * Devices that report the given attribute code for the unit; a standalone request that does
     * not touch the counter.
     */
    public void queryDeviceOfAttribute(String orgId, String attrCode) {
        ApiManager.getRequest().queryDeviceOfAttribute(orgId, attrCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<SimpleDevice>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<SimpleDevice>> response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            getView().setAttrDeviceListResponse(response.getData(), true);
                        } else {
                            getView().setAttrDeviceListResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAttrDeviceListResponse(null, false);
                    }
                });
    }

    /**
     * Entry point of the dashboard load. On a "SUCCESS" reply it rebuilds funSet and
     * mAttrParamList from the unit's config, gives the config to the view, then starts the
     * dashboard requests; a failed code or an error stops there without starting any dashboard
     * request.
     */
    public void queryEnergeUnitConfig(String orgId) {
        ApiManager.getRequest().queryEnergeUnitConfig(orgId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<List<EnergyFun>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<List<EnergyFun>> response) {
                        if (getView() == null) {
                            return;
                        }
                        if ("SUCCESS".equals(response.getCode())) {
                            // Clearing first drops the components of a previously loaded unit, so
                            // only the current config is requested.
                            funSet.clear();
                            // The optimize report is always requested, whether or not the config
                            // lists it.
                            funSet.add("elecOptimizeReport");
                            List<EnergyFun> funList = response.getData();
                            if (funList != null) {
                                for (EnergyFun fun: funList) {
                                    funSet.add(fun.getComponentName());
                                    if ("healthMsg".equals(fun.getComponentName())) {
                                        // Only the params of the "healthMsg" component are kept;
                                        // if several entries share that name, the last one wins.
                                        mAttrParamList = fun.getParams();
                                    }
                                }
                            }
                            getView().setEnergyUnitConfigResponse(funList, true);
                            // Called only after funSet is rebuilt, because requestHomeData sizes
                            // the counter from it.
                            requestHomeData(orgId);
                        } else {
                            getView().setEnergyUnitConfigResponse(null, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setEnergyUnitConfigResponse(null, false);
                    }
                });
    }

    /**
     * Called once per finished dashboard reply; when the count reaches zero or below it tells the
     * view the batch is done.
     */
    private void updateRequestFlag() {
        currRequestFlag--;
        // Uses <= 0 rather than == 0, so a decrement past zero still reports finish instead of
        // being ignored.
        if (currRequestFlag <= 0) {
            if (getView() == null) {
                return;
            }
            getView().setRequestFinishResponse(true);
        }
    }

}
