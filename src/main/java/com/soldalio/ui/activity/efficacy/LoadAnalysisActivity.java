/*
 * Builds a load-analysis screen that shows a load-rate distribution table and stacked horizontal
 * bar chart, a load curve chart with a toggleable legend and tap popup, a detail table, and a
 * min/max summary for one data item. A pull-to-refresh drives loading in stages: time types first,
 * then the data-item tree, then the load rate and load detail queries through the presenter, whose
 * responses come back through the ILoadAnalysisView callbacks. The DAY time type (isDayType)
 * allows several data items and draws 96-point curves from the per-item line data. Other time
 * types use a start/end range and a single item, and draw curves from table columns.
 * mSelectDataItemList always ends with an empty DataItem that renders as the add button, so its
 * real entries are every element but the last.
 */
package com.soldalio.ui.activity.efficacy;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.JsonObject;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.TableData;
import com.soldalio.model.device.DicTypeResponse.DicType;
import com.soldalio.model.energyunit.efficacy.LoadDetail;
import com.soldalio.model.energyunit.efficacy.LoadDetail.DataItemInfo;
import com.soldalio.model.energyunit.efficacy.LoadDetail.LineChartItem;
import com.soldalio.model.energyunit.efficacy.LoadRate;
import com.soldalio.model.energyunit.efficacy.LoadRate.LoadItem;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.presenter.efficacy.LoadAnalysisPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.dialog.DataSelectTreeDialog;
import com.soldalio.ui.dialog.NormalBottomSelectDialog;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;
import com.soldalio.ui.viewinterface.INormalSelectCallback;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.ILoadAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>Description:负载分析</p >
 */

public class LoadAnalysisActivity extends BaseDateSelectActivity<ILoadAnalysisView, LoadAnalysisPresenter> implements ILoadAnalysisView {

    /**
     * Shown in place of the curve whenever there is no curve data, no selected item or an invalid
     * date range.
     */
    private TextView tv_nodata_linechart;
    private Group group_linechart;
    private Group group_bottom;
    private Group group_load_rate;
    private Group group_load_rate_msg;
    private NormalBottomSelectDialog bottomSelectDialog;
    private String mOrgId;
    /**
     * Number of columns per table row; the header and body loops in setTableAdapter iterate
     * exactly this many times and index mTitles, mFields and mMaxItemWidths with it.
     */
    private int tableCount;
    private RecyclerView recycler_table;
    /**
     * The item whose min/max summary fills tablelayout_data_item; reset to the first entry
     * whenever it is no longer in mSelectDataItemList.
     */
    private DataItem currDataItem;
    private SmartRefreshLayout layout_refresh;
    private HorizontalBarChart chart_load_factor;
    private MyLineChart chart_line;
    private RecyclerView recycler_chart_desc;
    private TableLayout tablelayout_load_distribution;
    private TableLayout tablelayout_data_item;
    private TagFlowLayout flowlayout_data_item;
    private View layout_time;
    private View layout_start_end_time;
    private ViewGroup layout_chart_dialog;
    private View layout_start_time;
    private View layout_end_time;
    private TextView tv_load_factor_desc;
    private TextView tv_time_type;
    private TextView tv_time;
    private TextView tv_data_item;
    private TextView tv_start_time;
    private TextView tv_end_time;
    /**
     * Selected data items followed by one empty placeholder, so size 1 means nothing is selected
     * and size 3 means two real items.
     */
    List<DataItem> mSelectDataItemList = new ArrayList<>();
    /**
     * Full data-item tree from the server; empty until setDataItemListResponse fills it, which
     * also decides whether a refresh re-queries the tree.
     */
    List<DataUnit> allDataItem = new ArrayList<>();
    private List<DicType> mTimeTypeList;
    private List<String> mTimeTypeStrList = new ArrayList<>();
    /**
     * Load-rate rows in reverse server order, so bar index i and the bar axis label both read from
     * this list.
     */
    private List<LoadItem> mLoadRateList = new ArrayList<>();
    /**
     * Default before setTimeType replaces it with the first server time type.
     */
    private DicType currTimeType = new DicType("DAY", "日");
    /**
     * Color cycle shared by curves, legend and popup rows; index i uses i % 6, so a seventh series
     * reuses the first color.
     */
    int[] charDescColors = new int[]{R.color.colorIcBlue, R.color.colorIcYellow, R.color.colorIcGreen,
            R.color.colorIcPurple, R.color.colorIcLTBlue, R.color.colorIcDKPink};
    private BaseQuickAdapter chartDescAdapter;
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Hour labels for the DAY x axis; 25 entries so index 24 labels the closing point of the
     * 97-point day.
     */
    private String[] hourTimeStrList = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
    private List<DialogBean> mChartDialogValueList = new ArrayList<>();
    private TimePickViewHelper mTimeHelper;
    private TimePickViewHelper mStartEndTimeHelper;
    /**
     * Switches nearly every branch between the day (multi-item, 96-point) layout and the range
     * (single-item, table-driven) layout.
     */
    private boolean isDayType;// 小时数据 多选模式
    /**
     * X indexes that get an axis label; any index not in the set is drawn with an empty label.
     */
    private Set<Integer> showTimePosSet = new HashSet<>();
    /**
     * Legend rows; position i matches dataset label String.valueOf(i) and the i-th entry of
     * mSelectPosSet.
     */
    private List<DescBean> mChartDescList = new ArrayList<>();
    private String[] mTitles;
    private NestedScrollView scrollview;
    private BaseQuickAdapter<JsonObject, BaseViewHolder> mAdapter;
    /**
     * Per-item curve data from the last detail response; in day mode its index i lines up with
     * mSelectDataItemList index i.
     */
    private List<LineChartItem> mChartList;
    /**
     * Table rows used for range-mode curves, kept in reverse of the server row order.
     */
    private List<JsonObject> mLineList = new ArrayList<>();
    /**
     * 标识当前选中的是哪个属性
     */
    private HashSet<Integer> mSelectPosSet = new HashSet<>();
    /**
     * Field keys per table column; index 0 is replaced by the row number and indexes 0 and 1 are
     * skipped when building curves.
     */
    private String[] mFields;
    private int[] mMaxItemWidths;
    private TextView tv_tips;
    private int currTimeSelectPos = 0;
    private int currDataItemSelectPos = 0;
    private ImageView iv_triangle_data_item;
    /**
     * Receives the items picked in DataSelectTreeDialog, appends the add-button placeholder back
     * onto them and re-renders the selection, which also requests new detail data.
     */
    private ISelectDataItemView mSelectCallBack = new ISelectDataItemView() {
        @Override
        public void setSelectItemData(List<? extends IDataItemSelectData> data) {
            mSelectDataItemList = (List<DataItem>) data;
            mSelectDataItemList.add(new DataItem());
            setSelectDataItemListAdapter();
        }
    };
    private TextView tv_chart_dialog_name;
    private RecyclerView recycler_chart_dialog;
    private BaseQuickAdapter mChartDialogAdapter;
    private List<JsonObject> mDataList = new ArrayList<>();
    /**
     * Last range-mode table, also read when a chart tap builds the popup from table columns.
     */
    private TableData<JsonObject> mTableData;
    /**
     * Per-item summaries; entry pos is shown when the user picks item pos in the bottom dialog.
     */
    private List<DataItemInfo> mMinMaxInfoList;
    private TextView tv_add_item;
    private TextView tvTitle_max_value;
    private TextView tvTitle_min_value;
    private TextView tvTitle_peak_valley_diff;
    private TextView tvTitle_peak_valley_rate;
    private TextView tvTitle_average_value;
    private TextView tvTitle_average_max_value;
    private TextView tvTitle_month1;
    private TextView tv01;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;
    private TextView tvTitle_load_factor_title;
    private TextView tvTitle_typeof_time;
    private TextView tvTitle_time0;
    private TextView tvTitle_start_time0;
    private TextView tvTitle_end_time0;

    @Override
    protected String getPageTitle() {
        // Chooses the title string by language; the same English/default split is repeated for
        // every label in this screen.
        if (LanguageManager.isEnglish()) {
            return Utils.getString(R.string.load_analysis_en);
        } else {
            return Utils.getString(R.string.load_analysis);

        }
    }

