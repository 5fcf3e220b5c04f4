/*
 * Shows an energy execution report for an organization and plan, using values passed in the
 * launching intent. A pull-to-refresh hands the saved ids and end time to ExecuteReportPresenter
 * and calls findReportInfo. When the energy-data callback arrives with data, it fills the header
 * and a pager of per-organization fragments. It then fires up to six section requests, each
 * tracked by a tag in requestList. Each section callback removes its tag, shows or hides its
 * section, and binds that section's tables and charts. The refresh spinner stops once no tags
 * remain.
 */
package com.soldalio.ui.activity;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.custom.PieValueData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.execute.report.DemandData;
import com.soldalio.model.energyunit.execute.report.EfficiencyAssessData;
import com.soldalio.model.energyunit.execute.report.EnergyAssessItem;
import com.soldalio.model.energyunit.execute.report.EnergyData;
import com.soldalio.model.energyunit.execute.report.EnergyPage;
import com.soldalio.model.energyunit.execute.report.LoadRateData;
import com.soldalio.model.energyunit.execute.report.LoadRateMsg;
import com.soldalio.model.energyunit.execute.report.LossData;
import com.soldalio.model.energyunit.execute.report.LossDetail;
import com.soldalio.model.energyunit.execute.report.RunData;
import com.soldalio.model.energyunit.execute.report.RunItem;
import com.soldalio.model.energyunit.execute.report.TheoryActual;
import com.soldalio.model.energyunit.execute.report.TimeAnalysisData;
import com.soldalio.presenter.energyunit.ExecuteReportPresenter;
import com.soldalio.ui.adapter.MyFragmentPagerAdapter;
import com.soldalio.ui.fragment.ExecuteReportInnerFragment;
import com.soldalio.ui.view.EasyTable;
import com.soldalio.ui.view.PageTitleText;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.helper.BarChartHelper;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.HorizontalBarChartHelper;
import com.soldalio.ui.view.chart.helper.PieChartHelper;
import com.soldalio.ui.viewinterface.energyunit.IExecuteReportView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.UiUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View half of the MVP pair. Every set...Response method implements an IExecuteReportView callback
 * and renders one report section.
 */
