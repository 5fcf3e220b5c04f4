/*
 * Shows time-of-use electricity analysis for the organization unit passed in the "orgId" extra.
 * Each section has its own request, and its success or error callback passes the data, or null, to
 * a matching set method on the main thread. A pull-to-refresh first checks the date interval, then
 * requests the month pie, the hourly rate strip and the selected tab's data; the pie response
 * picks the rate type and requests the daily charts. The two hand-drawn bar charts share
 * mTimeList, unitValue, unitPixel and the column value lists, so the y-axis is laid out before any
 * bar is sized.
 */
package com.soldalio.ui.activity.efficacy;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.Learn0026.YLChartUtils;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.JFPGConsumption;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.efficacy.TimeCostReductionPotential;
import com.soldalio.model.energyunit.efficacy.TimeJFPGConsum;
import com.soldalio.model.energyunit.efficacy.TimeMonthConsum;
import com.soldalio.model.energyunit.efficacy.TimeMonthFeeRateDivision;
import com.soldalio.model.energyunit.efficacy.TimeRangeConsum;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.TimeAnalysisPresenter;
import com.soldalio.ui.activity.base.BaseDateSelectActivity;
import com.soldalio.ui.activity.fullScreen.FullScreenTimeCostFormActivity;
import com.soldalio.ui.dialog.QuestionDialog;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.view.chart.helper.ChartDescPackage;
import com.soldalio.ui.view.chart.helper.HorizontalBarChartHelper;
import com.soldalio.ui.view.chart.helper.LineChartHelper;
import com.soldalio.ui.view.chart.helper.PieChartHelper;
import com.soldalio.ui.viewinterface.IShowing;
import com.soldalio.ui.viewinterface.efficacy.ITimeAnalysisView;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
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
 * Views are bound in initView, and several views and flags are declared further down beside the
 * methods that use them. Every network callback writes into these fields on the main thread, so
 * the fields always hold the last response of each kind, whichever request finished last.
 */
public class TimeAnalysisActivity extends BaseDateSelectActivity<ITimeAnalysisView, TimeAnalysisPresenter> implements ITimeAnalysisView {
  
  private static final int contentHeightPixel = 260;
  /**
   * Series names matched against ChartInfo.getName() in refreshEveryList. Each constant routes one
   * y-list of the potential chart into the matching *_ylist field below. These four cost series
   * fill the top half of the chart in maximum mode.
   */
  private static final String NAME_JCOST = "JCOST";//尖峰
  private static final String NAME_FCOST = "FCOST";//峰
  private static final String NAME_PCOST = "PCOST";//平
  private static final String NAME_VCOST = "VCOST";//谷
  
  /**
   * Series for the bottom half of the potential chart in maximum mode; refreshColumnList pairs
   * them per date as two hanging bars.
   */
  private static final String NAME_JMAXJFQL = "JMAXJFQL";//最大尖峰
  private static final String NAME_FMAXJFQL = "FMAXJFQL";//最大峰
  
  /**
   * Theoretical series, used as the third and fourth top bars only in conservative mode, after the
   * J and F cost bars.
   */
  private static final String NAME_JTHEOCOST = "JTHEOCOST";//理论尖峰
  private static final String NAME_FTHEOCOST = "FTHEOCOST";//理论峰
  
  /**
   * Bottom-half series in conservative mode, read by refreshColumnList and getBottomYList when
   * isMaxPotential is false.
   */
  private static final String NAME_JMINJFQL = "JMINJFQL";//最小尖峰
  private static final String NAME_FMINJFQL = "FMINJFQL";//最小峰
  
  private NestedScrollView scrollview;
  private SmartRefreshLayout layout_refresh;
  private ImageView ibt_fullscreen;//分时电费清单,全屏按钮
  
  private PieChart piechart;//饼图
  private TextView tv_nodata_in_pie;
  
  private TextView tv_time_statistic_title;//分时统计标题
  private RadioGroup rg_jfpg;
  private RadioButton rb_jian, rb_feng, rb_ping, rb_gu, rb_deepValley;
  
  private TextView tv_start_time, tv_end_time;//选择的起始时间,结束时间
  private View layout_start_time, layout_end_time;//选择起始时间,结束时间 的布局控件
  
  private TextView tvTitle_start_time0, tvTitle_end_time0;
  private TextView tvTitle_optimization_advice;//优化建议标题
  private TextView tv_advice_simple, tv_advice;//优化建议

  private TextView tv_nodata_in_line_chart;
  
  private ConstraintLayout tableList_constraintLayout;
  private LinearLayout time_layout;
  
  private ConstraintLayout potential_for_cost_reduction_constraintLayout;//潜力清单
  private LinearLayout potential_time_layout;
  private ImageView potential_ibt_fullscreen;
  
  private TextView tv_demand_analysis;//潜力表格title
  private View demand_analysis_line;
  private TextView tv_time_cost_list;//分时电费清单title
  private View basic_charge_line;
  private ConstraintLayout time_cost_list_constraintLayout;//分时电费清单

  private View group_barchart;
  private TextView tv_nodata_in_bar_chart;
  private RecyclerView recycler_chart_desc;
  
  /**
   * Per-series y values of the potential chart, replaced by refreshEveryList. A series that a
   * later response does not contain keeps the list from the earlier response. refreshColumnList
   * pads any list shorter than mTimeList with "-".
   */
  private List<String> JCOST_ylist = new ArrayList<>();
  private List<String> FCOST_ylist = new ArrayList<>();
  private List<String> PCOST_ylist = new ArrayList<>();
  private List<String> VCOST_ylist = new ArrayList<>();
  
  private List<String> JMAXJFQL_ylist = new ArrayList<>();
  private List<String> FMAXJFQL_ylist = new ArrayList<>();
  
  private List<String> JTHEOCOST_ylist = new ArrayList<>();
  private List<String> FTHEOCOST_ylist = new ArrayList<>();
  
  private List<String> JMINJFQL_ylist = new ArrayList<>();
  private List<String> FMINJFQL_ylist = new ArrayList<>();
  
  private HorizontalBarChart chart_horizontal;//水平图
  private TextView tv_nodata_in_horizontal_chart;
  private ConstraintLayout layout_text;//中文
  private TextView tv_m_o_m, tv_m_o_m_value, tv_y_o_y, tv_y_o_y_value; //同比环比
  private ImageView iv_arrow_mom, iv_arrow_yoy;
  private ConstraintLayout layout_text_english;//英文
  private TextView tv_m_o_m_english, tv_m_o_m_value_english, tv_y_o_y_english, tv_y_o_y_value_english; //同比环比
  private ImageView iv_arrow_mom_english, iv_arrow_yoy_english;
  
  private TextView tv_select_jfpg_day;//用电量变化(日)
  private MyLineChart chart_line;//折线图
  private ViewGroup layout_pop_container_line;
  private ViewGroup layout_max_min;//最大值、最小值布局
  private TextView tv_max;
  private TextView tv_min;//最小值
  
  private ViewGroup layoutOpeDialog;//图表详情布局
  private TextView tvOperateDialogName;//日期
  private RecyclerView recyclerOpeDialog;//图表详情的recyclerView
  private BaseQuickAdapter mOpeDialogAdapter;
  
  /**
   * Chooses between maximum and conservative potential, starting at maximum. It decides the legend
   * entries, which series fill each chart half, the bottom axis titles, the advice title and which
   * suggestion flag the advice reads.
   */
  private boolean isMaxPotential = true;
  
  /**
   * Rate-type code sent to getConsumDataByElecType and read by setMaxMinData and setTitleUnit. It
   * stays empty until showJfpgUi sets it to "1" to "5", so the first daily request only goes out
   * with a code once setSelectGroup has run.
   */
  private String multiRateType = "";//费率类型 1-尖；2-峰；3-平；4-谷 5深谷
  private String mOrgId;
  /**
   * Amount unit of the last daily-consumption response. setConsumDataByElecType resets it to "-"
   * on each call before reading the response, and it is appended to both titles, the max/min
   * sentences and the comparison values.
   */
  private String mAmountUnit;
  /**
   * Fee unit from the last time-of-use response; setBarChartData uses it as the unit of every
   * legend entry.
   */
  private String mFeeUnit;
  /**
   * Rate-type codes "1" to "5" present in the current-month pie data, always in ascending order
   * because they are added in that order. setSelectGroup shows only the matching radio buttons and
   * checks the first code.
   */
  private List<String> typeList = new ArrayList<>();
  
  /**
   * Popup handed to the line chart helper; the scroll listener hides it on any scroll change.
   */
  private ChartPop mChartPop;
  private TimePickViewHelper mTimeHelper;
  
  /**
   * Last time-of-use response, set to null after a failed or empty request; fullscreenClick shows
   * a toast instead of opening when it is null.
   */
  private TimeRangeConsum mTimeRangeConsum;
  private List<TimeJFPGConsum.DayData> mLineChartList;
  /**
   * Last non-null potential response. A failed request does not clear it, so maxMinPotentialClick
   * can redraw the chart, table and advice from it without a new request.
   */
  private TimeCostReductionPotential mTimeCostReductionPotential;
  
  /**
   * Chinese locale only: a day such as "03-15" is parsed with mParseFormat and written back by
   * mSetFormatCN as "03月15日". Both formats are instance fields used only on the main thread.
   */
  private SimpleDateFormat mParseFormat = new SimpleDateFormat("MM-dd");
  private SimpleDateFormat mSetFormatCN = new SimpleDateFormat("MM月dd日");
  
  /**
   * Legend entries passed to updateDescription. descTopList and descBottomList hold the same
   * entries split by chart half, so getPopValueList can name bar i of a half by index i of that
   * half's list.
   */
  private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();
  private List<DataItemResponse.EnergyDataItem> descTopList = new ArrayList<>();
  private List<DataItemResponse.EnergyDataItem> descBottomList = new ArrayList<>();
  
  /**
   * One inner list per x position, holding that date's bar values in bar order. A "-" marks a
   * missing value; it is drawn with zero height and counts as no data for the detail panel.
   */
  List<List<String>> topColumnValueList = new ArrayList<>();//上方列数据
  List<List<String>> bottomColumnValueList = new ArrayList<>();//下方列数据
  
  /**
   * X-axis labels of whichever bar chart was drawn last. The section count, the grid line width,
   * the bottom value padding and the detail panel title all come from it.
   */
  private List<String> mTimeList = new ArrayList<>();//X轴数据
  /**
   * Height in dp of one y-axis gap, set by refreshYMarkLine as 220 divided by the number of gaps.
   * Bar heights are computed from it, so it must be set for the current draw before any bar is
   * added.
   */
  Float unitPixel = 0f;//1单位 的长度
  /**
   * Value represented by one y-axis gap, replaced by the YLChartUtils model on each draw. A bar is
   * drawn value / unitValue * unitPixel dp tall; the default 0.5 only applies until the first
   * model arrives.
   */
  Float unitValue = 0.5f;//默认1单位 对应 0.5数值
  /**
   * Number of y-axis gaps below the zero line in the potential chart, set by getBottomYList and
   * used to size the top and bottom parts of each section.
   */
  int bottomUnitNum = 0;//下方单位个数
  @Override
  protected String getPageTitle() {
    return Utils.getStrByLanguage(R.string.time_analysis, R.string.time_analysis_en);
  }
  
  @Override
  protected int getLayout() {
    return R.layout.activity_time_analysis;
  }
  
  @Override
  protected TimeAnalysisPresenter createPresenter() {
    return new TimeAnalysisPresenter();
  }
  
  @Override
  protected IShowing[] getNeedHideDialogs() {
    // No dialogs are registered here for the base class to hide.
    return new IShowing[0];
  }
  
