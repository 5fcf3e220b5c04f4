/*
 * Shows a monthly economic-operation analysis for one organization and one cost rule. It covers a
 * score dial with an evaluation, advice text, consumption and fee totals with month-on-month and
 * year-on-year changes, a horizontal fee bar chart, cost-reduction potential, and a grid of links
 * to detail screens. A pull-to-refresh, a date change or a new selection all run one chain:
 * organizations load if the org selector is empty, then cost rules if the fee selector is empty,
 * then the main data. The callbacks setOrgResponse, setCostRuleResponse and setResponse receive
 * each step's result. The org id, fee type and cost rule id are held on the presenter. The advice
 * colour state is set by the advice section and read by the score section.
 */
package com.soldalio.ui.activity.efficacy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TreeModel;
import com.soldalio.model.energyunit.EconomicCostRuleResponse;
import com.soldalio.model.energyunit.efficacy.EfficacyMain;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.efficacy.EfficacyMainPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.dialog.EvaluateQuestionDialog;
import com.soldalio.ui.dialog.QuestionDialog;
import com.soldalio.ui.view.MyProgressClock;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.SelectTreeDialogInPageNew;
import com.soldalio.ui.view.chart.MyHorizontalBarValueFormatter;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.IEfficacyMainView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 经济运行成效分析
 */
public class EfficacyAnalysisActivity extends BaseDateSelectActivity<IEfficacyMainView, EfficacyMainPresenter> implements IEfficacyMainView {
    private TextView tv_score_title;
    private TextView tv_consum_fee_title;
    private TextView tv_consumption_desc;
    private TextView tv_consumption_value;
    private TextView tv_fee_desc;
    private TextView tv_fee_value;
    private TextView tv_desc_in_clock;
    private TextView tv_cost_unit_desc;
    private TextView tv_cost_unit_value;
    private SmartRefreshLayout layout_refresh;
    private NestedScrollView scrollview;
    private View layout_org_select;
    private View layout_fee_type_select;
    private TextView tv_org;
    private TextView tv_fee_type;
    private ImageView iv_triangle_org, iv_triangle_fee;
    private SelectTreeDialogInPageNew select_dialog_org;
    /**
     * Holds the cost rules of the current organization; while it has no data, a refresh loads cost
     * rules before the main query.
     */
    private SelectDialogInPage<EconomicCostRuleResponse.Data> select_dialog_fee;
    private RecyclerView recycler_func;
    private MyProgressClock clock;
    private ViewGroup layout_score_advice;
    private Group group_potential;
    private TextView tv_score_advice;

    private HorizontalBarChart chart_horizontal;
    /**
     * X-axis labels for the horizontal fee chart, indexed by bar position; the formatter in
     * initHorizontalBarChartView reads this list each time it draws a label.
     */
    private List<String> mHorizontalTimeList = new ArrayList<>();


    //环比
    private ConstraintLayout layout_text;
    private TextView tv_m_o_m;
    private TextView tv_m_o_m_value;
    private ImageView iv_arrow_mom;
    //同比
    private TextView tv_y_o_y;
    private TextView tv_y_o_y_value;
    private ImageView iv_arrow_yoy;

    /**
     * English counterpart of layout_text; initView shows only one of the two, and setConsumFeeData
     * fills the one that matches the current language.
     */
    private ConstraintLayout layout_text_english;
    private TextView tv_m_o_m_english;
    private TextView tv_m_o_m_value_english;
    private ImageView iv_arrow_mom_english;
    //同比
    private TextView tv_y_o_y_english;
    private TextView tv_y_o_y_value_english;
    private ImageView iv_arrow_yoy_english;


    private ImageView iv_select_icon;
    /**
     * Evaluation tips joined one per line, shown by the help dialog; rebuilt on each score update
     * and empty until one arrives.
     */
    private String showContentString = "";


    private ViewGroup layout_advice;
    private TextView tv_advice_simple;
    private TextView tv_advice;
    private Group group_score_adn_advice;
    private Group group_consum;
    /**
     * Colour status code from the advice section, written by setAdviceData and read by
     * setScoreAndAdvice, so advice must be applied before the score.
     */
    private String mAdviceColorState;
    /**
     * Organization id passed in by the caller, may be null; it preselects that organization
     * whenever the org list is loaded.
     */
    private String mInitOrgId;
    private ImageView iv_help;
    private ImageView iv_potential_help;
    private TextView tvTitle_optimization_advice;

    private TextView tv_potential_title;
    private TextView tv_potential_fee_desc;
    private TextView tv_potential_fee_value;
    private TextView tv_potential_cost_unit_desc;
    private TextView tv_potential_cost_unit_value;
    private TextView tv_after_cost_reduction;

