/*
 * Shows a sharing analysis for the organisation id passed in the intent: a bar chart and a
 * bordered table, driven by a time-granularity selector, a start and end picker, and one chosen
 * data item. Startup runs initView and then initData. The presenter then answers through the
 * ISharingAnalysisView callbacks in turn: the time type list, then the data item tree, then the
 * chart data. Every change of time, granularity or item goes through requestCharData, which asks
 * the presenter again. setChartData stores the reply in mSharingChartData, which the legend, the
 * tap popup, the fullscreen hand-off and the table all read. selectedDataItemList always ends with
 * an empty placeholder item that renders as the add button.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.statistic.NormalChartData;
import com.soldalio.model.energyunit.statistic.SharingChartData;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.energyunit.SharingAnalysisPresenter;
import com.soldalio.ui.activity.fullScreen.FullScreenSharingAnalysisFormActivity;
import com.soldalio.ui.dialog.DataSelectTreeDialog;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.ui.viewinterface.energyunit.ISharingAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Serves both as the MVP view that the presenter calls back and as the click listener for the
 * fullscreen button; the presenter comes from createPresenter and is reached through mPresenter.
 */
public class SharingAnalysisActivity extends BaseActivity<ISharingAnalysisView, SharingAnalysisPresenter> implements ISharingAnalysisView, View.OnClickListener {

    /**
     * Granularity selector whose current code (YEAR, MONTH, DAY, HOUR, WEEK, QUARTER and so on)
     * decides which picker helper is active, the type code sent with each request and the chart's
     * zoom floor.
     */
    SelectDialogInPage topSelectDialog;

    private NestedScrollView scrollview;

    /**
     * Set only by updateTimeData for HOUR and reset on every other choice; while it is true,
     * setBarChartData narrows grouped bars by a factor of 1.5.
     */
    private boolean isHourTime;

    /**
     * Legend entries that setChartData rebuilds, one per dataSet entry in response order; the same
     * instance is what getPopValueList walks and what the legend adapter counts.
     */
    private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();
    /**
     * Grouped data item tree offered by the add dialog; it starts empty, so showAddDialog only
     * shows a toast until setAllDataItemResponse arrives.
     */
    private List<DataItemResponse.EnergyData> allDataItemList = new ArrayList<>();

    private LinearLayout layoutStartTime;

    private LinearLayout layoutEndTime;

    /**
     * The three helpers share the same two click rows and two labels; updateTimeData and
     * setTimeConfigRuleResponse hand exactly one of them to the presenter for the current
     * granularity.
     */
    private TimePickViewHelper mTimePickViewHelper;
    private WeekPickViewHelper mWeekSeasonTimeHelper;
    private SeasonPickViewHelper mSeasonTimeHelper;

    private TextView tvStartTime;
    private TextView tvEndTime;

    /**
     * Six picker flags; updateTimeData turns on the first 1, 2, 3 or 4 of them for YEAR, MONTH,
     * DAY or HOUR.
     */
    private boolean[] pickerTimeType;

    private String mOrgId;
    /**
     * Latest chart response, null before the first one and after a failed request; the popup, the
     * negative check, the fullscreen button and the table all read it.
     */
    private SharingChartData mSharingChartData = null;

    private TagFlowLayout flowLayout;
    private MyBarChart chartBar;

    TextView tvOperateDialogName;
    /**
     * recyclerOpeDialog lists the rows of the tap popup, and recyclerChartDesc lists the legend
     * under the chart.
     */
    RecyclerView recyclerOpeDialog, recyclerChartDesc;
    /**
     * Popup container; it is shown when a bar is tapped and hidden on scroll, on a legend tap, on
     * an empty column or when a new request starts.
     */
    ViewGroup layoutOpeDialog;
    Group groupChart;

    /**
     * Number of x positions in the current chart; setBarChartData overwrites it and uses it for
     * the x axis maximum and the minimum zoom.
     */
    private int chartDataCount = 4;
    /**
     * Bar form of the response built by getBarChartData2; it becomes non-null once a chart has
     * been drawn, which clearData checks before clearing anything.
     */
    private NormalChartData mChartData;//柱状图数据

    private TextView noDataTextView;
    private LinearLayout time_layout;
    /**
     * Table container; showDataLayout shows and hides it together with the chart group.
     */
    private ConstraintLayout tableList_constraintLayout;

    TextContainer mTextContainer;//右上角的多行展示view

