/*
 * Shows a paged list of health records for one device, filtered by a start and end date chosen
 * through TimePickViewHelper. Pull-to-refresh resets currPage to 1 and load-more increments it.
 * Either way, queryHistoryData posts the page and date range. setHistoryDataResponse then merges
 * the records into mRecordsDTOList and finishes the refresh state. The adapter is built on
 * mRecordsDTOList itself, so clearing or appending to that list followed by notifyDataSetChanged
 * updates the rows. A date change reported through setTime restarts the query from page 1.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceHealthHistoryResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryImpDataActivity extends BaseActivity implements TimePickViewHelper.TimePickerCallback {
    /**
     * Shared by refresh, load-more, date changes and the response handler; it is rolled back when
     * a load-more fails.
     */
    private int currPage = 1;
    protected DeviceListResponse.Device mDevice;
    /**
     * The single backing list for the adapter; it is cleared only when page 1 is loaded or fails,
     * and extended otherwise.
     */
    private List<DeviceHealthHistoryResponse.RecordsDTO> mRecordsDTOList = new ArrayList<>();
    private BaseQuickAdapter mHistoryAdapter;
    SmartRefreshLayout layoutRefresh;
    RecyclerView mRvHistoryData;

    LinearLayout layoutStartTime;
    TextView tvStartTime;  // 开始时间。
    LinearLayout layoutEndTime;
    TextView tvEndTime;  // 结束时间。

    private TimePickViewHelper mTimePickViewHelper;

    @Override
    protected int getLayout() {
        return R.layout.activity_history_imp_data;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.history_record, R.string.history_record_en);
    }

    @Override
    protected void initView() {
        mDevice = (DeviceListResponse.Device) getIntent().getSerializableExtra("clickDevice");
        // Without a device, no views are looked up and initData also returns early, so the screen
        // stays inert.
        if (mDevice == null){
            return;
        }

        layoutRefresh = findViewById(R.id.layout_refresh);
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                currPage++;
                queryHistoryData(currPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currPage = 1;
                queryHistoryData(currPage);
            }
        });

        layoutStartTime = findViewById(R.id.layout_start_time);
        ((TextView)findViewById(R.id.tv_start_time_desc)).setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tvStartTime = findViewById(R.id.tv_start_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        ((TextView)findViewById(R.id.tv_end_time_desc)).setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tvEndTime = findViewById(R.id.tv_end_time);

        // The time picker must be set up after the start and end views are found, because the
        // helper is given those views here.
        initTimePicker(new boolean[]{true, true, true, false, false, false});

        mRvHistoryData = findViewById(R.id.rv_history_data);
    }

    @Override
    protected void initData() {
        if (mDevice == null){
            return;
        }
        // On a first start the list is empty, so the no-data tip is shown and an auto-refresh
        // triggers the first page load; if records are already held, they are shown without a
        // request.
        if (mRecordsDTOList.size() == 0){
            setAdapter(null);
            Utils.autoRefresh(layoutRefresh);
        } else {
            setAdapter(mRecordsDTOList);
        }
    }
    
    /**
     * The parameter shadows the field but always receives its current value. Each request asks for
     * 12 records of the given page, between the helper's current start and end date strings.
     */
    private void queryHistoryData(int currPage){
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("keyDeviceId", mDevice.getId());
        requestBody.put("current", currPage);
        requestBody.put("size", 12);
        requestBody.put("startTime", mTimePickViewHelper.getStartDateStr());
        requestBody.put("endTime", mTimePickViewHelper.getEndDateStr());
        ApiManager.getRequest().getImpDeviceHealthList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<DeviceHealthHistoryResponse>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<DeviceHealthHistoryResponse> deviceHealthHistoryResponseBaseResponse) {
                        if (NetUtils.isRequestSuccess(deviceHealthHistoryResponseBaseResponse)){
                            // A successful response with null records is handled like a failure,
                            // with total 0.
                            List<DeviceHealthHistoryResponse.RecordsDTO> data = deviceHealthHistoryResponseBaseResponse.getData().getRecords();
                            int total = deviceHealthHistoryResponseBaseResponse.getData().getTotal();
                            if (data != null) {
                                setHistoryDataResponse(data, total);
                            } else {
                                setHistoryDataResponse(null, 0);
                            }
                        } else {
                            setHistoryDataResponse(null, 0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setHistoryDataResponse(null, 0);
                    }
                });
    }
    
    private void setAdapter(List<DeviceHealthHistoryResponse.RecordsDTO> mDataList) {
        // A null or empty list hides the RecyclerView and shows the no-data tip; in that case the
        // adapter is not created, so it is only ever built around a non-empty list.
        if (mDataList != null && mDataList.size() != 0) {
            showNoDataTip(false);
            mRvHistoryData.setVisibility(View.VISIBLE);
            if (mHistoryAdapter == null) {
                mHistoryAdapter = new BaseQuickAdapter<DeviceHealthHistoryResponse.RecordsDTO, BaseViewHolder>(R.layout.item_history_data, mDataList) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, DeviceHealthHistoryResponse.RecordsDTO item) {
                        LinearLayout linearLayout = helper.getView(R.id.top_linearLayout);
                        // The header row inside the item layout is shown only on the first row.
                        if (helper.getAdapterPosition() == 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }

                        helper.setText(R.id.tv_item_name, Utils.getStr(item.getMonitoringTime()));
                        TextView tv = helper.getView(R.id.tv_device_state);
                        // The label combines the status name with the health degree, using "-"
                        // when the degree is null.
                        tv.setText(Utils.addBracket(
                                Utils.getStr(item.getHealthStatusName()),
                                item.getHealthDegree() == null ? "-" : String.valueOf(item.getHealthDegree())));
                        // Recycled views may have been hidden by the default branch
                        tv.setVisibility(View.VISIBLE);
                        // Null is mapped to "" because switching on a null String throws a
                        // NullPointerException. Codes "01", "02" and "03" pick green, red and
                        // yellow styling; any other code hides the label.
                        switch (item.getHealthStatus() == null ? "" : item.getHealthStatus()){
                            case "01":
                                tv.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
                                tv.setBackgroundResource(R.drawable.shape_item_text_green_bg);
                                break;
                            case "02":
                                tv.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
                                tv.setBackgroundResource(R.drawable.shape_item_text_red_bg);
                                break;
                            case "03":
                                tv.setTextColor(App.context.getResources().getColor(R.color.colorTextYellow));
                                tv.setBackgroundResource(R.drawable.shape_item_text_yellow_warn_bg);
                                break;
                            default:
                                tv.setVisibility(View.GONE);
                                break;
                        }
                    }
                };

                mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Repeated taps are filtered out, and the position is checked against the list
                    // size before use.
                    if (!Utils.oneClickCheck())
                        return;
                    if (mRecordsDTOList.size() > position){
                        goToDeviceHealthInfo(mRecordsDTOList.get(position).getMonitoringTime());
                    }
                });

                // Runs only when the adapter is first created, so the divider and layout manager
                // are set up once.
                Utils.addDividerLine(mRvHistoryData);
                mRvHistoryData.setLayoutManager(new LinearLayoutManager(App.context));
                mRvHistoryData.setAdapter(mHistoryAdapter);
            } else {
                // The adapter already wraps mRecordsDTOList, so a notify is enough to show the new
                // contents.
                mHistoryAdapter.notifyDataSetChanged();
            }
        } else {
            showNoDataTip(true);
            mRvHistoryData.setVisibility(View.GONE);
        }
    }

    private void goToDeviceHealthInfo(String monitoringTime){
        Intent intent = new Intent(this, DeviceHealthInfoActivity.class);
        intent.putExtra("clickDevice", mDevice);
        intent.putExtra("monitoringTime", monitoringTime);
        startActivity(intent);
    }

    public void setDevice(DeviceListResponse.Device device){
        mDevice = device;
    }
    
    private void initTimePicker(boolean[] type) {
        mTimePickViewHelper = new TimePickViewHelper(this, true);
        // 1000 × 60 × 60 × 24 × 6 = 518,400,000 ms, a six-day initial range.
        mTimePickViewHelper.setInitInterval(1000L * 60 * 60 * 24 * 6);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(type);
        long oneMonthTimeInMillis = getOneMonthTimeInMillis();

        // The maximum span is one calendar month counted back from the current hour.
        mTimePickViewHelper.setMaxInterval(oneMonthTimeInMillis, 2);
    }

    /**
     * 获取最近一个月的毫秒数
     */
    private long getOneMonthTimeInMillis(){
        // Minutes, seconds and milliseconds are zeroed, then one calendar month is subtracted, so
        // the result is the length of the preceding month. For example, a 31-day month gives 31 ×
        // 86,400,000 = 2,678,400,000 ms, beyond the int range, hence the long.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MILLISECOND,0);
        now.set(Calendar.SECOND,0);
        now.set(Calendar.MINUTE,0);

        long end = now.getTimeInMillis();
        now.add(Calendar.MONTH, -1);
        long start = now.getTimeInMillis();
        return end - start;
    }

    private long getOneYearTimeInMillis(){
        // Same method as the one-month span, but one year back: 365 days gives 31,536,000,000 ms
        // and 366 days gives 31,622,400,000 ms.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.MILLISECOND, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MINUTE, 0);

        long end = now.getTimeInMillis();
        now.add(Calendar.YEAR, -1);
        long start = now.getTimeInMillis();
        return end - start;
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // An invalid range clears the visible list and shows the no-data tip without sending a
        // request.
        if (!intervalValid){
            showNoDataTip(true);
            mRvHistoryData.setVisibility(View.GONE);
            return;
        }
        
        // Both dates must be set before querying, so picking only a start date triggers nothing.
        if (TextUtils.isEmpty(mTimePickViewHelper.getStartDateStr())) 
            return;
        if (TextUtils.isEmpty(mTimePickViewHelper.getEndDateStr()))
            return;
        
        showNoDataTip(false);
        // A new range always starts again from page 1, which clears the old records when the
        // response arrives.
        currPage = 1;
        queryHistoryData(currPage);
    }
    

    private void setHistoryDataResponse(List<DeviceHealthHistoryResponse.RecordsDTO> data, int total){
        Utils.dimissProgressDialog();
        if (data != null){
            // Page 1 replaces the list; later pages append to it.
            if (currPage == 1){
                mRecordsDTOList.clear();
            }
            mRecordsDTOList.addAll(data);
            setAdapter(mRecordsDTOList);
            // The third argument becomes true once the loaded count reaches total. For example,
            // with total 30: page 1 holds 12, page 2 holds 24 and page 3 holds 30, so only after
            // page 3 is it true.
            if (mRecordsDTOList.size() >= total) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // A failed first page empties the list and shows the no-data tip; a failed later page
            // keeps the records already shown.
            if(currPage == 1){
                showNoDataTip(true);
                if (mRecordsDTOList != null){
                    mRecordsDTOList.clear();
                    setAdapter(mRecordsDTOList);
                }
            }
            if (layoutRefresh.isLoading()){
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. For example, a failed page 3 sets currPage back to 2. The value
                // never drops below 1.
                currPage--;
                if(currPage<=0){
                    currPage = 1;
                }
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            } else if (layoutRefresh.isRefreshing()){
                Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
            }
        }
    }
}
