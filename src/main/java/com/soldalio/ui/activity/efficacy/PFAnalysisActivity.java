/*
 * Shows a power factor analysis page for one organisation: a current-month summary with a progress
 * clock, a coloured advice text, a two-line chart and a scrollable table, all filled from one
 * PFData result. Loads start from the pull-to-refresh layout or from the start/end time pickers,
 * which check the date interval through TimePickViewHelper before asking PFAnalysisPresenter to
 * query. Results come back through setResponse, which stores them and passes them to
 * setCurrMonthData, setAdvice, setChartData and refreshPowerFactorTableLayout. The legend
 * positions, the selection set mSelectPosSet and the data set labels "0" and "1" share the same
 * numbering, so toggling a legend entry hides the matching line and limits what the tap popup
 * lists.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.efficacy.PFData;
import com.soldalio.presenter.efficacy.PFAnalysisPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenPowerForceFormActivity;
import com.soldalio.ui.view.MyProgressClock;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.IPFAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * View side of an MVP pair: it builds PFAnalysisPresenter in createPresenter and receives query
 * results through the IPFAnalysisView callback setResponse, while date selection comes from
 * BaseDateSelectActivity.
 */
public class PFAnalysisActivity extends BaseDateSelectActivity<IPFAnalysisView, PFAnalysisPresenter> implements IPFAnalysisView {

    private SmartRefreshLayout layout_refresh;
    private NestedScrollView scrollview;

    private TextView tv_elec_rate_title;
    private MyProgressClock clock;
    private TextView tv_pf_value, tv_pf_value_desc, tv_pf_value_standard;
    private TextView tv_fee_value, tv_pf_fee_desc;
    private TextView tv_potential_value, tv_pf_potential_desc;
    private TextView tv_max, tv_advice;

    private TextView tv_pf_list_title;
    private View layout_start_time;
    private TextView tvTitle_start_time0;
    private TextView tv_start_time;
    private View layout_end_time;
    private TextView tvTitle_end_time0;
    private TextView tv_end_time;
    private Group group_line_chart;
    private RecyclerView recycler_chart_desc;
    private MyLineChart line_chart;
    private TextView tv_nodata_in_chart;
    private ViewGroup layout_pop_container_line;
    private View tableList_constraintLayout;
    private ImageView ibt_fullscreen;

    private LinearLayout time_layout;

    /**
     * Owns the start/end date pickers; it is handed to the presenter in initView, and both the
     * refresh listener and showNoDataUI ask it to check the date interval.
     */
    private TimePickViewHelper mTimeHelper;
    /**
     * X-axis labels indexed by entry x; the axis formatter and the popup title both read it, and
     * an index outside the list gives an empty label or leaves the title unchanged.
     */
    private List<String> mLineTimeList = new ArrayList<>();
    /**
     * Adapter for the tap popup; it is created on first use and afterwards only notified, so
     * mChartDialogValueList has to be refilled in place rather than replaced.
     */
    private BaseQuickAdapter mChartDialogAdapter;
    private ViewGroup layoutChartPop;
    private TextView tvChartDialogName;
    private RecyclerView recyclerChartDialog;
    private List<ChartDesc> mChartDialogValueList = new ArrayList<>();
    /**
     * Legend adapter bound to the mDescList instance itself; setChartLineDescData clears and
     * refills that list in place so the adapter sees the new entries.
     */
    private BaseQuickAdapter mDescAdapter;
    // 选中显示的折线位置
    private HashSet<Integer> mSelectPosSet = new HashSet<>();
    /**
     * Legend entries: position 0 is the measured line and position 1 the standard line, matching
     * the data set labels "0" and "1".
     */
    private List<ChartDesc> mDescList = new ArrayList<>();
    /**
     * Unit taken from the last successful result and appended to the fee and potential
     * descriptions in setCurrMonthData.
     */
    private String mFeeUnit;
    /**
     * Last successful result; while it is null the full-screen button only shows a no-data toast.
     */
    private PFData mPFData;

