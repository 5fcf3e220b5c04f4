/*
 * Shows a paged list of work orders for the energy unit whose id arrives as the "orgId" intent
 * extra, with pull-to-refresh and load-more. initView wires the views, registers the refresh
 * listeners, builds the adapter, then shows a progress dialog and requests the first page.
 * loadData posts the page request on the io scheduler and hands the result to handleResponse on
 * the main thread. handleResponse adds the records to the shared dataList, and refreshView then
 * rebinds the adapter, ends the refresh state and switches between the list and the no-data text.
 * Tapping the search bar or a row opens another screen and passes the same orgId along.
 */
package com.soldalio.ui.activity.WorkOrderManagement;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.energyunit.workordermanagement.WorkOrderListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.SearchOrderActivity;
import com.soldalio.utils.L;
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

public class WorkOrderManagementActivity extends BaseActivity {
    /**
     * Read once in initView, then sent as energyUnitId in every request and forwarded to both
     * screens opened from here.
     */
    private String mInitOrgId;
    LinearLayout ll_search_bg;
    TextView noDataTextView;
    TextView tvTitle_search;
    RecyclerView rc_list;
    SmartRefreshLayout srl_layout;
    private BaseQuickAdapter<WorkOrderListResponse.WorkOrderManaItem, BaseViewHolder> baseQuickAdapter;
    /**
     * Nothing in this class changes this value, so every request sends an empty work order code.
     */
    String workOrderCode = "";
    /**
     * One-based page number. The refresh listener resets it and load-more increments it,
     * handleResponse overwrites it with the server's current page, and onError steps it back.
     */
    int pageIndex = 1;
    /**
     * Server-reported record count, compared with dataList's size to decide whether more pages
     * remain. It keeps its old value when a response carries no data.
     */
    int total = 0;
    /**
     * Backing list given to the adapter. It is cleared only when page 1 is handled and appended to
     * otherwise.
     */
    List<WorkOrderListResponse.WorkOrderManaItem> dataList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_work_order_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.work_order_management, R.string.work_order_management_en);
    }

    @Override
    protected void initView() {
        mInitOrgId = getIntent().getStringExtra("orgId");
        L.debug("dev--mInitOrgId==" + mInitOrgId);
        ll_search_bg = findViewById(R.id.ll_search_bg);
        ll_search_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.oneClickCheck()) return;
                L.xylDebug("ll_search_bg click");
                jumpToSearchOrder();
            }
        });
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        tvTitle_search = findViewById(R.id.tvTitle_search);
        tvTitle_search.setText(Utils.getStrByLanguage(R.string.work_order_search_title, R.string.work_order_search_title_en));
        rc_list = findViewById(R.id.rc_list);
        srl_layout = findViewById(R.id.srl_layout);

        // Listeners and adapter must exist before loadData runs, because every response path ends
        // in refreshView, which uses baseQuickAdapter and srl_layout.
        initListener();
        initAdapter();
        Utils.showProgressDialog(this);
        loadData();

    }

    private void initListener() {
        srl_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始下拉刷新");
                // Returning to page 1 makes handleResponse clear dataList before adding the fresh
                // records, so a refresh replaces the list instead of appending to it.
                pageIndex = 1;
                loadData();
            }
        });
        srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                // The next page is requested optimistically; if the request fails, onError
                // decrements pageIndex again.
                pageIndex += 1;
                loadData();
            }

        });
    }

    private void initAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<WorkOrderListResponse.WorkOrderManaItem, BaseViewHolder>(R.layout.item_work_order_mana_list, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, WorkOrderListResponse.WorkOrderManaItem item) {
                ((TextView) (helper.getView(R.id.tvTitle_work_order_num))).setText(Utils.getStrByLanguage(R.string.work_order_num_title, R.string.work_order_num_title_en));
                ((TextView) (helper.getView(R.id.tvValue_work_order_num))).setText(item.workOrderCode);

                ((TextView) (helper.getView(R.id.tvTitle_order_num))).setText(Utils.getStrByLanguage(R.string.my_order_num_title, R.string.my_order_num_title_en));
                ((TextView) (helper.getView(R.id.tvValue_order_num))).setText(item.myOrderStr());

                ((TextView) (helper.getView(R.id.tv_device_name_num))).setText(item.makeName());
            }
        };
        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setAdapter(baseQuickAdapter);
        rc_list.setItemAnimator(null);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Utils.oneClickCheck()) return;
                // The position indexes the adapter's data, which refreshView keeps pointing at
                // dataList.
                WorkOrderListResponse.WorkOrderManaItem item = baseQuickAdapter.getData().get(position);
                L.xylDebug("item.workOrderCode==" + item.workOrderCode);
                L.xylDebug("item.workOrderId==" + item.workOrderId);
                jumpToWorkOrderReport(item.workOrderId);
            }
        });
    }

    private void jumpToSearchOrder() {
        Intent intent = new Intent(this, SearchOrderActivity.class);
        intent.putExtra("orgId", mInitOrgId);
        startActivity(intent);
    }

    private void jumpToWorkOrderReport(String workOrderId) {
        Intent intent = new Intent(this, WorkOrderReportActivity.class);
        intent.putExtra("orgId", mInitOrgId);
        intent.putExtra("workOrderId", workOrderId);
        startActivity(intent);
    }

    private void loadData() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("energyUnitId", mInitOrgId);
        body.put("workOrderCode", workOrderCode);
        body.put("current", pageIndex);
        // Fixed page size of 10 with a one-based "current" page, so page 3 asks for records 21 to
        // 30.
        body.put("size", 10);

        ApiManager.getRequest()
                .getWorkOrderManagement(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<WorkOrderListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(WorkOrderListResponse workOrderListResponse) {
                        handleResponse(workOrderListResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is handled like an empty response, so the progress dialog is
                        // still dismissed and the refresh state still ends. A failed load-more
                        // steps back so the same page is requested again next time.
                        handleResponse(null);
                        if (pageIndex > 1)
                            pageIndex -= 1;
                    }
                });
    }

    private void handleResponse(WorkOrderListResponse workOrderListResponse) {
        // Dismissed before any other check, so every path, including a failed request, hides the
        // dialog shown in initView.
        Utils.dimissProgressDialog();
        // Clearing happens before the null checks, so a failed or empty page-1 response leaves an
        // empty list and shows the no-data text.
        if (pageIndex == 1)
            dataList.clear();
        if (workOrderListResponse == null) {
            refreshView();
            return;
        }
        WorkOrderListResponse.WorkOrderInfo workOrderInfo = workOrderListResponse.getData();
        if (workOrderInfo == null) {
            refreshView();
            return;
        } else {
            List<WorkOrderListResponse.WorkOrderManaItem> listTemp = workOrderInfo.records;
            // The server's page number replaces the local one. Requesting page 3 and receiving
            // current 3 leaves the counter unchanged for the next load-more.
            pageIndex = workOrderInfo.current;
            total = workOrderInfo.total;
            if (listTemp == null) {
                refreshView();
                return;
            } else {
                // An empty page adds nothing, but refreshView still runs so the load-more spinner
                // ends.
                if (workOrderInfo.records.size() == 0) {
                    refreshView();
                    return;
                }
                for (WorkOrderListResponse.WorkOrderManaItem item : workOrderInfo.records) {
                    L.xylDebug("workOrderCode==" + item.workOrderCode);
                    dataList.add(item);
                }
                refreshView();
                return;
            }
        }

    }

    private void refreshView() {
        baseQuickAdapter.setNewData(dataList);
        // With total 23, dataList holds 20 after page 2, so false is passed as the last argument,
        // and 23 after page 3, so true is passed. Before any data arrives, total is 0, so an empty
        // first load already meets the condition.
        if (dataList.size() >= total)
            Utils.finishRefreshLoadMoreState(srl_layout, true, true);
        else
            Utils.finishRefreshLoadMoreState(srl_layout, true, false);

        // When nothing is loaded, the whole refresh layout is hidden and only the no-data text
        // remains.
        if (dataList.size() == 0) {
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            srl_layout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }


}
