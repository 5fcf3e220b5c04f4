/*
 * Shows an energy dashboard for one organization. The organization's id and name arrive as intent
 * extras. initView builds the current department from those extras and sets up the charts,
 * listeners and adapters. initData starts a pull-to-refresh whose listener asks the presenter for
 * the unit's configuration. Results come back through the IEnergyUnitViewNew callbacks. The
 * configuration callback turns whole sections on or off through a bit mask, and each other
 * callback fills one section: statistics, economic pie, operation grouped bars, ranking bars,
 * attribute pager, event chart, recent events and the electricity cost report list. Chart
 * formatters and tap listeners read list fields that these callbacks replace, and the star
 * button's collection state is returned to the caller on back.
 */
package com.soldalio.ui.activity.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BaseFragment;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.Func;
import com.soldalio.model.common.SimpleDevice;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.device.DeviceListResponse;
import com.soldalio.model.device.TreeListBean;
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
 * Implements ISelectDataItemView so that DataSelectTreeDialog, opened from the ranking selector,
 * can hand its choice back through setSelectItemData.
 */
public class EnergyUnitActivity extends BaseActivity<IEnergyUnitViewNew, EnergyUnitPresenterNew> implements IEnergyUnitViewNew, ISelectDataItemView {
    private ScaleCircleNavigator circleNavigator;
    private List<EnergyAttributeData> mAttributeData;
    private List<BaseFragment> mAttrFragmentList;
    private EnergyEconomicResponse mEconomicData;
    /**
     * Holds the rows behind the pie chart. The pie tap listener looks up the tapped slice's label
     * and cost here by index, so it is cleared and refilled in place rather than replaced.
     */
    private List<EnergyEconomicResponse.EconomicData> mEconomicDataList = new ArrayList<>();
    private BaseQuickAdapter<EnergyEconomicResponse.EconomicData, BaseViewHolder> mEcoDescAdapter;
    private EnergyEventChartResponse mEventChartData;
    private EnergyOperateResponse mOperateData;
    /**
     * Legend items of the operation chart, copied from the first group's map. Each item becomes
     * one bar data set, so its size sets the number of bars per group.
     */
    private List<EnergyItem> mOperateItemList = new ArrayList<>();
    private BaseQuickAdapter<EnergyItem, BaseViewHolder> mOpeDescAdapter;
    private BaseQuickAdapter<EnergyItem, BaseViewHolder> mOpeDialogAdapter;
    /**
     * Groups of the operation chart, one per x position. The x-axis formatter reads group names
     * from here, and so does the bar tap listener. setOperateResponse replaces the list with each
     * response, so both guard the index and null before reading.
     */
    private List<EnergyOperateResponse.OperateData> mOperateUnitist = new ArrayList<>();
    private EnergyRankResponse mRankData;
    /**
     * Data units offered by the ranking item dialog. onViewClick refuses to open the dialog while
     * this is null.
     */
    private List<DataUnit> mRankUnitList;
    /**
     * Data item whose ranking is currently charted. Its code and unit are the query keys passed to
     * queryRankData.
     */
    private DataItem currSelectRankItem;
    private int currSelectRankItemPos = 0;
    /**
     * Ranking rows behind barChartRank. The x-axis formatter takes each label's object name from
     * here by index.
     */
    private List<EnergyRankResponse.RankData> mRankingList;
    private BaseQuickAdapter<EventItem, BaseViewHolder> mRecentEventAdapter;
    private EnergyStatisticResponse mStatisticData;
    private List<EnergyFun> mPageFunList;
    /**
     * Date labels for the event line chart's x axis, indexed like the chart entries.
     * setEventChartResponse replaces the list with each response.
     */
    private List<String> mEventDateList = new ArrayList<>();
    /**
     * Marker shown above a highlighted event point. It receives the same date list as the axis so
     * it can show the date for a point.
     */
    private MyEventMarkerView eventMarkerView;
    /**
     * Backing list of the recent event adapter. The adapter keeps this instance, so the list is
     * cleared and refilled rather than reassigned.
     */
    private List<EventItem> mRecentEventList = new ArrayList<>();
    private LinkedList<TreeListBean> mTreeLinkedList = new LinkedList<>();
    /**
     * Organization currently shown, built from intent extras. Every navigation, query and collect
     * call reads its org id, and the "0" permission checks read its permission flag.
     */
    private TreeListBean currSelectDepartment;
    private int currSelectTreePosition = 0;
    /**
     * Backing list of the operation dialog adapter. setOperateDialogAdapter binds the adapter to
     * this instance once and afterwards only notifies it, so the list must be cleared and refilled
     * in place.
     */
    private List<EnergyItem> mSelectOperateItemList = new ArrayList<>();

