/*
 * Shows a device's history as a line chart, a legend and a table, driven by a chain of presenter
 * callbacks. initData asks the presenter for the collection frequencies, and
 * setRequsetFrequencyResponse picks the initial code and requests the data items.
 * setDataItemResponse pages the items into grids of nine and preselects the first one. It then
 * requests chart data, and setChartResponse renders the chart and requests table data, which
 * setTableResponse shows before closing the progress dialog. Choosing another frequency in the
 * select dialog clears the selection and restarts the chain from the data-item query. selectedSet
 * is shared with the grid adapter through getSelectedSet and drives the chart, legend and queries.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.device.DeviceHistoryChartItem;
import com.soldalio.model.device.DeviceHistoryData;
import com.soldalio.model.device.DeviceHistoryDataPackage;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.RealTimeDataResponse;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.deviceinfo.HistoryDataPresenter;
import com.soldalio.ui.activity.FullScreenChartActivity;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.deviceinfo.IHistoryDataView;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.UiUtils;
import com.soldalio.utils.Utils;
import com.young.think.RecyclerTableView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Acts as the presenter's view, receives chart selection events (both handlers are empty), and
 * supplies selection state and grid height to the paged item grids.
 */
public class HistoryDataFragment extends BaseDeviceFragment<IHistoryDataView, HistoryDataPresenter> implements IHistoryDataView, OnChartValueSelectedListener, ISelectableGridView {
    @BindView(R.id.layout_top)
    LinearLayout layout_top;
    @BindView(R.id.layout_middle)
    ConstraintLayout layout_middle;
    @BindView(R.id.layout_content)
    ViewGroup layoutContent;
    @BindView(R.id.chart)
    MyLineChart chart;
    @BindView(R.id.iv_fullscreen)
    ImageView ivFullscreen;
    @BindView(R.id.recycler_table)
    RecyclerTableView recyclerTable;
    @BindView(R.id.viewpager)
    ViewPager2 dataItemviewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.tv_nodata_table)
    TextView tv_nodata_table;
    @BindView(R.id.group_chart)
    Group groupChart;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;

    @BindView(R.id.select_dialog)
    SelectDialogInPage selectDialog;
    @BindView(R.id.group_select_data)
    Group groupSelectData;
    @BindView(R.id.layout_top_warp)
    View typeClickView;
    @BindView(R.id.tv_curr_select)
    TextView tvCurrSelect;
    @BindView(R.id.recycler_chart_desc)
    RecyclerView recyclerChartDesc;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNodataInPage;

    /**
     * Nothing in this fragment assigns it, so the table is filled through
     * recyclerTable.setTableData instead.
     */
    private BaseQuickAdapter<RealTimeDataResponse.Data, BaseViewHolder> tableAdapter;
    /**
     * Rebuilt by updateChartDescription every time the legend changes.
     */
    private BaseQuickAdapter mDescAdapter;

    private GridViewPagerAdapter gridViewPagerAdapter;
    /**
     * Tallest grid page height, written by updatePagerHeightForChild through setMaxGridViewHeight
     * and read back by the grid adapter through the view interface.
     */
    private int maxGridViewtHeight;
    /**
     * Number of nine-item pages, computed by ceiling division of allDataItem.size() by nine.
     */
    private int viewPageSize;
    /**
     * Items currently chosen for the chart. The same list is returned by getSelectedSet, so the
     * grid adapter and this fragment see the same instances.
     */
    List<MeterDataItem> selectedSet = new ArrayList<>();
    /**
     * allDataItem split into consecutive pages of at most nine items. initData treats an empty
     * list as "nothing loaded yet" and starts the frequency request.
     */
    private List<List<MeterDataItem>> mViewpagerDataList = new ArrayList<>();
    private List<ChartDesc> mDescList = new ArrayList<>();
    /**
     * Axis labels for the plotted points. It may be a subList view of mTotalTimeList, so it is
     * reassigned each time mTotalTimeList is refilled.
     */
    private List<String> mLineTimeList = new ArrayList<>();
    private List<String> mTotalTimeList = new ArrayList<>();
    /**
     * Last non-empty chart response, passed whole to the full-screen chart activity.
     */
    private List<DeviceHistoryChartItem> mTotalChartList;

    private List<MeterDataItem> allDataItem = new ArrayList<>();

    /**
     * Used by the system to recreate the fragment.
     */
    public HistoryDataFragment() {
    }

    public HistoryDataFragment(DeviceListResponse.Device device) {
        super(device);
    }

    @Override
    protected HistoryDataPresenter createPresenter() {
        return new HistoryDataPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_history_data;
    }

    @Override
    protected void initView() {
        // Devices whose collect-way code equals "03" get no top layout. layout_middle stays hidden
        // until data items arrive.
        boolean isManual = "03".equals(mDevice.getCollectWay());
        if (isManual) {
            layout_top.setVisibility(View.GONE);
        } else {
            layout_top.setVisibility(View.VISIBLE);
        }
        layout_middle.setVisibility(View.GONE);
        mPresenter.setDevice(mDevice);
        initChartView();
        initListener();
        initSelectDialog();
    }

    private void initSelectDialog() {
        // Wires the dialog to the header view that opens it, the label showing the current choice
        // and the arrow icon.
        selectDialog.setClickView(typeClickView).setTextView(tvCurrSelect).setTriangleView(ivTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData item, int clickPostion) {
                        // A new frequency invalidates everything: selection, pages and chart are
                        // cleared, and the time type is set before the item query, which the
                        // presenter needs.
                        if (item != null) {
                            clearData();
                            Utils.showProgressDialog(getActivity());
                            mPresenter.setTimeType(item.getCode());
                            showNoDataTipsInPage(false);
                            mPresenter.queryMeterDataItem();
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isVisibale) {

                    }
                });
    }

    private void initListener() {
        dataItemviewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Re-binds the newly shown page so its cells reflect the current selectedSet.
                gridViewPagerAdapter.notifyItemChanged(position);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling closes any open select dialog so it does not float over moved content.
                if (selectDialog.isShowing()) {
                    selectDialog.hide();
                }
            }
        });
    }

    private void updatePagerHeightForChild(View view, ViewPager2 pager) {
        // Measures the page at the full screen width with unbounded height to get its natural
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(Constants.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // Grows only. For example, pages measuring 300 then 420 then 380 leave the pager at 420,
        // so shorter pages never shrink it and cause a jump.
        if (maxVpHeight < height) {
            maxVpHeight = height;
            setMaxGridViewHeight(maxVpHeight);
            pager.getLayoutParams().height = maxVpHeight;
            pager.setLayoutParams(pager.getLayoutParams());
        }
    }

    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);
        chart.setOnChartValueSelectedListener(this);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setLabelCount(7, true);
        XAxis xAxis = chart.getXAxis(); //x轴
        // Maps each x index to a label from mLineTimeList. Indices outside the list, including
        // negatives, get an empty label.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && mLineTimeList.size() > index) {
                    return mLineTimeList.get(index);
                } else {
                    return "";
                }
            }
        });
    }

    @Override
    public void setSelectData(List<? extends SelectableGridItem> selectedSet, boolean isOverride) {
        // Unchecked cast, so callers must pass MeterDataItem elements.
        this.selectedSet = (List<MeterDataItem>) selectedSet;
        L.debug("dfijoqwjeijsodijfad-----");
        if (this.selectedSet == null || this.selectedSet.size() == 0) {
            layoutContent.setVisibility(View.GONE);
            showNoDataTipsInPage(false);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            // Chart and table stay hidden until their responses arrive and show them again.
            groupChart.setVisibility(View.GONE);
            recyclerTable.setVisibility(View.GONE);
            mPresenter.queryDeviceHistoryChartData(this.selectedSet);
        }

    }

    private void clearData() {
        // Unmarks each item before emptying the list, so the grid shows no leftover selection.
        for (MeterDataItem item : selectedSet) {
            item.setSelect(false);
        }
        selectedSet.clear();
        mViewpagerDataList.clear();
        // Because the field is nulled just before the check, a fresh adapter over the emptied page
        // list is built and attached here.
        gridViewPagerAdapter = null;
        chart.clear();
        if (gridViewPagerAdapter == null) {
            gridViewPagerAdapter = new GridViewPagerAdapter(this, mViewpagerDataList);
            gridViewPagerAdapter.setItemValueVisiable(false);
            dataItemviewPager.setAdapter(gridViewPagerAdapter);
        } else {
            gridViewPagerAdapter.setData(mViewpagerDataList);
        }
        groupChart.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // Localised texts are chosen here rather than from the layout, in either English or the
        // default resources.
        TextView tvDesc = (TextView) mRootView.findViewById(R.id.tv_select_desc);
        if (LanguageManager.isEnglish()) {
            tvDesc.setText(R.string.collection_frequency_en);
            tv_add_item.setText(R.string.select_data_item_en);
            tvNodataInPage.setText(R.string.no_data_en);
            tv_nodata_table.setText(R.string.no_data_en);
        } else {
            tvDesc.setText(R.string.collection_frequency);
            tv_add_item.setText(R.string.select_data_item);
            tvNodataInPage.setText(R.string.no_data);
            tv_nodata_table.setText(R.string.no_data);
        }
        if (mDevice == null) {
            return;
        }
        // The first call starts the whole load chain. Later calls, for example after the view is
        // recreated, reuse the pages already built and only refresh or rebuild the grid adapter.
        if (mViewpagerDataList.size() == 0) {
            Utils.showProgressDialog(getActivity());
            mPresenter.getFrequency();
            layoutContent.setVisibility(View.GONE);
        } else {
            if (gridViewPagerAdapter != null) {
                gridViewPagerAdapter.notifyDataSetChanged();
            } else {
                setGrideData(allDataItem);
            }
        }
    }


    public void setDevice(DeviceListResponse.Device mDevice) {
        this.mDevice = mDevice;
    }

    @Override
    public List<MeterDataItem> getSelectedSet() {
        return selectedSet;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (selectDialog.isShowing()) {
            selectDialog.hide();
        }
    }

    private int maxVpHeight = 0;

    @OnClick({R.id.iv_fullscreen})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fullscreen:
                Intent intent = new Intent(getActivity(), FullScreenChartActivity.class);
                // The extras are cast to Serializable. mTotalChartList is still null if no chart
                // data has arrived yet.
                intent.putExtra("charDatas", (Serializable) mTotalChartList);
                intent.putExtra("charDescDatas", (Serializable) mDescList);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void setRequsetFrequencyResponse(DicTypeResponse response) {
        if (response != null) {
            List<DicTypeResponse.DicType> data = response.getData();
            // Appends the localised grade suffix to each frequency name for display in the dialog.
            for (DicTypeResponse.DicType dicType : data) {
                if (LanguageManager.isEnglish()) {
                    dicType.setDictName(dicType.getName() + Utils.getString(R.string.grade_en));
                } else {
                    dicType.setDictName(dicType.getName() + Utils.getString(R.string.grade));
                }
            }
            selectDialog.setDataList(data);
            // Code "01" is the initial selection, and the presenter's time type is taken back from
            // the dialog so both agree.
            selectDialog.setInitSelectCodeItem("01");
            mPresenter.setTimeType(selectDialog.getCurrSelectCode());
            showNoDataTipsInPage(false);
            mPresenter.queryMeterDataItem();
        } else {
            layoutContent.setVisibility(View.GONE);
            groupSelectData.setVisibility(View.GONE);
            showNoDataTipsInPage(true);
        }
    }

    private void setGrideData(List<MeterDataItem> data) {
        // Rebuilds the pages from allDataItem. The data parameter itself is not read.
        initViewPagerDataList();
        gridViewPagerAdapter = new GridViewPagerAdapter(this, mViewpagerDataList);
        gridViewPagerAdapter.setItemValueVisiable(false);
        dataItemviewPager.setAdapter(gridViewPagerAdapter);
        if (viewPageSize > 1) {
            // With more than one page, the pager jumps without animation to viewPageSize * 100,
            // for example 300 for three pages, which is a multiple of the page count.
            dataItemviewPager.setCurrentItem(viewPageSize * 100, false);
        }
        UiUtils.setMagicIndicator(indicator, dataItemviewPager, viewPageSize);
    }

    private List<MeterDataItem> getViewPagerData(int position) {
        // Serves a page from the cache when present. Otherwise it appends pages built from
        // allDataItem and returns the requested one, or null if the position is still past the
        // end.
        if (position < mViewpagerDataList.size()) {
            return mViewpagerDataList.get(position);
        }
        // Ceiling division by nine. For example, 20 items give 20 % 9 = 2, so 20 / 9 + 1 = 3
        // pages, covering items 0–8, 9–17 and 18–19.
        int remain = allDataItem.size() % 9;
        if (remain == 0) {
            viewPageSize = allDataItem.size() / 9;
        } else {
            viewPageSize = allDataItem.size() / 9 + 1;
        }
        for (int j = 0; j < viewPageSize; j++) {
            int totalStartIndex = j * 9;
            int totalEndIndex = (j + 1) * 9;
            List<MeterDataItem> datas = new ArrayList<>();
            // The second bound cuts the last page short. With 20 items, page 2 stops at index 19.
            for (int i = totalStartIndex; i < totalEndIndex && i < allDataItem.size(); i++) {
                datas.add(allDataItem.get(i));
            }
            mViewpagerDataList.add(datas);
        }
        if (mViewpagerDataList.size() > position) {
            return mViewpagerDataList.get(position);
        }
        return null;
    }

    private void initViewPagerDataList() {
        // Cleared first so repeated calls do not append duplicate pages.
        mViewpagerDataList.clear();
        int remain = allDataItem.size() % 9;
        if (remain == 0) {
            viewPageSize = allDataItem.size() / 9;
        } else {
            viewPageSize = allDataItem.size() / 9 + 1;
        }
        for (int j = 0; j < viewPageSize; j++) {
            int totalStartIndex = j * 9;
            int totalEndIndex = (j + 1) * 9;
            List<MeterDataItem> datas = new ArrayList<>();
            for (int i = totalStartIndex; i < totalEndIndex && i < allDataItem.size(); i++) {
                datas.add(allDataItem.get(i));
            }
            mViewpagerDataList.add(datas);
        }
    }

    @Override
    public void setDataItemResponse(List<MeterDataItem> response) {
        if (response != null && response.size() > 0) {
            // The selector group must be visible before showNoDataTipsInPage runs, otherwise it
            // would fall back to the full-page tip.
            groupSelectData.setVisibility(View.VISIBLE);
            showNoDataTipsInPage(false);
            layout_middle.setVisibility(View.VISIBLE);
            allDataItem.clear();
            allDataItem.addAll(response);
            selectedSet.clear();
            // The first item is preselected, so a chart appears without any user action.
            allDataItem.get(0).setSelect(true);
            selectedSet.add(allDataItem.get(0));
            setGrideData(allDataItem);
            if (selectedSet.size() > 0) {
                setSelectData(selectedSet, true);
            }
            mPresenter.queryDeviceHistoryChartData(selectedSet);
        } else {
            groupSelectData.setVisibility(View.GONE);
            groupChart.setVisibility(View.GONE);
            recyclerTable.setVisibility(View.GONE);
            showNoDataTipsInPage(true);
            layout_middle.setVisibility(View.GONE);
            // Goes through the empty-chart path, which hides the chart and still requests table
            // data for the current selection.
            setChartResponse(null);
            Utils.dimissProgressDialog();
        }
    }

    @Override
    public void setTableResponse(DeviceHistoryData response) {
        List<JsonObject> list = null;
        if (response != null) {
            list = response.getRecords();
        }
        if (list != null && list.size() > 0) {
            showNoDataTipsInPage(false);
            recyclerTable.setVisibility(View.VISIBLE);
            tv_nodata_table.setVisibility(View.GONE);
            recyclerTable.setTableData(response);
        } else {
            recyclerTable.setVisibility(View.GONE);
            tv_nodata_table.setVisibility(View.VISIBLE);
            // The full "no data" tip appears only when the chart is also hidden. Otherwise only
            // the table's own empty text shows.
            if (groupChart.getVisibility() == View.GONE) {
                showNoDataTipsInPage(true);
            }
        }
        // The table is the last step of each load chain, so the progress dialog is closed here on
        // both branches.
        Utils.dimissProgressDialog();

    }

    @Override
    public void setChartResponse(List<DeviceHistoryChartItem> response) {
        if (response != null && response.size() > 0) {
            mTotalTimeList.clear();
            // Time labels come from the first series only, so all series are assumed to share its
            // dates.
            DeviceHistoryChartItem chartItem = response.get(0);
            mTotalTimeList.addAll(chartItem.getReadDate());
            // Keeps the last eight dates. For example, 12 dates give indices 4–11, so x = 0 is
            // labelled with the fifth date. This matches the eight values kept per series in
            // setChartData.
            if (mTotalTimeList.size() > 8) {
                mLineTimeList = mTotalTimeList.subList(mTotalTimeList.size() - 8, mTotalTimeList.size());
            } else {
                mLineTimeList = mTotalTimeList;
            }
            groupChart.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.VISIBLE);
        } else {
            groupChart.setVisibility(View.GONE);
            layoutContent.setVisibility(View.GONE);
        }
        setChartData(response);
        // Table data is requested only after the chart has been handled, which keeps the chart →
        // table order.
        mPresenter.queryDeviceHistoryData(selectedSet);

    }

    private void setChartData(List<DeviceHistoryChartItem> response) {
        if (response != null && response.size() != 0) {
            showNoDataTipsInPage(false);
            layoutContent.setVisibility(View.VISIBLE);
            groupChart.setVisibility(View.VISIBLE);
            mTotalChartList = response;
            chart.clear();
            // The legend is built from selectedSet in the same order as the series, so legend
            // entry i and line i share color i.
            setChartLineDescData(selectedSet);
            List<ILineDataSet> dataSetList = new ArrayList<>();
            // Starts at 0, so data with no positive value leaves it at 0 and the axis falls back
            // to a maximum of 100.
            float maxVaule = 0;
            for (int i = 0; i < response.size(); i++) {
                List<Entry> values = new ArrayList<>();
                DeviceHistoryChartItem item = response.get(i);
                List<String> data = item.getData();
                // Same trimming as the time labels, so entry j lines up with label j.
                if (data.size() > 8) {
                    data = data.subList(data.size() - 8, data.size());
                }
                for (int j = 0; j < data.size(); j++) {
                    String valueStr = data.get(j);
                    float value = Utils.getFloatWithNullValue(valueStr);
                    values.add(new Entry(j, value));
                    if (maxVaule < value) {
                        maxVaule = value;
                    }
                }
                LineDataSet dataSet = new LineDataSet(values, String.valueOf(i));
                // Colors cycle through ChartUtil.lineChartColors. For example, with five colors,
                // series 5 reuses color 0.
                ChartUtil.setLineChartEntryStyle(dataSet, ChartUtil.lineChartColors[i % ChartUtil.lineChartColors.length]);
                dataSetList.add(dataSet);
            }

            LineData lData = new LineData(dataSetList);
            lData.setHighlightEnabled(false);
            if (maxVaule > 0) {
                // Adds 8% headroom above the highest point. For example, a peak of 50 gives an
                // axis maximum of 54.
                chart.getAxisLeft().setAxisMaximum(maxVaule + maxVaule * 0.08f);
            } else {
                chart.getAxisLeft().setAxisMaximum(100f);
            }
            // Resets any zoom or pan from the previous data before the new data is set.
            chart.fitScreen();
            chart.setData(lData);
        } else {
            groupChart.setVisibility(View.GONE);
        }
    }

    private void setChartLineDescData(List<MeterDataItem> selectedSet) {
        if (selectedSet == null || selectedSet.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
        } else {
            mDescList.clear();
            recyclerChartDesc.setVisibility(View.VISIBLE);
            L.debug("fojqoweapsdo---selectedSet.size:" + selectedSet.size());
            for (int i = 0; i < selectedSet.size(); i++) {
                MeterDataItem meterDataItem = selectedSet.get(i);
                L.debug("fojqoweapsdo---meterDataItem.getItemName:" + meterDataItem.getItemName());
                // Each entry shows the item name with its unit via Utils.addBracket, in the same
                // color index its line uses.
                mDescList.add(new ChartDesc(Utils.addBracket(meterDataItem.getItemName(), meterDataItem.getUnitName()), ChartUtil.lineChartColors[i % ChartUtil.lineChartColors.length]).setIsLine(true));
            }
            updateChartDescription(mDescList);
        }
    }


    private void updateChartDescription(List<ChartDesc> mDescList) {
        // A new adapter is created on every call rather than updating the old one.
        mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mDescList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                helper.getLayoutPosition();
                helper.setText(R.id.text, item.name);
                // Hides the shape view and shows the line-style indicator tinted with the entry's
                // color resource.
                helper.setGone(R.id.shape, false);
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                indicatorIcon.setVisibility(View.VISIBLE);
                indicatorIcon.setColor(Utils.getColor(item.resId));
            }
        };
        recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerChartDesc.setAdapter(mDescAdapter);
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int maxGridViewHeight) {
        this.maxGridViewtHeight = maxGridViewHeight;
    }

    @Override
    public void showNoDataTips(boolean visibility) {
        // Always passes false, so tips requested through the base class are suppressed. Only
        // showNoDataTipsInPage can show the full-page tip.
        super.showNoDataTips(false);
    }

    public void showNoDataTipsInPage(boolean visibility) {
        // The full-page tip is used only when the selector group is hidden. When the selector is
        // visible, the in-page text is used instead so the selector stays reachable.
        if (visibility && groupSelectData.getVisibility() == View.GONE) {
            super.showNoDataTips(true);
            tvNodataInPage.setVisibility(View.GONE);
        } else {
            super.showNoDataTips(false);
            tvNodataInPage.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRealTimeDataResponse(DeviceHistoryDataPackage data) {

    }

}
