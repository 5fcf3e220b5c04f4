/*
 * Shows one device's bill for a chosen year and month: money and usage totals, the meter reading
 * period, the change against the same period last year, and two tables (tiered price rows and
 * meter reading rows). The device comes as a PayBill intent extra, whose stored year and month
 * seed the year picker and the horizontal month strip. Any change of year or month goes through
 * requestData, which starts the pull-to-refresh; its listener builds the time text and asks the
 * presenter. The presenter answers in setBillInfoResponse, which fills the views or falls back to
 * placeholder text and header-only tables.
 */
package com.soldalio.ui.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TableData;
import com.soldalio.model.pay.PayBill;
import com.soldalio.model.pay.PayBillInfo;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.presenter.pay.ExpenseBillPresenter;
import com.soldalio.ui.activity.PayRecordActivity;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.viewinterface.pay.IExpenseBillView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Works as the view side of ExpenseBillPresenter and as the callback for the year picker. The
 * month, year and device fields below are shared by the refresh listener, the month adapter and
 * the picker callback.
 */
public class ExpenseBillInfoActivity extends BaseActivity<IExpenseBillView, ExpenseBillPresenter> implements IExpenseBillView, TimePickViewHelper.TimePickerCallback {

    @BindView(R.id.layout_scrollview)
    NestedScrollView layoutScrollView;
    @BindView(R.id.tv_money_desc)
    TextView tvMoneyDesc;//金额描述
    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;//总金额
    @BindView(R.id.tv_amount_desc)
    TextView tvAmountDesc;//消耗描述
    @BindView(R.id.tv_amount_value)
    TextView tvAmountValue;//总消耗（KW·h）
    @BindView(R.id.tv_date)
    TextView tvMeterReadDate;//抄表日期
    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;//设备编号
    @BindView(R.id.tv_compare_last_year)
    TextView tvCompareLastYear;//较去年同期
    @BindView(R.id.tv_last_year_value)
    TextView tvLastYearValue;//去年同期消耗

    @BindView(R.id.recycler_grade)
    RecyclerView recyclerGrade;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;

