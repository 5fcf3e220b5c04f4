/*
 * Lists a device's payment records grouped by month for the year chosen in a picker, with each
 * month row able to collapse or expand its own list of entries. The device arrives in the
 * "clickDevice" extra. Loading is started only through requestData: the automatic pull-to-refresh
 * fires the refresh listener, which asks PayPresenter for the records using the device id and the
 * picker's end date string. The presenter answers through setPayRecordResponse, which swaps the
 * shared record list, clears the cached row heights and rebuilds the adapters. Choosing a new year
 * in the picker calls setTime, which starts the same refresh path again.
 */
package com.soldalio.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.model.pay.PayInfo;
import com.soldalio.model.pay.PayRecord;
import com.soldalio.model.pay.PayRecordItem;
import com.soldalio.presenter.PayPresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.IPayView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PayRecordActivity extends BaseActivity<IPayView, PayPresenter>
        implements IPayView, TimePickViewHelper.TimePickerCallback {

    @BindView(R.id.ll_year_container)
    ViewGroup        layoutTime;
    @BindView(R.id.tv_year)
    TextView         tvYear;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler)
    RecyclerView     recycler;
    @BindView(R.id.iv_triangle)
    ImageView        ivTriangle;

    /**
     * Read from the intent in initView; the refresh listener uses its id on every load, so the
     * screen closes before that listener is registered if it is missing.
     */
    private PayDevice                               mDevice;

    private TimePickViewHelper                      mTimePickViewHelper;
    private List<PayRecord>                         mPayRecordList = new ArrayList<>();

    private BaseQuickAdapter<PayRecord, BaseViewHolder> adapter;

    /**
     * Both defaults are replaced in initView; currMonth keeps Calendar's zero-based month, so
     * convert compares against currMonth+1.
     */
    private int currMonth = 1;
    private int currYear = 2021;

    /**
     * Caches each month row's fully expanded inner-list height, keyed by layout position, so a
     * collapsed row can be expanded back to the same size; cleared on every refresh because
     * positions then belong to new data.
     */
    private HashMap<Integer,Integer> heightMap = new HashMap<>();


    @Override
    protected String getPageTitle() {
        //支付记录
        if(LanguageManager.isEnglish()){
            return App.context.getString(R.string.pay_record_en);
        }else{
            return App.context.getString(R.string.pay_record);
        }
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_record;
    }

    @Override
    protected void initView() {
        // Calendar.MONTH counts from 0, so March is stored as 2 and matched against a record time
        // of "3".
        currMonth = Calendar.getInstance().get(Calendar.MONTH);
        currYear = Calendar.getInstance().get(Calendar.YEAR);
        getIbtToolbarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initTimePicker();

        // Checked after the picker is set up but before the refresh listener, so a missing device
        // never reaches mDevice.getId().
        mDevice = (PayDevice) getIntent().getSerializableExtra("clickDevice");
        if (mDevice == null) {
            finish();
            return;
        }

        // Only pull-to-refresh is used; each load replaces the whole year's list.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The end date string is also compared with currYear in convert, so the request is
                // keyed by the selected year.
                mPresenter.getPayRecordList(mDevice.getId(), mTimePickViewHelper.getEndDateStr());
            }
        });
    }

    private void initTimePicker() {
        mTimePickViewHelper = new TimePickViewHelper(this, false);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setEndTimeClickView(layoutTime);
        mTimePickViewHelper.setTextView(tvYear);
        mTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                Utils.rotatePic(ivTriangle, true);
            }

            @Override
            public void timerHide() {
                Utils.rotatePic(ivTriangle, false);
            }
        });
        mTimePickViewHelper.initTimePicker(new boolean[]{true, false, false, false, false, false});
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // autoRefresh(delay 0 ms, 200 ms animation, drag rate 1.0, animationOnly false); with
        // animationOnly false the OnRefreshListener fires, so this call both shows the spinner and
        // sends the request.
        layoutRefresh.autoRefresh(0, 200, 1.0f, false);
    }


    @Override
    public void setDeviceListResponse(List<PayDevice> deviceList, boolean isRefresh) {

    }

    @Override
    public void setPayInfoResponse(PayInfo payInfo, boolean isRefresh) {

    }

    @Override
    public void setPayRecordResponse(List<PayRecord> recordList, boolean isRefresh) {
        // Only the refresh branch touches the data; in the other branch the list stays as it is
        // and only the loading state is ended.
        if (isRefresh) {
            // The second argument is true only for a non-null, non-empty list.
            Utils.finishRefreshLoadMoreState(layoutRefresh,recordList != null && recordList.size() > 0);
            mPayRecordList.clear();
            // Cleared together with the list so stale heights from the old rows are not applied to
            // new rows at the same positions.
            heightMap.clear();
            if(recordList != null){
                mPayRecordList.addAll(recordList);
            }
            // A new adapter is built for every refresh, and it holds mPayRecordList itself rather
            // than a copy of it.
            setAdapter(mPayRecordList);
        }else{
            Utils.finishRefreshLoadMoreState(layoutRefresh,false);

        }
    }

    private void setAdapter(List<PayRecord> list) {
        // On an empty result the no-data tip is shown and the list is hidden, and the previous
        // adapter is left in place.
        if (list == null || list.size() == 0) {
            showNoDataTip(true);
            recycler.setVisibility(View.GONE);
        } else {
            showNoDataTip(false);
            recycler.setVisibility(View.VISIBLE);

            adapter = new BaseQuickAdapter<PayRecord,BaseViewHolder>(R.layout.item_pay_record,list) {
                @Override
                protected void convert(BaseViewHolder holder, PayRecord item) {
                    // 当前年月的条目标注为本月
                    String time = item.getTime();
                    // A record is labelled as the current month only when its time equals
                    // currMonth+1 and the picker year equals currYear; for example, with currMonth
                    // 2, a record time of "3" in the current year gets the month suffix wrapped by
                    // Utils.addBracket with the current-month text, while "3" in another year
                    // shows only the number and the month suffix.
                    holder.setText(R.id.tv_time, String.valueOf(currMonth+1).equals(time) && String.valueOf(currYear).equals(mTimePickViewHelper.getEndDateStr())?
                            LanguageManager.isEnglish()?  Utils.addBracket(item.getTime() + App.context.getString(R.string.month1_en),App.context.getString(R.string.curr_month_en)) :  Utils.addBracket(item.getTime() + App.context.getString(R.string.month1),App.context.getString(R.string.curr_month)) :
                            LanguageManager.isEnglish()? item.getTime() + App.context.getString(R.string.month1_en) : item.getTime() + App.context.getString(R.string.month1));
                    // 查询单项费用
                    RecyclerView recyclerView = holder.getView(R.id.recycler_record);
                    // Each bind gives the row's inner RecyclerView a fresh adapter over that
                    // month's entries.
                    setItemAdapter(recyclerView,item.getRecordList());

                    ImageView ivTriangle = holder.getView(R.id.iv_triangle);
                    ViewGroup layoutTime = holder.getView(R.id.layout_time);
                    // Captured at bind time and used as the heightMap key inside the click
                    // handler.
                    int pos = holder.getLayoutPosition();
                    layoutTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            L.debug("recyclerView.isAnimating()::"+recyclerView.isAnimating());
                            // Clicks during a running animation are ignored so that a
                            // half-animated height is not recorded or acted on.
                            if(recyclerView.isAnimating()) return;
                            // A positive measured height means the row is expanded, so it
                            // collapses; its full height is stored only the first time, before any
                            // animation shrinks it, and the expand branch reuses that stored
                            // value.
                            if(recyclerView.getMeasuredHeight() > 0){// 是否可见
                                if(heightMap.get(pos) == null){
                                    heightMap.put(pos,recyclerView.getMeasuredHeight());
                                }
                                Utils.viewShowHideAnmi(false,recyclerView,heightMap.get(pos));
                                // The arrow turns together with the show or hide animation so it
                                // reflects the row's new state.
                                Utils.rotatePic90(ivTriangle,true);
                            }else{
                                Utils.viewShowHideAnmi(true,recyclerView,heightMap.get(pos));
                                Utils.rotatePic90(ivTriangle,false);
                            }
                        }
                    });
                }
            };
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
            recycler.setAdapter(adapter);

        }
    }

    private void setItemAdapter(RecyclerView recyclerView,List<PayRecordItem> list){
        BaseQuickAdapter itemAdapter = new BaseQuickAdapter<PayRecordItem,BaseViewHolder>(R.layout.item_pay_record_item,list) {
            @Override
            protected void convert(BaseViewHolder holder, PayRecordItem item) {
                // The entry name, pay source and pay way are joined with "/" into one label.
                holder.setText(R.id.tv_item_name,item.getRecordName()+"/"+item.getPaySource()+"/"+item.getPayWay());
                TextView tvValue = holder.getView(R.id.tv_item_value);
                String value = Utils.getStr(item.getRecordValue(),"");
                String unit = Utils.getStr(item.getUnitName(),"");

                L.xylDebug("111value=="+value);
                // 带负数不要+号
                if(!TextUtils.isEmpty(value) && value.startsWith("-")){
                    tvValue.setEnabled(false);
                    if("40".equals(item.getUnit()))
                        tvValue.setText(unit+value);
                    else
                        tvValue.setText(value+unit);
                }else{
                    tvValue.setEnabled(true);
                    if("40".equals(item.getUnit()))
                        tvValue.setText("+"+unit+value);
                    else
                        tvValue.setText("+"+value+unit);
                }

                holder.setText(R.id.tv_user_name,item.getPayPerson());
                holder.setText(R.id.tv_time,item.getTime());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        // The picker's arguments are not needed here, because the refresh reads the new end date
        // from mTimePickViewHelper.
        requestData();
    }
}
