/*
 * Drives a single-page energy analysis dashboard for one organization node picked from a tree
 * selector. Selecting a node or pulling to refresh runs requestData, whose auto-refresh calls the
 * presenter; the presenter answers through the view-interface setters, which fill the statistic
 * tiles, pie chart, grouped bar chart, ranking chart, attribute pager, event line chart,
 * recent-event list and cost-report list. The configuration response turns each section on or off
 * through bit flags. Every setter caches its response in a field, so initData can replay them into
 * fresh views after onDestroyView. The shared currSelectDepartment must be set before any action
 * that reads its org id, and a permission flag of "0" stops every request and navigation.
 */
package com.soldalio.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseMainFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.Func;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.energyunit.ElecOptimizeReport;
import com.soldalio.model.energyunit.version.AttributeResponse;
import com.soldalio.model.energyunit.version.DataItem;
import com.soldalio.model.energyunit.version.DataUnit;
import com.soldalio.model.energyunit.version.EnergyAttributeData;
import com.soldalio.model.energyunit.version.EnergyEconomicResponse;
import com.soldalio.model.energyunit.version.EnergyEventChartResponse;
import com.soldalio.model.energyunit.version.EnergyFun;
import com.soldalio.model.energyunit.version.EnergyItem;
import com.soldalio.model.energyunit.version.EnergyOperateResponse;
import com.soldalio.model.energyunit.version.EnergyRankResponse;
import com.soldalio.model.energyunit.version.EnergyStatisticResponse;
import com.soldalio.model.energyunit.version.EventItem;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.presenter.EnergyUnitPresenterNew;
import com.soldalio.ui.activity.AttributeHistoryActivity;
import com.soldalio.ui.activity.EnergyAlarmInfoActivity;
import com.soldalio.ui.activity.EnergyExecuteActivity;
import com.soldalio.ui.activity.EnergyReportActivity;
import com.soldalio.ui.activity.EventHistoryActivity;
import com.soldalio.ui.activity.ForecastReportDetailActivity;
import com.soldalio.ui.activity.ManualDeclareActivity;
import com.soldalio.ui.activity.OperateAnalysisActivity;
import com.soldalio.ui.activity.OrderConsumptionActivity;
import com.soldalio.ui.activity.SharingAnalysisActivity;
import com.soldalio.ui.activity.StatisticAnalysisActivity;
import com.soldalio.ui.activity.WorkOrderManagement.WorkOrderManagementActivity;
import com.soldalio.ui.activity.efficacy.EfficacyAnalysisActivity;
import com.soldalio.ui.activity.efficacy.ElectricityCostReportActivity;
import com.soldalio.ui.dialog.DataSelectTreeDialog;
import com.soldalio.ui.view.MyEventMarkerView;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.chart.MyValueFormatter;
import com.soldalio.ui.viewinterface.IEnergyUnitViewNew;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.ImageUtils;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * MVP fragment whose presenter calls back into the IEnergyUnitViewNew setters. It also implements
 * ISelectDataItemView so the data-item picker can report the chosen ranking item through
 * setSelectItemData.
 */
