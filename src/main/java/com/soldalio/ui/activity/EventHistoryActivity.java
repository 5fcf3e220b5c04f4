/*
 * Shows a paged, pull-to-refresh list of past events for the organisation given in the "orgId"
 * extra, limited to a start and end date picked on screen. Every new query goes through the
 * refresh layout: requestData starts an automatic refresh, onRefresh resets to page 1 and asks the
 * presenter, and onLoadMore asks for the next page. The presenter answers in
 * setHistoryEventResponse, which merges pages into mEventList and passes that list to one adapter
 * built on first use. currPage is shared by the listeners and the response handler, so it must
 * already name the page a response belongs to when that response arrives.
 */
package com.soldalio.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.version.AttributeResponse;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.energyunit.version.EnergyAttributeData;
import com.soldalio.model.energyunit.version.EnergyEconomicResponse;
import com.soldalio.model.energyunit.version.EnergyEventChartResponse;
import com.soldalio.model.energyunit.version.EnergyFun;
import com.soldalio.model.energyunit.version.EnergyOperateResponse;
import com.soldalio.model.energyunit.version.EnergyRankResponse;
import com.soldalio.model.energyunit.version.EnergyStatisticResponse;
import com.soldalio.model.energyunit.version.EventItem;
import com.soldalio.presenter.EnergyUnitPresenterNew;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IEnergyUnitViewNew;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class EventHistoryActivity extends BaseActivity<IEnergyUnitViewNew, EnergyUnitPresenterNew> implements IEnergyUnitViewNew {

    @BindView(R.id.tvTitle_start_time)
    TextView tvTitle_start_time;
    @BindView(R.id.tvTitle_end_time)
    TextView tvTitle_end_time;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    private BaseQuickAdapter<EventItem, BaseViewHolder> mAdapter;
    private TimePickViewHelper mTimePickViewHelper;
    /**
     * Page of the latest request, starting at 1. It is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int currPage = 1;
    private String mOrgId;

    @Override
    protected String getPageTitle() {
        return LanguageManager.isEnglish() ? Utils.getString(R.string.event_log_history_en) : Utils.getString(R.string.event_log_history);
    }

    @Override
    protected EnergyUnitPresenterNew createPresenter() {
        return new EnergyUnitPresenterNew();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_event_history;
    }

    @Override
    protected void initView() {
        // Read once here and reused by every query, so a missing extra is passed to the presenter
        // as null on each request.
        mOrgId = getIntent().getStringExtra("orgId");

        mTimePickViewHelper = initTimePicker();

        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the response handler can tell a later page
                // (currPage > 1) from the first one.
                currPage++;
                mPresenter.queryHistoryEventLog(mOrgId, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), currPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so its response replaces the list
                // instead of extending it.
                currPage = 1;
                // When the picked range fails the helper's check, no request is sent. The list is
                // hidden and the refresh indicator is stopped here, because no response will
                // arrive to stop it.
                if (!mTimePickViewHelper.checkDateInterval()) {
                    recycler.setVisibility(View.GONE);
                    showNoDataTip(true);
                    Utils.finishRefreshLoadMoreState(layoutRefresh);
                    return;
                }
                mPresenter.queryHistoryEventLog(mOrgId, mTimePickViewHelper.getStartDateStr(), mTimePickViewHelper.getEndDateStr(), currPage);

            }
        });
    }

    private TimePickViewHelper initTimePicker() {
        // TimePickViewHelper holds the chosen dates. The activity reads them back only through
        // getStartDateStr, getEndDateStr and checkDateInterval.
        TimePickViewHelper timePickViewHelper = new TimePickViewHelper(this, true);
        timePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // A valid range goes through requestData, so the query runs through onRefresh with
                // its page reset and date check instead of being sent from here.
                if (intervalValid) {
                    requestData();
                } else {
                    recycler.setVisibility(View.GONE);
                    showNoDataTip(true);
                }
            }
        });

        timePickViewHelper.setStartTimeClickView(layoutStartTime);
        timePickViewHelper.setEndTimeClickView(layoutEndTime);
        timePickViewHelper.setTextView(tvStartTime, tvEndTime);
        timePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {

            }

            @Override
            public void timerHide() {

            }
        });

        boolean[] type = new boolean[]{true, true, true, false, false, false}; //显示 年月日
        timePickViewHelper.initTimePicker(type);
        return timePickViewHelper;
    }

    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            tvTitle_start_time.setText(R.string.start_time0_en);
            tvTitle_end_time.setText(R.string.end_time0_en);
        } else {
            tvTitle_start_time.setText(R.string.start_time0);
            tvTitle_end_time.setText(R.string.end_time0);
        }

        // Starts the first load through the same refresh path that a date change uses.
        requestData();
    }

    private void requestData() {
        // Starts the refresh with no delay, a 200 ms animation and drag rate 1. The final false
        // means it is not animation-only, so the listener's onRefresh fires and sends the actual
        // query.
        layoutRefresh.autoRefresh(0, 200, 1f, false);
    }

    /**
     * Collects every page received since the last first-page load. The adapter keeps this same
     * list object, so it is changed in place and never replaced.
     */
    private List<EventItem> mEventList = new ArrayList<>();

    @Override
    public void setHistoryEventResponse(List<EventItem> list, boolean isSuccess) {
        if (isSuccess && list != null) {
            // A page shorter than Constants.PAGE_SIZE finishes the refresh/load-more state
            // differently from a full page. For example, with a page size of 20, a reply of 7
            // items takes the first branch and a reply of 20 takes the second.
            if (list.size() < Constants.PAGE_SIZE) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            }

            // Page 1 replaces the earlier results, and later pages are appended after them.
            if (currPage == 1) {
                mEventList.clear();
            }
            mEventList.addAll(list);

            setAdapter(mEventList);
        } else {
            // A failed first page empties the screen, while a failed later page keeps what was
            // already shown.
            if (currPage == 1) {
                setAdapter(null);
            }

            // Steps back over the failed page so the next load-more asks for it again. A failure
            // on page 3 leaves currPage at 2, and the next onLoadMore raises it back to 3. A
            // failed page 1 would drop to 0, so it is clamped back to 1.
            if (--currPage < 1) {
                currPage = 1;
            }

            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    private void setAdapter(List<EventItem> list) {
        // Null or empty input, including the failed-first-page case, only swaps the list for the
        // no-data tip and leaves any existing adapter untouched.
        if (list == null || list.size() == 0) {
            recycler.setVisibility(View.GONE);
            showNoDataTip(true);
        } else {
            recycler.setVisibility(View.VISIBLE);
            showNoDataTip(false);
            // The adapter, layout manager and divider are set up only on the first non-empty list,
            // so the divider is never added twice. After that the adapter's list is the same
            // object as mEventList, and notifying a full data change redraws the merged pages.
            if (mAdapter == null) {
                mAdapter = new BaseQuickAdapter<EventItem, BaseViewHolder>(R.layout.item_normal_title_text_time, list) {
                    @Override
                    protected void convert(BaseViewHolder baseViewHolder, EventItem dataUnit) {
                        baseViewHolder.setText(R.id.tv_title, dataUnit.getName());
                        baseViewHolder.setText(R.id.tv_content, dataUnit.getDesc());
                        baseViewHolder.setText(R.id.tv_time, dataUnit.getCreated_date());
                    }
                };
                recycler.setLayoutManager(new LinearLayoutManager(App.context));
                recycler.setAdapter(mAdapter);
                Utils.addDividerLine(recycler);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The remaining IEnergyUnitViewNew callbacks are empty; the only query this screen sends is
     * queryHistoryEventLog.
     */
    @Override
    public void setRequestFinishResponse(boolean isSuccess) {

    }

    @Override
    public void setMyCollectionResponse(List<DeviceListResponse.Device> data, String option) {

    }

    @Override
    public void setAttrDeviceListResponse(List<SimpleDevice> list, boolean isSuccess) {

    }

    @Override
    public void setAttrHistoryResponse(AttributeResponse attributeResponse, boolean isSuccess) {

    }

    @Override
    public void setEventChartResponse(EnergyEventChartResponse energyEventChartResponse, boolean isSuccess) {

    }

    @Override
    public void setRankDataListResponse(EnergyRankResponse energyRankResponse, boolean isSuccess) {

    }

    @Override
    public void setStatisticResponse(EnergyStatisticResponse energyStatisticResponse, boolean isSuccess) {

    }

    @Override
    public void setAttrResponse(List<EnergyAttributeData> list, boolean isSuccess) {

    }

    @Override
    public void setEconommicResponse(EnergyEconomicResponse energyEconomicResponse, boolean isSuccess) {

    }

    @Override
    public void setEnergyUnitConfigResponse(List<EnergyFun> list, boolean isSuccess) {

    }

    @Override
    public void setElecOptimizeReportResponse(BaseResponse<ElecOptimizeReport> baseResponse, boolean isSuccess) {

    }

    @Override
    public void setCollecteStateResponse(boolean isSuccess) {

    }

    @Override
    public void setDepartmentResponse(LinkedList<TreeModel> list) {

    }

    @Override
    public void setOperateResponse(EnergyOperateResponse energyOperateResponse, boolean isSuccess) {

    }

    @Override
    public void setRecentEventResponse(List<EventItem> list, boolean isSuccess) {

    }

    @Override
    public void setRankItemListResponse(List<DataUnit> list, boolean isSuccess) {

    }
}
