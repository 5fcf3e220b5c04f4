/*
 * Shows a pull-to-refresh, load-more list of SetListResponse.SetItem rows, with a text view that
 * replaces the list when it has no rows. Refresh and load-more set pageIndex and call loadData,
 * which builds a SetListResponse and hands it to handleResponse. handleResponse clears dataList
 * when pageIndex is 1, copies the page number and total from the response, appends the records and
 * ends in refreshView. refreshView rebinds the adapter to dataList, closes the refresh layout's
 * loading state by comparing the row count with total, and switches between the list and the empty
 * text. dataList is the one list that the adapter and every handler share.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.alearn.model.SetListResponse;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class Learn0005Activity extends AppCompatActivity {

    RecyclerView rc_list;
    SmartRefreshLayout srl_layout;
    TextView noDataTextView;
    /**
     * One-based page counter: refresh sets it to 1, load-more adds 1, and handleResponse
     * overwrites it with the response's current page.
     */
    int pageIndex = 1;
    /**
     * Record count reported by the last response; refreshView compares dataList's size with it.
     */
    int total = 0;
    /**
     * The same instance is handed to the adapter here and again in refreshView, so the rows added
     * or cleared in handleResponse are the rows drawn.
     */
    List<SetListResponse.SetItem> dataList = new ArrayList<>();
    private BaseQuickAdapter<SetListResponse.SetItem, BaseViewHolder> baseQuickAdapter;
    private String mInitOrgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0005);
        L.xylDebug("activity_learn0005");

        // getStringExtra returns null when the starting intent carries no "orgId"; the value is
        // only logged here.
        mInitOrgId = getIntent().getStringExtra("orgId");
        L.debug("xyl--mInitOrgId==" + mInitOrgId);

        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        rc_list = findViewById(R.id.rc_list);
        srl_layout = findViewById(R.id.srl_layout);
        initListener();
        // Must run before loadData, since refreshView calls setNewData on baseQuickAdapter.
        initAdapter();
        // Dismissed at the top of handleResponse, before any of its early returns.
        Utils.showProgressDialog(Learn0005Activity.this);
        loadData();
    }

    private void initListener() {
        srl_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--" + "开始下拉刷新");
                // Page 1 makes handleResponse clear dataList before adding records.
                pageIndex = 1;
                loadData();
            }
        });

        srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--" + "开始上拉加载");
                // Any page above 1 keeps the current rows, so the new records are appended after
                // them.
                pageIndex++;
                loadData();
            }
        });
    }

    private void initAdapter() {

        baseQuickAdapter = new BaseQuickAdapter<SetListResponse.SetItem, BaseViewHolder>(R.layout.item_work_order_mana_list, dataList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, SetListResponse.SetItem setItem) {
                TextView tvTitle_work_order_num = baseViewHolder.getView(R.id.tvTitle_work_order_num);
                tvTitle_work_order_num.setText(Utils.getStrByLanguage(R.string.work_order_num_title, R.string.work_order_num_title_en));
                TextView tvValue_work_order_num = baseViewHolder.getView(R.id.tvValue_work_order_num);
                tvValue_work_order_num.setText(setItem.workOrderCode);
                TextView tvTitle_order_num = baseViewHolder.getView(R.id.tvTitle_order_num);
                tvTitle_order_num.setText(Utils.getStrByLanguage(R.string.my_order_num_title, R.string.my_order_num_title_en));
                TextView tvValue_order_num = baseViewHolder.getView(R.id.tvValue_order_num);
                tvValue_order_num.setText(setItem.myOrderStr());

                TextView tv_device_name_num = baseViewHolder.getView(R.id.tv_device_name_num);
                tv_device_name_num.setText(setItem.makeName());

            }
        };

        rc_list.setLayoutManager(new LinearLayoutManager(this));
        rc_list.setAdapter(baseQuickAdapter);
        // A null animator turns off RecyclerView's item animations.
        rc_list.setItemAnimator(null);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A false result drops the click before the row is read.
                if (!Utils.oneClickCheck()) {
                    return;
                }

                // position indexes baseQuickAdapter's data, which is dataList; the item is only
                // logged.
                SetListResponse.SetItem orderBean = baseQuickAdapter.getData().get(position);
                L.xylDebug("item.workOrderCode==" + orderBean.workOrderCode);
                L.xylDebug("item.workOrderId==" + orderBean.workOrderId);
            }
        });


    }

    private void loadData() {

        // Builds the response in place: current page 1, total 8 and one SetItem with default
        // fields, then passes it straight to handleResponse.
        SetListResponse setListResponse = new SetListResponse();
        SetListResponse.SetInfo setInfo = new SetListResponse.SetInfo();
        setInfo.current = 1;
        setInfo.total = 8;
        setInfo.records = new ArrayList<>();
        SetListResponse.SetItem setItem = new SetListResponse.SetItem();
        setInfo.records.add(setItem);
        setListResponse.setData(setInfo);
        handleResponse(setListResponse);

    }

    private void handleResponse(SetListResponse responseBean) {

        Utils.dimissProgressDialog();

        // Clearing comes before the null checks, so a refresh whose response is null or empty
        // still ends with an empty list and the no-data view.
        if (pageIndex == 1) {
            dataList.clear();
        }

        if (responseBean == null) {
            refreshView();
            return;
        }

        SetListResponse.SetInfo setInfo = responseBean.getData();
        if (setInfo == null) {
            refreshView();
            return;
        }

        List<SetListResponse.SetItem> tempList = setInfo.records;
        // Page and total are taken from the response even when its records are empty.
        this.pageIndex = setInfo.current;
        this.total = setInfo.total;
        if (tempList == null || tempList.size() == 0) {
            refreshView();
            return;
        }
        for (SetListResponse.SetItem item : setInfo.records) {
            L.xylDebug("workOrderCode==" + item.workOrderCode);
            dataList.add(item);
        }
        // With loadData's response, one row is added against a total of 8, so refreshView sees 1 <
        // 8.
        refreshView();
    }

    private void refreshView() {
        baseQuickAdapter.setNewData(dataList);
        // Example: 1 row against total 8 takes the else branch and passes false as the last
        // argument; 8 or more rows pass true, and a total of 0 always passes true.
        if (dataList.size() >= total) {
            Utils.finishRefreshLoadMoreState(srl_layout, true, true);
        } else {
            Utils.finishRefreshLoadMoreState(srl_layout, true, false);
        }

        // The empty text and the refresh layout are never visible at the same time.
        if (dataList.size() == 0) {
            srl_layout.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        } else {
            srl_layout.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        }
    }

}
