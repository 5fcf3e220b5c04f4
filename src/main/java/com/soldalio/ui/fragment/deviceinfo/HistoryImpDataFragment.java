/*
 * Shows a paged list of a device's health history records inside a start/end date range chosen
 * with a time picker, and opens a detail screen for the tapped record. initView builds the picker
 * and passes it, together with the device id, to the presenter; initData sets the range labels and
 * asks for page 1. Pull-to-refresh and date changes reset currPage to 1, while load-more
 * increments it. The presenter answers through setHistoryDataResponse, which reads currPage to
 * decide whether to replace or append into mRecordsDTOList, the same list the adapter was built
 * on.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.model.device.DeviceHealthHistoryResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.presenter.deviceinfo.HistoryImpDataPresenter;
import com.soldalio.ui.activity.DeviceHealthInfoActivity;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.deviceinfo.IHistoryImpDataView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and as the time picker's callback, so date changes made in the
 * picker come back through setTime.
 */
public class HistoryImpDataFragment extends BaseDeviceFragment<IHistoryImpDataView, HistoryImpDataPresenter> implements IHistoryImpDataView, TimePickViewHelper.TimePickerCallback {
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.rv_history_data)
    RecyclerView mRvHistoryData;

    /**
     * Created in initTimePicker; it stays null when initView returns early because no device is
     * set.
     */
    private TimePickViewHelper mTimePickViewHelper;
    /**
     * One-based number of the page most recently requested; responses are read against it, and a
     * failed load-more moves it back.
     */
    private int currPage = 1;
    /**
     * Records accumulated across pages. The adapter is constructed on this same list instance, so
     * clearing it or adding to it followed by notifyDataSetChanged updates the rows.
     */
    private List<DeviceHealthHistoryResponse.RecordsDTO> mRecordsDTOList = new ArrayList<>();
    /**
     * Created lazily on the first non-empty result and reused afterwards.
     */
    private BaseQuickAdapter<DeviceHealthHistoryResponse.RecordsDTO, BaseViewHolder> mHistoryAdapter;

    /**
     * Used by the system to recreate the fragment.
     */
    public HistoryImpDataFragment() {
    }

    public HistoryImpDataFragment(DeviceListResponse.Device mDevice) {
        // Passes the device to the base fragment, which stores it in mDevice for use by initView
        // and the item click.
        super(mDevice);
    }

    @Override
    protected HistoryImpDataPresenter createPresenter() {
        return new HistoryImpDataPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_history_data_important;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected void initView() {
        // Without a device, no picker, presenter parameters or refresh listeners are set up.
        if(mDevice == null){
            return;
        }
        boolean[] timeTypes = {true, true, true, false, false, false};
        initTimePicker(timeTypes);
        // The picker must already exist here, which is why initTimePicker runs first.
        mPresenter.setHelper(mTimePickViewHelper);
        mPresenter.setDeviceId(mDevice.getId());
        initListener();
    }

    @Override
    protected void initData() {
        if (LanguageManager.isEnglish()) {
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
        } else {
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
        }
        // currPage is still 1 at this point, so the first request fetches the first page.
        mPresenter.queryHistoryData(currPage);
    }

    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page before the request; if that request comes back with null,
                // setHistoryDataResponse moves it back.
                currPage = currPage + 1;
                mPresenter.queryHistoryData(currPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes setHistoryDataResponse clear the old records instead of
                // appending to them.
                currPage = 1;
                mPresenter.queryHistoryData(currPage);
            }
        });
    }

    /**
     * 设置历史数据列表
     */
    private void setAdapter(List<DeviceHealthHistoryResponse.RecordsDTO> recordsDTOList) {
        // Null or empty input hides the list and shows the no-data tip; any existing adapter is
        // left as it is.
        if(recordsDTOList == null || recordsDTOList.size() == 0){
            showNoDataTips(true);
            mRvHistoryData.setVisibility(View.GONE);
            return;
        }
        showNoDataTips(false);
        mRvHistoryData.setVisibility(View.VISIBLE);
        // Every call from this class passes mRecordsDTOList, so after the first creation only a
        // notifyDataSetChanged is needed.
        if (mHistoryAdapter == null) {
            mHistoryAdapter = new BaseQuickAdapter<DeviceHealthHistoryResponse.RecordsDTO, BaseViewHolder>(R.layout.item_history_data, recordsDTOList) {
                @Override
                protected void convert(BaseViewHolder helper, DeviceHealthHistoryResponse.RecordsDTO item) {
                    helper.setText(R.id.tv_item_name, Utils.getStr(item.getMonitoringTime()));

                    TextView tvDeviceState = helper.getView(R.id.tv_device_state);
                    // Combines the status name with the health degree through Utils.addBracket,
                    // using "-" when the degree is null.
                    tvDeviceState.setText(Utils.addBracket(Utils.getStr(item.getHealthStatusName()), item.getHealthDegree() == null ? "-" : item.getHealthDegree().toString()));
                    // Rows are recycled, so the badge is made visible again before the switch in
                    // case an earlier row with an unknown status hid it.
                    tvDeviceState.setVisibility(View.VISIBLE);
                    String healthStatus = item.getHealthStatus();
                    // A null status is mapped to "" because switching on a null String throws
                    // NullPointerException; "01", "02" and "03" select green, red and yellow
                    // styling, and any other value hides the badge.
                    switch (healthStatus == null ? "" : healthStatus) {
                        case "01":
                            tvDeviceState.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                            tvDeviceState.setBackgroundResource(R.drawable.shape_item_text_green_bg);
                            break;
                        case "02":
                            tvDeviceState.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                            tvDeviceState.setBackgroundResource(R.drawable.shape_item_text_red_bg);
                            break;
                        case "03":
                            tvDeviceState.setTextColor(App.context.getResources().getColor(R.color.colorTextYellow));
                            tvDeviceState.setBackgroundResource(R.drawable.shape_item_text_yellow_warn_bg);
                            break;
                        default:
                            tvDeviceState.setVisibility(View.GONE);
                            break;
                    }
                }

            };
            mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The tap is ignored when Utils.oneClickCheck() returns false.
                if(!Utils.oneClickCheck()){
                    return;
                }
                // Guards against a position beyond the current list, for example when the list was
                // cleared after the tap was queued.
                if (mRecordsDTOList.size() > position) {
                    String monitoringTime = mRecordsDTOList.get(position).getMonitoringTime();
                    Intent intent = new Intent(mActivity, DeviceHealthInfoActivity.class);
                    // The detail screen receives the device under "clickDevice" and the record's
                    // time under "monitoringTime".
                    intent.putExtra("clickDevice",mDevice);
                    intent.putExtra("monitoringTime",monitoringTime);
                    startActivity(intent);
                }
            });

            // Divider, layout manager and adapter are set only when the adapter is first created,
            // so later data updates do not repeat them.
            Utils.addDividerLine(mRvHistoryData);
            mRvHistoryData.setLayoutManager(new LinearLayoutManager(App.context));
            mRvHistoryData.setAdapter(mHistoryAdapter);
        } else {
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only assigns the field; it must be called before initView for the page to be set up.
     */
    public void setDevice(DeviceListResponse.Device mDevice) {
        this.mDevice = mDevice;
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker(boolean[] types) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        // The initial range is 1000 * 60 * 60 * 24 * 6 = 518,400,000 ms, six days, which still
        // fits in an int.
        mTimePickViewHelper.setInitInterval(1000 * 60 * 60 * 24 * 6);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(types);
        // 历史数据查询范围最长一年
        long maxMillisecond = getOneYearTimeInMillis();
        // The maximum range is the real length of the past year as computed below.
        mTimePickViewHelper.setMaxInterval(maxMillisecond, 2);
    }

    /**
     * 获取从一年前到现在的毫秒数
     */
    private long getOneYearTimeInMillis() {
        // Measures the span between now and the same calendar moment one year earlier, for example
        // 31,536,000,000 ms for a 365-day year and 31,622,400,000 ms when the span contains 29
        // February.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        long timeJi = calendar.getTimeInMillis();
        calendar.add(Calendar.YEAR, -1);
        long timeYi = calendar.getTimeInMillis();

        return timeJi - timeYi;
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // An invalid range shows the no-data tip and hides the list without sending a query.
        if (!intervalValid) {
            showNoDataTips(true);
            mRvHistoryData.setVisibility(View.GONE);
            return;
        }
        String startDateStr = mTimePickViewHelper.getStartDateStr();
        String endDateStr = mTimePickViewHelper.getEndDateStr();
        // A query is sent only after both dates have been chosen; it starts again at page 1 so the
        // results replace the old list.
        if (!TextUtils.isEmpty(startDateStr) && !TextUtils.isEmpty(endDateStr)) {
            showNoDataTips(false);
            currPage = 1;
            mPresenter.queryHistoryData(currPage);
        }
    }

    @Override
    public void setHistoryDataResponse(List<DeviceHealthHistoryResponse.RecordsDTO> recordsDTOList, int total) {
        // The progress dialog is dismissed on every response, whether it succeeds or fails.
        Utils.dimissProgressDialog();
        if (recordsDTOList != null) {
            // A first-page response replaces the records and any later page appends to them.
            if (currPage == 1) {
                mRecordsDTOList.clear();
            }
            mRecordsDTOList.addAll(recordsDTOList);
            setAdapter(mRecordsDTOList);
            // The last argument becomes true once the accumulated records reach total; with total
            // 25 and pages of 10 it is false after 10 and 20 records and true at 25.
            if (mRecordsDTOList.size() >= total) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // A null first-page response empties the list, which through setAdapter hides it and
            // shows the no-data tip.
            if(currPage == 1) {
                showNoDataTips(true);
                if(mRecordsDTOList != null){
                    mRecordsDTOList.clear();
                    setAdapter(mRecordsDTOList);
                }
            }
            // A failed load-more moves the page back, so the next load-more asks for the same page
            // again; for example 3 becomes 2, and the value never drops below 1.
            if (layoutRefresh.isLoading()) {
                currPage--;
                if (currPage <= 0) {
                    currPage = 1;
                }
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            } else if (layoutRefresh.isRefreshing()) {
                // A failed refresh ends the refresh state and leaves currPage at 1.
                Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
            }
        }
    }
}
