/*
 * Shows a device's health analysis: a progress clock and a health-result text from base info, plus
 * a line chart of trend data for data items the user picks. Data flows through a chain of
 * presenter calls and callbacks. Base info fills the clock. The device list for the current level
 * type leads to a request for data tables for the selected devices. The tables fill a paged grid
 * whose first item is auto-selected. The selected items then produce a trend-data request whose
 * response fills the chart. Level type (three tabs), time cycle (week or month) and device
 * selection are kept as position fields and turned into request parameters at each step.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.HealthBaseInfoResponse;
import com.soldalio.model.device.HealthDeviceData;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;
import com.soldalio.presenter.deviceinfo.HealthAnalysisPresenter;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.dialog.NormalBottomMultiSelectDialog;
import com.soldalio.ui.view.MyProgressClock;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.INormalMultiSelectCallback;
import com.soldalio.ui.viewinterface.deviceinfo.IHealthAnalysisView;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.ColorHelper;
import com.soldalio.utils.L;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.UiUtils;
import com.soldalio.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as the presenter's view, the chart's selection listener and the grid's selection host. The
 * grid reads and writes the shared selectedSet through getSelectedSet and setSelectData.
 */
public class HealthAnalysisFragment extends BaseDeviceFragment<IHealthAnalysisView, HealthAnalysisPresenter> implements IHealthAnalysisView, OnChartValueSelectedListener, ISelectableGridView {

