/*
 * Shows the user's followed items on two swipeable pages, devices (type "01") and energy units
 * (type "02"), each a paged list with pull-to-refresh and load-more. initView builds the tab
 * titles, binds the indicator to the ViewPager2 and sets a pager adapter whose per-page convert
 * attaches the matching list adapter. Refresh, load-more and page selection ask the presenter for
 * a type code and page number. setMyCollectionResponse merges the reply into that type's list and
 * redraws it. When a detail screen returns an entry with collection status "0", that entry is
 * removed from the local list without a new request.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePermissionPresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.presenter.usercenter.MyCollectionPresenter;
import com.soldalio.ui.activity.DeviceInfoActivity;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.viewinterface.usercenter.IMyCollectionView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 *  我的关注页
 */
public class MyCollectionActivity extends BaseActivity<IMyCollectionView,MyCollectionPresenter>
    implements IMyCollectionView {

    /**
     * What the handler treats as "show the refresh animation". It has the same value, 10, as
     * REQUEST_CODE_GOTO_DEVICE, but one is only compared with Message.what and the other only with
     * activity request codes.
     */
    private static final int MSG_DELAY_SHOW_REFRESH_ANIM = 10;
    /**
     * The request codes tell onActivityResult which of the two lists may need an entry removed.
     */
    private static final int REQUEST_CODE_GOTO_DEVICE = 10;
    private static final int REQUEST_CODE_GOTO_ENERGY_UNIT = 11;

    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;

    /**
     * Kept in fields so that later page binds reuse the same adapters through setNewData instead
     * of building new ones.
     */
    private BaseQuickAdapter mDeviceAdapter, mEnergyUnitAdapter;
    private BaseQuickAdapter mViewPagerAdapter;
    private RecyclerView recyclerDevice, recyclerEnergyUnit;
    private TextView tvDeviceNodata, tvEnergyUnitNodata;
    /**
     * These lists are the adapters' backing data and are changed in place (clear, addAll, remove),
     * so the adapters see every change.
     */
    private List<DeviceListResponse.Device> mDeviceList = new ArrayList<>();
    private List<DeviceListResponse.Device> mEnergyUnitList = new ArrayList<>();
    /**
     * Points at mDeviceList or mEnergyUnitList, following the selected page.
     */
    private List<DeviceListResponse.Device> mCurrDataList = mDeviceList;   //当前显示数据列表
    private List<String> mIndicatorTitleList;
    /**
     * 0 is the device page and 1 the energy-unit page. It is also the index into
     * mIndicatorTitleList.
     */
    private int currPagePos = 0;
    /**
     * Pages count from 1. Refresh resets the counter to 1, load-more adds one, and a failed
     * load-more takes one back.
     */
    private int currDevicePage = 1;  // 设备页-当前请求数据的页数
    private int currEnergyUnitPage = 1; //能源单元页-当前请求数据的页数
    /**
     * Set when the last reply for that type held fewer than Constants.PAGE_SIZE items. The
     * adapters' convert then passes it to the refresh layout.
     */
    private boolean isDeviceNoMoreData = false;
    private boolean isEnergyUnitNoMoreData = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only this message is handled. It asks SmartRefreshLayout for an automatic refresh
            // with a 200 ms delay, a 200 ms duration and a drag rate of 1.
            if(msg.what == MSG_DELAY_SHOW_REFRESH_ANIM){
                layoutRefresh.autoRefresh(200, 200, 1f, true);
            }
        }
    };

    /**
     * Read when every device row is filled, and set by loadBtnPermission after each device reply.
     */
    private Boolean hasDeviceOnOffSwitch = false;   // 是否有设备开关机的权限

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected String getPageTitle() {
        // The page title follows the app language, not the system locale.
        if (LanguageManager.isEnglish()){
            return App.context.getString(R.string.my_focus_en);
        }else{
            return App.context.getString(R.string.my_focus);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter();
    }

    @Override
    protected void initView() {
        // The toolbar's left button becomes a back arrow that closes this screen.
        getIbtToolbarLeft().setVisibility(View.VISIBLE);
        getIbtToolbarLeft().setImageResource(R.mipmap.ic_arrow_left);
        getIbtToolbarLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The titles must exist before initPagerAdapter, because the pager adapter uses this list
        // as its data, one page per title.
        mIndicatorTitleList = getTitleList();
        initIndicator(mIndicatorTitleList, indicator);      //初始化 导航栏
        initPagerAdapter();             //初始化 pagerAdapter
        // Only "02" opens the energy-unit page. A missing or other value leaves the device page
        // selected.
        String collectionType = getIntent().getStringExtra("collectionType");  // 收藏类型:01-设备，02-能源单元
        // The page callback is registered before setCurrentItem, so moving to page 1 below reaches
        // onPageSelected and starts the first energy-unit request.
        initListener();

        if(!TextUtils.isEmpty(collectionType) && "02".equals(collectionType)){
            currPagePos = 1;
            viewPager.setCurrentItem(1);
        }

        //设置延时刷新动画
        mHandler.removeMessages(MSG_DELAY_SHOW_REFRESH_ANIM);
        // If data arrives within 0.8 s, setMyCollectionResponse removes this message and no
        // animation plays.
        mHandler.sendEmptyMessageDelayed(MSG_DELAY_SHOW_REFRESH_ANIM, 800); //0.8s
    }

    private void initListener() {
        layoutRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onRefresh---");
                // Refresh resets the counter of the visible type to 1 before asking, so the reply
                // clears the list instead of adding to it.
                if(currPagePos == 0){
                    currDevicePage = 1;
                    mPresenter.getMyCollectionData("01", currDevicePage);
                }else{
                    currEnergyUnitPage = 1;
                    mPresenter.getMyCollectionData("02", currEnergyUnitPage);
                }
            }
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves the counter forward before asking. For example, after page 1 the
                // counter becomes 2 and the reply is added to the end of the list.
                L.debug("EnergyAlarmInfoActivity---RefreshLoadMore---onLoadMore---currPage："+currDevicePage);
                if(currPagePos == 0){
                    currDevicePage++;
                    mPresenter.getMyCollectionData("01", currDevicePage);
                }else{
                    currEnergyUnitPage++;
                    mPresenter.getMyCollectionData("02", currEnergyUnitPage);
                }
            }
        });
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                L.debug("onPageSelected---pos:"+pos);
                // Page selection only switches lists and either asks for page 1 or redraws. It
                // leaves the page counters as they are.
                currPagePos = pos;
                if(pos == 0){
                    mCurrDataList = mDeviceList;
                    // Page 1 is requested only when no adapter exists yet or the list is empty.
                    // Otherwise the cached rows are redrawn.
                    if(mDeviceAdapter == null || mCurrDataList == null || mCurrDataList.size() == 0){
                        mPresenter.getMyCollectionData("01", 1);  // 首次获取数据
                    }else{
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }else{
                    mCurrDataList = mEnergyUnitList;
                    if(mEnergyUnitAdapter == null || mCurrDataList == null || mCurrDataList.size() == 0){
                        mPresenter.getMyCollectionData("02", 1);  // 首次获取数据
                    }else{
                        mEnergyUnitAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void initPagerAdapter() {
        // The pager adapter is built once. Each title is one page made from
        // item_view_pager_listview.
        if(mViewPagerAdapter == null){
            mViewPagerAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_view_pager_listview, mIndicatorTitleList) {
                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    L.debug("initPagerAdapter---initPagerAdapter---item:"+item);
                    RecyclerView recyclerView = helper.getView(R.id.recycler);
                    TextView tvNodata = helper.getView(R.id.tv_nodata);
                    String deviceTitle;
                    if (LanguageManager.isEnglish()){
                        deviceTitle = App.context.getString(R.string.device_en);
                    }else{
                        deviceTitle = App.context.getString(R.string.device);
                    }
                    // The page's list is chosen by comparing the title with the localized device
                    // title. Both strings come from the same language branch as getTitleList, so
                    // the device title always matches page 0.
                    if(deviceTitle.equals(item)){
                        setDeviceAdapter(recyclerView, tvNodata);
                    }else{
                        setEnergyUnitAdapter(recyclerView, tvNodata);
                    }
                }
            };
            viewPager.setAdapter(mViewPagerAdapter);
        }
    }

    /*  设备列表适配器   */
    private void setDeviceAdapter(RecyclerView recyclerView, TextView tvNoData) {
        // The page's views are stored first so that convert and onActivityResult can toggle the
        // empty label later, even when the method returns early.
        this.tvDeviceNodata = tvNoData;
        this.recyclerDevice = recyclerView;
        if(mDeviceList == null){
            return;
        }

        if(mDeviceList.size() == 0){
            tvDeviceNodata.setVisibility(View.VISIBLE);
        }else{
            tvDeviceNodata.setVisibility(View.GONE);
        }
        // The first bind creates the adapter over mDeviceList and its click handler. Later binds
        // hand it the same list again.
        if(mDeviceAdapter == null){
            (mDeviceAdapter = new BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder>(R.layout.item_device_list_types, mDeviceList) {
                @Override
                protected void convert(BaseViewHolder helper, DeviceListResponse.Device item) {
                    // The first row hides its top_margin view and every other row shows it.
                    if(helper.getLayoutPosition() == 0){
                        helper.setGone(R.id.top_margin, true);
                    }else{
                        helper.setGone(R.id.top_margin, false);
                    }

                    // Each row bind brings the empty label and the refresh layout's no-more-data
                    // state in line with the current list and flag.
                    if(mDeviceList.size() == 0){
                        tvDeviceNodata.setVisibility(View.VISIBLE);

                    }else{
                        tvDeviceNodata.setVisibility(View.GONE);
                    }

                    if(isDeviceNoMoreData){
                        layoutRefresh.setNoMoreData(true);
                    }else{
                        layoutRefresh.setNoMoreData(false);
                    }
                    // Row content is filled by Utils, which receives the on/off permission flag
                    // and this activity.
                    Utils.fillDeviceStateByType(helper, item, hasDeviceOnOffSwitch, MyCollectionActivity.this);
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Utils.oneClickCheck gates the tap. When it returns false, the tap does
                    // nothing.
                    if (!Utils.oneClickCheck()) {
                        return;
                    }
                    // The position is checked against the list, so a tap on a row that no longer
                    // exists is ignored.
                    if(mDeviceList != null && mDeviceList.size() > position){
                        DeviceListResponse.Device device = mDeviceList.get(position);
                        // A device kind of "04" is sent as key_is_key_device.
                        boolean isInvChain = "04".equals(device.getDeviceKind());
                        Intent intent = new Intent(MyCollectionActivity.this, DeviceInfoActivity.class);
                        intent.putExtra("key_device_id", device.getId());
                        intent.putExtra("key_is_key_device", isInvChain);
                        intent.putExtra("key_is_scroll_to_basic", false);
                        // Opened for a result, so onActivityResult can drop the device if it was
                        // unfollowed there.
                        MyCollectionActivity.this.startActivityForResult(intent, REQUEST_CODE_GOTO_DEVICE);
                    }
                }
            });
        }else{
            mDeviceAdapter.setNewData(mDeviceList);
        }
        // The divider, layout manager and adapter are set again every time this page is bound.
        Utils.addDividerLine(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerView.setAdapter(mDeviceAdapter);
    }

    /*  能源单元列表    */
    private void setEnergyUnitAdapter(RecyclerView recyclerView, TextView tvNoData) {
        L.debug("setEnergyUnitAdapter---mOrgRecordList.size:"+mEnergyUnitList.size());
        // Same order as the device page: store the views, then set the empty label, then create or
        // refresh the adapter.
        this.tvEnergyUnitNodata = tvNoData;
        this.recyclerEnergyUnit = recyclerView;
        if(mEnergyUnitList == null){
            return;
        }

        if(mEnergyUnitList.size() == 0){
            tvEnergyUnitNodata.setVisibility(View.VISIBLE);
        }else{
            tvEnergyUnitNodata.setVisibility(View.GONE);
        }
        // Created once over mEnergyUnitList. Later binds use setNewData with the same list.
        if(mEnergyUnitAdapter == null){
            (mEnergyUnitAdapter = new BaseQuickAdapter<DeviceListResponse.Device, BaseViewHolder>(R.layout.item_energy_unit_list, mEnergyUnitList) {
                @Override
                protected void convert(BaseViewHolder helper, DeviceListResponse.Device item) {
                    L.debug("setEnergyUnitAdapter---convert---mEnergyUnitList.size:"+mEnergyUnitList.size());
                    if(helper.getLayoutPosition() == 0){
                        helper.setGone(R.id.top_margin, true);
                    }else{
                        helper.setGone(R.id.top_margin, false);
                    }

                    // As with devices, each row bind updates the empty label and the no-more-data
                    // state of the shared refresh layout.
                    if(mEnergyUnitList.size() == 0){
                        tvEnergyUnitNodata.setVisibility(View.VISIBLE);
                    }else{
                        tvEnergyUnitNodata.setVisibility(View.GONE);
                    }

                    if(isEnergyUnitNoMoreData){
                        layoutRefresh.setNoMoreData(true);
                    }else{
                        layoutRefresh.setNoMoreData(false);
                    }
                    // An energy-unit row shows only the organization name of the entry.
                    helper.setText(R.id.tv_org_name, item.getOrgName());
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!Utils.oneClickCheck()) {
                        return;
                    }
                    // The position is checked against the list before the entry is read.
                    if(mEnergyUnitList != null && mEnergyUnitList.size() > position){
                        DeviceListResponse.Device device = mEnergyUnitList.get(position);
                        Intent intent = new Intent(MyCollectionActivity.this, EnergyUnitActivity.class);
                        // The energy-unit screen gets the entry's orgId and orgName. Its result is
                        // matched by orgId.
                        intent.putExtra("orgId", device.getOrgId());
                        intent.putExtra("orgName", device.getOrgName());
                        MyCollectionActivity.this.startActivityForResult(intent, REQUEST_CODE_GOTO_ENERGY_UNIT);
                    }
                }
            });
        }else{
            L.debug("setEnergyUnitAdapter---  mOrgAdapter.setNewData:"+mEnergyUnitList.size());
            mEnergyUnitAdapter.setNewData(mEnergyUnitList);
        }
        Utils.addDividerLine(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerView.setAdapter(mEnergyUnitAdapter);
    }

    private List<String> getTitleList(){
        // The order here sets the page indices: device at 0 and energy unit at 1, the same indices
        // that currPagePos and the "01"/"02" branches use.
        List<String> titleList = new ArrayList<>();
        String device, energyUnit;
        if (LanguageManager.isEnglish()){
            device = App.context.getString(R.string.device_en);
            energyUnit = App.context.getString(R.string.energy_unit_en);
        }else{
            device = App.context.getString(R.string.device);
            energyUnit = App.context.getString(R.string.energy_unit);
        }
        titleList.add(device);
        titleList.add(energyUnit);
        return titleList;
    }

    private void initIndicator(List<String> titleList, MagicIndicator indicator) {
        // A null or empty title list leaves the indicator without a navigator.
        if(titleList == null || titleList.size() == 0){
            return;
        }

        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        // With adjust mode off, the tabs are not stretched to fill the indicator's width.
        commonNavigator.setAdjustMode(false);

        indicator.setNavigator(commonNavigator);
        // The indicator adapter receives the pager along with the titles, and
        // MyViewPagerHelper.bind then joins the indicator and the pager.
        MyIndicatorAdapter indicatorAdapter = new MyIndicatorAdapter(titleList, viewPager);
        commonNavigator.setAdapter(indicatorAdapter);
        MyViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void setMyCollectionResponse(List<DeviceListResponse.Device> dataList, String dataType) {
        // A null dataList means the request failed. Any reply, even a failure, cancels the pending
        // delayed animation.
        mHandler.removeMessages(MSG_DELAY_SHOW_REFRESH_ANIM);   //移除延迟显示的 自动刷新动画
        if(dataList != null){
            // The refresh layout is marked as succeeded before the type is checked. A reply of
            // unknown type is then marked as failed again below.
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
            if("01".equals(dataType)){
                // A short page marks the end of the list. A page of exactly PAGE_SIZE items keeps
                // load-more on, so one more request may come back empty.
                if(dataList.size() < Constants.PAGE_SIZE){
                    isDeviceNoMoreData = true;
                }else{
                    isDeviceNoMoreData = false;
                }

                if(mDeviceList == null){
                    mDeviceList = new ArrayList<>();
                }
                // Page 1 replaces the contents in place and later pages are added to the end. For
                // example, refresh then load-more gives page 1 followed by page 2.
                if(currDevicePage == 1){
                    mDeviceList.clear();
                }
                mDeviceList.addAll(dataList);

                String deviceTitle;
                if (LanguageManager.isEnglish()){
                    deviceTitle = App.context.getString(R.string.device_en);
                }else{
                    deviceTitle = App.context.getString(R.string.device);
                }
                // The redraw happens only when the device page is visible. If the list was updated
                // while hidden, onPageSelected redraws it when the user switches back.
                if(deviceTitle.equals(mIndicatorTitleList.get(currPagePos))){
                    if(mDeviceAdapter != null){
                        mDeviceAdapter.notifyDataSetChanged();
                    }
                }

                //加载 设备工具栏 的权限列表，主要是开关机权限
                loadBtnPermission();
            }else if("02".equals(dataType)){
                // The same end-of-list rule as for devices, kept in its own flag.
                if(dataList.size() < Constants.PAGE_SIZE){
                    isEnergyUnitNoMoreData = true;
                }else{
                    isEnergyUnitNoMoreData = false;
                }

                if(mEnergyUnitList == null){
                    mEnergyUnitList = new ArrayList<>();
                }
                L.debug("setMyCollectionResponse---currEnergyUnitPage:"+currEnergyUnitPage);
                L.debug("setMyCollectionResponse---dataList:"+dataList);
                L.debug("setMyCollectionResponse---dataList.size():"+dataList.size());
                // Clearing in place keeps the adapter's reference valid.
                if(currEnergyUnitPage == 1){
                    mEnergyUnitList.clear();
                }
                mEnergyUnitList.addAll(dataList);

                String energyUnitTitle;
                if (LanguageManager.isEnglish()){
                    energyUnitTitle = App.context.getString(R.string.energy_unit_en);
                }else{
                    energyUnitTitle = App.context.getString(R.string.energy_unit);
                }
                // The redraw happens only when the energy-unit page is visible. Otherwise
                // onPageSelected redraws it on the next switch.
                if(energyUnitTitle.equals(mIndicatorTitleList.get(currPagePos))){
                    if(mEnergyUnitAdapter != null){
                        mEnergyUnitAdapter.notifyDataSetChanged();
                    }
                }
            }else{
                // A type code other than "01" or "02" ends the refresh or load-more as failed.
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            }
        }else{
            //加载失败, 回退页标
            if(layoutRefresh.isLoading()){
                // The page counter is rolled back only when a load-more was running, and never
                // below 1. For example, if page 3 fails the counter returns to 2, so the next
                // load-more asks for page 3 again.
                if("01".equals(dataType)){
                    currDevicePage--;
                    if(currDevicePage <= 0){
                        currDevicePage = 1;
                    }
                }else if("02".equals(dataType)){
                    currEnergyUnitPage--;
                    if(currEnergyUnitPage <= 0){
                        currEnergyUnitPage = 1;
                    }
                }
            }
            // On failure the list keeps its current contents and only the refresh state is ended.
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     *  加载 设备工具栏 的权限列表，主要是开关机权限
     */
    private void loadBtnPermission() {
        // Asks for the device menu's permissions. The callback sets the on/off flag from
        // "Device_onOffSwitch" and redraws the device rows so their controls pick up the flag.
        new BasePermissionPresenter() {
            @Override
            protected void setFunPermissionList(HashSet funLs) {
                // A null or empty permission set leaves the current flag unchanged.
                if(funLs == null || funLs.size() <= 0){
                    return;
                }

                if(funLs.contains("Device_onOffSwitch")){
                    hasDeviceOnOffSwitch = true;
                }else{
                    hasDeviceOnOffSwitch = false;
                }
                if(mDeviceList != null && mDeviceList.size() > 0){
                    mDeviceAdapter.notifyDataSetChanged();
                }
            }
        }.queryPermission(BasePermissionPresenter.MENU_DEVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        L.debug("onActivityResult---requestCode:"+requestCode);
        // -1 means no entry matched, in which case the list is left as it is.
        int deletePos = -1;
        switch (requestCode){
            case REQUEST_CODE_GOTO_DEVICE:
                if(data != null){
                    // The detail screen returns the entry under "clickDevice". Only the collection
                    // status "0" causes a removal.
                    DeviceListResponse.Device device = (DeviceListResponse.Device) data.getSerializableExtra("clickDevice");
                    L.debug("onActivityResult---DEVICE:---device:"+device);
                    if(device != null){
                        // "0" 表示已取消收藏，从列表中移除
                        if("0".equals(device.getCollectionStatus())){
                            for (int i = 0; i < mDeviceList.size(); i++) {
                                DeviceListResponse.Device item = mDeviceList.get(i);
                                // Devices are matched by id, and only the first match is removed.
                                if(device.getId().equals(item.getId())){
                                    deletePos = i;
                                    break;
                                }
                            }
                            L.debug("onActivityResult---DEVICE:---deletePos:"+deletePos);
                            if(deletePos != -1){
                                // The entry is removed from the adapter's own list, so the redraw
                                // below shows the shorter list without a new request.
                                mDeviceList.remove(deletePos);
                                if(mDeviceAdapter != null){
                                    mDeviceAdapter.notifyDataSetChanged();
                                }
                                if(mDeviceList.size() == 0){
                                    tvDeviceNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_GOTO_ENERGY_UNIT:
                if(data != null){
                    DeviceListResponse.Device device = (DeviceListResponse.Device) data.getSerializableExtra("clickDevice");
                    L.debug("onActivityResult---ENERGY_UNIT:---device:"+device);
                    if(device != null){
                        if("0".equals(device.getCollectionStatus())){
                            for (int i = 0; i < mEnergyUnitList.size(); i++) {
                                DeviceListResponse.Device item = mEnergyUnitList.get(i);
                                // Energy units are matched by orgId rather than by id.
                                if(device.getOrgId().equals(item.getOrgId())){
                                    deletePos = i;
                                    break;
                                }
                            }
                            L.debug("onActivityResult---ENERGY_UNIT:---deletePos:"+deletePos);
                            if(deletePos != -1){
                                // The removal works as on the device page. An emptied list shows
                                // its no-data label.
                                mEnergyUnitList.remove(deletePos);
                                if(mEnergyUnitAdapter != null){
                                    mEnergyUnitAdapter.notifyDataSetChanged();
                                }
                                if(mEnergyUnitList.size() == 0){
                                    tvEnergyUnitNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
                break;
        }
        // The parent is called after the lists are handled, whatever the resultCode.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
