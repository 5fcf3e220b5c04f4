/*
 * Shows the device list for consumption analysis. A pull-to-refresh layout asks PayPresenter for
 * the device list, and the presenter answers through setDeviceListResponse. That method copies the
 * result into mDeviceList, which a lazily created adapter shows. Tapping a row opens
 * ConsumptionAnalysisInfoActivity with the device's name and id. The adapter and the click
 * listener share mDeviceList, so responses refill it in place rather than replacing it.
 */
package com.soldalio.ui.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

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
import com.soldalio.presenter.PayPresenter;
import com.soldalio.ui.viewinterface.IPayView;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费分析-设备列表页
 */
public class ConsumptionAnalysisListActivity extends BaseActivity<IPayView, PayPresenter> implements IPayView {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_device)
    RecyclerView recyclerDevice;

    /**
     * Created on the first non-empty result and reused after that; later results only trigger
     * notifyDataSetChanged.
     */
    private BaseQuickAdapter<PayDevice, BaseViewHolder> mDeviceAdapter;

    /**
     * The one list that the adapter displays and the click listener reads. It starts empty, which
     * makes initData send a request on first launch.
     */
    private List<PayDevice> mDeviceList = new ArrayList<>();

    /**
     * Page number passed to the presenter on each refresh; it starts at 1.
     */
    private int currPage = 1;


    @Override
    protected String getPageTitle() {
        if (LanguageManager.isEnglish()) {
            return App.context.getString(R.string.consumption_analysis_en);
        } else {
            return App.context.getString(R.string.consumption_analysis);
        }
    }

    @Override
    protected PayPresenter createPresenter() {
        return new PayPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_consumption_analysis_list;
    }

    @Override
    protected void initView() {
        // Pull-up load-more is off, so the pull-down refresh listener is the only path that asks
        // the presenter for data.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The answer arrives later through setDeviceListResponse, which also ends the
                // refresh state.
                mPresenter.getPayDeviceList(currPage);
            }
        });
    }

    @Override
    protected void initData() {
        // An empty list, as on first launch, triggers a request; a list that is already filled is
        // rebound without calling the presenter.
        if (mDeviceList == null || mDeviceList.size() == 0) {
            requestData();
        } else {
            setDeviceListAdapter(mDeviceList);
        }
    }

    private void fakeData() {
        mDeviceList = new ArrayList<>();

        for (int i = 0; i < 5; i++) {
            PayDevice payDevice = new PayDevice("id", "设备" + i, "元", "D23DFA99232908", "35.21");
            mDeviceList.add(payDevice);
        }
        setDeviceListAdapter(mDeviceList);
    }

    private void requestData() {

        recyclerDevice.scrollTo(0, 0);
        // Starts the refresh animation with no delay, running over 200 ms. Because animationOnly
        // is false, the OnRefreshListener from initView also fires, and that listener sends the
        // actual request, so initView must have run first.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    /**
     * 设置设备列表 适配器
     */
    private void setDeviceListAdapter(final List<PayDevice> deviceList) {
        // Null or empty data hides the list and shows the no-data tip, returning before any
        // adapter is created or notified.
        if (deviceList == null || deviceList.size() == 0) {
            recyclerDevice.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }

        recyclerDevice.setVisibility(View.VISIBLE);
        showNoDataTip(false);

        // The adapter holds a reference to deviceList, so on later calls notifying it is enough as
        // long as the same list object was refilled.
        if (mDeviceAdapter == null) {
            mDeviceAdapter = new BaseQuickAdapter<PayDevice, BaseViewHolder>(R.layout.item_pay_device_currency, deviceList) {
                @Override
                protected void convert(BaseViewHolder helper, PayDevice item) {
                    helper.setText(R.id.tv_title, item.getDeviceName());

                    // With this BaseViewHolder the flag means visible: the value/unit group is
                    // hidden and tv_content is shown, so a row shows the name, a label and the
                    // device code.
                    helper.setGone(R.id.group_value_unit, false);
                    helper.setGone(R.id.tv_content, true);

                    String deviceCode = item.getDeviceCode();
                    if (LanguageManager.isEnglish()) {
                        helper.setText(R.id.tv_desc, App.context.getString(R.string.device_num1_en));
                        // A null or empty device code is shown as the localized "nothing" string
                        // instead of a blank.
                        helper.setText(R.id.tv_content, TextUtils.isEmpty(deviceCode) ? Utils.getString(R.string.nothing_en) : deviceCode);
                    } else {
                        helper.setText(R.id.tv_desc, App.context.getString(R.string.device_num1));
                        helper.setText(R.id.tv_content, TextUtils.isEmpty(deviceCode) ? Utils.getString(R.string.nothing) : deviceCode);
                    }


                }
            };

            mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Clicks for which Utils.oneClickCheck() returns false are ignored before any
                    // screen is opened.
                    if (!Utils.oneClickCheck()) return;

                    Intent intent = new Intent(ConsumptionAnalysisListActivity.this, ConsumptionAnalysisInfoActivity.class);
                    // position indexes the same list the adapter shows; the extra keys
                    // clickDeviceName and clickDeviceId are the ones the detail screens read.
                    intent.putExtra("clickDeviceName", deviceList.get(position).getDeviceName());
                    intent.putExtra("clickDeviceId", deviceList.get(position).getId());

                    startActivity(intent);
                }
            });

            // Layout manager, divider and adapter are attached only here, once, when the adapter
            // is first created.
            recyclerDevice.setLayoutManager(new LinearLayoutManager(App.context));
            Utils.addDividerLine(recyclerDevice);
            recyclerDevice.setAdapter(mDeviceAdapter);

        } else{
            mDeviceAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setDeviceListResponse(List<PayDevice> list, boolean success) {
        // A successful non-null list replaces the contents in place. A failure or a null list
        // clears them, so the empty state shows instead of stale rows.
        if (success && list != null) {

            mDeviceList.clear();
            mDeviceList.addAll(list);

            Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);

            setDeviceListAdapter(mDeviceList);
        } else {

            mDeviceList.clear();
            setDeviceListAdapter(mDeviceList);

            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    @Override
    public void setPayInfoResponse(PayInfo payInfo, boolean success) {

    }

    @Override
    public void setPayRecordResponse(List<PayRecord> list, boolean success) {

    }
}
