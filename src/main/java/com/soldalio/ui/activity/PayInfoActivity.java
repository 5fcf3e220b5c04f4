/*
 * Shows one device's billing details and lets the user top up its balance. initView reads the
 * device id from the launching intent and registers the payment-result receiver, and initData sets
 * the localized labels and starts an automatic refresh. The refresh listener asks PayPresenter for
 * the device's pay info, which comes back through setPayInfoResponse; that fills the fields,
 * stores the money unit and billing type, and rebuilds the price table. The pay button checks the
 * unit against the accepted codes and opens a PayDialog, whose choice goes to mPresenter.pay, with
 * card payments first collecting details in a CreditEditDialog. Payment outcomes arrive through
 * broadcasts, onStart and onActivityResult; a successful broadcast refreshes the data and flags
 * the next response to toast.
 */
package com.soldalio.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.pay.CreditCardInfo;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.model.pay.PayInfo;
import com.soldalio.model.pay.PayInfoTable;
import com.soldalio.model.pay.PayPlanData;
import com.soldalio.model.pay.PayRecord;
import com.soldalio.presenter.PayPresenter;
import com.soldalio.ui.dialog.CreditEditDialog;
import com.soldalio.ui.dialog.PayDialog;
import com.soldalio.ui.viewinterface.IPayCallback;
import com.soldalio.ui.viewinterface.IPayView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PayInfoActivity extends BaseActivity<IPayView, PayPresenter> implements IPayView {
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @BindView(R.id.tv_charge_type)
    TextView tvChargeType;
    @BindView(R.id.tv_customer_address)
    TextView tvAddress;
    @BindView(R.id.layout_address)
    ViewGroup layoutAddress;
    @BindView(R.id.tv_subsidy)
    TextView tvSubsidy;
    @BindView(R.id.tv_subsidy_state)
    TextView tvSubsidyState;
    @BindView(R.id.tv_total_consumption)
    TextView tvTotalConsumption;
    @BindView(R.id.tv_switch_state)
    TextView tvSwitchState;
    @BindView(R.id.tv_online_state)
    TextView tvOnlineState;
    @BindView(R.id.bt_pay)
    Button bt_pay;
    @BindView(R.id.recycler_pay_type)
    RecyclerView recyclerPayType;
    @BindView(R.id.iv_triangle)
    ImageView ivTrangle;
    @BindView(R.id.tv_total_consumption_title)
    TextView tvTotalConsumptionTitle;
    @BindView(R.id.tv_balance_title)
    TextView tvAccountBalanceTitle;
    @BindView(R.id.tv_subsidy_title)
    TextView tvSubsidyTitle;
    @BindView(R.id.tvTitle_customer_name)
    TextView tvTitle_customer_name;
    @BindView(R.id.tvTitle_customer_phone)
    TextView tvTitle_customer_phone;
    @BindView(R.id.tv_user_address)
    TextView tv_user_address;
    @BindView(R.id.tvTitle_device_type)
    TextView tvTitle_device_type;
    @BindView(R.id.tvTitle_device_num)
    TextView tvTitle_device_num;
    @BindView(R.id.tvTitle_switch_state)
    TextView tvTitle_switch_state;
    @BindView(R.id.tvTitle_online_state)
    TextView tvTitle_online_state;
    @BindView(R.id.tvTitle_charge_type)
    TextView tvTitle_charge_type;
    @BindView(R.id.tv_is_clear)
    TextView tv_is_clear;

    private BroadcastReceiver mReceiver;
    /**
     * Billing type code that picks the table's columns. It stays "01" until the first successful
     * response overwrites it with the server's billing type.
     */
    private String currPayType = "01";
    private PayDialog payDialog;
    /**
     * True while the price table is expanded. Each tap on the charge-type header flips it, and a
     * refresh that restores the table height sets it back to true.
     */
    private boolean isChargeTypeShow = true;
    /**
     * Expanded height of the price table, measured on the first collapse. Zero means it has not
     * been measured yet, so the refresh code leaves the layout height alone.
     */
    private int recyclerHeight = 0;
    private String unit = "";//单位code
    private String moneyUnitName = "";//单位名字
    private String consumptionUnit = "";//消耗量单位
    /**
     * One-shot flag set by a successful ACTION_PAY_RESULT broadcast. The next successful pay-info
     * response reads it and clears it.
     */
    private boolean isCheckTaskAfterPay = false;
    private String mDeviceId;
    private PayInfo currPayInfoResponse;
    /**
     * Codes filled in initView that form the base of the accepted list built on each pay click.
     */
    private ArrayList<String> payPalCurrencyUnitList = new ArrayList<>();
    /**
     * Scratch list rebuilt from scratch on every pay-button click.
     */
    private ArrayList<String> currencyList = new ArrayList<>();
    private CreditEditDialog mCreditEditDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_info;
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        L.debug("PayInfoActivity---onCreate---BuildConfig.DEBUG::false");
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns null here; the visible title is set later from the device name in
     * setPayInfoResponse.
     */
    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        initReceiver();

        // The presenter gets the id before the emptiness check, so it also receives a null or
        // empty id when the screen is about to close.
        mDeviceId = getIntent().getStringExtra("key_device_id");
        mPresenter.setDeviceId(mDeviceId);
        // Without a device id there is nothing to load, so the screen shows a "no data" toast in
        // the current language and closes at once. The receiver registered above is still released
        // in onDestroy.
        if (TextUtils.isEmpty(mDeviceId)) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getString(R.string.no_data_en));
            } else {
                ToastUtils.showCustomToast(App.context.getString(R.string.no_data));
            }
            finish();
            return;
        }

        getIbtToobarRight().setVisibility(View.GONE);
        layoutRefresh.setEnableLoadMore(false);//关闭上拉加载更多
        // Every refresh, whether pulled by the user or started by requestData, reloads the same
        // device's pay info. The answer is delivered to setPayInfoResponse.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getDevicePayInfo(mDeviceId);
            }
        });

        // The list is cleared before filling so a repeated initView call cannot leave duplicate
        // codes.
        payPalCurrencyUnitList.clear();
        //下面为PayPal支持的币种
        payPalCurrencyUnitList.add("03");
        payPalCurrencyUnitList.add("04");
        payPalCurrencyUnitList.add("05");
        payPalCurrencyUnitList.add("06");
        payPalCurrencyUnitList.add("07");
        payPalCurrencyUnitList.add("08");
        payPalCurrencyUnitList.add("09");
        payPalCurrencyUnitList.add("10");
        payPalCurrencyUnitList.add("11");
        payPalCurrencyUnitList.add("12");
        payPalCurrencyUnitList.add("13");
        payPalCurrencyUnitList.add("14");
        payPalCurrencyUnitList.add("15");
        payPalCurrencyUnitList.add("16");
        payPalCurrencyUnitList.add("17");
        payPalCurrencyUnitList.add("18");
        payPalCurrencyUnitList.add("19");
        payPalCurrencyUnitList.add("20");
        payPalCurrencyUnitList.add("21");
        payPalCurrencyUnitList.add("22");
        payPalCurrencyUnitList.add("23");
        payPalCurrencyUnitList.add("24");
        payPalCurrencyUnitList.add("25");
        payPalCurrencyUnitList.add("26");
        payPalCurrencyUnitList.add("27");
    }

    private void requestData() {
        // Starts the refresh animation with no delay. Because the last argument (animationOnly) is
        // false, the layout also fires the OnRefreshListener, which issues the actual request.
        layoutRefresh.autoRefresh(0, 200, 1f, false);
    }

    private void initReceiver() {
        // Handles two broadcast actions. A generic pay result refreshes the screen after success.
        // A WeChat-style result either queries the order state or clears the pending order. Any
        // other action is ignored.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //获取广播的类型的方式来做不一样的操作
                String action = intent.getAction();
                switch (action) {
                    case "ACTION_PAY_RESULT"://支付回调
                        // The result defaults to -1 when the extra is missing, so only an explicit
                        // 1 counts as success. Every other value leaves the dialog and data
                        // untouched.
                        int payResult = intent.getIntExtra("payResult", -1);
                        L.i("BroadcastReceiver---onReceive---payResult:" + payResult);
                        if (1 == payResult) {
                            if (payDialog != null && payDialog.isShowing()) {
                                payDialog.dismiss();
                            }
                            // Set before the reload so that setPayInfoResponse can show the "paid,
                            // please wait" toast for this refresh only.
                            isCheckTaskAfterPay = true;
                            mPresenter.getDevicePayInfo(mDeviceId);//完成支付后刷新
                        }
                        break;
                    case "ACTION_PAY_WX_RESULT"://微信回调返回结果
                        // A result of 1 asks the presenter to confirm the order with the server.
                        // Any other value, including a missing extra, discards the stored order
                        // info.
                        int wxPayResult = intent.getIntExtra("payResult", -1);
                        L.i("BroadcastReceiver---onReceive---wxPayResult:" + wxPayResult);
                        if (1 == wxPayResult) {
                            mPresenter.queryWXOrderResultState();
                        } else {
                            mPresenter.clearPayOrderInfo();
                        }
                        break;
                }
            }
        };
        //创建IntentFilter对象，IntentFilter对象用来存放BroadcastReceiver可以接收的action,category等action匹配项
        IntentFilter filter = new IntentFilter();
        //添加action
        filter.addAction("ACTION_PAY_RESULT");
        filter.addAction("ACTION_PAY_WX_RESULT");
        //注册广播
        // androidx.core 1.6 has no ContextCompat.registerReceiver with flags: the platform call
        // takes RECEIVER_NOT_EXPORTED from Android 13 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    protected void initData() {
        // The header labels and the pay button text are chosen once from the language setting. The
        // refresh is then started, so data arrives after the labels are in place.
        if (LanguageManager.isEnglish()) {
            tvTitle_customer_name.setText(R.string.customer_name_en);
            tvTitle_customer_phone.setText(R.string.customer_phone_en);
            tv_user_address.setText(R.string.user_address_en);
            tvTitle_device_type.setText(R.string.device_type_en);
            tvTitle_device_num.setText(R.string.device_num_en);
            tvTitle_online_state.setText(R.string.is_online_en);
            tvTitle_switch_state.setText(R.string.on_off_state_en);
            tvTitle_charge_type.setText(R.string.charge_type_en);
            tv_is_clear.setText(R.string.is_clear_subsidy_every_month_en);
            bt_pay.setText(R.string.pay_now_en);
        } else {
            tvTitle_customer_name.setText(R.string.customer_name);
            tvTitle_customer_phone.setText(R.string.customer_phone);
            tv_user_address.setText(R.string.user_address);
            tvTitle_device_type.setText(R.string.device_type);
            tvTitle_device_num.setText(R.string.device_num);
            tvTitle_online_state.setText(R.string.is_online);
            tvTitle_switch_state.setText(R.string.on_off_state);
            tvTitle_charge_type.setText(R.string.charge_type);
            tv_is_clear.setText(R.string.is_clear_subsidy_every_month);
            bt_pay.setText(R.string.pay_now);
        }
        requestData();
    }

    /**
     * Part of IPayView; this screen shows a single device, so the device list callback does
     * nothing.
     */
    @Override
    public void setDeviceListResponse(List<PayDevice> deviceList, boolean success) {

    }

    @Override
    public void setPayInfoResponse(PayInfo payInfoResponse, boolean isSuccess) {
        // A failed call or a null body leaves every field showing what it had before. Only the
        // refresh indicator is finished, on the else branch.
        if (isSuccess && payInfoResponse != null) {
            this.currPayInfoResponse = payInfoResponse;

            // The flag is cleared on the first successful response whatever the amount state is.
            // The toast appears only when that state is "1".
            if (isCheckTaskAfterPay) {
                isCheckTaskAfterPay = false;
                if ("1".equals(payInfoResponse.getAmountState())) {
                    if (LanguageManager.isEnglish())
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_success_please_waite_en));
                    else
                        ToastUtils.showCustomToast(App.context.getString(R.string.tips_pay_success_please_waite));
                }
            }
            tvAddress.setText(payInfoResponse.getClientLocation());
            //"1"显示位置，否则隐藏位置
            if (!"1".equals(payInfoResponse.getLocationStatus())) {
                layoutAddress.setVisibility(View.GONE);
            }

            // unit is kept for the pay-button check and is passed to every pay call. moneyUnitName
            // is used in the titles below and in the pay dialog.
            unit = payInfoResponse.getUnit();
            moneyUnitName = payInfoResponse.getUnitName();
            setPageTitle(payInfoResponse.getDeviceName());
            mPresenter.setDeviceName(payInfoResponse.getDeviceName());

            consumptionUnit = payInfoResponse.getDataUnit();
            // Must be assigned before setContentAdapter runs, because the adapter's convert reads
            // currPayType to choose which columns to fill.
            currPayType = payInfoResponse.getBillingType();
            if (LanguageManager.isEnglish()) {
                tvSubsidyTitle.setText(Utils.addBracket(App.context.getString(R.string.subsidy_in_month_en), moneyUnitName));
                tvAccountBalanceTitle.setText(Utils.addBracket(App.context.getString(R.string.account_balance_en), moneyUnitName));
                tvTotalConsumptionTitle.setText(Utils.addBracket(App.context.getString(R.string.total_consumption_value_en), consumptionUnit));
            } else {
                tvSubsidyTitle.setText(Utils.addBracket(App.context.getString(R.string.subsidy_in_month), moneyUnitName));
                tvAccountBalanceTitle.setText(Utils.addBracket(App.context.getString(R.string.account_balance), moneyUnitName));
                tvTotalConsumptionTitle.setText(Utils.addBracket(App.context.getString(R.string.total_consumption_value), consumptionUnit));
            }

            tvCustomerName.setText(payInfoResponse.getCustomerName());
            tvCustomerPhone.setText(payInfoResponse.getCustomerPhone());
            tvDeviceType.setText(payInfoResponse.getDeviceType());
            if (LanguageManager.isEnglish()) {
                tvDeviceNum.setText(Utils.getStr(payInfoResponse.getDeviceNum(), Utils.getString(R.string.nothing_en)));
            } else {
                tvDeviceNum.setText(Utils.getStr(payInfoResponse.getDeviceNum(), Utils.getString(R.string.nothing)));
            }
            tvAccountBalance.setText(payInfoResponse.getAccountBalance());
            setStateTextResource(payInfoResponse);

            tvChargeType.setText(payInfoResponse.getPlanName());
            tvSubsidy.setText(payInfoResponse.getSubsidy());
            tvSubsidyState.setText(payInfoResponse.getState());
            tvTotalConsumption.setText(payInfoResponse.getTotalConsumption());
            // The table data comes from currPayInfoResponse, the same object as payInfoResponse,
            // which was just stored above.
            setContentAdapter(currPayInfoResponse.getPayInfoTable());//设置表格

            // Marks the refresh as successful only after every view has been filled.
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);//刷新完成
        } else {
            // Reports the refresh as failed, so the spinner stops while the old values stay on
            // screen.
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Sets the on/off and online texts from the server strings and colors them by their codes.
     * Codes outside the listed cases keep the green default set before each switch.
     */
    private void setStateTextResource(PayInfo payInfo) {
        tvSwitchState.setText(payInfo.getOnOffState());
        int switchStateColor = App.context.getResources().getColor(R.color.colorTextGreen);
        String stateCode = payInfo.getOnOffStateCode();
        // On/off codes: "0" shows red, "1" shows green, "2" shows the secondary text color.
        switch (stateCode) {
            case "0":
                switchStateColor = App.context.getResources().getColor(R.color.colorTextRed);
                break;
            case "1":
                switchStateColor = App.context.getResources().getColor(R.color.colorTextGreen);
                break;
            case "2":
                switchStateColor = App.context.getResources().getColor(R.color.colorTextSecond);
                break;
        }
        tvSwitchState.setTextColor(switchStateColor);

        tvOnlineState.setText(payInfo.getOnlineStateName());
        int onlineStateColor = App.context.getResources().getColor(R.color.colorTextGreen);
        String onlineStateCode = payInfo.getOnlineState();
        // Online codes use a two-digit format: "01" shows green, "02" shows red, "03" shows the
        // secondary color.
        switch (onlineStateCode) {
            case "01":
                onlineStateColor = App.context.getResources().getColor(R.color.colorTextGreen);
                break;
            case "02":
                onlineStateColor = App.context.getResources().getColor(R.color.colorTextRed);
                break;
            case "03":
                onlineStateColor = App.context.getResources().getColor(R.color.colorTextSecond);
                break;
        }
        tvOnlineState.setTextColor(onlineStateColor);
    }

    /**
     * Maps the four billing codes "01" to "04" to fixed Chinese labels. Any other code leaves the
     * charge-type text as it was.
     */
    private void setChargeType(String payType) {
        if ("01".equals(payType)) {
            tvChargeType.setText("单一电价");
        } else if ("02".equals(payType)) {
            tvChargeType.setText("阶梯电价");
        } else if ("03".equals(payType)) {
            tvChargeType.setText("分时电价");
        } else if ("04".equals(payType)) {
            tvChargeType.setText("阶梯+分时电价");
        }
    }

    /**
     * Rebuilt on every successful response, so the table always reflects the latest data list and
     * billing type.
     */
    private BaseQuickAdapter<PayPlanData, BaseViewHolder> contentAdapter;

    /**
     * Builds the price table from the server table and sets it on the RecyclerView. Position 0 is
     * a header row showing titles, and each later position is a data row.
     */
    private void setContentAdapter(PayInfoTable payInfoTable) {
        // With no table, titles or rows, the previous adapter stays in place unchanged.
        if (payInfoTable == null || payInfoTable.getTitleList() == null || payInfoTable.getDataList() == null) {
            return;
        }
        List<String> titleList = payInfoTable.getTitleList();
        List<PayPlanData> dataList = payInfoTable.getDataList();
        // Inserts an empty placeholder at index 0 to serve as the header row. An empty data list
        // gets no header, so the table shows nothing. The list is modified in place, which works
        // because each response brings a new list.
        if (dataList.size() >= 1) {
            dataList.add(0, new PayPlanData());
        }
        // Fixed column widths supplied by the server. When present, indexes 0 through 5 are all
        // read for every row, so the array needs at least six entries.
        final int[] maxItemWidths = payInfoTable.getMaxItemWidths();
        // Binds each row. For example, billing type "03" with two plan rows gives three items:
        // position 0 is the header with titles 0–5 on a light blue background, position 1 is a
        // white data row, and position 2 is a light blue data row.
        contentAdapter = new BaseQuickAdapter<PayPlanData, BaseViewHolder>(R.layout.item_table_10, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, PayPlanData item) {
                // Rows alternate by layout position: even positions, including the header, are
                // light blue and odd positions are white.
                if (helper.getLayoutPosition() % 2 == 0) {
                    helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorTableLightBlue));
                } else {
                    helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
                }

                // The header hides the content layout and fills titles by billing type. "01" uses
                // one title, "02" four, "03" six and "04" seven, so titleList must hold at least
                // that many entries.
                if (helper.getLayoutPosition() == 0) {
                    helper.setVisible(R.id.layout_title, true);
                    helper.setVisible(R.id.layout_content, false);
                    if ("01".equals(currPayType)) {
                        helper.setText(R.id.tv_title_0, titleList.get(0));
                    } else if ("02".equals(currPayType)) {
                        helper.setText(R.id.tv_title_0, titleList.get(0));
                        helper.setText(R.id.tv_title_1, titleList.get(1));
                        helper.setText(R.id.tv_title_2, titleList.get(2));
                        helper.setText(R.id.tv_title_3, titleList.get(3));
                    } else if ("03".equals(currPayType)) {
                        helper.setText(R.id.tv_title_0, titleList.get(0));
                        helper.setText(R.id.tv_title_1, titleList.get(1));
                        helper.setText(R.id.tv_title_2, titleList.get(2));
                        helper.setText(R.id.tv_title_3, titleList.get(3));
                        helper.setText(R.id.tv_title_4, titleList.get(4));
                        helper.setText(R.id.tv_title_5, titleList.get(5));
                    } else if ("04".equals(currPayType)) {
                        helper.setText(R.id.tv_title_0, titleList.get(0));
                        helper.setText(R.id.tv_title_1, titleList.get(1));
                        helper.setText(R.id.tv_title_2, titleList.get(2));
                        helper.setText(R.id.tv_title_3, titleList.get(3));
                        helper.setText(R.id.tv_title_4, titleList.get(4));
                        helper.setText(R.id.tv_title_5, titleList.get(5));
                        helper.setText(R.id.tv_title_6, titleList.get(6));
                    }
                } else {
                    // Data rows always put the description in column 0. The remaining columns
                    // depend on the billing type: tier values for "02", five period prices for
                    // "03", and a region plus five period prices for "04".
                    helper.setVisible(R.id.layout_title, false);
                    helper.setVisible(R.id.layout_content, true);
                    helper.setText(R.id.tv_content_0, item.getDesc());
                    // For "01" the extra columns are not set, so the row shows only the
                    // description.
                    if ("01".equals(currPayType)) {
                        //单一电价只有第一列
                    } else if ("02".equals(currPayType)) {
                        helper.setText(R.id.tv_content_1, item.getFirst());
                        helper.setText(R.id.tv_content_2, item.getSecond());
                        helper.setText(R.id.tv_content_3, item.getThird());
                    } else if ("03".equals(currPayType)) {
                        helper.setText(R.id.tv_content_1, item.getSharpPrice());
                        helper.setText(R.id.tv_content_2, item.getPeakPrice());
                        helper.setText(R.id.tv_content_3, item.getFlatPrice());
                        helper.setText(R.id.tv_content_4, item.getValleyPrice());
                        helper.setText(R.id.tv_content_5, item.getDeepValleyPrice());
                    } else if ("04".equals(currPayType)) {
                        helper.setText(R.id.tv_content_1, item.getRegion());
                        helper.setText(R.id.tv_content_2, item.getSharpPrice());
                        helper.setText(R.id.tv_content_3, item.getPeakPrice());
                        helper.setText(R.id.tv_content_4, item.getFlatPrice());
                        helper.setText(R.id.tv_content_5, item.getValleyPrice());
                        helper.setText(R.id.tv_content_6, item.getDeepValleyPrice());
                    }
                }

                //每项的宽度
                if (maxItemWidths != null) {
                    // Title and content cells in the same column get the same width, so header and
                    // data line up.
                    helper.getView(R.id.tv_content_0).getLayoutParams().width = maxItemWidths[0];
                    helper.getView(R.id.tv_title_0).getLayoutParams().width = maxItemWidths[0];
                    helper.getView(R.id.tv_content_1).getLayoutParams().width = maxItemWidths[1];
                    helper.getView(R.id.tv_title_1).getLayoutParams().width = maxItemWidths[1];
                    helper.getView(R.id.tv_content_2).getLayoutParams().width = maxItemWidths[2];
                    helper.getView(R.id.tv_title_2).getLayoutParams().width = maxItemWidths[2];
                    helper.getView(R.id.tv_content_3).getLayoutParams().width = maxItemWidths[3];
                    helper.getView(R.id.tv_title_3).getLayoutParams().width = maxItemWidths[3];
                    helper.getView(R.id.tv_content_4).getLayoutParams().width = maxItemWidths[4];
                    helper.getView(R.id.tv_title_4).getLayoutParams().width = maxItemWidths[4];
                    helper.getView(R.id.tv_content_5).getLayoutParams().width = maxItemWidths[5];
                    helper.getView(R.id.tv_title_5).getLayoutParams().width = maxItemWidths[5];
                }
            }
        };
        // A new layout manager and adapter are set on each rebuild, which replaces the previous
        // table wholesale.
        recyclerPayType.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerPayType.setAdapter(contentAdapter);

        // After the header insert, a size above 1 means there is at least one real row. If the
        // table had been collapsed before, which is the only time recyclerHeight is recorded, it
        // is reopened at the recorded height with the arrow reset and the state marked as shown.
        if (dataList.size() > 1) {
            if (recyclerHeight != 0) {
                recyclerPayType.getLayoutParams().height = recyclerHeight;
                ivTrangle.setRotation(0f);
                isChargeTypeShow = true;
            }
        }
    }

    /**
     * Hides the table cells a billing type does not use: "01" drops columns 1–3, "02" drops column
     * 4 and "03" drops column 5. Columns 6–9 are dropped for every type. With this adapter's
     * setGone, passing false sets the view to GONE.
     */
    private void hideOtherTableItem(BaseViewHolder helper, String payType) {
        if ("01".equals(payType)) {
            helper.setGone(R.id.tv_title_1, false);
            helper.setGone(R.id.tv_title_2, false);
            helper.setGone(R.id.tv_title_3, false);
            helper.setGone(R.id.tv_content_1, false);
            helper.setGone(R.id.tv_content_2, false);
            helper.setGone(R.id.tv_content_3, false);
        } else if ("02".equals(payType)) {
            helper.setGone(R.id.tv_title_4, false);
            helper.setGone(R.id.tv_content_4, false);
        } else if ("03".equals(payType)) {
            helper.setGone(R.id.tv_title_5, false);
            helper.setGone(R.id.tv_content_5, false);
        }
        helper.setGone(R.id.tv_title_6, false);
        helper.setGone(R.id.tv_title_7, false);
        helper.setGone(R.id.tv_title_8, false);
        helper.setGone(R.id.tv_title_9, false);
        helper.setGone(R.id.tv_content_6, false);
        helper.setGone(R.id.tv_content_7, false);
        helper.setGone(R.id.tv_content_8, false);
        helper.setGone(R.id.tv_content_9, false);
    }

    /**
     * Handles the back button, the pay button and the charge-type header that toggles the table.
     */
    @OnClick({R.id.ibt_toolbar_left, R.id.ll_charge_type_click, R.id.bt_pay})
    public void onViewClick(View view) {
        // Any of the three clicks is ignored when Utils.oneClickCheck rejects it.
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                onBackPressed();
                break;
            case R.id.bt_pay:
                // The accepted-code list is rebuilt on each click: it is cleared first, then
                // filled with the base codes and four extra codes, so entries never pile up across
                // clicks.
                currencyList.clear();
                currencyList.addAll(payPalCurrencyUnitList);
                currencyList.add("01");
                currencyList.add("28");
                currencyList.add("40");
                currencyList.add("41");
                // A missing unit is turned into "" before the lookup, so it fails the check and
                // shows the long toast instead of opening the pay dialog.
                if (!currencyList.contains(Utils.getStr(unit, ""))) {//当前币种balance的unit不在上述支持的范围内
                    ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_no_payment_method, R.string.tips_no_payment_method_en));
                } else {
                    showPayDialog();
                }
                break;
            case R.id.ll_charge_type_click:
                Utils.clearLastClickTime();
                if (isChargeTypeShow) {
                    // The height is measured once, on the first collapse while the table is still
                    // open. Later expand animations reuse it as their target height.
                    if (recyclerHeight == 0) {
                        recyclerHeight = recyclerPayType.getMeasuredHeight();
                    }
                    Utils.rotatePic90(ivTrangle, true, false);
                    Utils.viewShowHideAnmi(false, recyclerPayType, recyclerHeight);
                } else {
                    Utils.rotatePic90(ivTrangle, false, false);
                    Utils.viewShowHideAnmi(true, recyclerPayType, recyclerHeight);
                }
                // Flipped after the animation starts, so the next tap runs the opposite branch.
                isChargeTypeShow = !isChargeTypeShow;
                break;
        }
    }

    /**
     * 显示支付选择对话框
     */
    private void showPayDialog() {
        // A new dialog is made on each call and kept in payDialog, so the broadcast receiver can
        // dismiss the current one after a successful payment.
        payDialog = new PayDialog(PayInfoActivity.this, R.style.BottomDialog);
        payDialog.setMoneyUnit(unit, moneyUnitName);
        // Routes the user's choice. The "turkey" type goes to the card-details dialog first.
        // "paystack" closes the dialog and passes the email to the presenter before paying. Every
        // other type pays right away with the dialog left open.
        payDialog.setCallback(new IPayCallback() {
            @Override
            public void startPay(String money, String payType, String email) {
                if ("turkey".equals(payType)) {//信用卡支付，单独处理
                    showCreditNoInputDialog(money, payType);
                } else {
                    if ("paystack".equals(payType)) {//paystack支付，关闭弹框
                        // The dialog is dismissed before the device-id check, so even when the id
                        // is null the dialog still closes and nothing is paid.
                        payDialog.dismiss();
                        if (mDeviceId == null) return;
                        Utils.showProgressDialog(PayInfoActivity.this, false);
                        mPresenter.setEmail(email);
                        mPresenter.pay(payType, PayInfoActivity.this, money, unit, "");//此unit为充值balance的币种
                        return;
                    }

                    // Shows a progress dialog that cannot be cancelled, then starts the payment.
                    // The unit sent is the balance currency from the last pay-info response.
                    if (mDeviceId == null) return;
                    Utils.showProgressDialog(PayInfoActivity.this, false);
                    mPresenter.pay(payType, PayInfoActivity.this, money, unit, "");//此unit为充值balance的币种
                }
            }
        });
        payDialog.show();
    }

    /**
     * Replaces the pay dialog with a card-entry dialog and pays with the entered details once the
     * user confirms.
     */
    private void showCreditNoInputDialog(final String money, final String payType) {
        // The pay dialog is closed first, so cancelling the card dialog returns straight to this
        // screen.
        payDialog.dismiss();

        mCreditEditDialog = new CreditEditDialog(this);
        mCreditEditDialog.setDialogClickListener(new CreditEditDialog.ClickListener() {
            @Override
            public void onEnsure(String cardNum, String monthYear, String code, String name) {
                if (mDeviceId == null) return;
                Utils.showProgressDialog(PayInfoActivity.this, false);
                // The card details go to the presenter before pay is called, in the same order the
                // paystack branch uses for the email.
                CreditCardInfo cardInfo = new CreditCardInfo(cardNum, monthYear, code, name);
                mPresenter.setCreditCardInfo(cardInfo);
                mPresenter.pay(payType, PayInfoActivity.this, money, unit, "");//此unit为充值balance的币种
            }

            // Cancelling only closes the card dialog; no payment is started and no state changes.
            @Override
            public void onCancel() {

            }
        });
        mCreditEditDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Each time the screen becomes visible again, for example on return from another payment
     * screen, the presenter is asked whether a pending payment has finished.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.checkPayResultFinished();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy. The null check covers the case where initReceiver
        // never ran.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null intent, or a missing "BooleanKey" extra which defaults to false, skips the check.
        // Only an explicit true triggers the same check used in onStart.
        if (data != null) {
            boolean isPayFinished = data.getBooleanExtra("BooleanKey", false);
            if (isPayFinished) {
                mPresenter.checkPayResultFinished();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Part of IPayView; payment records are not shown here, so this callback does nothing.
     */
    @Override
    public void setPayRecordResponse(List<PayRecord> payRecordList, boolean isSuccess) {
    }
}
