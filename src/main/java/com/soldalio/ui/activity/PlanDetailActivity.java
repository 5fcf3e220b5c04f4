/*
 * Shows one plan's entries as a title-and-content list that reloads on pull-to-refresh. initView
 * reads the plan type, id and title from the launching intent. It also sets the refresh listener
 * that asks the presenter for that plan's data. initData then starts a refresh from code. The
 * presenter answers through setListData, which stops the refresh and either shows a no-data tip or
 * builds a new adapter over the returned list.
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

public class PlanDetailActivity extends BaseActivity<IPlanDetailView, PlanDetailPresenter> implements IPlanDetailView{
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @Override
    protected PlanDetailPresenter createPresenter() {
        return new PlanDetailPresenter();
    }

    @Override
    protected void initView() {
        // These extras are captured as finals so every later pull-to-refresh reuses the same plan
        // type and id; a missing extra comes back as null and is passed to the presenter
        // unchanged.
        final String planType = getIntent().getStringExtra("mType");
        final String planId = getIntent().getStringExtra("planId");
        setPageTitle(getIntent().getStringExtra("title"));
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.queryData(planType,planId);
            }
        });
    }

    @Override
    protected void initData() {
        // Nothing else in this class calls queryData, so the first load depends on this refresh
        // reaching the listener that initView registered.
        Utils.autoRefresh(layoutRefresh);
    }

    @Override
    public void setListData(List<PlanDetailPresenter.ListData> data) {
        // The refresh is ended before the empty check, so the indicator also stops when the result
        // is empty or null.
        Utils.finishRefreshLoadMoreState(layoutRefresh);
        if (data == null || data.size() == 0) {
            recycler.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        recycler.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        // A fresh adapter is built for each non-empty result, so each refresh replaces the whole
        // list instead of updating it in place.
        BaseQuickAdapter mPlanDetailListAdapter = new BaseQuickAdapter<PlanDetailPresenter.ListData,BaseViewHolder>(R.layout.item_plan_detail,data) {
            @Override
            protected void convert(BaseViewHolder helper, PlanDetailPresenter.ListData item) {
                helper.setText(R.id.tv_title,item.title);
                helper.setText(R.id.tv_content,item.content);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.context);
        recycler.setLayoutManager(layoutManager);
        Utils.addDividerLine(recycler);
        recycler.setAdapter(mPlanDetailListAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plan_detail;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }
}