    @BindView(R.id.recycler_month)
    RecyclerView recyclerMonth;

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.layout_year_click)
    ViewGroup layoutYearClick;

    //国际化相关
    @BindView(R.id.tv_device_num1)
    TextView tv_device_num1;
    @BindView(R.id.tv_billing_cycle_date)
    TextView tv_billing_cycle_date;
    @BindView(R.id.tv_usage_desc)
    TextView tv_usage_desc;
    @BindView(R.id.tv_first_grade_desc)
    TextView tv_first_grade_desc;
    @BindView(R.id.tv_second_grade_desc)
    TextView tv_second_grade_desc;
    @BindView(R.id.tv_third_grade_desc)
    TextView tv_third_grade_desc;
    @BindView(R.id.tv_consumption_cost)
    TextView tv_consumption_cost;
    @BindView(R.id.tv_fast_check_consumption_info)
    TextView tv_fast_check_consumption_info;

    /**
     * Created in initTimePicker, which runs before the refresh listener can read getDateStr() from
     * it to build the query time.
     */
    private TimePickViewHelper mTimePickViewHelper;

    /**
     * Each adapter is created once on the first data and then only notified. Its convert reads the
     * list, title and width fields below at bind time, so replacing those fields updates what the
     * next bind shows.
     */
    private BaseQuickAdapter<PayBillInfo.TableListItem, BaseViewHolder> mPriceTableAdapter;
    private BaseQuickAdapter<PayBillInfo.AmountTable, BaseViewHolder> mAmountTableAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mMonthAdapter;

    /**
     * Backing lists passed to the adapters at creation. They are cleared and refilled in place and
     * never reassigned, so notifyDataSetChanged keeps working on the same instance.
     */
    private List<PayBillInfo.TableListItem> mPriceTableDataList = new ArrayList<>();
    private List<PayBillInfo.AmountTable> mAmountTableDataList = new ArrayList<>();
    private String[] mPriceTitleList, mAmountTitleList;
    private int[] mPriceItemWidths, mAmountItemWidths;
    private List<String> currMonthList = new ArrayList<>();

    private PayBill mPayBill;
    /**
     * Zero-based month index, the same base as Calendar.MONTH, and also the position of that month
     * in currMonthList. It only turns into a 1-based month number when the query text is built.
     */
    private int currMonthPos = -1;//当前所选月份（默认到某个月份）
    private int currYear = 2021;
    /**
     * Set from the price table data. While it is true, the price adapter hides the content part of
     * every row after row 0, so only the header row is shown.
     */
    private boolean isNullData;//是否空数据（用来展示表头行）

    private String mDeviceId;//当前设备
    /**
     * Remembered from the last successful response so fillNullDataUI can build placeholder tables
     * for the same device type.
     */
    private String currDeviceType="02";
    /**
     * Unit names shown in brackets after the total labels. They are set from response data or to
     * Constants.NULL on failure.
     */
    private String unitMoney, unitAmount;

    @Override
    protected ExpenseBillPresenter createPresenter() {
        return new ExpenseBillPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_expense_bill_info;
    }

    @Override
    protected String getPageTitle() {
        // The real title is set later in initView from the device name.
        return "";
    }

    @Override
    protected void initView() {
        // Hides the image button on the right of the toolbar so the text button below can be shown
        // in its place.
        getIbtToobarRight().setVisibility(View.GONE);

        //标题栏右方缴费记录按钮
        Button right_button = (Button) getToolbarLayout().findViewById(R.id.botton_toolbar_right);
        if (LanguageManager.isEnglish()) {
            right_button.setText(App.context.getString(R.string.pay_record_en));
        } else {
            right_button.setText(App.context.getString(R.string.pay_record));
        }

        right_button.setVisibility(View.VISIBLE);
        right_button.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
        right_button.setTextColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        right_button.setPadding(10, 0, 0, 0);

        //设备信息
        mPayBill = (PayBill) getIntent().getSerializableExtra("clickDevice");
        // Without a device id no query can be built, so the screen shows a toast and closes. The
        // return stops the rest of the setup from running against a null mPayBill.
        if (mPayBill == null || TextUtils.isEmpty(mPayBill.getDeviceId())) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.no_data_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.no_data));
            }
            finish();
            return;
        }
        mDeviceId = mPayBill.getDeviceId();
        setPageTitle(mPayBill.getDeviceName());

        //读取上次执行查询的年月
        currYear = mPayBill.getCurrYear();
        if (currYear < 0) {
            currYear = Calendar.getInstance().get(Calendar.YEAR);
        }
        currMonthPos = mPayBill.getCurrMonth();
        if (currMonthPos < 0) {
            currMonthPos = Calendar.getInstance().get(Calendar.MONTH);
        }

        tvUserName.setText(SPStaticUtils.getString("userName"));

        if (LanguageManager.isEnglish()) {
            tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption_en), unitMoney));
            tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0_en), unitAmount));
        } else {
            tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption), unitMoney));
            tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0), unitAmount));
        }

        // The picker must exist before initTime and before the refresh listener, which reads the
        // year text from it.
        initTimePicker();
        initTime(currYear, currMonthPos);

        // Only pull-down refresh is used, and it serves as the single trigger for loading this
        // screen's data.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns the zero-based index into a two-digit month, for example index 0 becomes
                // "01" and index 11 becomes "12", and appends it to the year text from the picker
                // with a "-".
                String monthStr = String.valueOf(currMonthPos + 1);
                if (monthStr.length() == 1) {
                    monthStr = "0" + monthStr;
                }
                String timeStr = mTimePickViewHelper.getDateStr()  + "-" + monthStr;
                //获取数据
                mPresenter.queryPayBillInfo(mDeviceId, timeStr);
            }
        });
    }

    @Override
    protected void initData() {

        //国际化相关
        if(LanguageManager.isEnglish()){
            // Chooses between English and default label resources by the current language,
            // following the same split used throughout this screen.
            tv_device_num1.setText(R.string.device_num1_en);
            tv_billing_cycle_date.setText(R.string.billing_cycle_en);

            tv_usage_desc.setText(R.string.usage_en);
            tv_first_grade_desc.setText(R.string.first_ladder_en);
            tv_second_grade_desc.setText(R.string.second_ladder_en);
            tv_third_grade_desc.setText(R.string.third_ladder_en);

            tv_consumption_cost.setText(R.string.consumption_cost_en);
            tv_fast_check_consumption_info.setText(R.string.fast_check_consumption_info_en);
        }else {
            tv_device_num1.setText(R.string.device_num1);
            tv_billing_cycle_date.setText(R.string.billing_cycle);

            tv_usage_desc.setText(R.string.usage);
            tv_first_grade_desc.setText(R.string.first_ladder);
            tv_second_grade_desc.setText(R.string.second_ladder);
            tv_third_grade_desc.setText(R.string.third_ladder);

            tv_consumption_cost.setText(R.string.consumption_cost);
            tv_fast_check_consumption_info.setText(R.string.fast_check_consumption_info);
        }
        // Starts the first load through the same auto-refresh path used by month and year changes.
        requestData();
    }

    private void initTimePicker() {
        mTimePickViewHelper = new TimePickViewHelper(this, false);
        mTimePickViewHelper.setCallback(this);
        // The year label area opens the picker, and the picker writes the chosen year into tvYear.
        mTimePickViewHelper.setEndTimeClickView(layoutYearClick);
        mTimePickViewHelper.setTextView(tvYear);
        // Rotates the triangle icon while the picker is open and turns it back when the picker
        // closes.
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

        // Only the first flag is true, so the picker shows the year column alone.
        mTimePickViewHelper.initTimePicker(new boolean[]{true, false, false, false, false, false});

        // In single-date mode the end date is the picked date, so the picker starts at the
        // selected year. Later years up to the current one can still be picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currYear);
        mTimePickViewHelper.setEndDate(calendar.getTime()); //设置结束时间为所选年份
    }

    /**
     * 初始化时间
     *
     * @param currYear    所选年份
     * @param selectedPos 所选月份位置
     */
    private void initTime(int currYear, int selectedPos) {
        // A value of -1 means no month was given, so the strip scrolls to the current month.
        if (selectedPos == -1) {
            selectedPos = Calendar.getInstance().get(Calendar.MONTH);
        }
        int year = Calendar.getInstance().get(Calendar.YEAR);
        currMonthList.clear();
        if (currYear == year) {
            int month = Calendar.getInstance().get(Calendar.MONTH);
            //若选定的月份大于对应月份
            if (currMonthPos > month) {
                currMonthPos = month;
            }
            currMonthList.addAll(Utils.getMonthList(month + 1));//获取月份列表
        } else {
            currMonthList.addAll(Utils.getMonthList(12));//获取月份列表
        }

        setMonthAdapter(currMonthList);//设置月列表

        // Keeps the scroll target inside the list. For example, with five entries and selectedPos
        // 9, pos becomes 4.
        int pos = selectedPos >= currMonthList.size() ? (currMonthList.size() - 1) : selectedPos;
        recyclerMonth.scrollToPosition(pos);
    }

    private void setMonthAdapter(List<String> monthList) {
        // The adapter is bound to currMonthList, which initTime clears and refills in place. Later
        // calls only need a notify.
        if (mMonthAdapter == null) {
            mMonthAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_single_text, monthList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    // The position is captured at bind time, so each click listener knows which
                    // month index it stands for.
                    int pos = helper.getLayoutPosition();
                    CheckedTextView textView = helper.getView(R.id.tv_content);
                    textView.setText(item);
                    // Only the item at currMonthPos is checked, and the rebind after a click
                    // clears the old check.
                    textView.setChecked(pos == currMonthPos);

                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Clicks are ignored while a refresh is running, so a second query
                            // cannot start before the first one has answered.
                            if (layoutRefresh.getState() != RefreshState.None) {
                                return;
                            }

                            // Clicking the month that is already checked does nothing. A new month
                            // updates currMonthPos, redraws the strip and loads that month.
                            if (!textView.isChecked()) {
                                textView.setChecked(true);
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

    /**
     * 请求数据
     */
    private void requestData() {
        // Scrolls back to the top so the refresh header can be seen. With animationOnly set to
        // false, autoRefresh also calls the refresh listener, which sends the query.
        layoutScrollView.scrollTo(0, 0);
        //自动执行刷新
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @OnClick({R.id.botton_toolbar_right, R.id.layout_goto_cost})
    public void onViewClick(View view) {
        // Returns early when Utils.oneClickCheck() reports the click should not be handled.
        if (!Utils.oneClickCheck()) {
            return;
        }

        switch (view.getId()) { // 得到被点击的item的id

            case R.id.botton_toolbar_right://跳转到缴费记录界面
                Intent intent=new Intent(this, PayRecordActivity.class);
                // The payment record screen gets a PayDevice that carries only the id, under the
                // same "clickDevice" key that this screen reads.
                PayDevice payDevice=new PayDevice();
                payDevice.setId(mPayBill.getDeviceId());
                intent.putExtra("clickDevice", payDevice);
                startActivity(intent);
                break;

            case R.id.layout_goto_cost://跳转到消费金额
                // The consumption cost screen gets the device name and id as separate string
                // extras.
                Intent intent1 = new Intent(this, ConsumptionCostInfoActivity.class);
                intent1.putExtra("clickDeviceName", mPayBill.getDeviceName());
                intent1.putExtra("clickDeviceId", mPayBill.getDeviceId());
                startActivity(intent1);
                break;
        }
    }

    private void setTableAdapterPrice(TableData<PayBillInfo.TableListItem> tableData) {
        if (tableData == null || tableData.getDataList() == null) {
            return;
        }

        //根据字段的长度设置表格长度
        int[] maxItemWidths = tableData.getMaxItemWidths();

        String[] titleList = tableData.getTitleList();

        // The title array must cover every column the table reports, because the header reads
        // indexes 1 to 3.
        if (titleList == null || titleList.length < tableData.getTableCount()) {
            return;
        }

        // Stored in a field because the adapter's convert reads it on each bind.
        isNullData = tableData.isNullData();
        mPriceTableDataList.clear();
        mPriceTableDataList.addAll(tableData.getDataList());
        mPriceTitleList = titleList;
        mPriceItemWidths = maxItemWidths;

        if (mPriceTableAdapter == null) {

            mPriceTableAdapter = new BaseQuickAdapter<PayBillInfo.TableListItem, BaseViewHolder>(R.layout.item_table_10, mPriceTableDataList) {
                @Override
                protected void convert(BaseViewHolder helper, PayBillInfo.TableListItem item) {
                    String[] titleList = mPriceTitleList;
                    int[] maxItemWidths = mPriceItemWidths;
                    int pos = helper.getLayoutPosition();
                    //双数行背景浅蓝色，单数行背景白色
                    if (pos % 2 == 0) {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    } else {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }

                    // The header row sets text only for titles 1 to 3. Title 0 keeps whatever the
                    // item layout holds.
                    if (pos == 0) {
                        helper.setGone(R.id.layout_title, true);
                        helper.setGone(R.id.layout_content, false);
                        helper.setText(R.id.tv_title_1, titleList[1]);
                        helper.setText(R.id.tv_title_2, titleList[2]);
                        helper.setText(R.id.tv_title_3, titleList[3]);
                    } else {
                        helper.setGone(R.id.layout_title, false);
                        if (isNullData) {
                            helper.setGone(R.id.layout_content, false);
                        } else {
                            helper.setGone(R.id.layout_content, true);
                            helper.setText(R.id.tv_content_0, item.getLeftTitle());
                            helper.setText(R.id.tv_content_1, item.getPrice());
                            helper.setText(R.id.tv_content_2, item.getAmount());
                            helper.setText(R.id.tv_content_3, item.getMoney());
                        }
                    }
                    //统一设置宽度
                    if (maxItemWidths != null) {
                        helper.getView(R.id.tv_title_0).getLayoutParams().width = maxItemWidths[0];
                        helper.getView(R.id.tv_title_1).getLayoutParams().width = maxItemWidths[1];
                        helper.getView(R.id.tv_title_2).getLayoutParams().width = maxItemWidths[2];
                        helper.getView(R.id.tv_title_3).getLayoutParams().width = maxItemWidths[3];
                        if (!isNullData) {
                            helper.getView(R.id.tv_content_0).getLayoutParams().width = maxItemWidths[0];
                            helper.getView(R.id.tv_content_1).getLayoutParams().width = maxItemWidths[1];
                            helper.getView(R.id.tv_content_2).getLayoutParams().width = maxItemWidths[2];
                            helper.getView(R.id.tv_content_3).getLayoutParams().width = maxItemWidths[3];
                        }
                    }
                }
            };

            recyclerGrade.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerGrade.setAdapter(mPriceTableAdapter);
        } else {
            mPriceTableAdapter.notifyDataSetChanged();
        }
    }

    private void setTableAdapterAmount(TableData<PayBillInfo.AmountTable> tableData) {
        if (tableData == null || tableData.getDataList() == null) {
            return;
        }

        //根据字段的长度设置表格长度
        int[] maxItemWidths = tableData.getMaxItemWidths();

        String[] titleList = tableData.getTitleList();

        // The array must hold at least as many titles as the table's column count, since the
        // header reads indexes 0 to 2.
        if (titleList.length < tableData.getTableCount()) {
            return;
        }

        mAmountTableDataList.clear();
        mAmountTableDataList.addAll(tableData.getDataList());
        mAmountTitleList = titleList;
        mAmountItemWidths = maxItemWidths;

        if (mAmountTableAdapter == null) {

            mAmountTableAdapter = new BaseQuickAdapter<PayBillInfo.AmountTable, BaseViewHolder>(R.layout.item_table_10, mAmountTableDataList) {
                @Override
                protected void convert(BaseViewHolder helper, PayBillInfo.AmountTable item) {
                    String[] titleList = mAmountTitleList;
                    int[] maxItemWidths = mAmountItemWidths;
                    int pos = helper.getLayoutPosition();
                    //双数行背景浅蓝色，单数行背景白色
                    if (pos % 2 == 0) {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    } else {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }

                    if (pos == 0) {
                        helper.setVisible(R.id.layout_title, true);
                        helper.setVisible(R.id.layout_content, false);

                        helper.setText(R.id.tv_title_0, titleList[0]);
                        helper.setText(R.id.tv_title_1, titleList[1]);
                        helper.setText(R.id.tv_title_2, titleList[2]);
                    } else {
                        helper.setVisible(R.id.layout_title, false);
                        helper.setVisible(R.id.layout_content, true);
                        helper.setText(R.id.tv_content_0, item.getItemName());
                        helper.setText(R.id.tv_content_1, item.getIndicatingValue());
                        helper.setText(R.id.tv_content_2, item.getAmount());
                    }
                    //统一设置宽度
                    if (maxItemWidths != null) {
                        helper.getView(R.id.tv_content_0).getLayoutParams().width = maxItemWidths[0];
                        helper.getView(R.id.tv_title_0).getLayoutParams().width = maxItemWidths[0];
                        helper.getView(R.id.tv_content_1).getLayoutParams().width = maxItemWidths[1];
                        helper.getView(R.id.tv_title_1).getLayoutParams().width = maxItemWidths[1];
                        helper.getView(R.id.tv_content_2).getLayoutParams().width = maxItemWidths[2];
                        helper.getView(R.id.tv_title_2).getLayoutParams().width = maxItemWidths[2];
                    }
                }
            };

            recyclerType.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerType.setAdapter(mAmountTableAdapter);
        } else {
            mAmountTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择时间后回调方法
     */
    @Override
    public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
        //得到年
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        currYear = calendar.get(Calendar.YEAR);
        initTime(currYear, currMonthPos);
        requestData();
    }

    /**
     * 得到账单详细信息回调
     */
    @Override
    public void setBillInfoResponse(PayBillInfo info, boolean isSuccess) {
        if (isSuccess && info != null) {
            Utils.finishRefreshLoadMoreState(layoutRefresh,true);
            // Saved so a later failure can still build placeholder tables for this device type.
            currDeviceType = info.getDeviceType();
            PayBillInfo.Data data = info.getData();
            if (data != null) {
                // Units are stored first because the bracketed total labels use them.
                unitMoney = data.getUnitName();
                unitAmount = data.getDosageUnitName();
                if (LanguageManager.isEnglish()) {
                    tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0_en), unitMoney));
                    tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption_en), unitAmount));
                } else {
                    tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0), unitMoney));
                    tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption), unitAmount));
                }
                tvMoneyValue.setText(Utils.getStr(data.getCastAmount()));
                tvAmountValue.setText(Utils.getStr(data.getValue()));

                //修改最近的抄表日期与当前抄表日期为一个时间段
                if (LanguageManager.isEnglish()) {
                    tvMeterReadDate.setText(Utils.getStr(info.getLastIndicatingDate()) + Utils.getString(R.string.to_en) + Utils.getStr(info.getIndicatingDate()));
                } else {
                    tvMeterReadDate.setText(Utils.getStr(info.getLastIndicatingDate()) + Utils.getString(R.string.to) + Utils.getStr(info.getIndicatingDate()));
                }

                tvCompareLastYear.setText(getPercentStr(data.getCompared()));

                if (LanguageManager.isEnglish()) {
                    // The two-argument getStr receives a "nothing" text as a second argument.
                    tvDeviceCode.setText(Utils.getStr(data.getDeviceCode(), Utils.getString(R.string.nothing_en)));
                    tvLastYearValue.setText(Utils.getString(R.string.last_year_same_time_amount_en) + Utils.getStr(data.getLastValue()));//去年同期消耗
                } else {
                    tvDeviceCode.setText(Utils.getStr(data.getDeviceCode(), Utils.getString(R.string.nothing)));
                    tvLastYearValue.setText(Utils.getString(R.string.last_year_same_time_amount) + Utils.getStr(data.getLastValue()));//去年同期消耗
                }
            }

            // The amount table is optional in the response, so it is only filled when its wrapper
            // exists.
            setTableAdapterPrice(info.getTableData());
            if (info.getAmountTableData() != null) {
                setTableAdapterAmount(info.getAmountTableData().getTableData());
            }
        } else {
            // Placeholders are drawn before the refresh is closed as failed.
            fillNullDataUI();

            Utils.finishRefreshLoadMoreState(layoutRefresh,false);
        }
    }

    private void fillNullDataUI() {
        unitMoney = Constants.NULL;
        unitAmount = Constants.NULL;
        if (LanguageManager.isEnglish()) {
            tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption_en), unitMoney));
            tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0_en), unitAmount));
        } else {
            tvMoneyDesc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption), unitMoney));
            tvAmountDesc.setText(Utils.addBracket(Utils.getString(R.string.totle_amount0), unitAmount));
        }
        tvMoneyValue.setText(Constants.NULL);
        tvAmountValue.setText(Constants.NULL);
        tvMeterReadDate.setText(Constants.NULL);
        if (LanguageManager.isEnglish()) {
            tvLastYearValue.setText(Utils.getString(R.string.last_year_same_time_amount_en) + Constants.NULL);
        } else {
            tvLastYearValue.setText(Utils.getString(R.string.last_year_same_time_amount) + Constants.NULL);
        }
        tvCompareLastYear.setText(getPercentStr(Constants.NULL));

        // Builds a local PayBillInfo for the last known device type and lets it create its own
        // table data. That data is marked as null, so the price adapter shows only the header row.
        PayBillInfo info = new PayBillInfo();
        info.setDeviceType(currDeviceType);
        info.initTableData();
        info.getTableData().setNullData(true);
        setTableAdapterPrice(info.getTableData());

        if (info.getAmountTableData() != null) {
            setTableAdapterAmount(info.getAmountTableData().getTableData());
        }
    }

    private String getPercentStr(String compared) {
        String formatStr = "";
        if (TextUtils.isEmpty(compared)) {

            compared = "-";
        }
        L.i("getPercentStr---compared:" + compared);

        if ("-".equals(compared)) {
            String text;
            if (LanguageManager.isEnglish()) {
                text =Utils.getString(R.string.compare_in_year_less_en)+ "-";
            } else {
                text =Utils.getString(R.string.compare_in_year_less)+ "-";
            }
            return text;
        }

        formatStr = Utils.getFloatMultiply(compared, "100");
        L.i("getPercentStr---formatStr:" + formatStr);

        if (TextUtils.isEmpty(formatStr)) {
            String text;
            if (LanguageManager.isEnglish()) {
                text =Utils.getString(R.string.compare_in_year_less_en)+ "-";
            } else {
                text =Utils.getString(R.string.compare_in_year_less)+ "-";
            }

            return text;
        }

        String text;
        // The direction is carried by the label, so the leading minus is removed to avoid showing
        // it twice.
        if (formatStr.startsWith("-")) {//去掉“-”长度，保留%符号
            formatStr = formatStr.substring(1);
            if (LanguageManager.isEnglish()) {
                text = Utils.getString(R.string.compare_in_year_less_en) + formatStr + "%";
            } else {
                text = Utils.getString(R.string.compare_in_year_less) + formatStr + "%";
            }
        } else {
            if (LanguageManager.isEnglish()) {
                text = Utils.getString(R.string.compare_in_year_more_en) + formatStr + "%";
            } else {
                text =Utils.getString(R.string.compare_in_year_more) + formatStr + "%";
            }
        }
        return text;
    }

    /**
     * 得到缴费记录
     */
    @Override
    public void setBillListResponse(List<PayBill> list, boolean isSuccess) {
        //当前界面不需要此实现

    }
}
