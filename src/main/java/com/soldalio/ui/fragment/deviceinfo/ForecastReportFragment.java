/*
 * Shows one device's forecast reports as a paged list with pull-to-refresh and load-more, and
 * opens a tapped report in ForecastReportDetailActivity. initView hands the device id to the
 * presenter and wires the refresh layout. initData, each refresh and each load-more call
 * queryForecastReport with currPage, and the presenter answers through setForecastReportResponse.
 * That callback replaces the list on page 1 or appends on later pages, then calls setAdapter,
 * which builds the adapter once over mReportList and afterwards only notifies it. currPage and
 * mReportList are the state the request path and the answer path share.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.ForecastReportListResponse;
import com.soldalio.presenter.deviceinfo.ForecastReportPresenter;
import com.soldalio.ui.activity.ForecastReportDetailActivity;
import com.soldalio.ui.viewinterface.deviceinfo.IForecastReportView;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of a key device's forecast reports. Tapping a report opens it in
 * ForecastReportDetailActivity.
 */
public class ForecastReportFragment extends BaseDeviceFragment<IForecastReportView, ForecastReportPresenter> implements IForecastReportView {
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.rv_forecast_report)
    RecyclerView mRvReport;

    /** 1-based page of the last request; a failed load-more steps it back. */
    private int currPage = 1;
    /**
     * The adapter is built over this same list object and afterwards only notified, so the list is
     * changed in place with clear and addAll and is never reassigned.
     */
    private List<ForecastReportListResponse.RecordsDTO> mReportList = new ArrayList<>();
    private BaseQuickAdapter<ForecastReportListResponse.RecordsDTO, BaseViewHolder> mReportAdapter;

    /**
     * Used by the system to recreate the fragment.
     */
    public ForecastReportFragment() {
    }

    public ForecastReportFragment(DeviceListResponse.Device mDevice) {
        super(mDevice);
    }

    @Override
    protected ForecastReportPresenter createPresenter() {
        return new ForecastReportPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forecast_report;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected void initView() {
        // Without a device, neither the device id nor the refresh listeners are set up.
        if (mDevice == null) {
            return;
        }
        mPresenter.setDeviceId(mDevice.getId());
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. If the answer has no data,
                // setForecastReportResponse steps it back while the layout is still loading.
                currPage = currPage + 1;
                mPresenter.queryForecastReport(currPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so the answer replaces the list instead of
                // appending to it.
                currPage = 1;
                mPresenter.queryForecastReport(currPage);
            }
        });
    }

    @Override
    protected void initData() {
        currPage = 1;
        mPresenter.queryForecastReport(currPage);
    }

    private void setAdapter() {
        // An empty list hides the RecyclerView and shows the no-data tip without creating the
        // adapter.
        if (mReportList.size() == 0) {
            showNoDataTips(true);
            mRvReport.setVisibility(View.GONE);
            return;
        }
        showNoDataTips(false);
        mRvReport.setVisibility(View.VISIBLE);
        // On the first non-empty answer, the adapter, click handler, divider and layout manager
        // are set up once. Later answers only notify, so no second divider is added.
        if (mReportAdapter == null) {
            mReportAdapter = new BaseQuickAdapter<ForecastReportListResponse.RecordsDTO, BaseViewHolder>(R.layout.item_history_data, mReportList) {
                @Override
                protected void convert(BaseViewHolder helper, ForecastReportListResponse.RecordsDTO item) {
                    helper.setText(R.id.tv_item_name, Utils.getStr(item.getReportName()));
                    helper.setText(R.id.tv_device_state, Utils.getStr(item.getCreateTime()));
                }
            };
            mReportAdapter.setOnItemClickListener((adapter, view, position) -> {
                // When Utils.oneClickCheck returns false, this tap is ignored.
                if (!Utils.oneClickCheck()) {
                    return;
                }
                // Guards against a position past the end of the current list.
                if (mReportList.size() > position) {
                    ForecastReportListResponse.RecordsDTO report = mReportList.get(position);
                    Intent intent = new Intent(mActivity, ForecastReportDetailActivity.class);
                    intent.putExtra("title", report.getReportName());
                    // The detail URL is Constants.Http.baseIpPort followed by the report's path.
                    intent.putExtra("webviewUrl", Constants.Http.baseIpPort + Utils.getStr(report.getReportUrl(), ""));
                    startActivity(intent);
                }
            });
            Utils.addDividerLine(mRvReport);
            mRvReport.setLayoutManager(new LinearLayoutManager(App.context));
            mRvReport.setAdapter(mReportAdapter);
        } else {
            mReportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setForecastReportResponse(List<ForecastReportListResponse.RecordsDTO> data, int total) {
        if (data != null) {
            // Page 1 replaces the list; later pages append to it.
            if (currPage == 1) {
                mReportList.clear();
            }
            mReportList.addAll(data);
            setAdapter();
            // Loading stops being offered once the list holds total records. For example, with
            // total 25, answers that bring the list to 10, 20 and then 25 items mark the end on
            // the third.
            Utils.finishRefreshLoadMoreState(layoutRefresh, true, mReportList.size() >= total);
        } else {
            // A failed first page empties the list, so the no-data tip shows instead of old rows.
            if (currPage == 1) {
                mReportList.clear();
                setAdapter();
            }
            // Only a failed load-more undoes the step taken in onLoadMore, and Math.max keeps the
            // page at 1 or above. For example, a failed page 3 goes back to 2, so the next
            // load-more asks for 3 again.
            if (layoutRefresh.isLoading()) {
                currPage = Math.max(1, currPage - 1);
            }
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }
}