    /**
     * Raw string values of the two lines as last drawn, read by x index in getPopValueList, where
     * an empty string or "-" counts as a missing point.
     */
    private List<String> mPfList = new ArrayList<>();
    private List<String> mStandardPfList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.pf_analysis, R.string.pf_analysis_en);
    }

    @Override
    protected PFAnalysisPresenter createPresenter() {
        return new PFAnalysisPresenter();
    }

    /**
     * Binds the views and sets fixed labels, then wires the pickers, chart, popup and listeners.
     * initTimePicker reads layout_start_time, layout_end_time and both time text views, so those
     * must be found before it is called.
     */
    @Override
    protected void initView() {
        layout_refresh = findViewById(R.id.layout_refresh);
        // Only pull-to-refresh reloads this page; load-more is switched off.
        layout_refresh.setEnableLoadMore(false);
        scrollview = findViewById(R.id.scrollview);
        tv_elec_rate_title = findViewById(R.id.tv_elec_rate_title);
        tv_elec_rate_title.setText(Utils.getStrByLanguage(R.string.pf_fee_of_curr_month, R.string.pf_fee_of_curr_month_en));
        clock = findViewById(R.id.clock);
        tv_pf_value = findViewById(R.id.tv_pf_value);
        tv_pf_value_desc = findViewById(R.id.tv_pf_value_desc);
        tv_pf_value_standard = findViewById(R.id.tv_pf_value_standard);
        tv_fee_value = findViewById(R.id.tv_fee_value);
        tv_pf_fee_desc = findViewById(R.id.tv_pf_fee_desc);
        tv_potential_value = findViewById(R.id.tv_potential_value);
        tv_pf_potential_desc = findViewById(R.id.tv_pf_potential_desc);
        tv_max = findViewById(R.id.tv_max);
        tv_max.setText(Utils.getStrByLanguage(R.string.optimization_advice, R.string.optimization_advice_en));
        tv_advice = findViewById(R.id.tv_advice);
        tv_pf_list_title = findViewById(R.id.tv_pf_list_title);
        tv_pf_list_title.setText(Utils.getStrByLanguage(R.string.pf_list, R.string.pf_list_en));
        layout_start_time = findViewById(R.id.layout_start_time);
        tvTitle_start_time0 = findViewById(R.id.tvTitle_start_time0);
        tvTitle_start_time0.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
        tv_start_time = findViewById(R.id.tv_start_time);
        layout_end_time = findViewById(R.id.layout_end_time);
        tvTitle_end_time0 = findViewById(R.id.tvTitle_end_time0);
        tvTitle_end_time0.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
        tv_end_time = findViewById(R.id.tv_end_time);
        group_line_chart = findViewById(R.id.group_line_chart);
        recycler_chart_desc = findViewById(R.id.recycler_chart_desc);
        line_chart = findViewById(R.id.line_chart);
        tv_nodata_in_chart = findViewById(R.id.tv_nodata_in_chart);
        tv_nodata_in_chart.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        layout_pop_container_line = findViewById(R.id.layout_pop_container_line);
        tableList_constraintLayout = findViewById(R.id.tableList_constraintLayout);
        ibt_fullscreen = findViewById(R.id.ibt_fullscreen);
        ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullscreenClick();
            }
        });
        time_layout = findViewById(R.id.time_layout);
        mTimeHelper = initTimePicker();
        mPresenter.setTimeHelper(mTimeHelper);

        // The organisation id comes from the launching intent's "orgId" extra; it is null when the
        // extra is absent and is passed on as is.
        String orgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(orgId);

        initChartView();
        initChartPopView();
        initListener();
    }

    /**
     * Rebuilds the table from scratch: a fixed first column of dates goes into time_layout and
     * nine data columns go side by side into content_layout. Each column model holds its header at
     * index 0 and then one value per PFTable row, so every column has dataList.size() + 1 cells
     * and rows line up across columns. A null data list yields columns with headers only.
     */
    private void refreshPowerFactorTableLayout(PFData data) {
        List<PFData.PFTable> dataList = new ArrayList<>();
        if (data.getDataList() != null) {
            dataList = data.getDataList();
        }
        // The fixed column's values go through loadData before getMaxWidth is read for its width.
        PartColumnModel fixedColumnModel = new PartColumnModel();
        fixedColumnModel.valueList = new ArrayList<>();
        String strByLanguage = Utils.getStrByLanguage(R.string.time, R.string.time_en);
        fixedColumnModel.valueList.add(strByLanguage);
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            fixedColumnModel.valueList.add(Utils.getStr(table.getProDate()));
        }
        fixedColumnModel.loadData(this);
        // Old cells are removed first so that repeated responses replace the rows instead of
        // stacking them.
        time_layout.removeAllViews();
        for (int i = 0; i < fixedColumnModel.valueList.size(); ++i) {
            int width = fixedColumnModel.getMaxWidth();
            // The fixed column is never narrower than 90dp, however short its labels are.
            if (width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int height = Utils.dip2px(Constants.tableColumnHeight);
            String value = fixedColumnModel.valueList.get(i);

            TextView tvView = new TextView(this);
            tvView.setText(value);
            tvView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvView.setGravity(Gravity.CENTER);
            tvView.setWidth(width);
            tvView.setHeight(height);
            tvView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            // Row 0 is the header; even rows, header included, are light blue and odd rows white,
            // the same striping the data columns use.
            if (i % 2 == 0) {
                tvView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                tvView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            time_layout.addView(tvView, lp);
        }

        // Columns are added in display order; the sizing and drawing loops below walk them in this
        // same order.
        List<PartColumnModel> columnModelList = new ArrayList<>();

        // 结算开始时间
        PartColumnModel columnModel1 = new PartColumnModel();
        columnModel1.valueList = new ArrayList<>();
        String value1 = Utils.getStrByLanguage(R.string.settlement_start_time, R.string.settlement_start_time_en);
        columnModel1.valueList.add(value1);
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel1.valueList.add(Utils.getStr(table.getCountStartDate()));
        }
        columnModel1.loadData(this);
        columnModelList.add(columnModel1);

        // 结算结束时间
        PartColumnModel columnModel2 = new PartColumnModel();
        columnModel2.valueList = new ArrayList<>();
        String value2 = Utils.getStrByLanguage(R.string.settlement_end_time, R.string.settlement_end_time_en);
        columnModel2.valueList.add(value2);
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel2.valueList.add(Utils.getStr(table.getCountEndDate()));
        }
        columnModel2.loadData(this);
        columnModelList.add(columnModel2);
        
        // 功率因数
        PartColumnModel columnModel3 = new PartColumnModel();
        columnModel3.valueList = new ArrayList<>();
        String value3 = Utils.getStrByLanguage(R.string.power_factor, R.string.power_factor_en);
        columnModel3.valueList.add(value3);
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel3.valueList.add(Utils.getStr(table.getGlyss()));
        }
        columnModel3.loadData(this);
        columnModelList.add(columnModel3);
        
        // 功率因数标准
        PartColumnModel columnModel4 = new PartColumnModel();
        columnModel4.valueList = new ArrayList<>();
        String value4 = Utils.getStrByLanguage(R.string.power_factor_standard, R.string.power_factor_standard_en);
        columnModel4.valueList.add(value4);
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel4.valueList.add(Utils.getStr(table.getFactorStandard()));
        }
        columnModel4.loadData(this);
        columnModelList.add(columnModel4);

        // 正向有功电度
        PartColumnModel columnModel5 = new PartColumnModel();
        columnModel5.valueList = new ArrayList<>();
        String value5 = Utils.getStrByLanguage(R.string.power_factor_zhengxiang_yougong0, R.string.power_factor_zhengxiang_yougong0_en);
        // Columns with a unit append it to the header through Utils.addBracket, using the unit
        // fields on PFData rather than any per-row value.
        columnModel5.valueList.add(Utils.addBracket(value5, data.getZygddUint()));
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel5.valueList.add(Utils.getStr(table.getZygdd()));
        }
        columnModel5.loadData(this);
        columnModelList.add(columnModel5);

        // 总无功
        PartColumnModel columnModel6 = new PartColumnModel();
        columnModel6.valueList = new ArrayList<>();
        String value6 = Utils.getStrByLanguage(R.string.power_factor_zong_wugong0, R.string.power_factor_zong_wugong0_en);
        columnModel6.valueList.add(Utils.addBracket(value6, data.getWgsumUint()));
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel6.valueList.add(Utils.getStr(table.getWgsum()));
        }
        columnModel6.loadData(this);
        columnModelList.add(columnModel6);

        // 奖惩次数
        PartColumnModel columnModel7 = new PartColumnModel();
        columnModel7.valueList = new ArrayList<>();
        String value7 = Utils.getStrByLanguage(R.string.rewards_punishment_num, R.string.rewards_punishment_num_en);
        columnModel7.valueList.add(value7);
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel7.valueList.add(Utils.getStr(table.getRewardsPunishmentNum()));
        }
        columnModel7.loadData(this);
        columnModelList.add(columnModel7);

        // 力调电费
        PartColumnModel columnModel8 = new PartColumnModel();
        columnModel8.valueList = new ArrayList<>();
        String value8 = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);
        columnModel8.valueList.add(Utils.addBracket(value8, data.getToAdjustTheElectricityBillUnit()));
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel8.valueList.add(Utils.getStr(table.getFactorStandardCountCost()));
        }
        columnModel8.loadData(this);
        columnModelList.add(columnModel8);
        
        // 电费可降潜力
        PartColumnModel columnModel9 = new PartColumnModel();
        columnModel9.valueList = new ArrayList<>();
        String value9 = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
        // This column reuses the electricity bill unit of the fee column.
        columnModel9.valueList.add(Utils.addBracket(value9, data.getToAdjustTheElectricityBillUnit()));
        for (int i = 0; i < dataList.size(); ++i) {
            PFData.PFTable table = dataList.get(i);
            columnModel9.valueList.add(Utils.getStr(table.getFeeDecreaseStrength()));
        }
        columnModel9.loadData(this);
        columnModelList.add(columnModel9);

        // Width left for the data columns: the screen width less the 90dp kept for the fixed date
        // column.
        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);

        int totalMaxWidth = 0;
        for (int i = 0; i < columnModelList.size(); ++i) {
            PartColumnModel columnModel = columnModelList.get(i);
            totalMaxWidth += columnModel.getMaxWidth();
        }
        // When the natural column widths fall short of the screen, the gap is shared evenly.
        // Example: adaptiveWidth 810px, natural total 600px, nine columns gives diff 210 and
        // averageDiff 23, because integer division drops 3px, so each column grows by 23px. When
        // the total is wider, widths stay as measured and the table is wider than the screen.
        if (adaptiveWidth > totalMaxWidth) {
            int diff = adaptiveWidth - totalMaxWidth;
            int averageDiff = diff / columnModelList.size();
            for (int i = 0; i < columnModelList.size(); ++i) {
                PartColumnModel columnModel = columnModelList.get(i);
                columnModel.setMaxWidth(columnModel.getMaxWidth() + averageDiff);
            }
        }

        LinearLayout contentLayout = findViewById(R.id.content_layout);
        contentLayout.removeAllViews();
        for (int i = 0; i < columnModelList.size(); ++i) {
            // Each column is its own vertical LinearLayout, at least 60dp wide, added left to
            // right.
            LinearLayout layout = new LinearLayout(this);
            layout.setMinimumWidth(Utils.dip2px(60));
            layout.setOrientation(LinearLayout.VERTICAL);
            contentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

            PartColumnModel columnModel = columnModelList.get(i);
            for (int j = 0; j < columnModel.valueList.size(); ++j) {
                String value = columnModel.valueList.get(j);
                // The cell width is the column width less 10dp; with 10dp of padding on each side,
                // the text gets the column width less 30dp.
                int width = columnModel.getMaxWidth() - Utils.dip2px(10);
                int height = Utils.dip2px(Constants.tableColumnHeight);

                TextView tvView = new TextView(this);
                tvView.setText(value);
                tvView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tvView.setGravity(Gravity.CENTER);
                tvView.setHeight(height);
                tvView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);

                tvView.setWidth(width);
                if (j % 2 == 0) {
                    tvView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    tvView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.weight = 1;
                layout.addView(tvView, lp);
            }
        }
    }

    /**
     * Serializes the whole last result with Gson and hands it to the full-screen table page in the
     * "dataString" extra.
     */
    private void fullscreenClick() {
        if (mPFData == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(mPFData);
        L.xylDebug("jsonStr==" + jsonStr);
        Intent intent = new Intent(this, FullScreenPowerForceFormActivity.class);
        intent.putExtra("dataString", jsonStr);
        startActivity(intent);
    }

    /**
     * Starts the first load through layout_refresh; queries are issued from the onRefresh listener
     * set in initListener, which checks the date interval first.
     */
    @Override
    protected void initData() {
        Utils.autoRefresh(layout_refresh);
    }

    /**
     * The new base time is not read here; any change just restarts the same refresh path that
     * initData uses.
     */
    @Override
    protected void setBaseTime(String baseTime) {
        Utils.autoRefresh(layout_refresh);
    }

    /**
     * Styles the line chart, maps x positions to date labels and opens the value popup for a
     * tapped point.
     */
    private void initChartView() {
        ChartUtil.setLineChartViewStyle(line_chart);

        XAxis xAxis = line_chart.getXAxis();
        xAxis.setLabelRotationAngle(0);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Entries are built with x equal to their list index, so truncating the axis value
                // gives the label index. Example: 3.0 becomes mLineTimeList.get(3), while any
                // index past the end of the list yields an empty label.
                int index = (int) value;
                if (index >= 0 && mLineTimeList.size() > index) {
                    return mLineTimeList.get(index);
                }
                return "";
            }
        });
        line_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry pe, Highlight h) {
                int index = (int) pe.getX();
                // A null or empty list means no selected line has a real value at this point, so
                // the popup is hidden rather than shown empty.
                List<ChartDesc> valueList = getPopValueList(index);
                if (valueList == null || valueList.size() == 0) {
                    layoutChartPop.setVisibility(View.GONE);
                } else {
                    setChartDialogAdapter(valueList);
                    layoutChartPop.setVisibility(View.VISIBLE);
                    if (index >= 0 && mLineTimeList != null && mLineTimeList.size() > index) {
                        tvChartDialogName.setText(mLineTimeList.get(index));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                layoutChartPop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Inflates the popup against parentLayout for its layout parameters without attaching it
     * there, then adds it to the chart's popup container, where it is only ever shown or hidden
     * through setVisibility.
     */
    private void initChartPopView() {
        layoutChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, parentLayout, false);
        tvChartDialogName = layoutChartPop.findViewById(R.id.tv_chart_dialog_name);
        recyclerChartDialog = layoutChartPop.findViewById(R.id.recycler_chart_dialog);
        layout_pop_container_line.addView(layoutChartPop);
    }

    /**
     * Builds the popup rows for an x index, one for each line that is selected in the legend and
     * long enough to have that index. It returns null when every included value is empty or "-"; a
     * line that is deselected or too short leaves its flag true, so it counts as empty. Example:
     * pf "0.92" with standard "-" gives two rows, while pf "-" with the standard line hidden gives
     * null.
     */
    private List<ChartDesc> getPopValueList(int index) {
        List<ChartDesc> valueList = new ArrayList<>();
        boolean isValueLevel1Empty = true;
        if (mSelectPosSet.contains(0) && mPfList.size() > index) {
            String value = mPfList.get(index);
            isValueLevel1Empty = TextUtils.isEmpty(value) || "-".equals(value);
            String valueLevel1 = "";
            if (LanguageManager.isEnglish()) {
                valueLevel1 = Utils.getString(R.string.power_factor_en) + " : " + value;
            } else {
                valueLevel1 = Utils.getString(R.string.power_factor) + " : " + value;
            }

            // Row colours match the green and yellow that setChartData gives the two lines.
            valueList.add(new ChartDesc(valueLevel1, R.color.colorBarChartGreen).setIsLine(true));
        }

        boolean isValueLevel2Empty = true;
        if (mSelectPosSet.contains(1) && mStandardPfList.size() > index) {
            String value2 = mStandardPfList.get(index);
            isValueLevel2Empty = TextUtils.isEmpty(value2) || "-".equals(value2);
            String valueLevel2 = "";
            if (LanguageManager.isEnglish()) {
                valueLevel2 = Utils.getString(R.string.power_factor_standard_en) + " : " + value2;
            } else {
                valueLevel2 = Utils.getString(R.string.power_factor_standard) + " : " + value2;
            }
            valueList.add(new ChartDesc(valueLevel2, R.color.colorBarChartYellow).setIsLine(true));
        }

        if (isValueLevel1Empty && isValueLevel2Empty) {
            return null;
        }
        return valueList;
    }

    /**
     * Copies valueList into mChartDialogValueList, which the popup adapter holds; the first call
     * creates and attaches the adapter and later calls only notify it. A null list leaves the
     * popup rows unchanged.
     */
    private void setChartDialogAdapter(List<ChartDesc> valueList) {
        if (valueList == null) {
            return;
        }
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(valueList);
        if (mChartDialogAdapter == null) {
            mChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.setText(R.id.text, item.name);
                    IndicatorIcon shape = helper.getView(R.id.indicator);
                    ShapeableImageView lineView = helper.getView(R.id.shape);
                    // Popup rows always show the coloured indicator and never the shape view.
                    shape.setColor(Utils.getColor(item.resId));
                    shape.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.GONE);
                }
            };
            recyclerChartDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDialog.setAdapter(mChartDialogAdapter);
        } else {
            mChartDialogAdapter.notifyDataSetChanged();
        }
    }
    
    private void initListener() {
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A failed interval check shows the no-data state and ends the refresh spinner
                // without querying; otherwise setResponse ends the spinner once the query answers.
                boolean checkPass = mTimeHelper.checkDateInterval();
                if (!checkPass) {
                    showNoDataUI(true);
                    Utils.finishRefreshLoadMoreState(layout_refresh);
                    return;
                }
                showNoDataUI(false);
                mPresenter.queryPFAnalysis();
            }
        });
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll hides the value popup; it comes back only with the next point
                // selection.
                if (layoutChartPop.getVisibility() == View.VISIBLE) {
                    layoutChartPop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates the date picker helper and wires its start/end click views and text views. Picking a
     * date either queries again behind a progress dialog or, when the interval is invalid, shows
     * the no-data state.
     */
    private TimePickViewHelper initTimePicker() {
        TimePickViewHelper helper = new TimePickViewHelper(this, true);
        helper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                if (intervalValid) {
                    // The progress dialog is dismissed in setResponse.
                    Utils.showProgressDialog(PFAnalysisActivity.this);
                    showNoDataUI(false);
                    mPresenter.queryPFAnalysis();
                } else {
                    showNoDataUI(true);
                }
            }
        });
        helper.setStartTimeClickView(layout_start_time);
        helper.setEndTimeClickView(layout_end_time);
        helper.setTextView(tv_start_time, tv_end_time);
        helper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
            @Override
            public void timerShow() {

            }

            @Override
            public void timerHide() {

            }
        });
        helper.initTimePicker(new boolean[]{true, true, false, false, false, false});
        return helper;
    }

    /**
     * Switches between the no-data text and the chart plus table. The switch to data is skipped
     * when mTimeHelper.checkDateInterval(false) returns true, and the current visibility then
     * stays as it was.
     */
    private void showNoDataUI(boolean isNoData) {
        if (isNoData) {
            group_line_chart.setVisibility(View.GONE);
            tv_nodata_in_chart.setVisibility(View.VISIBLE);
            tableList_constraintLayout.setVisibility(View.GONE);
        } else {
            boolean monthOverFlow = mTimeHelper.checkDateInterval(false);
            if (monthOverFlow) {
                return;
            }
            group_line_chart.setVisibility(View.VISIBLE);
            tv_nodata_in_chart.setVisibility(View.GONE);
            tableList_constraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setResponse(PFData data, boolean isSuccess) {
        if (layout_refresh.isRefreshing()) {
            Utils.finishRefreshLoadMoreState(layout_refresh);
        }
        Utils.dimissProgressDialog();
        if (isSuccess && data != null) {
            mPFData = data;
            // mFeeUnit has to be set before setCurrMonthData runs, because that method appends it
            // to the fee and potential descriptions.
            mFeeUnit = data.getToAdjustTheElectricityBillUnit();
            setCurrMonthData(data.getLtdata());
            setAdvice(data.getJydata());
            setChartData(data);
            // The table is made visible again here, since showNoDataUI may have hidden it.
            tableList_constraintLayout.setVisibility(View.VISIBLE);
            refreshPowerFactorTableLayout(data);
        }
    }

    /**
     * Draws two lines from PFData: pfList as data set "0" in green and normpfList as data set "1"
     * in yellow, with each point at x equal to its index. A null list counts as empty; when both
     * are empty, only the no-data text is shown and the method returns before the stored values,
     * legend or chart are touched.
     */
    private void setChartData(PFData data) {
        List<String> pfList = new ArrayList<>();
        if (data.getPfList() != null) {
            pfList = data.getPfList();
        }
        List<String> normpfList = new ArrayList<>();
        if (data.getNormpfList() != null) {
            normpfList = data.getNormpfList();
        }

        mLineTimeList.clear();
        if (data.getDateList() != null) {
            mLineTimeList.addAll(data.getDateList());
        }

        List<Entry> normalDataEntries = new ArrayList<>();
        List<Entry> errorDataEntries = new ArrayList<>();
        for (int i = 0; i < pfList.size(); i++) {
            // Each string is converted with Utils.getFloatWithNullValue, while the raw strings are
            // kept in mPfList for the popup.
            float yVal = Utils.getFloatWithNullValue(pfList.get(i));
            normalDataEntries.add(new Entry(i, yVal));
        }
        for (int i = 0; i < normpfList.size(); i++) {
            float yVal = Utils.getFloatWithNullValue(normpfList.get(i));
            errorDataEntries.add(new Entry(i, yVal));
        }

        if (normalDataEntries.size() == 0 && errorDataEntries.size() == 0) {
            tv_nodata_in_chart.setVisibility(View.VISIBLE);
            group_line_chart.setVisibility(View.GONE);
            return;
        }

        // The values are stored only after the empty check, so getPopValueList reads the values of
        // the chart that was last drawn.
        mPfList.clear();
        mPfList.addAll(pfList);
        mStandardPfList.clear();
        mStandardPfList.addAll(normpfList);

        tv_nodata_in_chart.setVisibility(View.GONE);
        group_line_chart.setVisibility(View.VISIBLE);
        // Resets the legend so that both lines are selected for the new data.
        setChartLineDescData();

        // The labels "0" and "1" are the legend positions; showHideChartItem finds a data set by
        // comparing its label with String.valueOf(position).
        LineDataSet normalDataSet = new LineDataSet(normalDataEntries, "0");
        LineDataSet errorDataSet = new LineDataSet(errorDataEntries, "1");

        ChartUtil.setLineChartEntryStyle(normalDataSet, R.color.colorBarChartGreen);
        ChartUtil.setLineChartEntryStyle(errorDataSet, R.color.colorBarChartYellow);

        LineData data1 = new LineData(normalDataSet, errorDataSet);

        data1.setHighlightEnabled(true);
        // The x range is padded by half a step on each side. Example: 14 points give an axis from
        // -0.5 to 13.5 with 14 labels and a minimum x scale of 14 / 7 = 2, so about seven points
        // fit on screen and the rest are reached by scrolling; fitScreen clears any earlier zoom
        // before that minimum applies.
        int maxX = Math.max(normalDataEntries.size(), errorDataEntries.size());
        line_chart.clear();
        line_chart.getXAxis().setAxisMinimum(-0.5f);
        line_chart.getXAxis().setAxisMaximum(maxX - 0.5f);
        line_chart.getXAxis().setLabelCount(maxX);
        line_chart.fitScreen();
        line_chart.setScaleMinima(maxX / 7f, 0);

        // Any previous highlight is cleared before the new data is set.
        line_chart.highlightValues(null);
        line_chart.setData(data1);
    }

    /**
     * Fills the summary block from the current-month fee data; a null value leaves the block as it
     * was.
     */
    private void setCurrMonthData(PFData.Fee feeData) {
        if (feeData == null) {
            return;
        }
        // 刻度0-1
        clock.setMaxProgress(1);
        clock.setProgress(Utils.getFloat(feeData.getRealityPowerFactor()));

        String pf = Utils.getStr(feeData.getRealityPowerFactor());
        tv_pf_value.setText(pf);
        tv_pf_value_desc.setText(Utils.getStrByLanguage(R.string.power_factor, R.string.power_factor_en));

        String standard = Utils.getStrByLanguage(R.string.standard, R.string.standard_en);
        String standardValue = Utils.getStr(feeData.getRecordFactorStandard());
        tv_pf_value_standard.setText(Utils.addBracket(standard, standardValue));

        String feeValue = Utils.getStr(feeData.getFactorStandardCountCost());
        tv_fee_value.setText(feeValue);

        int resId = R.color.colorTextFirst;
        String col = Utils.getStr(feeData.getCol());
        // Colour of the fee value: "0" selects color_blue_2EC6B8, "1" red, and "2" or any other
        // code keeps the default text colour.
        switch (col) {
            case "0":
                resId = R.color.color_blue_2EC6B8;
                break;
            case "1":
                resId = R.color.colorTextRed;
                break;
            case "2":
                break;
        }

        tv_fee_value.setTextColor(Utils.getColor(resId));

        String lidiaoElectricCharge0 = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);
        tv_pf_fee_desc.setText(Utils.addBracket(lidiaoElectricCharge0, mFeeUnit));

        String potential = Utils.getStr(feeData.getFeeDecreaseStrength());
        tv_potential_value.setText(potential);
        tv_potential_value.setTextColor(Utils.getColor(R.color.color_blue_2EC6B8));

        String powerFactorPotential = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
        tv_pf_potential_desc.setText(Utils.addBracket(powerFactorPotential, mFeeUnit));
    }

    /**
     * Strips four tag pairs from the advice text and colours the text they enclosed. Each tag's
     * index is taken after the earlier tags have been removed, so the ranges match the final text
     * when the tags appear in the order span, p, div, p. Example: "a<span>b</span>c<p>d</p>" gives
     * the final text "abcd", with "b" (1 to 2) blue and "d" (3 to 4) red. Empty advice leaves
     * tv_advice unchanged.
     */
    private void setAdvice(PFData.Advice adviceData) {
        if (adviceData == null) {
            return;
        }
        String advice = Utils.getStr(adviceData.getJy(), "");
        if (advice.length() > 0) {
            // 1.<span></span>蓝色
            int firstStart = advice.indexOf("<span>");
            // replaceFirst takes a regex, but these tags contain no special characters, so the
            // first literal occurrence is removed.
            String deleteStartTag = advice.replaceFirst("<span>", "");
            int firstEnd = deleteStartTag.indexOf("</span>");
            String deleteEndTag = deleteStartTag.replaceFirst("</span>", "");
            // 2.<p></p>红色
            int secondStart = deleteEndTag.indexOf("<p>");
            String deleteSTag2 = deleteEndTag.replaceFirst("<p>", "");
            int secondEnd = deleteSTag2.indexOf("</p>");
            String deleteETag2 = deleteSTag2.replaceFirst("</p>", "");
            // 3.<div></div>
            int thirdStart = deleteETag2.indexOf("<div>");
            String deleteSTag3 = deleteETag2.replaceFirst("<div>", "");
            int thirdEnd = deleteSTag3.indexOf("</div>");
            String deleteETag3 = deleteSTag3.replaceFirst("</div>", "");
            // 4.<p></p>红色
            int forthStart = deleteETag3.indexOf("<p>");
            String deleteSTag4 = deleteETag3.replaceFirst("<p>", "");
            int forthEnd = deleteSTag4.indexOf("</p>");
            // 最终处理完后的数据
            String finalString = deleteSTag4.replaceFirst("</p>", "");

            SpannableString spStr = new SpannableString(finalString);
            // A missing tag leaves its index at -1, and its range is then skipped.
            if (firstStart != -1 && firstEnd != -1) {
                Utils.setSpanWithColor(spStr, firstStart, firstEnd, R.color.colorIcLTBlue);
            }
            if (secondStart != -1 && secondEnd != -1) {
                Utils.setSpanWithColor(spStr, secondStart, secondEnd, R.color.colorTextRed);
            }
            if (thirdStart != -1 && thirdEnd != -1) {
                Utils.setSpanWithColor(spStr, thirdStart, thirdEnd, R.color.color_blue_2EC6B8);
            }
            if (forthStart != -1 && forthEnd != -1) {
                Utils.setSpanWithColor(spStr, forthStart, forthEnd, R.color.colorTextRed);
            }
            tv_advice.setText(spStr);
        }
    }

    /**
     * Selects both lines and rebuilds the two legend entries in the order the data sets are
     * labelled, then refreshes the legend.
     */
    private void setChartLineDescData() {
        mSelectPosSet.clear();
        // Both positions are selected for each new chart, matching the new data sets, which are
        // created visible.
        for (int i = 0; i < 2; i++) {
            mSelectPosSet.add(i);
        }

        mDescList.clear();
        String valueLevel1 = "";
        String valueLevel2 = "";
        if (LanguageManager.isEnglish()) {
            valueLevel1 = Utils.getString(R.string.power_factor_en);
            valueLevel2 = Utils.getString(R.string.power_factor_standard_en);
        } else {
            valueLevel1 = Utils.getString(R.string.power_factor);
            valueLevel2 = Utils.getString(R.string.power_factor_standard);
        }
        mDescList.add(new ChartDesc(valueLevel1, R.color.colorBarChartGreen));
        mDescList.add(new ChartDesc(valueLevel2, R.color.colorBarChartYellow));

        updateChartDescription(mDescList);
    }

    /**
     * On the first call, creates and attaches the legend adapter, where tapping an entry toggles
     * its line; later calls only notify, relying on descList being the same mDescList instance
     * refilled in place.
     */
    private void updateChartDescription(List<ChartDesc> descList) {
        if (mDescAdapter == null) {
            mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, descList) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    int pos = helper.getLayoutPosition();
                    helper.setText(R.id.text, item.name);
                    helper.setGone(R.id.shape, false);
                    IndicatorIcon shape = helper.getView(R.id.indicator);
                    shape.setVisibility(View.VISIBLE);
                    // Entries outside mSelectPosSet have both indicator and text drawn in the
                    // divider colour to mark the line as hidden.
                    shape.setColor(mSelectPosSet.contains(pos) ? Utils.getColor(item.resId) : Utils.getColor(R.color.colorDividerLine));
                    helper.setTextColor(R.id.text, mSelectPosSet.contains(pos) ? Utils.getColor(R.color.colorTextFirst) : Utils.getColor(R.color.colorDividerLine));
                }
            };
            mDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ChartDesc item = mDescList.get(position);
                    item.isChecked = !item.isChecked;
                    // The adapter rebinds on the next layout pass, by which time mSelectPosSet has
                    // been updated below.
                    mDescAdapter.notifyDataSetChanged();
                    if (item.isChecked) {
                        mSelectPosSet.add(position);
                    } else {
                        mSelectPosSet.remove(position);
                    }
                    // Clearing the highlight and hiding the popup stop the popup from listing
                    // values for a line whose visibility just changed.
                    line_chart.highlightValues(null);
                    layoutChartPop.setVisibility(View.GONE);
                    showHideChartItem(position, item.isChecked);
                }
            });
            recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_desc.setAdapter(mDescAdapter);
        } else {
            mDescAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the visibility of the data set whose label equals the legend position, and does nothing
     * when the chart has no data. Example: position 1 matches the standard line labelled "1".
     */
    private void showHideChartItem(int pos, boolean isShow) {
        if (line_chart.getData() == null
                || line_chart.getData().getDataSets() == null
                || line_chart.getData().getDataSets().size() <= 0) {
            return;
        }

        for (ILineDataSet iSet : line_chart.getData().getDataSets()) {
            if (String.valueOf(pos).equals(iSet.getLabel())) {
                iSet.setVisible(isShow);
                break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pf_analysis;
    }

    @Override
    protected IShowing[] getNeedHideDialogs() {
        // The base class gets an empty array, so it has no dialogs of this page to hide.
        return new IShowing[0];
    }
}
