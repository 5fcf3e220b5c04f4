/*
 * Shows line-chart trends for data items the user picks from paged grids, with a week or month
 * time range. initData gives the presenter the device and asks for data tables.
 * setDataTablesResponse then resets the range to week, preselects the first item, builds the pages
 * and asks for trend data, and setTrendDataResponse fills the chart or shows a no-data state.
 * Selection changes from the grid arrive through setSelectData, and week/month taps go through
 * setTimeCycleSelectTable. Both reload through the presenter using the shared selectedSet and
 * currTimeTypeParam, while dateList feeds the x-axis labels.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.model.device.TrendDataResponse;
import com.soldalio.model.device.TrendDataTableResponse;
import com.soldalio.presenter.deviceinfo.TrendAnalysisPresenter;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.ui.viewinterface.deviceinfo.ITrendAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TrendAnalysisFragment extends BaseDeviceFragment<ITrendAnalysisView, TrendAnalysisPresenter>
        implements ITrendAnalysisView, OnChartValueSelectedListener, ISelectableGridView {

    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.layout_middle)
    ConstraintLayout layout_middle;
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.group1)
    Group group1;
    @BindView(R.id.group2)
    Group group2;
    @BindView(R.id.group3)
    Group group3;

    @BindView(R.id.group_select_data)
    Group groupSelectData;

    @BindView(R.id.iv_ic_blue)
    ImageView ivBlue;
    @BindView(R.id.iv_ic_yellow)
    ImageView ivYellow;
    @BindView(R.id.iv_ic_green)
    ImageView ivGreen;

    @BindView(R.id.chart)
    MyLineChart chart;

    @BindView(R.id.layout_chart)
    ConstraintLayout layoutChart;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;


    /**
     * mTvWeek is time-range tab 0 and mTvMonth is tab 1, matching the indexes of timeDataType.
     */
    @BindView(R.id.tv_week)
    TextView mTvWeek;
    @BindView(R.id.tv_month)
    TextView mTvMonth;

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    private GridViewPagerAdapter gridViewPagerAdapter;


    /**
     * Page count of mViewpagerDataList, refreshed by setPageData and read by initMagicIndicator.
     */
    private int viewPageSize;

    private ScaleCircleNavigator circleNavigator;


    private List<String> dateList;


    /**
     * Request parameter per tab index: 0 (week) sends "1", 1 (month) sends "2".
     */
    private String[] timeDataType = new String[]{"1", "2"};
    /**
     * Sent with every trend request; replaced by a timeDataType entry on the first data-table
     * response or tab change.
     */
    private String currTimeTypeParam = "01";
    /**
     * Items whose trends are charted; setSelectData replaces this reference with the caller's
     * list, and only the first three get legend rows.
     */
    List<TrendDataTableResponse> selectedSet = new ArrayList<>();

    private int currSelectTimeTypePosition = 0;


    int[] colors = new int[]{R.color.colorIcBlue, R.color.colorIcYellow, R.color.colorIcGreen};

    private SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat setFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private SimpleDateFormat setFormatNoDate = new SimpleDateFormat("HH:mm:ss");

    private boolean isDataSizeChanged = true;

    /**
     * Used by the system to recreate the fragment.
     */
    public TrendAnalysisFragment() {
    }

    public TrendAnalysisFragment(DeviceListResponse.Device device) {
        super(device);
    }

    /**
     * Stored and returned through the ISelectableGridView getter and setter; it stays zero until
     * setMaxGridViewHeight is called.
     */
    private int maxGridViewtHeight;


    @Override
    protected TrendAnalysisPresenter createPresenter() {
        return new TrendAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_trend_analysis;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected void initView() {
        initChartView();
        initListener();
    }

    @Override
    protected void initData() {
        tv_add_item.setText(Utils.getStrByLanguage(R.string.select_data_item, R.string.select_data_item_en));
        mTvWeek.setText(Utils.getStrByLanguage(R.string.one_week, R.string.one_week_en));
        mTvMonth.setText(Utils.getStrByLanguage(R.string.one_month, R.string.one_month_en));

        // The device must be set before getDataTables so the request is made for it.
        mPresenter.setDevice(mDevice);
        mPresenter.getDataTables();
    }

    private void initListener() {

        // 滑动切换
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Rebinds the page that just became current.
                gridViewPagerAdapter.notifyItemChanged(position);
            }
        });
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

        });

    }


    /**
     * 初始化图表View
     */
    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);


        chart.setScaleXEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);


        // Forces exactly three evenly spaced x labels.
        chart.getXAxis().setLabelCount(3, true);
        chart.getXAxis().setLabelRotationAngle(0f);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index into dateList: with 5 dates, 4.9 gives
                // index 4 (the last date), while 5.0 is past the end and gives an empty label.
                // Labels are also empty when nothing is selected or no dates have loaded.
                int axisIndex = (int) value;
                if (axisIndex < 0 || selectedSet.size() == 0 || dateList == null || dateList.isEmpty() || axisIndex > dateList.size() - 1) {
                    return "";
                } else {
                    return dateList.get(axisIndex);
                }
            }
        });
    }

    @Override
    public List<? extends SelectableGridItem> getSelectedSet() {
        return selectedSet;
    }


    @Override
    public void setSelectData(List<? extends SelectableGridItem> selectedSet, boolean isDataSizeChanged) {
        // Unchecked cast: callers must pass TrendDataTableResponse items.
        this.selectedSet = (List<TrendDataTableResponse>) selectedSet;


        // Posted to the chart's queue, so it runs after this call returns and reads whatever
        // selectedSet holds at that moment.
        chart.post(new Runnable() {
            @Override
            public void run() {
                updateDescription(TrendAnalysisFragment.this.selectedSet);
            }
        });

        // An empty or null selection clears and hides the chart without a request; otherwise the
        // progress dialog shown here is dismissed in setTrendDataResponse.
        if (this.selectedSet == null || this.selectedSet.size() == 0) {
            chart.clear();
            layoutChart.setVisibility(View.GONE);
        } else {
            layoutChart.setVisibility(View.VISIBLE);
            Utils.showProgressDialog(getActivity());
            mPresenter.loadTrendForecastData(currTimeTypeParam, this.selectedSet);
        }
    }

    @Override
    public void onNothingSelected() {

    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }


    /**
     * Fills up to three legend rows. With two items, rows 1 and 2 show "name" bracketed with
     * "unit" by Utils.addBracket and row 3 is hidden; items past the third get no row.
     */
    public void updateDescription(List<TrendDataTableResponse> selectedSet) {
        L.debug("updateDescription---selectedSet.size::" + (selectedSet == null ? 0 : selectedSet.size()));
        if (selectedSet == null || selectedSet.size() == 0) {
            group1.setVisibility(View.GONE);
            group2.setVisibility(View.GONE);
            group3.setVisibility(View.GONE);
        } else {
            Group[] groups = new Group[]{group1, group2, group3};
            TextView[] items = new TextView[]{tvItem1, tvItem2, tvItem3};
            for (int x = 0; x < 3; x++) {
                if (selectedSet.size() > x) {
                    groups[x].setVisibility(View.VISIBLE);
                    items[x].setText(Utils.addBracket(selectedSet.get(x).getItemName(), selectedSet.get(x).getUnitName()));
                } else {
                    groups[x].setVisibility(View.GONE);
                }
            }


        }
    }


    /**
     * Unflags each item before emptying the list so the grids stop marking them. setPageData then
     * rebuilds with no pages and, with nothing selected, hides the chart.
     */
    private void clearData() {
        for (TrendDataTableResponse response : selectedSet) {
            response.setSelect(false);
        }

        selectedSet.clear();
        mViewpagerDataList.clear();
        chart.clear();
        setPageData();
        updateDescription(selectedSet);
    }

    /**
     * Always restyles both tabs, but reloads only when the tab actually changes. For example,
     * moving from week to month sends "2", while tapping week again while on week only restyles.
     */
    private void setTimeCycleSelectTable(int position) {
        mTvWeek.setSelected(position == 0);
        mTvWeek.setTypeface(position == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        mTvMonth.setSelected(position == 1);
        mTvMonth.setTypeface(position == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);


        if (currSelectTimeTypePosition != position) {
            currTimeTypeParam = timeDataType[position];
            Utils.showProgressDialog(getActivity());
            mPresenter.loadTrendForecastData(currTimeTypeParam, selectedSet);
        }
        currSelectTimeTypePosition = position;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setTrendDataResponse(TrendDataResponse response) {
        // A null response, a null date list or an empty data list all produce the no-data state,
        // hiding the middle section, chart and legend.
        if (response == null || response.getDateList() == null || response.getDataList().size() <= 0) {
            showNoDataTips(true);
            layout_middle.setVisibility(View.GONE);
            layoutChart.setVisibility(View.GONE);
            groupSelectData.setVisibility(View.GONE);
            Utils.dimissProgressDialog();
        } else {
            // dateList is replaced before filling so the x-axis formatter labels the new entries
            // on redraw.
            dateList = response.getDateList();
            ChartUtil.fillLineChartTrendData(chart, selectedSet, response);

            showNoDataTips(false);
            layout_middle.setVisibility(View.VISIBLE);
            groupSelectData.setVisibility(View.VISIBLE);
            Utils.dimissProgressDialog();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_week, R.id.tv_month})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_week:
                // When Utils.oneClickCheck() returns false the tap is dropped before the range
                // changes.
                if (!Utils.oneClickCheck()) {
                    return;
                }
                setTimeCycleSelectTable(0);
                break;
            case R.id.tv_month:
                if (!Utils.oneClickCheck()) {
                    return;
                }
                setTimeCycleSelectTable(1);
                break;
        }
    }


    /**
     * One inner list per pager page; the same list object is handed to the adapter, so changes
     * here are what the adapter shows.
     */
    private List<List<TrendDataTableResponse>> mViewpagerDataList = new ArrayList<>();


    @Override
    public void setDataTablesResponse(List<List<TrendDataTableResponse>> list) {
        if (list == null || list.isEmpty()) {
            setTrendDataResponse(null);
        } else {
            // The tabs go back to week (position 0), and the requested time type follows them.
            currTimeTypeParam = timeDataType[0];
            // Because the position is reset to 0 first, the next call only restyles the tabs and
            // does not request data itself.
            currSelectTimeTypePosition = 0;
            setTimeCycleSelectTable(currSelectTimeTypePosition);
            mViewpagerDataList.clear();
            mViewpagerDataList.addAll(list);
            // Any earlier selection is replaced by the first item of the first page, so one series
            // is charted initially.
            if (mViewpagerDataList.size() > 0 && mViewpagerDataList.get(0).size() > 0) {
                mViewpagerDataList.get(0).get(0).setSelect(true);
                selectedSet.clear();
                selectedSet.add(mViewpagerDataList.get(0).get(0));
            }
            // setPageData also reaches setSelectData for the non-empty selection, and that issues
            // its own load before the request below.
            setPageData();
            mPresenter.loadTrendForecastData(currTimeTypeParam, selectedSet);
        }
    }

    private void setPageData() {

        // The adapter is created once and later only given the new page list.
        viewPageSize = mViewpagerDataList.size();
        if (gridViewPagerAdapter == null) {

            gridViewPagerAdapter = new GridViewPagerAdapter<>(this, mViewpagerDataList);
            gridViewPagerAdapter.setItemValueVisiable(false);
            viewPager.setAdapter(gridViewPagerAdapter);
        } else {
            gridViewPagerAdapter.setData(mViewpagerDataList);
        }

        int position = 0;
        // With several pages the pager jumps without animation to page count × 100 (3 pages gives
        // item 300, a multiple of the count); a single page or none stays at 0.
        if (viewPageSize > 1) {
            position = viewPageSize * 100;
            viewPager.setCurrentItem(position, false);
        }
        initMagicIndicator();
        // Charts the current selection, or hides the chart when nothing is selected.
        if (selectedSet.size() > 0) {
            setSelectData(selectedSet, isDataSizeChanged);
        } else {
            layoutChart.setVisibility(View.GONE);
        }
    }

    /**
     * The navigator is built and attached once; its visibility and circle count are refreshed on
     * every call, and with one page or none both it and the indicator are hidden.
     */
    private void initMagicIndicator() {
        L.debug("initMagicIndicator---circleNavigator::" + circleNavigator);
        if (circleNavigator == null) {
            circleNavigator = new ScaleCircleNavigator(App.context);
            circleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
            circleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            // Sizes in dp (radius 3 and 2.9, spacing 5) are converted to pixels through
            // AutoSizeUtils.
            circleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3));
            circleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
            circleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5));
            indicator.setNavigator(circleNavigator);
        }
        indicator.setVisibility(viewPageSize <= 1 ? View.GONE : View.VISIBLE);
        circleNavigator.setVisibility(viewPageSize > 1 ? View.VISIBLE : View.GONE);
        circleNavigator.setCircleCount(viewPageSize);
        circleNavigator.notifyDataSetChanged();
        MyViewPagerHelper.bind(indicator, viewPager, viewPageSize);
    }

    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int maxGridViewHeight) {
        this.maxGridViewtHeight = maxGridViewHeight;
    }
}