  @Override
  protected void initView() {
    // Every label in initView takes its text from Utils.getStrByLanguage with a Chinese and an
    // English resource, so the language is fixed when the screen is built.
    tv_elec_rate_title = findViewById(R.id.tv_elec_rate_title);
    tv_elec_rate_title.setText(Utils.getStrByLanguage(R.string.elec_rate_in_curr_month, R.string.elec_rate_in_curr_month_en));
    recycler_pie_desc = findViewById(R.id.recycler_pie_desc);
    piechart = findViewById(R.id.piechart);
    group_pie = findViewById(R.id.group_pie);
    tv_nodata_in_pie = findViewById(R.id.tv_nodata_in_pie);
    tv_nodata_in_pie.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
  
    tv_time_statistic_title = findViewById(R.id.tv_time_statistic_title);
    tv_time_statistic_title.setText(Utils.getStrByLanguage(R.string.statistic_by_time, R.string.statistic_by_time_en));
  
    rg_jfpg = findViewById(R.id.rg_jfpg);
    rb_jian = findViewById(R.id.rb_jian);
    rb_jian.setText(Utils.getStrByLanguage(R.string.electric_type_jian, R.string.electric_type_jian_en));
    // English labels are longer, so the five rate buttons get 10dp horizontal padding in English
    // and 23dp in Chinese, with 7dp top and bottom in both.
    if (LanguageManager.isEnglish()) {
      rb_jian.setPadding(Utils.dip2px(10f), Utils.dip2px(7f), Utils.dip2px(10f), Utils.dip2px(7f));
    } else {
      rb_jian.setPadding(Utils.dip2px(23f), Utils.dip2px(7f), Utils.dip2px(23f), Utils.dip2px(7f));
    }
    rb_feng = findViewById(R.id.rb_feng);
    rb_feng.setText(Utils.getStrByLanguage(R.string.electric_type_feng, R.string.electric_type_feng_en));
    if (LanguageManager.isEnglish()) {
      rb_feng.setPadding(Utils.dip2px(10f), Utils.dip2px(7f), Utils.dip2px(10f), Utils.dip2px(7f));
    } else {
      rb_feng.setPadding(Utils.dip2px(23f), Utils.dip2px(7f), Utils.dip2px(23f), Utils.dip2px(7f));
    }
    rb_ping = findViewById(R.id.rb_ping);
    rb_ping.setText(Utils.getStrByLanguage(R.string.electric_type_ping, R.string.electric_type_ping_en));
    if (LanguageManager.isEnglish()) {
      rb_ping.setPadding(Utils.dip2px(10f), Utils.dip2px(7f), Utils.dip2px(10f), Utils.dip2px(7f));
    } else {
      rb_ping.setPadding(Utils.dip2px(23f), Utils.dip2px(7f), Utils.dip2px(23f), Utils.dip2px(7f));
    }
    rb_gu = findViewById(R.id.rb_gu);
    rb_gu.setText(Utils.getStrByLanguage(R.string.electric_type_gu, R.string.electric_type_gu_en));
    if (LanguageManager.isEnglish()) {
      rb_gu.setPadding(Utils.dip2px(10f), Utils.dip2px(7f), Utils.dip2px(10f), Utils.dip2px(7f));
    } else {
      rb_gu.setPadding(Utils.dip2px(23f), Utils.dip2px(7f), Utils.dip2px(23f), Utils.dip2px(7f));
    }
    rb_deepValley = findViewById(R.id.rb_deepValley);
    rb_deepValley.setText(Utils.getStrByLanguage(R.string.electric_type_deep_valley, R.string.electric_type_deep_valley_en));
    if (LanguageManager.isEnglish()) {
      rb_deepValley.setPadding(Utils.dip2px(10f), Utils.dip2px(7f), Utils.dip2px(10f), Utils.dip2px(7f));
    } else {
      rb_deepValley.setPadding(Utils.dip2px(23f), Utils.dip2px(7f), Utils.dip2px(23f), Utils.dip2px(7f));
    }
  
    tvTitle_start_time0 = findViewById(R.id.tvTitle_start_time0);
    tvTitle_start_time0.setText(Utils.getStrByLanguage(R.string.start_time0, R.string.start_time0_en));
    tvTitle_end_time0 = findViewById(R.id.tvTitle_end_time0);
    tvTitle_end_time0.setText(Utils.getStrByLanguage(R.string.end_time0, R.string.end_time0_en));
  
    tvTitle_optimization_advice = findViewById(R.id.tvTitle_optimization_advice);//优化建议标题
    tvTitle_optimization_advice.setText(Utils.getStrByLanguage(R.string.optimization_advice, R.string.optimization_advice_en));
    tv_advice_simple = findViewById(R.id.tv_advice_simple);//优化建议内容：简单版
    tv_advice = findViewById(R.id.tv_advice);//优化建议内容
  
    layout_refresh = findViewById(R.id.layout_refresh);
    scrollview = findViewById(R.id.scrollview);
    tv_nodata_in_line_chart = findViewById(R.id.tv_nodata_in_line_chart);
    tv_nodata_in_line_chart.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
  
    tv_time_cost_list = findViewById(R.id.tv_time_cost_list);
    tv_time_cost_list.setText(Utils.getStrByLanguage(R.string.time_of_use_electricity_bill_list, R.string.time_of_use_electricity_bill_list_en));
    // The two tab titles only set isTimeCostList; timeCostAndPotentialClick then restyles both
    // tabs and sends the selected tab's query, even when the same tab is tapped again.
    tv_time_cost_list.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isTimeCostList = true;
        timeCostAndPotentialClick();
      }
    });
    basic_charge_line = findViewById(R.id.basic_charge_line);
    basic_charge_line.setBackgroundColor(Utils.getColor(R.color.colorThemeHighted));
    tv_demand_analysis = findViewById(R.id.tv_demand_analysis);
    tv_demand_analysis.setText(Utils.getStrByLanguage(R.string.potential_title, R.string.potential_title_en));
    tv_demand_analysis.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isTimeCostList = false;
        timeCostAndPotentialClick();
      }
    });
    demand_analysis_line = findViewById(R.id.demand_analysis_line);
    demand_analysis_line.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
    time_cost_list_constraintLayout = findViewById(R.id.time_cost_list_constraintLayout);
  
    potential_for_cost_reduction_constraintLayout = findViewById(R.id.potential_for_cost_reduction_constraintLayout);
    tv_potential_cost_reduction_value = findViewById(R.id.tv_potential_cost_reduction_value);
    tv_potential_cost_reduction_value.setText(Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en));
    tv_potential_cost_reduction = findViewById(R.id.tv_potential_cost_reduction);
    tv_potential_cost_reduction.setText(Utils.getStrByLanguage(R.string.potential_title, R.string.potential_title_en));
    tv_minJFQL_title = findViewById(R.id.tv_minJFQL_title);
    tv_minJFQL_value = findViewById(R.id.tv_minJFQL_value);
    tv_maxJFQL_title = findViewById(R.id.tv_maxJFQL_title);
    tv_maxJFQL_value = findViewById(R.id.tv_maxJFQL_value);
    tv_minJFQLConsume_title = findViewById(R.id.tv_minJFQLConsume_title);
    tv_minJFQLConsume_value = findViewById(R.id.tv_minJFQLConsume_value);
    tv_maxJFQLConsume_title = findViewById(R.id.tv_maxJFQLConsume_title);
    tv_maxJFQLConsume_value = findViewById(R.id.tv_maxJFQLConsume_value);
    tv_select_jfpg_month = findViewById(R.id.tv_select_jfpg_month);
    tv_max = findViewById(R.id.tv_max);
    tv_min = findViewById(R.id.tv_min);
    chart_horizontal = findViewById(R.id.chart_horizontal);
    layout_text = findViewById(R.id.layout_text);
    tv_m_o_m = findViewById(R.id.tv_m_o_m);
    tv_m_o_m_value = findViewById(R.id.tv_m_o_m_value);
    iv_arrow_mom = findViewById(R.id.iv_arrow_mom);
    tv_y_o_y = findViewById(R.id.tv_y_o_y);
    tv_y_o_y_value = findViewById(R.id.tv_y_o_y_value);
    iv_arrow_yoy = findViewById(R.id.iv_arrow_yoy);
  
    layout_text_english = findViewById(R.id.layout_text_english);
    tv_m_o_m_english = findViewById(R.id.tv_m_o_m_english);
    tv_m_o_m_value_english = findViewById(R.id.tv_m_o_m_value_english);
    iv_arrow_mom_english = findViewById(R.id.iv_arrow_mom_english);
    tv_y_o_y_english = findViewById(R.id.tv_y_o_y_english);
    tv_y_o_y_value_english = findViewById(R.id.tv_y_o_y_value_english);
    iv_arrow_yoy_english = findViewById(R.id.iv_arrow_yoy_english);
    
    // Only one of the two comparison layouts is shown, chosen by language; setConsumDataByElecType
    // later toggles only the Chinese layout, and the English one stays visible in English.
    if (LanguageManager.isEnglish()) {
      layout_text.setVisibility(View.GONE);
      layout_text_english.setVisibility(View.VISIBLE);
    } else {
      layout_text.setVisibility(View.VISIBLE);
      layout_text_english.setVisibility(View.GONE);
    }
    
    tv_select_jfpg_day = findViewById(R.id.tv_select_jfpg_day);
    chart_line = findViewById(R.id.chart_line);
    layout_pop_container_line = findViewById(R.id.layout_pop_container_line);
    tv_start_time = findViewById(R.id.tv_start_time);
    tv_end_time = findViewById(R.id.tv_end_time);
    layout_end_time = findViewById(R.id.layout_end_time);
    layout_start_time = findViewById(R.id.layout_start_time);
  
    group_barchart = findViewById(R.id.group_barchart);
    recycler_chart_desc = findViewById(R.id.recycler_chart_desc);
    layoutOpeDialog = findViewById(R.id.layout_ope_dialog);
    tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
    recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);
    
    // Six colors for the time-of-use bars and the legend, read by index. Bar j of each date uses
    // color j, and legend row i uses color i, so the five bars and five legend rows match.
    colorIdList.clear();
    colorIdList.add(R.color.colorBarChartGreen);
    colorIdList.add(R.color.colorBarChartPurple);
    colorIdList.add(R.color.colorBarChartBlue);
    colorIdList.add(R.color.colorBarChartYellow);
    colorIdList.add(R.color.colorBarChartE);
    colorIdList.add(R.color.color_FF8081);
  
    // Top-half colors of the potential chart. They are read by bar index for the bars and by value
    // index for the top lines of the detail panel.
    colorTopIdList.clear();
    colorTopIdList.add(R.color.colorBarChartGreen);
    colorTopIdList.add(R.color.colorBarChartPurple);
    colorTopIdList.add(R.color.colorBarChartBlue);
    colorTopIdList.add(R.color.colorBarChartYellow);
  
    // Bottom-half colors. The bottom loop draws four bars per date, but each bottom value list
    // holds two entries, so the third and fourth bars get value "0" and zero height.
    colorBottomIdList.clear();
    colorBottomIdList.add(R.color.colorBarChartE);
    colorBottomIdList.add(R.color.color_FF8081);
    colorBottomIdList.add(R.color.colorBarChartYellow);
    colorBottomIdList.add(R.color.colorBarChartYellow);
  
    tv_nodata_in_bar_chart = findViewById(R.id.tv_nodata_in_bar_chart);
    tv_nodata_in_bar_chart.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
  
    tableList_constraintLayout = findViewById(R.id.tableList_constraintLayout);
    ibt_fullscreen = findViewById(R.id.ibt_fullscreen);//分时电费清单,全屏按钮
    ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        fullscreenClick();
      }
    });
    time_layout = findViewById(R.id.time_layout);
  
    potential_ibt_fullscreen = findViewById(R.id.potential_ibt_fullscreen);
    potential_ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        potentialFullscreenClick();
      }
    });
    potential_time_layout = findViewById(R.id.potential_time_layout);
  
    tv_nodata_in_horizontal_chart = findViewById(R.id.tv_nodata_in_horizontal_chart);
    layout_max_min = findViewById(R.id.layout_max_min);
    // Only pull-to-refresh is used; load-more is turned off.
    layout_refresh.setEnableLoadMore(false);// 禁止加载更多
  
    // 日期选择弹框初始化
    mTimeHelper = initTimePicker();
    // The picker is created before the presenter receives it. Its callback reads isTimeCostList
    // when the user picks a date, so it always re-queries whichever tab is showing at that moment.
    mPresenter.setTimeHelper(mTimeHelper);
  
    // The orgId extra is the organization id sent with every request in this activity; the
    // presenter receives it as well.
    mOrgId = getIntent().getStringExtra("orgId");//组织单元id
    mPresenter.setOrgId(mOrgId);
    // This check runs before initListener registers the checked-change listener, so it sends no
    // request and leaves multiRateType empty; setSelectGroup sets the real selection once the pie
    // data arrives.
    rg_jfpg.check(R.id.rb_jian);
  
    // Until daily data arrives both titles show the electric_type_jian label with "(-)" as the
    // unit placeholder; setTitleUnit and showJfpgUi replace them later.
    if (LanguageManager.isEnglish()) {
      tv_select_jfpg_day.setText(String.format(Utils.getString(R.string.elec_consum_change_in_day_en), Utils.getString(R.string.electric_type_jian_en)) + "(-)");
    } else {
      tv_select_jfpg_day.setText(String.format(Utils.getString(R.string.elec_consum_change_in_day), Utils.getString(R.string.electric_type_jian)) + "(-)");
    }
  
    if (LanguageManager.isEnglish()) {
      tv_select_jfpg_month.setText(String.format(Utils.getString(R.string.elec_consum_change_in_month_en), Utils.getString(R.string.electric_type_jian_en)) + "(-)");
    } else {
      tv_select_jfpg_month.setText(String.format(Utils.getString(R.string.elec_consum_change_in_month), Utils.getString(R.string.electric_type_jian)) + "(-)");
    }
    
    // The max/conservative switch is hidden on the time-cost tab; timeCostAndPotentialClick and
    // maxMinPotentialClick show it only on the potential tab.
    max_min_potential_linearLayout = findViewById(R.id.max_min_potential_linearLayout);
    max_min_potential_linearLayout.setVisibility(View.GONE);
    tv_max_potential_title = findViewById(R.id.tv_max_potential_title);
    tv_max_potential_title.setText(Utils.getStrByLanguage(R.string.max_potential_cost_reduction_1, R.string.max_potential_cost_reduction_1_en));
    tv_max_potential_title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isMaxPotential = true;
        maxMinPotentialClick();
      }
    });
    tv_min_potential_title = findViewById(R.id.tv_min_potential_title);
    tv_min_potential_title.setText(Utils.getStrByLanguage(R.string.conservative_potential_for_cost_reduction_1, R.string.conservative_potential_for_cost_reduction_1_en));
    tv_min_potential_title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        isMaxPotential = false;
        maxMinPotentialClick();
      }
    });
    
    iv_help = findViewById(R.id.iv_help);
    iv_help.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showQuestionPotentialDialog();
      }
    });
    
    tv_time_electricity_bill_title = findViewById(R.id.tv_time_electricity_bill_title);
    tv_time_electricity_bill_title.setText(Utils.getStrByLanguage(R.string.time_cost_title, R.string.time_cost_title_en));
  
    // Empty no-data texts stop the chart library from drawing its own message; this activity shows
    // its own no-data views next to each chart.
    mChartPop = new ChartPop(this);
    chart_line.setNoDataText("");//去掉默认显示的文字
    piechart.setNoDataText("");//去掉默认显示的文字
    chart_horizontal.setNoDataText("");//去掉默认显示的文字
    // Listeners must exist before the first tab click. timeCostAndPotentialClick then styles the
    // default time-cost tab and sends its first query, separate from the refresh triggered in
    // initData.
    initListener();
    timeCostAndPotentialClick();
  }
  
  /**
   * Opens a help dialog with the bilingual description of the potential figures; nothing is read
   * back from it.
   */
  private void showQuestionPotentialDialog() {
    QuestionDialog questionDialog = new QuestionDialog(this);
    questionDialog.setContent(Utils.getStrByLanguage(R.string.time_cost_potential_desc,
        R.string.time_cost_potential_desc_en));
    questionDialog.show();
  }
  
  /**
   * true shows the time-of-use list tab and false the potential tab. Pull-to-refresh, date changes
   * and tab clicks all read it to choose between queryTimeSegmentByTime and
   * queryCostReductionPotential.
   */
  private boolean isTimeCostList = true;
  private TextView tv_minJFQL_title;
  private TextView tv_minJFQL_value;
  private TextView tv_maxJFQL_title;
  private TextView tv_maxJFQL_value;
  private TextView tv_minJFQLConsume_title;
  private TextView tv_minJFQLConsume_value;
  private TextView tv_maxJFQLConsume_title;
  private TextView tv_maxJFQLConsume_value;
  private RecyclerView recycler_pie_desc;
  /**
   * Legend adapter; each bar-chart draw sets it to null first so updateDescription builds a new
   * one bound to the current list.
   */
  private BaseQuickAdapter chartDescAdapter;
  
  private TextView tv_elec_rate_title;
  private TextView tv_select_jfpg_month;
  private Group group_pie;
  private TextView tv_max_potential_title;
  private TextView tv_min_potential_title;
  private LinearLayout max_min_potential_linearLayout;
  private ImageView iv_help;
  private TextView tv_time_electricity_bill_title;
  private TextView tv_potential_cost_reduction_value;
  private TextView tv_potential_cost_reduction;
  
  /**
   * Restyles the tabs with highlight and divider colors, shows one content area and hides the
   * other, then queries the selected tab. In the potential branch maxMinPotentialClick runs first,
   * so a cached response is redrawn at once and replaced when the new response arrives.
   */
  private void timeCostAndPotentialClick() {
    if (isTimeCostList) {
      tv_time_cost_list.setTextColor(Utils.getColor(R.color.colorThemeHighted));
      basic_charge_line.setBackgroundColor(Utils.getColor(R.color.colorThemeHighted));
      tv_demand_analysis.setTextColor(Utils.getColor(R.color.colorTextSecond));
      demand_analysis_line.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
      time_cost_list_constraintLayout.setVisibility(View.VISIBLE);
      potential_for_cost_reduction_constraintLayout.setVisibility(View.GONE);
      max_min_potential_linearLayout.setVisibility(View.GONE);
    } else {
      tv_time_cost_list.setTextColor(Utils.getColor(R.color.colorTextSecond));
      basic_charge_line.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
      tv_demand_analysis.setTextColor(Utils.getColor(R.color.colorThemeHighted));
      demand_analysis_line.setBackgroundColor(Utils.getColor(R.color.colorThemeHighted));
      time_cost_list_constraintLayout.setVisibility(View.GONE);
      potential_for_cost_reduction_constraintLayout.setVisibility(View.VISIBLE);
      max_min_potential_linearLayout.setVisibility(View.VISIBLE);
      maxMinPotentialClick();
    }
    // A query is sent on every call, including the first call from initView, whether or not the
    // tab changed.
    if (isTimeCostList) {
      queryTimeSegmentByTime();
    } else {
      queryCostReductionPotential();
    }
  }
  
  /**
   * Highlights the chosen potential mode, sets the switch visibility for the current tab, and
   * redraws chart, table and advice from the cached response. Before the first response it only
   * changes colors and visibility.
   */
  private void maxMinPotentialClick() {
    if (isMaxPotential) {
      tv_max_potential_title.setTextColor(Utils.getColor(R.color.colorThemeHighted));
      tv_min_potential_title.setTextColor(Utils.getColor(R.color.colorTextFirst));
    } else {
      tv_max_potential_title.setTextColor(Utils.getColor(R.color.colorTextFirst));
      tv_min_potential_title.setTextColor(Utils.getColor(R.color.colorThemeHighted));
    }
    
    if (isTimeCostList) {
      max_min_potential_linearLayout.setVisibility(View.GONE);
    } else {
      max_min_potential_linearLayout.setVisibility(View.VISIBLE);
    }
    // With no cached response there is nothing to redraw; the next potential response reads
    // isMaxPotential itself.
    if (mTimeCostReductionPotential == null) {
      return;
    }
    setCostReductionPotentialResponse(mTimeCostReductionPotential);
  }
  
  @Override
  protected void initData() {
    // The data queries themselves are issued by the OnRefreshListener set in initListener; this
    // only hands layout_refresh to Utils.autoRefresh.
    Utils.autoRefresh(layout_refresh);
  }
  
  // 设置基准日期
  @Override
  protected void setBaseTime(String ymd) {
    // The ymd argument is not used; the queries read the base date through
    // mPresenter.getBaseTime().
    Utils.autoRefresh(layout_refresh);
  }
  
  private void initListener() {
    // Pull-to-refresh handler; the refresh spinner is stopped only by the tab's set method or by
    // the invalid-interval path, not by the pie or rate-strip responses.
    layout_refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 校验开始时间和结束时间
        boolean valid = mTimeHelper.checkDateInterval();
        // An invalid start/end interval shows the no-data state, ends the refresh at once and
        // sends no request at all. A valid one sends the pie, rate-strip and current-tab queries.
        if (!valid) {
          showNoDataUI(true);
          Utils.finishRefreshLoadMoreState(layout_refresh);
          return;
        }
        
        showNoDataUI(false);
        queryCurrMonthConsumPieData();
        queryCurrMonthFeeRateDivision();
        if (isTimeCostList) {
          queryTimeSegmentByTime();
        } else {
          queryCostReductionPotential();
        }
      }
    });
  
    // 设置监听,只要有Y轴的滑动就需要去掉弹框显示
    scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Both the line chart popup and the bar detail panel are hidden on any scroll change,
        // horizontal or vertical.
        if (mChartPop.getVisibility() == View.VISIBLE) { // 隐藏弹框
          mChartPop.setVisibility(View.GONE);
        }
        
        if (layoutOpeDialog.getVisibility() == View.VISIBLE) {
          layoutOpeDialog.setVisibility(View.GONE);
        }
      }
    });
  
    // 事件选中切换
    rg_jfpg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      // Runs when the user checks a different rate button, and when setSelectGroup checks a button
      // other than the current one. showJfpgUi sets multiRateType before the daily request reads
      // it; the dialog is closed in setConsumDataByElecType.
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        showJfpgUi(checkedId); // 显示尖峰平谷的用电量和费用
        Utils.showProgressDialog(TimeAnalysisActivity.this);
        getConsumDataByElecType();// 获取每日用电量变化
      }
    });
  }
  
  /**
   * Requests the current-month totals per rate type for the base date. An error is handled the
   * same as missing data, by passing null.
   */
  private void queryCurrMonthConsumPieData() {
    ApiManager.getRequest().getCurrMonthConsumPieData(mOrgId, mPresenter.getBaseTime())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<BaseResponse<TimeMonthConsum>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
          
          }
          
          @Override
          public void onSuccess(@io.reactivex.rxjava3.annotations.NonNull BaseResponse<TimeMonthConsum> response) {
            setCurrMonthConsumPieData(response.getData());
          }
          
          @Override
          public void onError(@NonNull Throwable e) {
            setCurrMonthConsumPieData(null);
          }
        });
  }
  
  // 本月尖峰平谷饼图
  private void setCurrMonthConsumPieData(TimeMonthConsum pieChartData) {
    // typeList is rebuilt from scratch so a rate type missing from the new data also disappears
    // from the radio group. A code is added when Utils.isStrEmpty with true reports the total as
    // not empty; e.g. only zyfdd and zypdd set gives ["2", "3"].
    typeList.clear();
    if (pieChartData != null && pieChartData.getDataMap() != null) {
      TimeMonthConsum.Consumption dataMap = pieChartData.getDataMap();
      if (!Utils.isStrEmpty(dataMap.getZyjdd(), true)) {
        typeList.add("1");
      }
      if (!Utils.isStrEmpty(dataMap.getZyfdd(), true)) {
        typeList.add("2");
      }
      if (!Utils.isStrEmpty(dataMap.getZypdd(), true)) {
        typeList.add("3");
      }
      if (!Utils.isStrEmpty(dataMap.getZyvdd(), true)) {
        typeList.add("4");
      }
      if (!Utils.isStrEmpty(dataMap.getZydvdd(), true)) {
        typeList.add("5");
      }
  
      showNoDataTip(false);
      
      // With no present rate the pie is hidden, and setSelectGroup still runs and hides the whole
      // radio group.
      if (typeList.size() == 0) {
        group_pie.setVisibility(View.GONE);
        tv_nodata_in_pie.setVisibility(View.VISIBLE);
      } else {
        group_pie.setVisibility(View.VISIBLE);
        tv_nodata_in_pie.setVisibility(View.GONE);
        //图表说明数据刷新
        ChartDescPackage chartDescPackage = new ChartDescPackage(recycler_pie_desc, true, new Chart[]{piechart});
        PieChartHelper pieChartHelper = new PieChartHelper(piechart, chartDescPackage);
        piechart.setExtraOffsets(25f, 7, 25f, 7);
        pieChartHelper.setShowSecondValue(false);
        pieChartHelper.setValueMutiLine(false);//设置显示一行
        pieChartHelper.setData(dataMap);
      }
      // The first present rate type is selected before the daily request, so
      // getConsumDataByElecType goes out with that type's code.
      setSelectGroup();
      getConsumDataByElecType();// 获取每日用电量变化
    } else {
      // On null data or a null map only the pie shows no data; the radio group and the daily
      // charts keep their earlier content.
      group_pie.setVisibility(View.GONE);
      tv_nodata_in_pie.setVisibility(View.VISIBLE);
    }
  }
  
  
  // 本月费率划分
  private void queryCurrMonthFeeRateDivision() {
    // Sends energyUnitId and startDate as a map, while the other requests pass their arguments
    // directly.
    HashMap<String, Object> params = new HashMap<>();
    params.put("energyUnitId", mOrgId);
    params.put("startDate", mPresenter.getBaseTime());
    ApiManager.getRequest().getCurrMonthFeeRateDivision(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<BaseResponse<List<TimeMonthFeeRateDivision>>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
          
          }
          
          @Override
          public void onSuccess(@NonNull BaseResponse<List<TimeMonthFeeRateDivision>> response) {
            setCurrMonthFeeRateDivision(response.getData());
          }
          
          @Override
          public void onError(@NonNull Throwable e) {
            setCurrMonthFeeRateDivision(null);
          }
        });
  }
  
  // 时间费率划分
  private void setCurrMonthFeeRateDivision(List<TimeMonthFeeRateDivision> data) {
    // Null from an error is treated as an empty list, which draws the grey 24-hour placeholder
    // strip.
    if (data == null) {
      data = new ArrayList<>();
    }
    
    LinearLayout top_rate_division_LinearLayout = findViewById(R.id.top_rate_division_LinearLayout);
    // The strip is cleared first so repeated refreshes replace the blocks instead of appending to
    // them.
    top_rate_division_LinearLayout.removeAllViews();
    
    if (data.size() > 0) {
      for (int i = 0; i < data.size(); i++) {
        TimeMonthFeeRateDivision timeMonthFeeRateDivision = data.get(i);
        String startTime = Utils.getStr(timeMonthFeeRateDivision.getStartTime(), "");
        String endTime = Utils.getStr(timeMonthFeeRateDivision.getEndTime(), "");
        // Only entries whose start and end text are longer than two characters are drawn, and the
        // first two characters are read as hours. For "08:00" to "12:00" timeNum is 12 - 8 = 4, so
        // four blocks are added in that segment's color.
        if (startTime.length() > 2 && endTime.length() > 2) {
          startTime = startTime.substring(0, 2);//开始时间
          endTime = endTime.substring(0, 2);//结束时间
          Integer timeNum = Integer.valueOf(endTime) - Integer.valueOf(startTime);//时长
          String divisionCode = Utils.getStr(timeMonthFeeRateDivision.getDivisionCode(), "");//划分编码
          // Division codes 1 to 5 pick one color each; any other number keeps the first color.
          int color = R.color.color_2EC7C9;
          if (Integer.valueOf(divisionCode) == 1) {
            color = R.color.color_2EC7C9;
          } else if (Integer.valueOf(divisionCode) == 2) {
            color = R.color.color_B6A2DE;
          } else if (Integer.valueOf(divisionCode) == 3) {
            color = R.color.color_5AB1EF;
          } else if (Integer.valueOf(divisionCode) == 4) {
            color = R.color.colorAccent;
          } else if (Integer.valueOf(divisionCode) == 5) {
            color = R.color.colorBarChartE;
          }
          // Blocks are appended in response order, so the segment order in the data is the
          // left-to-right order on screen.
          createRectangle(timeNum, top_rate_division_LinearLayout, color);
        }
      }
    } else {
      // With no segments, 24 grey blocks, one per hour, keep the strip at its full width.
      for (int i = 0; i < 24; i++) {
        View view = new View(this);
        view.setBackgroundColor(Utils.getColor(R.color.color_AAAAAA));
        LinearLayout.LayoutParams rectangleParams = new LinearLayout.LayoutParams(Utils.dip2px(10), Utils.dip2px(5));
        rectangleParams.setMargins(0, 0, Utils.dip2px(3), 0);
        top_rate_division_LinearLayout.addView(view, rectangleParams);
      }
    }
  }

  /**
   * Appends sum blocks of 10dp by 5dp, each with a 3dp right gap, in the given color. A zero or
   * negative sum adds nothing, so a segment whose end hour is not after its start hour leaves no
   * trace.
   */
  private void createRectangle(int sum, LinearLayout top_rate_division_LinearLayout, int color) {
    for (int i = 0; i < sum; i++) {
      View view = new View(this);
      view.setBackgroundColor(Utils.getColor(color));
      LinearLayout.LayoutParams rectangleParams = new LinearLayout.LayoutParams(Utils.dip2px(10), Utils.dip2px(5));
      rectangleParams.setMargins(0, 0, Utils.dip2px(3), 0);
      top_rate_division_LinearLayout.addView(view, rectangleParams);
    }
  }
  
  // 每日用电量变化
  private void getConsumDataByElecType() {
    // Requests daily data for the current multiRateType and base date; an empty code is sent as it
    // is. Both callbacks reach setConsumDataByElecType, which closes the progress dialog opened by
    // the radio listener.
    ApiManager.getRequest().getConsumDataByElecType(mOrgId, multiRateType, mPresenter.getBaseTime())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<BaseResponse<TimeJFPGConsum>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
          
          }
          
          @Override
          public void onSuccess(@NonNull BaseResponse<TimeJFPGConsum> response) {
            setConsumDataByElecType(response.getData());
          }
          
          @Override
          public void onError(@NonNull Throwable e) {
            setConsumDataByElecType(null);
          }
        });
  }
  
  private void setConsumDataByElecType(TimeJFPGConsum data) {
    // The unit is reset first so a null response shows "-" in the titles written by setTitleUnit.
    mAmountUnit = "-";
    Utils.dimissProgressDialog();
    if (data != null) {
      chart_horizontal.setVisibility(View.VISIBLE);//水平图
      layout_text.setVisibility(LanguageManager.isEnglish() ? View.GONE : View.VISIBLE);//本年同比、环比
      tv_nodata_in_horizontal_chart.setVisibility(View.GONE);
      chart_line.setVisibility(View.VISIBLE);//折线图
      tv_nodata_in_line_chart.setVisibility(View.GONE);
      layout_max_min.setVisibility(View.VISIBLE);//最大最小值布局
      
      mAmountUnit = data.getAmountUnit();
      TimeJFPGConsum.DataMap dataMap = data.getDataMap();
      // A response without a data map stops here after the charts were made visible; the titles,
      // max/min texts and line chart keep their earlier values.
      if (dataMap == null) {
        return;
      }
      // 初始化水平图
      HorizontalBarChartHelper horizontalBarChartHelper = new HorizontalBarChartHelper(chart_horizontal);
      // HorizontalChartData is an inner-class instance created from this dataMap, so the helper
      // reads this response's values through it.
      TimeJFPGConsum.DataMap.HorizontalChartData horizontalChartData = dataMap.new HorizontalChartData();
      horizontalBarChartHelper.setData(horizontalChartData);
      
      String maxDay = dataMap.getMaxDay();
      // Only Chinese days are reformatted; a day that does not parse keeps its original text.
      if (!LanguageManager.isEnglish()) {
        try {
          maxDay = mSetFormatCN.format(mParseFormat.parse(maxDay));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
      String maxValue = dataMap.getMax();
      String minDay = dataMap.getMinDay();
      if (!LanguageManager.isEnglish()) {
        try {
          minDay = mSetFormatCN.format(mParseFormat.parse(minDay));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
      String minValue = dataMap.getMin();
      // setMaxMinData reads multiRateType and mAmountUnit, so the unit must already be taken from
      // this response, as it is above.
      setMaxMinData(maxDay, maxValue, minDay, minValue);
  
      if (LanguageManager.isEnglish()) {
        setMoMAndYoYEnglish(data.getDataMap().getChain(), data.getDataMap().getYear());//本年同比、环比
      } else {
        setMoMAndYoY(data.getDataMap().getChain(), data.getDataMap().getYear());//本年同比、环比
      }
      // 初始化折线图
      mLineChartList = dataMap.getData();
      // The day list is kept in mLineChartList, while the chart itself is fed from the data map by
      // setLineChartData.
      setLineChartData(dataMap);
    } else {
      chart_horizontal.setVisibility(View.GONE);//水平图
      layout_text.setVisibility(View.GONE);//本年同比、环比
      tv_nodata_in_horizontal_chart.setVisibility(View.VISIBLE);
      chart_line.setVisibility(View.GONE);//折线图
      tv_nodata_in_line_chart.setVisibility(View.VISIBLE);
      layout_max_min.setVisibility(View.GONE);//最大最小值布局
    }
    
    // Runs for both null and non-null data, so the titles always get this response's unit or "-".
    setTitleUnit();
  }
  
  // 分时电费
  public void queryTimeSegmentByTime() {
    // Requests time-of-use fees between the picker's start and end dates; an error passes null to
    // setTimeSegmentByTime.
    ApiManager.getRequest().getTimeSegmentByTime(mOrgId,
        mTimeHelper.getStartDateStr(),
        mTimeHelper.getEndDateStr())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<BaseResponse<TimeRangeConsum>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
          }
      
          @Override
          public void onSuccess(@NonNull BaseResponse<TimeRangeConsum> response) {
            setTimeSegmentByTime(response.getData());
          }
      
          @Override
          public void onError(@NonNull Throwable e) {
            setTimeSegmentByTime(null);
          }
        });
  }
  
  /**
   * Closes the progress dialog, stops pull-to-refresh, stores the response for the fullscreen
   * view, then draws the bar chart and table. A null response only clears the stored data; the
   * chart and table keep their last contents.
   */
  private void setTimeSegmentByTime(TimeRangeConsum data) {
    Utils.dimissProgressDialog();
    // The refresh spinner stops here and in setCostReductionPotentialResponse, whichever tab's
    // response arrives.
    if (layout_refresh.isRefreshing()) Utils.finishRefreshLoadMoreState(layout_refresh);
    mTimeRangeConsum = data;
    if (data != null) {
      // updateElecTypeSet is called on the data before the table is built from data.getTypeList().
      data.updateElecTypeSet();
      mFeeUnit = mTimeRangeConsum.getFeeUnit();
      // The fee unit is copied into the data map as well as kept in mFeeUnit, which
      // setBarChartData uses for the legend.
      mTimeRangeConsum.getDataMap().setFeeUnit(mFeeUnit);//费用单位
      setBarChartData(mTimeRangeConsum.getDataMap());
      
      // 校验开始时间和结束时间
      boolean valid = mTimeHelper.checkDateInterval(false);
      if (!valid) {
        //提示校验失败
        showNoDataUI(true);
        return;
      }
  
      // An empty data list leaves the table visibility as it was; the table is still rebuilt, with
      // only its header row.
      if (data.getDataList() != null && data.getDataList().size() > 0) {
        showNoDataUI(false);
        tableList_constraintLayout.setVisibility(View.VISIBLE);
      }
      //表格展示
      refreshTimeCostTableLayout(data);
    }
  }
  
  // 潜力分析
  private void queryCostReductionPotential() {
    // Requests the cost-reduction potential between the picker's start and end dates; an error
    // passes null on.
    ApiManager.getRequest().getCostReductionPotential(mOrgId,
        mTimeHelper.getStartDateStr(),
        mTimeHelper.getEndDateStr())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<BaseResponse<TimeCostReductionPotential>>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
          }
      
          @Override
          public void onSuccess(@NonNull BaseResponse<TimeCostReductionPotential> response) {
            setCostReductionPotentialResponse(response.getData());
          }
      
          @Override
          public void onError(@NonNull Throwable e) {
            setCostReductionPotentialResponse(null);
          }
        });
  }
  
  /**
   * Null data only closes the dialog and stops the refresh, so the cache and every view keep their
   * previous content. Non-null data replaces the cache, which later mode switches redraw from.
   */
  public void setCostReductionPotentialResponse(TimeCostReductionPotential data) {
    Utils.dimissProgressDialog();
    if (layout_refresh.isRefreshing()) {
      Utils.finishRefreshLoadMoreState(layout_refresh);
    }
  
    if (data != null) {
      mTimeCostReductionPotential = data;
      //统计数据
      TimeCostReductionPotential.Stats mStats = data.getStats();
      // Without stats the four summary values and the advice keep their old text, but the chart
      // and table below are still redrawn.
      if (mStats != null) {
        //保守潜力、最大潜力费用值
        String minJFQLUnit = mStats.getMinJFQLUnit();
        String s1 = Utils.getStrByLanguage(R.string.conservative_potential_for_cost_reduction, R.string.conservative_potential_for_cost_reduction_en);
        // Each title gets its unit appended through Utils.addBracket, and each value is passed
        // through Utils.getStr before display.
        tv_minJFQL_title.setText(Utils.addBracket(s1, minJFQLUnit));
        tv_minJFQL_value.setText(Utils.getStr(mStats.getMinJFQL()));
    
        String maxJFQLUnit = mStats.getMaxJFQLUnit();
        String s2 = Utils.getStrByLanguage(R.string.max_potential_cost_reduction, R.string.max_potential_cost_reduction_en);
        tv_maxJFQL_title.setText(Utils.addBracket(s2, maxJFQLUnit));
        tv_maxJFQL_value.setText(Utils.getStr(mStats.getMaxJFQL()));
    
        //保守潜力、最大潜力电量
        String minJFQLConsumeUnit = mStats.getMinJFQLConsumeUnit();
        String s3 = Utils.getStrByLanguage(R.string.conservative_cost_reduction_potential_electricity_consumption, R.string.conservative_cost_reduction_potential_electricity_consumption_en);
        tv_minJFQLConsume_title.setText(Utils.addBracket(s3, minJFQLConsumeUnit));
        tv_minJFQLConsume_value.setText(Utils.getStr(mStats.getMinJFQLConsume()));
    
        String maxJFQLConsumeUnit = mStats.getMaxJFQLConsumeUnit();
        String s4 = Utils.getStrByLanguage(R.string.max_potential_electricity_consumption_for_cost_reduction, R.string.max_potential_electricity_consumption_for_cost_reduction_en);
        tv_maxJFQLConsume_title.setText(Utils.addBracket(s4, maxJFQLConsumeUnit));
        tv_maxJFQLConsume_value.setText(Utils.getStr(mStats.getMaxJFQLConsume()));
  
        s1 = Utils.getStrByLanguage(R.string.optimization_advice, R.string.optimization_advice_en);
        // The advice title names the selected potential mode.
        String s2_title = isMaxPotential ? Utils.getStrByLanguage(R.string.max_potential_cost_reduction_1, R.string.max_potential_cost_reduction_1_en) :
            Utils.getStrByLanguage(R.string.conservative_potential_for_cost_reduction_1, R.string.conservative_potential_for_cost_reduction_1_en);
        tvTitle_optimization_advice.setText(Utils.addBracket(s1, s2_title));
        //优化建议
        String orgPName = Utils.getStr(data.getOrgName());
        // The no-potential sentences in green are the default. When the selected mode reports a
        // suggestion the text turns yellow: maximum mode reads isHasSuggest and adds the
        // energy-saving sentence, conservative mode reads isHasMinSuggest and adds the
        // team-management sentence.
        String s1_simple = orgPName + Utils.getStrByLanguage(R.string.no_potential_for_cost_reduction, R.string.no_potential_for_cost_reduction_en);
        String s2_simple = orgPName + Utils.getStrByLanguage(R.string.no_potential_for_cost_reduction_continue, R.string.no_potential_for_cost_reduction_continue_en);
        int color = R.color.colorHealthGreen;
        if (isMaxPotential) {
          if (data.isHasSuggest()) {//有电费潜力，然后判断是否节能或者团队管理
            s1_simple = orgPName + Utils.getStrByLanguage(R.string.has_the_potential_reduce, R.string.has_the_potential_reduce_en);
            s2_simple = orgPName + Utils.getStrByLanguage(R.string.achieved_through_energy_saving, R.string.achieved_through_energy_saving_en);
            color = R.color.colorYellow;
          }
        } else {
          if (data.isHasMinSuggest()) {//有电费潜力，然后判断是否节能或者团队管理
            s1_simple = orgPName + Utils.getStrByLanguage(R.string.has_the_potential_reduce, R.string.has_the_potential_reduce_en);
            s2_simple = orgPName + Utils.getStrByLanguage(R.string.achieved_through_team_management, R.string.achieved_through_team_management_en);
            color = R.color.colorYellow;
          }
        }
        
        tv_advice_simple.setText(s1_simple);
        tv_advice_simple.setTextColor(Utils.getColor(color));
        tv_advice.setText(s2_simple);
      }
      //潜力分析: 最大潜力、当月理论费用 对比图
      setPotentialBarChartData(mTimeCostReductionPotential.getChart());
      //表格展示
      refreshTimeCostPotentialTableLayout(mTimeCostReductionPotential);
    }
  }
  
  // 尖峰平谷区间分割
  private void showJfpgUi(int id) {
    // Maps a radio id to its label and multiRateType code: rb_jian 1, rb_feng 2, rb_ping 3, rb_gu
    // 4, rb_deepValley 5. Any other id keeps the previous code with an empty label.
    String name = "";
    switch (id) {
      case R.id.rb_jian: // 尖
        name = Utils.getStrByLanguage(R.string.electric_type_jian, R.string.electric_type_jian_en);
        multiRateType = "1";
        break;
      
      case R.id.rb_feng: // 峰
        name = Utils.getStrByLanguage(R.string.electric_type_feng, R.string.electric_type_feng_en);
        multiRateType = "2";
        break;
      
      case R.id.rb_ping: // 平
        name = Utils.getStrByLanguage(R.string.electric_type_ping, R.string.electric_type_ping_en);
        multiRateType = "3";
        break;
      
      case R.id.rb_gu: // 谷
        name = Utils.getStrByLanguage(R.string.electric_type_gu, R.string.electric_type_gu_en);
        multiRateType = "4";
        break;
      
      case R.id.rb_deepValley: // 深谷
        name = Utils.getStrByLanguage(R.string.electric_type_deep_valley, R.string.electric_type_deep_valley_en);
        multiRateType = "5";
        break;
    }
  
    // The titles use mAmountUnit, which still holds the previous response's unit until the daily
    // data for the new type arrives and setTitleUnit runs.
    String monthTitle;
    String dayTitle;
    if (LanguageManager.isEnglish()) {
      monthTitle = Utils.getString(R.string.elec_consum_change_in_month_en);
      dayTitle = Utils.getString(R.string.elec_consum_change_in_day_en);
    } else {
      monthTitle = Utils.getString(R.string.elec_consum_change_in_month);
      dayTitle = Utils.getString(R.string.elec_consum_change_in_day);
    }
    tv_select_jfpg_month.setText(Utils.addBracket(String.format(monthTitle, name), mAmountUnit));
    tv_select_jfpg_day.setText(Utils.addBracket(String.format(dayTitle, name), mAmountUnit));
  }
  
  // 初始化选择日弹框
  private TimePickViewHelper initTimePicker() {
    // Creates the date-range picker bound to the start and end views; its callback reports whether
    // the chosen interval is valid.
    TimePickViewHelper helper = new TimePickViewHelper(this, true);
    helper.setCallback(new TimePickViewHelper.TimePickerCallback() {
      @Override
      public void setTime(boolean intervalValid, Date date, boolean isStartTime) { // 校验结果
        // A valid interval reruns only the current tab's query; the dialog is closed by that tab's
        // set method. An invalid one hides the bar chart and table.
        if (intervalValid) {
          Utils.showProgressDialog(TimeAnalysisActivity.this);
          showNoDataUI(false);
          if (isTimeCostList) {
            queryTimeSegmentByTime();
          } else {
            queryCostReductionPotential();
          }
        } else {
          showNoDataUI(true);
        }
      }
    });
    // 左右两个按钮
    helper.setStartTimeClickView(layout_start_time);
    // The two layouts open the picker for the start and end date, and the two text views show the
    // chosen dates.
    helper.setEndTimeClickView(layout_end_time);
    // 左右两个日期
    helper.setTextView(tv_start_time, tv_end_time);
    // 弹框显示隐藏监听
    helper.setTimerShowHideListener(new TimePickViewHelper.TimerShowHideListener() {
      @Override
      public void timerHide() {}
      
      @Override
      public void timerShow() {}
    });
    // The six flags are handed to the helper's initTimePicker; only the first two are true.
    helper.initTimePicker(new boolean[]{true, true, false, false, false, false});
    return helper;
  }
  
  // 显示没有数据极其Ui
  private void showNoDataUI(boolean invalid) {
    // true hides the bar chart group and the time-cost table and shows the bar no-data text; false
    // reverses all three.
    if (invalid) {
      group_barchart.setVisibility(View.GONE);//柱状图
      tv_nodata_in_bar_chart.setVisibility(View.VISIBLE);
      //分时电费清单
      tableList_constraintLayout.setVisibility(View.GONE);
    } else {
      group_barchart.setVisibility(View.VISIBLE);//柱状图
      tv_nodata_in_bar_chart.setVisibility(View.GONE);
      //分时电费清单
      tableList_constraintLayout.setVisibility(View.VISIBLE);
    }
  }
  
  // 设置用电量折线图
  private void setLineChartData(TimeJFPGConsum.DataMap lineChartList) {
    // Null data or a null day list shows the line chart no-data text and hides the chart.
    if (lineChartList == null || lineChartList.getData() == null) {
      tv_nodata_in_line_chart.setVisibility(View.VISIBLE);
      chart_line.setVisibility(View.GONE);
      return;
    }
    
    tv_nodata_in_line_chart.setVisibility(View.GONE);
    chart_line.setVisibility(View.VISIBLE);
    // Clearing first drops the previous rate type's entries before a new helper binds the popup
    // container and the new data.
    chart_line.clear();
    LineChartHelper lineChartHelper = new LineChartHelper(chart_line);
    lineChartHelper.setLayoutChartPop(mChartPop, layout_pop_container_line);
    lineChartHelper.setFitScreen(true);
    lineChartHelper.updateShowXPosSet(lineChartList.getData().size(), 5);// 设置展示的点
    lineChartHelper.setData(lineChartList.new LineChartData());
  }
  
  // 设置最大最小值
  private void setMaxMinData(String maxDay, String maxValue, String minDay, String minValue) {
    // Builds "<day> <sentence>" for the max and the min, where the sentence is the
    // elec_consum_in_30 format filled with the lower-cased rate label and "<label> <value><unit>".
    // An empty or unknown multiRateType gives an empty label.
    String title = "";
    switch (multiRateType) {
      case "1":
        title = Utils.getStrByLanguage(R.string.electric_type_jian, R.string.electric_type_jian_en);
        break;
      
      case "2":
        title = Utils.getStrByLanguage(R.string.electric_type_feng, R.string.electric_type_feng_en);
        break;
      
      case "3":
        title = Utils.getStrByLanguage(R.string.electric_type_ping, R.string.electric_type_ping_en);
        break;
      
      case "4":
        title = Utils.getStrByLanguage(R.string.electric_type_gu, R.string.electric_type_gu_en);
        break;
        
      case "5":
        title = Utils.getStrByLanguage(R.string.electric_type_deep_valley, R.string.electric_type_deep_valley_en);
        break;
    }
  
    // The value and unit are appended with a space, e.g. value "12.5" and unit "kWh" become the
    // label followed by " 12.5kWh".
    String centerMax = Utils.getStrByLanguage(R.string.max_power_consumption, R.string.max_power_consumption_en);
    centerMax += " " + maxValue + mAmountUnit;
    String centerMin = Utils.getStrByLanguage(R.string.min_power_consumption, R.string.min_power_consumption_en);
    centerMin += " " + minValue + mAmountUnit;
    String maxAll;
    
    if (LanguageManager.isEnglish()) {
      // The English and Chinese formats take the same two arguments; the label is lower-cased in
      // both.
      maxAll = maxDay + " " + String.format(Utils.getString(R.string.elec_consum_in_30_en), title.toLowerCase(), centerMax);
    } else {
      maxAll = maxDay + " " + String.format(Utils.getString(R.string.elec_consum_in_30), title.toLowerCase(), centerMax);
    }
    
    String minAll;
    if (LanguageManager.isEnglish()) {
      minAll = minDay + " " + String.format(Utils.getString(R.string.elec_consum_in_30_en), title.toLowerCase(), centerMin);
    } else {
      minAll = minDay + " " + String.format(Utils.getString(R.string.elec_consum_in_30), title.toLowerCase(), centerMin);
    }
    
    L.xylDebug("maxAll==" + maxAll);
    L.xylDebug("maxDay==" + maxDay);
    L.xylDebug("maxValue==" + centerMax);
    SpannableString maxSpan = new SpannableString(maxAll);
    // Utils.setSpanWithColor is given the span, the whole text, the part to color and colorBlue,
    // for the day and for the value text.
    Utils.setSpanWithColor(maxSpan, maxAll, maxDay, R.color.colorBlue);
    Utils.setSpanWithColor(maxSpan, maxAll, centerMax, R.color.colorBlue);
    tv_max.setText(maxSpan);
    
    L.xylDebug("minAll==" + minAll);
    L.xylDebug("minDay==" + minDay);
    L.xylDebug("minValue==" + centerMin);
    SpannableString minSpan = new SpannableString(minAll);
    Utils.setSpanWithColor(minSpan, minAll, minDay, R.color.colorBlue);
    Utils.setSpanWithColor(minSpan, minAll, centerMin, R.color.colorBlue);
    tv_min.setText(minSpan);
  }
  
  // 设置尖峰平谷选中效果和展示哪个选项
  private void setSelectGroup() {
    // Shows only the rate buttons whose codes are in typeList and selects the first present type.
    // An empty or null typeList hides the whole group and selects nothing.
    if (typeList == null || typeList.size() == 0) {
      rg_jfpg.setVisibility(View.GONE);
      return;
    }
    
    // RadioGroup选中改变
    rg_jfpg.setVisibility(View.VISIBLE);
    // Buttons are hidden rather than removed, so their ids stay valid for later checks.
    rg_jfpg.findViewById(R.id.rb_jian).setVisibility(typeList.contains("1") ? View.VISIBLE : View.GONE);
    rg_jfpg.findViewById(R.id.rb_feng).setVisibility(typeList.contains("2") ? View.VISIBLE : View.GONE);
    rg_jfpg.findViewById(R.id.rb_ping).setVisibility(typeList.contains("3") ? View.VISIBLE : View.GONE);
    rg_jfpg.findViewById(R.id.rb_gu).setVisibility(typeList.contains("4") ? View.VISIBLE : View.GONE);
    rg_jfpg.findViewById(R.id.rb_deepValley).setVisibility(typeList.contains("5") ? View.VISIBLE : View.GONE);
    
    // 默认选中第一个
    int checkId;
    // typeList is in ascending code order, so the first visible button is the one selected.
    String firstValue = typeList.get(0);
    switch (firstValue) {
      case "1":
        checkId = R.id.rb_jian;
        showJfpgUi(checkId);
        break;
      case "2":
        checkId = R.id.rb_feng;
        showJfpgUi(checkId);
        break;
      case "3":
        checkId = R.id.rb_ping;
        showJfpgUi(checkId);
        break;
      case "4":
        checkId = R.id.rb_gu;
        showJfpgUi(checkId);
        break;
      case "5":
        checkId = R.id.rb_deepValley;
        showJfpgUi(checkId);
        break;
      default:
        checkId = -1;
        break;
    }
    // RadioGroup.check calls the listener only when the id differs from the one already checked.
    // showJfpgUi is called directly above, so multiRateType is set in either case.
    if (checkId != -1) {
      rg_jfpg.check(checkId);
    }
  }
  
  // 设置标题的单位
  private void setTitleUnit() {
    // Writes the same month and day titles as showJfpgUi, but from resource ids, and runs after
    // daily data so mAmountUnit holds the new unit; with an empty code it does nothing.
    if (TextUtils.isEmpty(multiRateType)) return;
    int after = 0;
    switch (multiRateType) {
      case "1":
        if (LanguageManager.isEnglish()) {
          after = R.string.electric_type_jian_en;
        } else {
          after = R.string.electric_type_jian;
        }
        break;
  
      case "2":
        if (LanguageManager.isEnglish()) {
          after = R.string.electric_type_feng_en;
        } else {
          after = R.string.electric_type_feng;
        }
        break;
  
      case "3":
        if (LanguageManager.isEnglish()) {
          after = R.string.electric_type_ping_en;
        } else {
          after = R.string.electric_type_ping;
        }
        break;
  
      case "4":
        if (LanguageManager.isEnglish()) {
          after = R.string.electric_type_gu_en;
        } else {
          after = R.string.electric_type_gu;
        }
        break;
  
      case "5":
        if (LanguageManager.isEnglish()) {
          after = R.string.electric_type_deep_valley_en;
        } else {
          after = R.string.electric_type_deep_valley;
        }
        break;
    }
  
    String monthTitle;
    String dayTitle;
    if (LanguageManager.isEnglish()) {
      monthTitle = Utils.getString(R.string.elec_consum_change_in_month_en);
      dayTitle = Utils.getString(R.string.elec_consum_change_in_day_en);
    } else {
      monthTitle = Utils.getString(R.string.elec_consum_change_in_month);
      dayTitle = Utils.getString(R.string.elec_consum_change_in_day);
    }
  
    tv_select_jfpg_month.setText(Utils.addBracket(String.format(monthTitle, Utils.getString(after)), mAmountUnit));
    tv_select_jfpg_day.setText(Utils.addBracket(String.format(dayTitle, Utils.getString(after)), mAmountUnit));
  }
  
  // 同比，环比
  private void setMoMAndYoY(String momVal, String yoyVal) {
    // Chinese comparison row. Empty or "-" shows the label with "-"; a value Utils.getFloat reads
    // as zero shows the label plus the raw text. A leading "-" is stripped, e.g. "-12.5" shows
    // "12.5" plus unit with the value view disabled and the green down arrow; otherwise the red up
    // arrow and an enabled view are used.
    if (!TextUtils.isEmpty(momVal) && !"-".equals(momVal)) {
      if (Utils.getFloat(momVal) == 0) {
        tv_m_o_m_value.setVisibility(View.GONE);
        iv_arrow_mom.setVisibility(View.GONE);
        tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + momVal);
      } else {
        tv_m_o_m_value.setVisibility(View.VISIBLE);
        iv_arrow_mom.setVisibility(View.VISIBLE);
        // The sign is read from the text, not the parsed number, so "-0.0" would already have
        // taken the zero branch above.
        if (momVal.startsWith("-")) {
          tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_less, R.string.compare_in_month_less_en));
          String showValue = momVal.substring(1);
          tv_m_o_m_value.setText(showValue + mAmountUnit);
          tv_m_o_m_value.setEnabled(false);
          iv_arrow_mom.setImageResource(R.mipmap.ic_arrow_green_down);
        } else {
          tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en));
          tv_m_o_m_value.setText(momVal + mAmountUnit);
          tv_m_o_m_value.setEnabled(true);
          iv_arrow_mom.setImageResource(R.mipmap.ic_arrow_red_up);
        }
      }
    } else {
      tv_m_o_m_value.setVisibility(View.GONE);
      iv_arrow_mom.setVisibility(View.GONE);
      tv_m_o_m.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + "-");
    }
    
    if (!TextUtils.isEmpty(yoyVal) && !"-".equals(yoyVal)) {
      if (Utils.getFloat(yoyVal) == 0) {
        tv_y_o_y_value.setVisibility(View.GONE);
        iv_arrow_yoy.setVisibility(View.GONE);
        tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + yoyVal);
      } else {
        tv_y_o_y_value.setVisibility(View.VISIBLE);
        iv_arrow_yoy.setVisibility(View.VISIBLE);
        if (yoyVal.startsWith("-")) {
          tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_less, R.string.compare_in_year_less_en));
          String showValue = yoyVal.substring(1);
          tv_y_o_y_value.setText(showValue + mAmountUnit);
          tv_y_o_y_value.setEnabled(false);
          iv_arrow_yoy.setImageResource(R.mipmap.ic_arrow_green_down);
        } else {
          tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en));
          tv_y_o_y_value.setText(yoyVal + mAmountUnit);
          tv_y_o_y_value.setEnabled(true);
          iv_arrow_yoy.setImageResource(R.mipmap.ic_arrow_red_up);
        }
      }
    } else {
      tv_y_o_y_value.setVisibility(View.GONE);
      iv_arrow_yoy.setVisibility(View.GONE);
      tv_y_o_y.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en) + "-");
    }
  }
  
  // 同比，环比
  private void setMoMAndYoYEnglish(String momVal, String yoyVal) {
    // Same rules as setMoMAndYoY, applied to the English views.
    if (!TextUtils.isEmpty(momVal) && !"-".equals(momVal)) {
      if (Utils.getFloat(momVal) == 0) {
        tv_m_o_m_value_english.setVisibility(View.GONE);
        iv_arrow_mom_english.setVisibility(View.GONE);
        tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + momVal);
      } else {
        tv_m_o_m_value_english.setVisibility(View.VISIBLE);
        iv_arrow_mom_english.setVisibility(View.VISIBLE);
        if (momVal.startsWith("-")) {
          tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_less, R.string.compare_in_month_less_en));
          String showValue = momVal.substring(1);
          tv_m_o_m_value_english.setText(showValue + mAmountUnit);
          tv_m_o_m_value_english.setEnabled(false);
          iv_arrow_mom_english.setImageResource(R.mipmap.ic_arrow_green_down);
        } else {
          tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en));
          tv_m_o_m_value_english.setText(momVal + mAmountUnit);
          tv_m_o_m_value_english.setEnabled(true);
          iv_arrow_mom_english.setImageResource(R.mipmap.ic_arrow_red_up);
        }
      }
    } else {
      tv_m_o_m_value_english.setVisibility(View.GONE);
      iv_arrow_mom_english.setVisibility(View.GONE);
      tv_m_o_m_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + "-");
    }
    
    if (!TextUtils.isEmpty(yoyVal) && !"-".equals(yoyVal)) {
      if (Utils.getFloat(yoyVal) == 0) {
        tv_y_o_y_value_english.setVisibility(View.GONE);
        iv_arrow_yoy_english.setVisibility(View.GONE);
        tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_month_more, R.string.compare_in_month_more_en) + yoyVal);
      } else {
        tv_y_o_y_value_english.setVisibility(View.VISIBLE);
        iv_arrow_yoy_english.setVisibility(View.VISIBLE);
        if (yoyVal.startsWith("-")) {
          tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_less, R.string.compare_in_year_less_en));
          String showValue = yoyVal.substring(1);
          tv_y_o_y_value_english.setText(showValue + mAmountUnit);
          tv_y_o_y_value_english.setEnabled(false);
          iv_arrow_yoy_english.setImageResource(R.mipmap.ic_arrow_green_down);
        } else {
          tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en));
          tv_y_o_y_value_english.setText(yoyVal + mAmountUnit);
          tv_y_o_y_value_english.setEnabled(true);
          iv_arrow_yoy_english.setImageResource(R.mipmap.ic_arrow_red_up);
        }
      }
    } else {
      tv_y_o_y_value_english.setVisibility(View.GONE);
      iv_arrow_yoy_english.setVisibility(View.GONE);
      tv_y_o_y_english.setText(Utils.getStrByLanguage(R.string.compare_in_year_more, R.string.compare_in_year_more_en) + "-");
    }
  }
  
  /**
   * Builds the time-of-use table as a fixed time column plus one vertical LinearLayout per data
   * column. Each PartColumnModel holds a header followed by one value per row, so every column has
   * table.size() + 1 cells and the rows line up.
   */
  private void refreshTimeCostTableLayout(TimeRangeConsum data) {
    List<JFPGConsumption> table;
    if (data.getDataList() != null) {
      table = data.getDataList();
    } else {
      table = new ArrayList<>();
    }
    
    // PartColumnModel.loadData is called once a column's values are complete, and getMaxWidth is
    // read after it.
    PartColumnModel timeModel = new PartColumnModel();
    timeModel.valueList = new ArrayList<>();
    timeModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
    for (int i = 0; i < table.size(); i++) {
      JFPGConsumption info = table.get(i);
      timeModel.valueList.add(Utils.getStr(info.getProDate()));
    }
    timeModel.loadData(this);
    
    
    time_layout.removeAllViews();
    for (int i = 0; i < timeModel.valueList.size(); i++) {
      int w = timeModel.getMaxWidth();
      if (w < Utils.dip2px(90f)) {
        w = Utils.dip2px(90f);
      }
      w = Utils.dip2px(Constants.tableColumnHeight);
      String c = timeModel.valueList.get(i);
      
      TextView textView = new TextView(this);
      textView.setText(c);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      textView.setGravity(Gravity.CENTER);
      textView.setWidth(w);
      textView.setWidth(w);
      textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
      // Rows alternate from the header at index 0: even rows light blue, odd rows white, in every
      // column alike.
      if (i % 2 == 0) {
        textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
      } else {
        textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
          (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
              .LayoutParams.WRAP_CONTENT);
      time_layout.addView(textView, params);
    }
    
    // Data columns after the time column; their order in this list is their left-to-right order on
    // screen.
    List<PartColumnModel> otherModelList = new ArrayList<>();
    // 结算起始时间
    PartColumnModel startModel = new PartColumnModel();
    startModel.valueList = new ArrayList<>();
    startModel.valueList.add(Utils.getStrByLanguage(R.string.settlement_start_time, R.string.settlement_start_time_en));
    for (int i = 0; i < table.size(); i++) {
      JFPGConsumption info = table.get(i);
      startModel.valueList.add(Utils.getStr(info.getCountStartDate()));
    }
    startModel.loadData(this);
    otherModelList.add(startModel);
    // 结算截止时间
    PartColumnModel endModel = new PartColumnModel();
    endModel.valueList = new ArrayList<>();
    endModel.valueList.add(Utils.getStrByLanguage(R.string.settlement_end_time, R.string.settlement_end_time_en));
    for (int i = 0; i < table.size(); i++) {
      JFPGConsumption info = table.get(i);
      endModel.valueList.add(Utils.getStr(info.getCountEndDate()));
    }
    endModel.loadData(this);
    otherModelList.add(endModel);
    
    // 尖电量
    if (data.getTypeList().contains("1")) {
      // Amount and fee columns are added in pairs, and only for rate codes in data.getTypeList(),
      // in code order 1 to 5, so a rate with no data gets no columns.
      PartColumnModel jdlModel = new PartColumnModel();
      jdlModel.valueList = new ArrayList<>();
      String jdlColumn = Utils.getStrByLanguage(R.string.electric_quantity_jian0, R.string.electric_quantity_jian0_en);
      String amountUnit = data.getAmountUnit();
      String jdlTitle = Utils.addBracket(jdlColumn, amountUnit);
      jdlModel.valueList.add(jdlTitle);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jdlModel.valueList.add(Utils.getStr(info.getZyjdd()));
      }
      jdlModel.loadData(this);
      otherModelList.add(jdlModel);
      // 尖费用
      PartColumnModel jflefyModel = new PartColumnModel();
      jflefyModel.valueList = new ArrayList<>();
      String jflefyColumn = Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en);
      String feeUnit = data.getFeeUnit();
      String jdlFee = Utils.addBracket(jflefyColumn, feeUnit);
      jflefyModel.valueList.add(jdlFee);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jflefyModel.valueList.add(Utils.getStr(info.getSharpCost()));
      }
      jflefyModel.loadData(this);
      otherModelList.add(jflefyModel);
    }
    
    // 峰电量
    if (data.getTypeList().contains("2")) {
      PartColumnModel jdlModel = new PartColumnModel();
      jdlModel.valueList = new ArrayList<>();
      String jdlColumn = Utils.getStrByLanguage(R.string.electric_quantity_feng0, R.string.electric_quantity_feng0_en);
      String amountUnit = data.getAmountUnit();
      String jdlTitle = Utils.addBracket(jdlColumn, amountUnit);
      jdlModel.valueList.add(jdlTitle);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jdlModel.valueList.add(Utils.getStr(info.getZyfdd()));
      }
      jdlModel.loadData(this);
      otherModelList.add(jdlModel);
      // 峰费用
      PartColumnModel jflefyModel = new PartColumnModel();
      jflefyModel.valueList = new ArrayList<>();
      String jflefyColumn = Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en);
      String feeUnit = data.getFeeUnit();
      String jdlFee = Utils.addBracket(jflefyColumn, feeUnit);
      jflefyModel.valueList.add(jdlFee);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jflefyModel.valueList.add(Utils.getStr(info.getPeakCost()));
      }
      jflefyModel.loadData(this);
      otherModelList.add(jflefyModel);
    }
    
    // 平电量
    if (data.getTypeList().contains("3")) {
      PartColumnModel jdlModel = new PartColumnModel();
      jdlModel.valueList = new ArrayList<>();
      String jdlColumn = Utils.getStrByLanguage(R.string.electric_quantity_ping0, R.string.electric_quantity_ping0_en);
      String amountUnit = data.getAmountUnit();
      String jdlTitle = Utils.addBracket(jdlColumn, amountUnit);
      jdlModel.valueList.add(jdlTitle);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jdlModel.valueList.add(Utils.getStr(info.getZypdd()));
      }
      jdlModel.loadData(this);
      otherModelList.add(jdlModel);
      // 平费用
      PartColumnModel jflefyModel = new PartColumnModel();
      jflefyModel.valueList = new ArrayList<>();
      String jflefyColumn = Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en);
      String feeUnit = data.getFeeUnit();
      String jdlFee = Utils.addBracket(jflefyColumn, feeUnit);
      jflefyModel.valueList.add(jdlFee);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jflefyModel.valueList.add(Utils.getStr(info.getFlatCost()));
      }
      jflefyModel.loadData(this);
      otherModelList.add(jflefyModel);
    }
    
    // 谷电量
    if (data.getTypeList().contains("4")) {
      PartColumnModel jdlModel = new PartColumnModel();
      jdlModel.valueList = new ArrayList<>();
      String jdlColumn = Utils.getStrByLanguage(R.string.electric_quantity_gu0, R.string.electric_quantity_gu0_en);
      String amountUnit = data.getAmountUnit();
      String jdlTitle = Utils.addBracket(jdlColumn, amountUnit);
      jdlModel.valueList.add(jdlTitle);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jdlModel.valueList.add(Utils.getStr(info.getZyvdd()));
      }
      jdlModel.loadData(this);
      otherModelList.add(jdlModel);
      // 谷费用
      PartColumnModel jflefyModel = new PartColumnModel();
      jflefyModel.valueList = new ArrayList<>();
      String jflefyColumn = Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en);
      String feeUnit = data.getFeeUnit();
      String jdlFee = Utils.addBracket(jflefyColumn, feeUnit);
      jflefyModel.valueList.add(jdlFee);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jflefyModel.valueList.add(Utils.getStr(info.getValleyCost()));
      }
      jflefyModel.loadData(this);
      otherModelList.add(jflefyModel);
    }
    
    // 深谷电量
    if (data.getTypeList().contains("5")) {
      PartColumnModel jdlModel = new PartColumnModel();
      jdlModel.valueList = new ArrayList<>();
      String jdlColumn = Utils.getStrByLanguage(R.string.electric_quantity_deep_valley, R.string.electric_quantity_deep_valley_en);
      String amountUnit = data.getAmountUnit();
      String jdlTitle = Utils.addBracket(jdlColumn, amountUnit);
      jdlModel.valueList.add(jdlTitle);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jdlModel.valueList.add(Utils.getStr(info.getZydvdd()));
      }
      jdlModel.loadData(this);
      otherModelList.add(jdlModel);
      // 深谷费用
      PartColumnModel jflefyModel = new PartColumnModel();
      jflefyModel.valueList = new ArrayList<>();
      String jflefyColumn = Utils.getStrByLanguage(R.string.electric_cost_deep_valley, R.string.electric_cost_deep_valley_en);
      String feeUnit = data.getFeeUnit();
      String jdlFee = Utils.addBracket(jflefyColumn, feeUnit);
      jflefyModel.valueList.add(jdlFee);
      for (int i = 0; i < table.size(); i++) {
        JFPGConsumption info = table.get(i);
        jflefyModel.valueList.add(Utils.getStr(info.getDeepCost()));
      }
      jflefyModel.loadData(this);
      otherModelList.add(jflefyModel);
    }
  
    // Width available to the data columns is the screen width minus 90dp.
    int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);//动态宽度
    L.xylDebug("adaptiveWidth==" + adaptiveWidth);
    int totalWidth = 0;
    for (int i = 0; i < otherModelList.size(); i++) {
      PartColumnModel partColumnModel = otherModelList.get(i);
      int w = partColumnModel.getMaxWidth();
      totalWidth += w;
    }
  
    //总宽度小于屏幕宽度时,动态修改其列每个的宽度
    if (adaptiveWidth > totalWidth) {
      //列数
      int centerSum = otherModelList.size();
      //多余宽度
      int surplusWidth = adaptiveWidth - totalWidth;
      //分给每列的宽度
      int sWLineCount = surplusWidth / centerSum;
      // Spare width is shared equally: e.g. 1000px available, 815px used and 6 columns gives 185 /
      // 6 = 30px more each, and the 5px left over by integer division stay unused. When the
      // columns are already wider, their widths stay as measured.
      for (int i = 0; i < otherModelList.size(); i++) {
        PartColumnModel partColumnModel = otherModelList.get(i);
        int w = partColumnModel.getMaxWidth() + sWLineCount;
        partColumnModel.setMaxWidth(w);
      }
    }
  
    // 中间数据
    LinearLayout content_layout = findViewById(R.id.content_layout);
    // content_layout is cleared so each call replaces the old columns.
    content_layout.removeAllViews();
    for (int i = 0; i < otherModelList.size(); i++) {
      LinearLayout linearLayout = new LinearLayout(this);
      // Each column is at least 60dp wide, even when its text is shorter.
      linearLayout.setMinimumWidth(Utils.dip2px(60));
      
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      content_layout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout
          .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
      PartColumnModel partColumnModel = otherModelList.get(i);
  
      for (int j = 0; j < partColumnModel.valueList.size(); j++) {
        String c = partColumnModel.valueList.get(j);
        int w = partColumnModel.getMaxWidth();
        // Cell width is the column width minus 10dp, with 10dp of padding on each side.
        w = w - Utils.dip2px(10);
        TextView textView = new TextView(this);
        textView.setText(c);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
        textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
        textView.setWidth(w);
        
        if (j % 2 == 0) {
          textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
        } else {
          textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        linearLayout.addView(textView, params);
      }
    }
  }
  
  //全屏
  private void fullscreenClick() {
    // Shows a toast when no time-of-use data is stored; otherwise opens the fullscreen table.
    if (mTimeRangeConsum == null) {
      ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
      return;
    }
    // The whole response is passed as Gson JSON under "dataString", with isTimeCostList true so
    // the fullscreen view reads it as a time-cost list.
    String jsonStr = new Gson().toJson(mTimeRangeConsum);
    L.xylDebug("jsonStr==" + jsonStr);
    Intent intent = new Intent(this, FullScreenTimeCostFormActivity.class);
    intent.putExtra("isTimeCostList", true);
    intent.putExtra("dataString", jsonStr);
    startActivity(intent);
  }
  
  /**
   * Builds the potential table in the same layout as refreshTimeCostTableLayout, but every column
   * is always present: work type, the J and F shares, consumptions, prices and costs, the valley
   * price, and the four potential columns.
   */
  private void refreshTimeCostPotentialTableLayout(TimeCostReductionPotential data) {
    List<TimeCostReductionPotential.TableInfo> table;
    if (data.getTable() != null) {
      table = data.getTable();
    } else {
      table = new ArrayList<>();
    }
    
    PartColumnModel timeModel = new PartColumnModel();
    timeModel.valueList = new ArrayList<>();
    timeModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      timeModel.valueList.add(Utils.getStr(info.getDate()));
    }
    timeModel.loadData(this);
    
    // Old time cells are removed before the rebuild, as in the time-cost table.
    potential_time_layout.removeAllViews();
    for (int i = 0; i < timeModel.valueList.size(); i++) {
      int w = timeModel.getMaxWidth();
      if (w < Utils.dip2px(90f)) {
        w = Utils.dip2px(90f);
      }
      w = Utils.dip2px(Constants.tableColumnHeight);
      String c = timeModel.valueList.get(i);
      
      TextView textView = new TextView(this);
      textView.setText(c);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      textView.setGravity(Gravity.CENTER);
      textView.setWidth(w);
      textView.setWidth(w);
      textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
      if (i % 2 == 0) {
        textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
      } else {
        textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
          (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
              .LayoutParams.WRAP_CONTENT);
      potential_time_layout.addView(textView, params);
    }
  
    // Column order here is the on-screen order, fourteen data columns after the time column.
    List<PartColumnModel> otherModelList = new ArrayList<>();
    // 工作时段
    PartColumnModel workModel = new PartColumnModel();
    workModel.valueList = new ArrayList<>();
    workModel.valueList.add(Utils.getStrByLanguage(R.string.operation_mode, R.string.operation_mode_en));
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      workModel.valueList.add(Utils.getStr(info.getWorkTypeName()));
    }
    workModel.loadData(this);
    otherModelList.add(workModel);
    // 尖峰电量占比
    PartColumnModel jianftModel = new PartColumnModel();
    jianftModel.valueList = new ArrayList<>();
    jianftModel.valueList.add(Utils.getStrByLanguage(R.string.sharp_period_proportion, R.string.sharp_period_proportion_en));
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      jianftModel.valueList.add(Utils.getStr(info.getJtimePercent()));
    }
    jianftModel.loadData(this);
    otherModelList.add(jianftModel);
  
    // 尖用电量
    PartColumnModel jianelectricModel = new PartColumnModel();
    jianelectricModel.valueList = new ArrayList<>();
    String jianelectricTitle = Utils.getStrByLanguage(R.string.electric_quantity_jian0, R.string.electric_quantity_jian0_en);
    // Column units come from the first row only; with no rows, null is passed to Utils.addBracket
    // as the unit.
    String consumeUnit = table.size() > 0 ? table.get(0).getJconsumeUnit() : null;
    jianelectricTitle = Utils.addBracket(jianelectricTitle, consumeUnit);
    jianelectricModel.valueList.add(jianelectricTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      jianelectricModel.valueList.add(Utils.getStr(info.getJconsume()));
    }
    jianelectricModel.loadData(this);
    otherModelList.add(jianelectricModel);
    // 尖电价
    PartColumnModel jianpriceModel = new PartColumnModel();
    jianpriceModel.valueList = new ArrayList<>();
    String jianpriceTitle = Utils.getStrByLanguage(R.string.jian_price, R.string.jian_price_en);
    String priceUnit = table.size() > 0 ? table.get(0).getJpriceUnit() : null;
    jianpriceTitle = Utils.addBracket(jianpriceTitle, priceUnit);
    jianpriceModel.valueList.add(jianpriceTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      jianpriceModel.valueList.add(Utils.getStr(info.getJprice()));
    }
    jianpriceModel.loadData(this);
    otherModelList.add(jianpriceModel);
    // 尖费用
    PartColumnModel jianfyModel = new PartColumnModel();
    jianfyModel.valueList = new ArrayList<>();
    String jianfyTitle = Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en);
    String costUnit = table.size() > 0 ? table.get(0).getJcostUnit() : null;
    jianfyTitle = Utils.addBracket(jianfyTitle, costUnit);
    jianfyModel.valueList.add(jianfyTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      jianfyModel.valueList.add(Utils.getStr(info.getJcost()));
    }
    jianfyModel.loadData(this);
    otherModelList.add(jianfyModel);
  
  
    // 峰电量占比
    PartColumnModel fengtModel = new PartColumnModel();
    fengtModel.valueList = new ArrayList<>();
    fengtModel.valueList.add(Utils.getStrByLanguage(R.string.peak_period_proportion, R.string.peak_period_proportion_en));
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      fengtModel.valueList.add(Utils.getStr(info.getFtimePercent()));
    }
    fengtModel.loadData(this);
    
    otherModelList.add(fengtModel);
    // 峰用电量
    PartColumnModel fengelectricModel = new PartColumnModel();
    fengelectricModel.valueList = new ArrayList<>();
    String fengelectricTitle = Utils.getStrByLanguage(R.string.electric_quantity_feng0, R.string.electric_quantity_feng0_en);
    String fconsumeUnit = table.size() > 0 ? table.get(0).getFconsumeUnit() : null;
    fengelectricTitle = Utils.addBracket(fengelectricTitle, fconsumeUnit);
    fengelectricModel.valueList.add(fengelectricTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      fengelectricModel.valueList.add(Utils.getStr(info.getFconsume()));
    }
    fengelectricModel.loadData(this);
    otherModelList.add(fengelectricModel);
    // 峰电价
    PartColumnModel fengpriceModel = new PartColumnModel();
    fengpriceModel.valueList = new ArrayList<>();
    String fengpriceTitle = Utils.getStrByLanguage(R.string.feng_price, R.string.feng_price_en);
    String fpriceUnit = table.size() > 0 ? table.get(0).getFpriceUnit() : null;
    fengpriceTitle = Utils.addBracket(fengpriceTitle, fpriceUnit);
    fengpriceModel.valueList.add(fengpriceTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      fengpriceModel.valueList.add(Utils.getStr(info.getFprice()));
    }
    fengpriceModel.loadData(this);
    otherModelList.add(fengpriceModel);
    // 峰费用
    PartColumnModel fengfyModel = new PartColumnModel();
    fengfyModel.valueList = new ArrayList<>();
    
    String fengTitle = Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en);
    String fcostUnit = table.size() > 0 ? table.get(0).getFcostUnit() : null;
    fengTitle = Utils.addBracket(fengTitle, fcostUnit);
    fengfyModel.valueList.add(fengTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      fengfyModel.valueList.add(Utils.getStr(info.getFcost()));
    }
    fengfyModel.loadData(this);
    otherModelList.add(fengfyModel);
  
  
    // 谷电价
    PartColumnModel guPriceModel = new PartColumnModel();
    guPriceModel.valueList = new ArrayList<>();
    String guPriceTitle = Utils.getStrByLanguage(R.string.valley_price, R.string.valley_price_en);
    String vpriceUnit = table.size() > 0 ? table.get(0).getVpriceUnit() : null;
    guPriceTitle = Utils.addBracket(guPriceTitle, vpriceUnit);
    guPriceModel.valueList.add(guPriceTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      guPriceModel.valueList.add(Utils.getStr(info.getVprice()));
    }
    guPriceModel.loadData(this);
    otherModelList.add(guPriceModel);
    
    // 保守电费潜力
    PartColumnModel minJFQLModel = new PartColumnModel();
    minJFQLModel.valueList = new ArrayList<>();
    String minJFQLTitle = Utils.getStrByLanguage(R.string.conservative_potential_for_cost_reduction, R.string.conservative_potential_for_cost_reduction_en);
    String minJFQLUnit = table.size() > 0 ? table.get(0).getMinJFQLUnit() : null;
    minJFQLTitle = Utils.addBracket(minJFQLTitle, minJFQLUnit);
    minJFQLModel.valueList.add(minJFQLTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      minJFQLModel.valueList.add(Utils.getStr(info.getMinJFQL()));
    }
    minJFQLModel.loadData(this);
    otherModelList.add(minJFQLModel);
  
    // 最大电费潜力
    PartColumnModel maxJFQLModel = new PartColumnModel();
    maxJFQLModel.valueList = new ArrayList<>();
    String maxJFQLTitle = Utils.getStrByLanguage(R.string.max_potential_cost_reduction, R.string.max_potential_cost_reduction_en);
    String maxJFQLUnit = table.size() > 0 ? table.get(0).getMaxJFQLUnit() : null;
    maxJFQLTitle = Utils.addBracket(maxJFQLTitle, maxJFQLUnit);
    maxJFQLModel.valueList.add(maxJFQLTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      maxJFQLModel.valueList.add(Utils.getStr(info.getMaxJFQL()));
    }
    maxJFQLModel.loadData(this);
    otherModelList.add(maxJFQLModel);
  
    // 保守降本潜力电量
    PartColumnModel minJFQLConsumeModel = new PartColumnModel();
    minJFQLConsumeModel.valueList = new ArrayList<>();
    String minJFQLConsumeTitle = Utils.getStrByLanguage(R.string.conservative_cost_reduction_potential_electricity_consumption, R.string.conservative_cost_reduction_potential_electricity_consumption_en);
    String minJFQLConsumeUnit = table.size() > 0 ? table.get(0).getMinJFQLConsumeUnit() : null;
    minJFQLConsumeTitle = Utils.addBracket(minJFQLConsumeTitle, minJFQLConsumeUnit);
    minJFQLConsumeModel.valueList.add(minJFQLConsumeTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      minJFQLConsumeModel.valueList.add(Utils.getStr(info.getMinJFQLConsume()));
    }
    minJFQLConsumeModel.loadData(this);
    otherModelList.add(minJFQLConsumeModel);
  
    // 最大降本潜力电量
    PartColumnModel maxJFQLConsumeModel = new PartColumnModel();
    maxJFQLConsumeModel.valueList = new ArrayList<>();
    String maxJFQLConsumeTitle = Utils.getStrByLanguage(R.string.max_potential_electricity_consumption_for_cost_reduction, R.string.max_potential_electricity_consumption_for_cost_reduction_en);
    String maxJFQLConsumeUnit = table.size() > 0 ? table.get(0).getMaxJFQLConsumeUnit() : null;
    maxJFQLConsumeTitle = Utils.addBracket(maxJFQLConsumeTitle, maxJFQLConsumeUnit);
    maxJFQLConsumeModel.valueList.add(maxJFQLConsumeTitle);
    for (int i = 0; i < table.size(); i++) {
      TimeCostReductionPotential.TableInfo info = table.get(i);
      maxJFQLConsumeModel.valueList.add(Utils.getStr(info.getMaxJFQLConsume()));
    }
    maxJFQLConsumeModel.loadData(this);
    otherModelList.add(maxJFQLConsumeModel);
  
    // The spare-width sharing is the same as in the time-cost table, applied to these fourteen
    // columns.
    int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);//动态宽度
    L.xylDebug("adaptiveWidth==" + adaptiveWidth);
    int totalWidth = 0;
    for (int i = 0; i < otherModelList.size(); i++) {
      PartColumnModel partColumnModel = otherModelList.get(i);
      int w = partColumnModel.getMaxWidth();
      totalWidth += w;
    }
    
    //总宽度小于屏幕宽度时,动态修改其列每个的宽度
    if (adaptiveWidth > totalWidth) {
      //列数
      int centerSum = otherModelList.size();
      //多余宽度
      int surplusWidth = adaptiveWidth - totalWidth;
      //分给每列的宽度
      int sWLineCount = surplusWidth / centerSum;
      for (int i = 0; i < otherModelList.size(); i++) {
        PartColumnModel partColumnModel = otherModelList.get(i);
        int w = partColumnModel.getMaxWidth() + sWLineCount;
        partColumnModel.setMaxWidth(w);
      }
    }
  
    // 中间数据
    LinearLayout potential_content_layout = findViewById(R.id.potential_content_layout);
    potential_content_layout.removeAllViews();
    for (int i = 0; i < otherModelList.size(); i++) {
      LinearLayout linearLayout = new LinearLayout(this);
      linearLayout.setMinimumWidth(Utils.dip2px(60));
      
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      potential_content_layout.addView(linearLayout, new LinearLayout.LayoutParams(LinearLayout
          .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
      PartColumnModel partColumnModel = otherModelList.get(i);
  
      for (int j = 0; j < partColumnModel.valueList.size(); j++) {
        String c = partColumnModel.valueList.get(j);
        int w = partColumnModel.getMaxWidth();
        w = w - Utils.dip2px(10);
        TextView textView = new TextView(this);
        textView.setText(c);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
        textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
        textView.setWidth(w);
        
        if (j % 2 == 0) {
          textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
        } else {
          textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
            (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        linearLayout.addView(textView, params);
      }
    }
  }
  
  //潜力全屏
  private void potentialFullscreenClick() {
    // Shows a toast when no potential response has arrived; otherwise opens the same fullscreen
    // activity with isTimeCostList false.
    if (mTimeCostReductionPotential == null) {
      ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
      return;
    }
    String jsonStr = new Gson().toJson(mTimeCostReductionPotential);
    L.xylDebug("jsonStr==" + jsonStr);
    Intent intent = new Intent(this, FullScreenTimeCostFormActivity.class);
    intent.putExtra("isTimeCostList", false);
    intent.putExtra("dataString", jsonStr);
    startActivity(intent);
  }
  
  /**
   * Color resource lists filled in initView and read by index in the bar charts, legend and detail
   * panel.
   */
  List<Integer> colorIdList = new ArrayList<>();
  List<Integer> colorTopIdList = new ArrayList<>();
  List<Integer> colorBottomIdList = new ArrayList<>();
  
  /**
   * Draws the time-of-use fee bar chart by hand: y titles, grid lines, one clickable section per
   * date with five bars for the jdfs, fdfs, pdfs, gdfs and sgdfs lists in that order, and one x
   * label per section.
   */
  private void setBarChartData(TimeRangeConsum.DataMap dfsData) {
    // 校验开始时间和结束时间
    boolean valid = mTimeHelper.checkDateInterval(false);
    if (!valid) {
      //提示校验失败
      showNoDataUI(true);
      return;
    }
    // Missing dfs data shows the no-data text without touching the legend or the old bars.
    if (dfsData == null || dfsData.getDfs() == null) {
      tv_nodata_in_bar_chart.setVisibility(View.VISIBLE);
      group_barchart.setVisibility(View.GONE);
      return;
    }
    
    showNoDataUI(false);
    // Clearing the adapter makes updateDescription build a new one bound to descList.
    chartDescAdapter = null;
    descList.clear();
    descTopList.clear();
    // Five legend entries in bar order, all with mFeeUnit; getPopValueList names each bar value
    // from them by index.
    DataItemResponse.EnergyDataItem jian = new DataItemResponse.EnergyDataItem();
    jian.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
    jian.setDataUnitName(mFeeUnit);
    descTopList.add(jian);
    DataItemResponse.EnergyDataItem feng = new DataItemResponse.EnergyDataItem();
    feng.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
    feng.setDataUnitName(mFeeUnit);
    descTopList.add(feng);
    DataItemResponse.EnergyDataItem ping = new DataItemResponse.EnergyDataItem();
    ping.setDataName(Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en));
    ping.setDataUnitName(mFeeUnit);
    descTopList.add(ping);
    DataItemResponse.EnergyDataItem gu = new DataItemResponse.EnergyDataItem();
    gu.setDataName(Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en));
    gu.setDataUnitName(mFeeUnit);
    descTopList.add(gu);
    DataItemResponse.EnergyDataItem deepValley = new DataItemResponse.EnergyDataItem();
    deepValley.setDataName(Utils.getStrByLanguage(R.string.electric_cost_deep_valley, R.string.electric_cost_deep_valley_en));
    deepValley.setDataUnitName(mFeeUnit);
    descTopList.add(deepValley);
    
    descList.addAll(descTopList);
    updateDescription(descList);
  
    // mTimeList is replaced so clicks and the detail panel title use this chart's dates.
    mTimeList = dfsData.getDates() != null ? dfsData.getDates() : new ArrayList<>();
    List<String> ytitleList = new ArrayList<>();
    topColumnValueList.clear();
    bottomColumnValueList.clear();
    TimeRangeConsum.BarChartData data = dfsData.getDfs();
    // dfs was checked non-null above, so this branch always runs here.
    if (data != null) {
      List<String> jdfs = new ArrayList<>();
      List<String> fdfs = new ArrayList<>();
      List<String> pdfs = new ArrayList<>();
      List<String> gdfs = new ArrayList<>();
      List<String> deepValleyList = new ArrayList<>();
      
      if (data.getJdfs() != null) {
        jdfs = data.getJdfs();
      }
      if (data.getFdfs() != null) {
        fdfs = data.getFdfs();
      }
      if (data.getPdfs() != null) {
        pdfs = data.getPdfs();
      }
      if (data.getGdfs() != null) {
        gdfs = data.getGdfs();
      }
      if (data.getSgdfs() != null) {
        deepValleyList = data.getSgdfs();
      }
      
      // One group per date; a series shorter than mTimeList is padded with "-". E.g. 3 dates and
      // an sgdfs list of one value gives the fifth bar "-" on the last two dates.
      for (int i = 0; i < mTimeList.size(); i++) {
        List<String> valueList = new ArrayList<>();
        if (i < jdfs.size()) {
          valueList.add(jdfs.get(i));
        } else {
          valueList.add("-");
        }
        if (i < fdfs.size()) {
          valueList.add(fdfs.get(i));
        } else {
          valueList.add("-");
        }
        if (i < pdfs.size()) {
          valueList.add(pdfs.get(i));
        } else {
          valueList.add("-");
        }
        if (i < gdfs.size()) {
          valueList.add(gdfs.get(i));
        } else {
          valueList.add("-");
        }
        if (i < deepValleyList.size()) {
          valueList.add(deepValleyList.get(i));
        } else {
          valueList.add("-");
        }
        topColumnValueList.add(valueList);
      }
      // All five series feed the axis calculation together so one scale fits the tallest bar;
      // jdfs.size() is passed as the per-series count.
      List<String> allList = new ArrayList<>();
      allList.addAll(jdfs);
      allList.addAll(fdfs);
      allList.addAll(pdfs);
      allList.addAll(gdfs);
      allList.addAll(deepValleyList);
      // The model supplies the y titles and the value per gap, which replaces unitValue before any
      // bar height is computed.
      YLChartUtils.YLChartModel model = YLChartUtils.calculateYTitleIn(allList, jdfs.size(), true);
      ytitleList = model.getyTitleList();
      unitValue = model.getUnit();
    }
    
    //刷新y轴
    refreshYTitle(ytitleList);
  
    //最底部分割模块Linearlayout
    LinearLayout barAllSectionLinearLayout = findViewById(R.id.barAllSectionLinearLayout);
    // Both the bar row and the x-label row are cleared, so each draw replaces the previous chart.
    barAllSectionLinearLayout.removeAllViews();
    //x轴Linearlayout
    LinearLayout xTitleLinearLayout = findViewById(R.id.xTitleLinearLayout);
    xTitleLinearLayout.removeAllViews();
  
    // Section width with five bars: 5 * 15dp plus two 15dp side margins and four 5dp gaps, 75 + 15
    // + 20 + 15 = 125dp per date, so 7 dates need an 875dp grid.
    final int allColumnRow = 5;//分组行数
    final int columnWidth = Utils.dip2px(15f);//每个条形图的宽度
    final int columnMargin = Utils.dip2px(5f);//条形图间距
    final int columnSideMargin = columnMargin * 3;//条形图两边间距
    final int allSectionWidth = columnWidth * allColumnRow + columnSideMargin + columnMargin * (allColumnRow - 1) + columnSideMargin;
    final int allWidth = mTimeList.size() * allSectionWidth;
    // refreshYMarkLine sets unitPixel, which every bar height below depends on, so it must run
    // before the loop.
    refreshYMarkLine(ytitleList, allWidth);
  
    for (int i = 0; i < mTimeList.size(); i++) {
      String xTitle = mTimeList.get(i);
      
      //分割模块
      final LinearLayout sectionLinearLayout = new LinearLayout(this);
      // Bars are aligned to the section's bottom so they grow upward from the zero line.
      sectionLinearLayout.setVerticalGravity(Gravity.BOTTOM);
      //点击事件
      final int finalI = i;
      // The captured index lets the click look up the matching column values for the detail panel.
      sectionLinearLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          sectionLinearLayoutClick(view, finalI);
        }
      });
      
      LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout
          .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      barAllSectionLinearLayout.addView(sectionLinearLayout, params1);
      
      // topColumnValueList has one entry per date, so index i is always present here.
      List<String> valueList = topColumnValueList.get(i);
      
      L.xylDebug("valueList===" + valueList);
      L.xylDebug("unit===" + unitValue);
  
      //设置列状图数据
      for (int j = 0; j < allColumnRow; j++) {
        // Missing bars and "-" are drawn at zero; other values are parsed with Float.valueOf.
        String val = "0";
        if (j < valueList.size()) {
          val = valueList.get(j);
          if ("-".equals(val)) {
            val = "0";
          }
        }
        L.xylDebug("value=====" + val);
        
        // Example: value 1.2 with unitValue 0.5 is 2.4 gaps; with unitPixel 55 that is (int) 132,
        // converted with dip2px as dp.
        float heightValue = Float.valueOf(val) / unitValue;
        int height = (int) (unitPixel * heightValue);
        L.xylDebug("height=====" + height);
        
        //分割模块细竖长条
        LinearLayout sectionChildLinearLayout = new LinearLayout(this);
        // j % allColumnRow stays 0 to 4, so only the first five of the six colors are reached.
        int id = colorIdList.get(j % allColumnRow);
        sectionChildLinearLayout.setBackgroundColor(Utils.getColor(id));
        LinearLayout.LayoutParams sectionChildParams = new LinearLayout.LayoutParams(LinearLayout
            .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        sectionChildParams.width = columnWidth;//设置宽度
        // The height is in dp, because unitPixel is measured in dp, hence the dip2px conversion.
        sectionChildParams.height = Utils.dip2px(height);//设置高度
        // The first bar gets the wide left margin and the last one the wide right margin, which is
        // what allSectionWidth adds up.
        if (j == 0) {
          sectionChildParams.leftMargin = columnSideMargin;
        } else {
          sectionChildParams.leftMargin = columnMargin;
        }
        if (j == allColumnRow - 1) {
          sectionChildParams.rightMargin = columnSideMargin;
        } else {
          sectionChildParams.rightMargin = 0;
        }
        sectionLinearLayout.addView(sectionChildLinearLayout, sectionChildParams);
      }
      
      //x轴文字
      TextView xTitleTextView = new TextView(this);
      xTitleTextView.setText(xTitle);
      xTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
      xTitleTextView.setGravity(Gravity.CENTER);
      // Each x label is exactly one section wide so it sits under its bars.
      xTitleTextView.setWidth(allSectionWidth);
      LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
          (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      xTitleLinearLayout.addView(xTitleTextView, params2);
    }
    
    //关闭弹框
    layoutOpeDialog.setVisibility(View.GONE);
  }
  
  //刷新图表说明
  private void refreshChartDesc(String unitName) {
    // Rebuilds the potential legend for the current mode, every entry with unitName. Maximum: top
    // J, F, P and V costs, bottom max J and F potential. Conservative: top J and F costs plus
    // their theoretical values, bottom min J and F potential. The order matches refreshColumnList,
    // so legend index i names bar i of the same half.
    chartDescAdapter = null;
    descList.clear();
    if (isMaxPotential) {
      descTopList.clear();
      DataItemResponse.EnergyDataItem jian = new DataItemResponse.EnergyDataItem();
      jian.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
      jian.setDataUnitName(unitName);
      descTopList.add(jian);
      DataItemResponse.EnergyDataItem feng = new DataItemResponse.EnergyDataItem();
      feng.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
      feng.setDataUnitName(unitName);
      descTopList.add(feng);
      DataItemResponse.EnergyDataItem ping = new DataItemResponse.EnergyDataItem();
      ping.setDataName(Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en));
      ping.setDataUnitName(unitName);
      descTopList.add(ping);
      DataItemResponse.EnergyDataItem gu = new DataItemResponse.EnergyDataItem();
      gu.setDataName(Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en));
      gu.setDataUnitName(unitName);
      descTopList.add(gu);
      
      descBottomList.clear();
      DataItemResponse.EnergyDataItem maxJianFP = new DataItemResponse.EnergyDataItem();
      maxJianFP.setDataName(Utils.getStrByLanguage(R.string.max_sharp_fee_potential_value, R.string.max_sharp_fee_potential_value_en));
      maxJianFP.setDataUnitName(unitName);
      descBottomList.add(maxJianFP);
      DataItemResponse.EnergyDataItem maxFengFP = new DataItemResponse.EnergyDataItem();
      maxFengFP.setDataName(Utils.getStrByLanguage(R.string.max_peak_fee_potential_value, R.string.max_peak_fee_potential_value_en));
      maxFengFP.setDataUnitName(unitName);
      descBottomList.add(maxFengFP);
      
      descList.addAll(descTopList);
      descList.addAll(descBottomList);
    } else {
      descTopList.clear();
      DataItemResponse.EnergyDataItem jian = new DataItemResponse.EnergyDataItem();
      jian.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
      jian.setDataUnitName(unitName);
      descTopList.add(jian);
      DataItemResponse.EnergyDataItem feng = new DataItemResponse.EnergyDataItem();
      feng.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
      feng.setDataUnitName(unitName);
      descTopList.add(feng);
      
      DataItemResponse.EnergyDataItem theoJF = new DataItemResponse.EnergyDataItem();
      theoJF.setDataName(Utils.getStrByLanguage(R.string.sharp_theoretical_fee_value, R.string.sharp_theoretical_fee_value_en));
      theoJF.setDataUnitName(unitName);
      descTopList.add(theoJF);
      DataItemResponse.EnergyDataItem theoFF = new DataItemResponse.EnergyDataItem();
      theoFF.setDataName(Utils.getStrByLanguage(R.string.peak_theoretical_fee_value, R.string.peak_theoretical_fee_value_en));
      theoFF.setDataUnitName(unitName);
      descTopList.add(theoFF);
      
      descBottomList.clear();
      DataItemResponse.EnergyDataItem minJianFP = new DataItemResponse.EnergyDataItem();
      minJianFP.setDataName(Utils.getStrByLanguage(R.string.min_sharp_fee_potential_value, R.string.min_sharp_fee_potential_value_en));
      minJianFP.setDataUnitName(unitName);
      descBottomList.add(minJianFP);
      DataItemResponse.EnergyDataItem minFengFP = new DataItemResponse.EnergyDataItem();
      minFengFP.setDataName(Utils.getStrByLanguage(R.string.min_peak_fee_potential_value, R.string.min_peak_fee_potential_value_en));
      minFengFP.setDataUnitName(unitName);
      descBottomList.add(minFengFP);
  
      descList.addAll(descTopList);
      descList.addAll(descBottomList);
    }
    updateDescription(descList);
  }
  
  //获取所有数据
  private List<String> getAllDataList(List<TimeCostReductionPotential.ChartInfo> list) {
    // Flattens every series, bottom ones included, into one list for the top y-axis scale; a null
    // y-list adds nothing.
    List<String> resultList = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      TimeCostReductionPotential.ChartInfo chartInfo = list.get(i);
      List<String> ylist;
      if (chartInfo.getYlist() != null) {
        ylist = chartInfo.getYlist();
      } else {
        ylist = new ArrayList<>();
      }
      resultList.addAll(ylist);
    }
    return resultList;
  }
  
  //获取其中一个list数据个数
  private int getOneListCount(List<TimeCostReductionPotential.ChartInfo> list) {
    // Returns the length of the first series only, or 0 for an empty list; it is passed to
    // YLChartUtils as the per-series count.
    int result = 0;
    if (list.size() > 0) {
      TimeCostReductionPotential.ChartInfo chartInfo = list.get(0);
      List<String> ylist;
      if (chartInfo.getYlist() != null) {
        ylist = chartInfo.getYlist();
      } else {
        ylist = new ArrayList<>();
      }
      result = ylist.size();
    }
    return result;
  }
  
  //获取其中一个单位
  private String getOneUnitName(List<TimeCostReductionPotential.ChartInfo> list) {
    // Unit of the first series, or "" when there are none; the legend shows this one unit for
    // every entry.
    String result = "";
    if (list.size() > 0) {
      TimeCostReductionPotential.ChartInfo chartInfo = list.get(0);
      result = chartInfo.getUnit();
    }
    return result;
  }
  
  //按名称刷新每个数据列表
  private void refreshEveryList(List<TimeCostReductionPotential.ChartInfo> list) {
    // Routes each ChartInfo's y-list into the *_ylist field named after it. A null y-list becomes
    // empty, unknown names are ignored, and a series missing from this response keeps its earlier
    // list.
    for (int i = 0; i < list.size(); i++) {
      TimeCostReductionPotential.ChartInfo chartInfo = list.get(i);
      List<String> ylist;
      if (chartInfo.getYlist() != null) {
        ylist = chartInfo.getYlist();
      } else {
        ylist = new ArrayList<>();
      }
      
      if (NAME_JCOST.equals(chartInfo.getName())) {//尖
        JCOST_ylist = ylist;
      }
      if (NAME_FCOST.equals(chartInfo.getName())) {//峰
        FCOST_ylist = ylist;
      }
      if (NAME_PCOST.equals(chartInfo.getName())) {//平
        PCOST_ylist = ylist;
      }
      if (NAME_VCOST.equals(chartInfo.getName())) {//谷
        VCOST_ylist = ylist;
      }
      if (NAME_JMAXJFQL.equals(chartInfo.getName())) {//最大尖峰
        JMAXJFQL_ylist = ylist;
      }
      if (NAME_FMAXJFQL.equals(chartInfo.getName())) {//最大峰
        FMAXJFQL_ylist = ylist;
      }
      if (NAME_JTHEOCOST.equals(chartInfo.getName())) {//理论尖峰
        JTHEOCOST_ylist = ylist;
      }
      if (NAME_FTHEOCOST.equals(chartInfo.getName())) {//理论峰
        FTHEOCOST_ylist = ylist;
      }
      if (NAME_JMINJFQL.equals(chartInfo.getName())) {//最小尖峰
        JMINJFQL_ylist = ylist;
      }
      if (NAME_FMINJFQL.equals(chartInfo.getName())) {//最小峰
        FMINJFQL_ylist = ylist;
      }
    }
  }
  
  /**
   * Builds the per-date groups for the potential chart from the *_ylist fields: four top values
   * and two bottom values per date, chosen by isMaxPotential, with "-" where a series is shorter
   * than mTimeList.
   */
  private void refreshColumnList() {
    topColumnValueList.clear();
    bottomColumnValueList.clear();
    if (isMaxPotential) {
      for (int i = 0; i < mTimeList.size(); i++) {
        List<String> valueList = new ArrayList<>();
        if (i < JCOST_ylist.size()) {
          valueList.add(JCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < FCOST_ylist.size()) {
          valueList.add(FCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < PCOST_ylist.size()) {
          valueList.add(PCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < VCOST_ylist.size()) {
          valueList.add(VCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        topColumnValueList.add(valueList);
      }
      for (int i = 0; i < mTimeList.size(); i++) {
        List<String> valueList = new ArrayList<>();
        if (i < JMAXJFQL_ylist.size()) {
          valueList.add(JMAXJFQL_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < FMAXJFQL_ylist.size()) {
          valueList.add(FMAXJFQL_ylist.get(i));
        } else {
          valueList.add("-");
        }
        bottomColumnValueList.add(valueList);
      }
    } else {
      for (int i = 0; i < mTimeList.size(); i++) {
        List<String> valueList = new ArrayList<>();
        if (i < JCOST_ylist.size()) {
          valueList.add(JCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < FCOST_ylist.size()) {
          valueList.add(FCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < JTHEOCOST_ylist.size()) {
          valueList.add(JTHEOCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < FTHEOCOST_ylist.size()) {
          valueList.add(FTHEOCOST_ylist.get(i));
        } else {
          valueList.add("-");
        }
        topColumnValueList.add(valueList);
      }
      for (int i = 0; i < mTimeList.size(); i++) {
        List<String> valueList = new ArrayList<>();
        if (i < JMINJFQL_ylist.size()) {
          valueList.add(JMINJFQL_ylist.get(i));
        } else {
          valueList.add("-");
        }
        if (i < FMINJFQL_ylist.size()) {
          valueList.add(FMINJFQL_ylist.get(i));
        } else {
          valueList.add("-");
        }
        bottomColumnValueList.add(valueList);
      }
    }
  }
  
  //获取下方列表的数据yList
  private List<String> getBottomYList() {
    // Builds the y titles below zero for the current mode. The largest bottom value sets
    // bottomUnitNum, and titles are i * unitValue for i from 1 to bottomUnitNum with two decimals,
    // e.g. 3 gaps of 0.5 give "0.50", "1.00", "1.50". It needs the unitValue of the current draw.
    List<String> yList = new ArrayList<>();
    if (isMaxPotential) {//最大潜力
      yList.addAll(JMAXJFQL_ylist);
      yList.addAll(FMAXJFQL_ylist);
    } else {
      yList.addAll(JMINJFQL_ylist);
      yList.addAll(FMINJFQL_ylist);
    }
    
    //获取最大值,用来计算下方占用长度
    String maxValue = "0";
    for (int i = 0; i < yList.size(); i++) {
      String value = yList.get(i);
      // Empty and "-" count as zero; with no values or all zeros bottomUnitNum is 0 and no bottom
      // titles are added.
      if ("".equals(value) || "-".equals(value)) {
        value = "0";
      }
      if (Float.valueOf(maxValue) < Float.valueOf(value)) {
        maxValue = value;
      }
    }
    float maxNum = Float.valueOf(maxValue);//最大值
    // Rounded up: max 1.3 with unitValue 0.5 gives 2.6, so bottomUnitNum is 3 and the
    // bottom half is three gaps tall.
    float numberNum = maxNum / unitValue;//最大值占用个数,向上取整
    bottomUnitNum = (int) Math.ceil(numberNum);
  
    //生成下方列表的yTitle数据
    List<String> ytitleList = new ArrayList<>();
    if (bottomUnitNum <= 0) {
      return ytitleList;
    }
  
    int thisIndex = 0;
    for (int i = 0; i < bottomUnitNum + 1; i++) {
      // thisIndex is 0, so i = 0 is skipped and the zero title comes only from the top axis list.
      if (i > thisIndex) {
        float value = i * unitValue;
        String num = String.format("%.2f", value);
        ytitleList.add(num);
      }
    }
    return ytitleList;
  }
  
  //潜力分析: 最大潜力/当月理论费用 对比图
  private void setPotentialBarChartData(TimeCostReductionPotential.Chart chart) {
    // Draws the potential chart. Each date section is 220dp tall and split at the zero line into a
    // top part whose bars grow upward and a bottom part whose bars hang downward. A null chart
    // leaves the previous drawing as it is.
    if (chart == null) {
      return;
    }
    
    // mTimeList is replaced so the column lists, section count and detail panel title follow this
    // chart.
    mTimeList = chart.getXlist() != null ? chart.getXlist() : new ArrayList<>();
    
    List<TimeCostReductionPotential.ChartInfo> list;
    if (chart.getDataSet() != null) {
      list = chart.getDataSet();
    } else {
      list = new ArrayList<>();
    }
  
    //设置每个数据
    refreshEveryList(list);
  
    //刷新图表说明
    String unitName = getOneUnitName(list);
    // The legend and the column lists are rebuilt for the current mode before any axis work.
    refreshChartDesc(unitName);
    
    // 刷新列数据
    refreshColumnList();
    
    // 获取上方全部数据,计算上方Y轴表格数据
    List<String> allList = getAllDataList(list);
    int count = getOneListCount(list);
    List<String> ytitleList = new ArrayList<>();
    YLChartUtils.YLChartModel model = YLChartUtils.calculateYTitleIn(allList, count, true);
    // unitValue is stored before getBottomYList, which divides the largest bottom value by it.
    unitValue = model.getUnit();
    ytitleList.addAll(model.getyTitleList());
  
    // 获取下方对应yList
    List<String> bottomYList = getBottomYList();
    // Bottom titles follow the top titles in one list, so the y labels and grid lines span both
    // halves.
    ytitleList.addAll(bottomYList);
    
    //刷新y轴
    refreshYTitle(ytitleList);
    
    // 绘制
    //最底部分割模块Linearlayout
    LinearLayout barAllSectionLinearLayout = findViewById(R.id.barAllSectionLinearLayout);
    barAllSectionLinearLayout.removeAllViews();
    //x轴Linearlayout
    LinearLayout xTitleLinearLayout = findViewById(R.id.xTitleLinearLayout);
    xTitleLinearLayout.removeAllViews();
  
    final int allColumnRow = 4;//分组行数
    final int columnWidth = Utils.dip2px(15f);//每个条形图的宽度
    final int columnMargin = Utils.dip2px(5f);//条形图间距
    final int columnSideMargin = columnMargin * 3;//条形图两边间距
    final int allSectionWidth = columnWidth * allColumnRow + columnSideMargin + columnMargin * (allColumnRow - 1) + columnSideMargin;
    final int allWidth = mTimeList.size() * allSectionWidth;
    // Section width with four bars: 4 * 15dp plus two 15dp side margins and three 5dp gaps, 60 +
    // 15 + 15 + 15 = 105dp per date.
    refreshYMarkLine(ytitleList, allWidth);
    
    for (int i = 0; i < mTimeList.size(); i++) {
      String xTitle = mTimeList.get(i);
      //分割模块
      final LinearLayout sectionLinearLayout = new LinearLayout(this);
      sectionLinearLayout.setOrientation(LinearLayout.VERTICAL);
      //点击事件
      final int finalI = i;
      sectionLinearLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          sectionLinearLayoutClick(view, finalI);
        }
      });
  
      LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout
          .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      // The fixed 220dp section height matches the 220 used for unitPixel in refreshYMarkLine.
      params1.height = Utils.dip2px(220f);
      barAllSectionLinearLayout.addView(sectionLinearLayout, params1);
      
      //上方
      if (topColumnValueList.size() > 0) {
        // The top part takes what the bottom part leaves; e.g. 3 bottom gaps with unitPixel 20
        // leave 220 - 60 = 160dp, putting the zero line on the matching grid line.
        LinearLayout toupLinearLayout = new LinearLayout(this);
        toupLinearLayout.setVerticalGravity(Gravity.BOTTOM);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams
            (LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(220f - bottomUnitNum * unitPixel));
        sectionLinearLayout.addView(toupLinearLayout, topParams);
        
        List<String> valueList = topColumnValueList.get(i);
    
        L.xylDebug("valueList===" + valueList);
        L.xylDebug("unit===" + unitValue);
    
        //数据
        for (int j = 0; j < allColumnRow; j++) {
          String val = "0";
          if (j < valueList.size()) {
            val = valueList.get(j);
            if ("-".equals(val)) {
              val = "0";
            }
          }
          L.xylDebug("value=====" + val);
      
          float heightValue = Float.valueOf(val) / unitValue;
          int height = (int) (unitPixel * heightValue);
          L.xylDebug("height=====" + height);
      
          //分割模块细竖长条
          LinearLayout sectionChildLinearLayout = new LinearLayout(this);
          int id = colorTopIdList.get(j % allColumnRow);
          sectionChildLinearLayout.setBackgroundColor(Utils.getColor(id));
          LinearLayout.LayoutParams sectionChildParams = new LinearLayout.LayoutParams(LinearLayout
              .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          sectionChildParams.width = columnWidth;//设置宽度
          sectionChildParams.height = Utils.dip2px(height);//设置高度
          if (j == 0) {
            sectionChildParams.leftMargin = columnSideMargin;
          } else {
            sectionChildParams.leftMargin = columnMargin;
          }
          if (j == allColumnRow - 1) {
            sectionChildParams.rightMargin = columnSideMargin;
          } else {
            sectionChildParams.rightMargin = 0;
          }
          toupLinearLayout.addView(sectionChildLinearLayout, sectionChildParams);
        }
      }
  
      //下方
      if (bottomColumnValueList.size() > 0) {
        LinearLayout toupLinearLayout = new LinearLayout(this);
        // Bottom bars hang from the top edge of the bottom part, which is the zero line.
        toupLinearLayout.setVerticalGravity(Gravity.TOP);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams
            (LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(bottomUnitNum * unitPixel));
        sectionLinearLayout.addView(toupLinearLayout, topParams);
    
        List<String> valueList = bottomColumnValueList.get(i);
    
        L.xylDebug("valueList===" + valueList);
        L.xylDebug("unit===" + unitValue);
    
        //数据
        for (int j = 0; j < allColumnRow; j++) {
          // Each bottom group holds two values, so the third and fourth bottom bars get value "0"
          // and no height.
          String val = "0";
          if (j < valueList.size()) {
            val = valueList.get(j);
            if ("-".equals(val)) {
              val = "0";
            }
          }
          L.xylDebug("value=====" + val);
      
          float heightValue = Float.valueOf(val) / unitValue;
          int height = (int) (unitPixel * heightValue);
          L.xylDebug("height=====" + height);
      
          //分割模块细竖长条
          LinearLayout sectionChildLinearLayout = new LinearLayout(this);
          int id = colorBottomIdList.get(j % allColumnRow);
          sectionChildLinearLayout.setBackgroundColor(Utils.getColor(id));
          LinearLayout.LayoutParams sectionChildParams = new LinearLayout.LayoutParams(LinearLayout
              .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          sectionChildParams.width = columnWidth;//设置宽度
          sectionChildParams.height = Utils.dip2px(height);//设置高度
          if (j == 0) {
            sectionChildParams.leftMargin = columnSideMargin;
          } else {
            sectionChildParams.leftMargin = columnMargin;
          }
          if (j == allColumnRow - 1) {
            sectionChildParams.rightMargin = columnSideMargin;
          } else {
            sectionChildParams.rightMargin = 0;
          }
          toupLinearLayout.addView(sectionChildLinearLayout, sectionChildParams);
        }
      }
      
  
      //x轴文字
      TextView xTitleTextView = new TextView(this);
      xTitleTextView.setText(xTitle);
      xTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
      xTitleTextView.setGravity(Gravity.CENTER);
      xTitleTextView.setWidth(allSectionWidth);
      LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
          (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
      xTitleLinearLayout.addView(xTitleTextView, params2);
    }
    
    //关闭弹框
    layoutOpeDialog.setVisibility(View.GONE);
  }
  
  /**
   * Chart Desc
   */
  public void updateDescription(List<DataItemResponse.EnergyDataItem> chartData) {
    // Shows or hides the legend list. A new adapter is made when chartDescAdapter is null, which
    // each bar-chart draw sets first, so every draw gets an adapter bound to the list passed in;
    // otherwise setNewData swaps in the new list.
    if (chartData == null || chartData.size() == 0) {
      recycler_chart_desc.setVisibility(View.GONE);
      return;
    }
    recycler_chart_desc.setVisibility(View.VISIBLE);
    if (chartDescAdapter == null) {
      chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, chartData) {
        @Override
        protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem item) {
          int position = helper.getLayoutPosition();
          TextView textView = helper.getView(R.id.text);
          ShapeableImageView shapeableImageView = helper.getView(R.id.shape);
          ImageView imageView = helper.getView(R.id.iv);
          
          textView.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
          // checked
          if (item.isChecked()) {
            // Checked entries use the primary text color and the color at their position in
            // colorIdList; unchecked ones use the secondary text color and the base activity
            // color.
            textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
          } else {
            textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
          }
          
          shapeableImageView.setVisibility(View.VISIBLE);
          imageView.setVisibility(View.GONE);
          int id = R.color.colorActivityBase;
          if (item.isChecked()) {
            id = colorIdList.get(position % colorIdList.size());
          }
          shapeableImageView.setBackgroundColor(Utils.getColor(id));
        }
        
        @Override
        public int getItemCount() {
          // The count comes from the chartData list captured when this adapter was made.
          return chartData.size();
        }
      };
      // Legend item clicks are accepted but do nothing.
      chartDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        }
      });
      recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
      recycler_chart_desc.setAdapter(chartDescAdapter);
    } else {
      // refresh
      chartDescAdapter.setNewData(chartData);
    }
  }
  
  // 刷新y轴
  private void refreshYTitle(List<String> yTitleList) {
    // The titles share 240dp evenly, e.g. 6 titles get 40dp each, and the first title is drawn at
    // the top.
    int itemHeight = Utils.dip2px(240f / yTitleList.size());//y轴展示240dp长度区域
    LinearLayout left_title_linearLayout = findViewById(R.id.left_title_linearLayout);
    left_title_linearLayout.removeAllViews();
    for (int i = 0; i < yTitleList.size(); i++) {
      String ytitle = yTitleList.get(i);
      TextView textView = new TextView(this);
      textView.setText(ytitle);
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
      textView.setGravity(Gravity.CENTER);
      textView.setHeight(itemHeight);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
          (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      left_title_linearLayout.addView(textView, params);
    }
  }
  
  // 刷新y轴横线
  private void refreshYMarkLine(List<String> marklineList, int allWidth) {
    //左轴间隔线
    LinearLayout yMarkLinearLayout = findViewById(R.id.yMarkLinearLayout);
    // Grid lines are removed and redrawn on each call, one per title.
    yMarkLinearLayout.removeAllViews();
    
    //x轴间隔线
    float size = marklineList.size();
    // unitPixel is the dp gap between lines, 220 over the number of gaps; e.g. 5 lines give 4 gaps
    // of 55dp.
    unitPixel = 220f / (size - 1);
    
    for (int i = 0; i < marklineList.size(); i++) {
      final View view = new View(this);
      view.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
          (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.height = Utils.dip2px(0.5f);
      params.width = allWidth;
      // The first line has no top margin, the middle ones one gap, and the last line a gap minus
      // 3dp.
      if (i == 0) {
        params.topMargin = Utils.dip2px(0);
      } else if (i == marklineList.size() - 1) {
        params.topMargin = Utils.dip2px(unitPixel - 3);
      } else {
        params.topMargin = Utils.dip2px(unitPixel);
      }
      yMarkLinearLayout.addView(view, params);
    }
  }
  
  //sectionLinearLayoutClick点击事件
  int sectionSelectedIndex = -1;//选中的位置，默认-1是未选中
  /**
   * sectionSelectedIndex, declared above, starts at -1 and is not reset when a chart is redrawn.
   * Tapping an unselected section highlights it, clears the other sections and opens the detail
   * panel. Tapping the selected one clears its highlight and leaves the panel closed, since the
   * first step always hides it. A section with no real values does nothing.
   */
  private void sectionLinearLayoutClick(View view, int index) {
    //关闭其他弹框
    layoutOpeDialog.setVisibility(View.GONE);
    
    List<DialogBean> valueShowList = getPopValueList(index);
    if (valueShowList == null || valueShowList.size() == 0) {
      return;
    }
    
    //获取日期
    String title = "";
    // The title falls back to "" when the index is outside mTimeList.
    if (index >= 0 && mTimeList != null && mTimeList.size() > index) {
      title = mTimeList.get(index);
    }
    
    //如果不是选中状态, 选中当前并弹框
    if(sectionSelectedIndex != index) {
      //处理当前点击
      LinearLayout sectionBase = findViewById(R.id.barAllSectionLinearLayout);
      L.xylDebug("getChildCount==" + sectionBase.getChildCount());
      // Only the tapped child gets the light blue background; every other section is made
      // transparent.
      for (int i = 0; i < sectionBase.getChildCount(); i++) {
        View ll = sectionBase.getChildAt(i);
        if (view == ll) {//当前点击
          ll.setBackgroundColor(Utils.getColor(R.color.colorLightBlueItemBg));
          //弹框
          layoutOpeDialog.setVisibility(View.VISIBLE);
          setOperateDialog(valueShowList, title);
        } else {//非选中-其他点击
          ll.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
        }
      }
      sectionSelectedIndex = index;
    } else {
      //处理取消点击
      view.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
      // After a deselect the next tap on any section, including this one, opens the panel again.
      sectionSelectedIndex = -1;
    }
  }
  
  //图表详情 title&list
  private void setOperateDialog(List<DialogBean> valueList, String title) {
    // Shows the date and one line per value. The adapter is made once and later fed with
    // setNewData.
    tvOperateDialogName.setText(title);
    
    if (mOpeDialogAdapter == null) {
      mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, valueList) {
        @Override
        protected void convert(BaseViewHolder helper, DialogBean item) {
          // Each row shows the color swatch of its bar next to its text.
          helper.setGone(R.id.shape, true);
          helper.setGone(R.id.iv, false);
          helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
          helper.setText(R.id.text, item.name);
        }
      };
      recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
      recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
    } else {
      // refresh
      mOpeDialogAdapter.setNewData(valueList);
    }
  }
  
  /**
   * Builds one line per bar in the section, top half first: "<name>(<unit>)<colon><value>" with
   * the bar's color. Names come from descTopList and descBottomList by index, so a value with no
   * legend entry gets an empty name.
   */
  private List<DialogBean> getPopValueList(int index) {
    List<DialogBean> valueShowList = new ArrayList<>();
    if (topColumnValueList.size() == 0 && bottomColumnValueList.size() == 0) {
      return valueShowList;
    }
    boolean isNoData = true;
    //上方
    if (index < topColumnValueList.size()) {
      List<String> list = topColumnValueList.get(index);
      for (int i = 0; i < list.size(); i++) {
        String value = "";
        String title = "";
        if (i < list.size()) {
          value = list.get(i);
          if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
            isNoData = false;
          }
        }
        //对应描述内容
        if (i < descTopList.size()) {
          DataItemResponse.EnergyDataItem item = descTopList.get(i);
          String name = item.getDataName();
          String unit = item.getDataUnitName();
          title = Utils.addBracket(name, unit);
        }
        String value1 = title + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value;
        // Colors wrap by the top color list size, so a fifth top value uses the first color again.
        valueShowList.add(new DialogBean(value1, colorTopIdList.get(i % colorTopIdList.size())));
      }
    }
    //下方
    if (index < bottomColumnValueList.size()) {
      List<String> list = bottomColumnValueList.get(index);
      for (int i = 0; i < list.size(); i++) {
        String value = "";
        String title = "";
        if (i < list.size()) {
          value = list.get(i);
          if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
            isNoData = false;
          }
        }
        //对应描述内容
        if (i < descBottomList.size()) {
          DataItemResponse.EnergyDataItem item = descBottomList.get(i);
          String name = item.getDataName();
          String unit = item.getDataUnitName();
          title = Utils.addBracket(name, unit);
        }
        String value1 = title + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value;
        valueShowList.add(new DialogBean(value1, colorBottomIdList.get(i % colorBottomIdList.size())));
      }
    }
    
    // If every value in the section is empty or "-", the list is cleared and the caller opens no
    // panel.
    if (isNoData) {
      valueShowList.clear();
    }
    return valueShowList;
  }
}
