/*
 * Shows a plan's detail as a list of title and content rows. The plan type, plan id and page title
 * come from intent extras. initData starts an auto-refresh whose listener asks PlanDetailPresenter
 * to query the data. The presenter reports back through setListData, from the IPlanDetailView
 * interface. Each result builds a fresh adapter, and an empty result swaps the list for the
 * no-data tip.
 */
package com.soldalio.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.presenter.patrol.PlanDetailPresenter;
import com.soldalio.ui.viewinterface.IPlanDetailView;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TaskDetailActivity extends BaseActivity<IPlanDetailView, PlanDetailPresenter> implements IPlanDetailView {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    
    
    @Override
    protected int getLayout() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected String getPageTitle() {
        // Returns no title here because initView sets the title from the "title" intent extra
        // instead.
        return null;
    }

    @Override
    protected PlanDetailPresenter createPresenter() {
        return new PlanDetailPresenter();
    }

    @Override
    protected void initData() {
        Utils.autoRefresh(layoutRefresh);
    }

    @Override
    protected void initView() {
        String planType = getIntent().getStringExtra("mType");
        String planId = getIntent().getStringExtra("planId");
        String title = getIntent().getStringExtra("title");
        setPageTitle(title);

        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listener captures the plan type and id read from the intent, so every
                // refresh queries the same plan.
                mPresenter.queryData(planType, planId);
            }
        });
    }

    @Override
    public void setListData(List<PlanDetailPresenter.ListData> list) {
        // The refresh is finished before the list check, so the spinner stops whether or not data
        // came back.
        Utils.finishRefreshLoadMoreState(layoutRefresh);
        if (list == null || list.size() == 0) {
            recycler.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }

        recycler.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        // A new adapter and layout manager are created on each call, replacing whatever the
        // previous refresh showed.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<PlanDetailPresenter.ListData, BaseViewHolder>(R.layout.item_plan_detail, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PlanDetailPresenter.ListData item) {
                holder.setText(R.id.tv_title, item.title);
                holder.setText(R.id.tv_content, item.content);
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        recycler.setLayoutManager(layoutManager);
        Utils.addDividerLine(recycler);
        recycler.setAdapter(baseQuickAdapter);
    }
}
