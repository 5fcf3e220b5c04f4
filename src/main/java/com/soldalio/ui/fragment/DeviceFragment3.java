/*
 * The device tab shows an organisation tree in a drop-down ListView and two paged device lists in
 * a ViewPager2 with a MagicIndicator tab bar, plus a QR scan button. The presenter delivers the
 * tree to onTreeListLoaded, which selects the first node and requests page 1 of devices of
 * typeCode for that node's org. onDevicesLoaded puts type "02" records into page 0 and any other
 * type into page 1, replacing them when pageNo is 1 and appending otherwise. refreshPages creates
 * the pages, so it must run before device results arrive. initListeners must run before
 * refreshPages so the pages get a non-null item listener. Selection and paging state live in
 * public fields that the listener objects built with this fragment can reach.
 */
package com.soldalio.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import common.android.app.view.util.CommonUtils;

import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.service.QRCodeScanService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import core.support.common.helper.MessageHelper;
import core.app.base.BaseFragment;
import core.app.base.BasePresenter;
import core.app.mvp.presenter.DeviceFragmentPresenter;
import core.app.ui.adapter.DevicePageAdapter;
import core.app.ui.adapter.TabTitleAdapter;
import core.app.ui.fragment.LeftButtonClickListener;
import core.app.ui.fragment.PageChangeListener;
import core.app.ui.fragment.PageItemClickListener;
import core.app.ui.fragment.PullRefreshListener;
import core.app.ui.fragment.RightButtonClickListener;
import core.app.ui.fragment.TreeItemClickListener;
import core.app.ui.page.DevicePage;
import core.app.ui.page.tree.TreeAdapter;
import core.app.ui.callback.view.DeviceView;
import core.app.util.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DeviceFragment3 extends BaseFragment implements DeviceView {

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.tv_curr_select)
    public TextView tvCurrSelect;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager;
    @BindView(R.id.tree_list_view)
    public ListView mTreeListView;
    @BindView(R.id.layout_tree_list)
    public ConstraintLayout layoutTreeList;
    @BindView(R.id.iv_triangle)
    public ImageView ivTriangle;

    @BindView(R.id.layout_refresh)
    public SmartRefreshLayout layoutRefresh;

    /**
     * Replaced as a whole by each non-empty onTreeListLoaded.
     */
    public LinkedList<TreeListBean> treeList = new LinkedList<>();

    /**
     * Rebuilt on every updateTreeAdapter call.
     */
    public TreeAdapter treeAdapter;
    /**
     * Index 0 holds the page for the first title and index 1 the page for the second;
     * onDevicesLoaded relies on that order.
     */
    public List<DevicePage> pages = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * Created in initListeners. refreshPages gives it to every page, and onPause clears it from
     * them.
     */
    public DevicePage.OnItemClickListener itemClickListener;

    /**
     * Mirrors whether layoutTreeList is visible; toggleTreeList flips both together.
     */
    public boolean treeListShown;
    public String typeCode = "02";
    public int currentTab = 0;
    /**
     * Position in treeList of the highlighted node; it is also used to scroll the tree list and to
     * set the current-selection label.
     */
    public int selectedIndex;
    /**
     * Page 1 replaces a page's records; any other value appends to them.
     */
    public int pageNo = 1;
    public DeviceListResponse.Device currentDevice;
    public TreeListBean selectedTree;
    public DevicePageAdapter pagerAdapter;
    /**
     * The two request codes are matched in onActivityResult to tell a scan result from an edit
     * result.
     */
    public int scanRequestCode = 11;
    public int editRequestCode = 12;

    /**
     * @param list  //树结构列表，集合
     * //选中第一条，获取数据
     *
     */
    @Override
    public void onTreeListLoaded(LinkedList<TreeListBean> list) {
        // A null or empty list ends the refresh as failed and keeps the previous tree.
        if (list == null || list.isEmpty()) {
            DialogUtils.finishRefreshState(layoutRefresh, false, false);
            return;
        }
        // Every new tree resets the selection to its first node.
        treeList = list;
        selectedIndex = 0;
        selectedTree = treeList.get(0);
        // This only takes effect once refreshPages has created the pages.
        updateTreeAdapter();
      // The first node is expanded only when it has children, so its children show straight away.
      if(treeList.get(0) != null){
        if (treeList.get(0).get_childrenList() != null && treeList.get(0).get_childrenList().size() > 0) {
          treeAdapter.expandOrCollapse(0);
        }
      }
        tvCurrSelect.setText(selectedTree.getName());
        // 没有权限的用户直接提示没有权限
        if ("0".equals(selectedTree.getPermissionFlag())) {
            DialogUtils.showNoPermission();
        } else {
            ((DeviceFragmentPresenter) presenter).requestDeviceList(1, typeCode, selectedTree.getOrgId());
        }
    }

    /**
     * 创建Presenter实例--必须实现
     *
     * @return
     */
    @Override
    public BasePresenter createPresenter() {
        return new DeviceFragmentPresenter();
    }

    @Override
    public String getPageTitle() {
        return App.instance.getResources().getString(R.string.tab_device);
    }

    // 刷新tab页
    @Override
    public void refreshPages() {
        // Resets the titles on every call; there are always exactly two, the sensor and collection
        // strings.
        if (treeList.size() == 0) {
            layoutRefresh.a(0, 200, 1, false);
        }
        titles.clear();
        MessageHelper.addString(App.instance, R.string.str_sensor_device, titles);
        MessageHelper.addString(App.instance, R.string.str_collection_device, titles);
        // Pages are created only once, on the first call, one per title, with the title's index
        // passed in.
        if (pages.size() == 0) {
            pages.clear();
            for (int i = 0; i < titles.size(); i++) {
                DevicePage pageView = new DevicePage(App.instance, R.layout.layout_sensor_page, i);
                pageView.setmOnItemClickListener(itemClickListener);
                pages.add(pageView);
            }
        }
        // Reattaches the item listener on every call, because onPause sets it to null.
        for (DevicePage pageView : pages) {
            pageView.setmOnItemClickListener(itemClickListener);
        }
        if (titles == null || titles.size() == 0) {
        } else {
            // A new navigator is built on every call and bound to the ViewPager2 so that tabs and
            // swipes stay in step.
            CommonNavigator commonNavigator = new CommonNavigator(App.instance);
            magicIndicator.setNavigator(commonNavigator);
            commonNavigator.setAdapter(new TabTitleAdapter(titles, viewPager));
            CommonUtils.bindIndicator(magicIndicator, viewPager);
        }
        if (pages == null || pages.size() == 0) {
        } else {
            // After onPause has set the adapter to null, a new one is created here. Otherwise the
            // existing adapter gets the pages copied in and only the current tab is refreshed.
            if (pagerAdapter == null) {
                pagerAdapter = new DevicePageAdapter(pages);
            } else {
                pagerAdapter.pages.clear();
                pagerAdapter.pages.addAll(pages);
                pagerAdapter.notifyDataSetChanged();
                pages.get(currentTab).refresh();
            }
            viewPager.setAdapter(pagerAdapter);
        }
        // Called last because updateTreeAdapter does nothing until pages exist.
        updateTreeAdapter();
    }

  /**
   * 监听
   */
  @Override
    public void initListeners() {
        // The fragment's own title bar is hidden. The left button opens the tree and the right
        // button starts a scan, both handled by separate listener classes.
        rootView.findViewById(R.id.layout_title).setVisibility(View.GONE);
        getLeftButton().setVisibility(View.VISIBLE);
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setImageResource(R.drawable.scan);
        getLeftButton().setImageResource(R.drawable.tree_list);

        layoutRefresh.a(new PullRefreshListener(this));

        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        mTreeListView.setOnItemClickListener(new TreeItemClickListener(this));
        // Must be set before refreshPages runs, since that is where the pages receive it.
        itemClickListener = new PageItemClickListener(this);
        getRightButton().setOnClickListener(new RightButtonClickListener(this));
        getLeftButton().setOnClickListener(new LeftButtonClickListener(this));
    }

  /**
   * 配置树对象
   */
  public final void updateTreeAdapter() {
        // Skipped while pages is empty, so the tree appears only after refreshPages has run.
        if (treeList == null || pages.size() == 0) {
        } else {
            treeAdapter = new TreeAdapter<>(App.instance, treeList);
            mTreeListView.setAdapter(treeAdapter);
            treeAdapter.setSelectedPosition(selectedIndex);
            // Scrolls so the selected row has two rows above it. For example, selectedIndex 5
            // scrolls to row 3; indexes 0 and 1 cause no scroll.
            if (selectedIndex - 2 >= 0) {
                mTreeListView.setSelection(selectedIndex - 2);
            }
            // The label is set only when selectedIndex is within the current tree.
            if (treeList.size() > selectedIndex) {
                tvCurrSelect.setText(treeList.get(selectedIndex).getName());
            }
        }
    }

    public final void toggleTreeList() {
        // The arrow's rotation is tested on its own, not through treeListShown, and it alternates
        // between 0 and 180 degrees on each call.
        if (ivTriangle.getRotation() > 0) {
            ivTriangle.setRotation(0);
        } else {
            ivTriangle.setRotation(180);
        }
        if (treeListShown) {
            treeListShown = false;
            layoutTreeList.setVisibility(View.GONE);
        } else {
            treeListShown = true;
            layoutTreeList.setVisibility(View.VISIBLE);
            if (treeAdapter == null) {
            } else {
                int curSelected = treeAdapter.currentSelected;
            }
        }
    }

  @Override
  public int getLayoutId() {
        return R.layout.home_device_fragment_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // An edit result copies only the collection status from the returned device onto
        // currentDevice, and only if currentDevice is set.
        if (requestCode == editRequestCode && resultCode == Activity.RESULT_OK) {
            DeviceListResponse.Device updatedDevice = (DeviceListResponse.Device) data.getSerializableExtra("clickDevice");
            if (currentDevice != null) {
                currentDevice.setCollectionStatus(updatedDevice.getCollectionStatus());
            }
        }
        // Scan results branch on result_type: 1 sends the scanned text to QRCodeScanService with
        // qrCodeType 1, 2 logs a failure, and any other value is ignored.
        if (requestCode == scanRequestCode && null != data && null != data.getExtras()) {
            Bundle bundle = data.getExtras();
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                CommonUtils.logInfo("QRscan---result:" + result);
                Intent intent = new Intent(getActivity(), QRCodeScanService.class);
                intent.putExtra("qrCodeType", 1);
                intent.putExtra("qrCodeContent", result);
                getActivity().startService(intent);
            } else if (bundle.getInt("result_type") == 2) {
                CommonUtils.logError("QRscan---analysis failed!!");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the tree list so that it is hidden when the user returns.
        if (treeListShown) {
            toggleTreeList();
        }
        // The adapter and the page listeners are dropped here; refreshPages recreates the adapter
        // and reattaches the listeners.
        pagerAdapter = null;
        if (pages != null && pages.size() > 0) {
            for (DevicePage pageView : pages) {
                pageView.mOnItemClickListener = null;
            }
        }
    }

    /**
    @param response 请求的数据
     */
    @Override
    public void onDevicesLoaded(String type, DeviceListResponse response) {
        // A batch of fewer than 10 records ends the refresh through finishRefreshState with both
        // flags true. A full batch ends it through finishRefresh.
        if (response != null) {
            List<DeviceListResponse.Device> currentList = response.getData().getRecords();
            if (currentList.size() < 10) {
                DialogUtils.finishRefreshState(layoutRefresh, true, true);
            } else {
                DialogUtils.finishRefresh(layoutRefresh);
            }
            // Type "02" goes to page 0 and every other type to page 1. pageNo 1 replaces that
            // page's records, and a later page appends to them.
            if ("02".equals(type)) {
                if (pageNo == 1) {
                    DevicePage page1 = pages.get(0);
                    page1.records.clear();
                    page1.records.addAll(currentList);
                } else {
                    pages.get(0).records.addAll(currentList);
                }
            } else {
                if (pageNo == 1) {
                    DevicePage page2 = pages.get(1);
                    page2.records.clear();
                    page2.records.addAll(currentList);
                } else {
                    pages.get(1).records.addAll(currentList);
                }
            }
            // Only the page on the current tab is redrawn; the other page shows its new records
            // the next time it is refreshed.
            pages.get(currentTab).refresh();
            // Whether the empty view is shown depends only on this batch's size, not on records
            // already in the page.
            if (currentList.size() > 0) {
                showEmptyView(false);
            } else {
                showEmptyView(true);
            }
        } else {
            // A null response hides the empty view and ends the refresh with both flags false.
            showEmptyView(false);
            DialogUtils.finishRefreshState(layoutRefresh, false, false);
        }
    }
}