public class EnergyUnitFragment extends BaseMainFragment<IEnergyUnitViewNew, EnergyUnitPresenterNew>
        implements IEnergyUnitViewNew, ISelectDataItemView {

    @BindView(R.id.tv_select_desc)
    TextView tvTopSelectDesc;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.tv_nodata_statistic)
    TextView tvNodataStatistic;
    @BindView(R.id.bt_more_statistic)
    Button bt_more_statistic;
    @BindView(R.id.group_statistic)
    Group groupStatistic;
    @BindView(R.id.group_statistic_content)
    Group groupStatisticContent;
    @BindView(R.id.tv_elec_desc)
    TextView tvElecDesc;
    @BindView(R.id.tv_elec_value)
    TextView tvElecValue;
    @BindView(R.id.layout_elec)
    ViewGroup layoutElec;
    @BindView(R.id.tv_water_desc)
    TextView tvWaterDesc;
    @BindView(R.id.tv_water_value)
    TextView tvWaterValue;
    @BindView(R.id.layout_water)
    ViewGroup layoutWater;
    @BindView(R.id.tv_gas_desc)
    TextView tvGasDesc;
    @BindView(R.id.tv_gas_value)
    TextView tvGasValue;
    @BindView(R.id.layout_gas)
    ViewGroup layoutGas;

    @BindView(R.id.piechart_economic)
    PieChart pieChart;
    @BindView(R.id.recycler_pie_desc)
    RecyclerView recyclerPieDesc;
    @BindView(R.id.tv_nodata_economic)
    TextView tvNodataEconomic;
    @BindView(R.id.group_economic_content)
    Group groupEconomicContent;
    @BindView(R.id.siv_curr_select)
    ImageView sivEcoCurrSelect;
    @BindView(R.id.tv_desc_curr_select)
    TextView tvEcoCurrSelectDesc;
    @BindView(R.id.tv_value_curr_select)
    TextView tvEcoCurrSelectValue;
    @BindView(R.id.group_economic)
    Group groupEconomic;
    @BindView(R.id.group_curr_select)
    Group groupEcoCurrSelect;
    @BindView(R.id.tv_economic_title)
    TextView tv_economic_title;
    @BindView(R.id.bt_more_economic)
    Button bt_more_economic;

    @BindView(R.id.barchart_operate)
    MyBarChart barChartOperate;
    @BindView(R.id.recycler_operate_chart_desc)
    RecyclerView recyclerOpeChartDesc;
    @BindView(R.id.tv_nodata_operate)
    TextView tvNodataOperate;
    @BindView(R.id.group_operate)
    Group groupOperate;
    @BindView(R.id.group_operate_content)
    Group groupOperateContent;
    @BindView(R.id.layout_ope_dialog)
    ViewGroup layoutOpeDialog;
    @BindView(R.id.tv_ope_dialog_name)
    TextView tvOperateDialogName;
    @BindView(R.id.recycler_dialog_ope)
    RecyclerView recyclerOpeDialog;
    @BindView(R.id.tv_operate_title)
    TextView tv_operate_title;
    @BindView(R.id.bt_more_operate)
    Button bt_more_operate;

    @BindView(R.id.group_rank)
    Group groupRank;
    @BindView(R.id.group_rank_content)
    Group groupRankContent;
    @BindView(R.id.tv_rank_select_item)
    TextView tvRankSelectItem;
    @BindView(R.id.iv_triangle_rank)
    ImageView ivRankTriangle;
    @BindView(R.id.barchart_rank)
    MyBarChart barChartRank;
    @BindView(R.id.tv_nodata_rank)
    TextView tvNodataRank;
    @BindView(R.id.tv_rank_title)
    TextView tv_rank_title;

    @BindView(R.id.recycler_fun)
    RecyclerView recyclerFunc;

    @BindView(R.id.group_attrbute)
    Group groupAttrbute;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager_attr)
    ViewPager2 vpAttribute;

    @BindView(R.id.group_event_log)
    Group groupEventLog;
    @BindView(R.id.group_event_log_content)
    Group groupEventLogContent;
    @BindView(R.id.linechart_event)
    MyLineChart lineChartEvent;
    @BindView(R.id.tv_event_count)
    TextView tvTotalEventCount;
    @BindView(R.id.recycler_event_list)
    RecyclerView recyclerEvent;
    @BindView(R.id.tv_nodata_event)
    TextView tvNodataEventLog;
    @BindView(R.id.tv_event_title)
    TextView tv_event_title;
    @BindView(R.id.tv_event_desc)
    TextView tv_event_desc;
    @BindView(R.id.bt_more_event)
    Button bt_more_event;

    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_curr_select)
    TextView tvCurrSelectOrg;
    @BindView(R.id.iv_triangle)
    ImageView ivTriangle;
    @BindView(R.id.select_dialog_in_page)
    SelectTreeDialogInPageNew selectDialogInPage;
    @BindView(R.id.layout_top_warp)
    View selectDialogClickView;
    @BindView(R.id.layout_page_content)
    ViewGroup layoutPageContent;
    @BindView(R.id.tv_statistic_analysis_title)
    TextView tv_statistic_analysis_title;

    /**
     * Indicator navigator for the attribute pager. It is rebuilt on every attribute response and
     * nulled in onDestroyView, so the delayed page restore in setViewPagerAdapter relies on
     * initMagicIndicator having run first.
     */
    private ScaleCircleNavigator circleNavigator;

    /**
     * Marker shown on the event line chart. It receives the same date list as the x-axis
     * formatter, so its labels line up with the x index.
     */
    private MyEventMarkerView eventMarkerView;
    private BaseQuickAdapter<EnergyItem, BaseViewHolder> mOpeDescAdapter;// 运行分析描述
    private BaseQuickAdapter<EventItem, BaseViewHolder> mRecentEventAdapter;// 最近事件列表
    /**
     * Toolbar star button. Its icon mirrors isCollection and is switched by both collection
     * callbacks.
     */
    private ImageButton ibtTopRight;
    /**
     * Cached ranking response, replayed by initData. The ranking item-list setter clears it when
     * that list comes back empty, so no stale ranking is replayed.
     */
    private EnergyRankResponse mRankData;
    private EnergyStatisticResponse mStatisticData;
    private EnergyEconomicResponse mEconomicData;
    private BaseQuickAdapter<EnergyItem, BaseViewHolder> mOpeDialogAdapter;// 运行工况弹窗
    /**
     * Cached attribute pages, replayed through setAttrResponse after the view is recreated.
     */
    private List<EnergyAttributeData> mAttributeData;

    /** 是否含有负数 **/
    private Boolean isHasNegative = false;

    @Override
    protected EnergyUnitPresenterNew createPresenter() {
        return new EnergyUnitPresenterNew();
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.energy_unit_analysis, R.string.energy_unit_analysis_en);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_energy_unit_new;
    }

    /**
     * Sets the bilingual labels, then wires the charts, listeners, function grid and report
     * adapter. It makes no requests; the data load starts from initData.
     */
    @Override
    protected void initView() {
        tvTopSelectDesc.setVisibility(View.GONE);
        layoutRefresh.setEnableLoadMore(false);

        tv_statistic_analysis_title.setText(Utils.getStrByLanguage(R.string.statistic_analysis, R.string.statistic_analysis_en));
        bt_more_statistic.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        tvNodataStatistic.setText(Utils.getStrByLanguage(R.string.no_spended_data_in_curr_unit, R.string.no_spended_data_in_curr_unit_en));

        tv_economic_title.setText(Utils.getStrByLanguage(R.string.economical_analysis_data, R.string.economical_analysis_data_en));
        bt_more_economic.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        tvNodataEconomic.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));


        tv_operate_title.setText(Utils.getStrByLanguage(R.string.operation_analysis_data, R.string.operation_analysis_data_en));
        bt_more_operate.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));

        tv_rank_title.setText(Utils.getStrByLanguage(R.string.rank_analysis, R.string.rank_analysis_en));
        tvNodataRank.setText(Utils.getStrByLanguage(R.string.no_rank_data_in_curr_unit, R.string.no_rank_data_in_curr_unit_en));

        tv_event_title.setText(Utils.getStrByLanguage(R.string.event_log, R.string.event_log_en));
        tv_event_desc.setText(Utils.getStrByLanguage(R.string.last30day, R.string.last30day_en));
        tvNodataEventLog.setText(Utils.getStrByLanguage(R.string.no_event_data_in_curr_unit, R.string.no_event_data_in_curr_unit_en));
        bt_more_event.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));

        // The cost-report views are looked up by hand on mRootView instead of through @BindView,
        // so they are only valid after the root view is inflated.
        tv_electricity_cost_report_title = mRootView.findViewById(R.id.tv_electricity_cost_report_title);
        tv_electricity_cost_report_title.setText(Utils.getStrByLanguage(R.string.electricity_cost_report, R.string.electricity_cost_report_en));

        bt_more_electricity_cost_report = mRootView.findViewById(R.id.bt_more_electricity_cost_report);
        // Opens the cost-report screen, which needs a valid organization.
        bt_more_electricity_cost_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMoreElectricityCostReport();
            }
        });
        bt_more_electricity_cost_report.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));

        electricity_cost_report_rc_list = mRootView.findViewById(R.id.electricity_cost_report_rc_list);
        tv_ele_cost_report_no_data = mRootView.findViewById(R.id.tv_ele_cost_report_no_data);
        tv_ele_cost_report_no_data.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        // initAdapter must run before any setElecOptimizeReportResponse callback, because that
        // callback dereferences eleCostBaseQuickAdapter without a null check.
        initSelectDialog();
        initChart();// 初始化图表
        initListener();
        initFunc();// 初始化功能栏按钮
        initAdapter();

    }

    /**
     * Returns early, after isOrgLegal shows a toast, when no organization is selected or
     * permission is denied. Otherwise it passes the org id as the "orgId" extra.
     */
    private void btnMoreElectricityCostReport() {
        if (!isOrgLegal()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ElectricityCostReportActivity.class);
        intent.putExtra("orgId", currSelectDepartment.getOrgId());
        startActivity(intent);
    }

    /**
     * 电费优化报表
     */
    private BaseQuickAdapter<ElecOptimizeReport.RecordDataModel, BaseViewHolder> eleCostBaseQuickAdapter;

    /**
     * Cost-report widgets resolved in initView; these fields are null until initView has run.
     */
    private TextView tv_electricity_cost_report_title;
    private Button bt_more_electricity_cost_report;
    private TextView tv_ele_cost_report_no_data;
    private RecyclerView electricity_cost_report_rc_list;

    /**
     * Builds the cost-report list adapter on eleCostDataList. Later callbacks refill that same
     * list instance and hand it back through setNewData.
     */
    private void initAdapter() {
        // Each row shows a report record's totals before and after reduction, plus two buttons
        // that open the report URL in different ways.
        eleCostBaseQuickAdapter = new BaseQuickAdapter<ElecOptimizeReport.RecordDataModel, BaseViewHolder>(R.layout.item_electricity_cost_report_list, eleCostDataList) {
            @Override
            protected void convert(BaseViewHolder helper, ElecOptimizeReport.RecordDataModel item) {
                // The row layout's separator is always hidden in this list.
                View sepView = helper.getView(R.id.sep_linearLayout);
                sepView.setVisibility(View.GONE);

                TextView tvTitle_report = helper.getView(R.id.tvTitle_report);
                String reportName;
                // Picks the English or local report name by the current app language; a null name
                // becomes an empty string.
                if (LanguageManager.isEnglish())
                    reportName = Utils.getStr(item.getReportNameEn(), "");
                else
                    reportName = Utils.getStr(item.getReportName(), "");
                tvTitle_report.setText(reportName);//title
                //总费用
                TextView total_fee_title = helper.getView(R.id.total_fee_title);
                // unitName is read when a row is bound, not when the adapter is built, so
                // setElecOptimizeReportResponse must assign it before calling setNewData.
                total_fee_title.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.total_cost0, R.string.total_cost0_en), unitName));
                TextView total_fee_value = helper.getView(R.id.total_fee_value);
                total_fee_value.setText(Utils.getStr(item.getTotalCost(), ""));
                //平均电费
                TextView electricity_cost_title = helper.getView(R.id.electricity_cost_title);
                // The unit cost label is the currency unit per kWh. For example, a unitName of
                // "EUR" yields "EUR/kWh" inside the brackets.
                String unitType = unitName + "/kWh";
                electricity_cost_title.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.unit_of_cost, R.string.unit_of_cost_en), unitType));
                TextView electricity_cost_value = helper.getView(R.id.electricity_cost_value);
                electricity_cost_value.setText(Utils.getStr(item.getUnitCost(), ""));

                //降电费后总费用
                TextView total_fee_after_title = helper.getView(R.id.total_fee_after_title);
                total_fee_after_title.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.total_cost_after_potential_cost_reduction, R.string.total_cost_after_potential_cost_reduction_en), unitName));
                TextView total_fee_after_value = helper.getView(R.id.total_fee_after_value);
                total_fee_after_value.setText(Utils.getStr(item.getCostAfterReduction(), ""));

                //降电费后平均电费
                TextView electricity_cost_after_title = helper.getView(R.id.electricity_cost_after_title);
                String unitTypeAfter = unitName + "/kWh";
                electricity_cost_after_title.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.unit_of_cost_after_reduce, R.string.unit_of_cost_after_reduce_en), unitTypeAfter));
                TextView electricity_cost_after_value = helper.getView(R.id.electricity_cost_after_value);
                electricity_cost_after_value.setText(Utils.getStr(item.getUnitCostAfterDecrease(), ""));
                //潜在降电费
                TextView report_potential_title = helper.getView(R.id.report_potential_title);
                report_potential_title.setText(Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en));
                TextView report_potential_value = helper.getView(R.id.report_potential_value);
                report_potential_value.setText(Utils.getStr(item.getFeeDecreaseStrength(), ""));

                String addressReport;
                if (LanguageManager.isEnglish())
                    addressReport = Utils.getStr(item.getReportUrlEn(), "");
                else
                    addressReport = Utils.getStr(item.getReportUrl(), "");
                // Builds an absolute URL under the service path from the record's relative path.
                // For example, "r/a.pdf" becomes baseIpPort + "/energy-service-ucenter/r/a.pdf";
                // "/r/a.pdf" gives the same result, because no second slash is added.
                String httpAddressReport = addressReport.startsWith("/") ? Constants.Http.baseIpPort + "/energy-service-ucenter" + addressReport : Constants.Http.baseIpPort + "/energy-service-ucenter/" + addressReport;
                Button bt_download_report = helper.getView(R.id.bt_download_report);
                bt_download_report.setText(Utils.getStrByLanguage(R.string.download_report, R.string.download_report_en));
                // The URL and title are captured per row, so each button opens its own record's
                // report.
                bt_download_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadReport(httpAddressReport);
                    }
                });
                Button bt_check_report = helper.getView(R.id.bt_check_report);
                bt_check_report.setText(Utils.getStrByLanguage(R.string.check_report, R.string.check_report_en));
                // Opens the same URL inside the app, titled with the report name chosen above.
                bt_check_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkReport(httpAddressReport, reportName);
                    }
                });

            }
        };
        //create layout_vertical by default
        electricity_cost_report_rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        electricity_cost_report_rc_list.setAdapter(eleCostBaseQuickAdapter);
        // With no item animator, replacing the rows via setNewData runs no change animations.
        electricity_cost_report_rc_list.setItemAnimator(null);

    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW, usually a browser or downloader.
     * oneClickCheck drops rapid repeat taps.
     */
    private void downloadReport(String httpAddressReport) {
        if (!Utils.oneClickCheck()) {
            return;
        }
        L.xylDebug("bt_download_report--");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(httpAddressReport));
        startActivity(intent);

    }

    /**
     * Opens the report in ForecastReportDetailActivity, passing the "title" and "webviewUrl"
     * extras.
     */
    private void checkReport(String httpAddressReport, String titleStr) {
        if (!Utils.oneClickCheck()) {
            return;
        }
        L.xylDebug("bt_check_report--");
        Intent intent = new Intent(getActivity(), ForecastReportDetailActivity.class);
        intent.putExtra("title", titleStr);
        intent.putExtra("webviewUrl", httpAddressReport);
        startActivity(intent);

    }

    /**
     * Last successful component configuration. onResume and initData re-apply it to restore
     * section visibility. It is null until the first success and after a failed configuration.
     */
    private List<EnergyFun> mPageFunList;

    /** 初始化功能栏按钮 **/
    private void initFunc() {
        // Builds the shortcut grid from two parallel lists, titles and icons. The two must stay
        // the same length and order, because entry i of each forms one Func and i is the switch
        // index used in clickFuncIndex.
        List<String> funcTitleList = new ArrayList<>();

        funcTitleList.add(Utils.getStrByLanguage(R.string.manual_declare, R.string.manual_declare_en));
        funcTitleList.add(Utils.getStrByLanguage(R.string.alarm, R.string.alarm_en));
        funcTitleList.add(Utils.getStrByLanguage(R.string.energy_execute, R.string.energy_execute_en));
        funcTitleList.add(Utils.getStrByLanguage(R.string.report, R.string.report_en));
        funcTitleList.add(Utils.getStrByLanguage(R.string.work_order_management, R.string.work_order_management_en));
        funcTitleList.add(Utils.getStrByLanguage(R.string.order_consumption, R.string.order_consumption_en));
        funcTitleList.add(Utils.getStrByLanguage(R.string.amortized_analysis, R.string.amortized_analysis_en));

        List<Integer> funcIconList = new ArrayList<>();
        funcIconList.add(R.mipmap.ic_func_manual_report);
        funcIconList.add(R.mipmap.ic_func_alarm);
        funcIconList.add(R.mipmap.ic_func_energy_execute);
        funcIconList.add(R.mipmap.ic_func_energy_report);
        funcIconList.add(R.mipmap.ic_func_work_order_management);
        funcIconList.add(R.mipmap.ic_func_order_energy_consumption);
        funcIconList.add(R.mipmap.ic_func_amortized_analysis);


        List<Func> mFuncList = new ArrayList<>();
        // func.index stores the list position. Reordering the lists changes which activity a tile
        // opens.
        for (int i = 0; i < funcTitleList.size(); i++) {
            String funcName = funcTitleList.get(i);
            Integer funcIconRes = funcIconList.get(i);
            Func func = new Func();
            func.imageId = funcIconRes;
            func.title = funcName;
            func.index = i;
            mFuncList.add(func);
        }

        BaseQuickAdapter<Func, BaseViewHolder> funcAdapter = new BaseQuickAdapter<Func, BaseViewHolder>(R.layout.item_func, mFuncList) {
            @Override
            protected void convert(BaseViewHolder helper, Func item) {
                helper.setText(R.id.tv_func, item.title);
                helper.setBackgroundRes(R.id.iv_func, item.imageId);
            }
        };
        // oneClickCheck drops quick repeat taps so an activity is not started twice.
        funcAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Utils.oneClickCheck()) {
                    return;
                }
                // Guards against a click position outside the list before reading the function
                // index.
                if (mFuncList.size() > position) {
                    clickFuncIndex(mFuncList.get(position).index);
                }
            }
        });
        // Four tiles per row; the seven functions fill two rows.
        recyclerFunc.setLayoutManager(new GridLayoutManager(App.context, 4));
        recyclerFunc.setAdapter(funcAdapter);
    }

    /** 点击相应的功能item **/
    private void clickFuncIndex(int index) {
        if (currSelectDepartment == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        if ("0".equals(currSelectDepartment.getPermissionFlag())) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_permission_about_this_org, R.string.no_permission_about_this_org_en));
            return;
        }
        Intent intent = null;
        // Indexes 0 to 6 match the add order in initFunc. Any other index leaves intent null, so
        // nothing starts.
        switch (index) {
            case 0:// 人工填报
                intent = new Intent(getActivity(), ManualDeclareActivity.class);
                break;
            case 1:// 告警
                intent = new Intent(getActivity(), EnergyAlarmInfoActivity.class);
                break;
            case 2:// 能源执行
                intent = new Intent(getActivity(), EnergyExecuteActivity.class);
                break;
            case 3:// 报表
                intent = new Intent(getActivity(), EnergyReportActivity.class);
                break;
            case 4:// 工单管理
                intent = new Intent(getActivity(), WorkOrderManagementActivity.class);
                break;
            case 5:// 工单能耗
                intent = new Intent(getActivity(), OrderConsumptionActivity.class);
                break;
            case 6:// 分摊分析
                intent = new Intent(getActivity(), SharingAnalysisActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtra("orgId", currSelectDepartment.getOrgId());
            intent.putExtra("orgName", currSelectDepartment.getName());
            startActivity(intent);
        }

    }


    /**
     * Tallest page height applied so far to the attribute pager. requestData resets it to 0 so a
     * new organization can shrink the pager again.
     */
    private int maxVpHeight = 0;

    /** 初始化事件监听 **/
    private void initListener() {
        // Pull-to-refresh is also triggered by requestData's autoRefresh. With no org selected it
        // fetches the organization tree first; otherwise it reloads the configuration for the
        // current org, which the presenter follows with the section requests.
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (currSelectDepartment == null) {
                    mPresenter.getOrganizationData();
                } else {
                    // A node without permission gets no request, so the spinner must be stopped
                    // here or it would keep spinning.
                    if ("0".equals(currSelectDepartment.getPermissionFlag())) {
                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                        Utils.finishRefreshLoadMoreState(layoutRefresh);
                        return;
                    }
                    mPresenter.queryEnergeUnitConfig(currSelectDepartment.getOrgId());
                }
            }
        });
        // Scrolling clears chart highlights and hides the operation pop-up. Otherwise they would
        // stay on screen after the bars they refer to have moved.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                barChartOperate.highlightValues(null);
                layoutOpeDialog.setVisibility(View.GONE);

                barChartRank.highlightValues(null);

                lineChartEvent.highlightValues(null);
            }
        });
        // Resizes the pager to fit each selected page, because ViewPager2 does not wrap its
        // content height.
        vpAttribute.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currAttrFragmentPos = position;
                // The first page selection after a new adapter is skipped. The pager keeps the
                // height set in requestData until the user changes page.
                if (isNewDataInViewPager) {
                    isNewDataInViewPager = false;
                    return;
                }
                // Child 0 of a ViewPager2 is its internal RecyclerView. Because the offscreen
                // limit covers every page, all pages stay attached, so the child at index position
                // is the selected page.
                ViewGroup vgPager = (ViewGroup) vpAttribute.getChildAt(0);
                if (vgPager.getChildCount() > position) {
                    updatePagerHeightForChild(vgPager.getChildAt(position), vpAttribute);
                }
            }
        });
    }

    /** 更新ViewPager高度 **/
    private void updatePagerHeightForChild(View view, ViewPager2 pager) {
        view.measure(View.MeasureSpec.makeMeasureSpec(Constants.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        // Example: pages measuring 400, 650 and 500 px set the pager to 400, then 650, and it
        // stays at 650.
        if (maxVpHeight < height) {
            pager.getLayoutParams().height = height;
            pager.setLayoutParams(pager.getLayoutParams());
            maxVpHeight = height;
        }
    }

    @Override
    protected void initToobar() {
        getIbtToolbarLeft().setVisibility(View.GONE);

        ibtTopRight = getIbtToobarRight();
        ibtTopRight.setVisibility(View.VISIBLE);
        ibtTopRight.setImageDrawable(App.context.getResources().getDrawable(R.mipmap.ic_star_unchecked));
    }


    /**
     * Whether the current org is in the user's collection. The star toggle reads it to decide
     * which request to send.
     */
    private boolean isCollection = false;

    @Override
    public void onToolbarRightClick() {
        if (currSelectDepartment != null) {
            if ("0".equals(currSelectDepartment.getPermissionFlag())) {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                return;
            }
            if (isCollection) {
                mPresenter.deviceCollect(false, "02", currSelectDepartment.getOrgId());
            } else {
                mPresenter.deviceCollect(true, "02", currSelectDepartment.getOrgId());
            }
        }
    }

    @Override
    protected void initData() {
        if (currSelectDepartment == null) {
            requestData();
        } else {
            // A node without permission shows only the tree and a no-permission tip, and the page
            // body is hidden.
            if ("0".equals(currSelectDepartment.getPermissionFlag())) {
                setDepartmentResponse(mTreeLinkedList);
                showNoDataTips(Utils.getString(R.string.no_permission_about_this_org), true);
                layoutPageContent.setVisibility(View.GONE);
                return;
            }
            setEnergyUnitConfigResponse(mPageFunList, true);
            // isFragmentDestroy is cleared only after the replays. setAttrResponse still sees it
            // true, so setViewPagerAdapter schedules the restore of the saved pager page.
            if (isFragmentDestroy) {
                setDepartmentResponse(mTreeLinkedList);
                setStatisticResponse(mStatisticData, true);
                setEconommicResponse(mEconomicData, true);
                setOperateResponse(mOperateData, true);
                if (currSelectRankItem != null) {

                    // Restores the saved ranking label. The next call resets currSelectRankItem to
                    // the first item of the first unit and rewrites the label.
                    tvRankSelectItem.setText(Utils.addBracket(Utils.getStr(currSelectRankItem.getDataName()), currSelectRankItem.getDataUnitName()));
                }
                setRankItemListResponse(mRankUnitList, true);
                setRankDataListResponse(mRankData, true);
                setAttrResponse(mAttributeData, true);
                setEventChartResponse(mEventChartData, true);
                // Replays the cached recent events; onDestroyView nulled the adapter, so a new one
                // is built for the new RecyclerView.
                setRecentEventAdapter(mRecentEventList);
                setEnergyUnitConfigResponse(mPageFunList, true);
                isFragmentDestroy = false;
            }
            mPresenter.getMyCollectionData("02", 1);
        }
    }

    /**
     * Resets per-organization view state (pager height, saved page, pop-up, scroll position) and
     * then starts the refresh animation, whose listener issues the requests.
     */
    private void requestData() {
        maxVpHeight = 0;
        currAttrFragmentPos = 0;
        layoutOpeDialog.setVisibility(View.GONE);
        scrollview.scrollTo(0, 0);
        // MATCH_PARENT lets the first page lay out freely before updatePagerHeightForChild starts
        // fixing a pixel height.
        vpAttribute.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        vpAttribute.setLayoutParams(vpAttribute.getLayoutParams());
        // Starts the SmartRefreshLayout refresh with no delay, a 200 ms animation and drag rate 1.
        // Passing false for animation-only also fires the OnRefreshListener.
        layoutRefresh.autoRefresh(0, 200, 1f, false);
        if (currSelectDepartment != null) {
            mPresenter.getMyCollectionData("02", 1);
        }
    }

    /**
     * Configures the four charts once. Their formatters and listeners read the data fields at call
     * time, so each new response only has to replace those fields and the chart data.
     */
    private void initChart() {
        // 经济性分析饼图初始化-begin
        ChartUtil.initPieChart(pieChart);
        pieChart.setExtraOffsets(25f, 0f, 25f, 0.f);
        pieChart.setHoleRadius(60f);// 中间空心圆半径
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                L.debug("pieChart---onValueSelected---hightlight:" + highlight);
                // For a pie chart the highlight x is the slice index, which matches the position
                // in mEconomicDataList.
                int index = (int) highlight.getX();
                if (index >= 0 && mEconomicDataList.size() > index) {
                    groupEcoCurrSelect.setVisibility(View.VISIBLE);
                    EnergyEconomicResponse.EconomicData item = mEconomicDataList.get(index);
                    // The swatch cycles through barChartColors. For example, with four colors,
                    // slice 5 uses color 1.
                    sivEcoCurrSelect.setBackground(App.context.getDrawable(ChartUtil.barChartColors[index % ChartUtil.barChartColors.length]));
                    tvEcoCurrSelectDesc.setText(Utils.addBracket(Utils.getStr(item.getCostName()), item.getDataUnitName()) + ": ");
                    tvEcoCurrSelectValue.setText(Utils.getStr(item.getCost()));
                }
            }

            @Override
            public void onNothingSelected() {
                groupEcoCurrSelect.setVisibility(View.INVISIBLE);
            }
        });
        // 经济性分析饼图初始化-end
        // 运行分析柱状图初始化-begin
        ChartUtil.setBarChartViewStyle(barChartOperate);
        barChartOperate.setScaleEnabled(true);
        barChartOperate.getXAxis().setCenterAxisLabels(true);
        // Labels each group with its run body name. It returns an empty string for positions
        // outside the list, such as axis padding.
        barChartOperate.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && mOperateUnitist != null && mOperateUnitist.size() > index) {
                    return mOperateUnitist.get(index).getRunBodyName();
                }
                return "";
            }
        });
        barChartOperate.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                // Shows the pop-up with every item of the tapped org. After groupBars, each
                // entry's x lies between i and i + 1 for org i, so truncating to int gives the org
                // index.
                layoutOpeDialog.setVisibility(View.VISIBLE);
                int index = (int) e.getX();
                if (index >= 0 && mOperateUnitist != null && mOperateUnitist.size() > index) {
                    tvOperateDialogName.setText(mOperateUnitist.get(index).getRunBodyName());
                    // mSelectOperateItemList is the same list the pop-up adapter was built with,
                    // so clearing and refilling it changes the rows in place.
                    mSelectOperateItemList.clear();
                    if (mOperateUnitist.get(index).getMap() != null) {
                        mSelectOperateItemList.addAll(mOperateUnitist.get(index).getMap());
                    }
                    // setOperateDialogAdapter returns early on an empty list, so the existing
                    // adapter is notified here to remove the previous org's rows.
                    if (mSelectOperateItemList.isEmpty() && mOpeDialogAdapter != null) {
                        mOpeDialogAdapter.notifyDataSetChanged();
                    }
                    setOperateDialogAdapter(mSelectOperateItemList);
                }

            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
        // 运行分析柱状图初始化-end

        // 排名分析柱状图初始化-begin
        ChartUtil.setBarChartViewStyle(barChartRank);
        barChartRank.setFitBars(true);
        // Maps each bar's x index to the ranked object's name; out-of-range values get no label.
        barChartRank.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                if (index >= 0 && mRankingList != null && mRankingList.size() > index) {
                    return mRankingList.get(index).getObjectName();
                }
                return "";
            }
        });
        // 排名分析柱状图初始化-end

        // 事件日志初始化 begin
        ChartUtil.setLineChartViewStyle(lineChartEvent);
        lineChartEvent.getXAxis().setLabelRotationAngle(0f);
        lineChartEvent.setDragEnabled(true);
        lineChartEvent.setDrawMarkers(true);
        eventMarkerView = new MyEventMarkerView(App.context, R.layout.layout_marker_event);
        lineChartEvent.setMarker(eventMarkerView);
        // Event counts start at zero, so the y axis is pinned there.
        lineChartEvent.getAxisLeft().setAxisMinimum(0f);
        lineChartEvent.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int index = (int) value;
                // Only every fifth date is shown to avoid crowding. For example, with 30 days,
                // labels appear at indexes 0, 5, 10, 15, 20 and 25.
                if (index >= 0 && mEventDateList != null && mEventDateList.size() > index && index % 5 == 0) {
                    return mEventDateList.get(index);
                }
                return "";
            }
        });
        // Selection is handled by the marker view; these callbacks do nothing.
        lineChartEvent.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
        // 事件日志初始化 end
    }

    /**
     * Wires the in-page tree selector to the header views. Choosing a node makes it current and,
     * when permitted, reloads everything for it.
     */
    private void initSelectDialog() {
        selectDialogInPage.setClickView(selectDialogClickView).setIconView(ivSelectIcon)
                .setTextView(tvCurrSelectOrg).setTriangleView(ivTriangle)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {
                    @Override
                    public void notifyNewData(TreeModel curTreeModel, int pos) {
                        // The node becomes current even when its permission flag is "0". Only the
                        // reload is skipped, and the other entry points check the flag again.
                        if (curTreeModel != null) {
                            currSelectDepartment = curTreeModel;
                            currSelectTreePosition = pos;
                            // The flag is read from mTreeLinkedList at the reported position, not
                            // from curTreeModel, so the two must describe the same node.
                            if ("0".equals(mTreeLinkedList.get(pos).getPermissionFlag())) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                                return;
                            }
                            requestData();
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean isShow) {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFragmentDestroy = true;
        mOpeDialogAdapter = null;
        mRecentEventAdapter = null;
        circleNavigator = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (selectDialogInPage.isShow()) {
            selectDialogInPage.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setEnergyUnitConfigResponse(mPageFunList, true);
    }

    /**
     * Organization nodes in tree order, as handed to the in-page selector.
     */
    private LinkedList<TreeModel> mTreeLinkedList = new LinkedList<>();// 组织机构集合
    /**
     * The org all requests and navigation act on; null until the tree loads or a node is picked.
     */
    private TreeModel currSelectDepartment;
    private int currSelectTreePosition = 0;
    /**
     * Set in onDestroyView and cleared by initData after replaying cached responses.
     */
    private boolean isFragmentDestroy = false;

    @Override
    public void setDepartmentResponse(LinkedList<TreeModel> list) {
        if (list != null && list.size() > 0) {
            layoutPageContent.setVisibility(View.VISIBLE);
            showNoDataTips(false);
            mTreeLinkedList = list;
            selectDialogInPage.setListData(mTreeLinkedList);
            // The selector may keep its earlier choice, so a refresh does not jump back to the
            // first node.
            currSelectDepartment = selectDialogInPage.getCurrSelectData();
            if (currSelectDepartment == null) {
                currSelectDepartment = mTreeLinkedList.get(0);
            }
            if (currSelectDepartment == null) {
                return;
            }
            // A node without permission ends the refresh here, because no request will follow to
            // end it.
            if ("0".equals(currSelectDepartment.getPermissionFlag())) {
                showNoDataTips(Utils.getString(R.string.no_permission_about_this_org), true);
                layoutPageContent.setVisibility(View.GONE);
                if (layoutRefresh.isRefreshing()) {
                    Utils.finishRefreshLoadMoreState(layoutRefresh);
                }
                return;
            }

            showNoDataTips(false);
            layoutPageContent.setVisibility(View.VISIBLE);
            // The configuration request starts the section loads; the collection query refreshes
            // the star.
            mPresenter.queryEnergeUnitConfig(currSelectDepartment.getOrgId());
            mPresenter.getMyCollectionData("02", 1);
        } else {
            layoutPageContent.setVisibility(View.GONE);
            showNoDataTips(true);
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }

    }

    @Override
    public void showNoDataTips(boolean show) {
        if ((!isHiden && isResume) || !show) {// 仅在Fragment显示的情况下显示提示，（或将要隐藏）
            super.showNoDataTips(show);
        }
    }

    /** 统计分析 **/
    @Override
    public void setStatisticResponse(EnergyStatisticResponse response, boolean success) {
        // Cached before validation, so a failed response is replayed as a failure too.
        mStatisticData = response;
        if (success && response != null && response.getStatistics() != null && response.getStatistics().size() > 0) {
            groupStatisticContent.setVisibility(View.VISIBLE);
            tvNodataStatistic.setVisibility(View.GONE);
            List<EnergyItem> statistics = response.getStatistics();
            layoutElec.setVisibility(View.GONE);
            layoutWater.setVisibility(View.GONE);
            layoutGas.setVisibility(View.GONE);
            for (EnergyItem item : statistics) {
                switch (item.getFlag()) {
                    case "1":// 电
                        layoutElec.setVisibility(View.VISIBLE);
                        tvElecDesc.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                        tvElecValue.setText(Utils.getStr(item.getConsumption()));
                        break;
                    case "2":// 水
                        layoutWater.setVisibility(View.VISIBLE);
                        tvWaterDesc.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                        tvWaterValue.setText(Utils.getStr(item.getConsumption()));
                        break;
                    case "3":// 气
                        layoutGas.setVisibility(View.VISIBLE);
                        tvGasDesc.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                        tvGasValue.setText(Utils.getStr(item.getConsumption()));
                        break;
                }
            }
        } else {
            groupStatisticContent.setVisibility(View.GONE);
            tvNodataStatistic.setVisibility(View.VISIBLE);
        }
    }

    /** 电费优化报表数据 **/
    List<ElecOptimizeReport.RecordDataModel> eleCostDataList = new ArrayList<>();
    private String unitName = "";

    @Override
    public void setElecOptimizeReportResponse(BaseResponse<ElecOptimizeReport> response, boolean success) {
        // 关闭progress
        Utils.dimissProgressDialog();
        // Clears the shared list and notifies at once, so the old rows vanish even when an early
        // return follows.
        eleCostDataList.clear();
        eleCostBaseQuickAdapter.notifyDataSetChanged();
        electricity_cost_report_rc_list.setVisibility(View.GONE);
        tv_ele_cost_report_no_data.setVisibility(View.VISIBLE);
        if (response == null) {
            return;
        }
        ElecOptimizeReport reportList = response.getData();
        if (reportList == null) {
            return;
        }
        // A null record list becomes empty, which skips the block below and leaves the no-data
        // state.
        List<ElecOptimizeReport.RecordModel> recordModels = reportList.getRecords() != null ? reportList.getRecords() : new ArrayList<>();
        if (recordModels != null && recordModels.size() != 0) {
            if (recordModels.size() > 0) {
                ElecOptimizeReport.RecordModel recordModel = recordModels.get(0);
                // The group's unit is stored before setNewData, because row binding reads it for
                // every label.
                unitName = recordModel.getUnit();

                List<ElecOptimizeReport.RecordDataModel> recordData = recordModel.getData() != null ? recordModel.getData() : new ArrayList<>();
                // 倒序
                Collections.reverse(recordData);
                // After the reverse, the first two entries are the last two in server order. For
                // example, [A, B, C] becomes [C, B, A] and the list shows C, then B.
                if (recordData.size() > 0)
                    eleCostDataList.add(recordData.get(0));
                if (recordData.size() > 1)
                    eleCostDataList.add(recordData.get(1));
            }

            eleCostBaseQuickAdapter.setNewData(eleCostDataList);
            if (eleCostDataList.size() == 0) {
                electricity_cost_report_rc_list.setVisibility(View.GONE);
                tv_ele_cost_report_no_data.setVisibility(View.VISIBLE);
            } else {
                electricity_cost_report_rc_list.setVisibility(View.VISIBLE);
                tv_ele_cost_report_no_data.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAttrDeviceListResponse(List<SimpleDevice> list, boolean success) {
    }

    @Override
    public void setAttrHistoryResponse(AttributeResponse response, boolean success) {
    }

    private List<EnergyEconomicResponse.EconomicData> mEconomicDataList = new ArrayList<>();
    private BaseQuickAdapter<EnergyEconomicResponse.EconomicData, BaseViewHolder> mEcoDescAdapter;

    /** 经济性分析 **/
    @Override
    public void setEconommicResponse(EnergyEconomicResponse response, boolean success) {
        mEconomicData = response;
        if (success && response != null && response.getEconomics() != null && response.getEconomics().size() > 0) {
            groupEconomicContent.setVisibility(View.VISIBLE);
            tvNodataEconomic.setVisibility(View.GONE);

            mEconomicDataList.clear();
            mEconomicDataList.addAll(response.getEconomics());
            // The first item is filled in by hand because the default highlight set in
            // setPieChartData does not call the selection listener.
            EnergyEconomicResponse.EconomicData item = mEconomicDataList.get(0);

            groupEcoCurrSelect.setVisibility(View.VISIBLE);
            sivEcoCurrSelect.setBackground(App.context.getDrawable(ChartUtil.barChartColors[0]));
            tvEcoCurrSelectDesc.setText(Utils.addBracket(Utils.getStr(item.getCostName()), item.getDataUnitName()) + ": ");
            tvEcoCurrSelectValue.setText(Utils.getStr(item.getCost()));

            setPieChartData(mEconomicDataList);

        } else {
            groupEconomicContent.setVisibility(View.GONE);
            tvNodataEconomic.setVisibility(View.VISIBLE);
        }
    }

    /** 设置饼图数据 **/
    private void setPieChartData(List<EnergyEconomicResponse.EconomicData> economicDataList) {
        // Draws one slice per cost item, preselects slice 0 and rebuilds the legend. An empty list
        // hides the chart.
        pieChart.clear();
        if (economicDataList == null || economicDataList.size() == 0) {
            pieChart.setVisibility(View.GONE);
            return;
        }
        pieChart.setVisibility(View.VISIBLE);
        List<PieEntry> entries = new ArrayList<>();
        for (int i = 0; i < economicDataList.size(); i++) {
            EnergyEconomicResponse.EconomicData item = economicDataList.get(i);

            // A cost that cannot be parsed as a float, or is null, becomes a zero-sized slice, so
            // slice indexes still match list positions.
            try {
                float value = Float.valueOf(item.getCost());
                entries.add(new PieEntry(value, ""));
            } catch (Exception e) {
                entries.add(new PieEntry(0f, ""));
            }
        }
        PieDataSet set = new PieDataSet(entries, "");
        set.setSliceSpace(1f);
        set.setSelectionShift(5f);
        // Slices cycle through these four colors in order.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Utils.getColor(R.color.colorBarChartGreen));
        colors.add(Utils.getColor(R.color.colorBarChartPurple));
        colors.add(Utils.getColor(R.color.colorBarChartBlue));
        colors.add(Utils.getColor(R.color.colorBarChartYellow));
        set.setColors(colors);
        set.setDrawValues(false);

        PieData pieData = new PieData(set);
        pieChart.setData(pieData);
        // Clears the old highlight before setting the default one, so a previous selection does
        // not carry over to new data.
        pieChart.highlightValues(null);
        pieChart.invalidate();
        // 默认设置第一个被选中了
        Highlight highlight = new Highlight(0f, 0, -1);
        pieChart.highlightValue(highlight);

        setEconomicChartDescAdapter(economicDataList);
    }

    /** 经济性分析描述数据设置 ，大于屏幕宽度垂直排列，小于屏幕宽度水平排列 **/
    private void setEconomicChartDescAdapter(List<EnergyEconomicResponse.EconomicData> economicDataList) {
        String desc = "";
        for (EnergyEconomicResponse.EconomicData item : economicDataList) {
            desc += item.getCostName();
        }
        Boolean isBeyond = isDescBeyondScreen(desc);
        mEcoDescAdapter = new BaseQuickAdapter<EnergyEconomicResponse.EconomicData, BaseViewHolder>(R.layout.item_chart_desc, economicDataList) {
            @Override
            protected void convert(BaseViewHolder helper, EnergyEconomicResponse.EconomicData item) {
                // Adds 5 dp above and below each entry, so items in the vertical layout do not
                // touch.
                helper.itemView.setPadding(helper.itemView.getPaddingStart(), AutoSizeUtils.dp2px(App.context, 5),
                        helper.itemView.getPaddingEnd(), AutoSizeUtils.dp2px(App.context, 5));
                int pos = helper.getLayoutPosition();
                helper.setBackgroundRes(R.id.shape, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
                helper.setText(R.id.text, item.getCostName());
            }
        };
        mEcoDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passing true calls the selection listener, so tapping a legend entry also
                // updates the selection text and swatch.
                pieChart.highlightValue(position, 0, true);
            }
        });
        if (isBeyond) {// 需要垂直排列
            recyclerPieDesc.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerPieDesc.setLayoutManager(new GridLayoutManager(App.context, 1));
        } else {// 直接水平排列
            recyclerPieDesc.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerPieDesc.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
        }
        recyclerPieDesc.setAdapter(mEcoDescAdapter);
    }

    /** 运行分析描述数据设置 ，大于屏幕宽度垂直排列，小于屏幕宽度水平排列 **/
    private void setOperateChartDescAdapter(List<EnergyItem> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        String desc = "";
        for (EnergyItem item : itemList) {
            desc += Utils.addBracket(Utils.getStr(item.getDataName()), item.getDataUnitName());
        }
        Boolean isBeyond = isDescBeyondScreen(desc);
        mOpeDescAdapter = new BaseQuickAdapter<EnergyItem, BaseViewHolder>(R.layout.item_chart_desc, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, EnergyItem item) {
                int pos = helper.getLayoutPosition();
                helper.setBackgroundRes(R.id.shape, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
                helper.setText(R.id.text, Utils.addBracket(Utils.getStr(item.getDataName()), item.getDataUnitName()));
            }
        };
        if (isBeyond) {// 需要垂直排列
            recyclerOpeChartDesc.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerOpeChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
        } else {// 直接水平排列
            recyclerOpeChartDesc.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerOpeChartDesc.setLayoutManager(new LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false));
        }
        recyclerOpeChartDesc.setAdapter(mOpeDescAdapter);
    }

    /** 运行工况数据设置 **/
    private void setOperateDialogAdapter(List<EnergyItem> itemList) {
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<EnergyItem, BaseViewHolder>(R.layout.item_chart_desc, itemList) {
                @Override
                protected void convert(BaseViewHolder helper, EnergyItem item) {
                    int pos = helper.getLayoutPosition();
                    helper.setBackgroundRes(R.id.shape, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
                    helper.setText(R.id.text, Utils.addBracket(Utils.getStr(item.getDataName()),
                            item.getDataUnitName()) + " : " + item.getConsumption());
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Measures the text at 11 sp in a detached TextView and adds 50 px of margin. For example,
     * text 1040 px wide on a 1080 px screen gives 1090, which is beyond the screen, so the
     * vertical layout is used.
     */
    private boolean isDescBeyondScreen(String desc) {
        TextView tmpTv = new TextView(App.context);
        tmpTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int[] widthAndHeight = Utils.getTextWidthAndHeight(tmpTv, desc);
        int w = widthAndHeight[0] + 50;
        return w > Constants.screenWidth;
    }

    /**
     * Cached operation response replayed by initData.
     */
    private EnergyOperateResponse mOperateData;
    /**
     * Groups shown on the operation chart; the x-axis formatter and bar tap listener index into it
     * by org.
     */
    private List<EnergyOperateResponse.OperateData> mOperateUnitist = new ArrayList<>();
    /**
     * Items of the first org; they define the legend and the number of datasets.
     */
    private List<EnergyItem> mOperateItemList = new ArrayList<>();
    /**
     * Backing list of the pop-up adapter; refilled on each bar tap.
     */
    private List<EnergyItem> mSelectOperateItemList = new ArrayList<>();

    /** 运行分析 **/
    @Override
    public void setOperateResponse(EnergyOperateResponse response, boolean success) {
        mOperateData = response;
        tvNodataOperate.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        if (success && response != null) {
            mOperateUnitist = response.getOperationAnalysis();
            String isExist = response.getFlag();

            if (mOperateUnitist == null || mOperateUnitist.size() == 0) {
                groupOperateContent.setVisibility(View.GONE);
                tvNodataOperate.setVisibility(View.VISIBLE);
                if ("1".equals(isExist)) {
                    tvNodataOperate.setText(Utils.getStrByLanguage(R.string.no_rule_data_in_curr_unit, R.string.no_rule_data_in_curr_unit_en));
                } else if ("2".equals(isExist)) {
                    tvNodataOperate.setText(Utils.getStrByLanguage(R.string.no_spended_data_in_curr_unit, R.string.no_spended_data_in_curr_unit_en));
                }
                return;
            }
            groupOperateContent.setVisibility(View.VISIBLE);
            tvNodataOperate.setVisibility(View.GONE);
            setOperateChartData(mOperateUnitist);

        } else {
            groupOperateContent.setVisibility(View.GONE);
            tvNodataOperate.setVisibility(View.VISIBLE);
        }
    }

    /** 运行分析数据设置 **/
    private void setOperateChartData(List<EnergyOperateResponse.OperateData> orgDas) {
        if (orgDas == null || orgDas.size() == 0) {
            barChartOperate.setVisibility(View.GONE);
            return;
        }

        barChartOperate.setVisibility(View.VISIBLE);
        // With any negative value the y minimum is left to the chart; otherwise it is pinned at 0.
        isHasNegative = findDataIsNegative(orgDas);
        mOperateItemList.clear();
        // The first org sets the item layout for all orgs. Items past its count in other orgs are
        // not drawn.
        if (orgDas.get(0).getMap() != null) {
            mOperateItemList.addAll(orgDas.get(0).getMap());
        }
        setOperateChartDescAdapter(mOperateItemList);

        // The default of 3 only feeds the gap formula when the first org has no items; in that
        // case no datasets are built.
        int eCount = 3;// 有几个能耗数据在图中显示
        int orgCount = orgDas.size();

        List<List<BarEntry>> parent_value = new ArrayList<>();
        if (mOperateItemList != null && mOperateItemList.size() > 0) {
            eCount = mOperateItemList.size();
            for (int i = 0; i < mOperateItemList.size(); i++) {
                parent_value.add(new ArrayList<>());
            }
        }
        /*
         * groupCount = 组数 count = 每组几个条形 itemCount = eCount(几产能耗数据做展示)
         *
         * float groupSpace = 1 - (barWidth + barSpace) * count;
         */

        if (isHasNegative)
            barChartOperate.getAxisLeft().resetAxisMinimum();
        else
            barChartOperate.getAxisLeft().setAxisMinimum(0f);
        // fitScreen resets zoom from the previous org. For 5 or fewer orgs the minimum scale is
        // 1/orgCount, which is at most 1, so the chart starts unzoomed. Above 5 it is 0.2 ×
        // orgCount; for example, 10 orgs start at 2×, about five groups per screen.
        barChartOperate.fitScreen();
        if (orgCount <= 5) {
            barChartOperate.setScaleMinima(1f / orgCount, 1f);
        } else {
            barChartOperate.setScaleMinima(0.2f * orgCount, 1f);
        }
        // Grouped bars need the x range fixed to 0..orgCount so each group fills one unit. A
        // single dataset uses the automatic range with labels under the bars.
        if (parent_value.size() > 1) {
            barChartOperate.getXAxis().setAxisMinimum(0f);
            barChartOperate.getXAxis().setAxisMaximum(orgCount);
            barChartOperate.getXAxis().setCenterAxisLabels(true);
        } else {
            barChartOperate.getXAxis().resetAxisMaximum();
            barChartOperate.getXAxis().resetAxisMinimum();
            barChartOperate.getXAxis().setCenterAxisLabels(false);
        }

        // d-允许[0-1]产生的barwidth
        float d = 0.2f;
        // Bar width scales with the org count up to 5 (3 orgs give 0.12) and is fixed at 0.2 for
        // more.
        if (orgCount <= 5) {
            d = 0.04f * orgCount;
        }
        // s-允许[0-1]产生的barSpace
        final float s = 0.02f;
        // l-允许[0-1]产生的g
        final float li = 1f;
        // Group gap so that eCount bars plus spacing plus gap add up to 1. Example: 3 orgs and 2
        // items give d 0.12 and g = 1 − 0.14 × 2 = 0.72; 8 orgs and 3 items give g = 1 − 0.22 × 3
        // = 0.34.
        final float g = li - (d + s) * eCount;

        for (int i = 0; i < orgDas.size(); i++) {
            List<EnergyItem> itemList = orgDas.get(i).getMap();
            // An org with no items gets a -1 placeholder at x = i in every dataset. This
            // keeps the org's group slot on the x axis.
            if (itemList == null || itemList.size() == 0) {
                // 数据为空的情况
                for (List<BarEntry> vs : parent_value)
                    vs.add(new BarEntry(i, -1));
                continue;
            }
            // An org with fewer items than there are datasets gets no entry in the extra datasets.
            // A consumption that cannot be parsed is plotted as -1.
            for (int j = 0; j < parent_value.size(); j++) {
                List<BarEntry> vs = parent_value.get(j);
                if (itemList.size() > j) {
                    EnergyItem item = itemList.get(j);
                    try {
                        vs.add(new BarEntry(i, Float.valueOf(item.getConsumption()).floatValue()));
                    } catch (Exception e) {
                        vs.add(new BarEntry(i, -1));
                    }
                }
            }
        }

        // Each dataset takes the legend color at the same position, cycling through
        // barChartColors.
        List<IBarDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < parent_value.size(); i++) {
            List<BarEntry> entries = parent_value.get(i);
            BarDataSet ds = new BarDataSet(entries, "");
            ChartUtil.setBarSetStyle(ds, ChartUtil.barChartColors[i % ChartUtil.barChartColors.length]);
            dataSets.add(ds);
        }
        BarData data = new BarData(dataSets);
        data.setHighlightEnabled(true);
        data.setDrawValues(false);
        data.setBarWidth(d);
        barChartOperate.setData(data);

        // groupBars starts at x 0 and moves the entries into side-by-side groups, which is what
        // lets the tap listener truncate x to an org index. A single dataset is left ungrouped.
        if (parent_value.size() > 1) {
            barChartOperate.groupBars(0, g, s);
            barChartOperate.invalidate();
        }
    }

    /** 是否含有负数 **/
    private Boolean findDataIsNegative(List<EnergyOperateResponse.OperateData> list) {
        for (int i = 0; i < list.size(); i++) {
            List<EnergyItem> map = list.get(i).getMap();
            // 存在数据不为null 且 列表数据不为空
            if (map != null && map.size() > 0) {
                for (int j = 0; j < map.size(); j++) {
                    String consumption = map.get(j).getConsumption();
                    if (consumption != null && consumption.length() >= 2) {
                        if (consumption.contains("-")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Ranking data units; the picker dialog lists them and the first unit supplies the default
     * item.
     */
    private List<DataUnit> mRankUnitList;
    /**
     * Ranking item in use; it supplies the data code and unit for ranking queries.
     */
    private DataItem currSelectRankItem;

    /** 排名分析列表项 **/
    @Override
    public void setRankItemListResponse(List<DataUnit> list, boolean success) {
        mRankUnitList = list;
        currSelectRankItem = null;
        if (success && list != null && list.size() > 0) {
            tvRankSelectItem.setVisibility(View.VISIBLE);
            ivRankTriangle.setVisibility(View.VISIBLE);
            List<DataItem> dataUseList = list.get(0).getDataUseList();
            if (dataUseList != null && dataUseList.size() > 0 && dataUseList.get(0) != null) {
                currSelectRankItem = dataUseList.get(0);
                tvRankSelectItem.setText(Utils.addBracket(Utils.getStr(currSelectRankItem.getDataName()), currSelectRankItem.getDataUnitName()));
            }
        } else {
            mRankData = null;
            tvRankSelectItem.setVisibility(View.GONE);
            ivRankTriangle.setVisibility(View.GONE);
            groupRankContent.setVisibility(View.GONE);
            tvNodataRank.setVisibility(View.VISIBLE);
        }

    }

    private List<EnergyRankResponse.RankData> mRankingList;

    /** 排名分析 **/
    @Override
    public void setRankDataListResponse(EnergyRankResponse response, boolean success) {
        Utils.dimissProgressDialog();
        mRankData = response;
        if (success && response != null && response.getEnergyUnitRanking() != null
                && response.getEnergyUnitRanking().size() > 0) {

            groupRankContent.setVisibility(View.VISIBLE);
            tvNodataRank.setVisibility(View.GONE);
            mRankingList = response.getEnergyUnitRanking();
            setRankBarChartData(barChartRank, mRankingList);

        } else {
            groupRankContent.setVisibility(View.GONE);
            tvNodataRank.setVisibility(View.VISIBLE);
        }
    }

    /** 排名分析数据设置 **/
    private void setRankBarChartData(MyBarChart chart, List<EnergyRankResponse.RankData> dataList) {
        chart.clear();
        if (dataList == null || dataList.size() == 0) {
            chart.setVisibility(View.GONE);
            return;
        }
        chart.setVisibility(View.VISIBLE);
        int orgCount = dataList.size();

        // Resets zoom. Above 5 objects the minimum scale becomes 0.2 × count; for example, 12
        // objects start at 2.4×.
        chart.fitScreen();
        if (orgCount > 5) {
            chart.setScaleMinima(0.2f * orgCount, 1f);
        }
        List<BarEntry> pv = new ArrayList<>();
        for (int j = 0; j < dataList.size(); j++) {
            EnergyRankResponse.RankData item = dataList.get(j);
            try {
                // A value that cannot be parsed is plotted as -1, so its bar index still matches
                // the label formatter.
                pv.add(new BarEntry(j, Float.valueOf(item.getObjectData()).floatValue()));
            } catch (Exception e) {
                pv.add(new BarEntry(j, -1));
            }
        }
        BarDataSet ds = new BarDataSet(pv, "");
        ChartUtil.setBarSetStyle(ds, R.color.colorBarChartGreen);
        BarData data = new BarData(ds);
        // Up to 5 objects, width grows with the count (4 give 0.24); beyond that each bar is 0.3
        // wide.
        if (orgCount <= 5) {
            data.setBarWidth(0.06f * orgCount);
        } else {
            data.setBarWidth(0.3f);
        }
        data.setHighlightEnabled(false);
        data.setDrawValues(true);
        data.setValueFormatter(new MyValueFormatter());
        chart.setFitBars(true);
        chart.setData(data);
    }

    /**
     * Date per x index, read by the event x-axis formatter.
     */
    private List<String> mEventDateList = new ArrayList<>();
    private EnergyEventChartResponse mEventChartData;

    /** 事件日志趋势图 **/
    @Override
    public void setEventChartResponse(EnergyEventChartResponse response, boolean success) {
        mEventChartData = response;
        if (success && response != null) {
            if (LanguageManager.isEnglish()) {
                tvTotalEventCount.setText(Utils.getStr(response.getTotal()) + Utils.getString(R.string.unit_tiao_en));
            } else {
                tvTotalEventCount.setText(Utils.getStr(response.getTotal()) + Utils.getString(R.string.unit_tiao));
            }
            mEventDateList = response.getDate();
            eventMarkerView.setDateList(response.getDate());
            setEventCharData(response.getValue());
        }
    }

    @Override
    public void setHistoryEventResponse(List<EventItem> list, boolean success) {
    }

    /** 初始化MagicIndicator **/
    private void initMagicIndicator(int size) {
        if (size <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        // A new navigator is created on every call, so the dot count always matches the latest
        // page count.
        circleNavigator = new ScaleCircleNavigator(App.context);
        circleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
        circleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        circleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3));
        circleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
        circleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5));
        indicator.setNavigator(circleNavigator);
        circleNavigator.setCircleCount(size);

        MyViewPagerHelper.bind(indicator, vpAttribute, size);
    }

    /** 当前选中的属性Fragment的位置 **/
    private int currAttrFragmentPos = 0;

    /** 属性数据 **/
    @Override
    public void setAttrResponse(List<EnergyAttributeData> list, boolean success) {
        // Rebuilds the indicator and pager only for a non-empty success. Otherwise the previous
        // pages stay, though the cache is still overwritten.
        mAttributeData = list;
        if (success && list != null && list.size() > 0) {
            vpAttribute.setSaveEnabled(true);
            initMagicIndicator(list.size());
            setViewPagerAdapter(list);
        }
    }

    /**
     * Holds the views of one attribute page: title, no-data text, more button and value grid.
     */
    private class MyViewPagerViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNodata;
        Button btMore;
        RecyclerView mRecycler;

        public MyViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNodata = itemView.findViewById(R.id.tv_nodata_inpage);
            btMore = itemView.findViewById(R.id.bt_more);
            mRecycler = itemView.findViewById(R.id.recycler);
        }
    }

    /**
     * True right after a new adapter is set, so the next page-selected callback is skipped.
     */
    private boolean isNewDataInViewPager = true;

    /** 设置属性ViewPager数据 **/
    private void setViewPagerAdapter(List<EnergyAttributeData> attributeData) {
        isNewDataInViewPager = true;
        RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<MyViewPagerViewHolder>() {
            @NonNull
            @Override
            public MyViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_vp_energy_unit_attr, parent,
                        false);
                return new MyViewPagerViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewPagerViewHolder holder, int position) {
                EnergyAttributeData item = attributeData.get(position % attributeData.size());
                holder.tvTitle.setText(item.getTitle());
                // The more button reads currSelectDepartment when clicked and passes the org,
                // title, model id and property type to the history screen.
                holder.btMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AttributeHistoryActivity.class);
                        intent.putExtra("orgId", currSelectDepartment.getOrgId());
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("modelId", item.getModelId());
                        intent.putExtra("propertyType", item.getPropertyType());
                        startActivity(intent);
                    }
                });
                if (item.getDatas() == null || item.getDatas().size() == 0) {
                    holder.tvNodata.setVisibility(View.VISIBLE);
                    holder.mRecycler.setVisibility(View.GONE);
                } else {
                    holder.tvNodata.setVisibility(View.GONE);
                    holder.mRecycler.setVisibility(View.GONE);
                    holder.mRecycler.setVisibility(View.VISIBLE);
                    BaseQuickAdapter mAdapter = new BaseQuickAdapter<EnergyAttributeData.State, BaseViewHolder>(
                            R.layout.item_attribute_list, item.getDatas()) {
                        @Override
                        protected void convert(BaseViewHolder helper, EnergyAttributeData.State item) {
                            helper.setText(R.id.tv_content, item.getValue());
                            ImageView iv = helper.getView(R.id.iv_pic);
                            String iconUrl = item.getIcon();
                            // Icons that are empty or equal to Constants.NULL are hidden as
                            // INVISIBLE, not GONE, so the value text keeps its column position.
                            if (TextUtils.isEmpty(iconUrl) || Constants.NULL.equals(iconUrl)) {
                                iv.setVisibility(View.INVISIBLE);
                            } else {
                                iv.setVisibility(View.VISIBLE);
                                ImageUtils.loadImageView(App.context, Utils.getPicUrl(iconUrl), iv,
                                        R.mipmap.ic_little_pic_error);
                            }
                        }
                    };
                    // Attribute states are laid out two per row.
                    holder.mRecycler.setLayoutManager(new GridLayoutManager(App.context, 2));
                    holder.mRecycler.setAdapter(mAdapter);
                    L.debug(
                            "fadfasdfwerq---measuredHeight:" + holder.mRecycler.getMeasuredHeight());
                }
            }

            @Override
            public int getItemCount() {
                return attributeData.size();
            }
        };
        // Keeping every page offscreen keeps them all attached, which the height logic in the page
        // callback relies on.
        vpAttribute.setOffscreenPageLimit(attributeData.size());
        vpAttribute.setAdapter(mAdapter);
        vpAttribute.invalidate();
        vpAttribute.forceLayout();

        // The saved position is restored after 100 ms, once the new adapter has laid out, without
        // animation.
        if (isFragmentDestroy) {
            final int savedPos = currAttrFragmentPos;
            vpAttribute.postDelayed(new Runnable() {
                @Override
                public void run() {
                    L.debug("dfadfa---savedPos-->" + savedPos);
                    vpAttribute.setCurrentItem(savedPos, false);
                    circleNavigator.onPageScrolled(1, 0f, 0);
                }
            }, 100);
        }
    }

    /** 设置事件日志趋势图数据 **/
    private void setEventCharData(List<String> dataValues) {
        // Plots one point per day; an empty series hides the chart.
        if (dataValues == null || dataValues.size() == 0) {
            lineChartEvent.setVisibility(View.GONE);
            return;
        }
        lineChartEvent.setVisibility(View.VISIBLE);
        lineChartEvent.clear();
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dataValues.size(); i++) {
            String value = dataValues.get(i);
            try {
                entries.add(new Entry(i, Float.valueOf(value)));
            } catch (Exception e) {
                // A value that cannot be parsed becomes Chart.NULL_VALUE, so that day keeps its x
                // index.
                entries.add(new Entry(i, Chart.NULL_VALUE));
            }
        }

        LineDataSet set = new LineDataSet(entries, "");
        set.setHighLightColor(Utils.getColor(R.color.colorIcGreen));
        set.setDrawHighlightIndicators(true);
        set.setDrawIcons(true);
        set.setFillDrawable(Utils.getDrawable(R.color.colorIcGreen));
        set.setDrawHorizontalHighlightIndicator(false);
        ChartUtil.setLineChartEntryStyle(set, R.color.colorIcGreen);
        set.setCubicIntensity(0.12f);
        set.setDrawCircles(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineData data = new LineData(dataSets);
        data.setValueFormatter(new MyValueFormatter());
        data.setHighlightEnabled(true);
        // fitScreen drops any zoom or drag left from the previous org before the new data is
        // shown.
        lineChartEvent.fitScreen();
        lineChartEvent.setData(data);
    }

    /**
     * Backing list of the recent-event adapter; it is always mutated in place.
     */
    private List<EventItem> mRecentEventList = new ArrayList<>();// 最近事件集合

    /** 最近事件 **/
    @Override
    public void setRecentEventResponse(List<EventItem> list, boolean success) {
        mRecentEventList.clear();
        if (success && list != null) {
            mRecentEventList.addAll(list);
            setRecentEventAdapter(mRecentEventList);
        } else {
            setRecentEventAdapter(mRecentEventList);
        }
    }

    /** 设置最近事件列表 **/
    private void setRecentEventAdapter(List<EventItem> infoList) {
        if (infoList == null || infoList.size() == 0) {
            recyclerEvent.setVisibility(View.GONE);
            return;
        }
        recyclerEvent.setVisibility(View.VISIBLE);
        if (mRecentEventAdapter == null) {
            mRecentEventAdapter = new BaseQuickAdapter<EventItem, BaseViewHolder>(R.layout.item_event_list, infoList) {
                @Override
                protected void convert(BaseViewHolder helper, EventItem item) {
                    helper.setText(R.id.tv_event_name, item.getName());
                    helper.setText(R.id.tv_event_date, item.getCreated_date());
                    helper.setText(R.id.tv_event_detail, item.getDesc());
                }
            };
            recyclerEvent.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerEvent.setAdapter(mRecentEventAdapter);
        } else {
            mRecentEventAdapter.notifyDataSetChanged();
        }
    }

    // 获取功能栏需要显示的功能
    private int getFunFlag(String name, int flag) {
        switch (name) {
            case "statisticsAnalysis":// 统计分析
                flag = flag | 1;
                break;
            case "economicsAnalysis":// 经济性分析
                flag = flag | 2;
                break;
            case "operationAnalysis":// 运行分析
                flag = flag | 4;
                break;
            case "rankingAnalysis":// 排名分析
                flag = flag | 8;
                break;
            case "healthMsg":// 健康度
                flag = flag | 16;
                break;
            case "eventLog":// 事件日志
                flag = flag | 32;
                break;

        }
        return flag;
    }

    /** 判断当前选择的机构是否合法 **/
    private boolean isOrgLegal() {
        if (currSelectDepartment == null) {
            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_data));
            return false;
        }
        if ("0".equals(currSelectDepartment.getPermissionFlag())) {
            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
            return false;
        }
        return true;
    }

    @Override
    public void setEnergyUnitConfigResponse(List<EnergyFun> list, boolean success) {
        if (success && list != null && list.size() > 0) {
            layoutPageContent.setVisibility(View.VISIBLE);
            showNoDataTips(false);
            mPageFunList = list;
            // Example: components statisticsAnalysis and eventLog give 1 | 32 = 33, so only the
            // statistic and event-log groups become visible.
            int flag = 0;// 6位二进制数，1-功能启用，0-功能禁用
            for (EnergyFun item : list) {
                flag = getFunFlag(item.getComponentName(), flag);
            }
            groupStatistic.setVisibility((flag & 1) != 0 ? View.VISIBLE : View.GONE);// 统计
            groupEconomic.setVisibility((flag & 2) != 0 ? View.VISIBLE : View.GONE);// 经济性分析
            groupOperate.setVisibility((flag & 4) != 0 ? View.VISIBLE : View.GONE);// 运行分析
            groupRank.setVisibility((flag & 8) != 0 ? View.VISIBLE : View.GONE);// 排名
            // The attribute pager is controlled by the "healthMsg" component bit.
            groupAttrbute.setVisibility((flag & 16) != 0 ? View.VISIBLE : View.GONE);// 属性
            groupEventLog.setVisibility((flag & 32) != 0 ? View.VISIBLE : View.GONE);// 事件日志
        } else {
            mPageFunList = null;
            if (layoutRefresh.isRefreshing()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh);
            }
            layoutPageContent.setVisibility(View.GONE);
            showNoDataTips(true);
        }
    }

    /** 请求均已完成回调 **/
    @Override
    public void setRequestFinishResponse(boolean success) {
        if (success) {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }
    }

    /**
     *  返回是否是收藏的设备
     *
     *  @param isCollection 是否收藏
     *  */
    @Override
    public void setCollecteStateResponse(boolean isCollection) {
        this.isCollection = isCollection;
        if (isCollection) {
            ibtTopRight.setImageResource(R.mipmap.ic_star_checked);
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_success_en));
            } else {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_success));
            }
        } else {
            ibtTopRight.setImageResource(R.mipmap.ic_star_unchecked);
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_nomore_en));
            } else {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_follow_nomore));
            }
        }
    }

    /**
     *  收藏设备的列表
     *
     *  @param list 设备列表
     *  @param deviceType 设备类型
     *  */
    @Override
    public void setMyCollectionResponse(List<DeviceListResponse.Device> list, String deviceType) {
        if (list != null && "02".equals(deviceType)) {
            boolean isCollect = false;
            if (list.size() == 0) {
                isCollect = false;
            } else {
                for (DeviceListResponse.Device item : list) {
                    if (item != null) {
                        if (currSelectDepartment.getOrgId().equals(item.getOrgId())) {
                            // 当前设备已被关注
                            isCollect = true;
                            break;
                        }
                    }
                }
            }
            isCollection = isCollect;
            if (isCollection) {// 已关注
                ibtTopRight.setImageResource(R.mipmap.ic_star_checked);
            } else {// 未被关注
                ibtTopRight.setImageResource(R.mipmap.ic_star_unchecked);
            }
        }
    }

    @Override
    public void setSelectItemData(List<? extends IDataItemSelectData> list) {
        if (list != null && list.size() > 0) {
            currSelectRankItem = ((DataItem) list.get(0));
            tvRankSelectItem
                    .setText(Utils.addBracket(Utils.getStr(currSelectRankItem.getDataName()), currSelectRankItem.getDataUnitName()));

            // 显示progress
            Utils.showProgressDialog(getActivity());
            // The progress dialog shown above is dismissed in setRankDataListResponse.
            mPresenter.queryRankData(currSelectDepartment.getOrgId(), currSelectRankItem.getDataCode(),
                    currSelectRankItem.getItemUnit());
        }
    }

    /**
     * ButterKnife click handler for the more buttons and the ranking selector. oneClickCheck drops
     * quick repeat taps, and each more button requires isOrgLegal.
     */
    @OnClick({R.id.bt_more_economic, // 更多经济性分析
            R.id.bt_more_event, // 更多事件日志
            R.id.bt_more_statistic, // 更多统计分析
            R.id.bt_more_operate, // 更多运行分析
            R.id.tv_rank_select_item, // 选择设备属性
            R.id.iv_triangle_rank })
    public void onViewClick(View v) {
        if (!Utils.oneClickCheck()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_more_statistic:// 更多统计分析
            {
                if (!isOrgLegal())
                    return;

                Intent intent = new Intent(getActivity(), StatisticAnalysisActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);
            }
                break;

            case R.id.bt_more_economic:// 更多经济性分析
            {
                if (!isOrgLegal())
                    return;

                Intent intent = new Intent(getActivity(), EfficacyAnalysisActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);

            }
                break;
            case R.id.bt_more_operate:// 更多运行分析
            {
                if (!isOrgLegal())
                    return;

                Intent intent = new Intent(getActivity(), OperateAnalysisActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);

            }
                break;
            case R.id.bt_more_event:// 更多事件日志
            {
                if (!isOrgLegal())
                    return;

                Intent intent = new Intent(getActivity(), EventHistoryActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);
            }
            break;
            case R.id.tv_rank_select_item:
            case R.id.iv_triangle_rank:// 选择排名
            {

                // The picker opens only after a ranking item list has arrived and set a default
                // item.
                if (mRankUnitList == null || currSelectRankItem == null) {
                    return;
                }
                DataSelectTreeDialog dialog = new DataSelectTreeDialog(getActivity());
                dialog.setTitle(Utils.getStrByLanguage(R.string.add_data_item, R.string.add_data_item_en));
                dialog.setCallBackView(this);
                dialog.setSelectLimitCount(-1);
                dialog.setSingleSelectMode(true);
                dialog.show();
                List<IDataItemSelectData> items = new ArrayList<>();
                items.add(currSelectRankItem);
                // The current item is passed in as the pre-selected entry, so the dialog opens
                // with it checked.
                dialog.setData(mRankUnitList, items);

            }
        }
    }

}
