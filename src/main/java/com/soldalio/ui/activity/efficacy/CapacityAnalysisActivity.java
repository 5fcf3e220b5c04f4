/*
 * Shows one energy unit's basic electricity charges and demand figures in two tabs, switched by
 * the two header labels. A pull-to-refresh sends the visible tab's network requests on an IO
 * thread. Each reply is handled on the main thread and drawn into summary cards, a combined
 * bar-and-line chart, two line charts, highlighted advice text and column tables built in code.
 * Every call site adds a tag to requestList before it sends a request, and each reply handler
 * removes its own tag first. The refresh indicator therefore stops only after the last pending
 * reply, whether that reply succeeded or failed. Four TimePickViewHelper instances reload single
 * sections, the daily chart pages through per-device series held in memory, and two fullscreen
 * buttons pass the last chart models on as JSON.
 */
package com.soldalio.ui.activity.efficacy;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseResponse;
import com.soldalio.base.IBaseView;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.efficacy.BasicCostLineChart;
import com.soldalio.model.energyunit.efficacy.CapacityDayLineChart;
import com.soldalio.model.energyunit.efficacy.CapacityDeclarationProposal;
import com.soldalio.model.energyunit.efficacy.CapacityMonthLineChart;
import com.soldalio.model.energyunit.efficacy.CapacityNeedsAdvice;
import com.soldalio.model.energyunit.efficacy.SingleMonthBasicCostModel;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.BaseEfficacyPresenter;
import com.soldalio.presenter.efficacy.CapacityAnalysisPresenter;
import com.soldalio.ui.activity.fullScreen.FullScreenCapacityAnalysisFormActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenCapacityAnalysisTableActivity;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyCombinedChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * All view fields are bound in initView. initData depends on them, because it styles the tabs and
 * asks for the first refresh right away.
 */
public class CapacityAnalysisActivity extends BaseActivity<IBaseView, BaseEfficacyPresenter> {
    /**
     * Energy unit id read from the "orgId" extra. Every request in this class sends it under the
     * key energyUnitId.
     */
    private String mOrgId;
    /**
     * The raw "time" extra. It is parsed with the pattern yyyy-MM to set the starting month of the
     * single-month and daily-demand pickers; the two range pickers do not read it.
     */
    private String mTimeStr;
    private SmartRefreshLayout layout_refresh;

    /**
     * True while the basic-charge tab is shown. The refresh listener reads it to choose which
     * batch of requests to send, and basicAndDemandClick reads it to decide which tab to
     * highlight.
     */
    private boolean isBasicCharge = true;
    private TextView tv_basic_charge;
    private View basic_charge_line;
    private TextView tv_demand_analysis;
    private View demand_analysis_line;

    private ConstraintLayout basic_electricity_constraintLayout;
    private ConstraintLayout demand_analysis_constraintLayout;

    private ViewGroup layout_single_month_time_simple;
    private TextView tv_single_month_time;
    private TimePickViewHelper singleMonthTimeHelper;
    private TextView tv_basic_monthly;
    private TextView tv_basic_bill_title;
    private TextView tv_basic_bill_value;
    private TextView tv_basic_hb_title;
    private TextView tv_basic_hb_value;
    private ImageView ive_arrow_basic_hb;
    private TextView tv_basic_tb_title;
    private TextView tv_basic_tb_value;
    private ImageView ive_arrow_basic_tb;
    private TextView tv_max_demand_title;
    private TextView tv_max_demand_value;
    private TextView tv_max_demand_hb_title;
    private TextView tv_max_demand_hb_value;
    private ImageView ive_arrow_max_demand_hb;
    private TextView tv_max_demand_tb_title;
    private TextView tv_max_demand_tb_value;
    private ImageView ive_arrow_max_demand_tb;
    private TextView tv_balance_point_title;
    private TextView tv_balance_point_value;
    private TextView tv_balance_point_policy;
    private TextView tv_potential_cost_title;
    private TextView tv_potential_cost_value;
    private TextView tv_on_demand_monthly_usage;
    private TextView basic_electricity_bill_list_title;
    private LinearLayout basic_ele_start_time_linearLayout;
    private TextView tvTitle_basic_start_time0;
    private TextView tv_basic_start_time;
    private LinearLayout basic_ele_end_time_linearLayout;
    private TextView tvTitle_basic_end_time0;
    private TextView tv_basic_end_time;
    private TimePickViewHelper basicElectricityTimeHelper;
    /**
     * Last successful bill chart response. It stays null until the first successful load, which is
     * what the fullscreen button checks. getMixChartPopValueList reads its dataMap series when a
     * bar is tapped.
     */
    private BasicCostLineChart mBasicCostLineChart;

    /**
     * Empty holder. mixChartPop is added to it the first time a point of the mix chart is
     * selected.
     */
    private ViewGroup mixChartPopContainer;
    private ViewGroup mixChartPop;
    private BaseQuickAdapter mixChartDialogAdapter;
    private TextView mixChartChartDialogName;
    private RecyclerView mixChartDialogRecycler;
    private TextView mixChartNoData;
    private RecyclerView mixChartDescRecycler;
    private MyCombinedChart mix_chart;
    private BaseQuickAdapter mixChartTitleAdapter;
    /**
     * The four legend rows of the mix chart, in a fixed order: capacity-billed charge,
     * demand-billed charge, actual charge, savings potential. getMixChartPopValueList reads their
     * names by positions 0 to 3, and the legend adapter treats position 2 as the line series.
     */
    private List<ChartDesc> mixChartDescList = new ArrayList<>();
    /**
     * X-axis labels of the mix chart. The bar group at integer x i gets element i, and an index
     * outside the list prints an empty label.
     */
    private List<String> mixChartTimeList = new ArrayList<>();
    private NestedScrollView scrollview;

    private ImageView basic_ele_ibt_fullscreen;
    /**
     * Unit added in brackets after the balance-point card title and after the max-active-demand
     * headers of both tables.
     */
    private static final String demandBalanceUnit = "kW";
    /**
     * Unit added in brackets after the max-demand card title and after the balance-point column
     * header in the bill table.
     */
    private static final String maxDemandUnit = "kw";
    private LinearLayout basic_ele_time_layout;

    private TextView tv_advice;