    /**
     * The views below are bound by ButterKnife from activity_energy_unit. Outer Group views are
     * switched by the configuration mask, inner content groups by each section's data, and the
     * tv_nodata views take the content's place when a section has nothing to show.
     */
    @BindView(R.id.barchart_operate)
    MyBarChart barChartOperate;
    @BindView(R.id.barchart_rank)
    MyBarChart barChartRank;
    @BindView(R.id.group_economic)
    Group groupEconomic;
    @BindView(R.id.group_statistic)
    Group groupStatistic;
    @BindView(R.id.group_curr_select)
    Group groupEcoCurrSelect;
    @BindView(R.id.group_event_log_content)
    Group groupEventLogContent;
    @BindView(R.id.group_event_log)
    Group groupEventLog;
    @BindView(R.id.group_operate)
    Group groupOperate;
    @BindView(R.id.group_operate_content)
    Group groupOperateContent;
    @BindView(R.id.group_rank)
    Group groupRank;
    @BindView(R.id.group_rank_content)
    Group groupRankContent;
    @BindView(R.id.group_statistic_content)
    Group groupStatisticContent;
    @BindView(R.id.group_economic_content)
    Group groupEconomicContent;
    @BindView(R.id.group_attrbute)
    Group groupAttrbute;
    @BindView(R.id.iv_triangle_rank)
    ImageView ivRankTriangle;
    @BindView(R.id.recycler_event_list)
    RecyclerView recyclerEvent;
    @BindView(R.id.layout_ope_dialog)
    ViewGroup layoutOpeDialog;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.linechart_event)
    MyLineChart lineChartEvent;
    @BindView(R.id.layout_elec)
    ViewGroup layoutElec;
    @BindView(R.id.layout_gas)
    ViewGroup layoutGas;
    @BindView(R.id.layout_water)
    ViewGroup layoutWater;
    @BindView(R.id.layout_page_content)
    ViewGroup layoutPageContent;
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.viewpager_attr)
    ViewPager2 vpAttribute;
    @BindView(R.id.piechart_economic)
    PieChart pieChart;
    @BindView(R.id.recycler_dialog_ope)
    RecyclerView recyclerOpeDialog;
    @BindView(R.id.recycler_pie_desc)
    RecyclerView recyclerPieDesc;
    @BindView(R.id.recycler_operate_chart_desc)
    RecyclerView recyclerOpeChartDesc;
    @BindView(R.id.recycler_fun)
    RecyclerView recyclerFunc;
    @BindView(R.id.tv_desc_curr_select)
    TextView tvEcoCurrSelectDesc;
    @BindView(R.id.tv_value_curr_select)
    TextView tvEcoCurrSelectValue;
    @BindView(R.id.tv_ope_dialog_name)
    TextView tvOperateDialogName;
    @BindView(R.id.tv_elec_desc)
    TextView tvElecDesc;
    @BindView(R.id.tv_elec_value)
    TextView tvElecValue;
    @BindView(R.id.tv_water_desc)
    TextView tvWaterDesc;
    @BindView(R.id.tv_water_value)
    TextView tvWaterValue;
    @BindView(R.id.tv_gas_desc)
    TextView tvGasDesc;
    @BindView(R.id.tv_gas_value)
    TextView tvGasValue;
    @BindView(R.id.tv_rank_select_item)
    TextView tvRankSelectItem;
    @BindView(R.id.siv_curr_select)
    ImageView sivEcoCurrSelect;
    @BindView(R.id.tv_event_count)
    TextView tvTotalEventCount;
    @BindView(R.id.tv_nodata_rank)
    TextView tvNodataRank;
    @BindView(R.id.tv_nodata_operate)
    TextView tvNodataOperate;
    @BindView(R.id.tv_nodata_economic)
    TextView tvNodataEconomic;
    @BindView(R.id.tv_nodata_event)
    TextView tvNodataEventLog;
    @BindView(R.id.tv_nodata_statistic)
    TextView tvNodataStatistic;

    @BindView(R.id.tv_statistic_analysis_title)
    TextView tv_statistic_analysis_title;
    @BindView(R.id.bt_more_statistic)
    TextView bt_more_statistic;

    @BindView(R.id.tv_economic_title)
    TextView tv_economic_title;
    @BindView(R.id.bt_more_economic)
    TextView bt_more_economic;

    @BindView(R.id.tv_operate_title)
    TextView tv_operate_title;
    @BindView(R.id.bt_more_operate)
    TextView bt_more_operate;

    @BindView(R.id.tv_rank_title)
    TextView tv_rank_title;
    @BindView(R.id.tv_event_title)
    TextView tv_event_title;
    @BindView(R.id.tv_event_desc)
    TextView tv_event_desc;
    @BindView(R.id.bt_more_event)
    TextView bt_more_event;

    /**
     * Toolbar star button. It shows and toggles whether this organization is collected.
     */
    private ImageButton ibtTopRight;
    /**
     * Last known collection state. Only the presenter callbacks set it. The star click reads it to
     * choose follow or unfollow, and onBackPressed reports it to the caller.
     */
    private boolean isCollection = false;

    /**
     * The views of the electricity cost report section are looked up with findViewById in initView
     * instead of ButterKnife.
     */
    private RecyclerView electricity_cost_report_rc_list;
    private TextView tv_electricity_cost_report_title;
    private Button bt_more_electricity_cost_report;
    private TextView tv_ele_cost_report_no_data;

    @Override
    protected int getLayout() {
        return R.layout.activity_energy_unit;
    }

    @Override
    protected String getPageTitle() {
        return "";
    }

    @Override
    protected EnergyUnitPresenterNew createPresenter() {
        return new EnergyUnitPresenterNew();
    }

    @Override
    protected void initView() {
        // The star starts as unchecked. setMyCollectionResponse corrects it once the collection
        // list arrives.
        ibtTopRight = getIbtToobarRight();
        ibtTopRight.setVisibility(View.VISIBLE);
        ibtTopRight.setImageDrawable(App.context.getResources().getDrawable(R.mipmap.ic_star_unchecked));

        String orgId = getIntent().getStringExtra("orgId");
        String orgName = getIntent().getStringExtra("orgName");
        // Without an org id the method stops here. currSelectDepartment then stays null and none
        // of the chart, listener, function grid or report adapter setup runs.
        if (TextUtils.isEmpty(orgId)) {
            return;
        }

        setPageTitle(orgName);
        // Only the org id and name are set on this bean. Every later org id read comes from here.
        currSelectDepartment = new TreeListBean();
        currSelectDepartment.setOrgId(orgId);
        currSelectDepartment.setName(orgName);
        // The dashboard uses only pull-to-refresh. Load more is turned off.
        layoutRefresh.setEnableLoadMore(false);

        // Each label picks its Chinese or English string through Utils.getStrByLanguage. initData
        // applies the same titles again by explicit language branches.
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
        bt_more_event .setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));

        // The report section's title, button, list and empty text are found here by id. Its button
        // click is routed to btnMoreElectricityCostReport.
        tv_electricity_cost_report_title = findViewById(R.id.tv_electricity_cost_report_title);
        tv_electricity_cost_report_title.setText(Utils.getStrByLanguage(R.string.electricity_cost_report, R.string.electricity_cost_report_en));
        bt_more_electricity_cost_report = findViewById(R.id.bt_more_electricity_cost_report);
        bt_more_electricity_cost_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnMoreElectricityCostReport();
            }
        });
        bt_more_electricity_cost_report.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        electricity_cost_report_rc_list = findViewById(R.id.electricity_cost_report_rc_list);
        tv_ele_cost_report_no_data = findViewById(R.id.tv_ele_cost_report_no_data);
        tv_ele_cost_report_no_data.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        // initListener registers the star click, so it relies on ibtTopRight having been fetched
        // above. initAdapter must run before setElecOptimizeReportResponse, because that callback
        // notifies eleCostBaseQuickAdapter directly.
        initChart();
        initListener();
        initFunc();
        initAdapter();
    }

    /**
     * Opens the full electricity cost report screen for the current org. isOrgLegal blocks the
     * jump, with a toast, when there is no department or the permission flag is "0".
     */
    private void btnMoreElectricityCostReport(){
        if (!isOrgLegal()) {
            return;
        }
        Intent intent = new Intent(this, ElectricityCostReportActivity.class);
        intent.putExtra("orgId", currSelectDepartment.getOrgId());
        startActivity(intent);
    }

    /**
     * Currency or unit text from the first report record. Row titles append it in brackets, and
     * per-kWh titles append it with "/kWh". It must be set before the adapter rebinds.
     */
    private String unitName = "";
    private BaseQuickAdapter<ElecOptimizeReport.RecordDataModel, BaseViewHolder> eleCostBaseQuickAdapter;
    /**
     * Backing list of the report adapter. It holds at most two rows, picked in
     * setElecOptimizeReportResponse.
     */
    List<ElecOptimizeReport.RecordDataModel> eleCostDataList = new ArrayList<>();

    /**
     * Builds the report row adapter. Each row shows localized cost titles with the unit in
     * brackets, and values fall back to an empty string. It also turns the report path into an
     * absolute URL shared by the download and view buttons.
     */
    private void initAdapter(){
        eleCostBaseQuickAdapter = new BaseQuickAdapter<ElecOptimizeReport.RecordDataModel, BaseViewHolder>(R.layout.item_electricity_cost_report_list,eleCostDataList) {
            @Override
            protected void convert(BaseViewHolder helper, ElecOptimizeReport.RecordDataModel item) {


                LinearLayout sep_linearLayout = (LinearLayout) helper.getView(R.id.sep_linearLayout);
                int pos = helper.getAdapterPosition();
                // The separator in each row is hidden for every position.
                sep_linearLayout.setVisibility(View.GONE);


                // The row title uses the English report name in English mode and the default name
                // otherwise. A missing name becomes an empty string.
                String tvTitle_report = LanguageManager.isEnglish()? Utils.getStr(item.getReportNameEn(),""):Utils.getStr(item.getReportName(),"");
                ((TextView)helper.getView(R.id.tvTitle_report)).setText(tvTitle_report);


                ((TextView)helper.getView(R.id.total_fee_title)).setText(Utils.addBracket(Utils.getStrByLanguage(R.string.total_cost0,R.string.total_cost0_en), unitName));
                ((TextView)helper.getView(R.id.total_fee_value)).setText(Utils.getStr(item.getTotalCost(),""));

                ((TextView)helper.getView(R.id.electricity_cost_title)).setText(Utils.addBracket(Utils.getStrByLanguage(R.string.unit_of_cost,R.string.unit_of_cost_en), unitName + "/kWh"));
                ((TextView)helper.getView(R.id.electricity_cost_value)).setText(Utils.getStr(item.getUnitCost(),""));

                ((TextView)helper.getView(R.id.total_fee_after_title)).setText(Utils.addBracket(Utils.getStrByLanguage(R.string.total_cost_after_potential_cost_reduction,R.string.total_cost_after_potential_cost_reduction_en), unitName));
                ((TextView)helper.getView(R.id.total_fee_after_value)).setText(Utils.getStr(item.getCostAfterReduction(),""));

                ((TextView)helper.getView(R.id.electricity_cost_after_title)).setText(Utils.addBracket(Utils.getStrByLanguage(R.string.unit_of_cost_after_reduce,R.string.unit_of_cost_after_reduce_en), unitName + "/kWh"));
                ((TextView)helper.getView(R.id.electricity_cost_after_value)).setText(Utils.getStr(item.getUnitCostAfterDecrease(),""));

                ((TextView)helper.getView(R.id.report_potential_title)).setText(Utils.getStrByLanguage(R.string.potential_value_reduction,R.string.potential_value_reduction_en));
                ((TextView)helper.getView(R.id.report_potential_value)).setText(Utils.getStr(item.getFeeDecreaseStrength(),""));

                // The report path is chosen per language, like the title, and is completed into a
                // full URL below.
                String tvTime = LanguageManager.isEnglish()? Utils.getStr(item.getReportUrlEn(),""):Utils.getStr(item.getReportUrl(),"");;

                // The server base and service prefix are joined to the path with exactly one
                // slash. For example, "/files/r.pdf" and "files/r.pdf" both become base +
                // "/energy-service-ucenter/files/r.pdf".
                if (tvTime.startsWith("/")) {
                    tvTime = Constants.Http.baseIpPort + "/energy-service-ucenter" + tvTime;
                } else {
                    tvTime = Constants.Http.baseIpPort + "/energy-service-ucenter" + "/" + tvTime;
                }

                // Copied into effectively final locals so the click listeners created for this row
                // capture this row's URL and title.
                String webUrl1 = tvTime;
                Button bt_download_report = (Button) helper.getView(R.id.bt_download_report);
                bt_download_report.setText(Utils.getStrByLanguage(R.string.download_report, R.string.download_report_en));
                // Download hands the URL to the system through a view intent. View opens it in
                // ForecastReportDetailActivity with the row title.
                bt_download_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadReport(webUrl1);
                    }
                });

                Button bt_check_report = (Button) helper.getView(R.id.bt_check_report);
                bt_check_report.setText(Utils.getStrByLanguage(R.string.check_report, R.string.check_report_en));
                String title = tvTitle_report;
                bt_check_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkReport(webUrl1,title);
                    }
                });
            }
        };
        // The item animator is removed, so the notifyDataSetChanged and setNewData calls in the
        // report callback redraw rows without change animations.
        electricity_cost_report_rc_list.setLayoutManager(new LinearLayoutManager(this));
        electricity_cost_report_rc_list.setAdapter(eleCostBaseQuickAdapter);
        electricity_cost_report_rc_list.setItemAnimator(null);
    }

    /**
     * Utils.oneClickCheck gates the click against repeats. ACTION_VIEW with the parsed URI lets
     * whichever installed app handles that URI open it.
     */
    private void downloadReport(String webUrl){
        if (!Utils.oneClickCheck()) {
            return;
        }
        L.xylDebug("bt_download_report--");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }


    /**
     * Passes the report URL and title as "webviewUrl" and "title" extras to the detail screen. It
     * uses the same repeat-click gate as download.
     */
    private void checkReport(String webUrl,String title){
        if (!Utils.oneClickCheck()) {
            return;
        }
        L.xylDebug("bt_check_report--");

        Intent intent = new Intent(this, ForecastReportDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("webviewUrl",webUrl);
        startActivity(intent);
    }


    /**
     * The title list and image list are parallel. Position n in each describes function n, and
     * func.index stores n so that clickFuncIndex can map it to a screen. Adding a function means
     * adding a title, an image and a switch case at the same position.
     */
    private void initFunc() {
        List<String> mFuncTitleList = new ArrayList<>();
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.manual_declare, R.string.manual_declare_en));
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.alarm, R.string.alarm_en));
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.energy_execute, R.string.energy_execute_en));
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.report, R.string.report_en));
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.work_order_management, R.string.work_order_management_en));
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.order_consumption, R.string.order_consumption_en));
        mFuncTitleList.add(Utils.getStrByLanguage(R.string.amortized_analysis, R.string.amortized_analysis_en));

        List<Integer> mFuncImageList = new ArrayList<>();
        mFuncImageList.add(R.mipmap.ic_func_manual_report);
        mFuncImageList.add(R.mipmap.ic_func_alarm);
        mFuncImageList.add(R.mipmap.ic_func_energy_execute);
        mFuncImageList.add(R.mipmap.ic_func_energy_report);
        mFuncImageList.add(R.mipmap.ic_func_work_order_management);
        mFuncImageList.add(R.mipmap.ic_func_order_energy_consumption);
        mFuncImageList.add(R.mipmap.ic_func_amortized_analysis);

        // Pairs titles and images by position. The loop runs over the title list, so the image
        // list must have at least as many entries.
        List<Func> mFuncList = new ArrayList<>();
        for (int pos = 0; pos < mFuncTitleList.size(); pos++) {
            String title = mFuncTitleList.get(pos);
            int imageId = mFuncImageList.get(pos);
            Func func = new Func();
            func.imageId = imageId;
            func.title = title;
            func.index = pos;
            mFuncList.add(func);
        }

        // The icon is applied as the image view's background, not its source.
        BaseQuickAdapter<Func, BaseViewHolder> mFuncAdapter = new BaseQuickAdapter<Func, BaseViewHolder>(R.layout.item_func, mFuncList) {
            @Override
            protected void convert(BaseViewHolder helper, Func item) {
                helper.setText(R.id.tv_func, item.title);
                helper.setBackgroundRes(R.id.iv_func, item.imageId);
            }
        };
        mFuncAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int pos) {
                if (!Utils.oneClickCheck()) {
                    return;
                }
                // Guards the position before reading, then passes the function's stored index
                // rather than the adapter position.
                if (mFuncList.size() > pos) {
                    Func func = mFuncList.get(pos);
                    clickFuncIndex(func.index);
                }
            }
        });
        // Four columns, so the seven functions lay out as a row of four and a row of three.
        recyclerFunc.setLayoutManager(new GridLayoutManager(App.context, 4));
        recyclerFunc.setAdapter(mFuncAdapter);
    }


    /**
     * Opens the screen for a function index from initFunc, passing the org id and name. A null
     * department gives a no-data toast, and a permission flag of "0" gives a no-permission toast,
     * in both cases without navigating.
     */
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
        // Case numbers follow the order of the title and image lists in initFunc. Any index
        // outside 0 to 6 leaves intent null, so nothing starts.
        switch (index) {
            case 0:
                intent = new Intent(this, ManualDeclareActivity.class);
                break;
            case 1:
                intent = new Intent(this, EnergyAlarmInfoActivity.class);
                break;
            case 2:
                intent = new Intent(this, EnergyExecuteActivity.class);
                break;
            case 3:
                intent = new Intent(this, EnergyReportActivity.class);
                break;
            case 4:
                intent = new Intent(this, WorkOrderManagementActivity.class);
                break;
            case 5:
                intent = new Intent(this, OrderConsumptionActivity.class);
                break;
            case 6:
                intent = new Intent(this, SharingAnalysisActivity.class);
                break;
            default:
                break;
        }
        if (intent != null) {
            intent.putExtra("orgId", currSelectDepartment.getOrgId());
            intent.putExtra("orgName", currSelectDepartment.getName());
            startActivity(intent);
        }
    }

    /**
     * Registers the refresh, scroll, pager page and star handlers. The refresh listener is the
     * only entry point that asks for the unit configuration.
     */
    private void initListener() {
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each pull, and the automatic refresh started by requestData, reloads the unit
                // configuration for the current org id.
                mPresenter.queryEnergeUnitConfig(currSelectDepartment.getOrgId());
            }
        });

        // Any scroll clears the highlights on all three charts and hides the floating operation
        // panel. Otherwise a highlight and its panel would stay put while the content moves
        // beneath them.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                barChartOperate.highlightValues(null);
                layoutOpeDialog.setVisibility(View.GONE);

                barChartRank.highlightValues(null);
                lineChartEvent.highlightValues(null);
            }
        });

        // Fits the pager's height to the selected page's content. ViewPager2 itself cannot wrap
        // content height.
        vpAttribute.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                // The first child of a ViewPager2 is its internal RecyclerView. Pages are looked
                // up among that view's children, and the size check skips positions with no
                // attached child.
                ViewGroup viewPager2 = (ViewGroup) vpAttribute.getChildAt(0);
                if (viewPager2.getChildCount() > pos) {
                    updatePagerHeightForChild(viewPager2.getChildAt(pos), vpAttribute);
                }
            }
        });

        // The star click is refused with a toast when the permission flag is "0". Otherwise it
        // asks the presenter to collect or uncollect this org. The icon and isCollection change
        // only when setCollecteStateResponse reports the result.
        ibtTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currSelectDepartment != null) {
                    if ("0".equals(currSelectDepartment.getPermissionFlag())) {
                        if (LanguageManager.isEnglish()) {
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org_en));
                        } else {
                            ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
                        }
                        return;
                    }
                    // The first argument is the opposite of the current state. A collected org is
                    // uncollected, and an uncollected org is collected.
                    if (isCollection) {
                        mPresenter.deviceCollect(false, "02", currSelectDepartment.getOrgId());
                    } else {
                        mPresenter.deviceCollect(true, "02", currSelectDepartment.getOrgId());
                    }
                }
            }
        });
    }

    /**
     * Tallest page height measured so far, in pixels. requestData resets it to 0 so a reload can
     * shrink the pager again.
     */
    private int maxVpHeight = 0;

    /**
     * Measures the page at the full screen width with unbounded height. The pager height only ever
     * grows: after pages of 300 and then 250 pixels it stays at 300, so switching pages does not
     * make the layout jump.
     */
    private void updatePagerHeightForChild(View view, ViewPager2 pager) {
        view.measure(View.MeasureSpec.makeMeasureSpec(Constants.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = view.getMeasuredHeight();
        if (maxVpHeight < height) {
            pager.getLayoutParams().height = height;
            pager.setLayoutParams(pager.getLayoutParams());
            maxVpHeight = height;
        }
    }

    /**
     * Sets section titles, no-data texts and "more" labels by language, starts loading, and asks
     * for the collection list of kind "02" to set the star.
     */
    @Override
    protected void initData() {
        tv_statistic_analysis_title.setText(Utils.getStrByLanguage(R.string.statistic_analysis, R.string.statistic_analysis_en));
        if (LanguageManager.isEnglish()) {
            tvNodataStatistic.setText(R.string.no_spended_data_in_curr_unit_en);

            tv_economic_title.setText(R.string.economical_analysis_data_en);
            tvNodataEconomic.setText(R.string.no_data_en);

            tv_operate_title.setText(R.string.operation_analysis_data_en);
            tv_rank_title.setText(R.string.rank_analysis_en);
            tvNodataRank.setText(R.string.no_rank_data_in_curr_unit_en);

            tv_event_title.setText(R.string.event_log_en);
            tv_event_desc.setText(R.string.last30day_en);
            tvNodataEventLog.setText(R.string.no_event_data_in_curr_unit_en);

            bt_more_statistic.setText(R.string.more_en);
            bt_more_economic.setText(R.string.more_en);
            bt_more_operate.setText(R.string.more_en);
            bt_more_event.setText(R.string.more_en);
        } else {
            tvNodataStatistic.setText(R.string.no_spended_data_in_curr_unit);

            tv_economic_title.setText(R.string.economical_analysis_data);
            tvNodataEconomic.setText(R.string.no_data);

            tv_operate_title.setText(R.string.operation_analysis_data);
            tv_rank_title.setText(R.string.rank_analysis);
            tvNodataRank.setText(R.string.no_rank_data_in_curr_unit);

            tv_event_title.setText(R.string.event_log);
            tv_event_desc.setText(R.string.last30day);
            tvNodataEventLog.setText(R.string.no_event_data_in_curr_unit);

            bt_more_statistic.setText(R.string.more);
            bt_more_economic.setText(R.string.more);
            bt_more_operate.setText(R.string.more);
            bt_more_event.setText(R.string.more);
        }

        // requestData resets the view state and starts the refresh that triggers the configuration
        // query.
        requestData();
        mPresenter.getMyCollectionData("02", 1);
    }

    /**
     * Resets the pager height record, hides the operation panel and scrolls to the top before
     * reloading. This way a reload starts from a clean layout.
     */
    private void requestData() {
        maxVpHeight = 0;
        layoutOpeDialog.setVisibility(View.GONE);
        scrollview.scrollTo(0, 0);

        // Starts the refresh with no delay. Because it is not animation-only, the
        // OnRefreshListener from initListener fires and issues the configuration query.
        layoutRefresh.autoRefresh(0, 200, 1, false);
        if (currSelectDepartment != null) {
            mPresenter.getMyCollectionData("02", 1);
        }
    }

    /**
     * Configures the four charts once. Their value formatters and tap listeners read list fields
     * that the response callbacks replace later, so each lookup bounds-checks its index.
     */
    private void initChart() {
        ChartUtil.initPieChart(pieChart);
        // Side offsets of 25 leave room around the ring. A hole radius of 60 makes the pie a
        // donut.
        pieChart.setExtraOffsets(25, 0, 25, 0);
        pieChart.setHoleRadius(60);
        pieChart.setHighlightPerTapEnabled(true);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight's x is the slice index, matching the order of mEconomicDataList.
                // The selection row shows that entry's name with its unit and its cost.
                int pos = (int) h.getX();
                if (pos >= 0 && mEconomicDataList.size() > pos) {
                    groupEcoCurrSelect.setVisibility(View.VISIBLE);
                    EnergyEconomicResponse.EconomicData data = mEconomicDataList.get(pos);
                    // Indexes wrap with the modulo, so a slice past the end of the color array
                    // reuses colors from the start. The legend list uses the same color rule.
                    sivEcoCurrSelect.setBackground(App.context.getDrawable(ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]));
                    tvEcoCurrSelectDesc.setText(Utils.addBracket(Utils.getStr(data.getCostName()), data.getDataUnitName()) + ": ");
                    tvEcoCurrSelectValue.setText(Utils.getStr(data.getCost()));
                }
            }

            @Override
            public void onNothingSelected() {
                groupEcoCurrSelect.setVisibility(View.INVISIBLE);
            }
        });

        ChartUtil.setBarChartViewStyle(barChartOperate);
        barChartOperate.setScaleEnabled(true);
        barChartOperate.getXAxis().setCenterAxisLabels(true);
        // Labels each x position with the matching group's run body name. Positions outside the
        // list get an empty label.
        barChartOperate.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int xValue = (int) value;
                if (xValue < 0 || mOperateUnitist == null || mOperateUnitist.size() <= xValue) {
                    return "";
                }
                return mOperateUnitist.get(xValue).getRunBodyName();
            }
        });
        // A bar tap shows the floating panel and fills it with the tapped group's items. Clearing
        // the selection hides the panel again.
        barChartOperate.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                layoutOpeDialog.setVisibility(View.VISIBLE);

                // The entry's x is its group index, because setOperateChartData builds entries
                // with the group position as x.
                int xValue = (int) e.getX();
                if (xValue < 0 || mOperateUnitist == null || mOperateUnitist.size() <= xValue) {
                    return;
                }
                tvOperateDialogName.setText(mOperateUnitist.get(xValue).getRunBodyName());

                // Refilled in place, not replaced, because the dialog adapter was bound to this
                // exact list instance when it was created.
                mSelectOperateItemList.clear();
                mSelectOperateItemList.addAll(mOperateUnitist.get(xValue).getMap());
                setOperateDialogAdapter(mSelectOperateItemList);
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

        ChartUtil.setBarChartViewStyle(barChartRank);
        // Each ranking bar's label is the object name of the row at that x index.
        barChartRank.setFitBars(true);
        barChartRank.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                if (pos < 0 || mRankingList == null || mRankingList.size() <= pos) {
                    return "";
                }
                return mRankingList.get(pos).getObjectName();
            }
        });

        // Event chart setup: no label rotation, drag enabled, simplified circles with step 5,
        // markers shown, and the y axis starting at 0 since event counts are not negative.
        ChartUtil.setLineChartViewStyle(lineChartEvent);
        lineChartEvent.getXAxis().setLabelRotationAngle(0);
        lineChartEvent.setDragEnabled(true);
        lineChartEvent.setSimpleCircles(true);
        lineChartEvent.setSimpleCirclesStep(5);
        lineChartEvent.setDrawMarkers(true);
        eventMarkerView = new MyEventMarkerView(App.context, R.layout.layout_marker_event);
        lineChartEvent.setMarker(eventMarkerView);
        lineChartEvent.getAxisLeft().setAxisMinimum(0f);
        // Only every fifth date is drawn, at indexes 0, 5, 10 and so on, so the daily labels do
        // not crowd together. Other positions get an empty label.
        lineChartEvent.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                if (pos >= 0 && mEventDateList != null && mEventDateList.size() > pos) {
                    if (pos % 5 == 0) {
                        return mEventDateList.get(pos);
                    }
                }
                return "";
            }
        });
        // Tapping the event chart only highlights the point and shows the marker. Both callbacks
        // are left empty.
        lineChartEvent.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }


    /**
     * Turns each cost string into a pie slice. A cost that fails to parse becomes a zero slice, so
     * slices stay aligned one-to-one with the rows. An empty or null list hides the chart.
     */
    private void setPieChartData(List<EnergyEconomicResponse.EconomicData> dataList) {
        // Clearing first means the hide branch does not leave the previous unit's slices in the
        // chart.
        pieChart.clear();
        if (dataList == null || dataList.size() == 0) {
            pieChart.setVisibility(View.GONE);
            return;
        }

        pieChart.setVisibility(View.VISIBLE);
        List<PieEntry> entries = new ArrayList<>();
        for (EnergyEconomicResponse.EconomicData data : dataList) {
            String value = data.getCost();
            try {
                entries.add(new PieEntry(Float.valueOf(value), ""));
            } catch (Exception e) {
                entries.add(new PieEntry(0, ""));
            }
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(1);
        pieDataSet.setSelectionShift(5);

        // The slices cycle through these four colors in order.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Utils.getColor(R.color.colorBarChartGreen));
        colors.add(Utils.getColor(R.color.colorBarChartPurple));
        colors.add(Utils.getColor(R.color.colorBarChartBlue));
        colors.add(Utils.getColor(R.color.colorBarChartYellow));
        pieDataSet.setColors(colors);
        pieDataSet.setDrawValues(false);

        PieData pieData = new PieData(pieDataSet);
        pieChart.setData(pieData);
        // Clears any previous highlight. The constructed Highlight below then selects the first
        // slice, matching the first-row selection set in setEconommicResponse.
        pieChart.highlightValues(null);
        pieChart.invalidate();

        // Selects x 0 on data set 0. The -1 is a stack index that means no stacked entry.
        Highlight h = new Highlight(0, 0, -1);
        pieChart.highlightValue(h);

        setEconomicChartDescAdapter(dataList);
    }

    /**
     * Builds the clickable legend under the pie. Whether it lays out as one horizontal row or one
     * item per line depends on the combined width of all cost names.
     */
    private void setEconomicChartDescAdapter(List<EnergyEconomicResponse.EconomicData> dataList) {
        // Joins every cost name with no separators, only to estimate the legend's total width.
        String text = "";
        for (EnergyEconomicResponse.EconomicData data : dataList) {
            text += data.getCostName();
        }
        boolean beyondScreen = isDescBeyondScreen(text);

        mEcoDescAdapter = new BaseQuickAdapter<EnergyEconomicResponse.EconomicData, BaseViewHolder>(R.layout.item_chart_desc, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, EnergyEconomicResponse.EconomicData item) {
                // Adds 5 dp of top and bottom padding to each pie legend row. The other legends do
                // not get this padding.
                helper.itemView.setPadding(helper.itemView.getPaddingStart(), AutoSizeUtils.dp2px(App.context, 5), helper.itemView.getPaddingEnd(), AutoSizeUtils.dp2px(App.context, 5));
                int pos = helper.getLayoutPosition();
                helper.setBackgroundRes(R.id.shape, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
                helper.setText(R.id.text, item.getCostName());
            }
        };
        // Tapping a legend row highlights the pie slice at the same index. Passing true also runs
        // the selection listener, so the selection row updates as well.
        mEcoDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                pieChart.highlightValue(pos, 0, true);
            }
        });

        // Too wide: full width with one column, one entry per line. Otherwise the legend wraps its
        // content as a single horizontal row.
        if (beyondScreen) {
            recyclerPieDesc.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerPieDesc.setLayoutManager(new GridLayoutManager(App.context, 1));
        } else {
            recyclerPieDesc.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerPieDesc.setLayoutManager(new LinearLayoutManager(App.context, RecyclerView.HORIZONTAL, false));
        }
        recyclerPieDesc.setAdapter(mEcoDescAdapter);
    }

    /**
     * Builds the operation chart legend from the first group's items, with the name and unit in
     * brackets. An empty or null list returns early and leaves the previous legend in place.
     */
    private void setOperateChartDescAdapter(List<EnergyItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        String text = "";
        for (EnergyItem data : dataList) {
            text += Utils.addBracket(Utils.getStr(data.getDataName()), data.getDataUnitName());
        }
        boolean beyondScreen = isDescBeyondScreen(text);

        mOpeDescAdapter = new BaseQuickAdapter<EnergyItem, BaseViewHolder>(R.layout.item_chart_desc, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, EnergyItem item) {
                int pos = helper.getLayoutPosition();
                helper.setBackgroundRes(R.id.shape, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
                helper.setText(R.id.text, Utils.addBracket(Utils.getStr(item.getDataName()), item.getDataUnitName()));
            }
        };
        // A one-column layout when the labels would not fit across the screen, otherwise a single
        // horizontal row sized to its content.
        if (beyondScreen) {
            recyclerOpeChartDesc.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            recyclerOpeChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
        } else {
            recyclerOpeChartDesc.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerOpeChartDesc.setLayoutManager(new LinearLayoutManager(App.context, RecyclerView.HORIZONTAL, false));
        }
        recyclerOpeChartDesc.setAdapter(mOpeDescAdapter);
    }

    /**
     * Creates the operation panel adapter on first use, bound to the given list. Later calls only
     * notify, so they show whatever the bound list now holds. onStop nulls the adapter, so the
     * next tap after returning builds and attaches a new one.
     */
    private void setOperateDialogAdapter(List<EnergyItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            if (mOpeDialogAdapter != null) {
                mOpeDialogAdapter.notifyDataSetChanged();
            }
            return;
        }

        // The passed list becomes the adapter's backing list. In practice this is
        // mSelectOperateItemList, which the bar listener refills before each call.
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<EnergyItem, BaseViewHolder>(R.layout.item_chart_desc, dataList) {
                @Override
                protected void convert(BaseViewHolder helper, EnergyItem item) {
                    int pos = helper.getLayoutPosition();
                    helper.setBackgroundRes(R.id.shape, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
                    helper.setText(R.id.text, Utils.addBracket(Utils.getStr(item.getDataName()), item.getDataUnitName()) + " : " + item.getConsumption());
                }
            };

            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Measures the text with a throwaway TextView at 11 sp, the legend text size used here. The
     * first element of the measured size is the width.
     */
    private boolean isDescBeyondScreen(String text) {
        TextView tvDemo = new TextView(App.context);
        tvDemo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int textWidth = Utils.getTextWidthAndHeight(tvDemo, text)[0];
        // Adds 50 pixels of margin. With a 1080-pixel screen, text 1040 wide gives 1090, which is
        // more than 1080, so the legend counts as too wide.
        return textWidth + 50 > Constants.screenWidth;
    }

    /**
     * Draws the operation chart as one bar series per legend item, with bars side by side within
     * each group. The first group's map decides the number of series. A null or empty list hides
     * the chart.
     */
    private void setOperateChartData(List<EnergyOperateResponse.OperateData> dataList) {
        if (dataList == null || dataList.size() == 0) {
            barChartOperate.setVisibility(View.GONE);
            return;
        }
        barChartOperate.setVisibility(View.VISIBLE);
        // The legend items and the series count both come from the first group only. Later groups
        // are matched to series by item position.
        mOperateItemList.clear();
        mOperateItemList.addAll(dataList.get(0).getMap());
        setOperateChartDescAdapter(mOperateItemList);

        // barCount stays 3 only when the first group has no items. In that case no series are
        // created.
        int groupCount = dataList.size();
        int barCount = 3;
        List<List<BarEntry>> barEntryList = new ArrayList<>();
        if (mOperateItemList != null && mOperateItemList.size() > 0) {
            barCount = mOperateItemList.size();
            for (int pos = 0; pos < mOperateItemList.size(); pos++) {
                barEntryList.add(new ArrayList<BarEntry>());
            }
        }

        // Resets any zoom first, so the scale minimum set below takes effect from an unzoomed
        // view.
        barChartOperate.fitScreen();
        float barWidth = 0.2f;
        // With few groups, bars narrow in proportion, for example 3 groups gives a width of 0.12,
        // and the minimum scale 1/3 lets the full range show. With more than 5 groups the width is
        // fixed at 0.2 and the chart opens zoomed, for example 10 groups gives 2x, showing about
        // half the groups.
        if (groupCount <= 5) {
            barWidth = groupCount * 0.04f;
            barChartOperate.setScaleMinima(1.0f / groupCount, 1f);
        } else {
            barChartOperate.setScaleMinima(groupCount * 0.2f, 1f);
        }

        // With several series, the x axis spans exactly 0 to groupCount and labels are centered so
        // each sits under its group. With one series the library's default axis range and
        // uncentered labels apply.
        if (barEntryList.size() > 1) {
            barChartOperate.getXAxis().setAxisMinimum(0);
            barChartOperate.getXAxis().setAxisMaximum(groupCount);
            barChartOperate.getXAxis().setCenterAxisLabels(true);
        } else {
            barChartOperate.getXAxis().resetAxisMaximum();
            barChartOperate.getXAxis().resetAxisMinimum();
            barChartOperate.getXAxis().setCenterAxisLabels(false);
        }
        // Picks a group gap so each group is exactly one x unit wide. For 3 groups and 2 series:
        // bar width 0.12, space = 1 - (0.12 + 0.02) * 2 = 0.72, and (0.12 + 0.02) * 2 + 0.72 = 1.
        float space = 1f - (barWidth + 0.02f) * barCount;

        // Each group's position is its x value in every series. The formatter and the tap listener
        // rely on this to map x back to mOperateUnitist.
        for (int pos = 0; pos < dataList.size(); pos++) {
            EnergyOperateResponse.OperateData groupData = dataList.get(pos);
            List<EnergyItem> mItemList = groupData.getMap();
            // A group with no items gets a -1 entry in every series, so each series keeps one
            // entry per group.
            if (mItemList == null || mItemList.size() == 0) {
                for (List<BarEntry> barList : barEntryList) {
                    barList.add(new BarEntry(pos, -1));
                }
                continue;
            }
            for (int index = 0; index < barEntryList.size(); index++) {
                List<BarEntry> barList = barEntryList.get(index);
                // Item n of a group goes into series n. A group with fewer items than series adds
                // nothing to the remaining series. A consumption value that fails to parse becomes
                // -1.
                if (mItemList.size() > index) {
                    EnergyItem item = mItemList.get(index);
                    try {
                        float value = Float.valueOf(item.getConsumption());
                        barList.add(new BarEntry(pos, value));
                    } catch (Exception e) {
                        barList.add(new BarEntry(pos, -1));
                    }
                }
            }
        }

        // Series n gets color n from barChartColors, wrapping around. The legend rows use the same
        // rule, so legend and bar colors match.
        List<IBarDataSet> mBarDataSets = new ArrayList<>();
        for (int pos = 0; pos < barEntryList.size(); pos++) {
            List<BarEntry> barList = barEntryList.get(pos);
            BarDataSet barDataSet = new BarDataSet(barList, "");
            ChartUtil.setBarSetStyle(barDataSet, ChartUtil.barChartColors[pos % ChartUtil.barChartColors.length]);
            mBarDataSets.add(barDataSet);
        }

        BarData barData = new BarData(mBarDataSets);
        barData.setHighlightEnabled(true);
        barData.setDrawValues(false);
        barData.setBarWidth(barWidth);
        barChartOperate.setData(barData);
        // groupBars starts the first group at x 0, with the computed group gap and 0.02 between
        // bars. It runs only with several series, because a single series is drawn at the plain x
        // positions.
        if (barEntryList.size() > 1) {
            barChartOperate.groupBars(0f, space, 0.02f);
            barChartOperate.invalidate();
        }
    }

    /**
     * Draws one bar per ranking row, with the row's index as x, matching the label formatter.
     * Values that fail to parse become -1, and a null or empty list hides the chart.
     */
    private void setRankBarChartData(MyBarChart barChart, List<EnergyRankResponse.RankData> dataList) {
        barChart.clear();
        if (dataList == null || dataList.size() == 0) {
            barChart.setVisibility(View.GONE);
            return;
        }
        barChart.setVisibility(View.VISIBLE);
        // With more than 5 rows the chart opens zoomed, for example 8 rows gives a scale of 1.6
        // after fitScreen resets the zoom. Up to 5 rows keep the unzoomed view.
        int count = dataList.size();
        barChart.fitScreen();
        if (count > 5) {
            barChart.setScaleMinima(count * 0.2f, 1f);
        }

        List<BarEntry> mBarEntryList = new ArrayList<>();
        for (int pos = 0; pos < dataList.size(); pos++) {
            EnergyRankResponse.RankData rankData = dataList.get(pos);
            String value = rankData.getObjectData();
            try {
                mBarEntryList.add(new BarEntry(pos, Float.valueOf(value)));
            } catch (Exception e) {
                mBarEntryList.add(new BarEntry(pos, -1));
            }
        }

        BarDataSet barDataSet = new BarDataSet(mBarEntryList, "");
        ChartUtil.setBarSetStyle(barDataSet, R.color.colorBarChartGreen);
        BarData barData = new BarData(barDataSet);
        // A small count gives narrower bars, for example 4 rows gives 0.24. Otherwise the width is
        // fixed at 0.3.
        if (count <= 5) {
            barData.setBarWidth(count * 0.06f);
        } else {
            barData.setBarWidth(0.3f);
        }
        barData.setHighlightEnabled(false);
        barData.setDrawValues(true);
        barData.setValueFormatter(new MyValueFormatter());
        barChart.setFitBars(true);
        barChart.setData(barData);
    }

    /**
     * Rebuilds the dot indicator for the attribute pager with groupCount dots. It is hidden when
     * there is one page or none.
     */
    private void initMagicIndicator(int groupCount) {
        indicator.setVisibility(groupCount <= 1 ? View.GONE : View.VISIBLE);
        circleNavigator = new ScaleCircleNavigator(App.context);
        circleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
        circleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
        circleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3));
        // Dots scale between a 2.9 dp and a 3 dp radius and sit 5 dp apart. The selected dot takes
        // the theme highlight color.
        circleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
        circleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5));
        indicator.setNavigator(circleNavigator);
        circleNavigator.setCircleCount(groupCount);
        // MyViewPagerHelper links the indicator to vpAttribute so the selected dot follows the
        // page.
        MyViewPagerHelper.bind(indicator, vpAttribute, groupCount);
    }

    /**
     * Builds one pager page per attribute group. Each page shows the group's title, a "more"
     * button leading to its history, and a two-column grid of its states, or a no-data text when
     * there are none.
     */
    private void setViewPagerAdapter(List<EnergyAttributeData> dataList) {
        RecyclerView.Adapter<MyViewPagerViewHolder> mViewPagerAdapter = new RecyclerView.Adapter<MyViewPagerViewHolder>() {
            @Override
            public MyViewPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View pagerItemView = LayoutInflater.from(EnergyUnitActivity.this).inflate(R.layout.item_vp_energy_unit_attr, parent, false);
                return new MyViewPagerViewHolder(pagerItemView);
            }

            @Override
            public void onBindViewHolder(MyViewPagerViewHolder holder, int position) {
                // getItemCount returns dataList.size(), so the modulo leaves every position
                // unchanged.
                EnergyAttributeData data = dataList.get(position % dataList.size());
                holder.tvTitle.setText(data.getTitle());
                // Passes the org id together with the page's title, model id and property type to
                // the attribute history screen.
                holder.btMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(EnergyUnitActivity.this, AttributeHistoryActivity.class);
                        intent.putExtra("orgId", currSelectDepartment.getOrgId());
                        intent.putExtra("title", data.getTitle());
                        intent.putExtra("modelId", data.getModelId());
                        intent.putExtra("propertyType", data.getPropertyType());
                        startActivity(intent);
                    }
                });

                // A null or empty state list shows the page's no-data text in place of the grid.
                if (data.getDatas() == null || data.getDatas().size() == 0) {
                    holder.tvNodata.setVisibility(View.VISIBLE);
                    holder.mRecycler.setVisibility(View.GONE);
                } else {
                    holder.tvNodata.setVisibility(View.GONE);
                    holder.mRecycler.setVisibility(View.VISIBLE);
                    BaseQuickAdapter<EnergyAttributeData.State, BaseViewHolder> attrAdapter = new BaseQuickAdapter<EnergyAttributeData.State, BaseViewHolder>(R.layout.item_attribute_list, data.getDatas()) {
                        @Override
                        protected void convert(BaseViewHolder helper, EnergyAttributeData.State item) {
                            helper.setText(R.id.tv_content, item.getValue());
                            ImageView imageView = helper.getView(R.id.iv_pic);
                            String imageUrl = item.getIcon();
                            // An icon that is empty or equal to Constants.NULL hides the picture
                            // with INVISIBLE, which keeps its space in the row. Otherwise the
                            // picture loads from Utils.getPicUrl, with an error placeholder.
                            if (!TextUtils.isEmpty(imageUrl) && !Constants.NULL.equals(imageUrl)) {
                                imageView.setVisibility(View.VISIBLE);
                                ImageUtils.loadImageView(App.context, Utils.getPicUrl(imageUrl), imageView, R.mipmap.ic_little_pic_error);
                            } else {
                                imageView.setVisibility(View.INVISIBLE);
                            }
                        }
                    };
                    holder.mRecycler.setLayoutManager(new GridLayoutManager(App.context, 2));
                    holder.mRecycler.setAdapter(attrAdapter);
                }
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };

        // Keeps every page attached. This means onPageSelected can find each page's view among the
        // internal RecyclerView's children when it measures the height.
        vpAttribute.setOffscreenPageLimit(dataList.size());
        vpAttribute.setAdapter(mViewPagerAdapter);
    }

    /**
     * Holds the views of one attribute page, looked up once when the holder is created.
     */
    private class MyViewPagerViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvNodata;
        Button btMore;
        RecyclerView mRecycler;

        public MyViewPagerViewHolder(View itemView) {
            super(itemView);
            tvTitle = ((TextView) itemView.findViewById(R.id.tv_title));
            tvNodata = ((TextView) itemView.findViewById(R.id.tv_nodata_inpage));
            btMore = ((Button) itemView.findViewById(R.id.bt_more));
            mRecycler = ((RecyclerView) itemView.findViewById(R.id.recycler));
        }
    }

    /**
     * Draws the event count series with the index as x, matching the date label formatter. A value
     * that fails to parse becomes Chart.NULL_VALUE. A null or empty list hides the chart.
     */
    private void setEventCharData(List<String> eventList) {
        if (eventList == null || eventList.size() == 0) {
            lineChartEvent.setVisibility(View.GONE);
            return;
        }

        lineChartEvent.setVisibility(View.VISIBLE);
        lineChartEvent.clear();

        List<Entry> yValues = new ArrayList<>();
        for (int pos = 0; pos < eventList.size(); pos++) {
            String value = "";
            try {
                value = eventList.get(pos);
                yValues.add(new Entry(pos, Float.valueOf(value)));
            } catch (Exception e) {
                yValues.add(new Entry(pos, Chart.NULL_VALUE));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        // The highlight line is transparent, so a tap shows only the marker view.
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
        ChartUtil.setLineChartEntryStyle(lineDataSet, R.color.colorIcGreen);
        lineDataSet.setCubicIntensity(0.12f);
        lineDataSet.setDrawCircleHole(true);

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(lineDataSet);
        LineData lineData = new LineData(lineDataSets);
        lineData.setValueFormatter(new MyValueFormatter());
        lineData.setHighlightEnabled(true);
        // The zoom is reset before new data is set, so a reload does not keep the previous pan or
        // zoom.
        lineChartEvent.fitScreen();
        lineChartEvent.setData(lineData);
    }

    /**
     * Shows the recent events list. The adapter is created once, bound to the list it is first
     * given, and afterwards only notified. An empty list hides the view.
     */
    private void setRecentEventAdapter(List<EventItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            recyclerEvent.setVisibility(View.GONE);
            return;
        }

        recyclerEvent.setVisibility(View.VISIBLE);
        if (mRecentEventAdapter == null) {
            mRecentEventAdapter = new BaseQuickAdapter<EventItem, BaseViewHolder>(R.layout.item_event_list, dataList) {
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

    /**
     * Maps a component name from the configuration to one bit: statistics 1, economics 2,
     * operation 4, ranking 8, attribute cards 16, event log 32. Names not listed leave the mask
     * unchanged.
     */
    private int getFunFlag(String funName, int funFlag) {
        switch (funName) {
            case "economicsAnalysis":
                funFlag |= 2;//经济分析
                break;
            case "eventLog":
                funFlag |= 32;//事件日志
                break;
            case "healthMsg":
                funFlag |= 16;//属性卡片
                break;
            case "operationAnalysis":
                funFlag |= 4;//运营分析
                break;
            case "statisticsAnalysis":
                funFlag |= 1;//统计分析
                break;
            case "rankingAnalysis":
                funFlag |= 8;//排名分析
                break;
        }
        return funFlag;
    }

    /**
     * Shows a localized toast and returns false when there is no department or its permission flag
     * is "0". The "more" jumps check it before navigating.
     */
    private boolean isOrgLegal() {
        if (currSelectDepartment == null) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_data_en));
            } else {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_data));
            }
            return false;
        }
        if ("0".equals(currSelectDepartment.getPermissionFlag())) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org_en));
            } else {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.no_permission_about_this_org));
            }
            return false;
        }
        return true;
    }

    @Override
    public void setDepartmentResponse(LinkedList<TreeModel> listModel) {
    }

    /**
     * Fills the statistics row. When the call failed or there are no items, the content group is
     * replaced by the no-data text.
     */
    @Override
    public void setStatisticResponse(EnergyStatisticResponse dataList, boolean isSuccess) {
        mStatisticData = dataList;

        if (!isSuccess || mStatisticData == null || mStatisticData.getStatistics() == null || mStatisticData.getStatistics().size() <= 0) {
            groupStatisticContent.setVisibility(View.GONE);
            tvNodataStatistic.setVisibility(View.VISIBLE);
            return;
        }

        groupStatisticContent.setVisibility(View.VISIBLE);
        tvNodataStatistic.setVisibility(View.GONE);
        List<EnergyItem> dataList1 = mStatisticData.getStatistics();
        // All three layouts are hidden first, so a layout stays hidden unless an item with its
        // flag is present.
        layoutElec.setVisibility(View.GONE);
        layoutWater.setVisibility(View.GONE);
        layoutGas.setVisibility(View.GONE);
        // Flag "1" fills the electricity layout, "2" water and "3" gas, each with the name, unit
        // and consumption. Other flags are ignored, and a repeated flag overwrites the earlier
        // item's text.
        for (EnergyItem item : dataList1) {
            String flag = item.getFlag();
            switch (flag) {
                case "1":
                    layoutElec.setVisibility(View.VISIBLE);
                    tvElecDesc.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    tvElecValue.setText(Utils.getStr(item.getConsumption()));
                    break;
                case "2":
                    layoutWater.setVisibility(View.VISIBLE);
                    tvWaterDesc.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    tvWaterValue.setText(Utils.getStr(item.getConsumption()));
                    break;
                case "3":
                    layoutGas.setVisibility(View.VISIBLE);
                    tvGasDesc.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    tvGasValue.setText(Utils.getStr(item.getConsumption()));
                    break;
            }
        }
    }

    /**
     * Fills the economic section. On failure or with no rows it shows the no-data text. Otherwise
     * it refills mEconomicDataList, preselects the first row and draws the pie.
     */
    @Override
    public void setEconommicResponse(EnergyEconomicResponse dataList, boolean isSuccess) {
        mEconomicData = dataList;

        if (!isSuccess || mEconomicData == null || mEconomicData.getEconomics() == null || mEconomicData.getEconomics().size() <= 0) {
            groupEconomicContent.setVisibility(View.GONE);
            tvNodataEconomic.setVisibility(View.VISIBLE);
            return;
        }

        groupEconomicContent.setVisibility(View.VISIBLE);
        tvNodataEconomic.setVisibility(View.GONE);
        // Refilled in place because the pie tap listener reads this same list.
        mEconomicDataList.clear();
        mEconomicDataList.addAll(mEconomicData.getEconomics());

        // The selection row is filled here with color 0. setPieChartData then highlights slice 0,
        // so the chart and the text agree.
        EnergyEconomicResponse.EconomicData selectData = mEconomicDataList.get(0);//默认选中第一个
        groupEcoCurrSelect.setVisibility(View.VISIBLE);
        sivEcoCurrSelect.setBackground(App.context.getDrawable(ChartUtil.barChartColors[0]));
        tvEcoCurrSelectDesc.setText(Utils.addBracket(Utils.getStr(selectData.getCostName()), selectData.getDataUnitName()) + ": ");
        tvEcoCurrSelectValue.setText(Utils.getStr(selectData.getCost()));

        setPieChartData(mEconomicDataList);
    }

    /**
     * Fills the operation section. The no-data text is reset to the generic message first, so a
     * flag-specific message from an earlier response does not carry over.
     */
    @Override
    public void setOperateResponse(EnergyOperateResponse dataList, boolean isSuccess) {
        mOperateData = dataList;
        tvNodataOperate.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        if (!isSuccess || mOperateData == null) {
            groupOperateContent.setVisibility(View.GONE);
            tvNodataOperate.setVisibility(View.VISIBLE);
            return;
        }

        mOperateUnitist = dataList.getOperationAnalysis();
        String flag = dataList.getFlag();//标识位：1表示没有规则，2表示规则有但数据为空

        // Empty groups mean no chart. Flag "1" or "2" picks a specific message, and any other flag
        // keeps the generic no-data text set above.
        if (mOperateUnitist == null || mOperateUnitist.size() == 0) {
            groupOperateContent.setVisibility(View.GONE);
            tvNodataOperate.setVisibility(View.VISIBLE);

            if ("1".equals(flag)) {
                tvNodataOperate.setText(Utils.getStrByLanguage(R.string.no_rule_data_in_curr_unit, R.string.no_rule_data_in_curr_unit_en));
            } else if ("2".equals(flag)) {
                tvNodataOperate.setText(Utils.getStrByLanguage(R.string.no_spended_data_in_curr_unit, R.string.no_spended_data_in_curr_unit_en));
            }
            return;
        }

        groupOperateContent.setVisibility(View.VISIBLE);
        tvNodataOperate.setVisibility(View.GONE);
        setOperateChartData(mOperateUnitist);
    }

    /**
     * Shows the ranking item selector and defaults it to the first data item of the first unit. It
     * does not request ranking data itself. A failed or empty result hides the selector and shows
     * the no-data text.
     */
    @Override
    public void setRankItemListResponse(List<DataUnit> dataList, boolean isSuccess) {
        mRankUnitList = dataList;
        if (!isSuccess || dataList == null || dataList.size() <= 0) {
            tvRankSelectItem.setVisibility(View.GONE);
            ivRankTriangle.setVisibility(View.GONE);

            groupRankContent.setVisibility(View.GONE);
            tvNodataRank.setVisibility(View.VISIBLE);
            return;
        }

        tvRankSelectItem.setVisibility(View.VISIBLE);
        ivRankTriangle.setVisibility(View.VISIBLE);

        // If the first unit has no usable first item, currSelectRankItem keeps its previous value
        // and onViewClick may refuse to open the dialog.
        List<DataItem> mDataItemList = dataList.get(0).getDataUseList();
        if (mDataItemList != null && mDataItemList.size() > 0 && mDataItemList.get(0) != null) {
            currSelectRankItem = mDataItemList.get(0);
            tvRankSelectItem.setText(Utils.addBracket(Utils.getStr(currSelectRankItem.getDataName()), currSelectRankItem.getDataUnitName()));
        }
    }

    @Override
    public void setAttrDeviceListResponse(List<SimpleDevice> dataList, boolean is) {
    }

    /**
     * Draws the ranking chart for the selected item, or shows the no-data text when the call
     * failed or returned no rows.
     */
    @Override
    public void setRankDataListResponse(EnergyRankResponse dataList, boolean isSuccess) {
        // Dismisses the progress dialog that setSelectItemData shows before querying.
        Utils.dimissProgressDialog();
        mRankData = dataList;
        if (!isSuccess || dataList == null || dataList.getEnergyUnitRanking() == null || dataList.getEnergyUnitRanking().size() <= 0) {
            groupRankContent.setVisibility(View.GONE);
            tvNodataRank.setVisibility(View.VISIBLE);
            return;
        }

        groupRankContent.setVisibility(View.VISIBLE);
        tvNodataRank.setVisibility(View.GONE);
        mRankingList = dataList.getEnergyUnitRanking();
        setRankBarChartData(barChartRank, mRankingList);
    }

    /**
     * Rebuilds the attribute pager and its dot indicator. A failed or empty result returns early
     * and leaves the previous pages as they were.
     */
    @Override
    public void setAttrResponse(List<EnergyAttributeData> dataList, boolean isSuccess) {
        mAttributeData = dataList;
        if (!isSuccess || dataList == null || dataList.size() <= 0) {
            return;
        }
        // Turns off ViewPager2 state saving, so pages are not restored from saved state on
        // recreation.
        vpAttribute.setSaveEnabled(false);
        initMagicIndicator(dataList.size());
        setViewPagerAdapter(dataList);
    }

    @Override
    public void setAttrHistoryResponse(AttributeResponse dataList, boolean isSuccess) {
    }

    /**
     * Shows the total event count with its unit text and draws the event chart. The same date list
     * goes to the axis formatter and the marker. On failure the previous content is kept.
     */
    @Override
    public void setEventChartResponse(EnergyEventChartResponse dataList, boolean isSuccess) {
        mEventChartData = dataList;
        if (isSuccess && dataList != null) {
            if (LanguageManager.isEnglish()) {
                tvTotalEventCount.setText(Utils.getStr(dataList.getTotal()) + Utils.getString(R.string.unit_tiao_en));
            } else {
                tvTotalEventCount.setText(Utils.getStr(dataList.getTotal()) + Utils.getString(R.string.unit_tiao));
            }
            mEventDateList = dataList.getDate();
            eventMarkerView.setDateList(dataList.getDate());
            setEventCharData(dataList.getValue());
        }
    }

    /**
     * Refills the shared recent event list in place. On failure it is left empty, which hides the
     * list.
     */
    @Override
    public void setRecentEventResponse(List<EventItem> dataList, boolean isSuccess) {
        mRecentEventList.clear();
        if (isSuccess && dataList != null) {
            mRecentEventList.addAll(dataList);
            setRecentEventAdapter(mRecentEventList);
        } else {
            setRecentEventAdapter(mRecentEventList);
        }
    }

    @Override
    public void setHistoryEventResponse(List<EventItem> list, boolean success) {
    }

    /**
     * Resets the report section to its empty state before parsing. Every early return therefore
     * leaves the no-data text showing and no stale rows.
     */
    @Override
    public void setElecOptimizeReportResponse(BaseResponse<ElecOptimizeReport> response, boolean success) {
        Utils.dimissProgressDialog();
        eleCostDataList.clear();
        eleCostBaseQuickAdapter.notifyDataSetChanged();
        electricity_cost_report_rc_list.setVisibility(View.GONE);
        tv_ele_cost_report_no_data.setVisibility(TextView.VISIBLE);

        if (response == null) return;


        ElecOptimizeReport data = response.getData();


        if (data == null) return;


        // Only the first record is used. Its unit feeds unitName, and its data rows feed the list.
        List<ElecOptimizeReport.RecordModel> list = data.getRecords() != null ? data.getRecords(): new ArrayList<>() ;
        if (list == null || list.size() == 0) return;

        if (list.size() > 0) {
            // getUnit

            ElecOptimizeReport.RecordModel recordModel = list.get(0);
            // Set before setNewData so the rebound rows show this record's unit in their titles.
            unitName = recordModel.getUnit();

            List<ElecOptimizeReport.RecordDataModel> list1 = recordModel.getData() != null ? recordModel.getData(): new ArrayList<>() ;
            // Reverses the rows in place and then takes the first two, which are the last two rows
            // in received order. For rows [A, B, C] the list shows C, then B.
            Collections.reverse(list1);


            if (list1.size() > 0){
                eleCostDataList.add(list1.get(0));
            }

            if (list1.size() > 1){
                eleCostDataList.add(list1.get(1));
            }

        }
        // Reapplies the list to the adapter. The visibility branch below then swaps between the
        // list and the no-data text based on the row count.
        eleCostBaseQuickAdapter.setNewData(eleCostDataList);

        if (eleCostDataList.size() == 0) {
            electricity_cost_report_rc_list.setVisibility(View.GONE);
            tv_ele_cost_report_no_data.setVisibility(TextView.VISIBLE);
        } else {
            electricity_cost_report_rc_list.setVisibility(View.VISIBLE);
            tv_ele_cost_report_no_data.setVisibility(TextView.GONE);
        }

    }

    /**
     * Handles the unit configuration. With no configuration it ends the refresh, hides the page
     * content and shows the no-data tip. Otherwise it ORs each component's bit into a mask and
     * shows only the section groups whose bit is set.
     */
    @Override
    public void setEnergyUnitConfigResponse(List<EnergyFun> dataList, boolean isSuccess) {
        if (!isSuccess || dataList == null || dataList.size() <= 0) {
            // On an empty configuration the refresh is ended here. In other cases
            // setRequestFinishResponse ends it.
            if (layoutRefresh.isRefreshing()) {
                Utils.finishRefreshLoadMoreState(layoutRefresh);
            }
            layoutPageContent.setVisibility(View.GONE);
            showNoDataTip(true);
            return;
        }

        layoutPageContent.setVisibility(View.VISIBLE);
        showNoDataTip(false);
        mPageFunList = dataList;
        // For example, components economicsAnalysis and eventLog give 2 | 32 = 34. Only the
        // economic and event log groups then become visible.
        int funFlag = 0;
        for (EnergyFun data : mPageFunList) {
            String componentName = data.getComponentName();
            funFlag = getFunFlag(componentName, funFlag);
        }

        groupStatistic.setVisibility((funFlag & 1) == 0 ? View.GONE : View.VISIBLE);
        groupEconomic.setVisibility((funFlag & 2) == 0 ? View.GONE : View.VISIBLE);
        groupOperate.setVisibility((funFlag & 4) == 0 ? View.GONE : View.VISIBLE);
        groupRank.setVisibility((funFlag & 8) == 0 ? View.GONE : View.VISIBLE);
        groupAttrbute.setVisibility((funFlag & 16) == 0 ? View.GONE : View.VISIBLE);
        groupEventLog.setVisibility((funFlag & 32) == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Ends the refresh animation only when the request succeeded.
     */
    @Override
    public void setRequestFinishResponse(boolean isSuccess) {
        if (isSuccess) {
            Utils.finishRefreshLoadMoreState(layoutRefresh);
        }
    }

    /**
     * Stores the collect result, swaps the star icon and toasts a localized follow or unfollow
     * message.
     */
    @Override
    public void setCollecteStateResponse(boolean isCollected) {
        isCollection = isCollected;
        if (isCollected) {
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
     * Sets the star from the collection list without a toast. It only acts when bizMode is "02",
     * and a non-null empty list counts as not collected.
     */
    @Override
    public void setMyCollectionResponse(List<DeviceListResponse.Device> dataList, String bizMode) {
        if (dataList != null && "02".equals(bizMode)) {
            boolean isCollect = false;
            if (dataList.size() != 0) {
                for (DeviceListResponse.Device collection : dataList) {
                    if (collection == null) continue;
                    // Null entries are skipped. The first entry whose org id equals the current
                    // department's marks it as collected.
                    if (currSelectDepartment.getOrgId().equals(collection.getOrgId())) {
                        isCollect = true;
                        break;
                    }
                }
            }
            isCollection = isCollect;
            if (isCollect) {
                ibtTopRight.setImageResource(R.mipmap.ic_star_checked);
            } else {
                ibtTopRight.setImageResource(R.mipmap.ic_star_unchecked);
            }
        }
    }

    /**
     * Receives the dialog's choice in single-select mode. The first selected item becomes the
     * ranking item, and the ranking is queried for its code and unit.
     */
    @Override
    public void setSelectItemData(List<? extends IDataItemSelectData> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        currSelectRankItem = (DataItem) dataList.get(0);
        tvRankSelectItem.setText(Utils.addBracket(Utils.getStr(currSelectRankItem.getDataName()), currSelectRankItem.getDataUnitName()));
        // The progress dialog stays up until setRankDataListResponse dismisses it.
        Utils.showProgressDialog(this);
        mPresenter.queryRankData(currSelectDepartment.getOrgId(), currSelectRankItem.getDataCode(), currSelectRankItem.getItemUnit());
    }

    /**
     * Handles the "more" buttons and the ranking selector. Repeated clicks are rejected first, and
     * most jumps pass the current org id as "orgId".
     */
    @OnClick({R.id.bt_more_statistic, R.id.bt_more_economic, R.id.bt_more_operate, R.id.bt_more_event, R.id.tv_rank_select_item, R.id.iv_triangle_rank})
    public void onViewClick(View view) {
        if (!Utils.oneClickCheck()) {
            return;
        }
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_rank_select_item:
            case R.id.iv_triangle_rank:
                // The dialog needs both the unit list and a current item, because the current item
                // is passed in as the preselected entry.
                if (mRankUnitList == null || currSelectRankItem == null) {
                    return;
                }
                //选择指示选项框
                DataSelectTreeDialog mSingleSelectDialog = new DataSelectTreeDialog(this);
                if (LanguageManager.isEnglish()) {
                    mSingleSelectDialog.setTitle(Utils.getString(R.string.add_data_item_en));
                } else {
                    mSingleSelectDialog.setTitle(Utils.getString(R.string.add_data_item));
                }
                mSingleSelectDialog.setCallBackView(this);
                mSingleSelectDialog.setSelectLimitCount(-1);
                mSingleSelectDialog.setSingleSelectMode(true);//单选模式
                mSingleSelectDialog.show();

                // The current ranking item is the dialog's initial selection. The user's choice
                // returns through setSelectItemData.
                List<DataItem> mSelectItemList = new ArrayList<>();
                mSelectItemList.add(currSelectRankItem);
                mSingleSelectDialog.setData(mRankUnitList, mSelectItemList);
                return;
            case R.id.bt_more_economic:
                //经济分析
                if (!isOrgLegal()) {
                    return;
                }
                intent = new Intent(this, EfficacyAnalysisActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);
                break;
            case R.id.bt_more_event:
                //事件日志
                intent = new Intent(this, EventHistoryActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);
                break;
            case R.id.bt_more_operate:
                //运营分析
                if (!isOrgLegal()) {
                    return;
                }
                intent = new Intent(this, OperateAnalysisActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);
                break;
            case R.id.bt_more_statistic:
                //统计分析
                if (!isOrgLegal()) {
                    return;
                }
                intent = new Intent(this, StatisticAnalysisActivity.class);
                intent.putExtra("orgId", currSelectDepartment.getOrgId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Dropping the operation panel adapter means the next bar tap after the screen comes back
     * creates and attaches a fresh adapter.
     */
    @Override
    public void onStop() {
        super.onStop();
        mOpeDialogAdapter = null;
    }

    /**
     * Returns the org id and collection state, "1" for collected and "0" otherwise, as a Device
     * under "clickDevice" with RESULT_OK. This lets the opening screen update its star. With no
     * department it returns RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (currSelectDepartment != null) {
            DeviceListResponse.Device data = new DeviceListResponse.Device();
            data.setOrgId(currSelectDepartment.getOrgId());
            data.setCollectionStatus(isCollection ? "1" : "0");
            intent.putExtra("clickDevice", data);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
        super.onBackPressed();
    }

}
