/*
 * Shows a paged list of fault records for one device, filtered by a start and end date picked
 * through TimePickViewHelper. Pull-to-refresh and date changes reset pageIndex to 1, and load-more
 * increments it. Each of these calls loadFaultList, which posts a JSON query and hands the reply
 * to setFaultList and then setDeviceListResponse. That method merges the reply into mfaultList,
 * rebinds the adapter and closes the refresh layout's state. pageIndex and mfaultList are shared
 * by the listeners, the network callback and the click handler, and all of them run on the main
 * thread.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.base.BasePresenter;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.patrol.FaultDeviceData;
import com.soldalio.net.ApiManager;
import com.soldalio.ui.activity.FaultDetailsActivity;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.utils.L;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The fragment implements the picker callback itself, so every date pick lands in setTime below.
 */
public class FaultRecordsFragment extends BaseDeviceFragment implements TimePickViewHelper.TimePickerCallback {

    LinearLayout layoutStartTime;
    TextView tvStartTime;
    LinearLayout layoutEndTime;
    TextView tvEndTime;
    SmartRefreshLayout layoutRefresh;
    private RecyclerView recycler;
    private BaseQuickAdapter mDeviceAdapter;
    /**
     * Holds the rows of every page loaded so far and is mutated in place. The adapter is built
     * once with this list and afterwards only notified, so replacing the list object would leave
     * the adapter showing stale rows.
     */
    private List<FaultDeviceData.FaultDeviceInfo> mfaultList = new ArrayList<>();
    private TimePickViewHelper mTimePickViewHelper;
    /**
     * 1-based page number sent as "current". It is reset to 1 by refresh or a date change, raised
     * by load-more, and lowered again when a load-more request fails.
     */
    private int pageIndex = 1;

    public FaultRecordsFragment(DeviceListResponse.Device device) {
        super(device);
    }

