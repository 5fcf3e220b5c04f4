/*
 * Lists the expense bill of each device for one chosen year and month. A year picker and a
 * horizontal strip of months sit above a pull-to-refresh bill list. Every fetch takes the same
 * path: a year pick, a month tap or the first data load calls requestData, which posts a message
 * that makes the refresh layout auto-refresh. Its onRefresh builds a year-month string and asks
 * the presenter, which answers through setBillListResponse. currMonthPos and mBillList are shared
 * by the month adapter, the refresh listener and the bill click handler. Tapping a bill opens
 * ExpenseBillInfoActivity with that bill stamped with the selected year and month.
 */
package com.soldalio.ui.activity.pay;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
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
import com.soldalio.model.pay.PayBill;
import com.soldalio.model.pay.PayBillInfo;
import com.soldalio.presenter.pay.ExpenseBillPresenter;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.pay.IExpenseBillView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpenseBillListActivity extends BaseActivity<IExpenseBillView, ExpenseBillPresenter> implements IExpenseBillView, TimePickViewHelper.TimePickerCallback {
    /**
     * The only message code the handler acts on; any other message is ignored.
     */
    private static final int  MSG_DELAY_REFRESH = 102;

    @BindView(R.id.layout_year_click)
    ViewGroup layoutYearClick;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.tv_year)
    TextView  tvYear;
    @BindView(R.id.recycler_month)
    RecyclerView           recyclerMonth;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout     layoutRefresh;
    @BindView(R.id.recycler_device)
    RecyclerView      recyclerBill;

    /**
     * Zero-based month index as Calendar.MONTH counts it, so 0 is the first month; it is also the
     * checked position in the month strip.
     */
    private int                    currMonthPos     = 0;
    private BaseQuickAdapter<String, BaseViewHolder> mMonthAdapter;
    /**
     * The same instance is kept for the activity's lifetime and handed to the bill adapter, so
     * responses refill it in place rather than replacing it.
     */
    private List<PayBill>  mBillList        = new ArrayList<>();
    /**
     * Refilled in place by initTime and shared with the month adapter, which keeps this reference.
     */
    private List<String>           currMonthList    = new ArrayList<>();
    private BaseQuickAdapter<PayBill, BaseViewHolder>  mBillAdapter;
    private TimePickViewHelper mTimePickViewHelper;
    
    /**
     * Created without a Looper argument, so it is tied to the thread that builds the activity, and
     * the refresh is started there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DELAY_REFRESH) {
                // Opens the refresh header at once, animated over 200 ms at full drag; with
                // animationOnly false the layout also calls onRefresh, which performs the query.
                layoutRefresh.autoRefresh(0, 200, 1.0f, false);
            }
        }
    };
    
    @Override
    protected String getPageTitle() {
        // The title text comes from the application context, in English or in the default
        // language.
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.expense_bill_en);
        }
        return App.context.getString(R.string.expense_bill);
    }
    @Override
    protected ExpenseBillPresenter createPresenter() {
        return new ExpenseBillPresenter();
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_expense_bill_list;
    }
    @Override
    protected void initView() {
        getIbtToobarRight().setVisibility(View.GONE);

        // The picker is set up before initTime, because onRefresh reads its year text and the
        // strip starts on the current month.
        initTimePicker();
        Calendar calendar = Calendar.getInstance();
        this.currMonthPos = calendar.get(Calendar.MONTH);
        initTime(calendar.get(Calendar.YEAR), this.currMonthPos);

        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // currMonthPos is zero-based, so it is shifted by one and padded to two digits:
                // index 2 gives "03" and index 11 gives "12", and the query becomes the picker's
                // year text followed by "-03".
                String monthStr = String.valueOf(currMonthPos+1);
                if (monthStr.length() == 1) {
                    monthStr = "0" +monthStr;
                }
                String dateStr = mTimePickViewHelper.getDateStr() + "-" + monthStr;
                mPresenter.queryPayBillList(dateStr);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }
    @Override
    protected void initData() {
        // A list that is already filled means data was loaded before, so no new request is made.
        if (mBillList.size()>0){
            return;
        }
        requestData();
    }
    
    private void initTimePicker(){
        mTimePickViewHelper = new TimePickViewHelper(this, false);
        mTimePickViewHelper.setCallback(this);
        mTimePickViewHelper.setEndTimeClickView(layoutYearClick);
        mTimePickViewHelper.setTextView(tvYear);
        mTimePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                // The triangle icon turns while the picker is open and turns back when it closes.
                Utils.rotatePic(ivTriangle, true);
            }
            @Override
            public void timerHide() {
                Utils.rotatePic(ivTriangle, false);
            }
        });
        mTimePickViewHelper.initTimePicker(new boolean[]{true, false, false, false, false, false});
    }
    
    /**
     * 根据年份初始化月份
     * year : 年份
     * month : 要显示的月份
     */
    private void initTime(int year, int month) {
        // -1 stands for the current month of the device clock.
        if (month == -1) {
            month = Calendar.getInstance().get(Calendar.MONTH);
        }
        int currYear = Calendar.getInstance().get(Calendar.YEAR);
        currMonthList.clear();
        // For the current year the strip stops at the current month, and a later selection is
        // pulled back: with current month index 4 and currMonthPos 9, currMonthPos becomes 4 and
        // getMonthList receives 5; other years get 12.
        if (year == currYear) {
            int currMonth = Calendar.getInstance().get(Calendar.MONTH);

            if (currMonthPos > currMonth) {
                currMonthPos = currMonth;
            }
            currMonthList.addAll(Utils.getMonthList(currMonth+1));
        } else {
            currMonthList.addAll(Utils.getMonthList(12));
        }
        setMonthAdapter(currMonthList);

        // month still holds the value passed in, so it is clamped separately to the last entry:
        // with 5 entries a month of 9 scrolls to position 4.
        int selectPos = month;
        if (month >= currMonthList.size()) {
            selectPos = currMonthList.size() - 1;
        }
        recyclerMonth.scrollToPosition(selectPos);
    }
    
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        initTime(calendar.get(Calendar.YEAR), currMonthPos);
        requestData();
    }
    
    private void requestData(){
        // The bill list jumps back to its first row, so new results are shown from the top.
        recyclerBill.scrollToPosition(0);
        // A refresh still running is ended at once and the new one is delayed 500 ms, so the
        // layout is idle before autoRefresh starts; otherwise it is posted right away. Queued
        // messages are removed first, so a burst of taps or picks leads to one refresh.
        if (layoutRefresh.getState() != RefreshState.None) {
            layoutRefresh.finishRefresh(0);
            mHandler.removeMessages(MSG_DELAY_REFRESH);
            mHandler.sendEmptyMessageDelayed(MSG_DELAY_REFRESH, 500);
        } else {
            mHandler.removeMessages(MSG_DELAY_REFRESH);
            mHandler.sendEmptyMessage(MSG_DELAY_REFRESH);
        }
    }

    private void setMonthAdapter(List<String> list) {
        // The adapter is built once over currMonthList; later calls only redraw, because the list
        // instance it holds was refilled in place.
        if (mMonthAdapter == null) {
            mMonthAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_text, list) {
                @Override
                protected void convert(final BaseViewHolder helper, String item) {
                    // The position is captured when the row is bound and becomes the new
                    // currMonthPos on click.
                    final int pos = helper.getLayoutPosition();
                    final CheckedTextView tvContent = helper.getView(R.id.tv_content);
                    tvContent.setText(item);
                    tvContent.setChecked(pos == currMonthPos);
                    tvContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Taps are ignored while a refresh is running, so the month cannot
                            // change under a query in flight.
                            if (layoutRefresh.getState() != RefreshState.None) {
                                return;
                            }
                            // Tapping the month already selected does nothing; a new month redraws
                            // every row so only it stays checked, then starts a fetch.
                            if (!tvContent.isChecked()) {
                                tvContent.setChecked(true);
                                currMonthPos = pos;
                                mMonthAdapter.notifyDataSetChanged();
                                requestData();
                            }
                        }
                    });
                }
            };
            recyclerMonth.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
            recyclerMonth.setAdapter(mMonthAdapter);
        } else {
            mMonthAdapter.notifyDataSetChanged();
        }
    }
    
    private void setBillListAdapter(final List<PayBill> billList) {
        // Null or empty data hides the list and shows the no-data tip instead.
        if (billList == null || billList.size() == 0) {
            recyclerBill.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        recyclerBill.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        if (mBillAdapter == null) {
            // Built once over the list passed in, which is mBillList; later calls rely on that
            // same instance being refilled and only redraw.
            mBillAdapter = new BaseQuickAdapter<PayBill, BaseViewHolder>(R.layout.item_pay_device_currency, billList) {
                @Override
                protected void convert(BaseViewHolder holder, PayBill item) {
                    holder.setText(R.id.tv_title, item.getDeviceName());
                    holder.setText(R.id.tv_desc, Utils.getStrByLanguage(R.string.totle_amount, R.string.totle_amount_en));
                    holder.setGone(R.id.group_value_unit, true);
                    holder.setGone(R.id.tv_content, false);
                    // With the naira sign as the unit, the sign goes first in tv_value and the
                    // amount after it in tv_unit, with the colours swapped so the amount stays
                    // highlighted; any other unit follows the amount.
                    if ("₦".equals(item.getUnitName())) {
                        holder.setText(R.id.tv_value, item.getUnitName());
                        holder.setTextColor(R.id.tv_value, Utils.getColor(R.color.colorTextSecond));
                        holder.setText(R.id.tv_unit, item.getCastAmount());
                        holder.setTextColor(R.id.tv_unit, Utils.getColor(R.color.colorThemeHighted));
                    } else {
                        holder.setText(R.id.tv_value, item.getCastAmount());
                        holder.setTextColor(R.id.tv_value, Utils.getColor(R.color.colorThemeHighted));
                        holder.setText(R.id.tv_unit, item.getUnitName());
                        holder.setTextColor(R.id.tv_unit, Utils.getColor(R.color.colorTextSecond));
                    }
                }
            };
            mBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int type) {
                    if (!Utils.oneClickCheck()) {
                        return;
                    }
                    // A position past the end of the list is ignored.
                    if (billList.size() <= type) return;
                    Intent intent = new Intent(ExpenseBillListActivity.this, ExpenseBillInfoActivity.class);
                    PayBill payBill = billList.get(type);
                    // The zero-based month and the year are stored on the bill itself, so the
                    // detail screen receives them with the extra.
                    payBill.setCurrMonth(currMonthPos);
                    try {
                        // The year is parsed from the picker text; if that text is not a number,
                        // the current year of the device clock is used.
                        payBill.setCurrYear(Integer.valueOf(mTimePickViewHelper.getDateStr()));
                    } catch (Exception e) {
                        payBill.setCurrYear(Calendar.getInstance().get(Calendar.YEAR));
                    }

                    intent.putExtra("clickDevice", payBill);
                    startActivity(intent);
                }
            });
            recyclerBill.setLayoutManager(new LinearLayoutManager(App.context));
            Utils.addDividerLine(recyclerBill);
            recyclerBill.setAdapter(mBillAdapter);
        } else {
            mBillAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setBillListResponse(List<PayBill> info, boolean isSuccess) {
        // On failure or null data the refresh ends as failed, and the list on screen stays
        // unchanged.
        if (!isSuccess || info == null) {
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // Contents are replaced in place, so the adapter holding mBillList sees the new rows.
        mBillList.clear();
        mBillList.addAll(info);
        Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
        setBillListAdapter(mBillList);
    }

    @Override
    public void setBillInfoResponse(PayBillInfo info, boolean isSuccess) {
    }
}
