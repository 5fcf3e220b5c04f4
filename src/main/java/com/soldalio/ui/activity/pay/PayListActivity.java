/*
 * Lists the prepaid devices with their balances and reloads the list each time the page comes back
 * into view. A refresh, automatic or pulled, asks PayPresenter for page 1, and
 * setDeviceListResponse swaps the contents of the one shared list. setDeviceListAdapter then
 * builds the adapter on the first load and only notifies it after that. A tap opens
 * PayInfoActivity with the device id, and the toolbar search opens SearchActivity in its
 * pay-device mode.
 */
package com.soldalio.ui.activity.pay;

import android.content.Intent;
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
import com.soldalio.ui.activity.PayInfoActivity;
import com.soldalio.ui.activity.SearchActivity;
import com.soldalio.ui.viewinterface.IPayView;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 去缴费-设备列表页: the prepaid devices with their balance (getPayDeviceList). A device opens its
 * billing and top-up page; the search button opens the pay-device search.
 */
public class PayListActivity extends BaseActivity<IPayView, PayPresenter> implements IPayView {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.recycler_device)
    RecyclerView recyclerDevice;

    /**
     * Created once and bound to mDeviceList; later loads only notify it.
     */
    private BaseQuickAdapter<PayDevice, BaseViewHolder> mDeviceAdapter;
    /**
     * The list the adapter holds; it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current data.
     */
    private List<PayDevice> mDeviceList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.goto_pay, R.string.goto_pay_en);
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
        getIbtToobarRight().setVisibility(View.VISIBLE);
        getIbtToobarRight().setImageResource(R.mipmap.ic_search);
        getIbtToobarRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayListActivity.this, SearchActivity.class);
                // The "clickDevice" extra tells SearchActivity which search to run.
                intent.putExtra("clickDevice", "searchPayDevice");
                startActivity(intent);
            }
        });
        // Only one page is ever requested, so loading more is turned off.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Always page 1; each refresh replaces the whole list.
                mPresenter.getPayDeviceList(1);
            }
        });
    }

    /**
     * Reloads on every start, so a balance topped up on the detail page shows when coming back.
     */
    @Override
    protected void initData() {
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the user comes back from another activity, so the list reloads
        // without the page being recreated.
        initData();
    }

    private void setDeviceListAdapter() {
        // An empty list hides the recycler and shows the no-data tip, whether the load failed or
        // returned nothing.
        if (mDeviceList.size() == 0) {
            recyclerDevice.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }
        recyclerDevice.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        // The adapter already points at mDeviceList, so a notify is enough to show the refilled
        // list.
        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
            return;
        }
        mDeviceAdapter = new BaseQuickAdapter<PayDevice, BaseViewHolder>(R.layout.item_pay_device_currency, mDeviceList) {
            @Override
            protected void convert(BaseViewHolder helper, PayDevice item) {
                helper.setText(R.id.tv_title, item.getDeviceName());
                helper.setText(R.id.tv_desc, Utils.getStrByLanguage(R.string.balance, R.string.balance_en));
                helper.setGone(R.id.group_value_unit, true);
                helper.setGone(R.id.tv_content, false);
                // Unit code "40" puts the unit name before the amount.
                boolean unitFirst = "40".equals(item.getUnit());
                // For example, with unit code "40", unit name "A" and balance "12.5", the value
                // shows "A" and the unit shows "12.5"; for any other code the order is reversed.
                helper.setText(R.id.tv_value, unitFirst ? item.getUnitName() : item.getBalance());
                helper.setText(R.id.tv_unit, unitFirst ? item.getBalance() : item.getUnitName());
            }
        };
        mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the list, which a refresh may have shrunk after
                // the rows were drawn.
                if (!Utils.oneClickCheck() || position >= mDeviceList.size()) return;
                Intent intent = new Intent(PayListActivity.this, PayInfoActivity.class);
                intent.putExtra("key_device_id", mDeviceList.get(position).getId());
                startActivity(intent);
            }
        });
        recyclerDevice.setLayoutManager(new LinearLayoutManager(App.context));
        Utils.addDividerLine(recyclerDevice);
        recyclerDevice.setAdapter(mDeviceAdapter);
    }

    @Override
    public void setDeviceListResponse(List<PayDevice> list, boolean success) {
        // The old rows are dropped even when the call fails, so a failed refresh ends on the
        // no-data tip.
        mDeviceList.clear();
        if (success && list != null) {
            mDeviceList.addAll(list);
        }
        // Closes the refresh animation, marked as failed when the call did not succeed.
        Utils.finishRefreshLoadMoreState(layoutRefresh, success);
        setDeviceListAdapter();
    }

    /**
     * The shared pay view's detail and record callbacks are not used by this list page.
     */
    @Override
    public void setPayInfoResponse(PayInfo payInfo, boolean success) {
    }

    @Override
    public void setPayRecordResponse(List<PayRecord> list, boolean success) {
    }
}