    @BindView(R.id.ll_device_type)
    LinearLayout ll_device_type;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.group_select_data)
    Group mGroupSelectData;
    @BindView(R.id.group_chart_data)
    Group mGroupChartData;
    @BindView(R.id.myProgressClock)
    MyProgressClock mMyProgressClock;
    @BindView(R.id.tv_desc_in_clock)
    TextView mTvDescInClock;
    @BindView(R.id.tv_monitor_time)
    TextView mTvMonitorTime;
    @BindView(R.id.tv_health_result)
    TextView mTvHealthResult;
    @BindView(R.id.tv_ele)
    TextView mTvEle;
    @BindView(R.id.tv_equip)
    TextView mTvEquip;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    /**
     * Items currently plotted, in selection order. The first three also drive the legend rows in
     * updateDescription. setSelectData replaces this reference with the list the grid passes in.
     */
    List<TrendDataTableResponse> selectedSet = new ArrayList<>();
    @BindView(R.id.layout_switch_data_item)
    View layoutSwitchDataItem;
    @BindView(R.id.tv_data_item)
    TextView tvDataItem;
    @BindView(R.id.layout_chart)
    ConstraintLayout layoutChart;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.group3)
    Group group3;
    @BindView(R.id.chart)
    MyLineChart chart;
    @BindView(R.id.tv_nodata_inpage)
    TextView mTvNodataInpage;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager2 dataItemviewPager;
    @BindView(R.id.layout_chart_parent)
    ConstraintLayout mLayoutChartParent;
    @BindView(R.id.iv_triangle_data_item)
    ImageView ivTriangleDataItem;
    @BindView(R.id.iv_ic_blue)
    ImageView ivBlue;
    @BindView(R.id.iv_ic_green)
    ImageView ivGreen;
    @BindView(R.id.iv_ic_yellow)
    ImageView ivYellow;
    /**
     * X-axis labels from the last non-empty trend response. The axis formatter indexes into it by
     * the entry's x value.
     */
    private List<String> dateList;
    /**
     * Colour resources listed in blue, yellow, green order.
     */
    int[] colors = new int[]{R.color.colorIcBlue, R.color.colorIcYellow, R.color.colorIcGreen};
    /**
     * Request codes for the level-type tabs, indexed by tab position: 0 is the ele tab, 1 equip, 2
     * other.
     */
    private String[] levelTypes = {"01", "02", "03"};
    /**
     * Level code sent to the presenter. It is kept in step with currSelectLevelTypePosition
     * whenever that position changes.
     */
    private String currLevelTypeParam = "01";
    private int currSelectLevelTypePosition = 0;
    private GridViewPagerAdapter gridViewPagerAdapter;
    private HealthBaseInfoResponse healthBaseInfoResponse;
    private NormalBottomMultiSelectDialog bottomSelectDialog;
    /**
     * Request codes for the time-cycle tabs: index 0 is one week, index 1 is one month.
     */
    private String[] timeDataType = {"1", "2"};
    private String currTimeTypeParam = "1";
    private int currSelectTimeTypePosition = 0;
    /**
     * Height reported back by the grid through setMaxGridViewHeight and handed out again by
     * getMaxGridViewHeight, so the grid pages can share one height.
     */
    private int maxGridViewtHeight;
    private int viewPageSize;

    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat setFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private SimpleDateFormat setFormatNoDate = new SimpleDateFormat("HH:mm:ss");
    private boolean isDataSizeChanged = true;
    /**
     * Pages of selectable data items, one inner list per ViewPager2 page. The adapter is given
     * this same list object.
     */
    private List<List<TrendDataTableResponse>> mViewpagerDataList = new ArrayList<>();
    /**
     * Devices returned for the current level type. Indexes in currDeviceSelectPos refer to this
     * list.
     */
    private List<HealthDeviceData> allHealthDeviceList = new ArrayList<>();
    private List<HealthDeviceData> selectHealthDeviceList = new ArrayList<>();
    /**
     * Indexes into allHealthDeviceList chosen in the multi-select dialog. The code resets it to
     * [0], the first device, whenever a new device list arrives.
     */
    private List<Integer> currDeviceSelectPos = new ArrayList<>();
    /**
     * Display names in the same order as allHealthDeviceList, passed to the multi-select dialog so
     * its positions line up with device indexes.
     */
    private List<String> mHealthDeviceNameStrList = new ArrayList<>();

    /**
     * Used by the system to recreate the fragment.
     */
    public HealthAnalysisFragment() {
    }

    /**
     * Keeps the device in the base class. initData does nothing while it is null, and initView
     * hands it to the presenter before any request.
     */
    public HealthAnalysisFragment(DeviceListResponse.Device mDevice) {
        super(mDevice);
    }


    @Override
    protected HealthAnalysisPresenter createPresenter() {
        return new HealthAnalysisPresenter();
    }

    /**
     * Sets language-specific labels, then starts the load chain. The presenter gets the device
     * before getBaseInfo and getHealthDeviceList run, because both requests need it. The device
     * list is fetched with isRefresh true for the default level code.
     */
    @Override
    protected void initView() {
        mTvWeek.setText(Utils.getStrByLanguage(R.string.one_week, R.string.one_week_en));
        mTvMonth.setText(Utils.getStrByLanguage(R.string.one_month, R.string.one_month_en));
        mTvEle.setText(Utils.getStrByLanguage(R.string.ele, R.string.ele_en));
        mTvEquip.setText(Utils.getStrByLanguage(R.string.equipment, R.string.equipment_en));
        mTvOther.setText(Utils.getStrByLanguage(R.string.other, R.string.other_en));
        tvDataItem.setText(Utils.getStrByLanguage(R.string.equip_and_data_item, R.string.equip_and_data_item_en));
        mTvNodataInpage.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        // The monitoring time comes from the fragment arguments, defaulting to an empty string,
        // and goes to the presenter.
        if (getArguments() != null) {
            String monitoringTime = getArguments().getString("monitoringTime", "");
            mPresenter.setMonitoringTime(monitoringTime);
        }
        // Selects the first device by default. setHealthDeviceListResponse applies the same
        // default again when the list arrives.
        currDeviceSelectPos.clear();
        currDeviceSelectPos.add(0);
        initChartView();
        initListener();
        mPresenter.setDevice(mDevice);
        mPresenter.getBaseInfo();
        mPresenter.getHealthDeviceList(currLevelTypeParam, true);
    }

    /**
     * Re-applies tab highlights and reloads the chart when there is something to plot. Because
     * each helper gets the position already stored, its "changed" branch is skipped and no extra
     * request is sent. For example, setTimeCycleSelectTable(0, ...) with
     * currSelectTimeTypePosition already 0 only updates the highlight.
     */
    @Override
    protected void initData() {
        if (null == mDevice){
            return;
        }
        currLevelTypeParam = levelTypes[currSelectLevelTypePosition];
        currTimeTypeParam = timeDataType[currSelectTimeTypePosition];
        setTimeCycleSelectTable(currSelectTimeTypePosition, false, false);
        setLevelTypeSelectTable(currSelectLevelTypePosition, false);
        // If any of the pages, selected items, devices or selected devices are empty there is
        // nothing to chart, so the no-data text replaces the chart and no request is made.
        if (mViewpagerDataList.size() == 0 || selectedSet.size() == 0 || allHealthDeviceList.size() == 0 || selectHealthDeviceList.size() == 0){
            mGroupChartData.setVisibility(View.GONE);
            mLayoutChartParent.setVisibility(View.GONE);
            mTvNodataInpage.setVisibility(View.VISIBLE);
        }else {
            mPresenter.getHealthData(currLevelTypeParam, currTimeTypeParam, selectedSet, false);
        }
    }

    private void initListener() {

        // After a page change, the adapter rebinds the item at the new position so that page shows
        // the current selection.
        dataItemviewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                gridViewPagerAdapter.notifyItemChanged(position);
            }
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
        });
    }

    /**
     * Applies the shared chart style, enables horizontal zoom and tap highlighting, and maps x
     * values to date labels.
     */
    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);
        chart.setScaleXEnabled(true);
        XAxis xAxis = chart.getXAxis();
        xAxis.setLabelRotationAngle(0f);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);
        // Forces exactly three evenly spaced x labels, so labels fall at positions that need not
        // be whole entries. The formatter truncates them to an index.
        chart.getXAxis().setLabelCount(3, true);
        chart.getXAxis().setXOffset(15);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            // Truncates the axis value to an index into dateList. For example, with three dates,
            // 1.6 gives dateList.get(1), while 3.0 or -0.5 gives an empty label. The label is also
            // blank when nothing is selected.
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && selectedSet.size() != 0 && dateList != null && !dateList.isEmpty() && index <= dateList.size() - 1) {
                    return dateList.get(index);
                }
                return "";
            }
        });
    }

    @Override
    public List<? extends SelectableGridItem> getSelectedSet() {
        return selectedSet;
    }

    /**
     * Called by the grid when the user toggles items, and by setPageData. An empty selection
     * clears the chart and shows the no-data state. Otherwise trend data is requested with
     * forceRefresh true for the current level and time codes.
     */
    @Override
    public void setSelectData(List<? extends SelectableGridItem> datas, boolean isSizeChanged) {
        selectedSet = (List<TrendDataTableResponse>) datas;
        // Posting to the chart's queue makes the legend update run on the UI thread after the
        // current message, once the new selectedSet has been stored.
        chart.post(new Runnable() {
            @Override
            public void run() {
                updateDescription(selectedSet);
            }
        });
        if (selectedSet == null || selectedSet.size() == 0) {
            chart.clear();
            chart.notifyDataSetChanged();
            chart.invalidate();
            setHealthDataResponse(null, false);
            return;
        }
        mPresenter.getHealthData(currLevelTypeParam, currTimeTypeParam, selectedSet, true);
    }

    /**
     * Shows one legend row per selected item, for at most three rows. Each row's label is the item
     * name with its unit added through Utils.addBracket. With two items selected, group1 and
     * group2 are shown and group3 is hidden.
     */
    public void updateDescription(List<TrendDataTableResponse> selectedSet) {
        L.debug("updateDescription---selectedSet.size::" + (selectedSet == null ? 0 : selectedSet.size()));
        if (selectedSet == null || selectedSet.size() == 0) {
            group1.setVisibility(View.GONE);
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.GONE);
            return;
        }
        Group[] groups = new Group[]{group1, group2, group3};
        TextView[] tvItems = new TextView[]{tvItem1, tvItem2, tvItem3};
        for (int i = 0; i < 3; i++) {
            if (selectedSet.size() > i) {
                groups[i].setVisibility(View.VISIBLE);
                String showName = Utils.addBracket(selectedSet.get(i).getItemName(), selectedSet.get(i).getUnitName());
                tvItems[i].setText(showName);
            } else {
                groups[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each item's select flag is turned off before the list is cleared, so the grid, which reads
     * those flags, does not keep showing them as checked. Then the pages, chart and legend are
     * emptied.
     */
    private void clearData() {
        for (TrendDataTableResponse data : selectedSet) {
            data.setSelect(false);
        }
        selectedSet.clear();
        mViewpagerDataList.clear();
        chart.clear();
        setPageData();
        updateDescription(selectedSet);
    }

    /**
     * Highlights the week (index 0) or month (index 1) tab. Only when the index differs from the
     * stored position does it switch the time code. Unless isCheckSet is true, it then requests
     * trend data for the current selection. The position is stored last, so a repeat click on the
     * current tab sends nothing.
     */
    private void setTimeCycleSelectTable(int index, boolean isCheckSet, boolean isForceRefresh) {
        TextView[] tvTimeArr = new TextView[]{mTvWeek, mTvMonth};

        for (int i = 0; i < tvTimeArr.length; i++) {
            tvTimeArr[i].setSelected(i == index);
            tvTimeArr[i].setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        if (currSelectTimeTypePosition != index) {
            currTimeTypeParam = timeDataType[index];
            if (!isCheckSet) {
                mPresenter.getHealthData(currLevelTypeParam, currTimeTypeParam, selectedSet, isForceRefresh);
            }
            currSelectTimeTypePosition = index;
        }
    }

    /**
     * Highlights one of the three level tabs. When the position actually changes, it reloads the
     * device list for the new level code and refreshes the health-result text.
     */
    private void setLevelTypeSelectTable(int position, boolean isSetData) {
        mTvEle.setSelected(position == 0);
        mTvEquip.setSelected(position == 1);
        mTvOther.setSelected(position == 2);
        // The right padding of the tab strip is 1dp when the last tab (position 2) is selected and
        // 2dp otherwise. The other sides are always 1dp.
        int paddingLeft = AutoSizeUtils.dp2px(App.application, 1);
        int paddingRight = AutoSizeUtils.dp2px(App.application, 2);
        int paddingRightOther = AutoSizeUtils.dp2px(App.application, 1);
        ll_device_type.setPadding(paddingLeft, paddingLeft, position == 2 ? paddingRightOther : paddingRight, paddingLeft);
        if (currSelectLevelTypePosition != position) {
            // With isSetData true, all device and page state from the old level is dropped. The
            // dialog is set to null so it is rebuilt with the new device names on the next open.
            if (isSetData) {
                allHealthDeviceList.clear();
                selectHealthDeviceList.clear();
                mHealthDeviceNameStrList.clear();
                bottomSelectDialog = null;
                mViewpagerDataList.clear();
                if (null != gridViewPagerAdapter) {
                    gridViewPagerAdapter.setData(mViewpagerDataList);
                }
                UiUtils.setMagicIndicator(indicator, dataItemviewPager, mViewpagerDataList.size());
                selectedSet.clear();
            }
            // The level code is updated before the device-list request so the presenter gets the
            // new level. setHealthResult runs after the position is stored because it reads
            // currSelectLevelTypePosition, not its argument.
            currLevelTypeParam = levelTypes[position];
            mPresenter.getHealthDeviceList(currLevelTypeParam, false);
            currSelectLevelTypePosition = position;
            setHealthResult(position);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A null response shows the no-data tips. Otherwise the clock is set on a 0–100 scale, with a
     * null health degree shown as 0 and the colour taken from the health status. The
     * monitoring-time line falls back to "-". The health result is refreshed for the current level
     * tab.
     */
    @Override
    public void setHealthBaseInfoResponse(HealthBaseInfoResponse healthBaseInfoResponse) {
        if (null != healthBaseInfoResponse) {
            showNoDataTips(false);
            this.healthBaseInfoResponse = healthBaseInfoResponse;
            mMyProgressClock.setMaxProgress(100);
            float progress = healthBaseInfoResponse.getHealthDegree() == null ? 0 : Utils.getFloat(healthBaseInfoResponse.getHealthDegree().toString());
            mMyProgressClock.setProgress(progress);
            int healthColor = ColorHelper.getHealthColor(Utils.getStr(healthBaseInfoResponse.getHealthStatus()));
            mMyProgressClock.setProgressColor(healthColor);
            mTvDescInClock.setText(Utils.getStr(healthBaseInfoResponse.getHealthStatusName()));
            String time = Utils.getStrByLanguage(R.string.monitoring_time, R.string.monitoring_time_en) + Utils.getStr(healthBaseInfoResponse.getMonitoringTime(), "-");
            mTvMonitorTime.setText(time);
            setHealthResult(currSelectLevelTypePosition);
        } else {
            showNoDataTips(true);
        }

    }


    /**
     * Picks the electrical, mechanical or others result and its background colour according to
     * currSelectLevelTypePosition; the position argument is not read. With no base info the text
     * stays empty and the background is left unchanged.
     */
    private void setHealthResult(int position) {
        String healthResultStr = "";
        if (null != healthBaseInfoResponse) {
            if (currSelectLevelTypePosition == 0) {
                healthResultStr = Utils.getStr(healthBaseInfoResponse.getElectrical(), "-");
                int electricalHealthColor = ColorHelper.getHealthColorAlpha06(Utils.getStr(healthBaseInfoResponse.getElectricalColor()));
                mTvHealthResult.setBackgroundColor(electricalHealthColor);
            } else if (currSelectLevelTypePosition == 1) {
                healthResultStr = Utils.getStr(healthBaseInfoResponse.getMechanical(), "-");
                int mechanicalHealthColor = ColorHelper.getHealthColorAlpha06(Utils.getStr(healthBaseInfoResponse.getMechanicalColor()));
                mTvHealthResult.setBackgroundColor(mechanicalHealthColor);
            } else if (currSelectLevelTypePosition == 2) {
                healthResultStr = Utils.getStr(healthBaseInfoResponse.getOthers(), "-");
                int othersHealthColor = ColorHelper.getHealthColorAlpha06(Utils.getStr(healthBaseInfoResponse.getOthersColor()));
                mTvHealthResult.setBackgroundColor(othersHealthColor);
            }
        }

        // A result equal to Constants.NULL is replaced by the localized no-data text.
        if (Constants.NULL.equals(healthResultStr)) {
            healthResultStr = Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en);
        }
        mTvHealthResult.setText(healthResultStr);
        // Text that wraps onto more than one line is left-aligned and vertically centred; a single
        // line is fully centred.
        if (mTvHealthResult.getLineCount() > 1) {
            mTvHealthResult.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            mTvHealthResult.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Resets the device selection to the first device, replaces the device list and requests data
     * tables for that device, passing isRefresh through. It then rebuilds the name list used by
     * the device dialog. An empty or null list shows the no-data state instead.
     */
    @Override
    public void setHealthDeviceListResponse(List<HealthDeviceData> deviceList, boolean isRefresh) {
        currDeviceSelectPos.clear();
        currDeviceSelectPos.add(0);
        allHealthDeviceList.clear();
        if (deviceList == null || deviceList.isEmpty()) {
            setHealthDataResponse(null, false);
            return;
        }
        allHealthDeviceList = new ArrayList<>(deviceList);
        currDeviceSelectPos.clear();
        currDeviceSelectPos.add(0);

        selectHealthDeviceList = getSelectDevices(currDeviceSelectPos);
        mPresenter.getDataTables(selectHealthDeviceList, isRefresh);
        mHealthDeviceNameStrList.clear();
        for (HealthDeviceData healthDevice : allHealthDeviceList) {
            mHealthDeviceNameStrList.add(healthDevice.getDeviceName());
        }
    }

    /**
     * Maps dialog indexes to devices in the order given and skips indexes past the end of
     * allHealthDeviceList. For example, positions [0, 3] with two devices give only device 0.
     */
    private ArrayList<HealthDeviceData> getSelectDevices(List<Integer> selectPos) {
        ArrayList<HealthDeviceData> selsectedDevices = new ArrayList<>();
        if (null != selectPos) {
            for (int i = 0; i < selectPos.size(); i++) {
                int selectId = selectPos.get(i);
                if (null != allHealthDeviceList && selectId < allHealthDeviceList.size()) {
                    selsectedDevices.add(allHealthDeviceList.get(selectId));
                }
            }
        }
        return selsectedDevices;
    }

    private void setSelectDeviceNames() {
        String deviceNameStr = "";
        String spliteStr = ",";
        String deviceName = Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en);
        if (null != allHealthDeviceList && !allHealthDeviceList.isEmpty() && null != selectHealthDeviceList && !selectHealthDeviceList.isEmpty()) {
            for (int i = 0; i < selectHealthDeviceList.size(); i++) {
                deviceNameStr += Utils.getStr(selectHealthDeviceList.get(i).getDeviceName());
                deviceNameStr += deviceNameStr.length() - 1 == i ? "" : spliteStr;
            }
        }

    }

    /**
     * A null response, a null date list or an empty data list shows the no-data state while
     * keeping the item grid visible. Otherwise the dates are stored for the axis formatter and the
     * chart is filled from selectedSet and the response. Both paths dismiss the progress dialog.
     */
    @Override
    public void setHealthDataResponse(TrendDataResponse trendDataResponse, boolean hasNewlyMoreData) {
        if (null == trendDataResponse || trendDataResponse.getDateList() == null || trendDataResponse.getDataList().size() <= 0) {
            showNoDataTips(true);
            mGroupChartData.setVisibility(View.GONE);
            mLayoutChartParent.setVisibility(View.GONE);
            mTvNodataInpage.setVisibility(View.VISIBLE);
            mGroupSelectData.setVisibility(View.VISIBLE);
            Utils.dimissProgressDialog();
            return;
        }
        dateList = trendDataResponse.getDateList();
        ChartUtil.fillLineChartTrendData(chart, selectedSet, trendDataResponse);

        showNoDataTips(false);
        mGroupChartData.setVisibility(View.VISIBLE);
        mLayoutChartParent.setVisibility(View.VISIBLE);
        mTvNodataInpage.setVisibility(View.GONE);
        mGroupSelectData.setVisibility(View.VISIBLE);
        Utils.dimissProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * The time tabs pass forceRefresh true. The level tabs pass isSetData true so old device state
     * is cleared. The switch area opens the device multi-select dialog with the current names.
     */
    @OnClick({R.id.tv_month, R.id.tv_week, R.id.tv_other, R.id.tv_ele, R.id.tv_equip, R.id.layout_switch_data_item})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_month:
                setTimeCycleSelectTable(1, false, true);
                break;
            case R.id.tv_week:
                setTimeCycleSelectTable(0, false, true);
                break;
            case R.id.tv_ele:
                setLevelTypeSelectTable(0, true);
                break;
            case R.id.tv_equip:
                setLevelTypeSelectTable(1, true);
                break;
            case R.id.tv_other:
                setLevelTypeSelectTable(2, true);
                break;
            case R.id.layout_switch_data_item:
                showBottomSelectDialog(mHealthDeviceNameStrList, false);
                break;

        }
    }

    /**
     * Shows a toast and returns when there are no devices. The dialog is created once and reused
     * until a level change sets it to null. Each show passes the current names and selected
     * positions.
     */
    public void showBottomSelectDialog(List<String> list, boolean isShowAll) {
        if (null == allHealthDeviceList || allHealthDeviceList.isEmpty()) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        if (bottomSelectDialog == null) {
            bottomSelectDialog = new NormalBottomMultiSelectDialog(getActivity()).setCallback(new INormalMultiSelectCallback() {
                @Override
                public void selectPos(List<Integer> selctPos, Object param) {
                    L.i("INormalMultiSelectCallback---selectPos:" + selctPos);
                    // The chosen positions are stored even when param is true. In that case the
                    // method returns without reloading anything.
                    currDeviceSelectPos = selctPos;
                    if ((Boolean) param) {
                        return;
                    }
                    // Clears the pages, the indicator and the selected items before requesting
                    // data tables for the newly chosen devices, so old items cannot stay selected.
                    mViewpagerDataList.clear();
                    if (null != gridViewPagerAdapter) {
                        gridViewPagerAdapter.setData(mViewpagerDataList);
                    }
                    UiUtils.setMagicIndicator(indicator, dataItemviewPager, mViewpagerDataList.size());
                    selectedSet.clear();
                    ArrayList<HealthDeviceData> selectDevices = getSelectDevices(currDeviceSelectPos);
                    selectHealthDeviceList = selectDevices;
                    mPresenter.getDataTables(selectHealthDeviceList, false);
                }

                @Override
                public void cancel() {
                    L.i("INormalSelectCallback---cancel");
                }
            });
        }
        bottomSelectDialog.setShowTagData(isShowAll)
                .setSeleListData(list)
                .setOnlyContentMode(true)
                .setSelectPos(currDeviceSelectPos)
                .show();
    }

    /**
     * Fills the grid pages from the response, selects the first item of the first page and
     * requests its trend data behind a progress dialog. An empty or null response shows the
     * no-data state instead.
     */
    @Override
    public void setDataTablesResponse(List<List<TrendDataTableResponse>> dataTables, boolean isSizeChanged) {
        if (dataTables == null || dataTables.isEmpty()) {

            setHealthDataResponse(null, false);
            return;
        }
        // Storing 0 in the position fields before calling the tab helpers makes them only update
        // the highlights, without sending requests. Both tabs return to week and the first level.
        if (isSizeChanged){
            currSelectTimeTypePosition = 0;
            currTimeTypeParam = timeDataType[0];
            setTimeCycleSelectTable(currSelectTimeTypePosition, false, false);
            currSelectLevelTypePosition = 0;
            currLevelTypeParam = levelTypes[0];
            setLevelTypeSelectTable(currSelectLevelTypePosition, false);
        }
        mViewpagerDataList.clear();
        mViewpagerDataList.addAll(dataTables);
        // The first item's select flag is set and it becomes the only entry in selectedSet, so the
        // chart has a default series.
        if (mViewpagerDataList.size() > 0 && mViewpagerDataList.get(0).size() > 0) {
            mViewpagerDataList.get(0).get(0).setSelect(true);
            selectedSet.clear();
            selectedSet.add(mViewpagerDataList.get(0).get(0));
        }
        setPageData();
        Utils.showProgressDialog(getActivity());
        mPresenter.getHealthData(currLevelTypeParam, currTimeTypeParam, selectedSet, false);
    }

    /**
     * Creates the pager adapter on first use, sharing mViewpagerDataList, and later just hands it
     * the list again. The indicator is rebuilt for the page count. The method ends by passing
     * selectedSet through setSelectData, which updates the legend and, when the set is not empty,
     * requests trend data.
     */
    private void setPageData() {
        viewPageSize = mViewpagerDataList.size();
        if (null == gridViewPagerAdapter) {
            gridViewPagerAdapter = new GridViewPagerAdapter(this, mViewpagerDataList);
            gridViewPagerAdapter.setItemValueVisiable(false);
            dataItemviewPager.setAdapter(gridViewPagerAdapter);
        } else {
            gridViewPagerAdapter.setData(mViewpagerDataList);
        }
        // With more than one page, the pager jumps without animation to a position that is a
        // multiple of the page count. For three pages that is 300.
        if (viewPageSize > 1) {
            dataItemviewPager.setCurrentItem(viewPageSize * 100, false);
        }
        UiUtils.setMagicIndicator(indicator, dataItemviewPager, viewPageSize);
        setSelectData(selectedSet, isDataSizeChanged);
    }

    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int maxGridViewtHeight) {
        this.maxGridViewtHeight = maxGridViewtHeight;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_health_analysis;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }
}
