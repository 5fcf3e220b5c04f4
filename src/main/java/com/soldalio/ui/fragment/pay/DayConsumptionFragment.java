/*
 * Shows one device's daily energy use for the last 7 or 30 days as a line chart and a table; each
 * table row can expand to show a pie chart of its five tariff-period shares. Every load goes
 * through requestData, which makes the handler start a refresh on the SmartRefreshLayout; the
 * refresh listener calls mPresenter.queryDayCostInfo with deviceId and currTimeType. The result
 * arrives in setDayCostResponse, which fills finalListData for the line chart and mTableList for
 * the table. A single PieChart instance is moved into whichever row is expanded.
 */
package com.soldalio.ui.fragment.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseFragment;
import com.soldalio.model.pay.DayCost;
import com.soldalio.model.pay.MonthCost;
import com.soldalio.model.pay.PayBill;
import com.soldalio.presenter.pay.EnergyCostPresenter;
import com.soldalio.ui.activity.pay.ExpenseBillInfoActivity;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.chart.MyPercentFormatter;
import com.soldalio.ui.view.chart.MyValueFormatter;
import com.soldalio.ui.viewinterface.pay.IEnergyCostView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Of the two IEnergyCostView callbacks, only the day-cost one does anything here.
 */
public class DayConsumptionFragment extends BaseFragment<IEnergyCostView, EnergyCostPresenter> implements IEnergyCostView{
    @BindView(R.id.rg_time_type)
    RadioGroup rgTimeType;//时间类型
    @BindView(R.id.rb_7)
    RadioButton rb7;//7天
    @BindView(R.id.rb_30)
    RadioButton rb30;//30天
    @BindView(R.id.layout_refresh)
    SmartRefreshLayout layoutRefresh;
    @BindView(R.id.layout_scrollview)
    NestedScrollView layoutScrollView;
    @BindView(R.id.layout_content)
    ViewGroup layoutContent;//数据view
    @BindView(R.id.tv_chart_desc)
    TextView tv_chart_desc;
    @BindView(R.id.tv_chart_desc_unit)
    TextView tvChartDescUnit;//描述标签
    @BindView(R.id.chart)
    MyLineChart chart;
    @BindView(R.id.tv_unit_desc)
    TextView tv_unit_desc;
    @BindView(R.id.tv_unit)
    TextView tvUnit;//单位
    @BindView(R.id.tv_amount_detail_desc)
    TextView tv_amount_detail_desc;//每日用能量明细
    @BindView(R.id.recylcer_detail)
    RecyclerView recyclerDetail;//日用能量详情列表

    @BindView(R.id.tv_expense_bill)
    TextView tv_expense_bill;
    @BindView(R.id.tv_fast_check_cost_info)
    TextView tv_fast_check_cost_info;
    @BindView(R.id.tv_nodata_inpage)
    TextView tvNoData;

    /**
     * Holds the last successful response and is null until then. initData queries only while it is
     * null, and the table's header and total rows read their unit and sum from it.
     */
    private DayCost finalData ;
    /**
     * Chart points in response order. The x-axis formatter indexes into this list, so it must be
     * refilled before chart.setData.
     */
    private List<DayCost.DayCostInfo> finalListData = new ArrayList<>();

