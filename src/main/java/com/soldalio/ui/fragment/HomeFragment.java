/*
 * Runs the home dashboard: it loads an organization tree, lets the user pick one organization,
 * then fetches that organization's menu configuration and fills each dashboard section through the
 * view callbacks the presenter invokes. Control flows refreshHomeData → getOrganizationData →
 * setDepartmentResponse, which selects the first tree node and calls refreshHomeData again; that
 * second call takes the other branch and queries the menu list, and setMenuListResponse reorders
 * the section views before the presenter loads the data. currSelectDepartment is the shared state
 * that picks between those two branches and enables most click targets. isFromMenuSetting switches
 * the same screen into a menu-setting mode that has a back button and opens the sort dialog once
 * on first load. getAllTypeViews must capture the section views in initView, before resortHomeMenu
 * first detaches them from ll_home_root.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BaseMainFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.TreeListBean;
import com.soldalio.model.event.UpdateDeviceTypeEvent;
import com.soldalio.model.event.UpdateMenusEvent;
import com.soldalio.model.home.ChannelInfoResponse;
import com.soldalio.model.home.DeviceInfoResponse;
import com.soldalio.model.home.HealthAnalysisResponse;
import com.soldalio.model.home.HomeMenuRequest;
import com.soldalio.model.home.HomeMenuResponse;
import com.soldalio.model.home.HomeResponse;
import com.soldalio.model.home.LiveAlarmResponse;
import com.soldalio.model.home.OverLimitAlarmResponse;
import com.soldalio.model.home.SmartAlarmResponse;
import com.soldalio.model.patrol.PatrolPreviewHomeResponse;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.HomePresenter;
import com.soldalio.service.PCScanService;
import com.soldalio.service.QRCodeScanService;
import com.soldalio.ui.activity.MainActivity;
import com.soldalio.ui.activity.usercenter.AlarmCenterActivity;
import com.soldalio.ui.activity.usercenter.MyCollectionActivity;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.dialog.HomeMenuSortDialog;
import com.soldalio.ui.dialog.NormalEnsureCancelDialog;
import com.soldalio.ui.view.MyTextView;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.LineChartHelper;
import com.soldalio.ui.view.chart.helper.PieChartHelper;
import com.soldalio.ui.view.treeview.NodeTreeAdapter;
import com.soldalio.ui.viewinterface.IHomeView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the IHomeView the presenter reports results to and as the listener that receives
 * the confirmed order from HomeMenuSortDialog.
 */
