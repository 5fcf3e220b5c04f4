/*
 * Shows the cost-reduction potential of one organization, whose id comes from the "orgId" intent
 * extra, as a summary block, a one-choice grid of data items, a hand-built table and a grouped bar
 * chart. A pull-to-refresh first loads the cost rules when none are held and takes the first
 * rule's id. It then fires the summary request and the data-item dictionary request. The
 * dictionary reply selects its first item and starts the table request, and that reply fills both
 * the table and the chart. The steps share state through mRuleList, mCostRuleId,
 * selectedDataItemList, mCostReductionPotentialTableData, descList and mTimeList, so the table and
 * chart are built only once a rule id and a selected item exist. Picking another rule, changing
 * the table's date range or picking another grid item re-runs only the requests that depend on it.
 */
package com.soldalio.ui.activity.efficacy;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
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
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.device.MeterDataItem;
import com.soldalio.model.device.SelectableGridItem;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.efficacy.CostReductionPotential;
import com.soldalio.model.energyunit.efficacy.CostReductionPotentialTableData;
import com.soldalio.model.energyunit.statistic.NormalChartData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.model.login.DictModel;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.FeeDetailPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenFeeDetailPotentialFormActivity;
import com.soldalio.ui.adapter.GridViewPagerAdapter;
import com.soldalio.ui.view.MyViewPagerHelper;
import com.soldalio.ui.view.ScaleCircleNavigator;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.deviceinfo.ISelectableGridView;
import com.soldalio.ui.viewinterface.efficacy.IFeeDetailView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.NetUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Serves as the view for FeeDetailPresenter and as the ISelectableGridView host, whose selection
 * side is answered by getSelectedSet and setSelectData further down.
 */
public class FeeDetailPotentialActivity extends BaseDateSelectActivity<IFeeDetailView, FeeDetailPresenter> implements IFeeDetailView, ISelectableGridView {


    /**
     * Summary labels and values, written by setCostReductionPotential. The start and end time
     * views are handed to the table time picker built in initFeeTimePicker.
     */
    private TextView
            tv_fee_detail_title,//费用明细
            tv_potential_title,//潜力价值
            tv_potential_value,//潜力值
            tv_potential_desc,//折让后费用
            tv_after_cost_reduction,//折让后费用
            tv_basic_cost_title,//基本电费
            tv_basic_cost_value,//基本电费-值
            tv_force_cost_title,//力调电费
            tv_force_cost_value,//力调电费-值
            tv_time_cost_title,//分时电费
            tv_time_cost_value,//分时电费-值
            tv_start_time,//开始时间
            tv_end_time;//结束时间
    /**
     * Left-hand table column holding the potential-item cells. refreshPotentialItemLayout empties
     * it and refills it on every table reply.
     */
    private LinearLayout potential_item_layout;
    private ConstraintLayout tableList_constraintLayout;
    private TextView tv_table_nodata;
    private TimePickViewHelper mTableTimeHelper;
    /**
     * Holds the last successful table reply and stays null until one arrives. fullScreenClick will
     * not open while it is null, and findDataIsNegative reads it directly, so refreshChart relies
     * on it being set before it runs.
     */
    private CostReductionPotentialTableData mCostReductionPotentialTableData = null;

    /**
     * Overwritten by setBarChartData with the number of dates in the chart data, so the initial 4
     * matters only before the first chart is drawn.
     */
    private int chartDataCount = 4;//默认条数为4条数据

    /**
     * Every dictionary entry that parsed as name plus unit, in reply order. The grid pages are cut
     * from this list.
     */
    private List<MeterDataItem> allDataItem = new ArrayList<>();
    /**
     * In practice holds zero or one item. Only element 0's item code is sent with the table
     * request. setSelectData replaces the whole list object with the grid's list.
     */
    private List<MeterDataItem> selectedDataItemList = new ArrayList<>();//同一时刻只能支持选中一个数据项
    /**
     * Legend entries rebuilt by refreshTable as exactly two items, the "before" entry then the
     * "after" entry. Their indexes match bar series 0 and 1, which the tooltip and legend rely on
     * for names and colors.
     */
    private List<MeterDataItem> descList = new ArrayList<>();


    /**
     * Read once from the intent in initView and passed unchanged to every request.
     */
    private String mOrgId;
    /**
     * Set from the first rule in setCostRuleResponse or from the rule dialog's choice. It must be
     * set before the summary and table requests, which both send it.
     */
    private String mCostRuleId;
    String top_title = "";

    /**
     * 图形列表
     */
    private MyBarChart chartBar;
    /**
     * Shared with the chart through setTextContainer. updateIndicatroLine clears it on every chart
     * update.
     */
    private TextContainer mTextContainer;

    private RecyclerView recyclerChartDesc;
    private RecyclerView recyclerOpeDialog;
    private ViewGroup layout_start_time, layout_end_time;
    private ViewGroup layoutOpeDialog;
    private TextView tvOperateDialogName;
    private LinearLayout time_layout;
    /**
     * Grid pages of at most nine data items each, rebuilt by initViewPagerDataList.
     */
    private List<List<MeterDataItem>> mViewpagerDataList = new ArrayList<>();//数据格局

    /**
     * Number of grid pages, the ceiling of allDataItem.size() / 9.
     */
    private int viewPageSize;//viewPager中页数

    /**
     * 网格布局中的事件
     */

    MagicIndicator indicator;
    TextView tv_add_item;

    private ScaleCircleNavigator circleNavigator;
    private GridViewPagerAdapter gridViewPagerAdapter;
    private BaseQuickAdapter chartDescAdapter;
    private BaseQuickAdapter mOpeDialogAdapter;
    /**
     * Never assigned in this class, so getMaxGridViewHeight reports 0.
     */
    private int maxGridViewtHeight;
    /**
     * Never changed in this class, so the bar branches of the tooltip, the legend and
     * setBarChartData are the ones that run.
     */
    private boolean isBarChart = true;
    /**
     * A null or empty list makes the next refresh start with the rule request instead of reusing
     * mCostRuleId.
     */
    private List<EconomicCostRuleResponse.Data> mRuleList;
    private SelectDialogInPage<EconomicCostRuleResponse.Data> select_dialog_in_page;
    private SmartRefreshLayout layout_refresh;

    private ViewGroup viewpager_layout;
    private ViewGroup layout_page_item;
    private TextView tv_page_item;
    private ImageView iv_triangle;
    private ViewPager2 viewPager;
    /**
     * The last data passed to refreshChart. The bar tooltip reads its values by x index from here.
     */
    private NormalChartData mChartData;
    /**
     * Never assigned in this class and so false, which makes setBarChartData use the non-hour
     * group width formula.
     */
    private boolean isHourTime;

    @Override
    protected String getPageTitle() {
        // Picks the Chinese or English title string through Utils.getStrByLanguage, as every label
        // on this screen does.
        return Utils.getStrByLanguage(R.string.potential_title, R.string.potential_title_en);
    }

    @Override
    protected FeeDetailPresenter createPresenter() {
        return new FeeDetailPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fee_potential_detail;
    }

    @Override
    protected IShowing[] getNeedHideDialogs() {
        // Hands the in-page rule selector to the base class as the one dialog in its hide list.
        return new IShowing[]{select_dialog_in_page};
    }

    /**
     * The time argument is not used here. queryCostReductionPotential reads the base time from the
     * presenter, so this only starts the refresh on the layout.
     */
    @Override
    protected void setBaseTime(String time) {
        Utils.autoRefresh(layout_refresh);
    }