    @Override
    protected LoadAnalysisPresenter createPresenter() {
        return new LoadAnalysisPresenter();
    }

    @Override
    protected void initView() {
        tv01 = findViewById(R.id.tv01);
        tv02 = findViewById(R.id.tv02);
        tv03 = findViewById(R.id.tv03);
        tv04 = findViewById(R.id.tv04);
        tvTitle_month1 = findViewById(R.id.tvTitle_month1);
        tvTitle_max_value = findViewById(R.id.tvTitle_max_value);
        tvTitle_min_value = findViewById(R.id.tvTitle_min_value);
        tvTitle_peak_valley_diff = findViewById(R.id.tvTitle_peak_valley_diff);
        tvTitle_peak_valley_rate = findViewById(R.id.tvTitle_peak_valley_rate);
        tvTitle_average_value = findViewById(R.id.tvTitle_average_value);
        tvTitle_average_max_value = findViewById(R.id.tvTitle_average_max_value);
        tvTitle_load_factor_title = findViewById(R.id.tv_load_factor_title);
        tvTitle_typeof_time = findViewById(R.id.tvTitle_typeof_time);
        tvTitle_time0 = findViewById(R.id.tvTitle_time0);
        tvTitle_start_time0 = findViewById(R.id.tvTitle_start_time0);
        tvTitle_end_time0 = findViewById(R.id.tvTitle_end_time0);
        tv_add_item = findViewById(R.id.tv_add_item);
        layout_refresh = findViewById(R.id.layout_refresh);
        layout_refresh.setEnableLoadMore(false);
        chart_load_factor = findViewById(R.id.chart_load_factor);
        chart_line = findViewById(R.id.chart_line);
        recycler_chart_desc = findViewById(R.id.recycler_chart_desc);
        tablelayout_load_distribution = findViewById(R.id.tablelayout_load_distribution);
        tablelayout_data_item = findViewById(R.id.tablelayout_data_item);
        flowlayout_data_item = findViewById(R.id.flowlayout_data_item);
        layout_time = findViewById(R.id.layout_time);
        layout_start_end_time = findViewById(R.id.layout_start_end_time);
        layout_start_time = findViewById(R.id.layout_start_time);
        layout_end_time = findViewById(R.id.layout_end_time);
        tv_load_factor_desc = findViewById(R.id.tv_load_factor_desc);
        tv_time_type = findViewById(R.id.tv_time_type);
        tv_time = findViewById(R.id.tv_time);
        tv_data_item = findViewById(R.id.tv_data_item);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        recycler_table = findViewById(R.id.recycler_table);
        group_linechart = findViewById(R.id.group_linechart);
        tv_nodata_linechart = findViewById(R.id.tv_nodata_linechart);
        layout_chart_dialog = findViewById(R.id.layout_chart_dialog);
        tv_chart_dialog_name = findViewById(R.id.tv_chart_dialog_name);
        recycler_chart_dialog = findViewById(R.id.recycler_chart_dialog);
        scrollview = findViewById(R.id.scrollview);
        tv_tips = findViewById(R.id.tv_tips);
        iv_triangle_data_item = findViewById(R.id.iv_triangle_data_item);
        group_bottom = findViewById(R.id.group_bottom);
        group_load_rate = findViewById(R.id.group_load_rate);
        group_load_rate_msg = findViewById(R.id.group_load_rate_msg);
        mOrgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(mOrgId);
        initListener();
        initChartView();
        mTimeHelper = initTimePicker();
        // The range picker must exist before the first refresh, because onRefresh and
        // requestLoadDetailData call checkDateInterval on it.
        mStartEndTimeHelper = initStartEndTimePicker();
    }

