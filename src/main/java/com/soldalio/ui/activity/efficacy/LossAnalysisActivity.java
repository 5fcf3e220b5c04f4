/*
 * Shows an electricity loss analysis screen built from one presenter response, with two loss-rate
 * pie charts, a two-series trend line chart and two grouped horizontal bar charts with change
 * tables. A pull-to-refresh, or a change of the base date, makes the presenter query again, and
 * the presenter hands the result back through setResponse. setResponse stores the amount unit
 * first and then fills the pies, the line chart and the bars, because each of those appends that
 * unit to its text. The line chart's legend, its tap popup and the series visibility all share
 * mSelectPosSet, where index 0 is the actual series and 1 the theory series.
 */
package com.soldalio.ui.activity.efficacy;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.custom.PieValueData;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.efficacy.LossAnalysisData;
import com.soldalio.presenter.efficacy.LossAnalysisPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyHorizontalBarValueFormatter;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.ILossAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 能效管理->损耗分析
 *
 */
public class LossAnalysisActivity extends BaseDateSelectActivity<ILossAnalysisView, LossAnalysisPresenter>
        implements ILossAnalysisView {


    /**
     * Label views whose text is set in initData from either the English or the default string
     * resources, depending on LanguageManager.isEnglish().
     */
    private TextView tv_trend_title, tv_title_change,
            tv_curr_loss_title, tv_rate_capacity, tv_pie_actual_desc, tv_pie_theory_desc;
    /**
     * Pull-to-refresh container; load-more is turned off in initView, and each refresh runs
     * mPresenter.queryLossData().
     */
    SmartRefreshLayout layout_refresh;
    private NestedScrollView scrollview;
    private TextView tv_device_num_info, tv_rate_capacity_value;
    /**
     * The two pie charts each show one loss rate as a percentage slice against its remainder;
     * touch is disabled in initChartView.
     */
    private PieChart piechart_actual;
    private PieChart piechart_theory;
    /**
     * Placeholders shown in place of a pie's group when that pie's rate is missing.
     */
    private TextView tv_nodata_pie_acutal, tv_nodata_pie_theory;
    private Group group_pie_theory, group_pie_actual;
    private ViewGroup layout_linechart;
    private RecyclerView recycler_linechart_desc;
    private TextView tv_linechart_unit;
    /**
     * Trend chart holding two LineDataSets labelled "0" and "1", so that legend positions can find
     * their series by label.
     */
    private MyLineChart chart_line;
    private TextView tv_change_consum, tv_change_rate;
    /**
     * The two bar charts use the same x layout; the first plots amounts and the second plots
     * percentages multiplied by 100.
     */
    private HorizontalBarChart chart_horizontal_consum, chart_horizontal_rate;
    private TextView tv_actual_total, tv_actual_loss;
    private TextView tv_theory_total, tv_theory_loss;
    private TextView tvMergeLossTitle_actual_value0, tvMergeLossTitle_value_of_theory, tvmerge_loss_ana_month_on_month, tvmerge_loss_ana_year_over_year,
            tvmerge_loss_ana_actual_value0, tvmerge_loss_ana_value_of_theory;
    private TextView tvTitle_actual_value0, tvTitle_value_of_theory, tvTitle_month_on_month, tvTitle_year_over_year
            , tvTitle_total_elec_consum, tvTitle_loss_elec_consum;
    /**
     * Change cells for amounts. setSpanString sets their checked state from the sign of the value
     * and disables them once a non-empty value is shown.
     */
    private CheckBox tv_consum_table_actual_hb, tv_consum_table_actual_tb;
    private CheckBox tv_consum_table_theory_hb, tv_consum_table_theory_tb;

    /**
     * Change cells for rates, filled the same way as the amount cells but with values multiplied
     * by 100 and a "%" suffix.
     */
    private CheckBox tv_rate_table_actual_hb, tv_rate_table_actual_tb;
    private CheckBox tv_rate_table_theory_hb, tv_rate_table_theory_tb;
    /**
     * Indices of line series the user has left visible: 0 is actual and 1 is theory. It is reset
     * to {0, 1} on each new line data, and the popup only lists series in this set.
     */
    private HashSet<Integer> mSelectPosSet = new HashSet<>(); // 选中显示的项index
    /**
     * X-axis labels for both bar charts, one per bar group; it is rebuilt on each setBarTableData
     * call.
     */
    private List<String> mBarTimeList = new ArrayList<>();
    /**
     * Date labels for the line chart's x axis, taken from the latest line data; it stays null
     * until the first response with line data.
     */
    private List<String> mLineTimeList;
    /**
     * Latest line data, which the tap popup reads to look up the values at a tapped index.
     */
    private LossAnalysisData.Line mLineData;
    //浮动提示框
    private ViewGroup layoutChartPop;
    /**
     * Title of the floating popup, set to the date of the tapped point when that index has a date.
     */
    private TextView tvChartDialogName;
    private RecyclerView recyclerChartDialog;
    //表格提示框数据
    private List<ChartDesc> mChartDialogValueList = new ArrayList<>();
    /**
     * Created on the first popup and bound to mChartDialogValueList; later popups refill that same
     * list and notify this adapter.
     */
    private BaseQuickAdapter mChartDialogAdapter;

    /**
     * Unit text from the latest response. It is appended to pie totals and to the change cells, so
     * it must be set before those are filled.
     */
    private String mAmountUnit;// 单位


    @Override
    protected String getPageTitle() {
        // Picks the English or the default title resource by the current app language.
        return LanguageManager.isEnglish() ? Utils.getString(R.string.loss_analysis_en) : Utils.getString(R.string.loss_analysis);
    }


    @Override
    protected LossAnalysisPresenter createPresenter() {
        // Each activity instance gets its own presenter, whose results come back through
        // setResponse.
        return new LossAnalysisPresenter();
    }


    @Override
    protected void initView() {
        // Looks up every view before any chart or listener setup, since the init calls below
        // dereference these fields.
        tvmerge_loss_ana_actual_value0 = findViewById(R.id.tvmerge_loss_ana_actual_value0);
        tvmerge_loss_ana_value_of_theory = findViewById(R.id.tvmerge_loss_ana_value_of_theory);
        tvmerge_loss_ana_month_on_month = findViewById(R.id.tvmerge_loss_ana_month_on_month);
        tvmerge_loss_ana_year_over_year = findViewById(R.id.tvmerge_loss_ana_year_over_year);
        tvMergeLossTitle_actual_value0 = findViewById(R.id.tvMergeLossTitle_actual_value0);
        tvMergeLossTitle_value_of_theory = findViewById(R.id.tvMergeLossTitle_value_of_theory);
        tvTitle_month_on_month = findViewById(R.id.tvTitle_month_on_month);
        tvTitle_year_over_year = findViewById(R.id.tvTitle_year_over_year);
        tvTitle_total_elec_consum = findViewById(R.id.tvTitle_total_elec_consum);
        tvTitle_loss_elec_consum = findViewById(R.id.tvTitle_loss_elec_consum);
        tvTitle_actual_value0 = findViewById(R.id.tvTitle_actual_value0);
        tvTitle_value_of_theory = findViewById(R.id.tvTitle_value_of_theory);
        tv_change_rate = findViewById(R.id.tv_change_rate);

        tv_trend_title = findViewById(R.id.tv_trend_title);
        tv_title_change = findViewById(R.id.tv_title_change);
        tv_curr_loss_title = findViewById(R.id.tv_curr_loss_title);
        tv_rate_capacity = findViewById(R.id.tv_rate_capacity);
        tv_pie_actual_desc = findViewById(R.id.tv_pie_actual_desc);
        tv_pie_theory_desc = findViewById(R.id.tv_pie_theory_desc);
        layout_refresh = findViewById(R.id.layout_refresh);
        // Only pull-down refresh is used; there is no paging.
        layout_refresh.setEnableLoadMore(false);
        scrollview = findViewById(R.id.scrollview);
        tv_device_num_info = findViewById(R.id.tv_device_num_info);
        tv_rate_capacity_value = findViewById(R.id.tv_rate_capacity_value);
        piechart_actual = findViewById(R.id.piechart_actual);
        piechart_theory = findViewById(R.id.piechart_theory);
        tv_nodata_pie_acutal = findViewById(R.id.tv_nodata_pie_acutal);
        tv_nodata_pie_theory = findViewById(R.id.tv_nodata_pie_theory);
        group_pie_theory = findViewById(R.id.group_pie_theory);
        group_pie_actual = findViewById(R.id.group_pie_actual);
        layout_linechart = findViewById(R.id.layout_linechart);
        recycler_linechart_desc = findViewById(R.id.recycler_linechart_desc);
        tv_linechart_unit = findViewById(R.id.tv_linechart_unit);
        chart_line = findViewById(R.id.chart_line);
        tv_change_consum = findViewById(R.id.tv_change_consum);
        chart_horizontal_consum = findViewById(R.id.chart_horizontal_consum);
        chart_horizontal_rate = findViewById(R.id.chart_horizontal_rate);
        tv_actual_total = findViewById(R.id.tv_actual_total);
        tv_actual_loss = findViewById(R.id.tv_actual_loss);
        tv_theory_total = findViewById(R.id.tv_theory_total);
        tv_theory_loss = findViewById(R.id.tv_theory_loss);

        tv_consum_table_actual_hb = findViewById(R.id.tv_consum_table_actual_hb);
        tv_consum_table_actual_tb = findViewById(R.id.tv_consum_table_actual_tb);
        tv_consum_table_theory_hb = findViewById(R.id.tv_consum_table_theory_hb);
        tv_consum_table_theory_tb = findViewById(R.id.tv_consum_table_theory_tb);

        tv_rate_table_actual_hb = findViewById(R.id.tv_rate_table_actual_hb);
        tv_rate_table_actual_tb = findViewById(R.id.tv_rate_table_actual_tb);
        tv_rate_table_theory_hb = findViewById(R.id.tv_rate_table_theory_hb);
        tv_rate_table_theory_tb = findViewById(R.id.tv_rate_table_theory_tb);
        // The organisation id comes from the launching intent's "orgId" extra and is handed to the
        // presenter before any query can run.
        mPresenter.setOrgId(getIntent().getStringExtra("orgId"));

        // 初始化
        initChartView();
        // The popup has to exist before initListener, whose scroll callback reads layoutChartPop.
        initChartPopView();
        initListener();
        // Builds the legend once with the default series names so that it shows before the first
        // response arrives.
        updateLineChartDesc();
    }

    @Override
    protected void initData() {

        // All static labels come from one of two parallel resource sets. The English branch uses
        // the "_en" variant of each id that the default branch uses.
        if (LanguageManager.isEnglish()) {
            tv_curr_loss_title.setText(R.string.rate_of_elect_loss_in_curr_month_en);
            tv_rate_capacity.setText(R.string.rate_capacity_1_en);
            tv_pie_actual_desc.setText(R.string.actual_value0_en);
            tv_pie_theory_desc.setText(R.string.value_of_theory_en);
            tv_nodata_pie_acutal.setText(R.string.no_data_en);
            tv_nodata_pie_theory.setText(R.string.no_data_en);
            tv_trend_title.setText(R.string.trend_of_loss_en);
            tv_title_change.setText(R.string.change_of_loss_en);
            tv_change_consum.setText(R.string.consum_change_of_loss_en);
            tv_change_rate.setText(R.string.rate_change_of_loss_en);
            tvTitle_total_elec_consum.setText(R.string.total_elec_consum_en);
            tvTitle_loss_elec_consum.setText(R.string.loss_elec_consum_en);
            tvTitle_actual_value0.setText(R.string.actual_value0_en);
            tvTitle_value_of_theory.setText(R.string.value_of_theory_en);
            tvTitle_month_on_month.setText(R.string.month_on_month_en);
            tvTitle_year_over_year.setText(R.string.year_over_year_en);
            tvMergeLossTitle_actual_value0.setText(R.string.actual_value0_en);
            tvMergeLossTitle_value_of_theory.setText(R.string.value_of_theory_en);
            tvmerge_loss_ana_month_on_month.setText(R.string.month_on_month_en);
            tvmerge_loss_ana_year_over_year.setText(R.string.year_over_year_en);
            tvmerge_loss_ana_actual_value0.setText(R.string.actual_value0_en);
            tvmerge_loss_ana_value_of_theory.setText(R.string.value_of_theory_en);

        } else {
            tv_curr_loss_title.setText(R.string.rate_of_elect_loss_in_curr_month);
            tv_rate_capacity.setText(R.string.rate_capacity_1);
            tv_pie_actual_desc.setText(R.string.actual_value0);
            tv_pie_theory_desc.setText(R.string.value_of_theory);
            tv_nodata_pie_acutal.setText(R.string.no_data);
            tv_nodata_pie_theory.setText(R.string.no_data);
            tv_trend_title.setText(R.string.trend_of_loss);
            tv_title_change.setText(R.string.change_of_loss);
            tv_change_consum.setText(R.string.consum_change_of_loss);
            tv_change_rate.setText(R.string.rate_change_of_loss);
            tvTitle_total_elec_consum.setText(R.string.total_elec_consum);
            tvTitle_loss_elec_consum.setText(R.string.loss_elec_consum);
            tvTitle_actual_value0.setText(R.string.actual_value0);
            tvTitle_value_of_theory.setText(R.string.value_of_theory);
            tvTitle_month_on_month.setText(R.string.month_on_month);
            tvTitle_year_over_year.setText(R.string.year_over_year);
            tvMergeLossTitle_actual_value0.setText(R.string.actual_value0);
            tvMergeLossTitle_value_of_theory.setText(R.string.value_of_theory);
            tvmerge_loss_ana_month_on_month.setText(R.string.month_on_month);
            tvmerge_loss_ana_year_over_year.setText(R.string.year_over_year);
            tvmerge_loss_ana_actual_value0.setText(R.string.actual_value0);
            tvmerge_loss_ana_value_of_theory.setText(R.string.value_of_theory);

        }
        // Starts a refresh on opening. The refresh listener set in initListener then calls
        // mPresenter.queryLossData().
        Utils.autoRefresh(layout_refresh);
    }

    @Override
    protected void setBaseTime(String time) {
        // A new base date from the date selector reloads everything by starting the same refresh
        // as on first load.
        Utils.autoRefresh(layout_refresh);
    }


    private void initListener() {

        layout_refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The presenter's answer comes back through setResponse, which also ends the
                // refresh animation.
                mPresenter.queryLossData();
            }
        });


        scrollview.setOnScrollChangeListener(new androidx.core.widget.NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(androidx.core.widget.NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll hides the floating popup, because its place was chosen for the chart
                // before the scroll moved it.
                if (layoutChartPop.getVisibility() == View.VISIBLE) {
                    layoutChartPop.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initChartPopView() {
        // Inflated against parentLayout without being attached, so LayoutInflater builds layout
        // params from parentLayout; it is then added to the line chart's container instead.
        layoutChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, parentLayout, false);
        tvChartDialogName = layoutChartPop.findViewById(R.id.tv_chart_dialog_name);
        recyclerChartDialog = layoutChartPop.findViewById(R.id.recycler_chart_dialog);
        // The popup lives inside layout_linechart, so showing or hiding it only changes its
        // visibility.
        layout_linechart.addView(layoutChartPop);
    }

    //初始化图表View
    private void initChartView() {
        //趋势折线图
        ChartUtil.setLineChartViewStyle(chart_line);
        // Keeps line chart date labels horizontal, overriding the rotation from the shared style.
        chart_line.getXAxis().setLabelRotationAngle(0);
        //条形图
        initHorizontalChartView(chart_horizontal_consum);
        initHorizontalChartView(chart_horizontal_rate);
        //损耗率
        ChartUtil.initPieChart(piechart_theory);
        ChartUtil.initPieChart(piechart_actual);
        // The pies only display a value, so touch is off; setChartPieData highlights the rate
        // slice in code instead.
        piechart_actual.setTouchEnabled(false);
        piechart_theory.setTouchEnabled(false);
        // 饼状图的起始角度
        piechart_actual.setRotationAngle(-90F);
        // A rotation of -90 degrees puts the start of the first slice, the loss rate, at the top.
        piechart_theory.setRotationAngle(-90F);
        //设置偏移
        piechart_actual.setExtraOffsets(15, 5, 15, 0);
        piechart_theory.setExtraOffsets(15, 5, 15, 0);
        //设置饼状图从中间镂空的距离
        piechart_actual.setHoleRadius(70.0f);
        // A hole radius of 70 percent of the radius leaves the pie as a thin ring around its
        // centre.
        piechart_theory.setHoleRadius(70.0f);

        chart_line.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Entries are placed at x = 0, 1, 2 and so on, so truncating the axis value gives
                // the date index. For example 2.0 gives mLineTimeList.get(2), and values outside
                // the list give an empty label.
                int index = (int) value;

                if (index >= 0 && mLineTimeList.size() > index) {
                    return mLineTimeList.get(index);
                }
                return "";
            }
        });
        chart_line.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //如果所有图表项都已隐藏
                if (mSelectPosSet.size() == 0) {
                    layoutChartPop.setVisibility(View.GONE);
                    return;
                }
                // Entry x is the same index used for the date list and for the value lists in
                // mLineData.
                int index = (int) e.getX();

                List<ChartDesc> descList = getPopValueList(index);
                // getPopValueList returns null when every selected series has no usable value at
                // this index, which hides the popup instead of showing empty rows.
                if (descList == null || descList.size() == 0) {
                    layoutChartPop.setVisibility(View.GONE);
                    return;
                }

                setChartDialogAdapter(descList);
                layoutChartPop.setVisibility(View.VISIBLE);
                // Sets the title only for an index inside the date list; otherwise the popup keeps
                // the title from its last showing.
                if (index >= 0 && mLineTimeList != null && mLineTimeList.size() > index) {
                    //设置弹窗时间
                    tvChartDialogName.setText(mLineTimeList.get(index));
                }
            }


            @Override
            public void onNothingSelected() {
                // Tapping outside any entry clears the selection and hides the popup.
                layoutChartPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds one popup row per series that is selected in mSelectPosSet and has an entry at the
     * index. Rows are kept even when their own value is empty or "-", as long as at least one row
     * has a real value. Example: actual "12.3" and theory "-" give two rows, "…: 12.3" and "…: -".
     * If both are "-", it returns null.
     */
    private List<ChartDesc> getPopValueList(int index) {
        List<ChartDesc> mChartDialogDescList = new ArrayList<>();
        // There is nothing to show before the first line data arrives.
        if (mLineData == null) {
            return null;
        }
        boolean isEmptyData = true;
        List<String> actualList = mLineData.getActualList();
        if (mSelectPosSet.contains(0) && actualList != null && actualList.size() > index) {
            String actualVal = actualList.get(index);
            // An empty string or "-" counts as no data for this series at this index.
            if (!TextUtils.isEmpty(actualVal) && !"-".equals(actualVal)) {
                isEmptyData = false;
            }
            String desc0 = LanguageManager.isEnglish() ? Utils.getString(R.string.actual_value0_en) : Utils.getString(R.string.actual_value0);
            // The row colour is the green bar chart colour, shown as a line indicator because
            // isLine is set.
            mChartDialogDescList.add(new ChartDesc(desc0 + " : " + actualVal, R.color.colorBarChartGreen).setIsLine(true));
        }
        List<String> theoryList = mLineData.getTheoryList();
        // Index 1 in mSelectPosSet stands for the theory series, matching the legend's second
        // position.
        if (mSelectPosSet.contains(1) && theoryList != null && theoryList.size() > index) {
            String theoryVal = theoryList.get(index);
            if (!TextUtils.isEmpty(theoryVal) && !"-".equals(theoryVal)) {
                isEmptyData = false;
            }
            String desc1 = LanguageManager.isEnglish() ? Utils.getString(R.string.value_of_theory_en) : Utils.getString(R.string.value_of_theory);
            mChartDialogDescList.add(new ChartDesc(desc1 + " : " + theoryVal, R.color.colorBarChartPurple).setIsLine(true));
        }
        // The null result tells the caller to hide the popup rather than show rows with only
        // placeholder values.
        return isEmptyData ? null : mChartDialogDescList;
    }


    private void setChartDialogAdapter(List<ChartDesc> descList) {
        // A null list leaves the current popup rows as they are.
        if (descList == null) {
            return;
        }
        // The adapter holds this same list object, so it is cleared and refilled in place rather
        // than replaced.
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(descList);

        if (mChartDialogAdapter == null) {
            // Line-style rows show a coloured IndicatorIcon; the other rows show a
            // ShapeableImageView filled with the colour. item.resId is treated as a colour
            // resource in both cases.
            mChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {

                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.setText(R.id.text, item.name);
                    IndicatorIcon indicator = helper.getView(R.id.indicator);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    if (item.isLine) {
                        indicator.setColor(Utils.getColor(item.resId));
                        indicator.setVisibility(View.VISIBLE);
                        shape.setVisibility(View.GONE);
                    } else {
                        shape.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.GONE);
                        shape.setBackgroundColor(Utils.getColor(item.resId));
                    }
                }
            };
            recyclerChartDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDialog.setAdapter(mChartDialogAdapter);
        } else {

            // The adapter already exists and shares mChartDialogValueList, so a notify is enough
            // to show the new rows.
            mChartDialogAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Applies the shared horizontal bar style, then sets the x axis so that its labels come from
     * mBarTimeList. Zero space at both ends makes the axis start and end exactly at the given
     * limits.
     */
    private void initHorizontalChartView(HorizontalBarChart mHorizontalBarchart) {

        ChartUtil.initHorizontalBarChartView(mHorizontalBarchart);
        mHorizontalBarchart.getAxisRight().setYOffset(-3f);
        mHorizontalBarchart.setExtraBottomOffset(15f);
        XAxis xAxis = mHorizontalBarchart.getXAxis();
        xAxis.setSpaceMin(0f);
        xAxis.setSpaceMax(0f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Group i covers x from i to i+1, and centred labels fall at i + 0.5, which
                // truncates back to i. An index beyond mBarTimeList, or an empty date, gives an
                // empty label.
                int index = (int) value;

                if (index >= 0 && mBarTimeList.size() > index) {
                    String date = mBarTimeList.get(index);
                    return TextUtils.isEmpty(date) ? "" : date;
                }
                return "";
            }
        });
    }


    @Override
    public void setResponse(LossAnalysisData data) {

        // The refresh animation stops whenever a response arrives, even one with no data.
        if (layout_refresh.isRefreshing()) {
            Utils.finishRefreshLoadMoreState(layout_refresh);
        }
        if (data != null) {

            // The unit is stored before the other sections are filled, because setPieData and
            // setTableData append mAmountUnit to their text.
            mAmountUnit = data.getAmountUnit();
            tv_linechart_unit.setText(mAmountUnit);

            // The response carries three sections: pie data, line data and bar/table data. Each
            // setter returns early on a null section and leaves that part of the screen as it was.
            LossAnalysisData.Pie pie = data.getDataMap1();

            LossAnalysisData.Line line = data.getDataMap2();
            LossAnalysisData.BarTable bartable = data.getDataMap3();

            setPieData(pie);

            setChartLineData(line);
            setBarTableData(bartable);
            String capacity = data.getKva();
            String deviceNum = data.getNum();

            // The device count string is rendered as HTML, so any markup inside it affects how it
            // is displayed.
            tv_device_num_info.setText(Html.fromHtml(deviceNum));
            tv_rate_capacity_value.setText(capacity);

        }

    }


    /**
     * Fills the change tables first, then turns each Bar into four entries at the same x: actual
     * and theory amounts for the first chart, and actual and theory percentages multiplied by 100
     * for the second. For example, a percent of "0.125" becomes 12.5. An empty data list gives
     * empty charts and no bar labels.
     */
    private void setBarTableData(LossAnalysisData.BarTable table) {
        if (table == null) {
            return;
        }
        setTableData(table);
        List<LossAnalysisData.Bar> dataList = table.getDataList();
        // Cleared before the loop so that the labels line up with the entries just built; both
        // charts' formatters read this list.
        mBarTimeList.clear();

        List<BarEntry> values1 = new ArrayList<>();
        List<BarEntry> values2 = new ArrayList<>();
        List<BarEntry> values3 = new ArrayList<>();
        List<BarEntry> values4 = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            LossAnalysisData.Bar data = dataList.get(i);
            mBarTimeList.add(data.getDate());
            values1.add(ChartUtil.getBarEntry(i, data.getActualValue()));
            values2.add(ChartUtil.getBarEntry(i, data.getTheoryValue()));
            values3.add(ChartUtil.getBarEntry(i, Utils.getFloatMultiply(data.getActualPercent(), "100")));
            values4.add(ChartUtil.getBarEntry(i, Utils.getFloatMultiply(data.getTheoryPercent(), "100")));

        }

        BarDataSet set1 = new BarDataSet(values1, "");

        BarDataSet set2 = new BarDataSet(values2, "");

        BarDataSet set3 = new BarDataSet(values3, "");

        BarDataSet set4 = new BarDataSet(values4, "");

        // Actual and theory use the same two palette colours as the line chart, so each series has
        // one colour across all charts.
        ChartUtil.setBarSetStyle(set1, ChartUtil.barChartColors[0]);
        ChartUtil.setBarSetStyle(set2, ChartUtil.barChartColors[1]);
        ChartUtil.setBarSetStyle(set3, ChartUtil.barChartColors[0]);
        ChartUtil.setBarSetStyle(set4, ChartUtil.barChartColors[1]);


        // The theory set is passed before the actual set, so within each group theory takes the
        // first slot.
        BarData data = new BarData(set2, set1);
        data.setValueFormatter(new MyHorizontalBarValueFormatter());
        BarData data2 = new BarData(set4, set3);
        data2.setValueFormatter(new MyHorizontalBarValueFormatter());
        chart_horizontal_consum.getXAxis().setCenterAxisLabels(true);
        chart_horizontal_rate.getXAxis().setCenterAxisLabels(true);

        data.setDrawValues(true);

        data2.setDrawValues(true);

        // Highlighting is off, so taps on the bars do nothing.
        data.setHighlightEnabled(false);
        data2.setHighlightEnabled(false);

        // 条形图的宽度
        data.setBarWidth(0.35f);
        data2.setBarWidth(0.35f);

        // 多条条形图之间的间隔，第三个参数指条和条之间的距离
        data.groupBars(0, 0.2f, 0.05f);
        data2.groupBars(0, 0.2f, 0.05f);


        // Resets any zoom or pan left from the previous data before the new data is set.
        chart_horizontal_consum.fitScreen();
        chart_horizontal_rate.fitScreen();

        // Fixes the x range end at 3, which fits exactly three one-unit groups; groups past x = 3
        // fall outside the range.
        chart_horizontal_rate.getXAxis().setAxisMaximum(3);
        chart_horizontal_consum.getXAxis().setAxisMaximum(3);
        chart_horizontal_consum.setData(data);
        chart_horizontal_rate.setData(data2);
    }


    /**
     * 设置柱状图表格数据
     *
     * @param table
     */
    public void setTableData(LossAnalysisData.BarTable table) {
        if (table == null) {
            return;
        }

        String actualDay = table.getActualHBValue();
        String actualMonth = table.getActualTBValue();

        // A zero or missing value always uses the "increase" label; only setSpanString can choose
        // "decrease".
        String increase = Utils.getStrByLanguage(R.string.increase, R.string.increase_en);
        if (Utils.isStrEmpty(actualDay) || Utils.getFloat(actualDay) == 0) {

            // Reads mAmountUnit as set by setResponse just before this call; if the unit is null,
            // Java string concatenation prints "null".
            String actualDayText = Utils.getFloatWithNull(actualDay) == Constants.NULL_FLOAT ? "-" : "0.00" + mAmountUnit;
            tv_consum_table_actual_hb.setText(increase + actualDayText);
            tv_consum_table_actual_hb.setEnabled(true);
        } else {
            setSpanString(tv_consum_table_actual_hb, actualDay, mAmountUnit);
        }
        if (Utils.isStrEmpty(actualMonth) || Utils.getFloat(actualMonth) == 0) {
            String actualMonthText = Utils.getFloatWithNull(actualMonth) == Constants.NULL_FLOAT ? "-" : "0.00" + mAmountUnit;
            tv_consum_table_actual_tb.setText(increase + actualMonthText);
            tv_consum_table_actual_tb.setEnabled(true);
        } else {
            setSpanString(tv_consum_table_actual_tb, actualMonth, mAmountUnit);
        }

        String theoryDay = table.getTheoryHBValue();
        String theoryMonth = table.getTheoryTBValue();
        if (Utils.isStrEmpty(theoryDay) || Utils.getFloat(theoryDay) == 0) {
            String theoryDayText = Utils.getFloatWithNull(theoryDay) == Constants.NULL_FLOAT ? "-" : "0.00" + mAmountUnit;
            tv_consum_table_theory_hb.setText(increase + theoryDayText);
            tv_consum_table_theory_hb.setEnabled(true);
        } else {
            setSpanString(tv_consum_table_theory_hb, theoryDay, mAmountUnit);
        }
        if (Utils.isStrEmpty(theoryMonth) || Utils.getFloat(theoryMonth) == 0) {
            String theoryMonthText = Utils.getFloatWithNull(theoryMonth) == Constants.NULL_FLOAT ? "-" : "0.00" + mAmountUnit;
            tv_consum_table_theory_tb.setText(increase + theoryMonthText);
            tv_consum_table_theory_tb.setEnabled(true);
        } else {
            setSpanString(tv_consum_table_theory_tb, theoryMonth, mAmountUnit);
        }


        String actualRateDay = table.getActualHBPercent();
        String actualRateMonth = table.getActualTBPercent();
        if (Utils.isStrEmpty(actualRateDay) || Utils.getFloat(actualRateDay) == 0) {
            String theoryRateMonthText = Utils.getFloatWithNull(actualRateDay) == Constants.NULL_FLOAT ? "-" : "0.00%";
            tv_rate_table_actual_hb.setText(increase + theoryRateMonthText);
            tv_rate_table_actual_hb.setEnabled(true);
        } else {

            actualRateDay = Utils.getFloatMultiply(actualRateDay, "100");
            setSpanString(tv_rate_table_actual_hb, actualRateDay, "%");

        }
        if (Utils.isStrEmpty(actualRateMonth) || Utils.getFloat(actualRateMonth) == 0) {
            String theoryRateMonthText = Utils.getFloatWithNull(actualRateMonth) == Constants.NULL_FLOAT ? "-" : "0.00%";
            tv_rate_table_actual_tb.setText(increase + theoryRateMonthText);
            tv_rate_table_actual_tb.setEnabled(true);
        } else {
            actualRateMonth = Utils.getFloatMultiply(actualRateMonth, "100");
            setSpanString(tv_rate_table_actual_tb, actualRateMonth, "%");
        }
        // 理论损耗率
        String theoryRateDay = table.getTheoryHBPercent();
        String theoryRateMonth = table.getTheoryTBPercent();
        if (Utils.isStrEmpty(theoryRateDay) || Utils.getFloat(theoryRateDay) == 0) {
            String theoryRateDayText = Utils.getFloatWithNull(theoryRateDay) == Constants.NULL_FLOAT ? "-" : "0.00%";
            tv_rate_table_theory_hb.setText(increase + theoryRateDayText);
            tv_rate_table_theory_hb.setEnabled(true);
        } else {
            theoryRateDay = Utils.getFloatMultiply(theoryRateDay, "100");
            setSpanString(tv_rate_table_theory_hb, theoryRateDay, "%");
        }

        if (Utils.isStrEmpty(theoryRateMonth) || Utils.getFloat(theoryRateMonth) == 0) {
            String theoryRateMonthText = Utils.getFloatWithNull(theoryRateMonth) == Constants.NULL_FLOAT ? "-" : "0.00%";
            tv_rate_table_theory_tb.setText(increase + theoryRateMonthText);
            tv_rate_table_theory_tb.setEnabled(true);
        } else {
            theoryRateMonth = Utils.getFloatMultiply(theoryRateMonth, "100");
            setSpanString(tv_rate_table_theory_tb, theoryRateMonth, "%");
        }
    }

    /**
     * Writes a signed value as an up or down label. A leading "-" gives the "decrease" label,
     * green text and an unchecked box, and the sign is removed. Anything else gives "increase",
     * red text and a checked box. For example "-12.5" with "kWh" gives "decrease" + "12.5kWh". The
     * box is disabled once it shows a value, so the user cannot change its checked state.
     */
    private void setSpanString(CheckBox checkBox, String day, String s) {
        if (Utils.isStrEmpty(day)) {
            checkBox.setEnabled(true);
            checkBox.setText("-");
        } else {
            checkBox.setEnabled(false);
            String increase = "";
            int res;
            if (day.startsWith("-")) {
                checkBox.setChecked(false);
                res = R.color.colorTextGreen;
                increase = Utils.getStrByLanguage(R.string.decrease, R.string.decrease_en);
                day = day.substring(1);
            } else {
                checkBox.setChecked(true);
                res = R.color.colorTextRed;
                increase = Utils.getStrByLanguage(R.string.increase, R.string.increase_en);
            }
            String dayText = increase + day + s;

            SpannableString spannableString = new SpannableString(dayText);
            // Only the part after the label is coloured, from the end of the label to the end of
            // the text.
            Utils.setSpanWithColor(spannableString, increase.length(), dayText.length(), res);
            checkBox.setText(spannableString);
        }
    }


    /**
     * Replaces the line data, makes both series visible again and rebuilds the legend to match. It
     * then sets the x range to half a unit beyond the first and last index. For example, 7 dates
     * give labels at 0 to 6 and an axis from -0.5 to 6.5, so no point sits on an edge.
     */
    private void setChartLineData(LossAnalysisData.Line line) {

        if (line == null) {
            return;
        }

        // Kept so that later taps can read the raw strings for the popup instead of the parsed
        // floats.
        mLineData = line;
        // A new response shows both series even if the user hid one before, so the selection set
        // is reset to {0, 1}.
        mSelectPosSet.clear();

        //第一次默认全部显示
        for (int i = 0; i < 2; i++) {
            mSelectPosSet.add(i);
        }
        chart_line.fitScreen();

        mLineTimeList = line.getDateList();
        List<String> actualList = line.getActualList();
        List<String> theoryList = line.getTheoryList();

        chart_line.fitScreen();
        //初始化X轴
        XAxis mAxis = chart_line.getXAxis();

        //设置x轴刻度数量
        int dateSize = mLineTimeList.size();
        // One label per date, so every point gets its date under it.
        mAxis.setLabelCount(dateSize);
        mAxis.setAxisMaximum(dateSize - 0.5f);
        mAxis.setAxisMinimum(-0.5f);

        // A new legend adapter is built so that legend colours agree with the reset selection set.
        updateLineChartDesc();

        List<Entry> values1 = new ArrayList<>();
        List<Entry> values2 = new ArrayList<>();


        for (int i = 0; i < actualList.size(); i++) {
            values1.add(new Entry(i, Utils.getFloatWithNullValue(actualList.get(i))));
        }

        for (int i = 0; i < theoryList.size(); i++) {
            values2.add(new Entry(i, Utils.getFloatWithNullValue(theoryList.get(i))));
        }
        // The labels "0" and "1" are the legend positions written as strings; showHideChartItem
        // finds a series by comparing against these labels.
        LineDataSet set1 = new LineDataSet(values1, "0");

        LineDataSet set2 = new LineDataSet(values2, "1");

        ChartUtil.setLineChartEntryStyle(set1, ChartUtil.barChartColors[0]);
        ChartUtil.setLineChartEntryStyle(set2, ChartUtil.barChartColors[1]);

        LineData lineData = new LineData(set1, set2);
        lineData.setHighlightEnabled(true);
        //显示折线图
        chart_line.setData(lineData);

    }

    /**
     * Builds a new two-row legend each time it is called; position 0 is actual and position 1 is
     * theory, the same order as the line datasets. Text colour follows mSelectPosSet by position,
     * while the indicator colour follows the row's own isChecked flag.
     */
    private void updateLineChartDesc() {

        List<ChartDesc> mDescList = new ArrayList<>();
        if (LanguageManager.isEnglish()) {
            mDescList.add(new ChartDesc(Utils.getString(R.string.actual_value0_en), ChartUtil.barChartColors[0]).setIsLine(true));
            mDescList.add(new ChartDesc(Utils.getString(R.string.value_of_theory_en), ChartUtil.barChartColors[1]).setIsLine(true));
        } else {
            mDescList.add(new ChartDesc(Utils.getString(R.string.actual_value0), ChartUtil.barChartColors[0]).setIsLine(true));
            mDescList.add(new ChartDesc(Utils.getString(R.string.value_of_theory), ChartUtil.barChartColors[1]).setIsLine(true));
        }

        BaseQuickAdapter mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mDescList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {

                int position = helper.getLayoutPosition();
                helper.setText(R.id.text, item.name);
                // Shown series use the primary text colour; hidden series are greyed out with the
                // base background colour.
                helper.setTextColor(R.id.text, mSelectPosSet.contains(position) ? Utils.getColor(R.color.colorTextFirst) : Utils.getColor(R.color.colorActivityBase));
                IndicatorIcon indicator = helper.getView(R.id.indicator);
                helper.setGone(R.id.shape, false);
                indicator.setVisibility(View.VISIBLE);
                indicator.setColor(item.isChecked ? Utils.getColor(item.resId) : Utils.getColor(R.color.colorActivityBase));
            }
        };
        mDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the row's flag, mirrors the change in mSelectPosSet, clears any
                // highlight, hides the popup and toggles the matching dataset. This keeps the
                // popup from listing a series that has just been hidden.
                ChartDesc desc = mDescList.get(position);
                desc.isChecked = !desc.isChecked;
                mDescAdapter.notifyDataSetChanged();

                if (desc.isChecked) {
                    mSelectPosSet.add(position);
                } else {
                    mSelectPosSet.remove(position);
                }

                //MPChart高亮重置
                chart_line.highlightValues(null);
                //隐藏弹窗
                layoutChartPop.setVisibility(View.GONE);

                showHideChartItem(position, desc.isChecked);
            }
        });

        recycler_linechart_desc.setLayoutManager(new LinearLayoutManager(App.context));
        recycler_linechart_desc.setAdapter(mDescAdapter);
    }

    /**
     * Does nothing before line data exists. Otherwise it finds the first dataset whose label
     * equals the index as text and sets its visibility; the caller then expects the chart to
     * redraw.
     */
    private void showHideChartItem(int index, boolean isChecked) {
        if (chart_line.getData() == null || chart_line.getData().getDataSets() == null
                || chart_line.getData().getDataSets().size() <= 0) {
            return;
        }
        for (ILineDataSet dataSet : chart_line.getData().getDataSets()) {
            if (String.valueOf(index).equals(dataSet.getLabel())) {
                dataSet.setVisible(isChecked);
                break;
            }
        }
    }


    /**
     * A null pie puts both pies into their no-data state. Otherwise the total is shown under both
     * pies, each loss amount is shown with the unit or "-", and each pie is drawn only when its
     * own rate string is non-empty.
     */
    private void setPieData(LossAnalysisData.Pie pie) {
        if (pie == null) {
            //theoryLossRate
            group_pie_theory.setVisibility(View.INVISIBLE);
            tv_nodata_pie_theory.setVisibility(View.VISIBLE);
            //actualLossRate
            group_pie_actual.setVisibility(View.INVISIBLE);
            tv_nodata_pie_acutal.setVisibility(View.VISIBLE);
            return;
        }

        String AllPower = pie.getTotal();
        // The same total is shown in both columns; only the loss amounts and rates differ between
        // actual and theory.
        tv_actual_total.setText(Utils.isStrEmpty(AllPower) ? "-" : AllPower + mAmountUnit);

        tv_theory_total.setText(Utils.isStrEmpty(AllPower) ? "-" : AllPower + mAmountUnit);

        String lostPower = pie.getActualValue();
        tv_actual_loss.setText(Utils.isStrEmpty(lostPower) ? "-" : lostPower + mAmountUnit);

        String actualRateLoss = pie.getActualPercent();


        String theoryLostPower = pie.getTheoryValue();
        tv_theory_loss.setText(Utils.isStrEmpty(theoryLostPower) ? "-" : theoryLostPower + mAmountUnit);
        String theoryRateLoss = pie.getTheoryPercent();
        if (Utils.isStrEmpty(theoryRateLoss)) {
            //theoryLossRate
            group_pie_theory.setVisibility(View.INVISIBLE);
            tv_nodata_pie_theory.setVisibility(View.VISIBLE);
        } else {
            group_pie_theory.setVisibility(View.VISIBLE);
            tv_nodata_pie_theory.setVisibility(View.INVISIBLE);
            setChartPieData(piechart_theory, theoryRateLoss);
        }

        if (Utils.isStrEmpty(actualRateLoss)) {
            //actualLossRate
            group_pie_actual.setVisibility(View.INVISIBLE);
            tv_nodata_pie_acutal.setVisibility(View.VISIBLE);
        } else {
            group_pie_actual.setVisibility(View.VISIBLE);
            tv_nodata_pie_acutal.setVisibility(View.INVISIBLE);
            setChartPieData(piechart_actual, actualRateLoss);
        }


    }

    /**
     * Draws a two-slice ring: the rate multiplied by 100, then the remainder to 100, labelled
     * "NoValue". For example, rate "0.08" gives slices 8 and 92. The first slice carries the title
     * data and is highlighted so that its value shows without touch.
     */
    private void setChartPieData(PieChart pieChart, String rate) {
        String title = LanguageManager.isEnglish() ? Utils.getString(R.string.rate_of_loss_en) : Utils.getString(R.string.rate_of_loss);
        // Both callers in this class pass only non-empty rates, so the empty flag is false here.
        PieValueData pieValueData = new PieValueData(title, Utils.isStrEmpty(rate));
        pieValueData.showColon = false;
        rate = Utils.getFloatMultiply(rate, "100");
        float rateFloat = Utils.getFloat(rate);

        // Clears the previous data before the new set is applied.
        pieChart.clear();
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieEntry entry = new PieEntry(rateFloat, "");
        entry.setData(pieValueData);
        entries.add(entry);

        entry = new PieEntry(100 - rateFloat, "NoValue");
        entries.add(entry);
        PieDataSet set = new PieDataSet(entries, "");
        //取前两位颜色显示
        int[] tempColors = new int[2];
        // Resource ids, not resolved colours, are handed to ChartUtil.setPieSetStyle, one for each
        // of the two slices.
        tempColors[0] = R.color.colorBarChartYellow;
        tempColors[1] = R.color.colorStateBlue;
        ChartUtil.setPieSetStyle(set, tempColors);
        set.setSliceSpace(0f);
        PieData data = new PieData(set);
        pieChart.setData(data);
        // Highlights the first slice (x 0, dataset 0) in code, because touch is disabled on these
        // pies.
        pieChart.highlightValue(0, 0, 0);

    }


    @Override
    protected IShowing[] getNeedHideDialogs() {
        // This screen gives the base class no dialogs to hide.
        return new IShowing[]{};
    }

    private void showNoDataUI(boolean isShow) {


    }

    @Override
    protected int getLayout() {
        // Layout that holds every view id looked up in initView.
        return R.layout.activity_loss_analysis;
    }

}