    @Override
    protected void initView() {
        // Without a device the views are never looked up, because loadFaultList needs the device
        // id to build its query.
        if (mDevice == null) {
            return;
        }
        layoutRefresh = mRootView.findViewById(R.id.layout_refresh);
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始下拉刷新");
                pageIndex = 1;
                loadFaultList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                L.xylDebug("setOnRefreshListener--开始上拉加载");
                // The page is raised before the request is sent, so a failed load-more must undo
                // this step in setDeviceListResponse.
                pageIndex++;
                loadFaultList();
            }
        });

        layoutStartTime = mRootView.findViewById(R.id.layout_start_time);
        TextView tvStartTimeDesc = mRootView.findViewById(R.id.tv_start_time_desc);
        tvStartTimeDesc.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tvStartTime = mRootView.findViewById(R.id.tv_start_time);
        layoutEndTime = mRootView.findViewById(R.id.layout_end_time);
        TextView tvEndTimeDesc = mRootView.findViewById(R.id.tv_end_time_desc);
        tvEndTimeDesc.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tvEndTime = mRootView.findViewById(R.id.tv_end_time);
        boolean[] booleans = {true, true, true, false, false, false};
        initTimePicker(booleans);

        recycler = mRootView.findViewById(R.id.rv_history_data);

    }

    @Override
    protected void initData() {
        // On first display nothing is loaded yet, so the empty state is shown and a refresh is
        // triggered. If rows already exist, for example when the view is rebuilt, they are rebound
        // without a new request.
        if (mfaultList.size() == 0) {
            setAdapter(null);
            Utils.autoRefresh(layoutRefresh);
        } else {
            setAdapter(mfaultList);
        }
    }

    protected int getLayout() {
        return R.layout.fragment_fault_records;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    /**
     * Builds a body shaped like {"page":{"current":n,"size":12},"deviceFaultQuery":{...}}. With a
     * page size of 12, page 3 asks for records 25 to 36. Filters the screen does not use are sent
     * as empty strings.
     */
    private void loadFaultList() {
        HashMap<String, Object> hashMap = new HashMap<>();

        HashMap<String, Object> pageMap = new HashMap<>();
        pageMap.put("current", pageIndex);
        pageMap.put("size", 12);
        hashMap.put("page", pageMap);

        HashMap<String, Object> faultMap = new HashMap<>();
        faultMap.put("firstLevel", "");
        faultMap.put("secondLevel", "");
        faultMap.put("diagnosisMethod", "");
        faultMap.put("faultType", "");     //故障类型
        faultMap.put("faultSeverity", "");
        faultMap.put("handleStatus", "");
        //开始时间
        faultMap.put("startTime", mTimePickViewHelper.getStartDateStr());
        //结束时间
        faultMap.put("endTime", mTimePickViewHelper.getEndDateStr());
        // This scopes the query to the current device, so mDevice must be non-null by the time a
        // load starts.
        faultMap.put("energyUnitId", mDevice.getId());
        faultMap.put("type", "01");
        hashMap.put("deviceFaultQuery", faultMap);

        String json = GsonUtils.toJson(hashMap);
        RequestBody body = RequestBody.Companion.create(json, MediaType.parse("application/json; charset=utf-8"));
        // The request runs on the io scheduler, and the result is observed on the main thread
        // because setFaultList touches views.
        ApiManager.getRequest()
                .faultDeviceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<FaultDeviceData>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull BaseResponse<FaultDeviceData> faultDeviceData) {
                        setFaultList(faultDeviceData);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // Errors take the same path as an unsuccessful response, passing null so
                        // that the failure branch runs.
                        setFaultList(null);
                    }


                });
    }


    /**
     * Only a reply that NetUtils reports as successful passes its records and total on. Anything
     * else becomes a null list with a count of 0.
     */
    private void setFaultList(BaseResponse<FaultDeviceData> faultDeviceData) {
        if (NetUtils.isRequestSuccess(faultDeviceData)) {
            FaultDeviceData data = faultDeviceData.getData();
            setDeviceListResponse(data.records, data.total);

        } else {
            setDeviceListResponse(null, 0);
        }
    }

    /**
     * A non-null list means success and a null list means failure. Example with a total of 30:
     * page 1 brings the list to 12 and page 2 to 24, both below 30, so more can load. Page 3 adds
     * 6, reaching 30 >= 30, so the third argument becomes true.
     */
    public void setDeviceListResponse(List<FaultDeviceData.FaultDeviceInfo> list, int count) {
        if (list != null) {
            // A first-page reply replaces the old rows instead of appending, so a refresh does not
            // duplicate them.
            if (pageIndex == 1) {
                mfaultList.clear();
            }
            if (!list.isEmpty()) {
                mfaultList.addAll(list);
            }
            // This is called even when nothing was added, so an empty first page falls through to
            // the no-data state inside setAdapter.
            setAdapter(mfaultList);

            if (mfaultList.size() >= count) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }
        } else {
            // When the first page fails, the no-data tip is shown and stale rows from an earlier
            // date range are cleared.
            if (pageIndex == 1) {
                showNoDataTips(true);
                if (mfaultList != null) {
                    mfaultList.clear();
                    setAdapter(mfaultList);
                }
            }
            // A load-more in progress has already raised pageIndex, so lowering it makes the next
            // load-more ask for the same page again.
            if (layoutRefresh.isLoading()) {
                //这里是为了当加载更多异常时，pageIndex-1
                pageIndex--;
                // The clamp keeps the page 1-based even if pageIndex was already 1 when the
                // failure arrived.
                if (pageIndex <= 0) {
                    pageIndex = 1;
                }
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            } else if (layoutRefresh.isRefreshing()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
            }
        }
    }

    /**
     * A null or empty list hides the recycler and shows the no-data tip. The first non-empty list
     * creates the adapter, the click listener, the divider and the layout manager once. Later
     * calls only notify, which also keeps the divider from being added twice.
     */
    private void setAdapter(List<FaultDeviceData.FaultDeviceInfo> list) {
        if (list == null || list.size() == 0) {
            showNoDataTips(true);
            recycler.setVisibility(View.GONE);
            return;
        }
        showNoDataTips(false);
        recycler.setVisibility(View.VISIBLE);
        if (mDeviceAdapter == null) {
            mDeviceAdapter
                    = new BaseQuickAdapter<FaultDeviceData.FaultDeviceInfo, BaseViewHolder>(R.layout.item_history_data, list) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void convert(BaseViewHolder holder, FaultDeviceData.FaultDeviceInfo item) {
                    LinearLayout topLinearLayout = holder.getView(R.id.top_linearLayout);
                    // Both visibility branches are set because recycled holders keep the state of
                    // their previous row. Only the first position shows the header.
                    if (holder.getAdapterPosition() == 0) {
                        topLinearLayout.setVisibility(View.VISIBLE);
                    } else {
                        topLinearLayout.setVisibility(View.GONE);
                    }

                    TextView tvName = holder.getView(R.id.tv_item_name);
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(Utils.getStr(item.getFaultTime(), "-"));

                    TextView tvState = holder.getView(R.id.tv_device_state);
                    tvState.setText(Utils.getStr(item.getFaultTypeName()));
                    tvState.setTextColor(Utils.getColor(R.color.colorTextRed));
                    tvState.setBackgroundResource(R.drawable.shape_item_text_red_bg);
                }
            };
            mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click is ignored whenever Utils.oneClickCheck returns false.
                    if (!Utils.oneClickCheck()) return;

                    // The bounds check stops a stale position from reading past the end of
                    // mfaultList.
                    if (mfaultList.size() > position) {
                        FaultDeviceData.FaultDeviceInfo faultDeviceInfo = mfaultList.get(position);
                        handleFaultClick(faultDeviceInfo);
                    }
                }
            });
            Utils.addDividerLine(recycler);
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(mDeviceAdapter);
        } else {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    private void handleFaultClick(FaultDeviceData.FaultDeviceInfo faultDeviceInfo) {
        Intent intent = new Intent(getActivity(), FaultDetailsActivity.class);
        // The detail screen receives only the record id, under the key "faultId".
        intent.putExtra("faultId", faultDeviceInfo.getId());
        startActivity(intent);
    }

    /**
     * This swaps the device but starts no reload. The new id is used by the next loadFaultList
     * call.
     */
    public void setDevice(DeviceListResponse.Device device) {
        mDevice = device;
    }

    private void initTimePicker(boolean[] booleans) {
        mTimePickViewHelper = new TimePickViewHelper(getActivity(), true);
        // The initial span is 6 days: 6*24*60*60*1000 = 518,400,000 ms.
        mTimePickViewHelper.setInitInterval(6 * 24 * 60 * 60 * 1000L);
        // The callback must be registered before the picker is used, otherwise date picks never
        // reach setTime.
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(booleans);

        // The largest selectable span is one calendar month measured back from now, so its length
        // in milliseconds depends on today's date.
        long oneMonthTimeInMillis = getOneMonthTimeInMillis();
        mTimePickViewHelper.setMaxInterval(oneMonthTimeInMillis, 2);
    }

    /**
     * 获取当前时间向前推一个月的时间差值（毫秒）
     */
    private long getOneMonthTimeInMillis() {
        // The time is truncated to the start of the current hour, then one month is subtracted. On
        // March 31, Calendar clamps the result to the end of February, giving 31 days
        // (2,678,400,000 ms) in a non-leap year. On March 15 it gives 28 days.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.set(Calendar.MILLISECOND, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        long nowInMillis = nowCalendar.getTimeInMillis();
        nowCalendar.add(Calendar.MONTH, -1);

        long oneYearAgoInMillis = nowCalendar.getTimeInMillis();
        return nowInMillis - oneYearAgoInMillis;
    }

    /**
     * 获取向前推一年的时间差值（毫秒）
     * 跟上面的同理
     */
    private long getOneYearTimeInMillis() {
        // This uses the same hour truncation, with one calendar year subtracted: 365 days gives
        // 31,536,000,000 ms, and a span crossing February 29 gives 366 days.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.set(Calendar.MILLISECOND, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        long nowInMillis = nowCalendar.getTimeInMillis();
        nowCalendar.add(Calendar.YEAR, -1);
        long oneYearAgoInMillis = nowCalendar.getTimeInMillis();
        return nowInMillis - oneYearAgoInMillis;
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // An invalid interval hides the list and shows the no-data tip without sending a request.
        if (!intervalValid) {
            showNoDataTips(true);
            recycler.setVisibility(View.GONE);
            return;
        }
        // A reload from page 1 happens only once both dates are set, so picking just one end of
        // the range does nothing.
        if (!TextUtils.isEmpty(mTimePickViewHelper.getStartDateStr()) && !TextUtils.isEmpty(mTimePickViewHelper.getEndDateStr())) {
            showNoDataTips(false);
            pageIndex = 1;
            loadFaultList();
        }
    }
}