    @Override
    protected SharingAnalysisPresenter createPresenter() {
        return new SharingAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sharing_analysis;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.sharing_analysis, R.string.sharing_analysis_en);
    }

    @Override
    protected void initView() {
        // Hides the base toolbar's right button; this screen's only extra action is the in-page
        // fullscreen button.
        ibtToobarRight.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_time_type_desc)).setText(Utils.getStrByLanguage(R.string.typeof_time, R.string.typeof_time_en));
        ((TextView) findViewById(R.id.tv_start_time_desc)).setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        ((TextView) findViewById(R.id.tv_end_time_desc)).setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));

        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        layoutEndTime = findViewById(R.id.layout_end_time);
        layoutStartTime = findViewById(R.id.layout_start_time);

        // Year and month flags match the MONTH code that setTimeTypeDataResponse selects first, so
        // the picker agrees with the selector before any change.
        pickerTimeType = new boolean[]{true, true, false, false, false, false};
        // Must run after the four time views are found above, because the helper is bound to them
        // here.
        initMyTimePicker(pickerTimeType);

        scrollview = findViewById(R.id.scrollview);
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // A scroll would leave the popup detached from its bar, so both the highlight and
                // the popup are dropped.
                chartBar.highlightValues(null);
                layoutOpeDialog.setVisibility(View.GONE);

            }
        });

        ((TextView) findViewById(R.id.tv_add_item)).setText(Utils.getStrByLanguage(R.string.add_data_item2, R.string.add_data_item2_en));
        ((TextView) findViewById(R.id.tv_tips)).setText(Utils.getStrByLanguage(R.string.single_select_tips, R.string.single_select_tips_en));
        flowLayout = findViewById(R.id.flowlayout_data_item);
        noDataTextView = findViewById(R.id.noDataTextView);
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        recyclerChartDesc = findViewById(R.id.recycler_chart_desc);

        chartBar = findViewById(R.id.chart_bar);
        initChartView();
        tableList_constraintLayout = findViewById(R.id.tableList_constraintLayout);
        groupChart = findViewById(R.id.group_chart);
        layoutOpeDialog = findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);

        // This is the only view routed to onClick, which opens the fullscreen table.
        findViewById(R.id.ibt_fullscreen).setOnClickListener(this);

        time_layout = findViewById(R.id.time_layout);
        mTextContainer = findViewById(R.id.text_container);
        // Assigns the field and binds it to the time-type row in one step; a new selection reaches
        // updateTimeData through the callback.
        initSelectDialog(topSelectDialog = findViewById(R.id.select_dialog));
    }

    /**
     * Binds the in-page dropdown to its click row, label and arrow. A non-null selection reloads
     * the pickers and the data through updateTimeData; a null one only shows the localized failure
     * toast.
     */
    private void initSelectDialog(SelectDialogInPage selectDialogInPage) {
        //时间框上显示的文字
        TextView tvTimeType = findViewById(R.id.tv_curr_time_select);
        //进入选择页面的控件
        LinearLayout llTimeSelect = findViewById(R.id.layout_type_click_view);
        //时间框下面的箭头
        ImageView ivTimeTriangle = findViewById(R.id.iv_time_triangle);
        selectDialogInPage.setClickView(llTimeSelect).setTextView(tvTimeType).setTriangleView(ivTimeTriangle).setmCallBack(new SelectDialogInPage.SelectCallBack() {
            @Override
            public void notifyNewData(IPageSelectData newData, int position) {
                if (newData != null) {
                    L.i("notifyNewData---newData:" + newData.getName());
                    L.i("----treeView---onItemClick-->" + position);
                    updateTimeData();
                } else {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                    } else {
                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                    }
                }
            }

            @Override
            public void onVisiableChanged(boolean isVisiable) {

            }
        });
    }

    /**
     * X labels for the chart, shared by the axis formatter, the popup title and the per-date loop
     * in setBarChartData; refreshBarChart replaces it with each new date list.
     */
    private List<String> mTimeList = new ArrayList<>();

    /**
     * Applies the shared bar style, then installs a formatter that maps an index to its label and
     * a tap handler that fills the popup from getPopValueList.
     */
    private void initChartView() {
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);
        chartBar.setMinOffset(5f);
        chartBar.setExtraTopOffset(15f);

        YAxis leftAxis = chartBar.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        XAxis xAxis = chartBar.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // X values arrive as float indices: 2.0 with three labels gives mTimeList.get(2),
                // while -0.5 or an index past the end gives an empty label.
                if (value >= 0 && mTimeList != null && mTimeList.size() > value) {
                    return mTimeList.get((int) value);
                }
                return "";
            }
        });

        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // groupBars starts at 0 and gives each group one x unit, so every bar for time i
                // sits between i and i+1 and truncation recovers i; bars of a single set sit
                // exactly on i.
                int index = (int) e.getX();
                List<DialogBean> list = getPopValueList(index);
                // getPopValueList returns empty when there is no data or when every value is blank
                // or '-', so nothing is shown for an empty column.
                if (list == null || list.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }
                setChartDialogAdapter(list);
                layoutOpeDialog.setVisibility(View.VISIBLE);
                // The title keeps its previous text when the index has no label.
                if (index >= 0 && mTimeList != null && mTimeList.size() > index) {
                    tvOperateDialogName.setText(mTimeList.get(index));
                }
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one popup row per legend entry for time index index. Row 0 takes its value from the
     * dataSet entry with shareType '00', and row n from the n-th other entry. Row colours cycle
     * through charDescColors as the legend's do.
     */
    private List<DialogBean> getPopValueList(int index) {
        List<DialogBean> list = new ArrayList<>();
        if (mSharingChartData == null) {
            return list;
        }
        if (mSharingChartData.chart == null) {
            return list;
        }
        List<SharingChartData.ChartDataInfo> dataList = new ArrayList<>();
        if (mSharingChartData.chart.dataSet != null && mSharingChartData.chart.dataSet.size() > 0) {
            dataList = mSharingChartData.chart.dataSet;
        }

        List<SharingChartData.ChartDataInfo> otherList = new ArrayList<>();
        SharingChartData.ChartDataInfo baseInfo = null;
        for (int i = 0; i < dataList.size(); i++) {
            SharingChartData.ChartDataInfo info = dataList.get(i);
            // Only one base series is kept; if several carry '00', the last one wins.
            if ("00".equals(info.shareType)) {
                baseInfo = info;
                continue;
            }
            otherList.add(info);
        }
        boolean isAllNull = true;

        if (descList != null && descList.size() > 0) {
            for (int i = 0; i < descList.size(); i++) {
                String name = descList.get(i).getDataName();
                String val = "";
                // Example: with dataSet [A '00', B, C] and index 1, the rows show A.ylist[1],
                // B.ylist[1] and C.ylist[1]. An index beyond a series' values shows '-'.
                if (i == 0) {
                    if (baseInfo != null && index < baseInfo.ylist.size()) {
                        val = baseInfo.ylist.get(index);
                    } else {
                        val = "-";
                    }
                } else {
                    // otherList.get(i - 1) needs descList to hold exactly one more entry than
                    // otherList, which is the case when the response has a single '00' entry,
                    // since both lists come from the same dataSet.
                    val = index < otherList.get(i - 1).ylist.size() ? otherList.get(i - 1).ylist.get(index) : "-";
                }
                // A row counts as data only when its value is neither empty nor '-'.
                if (!TextUtils.isEmpty(val)) {
                    if (!"-".equals(val)) {
                        isAllNull = false;
                    }
                }
                list.add(new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + val, charDescColors[i % charDescColors.length]));
            }
        }
        // A column where every value is blank clears the list, so the caller hides the popup
        // instead of showing a column of dashes.
        if (isAllNull) {
            list.clear();
        }
        return list;
    }

    /**
     * One popup row: the text already joined as name, colon and value, plus the colour resource
     * for its swatch.
     */
    static private class DialogBean {
        String name;
        int resId;

        public DialogBean(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // With no response there is nothing to show fullscreen, so only a long toast appears.
        if (viewId == R.id.ibt_fullscreen) {
            if (mSharingChartData == null) {
                ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
                return;
            }
            // The whole response travels as JSON in the 'dataString' extra, so the fullscreen
            // screen works from the data as serialised at tap time.
            String jsonStr = new Gson().toJson(mSharingChartData);
            L.xylDebug("jsonStr==" + jsonStr);
            Intent intent = new Intent(SharingAnalysisActivity.this, FullScreenSharingAnalysisFormActivity.class);
            intent.putExtra("dataString", jsonStr);
            startActivity(intent);
        }

    }

    /**
     * Created on the first popup and reused; later popups only swap its data.
     */
    private BaseQuickAdapter mOpeDialogAdapter;

    /**
     * The first call builds the adapter and attaches it with a vertical layout manager; later
     * calls only replace the data, so the layout manager is set once.
     */
    private void setChartDialogAdapter(List<DialogBean> list) {
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder helper, DialogBean item) {
                    // Rows reuse the legend item layout, with the colour swatch shown and tinted
                    // and the icon hidden.
                    helper.setGone(R.id.shape, true);
                    helper.setGone(R.id.iv, false);
                    helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    helper.setText(R.id.text, item.name);
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.setNewData(list);
        }
    }

    /**
     * Ten-colour palette shared by the legend, popup rows, bar sets and limit lines; it is always
     * indexed modulo its length, so entry 12 takes colour 2.
     */
    int[] charDescColors = {R.color.color_2EC7C9, R.color.color_B6A2DE, R.color.color_5AB1EF, R.color.color_E54D42,
            R.color.color_39B54A, R.color.color_0081FF, R.color.color_9C26B0, R.color.color_E03997, R.color.color_A5673F, R.color.color_8799A3};


    /**
     * Binds the general date helper, with future dates disabled, to the start and end views and
     * makes it the presenter's helper; every valid pick reloads the chart.
     */
    private void initMyTimePicker(boolean[] timeType) {
        if (mTimePickViewHelper == null)
            mTimePickViewHelper = new TimePickViewHelper(this, true);

        mTimePickViewHelper.setShowFutureEnable(false);
        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // An invalid interval is ignored here, and the previous chart stays as it was.
                if (!intervalValid) return;
                requestCharData(selectedDataItemList);
            }
        });
        mTimePickViewHelper.setStartTimeClickView();
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(timeType);
        mPresenter.setTimePickViewHelper(mTimePickViewHelper);
    }

    /**
     * The week helper is built once and then reused. Each call refreshes its first weekday from
     * the presenter and resets the pick view, so a newly loaded time config takes effect.
     */
    private void initWeekSeasonTimePicker() {
        if (mWeekSeasonTimeHelper == null) {
            mWeekSeasonTimeHelper = new WeekPickViewHelper(this)
                    .setIsMutiDate(true)
                    .setCallback(new PickViewCallback() {
                        @Override
                        public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                            // Unlike the general helper, an invalid range here hides the chart and
                            // table and clears the drawn chart.
                            if (!intervalValid) {
                                showDataLayout(false);
                                clearData();
                                return;
                            }
                            requestCharData(selectedDataItemList);
                        }
                    })
                    .setTextView(tvStartTime, tvEndTime)
                    .setStartTimeClickView(layoutStartTime)
                    .setEndTimeClickView(layoutEndTime);
        }
        mWeekSeasonTimeHelper.setFirstDayOfWeek(mPresenter.getFirstDayOfWeek()).resetPickView();
    }

    /**
     * Same pattern as the week helper, but for quarters and without a first-weekday setting.
     */
    private void initSeasonTimePicker() {
        if (mSeasonTimeHelper == null) {
            mSeasonTimeHelper = new SeasonPickViewHelper(this)
                    .setIsMutiDate(true)
                    .setCallback(new PickViewCallback() {
                        @Override
                        public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                            if (!intervalValid) {
                                showDataLayout(false);
                                clearData();
                                return;
                            }
                            requestCharData(selectedDataItemList);
                        }
                    })
                    .setTextView(tvStartTime, tvEndTime)
                    .setStartTimeClickView(layoutStartTime)
                    .setEndTimeClickView(layoutEndTime);
        }
        mSeasonTimeHelper.resetPickView();
    }

    @Override
    protected void initData() {
        //获取组织结构id
        mOrgId = getIntent().getStringExtra("orgId");
        // The id must be on the presenter before the dictionary request, whose reply starts the
        // chain that ends in the first chart request.
        mPresenter.mOrgId = mOrgId;
        mPresenter.getTypeData("T_DIC_STATISTICAL_ANALYSIS_DATE_TYPE");

        // Renders the chip row with only the add placeholder until real items arrive, and hides
        // the data area in the meantime.
        setSelectDataItemListAdapter();
    }

    //下面的flowlayout
    private List<DataItemResponse.EnergyDataItem> selectedDataItemList = new ArrayList<>();

    /**
     * Rebuilds the chip row from selectedDataItemList: every entry except the last is a removable
     * chip, and the last is the add button. With one entry or fewer the chart and table are
     * hidden, and an empty list first gains the placeholder.
     */
    private void setSelectDataItemListAdapter() {
        if (selectedDataItemList == null) return;
        if (selectedDataItemList.size() <= 1) {
            showDataLayout(false);
        }
        if (selectedDataItemList.size() == 0) {
            selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
        }
        flowLayout.setAdapter(new TagAdapter<DataItemResponse.EnergyDataItem>(selectedDataItemList) {
            @Override
            public View getView(FlowLayout parent, final int position, DataItemResponse.EnergyDataItem energyDataItem) {
                View childView = LayoutInflater.from(App.context).inflate(R.layout.item_data_analysis, flowLayout, false);
                ConstraintLayout childLayout = (ConstraintLayout) childView;
                // This position test relies on the placeholder being the last entry.
                if (position < selectedDataItemList.size() - 1) {
                    childLayout.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    childLayout.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    TextView tvItemName = childLayout.findViewById(R.id.tv_item_name);
                    tvItemName.setText(Utils.addBracket(energyDataItem.getDataName(), energyDataItem.getDataUnitName()));
                    // A predict status of '01' puts the trend icon before the name; any other
                    // value clears the icon.
                    if ("01".equals(energyDataItem.getPredictStatus())) {
                        tvItemName.setCompoundDrawablesWithIntrinsicBounds(Utils.getDrawable(R.mipmap.ic_trend_selected), null, null, null);
                    } else {
                        tvItemName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }


                    final ImageButton ibtDelete = childLayout.findViewById(R.id.ibt_delete);
                    ibtDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes the entry at the position captured when the chip was built,
                            // then rebuilds the row. Removing the only real item leaves just the
                            // placeholder, so the data area is hidden and requestCharData returns
                            // without sending a request.
                            selectedDataItemList.remove(position);
                            setSelectDataItemListAdapter();
                            requestCharData(selectedDataItemList);
                        }
                    });
                } else {
                    childLayout.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    childLayout.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    childLayout.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SharingAnalysisActivity.this.showAddDialog();
                        }
                    });
                }
                return childView;
            }

            @Override
            public int getCount() {
                return selectedDataItemList.size();
            }
        });
    }

    /**
     * Opens the single-select tree dialog over allDataItemList with the current real items
     * preselected. The choice replaces the whole selection, gets a fresh placeholder and triggers
     * a new request.
     */
    private void showAddDialog() {
        if (allDataItemList.size() == 0) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.tips_no_data_rightnow, R.string.tips_no_data_rightnow_en));
            return;
        }
        DataSelectTreeDialog dialog = new DataSelectTreeDialog(this);
        dialog.setTitle(Utils.getStrByLanguage(R.string.add_data_item, R.string.add_data_item_en));
        dialog.setSingleSelectMode(true);
        dialog.setCallBackView(new ISelectDataItemView() {
            @Override
            public void setSelectItemData(List<? extends IDataItemSelectData> data) {
                // Selected items are cast to EnergyDataItem, so the dialog must hand back items of
                // that type taken from allDataItemList.
                selectedDataItemList.clear();
                selectedDataItemList.addAll((List<DataItemResponse.EnergyDataItem>) data);
                selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
                setSelectDataItemListAdapter();

                requestCharData(selectedDataItemList);
            }
        });
        dialog.show();
        // The preselection is a copy without the trailing placeholder, so the dialog never sees
        // the empty item.
        List<DataItemResponse.EnergyDataItem> dataList = new ArrayList<>();
        dataList.addAll(selectedDataItemList);
        dataList.remove(dataList.size() - 1);
        dialog.setData(allDataItemList, dataList);
    }


    @Override
    public void setTimeTypeDataResponse(List<DicTypeResponse.DicType> data) {
        // First presenter reply. It fills the selector, defaults to MONTH, configures the picker
        // through updateTimeData and then asks for the data item tree. The chart request inside
        // updateTimeData sends nothing yet, because only the placeholder is selected.
        topSelectDialog.setDataList(data);
        topSelectDialog.setInitSelectCodeItem("MONTH");
        updateTimeData();
        mPresenter.queryDataItem();
    }

    @Override
    public void setAllDataItemResponse(List<DataItemResponse.EnergyData> energyDataList) {
        // The default selection is the first item of the first group followed by the placeholder,
        // and it triggers the first real chart request. With an empty tree nothing is selected and
        // the no-data view stays.
        allDataItemList = energyDataList;
        if (allDataItemList.size() > 0 && allDataItemList.get(0).getList() != null && allDataItemList.get(0).getList().size() > 0) {
            selectedDataItemList.clear();
            selectedDataItemList.add(allDataItemList.get(0).getList().get(0));
            selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
            setSelectDataItemListAdapter();
            requestCharData(selectedDataItemList);
        }
    }

    @Override
    public void setChartData(SharingChartData chartData) {
        // Closes any progress dialog before the response is applied.
        Utils.dimissProgressDialog();

        mSharingChartData = chartData;
        // The presenter passes null for a failed request: no chart and no table then.
        if (chartData == null) {
            showDataLayout(false);
            return;
        }

        // Both lists are rebuilt from scratch, so the legend, the colours and the popup rows match
        // this response only.
        colorIdList.clear();
        descList.clear();
        SharingChartData.ChartInfo chartInfo = mSharingChartData.chart;
        List<SharingChartData.ChartDataInfo> dataList = null;
        if (chartInfo != null)
            dataList = chartInfo.dataSet;

        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                SharingChartData.ChartDataInfo dataInfo = dataList.get(i);
                DataItemResponse.EnergyDataItem item = new DataItemResponse.EnergyDataItem();
                // Legend text joins the unit name, the data name with its unit in brackets, and
                // the share type name, separated by '-'.
                item.setDataName(Utils.getStr(dataInfo.energyUnitName) + "-" + Utils.addBracket(dataInfo.dataName,dataInfo.unit) + "-" + Utils.getStr(dataInfo.shareTypeName));
                descList.add(item);
                // Example: the twelfth entry (i = 11) takes charDescColors[1].
                int colorId = charDescColors[i % charDescColors.length];
                colorIdList.add(colorId);
            }
        }
        updateDescription(descList);
        //颜色列表反转
        Collections.reverse(colorIdList);
        //是否有负值
        isHasNegative = findDataIsNegative();
        // isHasNegative must be set before the chart is built, because setBarChartData reads it
        // for the y axis minimum. Bar set i is coloured with colorIdList.get(i), so after the
        // reversal with three entries set 0 takes legend entry 2's colour.
        refreshBarChart(getBarChartData2(mSharingChartData));

        // The table is rebuilt from the same response after the chart.
        refreshTable(mSharingChartData);
    }

    /**
     * Result of findDataIsNegative for the current response; it decides whether the y axis is
     * pinned at zero.
     */
    private Boolean isHasNegative = false;//是否有负值

    /**
     * Scans every y string of every series and stops at the first one that looks negative.
     */
    private Boolean findDataIsNegative() {
        Boolean flag = false;
        List<SharingChartData.ChartDataInfo> dataList = new ArrayList<>();
        if (mSharingChartData != null && mSharingChartData.chart != null && mSharingChartData.chart.dataSet != null) {
            dataList = mSharingChartData.chart.dataSet;
        }

        for (int i = 0; i < dataList.size(); i++) {
            SharingChartData.ChartDataInfo info = dataList.get(i);
            if (info == null || info.ylist == null) {
                continue;
            }
            for (int j = 0; j < info.ylist.size(); j++) {
                String value = info.ylist.get(j);
                // A lone '-' marks a missing value, so at least two characters are needed: '-3.2'
                // counts as negative, '-' does not.
                if (value != null && value.length() >= 2 && value.contains("-")) {
                    flag = true;
                    break;
                }
            }
            if (flag) break;
        }
        return flag;
    }

    /**
     * Stores the bar data, takes its date list as the x labels and shows the data area before
     * drawing.
     */
    public void refreshBarChart(NormalChartData chartData) {
        mChartData = chartData;
        mTimeList = mChartData.getDateList();
        if (mChartData == null) {
            showDataLayout(false);
            return;
        }
        showDataLayout(true);
        setBarChartData(mChartData);
    }


    //刷新表格的方法
    private void refreshTable(SharingChartData data) {
        // The detail and total headers take a name-and-unit suffix from the first table row only.
        List<SharingChartData.TableInfo> table = data.table;
        SharingChartData.ChartInfo chart = data.chart;
        String amountTitle = "";
        if (table != null) {
            if (table.size() > 0) {
                SharingChartData.TableInfo tableInfo = table.get(0);
                amountTitle = Utils.addBracket(tableInfo.dataName, tableInfo.unit);
            }
        }
        // The time column lives in its own container; the other columns are added side by side to
        // right_content_layout.
        refreshTimeLayout(table, chart);//绘制时间项相关的视图
        LinearLayout analyseLayout = findViewById(R.id.right_content_layout);
        // Old columns are removed first, so a new response does not stack a second table beside
        // the first.
        analyseLayout.removeAllViews();

        //绘制多个表格项:能源单元、定义类别、分摊规则、用能（单位）、合计（单位）
        refreshEnergyUnitLayout(analyseLayout, table);
        refreshDefineCategoriesLayout(analyseLayout, table, chart);
        refreshShareRuleLayout(analyseLayout, table);
        refreshDetailDataLayout(analyseLayout, table, Utils.getStrByLanguage(R.string.details_1, R.string.details_1_en) + amountTitle);
        refreshAmountLayout(analyseLayout, table, Utils.getStrByLanguage(R.string.total, R.string.total_en) + amountTitle, chart);
    }

    /***
     * 绘制时间选项列表
     *
     * @param table
     */
    private void refreshTimeLayout(List<SharingChartData.TableInfo> table, SharingChartData.ChartInfo chartInfo) {
        // Builds the time column: a header cell plus one cell per x label. Each label cell is as
        // tall as timeRepeatCount rows, so it lines up with that time's rows in the other columns.
        PartColumnModel column = new PartColumnModel();
        column.valueList = new ArrayList<>();
        column.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        if (chartInfo != null && chartInfo.xlist != null) {
            column.valueList.addAll(chartInfo.xlist);
        }
        // loadData runs before getMaxWidth is read. That width, raised to at least 90dp, is used
        // for every cell in the column.
        column.loadData(this);
        //获取表格内时间重复的次数
        int timeRepeatCount = getTimeRepeatCountInTable(table);

        time_layout.removeAllViews();
        for (int i = 0; i < column.valueList.size(); i++) {
            int width = column.getMaxWidth();
            if (width < Utils.dip2px(75 + 15)) {
                width = Utils.dip2px(75 + 15);
            }
            int height = 0;
            if (i == 0) {
                height = Utils.dip2px(Constants.tableColumnHeight);//设置第0项（即表头）的高度
            } else {
                // Example: with 3 rows per date each date cell is 3 row heights tall; with an
                // empty table the count is 0 and the date cells collapse to zero height.
                height = Utils.dip2px(Constants.tableColumnHeight) * timeRepeatCount;
            }
            String text = column.valueList.get(i);
            List<Boolean> borderList = new ArrayList<>();
            // Border flags are in the order left, top, right, bottom. This first column is the
            // only one with a left edge, and only its last cell gets a bottom edge.
            borderList.add(true);
            borderList.add(true);
            borderList.add(true);
            borderList.add(i == column.valueList.size() - 1);

            View childLayout = createBorderText(width, height, text, borderList);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = width;
            params.height = height;
            params.setMargins(0, 0, 0, 0);
            time_layout.addView(childLayout, params);
        }
    }

    /***
     * 绘制能源单元列表(组织结构列表)
     *
     * @param parentLayout
     * @param table
     */
    private void refreshEnergyUnitLayout(LinearLayout parentLayout, List<SharingChartData.TableInfo> table) {
        // One header and, when rows exist, a single cell holding row 0's energy unit name ('-' if
        // it is missing) that spans every table row.
        PartColumnModel column = new PartColumnModel();
        column.valueList = new ArrayList<>();
        column.valueList.add(Utils.getStrByLanguage(R.string.organization_text, R.string.organization_text_en));
        if (table != null && table.size() > 0) {
            SharingChartData.TableInfo info = table.get(0);
            String data = "-";
            data = Utils.getStr(info.energyUnitName, "-");
            column.valueList.add(data);
        }
        column.loadData(this);
        LinearLayout keyLayout = new LinearLayout(this);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(keyLayout, params);
        for (int i = 0; i < column.valueList.size(); i++) {
            String text = column.valueList.get(i);
            int width = column.getMaxWidth();
            int height = 0;
            if (i == 0) {
                height = Utils.dip2px(Constants.tableColumnHeight);
            } else {
                // Height is one row per table entry, so 6 rows give a cell 6 row heights tall that
                // covers the whole body.
                height = Utils.dip2px(Constants.tableColumnHeight) * table.size();
            }
            List<Boolean> borderList = new ArrayList<>();
            // No left edge, because the column to the left already draws its right edge.
            borderList.add(false);
            borderList.add(true);
            borderList.add(true);
            borderList.add(i == column.valueList.size() - 1);
            View childLayout = createBorderText(width, height, text, borderList);
            ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.width = width;
            childParams.height = height;
            keyLayout.addView(childLayout, childParams);
        }
    }

    /***
     * 刷新定义类别列表
     *
     * @param parentLayout
     * @param table
     * @param chart
     */
    private void refreshDefineCategoriesLayout(LinearLayout parentLayout, List<SharingChartData.TableInfo> table, SharingChartData.ChartInfo chart) {
        // timeTypeNumber counts the chart series; it decides between a single category cell and
        // one cell per series in each time group.
        int timeTypeNumber = 0;
        List<SharingChartData.ChartDataInfo> dataList = new ArrayList<>();
        if (chart != null) {
            if (chart.dataSet != null) {
                timeTypeNumber = chart.dataSet.size();
                dataList = chart.dataSet;
            }
        }
        PartColumnModel column = new PartColumnModel();
        List<Integer> widthList = new ArrayList<>();
        column.valueList = new ArrayList<>();
        column.valueList.add(Utils.getStrByLanguage(R.string.define_category, R.string.define_category_en));
        // widthList holds cell heights, kept parallel to valueList: the header height first, then
        // one entry per category cell.
        widthList.add(Utils.dip2px(Constants.tableColumnHeight));
        // A single series gives one cell, named from row 0, that is tall enough to cover every
        // row.
        if (timeTypeNumber == 1) {//如果只有一个分摊项
            if (table != null && table.size() > 0) {
                SharingChartData.TableInfo info = table.get(0);
                String catagoryName = Utils.getStr(info.shareTypeName, "-");
                column.valueList.add(catagoryName);
                widthList.add(Utils.dip2px(Constants.tableColumnHeight) * table.size());
            }
        } else {
            int timeRepeatCount = getTimeRepeatCountInTable(table);
            if (table != null && timeRepeatCount > 0) {
                // The outer loop runs once per time group, table.size() / timeRepeatCount times; 6
                // rows with 3 per date give 2 groups, and each group lists every series name.
                for (int i = 0; i < table.size() / timeRepeatCount; i++) {
                    for (int j = 0; j < dataList.size(); j++) {
                        String catagoryName = Utils.getStr(dataList.get(j).shareTypeName, "-");
                        column.valueList.add(catagoryName);
                        // Each cell's height is the number of rows in the first time group that
                        // carry that share type name, so a name that appears twice there gets a
                        // double-height cell.
                        widthList.add(Utils.dip2px(Constants.tableColumnHeight) * getShareTypeRepeatCount(table, catagoryName));
                    }
                }
            }
        }
        column.loadData(this);
        LinearLayout keyLayout = new LinearLayout(this);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(keyLayout, params);
        for (int i = 0; i < column.valueList.size(); i++) {
            String text = column.valueList.get(i);
            int specialMaxWidth = column.getMaxWidth();
            int specialHeight = widthList.get(i);
            List<Boolean> borderList = new ArrayList<>();
            borderList.add(false);
            borderList.add(true);
            borderList.add(true);
            borderList.add(i == column.valueList.size() - 1);
            View childLayout = createBorderText(specialMaxWidth, specialHeight, text, borderList);
            ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.width = specialMaxWidth;
            childParams.height = specialHeight;
            keyLayout.addView(childLayout, childParams);
        }
    }

    //获取某个分摊项重复的次数
    private int getShareTypeRepeatCount(List<SharingChartData.TableInfo> table, String shareType) {
        // Counts matches only among the first timeRepeatCount rows, so the first time group's
        // layout is applied to every group.
        int timeRepeatCount = getTimeRepeatCountInTable(table);
        int shareTypeCount = 0;
        for (int i = 0; i < timeRepeatCount; i++) {
            // The caller's name is the receiver of equals, so it must not be null; rows whose name
            // is null simply don't match.
            if (shareType.equals(table.get(i).shareTypeName)) {
                shareTypeCount += 1;
            }
        }
        return shareTypeCount;
    }

    /***
     * 刷新分摊规则列表
     *
     * @param parentLayout
     * @param table
     */
    private void refreshShareRuleLayout(LinearLayout parentLayout, List<SharingChartData.TableInfo> table) {
        // One row-high cell per table row, holding its rule name or '-' when the name is missing.
        // This column is laid out one row per cell, unlike the time and total columns.
        PartColumnModel column = new PartColumnModel();
        column.valueList = new ArrayList<>();
        column.valueList.add(Utils.getStrByLanguage(R.string.share_rules, R.string.share_rules_en));
        if (table != null && table.size() > 0) {
            for (int i = 0; i < table.size(); i++) {
                SharingChartData.TableInfo info = table.get(i);
                String rule = Utils.getStr(info.shareRuleName, "-");
                column.valueList.add(rule);
            }
        }
        column.loadData(this);
        LinearLayout keyLayout = new LinearLayout(this);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(keyLayout, params);
        for (int i = 0; i < column.valueList.size(); i++) {
            String text = column.valueList.get(i);
            int specialMaxWidth = column.getMaxWidth();
            int specialHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> borderList = new ArrayList<>();
            borderList.add(false);
            borderList.add(true);
            borderList.add(true);
            borderList.add(i == column.valueList.size() - 1);
            View childLayout = createBorderText(specialMaxWidth, specialHeight, text, borderList);
            ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.width = specialMaxWidth;
            childParams.height = specialHeight;
            keyLayout.addView(childLayout, childParams);
        }
    }

    /***
     * 刷新详情数据表格
     *
     * @param parentLayout
     * @param table
     * @param amountTitle
     */
    private void refreshDetailDataLayout(LinearLayout parentLayout, List<SharingChartData.TableInfo> table, String amountTitle) {
        // Same one-row-per-cell layout as the rule column, showing each row's value under the
        // details header with its unit suffix.
        PartColumnModel column = new PartColumnModel();
        column.valueList = new ArrayList<>();
        column.valueList.add(amountTitle);
        if (table != null && table.size() > 0) {
            for (int i = 0; i < table.size(); i++) {
                SharingChartData.TableInfo info = table.get(i);
                String value = Utils.getStr(info.value, "-");
                column.valueList.add(value);
            }
        }
        column.loadData(this);
        LinearLayout keyLayout = new LinearLayout(this);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(keyLayout, params);
        for (int i = 0; i < column.valueList.size(); i++) {
            String text = column.valueList.get(i);
            int specialMaxWidth = column.getMaxWidth();
            int specialHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> borderList = new ArrayList<>();
            borderList.add(false);
            borderList.add(true);
            borderList.add(true);
            borderList.add(i == column.valueList.size() - 1);
            View childLayout = createBorderText(specialMaxWidth, specialHeight, text, borderList);
            ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.width = specialMaxWidth;
            childParams.height = specialHeight;
            keyLayout.addView(childLayout, childParams);
        }
    }

    /**
     * Total column: for each x label, the first table row with an equal date supplies the total,
     * in a cell as tall as one time group.
     */
    private void refreshAmountLayout(LinearLayout parentLayout, List<SharingChartData.TableInfo> table, String amountTitle, SharingChartData.ChartInfo chart) {
        List<String> timeList = new ArrayList<>();
        if (chart != null && chart.xlist != null) {
            timeList.addAll(chart.xlist);
        }

        PartColumnModel column = new PartColumnModel();
        column.valueList = new ArrayList<>();
        column.valueList.add(amountTitle);
        for (int i = 0; i < timeList.size(); i++) {
            String time = timeList.get(i);
            if (table != null && table.size() > 0) {
                for (int j = 0; j < table.size(); j++) {
                    SharingChartData.TableInfo tableInfo = table.get(j);
                    // A label with no matching row adds no cell, so this column can come out
                    // shorter than the time column.
                    if (time.equals(tableInfo.date)) {
                        String amount = Utils.getStr(tableInfo.total, "-");
                        column.valueList.add(amount);
                        break;
                    }
                }
            }
        }
        column.loadData(this);
        // Uses the same rows-per-date count as the time column, so the two columns stay aligned.
        int timeRepeatCount = getTimeRepeatCountInTable(table);
        LinearLayout keyLayout = new LinearLayout(this);
        keyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(keyLayout, params);
        for (int i = 0; i < column.valueList.size(); i++) {
            String text = column.valueList.get(i);
            int specialMaxWidth = column.getMaxWidth();
            int specialHeight = 0;
            if (i == 0) {
                specialHeight = Utils.dip2px(Constants.tableColumnHeight);//设置第0项（即表头）的高度
            } else {
                specialHeight = Utils.dip2px(Constants.tableColumnHeight) * timeRepeatCount;
            }
            List<Boolean> borderList = new ArrayList<>();
            borderList.add(false);
            borderList.add(true);
            borderList.add(true);
            borderList.add(i == column.valueList.size() - 1);
            View childLayout = createBorderText(specialMaxWidth, specialHeight, text, borderList);
            ConstraintLayout.LayoutParams childParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            childParams.width = specialMaxWidth;
            childParams.height = specialHeight;
            keyLayout.addView(childLayout, childParams);
        }
    }

    /***
     * 获取表格内容里面时间项重复的次数
     *
     * @param table
     * @return
     */
    private int getTimeRepeatCountInTable(List<SharingChartData.TableInfo> table) {
        //获取表格内时间重复的次数
        int timeRepeatCount = 0;
        // Counts the rows whose date equals row 0's date, treating a null date as empty; dates
        // [Jan, Jan, Feb, Feb] give 2. The layout expects rows in equal-sized groups per date. An
        // empty or null table gives 0.
        if (table != null && table.size() > 0) {
            SharingChartData.TableInfo first = table.get(0);
            for (int i = 0; i < table.size(); i++) {
                SharingChartData.TableInfo tableInfo = table.get(i);
                if (first != null && tableInfo != null) {
                    String firstTime = Utils.getStr(first.date, "");
                    String infoTime = Utils.getStr(tableInfo.date, "");
                    if (firstTime.equals(infoTime)) {
                        timeRepeatCount += 1;
                    }
                }
            }
        }
        return timeRepeatCount;
    }


    /**
     * Builds one table cell: a ConstraintLayout holding a centred 13sp TextView of fixed height
     * and up to four 1dp divider lines. borderList must hold four flags, in the order left, top,
     * right, bottom.
     */
    private ConstraintLayout createBorderText(int width, int height, String text, List<Boolean> borderList) {
        ConstraintLayout borderLayout = new ConstraintLayout(this);
        int textId = View.generateViewId();
        borderLayout.setId(textId);
        TextView textView = new TextView(this);
        int id = View.generateViewId();
        textView.setId(id);
        textView.setText(text);
        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(height);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        borderLayout.addView(textView, textViewParams);

        // Each ConstraintSet is cloned from the layout after the child has been added, so the
        // clone already contains that child and the constraints set earlier.
        ConstraintSet set = new ConstraintSet();
        set.clone(borderLayout);
        set.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        set.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.applyTo(borderLayout);

        //如果有左边框
        Boolean isLeft = borderList.get(0);
        if (isLeft) {
            View leftLine = new View(this);
            int leftId = View.generateViewId();
            leftLine.setId(leftId);
            leftLine.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            leftLine.setVisibility(isLeft ? View.VISIBLE : View.GONE);
            // Vertical lines get an explicit height equal to the cell's; horizontal lines use
            // MATCH_PARENT width and 1dp height.
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(0, 0);
            lineParams.width = Utils.dip2px(1);
            lineParams.height = height;
            borderLayout.addView(leftLine, lineParams);

            ConstraintSet leftLineSet = new ConstraintSet();
            leftLineSet.clone(borderLayout);
            leftLineSet.connect(leftId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            leftLineSet.connect(leftId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            leftLineSet.connect(leftId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            leftLineSet.applyTo(borderLayout);

        }
        //如果有上边框
        Boolean isTop = borderList.get(1);
        if (isTop) {
            View topLine = new View(this);
            int topId = View.generateViewId();
            topLine.setId(topId);
            topLine.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            topLine.setVisibility(isTop ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(1));
            borderLayout.addView(topLine, lineParams);

            ConstraintSet topLineSet = new ConstraintSet();
            topLineSet.clone(borderLayout);
            topLineSet.connect(topId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            topLineSet.connect(topId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            topLineSet.connect(topId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            topLineSet.applyTo(borderLayout);
        }

        //右线
        Boolean isRight = borderList.get(2);
        if (isRight) {
            View rightLine = new View(this);
            int rightId = View.generateViewId();
            rightLine.setId(rightId);
            rightLine.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            rightLine.setVisibility(isRight ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(0, 0);
            lineParams.width = Utils.dip2px(1);
            lineParams.height = height;
            borderLayout.addView(rightLine, lineParams);

            ConstraintSet rightLineSet = new ConstraintSet();
            rightLineSet.clone(borderLayout);
            rightLineSet.connect(rightId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            rightLineSet.connect(rightId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            rightLineSet.connect(rightId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            rightLineSet.applyTo(borderLayout);
        }
        //底线
        Boolean isBottom = borderList.get(3);
        if (isBottom) {
            View bottomLine = new View(this);
            int bottomId = View.generateViewId();
            bottomLine.setId(bottomId);
            bottomLine.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            bottomLine.setVisibility(View.GONE);
            bottomLine.setVisibility(isBottom ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(1));
            borderLayout.addView(bottomLine, lineParams);

            ConstraintSet bottomLineSet = new ConstraintSet();
            bottomLineSet.clone(borderLayout);
            bottomLineSet.connect(bottomId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            bottomLineSet.connect(bottomId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            bottomLineSet.connect(bottomId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            bottomLineSet.applyTo(borderLayout);
        }

        return borderLayout;
    }



    @Override
    public void setTimeConfigRuleResponse(TimeConfigRule timeConfigRule) {
        // Closes the progress dialog opened in updateTimeData's WEEK branch, which is what starts
        // queryTimeConfigRule. It then builds or refreshes the week helper, makes it current and
        // requests data, but only if WEEK is still the selected code.
        Utils.dimissProgressDialog();
        if ("WEEK".equals(topSelectDialog.getCurrSelectCode())) {
            initWeekSeasonTimePicker();
            mWeekSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mWeekSeasonTimeHelper);
            requestCharData(selectedDataItemList);
        }
    }

    //主要是将数据按照柱状图格式存到一点，然后设置到柱状图上面
    private NormalChartData getBarChartData(SharingChartData data) {
        // Builds stacked values: each non-'00' series becomes a bar set whose value at index j is
        // its own value plus the '00' series value at j, with '-' counting as 0. The '00' series
        // is appended last, unchanged. Example: 12.5 with a base of 7 gives '19.5'.
        SharingChartData.ChartInfo chartInfo = data.chart;
        NormalChartData barData = new NormalChartData();
        List<String> timeList = null;
        if (chartInfo != null)
            timeList = chartInfo.xlist;

        List<String> xList = new ArrayList<>();
        if (timeList != null && timeList.size() > 0)
            xList.addAll(timeList);

        barData.setDateList(xList);

        List<SharingChartData.ChartDataInfo> chartDataInfoList = null;
        if (chartInfo != null)
            chartDataInfoList = chartInfo.dataSet;

        List<SharingChartData.ChartDataInfo> dataList = new ArrayList<>();
        if (chartDataInfoList != null && chartDataInfoList.size() > 0)
            dataList = chartDataInfoList;

        List<SharingChartData.ChartDataInfo> otherList = new ArrayList<>();
        SharingChartData.ChartDataInfo totalChartData = null;
        //分离出shareType为“00”的数据与其他数据
        for (int i = 0; i < dataList.size(); i++) {
            SharingChartData.ChartDataInfo info = dataList.get(i);
            if ("00".equals(info.shareType)) {
                totalChartData = info;
                continue;
            }
            otherList.add(info);
        }

        List<NormalChartData.BarChartData> barChartDataList = new ArrayList<>();
        for (int i = 0; i < otherList.size(); i++) {
            SharingChartData.ChartDataInfo info = otherList.get(i);
            List<String> totalYList = new ArrayList<>();
            if (totalChartData != null && totalChartData.ylist != null && totalChartData.ylist.size() > 0) {
                totalYList = totalChartData.ylist;
            }
            List<String> yList = new ArrayList<>();
            if (info != null && info.ylist != null && info.ylist.size() > 0)
                yList = info.ylist;

            NormalChartData.BarChartData chartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> itemList = new ArrayList<>();
            for (int j = 0; j < yList.size(); j++) {
                String yValue = Utils.getStr(yList.get(j));
                // Only '-' maps to 0; any other text must parse as a float.
                float yVal = "-".equals(yValue) ? 0f : Float.valueOf(yValue);
                String totalValue = "";
                if (j < totalYList.size()) {
                    totalValue = totalYList.get(j);
                } else {
                    totalValue = "-";
                }
                float newTotalValue = "-".equals(totalValue) ? 0f : Float.valueOf(totalValue);
                float total = Float.valueOf(yVal) + Float.valueOf(newTotalValue);
                NormalChartData.BarChartItem item = new NormalChartData.BarChartItem();
                item.setData(String.valueOf(total));
                itemList.add(item);
            }
            chartData.setDataList(itemList);
            barChartDataList.add(chartData);
        }
        //最后将shareType为“00”的数据存入
        if (totalChartData != null) {
            NormalChartData.BarChartData chartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> itemList = new ArrayList<>();
            List<String> yList = new ArrayList<>();
            if (totalChartData.ylist != null && totalChartData.ylist.size() > 0) {
                yList = totalChartData.ylist;
            }
            for (int k = 0; k < yList.size(); k++) {
                String yValue = Utils.getStr(yList.get(k));
                NormalChartData.BarChartItem item = new NormalChartData.BarChartItem();
                item.setData(yValue);
                itemList.add(item);
            }
            chartData.setDataList(itemList);
            barChartDataList.add(chartData);
        }
        barData.setList(barChartDataList);
        return barData;
    }

    private NormalChartData getBarChartData2(SharingChartData data) {
        // Builds the chart data as it is drawn. refreshDataShow fills dataShowList, and each
        // series in it becomes one bar set with its y strings copied unchanged; setBarChartData
        // parses them later.
        SharingChartData.ChartInfo chartInfo = data.chart;
        NormalChartData barData = new NormalChartData();
        List<String> timeList = null;
        if (chartInfo != null)
            timeList = chartInfo.xlist;

        List<String> xList = new ArrayList<>();
        if (timeList != null && timeList.size() > 0)
            xList.addAll(timeList);

        barData.setDateList(xList);

        List<SharingChartData.ChartDataInfo> chartDataInfoList = null;
        if (chartInfo != null) {
            chartDataInfoList = chartInfo.dataSet;
        }

        List<SharingChartData.ChartDataInfo> dataList = new ArrayList<>();
        if (chartDataInfoList != null && chartDataInfoList.size() > 0) {
            // chartInfo is non-null here, because dataSet was read from it.
            chartInfo.refreshDataShow();
            dataList = chartInfo.dataShowList;
        }

        List<NormalChartData.BarChartData> barChartDataList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            SharingChartData.ChartDataInfo info = dataList.get(i);
            List<String> yList = new ArrayList<>();
            if (info != null && info.ylist != null && info.ylist.size() > 0)
                yList = info.ylist;

            NormalChartData.BarChartData chartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> itemList = new ArrayList<>();
            for (int j = 0; j < yList.size(); j++) {
                String yValue = Utils.getStr(yList.get(j));
                NormalChartData.BarChartItem item = new NormalChartData.BarChartItem();
                item.setData(yValue);
                itemList.add(item);
            }
            chartData.setDataList(itemList);
            barChartDataList.add(chartData);
        }
        barData.setList(barChartDataList);
        return barData;
    }

    //在图表中设置数据
    private void setBarChartData(NormalChartData chartData) {
        // Draws the bar data. Limit lines come first and seed the y maximum. Then one BarDataSet
        // is built per series. Axis limits, the zoom floor and grouping follow, and they depend on
        // how many sets there are.
        if (chartData == null || chartData.getList() == null) {
            return;
        }
        //设置限制线
        float maxLine = updateIndicatroLine(chartBar.getAxisLeft(), chartData.getIndicatorList());
        chartBar.clear();
        List<IBarDataSet> sets = new ArrayList<>();
        // The date list, not the number of series, sets the number of x positions.
        int dataSize = chartData.getDateList().size();
        chartDataCount = dataSize;//获取数据的数量
        // With no dates there is nothing to draw; the chart was already cleared above.
        if (dataSize == 0) return;
        float barSpace = -0.2f;
        float barWidth = 0.2f;
        //如果数据量不大于4, 那么需要根据数据的大小动态的调整柱子的宽度


        if (dataSize <= 4) {
            // Few points get slimmer bars: 2 dates give a width of 0.1 and 4 give 0.2, the same
            // width as the default for more dates.
            barWidth = dataSize * 0.05f;
            barSpace = -barWidth;//barSpace为负值
        }

        //添加所有数据并生成BarSet的list 最终所有List<BarEntry>中的数据都是按照日期
        for (int i = 0; i < chartData.getList().size(); i++) {
            NormalChartData.BarChartData barChartData = chartData.getList().get(i);
            ArrayList<BarEntry> yVals = new ArrayList<>();
            List<NormalChartData.BarChartItem> list = barChartData.getDataList();
            //从头到尾遍历日期
            for (int j = 0; j < mTimeList.size(); j++) {
                //添加数据
                if (list.size() <= j) {
                    // Series shorter than the date list are padded with zero bars, so every set
                    // has one entry per date.
                    yVals.add(new BarEntry(j, 0));
                } else {
                    float y = 0f;
                    try {
                        // Unparseable values such as '-' are drawn as 0 and still compared against
                        // maxLine.
                        y = Float.valueOf(list.get(j).getData());
                    } catch (NumberFormatException e) {
                    }
                    if (maxLine < y) {
                        maxLine = y;
                    }
                    yVals.add(new BarEntry(j, y));
                }
            }
            //创建BarDataSet并设置颜色等
            BarDataSet set = new BarDataSet(yVals, String.valueOf(i));
            //设置颜色
            ChartUtil.setBarSetStyle(set, colorIdList.get(i));
            // Each set is labelled with its index as text, which showHideChartItem matches
            // against. Its colour came from colorIdList at the same index, so colorIdList needs at
            // least as many entries as there are sets.
            sets.add(set);
        }
        //将所有数据整理到BarData对象中，然后交给chartBar做显示
        BarData barData = new BarData(sets);
        barData.setHighlightEnabled(true);
        barData.setDrawValues(false);

        if (maxLine > 0) {
            // Eight percent headroom: a top value of 250 gives an axis maximum of 270. If no value
            // is above zero, the maximum falls back to 100.
            chartBar.getAxisLeft().setAxisMaximum(maxLine + maxLine * 0.08f);
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100);
        }

        // Negative data lets the library choose the minimum; otherwise the axis starts at 0.
        if (isHasNegative) {
            chartBar.getAxisLeft().resetAxisMinimum();
        } else {
            chartBar.getAxisLeft().setAxisMinimum(0);//y轴下限     
        }
        // Zoom is reset before the new minimum scale is applied.
        chartBar.fitScreen();

        //根据有无限制线调整X轴的缩放比例
        boolean isLimitLineNull = isLimitLineNull(chartData);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);
        float scaleMax = 1;

        //设置图表在放大后可以x方向可以滑动的距离
        String code = topSelectDialog.getCurrSelectCode();
        barData.setBarWidth(barWidth);
        // HOUR, QUARTER and WEEK get the largest zoom factor, DAY a middle one and every other
        // code the smallest; indicator lines raise each factor.
        if ("HOUR".equals(code)) {
            if (isLimitLineNull) {
                scaleMax = 1.3f;
            } else {
                scaleMax = 2.0f;
            }
        } else if ("QUARTER".equals(code)) {
            if (isLimitLineNull) {
                scaleMax = 1.3f;
            } else {
                scaleMax = 2.0f;
            }
        } else if ("WEEK".equals(code)) {
            if (isLimitLineNull) {
                scaleMax = 1.3f;
            } else {
                scaleMax = 2.0f;
            }
        } else if ("DAY".equals(code)) {
            if (isLimitLineNull) {
                scaleMax = 1.1f;
            } else {
                scaleMax = 1.3f;
            }
        } else {
            if (isLimitLineNull) {
                scaleMax = 1f;
            } else {
                scaleMax = 1.2f;
            }
        }
        // Minimum x scale is points × bar width × factor. 10 monthly points at width 0.2 give 2.0
        // without indicators and 2.4 with them; 3 points at width 0.15 give 0.45.
        chartBar.setScaleMinima(chartDataCount * barWidth * scaleMax, 1f);
        //如果出现了两列或者多列
        if (sets.size() > 1) {
            //设置X轴完整显示数据不偏移
            chartBar.getXAxis().setAxisMinimum(0f);
            //如果一个日期下有多个数据 那么说明是多个柱状图
            chartBar.getXAxis().setAxisMaximum(0f + chartDataCount);
            //柱状图的组显示方式
            chartBar.getXAxis().setCenterAxisLabels(true);

            float barWidthTemp = barWidth;
            if (isHourTime) {
                barWidthTemp = barWidth / 1.5f;
                barData.setBarWidth(barWidthTemp);
            }
            // groupBars needs (barWidth + barSpace) × sets + groupSpace = 1 so that each group
            // fills one x unit. Width 0.2 with space -0.2 gives groupSpace 1. The HOUR width, 0.2
            // / 1.5 ≈ 0.133, with two sets gives 1 - (0.133 - 0.2) × 2 ≈ 1.133.
            float groupSpace = 1f - (barWidthTemp + barSpace) * sets.size();

            float fromX = 0f;
            // groupBars works on the chart's current data, so setData has to come first.
            chartBar.setData(barData);
            chartBar.groupBars(fromX, groupSpace, barSpace);

        } else {
            //设置X轴最小值偏移一个柱子宽度的一半显示
            chartBar.getXAxis().setAxisMinimum(0 - 0.5f);
            //设置最大显示
            chartBar.getXAxis().setAxisMaximum(0 + chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(false);//X轴标注不居中
            chartBar.setData(barData);
        }
        L.debug("dfjoqeoifjqpweif---chartDataCount:" + chartDataCount);
    }

    /**
     * True when there are no indicators or none of them has any line; only then do the smaller
     * zoom factors apply.
     */
    private boolean isLimitLineNull(NormalChartData chartData) {
        if (chartData == null) return true;
        if (chartData.getIndicatorList() == null || chartData.getIndicatorList().size() == 0) {
            return true;
        } else {
            List<NormalChartData.Indicator> list = chartData.getIndicatorList();
            for (int i = 0; i < list.size(); i++) {
                NormalChartData.Indicator indicator = list.get(i);
                List<NormalChartData.IndicatorLine> indicatorLineList = indicator.getDataId();
                if (indicatorLineList == null || indicatorLineList.size() <= 0) {
                    continue;
                } else {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * 设置指定项的显示状态
     */
    private void showHideChartItem(int position, boolean isShow) {
        //更新额外的线条
        updateIndicatroLine(chartBar.getAxisLeft(), mChartData.getIndicatorList());

        // Redraws the limit lines, then sets the visibility of the bar set whose label equals
        // position, the index that setBarChartData gave it.
        BarData barData = chartBar.getBarData();
        List<IBarDataSet> sets = barData.getDataSets();
        for (IBarDataSet set : sets) {
            String name = set.getLabel();
            if (String.valueOf(position).equals(name)) {
                set.setVisible(isShow);
            }
        }
        chartBar.invalidate();
    }


    /**
     * 设置左边纵坐标轴的限制线
     *
     * @param leftAxis
     * @return 返回这些额外线条中的最大值
     */
    private float updateIndicatroLine(YAxis leftAxis, List<NormalChartData.Indicator> list) {
        // Clears the text container and the limit lines, then adds one dashed MyLimitLine per
        // indicator entry, coloured from the palette by indicator index. Returns the largest
        // parsed value starting from 0, or -1 when there are no indicators.
        mTextContainer.clear();
        leftAxis.removeAllLimitLines();
        if (list == null || list.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1f;
        }
        float maxValue = 0f;

        for (int i = 0; i < list.size(); i++) {
            NormalChartData.Indicator indicator = list.get(i);
            List<NormalChartData.IndicatorLine> dataidList = indicator.getDataId();
            if (dataidList == null) {
                continue;
            }

            for (NormalChartData.IndicatorLine item : dataidList) {
                String limitLineStr = item.getIndicatorNum();
                float limitLineFloat = 0f;
                try {
                    // An unparseable number becomes a line at 0.
                    limitLineFloat = Float.valueOf(limitLineStr);
                } catch (Exception e) {
                }
                if (maxValue < limitLineFloat) {
                    maxValue = limitLineFloat;
                }
                MyLimitLine line = new MyLimitLine(limitLineFloat);
                line.setLableEnable(false);
                line.setLineWidth(0.7f);
                int colorIndex = i % charDescColors.length;
                line.setLineColor(Utils.getColor(charDescColors[colorIndex]));
                // The label joins the type name and the raw number with a fixed separator token.
                line.setLabel(item.getIndicatorTypeName() + "CompareSplit" + item.getIndicatorNum());
                line.enableDashedLine(10, 10, 0);
                line.setTextColor(Utils.getColor(R.color.colorTextSecond));
                line.setTextSize(11);
                line.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                leftAxis.addLimitLine(line);
            }
        }
        // When indicators exist but hold no lines, the container is still cleared with
        // notification, as in the empty case.
        if (leftAxis.getLimitLines() == null || leftAxis.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }
        return maxValue;
    }


    private void requestCharData(List<DataItemResponse.EnergyDataItem> dataItemList) {
        // Single entry point for chart requests. It needs a valid interval from the presenter and
        // at least one real item before the placeholder. It then hides the popup, clears the old
        // chart and asks the presenter, using the current type code.
        if (!mPresenter.checkDateInterval()) {
            return;
        }
        // A size of 1 means only the placeholder is selected.
        if (dataItemList == null || dataItemList.size() <= 1) {
            return;
        }
        layoutOpeDialog.setVisibility(View.GONE);
        clearData();
        List<DataItemResponse.EnergyDataItem> itemList = new ArrayList<>();
        itemList.addAll(dataItemList);
        itemList.remove(itemList.size() - 1);

        StringBuilder dataCodeBuilder = new StringBuilder();
        for (DataItemResponse.EnergyDataItem dataItem : itemList) {
            dataCodeBuilder.append(dataItem.getDataCode());
            dataCodeBuilder.append(",");
        }
        if (dataCodeBuilder.length() > 0) {
            dataCodeBuilder.deleteCharAt(dataCodeBuilder.length() - 1);
        }
        String typeCode = topSelectDialog.getCurrSelectCode();
        // The presenter receives the live selection list, placeholder included.
        mPresenter.getSharingAnalysisBarChartData(typeCode, selectedDataItemList);
    }

    //清除图表和文本描述部分
    private void clearData() {
        // Before the first chart is drawn there is nothing to clear.
        if (mChartData == null) return;
        chartBar.clear();
        updateDescription(null);
    }

    private void updateTimeData() {
        // Reconfigures the pickers for the selected code and requests data. WEEK defers both steps
        // to setTimeConfigRuleResponse, QUARTER switches to the season helper, and the other codes
        // reuse the general helper with new flags.
        String code = topSelectDialog.getCurrSelectCode();
        // Reset first, so that leaving HOUR also drops the narrower group width.
        isHourTime = false;
        if ("WEEK".equals(code)) {
            Utils.showProgressDialog(this);
            mPresenter.queryTimeConfigRule();
            return;
        } else if ("QUARTER".equals(code)) {
            initSeasonTimePicker();
            mSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mSeasonTimeHelper);
        } else {
            // A code not listed here keeps the previous flags.
            if ("YEAR".equals(code)) {
                pickerTimeType = new boolean[]{true, false, false, false, false, false};
            } else if ("MONTH".equals(code)) {
                pickerTimeType = new boolean[]{true, true, false, false, false, false};
            } else if ("DAY".equals(code)) {
                pickerTimeType = new boolean[]{true, true, true, false, false, false};
            } else if ("HOUR".equals(code)) {
                isHourTime = true;
                pickerTimeType = new boolean[]{true, true, true, true, false, false};
            }
            mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
            mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
            mTimePickViewHelper.resetTimePicker(pickerTimeType);
            mPresenter.setTimePickViewHelper(mTimePickViewHelper);

            // HOUR also replaces the picked range with a default window that ends on the whole
            // hour one day ago.
            if (isHourTime) {
                resetHourDefaultTime();
            }
        }
        requestCharData(selectedDataItemList);
    }

    /**
     * 重置小时默认时间
     */
    private void resetHourDefaultTime() {
        // Example: at 14:37:22 the end becomes 14:00:00 on the previous day and the start 07:00:00
        // that same day, giving eight hourly points inclusive.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date endDate = calendar.getTime();
        calendar.add(Calendar.HOUR_OF_DAY, -7);//默认显示8个数据
        Date startDate = calendar.getTime();
        mTimePickViewHelper.setEndDate(endDate);
        mTimePickViewHelper.setStartDate(startDate);
    }


    /**
     * Bar set colours for the current response, filled alongside descList and then reversed in
     * setChartData.
     */
    List<Integer> colorIdList = new ArrayList<>();

    /**
     * Shows the legend for list, or hides it when list is null or empty; the adapter is created
     * once and later calls swap its data.
     */
    public void updateDescription(final List<DataItemResponse.EnergyDataItem> list) {
        if (list == null || list.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
            return;
        }
        recyclerChartDesc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {
            chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem item) {
                    int pos = helper.getLayoutPosition();
                    TextView textView = helper.getView(R.id.text);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    ImageView iv = helper.getView(R.id.iv);
                    textView.setText(item.getDataName());
                    if (item.isChecked()) {
                        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));

                    } else {
                        textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }
                    shape.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);
                    // Checked rows take the palette colour for their position; unchecked rows take
                    // the page background colour.
                    shape.setBackgroundColor(Utils.getColor(item.isChecked() ? charDescColors[pos % charDescColors.length] : R.color.colorActivityBase));
                }

                @Override
                public int getItemCount() {
                    // Counts the list captured when the adapter was created; this class passes
                    // either descList, which setChartData refills in place, or null, so the count
                    // follows the current response.
                    return list.size();
                }
            };

            chartDescAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a legend row only closes the popup.
                    layoutOpeDialog.setVisibility(View.GONE);
                }
            });
            recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDesc.setAdapter(chartDescAdapter);

        } else {
            chartDescAdapter.setNewData(list);
        }
    }

    private BaseQuickAdapter chartDescAdapter;

    /**
     * Toggles the chart group and the table against the no-data text, so that only one of the two
     * is visible at a time.
     */
    private void showDataLayout(boolean isShow) {
        if (isShow) {
            tableList_constraintLayout.setVisibility(View.VISIBLE);
            groupChart.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        } else {
            tableList_constraintLayout.setVisibility(View.GONE);
            groupChart.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshView() {

    }

}
