/*
 * Shows an organisation's energy fees for a chosen billing rule and period: summary figures, a
 * cost-reduction panel, two pie charts for rule type "01" and a table built in code with row
 * actions. A pull-to-refresh clears three cached results and starts a chain of requests whose
 * results are handled on the main thread. The chain runs rules, then summary, then pie data for
 * type "01", then the table for the picker's date range; the refresh indicator closes at whichever
 * step ends it. The reduction-potential request runs beside the summary request. A new base time
 * or rule reruns the chain, while a new table date range reloads only the table.
 */
package com.soldalio.ui.activity.efficacy;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.CalculateCostInfoResponse;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.efficacy.CostReductionPotential;
import com.soldalio.model.energyunit.efficacy.FeeAndConsumption;
import com.soldalio.model.energyunit.efficacy.FeeDetail;
import com.soldalio.model.energyunit.efficacy.FeeDetailTableData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.FeeDetailPresenter;
import com.soldalio.ui.activity.ShareResultActivity;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenFeeDetailFormActivity;
import com.soldalio.ui.dialog.CheckCalculateResultDialog;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.chart.helper.ChartDataSet;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.PieChartHelper;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.IFeeDetailView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity sends every network call itself through ApiManager and uses the presenter only to
 * read the base time. The cached response fields double as loaded flags: null means that step has
 * not finished in the current refresh.
 */