    @Override
    protected void initView() {
        //时间界面
        ((TextView) findViewById(R.id.tvTitle_start_time0)).setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        ((TextView) findViewById(R.id.tvTitle_end_time0)).setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_fee_detail_title = findViewById(R.id.tv_fee_detail_title);
        tv_fee_detail_title.setText(Utils.getStrByLanguage(R.string.fee_detail_potential_list, R.string.fee_detail_potential_list_en));
        tv_potential_title = findViewById(R.id.tv_potential_title);
        tv_potential_value = findViewById(R.id.tv_potential_value);
        tv_potential_desc = findViewById(R.id.tv_potential_desc);
        tv_after_cost_reduction = findViewById(R.id.tv_after_cost_reduction);
        tv_after_cost_reduction.setText(Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en));
        tv_basic_cost_title = findViewById(R.id.tv_basic_cost_title);
        tv_basic_cost_value = findViewById(R.id.tv_basic_cost_value);
        tv_force_cost_title = findViewById(R.id.tv_force_cost_title);
        tv_force_cost_value = findViewById(R.id.tv_force_cost_value);
        tv_time_cost_title = findViewById(R.id.tv_time_cost_title);
        tv_time_cost_value = findViewById(R.id.tv_time_cost_value);
        layout_page_item=findViewById(R.id.layout_page_item);
        tv_page_item=findViewById(R.id.tv_page_item);
        iv_triangle=findViewById(R.id.iv_triangle);
        layout_start_time = findViewById(R.id.layout_start_time);
        layout_end_time = findViewById(R.id.layout_end_time);
        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);

        recyclerChartDesc = findViewById(R.id.recycler_chart_desc);
        chartBar = findViewById(R.id.chart_bar);
        layoutOpeDialog = findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);

        mTextContainer = findViewById(R.id.text_container);


        // Must follow the chartBar and mTextContainer lookups, because initChartView wires the
        // chart to the text container.
        initChartView();

        //网格布局
        viewpager_layout=findViewById(R.id.viewpager_layout);
        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        tv_add_item = findViewById(R.id.tv_add_item);
        tv_add_item.setText(Utils.getStrByLanguage(R.string.select_data_item, R.string.select_data_item_en));
        ((TextView) findViewById(R.id.tv_tips)).setText(Utils.getStrByLanguage(R.string.single_select_tips, R.string.single_select_tips_en));
        layout_refresh = findViewById(R.id.layout_refresh);
        // Only pull-down refresh is used. Every reload starts in the listener below.
        layout_refresh.setEnableLoadMore(false);
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // With no rules yet, queryCostRule leads on to the other requests through
                // setCostRuleResponse. Otherwise the current mCostRuleId is reused and the summary
                // and dictionary requests are sent directly. The table request is never sent from
                // here; it follows the dictionary reply.
                if (mRuleList == null || mRuleList.size() == 0)
                    queryCostRule();
                else {
                    queryCostReductionPotential();
                    queryDataItemCostReductionPotential();
                }
            }
        });
        select_dialog_in_page = findViewById(R.id.select_dialog_in_page);

        tableList_constraintLayout = findViewById(R.id.tableList_constraintLayout);
        tv_table_nodata = findViewById(R.id.tv_table_nodata);
        tv_table_nodata.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        // The picker helper is built here because the table request reads its start and end date
        // strings. It needs the time views found above.
        mTableTimeHelper = initFeeTimePicker();


        // May be null if the extra is missing. It is sent as is with the rule, summary, dictionary
        // and table requests.
        mOrgId = getIntent().getStringExtra("orgId");

        // Wires the rule selector to the page-item row, its text and the triangle icon found
        // earlier in initView.
        initSelectDialog(select_dialog_in_page);
        ((ImageButton) findViewById(R.id.ibt_fullscreen)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen button opens FullScreenFeeDetailPotentialFormActivity with the
                // current table data, or shows a no-data toast while there is none.
                fullScreenClick();
            }
        });

        // Both table columns are looked up last. They are only filled later, when a table reply
        // arrives.
        time_layout = findViewById(R.id.time_layout);
        potential_item_layout = findViewById(R.id.potential_item_layout);

    }

    /**
     * Applies the shared bar style, links the chart to the text container and installs an
     * index-to-date x formatter and a tap listener that drives the tooltip panel.
     */
    private void initChartView() {
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);
        chartBar.setMinOffset(5f);
        chartBar.setExtraTopOffset(15);
        chartBar.getAxisLeft().setDrawGridLines(false);
        chartBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Negative axis values, such as the -0.5 minimum used for a single series, get no
                // label.
                if (value < 0) {
                    return "";
                }
                // The float index is compared before the cast and then truncated. With mTimeList
                // ["01","02"], a value of 1.5 gives "02" and a value of 2 gives "", because size 2
                // is not greater than 2.
                if (mTimeList != null && mTimeList.size() > value) {
                    return mTimeList.get((int) value);
                }
                return "";
            }
        });
        // Tapping a bar shows the tooltip panel for that x position. A tap with nothing to show,
        // or a tap on empty space, hides it.
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is truncated to an int and used both as the index into each
                // series' data list and as the index into mTimeList for the panel's title.
                int position = (int) e.getX();
                List<DialogBean> operateList = getPopValueList(position);
                // getPopValueList returns an empty list when every series is blank or "-" at this
                // index, so the panel is hidden instead of listing empty rows.
                if (operateList == null || operateList.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }
                String dateTime = "";
                // The date title stays empty when the index falls outside mTimeList, while the
                // rows are still shown.
                if (position >= 0 && mTimeList != null && mTimeList.size() > position) {
                    dateTime = mTimeList.get(position);
                }

                layoutOpeDialog.setVisibility(View.VISIBLE);
                setOperateDialog(operateList, dateTime);
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one tooltip row per series that has a value at index x. Each row reads "name:value",
     * with the name taken from descList at the same index and the color picked by index mod 4. If
     * no row carries a real value, the list is emptied. For example, before "12.5" and after "-"
     * keeps both rows, while "-" and "-" returns an empty list.
     */
    private List<DialogBean> getPopValueList(int x) {
        List<DialogBean> list = new ArrayList<>();
        if (mChartData == null) {
            return list;
        }
        boolean isEmpty = true;
        // isBarChart decides whether rows come from the bar series in getList() or from the line
        // series in getDataList().
        if (isBarChart) {
            if (mChartData.getList() == null) {
                return list;
            }
            List<NormalChartData.BarChartData> barChartDataList = mChartData.getList();
            for (int i = 0; i < barChartDataList.size(); i++) {
                NormalChartData.BarChartData barChartData = barChartDataList.get(i);
                // A series shorter than x contributes no row, so rows can be fewer than the number
                // of series.
                if (barChartData.getDataList().size() > x) {
                    NormalChartData.BarChartItem item = barChartData.getDataList().get(x);
                    String value = item.getData();
                    String name = "";
                    // When descList has no entry at this index, the row starts directly with the
                    // colon.
                    if (i < descList.size()) {
                        MeterDataItem descItem = descList.get(i);
                        name = Utils.addBracket(descItem.getItemName(), descItem.getUnitName());
                    }
                    // Only a non-empty value other than the "-" placeholder counts as real data
                    // for the emptiness check below.
                    if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                        isEmpty = false;
                    }
                    // The color index wraps every four series, which keeps it in step with the bar
                    // colors that ChartUtil.setBarSetStyle gets in setBarChartData.
                    list.add(new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, charDescColors[i % charDescColors.length]));
                }
            }
        } else {
            if (mChartData.getDataList() == null) {
                return list;
            }
            List<NormalChartData.LineChartData> lineDataList = mChartData.getDataList();
            for (int i = 0; i < lineDataList.size(); i++) {
                NormalChartData.LineChartData lineData = lineDataList.get(i);
                String name = "";
                if (i < descList.size()) {
                    MeterDataItem descItem = descList.get(i);
                    name = Utils.addBracket(descItem.getItemName(), descItem.getUnitName());
                }
                List<String> realDataList = lineData.getRealDataList();
                List<String> predictDataList = lineData.getPredDataList();
                String value = "";
                // Line series prefer the real value, then the predicted one. A series with neither
                // at x is skipped without a row.
                if (realDataList.size() > x) {
                    value = realDataList.get(x);
                } else if (predictDataList.size() > x) {
                    value = predictDataList.get(x);
                } else {
                    continue;
                }
                if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                    isEmpty = false;
                }
                list.add(new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, charDescLineShapes[i % charDescLineShapes.length]));
            }
        }
        // Rows that were only placeholders are dropped all together, so the caller sees an empty
        // list and hides the panel.
        if (isEmpty) {
            list.clear();
        }
        return list;
    }

    /**
     * Fills the tooltip panel with the date title and rows. The adapter is built on the first call
     * and later calls swap its data with setNewData, so the layout manager is set only once.
     */
    private void setOperateDialog(List<DialogBean> list, String dateTime) {
        tvOperateDialogName.setText(dateTime);
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, DialogBean item) {
                    // DialogBean.resId holds a color resource in bar mode and a drawable in line
                    // mode, so each mode shows only the view that can use it.
                    if (isBarChart) {
                        helper.setGone(R.id.shape, true);
                        helper.setGone(R.id.iv, false);
                        helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    } else {
                        helper.setGone(R.id.shape, false);
                        helper.setGone(R.id.iv, true);
                        helper.setImageResource(R.id.iv, item.resId);
                    }
                    helper.setText(R.id.text, item.name);
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.setNewData(list);
        }
    }


    private void fullScreenClick() {
        // Until a table reply has succeeded there is nothing to pass on, so the user gets a
        // no-data toast instead.
        if (mCostReductionPotentialTableData == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        // The whole table object goes to the full-screen screen as a Gson JSON string under the
        // "dataString" extra.
        String jsonStr = new Gson().toJson(mCostReductionPotentialTableData);
        L.xylDebug("jsonStr==" + jsonStr);
        Intent intent = new Intent(this, FullScreenFeeDetailPotentialFormActivity.class);
        intent.putExtra("dataString", jsonStr);
        startActivity(intent);


    }

    @Override
    protected void initData() {
        // SmartRefreshLayout.autoRefresh with animationOnly false also calls the
        // OnRefreshListener, so this starts the full request chain. The rule selector's callback
        // re-enters here after a new rule is chosen.
        layout_refresh.autoRefresh(0, 200, 1, false);
    }

    /**
     * Loads the organization's cost rules. Any success with a "SUCCESS" code passes the rule list
     * on, and a different code or a network error passes null, which shows the no-data tip.
     */
    public void queryCostRule() {
        ApiManager.getRequest().getCostRule(mOrgId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                mainThread()).subscribe(new SingleObserver<EconomicCostRuleResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(EconomicCostRuleResponse response) {
                if ("SUCCESS".equals(response.getCode())) {
                    // The progress dialog is closed here only when no rules arrive. Otherwise it
                    // stays up until the table response is handled.
                    if (response.getData() == null || response.getData().size() == 0) {
                        Utils.dimissProgressDialog();
                    }
                    // A non-empty list leads on to the summary and dictionary requests from
                    // setCostRuleResponse.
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


    /**
     * With no rules, shows the no-data tip and ends the refresh. Otherwise it stores the list,
     * seeds the selector at position 0, takes the first rule's id and sends the two requests that
     * depend on it.
     */
    private void setCostRuleResponse(List<EconomicCostRuleResponse.Data> array) {
        if (array == null || array.size() <= 0) {
            showNoDataTip(true);
            // Ends the refresh only if it is still running, since other replies may have ended it
            // already.
            if (layout_refresh.isRefreshing())
                Utils.finishRefreshLoadMoreState(layout_refresh, false);
            return;
        }
        mRuleList = array;
        select_dialog_in_page.setDataList(mRuleList);
        // Position 0 matches the id taken on the next line, so the selector and mCostRuleId agree.
        select_dialog_in_page.setInitSelectPos(0);

        mCostRuleId = mRuleList.get(0).getId();
        queryCostReductionPotential();

        queryDataItemCostReductionPotential();
    }


    private void queryCostReductionPotential() {
        // The presenter's base time is sent as both the start and the end argument, so the summary
        // covers that single period.
        ApiManager.getRequest().getCostReductionPotential(mPresenter.getBaseTime(), mPresenter.getBaseTime(), mOrgId, mCostRuleId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                mainThread()).subscribe(new SingleObserver<BaseResponse<CostReductionPotential>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<CostReductionPotential> response) {

                // Success and failure are both handled in setCostReductionPotential. Failure
                // passes null, which NetUtils.isRequestSuccess decides on.
                setCostReductionPotential(response);
            }

            @Override
            public void onError(Throwable e) {
                setCostReductionPotential(null);

            }
        });
    }

    /**
     * Fills the summary only for a successful reply. Each title is given the reply's cost unit in
     * brackets. On failure the views keep their previous text.
     */
    private void setCostReductionPotential(BaseResponse<CostReductionPotential> body) {
        if (NetUtils.isRequestSuccess(body)) {
            CostReductionPotential potential = body.getData();
            // The one unit from the reply is reused for the summary description and for all three
            // breakdown titles.
            String costReductionPotentialUnit = Utils.getStr(potential.getCostReductionPotentialUnit());
            String title = Utils.getStr(Utils.getStrByLanguage(R.string.potential_title, R.string.potential_title_en));
            tv_potential_title.setText(title);
            tv_potential_value.setText(Utils.getStr(potential.getCostReductionPotentialValue()));
            String potentialDesc = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);//折让后费用-单位
            tv_potential_desc.setText(Utils.addBracket(potentialDesc, costReductionPotentialUnit));

            String basic_title = Utils.getStrByLanguage(R.string.basic_electric_charge_0, R.string.basic_electric_charge_0_en);//基本电费
            tv_basic_cost_title.setText(Utils.addBracket(basic_title, costReductionPotentialUnit));
            tv_basic_cost_value.setText(Utils.getStr(potential.getCostReductionPotentialBasicChargeValue()));//基本电费-值
            String adjustment_title = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);//力调电费
            tv_force_cost_title.setText(Utils.addBracket(adjustment_title, costReductionPotentialUnit));
            tv_force_cost_value.setText(Utils.getStr(potential.getCostReductionPotentialAdjustmentValue()));//力调电费-值
            String time_share_title = Utils.getStrByLanguage(R.string.time_cost_title, R.string.time_cost_title_en);//分时电费
            tv_time_cost_title.setText(Utils.addBracket(time_share_title, costReductionPotentialUnit));

            tv_time_cost_value.setText(Utils.getStr(potential.getCostReductionPotentialTimeShareValue()));//分时电费-值

        }
        // Passes false to end the refresh whatever the outcome, while the table reply passes true
        // on success. The isRefreshing guard means the first reply to arrive during a refresh is
        // the one that ends it.
        if (layout_refresh.isRefreshing())
            Utils.finishRefreshLoadMoreState(layout_refresh, false);
    }

    /**
     * Loads the data-item dictionary for the organization. The reply, or null on error, goes to
     * setDataItemCostReductionPotential.
     */
    private void queryDataItemCostReductionPotential() {
        ApiManager.getRequest().getDataItemCostReductionPotential(mOrgId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                mainThread()).subscribe(new SingleObserver<BaseResponse<List<DictModel>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<List<DictModel>> response) {

                setDataItemCostReductionPotential(response);
            }

            @Override
            public void onError(Throwable e) {
                setDataItemCostReductionPotential(null);
            }
        });
    }

    /**
     * Turns dictionary entries into grid items, selects the first one, rebuilds the grid and
     * requests its table. A failed or empty reply leaves allDataItem, the grid and the table as
     * they were, and sends no table request.
     */
    private void setDataItemCostReductionPotential(BaseResponse<List<DictModel>> body) {
        L.xylDebug("response==" + body);
        List<DictModel> dictLists;
        if (body != null && body.getData() != null) {
            dictLists = body.getData();
        } else {
            dictLists = new ArrayList<>();
        }
        if (dictLists.size() > 0) {
            allDataItem.clear();
            for (int i = 0; i < dictLists.size(); i++) {
                DictModel dictModel = dictLists.get(i);
                //字典名称形如"名称(单位)"，拆分出名称和单位
                String itemString = Utils.getStr(dictModel.getDictName(), "");
                // Uses the first "(" and the first ")". For example, "Load(kW)(avg)" gives the
                // name "Load" and the unit "kW". An entry missing either bracket is skipped, so it
                // never shows in the grid.
                int leftIndex = itemString.indexOf("(");
                int rightIndex = itemString.indexOf(")");
                if (leftIndex == -1 || rightIndex == -1) {
                    continue;
                }
                String itemName = itemString.substring(0, leftIndex);
                String unitName = itemString.substring(leftIndex + 1, rightIndex);
                MeterDataItem meterDataItem = new MeterDataItem();
                meterDataItem.setItemCode(Utils.getStr(dictModel.getDictCode(), ""));
                meterDataItem.setItemName(Utils.getStr(itemName, ""));
                meterDataItem.setUnitName(unitName);
                allDataItem.add(meterDataItem);
            }
            // The selection is reset on every reply. The new list is made from freshly built
            // items, so only item 0 carries the selected flag.
            selectedDataItemList.clear();//默认清空选中元素
            if (allDataItem.size() > 0) {//默认选中第一个
                allDataItem.get(0).setSelect(true);
                selectedDataItemList.add(allDataItem.get(0));
            }
            // The grid must be rebuilt before the table request, since both read the selection
            // chosen just above.
            setGrideData();
            queryTableCostReductionPotential();
        }
    }

    private void queryTableCostReductionPotential() {
        // Uses only the first selected item's code. With no selection the code is "", the progress
        // dialog is closed and no request is sent.
        String dataItemCode = selectedDataItemList.size() > 0 ? selectedDataItemList.get(0).getItemCode() : "";
        if (dataItemCode.length() == 0) {
            L.xylDebug("没有数据项");
            Utils.dimissProgressDialog();
            return;
        }
        // The table covers the range picked in mTableTimeHelper, not the base time used by the
        // summary.
        ApiManager.getRequest().getTableCostReductionPotential(dataItemCode, mTableTimeHelper.getStartDateStr(),
                mTableTimeHelper.getEndDateStr(), mOrgId, mCostRuleId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.
                mainThread()).subscribe(new SingleObserver<BaseResponse<CostReductionPotentialTableData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<CostReductionPotentialTableData> response) {

                setTableCostReductionPotential(response);
            }

            @Override
            public void onError(Throwable e) {
                setTableCostReductionPotential(null);
            }
        });
    }

    /**
     * Closes the progress dialog first, which ends the dialog kept open in queryCostRule and the
     * one opened by the date picker. A successful reply replaces the table data, redraws table and
     * chart, and ends the refresh with true. A failed reply leaves the old table and chart
     * showing.
     */
    private void setTableCostReductionPotential(BaseResponse<CostReductionPotentialTableData> body) {
        Utils.dimissProgressDialog();
        if (NetUtils.isRequestSuccess(body)) {
            mCostReductionPotentialTableData = body.getData();
            if (mCostReductionPotentialTableData != null) {
                // The selected grid item's name and unit are written into the reply, because
                // refreshTable builds the column headers from them when the code is "01".
                if (selectedDataItemList.size() > 0) {//使用选中数据项的名称和单位
                    MeterDataItem meterDataItem = selectedDataItemList.get(0);
                    mCostReductionPotentialTableData.setItemName(meterDataItem.getItemName());
                    mCostReductionPotentialTableData.setUnitName(meterDataItem.getUnitName());
                }
                tableList_constraintLayout.setVisibility(View.VISIBLE);
                tv_table_nodata.setVisibility(View.GONE);
                // refreshTable must run before refreshChart, because it rebuilds descList, which
                // the legend and the tooltip names read.
                refreshTable(mCostReductionPotentialTableData);
            }
            if (mCostReductionPotentialTableData != null) {
                chartBar.setVisibility(View.VISIBLE);
                // The chart is built from the same reply as the table, so both always show the
                // same dates.
                NormalChartData chartData = getBarChartData(mCostReductionPotentialTableData);
                refreshChart(chartData);
            }


            if (layout_refresh.isRefreshing())
                Utils.finishRefreshLoadMoreState(layout_refresh, true);

        } else {
            if (layout_refresh.isRefreshing())
                Utils.finishRefreshLoadMoreState(layout_refresh, false);
        }

    }

    /**
     * Converts the table reply into two bar series, index 0 for the "before" values and index 1
     * for the "after" values, with the date list as the x labels. Missing lists become empty
     * lists. For example, before ["10","-"] and after ["8"] give series of lengths 2 and 1, and
     * setBarChartData pads the shorter one with zero bars.
     */
    private NormalChartData getBarChartData(CostReductionPotentialTableData tableData) {
        NormalChartData normalChartData = new NormalChartData();
        List<String> timeList = tableData.getDateList() != null ? tableData.getDateList() : new ArrayList<>();
        normalChartData.setDateList(timeList);
        List<NormalChartData.BarChartData> originList = new ArrayList<>();

        NormalChartData.BarChartData originItem = new NormalChartData.BarChartData();
        List<String> originValues = tableData.getCostReductionPotentialBeforeData() != null ?
                tableData.getCostReductionPotentialBeforeData() : new ArrayList<>();

        List<NormalChartData.BarChartItem> originBarList = new ArrayList<>();
        for (int i = 0; i < originValues.size(); i++) {
            String value = Utils.getStr(originValues.get(i));
            NormalChartData.BarChartItem item = new NormalChartData.BarChartItem();
            item.setData(value);
            originBarList.add(item);
        }
        originItem.setDataList(originBarList);
        // Series 0 must stay the "before" series, because descList entry 0 names it in the legend
        // and the tooltip.
        originList.add(originItem);
        NormalChartData.BarChartData targetItem = new NormalChartData.BarChartData();
        List<String> targetValues = tableData.getCostReductionPotentialAfterData() != null ?
                tableData.getCostReductionPotentialAfterData() : new ArrayList<>();

        List<NormalChartData.BarChartItem> targetBarList = new ArrayList<>();
        for (int i = 0; i < targetValues.size(); i++) {
            String value = Utils.getStr(targetValues.get(i));
            NormalChartData.BarChartItem item = new NormalChartData.BarChartItem();
            item.setData(value);
            targetBarList.add(item);
        }
        targetItem.setDataList(targetBarList);
        originList.add(targetItem);
        normalChartData.setList(originList);
        return normalChartData;
    }

    /**
     * Series index mod 4 picks the color, so bars, legend swatches, tooltip rows and limit lines
     * for the same series share one color.
     */
    int[] charDescColors = {R.color.colorBarChartGreen, R.color.colorBarChartPurple, R.color.colorBarChartBlue, R.color.colorBarChartYellow};
    /**
     * Line-mode legend and tooltip icons, indexed the same way as the colors above.
     */
    int[] charDescLineShapes = {R.drawable.layerlist_real_time_green_ic, R.drawable.layerlist_real_time_purple_ic, R.drawable.layerlist_real_time_blue_ic, R.drawable.layerlist_real_time_yellow_ic};

    /**
     * The x labels. The formatter and the tooltip both index into it, and setBarChartData makes
     * one bar per entry in every series.
     */
    private List<String> mTimeList = new ArrayList<>();
    //数据中是否含有负数，决定Y轴最小值的设置
    private Boolean isHasNegative = false;

    /**
     * Order matters: mTimeList must be set before setBarChartData loops over it, and isHasNegative
     * must be computed before setBarChartData sets the y minimum. Resetting chartDescAdapter to
     * null makes updateDescription build a new legend adapter on every redraw.
     */
    public void refreshChart(NormalChartData chartData) {
        Utils.dimissProgressDialog();
        this.mChartData = chartData;
        mTimeList = chartData.getDateList();
        chartDescAdapter = null;
        updateDescription(descList);
        isHasNegative = findDataIsNegative();
        chartBar.setVisibility(View.VISIBLE);
        setBarChartData(mChartData);
    }

    /**
     * Shows the legend as one row per descList entry and hides it when the list is empty. A
     * selected entry gets its series color, and any other entry gets the plain base color or the
     * gray icon.
     */
    public void updateDescription(List<MeterDataItem> descList) {
        if (descList == null || descList.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
        } else {
            recyclerChartDesc.setVisibility(View.VISIBLE);
            if (chartDescAdapter == null) {
                chartDescAdapter = new BaseQuickAdapter<MeterDataItem, BaseViewHolder>(R.layout.item_chart_desc, descList) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, MeterDataItem item) {
                        // The row's layout position stands for the series index, which keeps
                        // legend row i the same color as bar series i.
                        int position = helper.getLayoutPosition();
                        TextView tvText = helper.getView(R.id.text);
                        ShapeableImageView shapeView = helper.getView(R.id.shape);
                        ImageView iv = helper.getView(R.id.iv);
                        tvText.setText(Utils.addBracket(item.getItemName(), item.getUnitName()));
                        if (item.isSelected()) {
                            tvText.setTextColor(Utils.getColor(R.color.colorTextFirst));
                        } else {
                            tvText.setTextColor(Utils.getColor(R.color.colorTextSecond));
                        }

                        if (isBarChart) {
                            shapeView.setVisibility(View.VISIBLE);
                            iv.setVisibility(View.GONE);
                            shapeView.setBackgroundColor(Utils.getColor(item.isSelected() ? charDescColors[position % charDescColors.length] : R.color.colorActivityBase));
                        } else {
                            shapeView.setVisibility(View.GONE);
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(item.isSelected() ? charDescLineShapes[position % charDescLineShapes.length] : R.drawable.layerlist_real_time_gray_ic);
                        }
                    }

                    //条目数以传入的描述列表为准
                    @Override
                    public int getItemCount() {
                        // The count is read from the list given to this call, which in
                        // refreshChart is the same descList object that refreshTable refills.
                        return descList.size();
                    }
                };
                chartDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
                recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
                recyclerChartDesc.setAdapter(chartDescAdapter);
            } else {
                // setNewData is called only when the adapter survived, which refreshChart never
                // allows because it clears chartDescAdapter first.
                chartDescAdapter.setNewData(descList);
            }
        }
    }

    /**
     * 更新限制线
     */
    private float updateIndicatroLine(YAxis axis, List<NormalChartData.Indicator> list) {
        mTextContainer.clear();
        if (list == null || list.size() == 0) {//如果指标线为空或者长度为0，也认为指标线为空
            mTextContainer.clearAndNotify();
            return -1;
        }
        axis.removeAllLimitLines();
        float max = 0;
        for (int i = 0; i < list.size(); i++) {
            NormalChartData.Indicator indicator = list.get(i);
            // Each indicator may hold several lines. All lines of indicator i get the color of
            // series i mod 4.
            List<NormalChartData.IndicatorLine> indicatorLines = indicator.getDataId();
            if (indicatorLines != null) {
                for (NormalChartData.IndicatorLine iLine : indicatorLines) {
                    float value = 0;
                    try {
                        value = Float.valueOf(iLine.getIndicatorNum());
                    } catch (Exception e) {
                    }
                    if (max < value) {
                        max = value;
                    }
                    MyLimitLine limitLine = new MyLimitLine(value);
                    limitLine.setLableEnable(false);
                    limitLine.setLineWidth(0.7f);
                    limitLine.setLineColor(Utils.getColor(charDescColors[i % charDescColors.length]));
                    // The label joins the type name and the number with the literal separator
                    // "CompareSplit".
                    limitLine.setLabel(iLine.getIndicatorTypeName() + "CompareSplit" + iLine.getIndicatorNum());
                    limitLine.enableDashedLine(10f, 10f, 0.f);
                    limitLine.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    limitLine.setTextSize(11f);
                    limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    axis.addLimitLine(limitLine);
                }
            }
        }
        // If no line was added, for example because every indicator had a null line list, the text
        // container is cleared and notified as in the empty case.
        if (axis.getLimitLines() == null || axis.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }
        return max;
    }

    /**
     * 是否有指标
     */
    private boolean isLimitLineNull(NormalChartData chartData) {
        if (chartData == null || chartData.getIndicatorList() == null) {
            return true;
        }
        if (chartData.getIndicatorList().size() == 0) {
            return true;
        }
        for (NormalChartData.Indicator indicator : chartData.getIndicatorList()) {
            List<NormalChartData.IndicatorLine> indicatorLines = indicator.getDataId();
            if (indicatorLines != null && indicatorLines.size() > 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * A value counts as negative when it has at least two characters and contains "-", so the lone
     * "-" placeholder is not counted. For example, "-3.5" returns true and "-" does not. Both the
     * before list and the after list are checked.
     */
    private Boolean findDataIsNegative() {
        List<String> originValues = mCostReductionPotentialTableData.getCostReductionPotentialBeforeData() != null ?
                mCostReductionPotentialTableData.getCostReductionPotentialBeforeData() : new ArrayList<>();

        for (int i = 0; i < originValues.size(); i++) {
            String value = originValues.get(i);
            if (value != null && value.length() >= 2 && value.contains("-"))
                return true;
        }
        List<String> targetValues = mCostReductionPotentialTableData.getCostReductionPotentialAfterData() != null ?
                mCostReductionPotentialTableData.getCostReductionPotentialAfterData() : new ArrayList<>();

        for (int i = 0; i < targetValues.size(); i++) {
            String value = targetValues.get(i);
            if (value != null && value.length() >= 2 && value.contains("-"))
                return true;
        }
        return false;
    }

    /**
     * 柱状图
     */
    private void setBarChartData(NormalChartData chartData) {
        if (!isBarChart) {
            return;
        }
        if (chartData == null || chartData.getList() == null) {
            return;
        }
        // This runs before clear() and its result seeds indicatorMax, so a bar only raises the y
        // maximum when it is taller than every indicator.
        float indicatorMax = updateIndicatroLine(chartBar.getAxisLeft(), chartData.getIndicatorList());
        chartBar.clear();

        // The date list is never null for data from getBarChartData. Zero dates leave the chart
        // cleared and empty.
        chartDataCount = chartData.getDateList().size();
        if (chartDataCount == 0) {
            return;
        }
        float groupSpace = 0.03f;//组间隔
        float barWidth = 0.2f;//每个柱子宽度
        // Up to four dates get thinner bars. For 3 dates, groupSpace = 0.01 + 2 × 0.005 = 0.02 and
        // barWidth = 3 × 0.05 = 0.15. From five dates on, the values stay 0.03 and 0.2.
        if (chartDataCount <= 4) {
            groupSpace = 0.01f + (chartDataCount - 1) * 0.005f;
            barWidth = chartDataCount * 0.05f;
        }

        List<IBarDataSet> setList = new ArrayList<>();

        for (int i = 0; i < chartData.getList().size(); i++) {
            NormalChartData.BarChartData chartItem = chartData.getList().get(i);
            ArrayList<BarEntry> entryList = new ArrayList<>();
            List<NormalChartData.BarChartItem> dataList = chartItem.getDataList();
            // Every series gets exactly mTimeList.size() entries. Positions past the end of a
            // series' data become zero-height bars, which keeps the groups aligned.
            for (int j = 0; j < mTimeList.size(); j++) {
                if (dataList.size() <= j) {
                    entryList.add(new BarEntry(j, 0));
                    continue;
                }
                float value = 0;
                try {
                    // A value that cannot be parsed, such as the "-" placeholder, is drawn as a
                    // zero-height bar.
                    value = Float.valueOf(dataList.get(j).getData());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                if (indicatorMax < value) {
                    indicatorMax = value;
                }
                entryList.add(new BarEntry(j, value));
            }
            BarDataSet lineDataSet = new BarDataSet(entryList, String.valueOf(i));
            ChartUtil.setBarSetStyle(lineDataSet, charDescColors[i % charDescColors.length]);
            setList.add(lineDataSet);
        }

        BarData mBarData = new BarData(setList);
        mBarData.setHighlightEnabled(true);
        mBarData.setDrawValues(false);


        // Leaves 8% headroom, so a largest value of 250 gives a y maximum of 270. If nothing is
        // above 0, the axis falls back to 0–100.
        if (indicatorMax > 0) {
            chartBar.getAxisLeft().setAxisMaximum(indicatorMax + 0.08f * indicatorMax);
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100);
        }

        // With no negatives the bars start at 0. Otherwise the library computes the minimum from
        // the data.
        if (isHasNegative){//有负数时自动计算Y轴最小值
            chartBar.getAxisLeft().resetAxisMinimum();
        }else {
            chartBar.getAxisLeft().setAxisMinimum(0);
        }

        // fitScreen resets any earlier zoom, so the scale minimum set below applies to a fresh
        // viewport.
        chartBar.fitScreen();
        boolean isLimitLineNull = isLimitLineNull(chartData);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);
        mBarData.setBarWidth(barWidth);
        float xMinima = isLimitLineNull ? 1 : 1.2f;
        // With 10 dates, a 0.2 bar width and no limit lines, the minimum x scale is 10 × 0.2 × 1 =
        // 2.
        chartBar.setScaleMinima(chartDataCount * barWidth * xMinima, 1f);
        // getBarChartData always makes two series, so this grouped branch is the one taken for
        // this screen's data.
        if (setList.size() > 1) {//多组数据
            chartBar.getXAxis().setAxisMinimum(0);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(true);
            float groupWidth = 0;
            if (isHourTime)
                groupWidth = setList.size() * (barWidth / 1.5f + groupSpace);
            else
                groupWidth = setList.size() * (barWidth + groupSpace);
            // groupBars takes its arguments as fromX, groupSpace and barSpace, so startX is passed
            // as the space between groups and groupSpace as the space between bars. With two
            // series of width 0.2 and spacing 0.03, groupWidth is 0.46 and startX is 0.54, so each
            // group takes 0.54 + 2 × (0.2 + 0.03) = 1 x unit and fits the 0…chartDataCount axis.
            float startX = 1 - groupWidth;
            chartBar.setData(mBarData);


            // groupBars needs the data already set on the chart, so setData must come first.
            chartBar.groupBars(0, startX, groupSpace);
        } else {//单组数据
            // A single series is centered on integer x values. The -0.5 minimum leaves half a slot
            // before the first bar, and its negative label comes out blank.
            chartBar.getXAxis().setAxisMinimum(-0.5f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(false);
            chartBar.setData(mBarData);
        }

        L.debug("dfjoqeoifjqpweif---chartDataCount:" + chartDataCount);
    }


    /**
     * 表格刷新
     */
    private void refreshTable(CostReductionPotentialTableData tableData) {
        String code = Utils.getStr(tableData.getCode());//数据项编码
        String dataItemName = Utils.getStr(tableData.getItemName());//当前选中的数据项名称
        String dataItemUnitName = Utils.getStr(tableData.getUnitName());//当前选中的数据项单位
        String unit = Utils.getStr(tableData.getCostReductionPotentialUnit());//折让后费用单位
        List<CostReductionPotentialTableData.TableInfo> tableInfoList = tableData.getTableData() != null ? tableData.getTableData() : new ArrayList<>();//表中的信息
        refreshPotentialItemLayout(tableInfoList);
        refreshTimeLayout(tableInfoList);
        descList.clear();
        LinearLayout right_content_layout = (LinearLayout) findViewById(R.id.right_content_layout);
        // Each call appends three new columns, so the container is emptied first to keep them from
        // piling up across refreshes.
        right_content_layout.removeAllViews();

        String beforeUnitStr = "";//折让前单位
        // Both legend entries are marked selected, so the legend always draws them in their series
        // colors.
        if ("01".equals(code)) {//表示当前选中数据项，需要根据数据项名称重新拼接名字
            String unReductionString = Utils.getStrByLanguage(R.string.before_cost_reduction, R.string.before_cost_reduction_en);
            beforeUnitStr = Utils.addBracket(unReductionString + dataItemName, dataItemUnitName);
            MeterDataItem meterDataItem = new MeterDataItem();
            meterDataItem.setItemName(unReductionString + dataItemName);
            meterDataItem.setUnitName(dataItemUnitName);
            meterDataItem.setSelect(true);
            descList.add(meterDataItem);
        } else {
            String unReductionString = Utils.getStrByLanguage(R.string.before_potential_cost_reduction, R.string.before_potential_cost_reduction_en);
            beforeUnitStr = Utils.addBracket(unReductionString, unit);
            MeterDataItem meterDataItem = new MeterDataItem();
            meterDataItem.setItemName(unReductionString);
            meterDataItem.setUnitName(unit);
            meterDataItem.setSelect(true);
            descList.add(meterDataItem);
        }
        // Columns are appended in call order, so the calls to refreshBeforeLayout,
        // refreshAfterLayout and refreshNowLayout fix the left-to-right order of the right-hand
        // columns.
        refreshBeforeLayout(right_content_layout, tableInfoList, beforeUnitStr);

        String afterUnitStr = "";//折让后单位
        if ("01".equals(code)) {//表示当前选中数据项，需要根据数据项名称重新拼接名字
            String reductionString = Utils.getStrByLanguage(R.string.after_cost_reduction_1, R.string.after_cost_reduction_1_en);
            afterUnitStr = Utils.addBracket(reductionString + dataItemName, dataItemUnitName);
            MeterDataItem meterDataItem = new MeterDataItem();
            meterDataItem.setItemName(reductionString + dataItemName);
            meterDataItem.setUnitName(dataItemUnitName);
            meterDataItem.setSelect(true);
            descList.add(meterDataItem);
        } else {
            String reductionString = Utils.getStrByLanguage(R.string.after_potential_cost_reduction, R.string.after_potential_cost_reduction_en);
            afterUnitStr = Utils.addBracket(reductionString, unit);
            MeterDataItem meterDataItem = new MeterDataItem();
            meterDataItem.setItemName(reductionString);
            meterDataItem.setUnitName(unit);
            meterDataItem.setSelect(true);
            descList.add(meterDataItem);
        }
        refreshAfterLayout(right_content_layout, tableInfoList, afterUnitStr);


        String nowUnitString = "";//潜力值单位
        if ("01".equals(code)) {//表示当前选中数据项，需要根据数据项名称重新拼接名字
            nowUnitString = Utils.addBracket(dataItemName + Utils.getStrByLanguage(R.string.potential_value, R.string.potential_value_en), dataItemUnitName);
        } else {
            nowUnitString = Utils.addBracket(Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en), unit);
        }
        refreshNowLayout(right_content_layout, tableInfoList, nowUnitString);
    }

    /**
     * 1、潜力项目
     */
    private void refreshPotentialItemLayout(List<CostReductionPotentialTableData.TableInfo> tableInfoList) {
        PartColumnModel partColumnModel = new PartColumnModel();
        partColumnModel.valueList = new ArrayList<>();
        partColumnModel.valueList.add(Utils.getStrByLanguage(R.string.potential_items, R.string.potential_items_en));
        if (tableInfoList.size() > 0) {
            String potentialPrice = Utils.getStr(tableInfoList.get(0).getTableTitle());
            partColumnModel.valueList.add(potentialPrice);
        }
        if (tableInfoList.size() > 0) {
            String potentialPrice = Utils.getStr(tableInfoList.get(tableInfoList.size() - 1).getTableTitle());
            partColumnModel.valueList.add(potentialPrice);
        }
        // loadData must run before getMaxWidth, which is read in the loop below to give every cell
        // of the column one width.
        partColumnModel.loadData(this);
        potential_item_layout.removeAllViews();
        //每次删除所有view
        for (int j = 0; j < partColumnModel.valueList.size(); j++) {
            int maxWidth = partColumnModel.getMaxWidth();
            // Both fixed left columns are at least 90dp wide. The right-hand columns have no such
            // floor.
            if (maxWidth < Utils.dip2px(90f))
                maxWidth = Utils.dip2px(90f);
            int maxHeight = (j == 0 || j == partColumnModel.valueList.size() - 1) ? Utils.dip2px(Constants.tableColumnHeight) : (tableInfoList.size() - 1) * Utils.dip2px(Constants.tableColumnHeight);
            String item = partColumnModel.valueList.get(j);
            List<Boolean> lineVisibleList = new ArrayList<>();
            lineVisibleList.add(true);
            lineVisibleList.add(true);
            lineVisibleList.add(true);
            lineVisibleList.add(j == partColumnModel.valueList.size() - 1);
            ConstraintLayout layout = createBorderText(maxWidth, maxHeight, item, lineVisibleList);
            layout.setBackgroundColor(Utils.getColor(R.color.colorWhite));//背景设置为白色
            // The last cell of each column gets a light-blue background, which marks the table's
            // final row across all columns.
            if (j == partColumnModel.valueList.size() - 1)
                layout.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = maxWidth;
            layoutParams.height = maxHeight;

            layoutParams.setMargins(0, 0, 0, 0);
            potential_item_layout.addView(layout, layoutParams);
        }
    }


    /**
     * 2、时间
     */
    private void refreshTimeLayout(List<CostReductionPotentialTableData.TableInfo> tableInfoList) {
        // Builds the date column as a header plus one cell per table row, with an empty string for
        // any missing date.
        PartColumnModel partColumnModel = new PartColumnModel();
        partColumnModel.valueList = new ArrayList<>();
        partColumnModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        boolean isSameYear = false;
        for (int i = 0; i < tableInfoList.size(); i++) {
            CostReductionPotentialTableData.TableInfo tableInfo = tableInfoList.get(i);
            String item;
            item = Utils.getStr(tableInfo.getDate(), "");

            partColumnModel.valueList.add(item);
        }
        partColumnModel.loadData(this);

        time_layout.removeAllViews();
        //每次删除所有view
        for (int j = 0; j < partColumnModel.valueList.size(); j++) {
            int maxWidth = partColumnModel.getMaxWidth();
            if (maxWidth < Utils.dip2px(90f))
                maxWidth = Utils.dip2px(90f);
            int maxHeight = Utils.dip2px(Constants.tableColumnHeight);
            String item = partColumnModel.valueList.get(j);
            List<Boolean> lineVisibleList = new ArrayList<>();
            // isSameYear is never set to true here, so cells in this column and the right-hand
            // ones have no left divider and rely on the neighbouring column's right divider.
            lineVisibleList.add(isSameYear);//左边分割线
            lineVisibleList.add(true);//上边分割线
            lineVisibleList.add(true);//右边分割线
            // Only the last cell draws a bottom divider. Every other cell is closed by the top
            // divider of the cell below it.
            lineVisibleList.add(j == partColumnModel.valueList.size() - 1);//最后一行需要下边分割线
            ConstraintLayout layout = createBorderText(maxWidth, maxHeight, item, lineVisibleList);
            layout.setBackgroundColor(Utils.getColor(R.color.colorWhite));//背景设置为白色
            if (j == partColumnModel.valueList.size() - 1)
                layout.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = maxWidth;
            layoutParams.height = maxHeight;
            layoutParams.setMargins(0, 0, 0, 0);
            time_layout.addView(layout, layoutParams);
        }
    }

    /**
     * 3、折让前费用
     */
    private void refreshBeforeLayout(LinearLayout right_content_layout, List<CostReductionPotentialTableData.TableInfo> tableInfoList, String beforeUnitStr) {
        // Builds the "before" column from the before value of each row under the given header.
        // Each right-hand column sits in its own vertical LinearLayout, which is added to
        // right_content_layout before it is filled.
        PartColumnModel partColumnModel = new PartColumnModel();
        partColumnModel.valueList = new ArrayList<>();
        partColumnModel.valueList.add(beforeUnitStr);
        boolean isSameYear = false;

        for (int i = 0; i < tableInfoList.size(); i++) {
            CostReductionPotentialTableData.TableInfo tableInfo = tableInfoList.get(i);
            String item = Utils.getStr(tableInfo.getCostReductionPotentialBefore());//折让前费用
            partColumnModel.valueList.add(item);
        }
        partColumnModel.loadData(this);
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        right_content_layout.addView(linearLayout, layoutParams);
        for (int j = 0; j < partColumnModel.valueList.size(); j++) {
            String item = partColumnModel.valueList.get(j);
            // The width comes from the widest text in this column, found by loadData, with no
            // minimum.
            int maxWidth = partColumnModel.getMaxWidth();
            int maxHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> lineVisibleList = new ArrayList<>();
            lineVisibleList.add(isSameYear);//左边分割线
            lineVisibleList.add(true);//上边分割线
            lineVisibleList.add(true);//右边分割线
            lineVisibleList.add(j == partColumnModel.valueList.size() - 1);//最后一行需要下边分割线
            ConstraintLayout layout = createBorderText(maxWidth, maxHeight, item, lineVisibleList);
            layout.setBackgroundColor(Utils.getColor(R.color.colorWhite));//背景设置为白色
            if (j == partColumnModel.valueList.size() - 1)
                layout.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = maxWidth;
            layoutParams1.height = maxHeight;
            linearLayout.addView(layout, layoutParams1);
        }
    }


    /**
     * 4、折让后费用
     */
    private void refreshAfterLayout(LinearLayout right_content_layout, List<CostReductionPotentialTableData.TableInfo> tableInfoList, String afterUnitStr) {
        // Same layout as refreshBeforeLayout, filled with each row's after value under the after
        // header.
        PartColumnModel partColumnModel = new PartColumnModel();
        partColumnModel.valueList = new ArrayList<>();
        partColumnModel.valueList.add(afterUnitStr);
        boolean isSameYear = false;

        for (int i = 0; i < tableInfoList.size(); i++) {
            CostReductionPotentialTableData.TableInfo tableInfo = tableInfoList.get(i);
            String item = Utils.getStr(tableInfo.getCostReductionPotentialAfter());
            partColumnModel.valueList.add(item);
        }
        partColumnModel.loadData(this);
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        right_content_layout.addView(linearLayout, layoutParams);
        for (int j = 0; j < partColumnModel.valueList.size(); j++) {
            String item = partColumnModel.valueList.get(j);
            int maxWidth = partColumnModel.getMaxWidth();
            int maxHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> lineVisibleList = new ArrayList<>();
            lineVisibleList.add(isSameYear);//左边分割线
            lineVisibleList.add(true);//上边分割线
            lineVisibleList.add(true);//右边分割线
            lineVisibleList.add(j == partColumnModel.valueList.size() - 1);//最后一行需要下边分割线
            ConstraintLayout layout = createBorderText(maxWidth, maxHeight, item, lineVisibleList);
            layout.setBackgroundColor(Utils.getColor(R.color.colorWhite));//背景设置为白色
            if (j == partColumnModel.valueList.size() - 1)
                layout.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = maxWidth;
            layoutParams1.height = maxHeight;
            linearLayout.addView(layout, layoutParams1);
        }
    }

    /**
     * 5、潜力值
     */
    private void refreshNowLayout(LinearLayout right_content_layout, List<CostReductionPotentialTableData.TableInfo> tableInfoList, String nowUnitStr) {
        PartColumnModel partColumnModel = new PartColumnModel();
        partColumnModel.valueList = new ArrayList<>();
        partColumnModel.valueList.add(nowUnitStr);
        boolean isSameYear = false;

        for (int i = 0; i < tableInfoList.size(); i++) {
            CostReductionPotentialTableData.TableInfo tableInfo = tableInfoList.get(i);
            String item;
            item = Utils.getStr(tableInfo.getCostReductionPotentialValue());

            partColumnModel.valueList.add(item);
        }
        partColumnModel.loadData(this);
        final LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        right_content_layout.addView(linearLayout, layoutParams);
        for (int j = 0; j < partColumnModel.valueList.size(); j++) {
            String item = partColumnModel.valueList.get(j);
            int maxWidth = partColumnModel.getMaxWidth();
            int maxHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> lineVisibleList = new ArrayList<>();
            lineVisibleList.add(isSameYear);//左边分割线
            lineVisibleList.add(true);//上边分割线
            lineVisibleList.add(true);//右边分割线
            lineVisibleList.add(j == partColumnModel.valueList.size() - 1);//最后一行需要下边分割线
            ConstraintLayout layout = createBorderText(maxWidth, maxHeight, item, lineVisibleList);
            //只给最后一行设置背景
            if (j == partColumnModel.valueList.size() - 1)
                layout.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.width = maxWidth;
            layoutParams1.height = maxHeight;
            linearLayout.addView(layout, layoutParams1);
        }
    }


    /**
     * Builds one table cell: a ConstraintLayout with centered 13sp text of the given height, plus
     * up to four 1dp divider views. The flags in lineVisibleList are read by index in the order
     * left, top, right, bottom, so the list must hold at least four entries.
     */
    private ConstraintLayout createBorderText(int itemWidth, int itemHeight, String text, List<Boolean> lineVisibleList) {
        final ConstraintLayout layout = new ConstraintLayout(this);
        // Generated ids are needed because ConstraintSet connects views by id.
        layout.setId(View.generateViewId());
        final TextView textView = new TextView(this);
        textView.setId(View.generateViewId());
        textView.setText(text);
        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(itemHeight);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layout.addView(textView, layoutParams);
        ConstraintSet constraintSet = new ConstraintSet();
        // Each ConstraintSet clones the layout's current state, so the constraints of views added
        // earlier are kept when it is applied.
        constraintSet.clone(layout);
        constraintSet.connect(textView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        constraintSet.connect(textView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, 0);
        constraintSet.connect(textView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM, 0);
        constraintSet.applyTo(layout);

        Boolean isNeedLeftLine = lineVisibleList.get(0);
        if (isNeedLeftLine) {
            final View view = new View(this);
            view.setId(View.generateViewId());
            view.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            view.setVisibility(isNeedLeftLine ? View.VISIBLE : View.GONE);
            // Vertical dividers are 1dp wide and as tall as the cell, pinned to the start edge and
            // to the top and bottom.
            ViewGroup.LayoutParams layoutParam2 = new ViewGroup.LayoutParams(0, 0);
            layoutParam2.width = Utils.dip2px(1);
            layoutParam2.height = itemHeight;
            layout.addView(view, layoutParam2);
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(layout);
            constraintSet2.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, 0);
            constraintSet2.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0);
            constraintSet2.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0);
            constraintSet2.applyTo(layout);

        }

        Boolean isNeedTopLine = lineVisibleList.get(1);
        if (isNeedTopLine) {
            final View view4 = new View(this);
            view4.setId(View.generateViewId());
            view4.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            view4.setVisibility(isNeedTopLine ? View.VISIBLE : View.GONE);
            // Horizontal dividers are pinned to the top edge across the full width. The height
            // given to the constructor is replaced with 1dp on the next line.
            ViewGroup.LayoutParams layoutParam3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            layoutParam3.height = Utils.dip2px(1);
            layout.addView(view4, layoutParam3);
            ConstraintSet constraintSet3 = new ConstraintSet();
            constraintSet3.clone(layout);
            constraintSet3.connect(view4.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, 0);
            constraintSet3.connect(view4.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0);
            constraintSet3.connect(view4.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, 0);
            constraintSet3.applyTo(layout);
        }


        Boolean isNeedRightLine = lineVisibleList.get(2);
        if (isNeedRightLine) {
            final View view2 = new View(this);
            view2.setId(View.generateViewId());
            view2.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            view2.setVisibility(isNeedRightLine ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParam2 = new ViewGroup.LayoutParams(0, 0);
            layoutParam2.width = Utils.dip2px(1);
            layoutParam2.height = itemHeight;
            layout.addView(view2, layoutParam2);
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(layout);
            constraintSet2.connect(view2.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP, 0);
            constraintSet2.connect(view2.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0);
            // The right divider is pinned to the end edge, so it stays at the cell's right side
            // whatever width the cell gets.
            constraintSet2.connect(view2.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, 0);
            constraintSet2.applyTo(layout);
        }

        //底部
        Boolean isNeedBottomLine = lineVisibleList.get(3);
        if (isNeedBottomLine) {
            final View view3 = new View(this);
            view3.setId(View.generateViewId());
            view3.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            view3.setVisibility(View.GONE);
            view3.setVisibility(isNeedBottomLine ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParam3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            layoutParam3.height = Utils.dip2px(1);
            layout.addView(view3, layoutParam3);
            ConstraintSet constraintSet3 = new ConstraintSet();
            constraintSet3.clone(layout);
            constraintSet3.connect(view3.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID,
                    ConstraintSet.START, 0);
            constraintSet3.connect(view3.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM, 0);
            constraintSet3.connect(view3.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID,
                    ConstraintSet.END, 0);
            constraintSet3.applyTo(layout);
        }
        return layout;
    }

    /**
     * 网格布局中的方法
     */


    private void setGrideData() {
        // Rebuilds the pages and a new adapter on each dictionary reply, in single-select mode
        // with item values hidden. With more than one page, the pager starts at viewPageSize ×
        // 100, which is 300 for 3 pages, a multiple of the page count.
        initViewPagerDataList();
        gridViewPagerAdapter = new GridViewPagerAdapter(this, mViewpagerDataList);
        gridViewPagerAdapter.setSingleSelectMode(true);
        gridViewPagerAdapter.setItemValueVisiable(false);
        viewPager.setAdapter(gridViewPagerAdapter);
        if (viewPageSize > 1) {
            viewPager.setCurrentItem(viewPageSize * 100, false);
        }
        initMagicIndicator();
    }


    /**
     * Shows the dot indicator only for more than one page. The navigator is created once and its
     * circle count is changed only when the page count differs. MyViewPagerHelper.bind is called
     * on every rebuild with the current page count.
     */
    private void initMagicIndicator() {
        if (viewPageSize > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
        if (circleNavigator == null) {
            circleNavigator = new ScaleCircleNavigator(App.context);
            circleNavigator.setNormalCircleColor(App.context.getResources().getColor(R.color.colorDividerLine));
            circleNavigator.setSelectedCircleColor(App.context.getResources().getColor(R.color.colorThemeHighted));
            circleNavigator.setMaxRadius(AutoSizeUtils.dp2px(App.context, 3));
            circleNavigator.setMinRadius(AutoSizeUtils.dp2px(App.context, 2.9f));
            circleNavigator.setCircleSpacing(AutoSizeUtils.dp2px(App.context, 5));
            indicator.setNavigator(circleNavigator);
        }
        if (circleNavigator.getmCircleCount() != viewPageSize) {
            circleNavigator.setCircleCount(viewPageSize);
            circleNavigator.notifyDataSetChanged();
        }
        MyViewPagerHelper.bind(indicator, viewPager, viewPageSize);
        if (viewPageSize <= 1) {
            circleNavigator.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            circleNavigator.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 将数据分页，网格布局
     */
    private void initViewPagerDataList() {
        // Splits allDataItem into pages of nine. For example, 20 items give 3 pages of 9, 9 and 2,
        // and 0 items give no pages. The list is cleared first because the same object is handed
        // to the new adapter.
        mViewpagerDataList.clear();
        viewPageSize = allDataItem.size() % 9 == 0 ? allDataItem.size() / 9 : (allDataItem.size() / 9 + 1);
        for (int i = 0; i < viewPageSize; i++) {
            int startIndex = i * 9;//开始角标
            int endIndex = (i + 1) * 9;//结束角标
            List<MeterDataItem> pageDataList = new ArrayList<>();
            for (int index = startIndex; index < endIndex; index++) {
                if (index >= allDataItem.size()) {
                    break;
                }
                pageDataList.add(allDataItem.get(index));
            }
            mViewpagerDataList.add(pageDataList);
        }
    }

    /**
     * Wires the rule selector to its row, text and triangle. Picking a rule stores its id and
     * re-runs initData. Because mRuleList is already filled, that refresh skips the rule request
     * and sends the summary and dictionary requests with the new id. A null item only shows a
     * failure toast.
     */
    private void initSelectDialog(SelectDialogInPage<EconomicCostRuleResponse.Data> useDialogInPage) {
        useDialogInPage.setClickView(layout_page_item)
                .setTextView(tv_page_item)
                .setTriangleView(iv_triangle).setmCallBack(new SelectDialogInPage.SelectCallBack() {
            @Override
            public void notifyNewData(IPageSelectData item, int netPosition) {
                if (item != null) {
                    EconomicCostRuleResponse.Data economicCostRuleListItem = (EconomicCostRuleResponse.Data) item;
                    mCostRuleId = economicCostRuleListItem.getId();
                    FeeDetailPotentialActivity.this.initData();
                } else {
                    ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
                }
            }

            @Override
            public void onVisiableChanged(boolean isVisiable) {
            }
        });
    }

    /**
     * Builds the picker for the table's date range, bound to the start and end rows and their text
     * views. The show and hide listener does nothing.
     */
    private TimePickViewHelper initFeeTimePicker() {
        TimePickViewHelper timePickViewHelper = new TimePickViewHelper(this, true);
        timePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // Only picker changes that pass the interval check re-query the table. The
                // progress dialog shown here is closed once the table request ends or is skipped.
                if (intervalValid) {
                    Utils.showProgressDialog(FeeDetailPotentialActivity.this);
                    queryTableCostReductionPotential();
                }
            }
        });
        timePickViewHelper.setStartTimeClickView(layout_start_time);
        timePickViewHelper.setEndTimeClickView(layout_end_time);
        timePickViewHelper.setTextView(tv_start_time, tv_end_time);
        TimePickViewHelper.TimerShowHideListener listener = new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerHide() {

            }

            @Override
            public void timerShow() {
            }
        };

        timePickViewHelper.setTimerShowHideListener(listener);
        // The six flags are passed to the helper as its picker configuration.
        timePickViewHelper.initTimePicker(new boolean[]{true, true, false, false, false, false});
        return timePickViewHelper;
    }

    /**
     * 选择单位的回调内容
     * 需要注意，同一时刻最多只能选中一个元素
     */
    @Override
    public List<? extends SelectableGridItem> getSelectedSet() {
        return selectedDataItemList;
    }

    @Override
    public void setSelectData(List<? extends SelectableGridItem> selectedSet, boolean isMustSelected) {
        if (mTableTimeHelper != null && !mTableTimeHelper.checkDateInterval())
            return;

        this.selectedDataItemList = (List<MeterDataItem>) selectedSet;
        if (selectedSet.size() == 0) {
            return;
        }
        // The grid is redrawn before the table request so the new choice shows at once, while the
        // table waits for its reply.
        gridViewPagerAdapter.notifyDataSetChanged();

        queryTableCostReductionPotential();
    }

    @Override
    public int getMaxGridViewHeight() {
        return maxGridViewtHeight;
    }

    @Override
    public void setMaxGridViewHeight(int height) {
    }
}
