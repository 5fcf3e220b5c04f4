/*
 * Shows a device's waveform as a line chart with three series, X, Y and Z, for one of four data
 * types chosen from a tab indicator and one time record chosen from a paged list. initData asks
 * the presenter for page one of the time list. The view callback setTimeList fills the list and,
 * when its flag is set, selects the first record and requests its wave data. setChartDataResponse
 * then builds the series. State shared across these steps is currentPage, maxPages, pageSize,
 * selectTypePosition and the presenter's date id. The root layout is rotated 90 degrees so the
 * chart lies across the screen, and full-screen mode hides the host activity's title bar and tabs.
 */
package com.soldalio.ui.fragment.deviceinfo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseDeviceFragment;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.common.DeviceRef;
import com.soldalio.model.device.DeviceHistoryImpDataResponese;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.DeviceTimeDataResponse;
import com.soldalio.model.event.ScrollViewPagerEvent;
import com.soldalio.presenter.deviceinfo.WaveformAnalysisPresenter;
import com.soldalio.ui.adapter.MyIndicatorAdapter;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.deviceinfo.IWaveformAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * 波形分析页面
 */
public class WaveformAnalysisFragment extends BaseDeviceFragment<IWaveformAnalysisView, WaveformAnalysisPresenter> implements IWaveformAnalysisView, OnChartValueSelectedListener {

    /**
     * Not bound from this fragment's layout: initView looks this and toolbarLayout up in the host
     * activity, so setContentViewStatus can hide and show them.
     */
    MagicIndicator magicIndicator;
    ConstraintLayout toolbarLayout;
    @BindView(R.id.magic_indicator_type)
    MagicIndicator magicIndicatorType;

    @BindView(R.id.tv_data_type_unit)
    TextView mTvDataTypeUnit;
    @BindView(R.id.chart)
    MyLineChart chart;
    /**
     * Last response that was drawn; the x-axis formatter reads its x list to turn an axis value
     * into a label.
     */
    private DeviceHistoryImpDataResponese mTotalChartData;
    /**
     * Unit text taken from the response in setChartDataResponse and appended to every x-axis
     * label.
     */
    private String xunit;
    @BindView(R.id.recycler_chart_desc)
    RecyclerView recyclerChartDesc;

    @BindView(R.id.root_layout)
    ConstraintLayout mRootLayout;
    @BindView(R.id.cl_root)
    ConstraintLayout mClRoot;
    @BindView(R.id.ll_time_select_root)
    LinearLayout mLlTimeSelectRoot;
    @BindView(R.id.iv_time_select)
    ImageView mIvTimeSelect;
    @BindView(R.id.tv_time_content)
    TextView mTvTimeContent;
    @BindView(R.id.rv_time_select_recyclerView)
    RecyclerView rv_time_select_recyclerView;
    @BindView(R.id.tv_current_page)
    TextView tv_current_page;
    @BindView(R.id.tv_first_page)
    TextView tv_first_page;
    @BindView(R.id.tv_pre_page)
    TextView tv_pre_page;
    @BindView(R.id.tv_next_page)
    TextView tv_next_page;
    @BindView(R.id.tv_last_page)
    TextView tv_last_page;
    @BindView(R.id.ll_time_select_bottom)
    LinearLayout ll_time_select_bottom;
    @BindView(R.id.tv_time_nodata_inpage)
    TextView mTvTimeNodataInpage;
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNodataInPage;
    @BindView(R.id.tv_time_no)
    TextView tv_time_no;
    @BindView(R.id.tv_time_select)
    TextView tv_time_select;
    @BindView(R.id.ibt_fullscreen)
    ImageButton ibt_fullscreen;

    /**
     * Type codes sent to the presenter, indexed by selectTypePosition, so the four tabs built in
     * initView map in order to "0" to "3". The tabs' DeviceRef dict codes ("1" to "4") are never
     * read here; only their names become tab titles.
     */
    private String[] dataTypes = new String[]{"0", "1", "2", "3"};
    private List<DeviceRef> timeTypeData = new ArrayList<>();
    private List<String> mIndicatorTitleList = new ArrayList<>();
    /**
     * Backing list of the time-record adapter. setTimeList replaces it with a shallow copy of each
     * page, so selection flags set through it land on the same entity objects the adapter shows.
     */
    ArrayList<DeviceTimeDataResponse.TimeRecordsEntity> dicTypes = new ArrayList<>();

