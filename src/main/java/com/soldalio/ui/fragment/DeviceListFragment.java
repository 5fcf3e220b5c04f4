/*
 * Shows one page of devices for one device type and sub-type in a pull-to-refresh list inside a
 * parent DeviceFragment. A refresh asks the presenter for tree data, or asks the parent to load
 * device types first. The tree response then requests page 1 of devices, and each load-more asks
 * for the next page. Device pages come back through setDeviceListResponse, which replaces or
 * appends to the shared list the adapter draws from. setParentFragment must be called before the
 * view refreshes, because the refresh path and initData use the parent without a null check.
 */
package com.soldalio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BasePermissionPresenter;
import com.soldalio.model.common.DeviceTopType;
import com.soldalio.model.common.DeviceType;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.presenter.deviceinfo.DevicePresenter;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.viewinterface.deviceinfo.IDeviceView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DeviceListFragment extends BaseFragment<IDeviceView, DevicePresenter> implements IDeviceView {

    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNoDataInPage;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Count map from the last tree response; it is only stored here.
     */
    Map<String, Integer> mCountMap;
    /**
     * One-based page number for the next device request. onLabelSelect, clearData, setNewTreeBean
     * and each tree response reset it to 1. Load-more raises it, and a failed load-more lowers it
     * again.
     */
    private int currPage = 1;
    /**
     * The adapter is built on this same list object. Callers therefore clear or add to it in place
     * and then notify the adapter, rather than replacing the list.
     */
    private List<DeviceListResponse.Device> mDeviceList = new ArrayList<>();
    private DeviceListResponse.Device currentClickDevice;
    /**
     * Request code used when opening the device detail screen, checked again in onActivityResult.
     */
    private int REQUEST_CODE_GOTO_DEVICE_INFO = 12;
    private TreeModel mCurrTreeBean;
    private BaseQuickAdapter mDeviceAdapter;
    private boolean isNewOrganization = true;
    private TreeModel currSelectDepartment;
    private DeviceFragment mParentFragment;
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();
    /**
     * Read by every row render. It is updated only by the permission query in loadBtnPermission.
     */
    private Boolean hasDeviceOnOffSwitch = false;
    private DeviceTopType mCurrentDeviceTopType;
    private DeviceType mCurrDeviceType;

    /**
     * Label index sent with each page request; onLabelSelect sets it and resets paging.
     */
    private int selectLabelPosition;

    public DeviceListFragment() {

    }

    public DeviceListFragment(DeviceTopType type, DeviceType subType) {
        this.mCurrentDeviceTopType = type;
        this.mCurrDeviceType = subType;
    }

    public DeviceListFragment(DeviceType subType) {
        this.mCurrDeviceType = subType;
    }

    public DeviceType getType() {
        return this.mCurrDeviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.mCurrDeviceType = deviceType;
    }

    public void setDeviceTopType(DeviceTopType deviceTopType) {
        this.mCurrentDeviceTopType = deviceTopType;
    }

    public DeviceTopType getCurrentDeviceTopType() {
        return mCurrentDeviceTopType;
    }

    public DeviceType getCurrDeviceType() {
        return this.mCurrDeviceType;
    }

    public int getSelectLabelPosition() {
        return this.selectLabelPosition;
    }

    @Override
    protected DevicePresenter createPresenter() {
        return new DevicePresenter();
    }

    @Override
    protected void initView() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");
                // Sends the empty string in place of a null type's dict code. The tree response
                // that comes back then starts the page-1 device request.
                if(mParentFragment.isTypeAllReadyNew()) {
                    mPresenter.getDeviceTreeData(
                            mCurrentDeviceTopType != null ? mCurrentDeviceTopType.getDictCode() : "",
                            mCurrDeviceType != null ? mCurrDeviceType.getDictCode() : ""
                    );
                } else {
                    mParentFragment.requestDeviceTypeNew();
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage：" + currPage);
                // The page is raised before the request is made. If the response carries no list,
                // setDeviceListResponse lowers it again.
                currPage++;
                mPresenter.getDeviceLabelListDataNew(currPage, mCurrentDeviceTopType, selectLabelPosition);
            }
        });

        // Runs on every layout pass of the root view. It copies the refresh layout's measured
        // height into the list's layout params without asking for a new layout.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recycler.getLayoutParams().height = layoutRefresh.getMeasuredHeight();
            }
        });
    }

    @Override
    protected void initData() {
        // The comparison is by reference, and it applies only when a tree bean was already held. A
        // different tree object from the parent drops the cached devices so the refresh below
        // fetches fresh data.
        if(mCurrTreeBean != null && mCurrTreeBean != mParentFragment.getTreeBean()) {
            //组织树发生变化，立刻重置数据
            mCurrTreeBean = mParentFragment.getTreeBean();
            mPresenter.setCurrTreeBean(mCurrTreeBean);
            mDeviceList.clear();
        }

        // An empty cache shows the no-data state and starts an automatic refresh. A non-empty one
        // is shown again without any request.
        if (mDeviceList.size() == 0) {
            setAdapter(null);
            Utils.autoRefresh(layoutRefresh);
        } else {
            setAdapter(mDeviceList);
        }
    }

    public void setNewOrganization(TreeModel model) {
        this.currSelectDepartment = model;
        isNewOrganization = true;
        L.debug("adfadfas---setNewOrganization---isResume:" + isResume);
        // The list jumps to the top and the flag is cleared only if the page is resumed and no
        // refresh or load is running. Otherwise isNewOrganization stays true.
        if (isResume && layoutRefresh.getState() == RefreshState.None) {
            recycler.scrollToPosition(0);
            isNewOrganization = false;
        }
    }

    public void setParentFragment(DeviceFragment fragment) {
        this.mParentFragment = fragment;
    }

    /**
     * Resets paging only and does not fetch anything. A refresh or load-more has to follow for the
     * new label to take effect.
     */
    public void onLabelSelect(int position) {
        this.selectLabelPosition = position;
        this.currPage = 1;
    }

    /**
     * A null or empty list hides the list and shows the no-data tip. The adapter is created once,
     * around the first non-empty list passed in; later calls ignore lis and only notify, so
     * callers keep passing mDeviceList.
     */
    private void setAdapter(List<DeviceListResponse.Device> lis) {
        if (lis == null || lis.size() == 0) {
            showNoDataTips(true);
            recycler.setVisibility(View.GONE);
            return;
        }

        showNoDataTips(false);
        recycler.setVisibility(View.VISIBLE);
        if (null == mDeviceAdapter) {
            mDeviceAdapter = new BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder>(R.layout.item_device_list_types, lis) {
                @Override
                protected void convert(BaseViewHolder holder, DeviceListResponse.Device device) {
                    // Only the row at layout position 0 hides its top margin.
                    if (holder.getLayoutPosition() == 0) {
                        holder.setGone(R.id.top_margin, true);
                    } else {
                        holder.setGone(R.id.top_margin, false);
                    }

                    Utils.fillDeviceStateByType(holder, device, hasDeviceOnOffSwitch, getActivity());
                }
            };

            mDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Extra taps that arrive too close together are dropped here.
                    if (!Utils.oneClickCheck()) {
                        return;
                    }

                    // Guards against a position that is no longer in the list, for example after
                    // it was cleared.
                    if (mDeviceList.size() > position) {
                        currentClickDevice = mDeviceList.get(position);

                        // A device kind of "04" sets the key-device extra to true; any other kind
                        // sets it to false.
                        boolean isKeyDevice = "04".equals(currentClickDevice.getDeviceKind());
                        Intent intent = new Intent(BaseActivity.currActivity, DeviceInfoActivity.class);
                        intent.putExtra("key_device_id", currentClickDevice.getId());
                        intent.putExtra("key_is_key_device", isKeyDevice);
                        intent.putExtra("key_is_scroll_to_basic", false);
                        startActivityForResult(intent, REQUEST_CODE_GOTO_DEVICE_INFO);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the adapter means the next non-empty setAdapter call builds a new one.
        mDeviceAdapter = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.debug("onActivityResult---requestCode:" + requestCode);
        L.debug("onActivityResult---resultCode:" + resultCode);
        // On RESULT_OK, the collection status is copied from the returned device into the clicked
        // list item in place. No notify call follows, so the row shows the change the next time it
        // is bound.
        if (requestCode == REQUEST_CODE_GOTO_DEVICE_INFO && resultCode == Activity.RESULT_OK) {
            DeviceListResponse.Device clickDevice = (DeviceListResponse.Device) data.getSerializableExtra("clickDevice");
            if (currentClickDevice != null) {
                currentClickDevice.setCollectionStatus(clickDevice.getCollectionStatus());
            }
        }
    }

    @Override
    public void showNoDataTips(boolean show) {
        // The text is chosen by language setting before the visibility change, so the tip always
        // shows the localized no-data text.
        if (LanguageManager.isEnglish()) {
            tvNoDataInPage.setText(Utils.getString(R.string.no_data_en));
        } else {
            tvNoDataInPage.setText(Utils.getString(R.string.no_data));
        }

        tvNoDataInPage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoDataTips(String msg, boolean show) {
        tvNoDataInPage.setText(msg);
        tvNoDataInPage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the refresh animation, which in turn fires onRefresh and the request chain.
     */
    public void requestDeviceList() {
        Utils.autoRefresh(layoutRefresh);
    }

    /**
     * Clears the list and returns paging to page 1. The adapter is notified only if one exists.
     */
    public void clearData() {
        currPage = 1;
        mDeviceList.clear();

        if (mDeviceAdapter != null) {
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_device_list;
    }

    @Override
    public void setDeviceTypeListTwoLevelResponse(List<DeviceTopType> deviceTypeList, int totalCount) {
    }

    /**
     * Unlike onRefresh, this dereferences both types directly, so both must be set before it is
     * called.
     */
    public void deviceTypeAllReady() {
        mPresenter.getDeviceTreeData(
                mCurrentDeviceTopType.getDictCode(),
                mCurrDeviceType.getDictCode()
        );
    }

    /**
     * Resets to page 1 and auto-refreshes only for a non-null bean. A null bean is stored but
     * nothing else happens.
     */
    public void setNewTreeBean(TreeModel treeBean) {
        this.mCurrTreeBean = treeBean;
        if (mCurrTreeBean != null) {
            mPresenter.setCurrTreeBean(mCurrTreeBean);
            currPage = 1;
            Utils.autoRefresh(layoutRefresh);
        }
    }

    /**
     * The tree is forwarded to the parent only when this page is the one being shown. The bean
     * used for the device request is read back from the parent, not taken from lis, and page 1 is
     * requested with the current label.
     */
    @Override
    public void setTreeDataResponse(LinkedList<TreeModel> lis, Map<String, Integer> countMap) {
        mCountMap = countMap;
        mTreeLinkedList = lis;

        if(mParentFragment != null && mParentFragment.isPageShow(this)) {
            mParentFragment.updateTreeData(lis, countMap);
        }

        if (lis != null) {
            mCurrTreeBean = mParentFragment.getTreeBean();
            if (mCurrTreeBean != null) {
                mPresenter.setCurrTreeBean(mCurrTreeBean);
                currPage = 1;
                mPresenter.getDeviceLabelListDataNew(currPage, mCurrentDeviceTopType, selectLabelPosition);
            }
        } else {
            showNoDataTips(true);
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. Once the list size reaches
     * totalCount, the finish call gets true as its third argument. For example, with a total of
     * 25, pages of 10 give sizes 10, 20 and then 30, and only the third reaches the total.
     */
    @Override
    public void setDeviceListResponse(DeviceType deviceType, List<DeviceListResponse.Device> deviceList, int totalCount) {
        if (deviceList != null) {
            if (currPage == 1) {
                mDeviceList.clear();
            }

            if (!deviceList.isEmpty()) {
                mDeviceList.addAll(deviceList);
            }

            setAdapter(mDeviceList);
            if (mDeviceList.size() >= totalCount) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, true);
            } else {
                Utils.finishRefreshLoadMoreState(layoutRefresh, true, false);
            }

            // Permissions are queried again after every page that arrives, so the on/off switch
            // state follows the current rights.
            loadBtnPermission();
        } else {
            // A null list means the request failed. On page 1, the list and adapter are emptied
            // and the no-data tip is shown.
            if (currPage == 1) {
                showNoDataTips(true);
                if (null != mDeviceList) {
                    mDeviceList.clear();
                    setAdapter(mDeviceList);
                }
            }

            // A failed load-more steps the page back, so the next attempt retries the same page;
            // page 3 becomes 2, and the page never drops below 1. A failed refresh just ends the
            // refresh state.
            if (layoutRefresh.isLoading()) {
                --currPage;
                if (currPage <= 0) {
                    currPage = 1;
                }
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            } else if (layoutRefresh.isRefreshing()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
            }
        }
    }

    /**
     * Queries the device menu permissions through a throwaway presenter. A null or empty result
     * leaves hasDeviceOnOffSwitch as it was. Otherwise the flag follows the "Device_onOffSwitch"
     * code, and visible rows are redrawn.
     */
    private void loadBtnPermission() {
        new BasePermissionPresenter() {
            @Override
            protected void setFunPermissionList(HashSet funCodeList) {
                if (null != funCodeList && funCodeList.size() > 0) {
                    if (funCodeList.contains("Device_onOffSwitch")) {
                        hasDeviceOnOffSwitch = true;
                    } else {
                        hasDeviceOnOffSwitch = false;
                    }

                    if (null != mDeviceList && mDeviceList.size() > 0 && mDeviceAdapter != null) {
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }
            }
        }.queryPermission(BasePermissionPresenter.MENU_DEVICE);
    }

    /**
     * Ends the refresh state when the parent finds no device type to load.
     */
    public void setNoDeviceType() {
        Utils.finishRefreshLoadMoreState(layoutRefresh, false, true);
    }
}