public class HomeFragment extends BaseMainFragment<IHomeView, HomePresenter> implements IHomeView, HomeMenuSortDialog.DialogClickListener {
    @BindView(R.id.ll_home_root)
    LinearLayout ll_home_root;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.layout_root)
    ViewGroup layoutRoot;

    @BindView(R.id.tv_energy_title)
    TextView tv_energy_title;
    @BindView(R.id.tv_curr_select)
    TextView tvCurrSelectOrg;
    @BindView(R.id.tv_select_desc)
    TextView tvSelectDesc;
    @BindView(R.id.tv_energy_unit)
    MyTextView tv_energy_unit;

    @BindView(R.id.tv_collecting_device1)
    TextView tv_collecting_device1;
    @BindView(R.id.tv_my_focus_title)
    TextView tv_my_focus_title;
    @BindView(R.id.tv_energy_nodata)
    TextView tvEnergyNodata;
    @BindView(R.id.tv_health_analysis_nodata)
    TextView mTvHealthAnalysisNodata;
    @BindView(R.id.tv_smart_alarm_nodata)
    TextView mTvSmartAlarmNodata;
    @BindView(R.id.tv_over_limit_alarm_nodata)
    TextView mTvOverLimitAlarmNodata;
    @BindView(R.id.tv_over_limit_alarm_num_title)
    TextView tv_over_limit_alarm_num_title;
    @BindView(R.id.tv_over_limit_alarm_num)
    TextView tv_over_limit_alarm_num;
    @BindView(R.id.tv_smart_alarm_num_title)
    TextView tv_smart_alarm_num_title;
    @BindView(R.id.tv_smart_alarm_num)
    TextView tv_smart_alarm_num;
    @BindView(R.id.tv_collect_device_online_num_title)
    TextView tv_collect_device_online_num_title;
    @BindView(R.id.tv_collect_device_online_num)
    TextView tv_collect_device_online_num;
    @BindView(R.id.tv_collect_device_offline_num_title)
    TextView tv_collect_device_offline_num_title;
    @BindView(R.id.tv_collect_device_offline_num)
    TextView tv_collect_device_offline_num;
    @BindView(R.id.tv_channel_total_num_title)
    TextView tv_channel_total_num_title;
    @BindView(R.id.tv_channel_total_num)
    TextView tv_channel_total_num;
    @BindView(R.id.tv_online_num_title)
    TextView tv_channel_online_num_title;
    @BindView(R.id.tv_online_num)
    TextView tv_channel_online_num;
    @BindView(R.id.tv_offline_num_title)
    TextView tv_channel_offline_num_title;
    @BindView(R.id.tv_offline_num)
    TextView tv_channel_offline_num;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.tv_important_device_title)
    TextView tv_important_device_title;
    @BindView(R.id.tv_device_important_total_num_title)
    TextView tv_device_important_total_num_title;
    @BindView(R.id.tv_device_important_total_num)
    TextView tv_device_important_total_num;
    @BindView(R.id.tv_device_important_run_num_title)
    TextView tv_device_important_run_num_title;
    @BindView(R.id.tv_device_important_run_num)
    TextView tv_device_important_run_num;
    @BindView(R.id.tv_device_important_stop_num_title)
    TextView tv_device_important_stop_num_title;
    @BindView(R.id.tv_device_important_stop_num)
    TextView tv_device_important_stop_num;
    @BindView(R.id.tv_collect_device_title)
    TextView tv_collect_device_title;
    @BindView(R.id.tv_collect_device_total_num_title)
    TextView tv_collect_device_total_num_title;
    @BindView(R.id.tv_collect_device_total_num)
    TextView tv_collect_device_total_num;
    @BindView(R.id.tv_manual_fill_device_title)
    TextView tv_manual_fill_device_title;
    @BindView(R.id.tv_manual_fill_device_total_num_title)
    TextView tv_manual_fill_device_total_num_title;
    @BindView(R.id.tv_manual_fill_device_total_num)
    TextView tv_manual_fill_device_total_num;
    @BindView(R.id.tv_alarm_analysis_title)
    TextView tv_alarm_analysis_title;
    @BindView(R.id.tv_channel_info_title)
    TextView tv_channel_info_title;
    @BindView(R.id.tv_over_limit_alarm_title)
    TextView tv_over_limit_alarm_title;
    @BindView(R.id.tv_more_over_limit_alarm)
    TextView tv_more_over_limit_alarm;
    @BindView(R.id.tv_more_smart_alarm)
    TextView tv_more_smart_alarm;
    @BindView(R.id.tv_more_health)
    TextView tv_more_health;
    @BindView(R.id.tv_health_analysis_title)
    TextView tv_health_analysis_title;
    @BindView(R.id.tv_device_info_title)
    TextView tv_device_info_title;
    @BindView(R.id.tv_live_alarm_title)
    TextView tv_live_alarm_title;
    @BindView(R.id.id_tree)
    ListView mTreeListView;
    /**
     * Rebuilt by setTreeListAdapter whenever the tree arrives or the tree panel opens, so any
     * highlight set on an older instance is lost.
     */
    private NodeTreeAdapter mTreeListAdapter;
    private int currSelectTreePosition = 0;//当前在树形列表中选中的位置
    /**
     * Positions in this list are the same positions the ListView click handler reads back with
     * mTreeLinkedList.get(position).
     */
    private LinkedList<TreeListBean> mTreeLinkedList = new LinkedList<>();//用于组装为树形列表结构的集合
    /**
     * Stays null until setDepartmentResponse receives a non-empty tree; while it is null,
     * refreshHomeData reloads organizations and onViewClick ignores every target that needs an
     * orgId.
     */
    private TreeListBean currSelectDepartment;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Tab titles, rebuilt on each setViewPagerData call, with one entry per consumption item in
     * the same order as mFragmentList.
     */
    private List<String> mIndicatorTitleList;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Holds one new HomeViewpagerFragment per consumption entry; it is replaced rather than reused
     * on every data load.
     */
    private List<BaseFragment> mFragmentList;
    /**
     * Updated by the page-change callback and restored after the pager is rebuilt; refreshHomeData
     * resets it to 0 only on the path that reloads organizations.
     */
    private int currFragmentPos = 0;
    @BindView(R.id.recycler_top_info)
    RecyclerView recyclerTopInfo;
    /**
     * Created lazily by setRealTimeAdapter and set back to null in onPause and after a menu
     * resort, so the next data set creates a new adapter and resets the list height to
     * WRAP_CONTENT.
     */
    private BaseQuickAdapter mRealTimeAdapter;
    @BindView(R.id.pie_chart_health)
    PieChart mPieChartHealth;

    // 智能告警
    private ChartPop mChartPop;
    @BindView(R.id.chart_smart_alarm)
    MyLineChart mChartSmartAlarm;
    @BindView(R.id.layout_pop_container_bar_smart_alarm)
    LinearLayout mLayoutPopContainerBarSmartAlarm;
    @BindView(R.id.rv_chart_smart_alarm_desc)
    RecyclerView mRvChartSmartAlarmDesc;

    // 越限告警
    @BindView(R.id.chart_over_limit_alarm)
    MyLineChart mChartOverLimitAlarm;
    @BindView(R.id.layout_pop_container_bar_over_limit_alarm)
    LinearLayout mLayoutPopContainerBarOverLimitAlarm;
    @BindView(R.id.rv_chart_health_analysis_desc)
    RecyclerView mRvChartHealthAnalysisDesc;

    // ====数据相关===
    private HomeResponse.Data currFinalData;
    /**
     * Last real-time list received; the item binder reads its size to choose the item width, so it
     * must be set before the adapter binds.
     */
    private List<HomeResponse.RealTimeDataBean> mRealTimeList;

    /**
     * Consumption pages from the last full response; each entry becomes one tab and one pager
     * page.
     */
    private List<HomeResponse.ConsumptionInfo> viewPagerDataList;
    private NormalEnsureCancelDialog cameraTipDialog;
    private int REQUEST_CODE_QR = 11;//扫描二维码的请求码
    /**
     * True only when the arguments carry pageType "TYPE_FROM_HOME_MENU_SETTING"; it changes the
     * title, the toolbar buttons, the first-load dialog and whether UpdateMenusEvent triggers a
     * reload.
     */
    private boolean isFromMenuSetting;

    private ImageButton ibtToobarRight;
    /**
     * Mirrors whether layoutTreeList is currently shown, so the top bar tap can toggle it.
     */
    private boolean isSelectWindowShow;
    @BindView(R.id.layout_tree_list)
    ConstraintLayout layoutTreeList;
    /**
     * Set by showNoPermisionLayout: true when the server returned an empty organization tree.
     */
    private boolean isNoOrgPermissionState = false;
    private boolean isSortDialogShow = false;
    /**
     * A new dialog is built each time setMenuListResponse is asked to show it; this field keeps
     * only the latest one.
     */
    private HomeMenuSortDialog homeMenuSortDialog;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }


    /**
     * The title depends on isFromMenuSetting, which initView sets from the arguments.
     */
    @Override
    protected String getPageTitle() {
        if (isFromMenuSetting)
            return Utils.getStrByLanguage(R.string.platform_overview_set, R.string.platform_overview_set_en);
        return Utils.getStrByLanguage(R.string.platform_overview, R.string.platform_overview_en);
    }

    @Override
    protected void initView() {
        // Registered here so that refreshMenu can receive UpdateMenusEvent from the first moment
        // the view exists.
        EventBus.getDefault().register(this);
        // Missing arguments or any other pageType value leave the fragment in normal home mode.
        if (getArguments() != null) isFromMenuSetting = "TYPE_FROM_HOME_MENU_SETTING".equals(getArguments().getString("pageType"));
        // Must run while ll_home_root still holds every section from the layout XML, because
        // resortHomeMenu later removes children and finds them again only through rootViewHashMap.
        getAllTypeViews();
        tvSelectDesc.setVisibility(View.GONE);
        if (getActivity() instanceof MainActivity) {
            //是否显示巡检管理入口判断
            ((MainActivity) getActivity()).isPatroManagerEnable();
        }
        initListener();
        initChart();
    }

    /**
     * One ChartPop is shared by both line charts; each chart is given its own container layout for
     * the popup in its setter.
     */
    private void initChart() {
        mChartPop = new ChartPop(getContext());

        ChartUtil.initPieChart(mPieChartHealth);
        // Extra left, right, top and bottom space leaves room for the labels drawn outside the pie
        // slices.
        mPieChartHealth.setExtraOffsets(25, 10, 25, 15);
        mPieChartHealth.setHoleRadius(60f);
        mPieChartHealth.setHighlightPerTapEnabled(true);
    }


    private void initListener() {
        // 设置是否可以加载更多
        layoutRefresh.setEnableLoadMore(false);
        // Pull-to-refresh and requestData both end up here; refreshHomeData decides from
        // currSelectDepartment whether to load organizations or menus.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshHomeData();
            }
        });
        //----TreeListView的初始化
        mTreeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting a tree row moves the highlight, switches the presenter's real-time
                // orgId, updates the header label, scrolls the page to the top and starts a full
                // refresh for the new organization.
                L.i("----treeView---onItemClick-->" + position);
                currSelectTreePosition = position;
                if (mTreeListAdapter != null) {
                    mTreeListAdapter.setCurrClickPosition(currSelectTreePosition);
                }
                // currSelectDepartment must be replaced before requestData so that refreshHomeData
                // takes the menu-query branch for the new organization.
                currSelectDepartment = mTreeLinkedList.get(position);
                mPresenter.setOrgIdOfRealTimeData(currSelectDepartment.getOrgId());
                tvCurrSelectOrg.setText(currSelectDepartment.getName());
                scrollview.scrollTo(0, 0);
                // The tree panel is closed after the refresh starts; closing it does not rebuild
                // the adapter.
                requestData();
                switchTreeViewVisible(false);
            }
        });
        //设置ViewPager滑动监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Only the selected index is kept; setViewPagerData reads it after rebuilding the
            // pages.
            @Override
            public void onPageSelected(int position) {
                currFragmentPos = position;
            }
        });
    }

    /**
     * Sets the static titles in the current language, then loads data only the first time: once
     * currFinalData exists, a later initData does not trigger a refresh.
     */
    @Override
    protected void initData() {
        // 初始化中英文
        if (LanguageManager.isEnglish()) {
            tv_energy_title.setText(R.string.energy_amount_en);
            tv_my_focus_title.setText(R.string.my_focus_en);
            tvEnergyNodata.setText(R.string.no_spended_data_in_curr_unit_en);
            tv_collecting_device1.setText(R.string.collecting_device_en);
            tv_energy_unit.setText(App.context.getString(R.string.energy_unit_en));
        } else {
            tv_energy_title.setText(R.string.energy_amount);
            tv_my_focus_title.setText(R.string.my_focus);
            tvEnergyNodata.setText(R.string.no_spended_data_in_curr_unit);
            tv_collecting_device1.setText(R.string.collecting_device);
            tv_energy_unit.setText(App.context.getString(R.string.energy_unit));
        }
        tv_health_analysis_title.setText(Utils.getStrByLanguage(R.string.health_analysis1, R.string.health_analysis1_en));
        tv_more_health.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        tv_live_alarm_title.setText(Utils.getStrByLanguage(R.string.live_alarm, R.string.live_alarm_en));
        tv_over_limit_alarm_num_title.setText(Utils.getStrByLanguage(R.string.threshold_alert, R.string.threshold_alert_en));
        tv_smart_alarm_num_title.setText(Utils.getStrByLanguage(R.string.intelligent_alert, R.string.intelligent_alert_en));
        tv_over_limit_alarm_title.setText(Utils.getStrByLanguage(R.string.threshold_alert, R.string.threshold_alert_en));
        tv_more_over_limit_alarm.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        tv_alarm_analysis_title.setText(Utils.getStrByLanguage(R.string.alarm_analysis, R.string.alarm_analysis_en));
        tv_more_smart_alarm.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        tv_channel_info_title.setText(Utils.getStrByLanguage(R.string.channel_info, R.string.channel_info_en));
        tv_channel_total_num_title.setText(Utils.getStrByLanguage(R.string.channel_total_num, R.string.channel_total_num_en));
        tv_channel_online_num_title.setText(Utils.getStrByLanguage(R.string.online_num, R.string.online_num_en));
        tv_channel_offline_num_title.setText(Utils.getStrByLanguage(R.string.offline_num, R.string.offline_num_en));
        tv_device_info_title.setText(Utils.getStrByLanguage(R.string.device_info, R.string.device_info_en));
        tv_important_device_title.setText(Utils.getStrByLanguage(R.string.important_device_unit, R.string.important_device_unit_en));
        tv_device_important_total_num_title.setText(Utils.getStrByLanguage(R.string.total_num, R.string.total_num_en));
        tv_device_important_run_num_title.setText(Utils.getStrByLanguage(R.string.run, R.string.run_en));
        tv_device_important_stop_num_title.setText(Utils.getStrByLanguage(R.string.stop, R.string.stop_en));
        tv_collect_device_title.setText(Utils.getStrByLanguage(R.string.collecting_device_unit, R.string.collecting_device_unit_en));
        tv_collect_device_total_num_title.setText(Utils.getStrByLanguage(R.string.total_num, R.string.total_num_en));
        tv_collect_device_online_num_title.setText(Utils.getStrByLanguage(R.string.online, R.string.online_en));
        tv_collect_device_offline_num_title.setText(Utils.getStrByLanguage(R.string.offline, R.string.offline_en));
        tv_manual_fill_device_title.setText(Utils.getStrByLanguage(R.string.manual_fill_device_unit, R.string.manual_fill_device_unit_en));
        tv_manual_fill_device_total_num_title.setText(Utils.getStrByLanguage(R.string.total_num, R.string.total_num_en));

        // 尚未获取过数据时请求
        if (currFinalData == null) requestData();
        // Re-applies the selected organization to the presenter's real-time query, since the
        // presenter may have been given another orgId while the view was away.
        if (currSelectDepartment != null)
            mPresenter.setOrgIdOfRealTimeData(currSelectDepartment.getOrgId());

        // Marks the presenter as resumed; onStop and onHiddenChanged set it back to false.
        mPresenter.setResume(true);
    }

    // 刷新数据
    private void requestData() {
        // autoRefresh with delay 0, a 200 ms animation, drag rate 1 and animationOnly false, so
        // the refresh listener fires and refreshHomeData runs, exactly as if the user had pulled
        // down.
        layoutRefresh.autoRefresh(0, 200, 1, false);
    }

    /**
     * In normal mode the left button is hidden and the right button becomes the scan icon; in
     * menu-setting mode only the back button is shown.
     */
    @Override
    protected void initToobar() {
        if (!isFromMenuSetting) {
            getIbtToolbarLeft().setVisibility(View.GONE);
            getIbtToobarRight().setVisibility(View.VISIBLE);
            ibtToobarRight = getIbtToobarRight();
            ibtToobarRight.setImageResource(R.mipmap.ic_scan);
        } else {
            getIbtToolbarLeft().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back button closes the host activity only in menu-setting mode; in normal mode only the
     * base behaviour runs.
     */
    @Override
    public void onToolbarLeftClick() {
        super.onToolbarLeftClick();
        if (isFromMenuSetting) {
            if (getActivity() != null) getActivity().finish();
        }
    }

    /**
     * Opens the QR scanner when the camera permission is granted; otherwise it takes one of two
     * paths, chosen by the persisted flag that requestCameraPermissionAndGo sets after a denial.
     */
    @Override
    public void onToolbarRightClick() {
        if (isFromMenuSetting) return;
        // Checked on every tap, because the user can grant or revoke the permission in system
        // settings between taps.
        boolean b = PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"));
        if (!b) {
            // Defaults to "0", so a user who has never denied the permission gets the system
            // prompt rather than the settings hint.
            String hasDeniedStr = SPStaticUtils.getString("hasDeniedCamera", "0");
            if ("1".equals(hasDeniedStr)) {//之前已拒绝过权限
                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_no_granted_permission_camera, R.string.tips_no_granted_permission_camera_en));
                showCameraDialog();
                return;
            } else {
                // When the user grants here, onGranted dismisses the tip dialog and opens the
                // scanner directly.
                requestCameraPermissionAndGo(REQUEST_CODE_QR);//弹出授权框
            }
            showCameraDialog();
        } else {//已经有权限
            // The scan result comes back in onActivityResult with request code REQUEST_CODE_QR.
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, REQUEST_CODE_QR);
        }
    }

    /**
     * 显示提示框
     */
    private void showCameraDialog() {
        // The message text is read on every call, but only the first call passes it to the dialog,
        // because the dialog is then reused.
        String notGrantPermissionText = Utils.getStrByLanguage(R.string.tips_no_camera_permission, R.string.tips_no_camera_permission_en);
        // Created once and reused, so later calls only show it again with the message from the
        // first creation.
        if (cameraTipDialog == null)
            cameraTipDialog = new NormalEnsureCancelDialog(getActivity(), notGrantPermissionText, new NormalEnsureCancelDialog.DialogClickListener() {
                @Override
                public void onEnsure() {
                    // The permission is checked again when the user confirms, so a grant made in
                    // the meantime leads straight to the scanner.
                    boolean b = PermissionUtils.isGranted(PermissionConstants.getPermissions("CAMERA"));
                    if (b) {
                        Intent intent = new Intent(getActivity(), CaptureActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_QR);
                    } else {//前往软件应用设置界面
                        // Opens the system details page for this app package, where the user can
                        // enable the camera permission by hand.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        cameraTipDialog.show();
    }

    /**
     * 获取照相权限，授权后立即打开扫码界面
     */
    private void requestCameraPermissionAndGo(int code) {
        // Asks for the camera permission through the utilcode PermissionUtils helper and reacts to
        // the answer in the callback.
        PermissionUtils.permission(PermissionConstants.getPermissions("CAMERA")).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // Only the QR request code opens the scanner; any other code only asks for the
                // permission.
                if (code == REQUEST_CODE_QR) {//请求二维码扫描权限
                    if (cameraTipDialog != null) cameraTipDialog.dismiss();
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_QR);
                }
            }

            // Saving "1" makes later toolbar taps skip the system prompt and show the toast and
            // settings dialog instead.
            @Override
            public void onDenied() {
                // 禁止后保存到缓存
                SPStaticUtils.put("hasDeniedCamera", "1");
            }
        }).request();
    }

    /**
     * 返回二维码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the scan request are handled; other request codes and null data are
        // ignored.
        if (requestCode == REQUEST_CODE_QR) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // In the scanner's result bundle, result_type 1 carries the decoded text in
                    // result_string; type 2 is only logged.
                    if (bundle.getInt("result_type") == 1) {
                        String qrCodeStr = bundle.getString("result_string");
                        L.debug("QRscan---result:" + qrCodeStr);
                        //----根据内容区分二维码类型
                        if (qrCodeStr != null && qrCodeStr.contains("kp1004")) {
                            // Codes whose text contains "kp1004" go to PCScanService with
                            // qrCodeType 2; all others, including a null string, go to
                            // QRCodeScanService with qrCodeType 1.
                            Intent intent = new Intent(getActivity(), PCScanService.class);
                            intent.putExtra("qrCodeType", 2);
                            intent.putExtra("qrCodeContent", qrCodeStr);
                            getActivity().startService(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), QRCodeScanService.class);
                            intent.putExtra("qrCodeType", 1);
                            intent.putExtra("qrCodeContent", qrCodeStr);
                            getActivity().startService(intent);
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        // A failed decode has no visible effect for the user.
                        L.debug("QRscan---analysis failed!!");
                    }
                }
            }
        }
    }

    // =======处理数据======
    @Override
    public void setFinalDataResponse(HomeResponse.Data data) {
        // A non-null result is stored in currFinalData, which stops initData from loading again,
        // then rendered, and the refresh ends as successful; null hides the real-time and energy
        // areas and ends it as failed.
        if (data != null) {
            showNoDataLayout(false);
            currFinalData = data;
            setData(currFinalData);
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            showNoDataLayout(true);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Real-time values can arrive apart from the full home response; a null list is ignored and
     * the previous values stay on screen.
     */
    @Override
    public void setRealTimeDataResponse(List<HomeResponse.RealTimeDataBean> dataList) {
        if (dataList == null) return;
        mRealTimeList = dataList;
        //顶部实时数据刷新
        setRealTimeAdapter(mRealTimeList);
    }

    //没有全局数据时，实时数据和能耗区域都不显示
    private void showNoDataLayout(boolean noData) {
        // Switches the real-time strip and the energy pager together against the single energy "no
        // data" text.
        if (noData) {
            recyclerTopInfo.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tvEnergyNodata.setVisibility(View.VISIBLE);
        } else {
            tvEnergyNodata.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            recyclerTopInfo.setVisibility(View.VISIBLE);
        }
    }

    //------处理各类型分别的数据-----
    private void setData(HomeResponse.Data data) {
        // The real-time strip is rendered first, then the alarm map, then the energy pages, all
        // from the same response object.
        if (data == null) return;
        HomeResponse.AlarmInfoMap alarmInfoMap = data.getAlarmInfoMap();
        viewPagerDataList = data.getConsumptionMap();//设置能耗、能耗成本等页面
        data.getPlatFormMap();
        //实时数据
        mRealTimeList = data.getRealTimeDataList();
        //顶部实时数据刷新
        setRealTimeAdapter(mRealTimeList);
        //今日告警信息
        setAlarmData(alarmInfoMap);
        //设置能耗、能耗成本等页面
        setViewPagerData(viewPagerDataList);
    }


    private void setAlarmData(HomeResponse.AlarmInfoMap alarmInfoMap) {
        String channelOnlineCount = alarmInfoMap.getChannelOnLineNum();
        String deviceOffLineNum = alarmInfoMap.getDeviceOffLineNum();
        String deviceExceedTheTimeLimitNum = alarmInfoMap.getExceedTheTimeLimitDeviceNum();
        String deviceKeepExceptionNum = currFinalData.getUpcomingNum();
        channelOnlineCount = channelOnlineCount.length() > 0 ? channelOnlineCount : "";
        int maxLength = channelOnlineCount.length();
        //比较哪个最长
        if (maxLength < deviceOffLineNum.length()) {
            channelOnlineCount = deviceOffLineNum;
        }
        maxLength = channelOnlineCount.length();
        if (maxLength < deviceExceedTheTimeLimitNum.length()) {
            channelOnlineCount = deviceExceedTheTimeLimitNum;
        }
        maxLength = channelOnlineCount.length();
        if (maxLength < deviceKeepExceptionNum.length()) {
            channelOnlineCount = deviceKeepExceptionNum;
        }
        maxLength = channelOnlineCount.length();

        if (LanguageManager.isEnglish()) {
            channelOnlineCount = Utils.getString(R.string.unit_jian_en);
        } else {
            channelOnlineCount = Utils.getString(R.string.unit_jian);
        }
    }

    /**
     * Rebuilds the energy tabs and pages from scratch on each call; an empty or null list shows
     * only the energy "no data" text.
     */
    private void setViewPagerData(List<HomeResponse.ConsumptionInfo> dataList) {
        // Returns early so the old adapter and indicator stay attached but hidden.
        if (dataList == null || dataList.size() == 0) {
            indicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            tvEnergyNodata.setVisibility(View.VISIBLE);
            return;
        } else {
            tvEnergyNodata.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        }
        // Fresh lists each time, so tab index i and page index i always describe the same
        // consumption entry.
        mIndicatorTitleList = new ArrayList<>();
        mFragmentList = new ArrayList<>();
        for (HomeResponse.ConsumptionInfo info : dataList) {//标题列表
            mIndicatorTitleList.add(info.getName());
            HomeViewpagerFragment fragmentDevice = new HomeViewpagerFragment(info);
            mFragmentList.add(fragmentDevice);
        }
        initIndicator(mIndicatorTitleList);

        // Saving is off so that ViewPager2 does not try to restore fragments from a previous
        // adapter into the newly built set.
        viewPager.setSaveEnabled(false);//不保存fragment
        // 创建ViewPager适配器
        if (!isAdded()) return;
        // The adapter is bound to this fragment, which must be attached; that is why the isAdded
        // check returns before this point.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(this, mFragmentList);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // One page on each side of the current page is kept alive, so neighbouring energy pages
        // are ready when swiped to.
        viewPager.setOffscreenPageLimit(1);//设置预加载数目为1

        L.debug("currFragmentPos--：" + currFragmentPos);
        // The new adapter starts at page 0. If the user was on page 2, the pager jumps back to
        // page 2 after 1000 ms, once the pages have been attached.
        if (currFragmentPos != 0) {
            //延迟恢复之前选中的页面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewPager.setCurrentItem(currFragmentPos);
                }
            }, 1000);
        }
    }

    /**
     * Builds a scrolling tab bar from the titles and links it to the pager, so taps change pages
     * and swipes move the indicator.
     */
    private void initIndicator(List<String> mTabTitleList) {
        if (mTabTitleList == null || mTabTitleList.size() == 0) return;
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        // With adjust mode off, tabs keep their natural width and scroll instead of sharing the
        // bar width equally.
        commonNavigator.setAdjustMode(false); // 适配器模式，计算是否能放下
        indicator.setNavigator(commonNavigator);
        commonNavigator.setAdapter(new MyIndicatorAdapter(mTabTitleList, viewPager));
        // Linking happens after the navigator has its adapter, so the indicator follows page
        // changes from the start.
        MyViewPagerHelper.bind(indicator, viewPager);
    }

    //----设置顶部实时数据列表
    private void setRealTimeAdapter(List<HomeResponse.RealTimeDataBean> dataList) {
        // An empty list hides the strip but keeps the adapter, so the next non-empty list reuses
        // it through setNewData.
        if (dataList == null || dataList.size() == 0) {
            recyclerTopInfo.setVisibility(View.GONE);
            return;
        }
        recyclerTopInfo.setVisibility(View.VISIBLE);
        // The first build resets the height to WRAP_CONTENT so that updatePagerHeightForChild can
        // set it from the measured items.
        if (mRealTimeAdapter == null) {
            recyclerTopInfo.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerTopInfo.setLayoutParams(recyclerTopInfo.getLayoutParams());
            // Each item shows an icon loaded from its dataIcon URL, falling back to the default
            // home icon, plus its name, value and unit.
            mRealTimeAdapter = new BaseQuickAdapter<HomeResponse.RealTimeDataBean, BaseViewHolder>(R.layout.item_home_top_info_grid, dataList) {
                @Override
                protected void convert(BaseViewHolder helper, HomeResponse.RealTimeDataBean item) {
                    // 设置图片
                    ImageUtils.loadImageView(App.context, Utils.getPicUrl(item.getDataIcon()), (ImageView) helper.getView(R.id.iv_item_pic), R.mipmap.ic_home_default);
                    helper.setText(R.id.tv_item_name, item.getDataName());
                    helper.setText(R.id.tv_item_value, item.getRealValue());
                    helper.setText(R.id.tv_item_unit, item.getDataUnit());
                    // Runs for each bound item, so the strip's height ends up at the tallest item
                    // seen.
                    updatePagerHeightForChild(helper.itemView, recyclerTopInfo);
                    //---重新设置宽度
                    if (mRealTimeList != null && mRealTimeList.size() == 4) {
                        // Exactly four items share the screen width: on a 1080 px screen each item
                        // is 1080 / 4 = 270 px wide. Any other count uses a fixed 83 dp and the
                        // strip scrolls sideways.
                        helper.itemView.getLayoutParams().width = Constants.screenWidth / mRealTimeList.size();
                    } else {
                        helper.itemView.getLayoutParams().width = AutoSizeUtils.dp2px(App.context, 83);
                    }
                }
            };
            // Horizontal layout makes the values scroll sideways in a single row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(App.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerTopInfo.setLayoutManager(linearLayoutManager);
            recyclerTopInfo.setAdapter(mRealTimeAdapter);
        } else {
            // Later data only swaps the items; the layout manager and the height already set are
            // kept.
            mRealTimeAdapter.setNewData(dataList);
        }
    }

    // 按子项测量高度调整列表高度
    private void updatePagerHeightForChild(View view, RecyclerView pager) {
        // The item is measured at exactly 83 dp wide with unlimited height, giving the natural
        // height it wants whatever width it is finally given.
        view.measure(View.MeasureSpec.makeMeasureSpec(AutoSizeUtils.dp2px(App.context, 83), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // The height only grows. WRAP_CONTENT is stored as -2, so the first measured item always
        // replaces it with a real pixel height, and later items raise it only when they are
        // taller.
        if (pager.getLayoutParams().height < height) {
            pager.getLayoutParams().height = height;
            pager.setLayoutParams(pager.getLayoutParams());
        }
    }

    /**
     * 初始化树形组织结构数据
     */
    @Override
    public void setDepartmentResponse(LinkedList<TreeListBean> mTreeLinkedList) {
        // A null tree counts as a failed load: the dashboard shows its no-data state and the
        // refresh ends as failed.
        if (mTreeLinkedList != null) {
            //如果没有权限，禁用界面并弹出提示
            if (mTreeLinkedList.size() == 0) {//返回0棵树
                // An empty tree means the user has no organization permission: the refresh is
                // stopped and the whole dashboard is replaced by the permission tip.
                Utils.finishRefreshLoadMoreState(layoutRefresh, false);
                showNoPermisionLayout(true);
                return;
            } else {
                showNoPermisionLayout(false);
            }
            // The new tree replaces the old one, and selection always goes back to the first row,
            // whatever was selected before.
            this.mTreeLinkedList = mTreeLinkedList;
            L.i("---setDepartmentResponse---mTreeLinkedList.size==>" + this.mTreeLinkedList.size());
            currSelectTreePosition = 0;
            currSelectDepartment = this.mTreeLinkedList.get(currSelectTreePosition);
            // The presenter needs the new orgId before refreshHomeData asks it for menus and data.
            mPresenter.setOrgIdOfRealTimeData(currSelectDepartment.getOrgId());
            if (currSelectDepartment == null) return;
            // The adapter is rebuilt before expandTreeFirstLine, which calls methods on
            // mTreeListAdapter.
            setTreeListAdapter();
            expandTreeFirstLine();
            tvCurrSelectOrg.setText(currSelectDepartment.getName());
            // currSelectDepartment is now set, so refreshHomeData queries the menu list instead of
            // calling getOrganizationData again.
            if (mTreeLinkedList != null && mTreeLinkedList.size() > 0)
                refreshHomeData();
        } else {
            setFinalDataResponse(null);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * The permission state hides layoutRoot entirely and shows a language-specific tip through the
     * base class; leaving it restores layoutRoot and clears the tip.
     */
    private void showNoPermisionLayout(boolean hasNoPermisionData) {
        if (hasNoPermisionData) {//如果没有组织结构权限，则界面都不显示
            isNoOrgPermissionState = true;
            layoutRoot.setVisibility(View.GONE);
            if (LanguageManager.isEnglish())
                showNoDataTips(App.context.getString(R.string.tips_no_first_grade_org_permission_en), true);
            else
                showNoDataTips(App.context.getString(R.string.tips_no_first_grade_org_permission), true);
        } else {
            isNoOrgPermissionState = false;
            layoutRoot.setVisibility(View.VISIBLE);
            showNoDataTips(false);
        }
    }

    //默认展开第一个树
    private void expandTreeFirstLine() {
        // The first root is expanded only when it has children, so a lone childless root stays as
        // a single row.
        if (mTreeLinkedList.get(0) != null) {
            if (mTreeLinkedList.get(0).get_childrenList() != null && mTreeLinkedList.get(0).get_childrenList().size() > 0) {
                mTreeListAdapter.expandOrCollapse(0);
            }
        }
    }

    //设置列表显示的树形结构视图适配器
    private void setTreeListAdapter() {
        // Built on the full linked list; the position the user clicks is used as an index into
        // mTreeLinkedList.
        mTreeListAdapter = new NodeTreeAdapter<>(App.context, mTreeLinkedList);
        mTreeListView.setAdapter(mTreeListAdapter);
        mTreeListAdapter.setCurrClickPosition(currSelectTreePosition);
        // Keeps two rows visible above the selection: if row 5 is selected, the list scrolls so
        // that row 3 is at the top; rows 0 and 1 need no scroll.
        int positionDiffParent = currSelectTreePosition - 2;//选中行上方保留两行
        if (positionDiffParent >= 0) mTreeListView.setSelection(positionDiffParent);
        // Size guard before reading the selected row's name for the header label.
        if (mTreeLinkedList.size() > currSelectTreePosition)
            tvCurrSelectOrg.setText(mTreeLinkedList.get(currSelectTreePosition).getName());
    }

    //展开或收起选择树形结构
    private void switchTreeViewVisible(boolean isVisible) {
        // Opening the panel rotates the triangle and rebuilds the tree adapter so that it shows
        // the current selection; closing it only hides the panel and rotates the triangle back.
        L.debug("switchTreeViewVisible---isTreeShow-->" + isSelectWindowShow);
        if (isVisible) {
            isSelectWindowShow = true;
            layoutTreeList.setVisibility(View.VISIBLE);
            Utils.rotatePic(ivTriangle, true);
            setTreeListAdapter();
        } else {
            isSelectWindowShow = false;
            layoutTreeList.setVisibility(View.GONE);
            Utils.rotatePic(ivTriangle, false);
        }
    }

    /**
     * Stops the presenter's real-time updates whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.stopRealTime();
        // Dropping the adapter makes the next data set build a new one, which resets the strip
        // height and measures the items again.
        mRealTimeAdapter = null;
    }

    /**
     * One handler for the header, the tree backdrop, the favourites shortcuts, the alarm entries
     * and the device shortcuts; the numeric IDs in the list are handled the same way as the named
     * ones.
     */
    @OnClick({R.id.layout_top_warp, R.id.layout_tree_list, R.id.iv_home_device, R.id.iv_home_energy_unit, R.id.tv_energy_unit,
            R.id.ll_more_over_limit_alarm, R.id.ll_more_smart_alarm, R.id.ll_over_limit_alarm_num, R.id.ll_smart_alarm_num,
            R.id.ll_more_health_analysis, 2131297028, 2131297029, 2131297030})
    public void onViewClick(View v) {
        // Taps closer together than oneClickCheck allows are dropped, so a double tap cannot open
        // two screens.
        if (!Utils.oneClickCheck()) return;//防止快速点击
        // Without a selected organization, only the header, the tree backdrop and the two
        // favourites shortcuts respond, because every other target passes an orgId.
        if (currSelectDepartment == null && v.getId() != R.id.layout_top_warp && v.getId() != R.id.layout_tree_list
                && v.getId() != R.id.iv_home_energy_unit && v.getId() != R.id.tv_energy_unit && v.getId() != R.id.iv_home_device) return;
        switch (v.getId()) {
            case R.id.layout_top_warp:
                // Clears the last-click time that oneClickCheck uses, so the header toggle is not
                // treated as the earlier tap of a later click.
                Utils.clearLastClickTime();
                switchTreeViewVisible(!isSelectWindowShow);
                break;
            case R.id.layout_tree_list://隐藏树形列表
                switchTreeViewVisible(false);
                break;
            // Energy-unit favourites open with collectionType "02"; the device shortcut below uses
            // "01".
            case R.id.iv_home_energy_unit:
            case R.id.tv_energy_unit://能耗单位
                Intent intent_energy = new Intent(getActivity(), MyCollectionActivity.class);
                intent_energy.putExtra("collectionType", "02");
                startActivity(intent_energy);
                break;
            case R.id.iv_home_device:
                Intent intent_device = new Intent(getActivity(), MyCollectionActivity.class);
                intent_device.putExtra("collectionType", "01");
                startActivity(intent_device);
                break;
            // Alarm Center gets alarmType 0 for over-limit alarms and 1 for smart alarms, always
            // scoped to the selected orgId.
            case R.id.ll_more_over_limit_alarm:
                System.out.println("ll_more_over_limit_alarm---越限告警更多");
                Intent intent2 = new Intent(getActivity(), AlarmCenterActivity.class);
                intent2.putExtra("alarmType", 0);
                intent2.putExtra("orgId", currSelectDepartment.getOrgId());
                // Only the "more" links add alarmTypeMore true; the count tiles below open the
                // same screen without it.
                intent2.putExtra("alarmTypeMore", true);
                startActivity(intent2);
                break;
            case R.id.ll_more_smart_alarm:
                System.out.println("ll_more_smart_alarm---智能告警-更多");
                Intent intent3 = new Intent(getActivity(), AlarmCenterActivity.class);
                intent3.putExtra("alarmType", 1);
                intent3.putExtra("orgId", currSelectDepartment.getOrgId());
                intent3.putExtra("alarmTypeMore", true);
                startActivity(intent3);
                break;
            case R.id.ll_over_limit_alarm_num:
                System.out.println("ll_more_over_limit_alarm---越限告警");
                Intent intent4 = new Intent(getActivity(), AlarmCenterActivity.class);
                intent4.putExtra("alarmType", 0);
                intent4.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent4);
                break;
            case R.id.ll_smart_alarm_num:
                System.out.println("ll_more_smart_alarm---智能告警");
                Intent intent5 = new Intent(getActivity(), AlarmCenterActivity.class);
                intent5.putExtra("alarmType", 1);
                intent5.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent5);
                break;
            // Health analysis, collection devices and manual devices all switch to the device tab
            // with a different category code string: "04", "02,03" and "01".
            case R.id.ll_more_health_analysis:
                goToDeviceFragment("04", currSelectDepartment.getOrgId());
                break;
            case R.id.home_device_info_collection_device:
                goToDeviceFragment("02,03", currSelectDepartment.getOrgId());
                break;
            case R.id.home_device_info_manual_device:
                goToDeviceFragment("01", currSelectDepartment.getOrgId());
                break;
        }
    }

    // 切换到设备页并按分类和组织筛选
    private void goToDeviceFragment(String tabCode, String orgId) {
        // The device fragment is given its orgId and tab code before it is shown, then
        // UpdateDeviceTypeEvent is posted so that it reloads with them; in any other host activity
        // nothing happens.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getDeviceFragment().setInitOrgId(orgId);
            ((MainActivity) getActivity()).getDeviceFragment().setInitFirstTitleCode(tabCode);
            ((MainActivity) getActivity()).showFragment(1);
            EventBus.getDefault().post(new UpdateDeviceTypeEvent(true));
        }
    }

    /**
     * Re-applies the selected orgId to the real-time query when returning to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currSelectDepartment != null)
            mPresenter.setOrgIdOfRealTimeData(currSelectDepartment.getOrgId());
        // Resumes the presenter only when the fragment is actually visible, not when it is resumed
        // while hidden behind another tab.
        if (isVisible()) {
            mPresenter.setResume(true);

        }
    }

    /**
     * Pairs with onResume: the presenter is marked not resumed whenever the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPresenter.setResume(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHiden is kept by the base fragment; when hidden, the presenter is marked not resumed.
        if (isHiden) {
            mPresenter.setResume(false);
        }
        // The tree panel is closed on every hide or show, so it never reappears open after
        // switching tabs.
        switchTreeViewVisible(false);
    }

    /**
     * 重置主页菜单按照配置排序
     */
    private void resortHomeMenu(List<HomeMenuResponse.MenusEntity> menusList) {
        // 隐藏所有的视图，根据菜单设置需要显示的视图
        getAllTypeViews();
        // The views are hidden first so that sections left out of the new menu are not visible
        // while they are detached.
        setAllViewGone();
        // After this call ll_home_root holds only the sections re-added below; rootViewHashMap
        // still reaches the removed ones because getAllTypeViews only ever adds entries to the
        // map.
        ll_home_root.removeAllViews();
        //----去重处理
        List<String> allChar = new ArrayList<>();
        // Drops later duplicates by menuUrl, changing the caller's list in place. With [A, B, A,
        // C], the second A is removed at i = 2, i steps back to 1, the loop's increment brings it
        // back to 2, and C is read next.
        for (int i = 0; i < menusList.size(); i++) {
            String menuUrl = menusList.get(i).getMenuUrl();
            if (allChar.contains(menuUrl)) {
                menusList.remove(i);
                i -= 1;
                continue;
            }
            allChar.add(menuUrl);
        }
        // Sections are appended in menu order, so the server's order becomes the on-screen order;
        // URLs with no matching view are skipped and any section left out stays detached.
        for (int i = 0; i < menusList.size(); i++) {
            String menuUrl = menusList.get(i).getMenuUrl();
            View childView = rootViewHashMap.get(menuUrl);
            if (childView != null) {
                addView(childView);
            }
        }
    }

    /**
     * Only hides the children currently attached to ll_home_root; it does not detach them.
     */
    public void setAllViewGone() {
        for (int i = 0; i < ll_home_root.getChildCount(); i++) {
            View view = ll_home_root.getChildAt(i);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Appends to the end, so calling it in menu order sets the section order.
     */
    public void addView(View view) {
        view.setVisibility(View.VISIBLE);
        ll_home_root.addView(view);
    }

    /**
     * Section root views captured from the layout; they stay reachable through rootViewHashMap
     * after being removed from ll_home_root.
     */
    private View root_channel_info;
    private View root_device_info;
    private View root_energy;
    private View root_health_analysis;
    private View root_live_alarm;
    private View root_live_data;
    private View root_my_focus;
    private View root_over_limit_alarm;
    private View root_platform_info;
    private View root_smart_alarm;

    /**
     * 获取所有排序的视图，方便后续排序使用
     */
    private HashMap<String, View> rootViewHashMap = new HashMap<>();
    /**
     * Maps each known section container ID to the menuUrl key used by the server menus; children
     * with any other ID are ignored and never re-added by resortHomeMenu.
     */
    private void getAllTypeViews() {
        for (int i = 0; i < ll_home_root.getChildCount(); i++) {
            View view = ll_home_root.getChildAt(i);
            // Only the direct children of ll_home_root are scanned, so each section must be a
            // direct child in the layout.
            switch (view.getId()) {
                // 实时数据
                case R.id.home_layout_live_data:
                    root_live_data = view;
                    rootViewHashMap.put("RealTime_Data", root_live_data);
                    break;
                // 实时告警
                case R.id.home_layout_live_alarm:
                    root_live_alarm = view;
                    rootViewHashMap.put("RealTime_Alarms", root_live_alarm);
                    break;
                // 设备详情
                case R.id.home_layout_device_info:
                    root_device_info = view;
                    rootViewHashMap.put("Device_Details", root_device_info);
                    break;
                // 通道详情
                case R.id.home_layout_channel_info:
                    root_channel_info = view;
                    rootViewHashMap.put("Channel_Details", root_channel_info);
                    break;
                // 健康分析
                case R.id.home_layout_health_analysis:
                    root_health_analysis = view;
                    rootViewHashMap.put("Health_Analysis", root_health_analysis);
                    break;
                // 智能告警
                case R.id.home_layout_smart_alarm:
                    root_smart_alarm = view;
                    rootViewHashMap.put("Smart_Alerts", root_smart_alarm);
                    break;
                // 越限告警
                case R.id.home_layout_over_limit_alarm:
                    root_over_limit_alarm = view;
                    rootViewHashMap.put("Threshold_Alert", root_over_limit_alarm);
                    break;
                // 能耗
                case R.id.home_layout_energy:
                    root_energy = view;
                    rootViewHashMap.put("Energy_Consumption", root_energy);
                    break;
                // 我的关注
                case R.id.home_layout_my_focus:
                    root_my_focus = view;
                    rootViewHashMap.put("My_Focus", root_my_focus);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 右侧按钮点击事件
     */
    public void rightButtonClick() {
        //----首页显示菜单排序
        mPresenter.queryHomeMenuList(true);
    }

    /**
     * Two-stage load: without an organization it fetches the tree, whose callback then calls this
     * method again; with one, it queries the menu list, which then drives the section data
     * requests.
     */
    public void refreshHomeData() {
        if (currSelectDepartment == null) {
            // Loading a new tree resets the energy page index to 0, so the first page is shown.
            currFragmentPos = 0;
            mPresenter.getOrganizationData();
        } else {
            Boolean show = false;
            // In menu-setting mode the sort dialog opens automatically only on the first menu
            // load; later refreshes pass false.
            if (isFromMenuSetting && isFirstEnter) {
                isFirstEnter = false;
                show = true;
            }
            mPresenter.queryHomeMenuList(show);
        }
    }

    /**
     * Used only in menu-setting mode and cleared after the first menu query.
     */
    private boolean isFirstEnter = true;

    /**
     * Applies the menu order, then asks the presenter for the visible sections' data and requests
     * the patrol counts at the same time.
     */
    private void sortMenuAndQueryHomeData(List<HomeMenuResponse.MenusEntity> menuEntityShowList) {
        // Section views must be re-attached before the data requests return, since their setters
        // write into those views.
        resortHomeMenu(menuEntityShowList);
        //重置适配器
        mRealTimeAdapter = null;
        // The presenter decides which section requests to send; their results come back through
        // the set* callbacks below.
        mPresenter.getNewVisibleAddModelData();
        // The patrol request is sent straight through ApiManager, outside the presenter.
        queryPatrolPreview();
    }

    /**
     * 设置首页菜单数据
     *
     * @param showDialog 为true时显示菜单排序弹窗
     */
    @Override
    public void setMenuListResponse(HomeMenuResponse response, boolean showDialog) {
        // A missing response or menu list is handled as an empty menu: every section is detached
        // and the refresh ends as failed.
        if (response == null || response.getVisibleMenus() == null) {
            sortMenuAndQueryHomeData(new ArrayList<>());
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
            return;
        }
        // The menu is applied before the dialog opens, so the screen already shows the current
        // order while the user edits it.
        sortMenuAndQueryHomeData(response.getVisibleMenus());
        if (showDialog) {
            // 显示弹窗
            homeMenuSortDialog = new HomeMenuSortDialog(getContext());
            // The dialog gets the visible and hidden menus separately; the user's confirmed order
            // comes back through onEnsure.
            homeMenuSortDialog.setMenuEntityShowList(response.getVisibleMenus());
            homeMenuSortDialog.setMenusEntityHideList(response.getHideMenus());
            homeMenuSortDialog.setmDialogClickListener(this);
            homeMenuSortDialog.show();
        }
    }

    public boolean isSortDialogShow() {
        return isSortDialogShow;
    }

    /**
     * Called by the presenter after a save; on success it posts UpdateMenusEvent and reloads this
     * screen with the new order.
     */
    @Override
    public void saveMenuList(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_save_success, R.string.tips_save_success_en));
            //更新我的菜单列表
            EventBus.getDefault().post(new UpdateMenusEvent(true));
            // Reloading goes through the menu query again, so the saved order is read back from
            // the server.
            refreshHomeData();
        } else {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_save_failed, R.string.tips_save_failed_en));
        }
    }

    /*----各个区域没有数据时，不显示数据----*/
    @Override
    public void setHealthAnalysis(HealthAnalysisResponse data) {
        // The pie chart and its legend list are rebuilt for each response; null hides the chart
        // and shows the no-data text.
        if (data != null) {
            mPieChartHealth.setVisibility(View.VISIBLE);
            mTvHealthAnalysisNodata.setVisibility(View.GONE);
            // The legend is drawn into mRvChartHealthAnalysisDesc, and true sets the flag that
            // ChartDescPackage takes for this pie chart.
            ChartDescPackage cdp = new ChartDescPackage(mRvChartHealthAnalysisDesc, true, new Chart[]{mPieChartHealth});
            PieChartHelper pieChartHelper = new PieChartHelper(mPieChartHealth, cdp);
            pieChartHelper.setShowSecondValue(true);
            // ConsumPieData is an inner class created on the run-monitor object, so
            // getRunMonitor() must return a non-null object here.
            pieChartHelper.setData(data.getRunMonitor().new ConsumPieData());
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            mPieChartHealth.setVisibility(View.GONE);
            mTvHealthAnalysisNodata.setVisibility(View.VISIBLE);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    //用于判断是否全是空数据-true,隐藏
    private boolean checkPieChartAllNullData(PieChartHelper pieChartHelper, View view) {
        boolean isNull = true;
        if (pieChartHelper == null || view == null) return isNull;
        List<ChartDataSet> list = pieChartHelper.getChartDataSet();
        if (list != null) {
            for (ChartDataSet bean : list) {
                if (!"-".equals(bean.secondValueStr)) {
                    isNull = false;
                    break;
                }
            }
            view.setVisibility(isNull ? View.GONE : View.VISIBLE);
        }
        return isNull;
    }

    /**
     * A null count shows "-"; otherwise the count is followed by the language's unit string, so a
     * count of 5 shows as 5 plus that unit.
     */
    @Override
    public void setRealTimeAlarms(LiveAlarmResponse response) {
        if (response != null) {
            tv_over_limit_alarm_num.setText(response.getDeviceOutLimitCount() == null ? "-" : Utils.getStr(String.valueOf(response.getDeviceOutLimitCount())) + Utils.getStrByLanguage(R.string.unit_tiao, R.string.unit_tiao_en));
            tv_smart_alarm_num.setText(response.getIntelligentAlarmCount() == null ? "-" : Utils.getStr(String.valueOf(response.getIntelligentAlarmCount())) + Utils.getStrByLanguage(R.string.unit_tiao, R.string.unit_tiao_en));
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            tv_over_limit_alarm_num.setText("-");
            tv_smart_alarm_num.setText("-");
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    @Override
    public void setThresholdAlert(OverLimitAlarmResponse.Data response) {
        if (response != null) {
            mTvOverLimitAlarmNodata.setVisibility(View.GONE);
            mChartOverLimitAlarm.setVisibility(View.VISIBLE);
            // Old data is cleared before a new helper is attached, so a refresh never draws over
            // the previous lines.
            mChartOverLimitAlarm.clear();
            LineChartHelper lineChartHelper = new LineChartHelper(mChartOverLimitAlarm);
            lineChartHelper.setLayoutChartPop(mChartPop, mLayoutPopContainerBarOverLimitAlarm);
            // X labels are limited to 4, the y axis starts at 0 so that counts never show below
            // zero, and circles mark each point; unlike the smart alarm chart, this one has no
            // legend list.
            lineChartHelper.setXShowCount(4);
            mChartOverLimitAlarm.getAxisLeft().setAxisMinimum(0f);
            lineChartHelper.setDrawCircles(true);
            // LineChartData is an inner class of the response data, built from that response
            // object.
            OverLimitAlarmResponse.Data.LineChartData lineChartData = response.new LineChartData();
            lineChartHelper.setData(lineChartData);
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            mTvOverLimitAlarmNodata.setVisibility(View.VISIBLE);
            mChartOverLimitAlarm.setVisibility(View.GONE);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Same chart setup as the over-limit chart, plus a legend drawn into mRvChartSmartAlarmDesc.
     */
    @Override
    public void setSmartAlertsResponse(SmartAlarmResponse.Data response) {
        if (response != null) {
            mTvSmartAlarmNodata.setVisibility(View.GONE);
            mChartSmartAlarm.setVisibility(View.VISIBLE);
            mChartSmartAlarm.clear();
            // false sets the ChartDescPackage flag to the value opposite to the one the health pie
            // chart uses.
            ChartDescPackage cdp = new ChartDescPackage(mRvChartSmartAlarmDesc, false, new Chart[]{mChartSmartAlarm});
            LineChartHelper lineChartHelper = new LineChartHelper(mChartSmartAlarm, cdp);
            lineChartHelper.setLayoutChartPop(mChartPop, mLayoutPopContainerBarSmartAlarm);
            lineChartHelper.setXShowCount(4);
            mChartSmartAlarm.getAxisLeft().setAxisMinimum(0f);
            lineChartHelper.setDrawCircles(true);
            SmartAlarmResponse.Data.LineChartData lineChartData = response.new LineChartData();
            lineChartHelper.setData(lineChartData);
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            mTvSmartAlarmNodata.setVisibility(View.VISIBLE);
            mChartSmartAlarm.setVisibility(View.GONE);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Total and online come straight from the response; offline is derived here, and every missing
     * value shows as "-".
     */
    @Override
    public void setChannelDetails(ChannelInfoResponse response) {
        if (response != null) {
            Integer channelTotalCount = response.getChannelTotalCount();
            Integer channelOnLineCount = response.getChannelOnLineCount();
            tv_channel_total_num.setText(Utils.getStrByInteger(channelTotalCount));
            tv_channel_online_num.setText(Utils.getStrByInteger(channelOnLineCount));
            // -1 marks "cannot compute". With total 10 and online 7 the text is "3"; a null count,
            // or online 7 above total 5 (giving -2), shows "-".
            int offlineCount = -1;
            if (channelTotalCount != null && channelOnLineCount != null)
                offlineCount = channelTotalCount - channelOnLineCount;
            tv_channel_offline_num.setText(offlineCount >= 0 ? offlineCount + "" : "-");
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            tv_channel_total_num.setText("-");
            tv_channel_online_num.setText("-");
            tv_channel_offline_num.setText("-");
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Fills the key-point and collection groups using the same subtraction rule as the channel
     * card; the manual group has only a total.
     */
    @Override
    public void setDeviceDetails(DeviceInfoResponse response) {
        if (response != null) {
            // Key-point stopped = total - running. A null count, or a negative result such as 4 -
            // 6 = -2, shows "-".
            int offlineCount = -1;
            Integer keyPointDeviceTotalCount = response.getKeyPointDeviceTotalCount();
            Integer keyPointDeviceRunCount = response.getKeyPointDeviceRunCount();
            tv_device_important_total_num.setText(Utils.getStrByInteger(keyPointDeviceTotalCount));
            tv_device_important_run_num.setText(Utils.getStrByInteger(keyPointDeviceRunCount));
            if (keyPointDeviceTotalCount != null && keyPointDeviceRunCount != null)
                offlineCount = keyPointDeviceTotalCount - keyPointDeviceRunCount;
            tv_device_important_stop_num.setText(offlineCount < 0 ? "-" : offlineCount + "");
            Integer collectionDeviceTotalCount = response.getCollectionDeviceTotalCount();
            Integer collectionDeviceOnLineCount = response.getCollectionDeviceOnLineCount();
            tv_collect_device_total_num.setText(Utils.getStrByInteger(collectionDeviceTotalCount));
            tv_collect_device_online_num.setText(Utils.getStrByInteger(collectionDeviceOnLineCount));
            // Reset before reuse, so a missing collection count does not display the key-point
            // result just computed.
            offlineCount = -1;
            if (collectionDeviceTotalCount != null && collectionDeviceOnLineCount != null)
                offlineCount = collectionDeviceTotalCount - collectionDeviceOnLineCount;
            tv_collect_device_offline_num.setText(offlineCount >= 0 ? offlineCount + "" : "-");
            Integer manualDeviceTotalCount = response.getManualDeviceTotalCount();
            tv_manual_fill_device_total_num.setText(Utils.getStrByInteger(manualDeviceTotalCount));
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        } else {
            tv_device_important_total_num.setText("-");
            tv_device_important_run_num.setText("-");
            tv_device_important_stop_num.setText("-");
            tv_collect_device_total_num.setText("-");
            tv_collect_device_online_num.setText("-");
            tv_collect_device_offline_num.setText("-");
            tv_manual_fill_device_total_num.setText("-");
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Called by the sort dialog with the new order; it relies on currSelectDepartment having been
     * set, because the orgId is read from it.
     */
    @Override
    public void onEnsure(HomeMenuRequest list) {
        //---保存新排序
        list.setOrgId(currSelectDepartment.getOrgId());
        // The result returns through saveMenuList.
        mPresenter.saveHomeMenuListRequest(list);
    }

    /**
     * Runs on the main thread because it may restart a refresh that touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMenu(UpdateMenusEvent menusEvent) {
        // Menu-setting mode ignores the event; in normal mode a successful save reloads the
        // dashboard so that the new order is shown.
        if (!isFromMenuSetting && menusEvent.isSuccess()) {
            refreshHomeData();
        }
    }


    /**
     * Fetched on an IO thread and delivered on the main thread; the result only updates the patrol
     * badge in MainActivity.
     */
    private void queryPatrolPreview() {
        ApiManager.getRequest().getPatrolPreview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<PatrolPreviewHomeResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<PatrolPreviewHomeResponse> response) {
                        // Skips the update when the fragment's view is gone, since the response
                        // can arrive after the view is destroyed.
                        if (getView() == null) {
                            return;
                        }
                        // Only code "SUCCESS" passes data on; any other code, like an error, calls
                        // setPatrolPreview with null, which leaves the badge unchanged.
                        if ("SUCCESS".equals(response.getCode()))
                            setPatrolPreview(response.getData());
                        else
                            setPatrolPreview(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        setPatrolPreview(null);
                    }
                });
    }

    /**
     * Sums the two state counts and hands the total to MainActivity as text; it does nothing for
     * null or in another host activity.
     */
    public void setPatrolPreview(PatrolPreviewHomeResponse response) {
        if (response != null) {
            // Both fields must be integer text, because Integer.parseInt throws
            // NumberFormatException otherwise; "3" and "2" give a badge of "5".
            Integer total = Integer.parseInt(response.getDicTourplanState02OR03()) + Integer.parseInt(response.getDicWorkOrderState02OR03());
            if (getActivity() != null && getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).setPatrolManageNum(String.valueOf(total));
        }
    }
}