    private void initListener() {
        // Each refresh first hides the popup, then stops early if the range is invalid in range
        // mode, and otherwise queries only the first missing stage: time types, then the data-item
        // tree, and once both are loaded, the load rate plus the detail data.
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                layout_chart_dialog.setVisibility(View.GONE);

                // An invalid range ends the refresh spinner here because no query will run to end
                // it.
                if (!isDayType && !mStartEndTimeHelper.checkDateInterval()) {
                    showNodataUi(true);
                    Utils.finishRefreshLoadMoreState(layout_refresh);
                    return;
                }
                showNodataUi(false);

                if (mTimeTypeList == null || mTimeTypeList.size() == 0) {
                    mPresenter.queryTimeTypeList();
                } else {
                    if (allDataItem == null || allDataItem.size() == 0) {
                        mPresenter.queryDataItemList(mOrgId);
                    } else {
                        mPresenter.queryLoadRate(mOrgId);
                        requestLoadDetailData(mSelectDataItemList);
                    }
                }
            }
        });

        // Scrolling clears the chart highlight and hides the popup so the popup never floats over
        // unrelated content.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 隐藏选中框
                chart_line.highlightValues(null);
                layout_chart_dialog.setVisibility(View.GONE);
            }
        });

        initChartView();
        mTimeHelper = initTimePicker();
    }

    @Override
    protected void initData() {
        // Applies English or default text to every static label, then renders the placeholder-only
        // selection and starts the first refresh.
        if (LanguageManager.isEnglish()) {

            tvTitle_load_factor_title.setText(R.string.load_factor_distributed_en);
            tvTitle_typeof_time.setText(R.string.typeof_time_en);
            tvTitle_time0.setText(R.string.time0_en);
            tvTitle_start_time0.setText(R.string.start_time0_en);
            tvTitle_end_time0.setText(R.string.end_time0_en);
            tv_add_item.setText(R.string.add_data_item2_en);
            tv_nodata_linechart.setText(R.string.no_data_en);
            tvTitle_max_value.setText(R.string.max_value_en);
            tvTitle_min_value.setText(R.string.min_value_en);
            tvTitle_peak_valley_diff.setText(R.string.peak_valley_diff_en);
            tvTitle_peak_valley_rate.setText(R.string.peak_valley_rate_en);
            tvTitle_average_value.setText(R.string.average_value_en);
            tvTitle_average_max_value.setText(R.string.average_max_value_en);
            tvTitle_month1.setText(R.string.month1_en);
            tv01.setText(R.string.load_light_en);
            tv02.setText(R.string.load_normal_en);
            tv03.setText(R.string.load_heavy_en);
            tv04.setText(R.string.load_overlimit_en);
        } else {
            tvTitle_load_factor_title.setText(R.string.load_factor_distributed);
            tvTitle_typeof_time.setText(R.string.typeof_time);
            tvTitle_time0.setText(R.string.time0);
            tvTitle_start_time0.setText(R.string.start_time0);
            tvTitle_end_time0.setText(R.string.end_time0);
            tv_add_item.setText(R.string.add_data_item2);
            tv_nodata_linechart.setText(R.string.no_data);
            tvTitle_max_value.setText(R.string.max_value);
            tvTitle_min_value.setText(R.string.min_value);
            tvTitle_peak_valley_diff.setText(R.string.peak_valley_diff);
            tvTitle_peak_valley_rate.setText(R.string.peak_valley_rate);
            tvTitle_average_value.setText(R.string.average_value);
            tvTitle_average_max_value.setText(R.string.average_max_value);
            tvTitle_month1.setText(R.string.month1);
            tv01.setText(R.string.load_light);
            tv02.setText(R.string.load_normal);
            tv03.setText(R.string.load_heavy);
            tv04.setText(R.string.load_overlimit);
        }
        setSelectDataItemListAdapter();
        requestData();
    }

    @Override
    protected void setBaseTime(String currTime) {
        // Called when the base date changes; a refresh reloads everything for the new date.
        Utils.autoRefresh(layout_refresh);
    }

    private void requestData() {
        // Starts a refresh programmatically so the onRefresh listener runs as if the user pulled
        // down.
        layout_refresh.autoRefresh(0, 200, 1.0f, false);
    }

    private void initChartView() {
        initBarChartView(chart_load_factor);
        initLineChartView(chart_line);
    }

    /**
     * Builds the start/end picker used outside DAY mode; a valid new range clears the no-data
     * state and reloads detail data, an invalid one shows the no-data state without querying.
     */
    private TimePickViewHelper initStartEndTimePicker() {
        TimePickViewHelper mTimeHelper = new TimePickViewHelper(this, true);
        mTimeHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                if (intervalValid) {
                    showNodataUi(false);
                    requestLoadDetailData(mSelectDataItemList);
                } else {
                    showNodataUi(true);
                }
            }
        });
        mTimeHelper.setStartTimeClickView(layout_start_time);
        mTimeHelper.setEndTimeClickView(layout_end_time);
        mTimeHelper.setTextView(tv_start_time, tv_end_time);
        mTimeHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerHide() {

            }

            @Override
            public void timerShow() {

            }
        });
        boolean[] booleans = new boolean[]{true, true, true, false, false, false};
        mTimeHelper.initTimePicker(booleans);
        return mTimeHelper;
    }

    /**
     * Builds the single-date picker used in DAY mode; any pick reloads detail data without a range
     * check.
     */
    private TimePickViewHelper initTimePicker() {
        TimePickViewHelper mTimeHelper = new TimePickViewHelper(this, false);
        mTimeHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                requestLoadDetailData(mSelectDataItemList);
            }
        });
        mTimeHelper.setEndTimeClickView(layout_time);
        mTimeHelper.setTextView(tv_time);
        mTimeHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerHide() {

            }

            @Override
            public void timerShow() {

            }
        });
        // The latest allowed date is seven days after now, so the day curve can be requested for
        // near-future dates.
        boolean[] booleans = new boolean[]{true, true, true, false, false, false};
        // 可选的最晚日期为今天之后7天
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 7);
        mTimeHelper.setEndCalander(c);
        mTimeHelper.initTimePicker(booleans);
        return mTimeHelper;
    }

    /**
     * Hides the left axis and disables scaling; bar x values are indexes into mLoadRateList, so
     * the formatter maps index 2 to the third reversed row's date and returns an empty label
     * outside the list.
     */
    private void initBarChartView(BarChart chart_load_factor) {
        ChartUtil.setBarChartViewStyle(chart_load_factor);
        chart_load_factor.setScaleEnabled(false);

        YAxis marginLeftYAxis = chart_load_factor.getAxisLeft();
        marginLeftYAxis.setEnabled(false); //设置不显示左边坐标轴
        marginLeftYAxis.setDrawGridLines(false);

        chart_load_factor.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && mLoadRateList.size() > index) {
                    LoadRate.LoadItem loadItem = mLoadRateList.get(index);
                    return loadItem.getReadd();
                }
                return "";
            }
        });
    }

    private void initLineChartView(MyLineChart chart_line) {
        ChartUtil.setLineChartViewStyle(chart_line);
        XAxis xAxis = chart_line.getXAxis();
        // 设置x轴的文字旋转度数
        xAxis.setLabelRotationAngle(0);
        // DAY mode has 97 x points, one per quarter hour, so only every fourth index can get a
        // label: index 36 gives 36 / 4 = 9, which shows "09" if 9 is in showTimePosSet. Range mode
        // labels index i with mTimeList entry i when that position is in the set.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0) {
                    if (isDayType) {// 日小时数据  横坐标重新设置
                        if (index % 4 == 0) {
                            int timeIndex = index / 4;// 96点变成24点
                            if (showTimePosSet.contains(timeIndex))
                                return hourTimeStrList[timeIndex];
                        }
                    } else {
                        if (showTimePosSet.contains(index) && mTimeList.size() > value) {
                            return mTimeList.get(index);
                        }
                    }

                }
                return "";
            }
        });

        chart_line.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mSelectPosSet.size() == 0) {
                    layout_chart_dialog.setVisibility(View.GONE);
                    return;
                }

                if (mChartList == null || mChartList.size() == 0 || mSelectDataItemList == null || mSelectDataItemList.size() <= 1) {
                    layout_chart_dialog.setVisibility(View.GONE);
                    return;
                }
                int pos = (int) e.getX();
                List<DialogBean> dataList = getPopValueList(pos);
                if (dataList == null || dataList.size() == 0) {
                    layout_chart_dialog.setVisibility(View.GONE);
                    return;
                }
                setChartDialogAdapter(dataList);
                layout_chart_dialog.setVisibility(View.VISIBLE);
                if (pos >= 0 && mTimeList != null && mTimeList.size() > pos) {
                    tv_chart_dialog_name.setText(mTimeList.get(pos));
                }

            }

            @Override
            public void onNothingSelected() {
                layout_chart_dialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * DAY mode reads per-item line data, range mode reads table columns, matching how
     * setLoadDetailResponse built the curves.
     */
    private List<DialogBean> getPopValueList(int pos) {
        if (isDayType)
            return getPopValueListBySelect(pos);
        else
            return getPopValueListByTable(pos);
    }

    /**
     * For each checked item the real value at pos is used, or the predicted value when the real
     * list is too short; items with neither are skipped. If every shown value is "-", the list is
     * emptied so the caller hides the popup.
     */
    private List<DialogBean> getPopValueListBySelect(int pos) {
        if (mChartList == null || mSelectDataItemList == null || mSelectDataItemList.size() <= 1)
            return null;
        List<DialogBean> dataList = new ArrayList<>();
        boolean isAllDash = true;

        // Stops before the placeholder, so i runs over real items and also indexes mChartList in
        // parallel.
        for (int i = 0; i < mSelectDataItemList.size() - 1; i++) {
            if (mSelectPosSet.contains(i)) {
                DataItem dataItem = mSelectDataItemList.get(i);
                String dataItemNameStr = Utils.addBracket(dataItem.getDataName(), dataItem.getDataUnitName());
                List<String> realDataList = mChartList.get(i).getRealDataList();
                List<String> predDataList = mChartList.get(i).getPredDataList();
                String value = "-";
                if (realDataList != null && realDataList.size() > pos) {
                    value = realDataList.get(pos);
                } else if (predDataList != null && predDataList.size() > pos) {
                    value = predDataList.get(pos);
                } else {
                    continue;
                }
                if (TextUtils.isEmpty(value))
                    value = "-";
                if (!"-".equals(value))
                    isAllDash = false;
                dataList.add(new DialogBean(dataItemNameStr + ":" + value, charDescColors[i % charDescColors.length]));
            }
        }

        if (isAllDash)
            dataList.clear();

        return dataList;
    }

    private List<DialogBean> getPopValueListByTable(int pos) {
        if (mLineList == null || mLineList.size() == 0)
            return null;
        List<DialogBean> dataList = new ArrayList<>();
        // The first two table fields are dropped, so column i here is the same index as legend
        // entry i and curve label i.
        String[] fieldList = mTableData.getFields();
        fieldList = Arrays.copyOfRange(fieldList, 2, fieldList.length);
        boolean isAllDash = true;

        if (mLineList.size() > pos) {
            for (int i = 0; i < fieldList.length; i++) {
                if (mSelectPosSet.contains(i)) {
                    String dataItemNameStr = mChartDescList.get(i).name;
                    // pos indexes mLineList, which holds the table rows in reversed order as the
                    // chart plots them.
                    JsonObject row = mLineList.get(pos);
                    String value = (row != null && row.has(fieldList[i])) ? row.get(fieldList[i]).getAsString() : "-";
                    if (TextUtils.isEmpty(value))
                        value = "-";
                    if (!"-".equals(value))
                        isAllDash = false;
                    // These two fields are percentages, so "12.5" becomes "12.5%" while "-" stays
                    // unchanged.
                    if ("peakValleyPrecent".equals(fieldList[i]) || "avgMax".equals(fieldList[i])) {
                        value = "-".equals(value) ? "-" : (value + "%");
                    }
                    dataList.add(new DialogBean(dataItemNameStr + ":" + value, charDescColors[i % charDescColors.length]));

                }
            }

            if (isAllDash)
                dataList.clear();

            return dataList;
        }

        return null;
    }


    /**
     * Copies into the list the adapter already holds, so the adapter is created once and later
     * calls only notify it.
     */
    private void setChartDialogAdapter(List<DialogBean> dataList) {
        if (dataList == null)
            return;
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(dataList);
        if (mChartDialogAdapter == null) {
            mChartDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {
                @Override
                protected void convert(BaseViewHolder holder, DialogBean item) {

                    holder.setText(R.id.text, item.name);

                    holder.setGone(R.id.shape, false);
                    IndicatorIcon indicator = holder.getView(R.id.indicator);

                    indicator.setVisibility(View.VISIBLE);
                    indicator.setColor(Utils.getColor(item.resId));
                }


            };
            recycler_chart_dialog.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_dialog.setAdapter(mChartDialogAdapter);
        } else {
            mChartDialogAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Entering DAY mode shows the single-date picker and the multi-select tip; any other type
     * shows the range picker and the single-select tip. A mode change drops chartDescAdapter so
     * the next legend update builds a fresh adapter.
     */
    private void initTimeLayout(DicType timeType) {
        if ("DAY".equals(timeType.getDictCode())) {
            if (LanguageManager.isEnglish()) {
                tv_tips.setText(R.string.muti_select_tips_data_item_en);
            } else {
                tv_tips.setText(R.string.muti_select_tips_data_item);
            }
            // 切换了时间类型
            if (!isDayType) {
                chartDescAdapter = null;// 清空图表说明选中状态
                iv_triangle_data_item.setVisibility(View.VISIBLE);
            }
            isDayType = true;
            mPresenter.setSingleTimeMode(true);
            layout_time.setVisibility(View.VISIBLE);
            layout_start_end_time.setVisibility(View.GONE);
            boolean[] booleans = new boolean[]{true, true, true, false, false, false};
            mTimeHelper.resetTimePicker(booleans);
        } else {
            if (LanguageManager.isEnglish()) {
                tv_tips.setText(R.string.single_select_tips_en);
            } else {
                tv_tips.setText(R.string.single_select_tips);
            }
            if (isDayType) {// 切换时间类型
                chartDescAdapter = null;// 清空图表说明选中状态
                // 数据项切换
                if (mSelectDataItemList.size() > 2) {
                    initSelectData(true);
                }

                iv_triangle_data_item.setVisibility(View.GONE);//三角符号不显示
            }
            isDayType = false;
            mPresenter.setSingleTimeMode(false);
            layout_time.setVisibility(View.GONE);
            layout_start_end_time.setVisibility(View.VISIBLE);
            // DAYS keeps the first three picker flags set; other range types set only the first
            // two.
            if ("DAYS".equals(timeType.getDictCode())) {
                boolean[] booleans = new boolean[]{true, true, true, false, false, false};
                mStartEndTimeHelper.resetTimePicker(booleans);
            } else {
                boolean[] booleans = new boolean[]{true, true, false, false, false, false};
                mStartEndTimeHelper.resetTimePicker(booleans);
            }
        }
    }

    /**
     * The dialog is built once and reused; backData carries isTimeType, so one callback handles
     * both a time-type pick and a data-item pick, and the preselected row comes from the matching
     * saved position.
     */
    public void showBottomSelectDialog(List<String> selectDataList, boolean isTimeType) {
        if (bottomSelectDialog == null) {
            bottomSelectDialog = new NormalBottomSelectDialog(this)
                    .setCallback(new INormalSelectCallback() {
                        @Override
                        public void selectPos(int pos, Object backData) {
                            L.i("INormalSelectCallback---selectPos:" + pos);
                            // Reads from the list currently loaded in the dialog, because it holds
                            // either time-type names or data-item names depending on the call.
                            String str = bottomSelectDialog.getDataList().get(pos);
                            layout_chart_dialog.setVisibility(View.GONE);

                            if ((boolean) backData) {// 时间类型选择
                                currTimeSelectPos = pos;
                                currTimeType = mTimeTypeList.get(pos);
                                tv_time_type.setText(str);
                                initTimeLayout(currTimeType);
                                // A new time type needs new detail data, while a data-item pick
                                // only swaps the summary table to the cached entry at the same
                                // position.
                                requestLoadDetailData(mSelectDataItemList);
                            } else {
                                currDataItemSelectPos = pos;
                                // 数据项选择
                                tv_data_item.setText(str);
                                currDataItem = mSelectDataItemList.get(pos);
                                if (mMinMaxInfoList != null && mMinMaxInfoList.size() > pos) {
                                    setDataItemTableData(mMinMaxInfoList.get(pos));
                                }
                            }
                        }

                        @Override
                        public void cancel() {
                            L.i("INormalSelectCallback---cancel");
                        }
                    });
        }
        bottomSelectDialog.setShowTagData(isTimeType)
                .setSeleListData(selectDataList)
                .setOnlyContentMode(true)
                .setSelectPos(isTimeType ? currTimeSelectPos : currDataItemSelectPos)
                .show();
    }

    /**
     * Re-renders the chips from mSelectDataItemList and, when at least one real item exists,
     * reloads detail data. An empty list first gets the placeholder so the add button always
     * appears.
     */
    private void setSelectDataItemListAdapter() {
        if (mSelectDataItemList == null)
            return;
        // 末尾固定保留一个空数据项，用于显示添加按钮
        if (mSelectDataItemList.size() == 0) {
            mSelectDataItemList.add(new DataItem());
        }
        if (mSelectDataItemList.size() == 1) {
            showNodataUi(true);
        } else {
            showNodataUi(false);
            if (currDataItem == null || !mSelectDataItemList.contains(currDataItem)) {
                currDataItem = mSelectDataItemList.get(0);
                tv_data_item.setText(Utils.addBracket(currDataItem.getDataName(), currDataItem.getDataUnitName()));
            }
            requestLoadDetailData(mSelectDataItemList);
        }
        // The adapter is rebuilt on each call so every chip's click closures capture the current
        // positions.
        flowlayout_data_item.setAdapter(new TagAdapter<DataItem>(mSelectDataItemList) {
            @Override
            public View getView(FlowLayout parent, int position, DataItem dataItem) {
                ConstraintLayout itemLayout = (ConstraintLayout) LayoutInflater.from(App.context)
                        .inflate(R.layout.item_data_analysis, flowlayout_data_item, false);
                // Every position except the last is a real item chip; the last one is the add
                // button.
                if (position < mSelectDataItemList.size() - 1) {
                    itemLayout.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    itemLayout.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    TextView nameTV = itemLayout.findViewById(R.id.tv_item_name);
                    // Items with predict status "01" get a trend icon before the name; any other
                    // value clears the icon.
                    if ("01".equals(dataItem.getPredictStatus())) {
                        nameTV.setCompoundDrawablesWithIntrinsicBounds(Utils.getDrawable(R.mipmap.ic_trend_selected),
                                null, null, null);
                    } else {
                        nameTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    nameTV.setText(Utils.addBracket(dataItem.getDataName(), dataItem.getDataUnitName()));
                    ImageButton deleteBtn = itemLayout.findViewById(R.id.ibt_delete);
                    deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by position and re-renders, which reloads data or shows the
                            // no-data state when only the placeholder is left.
                            mSelectDataItemList.remove(position);
                            setSelectDataItemListAdapter();
                        }
                    });
                } else {
                    itemLayout.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    itemLayout.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    itemLayout.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddDialog();
                        }
                    });
                }
                return itemLayout;
            }

            @Override
            public int getCount() {
                return mSelectDataItemList.size();
            }
        });
    }

    /**
     * Joins the real items' codes with commas, e.g. codes A and B plus the placeholder give "A,B",
     * and sends them with one date in DAY mode or the start and end dates otherwise. Nothing is
     * sent when only the placeholder remains.
     */
    private void requestLoadDetailData(List<DataItem> dataItemList) {
        if (!isDayType && !mStartEndTimeHelper.checkDateInterval()) {
            Utils.dimissProgressDialog();
            return;
        }
        // A list of size 1 holds only the placeholder, so there is nothing to query.
        if (dataItemList.size() <= 1)
            return;
        StringBuilder dataItemCodes = new StringBuilder();
        List<String> dataItemNames = new ArrayList<>();
        // 最后一项为添加按钮占位，不参与请求
        for (int i = 0; i < dataItemList.size() - 1; i++) {
            DataItem dataItem = dataItemList.get(i);
            dataItemCodes.append(dataItem.getDataCode());
            dataItemNames.add(Utils.addBracket(dataItem.getDataName(), dataItem.getDataUnitName()));
            dataItemCodes.append(",");
        }
        // Drops the trailing comma left by the loop.
        if (dataItemCodes.length() > 0) {
            dataItemCodes.deleteCharAt(dataItemCodes.length() - 1);
        }
        L.i("LoadAnalysisActivity---requestLoadDetailData---dataItemCodes:" + dataItemCodes.toString());
        // The progress dialog is closed by setLoadDetailResponse.
        Utils.showProgressDialog(this);
        if (mPresenter.isSingleTimeMode()) {
            mPresenter.queryLoadDetail(currTimeType.getDictCode(), dataItemCodes.toString(), dataItemNames, mTimeHelper.getEndDateStr(), null);
        } else {
            mPresenter.queryLoadDetail(currTimeType.getDictCode(), dataItemCodes.toString(), dataItemNames, mStartEndTimeHelper.getStartDateStr(), mStartEndTimeHelper.getEndDateStr());
        }
    }

    private void showAddDialog() {
        if (allDataItem == null || mSelectDataItemList == null)
            return;
        DataSelectTreeDialog dialog = new DataSelectTreeDialog(this);
        if (LanguageManager.isEnglish()) {
            dialog.setTitle(Utils.getString(R.string.add_data_item_en));
        } else {
            dialog.setTitle(Utils.getString(R.string.add_data_item));
        }
        dialog.setCallBackView(mSelectCallBack);
        // At most three items can be picked, and only one outside DAY mode; the current selection
        // minus the placeholder is passed so the dialog can pre-check it.
        dialog.setSelectLimitCount(3);
        dialog.setSingleSelectMode(!isDayType);
        dialog.show();
        List selectedList = new ArrayList<>();
        selectedList.addAll(mSelectDataItemList);
        selectedList.remove(selectedList.size() - 1);
        dialog.setData(allDataItem, selectedList);
    }

    @OnClick({R.id.layout_switch_data_item, R.id.layout_time_type})
    public void onViewClick(View view) {
        // Time-type choice is always available; switching the summarised data item only works in
        // DAY mode, where several items may be selected.
        switch (view.getId()) {
            case R.id.layout_time_type:
                // 展示底部弹窗：时间类型选择
                showBottomSelectDialog(mTimeTypeStrList, true);
                break;
            case R.id.layout_switch_data_item:
                if (!isDayType)
                    return;
                List<String> dataItemList = new ArrayList<>();
                for (int i = 0; i < mSelectDataItemList.size() - 1; i++) {
                    dataItemList.add(Utils.addBracket(mSelectDataItemList.get(i).getDataName(), mSelectDataItemList.get(i).getDataUnitName()));
                }
                // 数据项选择，需要传入队列数据项
                showBottomSelectDialog(dataItemList, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setTimeType(List<DicType> dicTypeList) {
        if (dicTypeList != null && dicTypeList.size() > 0) {
            mTimeTypeList = dicTypeList;
            currTimeType = dicTypeList.get(0);
            initTimeLayout(currTimeType);
            tv_time_type.setText(currTimeType.getDictName());

            if (mTimeTypeStrList == null) {
                mTimeTypeStrList = new ArrayList<>();
            }
            mTimeTypeStrList.clear();
            for (DicType dicType : dicTypeList) {
                mTimeTypeStrList.add(dicType.getDictName());
            }
        }
    }

    @Override
    public void setDataItemListResponse(List<DataUnit> body, boolean success) {
        if (success) {
            if (body == null)
                return;
            allDataItem.clear();
            allDataItem.addAll(body);
            initSelectData(false);
        }
    }

    @Override
    public void setLoadDetailResponse(LoadDetail loadDetail, boolean success) {
        Utils.dimissProgressDialog();
        if (success && loadDetail != null) {
            // 构建图表数据
            mTimeList = loadDetail.getDateList();// 时间范围明细数据列表
            // DAYS labels are shortened by formatDayTimeList before any axis label reads them.
            if ("DAYS".equals(currTimeType.getDictCode())) {
                formatDayTimeList(mTimeList);
            }
            mChartList = loadDetail.getDataList();// 负载曲线数据
            L.debug("faodsjfoqiwefoa-0--------isDayType:"+isDayType);
            if (!isDayType) {
                mTableData = loadDetail.getTableData();
                setLineDataByTable(mTableData);
            } else {
                setLineDataBySelect(loadDetail.getDataList());
            }
            // 构建列表数据
            setTableAdapter(loadDetail.getTableData());
            L.i("LoadAnalysisActivity---setLoadDetailResponse---dataItemCodes:" + currDataItem.getDataCode());
            mMinMaxInfoList = loadDetail.getMinMaxInfoList();
            if (mMinMaxInfoList.size() > 0) {
                setDataItemTableData(mMinMaxInfoList.get(0));
            }
        } else {
            Utils.dimissProgressDialog();

        }
    }

    /**
     * A label whose first dash is at index 4 keeps only the text after that dash, so a
     * year-month-day label drops its year part; other labels are left alone. The list is changed
     * in place.
     */
    private void formatDayTimeList(List<String> timeList) {
        if (timeList == null || timeList.size() == 0) {
            return;
        }

        for (int i = 0; i < timeList.size(); i++) {
            String date = timeList.get(i);
            if (!TextUtils.isEmpty(date) && date.indexOf("-") == 4) {
                timeList.set(i, date.substring(date.indexOf("-") + 1));
            }
        }
    }

    /**
     * With isSingle true the selection is reset to the first item of the first tree node;
     * otherwise an existing selection is reused and only an empty one is filled from the tree.
     * Both paths then request detail data.
     */
    private void initSelectData(boolean isSingle) {
        // 单选模式下只保留第一个数据项
        if (isSingle) {
            if (allDataItem.size() > 0) {
                if (allDataItem.get(0).getDataUseList() != null && allDataItem.get(0).getDataUseList().size() > 0) {
                    mSelectDataItemList.clear();
                    mSelectDataItemList.add(allDataItem.get(0).getDataUseList().get(0));
                    mSelectDataItemList.add(new DataItem());

                    setSelectDataItemListAdapter();
                }
            }
            requestLoadDetailData(mSelectDataItemList);
            return;
        }

        // 已有选中的数据项时直接请求
        if (mSelectDataItemList.size() > 1) {
            requestLoadDetailData(mSelectDataItemList);
            return;
        }

        if (allDataItem.size() > 0) {
            if (allDataItem.get(0).getDataUseList() != null && allDataItem.get(0).getDataUseList().size() > 0) {
                mSelectDataItemList.clear();
                mSelectDataItemList.add(allDataItem.get(0).getDataUseList().get(0));
                mSelectDataItemList.add(new DataItem());
                setSelectDataItemListAdapter();
                // 获取数据项负载数据
                requestLoadDetailData(mSelectDataItemList);
            }
        }
    }

    private void requestSingleDataItemTableData() {
        if (!mStartEndTimeHelper.checkDateInterval()) {
            Utils.dimissProgressDialog();
            return;
        }
        if (currDataItem == null) {
            Utils.dimissProgressDialog();
            return;
        }
        if (mPresenter.isSingleTimeMode()) {
            mPresenter.queryOneLoadDetail(currTimeType.getDictCode(), currDataItem.getDataCode(), Utils.addBracket(currDataItem.getDataName(), currDataItem.getDataUnitName()), mTimeHelper.getEndDateStr(), null);
        } else {
            mPresenter.queryOneLoadDetail(currTimeType.getDictCode(), currDataItem.getDataCode(), Utils.addBracket(currDataItem.getDataName(), currDataItem.getDataUnitName()), mStartEndTimeHelper.getStartDateStr(), mStartEndTimeHelper.getEndDateStr());
        }
    }

    /**
     * Draws one solid line per item from real data and a dashed line from predicted data when it
     * is longer than the real data. Both use the item index as label, so a legend toggle hides or
     * shows them together.
     */
    private void setLineDataBySelect(List<LineChartItem> lineChartItemList) {
        if (lineChartItemList == null || lineChartItemList.size() == 0) {
            group_linechart.setVisibility(View.GONE);
            tv_nodata_linechart.setVisibility(View.VISIBLE);
            return;
        }

        group_linechart.setVisibility(View.VISIBLE);
        tv_nodata_linechart.setVisibility(View.GONE);

        chart_line.setSimpleCircles(true);
        chart_line.setSimpleCirclesStep(8);
        chart_line.clear();
        // Range mode spans the time labels; DAY mode overrides this to 24 * 4 + 1 = 97
        // quarter-hour points.
        int maxLineLength = mTimeList.size(); // 曲线属性对应曲线Y轴的数据总量
        chart_line.fitScreen(); // 重置缩放比例
        L.debug("faodsjfoqiwefoa-0--------isDayType:"+isDayType);
        if (isDayType) {
            L.debug("faodsjfoqiwefoa-0--------");
            maxLineLength = 24 * 4 + 1;
            // 图表说明重新设置
            updateChartDescBySelect(mSelectDataItemList);
            // 日负载曲线数据设置
            showTimePosSet = ChartUtil.getXShowPosSet(25, 13);
        }

        XAxis xAxis = chart_line.getXAxis();
        // Edge padding grows with the point count: 10 points or fewer get 0.5, 97 points get 97 /
        // 20 = 4.85.
        float bottom = maxLineLength <= 10 ? 0.5f : (maxLineLength / 20f);
        xAxis.setSpaceMin(bottom); // 第一个点距离左边的间距
        xAxis.setSpaceMax(bottom);
        xAxis.setLabelCount(maxLineLength);
        xAxis.setAxisMaximum(maxLineLength);

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < lineChartItemList.size(); i++) {

            LineChartItem lineChartItem = lineChartItemList.get(i);
            // 真实曲线设置
            List<String> realDataList = lineChartItem.getRealDataList();
            if (realDataList != null) {
                List<Entry> entries = new ArrayList<>();
                // Every series is padded to maxLineLength; missing, null or unparsable values
                // become Chart.NULL_VALUE.
                for (int j = 0; j < maxLineLength; j++) {// 曲线属性对应曲线Y轴的数据总量
                    if (realDataList.size() <= j) {
                        entries.add(new Entry(j, Chart.NULL_VALUE));
                        continue;
                    }
                    if (realDataList.get(j) == null) {
                        entries.add(new Entry(j, Chart.NULL_VALUE));
                        continue;
                    }
                    float value;
                    try {
                        value = Float.valueOf(realDataList.get(j));
                    } catch (Exception e) {
                        value = Chart.NULL_VALUE;
                    }
                    entries.add(new Entry(j, value));
                }
                LineDataSet dataSet = new LineDataSet(entries, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(dataSet, charDescColors[i % charDescColors.length], false);
                dataSet.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                dataSet.setHighlightLineWidth(1.5f);
                dataSet.setDrawHorizontalHighlightIndicator(false);
                dataSets.add(dataSet);
            }

            // 预测曲线设置
            List<String> predDataList = lineChartItem.getPredDataList();
            // Prediction is drawn only where it extends past the real data, or when there is no
            // real data.
            if (predDataList != null && (realDataList == null || predDataList.size() > realDataList.size())) {
                List<Entry> entries = new ArrayList<>();
                for (int j = 0; j < maxLineLength; j++) {// 曲线属性对应曲线Y轴的数据总量
                    if (predDataList.size() <= j) {
                        entries.add(new Entry(j, Chart.NULL_VALUE));
                        continue;
                    }
                    if (predDataList.get(j) == null) {
                        entries.add(new Entry(j, Chart.NULL_VALUE));
                        continue;
                    }
                    float value;
                    try {
                        value = Float.valueOf(predDataList.get(j));
                    } catch (Exception e) {
                        value = Chart.NULL_VALUE;
                    }
                    entries.add(new Entry(j, value));
                }
                LineDataSet dataSet = new LineDataSet(entries, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(dataSet, charDescColors[i % charDescColors.length], false);
                dataSet.enableDashedLine(15, 15, 0);
                dataSet.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                dataSet.setHighlightLineWidth(1.5f);
                dataSet.setDrawHorizontalHighlightIndicator(false);
                dataSets.add(dataSet);
            }

        }

        LineData data = new LineData(dataSets);
        data.setHighlightEnabled(true);
        data.setDrawValues(false);
        xAxis.setCenterAxisLabels(false);
        chart_line.setData(data);
    }

    /**
     * Builds one curve per table column after the first two, each sampled across the reversed
     * table rows; a missing field or an unparsable value becomes Chart.NULL_VALUE. No table or no
     * rows shows the no-data text.
     */
    private void setLineDataByTable(TableData<JsonObject> tableData) {
        if (tableData == null) {
            group_linechart.setVisibility(View.GONE);
            tv_nodata_linechart.setVisibility(View.VISIBLE);
            return;
        }

        List<JsonObject> lineList = tableData.getPureDataList();
        if (lineList == null || lineList.size() == 0) {
            group_linechart.setVisibility(View.GONE);
            tv_nodata_linechart.setVisibility(View.VISIBLE);
            return;
        }
        // 日历史曲线数据设置
        if ("DAYS".equals(currTimeType.getDictCode()))
            showTimePosSet = ChartUtil.getXShowPosSet(mTimeList.size(), 7);
        else
            showTimePosSet = ChartUtil.getXShowPosSet(mTimeList.size(), 6);

        mLineList.clear();
        mLineList.addAll(lineList);

        // Reversed so the chart runs in the opposite order to the table; the tap popup reads from
        // this same reversed list.
        Collections.reverse(mLineList);

        group_linechart.setVisibility(View.VISIBLE);
        tv_nodata_linechart.setVisibility(View.GONE);

        chart_line.setSimpleCircles(false);
        chart_line.clear();

        chart_line.fitScreen(); // 重置缩放比例
        XAxis xAxis = chart_line.getXAxis();
        xAxis.setLabelCount(mLineList.size());
        xAxis.setAxisMaximum(mLineList.size());
        float bottom = mLineList.size() <= 10 ? 0.5f : ((float) mLineList.size()) / 20;
        xAxis.setSpaceMin(bottom); // 第一个点距离左边的间距
        xAxis.setSpaceMax(bottom);

        mTitles = tableData.getTitleList();
        String[] lineDataFields = tableData.getFields();
        // 图表说明重新设置
        updateChartDescByTable(mTitles);

        lineDataFields = Arrays.copyOfRange(lineDataFields, 2, lineDataFields.length);

        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < lineDataFields.length; i++) {
            String fieldName = lineDataFields[i];
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < mLineList.size(); j++) {
                JsonObject jsonObject = mLineList.get(j);
                if (jsonObject != null && jsonObject.has(fieldName)) {
                    String value = jsonObject.get(fieldName).getAsString();
                    float realValue;
                    try {
                        realValue = Float.valueOf(value);
                    } catch (Exception e) {
                        realValue = Chart.NULL_VALUE;
                    }
                    entries.add(new Entry(j, realValue));
                } else {
                    entries.add(new Entry(j, Chart.NULL_VALUE));
                }
            }
            LineDataSet dataSet = new LineDataSet(entries, String.valueOf(i));
            ChartUtil.setLineChartEntryStyle(dataSet, charDescColors[i % charDescColors.length], false);
            dataSet.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
            dataSet.setHighlightLineWidth(1.5f);
            dataSet.setDrawHorizontalHighlightIndicator(false);
            dataSets.add(dataSet);
        }

        LineData data = new LineData(dataSets);
        data.setHighlightEnabled(true);
        data.setDrawValues(false);
        xAxis.setCenterAxisLabels(false);
        chart_line.setData(data);
    }

    @Override
    public void setOneLoadDetailResponse(LoadDetail loadDetail, boolean success) {
        // 展示数据项 曲线 表格数据
        Utils.dimissProgressDialog();
        if (success && loadDetail != null) {
            // 构建列表数据
            setDataItemTableData(loadDetail.getMinMaxInfo());
            if (!isDayType) {
                mTableData = loadDetail.getTableData();
                setLineDataByTable(mTableData);
            }
        }
    }

    @Override
    public void setLoadRateResponse(LoadRate loadRate, boolean success) {
        if (success && loadRate != null) {
            if (loadRate.getLoadRateScatter() != null) {
                group_load_rate.setVisibility(View.VISIBLE);
                group_load_rate_msg.setVisibility(View.VISIBLE);
            } else if (loadRate.getLoadRateScatterMsg() != null) {
                group_load_rate.setVisibility(View.GONE);
                group_load_rate_msg.setVisibility(View.VISIBLE);
            } else {
                group_load_rate.setVisibility(View.GONE);
                group_load_rate_msg.setVisibility(View.GONE);
            }

            Utils.finishRefreshLoadMoreState(layout_refresh, true);

            setLoadRateTableData(loadRate.getLoadRateScatter());
            setLoadRateMsg(loadRate.getLoadRateScatterMsg());
        } else {
            group_load_rate.setVisibility(View.GONE);
            group_load_rate_msg.setVisibility(View.VISIBLE);
            Utils.finishRefreshLoadMoreState(layout_refresh, false);
        }
    }

    /**
     * Inserts null at position 0 so the first adapter row renders as the header; the adapter is
     * created once over mDataList and later only notified.
     */
    private void setTableAdapter(TableData<JsonObject> tableData) {
        if (tableData == null)
            return;
        mDataList.clear();
        mDataList.addAll(tableData.getPureDataList());
        mDataList.add(0, null);
        tableCount = tableData.getTableCount();
        mTitles = tableData.getTitleList();
        mFields = tableData.getFields();
        mMaxItemWidths = tableData.getMaxItemWidths();
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_table_no_limit, mDataList) {
                @Override
                protected void convert(BaseViewHolder holder, JsonObject data) {
                    int pos = holder.getLayoutPosition();
                    // Rows alternate background colors, with the header at position 0 using the
                    // light-blue color.
                    if (pos % 2 == 0)
                        holder.itemView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    else
                        holder.itemView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    ViewGroup titleLayout = holder.getView(R.id.layout_title);
                    ViewGroup contentLayout = holder.getView(R.id.layout_content);
                    if (pos == 0) {
                        titleLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        titleLayout.removeAllViews();
                        // Each column's width comes from mMaxItemWidths at the same index, so
                        // header and body columns line up.
                        for (int i = 0; i < tableCount; i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mMaxItemWidths[i], ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView textView = new TextView(App.context);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(13);
                            textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                            textView.setText(mTitles[i]);
                            textView.setLayoutParams(params);

                            titleLayout.addView(textView);
                        }

                    } else {
                        titleLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        contentLayout.removeAllViews();
                        for (int i = 0; i < tableCount; i++) {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mMaxItemWidths[i], ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView textView = new TextView(App.context);
                            textView.setGravity(Gravity.CENTER);
                            textView.setTextSize(13);
                            textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
                            textView.setLayoutParams(params);
                            // Column 0 shows the adapter position, which equals the 1-based data
                            // row number because the header takes position 0.
                            if (i == 0) {
                                textView.setText(String.valueOf(pos));
                            } else if (data == null || data.get(mFields[i]) == null) {
                                textView.setText("-");
                                contentLayout.addView(textView);
                                continue;
                            } else {
                                String value = data.get(mFields[i]).getAsString();
                                if (TextUtils.isEmpty(value)) {
                                    value = "-";
                                }

                                if ("peakValleyPrecent".equals(mFields[i]) || "avgMax".equals(mFields[i])) {
                                    value = "-".equals(value) ? "-" : (value + "%");
                                    textView.setText(value);
                                } else {
                                    textView.setText(value);
                                }
                            }


                            contentLayout.addView(textView);
                        }
                    }
                }
            };
            recycler_table.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_table.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Writes the six summary rows in a fixed order: max with its date, min with its date,
     * peak-valley difference, its percentage, average, and average-to-max percentage. A null
     * summary sets every row to "-".
     */
    private void setDataItemTableData(DataItemInfo dataItemInfo) {
        if (dataItemInfo == null) {
            setDataItemTableData(0, "-");
            setDataItemTableData(1, "-");
            setDataItemTableData(2, "-");
            setDataItemTableData(3, "-");
            setDataItemTableData(4, "-");
            setDataItemTableData(5, "-");
        } else {
            setDataItemTableData(0, Utils.addBracket(dataItemInfo.getMaxLoad(), dataItemInfo.getMaxDate()));
            setDataItemTableData(1, Utils.addBracket(dataItemInfo.getMinLoad(), dataItemInfo.getMinDate()));
            setDataItemTableData(2, dataItemInfo.getPeakValley());
            String precent = dataItemInfo.getPeakValleyPrecent();
            if (TextUtils.isEmpty(precent))
                precent = "-";
            setDataItemTableData(3, "-".equals(precent) ? "-" : (precent + "%"));
            setDataItemTableData(4, dataItemInfo.getAvgValue());
            String avgMax = dataItemInfo.getAvgMax();
            if (TextUtils.isEmpty(avgMax))
                avgMax = "-";
            setDataItemTableData(5, "-".equals(avgMax) ? "-" : (avgMax + "%"));
        }

    }

    /**
     * Row index picks the table row, and the value always goes into its second cell; empty text
     * becomes "-".
     */
    private void setDataItemTableData(int row, String value) {
        TableRow tableRow = (TableRow) tablelayout_data_item.getChildAt(row);
        TextView child = (TextView) tableRow.getChildAt(1);
        if (TextUtils.isEmpty(value) || "-".equals(value)) {
            child.setText("-");
            return;
        }
        child.setText(value);

    }

    /**
     * Hides the message unless both a name and a current state exist. It then fills the template
     * with eight arguments in a fixed order and colors the first and last occurrences of the name
     * and of the state text.
     */
    private void setLoadRateMsg(LoadRate.Msg msg) {
        if (msg == null) {
            tv_load_factor_desc.setVisibility(View.GONE);
            return;
        }
        String deviceName = msg.getEnergyUnitName();
        if (TextUtils.isEmpty(deviceName) || msg.getCurrentState() == null) {
            tv_load_factor_desc.setVisibility(View.GONE);
            return;
        }
        tv_load_factor_desc.setVisibility(View.VISIBLE);

        String loadRate = "-";
        String deviceState = "-";
        String deviceAdvise = "-";
        int colorRes = R.color.colorStateBlue;
        if (msg.getCurrentState() != null) {
            loadRate = msg.getCurrentState().getShowNameStr();
            deviceState = msg.getCurrentState().getShowNameStr();
            deviceAdvise = msg.getCurrentState().getAdviseStr();
            // The show code picks the state color, and unknown codes keep the blue default.
            switch (msg.getCurrentState().getShowCode()) {
                case "lightLoad":
                    colorRes = R.color.colorStateBlue;
                    break;
                case "normalLoad":
                    colorRes = R.color.colorStateGreen;
                    break;
                case "heavyLoad":
                    colorRes = R.color.colorStateYellow;
                    break;
                case "supervolumeLoad":
                    colorRes = R.color.colorStateRed;
                    break;
            }

        }

        String time = "";
        // After the reversal in setLoadRateTableData, the last element of mLoadRateList is the
        // first row the server returned, and its date is used in the message.
        if (mLoadRateList.size() > 0) {
            LoadRate.LoadItem loadItem = mLoadRateList.get(mLoadRateList.size() - 1);
            time = loadItem.getReadd();
        }
        String template = Utils.getString(R.string.load_rate_msg);
        if (LanguageManager.isEnglish()) {
            template = Utils.getString(R.string.load_rate_msg_en);
        }

        String textStr = String.format(template,
                time,
                deviceName,
                msg.getLoadRate(),
                loadRate,
                deviceState,
                msg.getStateProportion(),
                deviceName,
                deviceAdvise);
        SpannableString spannableString = new SpannableString(textStr);
        // indexOf and lastIndexOf find the same place when the name appears only once, so both
        // spans then cover the same text.
        if (!Utils.isStrEmpty(deviceName)) {
            int startIndex = textStr.indexOf(deviceName);
            Utils.setSpanWithBoldAndColor(spannableString, startIndex, startIndex + deviceName.length(), R.color.colorBlue);
            int lastIndex = textStr.lastIndexOf(deviceName);
            Utils.setSpanWithBoldAndColor(spannableString, lastIndex, lastIndex + deviceName.length(), R.color.colorBlue);
        }
        if (!Utils.isStrEmpty(loadRate)) {
            int startIndex = textStr.indexOf(loadRate);
            Utils.setSpanWithColor(spannableString, startIndex, startIndex + loadRate.length(), colorRes);
            int lastIndex = textStr.lastIndexOf(loadRate);
            Utils.setSpanWithColor(spannableString, lastIndex, lastIndex + loadRate.length(), colorRes);
        }
        tv_load_factor_desc.setText(spannableString);
    }

    /**
     * The table is filled in server order starting at row 1, since row 0 is the header, while the
     * reversed copy feeds the bar chart and axis labels. A null list leaves both unchanged.
     */
    private void setLoadRateTableData(List<LoadRate.LoadItem> loadItemList) {
        if (loadItemList == null)
            return;
        mLoadRateList.clear();
        mLoadRateList.addAll(loadItemList);
        Collections.reverse(mLoadRateList);
        for (int i = 0; i < loadItemList.size(); i++) {
            LoadRate.LoadItem loadItem = loadItemList.get(i);
            setLoadRateTableData(i + 1, 0, loadItem.getReadd());
            setLoadRateTableData(i + 1, 1, loadItem.getLightLoad().getValue());
            setLoadRateTableData(i + 1, 2, loadItem.getNormalLoad().getValue());
            setLoadRateTableData(i + 1, 3, loadItem.getHeavyLoad().getValue());
            setLoadRateTableData(i + 1, 4, loadItem.getSupervolumeLoad().getValue());
        }

        setBarChartData(mLoadRateList);
    }

    /**
     * Unparsable or null text becomes 0, so a bad value draws as an empty bar segment.
     */
    private float getFloat(String value) {
        float number = 0.0f;
        try {
            number = Float.valueOf(value);
        } catch (Exception e) {
        }
        return number;
    }

    /**
     * Each bar stacks light, normal, heavy and over-limit values in that order with matching state
     * colors; values are hidden and bars can't be highlighted.
     */
    private void setBarChartData(List<LoadRate.LoadItem> loadItemList) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < loadItemList.size(); i++) {
            LoadRate.LoadItem chartItem = loadItemList.get(i);
            float lightLoad = getFloat(chartItem.getLightLoad().getValue());
            float normalLoad = getFloat(chartItem.getNormalLoad().getValue());
            float heavyLoad = getFloat(chartItem.getHeavyLoad().getValue());
            float supervolumeLoad = getFloat(chartItem.getSupervolumeLoad().getValue());
            BarEntry entry = new BarEntry(i, new float[]{lightLoad, normalLoad, heavyLoad, supervolumeLoad});
            entries.add(entry);
        }
        BarDataSet barDataSet = new BarDataSet(entries, "");
        barDataSet.setColors(Utils.getColor(R.color.colorStateBlue),
                Utils.getColor(R.color.colorStateGreen),
                Utils.getColor(R.color.colorStateYellow),
                Utils.getColor(R.color.colorStateRed));
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(false);
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.5f);
        chart_load_factor.fitScreen(); // 重置缩放比例
        chart_load_factor.setData(barData);
    }

    /**
     * Columns after the first get the day suffix appended to the value, while column 0 holds the
     * date as is; empty or "-" shows a plain "-".
     */
    private void setLoadRateTableData(int row, int column, String value) {
        TableRow tableRow = (TableRow) tablelayout_load_distribution.getChildAt(row);
        TextView child = (TextView) tableRow.getChildAt(column);
        if (TextUtils.isEmpty(value) || "-".equals(value)) {
            child.setText("-");
            return;
        }
        if (column > 0) {
            if (LanguageManager.isEnglish()) {
                child.setText(value + Utils.getString(R.string.day_en));
            } else {

                child.setText(value + Utils.getString(R.string.day));
            }

        } else {
            child.setText(value);
        }


    }

    /**
     * Marks every legend position as selected, then builds the adapter on first use or notifies
     * it. The click toggles an entry's checked state, updates mSelectPosSet, clears the highlight
     * and popup, and shows or hides the curves labelled with that position.
     */
    public void updateDescription(List<DescBean> dataList) {
        if (dataList == null || dataList.size() == 0) {
            recycler_chart_desc.setVisibility(View.GONE);
            return;
        }
        mSelectPosSet.clear();
        for (int i = 0; i < dataList.size(); i++) {
            mSelectPosSet.add(i);
        }
        recycler_chart_desc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {
            (chartDescAdapter = new BaseQuickAdapter<DescBean, BaseViewHolder>(R.layout.item_chart_desc, dataList) {
                @Override
                protected void convert(BaseViewHolder holder, DescBean item) {
                    int pos = holder.getLayoutPosition();
                    TextView nameTV = holder.getView(R.id.text);
                    nameTV.setText(item.name);
                    nameTV.setTextColor(item.isChecked ? Utils.getColor(R.color.colorTextFirst) : Utils.getColor(R.color.colorActivityBase));

                    holder.setGone(R.id.shape, false);
                    IndicatorIcon indicator = holder.getView(R.id.indicator);

                    indicator.setVisibility(View.VISIBLE);
                    indicator.setColor(item.isChecked ? Utils.getColor(item.resId) : Utils.getColor(R.color.colorActivityBase));
                }

                @Override
                public int getItemCount() {
                    return dataList.size();
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    DescBean descBean = mChartDescList.get(position);
                    descBean.isChecked = !descBean.isChecked;
                    chartDescAdapter.notifyDataSetChanged();
                    if (descBean.isChecked) {
                        mSelectPosSet.add(position);
                    } else {
                        mSelectPosSet.remove(position);
                    }
                    // 隐藏选中框
                    chart_line.highlightValues(null);
                    layout_chart_dialog.setVisibility(View.GONE);
                    showHideChartItem(position, descBean.isChecked);
                }
            });
            recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_desc.setAdapter(chartDescAdapter);
        } else {
            chartDescAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches datasets by label, so every set labelled with the position, real and predicted
     * alike, follows the toggle.
     */
    private void showHideChartItem(int position, boolean show) {
        LineData lineData = chart_line.getLineData();
        List<ILineDataSet> dataSets = lineData.getDataSets();
        for (ILineDataSet iLineDataSet : dataSets) {
            if (String.valueOf(position).equals(iLineDataSet.getLabel())) {
                iLineDataSet.setVisible(show);
            }
        }
        chart_line.invalidate();
    }


    /**
     * The empty-name placeholder is skipped; the color still uses the item's list index, so legend
     * colors match the curve colors built from the same index.
     */
    private void updateChartDescBySelect(List<DataItem> dataItemList) {
        mChartDescList.clear();

        for (int i = 0; i < dataItemList.size(); i++) {
            DataItem dataItem = dataItemList.get(i);
            if (TextUtils.isEmpty(dataItem.getDataName())) {
                continue;
            }
            mChartDescList.add(new DescBean(Utils.addBracket(dataItem.getDataName(), dataItem.getDataUnitName()), charDescColors[i % charDescColors.length], true));
        }

        updateDescription(mChartDescList);
    }

    /**
     * Drops the first two titles to match the curve fields, so legend entry i names curve i.
     */
    private void updateChartDescByTable(String[] titles) {
        mChartDescList.clear();
        String[] fieldList = Arrays.copyOfRange(titles, 2, titles.length);
        for (int i = 0; i < fieldList.length; i++) {
            mChartDescList.add(new DescBean(fieldList[i], charDescColors[i % charDescColors.length], true));
        }
        updateDescription(mChartDescList);
    }


    @Override
    protected IShowing[] getNeedHideDialogs() {
        return new IShowing[0];
    }

    /**
     * Showing no data hides the curve and the bottom group. Clearing it shows them again only when
     * a real item is selected and the range check passes; otherwise visibility stays as it was.
     */
    private void showNodataUi(boolean showNoData) {
        if (showNoData) {
            group_linechart.setVisibility(View.GONE);
            tv_nodata_linechart.setVisibility(View.VISIBLE);
            group_bottom.setVisibility(View.GONE);

        } else {
            if (mSelectDataItemList.size() > 1 && mStartEndTimeHelper.checkDateInterval(false)) {
                group_linechart.setVisibility(View.VISIBLE);
                group_bottom.setVisibility(View.VISIBLE);
                tv_nodata_linechart.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A legend row: display name, color resource and whether its curves are shown.
     */
    class DescBean {
        String name;
        int resId;
        boolean isChecked = true;

        public DescBean(String name, int resId, boolean isChecked) {
            this.name = name;
            this.resId = resId;
            this.isChecked = isChecked;
        }
    }

    /**
     * A popup row: text in "name:value" form and its indicator color resource.
     */
    private static class DialogBean {
        String name;
        int resId;

        public DialogBean(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_load_analysis;
    }

}