    /**
     * Page numbers are 1-based; the paging buttons keep currentPage within 1..maxPages.
     */
    private int currentPage = 1;
    /**
     * Recomputed from the total count in each setTimeList call.
     */
    private int maxPages = 1;
    /**
     * Replaced in initView by a value derived from the screen width, then handed to the presenter
     * and used for row numbers and page count.
     */
    private int pageSize = 10;

    private BaseQuickAdapter<DeviceTimeDataResponse.TimeRecordsEntity, BaseViewHolder> mTimeRecordsAdapter;
    private BaseQuickAdapter<ChartDesc, BaseViewHolder> mDescAdapter;
    private List<ChartDesc> mDescList = new ArrayList<>();

    /**
     * Written only by setContentViewStatus; the full-screen button flips it and picks the matching
     * icon.
     */
    private boolean isFullScreen = false;

    /**
     * Used by the system to recreate the fragment.
     */
    public WaveformAnalysisFragment() {
    }

    /**
     * The device is kept by the base class; initData reads its mDevice and id.
     */
    public WaveformAnalysisFragment(DeviceListResponse.Device device) {
        super(device);

    }

    @Override
    protected WaveformAnalysisPresenter createPresenter() {
        return new WaveformAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_waveform_analysis;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected void initView() {
        toolbarLayout = getActivity().findViewById(R.id.cl_base_title);
        magicIndicator = getActivity().findViewById(R.id.magic_indicator);

        // Every label is chosen by Utils.getStrByLanguage from a pair of string resources.
        tv_time_no.setText(Utils.getStrByLanguage(R.string.number, R.string.number_en));
        tv_time_select.setText(Utils.getStrByLanguage(R.string.please_select, R.string.please_select_en));
        mTvTimeContent.setText(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        tv_first_page.setText(Utils.getStrByLanguage(R.string.first_page, R.string.first_page_en));
        tv_pre_page.setText(Utils.getStrByLanguage(R.string.pre_page, R.string.pre_page_en));
        tv_next_page.setText(Utils.getStrByLanguage(R.string.next_page, R.string.next_page_en));
        tv_last_page.setText(Utils.getStrByLanguage(R.string.last_page, R.string.last_page_en));
        tvNodataInPage.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        mTvTimeNodataInpage.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        tv_current_page.setText(currentPage + "/" + maxPages);

        // Builds the four type tabs in a fixed order. Their list position, not their dict code,
        // later selects the request code and the unit text.
        timeTypeData.clear();
        DeviceRef deviceRef1 = new DeviceRef();
        deviceRef1.setDictCode("1");
        deviceRef1.setDictName(Utils.getStrByLanguage(R.string.acc_time_ref, R.string.acc_time_ref_en));

        DeviceRef deviceRef2 = new DeviceRef();
        deviceRef2.setDictCode("2");
        deviceRef2.setDictName(Utils.getStrByLanguage(R.string.acc_ref, R.string.acc_ref_en));

        DeviceRef deviceRef3 = new DeviceRef();
        deviceRef3.setDictCode("3");
        deviceRef3.setDictName(Utils.getStrByLanguage(R.string.speed_time_ref, R.string.speed_time_ref_en));

        DeviceRef deviceRef4 = new DeviceRef();
        deviceRef4.setDictCode("4");
        deviceRef4.setDictName(Utils.getStrByLanguage(R.string.speed_ref, R.string.speed_ref_en));

        timeTypeData.add(deviceRef1);
        timeTypeData.add(deviceRef2);
        timeTypeData.add(deviceRef3);
        timeTypeData.add(deviceRef4);

        setIndicatorData(timeTypeData);

        // First layout pass: sets the non-full-screen size and applies the 90 degree rotation. The
        // isFirst flag keeps the activity's bars untouched.
        setContentViewStatus(false, true);

        // Integer division gives the page size. Example: screen width 1080 px at density 3 gives
        // (1080 - 276) / 126 = 804 / 126 = 6.
        pageSize = (ScreenUtils.getScreenWidth() -
                AutoSizeUtils.dp2px(getContext(), 92)) / AutoSizeUtils.dp2px(getContext(), 42);
        initChartView();
        initTimeSelectDialog();
    }

    @Override
    protected void initData() {
        // The presenter gets the device, the page size computed in initView and the device id,
        // then loads page one. Its answer arrives in setTimeList.
        mPresenter.setDevice(mDevice);
        mPresenter.setPageSize(pageSize);
        mPresenter.setDeviceId(mDevice.getId());
        mPresenter.getTimeList(currentPage);
    }

    @OnClick({R.id.ibt_fullscreen, R.id.transparent_view, R.id.iv_time_select, R.id.tv_first_page,
            R.id.tv_last_page, R.id.tv_next_page, R.id.tv_pre_page, R.id.tv_time_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_fullscreen:
                // Toggles the mode first, so the icon test below sees the new value of
                // isFullScreen.
                setContentViewStatus(!isFullScreen, false);
                if (isFullScreen) {
                    ibt_fullscreen.setImageResource(R.mipmap.ic_exit_fullscreen);
                } else {
                    ibt_fullscreen.setImageResource(R.mipmap.ic_fullscreen);
                }
                break;
            case R.id.iv_time_select:
            case R.id.tv_time_select:
                // When Utils.oneClickCheck() returns false the click is ignored.
                if (!Utils.oneClickCheck())
                    return;
                // Opening the already visible panel does nothing and does not reload.
                if (mLlTimeSelectRoot.getVisibility() == View.VISIBLE) {
                    return;
                }
                mLlTimeSelectRoot.setVisibility(View.VISIBLE);
                // The list is fetched again only while the presenter has no date id yet, that is
                // before any record has been picked.
                if (TextUtils.isEmpty(mPresenter.getDateId()))
                    mPresenter.getTimeList(currentPage);
                break;
            case R.id.transparent_view:
                mLlTimeSelectRoot.setVisibility(View.GONE);
                break;
            case R.id.tv_first_page:
                // Each paging button clamps the page and always refetches. Example: on page 3 of
                // 3, "next" keeps currentPage at 3 and still requests page 3.
                if (Utils.oneClickCheck())
                    currentPage = 1;
                else return;
                mPresenter.getTimeList(currentPage);
                break;
            case R.id.tv_last_page:
                if (Utils.oneClickCheck())
                    currentPage = maxPages;
                else return;
                mPresenter.getTimeList(currentPage);
                break;
            case R.id.tv_next_page:
                if (Utils.oneClickCheck())
                    currentPage = Math.min(currentPage + 1, maxPages);
                else return;
                mPresenter.getTimeList(currentPage);
                break;
            case R.id.tv_pre_page:
                if (Utils.oneClickCheck())
                    currentPage = Math.max(currentPage - 1, 1);
                else return;
                mPresenter.getTimeList(currentPage);
                break;
        }

    }

    /**
     * Also posts a ScrollViewPagerEvent carrying the opposite of the full-screen flag. Width and
     * height are swapped because the root is rotated 90 degrees: width comes from the screen
     * height and height from the screen width. Example: on a 1080 x 2340 screen with a 72 px
     * status bar, full screen is 2268 x 1080. The normal mode also subtracts 101 dp from the
     * width.
     */
    private void setContentViewStatus(boolean fullScreen, boolean isFirst) {
        isFullScreen = fullScreen;
        ScrollViewPagerEvent scrollViewPagerEvent = new ScrollViewPagerEvent(!isFullScreen);
        EventBus.getDefault().post(scrollViewPagerEvent);

        ViewGroup.LayoutParams layoutParams = mRootLayout.getLayoutParams();
        if (isFullScreen) {
            toolbarLayout.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            mClRoot.setPadding(0, 0, 0, 0);
            layoutParams.width = ScreenUtils.getScreenHeight() - Constants.statusBarHeight;
            layoutParams.height = ScreenUtils.getScreenWidth();
            mRootLayout.setLayoutParams(layoutParams);
        } else {
            // On the first call the activity's bars are not shown and the top padding is not set;
            // later calls restore both when leaving full screen.
            if (!isFirst) {
                toolbarLayout.setVisibility(View.VISIBLE);
                magicIndicator.setVisibility(View.VISIBLE);
                mClRoot.setPadding(0, AutoSizeUtils.dp2px(App.context, 8), 0, 0);
            }
            layoutParams.width = ScreenUtils.getScreenHeight() - AutoSizeUtils.dp2px(App.context, 101) - Constants.statusBarHeight;
            layoutParams.height = ScreenUtils.getScreenWidth();
            mRootLayout.setLayoutParams(layoutParams);
            // The rotation is applied only once, on the first call. It stays on the view, so later
            // calls need only a new layout pass.
            if (isFirst) {
                mRootLayout.setRotation(90);
            } else {
                mRootLayout.requestLayout();
            }
        }
    }

    /**
     * Applies the shared chart style, allows horizontal zoom, keeps x labels flat and forces
     * exactly seven left-axis labels.
     */
    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);
        chart.setScaleXEnabled(true);
        chart.getXAxis().setLabelRotationAngle(0);
        chart.setOnChartValueSelectedListener(this);
        chart.getAxisLeft().setLabelCount(7, true);
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is truncated to an index into the x list, so 2.7 reads entry 2.
                // Indexes outside the list give an empty label.
                int index = (int) value;
                List<String> xList = mTotalChartData.getXlist();
                if (index < 0 || xList.size() <= index)
                    return "";
                return xList.get(index) + Utils.getStr(xunit, "");
            }
        });

    }

    /**
     * Sets up the time list panel, whose items are the entries in dicTypes.
     */
    private void initTimeSelectDialog() {
        mTimeRecordsAdapter = new BaseQuickAdapter<DeviceTimeDataResponse.TimeRecordsEntity, BaseViewHolder>(R.layout.item_waveform_time_select, dicTypes) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, DeviceTimeDataResponse.TimeRecordsEntity item) {
                ConstraintLayout view = baseViewHolder.getView(R.id.cl_root);
                TextView tv_item_no = baseViewHolder.getView(R.id.tv_item_no);
                TextView tv_item_content = baseViewHolder.getView(R.id.tv_item_content);
                // Row numbers run on across pages. Example: page 2 with pageSize 6 numbers the
                // first row 7.
                tv_item_no.setText((currentPage - 1) * pageSize + baseViewHolder.getAdapterPosition() + 1 + "");
                tv_item_content.setText(Utils.getStr(item.getDate()));
                tv_item_content.setSelected(item.isSelected());
                view.setSelected(item.isSelected());
            }
        };
        rv_time_select_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_time_select_recyclerView.setAdapter(mTimeRecordsAdapter);
        // Picking a record marks it, closes the panel, and requests its wave data with the current
        // tab's type code.
        mTimeRecordsAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            setTimeSelectStatus(mTimeRecordsAdapter.getData(), position);
            String dateId = mTimeRecordsAdapter.getData().get(position).getDateId();
            mPresenter.getImpDeviceWaveData(dateId, dataTypes[selectTypePosition]);
        });
    }

    /**
     * Clears every flag except the chosen one and shows that record's date as the selector text.
     * It then refreshes the adapter, hides the panel and scrolls to the record.
     */
    private void setTimeSelectStatus(List<DeviceTimeDataResponse.TimeRecordsEntity> list, int selectPosition) {
        for (int i = 0; i < list.size(); i++) {
            DeviceTimeDataResponse.TimeRecordsEntity timeRecordsEntity = list.get(i);
            timeRecordsEntity.setSelected(i == selectPosition);
            if (i == selectPosition) {
                tv_time_select.setText(Utils.getStr(timeRecordsEntity.getDate()));
            }
        }
        mTimeRecordsAdapter.setNewData(list);
        mLlTimeSelectRoot.setVisibility(View.GONE);
        rv_time_select_recyclerView.scrollToPosition(selectPosition);
    }

    /**
     * The titles keep the tab order, so mIndicatorTitleList[selectTypePosition] is the current
     * tab's name for the unit label.
     */
    private void setIndicatorData(List<DeviceRef> data) {
        if (data == null) return;
        mIndicatorTitleList.clear();
        for (DeviceRef item : data) {
            mIndicatorTitleList.add(item.getDictName());
        }
        setIndicatorAdapter(mIndicatorTitleList);
    }

    @Override
    public void setChartDataResponse(DeviceHistoryImpDataResponese dataResponese) {
        // A null response or one with a missing or empty x list resets the legend and shows the
        // no-data state instead of the chart.
        if (dataResponese == null || dataResponese.getXlist() == null || dataResponese.getXlist().isEmpty()) {
            // 重置图表数据
            setChartLineDescData();
            showNoDataTipsInPage(true);
            return;
        }
        showNoDataTipsInPage(false);
        String s = mIndicatorTitleList.get(selectTypePosition);
        // Tabs 0 and 1 get "(mmS²" and the others "(mm/s", each followed by ")" and the response's
        // y header. Example: tab 2 reads title + "(mm/s)" + header.
        mTvDataTypeUnit.setText(s + (selectTypePosition < 2 ? "(mmS\u00b2" : "(mm/s") + ")" + dataResponese.getYheader());
        mTotalChartData = dataResponese;
        // Old series are cleared before the new ones are built; the legend is rebuilt from
        // scratch.
        chart.clear();
        setChartLineDescData();
        xunit = mTotalChartData.getXunit();

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        List<String> xlist = mTotalChartData.getXlist();
        String X = "";
        String Y = "";
        String Z = "";
        // The resolving way picks the data shape. Way 1 has three parallel value lists, X, Y and
        // Z. Any other value has one model per point holding all three values.
        if (Integer.valueOf(mTotalChartData.getResolvingWay()) == 1) {
            DeviceHistoryImpDataResponese.DeviceWaveData deviceWaveData = mTotalChartData.getDeviceWaveData();
            List<String> xWaveDateList = new ArrayList<>();
            List<String> yWaveDateList = new ArrayList<>();
            List<String> zWaveDateList = new ArrayList<>();
            if (deviceWaveData != null) {
                xWaveDateList = deviceWaveData.getX();
                yWaveDateList = deviceWaveData.getY();
                zWaveDateList = deviceWaveData.getZ();
            }
            long timeMillis = System.currentTimeMillis();
            L.d("图表绘制start time:" + timeMillis);
            // Three passes, s1 = 0, 1, 2, build the X, Y and Z series in that order. Each pass
            // walks the whole x list, so every series gets one entry per x value. Missing or null
            // values become "" before Utils.getFloatWithNullValue turns them into a float.
            for (int s1 = 0; s1 < 3; s1++) {
                List<Entry> set = new ArrayList<>();
                for (int p = 0; p < xlist.size(); p++) {
                    X = p < xWaveDateList.size() ? xWaveDateList.get(p) : null;
                    Y = p < yWaveDateList.size() ? yWaveDateList.get(p) : null;
                    Z = p < zWaveDateList.size() ? zWaveDateList.get(p) : null;
                    String s2 = xlist.get(p);
                    if (s1 == 0) {
                        if (X == null) {
                            X = "";
                        }
                        set.add(new Entry(Utils.getFloatWithNullValue(s2), Utils.getFloatWithNullValue(X)));
                    } else if (s1 == 1) {
                        if (Y == null) {
                            Y = "";
                        }
                        set.add(new Entry(Utils.getFloatWithNullValue(s2), Utils.getFloatWithNullValue(Y)));
                    } else {
                        if (Z == null) {
                            Z = "";
                        }
                        set.add(new Entry(Utils.getFloatWithNullValue(s2), Utils.getFloatWithNullValue(Z)));
                    }

                }
                // Series labels are "0", "1" and "2". The color index s1 modulo the palette length
                // matches the legend built in setChartLineDescData.
                LineDataSet lineDataSet = new LineDataSet(set, String.valueOf(s1));
                ChartUtil.setLineChartEntryStyle(lineDataSet, ChartUtil.lineChartColors[s1 % ChartUtil.lineChartColors.length], true);
                lineDataSet.setDrawCircles(false);
                iLineDataSets.add(lineDataSet);
            }

            L.d("图表绘制end time:" + (System.currentTimeMillis() - timeMillis) + "ms");

        } else {
            List<DeviceHistoryImpDataResponese.WaveDataModel> dataList = mTotalChartData.getDataList();
            long timeMillis = System.currentTimeMillis();
            L.d("图表绘制start time:" + timeMillis);
            for (int s1 = 0; s1 < 3; s1++) {
                List<Entry> set = new ArrayList<>();

                for (int p = 0; p < xlist.size(); p++) {
                    DeviceHistoryImpDataResponese.WaveDataModel waveDataModel = null;
                    if (dataList != null && p < dataList.size()) {
                        waveDataModel = dataList.get(p);
                    }
                    // Points with no model are skipped, so in this shape a series can be shorter
                    // than the x list.
                    if (waveDataModel == null) continue;
                    X = waveDataModel.getX();
                    Y = waveDataModel.getY();
                    Z = waveDataModel.getZ();
                    String s2 = xlist.get(p);
                    if (s1 == 0) {
                        if (X == null) {
                            X = "";
                        }
                        set.add(new Entry(Utils.getFloatWithNullValue(s2), Utils.getFloatWithNullValue(X)));
                    } else if (s1 == 1) {
                        if (Y == null) {
                            Y = "";
                        }
                        set.add(new Entry(Utils.getFloatWithNullValue(s2), Utils.getFloatWithNullValue(Y)));
                    } else {
                        if (Z == null) {
                            Z = "";
                        }
                        set.add(new Entry(Utils.getFloatWithNullValue(s2), Utils.getFloatWithNullValue(Z)));
                    }
                }
                LineDataSet lineDataSet = new LineDataSet(set, String.valueOf(s1));
                ChartUtil.setLineChartEntryStyle(lineDataSet, ChartUtil.lineChartColors[s1 % ChartUtil.lineChartColors.length], true);
                lineDataSet.setDrawCircles(false);
                iLineDataSets.add(lineDataSet);
            }

            L.d("图表绘制end time:" + (System.currentTimeMillis() - timeMillis) + "ms");
        }
        // Touch highlighting is turned off on the data, so the selection callbacks below stay
        // idle.
        LineData lineData = new LineData(iLineDataSets);
        //关闭选中线
        lineData.setHighlightEnabled(false);
        // The zoom is reset before the new data is set, so a previous zoom does not carry over to
        // the next record or type.
        chart.fitScreen();
        chart.setData(lineData);
    }

    /**
     * Legend of three line entries, X, Y and Z. Their colors use the same palette indexes 0, 1 and
     * 2 as the series, so each label matches its line.
     */
    private void setChartLineDescData() {
        mDescList.clear();
        recyclerChartDesc.setVisibility(View.VISIBLE);
        String filed = Utils.addBracket(Utils.getStrByLanguage(R.string.x, R.string.x_en), "");
        mDescList.add(new ChartDesc(filed, ChartUtil.lineChartColors[0 % ChartUtil.lineChartColors.length]).setIsLine(true));

        filed = Utils.addBracket(Utils.getStrByLanguage(R.string.y, R.string.y_en), "");
        mDescList.add(new ChartDesc(filed, ChartUtil.lineChartColors[1 % ChartUtil.lineChartColors.length]).setIsLine(true));

        filed = Utils.addBracket(Utils.getStrByLanguage(R.string.z, R.string.z_en), "");
        mDescList.add(new ChartDesc(filed, ChartUtil.lineChartColors[2 % ChartUtil.lineChartColors.length]).setIsLine(true));

        updateChartDescription(mDescList);

    }

    /**
     * A new adapter and layout manager are made on every call, laid out horizontally, one item per
     * legend entry.
     */
    private void updateChartDescription(List<ChartDesc> descList) {
        mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, descList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.text, item.name);
                helper.setGone(R.id.shape, false);
                // The indicator icon is shown with a stroke in the entry's color.
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                indicatorIcon.setVisibility(View.VISIBLE);
                indicatorIcon.setStroke(true);
                indicatorIcon.setColor(Utils.getColor(item.resId));
            }
        };
        recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
        recyclerChartDesc.setAdapter(mDescAdapter);
    }

    @Override
    public void setTimeList(List<DeviceTimeDataResponse.TimeRecordsEntity> data, int total, boolean getImpDeviceWaveData) {

        // An empty page clears the chart and shows the no-data text in both the time panel and the
        // chart area.
        if (data == null || data.isEmpty()) {
            setChartDataResponse(null);
            showTimeNoDataTipsInPage(true);
            showNoDataTipsInPage(true);
            return;
        }
        dicTypes = new ArrayList<>(data);
        showTimeNoDataTipsInPage(false);
        // With the flag set, the first record of the page is the selection. Otherwise the record
        // whose date id equals the presenter's is re-marked, so the selection survives paging.
        if (getImpDeviceWaveData) {
            DeviceTimeDataResponse.TimeRecordsEntity entity = dicTypes.get(0);
            entity.setSelected(true);
            tv_time_select.setText(Utils.getStr(entity.getDate()));
        } else if (!Utils.isStrEmpty(mPresenter.getDateId())) {
            for (int i = 0; i < dicTypes.size(); i++) {
                DeviceTimeDataResponse.TimeRecordsEntity entity = dicTypes.get(i);
                String dateId = entity.getDateId();
                entity.setSelected(mPresenter.getDateId().equals(dateId));
            }
        }
        mTimeRecordsAdapter.setNewData(data);
        int pageSize = this.pageSize;
        // The page count is the ceiling of total / pageSize. Example: total 13 with pageSize 6
        // gives quotient 2 and remainder 1, so 3 pages; total 12 gives 2.
        int remainder = total % pageSize;
        int quotient = total / pageSize;
        maxPages = remainder != 0 ? quotient + 1 : quotient;
        tv_current_page.setText("" + currentPage + "/" + maxPages);
        // The first and last buttons are marked selected when the current page is at that end.
        tv_first_page.setSelected(currentPage == 1);
        tv_last_page.setSelected(currentPage == maxPages);

        // The date id is stored in the presenter before the request, so later tab changes reload
        // this record rather than the time list.
        if (getImpDeviceWaveData) {
            String dateId = data.get(0).getDateId();
            mPresenter.setDateId(dateId);
            mPresenter.getImpDeviceWaveData(dateId, dataTypes[selectTypePosition]);
        }

    }

    /**
     * Index of the chosen data type tab, starting at 0. It indexes dataTypes and
     * mIndicatorTitleList.
     */
    private int selectTypePosition;

    /**
     * Builds the type tabs. A tap moves the indicator, stores the position and redraws the tabs.
     * It then loads the time list if no record is chosen yet, or else reloads the chosen record
     * with the new type code.
     */
    private void setIndicatorAdapter(List<String> list) {
        L.debug("---mIndicatorTitleList.size-->" + list.size());
        if (list == null)
            return;
        CommonNavigator commonNavigator = new CommonNavigator(App.context);
        magicIndicatorType.setNavigator(commonNavigator);
        MyIndicatorAdapter indicatorAdapter = new MyIndicatorAdapter(list);
        commonNavigator.setAdapter(indicatorAdapter);
        indicatorAdapter.setListener(position -> {
            magicIndicatorType.onPageSelected(position);
            selectTypePosition = position;
            indicatorAdapter.notifyDataSetChanged();
            if (TextUtils.isEmpty(mPresenter.getDateId()))
                mPresenter.getTimeList(currentPage);
            else
                mPresenter.getImpDeviceWaveData(mPresenter.getDateId(), dataTypes[selectTypePosition]);
        });
    }

    /**
     * Both selection callbacks are empty; highlighting is also disabled on the chart data.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Swaps the time list and its pager for the no-data text, and back.
     */
    public void showTimeNoDataTipsInPage(boolean hasNoData) {
        rv_time_select_recyclerView.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        ll_time_select_bottom.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        mTvTimeNodataInpage.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
    }

    /**
     * Calls the base class's no-data tips and also swaps the chart for this page's own no-data
     * text.
     */
    public void showNoDataTipsInPage(boolean hasNoData) {
        super.showNoDataTips(hasNoData);
        chart.setVisibility(hasNoData ? View.GONE : View.VISIBLE);
        tvNodataInPage.setVisibility(hasNoData ? View.VISIBLE : View.GONE);
    }
}