public class FeeDetailActivity extends BaseDateSelectActivity<IFeeDetailView, FeeDetailPresenter> implements IFeeDetailView {
    private ViewGroup layout_start_time, layout_end_time;
    private TextView tv_start_time, tv_end_time;
    private ViewGroup layout_page_item;
    private TextView tv_page_item;
    private ImageView iv_triangle;
    private TextView tv_potential_title, tv_potential_value, tv_potential_desc;
    private TextView tv_basic_cost_title, tv_basic_cost_value, tv_force_cost_title, tv_force_cost_value, tv_time_cost_title, tv_time_cost_value;
    private Button bt_more_potential;
    private TextView tv_after_cost_reduction;
    private TextView tv_consumption_desc, tv_consumption_value; //当期总能量值
    private TextView tv_fee_desc, tv_fee_value; //当期费用
    private TextView tv_pf_desc, tv_pf_value; //实时功率因数
    private TextView tv_pf_fee_desc, tv_pf_fee_value; //力调费用
    private Group group_pf; //力调费用
    private Group group_chart, group_chart_content, group_chart_fee, group_chart_consum; //饼状图
    private PieChart chart_consump;  //用电能
    private PieChart chart_fee_pie;  //用电费
    private TextView tv_chart_consump; //用电量
    private TextView tv_chart_fee;  //用电费
    private RecyclerView recycler_chart_desc;
    /**
     * Year-month range picker for the table. Its start and end strings are the only dates sent to
     * the table request, and checkDateInterval decides whether the refresh chain requests the
     * table at all.
     */
    private TimePickViewHelper mTableTimeHelper; //根据时间筛选结果
    private TextView tvTitle_start_time0, tvTitle_end_time0;
    private ImageView fee_detail_ibt_fullscreen;  //费用明细表进入全屏
    private TextView tv_fee_detail_title, tvTitle_time0;
    private TextView tv_consump_fee_title; //用能费用
    private TextView tv_pf_elec_fee_title; //力调电费
    private TextView tv_consum_fee_title; //总用能费用
    private TextView tv_chart_nodata; //图表暂无数据
    private TextView tv_nodata_in_consum; //用电能暂无数据
    private TextView tv_nodata_in_fee; //用电费暂无数据
    private TextView tv_table_nodata;
    private ConstraintLayout tableList_constraintLayout; //用能费用明细
    private LinearLayout fee_detail_time_layout;
    private LinearLayout fee_detail_content_layout;
    /**
     * Billing rules from the last successful rule query. It is assigned only for a non-empty list,
     * so a refresh asks for rules again while this is still null or empty.
     */
    private List<EconomicCostRuleResponse.Data> mRuleList;
    /**
     * Read once from the "orgId" intent extra, then passed to every request and every activity
     * launched from here.
     */
    private String mOrgId;  //企业id
    /**
     * Id and type of the selected rule. They are set from the first rule on load and from the
     * selector on change, and sent with the summary, pie, table and potential requests. The code
     * treats "01" as electricity, per its own comments, and titles "02" and "03" with the water
     * and gas fee strings.
     */
    private String mCostRuleId;
    private String mCostType;
    /**
     * The three caches are cleared in onRefresh. A null mFeeDetail lets a rule load start the
     * summary requests. A null mFeeAndConsumData or mFeeDetailTableData tells the chain that the
     * pie or table request still has to run.
     */
    private FeeDetail mFeeDetail;
    private FeeAndConsumption mFeeAndConsumData;
    private FeeDetailTableData mFeeDetailTableData;
    /**
     * Besides the picker UI, this is where later code reads the current rule's type and id: the
     * branching in the response handlers, the row clicks and the full-screen intent.
     */
    private SelectDialogInPage<EconomicCostRuleResponse.Data> select_dialog_in_page; //计费单元
    /**
     * Pull-to-refresh container. Its refreshing state tells each response handler whether it must
     * close the indicator, and initData starts every full load through it.
     */
    private SmartRefreshLayout layout_refresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_fee_detail;
    }

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.fee_detail, R.string.fee_detail_en);
    }

    @Override
    protected FeeDetailPresenter createPresenter() {
        return new FeeDetailPresenter();
    }

    /**
     * Hands the rule selector to the base class as the dialog it should hide.
     */
    @Override
    protected IShowing[] getNeedHideDialogs() {
        return new IShowing[]{select_dialog_in_page};
    }

    /**
     * The passed string is not read here; requests take the base time from the presenter. A new
     * base time starts an auto refresh, so onRefresh clears the caches and reruns the whole chain.
     */
    @Override
    protected void setBaseTime(String baseTime) {
        Utils.autoRefresh(layout_refresh);
    }

    @Override
    protected void initView() {
        //开始日期
        tvTitle_start_time0 = (TextView) findViewById(R.id.tvTitle_start_time0);
        // Static labels go through Utils.getStrByLanguage, which picks between a resource and its
        // _en counterpart, as the explicit LanguageManager.isEnglish branches further down do.
        tvTitle_start_time0.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        //结束日期
        tvTitle_end_time0 = (TextView) findViewById(R.id.tvTitle_end_time0);
        tvTitle_end_time0.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        //费用明细
        tv_fee_detail_title = (TextView) findViewById(R.id.tv_fee_detail_title);
        tv_fee_detail_title.setText(Utils.getStrByLanguage(R.string.fee_detail_list, R.string.fee_detail_list_en));
        //时间
        tvTitle_time0 = (TextView) findViewById(R.id.tvTitle_time0);
        tvTitle_time0.setText(Utils.getStrByLanguage(R.string.time0, R.string.time0_en));
        //用能费用
        tv_consump_fee_title = (TextView) findViewById(R.id.tv_consump_fee_title);
        tv_consump_fee_title.setText(Utils.getStrByLanguage(R.string.consumption_fee, R.string.consumption_fee_en));
        //力调电费
        tv_pf_elec_fee_title = (TextView) findViewById(R.id.tv_pf_elec_fee_title);
        tv_pf_elec_fee_title.setText(Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en));
        //总用能费用
        tv_consum_fee_title = (TextView) findViewById(R.id.tv_consum_fee_title);
        tv_consum_fee_title.setText(Utils.getStrByLanguage(R.string.total_consumption_fee, R.string.total_consumption_fee_en));
        //节约潜力
        tv_potential_title = (TextView) findViewById(R.id.tv_potential_title);
        //更多
        bt_more_potential = (Button) findViewById(R.id.bt_more_potential);
        bt_more_potential.setText(Utils.getStrByLanguage(R.string.more, R.string.more_en));
        // Opens the reduction-potential page for the current time and organisation.
        bt_more_potential.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePotentialClick();
            }
        });
        //节约潜力值
        tv_potential_value = (TextView) findViewById(R.id.tv_potential_value);
        //节约潜力
        tv_potential_desc = (TextView) findViewById(R.id.tv_potential_desc);
        tv_after_cost_reduction = (TextView) findViewById(R.id.tv_after_cost_reduction);
        // Fixed label under the potential value; setCostReductionPotential later sets the same
        // text with the unit in brackets on tv_potential_desc.
        tv_after_cost_reduction.setText(Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en));
        //基本电费
        tv_basic_cost_title = (TextView) findViewById(R.id.tv_basic_cost_title);
        tv_basic_cost_value = (TextView) findViewById(R.id.tv_basic_cost_value);
        //力调电费
        tv_force_cost_title = (TextView) findViewById(R.id.tv_force_cost_title);
        tv_force_cost_value = (TextView) findViewById(R.id.tv_force_cost_value);
        //分时电费
        tv_time_cost_title = (TextView) findViewById(R.id.tv_time_cost_title);
        tv_time_cost_value = (TextView) findViewById(R.id.tv_time_cost_value);
        //计费单元选择
        layout_page_item = (ViewGroup) findViewById(R.id.layout_page_item);
        tv_page_item = (TextView) findViewById(R.id.tv_page_item);
        iv_triangle = (ImageView) findViewById(R.id.iv_triangle);
        //当期总能量
        tv_consumption_desc = (TextView) findViewById(R.id.tv_consumption_desc);
        //当期总能量数值
        tv_consumption_value = (TextView) findViewById(R.id.tv_consumption_value);
        //当期费用
        tv_fee_desc = (TextView) findViewById(R.id.tv_fee_desc);
        //当期费用数值
        tv_fee_value = (TextView) findViewById(R.id.tv_fee_value);
        //实时功率因数
        tv_pf_desc = (TextView) findViewById(R.id.tv_pf_desc);
        //实时功率因数数值
        tv_pf_value = (TextView) findViewById(R.id.tv_pf_value);
        //力调电费
        tv_pf_fee_desc = (TextView) findViewById(R.id.tv_pf_fee_desc);
        //力调电费数值
        tv_pf_fee_value = (TextView) findViewById(R.id.tv_pf_fee_value);


        // Table date controls. They must be bound before initFeeTimePicker runs at the end of
        // initView, because the helper takes them as its click and text views.
        layout_start_time = (ViewGroup) findViewById(R.id.layout_start_time);
        layout_end_time = (ViewGroup) findViewById(R.id.layout_end_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        recycler_chart_desc = (RecyclerView) findViewById(R.id.recycler_chart_desc);
        chart_consump = (PieChart) findViewById(R.id.chart_consump); //用电量
        chart_fee_pie = (PieChart) findViewById(R.id.chart_fee_pie); //用电费
        tv_chart_consump = (TextView) findViewById(R.id.tv_chart_consump); //用电量
        tv_chart_fee = (TextView) findViewById(R.id.tv_chart_fee); //用电费
        fee_detail_ibt_fullscreen = (ImageView) findViewById(R.id.fee_detail_ibt_fullscreen); //全屏显示
        // Full-screen view of the table; it only works once a table result is cached.
        fee_detail_ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feeDetailFullscreenClick();
            }
        });
        fee_detail_time_layout = (LinearLayout) findViewById(R.id.fee_detail_time_layout);
        fee_detail_content_layout = (LinearLayout) findViewById(R.id.fee_detail_content_layout);
        //下拉刷新
        layout_refresh = (SmartRefreshLayout) findViewById(R.id.layout_refresh);
        // Only pull-down refresh is used; loading more is turned off.
        layout_refresh.setEnableLoadMore(false);
        // The single entry point for a full reload: initData, setBaseTime and a rule change all
        // come through this listener.
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // All caches are cleared first, so every handler in the chain sees null and
                // requests its part again. The views keep their old values until the responses
                // arrive.
                mFeeDetail = null;
                mFeeAndConsumData = null;
                mFeeDetailTableData = null;
                // Rules are fetched once. After that a refresh reuses the selected rule and goes
                // straight to the summary and potential requests.
                if (mRuleList == null || mRuleList.size() == 0) {
                    queryCostRule(mOrgId);
                } else {
                    queryFeeDetail();
                    queryCostReductionPotential();
                }
            }
        });

        //筛选
        select_dialog_in_page = findViewById(R.id.select_dialog_in_page);

        //力调费
        group_pf = findViewById(R.id.group_pf);

        //图表
        group_chart = findViewById(R.id.group_chart);
        group_chart_content = findViewById(R.id.group_chart_content);
        tv_chart_nodata = (TextView) findViewById(R.id.tv_chart_nodata);
        tv_chart_nodata.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        tv_nodata_in_consum = (TextView) findViewById(R.id.tv_nodata_in_consum);
        tv_nodata_in_consum.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        tv_nodata_in_fee = (TextView) findViewById(R.id.tv_nodata_in_fee);
        tv_nodata_in_fee.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        //table
        tableList_constraintLayout = (ConstraintLayout) findViewById(R.id.tableList_constraintLayout);
        tv_table_nodata = (TextView) findViewById(R.id.tv_table_nodata);
        tv_table_nodata.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        group_chart_fee = (Group) findViewById(R.id.group_chart_fee);
        group_chart_consum = (Group) findViewById(R.id.group_chart_consum);

        // The helper is built before the intent is read. Its callback reads mTableTimeHelper,
        // which is assigned from this return value.
        mTableTimeHelper = initFeeTimePicker();
        // getStringExtra gives null when the extra is absent; the value is passed on unchanged
        // either way.
        mOrgId = getIntent().getStringExtra("orgId");
        // The selector callback set here calls initData, so it depends on layout_refresh already
        // being bound above.
        initSelectDialog(select_dialog_in_page); //计费单元
        initChart(); //初始化图表
    }

    //节约潜力更多点击
    private void morePotentialClick() {
        //防止重复点击
        if (!Utils.oneClickCheck()) return;
        // The repeat-tap guard above returns early before this intent is built.
        Intent intent = new Intent(this, FeeDetailPotentialActivity.class);
        intent.putExtra("time", currSelectTimeStr); //时间
        intent.putExtra("orgId", mOrgId);
        // The page is started for a result with request code 169, carrying the base class's
        // currSelectTimeStr and the organisation id.
        startActivityForResult(intent, 169);
    }

    /**
     * Both pies get the shared ChartUtil setup, then the same offsets (25 left, 10 top, 25 right,
     * 15 bottom), a hole of 60 percent of the radius and tap highlighting.
     */
    private void initChart() {
        ChartUtil.initPieChart(chart_consump);
        chart_consump.setExtraOffsets(25f, 10f, 25f, 15f); //设置饼状图距离上下左右的偏移量
        chart_consump.setHoleRadius(60f); //中心孔半径
        chart_consump.setHighlightPerTapEnabled(true);
        ChartUtil.initPieChart(chart_fee_pie);
        chart_fee_pie.setExtraOffsets(25f, 10f, 25f, 15f); //设置饼状图距离上下左右的偏移量
        chart_fee_pie.setHoleRadius(60f); //中心孔半径
        chart_fee_pie.setHighlightPerTapEnabled(true);
    }

    @Override
    protected void initData() {
        // autoRefresh with no delay, a 200 ms animation and drag rate 1.0. The false last argument
        // means the refresh listener runs, not just the animation, so this call starts the request
        // chain.
        layout_refresh.autoRefresh(0, 200, 1.0f, false);
    }

    //计费单元请求
    public void queryCostRule(String orgId) {
        // Rules are fetched on the io scheduler and handled on the main thread.
        // setCostRuleResponse is always called: with the list on SUCCESS, and with null for
        // another code or an error.
        ApiManager.getRequest()
                .getCostRule(orgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<EconomicCostRuleResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(EconomicCostRuleResponse response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            // With an empty list the chain stops here, so the progress dialog is
                            // closed now. With rules it stays open, and a later handler in the
                            // chain closes it.
                            if (response.getData() == null || response.getData().size() == 0)
                                Utils.dimissProgressDialog();
                            setCostRuleResponse(response.getData());
                        } else {
                            Utils.dimissProgressDialog();
                            setCostRuleResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        setCostRuleResponse(null);
                    }
                });
    }

    //计费单元请求回调
    private void setCostRuleResponse(List<EconomicCostRuleResponse.Data> data) {
        if (data != null && data.size() > 0) {
            mRuleList = data;
            select_dialog_in_page.setDataList(mRuleList);
            // The first rule becomes the initial selection; its id and type below drive the first
            // requests.
            select_dialog_in_page.setInitSelectPos(0);
            EconomicCostRuleResponse.Data currData = mRuleList.get(0);
            // Rules other than "01" hide the chart block at once. For "01" it stays as it is until
            // setDetailUI decides from the summary.
            if (!"01".equals(currData.getType()))
                group_chart.setVisibility(View.GONE);
            mCostRuleId = currData.getId();
            mCostType = currData.getType();
            // The summary and potential requests fire only when no summary is cached, which is
            // always the case right after onRefresh cleared it.
            if (mFeeDetail == null) {
                queryFeeDetail();
                queryCostReductionPotential();
            }
        } else { //暂无数据
            // No rules (empty list, failed code or error) shows the base class's no-data tip.
            showNoDataTip(true);
        }
    }

    public void queryFeeDetail() {
        // Loads the summary for the selected rule, type and presenter base time.
        ApiManager.getRequest()
                .getFeeDetail(mOrgId, mCostRuleId, mCostType, mPresenter.getBaseTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<FeeDetail>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<FeeDetail> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            // A SUCCESS with no body becomes an empty FeeDetail, so the UI branch
                            // and the rest of the chain still run. Failures pass null, which shows
                            // dashes.
                            setFeeDetailResponse(response.getData() == null ? new FeeDetail() : response.getData());
                        } else
                            setFeeDetailResponse(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setFeeDetailResponse(null);
                    }
                });
    }

    /**
     * Shows the summary, then picks the next request. The chain goes on whether or not the summary
     * loaded: electricity rules fetch pie data, and other types go straight to the table.
     */
    private void setFeeDetailResponse(FeeDetail data) {
        if (data != null) {
            mFeeDetail = data;
            setDetailUI(mFeeDetail);
        } else {
            tv_fee_value.setText("-");
            tv_consumption_value.setText("-");
            tv_pf_value.setText("-");
            tv_pf_fee_value.setText("-");
        }

        // The pie request runs only when nothing is cached. If pie data is already present, the
        // chain ends here and the indicator is closed with false.
        if ("01".equals(select_dialog_in_page.getCurrSelectData().getType())) { //价目表是否为用电
            if (mFeeAndConsumData == null)
                queryFeeAndConsum();
            else if (layout_refresh.isRefreshing())
                Utils.finishRefreshLoadMoreState(layout_refresh, false);
        } else {
            // A cached table ends the chain silently. Otherwise the table is requested only when
            // the picker range passes checkDateInterval; if it does not, the refresh closes with
            // false.
            if (mFeeDetailTableData == null) {
                if (mTableTimeHelper.checkDateInterval())
                    queryFeeDetailTableData(mTableTimeHelper.getStartDateStr(), mTableTimeHelper.getEndDateStr());
                else if (layout_refresh.isRefreshing())
                    Utils.finishRefreshLoadMoreState(layout_refresh, false);
            }
        }
    }

    //请求用能费用明细
    private void queryFeeDetailTableData(String startDate, String endDate) {
        // Sends the picker's formatted start and end dates with the organisation, rule id and
        // type. All outcomes go to setFeeTableResponse.
        ApiManager.getRequest()
                .getFeeDetailTableData(startDate, endDate, mOrgId, mCostRuleId, mCostType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<FeeDetailTableData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<FeeDetailTableData> response) {
                        if ("SUCCESS".equals(response.getCode())) {
                            if (response.getData() != null) {
                                setFeeTableResponse(response.getData());
                            } else {
                                // A SUCCESS without a body still counts as loaded, so an empty
                                // object makes the table area visible; other codes and errors pass
                                // null.
                                setFeeTableResponse(new FeeDetailTableData());
                            }
                        } else {
                            setFeeTableResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        setFeeTableResponse(null);
                    }
                });
    }

    private void setFeeTableResponse(FeeDetailTableData data) {
        // This is the last step of the refresh chain and also the handler for date-range picks. It
        // always closes the progress dialog.
        Utils.dimissProgressDialog();
        if (data != null) {
            mFeeDetailTableData = data;
            //让用能费明细显示出来, 并隐藏空数据提示
            tableList_constraintLayout.setVisibility(View.VISIBLE);
            tv_table_nodata.setVisibility(View.GONE);
            refreshFeeDetailTableLayout(mFeeDetailTableData);
            // A loaded table closes the refresh with true, the only place in the chain that
            // reports success.
            if (layout_refresh.isRefreshing()) Utils.finishRefreshLoadMoreState(layout_refresh, true);
        } else {
            // On null the drawn table and its visibility stay as they were, and
            // mFeeDetailTableData keeps its value, which is null after a refresh.
            if (layout_refresh.isRefreshing()) Utils.finishRefreshLoadMoreState(layout_refresh, false);
        }
    }

    //请求用电能耗和费用
    public void queryFeeAndConsum() {
        // Pie data for electricity rules, keyed by the same rule, type and base time as the
        // summary.
        ApiManager.getRequest()
                .getFeeAndConsum(mOrgId, mCostRuleId, mCostType, mPresenter.getBaseTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<FeeAndConsumption>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<FeeAndConsumption> response) {
                        // Unlike the summary and table requests, a SUCCESS without data counts as
                        // failure here and hides the charts.
                        if ("SUCCESS".equals(response.getCode()) && response.getData() != null)
                            setFeeAndConsumResponse(response.getData());
                        else
                            setFeeAndConsumResponse(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setFeeAndConsumResponse(null);
                    }
                });
    }

    //经济用能费用计算
    public void queryCalculateCost(String energy_id) {
        // Fetches the cost breakdown for one table row by its id.
        ApiManager.getRequest()
                .queryCalculateCost(energy_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CalculateCostInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CalculateCostInfoResponse response) {
                        // Closes the progress dialog that calculateDetailClick opened, before the
                        // result dialog is shown, for both success and failure.
                        Utils.dimissProgressDialog();
                        if ("SUCCESS".equals(response.getCode()))
                            setCostDataResponse(response.getData());
                        else
                            setCostDataResponse(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.dimissProgressDialog();
                        setCostDataResponse(null);
                    }
                });
    }

    //降本潜力
    private void queryCostReductionPotential() {
        ApiManager.getRequest()
                .getCostReductionPotential(mPresenter.getBaseTime(), mPresenter.getBaseTime(), mOrgId, mCostRuleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<CostReductionPotential>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BaseResponse<CostReductionPotential> response) {
                        // The whole response is passed on; success is judged by
                        // NetUtils.isRequestSuccess in the handler.
                        setCostReductionPotential(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setCostReductionPotential(null);
                    }
                });
    }

    //节约潜力UI
    private void setCostReductionPotential(BaseResponse<CostReductionPotential> response) {
        // Fills the potential panel only for a successful response. A null or failed response
        // leaves the previous values on screen.
        L.xylDebug("response==" + response);
        // Every title below gets the response's potential unit in brackets via Utils.addBracket;
        // for example a base title "X" with unit "U" becomes the bracketed form that addBracket
        // builds.
        if (NetUtils.isRequestSuccess(response)) {
            CostReductionPotential costReductionPotential = response.getData();
            String costReductionPotentialUnit = Utils.getStr(costReductionPotential.getCostReductionPotentialUnit());
            //节约潜力
            String potentialTitle = Utils.getStrByLanguage(R.string.potential_title, R.string.potential_title_en);
            tv_potential_title.setText(Utils.getStr(potentialTitle));
            //节约潜力值
            String costReductionPotentialValue = Utils.getStr(costReductionPotential.getCostReductionPotentialValue());
            tv_potential_value.setText(costReductionPotentialValue);
            //节约潜力
            String potentialValueReduction = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
            tv_potential_desc.setText(Utils.addBracket(potentialValueReduction, costReductionPotentialUnit));
            //基本电费
            String baseCost = Utils.getStrByLanguage(R.string.basic_electric_charge_0, R.string.basic_electric_charge_0_en);
            tv_basic_cost_title.setText(Utils.addBracket(baseCost, costReductionPotentialUnit));
            tv_basic_cost_value.setText(Utils.getStr(costReductionPotential.getCostReductionPotentialBasicChargeValue()));
            //力调电费
            String pfCost = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);
            tv_force_cost_title.setText(Utils.addBracket(pfCost, costReductionPotentialUnit));
            tv_force_cost_value.setText(Utils.getStr(costReductionPotential.getCostReductionPotentialAdjustmentValue()));
            //分时电费
            String cost = Utils.getStrByLanguage(R.string.time_cost_title, R.string.time_cost_title_en);
            tv_time_cost_title.setText(Utils.addBracket(cost, costReductionPotentialUnit));
            tv_time_cost_value.setText(Utils.getStr(costReductionPotential.getCostReductionPotentialTimeShareValue()));
        }
    }

    //计费单元选择
    private void initSelectDialog(SelectDialogInPage dialog) {
        // Binds the selector to the rule row, its label and the arrow. A new pick sets the
        // visibility of the power-factor and chart groups, stores the rule's id and type, and
        // reloads through initData.
        dialog.setClickView(layout_page_item)
                .setTextView(tv_page_item)
                .setTriangleView(iv_triangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void onVisiableChanged(boolean isShow) {

                    }

                    @Override
                    public void notifyNewData(IPageSelectData select, int currPos) {
                        if (select != null) {
                            EconomicCostRuleResponse.Data mData = (EconomicCostRuleResponse.Data) select;
                            // The power-factor group shows only for "01". The chart group is
                            // hidden for other types but not shown here for "01"; setDetailUI
                            // makes it visible when the summary's costType is "02".
                            if (!"01".equals(mData.getType())) {
                                group_pf.setVisibility(View.GONE);
                                group_chart.setVisibility(View.GONE);
                            } else {
                                group_pf.setVisibility(View.VISIBLE);
                            }
                            mCostRuleId = mData.getId();
                            mCostType = mData.getType();
                            // initData triggers the auto refresh. Because rules are already
                            // loaded, the listener goes straight to the summary and potential
                            // requests for the new rule.
                            initData();
                        } else {
                            // A null selection shows an operation-failed toast in the active
                            // language; the stored rule id and type stay unchanged.
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }
                });
    }

    //起始时间
    private TimePickViewHelper initFeeTimePicker() {
        // Sets up the table's range picker. A valid pick reloads only the table, with a progress
        // dialog; an invalid one stores an empty table object and hands it to setFeeTableResponse.
        TimePickViewHelper dateHelper;
        dateHelper = new TimePickViewHelper(this, true);
        dateHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // intervalValid comes from the helper's own range check; the dates are read back
                // from mTableTimeHelper instead of the date argument.
                if (intervalValid) {
                    Utils.showProgressDialog(FeeDetailActivity.this);
                    queryFeeDetailTableData(mTableTimeHelper.getStartDateStr(), mTableTimeHelper.getEndDateStr());
                } else {
                    // Storing a non-null empty object means a later refresh step that finds it
                    // cached skips the table request.
                    mFeeDetailTableData = new FeeDetailTableData();
                    setFeeTableResponse(mFeeDetailTableData);
                }
            }
        });
        //起始时间
        dateHelper.setStartTimeClickView(layout_start_time);
        //结束时间
        dateHelper.setEndTimeClickView(layout_end_time);
        //设置显示的时间
        dateHelper.setTextView(tv_start_time, tv_end_time);
        //时间选择器显示或隐藏监听
        dateHelper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {

            }

            @Override
            public void timerHide() {

            }
        });
        //初始化时间选择器 年月
        dateHelper.initTimePicker(new boolean[]{true, true, false, false, false, false});
        return dateHelper;
    }

    /**
     * Shows the pies or the chart-level no-data text and closes the progress dialog. It then
     * continues to the table step by the same rules as the non-electricity branch of
     * setFeeDetailResponse.
     */
    private void setFeeAndConsumResponse(FeeAndConsumption data) {
        Utils.dimissProgressDialog();
        if (data != null) {
            group_chart_content.setVisibility(View.VISIBLE);
            tv_chart_nodata.setVisibility(View.GONE);
            mFeeAndConsumData = data;
            setChartUI(mFeeAndConsumData);
        } else {
            group_chart_content.setVisibility(View.GONE);
            tv_chart_nodata.setVisibility(View.VISIBLE);
        }
        // This is reached for both a loaded and a failed pie response, so a pie failure does not
        // stop the table from loading.
        if (mFeeDetailTableData == null) {
            if (mTableTimeHelper.checkDateInterval())
                queryFeeDetailTableData(mTableTimeHelper.getStartDateStr(), mTableTimeHelper.getEndDateStr());
            else if (layout_refresh.isRefreshing())
                Utils.finishRefreshLoadMoreState(layout_refresh, false);
        }
    }

    //刷新table数据
    private void refreshFeeDetailTableLayout(FeeDetailTableData data) {
        // Rebuilds the fee table in code: a time column in fee_detail_time_layout, then ten data
        // columns and an operation column in fee_detail_content_layout. Each column's valueList
        // holds a header and then one string per record, so row k of every column belongs to the
        // same record.
        String calculatingCostsUnit = data.getCalculatingCostsUnit();
        String energyConsumptionUnit = data.getEnergyConsumptionUnit();
        String avgCostUnit = data.getAvgCostUnit();
        String entryCostUnit = data.getInputExpensesUnit();
        String costUnit = data.getCostUnit();

        FeeDetailTableData.FeeListData pageList = data.getPageList();
        // Without a page list nothing is cleared or redrawn, so the previous table stays on
        // screen.
        if (pageList == null) {
            return;
        }

        List<FeeDetailTableData.Item> itemList;
        // Null records become an empty list, which gives columns that hold only their header.
        if (pageList.getRecords() != null) {
            itemList = pageList.getRecords();
        } else
            itemList = new ArrayList<>();

        //显示时间
        PartColumnModel timeColumnModel = new PartColumnModel();
        // The time column header is added before the record dates, so index 0 is the header row
        // here as in every data column.
        timeColumnModel.valueList = new ArrayList<>();
        timeColumnModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        FeeDetailTableData.Item itemData;
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            timeColumnModel.valueList.add(Utils.getStr(itemData.getProDate()));
        }
        // getMaxWidth is read only after loadData, here and for every data column below.
        timeColumnModel.loadData(this);
        // Old time cells are removed, so repeated loads do not stack rows.
        fee_detail_time_layout.removeAllViews();

        //绘制 显示时间
        int width;
        for (int i = 0; i < timeColumnModel.valueList.size(); i++) {
            // Time cells use the column's widest value but never less than 90dp. At density 2 the
            // minimum is 180px, so a max width of 200px stays 200 and one of 150px is raised to
            // 180.
            width = timeColumnModel.getMaxWidth();
            if (width < Utils.dip2px(90)) { //行宽度最少
                width = Utils.dip2px(90);
            }

            int height = Utils.dip2px(Constants.tableColumnHeight);  //行高
            String value = timeColumnModel.valueList.get(i);
            TextView valueText = new TextView(this);
            valueText.setText(value);
            valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            valueText.setGravity(Gravity.CENTER);
            valueText.setWidth(width);  //行宽度最少
            valueText.setHeight(height);
            valueText.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            // Row 0 is the header, so even rows (the header, the second record and so on) are
            // light blue and odd rows are white. The data columns follow the same rule, which
            // keeps the stripes aligned across the table.
            if (i % 2 == 0) {
                valueText.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                valueText.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fee_detail_time_layout.addView(valueText, params);
        }

        // Ten columns are added in a fixed order. Header units come from the table object: energy,
        // calculating cost, input cost and average price use their own units, and the four charge
        // columns share costUnit.
        List<PartColumnModel> columnModelList = new ArrayList<>();
        PartColumnModel columnModel;
        //开始时间
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        String cycleStartTime = Utils.getStrByLanguage(R.string.settlement_start_time, R.string.settlement_start_time_en);
        columnModel.valueList.add(cycleStartTime);
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getCountStartDate()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //结束时间
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        String cycleEndTime = Utils.getStrByLanguage(R.string.settlement_end_time, R.string.settlement_end_time_en);
        columnModel.valueList.add(cycleEndTime);
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getCountEndDate()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //用能量
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        String entryEnergy = Utils.getStrByLanguage(R.string.energy_amount, R.string.energy_amount_en);
        columnModel.valueList.add(Utils.addBracket(entryEnergy, energyConsumptionUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getEnergyConsumption()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //计算费用
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        String cost = Utils.getStrByLanguage(R.string.calculate_cost0, R.string.calculate_cost0_en);
        columnModel.valueList.add(Utils.addBracket(cost, calculatingCostsUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //录入费用
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        cost = Utils.getStrByLanguage(R.string.input_cost0, R.string.input_cost0_en);
        columnModel.valueList.add(Utils.addBracket(cost, entryCostUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getEntryCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //平均单价
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        cost = Utils.getStrByLanguage(R.string.average_price, R.string.average_price_en);
        columnModel.valueList.add(Utils.addBracket(cost, avgCostUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getAvgCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //目录电费
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        cost = Utils.getStrByLanguage(R.string.directory_electric_charge_1, R.string.directory_electric_charge_1_en);
        columnModel.valueList.add(Utils.addBracket(cost, costUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getElecCountCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //代收电费
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        cost = Utils.getStrByLanguage(R.string.collection_electric_charge_1, R.string.collection_electric_charge_1_en);
        columnModel.valueList.add(Utils.addBracket(cost, costUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getCollectionCountCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //力调电费
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        cost = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);
        columnModel.valueList.add(Utils.addBracket(cost, costUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getFactorStandardCountCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);
        //基本电费
        columnModel = new PartColumnModel();
        columnModel.valueList = new ArrayList<>();
        cost = Utils.getStrByLanguage(R.string.basic_electric_charge_0, R.string.basic_electric_charge_0_en);
        columnModel.valueList.add(Utils.addBracket(cost, costUnit));
        for (int i = 0; i < itemList.size(); i++) {
            itemData = itemList.get(i);
            columnModel.valueList.add(Utils.getStr(itemData.getBasicCountCost()));
        }
        columnModel.loadData(this);
        columnModelList.add(columnModel);

        //calculate width
        int totalWidthCanUse = ScreenUtils.getScreenWidth(FeeDetailActivity.this) - Utils.dip2px(90); //屏幕可用宽度
        L.xylDebug("adaptiveWidth==" + totalWidthCanUse);
        int totalUseWidth = 0;

        for (int i = 0; i < columnModelList.size(); i++) {
            PartColumnModel columnModel1 = columnModelList.get(i);
            totalUseWidth += columnModel1.getMaxWidth();
        }

        // Only when the columns are narrower than that room is the surplus shared out; wider
        // content keeps its natural widths.
        if (totalWidthCanUse > totalUseWidth) {
            // Integer division drops the remainder. For example, 810px of room with 700px used
            // over 10 columns adds 11px to each.
            int widthStep = (totalWidthCanUse - totalUseWidth) / (columnModelList.size());
            PartColumnModel columnModel1;
            for (int i = 0; i < columnModelList.size(); i++) {
                columnModel1 = columnModelList.get(i);
                columnModel1.setMaxWidth(columnModel1.getMaxWidth() + widthStep);
            }
        }
        // Clears the old data and operation columns before redrawing.
        fee_detail_content_layout.removeAllViews();

        //绘制各数据列
        for (int i = 0; i < columnModelList.size(); i++) {
            // Each data column is a vertical LinearLayout at least 60dp wide that wraps its cells
            // and fills the parent's height.
            LinearLayout columnLayout = new LinearLayout(this);
            columnLayout.setMinimumWidth(Utils.dip2px(60));
            columnLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams columnLayoutParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fee_detail_content_layout.addView(columnLayout, columnLayoutParam);

            columnModel = columnModelList.get(i);

            //绘制每一列的具体值
            for (int j = 0; j < columnModel.valueList.size(); j++) {
                String value = columnModel.valueList.get(j);
                // Cells are 5dp narrower than the column's adjusted max width, with 10dp of side
                // padding inside that width.
                int cellWidth = columnModel.getMaxWidth() - Utils.dip2px(5); //每个cell的最大宽度
                int cellHeight = Utils.dip2px(Constants.tableColumnHeight); //行高
                TextView valueText = new TextView(this);
                valueText.setText(value);
                valueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                valueText.setGravity(Gravity.CENTER);
                valueText.setHeight(cellHeight);
                valueText.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                valueText.setWidth(cellWidth); //设置最大宽度
                if (j % 2 == 0) {
                    valueText.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    valueText.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the cells share any extra column height equally, keeping rows
                // level with the time column.
                params1.weight = 1;
                columnLayout.addView(valueText, params1);
            }
        }

        //绑定文字
        String showCalculateDetailText = Utils.getStrByLanguage(R.string.calculate_detail, R.string.calculate_detail_en);
        String showShareResultText = Utils.getStrByLanguage(R.string.no_share_result, R.string.no_share_result_en);
        int calculateDetailWidth;
        int shareResultWidth;

        TextView textView = new TextView(this);
        textView.setText(showCalculateDetailText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        // get() returns textView itself here, since the local variable still holds it strongly.
        int textWidth = Utils.getTextWidth(new WeakReference<>(textView).get(), textView.getText().toString());
        calculateDetailWidth = textWidth + Utils.dip2px(20) * 2;
        TextView shareTextView = new TextView(this);
        shareTextView.setText(showShareResultText);
        shareTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        shareTextView.setGravity(Gravity.CENTER);
        int shareTextWidth = Utils.getTextWidth(new WeakReference<>(shareTextView).get(), shareTextView.getText().toString());
        shareResultWidth = shareTextWidth + Utils.dip2px(20) * 2;

        //绘制 操作列或空白列
        LinearLayout columnLayout = new LinearLayout(this);
        // The column is the sum of both action widths, so the header and each two-cell row line
        // up.
        columnLayout.setMinimumWidth(calculateDetailWidth + shareResultWidth);
        columnLayout.setOrientation(LinearLayout.VERTICAL);
        // Yellow shows only where the cells do not cover the column.
        columnLayout.setBackgroundColor(Utils.getColor(R.color.colorYellow));
        LinearLayout.LayoutParams columnLayoutParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fee_detail_content_layout.addView(columnLayout, columnLayoutParam);

        //第一行 标题行
        TextView titleView = new TextView(this);
        // The header cell spans both action widths and uses the light-blue header stripe.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setGravity(Gravity.CENTER);
        titleView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
        titleView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
        titleView.setText(Utils.getStrByLanguage(R.string.operate, R.string.operate_en));
        titleView.setTextColor(Utils.getColor(R.color.colorTextFirst));
        titleView.setWidth(calculateDetailWidth + shareResultWidth);
        titleView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
        LinearLayout.LayoutParams columnParam2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        columnLayout.addView(titleView, columnParam2);

        //非第一行 绘制 操作列
        for (int j = 0; j < itemList.size(); j++) {
            // Each record gets one horizontal row holding two action cells.
            final FeeDetailTableData.Item item = itemList.get(j);
            LinearLayout itemLayout = new LinearLayout(this);
            itemLayout.setMinimumWidth(calculateDetailWidth + shareResultWidth);
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            columnLayout.addView(itemLayout, params1);  //为了对齐上面的TextView

            TextView calculateDetailText = new TextView(this);
            // The row index is stored as a string tag and parsed back in the click handlers to
            // find the record in mFeeDetailTableData.
            calculateDetailText.setTag(String.valueOf(j));
            calculateDetailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            calculateDetailText.setGravity(Gravity.CENTER);
            calculateDetailText.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            calculateDetailText.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
            calculateDetailText.setText(Utils.getStrByLanguage(R.string.calculate_detail, R.string.calculate_detail_en));
            calculateDetailText.setWidth(calculateDetailWidth);
            calculateDetailText.setTextColor(Utils.getColor(R.color.colorThemeHighted));
            calculateDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    calculateDetailClick(v);
                }
            });
            // The stripes are inverted against j because the header is row 0: record j sits in
            // table row j+1, so an even j is white, matching the white odd rows of the data
            // columns.
            if (j % 2 == 0) {
                calculateDetailText.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            } else {
                calculateDetailText.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.addView(calculateDetailText, params2);

            TextView shareResultText = new TextView(this);
            shareResultText.setTag(String.valueOf(j));
            shareResultText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            shareResultText.setGravity(Gravity.CENTER);
            shareResultText.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            shareResultText.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
            String showText = Utils.getStrByLanguage(R.string.no_share_result, R.string.no_share_result_en);
            shareResultText.setTextColor(Utils.getColor(R.color.colorTextSecond));
            // Only records with isShare "01" get the share label, the highlight colour and a click
            // listener. Others show the grey no-share text and are not clickable.
            if ("01".equals(item.getIsShare())) {
                showText = Utils.getStrByLanguage(R.string.share_result, R.string.share_result_en);
                shareResultText.setTextColor(Utils.getColor(R.color.colorThemeHighted));
                shareResultText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareResultClick(v);
                    }
                });
            }
            shareResultText.setText(showText);
            shareResultText.setWidth(shareResultWidth);
            if (j % 2 == 0) {
                shareResultText.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            } else {
                shareResultText.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemLayout.addView(shareResultText, params3);
        }
    }

    //全屏显示
    private void feeDetailFullscreenClick() {
        // Before any table has loaded, or after a refresh cleared it, only a no-data toast is
        // shown.
        if (mFeeDetailTableData == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        // The full-screen page gets the cached table as Gson JSON, plus the organisation and the
        // selected rule's type and id.
        String json = new Gson().toJson(mFeeDetailTableData);
        L.xylDebug("jsonStr==" + json);
        Intent intent = new Intent(this, FullScreenFeeDetailFormActivity.class);
        intent.putExtra("dataString", json);
        intent.putExtra("orgId", mOrgId);
        intent.putExtra("mType", select_dialog_in_page.getCurrSelectData().getType());
        intent.putExtra("costRuleId", select_dialog_in_page.getCurrSelectData().getId());
        startActivity(intent);
    }

    //计算详情点击
    private void calculateDetailClick(final View view) {
        //防止重复点击
        if (!Utils.oneClickCheck()) return;

        // Parses the tag set when the row was drawn; it matches the record's position in the list.
        Integer index = Integer.valueOf((String) view.getTag());
        L.xylDebug("index==" + index);

        //刷新中表格数据已被清空
        if (mFeeDetailTableData == null) {
            // A tap during a refresh finds the cache cleared and does nothing.
            return;
        }
        FeeDetailTableData.FeeListData pageList = mFeeDetailTableData.getPageList();
        if (pageList == null) {
            return;
        }

        List<FeeDetailTableData.Item> itemList;
        if (pageList.getRecords() != null) {
            itemList = pageList.getRecords();
        } else
            itemList = new ArrayList<>();

        // With no records nothing happens; otherwise the tagged record is read from the cached
        // list.
        if (itemList.size() > 0) {
            FeeDetailTableData.Item item = itemList.get(index);
            L.xylDebug("item==" + item);
            String type = select_dialog_in_page.getCurrSelectData().getType();
            // Electricity rows ask the server for a breakdown and show it through
            // setCostDataResponse. Water and gas rows build the result locally so the same dialog
            // can be used.
            if ("01".equals(type)) {  //价目表是否为用电
                Utils.showProgressDialog(this);
                queryCalculateCost(item.getId());
            } else { //价目表是用水用气, 则要统一成一种接口
                // The local result has one total, the row's cost, in the table's calculating-cost
                // unit.
                CalculateCostInfoResponse.Data data = new CalculateCostInfoResponse.Data();
                data.setElecCountCost(item.getCost());  //总计
                data.setCostUnit(mFeeDetailTableData.getCalculatingCostsUnit()); //单位
                String title = "";
                // Types other than "02" and "03" leave the title empty.
                if ("02".equals(type)) {
                    title = Utils.getStrByLanguage(R.string.fee_of_water, R.string.fee_of_water_en);
                } else if ("03".equals(type)) {
                    title = Utils.getStrByLanguage(R.string.fee_of_gas, R.string.fee_of_gas_en);
                }
                CheckCalculateResultDialog dialog = new CheckCalculateResultDialog(this);
                dialog.setData(data);
                dialog.setOneItemTitle(title);
                dialog.show();
            }
        }
    }

    //分享结果点击, 分享根据模板
    private void shareResultClick(final View view) {
        //防止重复点击
        if (!Utils.oneClickCheck()) return;

        // Same lookup path as calculateDetailClick: the tag index, then the cached table, the page
        // list and the records.
        Integer index = Integer.valueOf((String) view.getTag());
        L.xylDebug("index==" + index);

        //刷新中表格数据已被清空
        if (mFeeDetailTableData == null) {
            // A tap during a refresh finds the cache cleared and does nothing.
            return;
        }
        FeeDetailTableData.FeeListData pageList = mFeeDetailTableData.getPageList();
        if (pageList == null) {
            return;
        }

        List<FeeDetailTableData.Item> itemList;
        if (pageList.getRecords() != null) {
            itemList = pageList.getRecords();
        } else
            itemList = new ArrayList<>();

        if (itemList.size() > 0) {
            FeeDetailTableData.Item item = itemList.get(index);
            L.xylDebug("item==" + item);
            // Opens the share page for the record's date and template type with the selected rule
            // id. The isShare check repeats the one used when the listener was attached.
            if ("01".equals(item.getIsShare())) {  //是否分享
                Intent intent = new Intent(this, ShareResultActivity.class);
                intent.putExtra("orgId", mOrgId);
                intent.putExtra("time", item.getProDate());
                intent.putExtra("templateType", item.getType());
                intent.putExtra("costRuleId", select_dialog_in_page.getCurrSelectData().getId());
                startActivity(intent);
            }
        }
    }

    //用能费用计算 弹窗
    private void setCostDataResponse(CalculateCostInfoResponse.Data data) {
        // A result opens the calculation dialog filled with its data.
        if (data != null) {
            CheckCalculateResultDialog dialog = new CheckCalculateResultDialog(this);
            dialog.setData(data);
            dialog.show();
        } else {
            // A null result still opens the dialog, just without data.
            new CheckCalculateResultDialog(this).show();
        }
    }

    //判断有无分享结果
    private boolean hasShareResult(int pos) {
        // Returns whether the record at pos is shareable, for a pos within the cached records.
        if (mFeeDetailTableData != null && mFeeDetailTableData.getPageList() != null
                && mFeeDetailTableData.getPageList().getRecords() != null &&
                mFeeDetailTableData.getPageList().getRecords().size() > pos) {
            return "01".equals(mFeeDetailTableData.getPageList().getRecords().get(pos).getIsShare());
        }
        // When the table, its page list or its records are missing, or pos is past the end, the
        // method returns true.
        return true;
    }

    //实时功率因数
    private void setDetailUI(FeeDetail mFeeDetail) {
        // Fills the summary section. The power-factor part and the chart block show only for a
        // selected rule of type "01" with a summary costType of "02"; otherwise the chart block is
        // hidden. The consumption and fee titles always get their units.
        if (mFeeDetail != null) { //有数据
            String feeUnit = Utils.getStr(mFeeDetail.getFeeUnit());
            String amountUnit = Utils.getStr(mFeeDetail.getAmountUnit());
            FeeDetail.Data dataMap = mFeeDetail.getDataMap();
            // dataMap is read without a null check, right after the units.
            String costType = dataMap.getCostType();

            //选择的价目表
            EconomicCostRuleResponse.Data currSelectData = select_dialog_in_page.getCurrSelectData();
            // Without a selected rule the method stops before any text is set.
            if (currSelectData == null) return;

            // Both conditions are needed: the selector's type picks electricity, and the summary's
            // own costType then decides whether the power-factor fee and charts apply.
            if ("01".equals(currSelectData.getType()) &&
                    "02".equals(costType)) {
                group_chart.setVisibility(View.VISIBLE);

                if (LanguageManager.isEnglish()) {
                    tv_pf_desc.setText(Utils.addBracket(
                            Utils.getString(R.string.power_factor_en),
                            Utils.getString(R.string.standard_en) + Utils.getStr(dataMap.getRecordFactorStandard())));
                    tv_pf_fee_desc.setText(Utils.addBracket(Utils.getString(R.string.lidiao_electric_charge0_en), feeUnit));
                } else {
                    tv_pf_desc.setText(Utils.addBracket(
                            Utils.getString(R.string.power_factor),
                            Utils.getString(R.string.standard) + Utils.getStr(dataMap.getRecordFactorStandard())));
                    tv_pf_fee_desc.setText(Utils.addBracket(Utils.getString(R.string.lidiao_electric_charge0), feeUnit));
                }

                tv_pf_value.setText(Utils.getStr(dataMap.getRealityPowerFactor()));

                String factorStandardCountCost = dataMap.getFactorStandardCountCost();
                // An empty fee becomes "-", so the colour rule below always has a value.
                if (TextUtils.isEmpty(factorStandardCountCost)) factorStandardCountCost = "-";
                // The colour is chosen on the exact string: "-" and "0" are neutral, a leading
                // minus is green and anything else is red. For example "-12.5" is green, "8.3" red
                // and "0.00" red.
                int tvColor = "-".equals(factorStandardCountCost) || "0".equals(factorStandardCountCost) ? R.color.colorTextFirst :
                        factorStandardCountCost.startsWith("-") ? R.color.colorTextGreen : R.color.colorTextRed;
                tv_pf_fee_value.setTextColor(Utils.getColor(tvColor));
                tv_pf_fee_value.setText(factorStandardCountCost);
            } else {
                group_chart.setVisibility(View.GONE);
            }

            // The titles use explicit resource pairs on a LanguageManager check rather than
            // Utils.getStrByLanguage, with the summary's units in brackets.
            if (LanguageManager.isEnglish()) {
                tv_consumption_desc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption_1_en), amountUnit));
                tv_fee_desc.setText(Utils.addBracket(Utils.getString(R.string.total_cost0_en), feeUnit));
            } else {
                tv_consumption_desc.setText(Utils.addBracket(Utils.getString(R.string.total_consumption_1), amountUnit));
                tv_fee_desc.setText(Utils.addBracket(Utils.getString(R.string.total_cost0), feeUnit));
            }

            // Values are set as received; a null here shows an empty text rather than a dash.
            tv_consumption_value.setText(dataMap.getEnergyConsumption());
            tv_fee_value.setText(dataMap.getCost());
        } else {
            tv_fee_value.setText("-");
            tv_consumption_value.setText("-");
            tv_pf_value.setText("-");
            tv_pf_fee_value.setText("-");
            return;
        }
    }

    /**
     * Sets both chart titles with the response's amount and fee units, then draws the pies.
     */
    private void setChartUI(FeeAndConsumption data) {
        if (data == null) return;
        String yn = Utils.getStr(data.getAmountUnit());
        String ynfeeUnit = Utils.getStr(data.getFeeUnit());
        String time_yn = Utils.getStrByLanguage(R.string.time_consum, R.string.time_consum_en);
        tv_chart_consump.setText(Utils.addBracket(time_yn, yn));
        String time_yn_fee = Utils.getStrByLanguage(R.string.time_fee, R.string.time_fee_en);
        tv_chart_fee.setText(Utils.addBracket(time_yn_fee, ynfeeUnit));
        setPieData(data);
    }

    private void setPieData(FeeAndConsumption data) {
        // Returns with the views unchanged when there is no data map.
        if (data == null || data.getDataMap() == null) return;
        FeeAndConsumption.Data dataMap = data.getDataMap();

        //全部为空, 则显示暂无数据
        if (Utils.isStrEmpty(dataMap.getSharpCost()) &&
                Utils.isStrEmpty(dataMap.getPeakCost()) &&
                Utils.isStrEmpty(dataMap.getFlatCost()) &&
                Utils.isStrEmpty(dataMap.getValleyCost()) &&
                Utils.isStrEmpty(dataMap.getZyjdd()) &&
                Utils.isStrEmpty(dataMap.getZyfdd()) &&
                Utils.isStrEmpty(dataMap.getZypdd()) &&
                Utils.isStrEmpty(dataMap.getZyvdd())) {
            // When the four cost fields and getZyjdd, getZyfdd, getZypdd and getZyvdd are all
            // empty, the chart content is hidden and only the chart-level no-data text shows.
            tv_nodata_in_consum.setVisibility(View.GONE);
            tv_nodata_in_fee.setVisibility(View.GONE);
            group_chart_content.setVisibility(View.GONE);
            tv_chart_nodata.setVisibility(View.VISIBLE);
            return;
        }

        // With any field present, the chart content returns, in case an earlier load hid it.
        group_chart_content.setVisibility(View.VISIBLE);
        tv_chart_nodata.setVisibility(View.GONE);

        // 用电能
        chart_consump.setVisibility(View.VISIBLE);
        tv_nodata_in_consum.setVisibility(View.GONE);
        // One ChartDescPackage is shared by both helpers, which ties the legend RecyclerView to
        // both charts.
        ChartDescPackage cdp = new ChartDescPackage(recycler_chart_desc, true,
                new Chart[]{chart_fee_pie, chart_consump});
        PieChartHelper consumpHelper = new PieChartHelper(chart_consump, cdp);
        consumpHelper.setShowSecondValue(true);  //按时间显示二级数据
        // dataMap.new creates inner-class instances bound to this dataMap, so both pies read the
        // same response.
        consumpHelper.setData(dataMap.new ConsumPieData());
        /* 根据饼状图数据, 判断是否全部显示空数据 */
        if (checkPieChartAllNullData(consumpHelper, group_chart_consum)) {
            tv_nodata_in_consum.setVisibility(View.GONE);
        }

        //用电费
        chart_fee_pie.setVisibility(View.VISIBLE);
        tv_nodata_in_fee.setVisibility(View.GONE);
        PieChartHelper feeHelper = new PieChartHelper(chart_fee_pie, cdp);
        feeHelper.setShowSecondValue(true);  //按时间显示二级数据
        feeHelper.setData(dataMap.new FeePieData());
        if (checkPieChartAllNullData(feeHelper, group_chart_fee)) {
            tv_nodata_in_fee.setVisibility(View.GONE);
        }
    }

    /* 判断饼状图数据是否全为空 */
    private boolean checkPieChartAllNullData(PieChartHelper pieChartHelper, View parentView) {
        // Returns true when every entry's secondValueStr is "-" and sets parentView to GONE. For
        // example ["-","-"] gives true, while ["-","3.2"] gives false and makes it visible.
        boolean isAllNullData = true;
        // A null helper or view returns true without touching any visibility.
        if (pieChartHelper == null || parentView == null) return isAllNullData;
        List<ChartDataSet> chartDataSet = pieChartHelper.getChartDataSet();
        if (chartDataSet != null) {
            for (ChartDataSet item : chartDataSet) {
                // The first entry that is not "-" ends the scan.
                if (!"-".equals(item.secondValueStr)) {
                    isAllNullData = false;
                    break;
                }
            }
            // Visibility changes only when the list exists; an empty list counts as all null and
            // hides the group.
            parentView.setVisibility(isAllNullData ? View.GONE : View.VISIBLE);
        }
        return isAllNullData;
    }
}
