/*
 * Shows a paged list of report steps for one work order and lets the user begin, end, manually
 * fill or retime each step. At start and on pull-to-refresh it sends two requests at once: the
 * step list for the work order and a per-organisation configuration that decides whether the
 * begin/end and modify-time buttons appear. Both requests register in requestList, and refreshView
 * redraws only once that list is empty, so the first redraw waits for both answers. Begin, end and
 * retime send a JSON body and, when the server answers with code "SUCCESS", reload from page 1.
 * pageIndex, total and dataList are shared by the loaders, the response handler and the adapter.
 */
package com.soldalio.ui.activity.WorkOrderManagement;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.internal.LinkedTreeMap;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.workordermanagement.WorkOrderReportListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.dialog.ModifyTimeDialog;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WorkOrderReportActivity extends BaseActivity {

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.work_order_report, R.string.work_order_report_en);
    }

    /**
     * Looked up in initView; the two views below are shown or hidden as a pair by refreshView,
     * depending on whether dataList is empty.
     */
    RecyclerView rc_list;
    SmartRefreshLayout srl_layout;
    TextView noDataTextView;

    /**
     * Built over dataList itself, so rows added to dataList are what setNewData later hands back
     * to the adapter.
     */
    private BaseQuickAdapter<WorkOrderReportListResponse.WorkOrderReportItem,BaseViewHolder> baseQuickAdapter;
    /**
     * One-based page requested next. Load-more raises it before the request, and a successful
     * response overwrites it with the server's current page.
     */
    int pageIndex = 1;
    /**
     * Row count reported by the server across all pages. refreshView compares it with
     * dataList.size() to tell whether more pages remain.
     */
    int total = 0;
    List<WorkOrderReportListResponse.WorkOrderReportItem> dataList = new ArrayList<>();
    /**
     * Both come from the launching Intent: workOrderId filters the step list and mInitOrgId
     * selects the configuration.
     */
    private String workOrderId,mInitOrgId;
    /**
     * Button flags filled by handleOtherConfigure and read in convert. They stay false until the
     * configuration request succeeds, so both buttons start hidden.
     */
    private boolean isShowStartEnd = false;
    private boolean isShowModifyTime = false;

    @Override
    protected void initView() {

        mInitOrgId = getIntent().getStringExtra("orgId");
        workOrderId = getIntent().getStringExtra("workOrderId");

        L.debug("dev--mInitOrgId=="+mInitOrgId);
        L.debug("dev--workOrderId=="+workOrderId);

        rc_list = (RecyclerView) findViewById(R.id.rc_list);
        srl_layout = (SmartRefreshLayout) findViewById(R.id.srl_layout);
        noDataTextView = (TextView) findViewById(R.id.noDataTextView);

        // Listeners and adapter must exist before loadData, because the response handlers call
        // baseQuickAdapter and srl_layout.
        initListener();
        initAdapter();

        Utils.showProgressDialog(this);
        pageIndex = 1;
        loadData();
        // Started together with loadData; whichever answers last triggers the redraw that actually
        // reaches the adapter.
        loadOtherConfigure();
    }

    private void initListener() {
        srl_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始下拉刷新");
                // A refresh restarts at page 1, which makes handleWorkOrderReportResponse clear
                // dataList, and it also reloads the configuration so flag changes show up.
                pageIndex = 1;
                loadData();
                loadOtherConfigure();
            }
        });
        srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                // The page number is raised before the request. loadData's onError lowers it
                // again, so a failed load-more can be retried for the same page.
                pageIndex++;
                loadData();
            }
        });
    }

    private void initAdapter() {

        // Binds one step row. Views are recycled, so every visibility is first set to VISIBLE and
        // then hidden where needed; otherwise a row could keep the GONE state of an earlier item.
        baseQuickAdapter = new BaseQuickAdapter<WorkOrderReportListResponse.WorkOrderReportItem, BaseViewHolder>(R.layout.item_work_order_report_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, WorkOrderReportListResponse.WorkOrderReportItem item) {

                ((TextView)helper.getView(R.id.tvTitle)).setText(Utils.getStr(item.operationName) + "("+ Utils.getStr(item.operationCode)+")");
                ((TextView)helper.getView(R.id.tvTitleStartTime)).setText(Utils.getStrByLanguage(R.string.start_time,R.string.start_time_en));
                ((TextView)helper.getView(R.id.tvValueStartTime)).setText(Utils.getStr(item.startTime));
                ((TextView)helper.getView(R.id.tvTitleEndTime)).setText(Utils.getStrByLanguage(R.string.end_time,R.string.end_time_en));
                ((TextView)helper.getView(R.id.tvValueEndTime)).setText(Utils.getStr(item.endTime));
                ((TextView)helper.getView(R.id.tvTitleManual)).setText(Utils.getStrByLanguage(R.string.manual_declare,R.string.manual_declare_en));
                // Child clicks registered here reach onItemChildClick below, which switches on the
                // view id.
                helper.addOnClickListener(R.id.tvTitleManual);

                TextView tvTitleModifyTime = ((TextView)helper.getView(R.id.tvTitleModifyTime));
                tvTitleModifyTime.setText(Utils.getStrByLanguage(R.string.modify_time,R.string.modify_time_en));
                tvTitleModifyTime.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tvTitleModifyTime);
                if(!isShowModifyTime){
                    tvTitleModifyTime.setVisibility(View.GONE);
                }

                TextView tvTitleBeginEnd = ((TextView)helper.getView(R.id.tvTitleBeginEnd));
                tvTitleBeginEnd.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tvTitleBeginEnd);

                // Label choice: no start time gives "begin", a start time without an end time
                // gives "end". When both are set, the button is hidden a few lines down.
                if( Utils.isStrEmpty(Utils.getStr(item.startTime)))
                    tvTitleBeginEnd.setText(Utils.getStrByLanguage(R.string.begin,R.string.begin_en));

                if(!Utils.isStrEmpty(Utils.getStr(item.startTime)) && Utils.isStrEmpty(Utils.getStr(item.endTime)))
                    tvTitleBeginEnd.setText(Utils.getStrByLanguage(R.string.end,R.string.end_en));

                if(!isShowStartEnd)
                    tvTitleBeginEnd.setVisibility(View.GONE);

                //报工结束后为完成状态 就不用显示讯号按钮了
                if( !Utils.isStrEmpty(Utils.getStr(item.startTime)) && !Utils.isStrEmpty(Utils.getStr(item.endTime)) )
                    tvTitleBeginEnd.setVisibility(View.GONE);
            }
        };

        // Change animations are turned off just below, so a full setNewData rebind does not
        // animate every row.
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setAdapter(baseQuickAdapter);
        rc_list.setItemAnimator(null);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if(!Utils.oneClickCheck())
                    return;

            }
        });

        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if(!Utils.oneClickCheck())
                    return;

                // position indexes the adapter's data, which is dataList after setNewData.
                WorkOrderReportListResponse.WorkOrderReportItem item = baseQuickAdapter.getData().get(position);
                switch (view.getId()){
                    case R.id.tvTitleBeginEnd:

                        // The two conditions exclude each other, so one tap sends at most one
                        // request: start when there is no start time, end when started but not
                        // ended.
                        if(Utils.isStrEmpty(Utils.getStr(item.startTime))){
                            L.xylDebug("开始");
                            Utils.showProgressDialog(WorkOrderReportActivity.this);
                            loadWorkOrderReportStart(item);
                        }

                        if(!Utils.isStrEmpty(Utils.getStr(item.startTime)) && Utils.isStrEmpty(Utils.getStr(item.endTime))){
                            L.xylDebug("结束");
                            Utils.showProgressDialog(WorkOrderReportActivity.this);
                            loadWorkOrderReportEnd(item);
                        }

                        break;
                    case R.id.tvTitleManual:
                        L.xylDebug("手工填报");
                        // Uses the item's own workOrderId rather than the screen's field, together
                        // with the item's operationId.
                        jumpToWorkOrderReport(item.workOrderId,item.operationId);
                        break;
                    case R.id.tvTitleModifyTime:
                        L.xylDebug("修改时间");
                        ModifyTimeDialog dialog = new ModifyTimeDialog(WorkOrderReportActivity.this);
                        dialog.setDialogClickListener(new ModifyTimeDialog.ClickListener() {
                            @Override
                            public void onCancel() {

                            }
                            @Override
                            public void onEnsure(String startTime, String endTime) {

                                L.xylDebug("startTime=="+startTime);
                                L.xylDebug("endTime=="+endTime);
                                // The dialog returns times without seconds, and ":00" is appended
                                // before sending, e.g. "08:30" becomes "08:30:00".
                                startTime = startTime + ":00";
                                endTime = endTime + ":00";

                                Utils.showProgressDialog(WorkOrderReportActivity.this);
                                loadWorkOrderReportChangeTime(startTime, endTime, item);
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });

    }

    /**
     * Opens ManualFillReportActivity with both ids as extras, under the keys "workOrderId" and
     * "operationId".
     */
    private void jumpToWorkOrderReport(String workOrderId,String operationId) {

        Intent mIntent = new Intent(this, ManualFillReportActivity.class);
        mIntent.putExtra("workOrderId", workOrderId);
        mIntent.putExtra("operationId", operationId);
        startActivity(mIntent);

    }

    @Override
    protected void initData() {

    }

    //报工步骤定义列表
    private final String REQUERT_WORK_ORDER_REPORT = "REQUERT_WORK_ORDER_REPORT";
    //其它配置(报工结束/修改时间)
    private final String REQUERT_OTHER_CONFIGURE = "REQUERT_OTHER_CONFIGURE";
    /**
     * Pending-request markers. List.remove(Object) drops only one matching entry, so each add in a
     * loader is paired with one remove in its handler.
     */
    private List<String> requestList = new ArrayList<>();
    private void loadData(){

        requestList.add(REQUERT_WORK_ORDER_REPORT);

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The request asks for page pageIndex, 10 rows per page, for this work order.
        map.put("workOrderId",workOrderId);
        map.put("current",pageIndex);
        map.put("size",10);
        ApiManager.getRequest().getWorkOrderReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WorkOrderReportListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WorkOrderReportListResponse response) {
                        handleWorkOrderReportResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure goes through the normal handler first, so the progress
                        // dialog closes, the marker is removed and the view is redrawn before
                        // pageIndex is lowered.
                        handleWorkOrderReportResponse(null);
                        if(pageIndex > 1)
                            pageIndex--;
                        ToastUtils.showCustomToast(e.getMessage());
                    }
                });
    }

    /**
     * Used for both success and failure (response null). It appends a page to dataList, or
     * replaces the list when pageIndex is 1, then asks refreshView to redraw.
     */
    private void handleWorkOrderReportResponse(WorkOrderReportListResponse response){

        Utils.dimissProgressDialog();
        requestList.remove(REQUERT_WORK_ORDER_REPORT);

        // Clearing happens before the null checks, so a failed page-1 load leaves the list empty
        // and the no-data text appears.
        if(pageIndex == 1)
            dataList.clear();

        if(response == null){
            refreshView();
            return;
        }

        WorkOrderReportListResponse.WorkOrderReportInfo workOrderReportInfo = response.getData();
        if( workOrderReportInfo == null) {
            refreshView();
            return;
        }

        List<WorkOrderReportListResponse.WorkOrderReportItem> responseList = workOrderReportInfo.records;
        // The server's page number and total replace the local ones; total drives the has-more
        // check in refreshView.
        pageIndex = workOrderReportInfo.current;
        total = workOrderReportInfo.total;


        if( responseList == null || responseList.size() == 0){
            refreshView();
            return;
        }else{

            for (WorkOrderReportListResponse.WorkOrderReportItem item : workOrderReportInfo.records) {
                dataList.add(item);
            }
            refreshView();
            return;
        }
    }

    /**
     * Skips drawing while any request is still pending. Otherwise it rebinds the adapter, settles
     * the refresh layout and switches between the list and the no-data text.
     */
    private void refreshView(){

        if(requestList.size() > 0)
            return;

        baseQuickAdapter.setNewData(dataList);

        // Example with total 23 and 10 rows per page: after page 1, 10 < 23 gives false as the
        // last argument; after page 3, 23 >= 23 gives true.
        if(dataList.size() >= total) {
            Utils.finishRefreshLoadMoreState(srl_layout,true ,true);
        }
        else {
            Utils.finishRefreshLoadMoreState(srl_layout,true ,false);
        }

        if( dataList.size() == 0 ){
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }else{
            srl_layout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

    //----------------------------------------------------------其它配置(报工结束/修改时间)------------------------------------------------------------------
    private void loadOtherConfigure(){

        // Adds its own marker so the first refreshView waits for this answer as well as the step
        // list.
        requestList.add(REQUERT_OTHER_CONFIGURE);

        HashMap<String,Object> map = new HashMap<>();
        map.put("orgId",mInitOrgId);
        ApiManager.getRequest().getWorkOrderReportConfigure(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        handleOtherConfigure(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleOtherConfigure(null);
                    }
                });

    }

    /**
     * Success and error both end here, removing the marker and redrawing. A redraw is needed even
     * without list changes, because convert reads the new flags.
     */
    private void handleOtherConfigure(BaseResponse response){

        requestList.remove(REQUERT_OTHER_CONFIGURE);

        // Gson turns an untyped JSON object into a LinkedTreeMap, which is why getData() is cast
        // to one here.
        if(response != null && response.getData() != null) {
            //2:报工结束按钮 3: 可修改报工时间
            LinkedTreeMap<String,Boolean> map = (LinkedTreeMap<String, Boolean>) response.getData();
            Boolean isShowStart = map.get("2");
            Boolean isShowModify = map.get("3");
            // isShowStartEnd takes any non-null value, true or false. isShowModifyTime changes
            // only when the value is true, so {"3":false} leaves it as it was.
            if(isShowStart!=null)
                isShowStartEnd = isShowStart;
            if(isShowModify != null && isShowModify)
                isShowModifyTime = isShowModify;
        }

        refreshView();
    }

    /**
     * Posts the item's workOrderId and operationId as a JSON body. On a "SUCCESS" code it reloads
     * the list so the row shows its new start time.
     */
    private void loadWorkOrderReportStart(WorkOrderReportListResponse.WorkOrderReportItem item) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("workOrderId",item.workOrderId);
        map.put("operationId",item.operationId);
        String s = GsonUtils.toJson(map);
        RequestBody body = RequestBody.Companion.create(s, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().workOrderReportStart(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        // The progress dialog is dismissed before the check, so a non-success code
                        // closes it without a toast or a reload.
                        if(response == null || !"SUCCESS".equals(response.getCode()))
                            return;

                        // The reload starts again from page 1, so the list is cleared before the
                        // new rows are added.
                        pageIndex = 1;
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        ToastUtils.showCustomToast(e.getMessage());
                    }
                });
    }

    /**
     * Same body and flow as the start request, aimed at the end endpoint. Success reloads page 1
     * so the finished row hides its button.
     */
    private void loadWorkOrderReportEnd(WorkOrderReportListResponse.WorkOrderReportItem item) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("workOrderId",item.workOrderId);
        map.put("operationId",item.operationId);
        String s = GsonUtils.toJson(map);
        RequestBody body = RequestBody.Companion.create(s, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().workOrderReportEnd(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        if(response == null || !"SUCCESS".equals(response.getCode()))
                            return;

                        pageIndex = 1;
                        loadData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        ToastUtils.showCustomToast(e.getMessage());
                    }
                });
    }

    //报工修改时间详情
    private void loadWorkOrderReportChangeTime(String startTime,String endTime,WorkOrderReportListResponse.WorkOrderReportItem item) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("workOrderId",item.workOrderId);
        // Besides the work order and operation, the record's own id is sent along with the two
        // times.
        map.put("id",item.id);
        map.put("operationId",item.operationId);
        map.put("startTime",startTime);
        map.put("endTime",endTime);
        String s = GsonUtils.toJson(map);
        RequestBody body = RequestBody.Companion.create(s, MediaType.parse("application/json; charset=utf-8"));
        ApiManager.getRequest().workOrderReportChangeTime(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Utils.dimissProgressDialog();
                        // A null response or any code other than "SUCCESS" only closes the dialog;
                        // the list is reloaded only on success.
                        if(response == null)
                            return;

                        if("SUCCESS".equals(response.getCode())) {
                            pageIndex = 1;
                            loadData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        ToastUtils.showCustomToast(e.getMessage());
                    }
                });
    }

    /**
     * Layout resource for this screen; it must contain rc_list, srl_layout and noDataTextView for
     * the lookups in initView.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_work_order_report;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