public class EnergyExecuteReportActivity extends BaseActivity<IExecuteReportView, ExecuteReportPresenter> implements IExecuteReportView {
    /**
     * Tags mark in-flight section requests. ArrayList.remove compares them with equals, so they
     * only need to be distinct from each other.
     */
    private static final String REQUEST_TAG_Run = "tagRequestRun";
    private static final String REQUEST_TAG_Efficient = "tagRequestEfficient";
    private static final String REQUEST_TAG_Time = "tagRequestTime";
    private static final String REQUEST_TAG_Demand = "tagRequestDemand";
    private static final String REQUEST_TAG_LoadRate = "tagRequestLoadRate";
    private static final String REQUEST_TAG_Loss = "tagRequestLoss";
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    /**
     * Intent values read in initData. The refresh listener pushes them back into the presenter on
     * every refresh.
     */
    private String mOrgId;
    private String mOrgName;
    private String mPlanId;
    /**
     * Read only to decide whether the demand section is requested: it is skipped when this equals
     * "DAY".
     */
    private String mDateType;
    /**
     * Used both as the presenter's single time value and in the provisional title, which
     * setEnergyData later replaces with the server's cycle name.
     */
    private String mEndTime;
    private List<String> mOrgIdList;
    @BindView(R.id.layout_run)
    ViewGroup layoutRun;
    @BindView(R.id.layout_efficient)
    ViewGroup layoutEfficient;
    @BindView(R.id.layout_time)
    ViewGroup layoutTime;
    @BindView(R.id.layout_demand)
    ViewGroup layoutDemand;
    @BindView(R.id.layout_load)
    ViewGroup layoutLoadRate;
    @BindView(R.id.layout_loss)
    ViewGroup layoutLoss;
    @BindView(R.id.tv_tilte_demand)
    TextView tvTitleDemand;
    @BindView(R.id.easytable_demand)
    EasyTable easyTableDemand;
    @BindView(R.id.tv_lose_capacity)
    TextView tvLossCapacity;
    @BindView(R.id.tv_lose_capacity_desc)
    TextView tv_lose_capacity_desc;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time_start_end)
    TextView tvTimeStartEnd;
    @BindView(R.id.tv_efficient_tilte)
    TextView tvEfficientTitle;
    @BindView(R.id.easytable_efficient)
    EasyTable easyTableEfficient;
    @BindView(R.id.recycler_efficient_chart_desc)
    RecyclerView recyclerEfficientChartDesc;
    @BindView(R.id.chart_pie_efficient)
    PieChart pieChartEfficient;
    @BindView(R.id.tv_totle_efficient)
    TextView tvTotalEfficient;
    @BindView(R.id.tv_tilte_time)
    TextView tvTitleTime;
    @BindView(R.id.easytable_time_consum)
    EasyTable easyTableTimeConsum;
    @BindView(R.id.recycler_consum_desc)
    RecyclerView recyclerTimeConsum;
    @BindView(R.id.chart_pie_time_consum)
    PieChart pieChartTimeConsum;
    @BindView(R.id.easytable_time_cost)
    EasyTable easyTableTimeCost;
    @BindView(R.id.recycler_cost_desc)
    RecyclerView recyclerTimeCost;
    @BindView(R.id.chart_pie_time_cost)
    PieChart pieChartTimeCost;
    @BindView(R.id.recycler_run)
    RecyclerView recyclerRun;
    @BindView(R.id.tv_tilte_load)
    TextView tvTitleLoad;
    @BindView(R.id.tv_advice_load)
    TextView tvAdviceLoad;
    @BindView(R.id.tv_tilte_load_desc)
    TextView tv_tilte_load_desc;
    @BindView(R.id.recycler_desc_load)
    RecyclerView recyclerLoadDesc;
    @BindView(R.id.easy_table_load)
    EasyTable easyTableLoad;
    @BindView(R.id.chart_h_bar_load)
    HorizontalBarChart chartHBarLoad;
    @BindView(R.id.tv_tilte_loss)
    TextView tvTitleLoss;
    @BindView(R.id.easytable_loss)
    EasyTable easyTableLoss;
    @BindView(R.id.piechart_theory)
    PieChart chartPieTheory;
    @BindView(R.id.piechart_actual)
    PieChart chartPieActual;
    @BindView(R.id.group_pie_theory)
    Group groupPieTheory;
    @BindView(R.id.group_pie_actual)
    Group groupPieActual;
    @BindView(R.id.tv_nodata_pie_theory)
    TextView tvNoDataPieTheory;
    @BindView(R.id.tv_nodata_pie_acutal)
    TextView tvNoDataPieActual;
    @BindView(R.id.tv_pie_theory_desc)
    TextView tv_pie_theory_desc;
    @BindView(R.id.tv_pie_actual_desc)
    TextView tv_pie_actual_desc;
    @BindView(R.id.easytable_loss_consum)
    EasyTable easyTableLossConsum;
    @BindView(R.id.easytable_loss_rate)
    EasyTable easyTableLossRate;
    @BindView(R.id.recycler_loss_desc_consum)
    RecyclerView recyclerLossDescConsum;
    @BindView(R.id.recycler_loss_desc_rate)
    RecyclerView recyclerLossDescRate;
    @BindView(R.id.tv_total_loss)
    TextView tvTotalLoss;
    @BindView(R.id.chart_h_loss_consum)
    HorizontalBarChart chartHBarLossConsum;
    @BindView(R.id.chart_h_loss_rate)
    HorizontalBarChart chartHBarLossRate;
    @BindView(R.id.tv_h_loss_consum)
    TextView tvHBarLossConsum;
    @BindView(R.id.tv_h_loss_rate)
    TextView tvHBarLossRate;
    @BindView(R.id.page_title_efficient)
    PageTitleText page_title_efficient;
    @BindView(R.id.page_title_time)
    PageTitleText page_title_time;
    @BindView(R.id.page_title_demand)
    PageTitleText page_title_demand;
    @BindView(R.id.page_title_load)
    PageTitleText page_title_load;
    @BindView(R.id.page_title_loss)
    PageTitleText page_title_loss;
    @BindView(R.id.tv_pie_time_consum_desc)
    TextView tv_pie_time_consum_desc;
    @BindView(R.id.tv_pie_time_cost_desc)
    TextView tv_pie_time_cost_desc;
    @BindView(R.id.layout_energy_data)
    ViewGroup layoutEnergyData;
    @BindView(R.id.page_title_energy_data)
    PageTitleText page_title_energy_data;
    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.page_title_run)
    PageTitleText page_title_run;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    /**
     * Tags of section requests still waiting for a response. requestAllData fills it and each
     * response callback drains it. remove(Object) drops only the first matching occurrence, so a
     * tag added twice needs two responses before the list can empty.
     */
    private ArrayList<String> requestList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return LanguageManager.isEnglish() ? Utils.getString(R.string.check_report_en) : Utils.getString(R.string.check_report);
    }

    @Override
    protected ExecuteReportPresenter createPresenter() {
        return new ExecuteReportPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_energy_execute_report;
    }

    @Override
    protected void initView() {
        // Only pull-to-refresh is used; the report has no paging, so load-more stays off.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The parameters are set again on every refresh, so each refresh queries the
                // intent's org, org list, plan and end time.
                mPresenter.setOrgId(mOrgId);
                mPresenter.setOrgIdList(mOrgIdList);
                mPresenter.setPlanId(mPlanId);
                mPresenter.setTimeSingle(mEndTime);
                mPresenter.findReportInfo();
            }
        });
        // Every section starts hidden and becomes visible only when its own response carries data.
        initChartView();
        layoutEnergyData.setVisibility(View.GONE);
        layoutRun.setVisibility(View.GONE);
        layoutEfficient.setVisibility(View.GONE);
        layoutTime.setVisibility(View.GONE);
        layoutDemand.setVisibility(View.GONE);
        layoutLoadRate.setVisibility(View.GONE);
        layoutLoss.setVisibility(View.GONE);
    }

    /**
     * Sets up the two loss-rate ring charts. Touch is disabled so users cannot rotate or select
     * slices. A rotation of -90 degrees starts the first slice at the top. A hole radius of 70
     * percent of the chart radius leaves a thin ring.
     */
    private void initChartView() {
        ChartUtil.initPieChart(chartPieTheory);
        ChartUtil.initPieChart(chartPieActual);
        chartPieActual.setTouchEnabled(false);
        chartPieTheory.setTouchEnabled(false);
        chartPieActual.setRotationAngle(-90);
        chartPieTheory.setRotationAngle(-90);
        chartPieActual.setExtraOffsets(15, 5, 25, 0);
        chartPieTheory.setExtraOffsets(15, 5, 25, 0);
        chartPieActual.setHoleRadius(70);
        chartPieTheory.setHoleRadius(70);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing key, so any of these fields can be null. They
        // are later formatted into titles and sent to the presenter as they are.
        mOrgName = getIntent().getStringExtra("orgName");
        mOrgId = getIntent().getStringExtra("orgId");
        mPlanId = getIntent().getStringExtra("planId");
        mDateType = getIntent().getStringExtra("dateType");
        getIntent().getStringExtra("startTime");
        mEndTime = getIntent().getStringExtra("endTime");
        mOrgIdList = getIntent().getStringArrayListExtra("orgIdList");

        // Each branch sets the same labels; the English branch uses the _en resource variants.
        // Both branches must be kept in step when a label is added.
        if (LanguageManager.isEnglish()) {
            tvTitle.setText(String.format(Utils.getString(R.string.report_of_energy_title_en), mOrgName, mEndTime));
            page_title_energy_data.setText(App.context.getString(R.string.energy_data_en));
            page_title_run.setText(App.context.getString(R.string.operation_analysis_data_en));
            page_title_efficient.setText(App.context.getString(R.string.economical_analysis_data_en));
            page_title_time.setText(App.context.getString(R.string.time_analysis_en));
            page_title_demand.setText(App.context.getString(R.string.capacity_analysis_en));
            page_title_load.setText(App.context.getString(R.string.load_rate_analysis_en));
            page_title_loss.setText(App.context.getString(R.string.loss_analysis_en));
            tvHBarLossRate.setText(App.context.getString(R.string.rate_change_of_loss_en));
            tvHBarLossConsum.setText(App.context.getString(R.string.consum_change_of_loss_en));
            tvNoDataPieTheory.setText(App.context.getString(R.string.no_data_en));
            tvNoDataPieActual.setText(App.context.getString(R.string.no_data_en));
            tv_pie_theory_desc.setText(App.context.getString(R.string.value_of_theory_en));
            tv_pie_actual_desc.setText(App.context.getString(R.string.actual_value0_en));
            tv_lose_capacity_desc.setText(App.context.getString(R.string.rate_capacity_1_en));
            tv_tilte_load_desc.setText(App.context.getString(R.string.load_factor_distributed_en));
            tv_pie_time_consum_desc.setText(App.context.getString(R.string.time_consum_en));
            tv_pie_time_cost_desc.setText(App.context.getString(R.string.time_fee_en));
        } else {
            tvTitle.setText(String.format(Utils.getString(R.string.report_of_energy_title), mOrgName, mEndTime));
            page_title_energy_data.setText(App.context.getString(R.string.energy_data));
            page_title_run.setText(App.context.getString(R.string.operation_analysis_data));
            page_title_efficient.setText(App.context.getString(R.string.economical_analysis_data));
            page_title_time.setText(App.context.getString(R.string.time_analysis));
            page_title_demand.setText(App.context.getString(R.string.capacity_analysis));
            page_title_load.setText(App.context.getString(R.string.load_rate_analysis));
            page_title_loss.setText(App.context.getString(R.string.loss_analysis));
            tvHBarLossRate.setText(App.context.getString(R.string.rate_change_of_loss));
            tvHBarLossConsum.setText(App.context.getString(R.string.consum_change_of_loss));
            tvNoDataPieTheory.setText(App.context.getString(R.string.no_data));
            tvNoDataPieActual.setText(App.context.getString(R.string.no_data));
            tv_pie_theory_desc.setText(App.context.getString(R.string.value_of_theory));
            tv_pie_actual_desc.setText(App.context.getString(R.string.actual_value0));
            tv_lose_capacity_desc.setText(App.context.getString(R.string.rate_capacity_1));
            tv_tilte_load_desc.setText(App.context.getString(R.string.load_factor_distributed));
            tv_pie_time_consum_desc.setText(App.context.getString(R.string.time_consum));
            tv_pie_time_cost_desc.setText(App.context.getString(R.string.time_fee));
        }
        // Starts the refresh only after the intent values have been read, because the refresh
        // listener reads mOrgId, mPlanId and the other fields.
        Utils.autoRefresh(layoutRefresh);
    }

    /**
     * Rewrites the title with the server's org and cycle names, shows the cycle range as start, a
     * localized "to", then end, and builds one inner fragment per EnergyPage. The indicator labels
     * and fragments are added in the same loop, so tab index i always matches page i.
     */
    private void setEnergyData(EnergyData item) {
        if (LanguageManager.isEnglish()) {
            tvTitle.setText(String.format(Utils.getString(R.string.report_of_energy_title_en), item.getOrgName(), item.getCycleName()));
        } else {
            tvTitle.setText(String.format(Utils.getString(R.string.report_of_energy_title), item.getOrgName(), item.getCycleName()));
        }

        if (LanguageManager.isEnglish()) {
            tvTimeStartEnd.setText(item.getCycleStartTime() + Utils.getString(R.string.to_en) + item.getCycleEndTime());
        } else {
            tvTimeStartEnd.setText(item.getCycleStartTime() + Utils.getString(R.string.to) + item.getCycleEndTime());
        }

        List<EnergyPage> list = item.getItems();
        // With no pages, the title and time range are still updated, but the pager and indicator
        // keep whatever they showed before.
        if (list == null) {
            return;
        }
        List<String> indicatorList = new ArrayList<>();

        List<Fragment> fragmentList = new ArrayList<>();
        for (EnergyPage page : list) {
            indicatorList.add(page.getOrgName());
            fragmentList.add(new ExecuteReportInnerFragment(page));
        }
        UiUtils.setIndicator(indicatorList, viewPager, indicator);
        // With state saving off, ViewPager2 does not restore old fragment state over the newly
        // built fragment list. setOffscreenPageLimit(1) keeps one page on each side of the current
        // one alive.
        viewPager.setSaveEnabled(false);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(this, fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);

    }


    /**
     * Builds a new list adapter on each response. Each RunItem row gets a table, a title, an
     * optional advice line and a bar chart. All rows share the one ChartPop created here, which
     * each chart helper places into its row's pop container.
     */
    private void setRunData(RunData item) {
        ChartPop mChartPop = new ChartPop(this);
        BaseQuickAdapter runAdapter = new BaseQuickAdapter<RunItem, BaseViewHolder>(R.layout.item_execute_report_run, item.getData()) {
            @Override
            protected void convert(BaseViewHolder helper, RunItem item) {
                RecyclerView recycler = helper.getView(R.id.recycler_desc);
                MyBarChart barChart = helper.getView(R.id.chart_bar);
                EasyTable table = helper.getView(R.id.easytable);
                table.setShadowLocation(EasyTable.ShadowLocation.LEFT);
                table.setData(item);
                helper.setText(R.id.tv_title, item.getRuleName());
                String finnaleStr = item.getMaxBodyName();
                // The advice line appears only when a max body name exists. The name is rendered
                // blue and bold through Html.fromHtml, followed by the localized improvement hint.
                // The second argument to setGone is true here and false in the else branch.
                if (!Utils.isStrEmpty(finnaleStr)) {
                    helper.setText(R.id.tv_advice, Html.fromHtml(LanguageManager.isEnglish() ? "<font color='#008EFF'><b>" + finnaleStr + "</b></font>" + Utils.getString(R.string.too_many_energy_can_improve_en) : "<font color='#008EFF'><b>" + finnaleStr + "</b></font>" + Utils.getString(R.string.too_many_energy_can_improve)));
                    helper.setGone(R.id.tv_advice, true);
                } else {
                    helper.setGone(R.id.tv_advice, false);
                }
                // Each row gets a fresh legend package and chart helper because rows are recycled.
                // Binding the recycled views again replaces the previous item's chart data.
                ChartDescPackage cdp = new ChartDescPackage(recycler, barChart);
                BarChartHelper barChartHelper = new BarChartHelper(barChart, cdp);
                barChartHelper.setLayoutChartPop(mChartPop, helper.getView(R.id.layout_pop_container));
                barChartHelper.setData(item);
            }
        };
        recyclerRun.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerRun.setAdapter(runAdapter);
    }

    /**
     * Fills the efficiency section: title, table, pie chart with its legend, and a total cost
     * line. The pie is rotated to 60 degrees and shows a second value per slice.
     */
    private void setEfficientData(EfficiencyAssessData item) {
        tvEfficientTitle.setText(item.getOrgName());
        //表格
        easyTableEfficient.setData(item);

        ChartDescPackage cdp = new ChartDescPackage(recyclerEfficientChartDesc, true, pieChartEfficient);
        PieChartHelper pieChartHelper = new PieChartHelper(pieChartEfficient, cdp);
        pieChartEfficient.setRotationAngle(60);
        pieChartHelper.setShowSecondValue(true);
        pieChartHelper.setData(item);

        // the entry without a type holds the total cost
        String totalEfficientMoney = "";
        List<EnergyAssessItem> datas = item.getData();
        // The loop takes the first item whose type is empty and stops there. If the list is null
        // or no such item exists, the total line ends with ": " followed by an empty string.
        if (datas != null) {
            for (EnergyAssessItem data : datas) {
                if (Utils.isStrEmpty(data.getType())) {
                    totalEfficientMoney = data.getCountCost();
                    break;
                }
            }
        }

        if (LanguageManager.isEnglish()) {
            tvTotalEfficient.setText(Utils.addBracket(Utils.getString(R.string.total_en), Utils.getString(R.string.unit_yuan_en)) + ": " + totalEfficientMoney);
        } else {
            tvTotalEfficient.setText(Utils.addBracket(Utils.getString(R.string.total), Utils.getString(R.string.unit_yuan)) + ": " + totalEfficientMoney);
        }


    }

    /**
     * Renders the time section as two table-and-pie pairs. The first pair uses the item directly
     * for consumption. The second uses a FeeData view of the same item for cost. Both pies show a
     * single-line value without a second value.
     */
    private void setTimeCostData(TimeAnalysisData item) {
        if (item == null) return;
        tvTitleTime.setText(item.getOrgName());
        //表格
        easyTableTimeConsum.setData(item);

        //饼图
        ChartDescPackage cdp = new ChartDescPackage(recyclerTimeConsum, true, pieChartTimeConsum);
        PieChartHelper pieChartHelper = new PieChartHelper(pieChartTimeConsum, cdp);
        pieChartHelper.setValueMutiLine(false);
        pieChartHelper.setShowSecondValue(false);
        pieChartHelper.setData(item);

        // `item.new FeeData()` creates an inner-class instance bound to this item, so the cost
        // table and pie read from the same response object.
        TimeAnalysisData.FeeData fee = item.new FeeData();

        easyTableTimeCost.setData(fee);
        ChartDescPackage cdp2 = new ChartDescPackage(recyclerTimeCost, true, pieChartTimeCost);
        PieChartHelper pieChartHelper2 = new PieChartHelper(pieChartTimeCost, cdp2);
        pieChartHelper2.setValueMutiLine(false);
        pieChartHelper2.setShowSecondValue(false);
        pieChartHelper2.setData(fee);


    }

    /**
     * Reached only when requestAllData asked for demand data, which is skipped for the "DAY" date
     * type.
     */
    private void setDemandData(DemandData item) {
        tvTitleDemand.setText(item.getOrgName());
        easyTableDemand.setData(item);
    }

    /**
     * Fills the load-rate section: title, a fixed four-entry legend, a horizontal bar chart
     * without value labels, a table, and an HTML advice sentence. The legend package is used only
     * for the fixed legend; the bar helper is built from the chart alone.
     */
    private void setLoadRateData(LoadRateData item) {
        if (item.getLoadRateScatterMsg() != null) {
            tvTitleLoad.setText(item.getLoadRateScatterMsg().getEnergyUnitName());
        }

        ChartDescPackage cdp = new ChartDescPackage(recyclerLoadDesc, chartHBarLoad);
        // The legend is laid out horizontally and its entries cannot be toggled. Unchecking an
        // entry would have no effect, since the package is not linked to the helper.
        cdp.setHorizontal(true);
        cdp.setCheckEnable(false);
        updateLoadChartDesc(cdp);

        HorizontalBarChartHelper barChartHelper = new HorizontalBarChartHelper(chartHBarLoad);
        barChartHelper.setShowValue(false);
        barChartHelper.setData(item);

        easyTableLoad.setData(item);


        LoadRateMsg loadRateMsg = item.getLoadRateScatterMsg();
        if (loadRateMsg != null) {
            String equName = loadRateMsg.getEnergyUnitName();
            if (!Utils.isStrEmpty(equName)) {
                // The unit name is wrapped in blue bold markup only when non-empty, so an empty
                // name stays empty in the message.
                equName = "<font color='#008EFF'><b>" + equName + "</b></font>";
            }

            LoadRateMsg.State currState = loadRateMsg.getCurrentState();
            String currStateStr = "";
            if (currState != null) {
                currStateStr = currState.getShowNameStr();
                if (!Utils.isStrEmpty(currStateStr)) {
                    // The state label is colored by its state code; for example, code "3" gives
                    // "#FDD200". The same colored label is passed twice because the format string
                    // takes it in two places.
                    currStateStr = "<font color='" + getColorByLoadRate(currState.getShowColor()) + "'><b>" + currStateStr + "</b></font>";
                }
            }
            // Each argument goes through Utils.getStr before formatting. The format takes five
            // values: name, load rate, state, state again, and state proportion.
            String messageStr = String.format(LanguageManager.isEnglish() ? Utils.getString(R.string.load_rate_msg_simple_en) : Utils.getString(R.string.load_rate_msg_simple), Utils.getStr(equName), Utils.getStr(loadRateMsg.getLoadRate()),
                    Utils.getStr(currStateStr), Utils.getStr(currStateStr), Utils.getStr(loadRateMsg.getStateProportion()));
            tvAdviceLoad.setText(Html.fromHtml(messageStr));
        }
    }

    /**
     * Maps state codes "1" to "4" to four hex colors for the HTML font tag. Any other string falls
     * back to the color for "1".
     */
    private String getColorByLoadRate(String state) {
        switch (state) {
            case "1":
                return "#3B9EFE";
            case "2":
                return "#7AC846";
            case "3":
                return "#FDD200";
            case "4":
                return "#E20B09";
        }
        return "#3B9EFE";
    }

    /**
     * Builds the static load legend in a fixed order, light, normal, heavy, over limit, each a
     * non-line entry with a state color resource. The order here is the order shown.
     */
    private void updateLoadChartDesc(ChartDescPackage cdp) {
        List<ChartDesc> list = new ArrayList<>();
        list.clear();

        if (LanguageManager.isEnglish()) {
            list.add(new ChartDesc(Utils.getString(R.string.load_light_en), R.color.colorStateBlue).setIsLine(false));
            list.add(new ChartDesc(Utils.getString(R.string.load_normal_en), R.color.colorStateGreen).setIsLine(false));
            list.add(new ChartDesc(Utils.getString(R.string.load_heavy_en), R.color.colorStateYellow).setIsLine(false));
            list.add(new ChartDesc(Utils.getString(R.string.load_overlimit_en), R.color.colorStateRed).setIsLine(false));
        } else {
            list.add(new ChartDesc(Utils.getString(R.string.load_light), R.color.colorStateBlue).setIsLine(false));
            list.add(new ChartDesc(Utils.getString(R.string.load_normal), R.color.colorStateGreen).setIsLine(false));
            list.add(new ChartDesc(Utils.getString(R.string.load_heavy), R.color.colorStateYellow).setIsLine(false));
            list.add(new ChartDesc(Utils.getString(R.string.load_overlimit), R.color.colorStateRed).setIsLine(false));
        }
        cdp.updateChartDescription(list);
    }

    /**
     * Fills the loss section: title, total, capacity, the two ring charts, the theory/actual
     * table, and consumption and rate tables with their bar charts.
     */
    private void setLossData(LossData item) {
        tvTitleLoss.setText(item.getOrgName());
        String totalLossStr = item.getAmountUnit();
        tvTotalLoss.setText(item.getNum());
        tvLossCapacity.setText(item.getKva());
        setPieData(item.getDataMap1(), totalLossStr);
        // The amount unit is copied onto dataMap1 before easyTableLoss binds it. The null check
        // only guards this copy; the table is still given the possibly null map.
        if (item.getDataMap1() != null) {
            item.getDataMap1().setAmountUnit(item.getAmountUnit());
        }
        easyTableLoss.setData(item.getDataMap1());

        //易型表1、2
        easyTableLossConsum.setData(item.getDataMap3());
        // The rate table and rate chart both read from this inner-class view of dataMap3. The
        // consumption table and chart read dataMap3 directly, so all four come from one object.
        LossDetail.LossDetailTableRate lossRateData = item.getDataMap3().new LossDetailTableRate();
        easyTableLossRate.setData(lossRateData);

        //柱状图1、2
        ChartDescPackage cdp1 = new ChartDescPackage(recyclerLossDescConsum, chartHBarLossConsum);
        cdp1.setHorizontal(true);
        cdp1.setCheckEnable(false);
        HorizontalBarChartHelper barChartHelper1 = new HorizontalBarChartHelper(chartHBarLossConsum, cdp1);
        // Both loss charts reverse their group order the same way, so the two bar charts list
        // groups in the same sequence.
        barChartHelper1.setGroupReverse(true);
        barChartHelper1.setData(item.getDataMap3());


        ChartDescPackage cdp2 = new ChartDescPackage(recyclerLossDescRate, chartHBarLossRate);
        cdp2.setHorizontal(true);
        cdp2.setCheckEnable(false);
        HorizontalBarChartHelper barChartHelper2 = new HorizontalBarChartHelper(chartHBarLossRate, cdp2);
        barChartHelper2.setGroupReverse(true);
        barChartHelper2.setData(lossRateData);

    }

    /**
     * Shows or hides each ring independently. A null object hides both, and an empty percent hides
     * only its own ring. INVISIBLE keeps the ring's layout space, so the no-data label appears in
     * the same place.
     */
    private void setPieData(TheoryActual theoryActual, String totalLossStr) {
        if (theoryActual == null) {
            groupPieTheory.setVisibility(View.INVISIBLE);
            tvNoDataPieTheory.setVisibility(View.VISIBLE);
            groupPieActual.setVisibility(View.INVISIBLE);
            tvNoDataPieActual.setVisibility(View.VISIBLE);
            return;
        }
        String theoryPercent = theoryActual.getTheoryPercent();
        String actualPercent = theoryActual.getActualPercent();
        if (Utils.isStrEmpty(theoryPercent)) {
            groupPieTheory.setVisibility(View.INVISIBLE);
            tvNoDataPieTheory.setVisibility(View.VISIBLE);
        } else {
            groupPieTheory.setVisibility(View.VISIBLE);
            setChartPieData(chartPieTheory, theoryPercent);
        }
        if (Utils.isStrEmpty(actualPercent)) {
            groupPieActual.setVisibility(View.INVISIBLE);
            tvNoDataPieActual.setVisibility(View.VISIBLE);
        } else {
            groupPieActual.setVisibility(View.VISIBLE);
            setChartPieData(chartPieActual, actualPercent);
        }
    }

    /**
     * Draws a two-slice ring from a fraction string. The value is multiplied by 100 and the
     * remainder fills the rest. For example, "0.25" becomes 25, giving slices of 25 and 75, with
     * the second labeled "NoValue". The PieValueData attached to the first slice carries the
     * localized loss-rate label with no colon.
     */
    private void setChartPieData(PieChart mChart, String rateOfLoss) {
        PieValueData mPieValueData = new PieValueData(LanguageManager.isEnglish() ? Utils.getString(R.string.rate_of_loss_en) : Utils.getString(R.string.rate_of_loss), Utils.isStrEmpty(rateOfLoss));
        mPieValueData.showColon = false;
        float value = Utils.getFloat(Utils.getFloatMultiply(rateOfLoss, "100"));
        // Clearing first drops any earlier data, so a refresh does not stack slices from the
        // previous response.
        mChart.clear();
        ArrayList<PieEntry> yValues = new ArrayList<>();
        PieEntry entry = new PieEntry(value, "");
        entry.setData(mPieValueData);
        yValues.add(entry);
        PieEntry emptyEntry = new PieEntry(100 - value, "NoValue");
        yValues.add(emptyEntry);

        PieDataSet dataSet = new PieDataSet(yValues, "");
        // The two color resources are listed in slice order: the value slice first, then the
        // remainder.
        ChartUtil.setPieSetStyle(dataSet, new int[]{R.color.colorBarChartYellow, R.color.colorStateBlue});
        dataSet.setSliceSpace(0f);
        PieData mDatas = new PieData(dataSet);

        mChart.setData(mDatas);
        // Highlights x index 0 of data set 0, which is the value slice, so it stands out without
        // any user touch.
        mChart.highlightValue(0, 0, 0);
    }

    /**
     * Each tag is added before its request is made. That way, a response arriving before the next
     * line runs still finds its tag to remove. The list holds five tags for "DAY" and six
     * otherwise.
     */
    private void requestAllData() {
        requestList.add(REQUEST_TAG_Run);
        mPresenter.findRunInfo();
        requestList.add(REQUEST_TAG_Efficient);
        mPresenter.findEfficientAssessInfo();
        requestList.add(REQUEST_TAG_Time);
        mPresenter.findTimeCostInfo();
        if (!"DAY".equals(mDateType)) {
            requestList.add(REQUEST_TAG_Demand);
            mPresenter.findDemandInfo();
        }
        requestList.add(REQUEST_TAG_LoadRate);
        mPresenter.findLoadRateInfo();
        requestList.add(REQUEST_TAG_Loss);
        mPresenter.findTransformerLossInfo();
    }

    /**
     * Ends the refresh only when every tracked request has answered. Callbacks run this before
     * binding their section, so the spinner can stop just before the last section is drawn.
     */
    private void checkRequestResult() {
        if (requestList.size() == 0) {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }
    }

    /**
     * Section requests start only after energy data arrives. On null, the energy block is hidden
     * and the refresh is finished with false. Section layouts are left as they were, and no
     * section request is sent.
     */
    @Override
    public void setEnergyDataResponse(EnergyData data) {
        if (data != null) {
            layoutEnergyData.setVisibility(View.VISIBLE);
            setEnergyData(data);
            requestAllData();
        } else {
            layoutEnergyData.setVisibility(View.GONE);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }
    }

    /**
     * Same pattern as the other section callbacks. The tag is removed and the pending list checked
     * whether or not data arrived, so a null response still counts as answered and hides the
     * section.
     */
    @Override
    public void setRunResponse(RunData data) {
        requestList.remove(REQUEST_TAG_Run);
        checkRequestResult();
        if (data != null) {
            layoutRun.setVisibility(View.VISIBLE);
            setRunData(data);
        } else {
            layoutRun.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEfficiencyAssessResponse(EfficiencyAssessData data) {
        requestList.remove(REQUEST_TAG_Efficient);
        checkRequestResult();
        if (data != null) {
            layoutEfficient.setVisibility(View.VISIBLE);
            setEfficientData(data);
        } else {
            layoutEfficient.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTimeAnalysisResponse(TimeAnalysisData data) {
        // setTimeCostData also returns on null, but this caller already checks, so that guard
        // never triggers from here.
        requestList.remove(REQUEST_TAG_Time);
        checkRequestResult();
        if (data != null) {
            layoutTime.setVisibility(View.VISIBLE);
            setTimeCostData(data);
        } else {
            layoutTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDemandResponse(DemandData data) {
        // For "DAY" reports this tag was never added, so removing it does nothing.
        requestList.remove(REQUEST_TAG_Demand);
        checkRequestResult();
        if (data != null) {
            layoutDemand.setVisibility(View.VISIBLE);
            setDemandData(data);
        } else {
            layoutDemand.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadRateResponse(LoadRateData data) {
        // The load section becomes visible before binding. Inside setLoadRateData, a missing
        // scatter message only skips the title and advice text.
        requestList.remove(REQUEST_TAG_LoadRate);
        checkRequestResult();
        if (data != null) {
            layoutLoadRate.setVisibility(View.VISIBLE);
            setLoadRateData(data);
        } else {
            layoutLoadRate.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLossDataResponse(LossData data) {
        // Visibility is set before setLossData binds the rings. That lets setPieData's INVISIBLE
        // and VISIBLE choices for each ring apply inside an already visible section.
        requestList.remove(REQUEST_TAG_Loss);
        checkRequestResult();
        if (data != null) {
            layoutLoss.setVisibility(View.VISIBLE);
            setLossData(data);
        } else {
            layoutLoss.setVisibility(View.GONE);
        }
    }
}