    private TextView tv_day_max_demand;
    private ViewGroup layout_day_max_demand_time_simple;
    private TextView tv_day_max_demand_time;
    private TimePickViewHelper dayMaxDemandTimeHelper;
    private TextView tvDayLineDeviceName;
    private Group dayLineChartGroup;
    private RecyclerView dayLineChartDescRecycler;
    private TextView tvDayLineNoData;
    private MyLineChart dayLineLineChart;
    private BaseQuickAdapter dayLineDescAdapter;
    private BaseQuickAdapter dayLineChartDialogAdapter;
    private ViewGroup dayLineChartPop;
    private TextView dayLineChartDialogName;
    private RecyclerView dayLineChartDialogRecycler;
    private ViewGroup dayLinePopContainer;
    /**
     * X-axis labels of the daily chart, taken from the response's time list and indexed by the
     * integer x of each point.
     */
    private List<String> dayLineTimeList = new ArrayList<>();
    /**
     * Two legend rows of the daily chart: position 0 is the check value, drawn red, and position 1
     * is the active demand, drawn blue. getDayLinePopValueList reads the names in that same order.
     */
    private List<ChartDesc> dayLineDescList = new ArrayList<>();
    private TextView tv_demand_declaration;
    private TextView tv_declaration_advice1;
    private TextView tv_declaration_advice2;
    private TextView tv_declaration_advice3;
    private TextView tv_max_demand_list_title;
    private LinearLayout max_demand_start_time_linearLayout;
    private TextView tvTitle_max_demand_start_time0;
    private TextView tv_max_demand_start_time;
    private LinearLayout max_demand_end_time_linearLayout;
    private TextView tvTitle_max_demand_end_time0;
    private TextView tv_max_demand_end_time;
    private TimePickViewHelper maxDemandTimeHelper;
    private Group maxDemandLineChartGroup;
    private RecyclerView maxDemandChartDescRecycler;
    private TextView tvMaxDemandNoData;
    private MyLineChart maxDemandLineChart;
    /**
     * Legend rows of the monthly chart: position 0 is the active demand, and position 1 is added
     * only when the response has a checkMap.
     */
    private List<ChartDesc> maxDemandDescList = new ArrayList<>();
    /**
     * X-axis labels of the monthly chart, indexed like the points in maxActiveDemandMonthLineList.
     */
    private List<String> maxDemandTimeList = new ArrayList<>();
    private BaseQuickAdapter maxDemandDescAdapter;
    private BaseQuickAdapter mMaxDemandChartDialogAdapter;
    private ViewGroup maxDemandChartPop;
    private TextView maxDemandChartDialogName;
    private RecyclerView maxDemandChartDialogRecycler;
    private ViewGroup maxDemandPopContainer;
    private ImageView max_demand_ibt_fullscreen;
    private LinearLayout max_demand_time_layout;
    /**
     * Last successful monthly response. The form-style fullscreen button serializes it and shows a
     * no-data toast while it is null.
     */
    private CapacityMonthLineChart mCapacityMonthLineChart;
    /**
     * The whole daily response, kept so the page buttons can draw another device without sending a
     * new request.
     */
    private CapacityDayLineChart mCapacityDayLineChart;
    private TextView tv_pre_page;
    private TextView tv_current_page;
    private TextView tv_next_page;
    /**
     * Raw string values of the selected device's active-demand series. Index j is point j of the
     * daily chart and also the pop row for that point.
     */
    private List<String> maxActiveDemandDayLineList = new ArrayList<>();
    /**
     * Check-value series of the daily chart. It comes from the response's checkMap, so it is the
     * same on every device page.
     */
    private List<String> maxCheckDemandDayLineList = new ArrayList<>();
    /**
     * Zero-based device page of the daily chart. It is not reset when new data arrives; the page
     * buttons clamp it to the current device count.
     */
    private int dayLineSelectIndex = 0;
    /**
     * Raw values of the first monthly data series, plotted as the solid line.
     */
    private List<String> maxActiveDemandMonthLineList = new ArrayList<>();
    /**
     * Raw values of the monthly checkMap series, plotted as the dashed line.
     */
    private List<String> maxCheckDemandMonthLineList = new ArrayList<>();
    /**
     * Number of devices in the last daily response. A value of 0 hides the chart and the pager
     * row.
     */
    private int dayLineTotalPage = 0;
    /**
     * Pager row under the daily chart. It stays hidden until a response contains at least one
     * device.
     */
    LinearLayout ll_time_select_bottom;
    /**
     * Tags of the replies still pending for the current batch. Callers clear the list and add one
     * tag per request. Each handler removes its tag and calls checkRequestResult, which ends the
     * refresh indicator once the list is empty. ArrayList.remove(Object) drops only the first
     * matching entry, so a tag added twice needs two replies.
     */
    private ArrayList<String> requestList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.capacity_analysis,R.string.capacity_analysis_en);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_capacity_analysis;
    }

    @Override
    protected CapacityAnalysisPresenter createPresenter() {
        return new CapacityAnalysisPresenter();
    }

    @Override
    protected void initView() {
        // The extras are read before any picker is created, because initSingleMonthTimePicker and
        // initDayMaxDemandTimePicker parse mTimeStr while they are being built.
        mOrgId = getIntent().getStringExtra("orgId");
        mTimeStr = getIntent().getStringExtra("time");
        layout_refresh = findViewById(R.id.layout_refresh);
        // Only pull-down refresh is used; load-more is turned off.
        layout_refresh.setEnableLoadMore(false);
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The bill date range is checked before either tab loads, even when the demand tab
                // is showing. If the range is invalid, the indicator is stopped and nothing is
                // sent.
                if(!basicElectricityTimeHelper.checkDateInterval()) {
                    Utils.finishRefreshLoadMoreState(layout_refresh);
                    return;
                }
                // Replies are delivered through AndroidSchedulers.mainThread(), so none can run
                // until this listener returns. By then every tag of the branch is already in the
                // list, whatever the order of adds and loads inside the branch.
                requestList.clear();
                if(isBasicCharge) {
                    requestList.add(REQUEST_SINGLE_MONTH);
                    loadBasicCostSingleMonth();
                    // loadBasicCostChart sends two requests, the chart and the advice, so both
                    // tags go in before the call.
                    requestList.add(REQUEST_BASIC_COST_CHART);
                    requestList.add(REQUEST_CAPACITY_NEEDS_ADVICE);
                    loadBasicCostChart();
                } else {
                    // The demand tab's batch sends three independent requests: the daily chart,
                    // the declaration proposal and the monthly chart.
                    requestList.add(REQUEST_DayLineChart);
                    loadDayLineChart();
                    requestList.add(REQUEST_DeclarationProposal);
                    loadDeclarationProposal();
                    requestList.add(REQUEST_MonthLineChart);
                    loadMonthLineChart();
                }
            }
        });
        scrollview = findViewById(R.id.scrollview);
        // Any scroll hides the mix chart's pop. The daily and monthly pops are left as they are.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                if(mixChartPop.getVisibility() == View.VISIBLE) {
                    mixChartPop.setVisibility(View.GONE);
                }
            }
        });

        tv_basic_charge = findViewById(R.id.tv_basic_charge);
        tv_basic_charge.setText(Utils.getStrByLanguage(R.string.basic_electric_charge_0,R.string.basic_electric_charge_0_en));
        tv_basic_charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before basicAndDemandClick runs, because that method and the
                // refresh listener both read it.
                isBasicCharge = true;
                basicAndDemandClick(true);
            }
        });
        basic_charge_line = findViewById(R.id.basic_charge_line);
        // Initial colours match the basic tab being selected; initData applies the same styling
        // again through basicAndDemandClick.
        basic_charge_line.setBackgroundColor(Utils.getColor(R.color.colorThemeHighted));
        tv_demand_analysis = findViewById(R.id.tv_demand_analysis);
        tv_demand_analysis.setText(Utils.getStrByLanguage(R.string.demand_analysis,R.string.demand_analysis_en));
        tv_demand_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBasicCharge = false;
                basicAndDemandClick(true);
            }
        });
        demand_analysis_line = findViewById(R.id.demand_analysis_line);
        demand_analysis_line.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));

        // 基本电费
        basic_electricity_constraintLayout = findViewById(R.id.basic_electricity_constraintLayout);
        // 需量分析
        demand_analysis_constraintLayout = findViewById(R.id.demand_analysis_constraintLayout);
        // 单月基本电费
        layout_single_month_time_simple = findViewById(R.id.layout_single_month_time_simple);
        tv_single_month_time = findViewById(R.id.tv_single_month_time);
        // The picker is created only after its click view and text view fields are assigned,
        // because it binds those fields while it is set up.
        singleMonthTimeHelper = initSingleMonthTimePicker();
        tv_basic_monthly = findViewById(R.id.tv_basic_monthly);
        tv_basic_monthly.setText(Utils.getStrByLanguage(R.string.basic_monthly_electricity_bill,R.string.basic_monthly_electricity_bill_en));
        tv_basic_bill_title = findViewById(R.id.tv_basic_bill_title);
        tv_basic_bill_value = findViewById(R.id.tv_basic_bill_value);
        tv_basic_hb_title = findViewById(R.id.tv_basic_hb_title);
        tv_basic_hb_value = findViewById(R.id.tv_basic_hb_value);
        ive_arrow_basic_hb = findViewById(R.id.iv_arrow_basic_hb);
        tv_basic_tb_title = findViewById(R.id.tv_basic_tb_title);
        tv_basic_tb_value = findViewById(R.id.tv_basic_tb_value);
        ive_arrow_basic_tb = findViewById(R.id.iv_arrow_basic_tb);
        tv_max_demand_title = findViewById(R.id.tv_max_demand_title);
        tv_max_demand_value = findViewById(R.id.tv_max_demand_value);
        tv_max_demand_hb_title = findViewById(R.id.tv_max_demand_hb_title);
        tv_max_demand_hb_value = findViewById(R.id.tv_max_demand_hb_value);
        ive_arrow_max_demand_hb = findViewById(R.id.iv_arrow_max_demand_hb);
        tv_max_demand_tb_title = findViewById(R.id.tv_max_demand_tb_title);
        tv_max_demand_tb_value = findViewById(R.id.tv_max_demand_tb_value);
        ive_arrow_max_demand_tb = findViewById(R.id.iv_arrow_max_demand_tb);
        tv_balance_point_title = findViewById(R.id.tv_balance_point_title);
        tv_balance_point_value = findViewById(R.id.tv_balance_point_value);
        tv_balance_point_policy = findViewById(R.id.tv_balance_point_policy);
        tv_potential_cost_title = findViewById(R.id.tv_potential_cost_title);
        tv_potential_cost_value = findViewById(R.id.tv_potential_cost_value);
        tv_on_demand_monthly_usage = findViewById(R.id.tv_on_demand_monthly_usage);

        // 基本电费账单列表
        basic_electricity_bill_list_title = findViewById(R.id.basic_electricity_bill_list_title);
        basic_electricity_bill_list_title.setText(Utils.getStrByLanguage(R.string.basic_electricity_bill_list,R.string.basic_electricity_bill_list_en));
        basic_ele_start_time_linearLayout = findViewById(R.id.basic_ele_start_time_linearLayout);
        tvTitle_basic_start_time0 = findViewById(R.id.tvTitle_basic_start_time0);
        tvTitle_basic_start_time0.setText(Utils.getStrByLanguage(R.string.start_time0,R.string.start_time0_en));
        tv_basic_start_time = findViewById(R.id.tv_basic_start_time);
        basic_ele_end_time_linearLayout = findViewById(R.id.basic_ele_end_time_linearLayout);
        tvTitle_basic_end_time0 = findViewById(R.id.tvTitle_basic_end_time0);
        tvTitle_basic_end_time0.setText(Utils.getStrByLanguage(R.string.end_time0,R.string.end_time0_en));
        tv_basic_end_time = findViewById(R.id.tv_basic_end_time);
        // The same ordering rule applies here: the start and end click layouts and their text
        // views above must already be assigned when the range picker binds them.
        basicElectricityTimeHelper = initBasicElectricityTimePicker();
        mixChartPopContainer = findViewById(R.id.mixChartPopContainer);
        mixChartDescRecycler = findViewById(R.id.mix_chart_title_recycler);
        mixChartNoData = findViewById(R.id.tv_nodata_in_chart);
        mixChartNoData.setText(Utils.getStrByLanguage(R.string.no_data,R.string.no_data_en));
        mix_chart = findViewById(R.id.mix_chart);
        // Shared chart styling comes first; the axis settings below override parts of it for this
        // grouped-bar layout.
        ChartUtil.initChartViewStyle(mix_chart);
        // Extra half unit of space to the right of the last bar group.
        mix_chart.getXAxis().setSpaceMax(0.5f);
        // The left axis starts at zero, so bars are drawn from a zero baseline.
        mix_chart.getAxisLeft().setAxisMinimum(0);
        // Centred labels put each date in the middle of its group, where generateMixLineData
        // places the line points at i + 0.5.
        mix_chart.getXAxis().setCenterAxisLabels(true);
        mix_chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is cut to an int, so a label at 2.5 reads mixChartTimeList
                // element 2.
                int index = (int) value;
                if(index >= 0 && mixChartTimeList.size() > index) {
                    return mixChartTimeList.get(index);
                }
                return "";
            }
        });
        mix_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The pop view is added to its holder on the first selection only; later
                // selections find the child already there and reuse it.
                if(mixChartPopContainer.getChildCount() == 0) {
                    mixChartDialogAdapter = null;
                    mixChartPopContainer.addView(mixChartPop);
                }
                // groupBars places every bar of group i between i and i + 1, and the line points
                // sit at i + 0.5. Cutting x to an int therefore gives the same date index for bars
                // and line.
                int selectIndex = (int) e.getX();
                List<ChartDesc> popList = getMixChartPopValueList(selectIndex);
                // A null list means none of the four series has a value at this index, so the pop
                // is hidden instead of showing only dashes.
                if(popList == null || popList.size() == 0) {
                    mixChartPop.setVisibility(View.GONE);
                } else {
                    setMixChartDialogAdapter(popList);
                    mixChartPop.setVisibility(View.VISIBLE);
                    // The title changes only when the index has a label; otherwise the pop keeps
                    // its previous title.
                    if(selectIndex >= 0 && mixChartTimeList != null && mixChartTimeList.size() > selectIndex) {
                        mixChartChartDialogName.setText(mixChartTimeList.get(selectIndex));
                    }
                }
            }
            @Override
            public void onNothingSelected() {
                mixChartPop.setVisibility(View.GONE);
            }
        });
        // attachToRoot is false, so the pop is not placed in the view tree until the first
        // selection adds it to mixChartPopContainer. The selection listener above runs only later,
        // after this field has been assigned.
        mixChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, parentLayout,false);
        mixChartChartDialogName = mixChartPop.findViewById(R.id.tv_chart_dialog_name);
        mixChartDialogRecycler = mixChartPop.findViewById(R.id.recycler_chart_dialog);
        basic_ele_ibt_fullscreen = findViewById(R.id.basic_ele_ibt_fullscreen);
        basic_ele_ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicElectricityFullscreenClick();
            }
        });
        basic_ele_time_layout = findViewById(R.id.basic_ele_time_layout);
        tv_advice = findViewById(R.id.tv_advice);

        tv_day_max_demand = findViewById(R.id.tv_day_max_demand);
        tv_day_max_demand.setText(Utils.getStrByLanguage(R.string.day_max_demand,R.string.day_max_demand_en));
        layout_day_max_demand_time_simple = findViewById(R.id.layout_day_max_demand_time_simple);
        tv_day_max_demand_time = findViewById(R.id.tv_day_max_demand_time);
        dayMaxDemandTimeHelper = initDayMaxDemandTimePicker();
        tvDayLineDeviceName = findViewById(R.id.tvDayLineDeviceName);
        dayLineChartGroup = findViewById(R.id.dayLineChartGroup);
        dayLineChartDescRecycler = findViewById(R.id.dayLineChartDescRecycler);
        tvDayLineNoData = findViewById(R.id.tvDayLineNoData);
        tvDayLineNoData.setText(Utils.getStrByLanguage(R.string.no_data,R.string.no_data_en));
        dayLineLineChart = findViewById(R.id.dayLineLineChart);
        ChartUtil.setLineChartViewStyle(dayLineLineChart);
        // Daily labels are drawn unrotated.
        dayLineLineChart.getXAxis().setLabelRotationAngle(0);
        dayLineLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if(index >= 0 && dayLineTimeList.size() > index) {
                    return dayLineTimeList.get(index);
                }
                return "";
            }
        });
        dayLineLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Daily points use integer x values, so the cast returns the exact point index.
                int selectIndex = (int) e.getX();
                List<ChartDesc> popList = getDayLinePopValueList(selectIndex);
                if(popList == null || popList.size() == 0) {
                    dayLineChartPop.setVisibility(View.GONE);
                } else {
                    setDayLineChartDialogAdapter(popList);
                    dayLineChartPop.setVisibility(View.VISIBLE);
                    if(selectIndex >= 0 && dayLineTimeList != null && dayLineTimeList.size() > selectIndex) {
                        dayLineChartDialogName.setText(dayLineTimeList.get(selectIndex));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                dayLineChartPop.setVisibility(View.GONE);
            }
        });
        // Unlike the mix pop, the daily pop is added to its holder at once, so its listener never
        // needs to attach it.
        dayLineChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, parentLayout,false);
        dayLineChartDialogName = dayLineChartPop.findViewById(R.id.tv_chart_dialog_name);
        dayLineChartDialogRecycler = dayLineChartPop.findViewById(R.id.recycler_chart_dialog);
        dayLinePopContainer = findViewById(R.id.dayLinePopContainer);
        dayLinePopContainer.addView(dayLineChartPop);
        ll_time_select_bottom = findViewById(R.id.ll_time_select_bottom);
        // Hidden until setDayLineChartData finds at least one device.
        ll_time_select_bottom.setVisibility(View.GONE);
        tv_pre_page = findViewById(R.id.tv_pre_page);
        tv_pre_page.setText(Utils.getStrByLanguage(R.string.pre_page,R.string.pre_page_en));
        tv_pre_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prePageClick();
            }
        });
        tv_current_page = findViewById(R.id.tv_current_page);
        // Placeholder page text until the first daily response sets the real count.
        tv_current_page.setText("1/1");
        tv_next_page = findViewById(R.id.tv_next_page);
        tv_next_page.setText(Utils.getStrByLanguage(R.string.next_page,R.string.next_page_en));
        tv_next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPageClick();
            }
        });

        tv_demand_declaration = findViewById(R.id.tv_demand_declaration);
        tv_demand_declaration.setText(Utils.getStrByLanguage(R.string.demand_declaration,R.string.demand_declaration_en));
        tv_declaration_advice1 = findViewById(R.id.tv_declaration_advice1);
        tv_declaration_advice2 = findViewById(R.id.tv_declaration_advice2);
        tv_declaration_advice3 = findViewById(R.id.tv_declaration_advice3);
        tv_max_demand_list_title = findViewById(R.id.tv_max_demand_list_title);
        tv_max_demand_list_title.setText(Utils.getStrByLanguage(R.string.max_demand_list,R.string.max_demand_list_en));
        max_demand_start_time_linearLayout = findViewById(R.id.max_demand_start_time_linearLayout);
        tvTitle_max_demand_start_time0 = findViewById(R.id.tvTitle_max_demand_start_time0);
        tvTitle_max_demand_start_time0.setText(Utils.getStrByLanguage(R.string.start_time0,R.string.start_time0_en));
        tv_max_demand_start_time = findViewById(R.id.tv_max_demand_start_time);
        max_demand_end_time_linearLayout = findViewById(R.id.max_demand_end_time_linearLayout);
        tvTitle_max_demand_end_time0 = findViewById(R.id.tvTitle_max_demand_end_time0);
        tvTitle_max_demand_end_time0.setText(Utils.getStrByLanguage(R.string.end_time0,R.string.end_time0_en));
        tv_max_demand_end_time = findViewById(R.id.tv_max_demand_end_time);
        maxDemandTimeHelper = initMaxDemandTimePicker();
        maxDemandLineChartGroup = findViewById(R.id.maxDemandLineChartGroup);
        maxDemandChartDescRecycler = findViewById(R.id.maxDemandChartDescRecycler);
        tvMaxDemandNoData = findViewById(R.id.tvMaxDemandNoData);
        tvMaxDemandNoData.setText(Utils.getStrByLanguage(R.string.no_data,R.string.no_data_en));
        maxDemandLineChart = findViewById(R.id.maxDemandLineChart);
        ChartUtil.setLineChartViewStyle(maxDemandLineChart);
        maxDemandLineChart.getXAxis().setLabelRotationAngle(0);
        maxDemandLineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if(index >= 0 && maxDemandTimeList.size() > index) {
                    return maxDemandTimeList.get(index);
                }
                return "";
            }
        });

        maxDemandLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Monthly points also use integer x, so selectIndex indexes maxDemandTimeList and
                // both monthly value lists directly.
                int selectIndex = (int) e.getX();
                List<ChartDesc> popList = getMaxDemandPopValueList(selectIndex);
                if(popList == null || popList.size() == 0) {
                    maxDemandChartPop.setVisibility(View.GONE);
                } else {
                    setMaxDemandChartDialogAdapter(popList);
                    maxDemandChartPop.setVisibility(View.VISIBLE);
                    if(selectIndex >= 0 && maxDemandTimeList != null && maxDemandTimeList.size() > selectIndex) {
                        maxDemandChartDialogName.setText(maxDemandTimeList.get(selectIndex));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                maxDemandChartPop.setVisibility(View.GONE);
            }
        });
        // Inflated the same way as the other two pops and added to its holder right away.
        maxDemandChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, parentLayout,false);
        maxDemandChartDialogName = maxDemandChartPop.findViewById(R.id.tv_chart_dialog_name);
        maxDemandChartDialogRecycler = maxDemandChartPop.findViewById(R.id.recycler_chart_dialog);
        maxDemandPopContainer = findViewById(R.id.maxDemandPopContainer);
        maxDemandPopContainer.addView(maxDemandChartPop);
        max_demand_ibt_fullscreen = findViewById(R.id.max_demand_ibt_fullscreen);
        max_demand_ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.xylDebug("max_demand_ibt_fullscreen");
                maxDemandFullscreenClick();
            }
        });
        max_demand_time_layout = findViewById(R.id.max_demand_time_layout);
    }

    /**
     * Highlights the selected tab's label and underline, greys the other, and shows only the
     * selected section. With needLoadData true it calls Utils.autoRefresh on the refresh layout.
     * The requests themselves are sent only from the refresh listener in initView, which reads
     * isBasicCharge again. Every caller in this class passes true.
     */
    private void basicAndDemandClick(boolean needLoadData) {
        if(isBasicCharge) {
            tv_basic_charge.setTextColor(Utils.getColor(R.color.colorThemeHighted));
            basic_charge_line.setBackgroundColor(Utils.getColor(R.color.colorThemeHighted));
            tv_demand_analysis.setTextColor(Utils.getColor(R.color.colorTextSecond));
            demand_analysis_line.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            basic_electricity_constraintLayout.setVisibility(View.VISIBLE);
            demand_analysis_constraintLayout.setVisibility(View.GONE);
        } else {
            tv_basic_charge.setTextColor(Utils.getColor(R.color.colorTextSecond));
            basic_charge_line.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            tv_demand_analysis.setTextColor(Utils.getColor(R.color.colorThemeHighted));
            demand_analysis_line.setBackgroundColor(Utils.getColor(R.color.colorThemeHighted));
            basic_electricity_constraintLayout.setVisibility(View.GONE);
            demand_analysis_constraintLayout.setVisibility(View.VISIBLE);
        }

        if(needLoadData) {
            Utils.autoRefresh(layout_refresh);
        }
    }

    private void basicElectricityFullscreenClick() {
        // A null model means no bill chart has loaded successfully yet, so there is nothing to
        // hand over.
        if(mBasicCostLineChart == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data,R.string.no_data_en));
            return;
        }
        // The whole model goes to the table screen as one JSON string under "dataString", so that
        // screen has to read the same BasicCostLineChart structure.
        String jsonStr = new Gson().toJson(mBasicCostLineChart);
        L.xylDebug("jsonStr==" + jsonStr);
        Intent intent = new Intent(this, FullScreenCapacityAnalysisTableActivity.class);
        intent.putExtra("dataString", jsonStr);
        startActivity(intent);
    }

    private void maxDemandFullscreenClick() {
        // Same check and handover as the bill button, but with the monthly model and the form
        // screen.
        if(mCapacityMonthLineChart == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data,R.string.no_data_en));
            return;
        }
        String jsonStr = new Gson().toJson(mCapacityMonthLineChart);
        L.xylDebug("jsonStr==" + jsonStr);
        Intent intent = new Intent(this, FullScreenCapacityAnalysisFormActivity.class);
        intent.putExtra("dataString", jsonStr);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The basic tab is the starting tab, and the refresh requested here is the screen's first
        // load.
        isBasicCharge = true;
        basicAndDemandClick(true);
    }

    private void loadBasicCostSingleMonth() {
        // The summary cards take only the unit id and the single-month picker's current month
        // string.
        HashMap<String, Object> map = new HashMap<>();
        map.put("energyUnitId", mOrgId);
        map.put("month", singleMonthTimeHelper.getDateStr());
        ApiManager.getRequest().queryBasicCostSingleMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<SingleMonthBasicCostModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<SingleMonthBasicCostModel> response) {
                        setBasicCostSingleMonth(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed request passes null, so the handler still removes its tag and
                        // the batch can finish.
                        setBasicCostSingleMonth(null);
                    }
                });
    }

    private void setBasicCostSingleMonth(BaseResponse<SingleMonthBasicCostModel> response) {
        // The tag is removed and the batch checked before the success test, so a failed reply also
        // lets the indicator stop. After a failure, the cards keep the values they showed before.
        requestList.remove(REQUEST_SINGLE_MONTH);
        checkRequestResult();
        // A null from onError reaches this check, and response.getData() is read only after the
        // check passes.
        if(!NetUtils.isRequestSuccess(response)) {
            return;
        }
        SingleMonthBasicCostModel data = response.getData();
        // 基本月度电费
        String unit = Utils.getStr(data.getUnit());
        String basic_electric_charge = Utils.getStrByLanguage(R.string.basic_electric_charge_0,R.string.basic_electric_charge_0_en);
        // The bill title shows the response's unit in brackets after the localized label.
        tv_basic_bill_title.setText(Utils.addBracket(basic_electric_charge,unit));
        tv_basic_bill_value.setText(Utils.getStr(data.getCost())); // 电费金额
        String increString = Utils.getStrByLanguage(R.string.increase_1,R.string.increase_1_en);
        String decreString = Utils.getStrByLanguage(R.string.decrease_1,R.string.decrease_1_en);
        String hbCostPercent = Utils.getStr(data.getHbCostPercent());// 电费环比
        String hbString = Utils.getStrByLanguage(R.string.month_on_month,R.string.month_on_month_en);
        tv_basic_hb_title.setText(hbString);
        // Each of the four percentage blocks follows the same rule. A value equal to
        // Constants.NULL shows a green dash with no arrow. A value that starts with "-" and has at
        // least two characters is a decrease: it is shown green, with a down arrow and without the
        // sign. Anything else, including a one-character string, is an increase shown red with an
        // up arrow. For example, "-12.5" shows the decrease label plus 12.5%, and "8" shows the
        // increase label plus 8%.
        if(Constants.NULL.equals(hbCostPercent)) {
            tv_basic_hb_value.setText("-");
            tv_basic_hb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
            ive_arrow_basic_hb.setVisibility(View.GONE);
        } else {
            if(hbCostPercent.length() < 2 || !hbCostPercent.startsWith("-")) {
                tv_basic_hb_value.setText(increString + hbCostPercent + "%");
                tv_basic_hb_value.setTextColor(Utils.getColor(R.color.colorRedTips));
                ive_arrow_basic_hb.setImageResource(R.mipmap.ic_arrow_red_up);
                ive_arrow_basic_hb.setVisibility(View.VISIBLE);
            } else {
                // replaceFirst removes only the leading sign. "-" has no special meaning in a
                // regex outside a character class, so it matches literally.
                tv_basic_hb_value.setText(decreString + hbCostPercent.replaceFirst("-", "") + "%");
                tv_basic_hb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
                ive_arrow_basic_hb.setImageResource(R.mipmap.ic_arrow_green_down);
                ive_arrow_basic_hb.setVisibility(View.VISIBLE);
            }
        }
        String tbCostPercent = Utils.getStr(data.getTbCostPercent());// 电费同比
        String tbString = Utils.getStrByLanguage(R.string.year_over_year,R.string.year_over_year_en);
        tv_basic_tb_title.setText(tbString);
        if(Constants.NULL.equals(tbCostPercent)) {
            tv_basic_tb_value.setText("-");
            tv_basic_tb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
            ive_arrow_basic_tb.setVisibility(View.GONE);
        } else {
            if(tbCostPercent.length() < 2 || !tbCostPercent.startsWith("-")) {
                tv_basic_tb_value.setText(increString + tbCostPercent + "%");
                tv_basic_tb_value.setTextColor(Utils.getColor(R.color.colorRedTips));
                ive_arrow_basic_tb.setImageResource(R.mipmap.ic_arrow_red_up);
                ive_arrow_basic_tb.setVisibility(View.VISIBLE);
            } else {
                tv_basic_tb_value.setText(decreString + tbCostPercent.replaceFirst("-", "") + "%");
                tv_basic_tb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
                ive_arrow_basic_tb.setImageResource(R.mipmap.ic_arrow_green_down);
                ive_arrow_basic_tb.setVisibility(View.VISIBLE);
            }
        }

        // 最大需量
        String hbDemandPercent = Utils.getStr(data.getHbDemandPercent());// 需量环比
        // The demand rows reuse the month-on-month and year-on-year labels and the same colour and
        // arrow rules as the cost rows above.
        tv_max_demand_hb_title.setText(hbString);
        if(Constants.NULL.equals(hbDemandPercent)) {
            tv_max_demand_hb_value.setText("-");
            tv_max_demand_hb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
            ive_arrow_max_demand_hb.setVisibility(View.GONE);
        } else {
            if(hbDemandPercent.length() < 2 || !hbDemandPercent.startsWith("-")) {
                tv_max_demand_hb_value.setText(increString + hbDemandPercent + "%");
                tv_max_demand_hb_value.setTextColor(Utils.getColor(R.color.colorRedTips));
                ive_arrow_max_demand_hb.setImageResource(R.mipmap.ic_arrow_red_up);
                ive_arrow_max_demand_hb.setVisibility(View.VISIBLE);
            } else {
                tv_max_demand_hb_value.setText(decreString + hbDemandPercent.replaceFirst("-", "") + "%");
                tv_max_demand_hb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
                ive_arrow_max_demand_hb.setImageResource(R.mipmap.ic_arrow_green_down);
                ive_arrow_max_demand_hb.setVisibility(View.VISIBLE);
            }
        }
        String tbDemandPercent = Utils.getStr(data.getTbDemandPercent());// 需量同比
        tv_max_demand_tb_title.setText(tbString);
        if(Constants.NULL.equals(tbDemandPercent)) {
            tv_max_demand_tb_value.setText("-");
            tv_max_demand_tb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
            ive_arrow_max_demand_tb.setVisibility(View.GONE);
        } else {
            if(tbDemandPercent.length() < 2 || !tbDemandPercent.startsWith("-")) {
                tv_max_demand_tb_value.setText(increString + tbDemandPercent + "%");
                tv_max_demand_tb_value.setTextColor(Utils.getColor(R.color.colorRedTips));
                ive_arrow_max_demand_tb.setImageResource(R.mipmap.ic_arrow_red_up);
                ive_arrow_max_demand_tb.setVisibility(View.VISIBLE);
            } else {
                tv_max_demand_tb_value.setText(decreString + tbDemandPercent.replaceFirst("-", "") + "%");
                tv_max_demand_tb_value.setTextColor(Utils.getColor(R.color.colorHealthGreen));
                ive_arrow_max_demand_tb.setImageResource(R.mipmap.ic_arrow_green_down);
                ive_arrow_max_demand_tb.setVisibility(View.VISIBLE);
            }
        }

        String max_demand = Utils.getStrByLanguage(R.string.maximum_demand,R.string.maximum_demand_en);
        // The max-demand title uses the maxDemandUnit constant rather than a unit from the
        // response.
        tv_max_demand_title.setText(Utils.addBracket(max_demand,maxDemandUnit));
        tv_max_demand_value.setText(Utils.getStr(data.getDemand()));// 最大需量

        // 需量平衡点
        String capacity_demand_balance_point = Utils.getStrByLanguage(R.string.capacity_demand_balance_point,R.string.capacity_demand_balance_point_en);
        tv_balance_point_title.setText(Utils.addBracket(capacity_demand_balance_point,demandBalanceUnit));
        tv_balance_point_value.setText(Utils.getStr(data.getDemandBalanceValue()));// 需量平衡点值
        String preferentialPolicy = Utils.getStr(data.getPreferentialPolicy(),"");
        // Only the exact string "1" shows the policy note; any other value hides it.
        if("1".equals(preferentialPolicy)) {// 执行用电优惠政策
            tv_balance_point_policy.setVisibility(View.VISIBLE);
            tv_balance_point_policy.setText(Utils.getStrByLanguage(R.string.electricity_consumption_preferential_policy,R.string.electricity_consumption_preferential_policy_en));
        } else {// 未执行用电优惠政策
            tv_balance_point_policy.setVisibility(View.GONE);
        }

        // 容需量电费可节省潜力
        String unit1 = Utils.getStr(data.getUnit());
        String potential_value_reduction = Utils.getStrByLanguage(R.string.potential_value_reduction,R.string.potential_value_reduction_en);
        tv_potential_cost_title.setText(Utils.addBracket(potential_value_reduction,unit1));
        tv_potential_cost_value.setText(Utils.getStr(data.getFallPotentialValue()));// 可节省电费值
        // The check reads back the text just set. When the savings value is empty or a dash, the
        // usage note is made INVISIBLE, which keeps its space in the layout.
        if(TextUtils.isEmpty(tv_potential_cost_value.getText()) ||
                "-".equals(tv_potential_cost_value.getText())) {
            tv_on_demand_monthly_usage.setVisibility(View.INVISIBLE);
        } else {
            tv_on_demand_monthly_usage.setVisibility(View.VISIBLE);
            // Only "01" and "02" change the note's wording; any other cost type leaves the text it
            // already had.
            if("01".equals(data.getRecordCostType())) {// 按容量缴费
                tv_on_demand_monthly_usage.setText(Utils.getStrByLanguage(R.string.capacity_monthly_usage,R.string.capacity_monthly_usage_en));
            } else if("02".equals(data.getRecordCostType())) {// 按需量缴费
                tv_on_demand_monthly_usage.setText(Utils.getStrByLanguage(R.string.demand_monthly_usage,R.string.demand_monthly_usage_en));
            }
        }

    }

    /**
     * The same map, with the range picker's start and end months, goes to two endpoints: the bill
     * chart and table, and the capacity-needs advice. The two replies are handled independently
     * and each removes its own tag, so every caller must add both tags first.
     */
    private void loadBasicCostChart() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("energyUnitId", mOrgId);
        map.put("startMonth", basicElectricityTimeHelper.getStartDateStr());
        map.put("endMonth", basicElectricityTimeHelper.getEndDateStr());
        ApiManager.getRequest().basicCostChart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<BasicCostLineChart>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<BasicCostLineChart> response) {
                        setBasicCostChartResponse(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setBasicCostChartResponse(null);
                    }
                });
        // 容需量建议
        ApiManager.getRequest().getCapacityNeedsAdvice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<CapacityNeedsAdvice>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<CapacityNeedsAdvice> response) {
                        setCapacityNeedsAdvice(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setCapacityNeedsAdvice(null);
                    }
                });
    }

    /**
     * On success the model is stored and drawn into the mix chart and then the bill table. On
     * failure the previous chart and table stay on screen.
     */
    private void setBasicCostChartResponse(BaseResponse<BasicCostLineChart> response) {
        requestList.remove(REQUEST_BASIC_COST_CHART);
        checkRequestResult();
        if(!NetUtils.isRequestSuccess(response)) {
            return;
        }

        mBasicCostLineChart = response.getData();
        refreshMixChartData(mBasicCostLineChart);
        // 基本电费账单列表
        refreshBasicCostTableLayout(mBasicCostLineChart);
    }

    /**
     * Builds the bill table from a fixed time column, drawn by refreshTimeLayout, and eleven value
     * columns. Each value column is a PartColumnModel whose valueList holds a header, one value
     * per table row, and a footer. The footer is empty except in the plan-difference and savings
     * columns, which show the table totals. This keeps every column at dataList.size() + 2 cells,
     * the same as the time column's header, rows and total. A missing table or list produces only
     * headers and footers.
     */
    private void refreshBasicCostTableLayout(BasicCostLineChart basicCostLineChart) {
        BasicCostLineChart.Table table;
        if(basicCostLineChart.getTable() != null) {
            table = basicCostLineChart.getTable();
        } else {
            table = new BasicCostLineChart.Table();
        }
        List<BasicCostLineChart.TableData> dataList;
        if(table.getDataList() != null) {
            dataList = table.getDataList();
        } else {
            dataList = new ArrayList<>();
        }
        // The time column is drawn from the same list, so its rows match the value columns cell
        // for cell.
        refreshTimeLayout(dataList);

        List<PartColumnModel> list = new ArrayList<>();

        // 收费类型
        PartColumnModel charge_type_model = new PartColumnModel();
        charge_type_model.valueList = new ArrayList<>();
        charge_type_model.valueList.add(Utils.getStrByLanguage(R.string.charge_type,R.string.charge_type_en));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            // Each cell passes "-" as the fallback to Utils.getStr, and only the header is taken
            // from string resources.
            String recordCostType = Utils.getStr(t.getRecordCostType(), "-");
            charge_type_model.valueList.add(recordCostType);
        }
        // An empty footer keeps this column as tall as the time column, whose last cell is the
        // total label.
        charge_type_model.valueList.add("");
        // loadData is called only after the whole valueList is filled, and getMaxWidth is read
        // only after loadData, when the column widths are summed below.
        charge_type_model.loadData(this);
        list.add(charge_type_model);

        // 需量平衡点
        PartColumnModel demand_balance_model = new PartColumnModel();
        demand_balance_model.valueList = new ArrayList<>();
        String capacity_demand_balance_point = Utils.getStrByLanguage(R.string.capacity_demand_balance_point,R.string.capacity_demand_balance_point_en);
        // This header uses maxDemandUnit, while the balance-point card title uses
        // demandBalanceUnit.
        demand_balance_model.valueList.add(Utils.addBracket(capacity_demand_balance_point,maxDemandUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String demandBalanceValue = Utils.getStr(t.getDemandBalanceValue(), "-");
            demand_balance_model.valueList.add(demandBalanceValue);
        }
        demand_balance_model.valueList.add("");
        demand_balance_model.loadData(this);
        list.add(demand_balance_model);

        // 基本容量
        PartColumnModel basic_price_model = new PartColumnModel();
        basic_price_model.valueList = new ArrayList<>();
        String basic_capacity = Utils.getStrByLanguage(R.string.basic_capacity0,R.string.basic_capacity0_en);
        // Header units come from the top level of the response, not from individual rows.
        String basicCapacityUnit = basicCostLineChart.getBasicCapacityUnit();
        basic_price_model.valueList.add(Utils.addBracket(basic_capacity,basicCapacityUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String recordBasicCapacity = Utils.getStr(t.getRecordBasicCapacity(), "-");
            basic_price_model.valueList.add(recordBasicCapacity);
        }
        basic_price_model.valueList.add("");
        basic_price_model.loadData(this);
        list.add(basic_price_model);

        // 容量电价
        PartColumnModel capacity_price_model = new PartColumnModel();
        capacity_price_model.valueList = new ArrayList<>();
        String capacity_unit_price0 = Utils.getStrByLanguage(R.string.unit_price_of_capacity0,R.string.unit_price_of_capacity0_en);
        String capacityUnit = basicCostLineChart.getCapacityUnit();
        capacity_price_model.valueList.add(Utils.addBracket(capacity_unit_price0,capacityUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String recordCapacityPrice = Utils.getStr(t.getRecordCapacityPrice(), "-");
            capacity_price_model.valueList.add(recordCapacityPrice);
        }
        capacity_price_model.valueList.add("");
        capacity_price_model.loadData(this);
        list.add(capacity_price_model);

        // 按容量计费基本电费
        PartColumnModel capacity_basic_price_model = new PartColumnModel();
        capacity_basic_price_model.valueList = new ArrayList<>();
        String electric_base_cost_by_capacity0 = Utils.getStrByLanguage(R.string.electric_base_cost_by_capacity0,R.string.electric_base_cost_by_capacity0_en);
        String arjbdfUnit = basicCostLineChart.getArjbdfUnit();
        capacity_basic_price_model.valueList.add(Utils.addBracket(electric_base_cost_by_capacity0,arjbdfUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String capacityBasicPrice = Utils.getStr(t.getCapacityBasicPrice(), "-");
            capacity_basic_price_model.valueList.add(capacityBasicPrice);
        }
        capacity_basic_price_model.valueList.add("");
        capacity_basic_price_model.loadData(this);
        list.add(capacity_basic_price_model);

        // 当月最大有功需量
        PartColumnModel max_active_demand_model = new PartColumnModel();
        max_active_demand_model.valueList = new ArrayList<>();
        String max_active_demand0 = Utils.getStrByLanguage(R.string.max_active_demand0,R.string.max_active_demand0_en);
        max_active_demand_model.valueList.add(Utils.addBracket(max_active_demand0,demandBalanceUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String maxActiveDemand = Utils.getStr(t.getMaxActiveDemand(), "-");
            max_active_demand_model.valueList.add(maxActiveDemand);
        }
        max_active_demand_model.valueList.add("");
        max_active_demand_model.loadData(this);
        list.add(max_active_demand_model);

        // 最大需量核定值
        PartColumnModel check_value_model = new PartColumnModel();
        check_value_model.valueList = new ArrayList<>();
        String max_demand_approved_value = Utils.getStrByLanguage(R.string.max_demand_approved_value,R.string.max_demand_approved_value_en);
        check_value_model.valueList.add(max_demand_approved_value);
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String recordMaximumDemandCheckValue = Utils.getStr(t.getRecordMaximumDemandCheckValue(), "-");
            check_value_model.valueList.add(recordMaximumDemandCheckValue);
        }
        check_value_model.valueList.add("");
        check_value_model.loadData(this);
        list.add(check_value_model);

        // 需量单价
        PartColumnModel demand_price_model = new PartColumnModel();
        demand_price_model.valueList = new ArrayList<>();
        String unit_price_of_demand0 = Utils.getStrByLanguage(R.string.unit_price_of_demand0,R.string.unit_price_of_demand0_en);
        String demandUnit = basicCostLineChart.getDemandUnit();
        demand_price_model.valueList.add(Utils.addBracket(unit_price_of_demand0,demandUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String recordDemandPrice = Utils.getStr(t.getRecordDemandPrice(), "-");
            demand_price_model.valueList.add(recordDemandPrice);
        }
        demand_price_model.valueList.add("");
        demand_price_model.loadData(this);
        list.add(demand_price_model);

        // 按需量计费基本电费
        PartColumnModel demand_basic_price_model = new PartColumnModel();
        demand_basic_price_model.valueList = new ArrayList<>();
        String electric_base_cost_by_demand0 = Utils.getStrByLanguage(R.string.electric_base_cost_by_demand0,R.string.electric_base_cost_by_demand0_en);
        String axjbdfUnit = basicCostLineChart.getAxjbdfUnit();
        demand_basic_price_model.valueList.add(Utils.addBracket(electric_base_cost_by_demand0,axjbdfUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String demandBasicPrice = Utils.getStr(t.getDemandBasicPrice(), "-");
            demand_basic_price_model.valueList.add(demandBasicPrice);
        }
        demand_basic_price_model.valueList.add("");
        demand_basic_price_model.loadData(this);
        list.add(demand_basic_price_model);

        // 计划差额
        PartColumnModel plan_difference_model = new PartColumnModel();
        plan_difference_model.valueList = new ArrayList<>();
        String plan_difference = Utils.getStrByLanguage(R.string.plan_difference,R.string.plan_difference_en);
        // The plan-difference header uses the same unit getter as the demand-billed cost column.
        String axjbdfUnit2 = basicCostLineChart.getAxjbdfUnit();
        plan_difference_model.valueList.add(Utils.addBracket(plan_difference,axjbdfUnit2));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String bal = Utils.getStr(t.getBalance(), "-");
            plan_difference_model.valueList.add(bal);
        }
        // Unlike most columns, the footer here is the table total, shown below the time column's
        // total label.
        plan_difference_model.valueList.add(Utils.getStr(table.getTotal(), "-"));
        plan_difference_model.loadData(this);
        list.add(plan_difference_model);

        // 可节省潜值电费
        PartColumnModel potential_value_cost_model = new PartColumnModel();
        potential_value_cost_model.valueList = new ArrayList<>();
        String potential_value_reduction = Utils.getStrByLanguage(R.string.potential_value_reduction,R.string.potential_value_reduction_en);
        String fallPotentialValueUnit = basicCostLineChart.getFallPotentialValueUnit();
        potential_value_cost_model.valueList.add(Utils.addBracket(potential_value_reduction,fallPotentialValueUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String fallPotentialValue = Utils.getStr(t.getFallPotentialValue(), "-");
            potential_value_cost_model.valueList.add(fallPotentialValue);
        }
        potential_value_cost_model.valueList.add(Utils.getStr(table.getFallPotentialValueTotal(), "-"));
        potential_value_cost_model.loadData(this);
        list.add(potential_value_cost_model);

        // Width left for the value columns: the screen width minus 90 dp, the minimum width
        // refreshTimeLayout gives the time column.
        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);

        int totalWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            totalWidth += list.get(i).getMaxWidth();
        }
        // Spare width is shared out evenly. For example, with adaptiveWidth 1000 px, a measured
        // total of 895 px and eleven columns, each column gains 105 / 11 = 9 px, and integer
        // division leaves 6 px unused. When the columns already need more room, they keep their
        // measured widths.
        if(adaptiveWidth > totalWidth) {// 平均化宽度
            int perWidth = (adaptiveWidth - totalWidth) / list.size();
            for (int i = 0; i < list.size(); i++) {
                PartColumnModel model = list.get(i);
                model.setMaxWidth(model.getMaxWidth() + perWidth);
            }
        }

        LinearLayout contentLayout = findViewById(R.id.basic_ele_content_layout);
        // Earlier columns are removed, so a reload replaces the table instead of adding to it.
        contentLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {//遍历每个属性
            // 上下结构
            LinearLayout linearLayout = new LinearLayout(this);
            // Each column is a vertical LinearLayout at least 60 dp wide whose cells are stacked
            // top to bottom.
            linearLayout.setMinimumWidth(Utils.dip2px(60));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            PartColumnModel model = list.get(i);
            for (int j = 0; j < model.valueList.size(); j++) {//遍历每个属性的值，TextView
                // 内容
                String value = model.valueList.get(j);
                int width = model.getMaxWidth();
                View view;
                TextView content = new TextView(this);
                content.setText(value);
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                content.setGravity(Gravity.CENTER);
                content.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                content.setPadding(Utils.dip2px(10),0,Utils.dip2px(10),0);
                // Every cell in a column gets the same width, so header and values line up.
                content.setWidth(width);
                // Even rows are blue and odd rows white, starting with the header at row 0. The
                // time column uses the same rule, so the colour bands line up across the whole
                // table.
                if(j % 2 == 0) {
                    content.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    content.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                view = content;

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                linearLayout.addView(view,param);
            }
        }
    }

    private void refreshTimeLayout(List<BasicCostLineChart.TableData> dataList) {
        // Builds the fixed first column: a "time" header, each row's proDate and a "total" label.
        // It is rebuilt on every bill chart load.
        PartColumnModel model = new PartColumnModel();
        model.valueList = new ArrayList<>();
        model.valueList.add(Utils.getStrByLanguage(R.string.time,R.string.time_en));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData t = dataList.get(i);
            String proDate = Utils.getStr(t.getProDate());
            model.valueList.add(proDate);
        }
        model.valueList.add(Utils.getStrByLanguage(R.string.total,R.string.total_en));
        model.loadData(this);

        basic_ele_time_layout.removeAllViews();
        for (int j = 0; j < model.valueList.size(); j++) {//遍历每个属性TextView
            int width = model.getMaxWidth();
            // The measured width is raised to at least 90 dp, the same amount refreshTimeLayout's
            // caller subtracts from the screen width for the value columns.
            if(width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int height = Utils.dip2px(Constants.tableColumnHeight);
            String value = model.valueList.get(j);
            TextView content = new TextView(this);
            content.setText(value);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            content.setGravity(Gravity.CENTER);
            content.setWidth(width);
            content.setHeight(height);
            content.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            if(j % 2 == 0) {
                content.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                content.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            basic_ele_time_layout.addView(content,param);
        }
    }

    private void setCapacityNeedsAdvice(BaseResponse<CapacityNeedsAdvice> response) {
        // The tag is dropped before the success test, just like in the other handlers.
        requestList.remove(REQUEST_CAPACITY_NEEDS_ADVICE);
        checkRequestResult();
        if(!NetUtils.isRequestSuccess(response)) {
            return;
        }
        CapacityNeedsAdvice data = response.getData();
        // An empty advice string leaves tv_advice with whatever text it had before.
        String advice = Utils.getStr(data.getAdvice(), "");
        if(advice.length() > 0) {
            List<Integer> startIndexList = new ArrayList<>();
            List<Integer> endIndexList = new ArrayList<>();
            // Each pass records where "<span>" starts, strips it, then records where "</span>"
            // starts in the stripped string and strips that too. Every recorded index is measured
            // after all earlier markers are gone and is not moved by later ones, so it is already
            // a position in the final text. For "a<span>bc</span>d" the pass records 1 and 3 and
            // leaves "abcd", so "bc" is coloured. Only the first twenty pairs are stripped.
            for (int i = 0; i < 20; i++) {
                startIndexList.add(advice.indexOf("<span>"));
                advice = advice.replaceFirst("<span>", "");
                endIndexList.add(advice.indexOf("</span>"));
                advice = advice.replaceFirst("</span>", "");
            }
            SpannableString spannableString = new SpannableString(advice);
            for (int j = 0; j < startIndexList.size(); j++) {
                // After the markers run out, indexOf returns -1, so passes with no match record -1
                // for both ends. All twenty pairs are still passed to Utils.setSpanWithColor.
                Utils.setSpanWithColor(spannableString, startIndexList.get(j), endIndexList.get(j), R.color.colorIcLTBlue);
            }
            tv_advice.setText(spannableString);
        }
    }

    private void loadDayLineChart() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("energyUnitId", mOrgId);
        // The daily chart is requested for the month shown by its own picker, not for the bill
        // range.
        map.put("month", dayMaxDemandTimeHelper.getDateStr());
        ApiManager.getRequest().dayLineChart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<CapacityDayLineChart>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<CapacityDayLineChart> response) {
                        setDayLineChart(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setDayLineChart(null);
                    }
                });
    }

    private void setDayLineChart(BaseResponse<CapacityDayLineChart> response) {
        requestList.remove(REQUEST_DayLineChart);
        checkRequestResult();
        if(!NetUtils.isRequestSuccess(response)) {
            return;
        }
        CapacityDayLineChart data;
        // A successful reply with no data is replaced by an empty model, so setDayLineChartData
        // shows the no-data state instead of failing.
        if(response.getData() != null) {
            data = response.getData();
        } else {
            data = new CapacityDayLineChart();
        }
        // Stored before drawing, so the page buttons can draw other devices from this same
        // response.
        mCapacityDayLineChart = data;
        setDayLineChartData(data);
    }

    private void loadDeclarationProposal() {
        HashMap<String, Object> map = new HashMap<>();
        // Only the unit id is sent; the proposal does not depend on any picker.
        map.put("energyUnitId", mOrgId);
        ApiManager.getRequest().declarationProposal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<CapacityDeclarationProposal>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<CapacityDeclarationProposal> response) {
                        setDeclarationProposal(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setDeclarationProposal(null);
                    }
                });
    }

    private void setDeclarationProposal(BaseResponse<CapacityDeclarationProposal> response) {
        L.xylDebug("response==" + response);
        requestList.remove(REQUEST_DeclarationProposal);
        checkRequestResult();
        // After a failure, the three advice texts keep their previous content.
        if(!NetUtils.isRequestSuccess(response)) {
            return;
        }
        CapacityDeclarationProposal data = response.getData();
        // 当月申报建议
        String currentMonthProposal = Utils.getStr(data.getCurrentMonthProposal());
        // The same marker-stripping loop as the capacity advice, with the highlight in red. An
        // empty proposal leaves its view untouched.
        if(currentMonthProposal.length() > 0) {
            List<Integer> startIndexList = new ArrayList<>();
            List<Integer> endIndexList = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                startIndexList.add(currentMonthProposal.indexOf("<span>"));
                currentMonthProposal = currentMonthProposal.replaceFirst("<span>", "");
                endIndexList.add(currentMonthProposal.indexOf("</span>"));
                currentMonthProposal = currentMonthProposal.replaceFirst("</span>", "");
            }
            SpannableString spannableString = new SpannableString(currentMonthProposal);
            for (int j = 0; j < startIndexList.size(); j++) {
                Utils.setSpanWithColor(spannableString, startIndexList.get(j), endIndexList.get(j), R.color.colorTextRed);
            }
            tv_declaration_advice1.setText(spannableString);
        }
        // 当月预测申报建议
        String currentMonthPredProposal = Utils.getStr(data.getCurrentMonthPredProposal());
        // Same parsing for the predicted proposal of the current month.
        if(currentMonthPredProposal.length() > 0) {
            List<Integer> startIndexList = new ArrayList<>();
            List<Integer> endIndexList = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                startIndexList.add(currentMonthPredProposal.indexOf("<span>"));
                currentMonthPredProposal = currentMonthPredProposal.replaceFirst("<span>", "");
                endIndexList.add(currentMonthPredProposal.indexOf("</span>"));
                currentMonthPredProposal = currentMonthPredProposal.replaceFirst("</span>", "");
            }
            SpannableString spannableString = new SpannableString(currentMonthPredProposal);
            for (int j = 0; j < startIndexList.size(); j++) {
                Utils.setSpanWithColor(spannableString, startIndexList.get(j), endIndexList.get(j), R.color.colorTextRed);
            }
            tv_declaration_advice2.setText(spannableString);
        }
        // 下月申报建议
        String nextMonthProposal = Utils.getStr(data.getNextMonthProposal());
        // Same parsing for next month's proposal.
        if(nextMonthProposal.length() > 0) {
            List<Integer> startIndexList = new ArrayList<>();
            List<Integer> endIndexList = new ArrayList<>();
            for (int i = 0; i < 20; i++) {
                startIndexList.add(nextMonthProposal.indexOf("<span>"));
                nextMonthProposal = nextMonthProposal.replaceFirst("<span>", "");
                endIndexList.add(nextMonthProposal.indexOf("</span>"));
                nextMonthProposal = nextMonthProposal.replaceFirst("</span>", "");
            }
            SpannableString spannableString = new SpannableString(nextMonthProposal);
            for (int j = 0; j < startIndexList.size(); j++) {
                Utils.setSpanWithColor(spannableString, startIndexList.get(j), endIndexList.get(j), R.color.colorTextRed);
            }
            tv_declaration_advice3.setText(spannableString);
        }
    }

    private void loadMonthLineChart() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("energyUnitId", mOrgId);
        // The monthly chart and table use the range picker of the demand tab.
        map.put("startMonth", maxDemandTimeHelper.getStartDateStr());
        map.put("endMonth", maxDemandTimeHelper.getEndDateStr());
        ApiManager.getRequest().monthLineChart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<CapacityMonthLineChart>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse<CapacityMonthLineChart> response) {
                        setMonthLineChart(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        setMonthLineChart(null);
                    }
                });
    }

    private void setMonthLineChart(BaseResponse<CapacityMonthLineChart> response) {
        L.xylDebug("response==" + response);
        requestList.remove(REQUEST_MonthLineChart);
        checkRequestResult();
        if(!NetUtils.isRequestSuccess(response)) {
            return;
        }
        // On success the model is stored for the fullscreen button and drawn into the chart and
        // then the table. setMaxDemandChartData also returns early if the data is null.
        mCapacityMonthLineChart = response.getData();
        setMaxDemandChartData(mCapacityMonthLineChart);
        // 表格
        refreshMaxDemandTableLayout(mCapacityMonthLineChart);
    }

    private void refreshMaxDemandTableLayout(CapacityMonthLineChart data) {
        // Builds the monthly table from a time column and two value columns, maximum active demand
        // and the time it occurred. None of them has a footer, so every column has dataList.size()
        // + 1 cells.
        List<CapacityMonthLineChart.TableInfo> dataList;
        if(data.getTable() != null) {
            dataList = data.getTable();
        } else {
            dataList = new ArrayList<>();
        }

        PartColumnModel timeModel = new PartColumnModel();
        timeModel.valueList = new ArrayList<>();
        timeModel.valueList.add(Utils.getStrByLanguage(R.string.time,R.string.time_en));
        for (int i = 0; i < dataList.size(); i++) {
            CapacityMonthLineChart.TableInfo tableInfo = dataList.get(i);
            String time = Utils.getStr(tableInfo.getTime());
            timeModel.valueList.add(time);
        }
        timeModel.loadData(this);
        max_demand_time_layout.removeAllViews();
        for (int i = 0; i < timeModel.valueList.size(); i++) {//遍历每个属性TextView
            int width = timeModel.getMaxWidth();
            // As in the bill table, the time column is at least 90 dp wide, and that amount is
            // kept free when the value columns are widened.
            if(width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int height = Utils.dip2px(Constants.tableColumnHeight);
            String value = timeModel.valueList.get(i);
            TextView content = new TextView(this);
            content.setText(value);
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            content.setGravity(Gravity.CENTER);
            content.setWidth(width);
            content.setHeight(height);
            content.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            if(i % 2 == 0) {
                content.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                content.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            max_demand_time_layout.addView(content,param);
        }

        List<PartColumnModel> list = new ArrayList<>();

        PartColumnModel max_active_demand_model = new PartColumnModel();
        max_active_demand_model.valueList = new ArrayList<>();
        String max_active_demand0 = Utils.getStrByLanguage(R.string.max_active_demand0,R.string.max_active_demand0_en);
        max_active_demand_model.valueList.add(Utils.addBracket(max_active_demand0,demandBalanceUnit));
        for (int i = 0; i < dataList.size(); i++) {
            CapacityMonthLineChart.TableInfo tableInfo = dataList.get(i);
            String maxDemand = Utils.getStr(tableInfo.getMaxDemand());
            max_active_demand_model.valueList.add(maxDemand);
        }
        max_active_demand_model.loadData(this);
        list.add(max_active_demand_model);

        PartColumnModel max_demand_time_model = new PartColumnModel();
        max_demand_time_model.valueList = new ArrayList<>();
        max_demand_time_model.valueList.add(Utils.getStrByLanguage(R.string.appear_time,R.string.appear_time_en));
        for (int i = 0; i < dataList.size(); i++) {
            CapacityMonthLineChart.TableInfo tableInfo = dataList.get(i);
            String maxDemandTime = Utils.getStr(tableInfo.getMaxDemandTime());
            max_demand_time_model.valueList.add(maxDemandTime);
        }
        max_demand_time_model.loadData(this);
        list.add(max_demand_time_model);

        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);

        int totalWidth = 0;
        for (int i = 0; i < list.size(); i++) {
            totalWidth += list.get(i).getMaxWidth();
        }
        // The same even share-out as the bill table, over two columns. For example, 1000 px
        // available and 600 px measured gives each column 200 px more.
        if(adaptiveWidth > totalWidth) {// 平均化宽度
            int perWidth = (adaptiveWidth - totalWidth) / list.size();
            for (int i = 0; i < list.size(); i++) {
                PartColumnModel model = list.get(i);
                model.setMaxWidth(model.getMaxWidth() + perWidth);
            }
        }

        LinearLayout contentLayout = findViewById(R.id.max_demand_content_layout);
        contentLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {//遍历每个属性
            // 上下结构
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setMinimumWidth(Utils.dip2px(60));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.addView(linearLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            PartColumnModel model = list.get(i);
            for (int j = 0; j < model.valueList.size(); j++) {//遍历每个属性的值，TextView
                // 内容
                String value = model.valueList.get(j);
                // Cells are drawn 15 dp narrower than the widened column width.
                int width = model.getMaxWidth() - Utils.dip2px(15);
                View view;
                TextView content = new TextView(this);
                content.setText(value);
                content.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                content.setGravity(Gravity.CENTER);
                content.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                content.setPadding(Utils.dip2px(10),0,Utils.dip2px(10),0);
                content.setWidth(width);
                if(j % 2 == 0) {
                    content.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    content.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                view = content;

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                param.weight = 1;
                linearLayout.addView(view,param);
            }
        }

    }

    /**
     * Called by every reply handler right after it removes its tag. Once no tags are left, the
     * refresh layout's loading state ends; while any remain, the indicator keeps running.
     */
    private void checkRequestResult() {
        if(requestList.size() == 0) {
            Utils.finishRefreshLoadMoreState(layout_refresh);
        }
    }

    protected TimePickViewHelper initSingleMonthTimePicker() {
        // Built with false and bound to one click view and one text view, as a single-date picker.
        // The range pickers pass true and bind start and end views.
        TimePickViewHelper timePickViewHelper = new TimePickViewHelper(this, false);
        timePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {// 设置回调显示
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                L.xylDebug("single month currSelectTimeStr==" + timePickViewHelper.getDateStr());
                // Each selection clears the batch and reloads only the summary cards, so the
                // indicator now waits on this one reply.
                requestList.clear();
                requestList.add(REQUEST_SINGLE_MONTH);
                loadBasicCostSingleMonth();
            }
        });
        timePickViewHelper.setEndTimeClickView(layout_single_month_time_simple); //设置结束时间点击view
        timePickViewHelper.setTextView(tv_single_month_time);       //设置时间显示的textview
        timePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                L.xylDebug("timerShow");
            }

            @Override
            public void timerHide() {
                L.xylDebug("timerHide");
            }
        });                     //显示隐藏接口，监听时间选择框是否显示隐藏
        timePickViewHelper.initTimePicker(new boolean[]{true, true, false, false, false, false});        //显示年月，初始化时间选择器
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        // The format is set on the helper before the date, and mTimeStr is parsed with the same
        // format.
        timePickViewHelper.setSimpleDateFormat(format);
        Date date = null;
        try {
            // If parsing fails, the exception is printed and setDate is skipped, so the picker
            // keeps its own starting date.
            date = format.parse(mTimeStr);// 设置当前时间
            timePickViewHelper.setDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timePickViewHelper;
    }

    protected TimePickViewHelper initDayMaxDemandTimePicker() {
        TimePickViewHelper timePickViewHelper = new TimePickViewHelper(this, false);
        // Same setup as the single-month picker, but each selection reloads only the daily chart.
        timePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {// 设置回调显示
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                L.xylDebug("DayMaxDemand currSelectTimeStr==" + timePickViewHelper.getDateStr());
                requestList.clear();
                // Clearing first means this one reply decides when the indicator stops.
                requestList.add(REQUEST_DayLineChart);
                loadDayLineChart();
            }
        });
        timePickViewHelper.setEndTimeClickView(layout_day_max_demand_time_simple); //设置结束时间点击view
        timePickViewHelper.setTextView(tv_day_max_demand_time);       //设置时间显示的textview
        timePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {
                L.xylDebug("timerShow");
            }

            @Override
            public void timerHide() {
                L.xylDebug("timerHide");
            }
        });                     //显示隐藏接口，监听时间选择框是否显示隐藏
        timePickViewHelper.initTimePicker(new boolean[]{true, true, false, false, false, false});        //显示年月，初始化时间选择器
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        timePickViewHelper.setSimpleDateFormat(format);
        Date date = null;
        try {
            date = format.parse(mTimeStr);// 设置当前时间
            timePickViewHelper.setDate(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timePickViewHelper;
    }

    /**
     * Range picker for the bill chart and table. Only callbacks with intervalValid set reload; all
     * others do nothing here. No initial date is taken from the "time" extra.
     */
    private TimePickViewHelper initBasicElectricityTimePicker() {
        TimePickViewHelper timePickViewHelper = new TimePickViewHelper(this, true);
        timePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {// 设置回调显示
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                if(intervalValid) {
                    // Both tags go in because loadBasicCostChart sends two requests.
                    requestList.clear();
                    requestList.add(REQUEST_BASIC_COST_CHART);
                    requestList.add(REQUEST_CAPACITY_NEEDS_ADVICE);
                    loadBasicCostChart();
                }
            }
        });
        timePickViewHelper.setStartTimeClickView(basic_ele_start_time_linearLayout);
        timePickViewHelper.setEndTimeClickView(basic_ele_end_time_linearLayout); //设置结束时间点击view
        timePickViewHelper.setTextView(tv_basic_start_time,tv_basic_end_time);       //设置时间显示的textview
        timePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {

            }

            @Override
            public void timerHide() {

            }
        });                     //显示隐藏接口，监听时间选择框是否显示隐藏
        timePickViewHelper.initTimePicker(new boolean[]{true, true, false, false, false, false});        //显示年月，初始化时间选择器
        return timePickViewHelper;
    }

    /**
     * Range picker for the monthly max-demand chart and table. It reloads only on callbacks with
     * intervalValid set.
     */
    private TimePickViewHelper initMaxDemandTimePicker() {
        TimePickViewHelper timePickViewHelper = new TimePickViewHelper(this, true);
        timePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {// 设置回调显示
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                if(intervalValid) {
                    // Only the monthly chart's tag is added, because loadMonthLineChart sends a
                    // single request.
                    requestList.clear();
                    requestList.add(REQUEST_MonthLineChart);
                    loadMonthLineChart();
                }
            }
        });
        timePickViewHelper.setStartTimeClickView(max_demand_start_time_linearLayout);
        timePickViewHelper.setEndTimeClickView(max_demand_end_time_linearLayout); //设置结束时间点击view
        timePickViewHelper.setTextView(tv_max_demand_start_time,tv_max_demand_end_time);       //设置时间显示的textview
        timePickViewHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {

            }

            @Override
            public void timerHide() {

            }
        });                     //显示隐藏接口，监听时间选择框是否显示隐藏
        timePickViewHelper.initTimePicker(new boolean[]{true, true, false, false, false, false});        //显示年月，初始化时间选择器
        return timePickViewHelper;
    }

    /**
     * Builds up to two pop rows, each the legend name, a localized colon and the raw value, for
     * the active and check series at one month index. A check value exists only when the response
     * had a checkMap, and in that case setMaxDemandChartData also added the second legend row, so
     * get(1) finds an entry.
     */
    private List<ChartDesc> getMaxDemandPopValueList(int selectIndex) {
        List<ChartDesc> popList = new ArrayList<>();
        if(maxActiveDemandMonthLineList.size() > selectIndex) {
            String valueStr = Utils.getStr(maxActiveDemandMonthLineList.get(selectIndex));
            String string = maxDemandDescList.get(0).name + Utils.getStrByLanguage(R.string.colon_symbol,R.string.colon_symbol_en) + valueStr;
            ChartDesc chartDesc = new ChartDesc(string, R.color.colorIcLTBlue).setIsLine(true);
            popList.add(chartDesc);
        }
        if(maxCheckDemandMonthLineList.size() > selectIndex) {
            String valueStr = Utils.getStr(maxCheckDemandMonthLineList.get(selectIndex));
            String string1 = maxDemandDescList.get(1).name + Utils.getStrByLanguage(R.string.colon_symbol,R.string.colon_symbol_en) + valueStr;
            ChartDesc chartDesc1 = new ChartDesc(string1, R.color.colorRed).setIsLine(true);
            popList.add(chartDesc1);
        }
        return popList;
    }

    private void setMaxDemandChartDialogAdapter(List<ChartDesc> popList) {
        // A new adapter is made on every selection, so the pop always shows exactly the rows just
        // built, each with a line indicator.
        mMaxDemandChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, popList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                helper.setText(R.id.text, item.name);
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                ShapeableImageView shapeableImageView = helper.getView(R.id.shape);
                indicatorIcon.setColor(Utils.getColor(item.resId));
                indicatorIcon.setVisibility(View.VISIBLE);
                shapeableImageView.setVisibility(View.GONE);
            }
        };
        maxDemandChartDialogRecycler.setLayoutManager(new LinearLayoutManager(App.context));
        maxDemandChartDialogRecycler.setAdapter(mMaxDemandChartDialogAdapter);
    }

    private void setMaxDemandChartData(CapacityMonthLineChart data) {
        // A null model leaves the chart as it was.
        if(data == null) {
            return;
        }
        // The list is cleared and refilled in place, because the legend adapter holds this same
        // list object.
        maxDemandDescList.clear();
        String name = Utils.getStr(data.getName());
        ChartDesc chartDesc = new ChartDesc(name, R.color.colorIcLTBlue);
        maxDemandDescList.add(chartDesc);
        CapacityMonthLineChart.CheckMap checkMap = data.getCheckMap();
        if(checkMap != null) {
            String name1 = Utils.getStr(checkMap.getName());
            ChartDesc chartDesc1 = new ChartDesc(name1, R.color.colorRed);
            maxDemandDescList.add(chartDesc1);
        }
        updateMaxDemandChartDescription(maxDemandDescList);

        data.getPredValues();

        List<CapacityMonthLineChart.Data> dataList;
        if(data.getData() != null) {
            dataList = data.getData();
        } else {
            dataList = new ArrayList<>();
        }
        CapacityMonthLineChart.Data maxDemandData = null;
        // Only the first series in data is plotted; any further series are ignored.
        if(dataList.size() > 0) {
            maxDemandData = dataList.get(0);
        }
        maxActiveDemandMonthLineList.clear();
        if(maxDemandData != null) {
            List<String> values;
            if(maxDemandData.getValues() != null) {
                values = maxDemandData.getValues();
            } else {
                values = new ArrayList<>();
            }
            maxActiveDemandMonthLineList.addAll(values);
        }

        maxCheckDemandMonthLineList.clear();
        CapacityMonthLineChart.CheckMap checkMap1 = data.getCheckMap();
        if(checkMap1 != null) {
            List<String> values1;
            if(checkMap1.getValues() != null) {
                values1 = checkMap1.getValues();
            } else {
                values1 = new ArrayList<>();
            }
            maxCheckDemandMonthLineList.addAll(values1);
        }

        maxDemandTimeList.clear();
        List<String> maxDemandTimeList1;
        if(data.getTime() != null) {
            maxDemandTimeList1 = data.getTime();
        } else {
            maxDemandTimeList1 = new ArrayList<>();
        }
        maxDemandTimeList.addAll(maxDemandTimeList1);

        List<Entry> maxActiveDemandList = new ArrayList<>();
        List<Entry> maxCheckDemandList = new ArrayList<>();

        for (int j = 0; j < maxActiveDemandMonthLineList.size(); j++) {
            String strValue = maxActiveDemandMonthLineList.get(j);
            // Utils.getFloatWithNullValue turns each string into the y value, and j becomes x,
            // matching the label index.
            float yValue = Utils.getFloatWithNullValue(strValue);
            Entry entry = new Entry(j, yValue);
            maxActiveDemandList.add(entry);
        }

        for (int j = 0; j < maxCheckDemandMonthLineList.size(); j++) {
            String strValue = maxCheckDemandMonthLineList.get(j);
            Entry entry = new Entry(j, Utils.getFloatWithNullValue(strValue));
            maxCheckDemandList.add(entry);
        }

        // The no-data text replaces the chart only when both series are empty.
        if(maxActiveDemandList.size() == 0 && maxCheckDemandList.size() == 0) {
            tvMaxDemandNoData.setVisibility(View.VISIBLE);
            maxDemandLineChartGroup.setVisibility(View.GONE);
        } else {
            tvMaxDemandNoData.setVisibility(View.GONE);
            maxDemandLineChartGroup.setVisibility(View.VISIBLE);
            LineDataSet lineDataSet = new LineDataSet(maxActiveDemandList, "0");
            ChartUtil.setLineChartEntryStyle(lineDataSet, R.color.colorIcLTBlue);
            LineDataSet lineDataSet1 = new LineDataSet(maxCheckDemandList, "1");
            // The check line is dashed, with 15 px drawn and 15 px skipped, to set it apart from
            // the solid active-demand line.
            lineDataSet1.enableDashedLine(15,15,0);
            ChartUtil.setLineChartEntryStyle(lineDataSet1, R.color.colorRed);
            LineData lineData = new LineData(lineDataSet, lineDataSet1);
            lineData.setHighlightEnabled(true);

            // The axis runs from -0.5 to size - 0.5 with one label per point, so the end points
            // sit half a unit inside the edges. With 12 months the range is -0.5 to 11.5, and the
            // minimum zoom of 12 / 7 ≈ 1.71 fits about seven points on screen.
            int size = Math.max(maxActiveDemandList.size(), maxCheckDemandList.size());
            maxDemandLineChart.clear();
            maxDemandLineChart.getXAxis().setAxisMinimum(-0.5f);
            maxDemandLineChart.getXAxis().setAxisMaximum(size - 0.5f);
            maxDemandLineChart.getXAxis().setLabelCount(size);

            // fitScreen resets any earlier zoom before the new minimum zoom is set, and the old
            // highlight is cleared so it cannot point into the new data.
            maxDemandLineChart.fitScreen();
            maxDemandLineChart.setScaleMinima(size / 7f, 0f);
            maxDemandLineChart.highlightValues(null);
            maxDemandLineChart.setData(lineData);
        }
    }

    private void updateMaxDemandChartDescription(List<ChartDesc> list) {
        // The adapter is created once with the field list it is given. Later calls only notify it,
        // which works because maxDemandDescList is the same object, cleared and refilled in place.
        if(maxDemandDescAdapter == null) {
            maxDemandDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.getLayoutPosition();
                    helper.setText(R.id.text, item.name);
                    helper.setGone(R.id.shape,false);
                    IndicatorIcon indicator = helper.getView(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setColor(Utils.getColor(item.resId));
                    helper.setTextColor(R.id.text, Utils.getColor(R.color.colorTextFirst));
                }
            };
            maxDemandDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            maxDemandChartDescRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            maxDemandChartDescRecycler.setAdapter(maxDemandDescAdapter);
        } else {
            maxDemandDescAdapter.notifyDataSetChanged();
        }
    }

    private void setMixChartDialogAdapter(List<ChartDesc> popList) {
        // A fresh adapter for each selection. Entries marked isLine get the line indicator in
        // their colour; the others get a filled shape in that colour.
        mixChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, popList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                helper.setText(R.id.text, item.name);
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                ShapeableImageView shapeableImageView = helper.getView(R.id.shape);
                if(item.isLine) {
                    indicatorIcon.setColor(Utils.getColor(item.resId));
                    indicatorIcon.setVisibility(View.VISIBLE);
                    shapeableImageView.setVisibility(View.GONE);
                } else {
                    shapeableImageView.setVisibility(View.VISIBLE);
                    indicatorIcon.setVisibility(View.GONE);
                    shapeableImageView.setBackgroundColor(Utils.getColor(item.resId));
                }
            }
        };
        mixChartDialogRecycler.setLayoutManager(new LinearLayoutManager(App.context));
        mixChartDialogRecycler.setAdapter(mixChartDialogAdapter);
    }

    private List<ChartDesc> getMixChartPopValueList(int selectIndex) {
        // A point can be selected only on a visible chart, and refreshMixChartData shows the chart
        // only when getDataMap() is not null.
        BasicCostLineChart.Dfs dfs = mBasicCostLineChart.getDataMap().getDfs();
        if((dfs == null && mixChartDescList == null) || (mixChartDescList == null || (mixChartDescList.size() == 0))) {
            return null;
        }
        // canShow starts true and becomes false as soon as any of the four series has a value that
        // is neither empty nor "-". If it stays true, null is returned and the pop is hidden.
        boolean canShow = true;
        List<ChartDesc> popList = new ArrayList<>();
        // 按容量计费基本电费
        List<String> rldfs;
        if(dfs.getRldfs() != null) {
            rldfs = dfs.getRldfs();
        } else {
            rldfs = new ArrayList<>();
        }
        String rldf = "-";
        // An index past the end of a series shows "-" for that row.
        if(selectIndex < rldfs.size()) {
            rldf = rldfs.get(selectIndex);
        }
        if(!TextUtils.isEmpty(rldf) && !"-".equals(rldf)) {
            canShow = false;// 任一项有数据就显示弹框
        }
        // Row names are read by position from mixChartDescList, 0 to 3, joined to the value with "
        // : ".
        String rlString = mixChartDescList.get(0).name + " : " + rldf;
        ChartDesc chartDesc = new ChartDesc(rlString, ChartUtil.barChartColors[0]);
        popList.add(chartDesc);

        // 按需量计费基本电费
        List<String> xldfs;
        if(dfs.getXldfs() != null) {
            xldfs = dfs.getXldfs();
        } else {
            xldfs = new ArrayList<>();
        }
        String xldf = "-";
        if(selectIndex < xldfs.size()) {
            xldf = xldfs.get(selectIndex);
        }
        if(!TextUtils.isEmpty(xldf) && !"-".equals(xldf)) {
            canShow = false;
        }
        String xlString = mixChartDescList.get(1).name + " : " + xldf;
        ChartDesc chartDesc1 = new ChartDesc(xlString, ChartUtil.barChartColors[1]);
        popList.add(chartDesc1);

        // 实际基本电费
        List<String> sjdfs;
        if(dfs.getSjdfs() != null) {
            sjdfs = dfs.getSjdfs();
        } else {
            sjdfs = new ArrayList<>();
        }
        String sjdf = "-";
        if(selectIndex < sjdfs.size()) {
            sjdf = sjdfs.get(selectIndex);
        }
        if(!TextUtils.isEmpty(sjdf) && !"-".equals(sjdf)) {
            canShow = false;
        }
        String sjString = mixChartDescList.get(2).name + " : " + sjdf;
        // The actual-charge row is marked as a line so the pop shows the line indicator, matching
        // the legend.
        ChartDesc chartDesc2 = new ChartDesc(sjString, R.color.colorBarChartYellow).setIsLine(true);
        popList.add(chartDesc2);

        // 可节省潜值
        List<String> jfjls;
        if(dfs.getJfjls() != null) {
            jfjls = dfs.getJfjls();
        } else {
            jfjls = new ArrayList<>();
        }
        String jfjl = "-";
        if(selectIndex < jfjls.size()) {
            jfjl = jfjls.get(selectIndex);
        }
        if(!TextUtils.isEmpty(jfjl) && !"-".equals(jfjl)) {
            canShow = false;
        }
        String jlString = mixChartDescList.get(3).name + " : " + jfjl;
        ChartDesc chartDesc3 = new ChartDesc(jlString, R.color.colorBarChartBlue);
        popList.add(chartDesc3);

        if(canShow) {
            popList = null;
        }
        return popList;
    }

    private void refreshMixChartData(BasicCostLineChart dataMap) {
        BasicCostLineChart.DataMap chartMap = dataMap.getDataMap();
        // Without a dataMap the chart is hidden and the no-data text shown. The legend and pop are
        // left unchanged.
        if(chartMap == null) {
            mix_chart.setVisibility(View.GONE);
            mixChartNoData.setVisibility(View.VISIBLE);
            return;
        }
        // 隐藏弹框
        mixChartPop.setVisibility(View.GONE);
        // The pop is hidden on every reload, because its rows describe the previous data.
        mix_chart.setVisibility(View.VISIBLE);
        mixChartNoData.setVisibility(View.GONE);

        // Cleared and refilled in place, because the legend adapter and getMixChartPopValueList
        // both read this same list.
        mixChartDescList.clear();

        // 按容量计费基本电费
        String rldfUnit = Utils.getStr(dataMap.getArjbdfUnit());
        String rldf_string = Utils.getStrByLanguage(R.string.electric_base_cost_by_capacity0,R.string.electric_base_cost_by_capacity0_en);
        ChartDesc chartDesc = new ChartDesc(Utils.addBracket(rldf_string,rldfUnit), ChartUtil.barChartColors[0],true);
        mixChartDescList.add(chartDesc);
        // 按需量计费基本电费
        String xldfUnit = Utils.getStr(dataMap.getAxjbdfUnit());
        String xldf_string = Utils.getStrByLanguage(R.string.electric_base_cost_by_demand0,R.string.electric_base_cost_by_demand0_en);
        ChartDesc chartDesc1 = new ChartDesc(Utils.addBracket(xldf_string,xldfUnit), ChartUtil.barChartColors[1],true);
        mixChartDescList.add(chartDesc1);
        // 实际基本电费
        String sjdfUnit = Utils.getStr(dataMap.getArjbdfUnit());
        // The actual-charge label takes its unit from the capacity-billed unit getter.
        String sjdf_string = Utils.getStrByLanguage(R.string.actual_basic_elec_charge,R.string.actual_basic_elec_charge_en);
        ChartDesc chartDesc2 = new ChartDesc(Utils.addBracket(sjdf_string,sjdfUnit), R.color.colorBarChartYellow,true).setIsLine(true);
        mixChartDescList.add(chartDesc2);
        // 可节省潜值
        String fallPotentialValueUnit = Utils.getStr(dataMap.getFallPotentialValueUnit());
        String jfjl_string = Utils.getStrByLanguage(R.string.potential_value_reduction,R.string.potential_value_reduction_en);
        ChartDesc chartDesc3 = new ChartDesc(Utils.addBracket(jfjl_string,fallPotentialValueUnit), R.color.colorBarChartBlue,true);
        mixChartDescList.add(chartDesc3);

        updateMixChartDescription(mixChartDescList);

        BasicCostLineChart.Dfs dfs = chartMap.getDfs();

        // The old data and the label list are reset before the new dates are copied in, so the
        // formatter never mixes two loads.
        mix_chart.clear();

        mixChartTimeList.clear();
        List<String> dates = chartMap.getDates();
        if(dates != null) {
            mixChartTimeList.addAll(dates);
        }
        mix_chart.fitScreen();
        CombinedData dataCombined = new CombinedData();

        // datalength becomes the larger of the line point count and the longest bar series, and
        // sets the axis length and the zoom.
        int datalength = 0;
        LineData lineData = generateMixLineData(dfs);
        if(lineData != null) {
            dataCombined.setData(lineData);
            if(lineData.getEntryCount() > 0) {
                datalength = lineData.getEntryCount();
            }
        }

        BarData barData = generateMixBarData(dfs);
        if(barData != null) {
            // The longest of the three bar sets decides the bar count, so a shorter series does
            // not shrink the axis.
            int entryCount = barData.getMaxEntryCountSet().getEntryCount();
            if(datalength < entryCount) {
                datalength = entryCount;
            }
            dataCombined.setData(barData);
            float groupSpace;
            float barSpace;
            float barWidth;
            // Bars are sized so each group fills exactly one x unit. With 4 dates, barWidth is
            // 0.2, barSpace 0.02, and groupSpace = 1 - 0.22 × 3 = 0.34. From 7 dates up, barWidth
            // stays 0.3 and groupSpace becomes 1 - 0.33 × 3 = 0.01.
            if(datalength <= 6) {
                barWidth = 0.05f * datalength;
            } else {
                barWidth = 0.3f;
            }
            barSpace = barWidth / 10f;
            groupSpace = 1f - ((barWidth + barSpace) * barData.getDataSetCount());
            barData.setBarWidth(barWidth);
            // Grouping starts at x 0, so group i fills the interval from i to i + 1 and matches
            // label i.
            barData.groupBars(0f, groupSpace, barSpace);
            // The minimum zoom grows with the data. For example, 12 dates give 1.92, so about half
            // of the groups fit on screen.
            mix_chart.setScaleMinima(datalength * 0.16f,1);
        }
        // The axis ends just past the last group. The bar settings above apply only when bar data
        // exists; if there is no bar data, the axis length comes from the line points alone.
        mix_chart.getXAxis().setAxisMaximum(datalength + 0.001f);

        mix_chart.setData(dataCombined);
        mix_chart.invalidate();
    }

    private LineData generateMixLineData(BasicCostLineChart.Dfs dfs) {
        // Returns null when there are no actual-charge values, and the combined data then has no
        // line part.
        if(dfs == null || dfs.getSjdfs() == null || dfs.getSjdfs().size() == 0) {
            return null;
        }
        LineData lineData = new LineData();
        ArrayList<Entry> entries = new ArrayList<>();
        List<String> sjdfs = dfs.getSjdfs();
        for (int i = 0; i < sjdfs.size(); i++) {
            float value = Chart.NULL_VALUE;
            try {
                // A value that cannot be parsed stays Chart.NULL_VALUE instead of being plotted as
                // zero.
                value =  Float.valueOf(sjdfs.get(i));
            } catch (Exception e) {
            }
            // The x of i + 0.5 puts each point in the middle of bar group i.
            entries.add(new Entry(i + 0.5f, value));
        }
        LineDataSet set = new LineDataSet(entries, "line");
        ChartUtil.setLineChartEntryStyle(set, R.color.colorBarChartYellow);
        set.setDrawValues(false);
        lineData.addDataSet(set);
        return lineData;
    }

    private BarData generateMixBarData(BasicCostLineChart.Dfs dfs) {
        // Returns null only when all three bar series are missing. A missing single series becomes
        // an empty set, so there are always three sets, which the groupSpace formula assumes.
        if(dfs == null || (dfs.getRldfs() == null && dfs.getXldfs() == null && dfs.getJfjls() == null)) {
            return null;
        }
        List<BarEntry> rldfEntries = new ArrayList<>();
        List<String> rldfs;
        if(dfs.getRldfs() != null) {
            rldfs = dfs.getRldfs();
        } else {
            rldfs = new ArrayList<>();
        }
        for (int i = 0; i < rldfs.size(); i++) {
            float value = 0f;
            try {
                // Unlike the line, a bar value that cannot be parsed is drawn as 0.
                value = Float.valueOf(rldfs.get(i));
            } catch (Exception e) {
            }
            rldfEntries.add(new BarEntry(i, value));
        }

        List<BarEntry> xldfEntries = new ArrayList<>();
        List<String> xldfs;
        if(dfs.getXldfs() != null) {
            xldfs = dfs.getXldfs();
        } else {
            xldfs = new ArrayList<>();
        }
        for (int i = 0; i < xldfs.size(); i++) {
            float value = 0f;
            try {
                value = Float.valueOf(xldfs.get(i));
            } catch (Exception e) {
            }
            xldfEntries.add(new BarEntry(i, value));
        }

        List<BarEntry> jfjlEntries = new ArrayList<>();
        List<String> jfjls;
        if(dfs.getJfjls() != null) {
            jfjls = dfs.getJfjls();
        } else {
            jfjls = new ArrayList<>();
        }
        for (int i = 0; i < jfjls.size(); i++) {
            float value = 0f;
            try {
                value = Float.valueOf(jfjls.get(i));
            } catch (Exception e) {
            }
            jfjlEntries.add(new BarEntry(i, value));
        }

        BarDataSet rldfBarDataSet = new BarDataSet(rldfEntries, "0");
        rldfBarDataSet.setDrawValues(false);
        ChartUtil.setBarSetStyle(rldfBarDataSet, R.color.colorBarChartGreen);
        BarDataSet xldfBarDataSet = new BarDataSet(xldfEntries, "1");
        xldfBarDataSet.setDrawValues(false);
        ChartUtil.setBarSetStyle(xldfBarDataSet, R.color.colorBarChartPurple);
        BarDataSet jfjlBarDataSet = new BarDataSet(jfjlEntries, "2");
        jfjlBarDataSet.setDrawValues(false);
        ChartUtil.setBarSetStyle(jfjlBarDataSet, R.color.colorBarChartBlue);

        return new BarData(rldfBarDataSet, xldfBarDataSet, jfjlBarDataSet);
    }

    private void updateMixChartDescription(List<ChartDesc> list) {
        // The adapter is created once and later only notified. Position 2, the actual-charge
        // entry, gets the line indicator; the other positions get the filled shape in the entry's
        // colour.
        if(mixChartTitleAdapter == null) {
            mixChartTitleAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    int layoutPosition = helper.getLayoutPosition();
                    helper.setText(R.id.text, item.name);
                    helper.setTextColor(R.id.text, Utils.getColor(R.color.colorTextFirst));
                    if(layoutPosition == 2) {// 折线项
                        helper.setGone(R.id.shape,false);
                        IndicatorIcon indicator = helper.getView(R.id.indicator);
                        indicator.setVisibility(View.VISIBLE);
                        indicator.setColor(Utils.getColor(item.resId));
                    } else {
                        helper.setGone(R.id.shape,true);
                        helper.setGone(R.id.indicator,false);
                        helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    }
                }
            };
            mixChartDescRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            mixChartDescRecycler.setAdapter(mixChartTitleAdapter);
        } else {
            mixChartTitleAdapter.notifyDataSetChanged();
        }
    }

    private List<ChartDesc> getDayLinePopValueList(int selectIndex) {
        // Builds up to two rows for one day index, check value first and active demand second,
        // matching the order of dayLineDescList. setDayLineChartData always adds both legend rows,
        // so get(1) finds an entry once the chart has been drawn.
        List<ChartDesc> popList = new ArrayList<>();
        if(maxCheckDemandDayLineList.size() > selectIndex) {
            String valueStr = Utils.getStr(maxCheckDemandDayLineList.get(selectIndex));
            String string = dayLineDescList.get(0).name + Utils.getStrByLanguage(R.string.colon_symbol,R.string.colon_symbol_en) + valueStr;
            ChartDesc chartDesc = new ChartDesc(string, R.color.colorRed).setIsLine(true);
            popList.add(chartDesc);
        }
        if(maxActiveDemandDayLineList.size() > selectIndex) {
            String valueStr = Utils.getStr(maxActiveDemandDayLineList.get(selectIndex));
            String string1 = dayLineDescList.get(1).name + Utils.getStrByLanguage(R.string.colon_symbol,R.string.colon_symbol_en) + valueStr;
            ChartDesc chartDesc1 = new ChartDesc(string1, R.color.colorIcLTBlue).setIsLine(true);
            popList.add(chartDesc1);
        }
        return popList;
    }

    private void setDayLineChartDialogAdapter(List<ChartDesc> popList) {
        // Rebuilt on each selection, every row with a line indicator.
        dayLineChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, popList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                helper.setText(R.id.text, item.name);
                IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                ShapeableImageView shapeableImageView = helper.getView(R.id.shape);
                indicatorIcon.setColor(Utils.getColor(item.resId));
                indicatorIcon.setVisibility(View.VISIBLE);
                shapeableImageView.setVisibility(View.GONE);
            }
        };
        dayLineChartDialogRecycler.setLayoutManager(new LinearLayoutManager(App.context));
        dayLineChartDialogRecycler.setAdapter(dayLineChartDialogAdapter);
    }

    private void setDayLineChartData(CapacityDayLineChart data) {
        // Draws the device at dayLineSelectIndex from the stored response. It is used both for new
        // replies and for page changes.
        List<CapacityDayLineChart.DayLineData> dataList;
        if(data.getData() != null) {
            dataList = data.getData();
        } else {
            dataList = new ArrayList<>();
        }
        dayLineTotalPage = dataList.size();
        // With no devices, the chart and pager are hidden and the method stops before touching the
        // legend or series.
        if(dayLineTotalPage == 0) {// 全部无数据
            dayLineChartGroup.setVisibility(View.GONE);
            tvDayLineNoData.setVisibility(View.VISIBLE);
            ll_time_select_bottom.setVisibility(View.GONE);
            return;
        } else {
            dayLineChartGroup.setVisibility(View.VISIBLE);
            tvDayLineNoData.setVisibility(View.GONE);
            ll_time_select_bottom.setVisibility(View.VISIBLE);
        }
        // Any open pop is hidden, because the series it described is being replaced.
        dayLineChartPop.setVisibility(View.GONE);

        dayLineDescList.clear();
        // The check-value name comes from the checkMap when there is one. Both legend rows are
        // always added, so the list always has two entries.
        String name = Utils.getStr(data.getCheckMap() != null ? data.getCheckMap().getName() : null);
        ChartDesc chartDesc = new ChartDesc(name, R.color.colorRed);
        dayLineDescList.add(chartDesc);
        String name1 = Utils.getStr(data.getName());
        ChartDesc chartDesc1 = new ChartDesc(name1, R.color.colorIcLTBlue);
        dayLineDescList.add(chartDesc1);
        updateDayLineChartDescription(dayLineDescList);

        CapacityDayLineChart.DayLineData dayData = null;
        // If the index is past the end of a reloaded list, dayData stays null: the device name
        // keeps its old text and the active series is left empty.
        if(dayLineSelectIndex < dataList.size()) {
            dayData = dataList.get(dayLineSelectIndex);
            String deviceName = Utils.getStr(dayData.getDeviceName());
            tvDayLineDeviceName.setText(deviceName);
        }
        // The page label is one-based; for example, index 1 of 3 devices shows "2/3".
        tv_current_page.setText((dayLineSelectIndex + 1) + "/" + dayLineTotalPage);
        // The page buttons appear only when there are at least two devices.
        if(dataList.size() < 2) {
            tv_pre_page.setVisibility(View.GONE);
            tv_next_page.setVisibility(View.GONE);
        } else {
            tv_pre_page.setVisibility(View.VISIBLE);
            tv_next_page.setVisibility(View.VISIBLE);
        }


        maxActiveDemandDayLineList.clear();
        if(dayData != null) {
            List<String> values;
            if(dayData.getValues() != null) {
                values = dayData.getValues();
            } else {
                values = new ArrayList<>();
            }
            maxActiveDemandDayLineList.addAll(values);
        }

        maxCheckDemandDayLineList.clear();
        CapacityDayLineChart.CheckMap checkMap = data.getCheckMap();
        if(checkMap != null) {
            List<String> values1;
            if(checkMap.getValues() != null) {
                values1 = checkMap.getValues();
            } else {
                values1 = new ArrayList<>();
            }
            maxCheckDemandDayLineList.addAll(values1);
        }

        dayLineTimeList.clear();
        List<String> maxDemandTimeList1;
        if(data.getTime() != null) {
            maxDemandTimeList1 = data.getTime();
        } else {
            maxDemandTimeList1 = new ArrayList<>();
        }
        dayLineTimeList.addAll(maxDemandTimeList1);

        List<Entry> maxCheckDemandList = new ArrayList<>();
        List<Entry> maxActiveDemandList = new ArrayList<>();

        for (int j = 0; j < maxActiveDemandDayLineList.size(); j++) {
            String strValue = maxActiveDemandDayLineList.get(j);
            float yValue = Utils.getFloatWithNullValue(strValue);
            Entry entry = new Entry(j, yValue);
            maxActiveDemandList.add(entry);
        }

        for (int j = 0; j < maxCheckDemandDayLineList.size(); j++) {
            String strValue = maxCheckDemandDayLineList.get(j);
            Entry entry = new Entry(j, Utils.getFloatWithNullValue(strValue));
            maxCheckDemandList.add(entry);
        }

        // Unlike the monthly chart, both datasets are always built, even when one of them is
        // empty.
        LineDataSet lineDataSet = new LineDataSet(maxActiveDemandList, "0");
        ChartUtil.setLineChartEntryStyle(lineDataSet, R.color.colorIcLTBlue);
        LineDataSet lineDataSet1 = new LineDataSet(maxCheckDemandList, "1");
        lineDataSet1.enableDashedLine(15,15,0);
        ChartUtil.setLineChartEntryStyle(lineDataSet1, R.color.colorRed);
        LineData lineData = new LineData(lineDataSet, lineDataSet1);
        lineData.setHighlightEnabled(true);

        // The axis and zoom follow the same rule as the monthly chart. For example, 31 days give a
        // range of -0.5 to 30.5 and a minimum zoom of 31 / 7 ≈ 4.43, so about seven days are
        // visible.
        int size = Math.max(maxActiveDemandList.size(), maxCheckDemandList.size());
        dayLineLineChart.clear();
        dayLineLineChart.getXAxis().setAxisMinimum(-0.5f);
        dayLineLineChart.getXAxis().setAxisMaximum(size - 0.5f);
        dayLineLineChart.getXAxis().setLabelCount(size);

        dayLineLineChart.fitScreen();
        dayLineLineChart.setScaleMinima(size / 7f, 0f);
        dayLineLineChart.highlightValues(null);
        dayLineLineChart.setData(lineData);
    }

    private void updateDayLineChartDescription(List<ChartDesc> list) {
        // Created once and notified afterwards, which relies on dayLineDescList being refilled in
        // place. Every row gets the line indicator in its colour.
        if(dayLineDescAdapter == null) {
            dayLineDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.getLayoutPosition();
                    helper.setText(R.id.text, item.name);
                    helper.setGone(R.id.shape,false);
                    IndicatorIcon indicator = helper.getView(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setColor(Utils.getColor(item.resId));
                    helper.setTextColor(R.id.text, Utils.getColor(R.color.colorTextFirst));
                }
            };
            dayLineDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            dayLineChartDescRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            dayLineChartDescRecycler.setAdapter(dayLineDescAdapter);
        } else {
            dayLineDescAdapter.notifyDataSetChanged();
        }
    }

    private void prePageClick() {
        // Returns at once when Utils.oneClickCheck reports false. Otherwise it steps back, stops
        // at 0, and redraws from the stored response without a request.
        if (!Utils.oneClickCheck()) return;
        dayLineSelectIndex--;
        if(dayLineSelectIndex <= 0) {
            dayLineSelectIndex = 0;
        }
        setDayLineChartData(mCapacityDayLineChart);
    }

    private void nextPageClick() {
        if (!Utils.oneClickCheck()) return;
        dayLineSelectIndex++;
        // Stops at the last page. For example, with 3 devices index 2 goes to 3 and is set back to
        // 2. The redraw uses the stored response.
        if(dayLineSelectIndex >= dayLineTotalPage - 1) {
            dayLineSelectIndex = dayLineTotalPage - 1;
        }
        setDayLineChartData(mCapacityDayLineChart);
    }

    /**
     * Tags for requestList. They must stay distinct, because remove(Object) matches by equals, and
     * two equal tags would let one reply clear the other's entry.
     */
    private static final String REQUEST_SINGLE_MONTH = "SingleMonth";
    private static final String REQUEST_BASIC_COST_CHART = "BasicCostChart";
    private static final String REQUEST_CAPACITY_NEEDS_ADVICE = "CapacityNeedsAdvice";
    private static final String REQUEST_DayLineChart = "DayLineChart";
    private static final String REQUEST_DeclarationProposal = "DeclarationProposal";
    private static final String REQUEST_MonthLineChart = "MonthLineChart";
}