    /**
     * "1" selects the last 7 days and "2" the last 30, as set by the radio listener. The string is
     * passed unchanged to queryDayCostInfo.
     */
    private String currTimeType = "1";//默认近7天
    private static final int MSG_DELAY_REFRESH = 102;

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_DELAY_REFRESH) {
                // autoRefresh runs with no delay, a 200 ms animation and a drag rate of 1. Because
                // animationOnly is false, the refresh listener fires and sends the query.
                layoutRefresh.autoRefresh(0, 200, 1, false);
            }
        }
    };
    private String deviceId;
    private String deviceName;

    /**
     * Used by the system to recreate the fragment; initView then takes deviceId and deviceName
     * back from the arguments.
     */
    public DayConsumptionFragment() {
    }

    /**
     * deviceId is sent with every day-cost query and, together with deviceName, handed to the bill
     * screen. Both are kept in the arguments too, so a recreated fragment has them again.
     */
    public DayConsumptionFragment(String deviceId, String deviceName) {
        super();
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        args.putString("deviceName", deviceName);
        setArguments(args);
    }

    /**
     * Opens the bill screen with a PayBill that carries only this fragment's device id and name.
     */
    @OnClick({R.id.layout_goto_bill})
    public void onViewClick(View view){
        // A click that Utils.oneClickCheck() rejects does nothing.
        if (!Utils.oneClickCheck()){
            return;
        }
        switch (view.getId()) {
            case R.id.layout_goto_bill:
                Intent intent = new Intent(getActivity(), ExpenseBillInfoActivity.class);
                PayBill data = new PayBill();
                data.setDeviceId(deviceId);
                data.setDeviceName(deviceName);
                intent.putExtra("clickDevice", data);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cost_day;
    }

    @Override
    protected EnergyCostPresenter createPresenter() {
        return new EnergyCostPresenter();
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initView() {
        // Reading from the arguments overwrites the fields. A fragment rebuilt through the no-arg
        // constructor therefore gets the same device as the one built with two arguments.
        deviceId = getArguments().getString("deviceId");
        deviceName = getArguments().getString("deviceName");
        // Only pull-down refresh is used; this screen has no paging.
        layoutRefresh.setEnableLoadMore(false);
        layoutRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                L.debug("dfadfwefa---onRefresh");
                // Both a user pull and the handler's autoRefresh end up here, so every query uses
                // the range selected at that moment.
                mPresenter.queryDayCostInfo(deviceId,currTimeType);
            }
        });

        rgTimeType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_7:
                        currTimeType = "1";
                        break;
                    case R.id.rb_30:
                        currTimeType = "2";
                        break;
                }
                // The buttons stay disabled until setDayCostResponse turns them back on 500 ms
                // after a response. This stops a second range change while a query is pending.
                rb7.setEnabled(false);
                rb30.setEnabled(false);
                requestData();
            }
        });
        initChartView();
    }

    @Override
    protected void initData() {
        // Labels are picked by language. The first query is sent only when no data has loaded, so
        // showing the fragment again does not re-query.
        boolean english = LanguageManager.isEnglish();
        if (english) {
            rb7.setText(R.string.last_7day_en);
            rb30.setText(R.string.last_30day_en);
            tvNoData.setText(R.string.no_data_en);
            tv_unit_desc.setText(R.string.unit1_en);
            tv_chart_desc.setText(R.string.amount_of_usage_en);
            tv_amount_detail_desc.setText(R.string.day_amount_detail_en);
            tv_expense_bill.setText(R.string.expense_bill_en);
            tv_fast_check_cost_info.setText(R.string.fast_check_cost_info_en);
        }else {
            rb7.setText(R.string.last_7day);
            rb30.setText(R.string.last_30day);
            tvNoData.setText(R.string.no_data);
            tv_unit_desc.setText(R.string.unit1);
            tv_chart_desc.setText(R.string.amount_of_usage);
            tv_amount_detail_desc.setText(R.string.day_amount_detail);
            tv_expense_bill.setText(R.string.expense_bill);
            tv_fast_check_cost_info.setText(R.string.fast_check_cost_info);
        }
        if (finalData == null) {
            requestData();
        }
    }

    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // Drag and zoom work along the x axis only; the y range adjusts itself to the visible
        // points through auto min/max.
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);

        chart.getXAxis().setLabelRotationAngle(0);
        // With force set to true, the left axis always shows exactly seven evenly spaced labels.
        chart.getAxisLeft().setLabelCount(7,true);//设置Y轴刻度个数7个

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(){

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Entries use the list index as their x value, so a label value maps straight back
                // to finalListData. Indexes outside the list, such as the space beyond the ends,
                // get an empty label.
                int index = (int) value;
                if (index < 0||finalListData == null||finalListData.size()<=index) {
                    return  "";
                }
                return finalListData.get(index).getSimpleDate();
            }
        });//设置普通样式标签

        // One pie chart is created here and shared by every expandable row.
        pieChart = new PieChart(App.context);
        initPieChart(pieChart);
    }

    private int itemChartHeight = AutoSizeUtils.dp2px(App.context, 150);
    /**
     * The row container that currently holds pieChart, so it can be removed from there before
     * being added to another row.
     */
    private ViewGroup lastParent;
    private PieChart pieChart;

    private void initPieChart(PieChart pieChart) {
        ChartUtil.initPieChart(pieChart);
        pieChart.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);
    }

    /**
     * 设置折线图数据
     */
    private void setChartData(List<DayCost.DayCostInfo> data) {
        // Empty or null data returns early and leaves the previous chart in place.
        if (data ==null||data.size() ==0) {
            return;
        }
        List<Entry> entrys = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                // Each value string is parsed as a float. A value that fails to parse, such as
                // "-", becomes Chart.NULL_VALUE at the same index, so points and labels stay
                // aligned.
                entrys.add(new Entry(i,Float.valueOf(data.get(i).getValue())));
            }catch (Exception e) {
                entrys.add(new Entry(i, Chart.NULL_VALUE));
            }
        }
        LineDataSet dataSet = new LineDataSet(entrys,"");
        ChartUtil.setLineChartEntryStyle(dataSet, R.color.colorIcGreen);
        dataSet.setDrawFilled(true);
        dataSet.setFillDrawable(App.context.getDrawable(R.drawable.bg_gradient_blue));
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        dataSet.setValueTextSize(10);
        dataSet.setValueTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
        dataSet.setValueFormatter(new MyValueFormatter());
        dataSet.setHighLightColor(Utils.getColor(R.color.colorIcGreen));

        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData lineData = new LineData(dataSets);
        lineData.setHighlightEnabled(false);
        // fitScreen resets the zoom first. The minimum x scale is then set to size/7 so about
        // seven points fit across the width. For 30 days that is 30/7 ≈ 4.3, and the other days
        // are reached by dragging.
        chart.fitScreen();
        if (data.size() <= 7) {
            chart.setScaleMinima(1, 1);
        }else {
            chart.setScaleMinima(data.size()/7f, 1);
        }
        XAxis xAxis = chart.getXAxis();
        xAxis.setCenterAxisLabels(false);

        chart.setData(lineData);
    }

    private void requestData(){
        // Scrolls to the top so the refresh header and new content are visible.
        layoutScrollView.scrollTo(0, 0);
        // If a refresh is already running, it is ended at once and a new one is scheduled 600 ms
        // later, giving the layout time to settle. Removing pending messages first merges repeated
        // calls into one refresh.
        if (layoutRefresh.getState() != RefreshState.None) {
            layoutRefresh.finishRefresh(0);
            mHandler.removeMessages(MSG_DELAY_REFRESH);
            mHandler.sendEmptyMessageDelayed(MSG_DELAY_REFRESH, 600);
        }else{
            mHandler.removeMessages(MSG_DELAY_REFRESH);
            mHandler.sendEmptyMessage(MSG_DELAY_REFRESH);
        }
    }


    /**
     * Table rows: index 0 is a null header, the last index is a null total row, and the day rows
     * between them are in reverse response order.
     */
    private List<DayCost.DayCostInfo> mTableList = new ArrayList<>();


    private BaseQuickAdapter<DayCost.DayCostInfo, BaseViewHolder> mTableAdapter;
    /**
     * Table position of the row expanded most recently. It is -1 before any data and reset to 1 on
     * each response.
     */
    private int currShowPos = -1;

    private void setTableAdapter(List<DayCost.DayCostInfo> data){
        if (data == null) {
            return;
        }
        if (mTableAdapter == null) {
            // The adapter is built only once, over the mTableList instance. Later responses change
            // that same list and call notifyDataSetChanged.
            mTableAdapter = new BaseQuickAdapter<DayCost.DayCostInfo, BaseViewHolder>(R.layout.item_day_amount, data){
                @Override
                protected void convert(BaseViewHolder helper, DayCost.DayCostInfo item) {
                    int pos = helper.getLayoutPosition();
                    // Rows alternate between light blue for even positions and white for odd ones.
                    if (pos % 2 ==0) {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    }else {
                        helper.itemView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }
                    TextView tvTitle0 = helper.getView(R.id.tv_title_0);
                    if (LanguageManager.isEnglish()) {
                        tvTitle0.setText(R.string.time_en);
                    }else {
                        tvTitle0.setText(R.string.time);
                    }
                    TextView tvTime = helper.getView(R.id.tv_time);
                    TextView tvAmount = helper.getView(R.id.tv_amount);
                    tvTime.setTextSize(13);
                    tvAmount.setTextSize(13);
                    ImageView ivMore = helper.getView(R.id.iv_triangle);
                    // Position 0 shows the title layout, labelling the value column with the unit
                    // from finalData.
                    if (pos == 0) {//标题
                        helper.setGone(R.id.layout_title, true);
                        helper.setGone(R.id.layout_content, false);
                        if (finalData != null) {
                            if (LanguageManager.isEnglish()) {
                                helper.setText(R.id.tv_title_1, Utils.addBracket(Utils.getString(R.string.accumulate_value_en), finalData.getUnit()));
                            }else {
                                helper.setText(R.id.tv_title_1, Utils.addBracket(Utils.getString(R.string.accumulate_value), finalData.getUnit()));
                            }
                        }
                    }else if (pos == mTableList.size()-1) {//合计
                        tvTime.setTextSize(14);
                        tvAmount.setTextSize(14);
                        tvTime.setTextColor(Color.BLACK);
                        tvAmount.setTextColor(Color.BLACK);
                        if (LanguageManager.isEnglish()) {
                            tvTime.setText(Utils.getString(R.string.total_en));
                        }else {
                            tvTime.setText(Utils.getString(R.string.total));
                        }
                        tvAmount.setText(finalData.getSum());
                        ivMore.setVisibility(View.INVISIBLE);
                    }else {
                        helper.setGone(R.id.layout_title, false);
                        helper.setGone(R.id.layout_content, true);
                        tvTime.setText(item.getDate());
                        tvAmount.setText(item.getValue());
                        // A row whose five tariff values are all "-" has no breakdown. Its arrow
                        // is hidden, and the click listener ignores it.
                        if (isItemNullValue(item)){
                            ivMore.setVisibility(View.INVISIBLE);
                        }else {
                            ivMore.setVisibility(View.VISIBLE);
                        }
                        View layoutChart = helper.getView(R.id.layout_chart);
                        layoutChart.setVisibility(item.isChartShow()?View.VISIBLE:View.GONE);
                        // An expanded row rotates its arrow, moves the shared pie chart into its
                        // container and fills in the five tariff costs. "-" is the fallback passed
                        // to Utils.getStr.
                        if (item.isChartShow()) {
                            layoutChart.setVisibility(View.VISIBLE);
                            Utils.rotatePic(ivMore, true);
                            ViewGroup layoutContainer = helper.getView(R.id.layout_chart_container);
                            setItemChartData(item, layoutContainer);
                            helper.setText(R.id.tv_shapp_cost, String.format(Utils.getStrByLanguage(R.string.sharp_cost, R.string.sharp_cost_en), Utils.getStr(item.getSharpValue(), "-")));
                            helper.setText(R.id.tv_peak_cost, String.format(Utils.getStrByLanguage(R.string.peak_cost, R.string.peak_cost_en), Utils.getStr(item.getPeakValue(), "-")));
                            helper.setText(R.id.tv_flat_cost, String.format(Utils.getStrByLanguage(R.string.flat_cost, R.string.flat_cost_en), Utils.getStr(item.getFlatValue(), "-")));
                            helper.setText(R.id.tv_valley_cost, String.format(Utils.getStrByLanguage(R.string.valley_cost, R.string.valley_cost_en), Utils.getStr(item.getValleyValue(), "-")));
                            helper.setText(R.id.tv_deep_valley_cost, String.format(Utils.getStrByLanguage(R.string.deep_valley_cost, R.string.deep_valley_cost_en), Utils.getStr(item.getDeepValleyValue(), "-")));
                        }else {
                            layoutChart.setVisibility(View.GONE);
                            Utils.rotatePic(ivMore, false);
                        }
                    }
                }
            };
            mTableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The header and total rows cannot be expanded.
                    if (position == 0||position ==mTableList.size()-1){//点击标题和合计
                        return;
                    }
                    if (position>=mTableList.size()) {
                        return;
                    }
                    DayCost.DayCostInfo dayCostInfo = mTableList.get(position);
                    if (dayCostInfo == null) {
                        return;
                    }
                    if (isItemNullValue(dayCostInfo)) {
                        return;
                    }
                    // Toggles the tapped row. Any other row that was open is then collapsed; the
                    // check for a value above 0 skips the initial -1. For example, with row 3
                    // open, tapping row 5 opens 5, closes 3 and sets currShowPos to 5. Tapping 5
                    // again only closes it.
                    dayCostInfo.setChartShow(!dayCostInfo.isChartShow());
                    mTableAdapter.notifyItemChanged(position);

                    if (currShowPos>0&&currShowPos !=position) {
                        mTableList.get(currShowPos).setChartShow(false);
                        mTableAdapter.notifyItemChanged(currShowPos);
                    }
                    currShowPos = position;
                }
            });
            recyclerDetail.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerDetail.setAdapter(mTableAdapter);
        }else {
            mTableAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置饼状图数据
     * @param item
     */
    private void setItemChartData(DayCost.DayCostInfo item,ViewGroup layoutContainer) {
        // A view can have only one parent, so the pie chart is detached from the previous row's
        // container before being added here. This also covers re-binding the same row.
        if (lastParent != null) {
            lastParent.removeAllViews();
        }
        layoutContainer.addView(pieChart);
        lastParent = layoutContainer;

        // Clears the old data so a failed parse cannot mix old slices with new ones.
        pieChart.clear();

        ArrayList<PieEntry> entries = new ArrayList<>();
        try {
            double sharpPercent = Double.valueOf(item.getSharpPercent());
            double peakPercent =  Double.valueOf(item.getPeakPercent());
            double flatPercent =  Double.valueOf(item.getFlatPercent());
            double valleyPercent =  Double.valueOf(item.getValleyPercent());
            double deepValleyPercent =  Double.valueOf(item.getDeepValleyPercent());

            boolean isAllZero = false;
            // When every share is zero, the pie would be empty, so each share is set to 0.2 to
            // draw five equal slices. The isAllZero flag is stored as each entry's data.
            if (sharpPercent == 0&&peakPercent == 0&&flatPercent == 0&&valleyPercent == 0&&deepValleyPercent == 0) {//全部都为0
                sharpPercent = peakPercent = flatPercent = valleyPercent = deepValleyPercent = 0.2;
                isAllZero = true;
            }
            L.debug("sharpPercent=="+sharpPercent);
            L.debug("peakPercent=="+peakPercent);
            L.debug("flatPercent=="+flatPercent);
            L.debug("valleyPercent=="+valleyPercent);
            L.debug("deepValleyPercent=="+deepValleyPercent);
            // Shares are fractions scaled to percent, so 0.25 becomes a slice of 25.
            PieEntry sharp = new PieEntry((float) (sharpPercent*100),"");
            PieEntry peak = new PieEntry((float) (peakPercent*100),"");
            PieEntry flat = new PieEntry((float) (flatPercent*100),"");
            PieEntry valley = new PieEntry((float) (valleyPercent*100),"");
            PieEntry deepValley = new PieEntry((float) (deepValleyPercent*100),"");
            sharp.setData(isAllZero);
            peak.setData(isAllZero);
            flat.setData(isAllZero);
            valley.setData(isAllZero);
            deepValley.setData(isAllZero);
            entries.add(sharp);
            entries.add(peak);
            entries.add(flat);
            entries.add(valley);
            entries.add(deepValley);
        }catch (Exception e) {
            float val = 0.2f;
            entries.add(new PieEntry(val,""));
            entries.add(new PieEntry(val,""));
            entries.add(new PieEntry(val,""));
            entries.add(new PieEntry(val,""));
            entries.add(new PieEntry(val,""));
        }

        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(5f);

        // Colour order matches entry order: sharp, peak, flat, valley, deep valley.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Utils.getColor(R.color.colorBarChartGreen));
        colors.add(Utils.getColor(R.color.colorBarChartPurple));
        colors.add(Utils.getColor(R.color.colorBarChartBlue));
        colors.add(Utils.getColor(R.color.colorBarChartYellow));
        colors.add(Utils.getColor(R.color.colorBarChartE));
        pieDataSet.setColors(colors);
        pieDataSet.setValueLinePart1OffsetPercentage(100f);
        pieDataSet.setValueLinePart1Length(0.5f);
        pieDataSet.setValueLinePart2Length(0.3f);
        pieDataSet.setUseValueColorForLine(true);
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new MyPercentFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Utils.getColor(R.color.colorTextFirst));
        pieChart.setData(pieData);
        // Clears any selected slice left from a previous row before redrawing.
        pieChart.highlightValues(null);
        pieChart.invalidate();
    }

    @Override
    public void setMonthCostResponse(MonthCost monthCost, boolean isSuccess) {
    }

    @Override
    public void setDayCostResponse(DayCost dayCost, boolean isSuccess) {
        // On failure the no-data view is shown and the refresh ends as failed. finalData keeps the
        // previous successful result.
        if (!isSuccess || dayCost == null) {
            showNoDataUi(true);
            Utils.finishRefreshLoadMoreState(layoutRefresh, false);
        }else {
            showNoDataUi(false);
            finalData = dayCost;
            finalListData.clear();
            finalListData.addAll(dayCost.getData());
            final String unit = dayCost.getUnit();
            // An empty unit shows as "-" in both the chart label and the table unit label.
            tvChartDescUnit.setText(TextUtils.isEmpty(unit)?"-": Utils.getStrWithBracket(unit));
            tvUnit.setText(TextUtils.isEmpty(unit)?"-":unit);
            setChartData(finalListData);
            //合计数据
            mTableList.clear();
            mTableList.addAll(finalListData);
            // Wraps the days in a null header and a null total, then reverses the list. For
            // example, response [a,b,c] becomes [null,a,b,c,null] and then [null,c,b,a,null]. Both
            // ends stay null, so the header and total keep their positions.
            mTableList.add(0, null);
            mTableList.add(null);
            Collections.reverse(mTableList);
            // After each response the first day row is expanded by default, unless it has no
            // breakdown. With an empty day list, index 1 is the null total and nothing opens.
            currShowPos = 1;
            if (mTableList!=null&&mTableList.size()>=2&&mTableList.get(currShowPos)!=null) {
                // 　　　　  索引值为0   　　　　    标题
                // 　　　　  索引值为1   　　　　    第一个数据项
                DayCost.DayCostInfo firstDataItem = mTableList.get(currShowPos);
                if (!isItemNullValue(firstDataItem)){
                    firstDataItem.setChartShow(true);
                }
            }
            setTableAdapter(mTableList);
            Utils.finishRefreshLoadMoreState(layoutRefresh, true);
        }

        // This runs on both the success and failure paths, so the range buttons always come back
        // 500 ms after a response.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rb7.setEnabled(true);
                rb30.setEnabled(true);
            }
        }, 500);
    }

    /**
     * True for a missing row, or for one whose five tariff values are all exactly "-"; such a row
     * cannot expand.
     */
    private boolean isItemNullValue(@Nullable DayCost.DayCostInfo dataItem) {
        if (dataItem==null) {
            return true;
        }
        if ("-".equals(dataItem.getSharpValue()) && "-".equals(dataItem.getPeakValue()) && "-".equals(dataItem.getFlatValue())
                && "-".equals(dataItem.getValleyValue()) && "-".equals(dataItem.getDeepValleyValue())) {
            return true;
        }
        return false;
    }

    /**
     * Switches between the no-data text and the data content; exactly one of the two is visible.
     */
    private void showNoDataUi(boolean show) {
        if (show) {
            tvNoData.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
        }else {
            tvNoData.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
        }
    }
}