    private TextView tv_fee_compare_title;
    private TextView tv_potential_value;
    private TextView tv_potential_desc;

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.economical_analysis_data, R.string.economical_analysis_data_en);
    }

    @Override
    protected EfficacyMainPresenter createPresenter() {
        return new EfficacyMainPresenter();
    }

    @Override
    protected void initView() {
        //经营获得的分数
        tv_score_title = findViewById(R.id.tv_score_title);
        // Placeholder title without a month; setScoreAndAdvice replaces it with the
        // month-qualified title once data arrives.
        tv_score_title.setText(Utils.getStrByLanguage(R.string.efficacy_score, R.string.efficacy_score_en));

        iv_help = findViewById(R.id.iv_help);
        iv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEvaluateQuestionDialog();
            }
        });

        //用能费用
        tv_consum_fee_title = findViewById(R.id.tv_consum_fee_title);
        tv_consum_fee_title.setText(Utils.getStrByLanguage(R.string.consumption_cost, R.string.consumption_cost_en));

        tv_consumption_desc = findViewById(R.id.tv_consumption_desc);
        tv_consumption_value = findViewById(R.id.tv_consumption_value);
        tv_consumption_value.setTextColor(Utils.getColor(R.color.colorBlue));

        tv_fee_desc = findViewById(R.id.tv_fee_desc);
        tv_fee_value = findViewById(R.id.tv_fee_value);
        tv_fee_value.setTextColor(Utils.getColor(R.color.colorYellow));

        tv_cost_unit_desc = findViewById(R.id.tv_cost_unit_desc);
        tv_cost_unit_value = findViewById(R.id.tv_cost_unit_value);

        tv_fee_compare_title = findViewById(R.id.tv_fee_compare_title);

        //优化空间
        tv_potential_title = findViewById(R.id.tv_potential_title);
        iv_potential_help = findViewById(R.id.iv_potential_help);
        iv_potential_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionPotentialDialog();
            }
        });

        tv_potential_fee_desc = findViewById(R.id.tv_potential_fee_desc);
        tv_potential_fee_value = findViewById(R.id.tv_potential_fee_value);
        tv_potential_fee_value.setTextColor(Utils.getColor(R.color.colorYellow));

        tv_potential_cost_unit_desc = findViewById(R.id.tv_potential_cost_unit_desc);
        tv_potential_cost_unit_value = findViewById(R.id.tv_potential_cost_unit_value);

        tv_after_cost_reduction = findViewById(R.id.tv_after_cost_reduction);
        tv_after_cost_reduction.setText(Utils.getStrByLanguage(R.string.after_cost_reduction, R.string.after_cost_reduction_en));
        tv_potential_value = findViewById(R.id.tv_potential_value);
        tv_potential_desc = findViewById(R.id.tv_potential_desc);

        tvTitle_optimization_advice = findViewById(R.id.tvTitle_optimization_advice);
        tvTitle_optimization_advice.setText(Utils.getStrByLanguage(R.string.optimization_advice, R.string.optimization_advice_en));

        tv_desc_in_clock = findViewById(R.id.tv_desc_in_clock);
        tv_desc_in_clock.setText(Utils.getStrByLanguage(R.string.score_of_grade, R.string.score_of_grade_en));


        layout_refresh = findViewById(R.id.layout_refresh);
        // Only pull-to-refresh is used; the page has no paging, so load-more stays off.
        layout_refresh.setEnableLoadMore(false);
        scrollview = findViewById(R.id.scrollview);
        layout_org_select = findViewById(R.id.layout_org_select);
        layout_fee_type_select = findViewById(R.id.layout_fee_type_select);

        select_dialog_org = findViewById(R.id.select_dialog_org);
        select_dialog_fee = findViewById(R.id.select_dialog_fee);

        tv_org = findViewById(R.id.tv_org);
        tv_fee_type = findViewById(R.id.tv_fee_type);

        iv_triangle_org = findViewById(R.id.iv_triangle_org);
        iv_triangle_fee = findViewById(R.id.iv_triangle_fee);

        recycler_func = findViewById(R.id.recycler_func);

        clock = findViewById(R.id.clock);
        layout_score_advice = findViewById(R.id.layout_score_advice);
        group_potential = findViewById(R.id.group_potential);
        tv_score_advice = findViewById(R.id.tv_score_advice);

        chart_horizontal = findViewById(R.id.chart_horizontal);
        layout_text = findViewById(R.id.layout_text);
        //环比

        tv_m_o_m = findViewById(R.id.tv_m_o_m);
        tv_m_o_m_value = findViewById(R.id.tv_m_o_m_value);
        iv_arrow_mom = findViewById(R.id.iv_arrow_mom);
        //同比
        tv_y_o_y = findViewById(R.id.tv_y_o_y);
        tv_y_o_y_value = findViewById(R.id.tv_y_o_y_value);
        iv_arrow_yoy = findViewById(R.id.iv_arrow_yoy);

        layout_text_english = findViewById(R.id.layout_text_english);
        //环比

        tv_m_o_m_english = findViewById(R.id.tv_m_o_m_english);
        tv_m_o_m_value_english = findViewById(R.id.tv_m_o_m_value_english);
        iv_arrow_mom_english = findViewById(R.id.iv_arrow_mom_english);
        //同比
        tv_y_o_y_english = findViewById(R.id.tv_y_o_y_english);
        tv_y_o_y_value_english = findViewById(R.id.tv_y_o_y_value_english);
        iv_arrow_yoy_english = findViewById(R.id.iv_arrow_yoy_english);

        // Both comparison layouts are inflated, but only the one for the current language is
        // shown; its views are the only ones later filled.
        if (LanguageManager.isEnglish()) {
            layout_text.setVisibility(View.GONE);
            layout_text_english.setVisibility(View.VISIBLE);
        } else {
            layout_text.setVisibility(View.VISIBLE);
            layout_text_english.setVisibility(View.GONE);
        }


        //优化建议
        tv_advice_simple = findViewById(R.id.tv_advice_simple);
        tv_advice = findViewById(R.id.tv_advice);
        layout_advice = findViewById(R.id.layout_advice);
        group_score_adn_advice = findViewById(R.id.group_score_adn_advice);
        group_consum = findViewById(R.id.group_consum);

        iv_select_icon = findViewById(R.id.iv_select_icon);

        // Set on the presenter before any org list exists, so the first queries already carry the
        // caller's organization.
        mInitOrgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(mInitOrgId);
        initFeeSelectDialog(select_dialog_fee);
        initOrgSelectDialog(select_dialog_org);
        initListener();

        // The chart is styled once here; setHorizontalChart only swaps its data afterwards.
        initHorizontalBarChartView(chart_horizontal);
    }

    private void showEvaluateQuestionDialog() {
        EvaluateQuestionDialog d = new EvaluateQuestionDialog(this);
        // If no score has loaded yet, the dialog opens with an empty string.
        d.setContent(showContentString);
        d.show();
    }

    private void showQuestionPotentialDialog() {
        QuestionDialog d = new QuestionDialog(this);
        d.setContent(Utils.getStrByLanguage(R.string.potential_desc, R.string.potential_desc_en));
        d.show();
    }

    @Override
    protected void initData() {
        // The first load goes through layout_refresh, so it follows the same org, cost rule,
        // main-data chain as a manual pull.
        Utils.autoRefresh(layout_refresh);
    }

    @Override
    protected IShowing[] getNeedHideDialogs() {
        // Both in-page selectors are listed for the base activity's dialog-hiding logic.
        return new IShowing[]{
                select_dialog_org,
                select_dialog_fee,
        };
    }

    @Override
    protected void setBaseTime(String time) {
        //绑定BaseDataSelect的时间
        Utils.autoRefresh(layout_refresh);
    }

    private void initListener() {
        layout_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh resumes at the first missing piece. Example: after a new
                // organization clears the fee list, the org selector still has data, so the
                // refresh calls queryCostRule and skips the org request.
                if (select_dialog_org.isNullData()) {
                    mPresenter.getOrganizationData();
                } else if (select_dialog_fee.isNullData()) {
                    mPresenter.queryCostRule();
                } else {
                    mPresenter.queryEfficacyMain();
                }
            }
        });
    }

    /**
     * Sets up the horizontal bar chart: left axis hidden, right axis as the value axis from zero,
     * labels taken from mHorizontalTimeList.
     */
    private void initHorizontalBarChartView(BarChart chart) {
        ChartUtil.setBarChartViewStyle(chart);
        chart.setScaleEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        // Fee values start at zero with whole-number steps, and zooming is disabled so bars keep a
        // fixed scale.
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularity(1f);
        // Leaves space on the right so value labels drawn past the longest bar are not cut off.
        chart.setExtraRightOffset(50);

        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String strLabel = "";
                // The float position is truncated to a list index. Example with 3 labels: 1.0
                // gives the second label, while -1 or 3 fall outside and give an empty label, as
                // does a null or empty entry.
                int posLabel = (int) value;
                if (posLabel >= 0 && mHorizontalTimeList.size() > posLabel) {
                    String month = mHorizontalTimeList.get(posLabel);
                    if (!TextUtils.isEmpty(month)) {
                        strLabel = month;
                    }
                }
                return strLabel;
            }
        };

        chart.getXAxis().setValueFormatter(xAxisFormatter);
    }

    /**
     * Builds one bar per fee string, with bar i at x = i so it pairs with
     * mHorizontalTimeList.get(i). Entries are added from last to first, but each keeps its own
     * index. A null list returns early and leaves the previous chart data showing.
     */
    private void setHorizontalChart(List<String> dataList) {
        if (dataList == null) {
            return;
        }
        List<BarEntry> values = new ArrayList<>();
        for (int i = dataList.size() - 1; i >= 0; i--) {
            BarEntry entry = ChartUtil.getBarEntry(i, dataList.get(i));
            values.add(entry);
        }
        BarDataSet set1 = new BarDataSet(values, "");
        set1.setColor(Utils.getColor(R.color.colorStateBlue));
        set1.setDrawValues(true);
        set1.setHighlightEnabled(false);
        set1.setValueTextSize(14f);
        set1.setValueTextColor(Utils.getColor(R.color.colorTextFirst));
        // The axis maximum equals the bar count so the last bar, at size - 1, has half a unit of
        // room; three fees give a maximum of 3.
        chart_horizontal.getXAxis().setAxisMaximum(dataList.size());
        BarData data = new BarData(set1);
        data.setValueFormatter(new MyHorizontalBarValueFormatter(2));
        // A width of 0.5 of one x unit leaves a gap between neighbouring bars.
        data.setBarWidth(0.5f);
        // Zoom and offsets are reset before new data is applied, so a previous view state does not
        // carry over.
        chart_horizontal.fitScreen();
        chart_horizontal.setData(data);
    }

    /**
     * Fills the Chinese comparison rows. Each of month-on-month and year-on-year has three cases.
     * An empty or "-" value hides the number and arrow and shows the rise label plus "-". A value
     * of exactly "0%" hides them and shows the rise label plus "0%". Any other value shows the
     * number and arrow, with a red up arrow and enabled text when the up flag is set, or a green
     * down arrow, the fall label and disabled text otherwise. Example: "5%" with monUp false shows
     * the fall label, "5%" and the green arrow.
     */
    private void setMoMAndYoY(boolean monUp, String momValue, boolean yoyUp, String yoyValue) {
        //环比
        if (TextUtils.isEmpty(momValue) || "-".equals(momValue)) {
            tv_m_o_m_value.setVisibility(View.GONE);
            iv_arrow_mom.setVisibility(View.GONE);
            tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + "-");
        } else {
            // The match is on the exact text "0%"; a value such as "0.0%" goes to the arrow
            // branch.
            if ("0%".equals(momValue)) {
                tv_m_o_m_value.setVisibility(View.GONE);
                iv_arrow_mom.setVisibility(View.GONE);
                tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + momValue);
            } else {
                tv_m_o_m_value.setVisibility(View.VISIBLE);
                iv_arrow_mom.setVisibility(View.VISIBLE);
                //需要判断是否为升高还是降低
                if (monUp) {
                    //表示升高
                    tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en));
                    tv_m_o_m_value.setText(momValue);
                    tv_m_o_m_value.setEnabled(true);
                    iv_arrow_mom.setImageResource(R.mipmap.ic_arrow_red_up);
                } else {
                    //表示降低
                    tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_less, R.string.compare_in_month_less_en));
                    tv_m_o_m_value.setText(momValue);
                    tv_m_o_m_value.setEnabled(false);
                    iv_arrow_mom.setImageResource(R.mipmap.ic_arrow_green_down);
                }
            }
        }

        //同比
        if (TextUtils.isEmpty(yoyValue) || "-".equals(yoyValue)) {
            tv_y_o_y_value.setVisibility(View.GONE);
            iv_arrow_yoy.setVisibility(View.GONE);
            tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en) + "-");
        } else {
            if ("0%".equals(yoyValue)) {
                tv_y_o_y_value.setVisibility(View.GONE);
                iv_arrow_yoy.setVisibility(View.GONE);
                tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en) + yoyValue);
            } else {
                tv_y_o_y_value.setVisibility(View.VISIBLE);
                iv_arrow_yoy.setVisibility(View.VISIBLE);
                if (yoyUp) {
                    //表示升高
                    tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en));
                    tv_y_o_y_value.setText(yoyValue);
                    tv_y_o_y_value.setEnabled(true);
                    iv_arrow_yoy.setImageResource(R.mipmap.ic_arrow_red_up);
                } else {
                    //表示降低
                    tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_less, R.string.compare_in_year_less_en));
                    tv_y_o_y_value.setText(yoyValue);
                    tv_y_o_y_value.setEnabled(false);
                    iv_arrow_yoy.setImageResource(R.mipmap.ic_arrow_green_down);
                }
            }

        }
    }

    /**
     * Same rules as setMoMAndYoY applied to the English layout's views; changes to one should be
     * mirrored in the other.
     */
    private void setMoMAndYoYEnglish(boolean monUp, String momValue, boolean yoyUp, String yoyValue) {
        //环比
        if (TextUtils.isEmpty(momValue) || "-".equals(momValue)) {
            tv_m_o_m_value_english.setVisibility(View.GONE);
            iv_arrow_mom_english.setVisibility(View.GONE);
            tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + "-");
        } else {
            if ("0%".equals(momValue)) {
                tv_m_o_m_value_english.setVisibility(View.GONE);
                iv_arrow_mom_english.setVisibility(View.GONE);
                tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + momValue);
            } else {
                tv_m_o_m_value_english.setVisibility(View.VISIBLE);
                iv_arrow_mom_english.setVisibility(View.VISIBLE);
                //需要判断是否为升高还是降低
                if (monUp) {
                    //表示升高
                    tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en));
                    tv_m_o_m_value_english.setText(momValue);
                    tv_m_o_m_value_english.setEnabled(true);
                    iv_arrow_mom_english.setImageResource(R.mipmap.ic_arrow_red_up);
                } else {
                    //表示降低
                    tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_less, R.string.compare_in_month_less_en));
                    tv_m_o_m_value_english.setText(momValue);
                    tv_m_o_m_value_english.setEnabled(false);
                    iv_arrow_mom_english.setImageResource(R.mipmap.ic_arrow_green_down);
                }
            }
        }

        //同比
        if (TextUtils.isEmpty(yoyValue) || "-".equals(yoyValue)) {
            tv_y_o_y_value_english.setVisibility(View.GONE);
            iv_arrow_yoy_english.setVisibility(View.GONE);
            tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en) + "-");
        } else {
            if ("0%".equals(yoyValue)) {
                tv_y_o_y_value_english.setVisibility(View.GONE);
                iv_arrow_yoy_english.setVisibility(View.GONE);
                tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en) + yoyValue);
            } else {
                tv_y_o_y_value_english.setVisibility(View.VISIBLE);
                iv_arrow_yoy_english.setVisibility(View.VISIBLE);
                if (yoyUp) {
                    //表示升高
                    tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en));
                    tv_y_o_y_value_english.setText(yoyValue);
                    tv_y_o_y_value_english.setEnabled(true);
                    iv_arrow_yoy_english.setImageResource(R.mipmap.ic_arrow_red_up);
                } else {
                    //表示降低
                    tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_less, R.string.compare_in_year_less_en));
                    tv_y_o_y_value_english.setText(yoyValue);
                    tv_y_o_y_value_english.setEnabled(false);
                    iv_arrow_yoy_english.setImageResource(R.mipmap.ic_arrow_green_down);
                }
            }

        }
    }

    /**
     * Wires the org tree selector to its trigger, icon, text and arrow views. A valid pick clears
     * the cost rules, sets the new org id and refreshes. A null pick only shows a failure toast.
     * Opening this selector hides the fee selector so only one is open at a time.
     */
    private void initOrgSelectDialog(SelectTreeDialogInPageNew treeDialog) {
        treeDialog.setClickView(layout_org_select)
                .setIconView(iv_select_icon)
                .setTextView(tv_org)
                .setTriangleView(iv_triangle_org)
                .setmCallBack(new SelectTreeDialogInPageNew.CallBack() {

                    @Override
                    public void notifyNewData(TreeModel rootModel, int position) {
                        if (rootModel != null) {
                            // Cleared so cost rules loaded for the previous organization are not
                            // reused, and the refresh requests them again for the new one.
                            select_dialog_fee.setDataList(null);
                            mPresenter.setOrgId(rootModel.getOrgId());
                            Utils.autoRefresh(layout_refresh);
                        } else {
                            if (LanguageManager.isEnglish()) {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            } else {
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean show) {
                        if (show) {
                            select_dialog_fee.hide();
                        }
                    }
                });
    }

    /**
     * Wires the fee rule selector. A pick copies the rule's type and id to the presenter and
     * refreshes. With both selectors holding data, that refresh goes straight to the main query.
     * Opening it hides the org selector.
     */
    private void initFeeSelectDialog(SelectDialogInPage<EconomicCostRuleResponse.Data> feeDialog) {
        feeDialog.setClickView(layout_fee_type_select)
                .setTextView(tv_fee_type)
                .setTriangleView(iv_triangle_fee)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {

                    @Override
                    public void notifyNewData(IPageSelectData rootModel, int position) {
                        if (rootModel != null) {
                            // The dialog's items come from setCostRuleResponse, so the selected
                            // item is an EconomicCostRuleResponse.Data.
                            EconomicCostRuleResponse.Data d = (EconomicCostRuleResponse.Data) rootModel;
                            mPresenter.setFeeType(d.getType());
                            mPresenter.setCostRuleId(d.getId());
                            Utils.autoRefresh(layout_refresh);
                        } else {
                            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
                        }
                    }

                    @Override
                    public void onVisiableChanged(boolean show) {
                        if (show) {
                            select_dialog_org.hide();
                        }
                    }
                });
    }

    /**
     * Rebuilds the function grid from the config. Null hides the grid. Otherwise six entries are
     * built with names for the current language. All six are kept in debug mode; otherwise each is
     * kept only when its flag is set, in a fixed order. A fresh adapter in a four-column grid is
     * attached on every call.
     */
    private void setFuncData(EfficacyMain.FunConfig jymap) {
        if (jymap == null) {
            recycler_func.setVisibility(View.GONE);
            return;
        } else {
            recycler_func.setVisibility(View.VISIBLE);
        }

        // Emptied first so a new response does not append to the previous list; setResponse also
        // reads its size right after this call.
        mFuncList.clear();

        Func fyxq;
        Func fhtx;
        Func ltfx;
        Func fsfx;
        Func bsfx;
        Func rxfx;
        if (LanguageManager.isEnglish()) {
            fyxq = new Func(R.string.fee_detail_en, R.mipmap.ic_func_fee_detail, 0);
            fhtx = new Func(R.string.load_analysis_en, R.mipmap.ic_func_load_analysis, 1);
            ltfx = new Func(R.string.pf_analysis_en, R.mipmap.ic_func_power_factor, 2);
            fsfx = new Func(R.string.time_analysis_en, R.mipmap.ic_func_time_analysis, 3);
            bsfx = new Func(R.string.loss_analysis_en, R.mipmap.ic_func_loss_analysis, 4);
            rxfx = new Func(R.string.capacity_analysis_en, R.mipmap.ic_func_capacity_analysis, 5);
        } else {
            fyxq = new Func(R.string.fee_detail, R.mipmap.ic_func_fee_detail, 0);
            fhtx = new Func(R.string.load_analysis, R.mipmap.ic_func_load_analysis, 1);
            ltfx = new Func(R.string.pf_analysis, R.mipmap.ic_func_power_factor, 2);
            fsfx = new Func(R.string.time_analysis, R.mipmap.ic_func_time_analysis, 3);
            bsfx = new Func(R.string.loss_analysis, R.mipmap.ic_func_loss_analysis, 4);
            rxfx = new Func(R.string.capacity_analysis, R.mipmap.ic_func_capacity_analysis, 5);
        }

        // In debug mode the server flags are ignored and every function is listed.
        if (Constants.Config.isDebugMode) {
            //测试需要展示全部功能
            mFuncList.add(fyxq);
            mFuncList.add(fhtx);
            mFuncList.add(ltfx);
            mFuncList.add(fsfx);
            mFuncList.add(bsfx);
            mFuncList.add(rxfx);
        } else {
            if (jymap.isFyxq()) mFuncList.add(fyxq);
            if (jymap.isFhtx()) mFuncList.add(fhtx);
            if (jymap.isLtfx()) mFuncList.add(ltfx);
            if (jymap.isFsfx()) mFuncList.add(fsfx);
            if (jymap.isBsfx()) mFuncList.add(bsfx);
            if (jymap.isRxfx()) mFuncList.add(rxfx);
        }

        // The adapter is built over mFuncList itself, so the click handler and setResponse see the
        // same entries the grid shows.
        BaseQuickAdapter<Func, BaseViewHolder> adapter = new BaseQuickAdapter<Func, BaseViewHolder>(R.layout.item_func, mFuncList) {
            @Override
            protected void convert(BaseViewHolder helper, Func item) {
                helper.setText(R.id.tv_func, item.funcNameId);
                helper.setBackgroundRes(R.id.iv_func, item.picId);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // oneClickCheck drops rapid repeated taps; the size check skips a position outside
                // the current list.
                if (!Utils.oneClickCheck()) return;
                if (mFuncList.size() > position)
                    clickFuncIndex(mFuncList.get(position).funIndex);
            }
        });
        recycler_func.setLayoutManager(new GridLayoutManager(App.context, 4));
        recycler_func.setAdapter(adapter);
    }

    /**
     * Shared by the grid adapter, the item click handler and the empty-function check in
     * setResponse.
     */
    private List<Func> mFuncList = new ArrayList<>();

    /**
     * One grid entry: a string resource for the name, an image resource for the icon, and
     * funIndex, 0 to 5, which clickFuncIndex maps to a target screen.
     */
    class Func {

        int funcNameId;
        int picId;
        int funIndex;

        public Func(int nameId, int picId, int index) {
            this.funcNameId = nameId;
            this.picId = picId;
            this.funIndex = index;
        }
    }

    /**
     * Opens the detail screen for a function index, passing the selected time and current org id.
     * Example: index 3 opens TimeAnalysisActivity. An index outside 0 to 5 leaves the intent null,
     * and nothing starts.
     */
    private void clickFuncIndex(int index) {
        Intent in = null;
        switch (index) {
            case 0:
                //费用详情
                in = new Intent(this, FeeDetailActivity.class);
                break;
            case 1:
                //负荷特性
                in = new Intent(this, LoadAnalysisActivity.class);
                break;
            case 2:
                //功率因数分析
                in = new Intent(this, PFAnalysisActivity.class);
                break;
            case 3:
                //时段分析
                in = new Intent(this, TimeAnalysisActivity.class);
                break;
            case 4:
                //变损分析
                in = new Intent(this, LossAnalysisActivity.class);
                break;
            case 5:
                //容需分析
                in = new Intent(this, CapacityAnalysisActivity.class);
                break;
        }
        if (in != null) {
            // currSelectTimeStr comes from the base date picker; initBaseTimePicker starts it at
            // the previous month.
            in.putExtra("time", currSelectTimeStr);
            in.putExtra("orgId", mPresenter.getOrgId());
            startActivityForResult(in, 169);
        }
    }


    /**
     * Fills the score card. Null hides the whole score-and-advice group. Otherwise it puts the
     * month into the title, rebuilds the help tips, sets the dial to pf out of 100 and shows the
     * evaluation text pj if present. The evaluation and dial colour come from mAdviceColorState,
     * which setAdviceData has just set.
     */
    private void setScoreAndAdvice(EfficacyMain.Score data) {
        if (data == null) {
            group_score_adn_advice.setVisibility(View.GONE);
            return;
        }
        group_score_adn_advice.setVisibility(View.VISIBLE);
        String month = Utils.getStr(data.getMonth(), "") + Utils.getStrByLanguage(R.string.month, R.string.month_en);
        tv_score_title.setText(Utils.addBracket(
                Utils.getStr(Utils.getStrByLanguage(R.string.efficacy_score, R.string.efficacy_score_en)),
                month));

        // Reset before joining so tips from an earlier response do not pile up; ["a", "b"] becomes
        // "a\nb\n".
        showContentString = "";
        List<String> tips = data.getShowContent();
        if (tips != null && tips.size() > 0) {
            for (int i = 0; i < tips.size(); i++) {
                String tip = Utils.getStr(tips.get(i), "");
                showContentString += tip + "\n";
            }
        }

        // The dial range is fixed at 100, so pf is treated as a score out of 100.
        clock.setMaxProgress(100);
        clock.setProgress(Utils.getFloat(data.getPf()));

        String pj = data.getPj();
        if (!Utils.isStrEmpty(pj)) {
            layout_score_advice.setVisibility(View.VISIBLE);
            tv_score_advice.setText(pj);
            // If the advice section was null, this uses the state left by an earlier response, or
            // green when none was ever set.
            int color = getAdviceColor(mAdviceColorState);
            tv_score_advice.setTextColor(color);
            clock.setProgressColor(color);
        } else {
            layout_score_advice.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the consumption card and the potential card. The consumption card shows when data is
     * non-null. The potential card needs both data and potential, because its units and month come
     * from data.
     */
    private void setConsumFeeData(EfficacyMain.ConsumFee data, EfficacyMain.FeeDecreasePotential potential) {
        if (data != null) {
            group_consum.setVisibility(View.VISIBLE);
            String ylUnit = Utils.getStr(data.getYl_unit());
            String fyUnit = Utils.getStr(data.getFy_unit());
            String month = Utils.getStr(data.getMonth(), "") + Utils.getStrByLanguage(R.string.month, R.string.month_en);


            tv_consum_fee_title.setText(Utils.addBracket(
                    Utils.getStr(Utils.getStrByLanguage(R.string.consumption_cost, R.string.consumption_cost_en)),
                    month));

            tv_consumption_desc.setText(Utils.addBracket(
                    Utils.getStrByLanguage(R.string.total_consumption_1, R.string.total_consumption_1_en),
                    ylUnit));

            tv_consumption_value.setText(Utils.getStr(data.getZyl()));

            tv_fee_desc.setText(Utils.addBracket(
                    Utils.getStrByLanguage(R.string.total_cost0, R.string.total_cost0_en),
                    fyUnit));

            tv_fee_value.setText(Utils.getStr(data.getZfy()));

            // Unit of the unit-cost value, fee unit over consumption unit: fee unit "yuan" and
            // consumption unit "kWh" give "yuan/kWh".
            String unitFeeStr = fyUnit + "/" + ylUnit;
            // Rule type "01" shows the unit-cost label. Any other type, or no selected rule, shows
            // the price label.
            String unitDescConver =
                    (select_dialog_fee.getCurrSelectData() != null && "01".equals(select_dialog_fee.getCurrSelectData().getType()) ?
                            Utils.getStrByLanguage(R.string.unit_of_cost, R.string.unit_of_cost_en) :
                            Utils.getStrByLanguage(R.string.price, R.string.price_en));

            tv_cost_unit_desc.setText(Utils.addBracket(unitDescConver, unitFeeStr));

            tv_cost_unit_value.setText(Utils.getStr(data.getUnitCost()));

            tv_fee_compare_title.setText(Utils.addBracket(
                    Utils.getStrByLanguage(R.string.compare_of_fee, R.string.compare_of_fee_en),
                    fyUnit));

            // Only the status text "1" counts as a rise; any other value, including null, is shown
            // as a fall.
            boolean monUp = "1".equals(data.getHb_ud_status());
            boolean yoyUp = "1".equals(data.getTb_ud_status());
            if (LanguageManager.isEnglish()) {
                // Uses the setter for the layout that initView made visible for the current
                // language.
                setMoMAndYoYEnglish(monUp, data.getHb(), yoyUp, data.getTb());
            } else {
                setMoMAndYoY(monUp, data.getHb(), yoyUp, data.getTb());
            }

            // Labels are replaced before the bars are rebuilt so the axis formatter reads the new
            // months for the new bars.
            mHorizontalTimeList.clear();
            mHorizontalTimeList.addAll(data.getDateList());
            setHorizontalChart(data.getFyList());

        } else {
            group_consum.setVisibility(View.GONE);
        }

        // The potential card reuses the consumption data's units and month, so it stays hidden
        // when either part is missing.
        if (data != null && potential != null) {
            group_potential.setVisibility(View.VISIBLE);
            String ylUnit = Utils.getStr(data.getYl_unit());
            String fyUnit = Utils.getStr(data.getFy_unit());
            String month = Utils.getStr(data.getMonth(), "") + Utils.getStrByLanguage(R.string.month, R.string.month_en);
            tv_potential_title.setText(Utils.addBracket(Utils.getStr(Utils.getStrByLanguage(R.string.potential_title, R.string.potential_title_en)),
                    month));
            tv_potential_value.setText(Utils.getStr(potential.getFeeDecreasePotentialValue()));
            tv_potential_desc.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en), fyUnit));
            tv_potential_fee_desc.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.total_cost0, R.string.total_cost0_en), fyUnit));
            tv_potential_fee_value.setText(Utils.getStr(potential.getCostAfterCut()));
            String unitFeeStr = fyUnit + "/" + ylUnit;
            tv_potential_cost_unit_desc.setText(Utils.addBracket(Utils.getStrByLanguage(R.string.unit_of_cost, R.string.unit_of_cost_en), unitFeeStr));
            tv_potential_cost_unit_value.setText(Utils.getStr(potential.getUnitCostAfterDecrease()));

        } else {
            group_potential.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the advice card with its short and long messages. It stores the colour status that the
     * score card later uses for its evaluation text and dial. Null hides the card and leaves the
     * stored state unchanged.
     */
    private void setAdviceData(EfficacyMain.Advice data) {
        if (data == null) {
            layout_advice.setVisibility(View.GONE);
            return;
        }
        layout_advice.setVisibility(View.VISIBLE);

        mAdviceColorState = data.getColour_status();
        String adviceLong = data.getAdvise_msg();
        String adviceShort = data.getLevel_msg();

        tv_advice_simple.setText(adviceShort);
        tv_advice_simple.setTextColor(getAdviceColor(mAdviceColorState));

        tv_advice.setText(adviceLong);

    }

    /**
     * Maps a colour status code to a colour: "0" red, "1" yellow, "2" blue. "3", null and any
     * unknown code give green.
     */
    private int getAdviceColor(String colourStatus) {
        // 无状态时使用默认颜色
        if (colourStatus == null) {
            return Utils.getColor(R.color.colorIcGreen);
        }
        switch (colourStatus) {
            case "0":
                return Utils.getColor(R.color.colorRed);
            case "1":
                return Utils.getColor(R.color.colorYellow);
            case "2":
                return Utils.getColor(R.color.colorBlue);
            case "3":
                return Utils.getColor(R.color.colorIcGreen);
            default:
                return Utils.getColor(R.color.colorIcGreen);
        }
    }

    @Override
    public void setResponse(EfficacyMain data, boolean success) {
        if (layout_refresh.isRefreshing()) {
            Utils.finishRefreshLoadMoreState(layout_refresh);
        }
        if (success && data != null) {
            showNoDataTip(false);
            scrollview.setVisibility(View.VISIBLE);
            //数据都为空的情况
            if (data.getJymap() == null && data.getYsmap() == null && data.getPjmap() == null && data.getFymap() == null) {
                showNoDataTip(true);
                scrollview.setVisibility(View.GONE);
                return;
            }
            // Runs before the next check because that check reads mFuncList, which this call
            // rebuilds.
            setFuncData(data.getYsmap());
            //功能为空的情况
            if (data.getJymap() == null && data.getPjmap() == null && data.getFymap() == null && data.getYsmap() != null && mFuncList.size() == 0) {
                showNoDataTip(true);
                scrollview.setVisibility(View.GONE);
                return;
            }
            // Advice goes first because it stores the colour state that setScoreAndAdvice uses.
            setAdviceData(data.getJymap());
            setScoreAndAdvice(data.getPjmap());
            setConsumFeeData(data.getFymap(), data.getFeeDecreasePotentialMap());
        } else {
            showNoDataTip(true);
            scrollview.setVisibility(View.GONE);
        }

    }


    @Override
    public void setCostRuleResponse(List<EconomicCostRuleResponse.Data> costRules) {
        if (costRules != null && costRules.size() > 0) {
            select_dialog_fee.setDataList(costRules);
            select_dialog_fee.setInitSelectPos(0);
            mPresenter.setFeeType(select_dialog_fee.getCurrSelectData().getType());
            mPresenter.setCostRuleId(select_dialog_fee.getCurrSelectData().getId());
        } else {
            mPresenter.setFeeType("");
            mPresenter.setCostRuleId("");
        }
        mPresenter.queryEfficacyMain();
    }

    @Override
    public void setOrgResponse(LinkedList<TreeModel> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (!Utils.isStrEmpty(mInitOrgId)) {
                // mInitOrgId is kept for the activity's lifetime, so every time the org list is
                // reloaded the caller's organization is selected again.
                select_dialog_org.setInitId(mInitOrgId).setListData(dataList);
            } else {
                select_dialog_org.setListData(dataList);
            }
            // A null selection and a flag of "0" both stop the chain here, so neither cost rules
            // nor main data are requested.
            if (select_dialog_org.getCurrSelectData() != null && !"0".equals(select_dialog_org.getCurrSelectData().getFlag())) {
                mPresenter.setOrgId(select_dialog_org.getCurrSelectId());
                showNoDataTip(false);
                mPresenter.queryCostRule();
            } else {
                //组织 flag 为 0 时显示无数据
                showNoDataTip(true);
                scrollview.setVisibility(View.GONE);
                if (layout_refresh.isRefreshing())
                    Utils.finishRefreshLoadMoreState(layout_refresh);
            }
        } else {
            scrollview.setVisibility(View.GONE);
            showNoDataTip(true);
            Utils.finishRefreshLoadMoreState(layout_refresh);
        }
    }

    @Override
    protected void initBaseTimePicker() {
        super.initBaseTimePicker();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        mBaseTimePickViewHelper.setDate(calendar.getTime());
        currSelectTimeStr = mBaseTimePickViewHelper.getDateStr();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_efficacy_analysis;
    }
}
