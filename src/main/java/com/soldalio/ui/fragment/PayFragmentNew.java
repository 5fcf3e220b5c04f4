/*
 * Shows the payment home page: a header with the stored user name and phone number, and four
 * buttons that each open a payment-related list screen. The base fragment receives the presenter,
 * layout and title through the overridden hooks. initView fills the user details from shared
 * preferences, and initData picks English or default labels according to LanguageManager.
 * onViewClick maps the tapped button to the activity it starts.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseMainFragment;
import com.soldalio.model.pay.PayDevice;
import com.soldalio.presenter.PayPresenter;
import com.soldalio.ui.activity.pay.ConsumptionAnalysisListActivity;
import com.soldalio.ui.activity.pay.ConsumptionCostListActivity;
import com.soldalio.ui.activity.pay.ExpenseBillListActivity;
import com.soldalio.ui.activity.pay.PayListActivity;
import com.soldalio.ui.viewinterface.IPayView;
import com.soldalio.utils.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class PayFragmentNew extends BaseMainFragment<IPayView, PayPresenter> {

    /**
     * These fields are filled by the companion binding class when the layout is bound, and they
     * are null again after that binding is unbound.
     */
    @BindView(R.id.bt_goto_pay)
    Button bt_goto_pay;
    @BindView(R.id.bt_bill)
    Button bt_bill;
    @BindView(R.id.bt_consumption_cost)
    Button bt_consumption_cost;
    @BindView(R.id.bt_analysis)
    Button bt_analysis;
    @BindView(R.id.tv_page_title)
    TextView tv_page_title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    private int currPage = 1;
    private List<PayDevice> mDeviceList = new ArrayList<>();
    private BaseQuickAdapter<PayDevice, BaseViewHolder> adapter;

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_pay_new;
    }

    /**
     * The choice is made on each call, so the title follows whatever LanguageManager reports at
     * that moment; the string is read through App.context.
     */
    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish())
            return App.context.getString(R.string.pay_en);
        else
            return App.context.getString(R.string.pay);
    }

    @Override
    protected void initView() {
        tvName.setText(SPStaticUtils.getString("userName"));
        tvPhoneNum.setText(SPStaticUtils.getString("phoneNum"));
    }

    @Override
    protected void initToobar() {
        getIbtToolbarLeft().setVisibility(View.GONE);
        getIbtToobarRight().setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Every label has an _en resource and a default one, so a new button needs both strings
        // and a line in each branch.
        if (LanguageManager.isEnglish()) {
            tv_page_title.setText(R.string.pay_en);
            bt_goto_pay.setText(R.string.goto_pay_en);
            bt_bill.setText(R.string.expense_bill_en);
            bt_consumption_cost.setText(R.string.consumption_cost_en);
            bt_analysis.setText(R.string.consumption_analysis_en);
        } else {
            tv_page_title.setText(R.string.pay);
            bt_goto_pay.setText(R.string.goto_pay);
            bt_bill.setText(R.string.expense_bill);
            bt_consumption_cost.setText(R.string.consumption_cost);
            bt_analysis.setText(R.string.consumption_analysis);
        }
    }

    /**
     * The four ids match the ones the binding class attaches listeners to. For example, a tap on
     * bt_bill opens ExpenseBillListActivity. The intent stays null for any other id, so an
     * unlisted view starts nothing.
     */
    @OnClick({R.id.bt_goto_pay, R.id.bt_bill, R.id.bt_consumption_cost, R.id.bt_analysis})
    public void onViewClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.bt_goto_pay:
                intent = new Intent(getActivity(), PayListActivity.class);
                break;
            case R.id.bt_bill:
                intent = new Intent(getActivity(), ExpenseBillListActivity.class);
                break;
            case R.id.bt_consumption_cost:
                intent = new Intent(getActivity(), ConsumptionCostListActivity.class);
                break;
            case R.id.bt_analysis:
                intent = new Intent(getActivity(), ConsumptionAnalysisListActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }
}
