/*
 * Drives a screen that charts and tabulates operation analysis data for one organisation. The user
 * picks a time granularity, an analysis rule, a date range, operated bodies and data items, and
 * these choices lead to requestCharData, which asks the presenter for data. The presenter answers
 * through view callbacks. setOperationFinalDataResponse builds a bar or line chart and a legend
 * from the cached OperationChartData, and setFormDataResponse fills a row table whose column
 * widths arrive with the data. Both selection lists are kept ending with a blank placeholder entry
 * drawn as the add button, so a list holds real choices only when its size exceeds one, and the
 * placeholder is stripped before a request. The date picker helper is swapped per granularity
 * (plain, week or quarter) and the active one is handed to the presenter, which checks the
 * interval before each request.
 */
package com.soldalio.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.RunBodyResponse;
import com.soldalio.model.energyunit.statistic.OperationChartData;
import com.soldalio.model.energyunit.statistic.OperationFormData;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.energyunit.OperateAnalysisPresenter;
import com.soldalio.ui.dialog.DataSelectDialog;
import com.soldalio.ui.dialog.DataSelectTreeDialog;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.IFlatSelectDataView;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.ui.viewinterface.energyunit.IOperateAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * The implemented view interfaces let the presenter and the selection dialogs call back into this
 * activity. Chosen bodies and data items come back through setSelectOperateBodyList and
 * setSelectItemData, and server answers through the set...Response methods.
 */
public class OperateAnalysisActivity extends BaseActivity<IOperateAnalysisView, OperateAnalysisPresenter> implements IOperateAnalysisView, IFlatSelectDataView, ISelectDataItemView {

    /**
     * Dropdown for the time granularity. Its current code, such as "MONTH", "WEEK" or "DAY",
     * decides which picker helper is active, the minimum zoom of both charts, the table column
     * layout and the time type sent with each request.
     */
    @BindView(R.id.select_dialog_time)
    SelectDialogInPage selectDialogTime;
    /**
     * Dropdown for the analysis rule. Its current code is sent as the rule period of the chart
     * request and used to load the operated bodies available under that rule.
     */
    @BindView(R.id.select_dialog_rule)
    SelectDialogInPage selectDialogRule;
    /**
     * Bar/line toggle. A change sets isBarChart and redraws from the cached response, without a
     * new request.
     */
    @BindView(R.id.rg_switch)
    RadioGroup rg_switch;
    @BindView(R.id.chart_bar)
    MyBarChart chartBar;
    @BindView(R.id.chart_line)
    MyLineChart chartLine;
    @BindView(R.id.recycler_chart_desc)
    RecyclerView recyclerChartDesc;
    @BindView(R.id.recycler_table)
    RecyclerView recyclerTable;
    /**
     * Text container shared by both charts. updateIndicatroLine clears it before every chart
     * build.
     */
    @BindView(R.id.text_container)
    TextContainer mTextContainer;


    @BindView(R.id.tv_start_time)
    TextView tvStartTime;


    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;


    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;

    /**
     * 表格Group
     */
    @BindView(R.id.group_table)
    Group groupTable;
    /**
     * 图表Group
     */
    @BindView(R.id.group_chart)
    Group groupChart;
    /**
     * 无数据布局
     */
    @BindView(R.id.layout_nodata)
    ConstraintLayout layout_nodata;
    /**
     * 筛选按钮布局
     */
    @BindView(R.id.layout_top)
    ConstraintLayout layoutTopTypeSelect;

    /**
     * 日期按钮布局
     */
    @BindView(R.id.layout_top_time_select)
    ConstraintLayout layoutTopTimeSelect;

    /**
     * Short divider under the filter area. The global layout listener hides it once the area grows
     * taller than its first measured height.
     */
    @BindView(R.id.divide_line_short)
    View divideLineShort;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.tv_time_type_desc)
    TextView tv_time_type_desc;
    @BindView(R.id.layout_time_type)
    ViewGroup layoutTimeTypeClickView;
    @BindView(R.id.iv_time_triangle)
    ImageView ivTimeTriangle;
    @BindView(R.id.tv_curr_time_select)
    TextView tvCurrTimeSelect;

    @BindView(R.id.tv_operate_rule_desc)
    TextView tv_operate_rule_desc;
    @BindView(R.id.layout_rule_type)
    ViewGroup layoutRuleTypeClickView;
    @BindView(R.id.iv_datatype_triangle)
    ImageView ivDataTypeTriangle;
    @BindView(R.id.tv_curr_datatype_select)
    TextView tvCurrDataTypeSelect;

    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tvEndTimeDesc;

    /**
     * Tags for the chosen operated bodies. The last tag is the placeholder, drawn as the add
     * button.
     */
    @BindView(R.id.flowlayout_operate_group)
    TagFlowLayout flowLayoutOperateGroup;
    /**
     * Tags for the chosen data items, built the same way as the body tags, with the add button as
     * the last tag.
     */
    @BindView(R.id.flowlayout_data_item)
    TagFlowLayout flowLayoutDataItem;
    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.tv_add_operate_item)
    TextView tv_add_operate_item;

    /**
     * Hint texts telling whether each list currently accepts one or several choices.
     * setSelectAdapter rewrites them after each selection change.
     */
    @BindView(R.id.tv_muti_select_tip_body)
    TextView tvMutiSelectTip_OpBody;
    @BindView(R.id.tv_muti_select_tip_data_item)
    TextView tvMutiSelectTip_DataItem;

    /**
     * Floating detail panel. Both charts hide it when a selection is cleared.
     */
    @BindView(R.id.layout_ope_dialog)
    ViewGroup layoutOpeDialog;
    @BindView(R.id.tv_ope_dialog_name)
    TextView tvOperateDialogName;

    @BindView(R.id.recycler_dialog_ope)
    RecyclerView recyclerOpeDialog;

    /**
     * Scrolling this view removes the highlights from both charts, so a marker does not stay stuck
     * at a stale position.
     */
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;

    @BindView(R.id.noDataTextView)
    TextView noDataTextView;

    /**
     * True draws the bar chart and false the line chart. The radio group flips it, and both chart
     * builders and the legend adapter read it.
     */
    private boolean isBarChart = true;

    /**
     * Six picker flags. YEAR sets one leading true, MONTH two, DAY three and HOUR four, so a finer
     * granularity means more true values.
     */
    private boolean[] pickerTimeType;
    /**
     * Four series colours cycled by series index modulo 4. Bars, lines and legend swatches all use
     * the same index, so the fifth series reuses the first colour.
     */
    int[] charDescColors = new int[]{R.color.colorBarChartGreen, R.color.colorBarChartPurple,R.color.colorBarChartBlue, R.color.colorBarChartYellow};
    /**
     * Line-mode legend icons, kept in the same order as the series colours so each icon matches
     * its line.
     */
    int[] charDescLineShapes = new int[]{R.drawable.layerlist_real_time_green_ic, R.drawable.layerlist_real_time_purple_ic, R.drawable.layerlist_real_time_blue_ic, R.drawable.layerlist_real_time_yellow_ic};
    private TimePickViewHelper mTimePickViewHelper;
    private WeekPickViewHelper mWeekTimeHelper;
    private SeasonPickViewHelper mSeasonTimeHelper;
    /**
     * Number of dates on the x axis. Each chart build replaces it with the size of the response's
     * date list, and it drives bar sizing and the minimum zoom.
     */
    private int chartDataCount = 4;
    /**
     * Set by findDataIsNegative before each chart build. True lets the y axis pick its own
     * minimum, false pins the minimum at zero.
     */
    private Boolean isHasNegative = false;

    private BaseQuickAdapter<OperationFormData.TableListBean, BaseViewHolder> mTableAdapter;
    private BaseQuickAdapter chartDescAdapter;

    private String currEnergyOrgId;

    /**
     * Full catalogue of data item groups from the presenter. The first item of the first group
     * becomes the default selection, and an empty catalogue blocks the add-item dialog.
     */
    private List<DataItemResponse.EnergyData> allDataItemList = new ArrayList<>();
    /**
     * Chosen data items followed by one blank placeholder entry.
     */
    private List<DataItemResponse.EnergyDataItem> selectedDataItemList = new ArrayList<>();
    private List<RunBodyResponse.Data> currAllOperateBodyList = new ArrayList<>();
    /**
     * Chosen operated bodies followed by one blank placeholder entry.
     */
    private List<RunBodyResponse.Data> currSelectOperateBodyList = new ArrayList<>();

    /**
     * One title per body/item pair, named "body-item", built from the first date of the response.
     * A title's index is both its dataset label and its legend position.
     */
    private List<DataItemResponse.EnergyDataItem> itemTitleList = null;


    /**
     * Last chart response. Switching the chart type redraws from it without asking the server
     * again.
     */
    private OperationChartData currFinalData;
    /**
     * X-axis labels. Both axis formatters turn an axis value into an index into this list.
     */
    private List<String> mTimeList = new ArrayList<>();
    /**
     * Seven column widths from the form data, read by setContent and passed to the fullscreen
     * table.
     */
    private int[] tableItemWidths = new int[7];

    /**
     * Table rows. The same instance is given to the table adapter and to the fullscreen intent.
     */
    private List<OperationFormData.TableListBean> mTableList = new ArrayList<>();

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.operation_analysis_data, R.string.operation_analysis_data_en);
    }
    @Override
    protected OperateAnalysisPresenter createPresenter() {
        return new OperateAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_operate_analysis;
    }

    @Override
    protected void initView() {
        // Hides the right toolbar button and shows a back arrow on the left one. The left one
        // closes the screen through onViewClick.
        ibtToobarRight.setVisibility(View.INVISIBLE);
        ibtToolbarLeft.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));

        // Starts with the year and month flags, matching the MONTH default that
        // setTypeDataResponse selects later.
        pickerTimeType=new boolean[]{true, true, false, false, false, false};
        // The plain picker is built and registered with the presenter first, so a helper is
        // already in place when the first selection response leads to requestCharData and its
        // interval check.
        initMyTimePicker(pickerTimeType);
        initSelectDialog();
        initChartView();
        initListener();
    }

    /**
     * Wires both dropdowns to their tap area, text and arrow views. Each callback closes the other
     * dropdown when its own list opens, so at most one list is open at a time.
     */
    private void initSelectDialog() {
        // 选择时间类型
        selectDialogTime.setClickView(layoutTimeTypeClickView).setTextView(tvCurrTimeSelect).setTriangleView(ivTimeTriangle)
                .setmCallBack(
                        new SelectDialogInPage.SelectCallBack() {
                            @Override
                            public void notifyNewData(IPageSelectData newData, int pos) {
                                // A null choice only shows a failure toast. A real time choice
                                // goes to updateTimeData, which swaps the picker and requests
                                // again.
                                if (newData != null)
                                {
                                    L.i("notifyNewData---newData:" + newData.getName());
                                    L.i("----treeView---onItemClick-->" + pos);

                                    updateTimeData();
                                } else{
                                    if (LanguageManager.isEnglish()) {
                                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                                    }else {
                                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                                    }
                                }
                            }

                            @Override
                            public void onVisiableChanged(boolean isVisible) {
                                if (isVisible) {
                                    if (selectDialogRule.isShowing()) {
                                        selectDialogRule.hide();
                                    }
                                }
                            }
                        }
                );
        //选择分析规则类型
        selectDialogRule.setClickView(layoutRuleTypeClickView).setTextView(tvCurrDataTypeSelect).setTriangleView(ivDataTypeTriangle)
                .setmCallBack(
                        new SelectDialogInPage.SelectCallBack() {
                            @Override
                            public void notifyNewData(IPageSelectData newData, int pos) {
                                if (newData != null)
                                {
                                    L.i("notifyNewData---newData:" + newData.getName());
                                    L.i("----treeView---onItemClick-->" + pos);
                                    L.debug("onItemClick---ruleType:" + newData.getType());

                                    // A new rule makes the chosen bodies invalid. The list is
                                    // emptied, and the redraw adds back only the placeholder and
                                    // shows the no-data layout. The presenter then loads the
                                    // bodies for the new rule code, and
                                    // setAllOperateBodyListResponse selects the first body and
                                    // requests the chart.
                                    currSelectOperateBodyList.clear();
                                    setSelectOperateBodyListAdapter();
                                    mPresenter.queryAllOperateBody(selectDialogRule.getCurrSelectCode());
                                } else{
                                    if (LanguageManager.isEnglish()) {
                                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                                    }else {
                                        ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                                    }
                                }
                            }

                            @Override
                            public void onVisiableChanged(boolean isVisible) {
                                if (isVisible) {
                                    if (selectDialogTime.isShowing()) {
                                        selectDialogTime.hide();
                                    }
                                }
                            }
                        }
                );
    }

    private void initListener() {
        // Runs on every layout pass. The first measured height is kept as the baseline
        // (layoutTopMinHeight is -1 until then). When the tag rows wrap and the area grows, for
        // example from a 200 px baseline to 260 px, the short divider is hidden, and it shows
        // again when the height returns to 200.
        layoutTopTypeSelect.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = layoutTopTypeSelect.getMeasuredHeight();
                if (layoutTopMinHeight == -1) {
                    layoutTopMinHeight = height;
                }
                if (height > layoutTopMinHeight) {
                    divideLineShort.setVisibility(View.INVISIBLE);
                } else {
                    divideLineShort.setVisibility(View.VISIBLE);
                }
            }
        });
        // Maps the checked radio id to isBarChart before redrawing, so the redraw already sees the
        // new mode.
        rg_switch.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_bar:
                    isBarChart = true;
                    break;
                case R.id.rb_line:
                    isBarChart = false;
                    break;
            }
            switchChart(isBarChart);
        });

        //滚动时 取消所有图表选中状态
        scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            chartLine.highlightValues(null);
            chartBar.highlightValues(null);
        });
    }

    /**
     * Redraws by replaying the cached response through setOperationFinalDataResponse, which reads
     * isBarChart to choose the chart. With no cached response it shows the no-data layout.
     */
    private void switchChart(boolean isBar) {
        setOperationFinalDataResponse(currFinalData);
    }

    /**
     * Adds indexes 0 to size-2 of selectedDataItemList to mSelectPosSet, which skips the trailing
     * placeholder, and marks those items checked. For example, two real items plus the placeholder
     * give {0, 1}. A list of size one or less clears the set. updateIndicatroLine uses the set to
     * decide which indicator groups get limit lines.
     */
    private void initSelectPosSet() {
        if (selectedDataItemList != null && selectedDataItemList.size() > 1) {
            for (int i = 0; i < (selectedDataItemList.size() - 1); i++) {
                selectedDataItemList.get(i).setChecked(true);
                mSelectPosSet.add(i);
            }
        }else {
            mSelectPosSet.clear();
        }
    }

    private boolean isLimitLineNull(StatisticChartData data) {
        if (data == null || data.getIndicatorList() == null || data.getIndicatorList().size() == 0) {
            return true;
        }
        for (StatisticChartData.Indicator indicator : data.getIndicatorList()) {
            List<StatisticChartData.IndicatorLine> indicatorLineList = indicator.getDataId();
            if (indicatorLineList != null && indicatorLineList.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both charts get the shared style, the shared text container, small offsets, no left grid
     * lines and an index-based x label formatter.
     */
    private void initChartView() {
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);
        chartBar.setMinOffset(5);
        chartBar.setExtraTopOffset(15);
        chartBar.getAxisLeft().setDrawGridLines(false);
        // Turns an axis value into an index by truncation: 2.5 shows mTimeList[2]. Negative or
        // past-the-end values show an empty label, which covers the -0.5 start of a single-series
        // bar chart.
        chartBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || mTimeList == null || mTimeList.size() <= value) {
                    return "";
                }
                return mTimeList.get((int) value);
            }
        });
        // Taps on bars do nothing here. Clearing the selection hides the floating detail panel.
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

        ChartUtil.setLineChartViewStyle(chartLine);
        chartLine.setTextContainer(mTextContainer);
        chartLine.setMinOffset(5);
        chartLine.setExtraTopOffset(15);
        chartLine.getAxisLeft().setDrawGridLines(false);
        // Markers are switched on for the line chart only. Its x labels stay unrotated.
        chartLine.setDrawMarkers(true);
        chartLine.getXAxis().setLabelRotationAngle(0);
        chartLine.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0 || mTimeList == null || mTimeList.size() <= value) {
                    return "";
                }
                return mTimeList.get((int) value);
            }
        });
        chartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    private void addAverageLines(List<IBarDataSet> barDataSetList) {
        chartBar.getAxisLeft().removeAllLimitLines();
        for (int i = 0; i < barDataSetList.size(); i++) {
            IBarDataSet iBarDataSet = barDataSetList.get(i);
            int totalY = 0;
            for (int j = 0; j < iBarDataSet.getEntryCount(); j++) {
                BarEntry barEntry = iBarDataSet.getEntryForIndex(j);
                float x = barEntry.getX();
                totalY += barEntry.getY();
            }
            int avgY = totalY / iBarDataSet.getEntryCount();
            if (avgY == 0) {
                break;
            }
            LimitLine ll = new LimitLine(avgY, "");
            ll.setTextColor(Color.parseColor("#5dbcfe"));
            ll.setLineWidth(1f);
            ll.setEnabled(true);
            ll.setLineColor(App.context.getResources().getColor(ChartUtil.barChartColors[i%3]));
            ll.enableDashedLine(7f, 5f, 0f);
            ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            ll.setTextSize(10f);
            ll.setTextColor(App.context.getResources().getColor(android.R.color.transparent));
            chartBar.getAxisLeft().addLimitLine(ll);
        }
    }

    /**
     * Picker callback. An invalid interval shows the no-data layout and clears the displayed data.
     * A valid one requests the chart with the current selections.
     */
    private void changeTimeType(boolean timeLegal) {
        if (!timeLegal) {
            showDataLayout(false);
            clearData();
            return;
        }
        requestCharData(selectedDataItemList, currSelectOperateBodyList);
    }

    /**
     * Builds the single plain picker used for YEAR, MONTH, DAY and HOUR. Its start and end taps
     * and texts are bound here, and interval results go to changeTimeType. Later granularity
     * changes reuse this instance through resetTimePicker.
     */
    private void initMyTimePicker(boolean[] pickerTimeType) {
        mTimePickViewHelper = new TimePickViewHelper(this,true);
        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                changeTimeType(intervalValid);
            }
        });
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(pickerTimeType);
        mPresenter.setTimePickViewHelper(mTimePickViewHelper);
    }

    /**
     * Builds the week helper once, in multi-date mode. Every call re-applies the presenter's first
     * day of week and resets the picker, so each entry into WEEK uses the configuration just
     * fetched.
     */
    private void initWeekTimePicker() {
        if (mWeekTimeHelper == null) {
            mWeekTimeHelper = new WeekPickViewHelper(this)
                    .setIsMutiDate(true)
                    .setCallback(new PickViewCallback() {
                        @Override
                        public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                            changeTimeType(intervalValid);
                        }
                    }).setTextView(tvStartTime, tvEndTime)
                    .setStartTimeClickView(layoutStartTime)
                    .setEndTimeClickView(layoutEndTime);

        }
        mWeekTimeHelper.setFirstDayOfWeek(mPresenter.getFirstDayOfWeek()).resetPickView();
    }

    /**
     * Builds the quarter helper once. Each entry into QUARTER resets it.
     */
    private void initSeasonTimePicker() {
        if (mSeasonTimeHelper == null) {
            mSeasonTimeHelper = new SeasonPickViewHelper(this)
                    .setIsMutiDate(true)
                    .setCallback(new PickViewCallback() {
                        @Override
                        public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                            changeTimeType(intervalValid);
                        }
                    }).setTextView(tvStartTime, tvEndTime)
                    .setStartTimeClickView(layoutStartTime)
                    .setEndTimeClickView(layoutEndTime);

        }
        mSeasonTimeHelper.resetPickView();
    }

    @Override
    protected void initData() {
        // Sets each label from its English or default string resource according to the current app
        // language.
        if (LanguageManager.isEnglish()) {
            tv_time_type_desc.setText(R.string.typeof_time_en);
            tv_operate_rule_desc.setText(R.string.typeof_operate_rule_en);
            tv_start_time_desc.setText(R.string.start_time0_en);
            tvEndTimeDesc.setText(R.string.end_time0_en);
            tv_add_operate_item.setText(R.string.add_operate_item2_en);
            tv_add_item.setText(R.string.add_data_item2_en);
        } else {
            tv_time_type_desc.setText(R.string.typeof_time);
            tv_operate_rule_desc.setText(R.string.typeof_operate_rule);
            tv_start_time_desc.setText(R.string.start_time0);
            tvEndTimeDesc.setText(R.string.end_time0 );
            tv_add_operate_item.setText(R.string.add_operate_item2);
            tv_add_item.setText(R.string.add_data_item2);
        }
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        // The organisation id is read from the launching intent and given to the presenter before
        // any data is requested.
        currEnergyOrgId = getIntent().getStringExtra("orgId");
        mPresenter.setOrgId(currEnergyOrgId);
        // Type and group data are fetched only while either dropdown is still empty.
        // setSelectAdapter draws both tag lists with only their add buttons, which also shows the
        // no-data state until the responses arrive.
        if (selectDialogTime.isNullData() || selectDialogRule.isNullData()) {
            mPresenter.getTimeTypeAndGroupData();
            setSelectAdapter();
        }
    }

    /**
     * Sizes include the placeholder, so a size above 2 means at least two real choices. Two or
     * more data items make the bodies single-choice; otherwise two or more bodies make the data
     * items single-choice; otherwise both lists accept several. These are the same thresholds the
     * two add dialogs use for their modes.
     */
    private void setSelectAdapter() {
        if (selectedDataItemList.size() > 2) {
            if (LanguageManager.isEnglish()) {
                tvMutiSelectTip_OpBody.setText(App.context.getString(R.string.single_select_tips_en));
                tvMutiSelectTip_DataItem.setText(App.context.getString(R.string.muti_select_tips_data_item_en));
            } else {
                tvMutiSelectTip_OpBody.setText(App.context.getString(R.string.single_select_tips));
                tvMutiSelectTip_DataItem.setText(App.context.getString(R.string.muti_select_tips_data_item));
            }
        } else if (currSelectOperateBodyList.size() > 2) {
            if (LanguageManager.isEnglish()) {
                tvMutiSelectTip_OpBody.setText(App.context.getString(R.string.muti_select_tips_operate_body_en));
                tvMutiSelectTip_DataItem.setText(App.context.getString(R.string.single_select_tips_en));
            } else {
                tvMutiSelectTip_OpBody.setText(App.context.getString(R.string.muti_select_tips_operate_body));
                tvMutiSelectTip_DataItem.setText(App.context.getString(R.string.single_select_tips));
            }
        } else {
            if (LanguageManager.isEnglish()) {
                tvMutiSelectTip_OpBody.setText(App.context.getString(R.string.muti_select_tips_operate_body_en));
                tvMutiSelectTip_DataItem.setText(App.context.getString(R.string.muti_select_tips_data_item_en));
            } else {
                tvMutiSelectTip_OpBody.setText(App.context.getString(R.string.muti_select_tips_operate_body));
                tvMutiSelectTip_DataItem.setText(App.context.getString(R.string.muti_select_tips_data_item));
            }
        }
        // Both tag lists are rebuilt after the hint texts, because a removal or addition in one
        // list can change the other list's mode.
        setSelectOperateBodyListAdapter();
        setSelectItemDataListAdapter();
    }

    private void setSelectItemDataListAdapter() {
        // A size of one or less means only the placeholder (or nothing) is present, so there is
        // nothing to chart and the no-data layout is shown.
        if (selectedDataItemList.size() <= 1) {
            showDataLayout(false);
        }
        // Puts the placeholder back after the list has been emptied, so the add button is never
        // lost.
        if (selectedDataItemList.size() == 0) {
            selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
        }
        flowLayoutDataItem.setAdapter(new TagAdapter<DataItemResponse.EnergyDataItem>(selectedDataItemList) {
            @Override
            public View getView(FlowLayout parent, int position, DataItemResponse.EnergyDataItem dataItem) {

                ConstraintLayout tv = (ConstraintLayout) LayoutInflater.from(App.context).inflate(R.layout.item_data_analysis,
                        flowLayoutDataItem, false);
                // Every position except the last is a real item, shown as its name with the unit
                // in brackets and a delete button. The last position is the placeholder, which
                // shows only the add button.
                if (position < selectedDataItemList.size() - 1) {
                    tv.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    tv.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    ((TextView) tv.findViewById(R.id.tv_item_name)).setText(Utils.addBracket(dataItem.getDataName(), dataItem.getDataUnitName()));
                    ((ImageButton) tv.findViewById(R.id.ibt_delete)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes by the position captured when this tag was built. Redraw and
                            // request follow. requestCharData does nothing when no real item is
                            // left, and the redraw has already shown the no-data layout.
                            selectedDataItemList.remove(position);
                            setSelectAdapter();
                            requestCharData(selectedDataItemList, currSelectOperateBodyList);
                        }
                    });
                } else {
                    tv.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    tv.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    tv.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddItemDialog();
                        }
                    });
                }
                return tv;
            }

            @Override
            public int getCount() {
                return selectedDataItemList.size();
            }
        });
    }

    private void setSelectOperateBodyListAdapter() {
        // Same structure as the data item tags: size of one or less means no real body, and an
        // emptied list gets its placeholder back.
        if (currSelectOperateBodyList.size() <= 1) {
            showDataLayout(false);
        }
        if (currSelectOperateBodyList.size() == 0) {
            currSelectOperateBodyList.add(new RunBodyResponse.Data());
        }
        flowLayoutOperateGroup.setAdapter(new TagAdapter<RunBodyResponse.Data>(currSelectOperateBodyList) {
            @Override
            public View getView(FlowLayout parent, int position, RunBodyResponse.Data operateBody) {

                ConstraintLayout tv = (ConstraintLayout) LayoutInflater.from(App.context).inflate(R.layout.item_data_analysis,
                        flowLayoutOperateGroup, false);
                // Real bodies show their name and a delete button. The last tag is the add button
                // that opens the body dialog.
                if (position < currSelectOperateBodyList.size() - 1) {
                    tv.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    tv.getViewById(R.id.ibt_add).setVisibility(View.INVISIBLE);
                    ((TextView) tv.findViewById(R.id.tv_item_name)).setText(operateBody.getRunBodyName());
                    ((ImageButton) tv.findViewById(R.id.ibt_delete)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing a body redraws both lists, since the item list's mode may
                            // change, and then requests again with what remains.
                            currSelectOperateBodyList.remove(position);
                            setSelectAdapter();
                            requestCharData(selectedDataItemList, currSelectOperateBodyList);
                        }
                    });
                } else {
                    tv.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    tv.getViewById(R.id.ibt_add).setVisibility(View.VISIBLE);
                    tv.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddOperateBodyDialog();
                        }
                    });
                }
                return tv;
            }

            @Override
            public int getCount() {
                return currSelectOperateBodyList.size();
            }
        });
    }

    private void showAddItemDialog() {
        // An empty catalogue shows a "no data" toast instead of the dialog.
        if (allDataItemList.size() == 0) {
            if (LanguageManager.isEnglish()) {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_no_data_rightnow_en));
            } else {
                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_no_data_rightnow));
            }
            return;
        }
        DataSelectTreeDialog selectDialog = new DataSelectTreeDialog(this);
        if (LanguageManager.isEnglish()) {
            selectDialog.setTitle(Utils.getString(R.string.add_data_item_en));
        } else {
            selectDialog.setTitle(Utils.getString(R.string.add_data_item));
        }
        selectDialog.setShowPreIcon(false);
        // This activity receives the dialog's choice. setSelectItemData then appends the
        // placeholder and requests again.
        selectDialog.setCallBackView(this);
        // Single choice when two or more real bodies are already chosen.
        if (currSelectOperateBodyList.size() > 2) {
            selectDialog.setSingleSelectMode(true);//设置单选模式
        } else {
            selectDialog.setSingleSelectMode(false);
        }
        selectDialog.show();
        // Works on a copy, so the preselection handed to the dialog excludes the placeholder and
        // the live list keeps it. The removal relies on the placeholder being last, which holds
        // because the add button exists only on the placeholder tag.
        List<DataItemResponse.EnergyDataItem> addNoteChooseData = new ArrayList<>();
        addNoteChooseData.addAll(selectedDataItemList);
        //最后一条是添加按钮，不参与选择
        addNoteChooseData.remove(addNoteChooseData.size() - 1);
        selectDialog.setData(allDataItemList, addNoteChooseData);
    }

    private void showAddOperateBodyDialog() {
        // No bodies loaded for the current rule shows a toast instead of the dialog.
        if (currAllOperateBodyList.size() == 0) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_no_run_body_rightnow,R.string.tips_no_run_body_rightnow_en));
            return;
        }
        DataSelectDialog selectDialog = new DataSelectDialog(this);
        // With two or more real data items, only one body may be picked (limit 1). Otherwise the
        // limit is -1 and several bodies may be picked.
        if (selectedDataItemList.size() > 2) {
            selectDialog.selectLimitCount = 1;
            selectDialog.setSingleSelectMode(true);
        } else {
            selectDialog.selectLimitCount = -1;
            selectDialog.setSingleSelectMode(false);
        }
        selectDialog.show();
        // Copy without the trailing placeholder, used as the dialog's preselection.
        List<RunBodyResponse.Data> addNoteChooseData = new ArrayList<>();
        addNoteChooseData.addAll(currSelectOperateBodyList);
        addNoteChooseData.remove(addNoteChooseData.size() - 1);
        selectDialog.setData(currAllOperateBodyList, addNoteChooseData);
    }

    @OnClick({R.id.ibt_fullscreen, R.id.ibt_toolbar_left})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_fullscreen:
                if (mTableList == null) {
                    if (LanguageManager.isEnglish()) {
                        ToastUtils.showCustomToast(Utils.getString(R.string.tips_operate_failed_en));
                    } else {
                        ToastUtils.showCustomToast(Utils.getString(R.string.tips_operate_failed));
                    }
                    return;
                }
                // The fullscreen table gets the rows (an ArrayList, hence Serializable), the seven
                // column widths and the time type code. The code decides whether the start and end
                // columns are included.
                Intent intent = new Intent(OperateAnalysisActivity.this, FullScreenOperationTableActivity.class);
                intent.putExtra("intentData", (Serializable) mTableList);
                intent.putExtra("itemWidth", tableItemWidths);
                intent.putExtra("timeType", selectDialogTime.getCurrSelectCode());
                startActivity(intent);
                break;
            case R.id.ibt_toolbar_left:
                finish();
                break;
        }
    }

    /**
     * 规则类型为02时不能选择小时数据
     */
    private void reSetTimeTypeDataWhileRuleTypeChanged(String ruleCode) {
        if ("02".equals(ruleCode)) {
            if (selectDialogTime.getDataList() != mPresenter.getTimeTypeDataWithOutHour()) {
                String lastDataCode = selectDialogTime.getCurrSelectCode();
                selectDialogTime.setDataList(mPresenter.getTimeTypeDataWithOutHour());
                if ("HOUR".equals(lastDataCode)) {
                    //选择了小时数据。需要重置
                    selectDialogTime.setInitSelectCodeItem("MONTH");
                    pickerTimeType = new boolean[]{true, true, false, false, false, false};
                    mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
                    mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
                    mTimePickViewHelper.resetTimePicker(pickerTimeType);
                    mPresenter.setTimePickViewHelper(mTimePickViewHelper);
                } else {
                    selectDialogTime.setInitSelectCodeItem(lastDataCode);
                }
            }
        } else {
            if (selectDialogTime.getDataList() != mPresenter.getTimeTypeData()) {
                String lastDataCode = selectDialogTime.getCurrSelectCode();
                selectDialogTime.setDataList(mPresenter.getTimeTypeData());
                selectDialogTime.setInitSelectCodeItem(lastDataCode);
            }
        }
    }

    // 构造数据
    @Override
    public void setTypeDataResponse(List<DicTypeResponse.DicType> timeTypeData, List<? extends DicTypeResponse.DicType> ruleTypeData) {
        // Fills both dropdowns and defaults the time type to MONTH. updateTimeData then sets up
        // the picker and tries a request, which waits until both lists hold a real choice.
        selectDialogTime.setDataList(timeTypeData);
        selectDialogTime.setInitSelectCodeItem("MONTH");//默认选择月数据
        selectDialogRule.setDataList(ruleTypeData);
        updateTimeData();
    }

    @Override
    public void setAllDataItemResponse(List<DataItemResponse.EnergyData> energyDataList) {
        // Replaces the catalogue. When the first group has items, its first item becomes the only
        // selection. setSelectItemData appends the placeholder, redraws and requests. An empty
        // catalogue or empty first group keeps the previous selection.
        this.allDataItemList = energyDataList;
        if (allDataItemList.size() > 0) {
            if (allDataItemList.get(0).getList() != null && allDataItemList.get(0).getList().size() > 0) {
                selectedDataItemList.clear();
                selectedDataItemList.add(allDataItemList.get(0).getList().get(0));//默认添加一个选择
                setSelectItemData(selectedDataItemList);
            }
        }
    }

    @Override
    public void setAllOperateBodyListResponse(List<RunBodyResponse.Data> currAllOperateBodyList) {
        // Replaces the body list for the current rule. A non-null first body becomes the only
        // selection, and setSelectOperateBodyList appends the placeholder and requests.
        this.currAllOperateBodyList = currAllOperateBodyList;
        if (currAllOperateBodyList.size() > 0) {
            if (this.currAllOperateBodyList.get(0) != null) {
                currSelectOperateBodyList.clear();
                currSelectOperateBodyList.add(this.currAllOperateBodyList.get(0));//默认添加一个选择
                setSelectOperateBodyList(currSelectOperateBodyList);
            }
        }
    }

    @Override
    public void setFormDataResponse(OperationFormData formData) {
        // Null form data is ignored. Otherwise the column widths are replaced, and the rows are
        // copied into the existing mTableList so the adapter and the fullscreen intent keep the
        // same list instance.
        if (formData != null) {
            tableItemWidths = formData.getTableItemWidths(); //获取列宽
            mTableList.clear();
            mTableList.addAll(formData.getTableList());
            setTableAdapter(mTableList);
        }
    }

    @Override
    public void setOperationFinalDataResponse(OperationChartData finalData) {
        // Dismisses the progress dialog and caches the response, so the chart-type toggle can
        // redraw later. A null response shows the no-data layout.
        Utils.dimissProgressDialog();
        currFinalData = finalData;
        if (currFinalData == null) {
            showDataLayout(false);
            return;
        }
        showDataLayout(true);

        // Series titles come only from the first date's entry. For example, bodies A and B with
        // items P and Q give "A-P", "A-Q", "B-P", "B-Q" in that order. Later dates are matched to
        // these names in findValueStr, so a pair missing from the first date gets no series.
        itemTitleList = new ArrayList<>();
        List<OperationChartData.RunBarModel> run = currFinalData.getBar();
        OperationChartData.RunBarModel bar = null;
        if (run != null && run.size() >= 1) {
            bar = run.get(0);
        }
        List<OperationChartData.RunBodyMsgModel> bodyMags = null == bar ? null : bar.getBodyMsgs();
        if (bodyMags != null && bodyMags.size() > 0) {
            for (int runBodyMsgpos = 0; runBodyMsgpos < bodyMags.size(); runBodyMsgpos++) {
                OperationChartData.RunBodyMsgModel runBodyMsgModel = bodyMags.get(runBodyMsgpos);
                List<OperationChartData.RunItemMsgModel> runItemMsgModelList = runBodyMsgModel.getIteamMsg();
                if (runItemMsgModelList != null && runItemMsgModelList.size() > 0) {
                    for (int runItempos = 0; runItempos < runItemMsgModelList.size(); runItempos++) {
                        OperationChartData.RunItemMsgModel runItemMsgModel = runItemMsgModelList.get(runItempos);
                        String dataName = runBodyMsgModel.getBodyName() + "-" + runItemMsgModel.getDataName();
                        DataItemResponse.EnergyDataItem dataItem = new DataItemResponse.EnergyDataItem();
                        dataItem.setDataName(dataName);
                        dataItem.setDataUnitName(runItemMsgModel.getDataUnit());
                        dataItem.setChecked(true);
                        itemTitleList.add(dataItem);
                    }
                }
            }
        }
        // The legend is built from the same titles, so legend row i matches dataset label i and
        // colour i mod 4.
        updateDescription(itemTitleList);


        // The negative scan must finish before the chart build, which decides the y-axis minimum
        // from it.
        isHasNegative = findDataIsNegative();

        initSelectPosSet();//默认选中前N-1条数据


        // A null date list leaves the previous labels in place.
        if (currFinalData.getDateList() != null) {
            mTimeList = currFinalData.getDateList();
        }
        // Only the chart for the current mode is shown and filled. The other builder would return
        // early anyway because of its isBarChart guard.
        if (isBarChart) {
            chartBar.setVisibility(View.VISIBLE);
            chartLine.setVisibility(View.GONE);
            setBarChartData();
        } else {
            chartBar.setVisibility(View.GONE);
            chartLine.setVisibility(View.VISIBLE);
            setLineChartData();
        }
        tv_msg.setText(currFinalData.getMsg());
        String timeTypeCode = selectDialogTime.getCurrSelectCode();
        // The presenter gets the response, the live item selection (still ending with the
        // placeholder) and the time type code.
        mPresenter.dealData(currFinalData, selectedDataItemList, timeTypeCode);
    }

    /**
     * 扫描数据中是否存在负数
     *
     * @return 有负数 true  没有负数false
     */
    private Boolean findDataIsNegative() {
        // Walks every date, body and item. A value counts as negative when its string has at least
        // two characters and contains "-": "-3.2" counts, a lone "-" does not. The first hit
        // breaks out of all three loops.
        Boolean isHasNegative = false;
        List<OperationChartData.RunBarModel> run = currFinalData.getBar();
        if (run != null) {
            for (int i = 0; i < run.size(); i++) {
                List<OperationChartData.RunBodyMsgModel> bodyMags = run.get(i).getBodyMsgs();
                if (bodyMags != null) {
                    for (int j = 0; j < bodyMags.size(); j++) {
                        List<OperationChartData.RunItemMsgModel> runItemMsgModelList = bodyMags.get(j).getIteamMsg();
                        if (runItemMsgModelList != null) {
                            for (int k = 0; k < runItemMsgModelList.size(); k++) {
                                OperationChartData.RunItemMsgModel runItemMsgModel = runItemMsgModelList.get(k);
                                String nowData = runItemMsgModel.getData();
                                if (nowData != null && nowData.length() >= 2 && nowData.contains("-")) {
                                    isHasNegative = true;
                                    break;
                                }
                            }
                        }
                        if (isHasNegative) {
                            break;
                        }
                    }
                }
                if (isHasNegative) {
                    break;
                }
            }
        }

        return isHasNegative;
    }

    private void setBarChartData() {
        // Runs only in bar mode. A response without bar data hides the chart group.
        if (!isBarChart) {
            return;
        }
        if (currFinalData == null || currFinalData.getBar() == null) {
            groupChart.setVisibility(View.GONE);
            return;
        }

        // Passing null returns -1 and clears the text container. That -1 is the starting maximum,
        // so any value of zero or more replaces it.
        float barMaxYValue = updateIndicatroLine(chartBar.getAxisLeft(), null);
        layout_nodata.setVisibility(View.GONE);
        groupChart.setVisibility(View.VISIBLE);
        // Drops the old data before the rebuild, so stale series do not mix with the new ones.
        chartBar.clear();
        if (currFinalData.getDateList() != null) {
            chartDataCount = currFinalData.getDateList().size();
        }
        // With no dates the chart is left empty after the clear.
        if (chartDataCount == 0) {
            return;
        }

        // 所有柱子宽度
        float groupSpace = 0.03f;
        // With four or fewer dates, bars widen with the count: for 3 dates barSpace = 0.01 + 0.005
        // × 2 = 0.02 and barWidth = 0.15; for 1 date they are 0.01 and 0.05. With more dates, bars
        // are 0.2 wide with 0.03 space.
        float barSpace;
        float barWidth = 0.2f;
        if (chartDataCount <= 4) {
            barSpace = 0.01f + 0.005f * (chartDataCount - 1);
            barWidth = chartDataCount * 0.05f;
        } else {
            barSpace = groupSpace;
        }

        List<IBarDataSet> barDataSetList = new ArrayList<>();
        // One dataset per series title and one entry per date index. Values come from
        // findValueStr, and a null or unparsable value becomes 0. The dataset label is the series
        // index as text.
        for (int fixedBarPos = 0; fixedBarPos < itemTitleList.size(); fixedBarPos++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < mTimeList.size(); i++) {
                String valueStr = findValueStr(i, itemTitleList.get(fixedBarPos));
                float val;
                try {
                    val = Float.valueOf(valueStr);
                } catch (NumberFormatException | NullPointerException e) {
                    val = 0;
                }
                // Tracks the largest bar value, so the y axis can be fitted to it after all series
                // are read.
                if (barMaxYValue < val) {
                    barMaxYValue = val;
                }
                BarEntry barEntry = new BarEntry(i, val);
                entries.add(barEntry);
            }
            BarDataSet set = new BarDataSet(entries, String.valueOf(fixedBarPos));
            // Colour is picked by series index modulo 4, the same rule the legend uses.
            ChartUtil.setBarSetStyle(set, charDescColors[fixedBarPos % charDescColors.length]);
            set.setHighlightEnabled(false);
            barDataSetList.add(set);
        }
        BarData barData = new BarData(barDataSetList);
        barData.setHighlightEnabled(false);
        barData.setDrawValues(false);

        // Adds 8 % headroom: a maximum of 250 gives an axis top of 270. When nothing exceeds zero,
        // the top is 100.
        if (barMaxYValue > 0) {
            chartBar.getAxisLeft().setAxisMaximum(barMaxYValue + barMaxYValue * 0.08f);
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100);
        }
        // Negative data lets the axis compute its own minimum. Otherwise the bars start from zero.
        if (isHasNegative) {
            chartBar.getAxisLeft().resetAxisMinimum();
        } else {
            chartBar.getAxisLeft().setAxisMinimum(0f);
        }

        //fitScreen  重置Viewport 和 Matrix，从而将图表“重置”到初始未缩放的状态
        chartBar.fitScreen();


        String timeTypeCode = selectDialogTime.getCurrSelectCode();

        barData.setBarWidth(barWidth);
        chartBar.setScaleEnabled(true);
        // Minimum horizontal zoom = dates × barWidth × ratio. Twelve months (default ratio 1.2,
        // width 0.2) give 2.88; 24 hours (ratio 2) give 9.6; 3 days (ratio 1.3, width 0.15) give
        // 0.585.
        float timeTypeRatio = 1.2f;
        if ("HOUR".equals(timeTypeCode)) {
            timeTypeRatio = 2;
        } else if ("QUARTER".equals(timeTypeCode)) {
            timeTypeRatio = 2;
        } else if ("WEEK".equals(timeTypeCode)) {
            timeTypeRatio = 2;
        } else if ("DAY".equals(timeTypeCode)) {
            timeTypeRatio = 1.3f;
        }
        //最小缩放倍数
        chartBar.setScaleMinima(chartDataCount * barWidth * timeTypeRatio, 1f);
        // Several series are drawn side by side per date. The axis spans 0 to the date count and
        // labels are centred, so date i's label sits at i + 0.5 and the formatter truncates that
        // to index i.
        if (barDataSetList.size() > 1) {
            chartBar.getXAxis().setAxisMinimum(0);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(true);

            // Width of one date's bars plus their gaps, excluding the space between groups. For
            // example, 3 series of width 0.2 with 0.03 space give 0.69.
            float gapCount;
            if (isHourTime) {
                gapCount = (barWidth / 1.5f + barSpace) * barDataSetList.size();
            } else {
                gapCount = (barWidth + barSpace) * barDataSetList.size();
            }
            // For example, 6 series give (0.2 + 0.03) × 6 = 1.38 > 0.97, so scale ≈ 0.703, bars
            // become ≈ 0.141 wide with ≈ 0.021 space, and gapCount becomes 0.97.
            if (gapCount > 1 - groupSpace) {
                // Many series are narrowed so that each date's group still fits within one x unit.
                float scale = (1 - groupSpace) / gapCount;
                barSpace *= scale;
                barData.setBarWidth(barWidth * scale);
                gapCount = 1 - groupSpace;
            }
            // Passing 1 - gapCount as the group space makes each group exactly one x unit wide, so
            // group i fills i to i + 1 under its centred label. With 3 series, startPos is 0.31.
            float startPos = 1 - gapCount;
            // Data has to be set before groupBars, which repositions the entries of the chart's
            // current bar data.
            chartBar.setData(barData);
            //第一个 开始位置 第二个：多组数据的间隙的积累总宽度 第三个：多组数据直接的间隙
            chartBar.groupBars(0, startPos, barSpace);
        } else {
            // A single series keeps its bars at integer x. Starting the axis at -0.5 keeps the
            // first bar from being cut in half.
            chartBar.getXAxis().setAxisMinimum(-0.5f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(false);
            chartBar.setData(barData);
        }
    }

    /**
     * 判断数据中 X轴坐标 相应item总分别对应的位置
     *
     * @param x        Barchart X轴坐标
     * @param dataItem item信息 这里用名称做区分
     */
    private String findValueStr(int x, DataItemResponse.EnergyDataItem dataItem) {
        List<OperationChartData.RunBarModel> runBarModelList = currFinalData.getBar();
        if (runBarModelList == null || x >= runBarModelList.size()) {
            return "0.0";
        }
        OperationChartData.RunBarModel runBarModel = runBarModelList.get(x);
        List<OperationChartData.RunBodyMsgModel> runBodyMsgModelList = runBarModel.getBodyMsgs();
        if (runBodyMsgModelList != null && runBodyMsgModelList.size() > 0) {
            for (int i = 0; i < runBodyMsgModelList.size(); i++) {
                OperationChartData.RunBodyMsgModel runBodyMsgModel = runBodyMsgModelList.get(i);
                List<OperationChartData.RunItemMsgModel> runItemMsgModelList = runBodyMsgModel.getIteamMsg();
                if (runItemMsgModelList != null && runItemMsgModelList.size() > 0) {
                    for (int j = 0; j < runItemMsgModelList.size(); j++) {
                        OperationChartData.RunItemMsgModel runItemMsgModel = runItemMsgModelList.get(j);
                        String dataName = runBodyMsgModel.getBodyName() + "-" + runItemMsgModel.getDataName();
                        if (dataName.equals(dataItem.getDataName())) {
                            return runItemMsgModel.getData();
                        }
                    }
                }
            }
        }
        return "0.0";
    }

    private void setLineChartData() {
        // Runs only in line mode and mirrors the bar builder's guards, clearing and empty-date
        // check.
        if (isBarChart) {
            return;
        }
        if (currFinalData == null || currFinalData.getBar() == null) {
            groupChart.setVisibility(View.GONE);
            return;
        }

        float lineMaxYValue = updateIndicatroLine(chartLine.getAxisLeft(), null);
        layout_nodata.setVisibility(View.GONE);
        groupChart.setVisibility(View.VISIBLE);
        chartLine.clear();
        // Asks for one x label per date.
        chartLine.getXAxis().setLabelCount(mTimeList.size());

        if (currFinalData.getDateList() != null) {
            chartDataCount = currFinalData.getDateList().size();
        }
        if (chartDataCount == 0) {
            return;
        }

        chartLine.fitScreen();
        String timeTypeCode = selectDialogTime.getCurrSelectCode();
        // Minimum horizontal zoom = dates ÷ ratio. Thirty-one days (ratio 4) give 7.75, twelve
        // months (default 5) give 2.4, and 24 hours (ratio 3) give 8.
        float timeTypeRatio = 5;
        if ("HOUR".equals(timeTypeCode)) {
            timeTypeRatio = 3;
        } else if ("QUARTER".equals(timeTypeCode)) {
            timeTypeRatio = 3;
        } else if ("WEEK".equals(timeTypeCode)) {
            timeTypeRatio = 3;
        } else if ("DAY".equals(timeTypeCode)) {
            timeTypeRatio = 4;
        }
        chartLine.setScaleMinima(chartDataCount / timeTypeRatio, 1f);

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        // One line per series title, with the same value lookup as the bars. A null or unparsable
        // value becomes MyLineChart.NULL_VALUE instead of the 0 the bar chart uses.
        for (int fixedLinePos = 0; fixedLinePos < itemTitleList.size(); fixedLinePos++) {
            ArrayList<Entry> entries = new ArrayList<>();
            for (int i = 0; i < mTimeList.size(); i++) {
                String valueStr = findValueStr(i, itemTitleList.get(fixedLinePos));
                float val;
                try {
                    val = Float.valueOf(valueStr);
                } catch (NumberFormatException | NullPointerException e) {
                    val = MyLineChart.NULL_VALUE;
                }
                if (lineMaxYValue < val) {
                    lineMaxYValue = val;
                }
                Entry barEntry = new Entry(i, val);
                entries.add(barEntry);
            }
            LineDataSet set = new LineDataSet(entries, String.valueOf(fixedLinePos));
            ChartUtil.setLineChartEntryStyle(set, charDescColors[fixedLinePos % charDescColors.length], false);
            // 高亮线的颜色
            set.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
            // 高亮线的粗细
            set.setHighlightLineWidth(1.5f);
            //    不需要水平高亮的线
            set.setDrawHorizontalHighlightIndicator(false);
            iLineDataSets.add(set);
        }

        // Same 8 % headroom and zero-or-auto minimum as the bar chart.
        if (lineMaxYValue > 0) {
            chartLine.getAxisLeft().setAxisMaximum(lineMaxYValue + lineMaxYValue * 0.08f);
        } else {
            chartLine.getAxisLeft().setAxisMaximum(100);
        }
        if (isHasNegative) {
            chartLine.getAxisLeft().resetAxisMinimum();
        } else {
            chartLine.getAxisLeft().setAxisMinimum(0f);
        }
        LineData lineData = new LineData(iLineDataSets);
        // Highlighting stays on for lines so a tap shows the marker. Bar highlighting is off.
        lineData.setHighlightEnabled(true);
        lineData.setDrawValues(false);
        chartLine.getXAxis().setCenterAxisLabels(false);
        chartLine.setData(lineData);
    }

    private boolean isHourTime = false;

    @Override
    public void setTimeConfigRuleResponse(TimeConfigRule timeConfigRule) {
        // Answer to the week configuration query started in updateTimeData. It always dismisses
        // the progress dialog, but continues only if WEEK is still selected.
        Utils.dimissProgressDialog();
        String timeTypeCode = selectDialogTime.getCurrSelectCode();
        if ("WEEK".equals(timeTypeCode)) {
            // The week helper is reset with the first day of week known at this point, registered
            // with the presenter, and the chart is requested. This request is the one
            // updateTimeData left out for WEEK.
            initWeekTimePicker();
            mWeekTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mWeekTimeHelper);
            requestCharData(selectedDataItemList, currSelectOperateBodyList);
        }
    }

    private void setTableAdapter(List<OperationFormData.TableListBean> mTableList) {
        // A null list is ignored. An empty list shows the no-data layout, which also hides the
        // chart group.
        if (mTableList == null) {
            return;
        }
        if (mTableList.size() == 0) {
            showDataLayout(false);
        } else {
            showDataLayout(true);
        }
        if (mTableAdapter == null) {
            // The adapter is created once over the given list; later calls pass new data to it.
            mTableAdapter = new BaseQuickAdapter<OperationFormData.TableListBean, BaseViewHolder>(R.layout.item_operation_table, mTableList) {
                @Override
                protected void convert(BaseViewHolder helper, OperationFormData.TableListBean tableListBean) {
                    int pos = helper.getLayoutPosition();

                    // Content rows only: the title block is hidden. Background alternates by
                    // position, light blue on even rows and white on odd ones.
                    helper.setGone(R.id.layout_title, false);
                    helper.setGone(R.id.layout_content, true);
                    if (pos % 2 == 0) {
                        helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorTableLightBlue));
                    } else {
                        helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
                    }

                    List<OperationFormData.ItemRealBean> dataList = tableListBean.getDataList();
                    ViewGroup viewGroup = helper.getView(R.id.layout_content);
                    setContent(viewGroup, dataList);
                }
            };
        } else {
            mTableAdapter.setNewData(mTableList);
        }
        // A layout manager and the adapter are assigned again on every call.
        recyclerTable.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerTable.setAdapter(mTableAdapter);
    }

    /**
     * A row's first child is the time text. Each later child is a column container holding one
     * TextView per sub-row, and index i picks that sub-row. The row height is sub-rows ×
     * Constants.columnHeight: 3 sub-rows give 3 column heights.
     */
    private void setContent(ViewGroup viewGroup, List<OperationFormData.ItemRealBean> dataList) {
        viewGroup.getLayoutParams().height = dataList.size() * Constants.columnHeight;
        for (int i = 0; i < dataList.size(); i++) {
            OperationFormData.ItemRealBean itemBean = dataList.get(i);
            TextView tv_real_time = (TextView) viewGroup.getChildAt(0);
            tv_real_time.getLayoutParams().width = tableItemWidths[0];
            tv_real_time.getLayoutParams().height = Constants.columnHeight;
            tv_real_time.setVisibility(View.VISIBLE);
            tv_real_time.setText(itemBean.getReadd());


            ViewGroup runBodyViewGp = (ViewGroup) viewGroup.getChildAt(1);
            TextView runBody = (TextView) runBodyViewGp.getChildAt(i);
            runBody.getLayoutParams().width = tableItemWidths[1];
            // The body name cell takes its height from the item. With getShowRunBody false, the
            // body cell and the value cells are hidden.
            runBody.getLayoutParams().height = itemBean.getHeight();
            runBody.setVisibility(View.VISIBLE);
            runBody.setText(itemBean.getRunBodyName()); // 运行体名称

            if (itemBean.getShowRunBody()) {
                runBody.setVisibility(View.VISIBLE);
            } else {
                runBody.setVisibility(View.GONE);
            }


            // DAY rows have seven columns (time, body, cycle start, cycle end, three values) using
            // widths 0–6. Other types have five, so the three values move to children 2–4 and
            // widths 2–4.
            if ("DAY".equals(selectDialogTime.getCurrSelectCode())) {
                //设置运行开始时间
                ViewGroup cycleStartVP = (ViewGroup) viewGroup.getChildAt(2);
                TextView cycleStartTV = (TextView) cycleStartVP.getChildAt(i);
                cycleStartTV.getLayoutParams().width = tableItemWidths[2];
                cycleStartTV.getLayoutParams().height = Constants.columnHeight;
                cycleStartTV.setVisibility(View.VISIBLE);
                cycleStartTV.setText(itemBean.getCycleStart()); // 运行开始时间

                //设置运行结束时间
                ViewGroup cycleEndVP = (ViewGroup) viewGroup.getChildAt(3);
                TextView cycleEndTV = (TextView) cycleEndVP.getChildAt(i);
                cycleEndTV.getLayoutParams().width = tableItemWidths[3];
                cycleEndTV.getLayoutParams().height = Constants.columnHeight;
                cycleEndTV.setVisibility(View.VISIBLE);
                cycleEndTV.setText(itemBean.getCycleEnd());// 运行结束时间

                //设置value1
                ViewGroup valueVP1 = (ViewGroup) viewGroup.getChildAt(4);
                TextView tvValue1 = (TextView) valueVP1.getChildAt(i);
                tvValue1.getLayoutParams().width = tableItemWidths[4];
                tvValue1.getLayoutParams().height = itemBean.getHeight();
                tvValue1.setVisibility(View.VISIBLE);
                tvValue1.setText(itemBean.getDataItemValue1());
                if (itemBean.getShowRunBody()) {
                    tvValue1.setVisibility(View.VISIBLE);
                } else {
                    tvValue1.setVisibility(View.GONE);
                }

                //设置value2
                ViewGroup valueVP2 = (ViewGroup) viewGroup.getChildAt(5);
                TextView tvValue2 = (TextView) valueVP2.getChildAt(i);
                tvValue2.getLayoutParams().width = tableItemWidths[5];
                tvValue2.getLayoutParams().height = itemBean.getHeight();
                tvValue2.setVisibility(View.VISIBLE);
                tvValue2.setText(itemBean.getDataItemValue2());
                if (itemBean.getShowRunBody()) {
                    tvValue2.setVisibility(View.VISIBLE);
                } else {
                    tvValue2.setVisibility(View.GONE);
                }

                //设置value3
                ViewGroup valueVP3 = (ViewGroup) viewGroup.getChildAt(6);
                TextView tvValue3 = (TextView) valueVP3.getChildAt(i);
                tvValue3.getLayoutParams().width = tableItemWidths[6];
                tvValue3.getLayoutParams().height = itemBean.getHeight();
                tvValue3.setVisibility(View.VISIBLE);
                tvValue3.setText(itemBean.getDataItemValue3());
                if (itemBean.getShowRunBody()) {
                    tvValue3.setVisibility(View.VISIBLE);
                } else {
                    tvValue3.setVisibility(View.GONE);
                }
            } else {
                //设置value1
                ViewGroup valueVP1 = (ViewGroup) viewGroup.getChildAt(2);
                TextView tvValue1 = (TextView) valueVP1.getChildAt(i);
                tvValue1.getLayoutParams().width = tableItemWidths[2];
                tvValue1.getLayoutParams().height = itemBean.getHeight();
                tvValue1.setVisibility(View.VISIBLE);
                tvValue1.setText(itemBean.getDataItemValue1());
                if (itemBean.getShowRunBody()) {
                    tvValue1.setVisibility(View.VISIBLE);
                } else {
                    tvValue1.setVisibility(View.GONE);
                }

                //设置value2
                ViewGroup valueVP2 = (ViewGroup) viewGroup.getChildAt(3);
                TextView tvValue2 = (TextView) valueVP2.getChildAt(i);
                tvValue2.getLayoutParams().width = tableItemWidths[3];
                tvValue2.getLayoutParams().height = itemBean.getHeight();
                tvValue2.setVisibility(View.VISIBLE);
                tvValue2.setText(itemBean.getDataItemValue2());
                if (itemBean.getShowRunBody()) {
                    tvValue2.setVisibility(View.VISIBLE);
                } else {
                    tvValue2.setVisibility(View.GONE);
                }

                //设置value3
                ViewGroup valueVP3 = (ViewGroup) viewGroup.getChildAt(4);
                TextView tvValue3 = (TextView) valueVP3.getChildAt(i);
                tvValue3.getLayoutParams().width = tableItemWidths[4];
                tvValue3.getLayoutParams().height = itemBean.getHeight();
                tvValue3.setVisibility(View.VISIBLE);
                tvValue3.setText(itemBean.getDataItemValue3());
                if (itemBean.getShowRunBody()) {
                    tvValue3.setVisibility(View.VISIBLE);
                } else {
                    tvValue3.setVisibility(View.GONE);
                }
            }
        }


        // Sums all seven widths. A table narrower than the screen is stretched to the screen
        // width: widths totalling 900 px on a 1080 px screen give 1080. Otherwise the width is set
        // to 0.
        int totalWidthCount = 0;
        for (int i = 0; i < 7; i++) {
            totalWidthCount = totalWidthCount + tableItemWidths[i];
        }
        if (totalWidthCount < Constants.screenWidth) {
            viewGroup.getLayoutParams().width = Constants.screenWidth;
        } else {
            viewGroup.getLayoutParams().width = 0;
        }
    }

    @Override
    public void setSelectOperateBodyList(List<? extends IDataItemSelectData> selectData) {

        // Adopts the chosen list and appends the placeholder, then redraws and requests.
        // setAllOperateBodyListResponse also passes the live list through here.
        currSelectOperateBodyList = (List<RunBodyResponse.Data>) selectData;
        currSelectOperateBodyList.add(new RunBodyResponse.Data());
        L.debug("setSelectData---selectedDataItemList.size" + selectData.size());
        setSelectAdapter();
        requestCharData(selectedDataItemList, currSelectOperateBodyList);
    }

    private void requestCharData(List<DataItemResponse.EnergyDataItem> selectedDataItemList, List<RunBodyResponse.Data> currSelectOperateBodyList) {
        // The presenter's interval check runs first. It uses whichever picker helper was last
        // registered.
        if (!mPresenter.checkDateInterval()) {
            return;
        }
        // Size above 1 on both lists means at least one real item and one real body.
        if (selectedDataItemList != null && selectedDataItemList.size() > 1
                && currSelectOperateBodyList != null && currSelectOperateBodyList.size() > 1) {
            clearData();
            List<RunBodyResponse.Data> operateBodyGroup = new ArrayList<>();
            operateBodyGroup.addAll(currSelectOperateBodyList);
            List<DataItemResponse.EnergyDataItem> dataItemGroup = new ArrayList<>();
            dataItemGroup.addAll(selectedDataItemList);
            //传递数据的时候移除最后一条 最后一条是添加按钮。。
            operateBodyGroup.remove(operateBodyGroup.size() - 1);
            dataItemGroup.remove(dataItemGroup.size() - 1);

            //調用圖表接口
            String timeTypeCode = selectDialogTime.getCurrSelectCode();
            String rulePeriod = selectDialogRule.getCurrSelectCode();

            mPresenter.energyOperationAnalysis(timeTypeCode, rulePeriod, operateBodyGroup, dataItemGroup);
        }
    }

    /**
     * 清空数据，界面切换，重新获取数据的时候
     */
    private void clearData() {
        // Acts only when the previous response had both bar and table data. It clears the bar
        // chart, empties the table and hides the legend.
        if (currFinalData == null || currFinalData.getBar() == null
                || currFinalData.getTable() == null) {
            return;
        }
        chartBar.clear();
        mTableList.clear();
        setTableAdapter(mTableList);

        updateDescription(null);
    }

    /**
     * -1 until the first layout pass records the baseline height of the filter area.
     */
    private int layoutTopMinHeight = -1;
    /**
     * Indexes of checked data items, filled by initSelectPosSet.
     */
    private HashSet<Integer> mSelectPosSet = new HashSet<>();


    /**
     * 更新时间显示
     */
    private void updateTimeData() {
        // WEEK needs the server's week configuration first, so it returns here and
        // setTimeConfigRuleResponse requests the chart. QUARTER switches to the season helper.
        String timeTypeCode = selectDialogTime.getCurrSelectCode();
        if ("WEEK".equals(timeTypeCode)) {
            Utils.showProgressDialog(this);
            mPresenter.queryTimeConfigRule();
            return;//因为网路请求的 所以直接return 在回调中设置时间段并请求网络
        } else if ("QUARTER".equals(timeTypeCode)) {
            initSeasonTimePicker();
            mSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mSeasonTimeHelper);
        } else {
            // Flags grow with finer granularity. Any other code keeps the previous flags.
            if ("YEAR".equals(timeTypeCode)) {
                pickerTimeType = new boolean[]{true, false, false, false, false, false};
            } else if ("MONTH".equals(timeTypeCode)) {
                pickerTimeType = new boolean[]{true, true, false, false, false, false};
            } else if ("DAY".equals(timeTypeCode)) {
                pickerTimeType = new boolean[]{true, true, true, false, false, false};
            } else if ("HOUR".equals(timeTypeCode)) {
                pickerTimeType = new boolean[]{true, true, true, true, false, false};
            }
            mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
            mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
            mTimePickViewHelper.resetTimePicker(pickerTimeType);
            mPresenter.setTimePickViewHelper(mTimePickViewHelper);
        }
        requestCharData(selectedDataItemList, currSelectOperateBodyList);
    }

    /**
     * Null or empty input hides the legend. Otherwise a new adapter is built over the given list
     * each time.
     */
    public void updateDescription(List<DataItemResponse.EnergyDataItem> dataList) {
        if (dataList == null || dataList.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
            return;
        }
        recyclerChartDesc.setVisibility(View.VISIBLE);
        chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, dataList) {
            @Override
            protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem item) {
                final int pos = helper.getLayoutPosition();
                TextView tvName = helper.getView(R.id.text);
                ShapeableImageView shapeView = helper.getView(R.id.shape);
                ImageView shapeImg = helper.getView(R.id.iv);

                tvName.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                // Checked rows use the primary text colour and the series colour or icon for their
                // index; unchecked rows use the secondary colour and grey.
                if (item.isChecked()) {
                    tvName.setTextColor(Utils.getColor(R.color.colorTextFirst));
                } else {
                    tvName.setTextColor(Utils.getColor(R.color.colorTextSecond));
                }

                // Bar mode shows a colour block, line mode a line-shape icon. Both use index pos
                // modulo 4 to match their series.
                if (isBarChart) {
                    shapeView.setVisibility(View.VISIBLE);
                    shapeImg.setVisibility(View.GONE);
                    shapeView.setBackgroundColor(Utils.getColor(item.isChecked() ? charDescColors[pos % charDescColors.length] : R.color.colorActivityBase));
                } else {
                    shapeView.setVisibility(View.GONE);
                    shapeImg.setVisibility(View.VISIBLE);
                    shapeImg.setImageResource(item.isChecked() ? charDescLineShapes[pos % charDescLineShapes.length] : R.drawable.layerlist_real_time_gray_ic);
                }
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
        recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerChartDesc.setAdapter(chartDescAdapter);
    }

    /**
     * 显示隐藏单个 圖像
     */
    private void showHideChartItem(int position, boolean value) {
        if (isBarChart) {
            List<IBarDataSet> barDataSetList = chartBar.getBarData().getDataSets();
            for (IBarDataSet barDataSet : barDataSetList) {
                if (String.valueOf(position).equals(barDataSet.getLabel())) {
                    barDataSet.setVisible(value);
                }
            }
            chartBar.invalidate();
        } else {
            List<ILineDataSet> lineDataSetList = chartLine.getLineData().getDataSets();
            for (ILineDataSet lineDataSet : lineDataSetList) {
                if (String.valueOf(position).equals(lineDataSet.getLabel())) {
                    lineDataSet.setVisible(value);
                }
            }
            chartLine.invalidate();
        }
    }

    private float updateIndicatroLine(YAxis yAxis, List<StatisticChartData.Indicator> indicatorList) {
        // Clears the text container first, before any limit line is added.
        mTextContainer.clear();//必须第一步clear()
        // A null or empty indicator list returns -1 and notifies the container. Both chart
        // builders call it that way.
        if (indicatorList == null || indicatorList.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1;
        }
        float chartMaxVal = 0;
        yAxis.removeAllLimitLines();
        for (int i = 0; i < indicatorList.size(); i++) {
            // Only indicator groups whose index is in mSelectPosSet get lines.
            if(!mSelectPosSet.contains(i)){
                continue;
            }
            List<StatisticChartData.IndicatorLine> indicatorLines = indicatorList.get(i).getDataId();
            if (indicatorLines == null) {
                continue;
            }
            for (StatisticChartData.IndicatorLine indicatorLine : indicatorLines) {
                float nowVal = 0;
                try {
                    // An unparsable indicator number becomes 0, which still draws a line at zero.
                    nowVal = Float.valueOf(indicatorLine.getIndicatorNum());
                } catch (Exception e) {
                }
                if (chartMaxVal < nowVal) {
                    chartMaxVal = nowVal;
                }

                MyLimitLine ll = new MyLimitLine(nowVal);
                // The line's own label drawing is off. The label text joins the indicator type
                // name and its number with a fixed marker string.
                ll.setLableEnable(false); // 使文本容器管理 x 轴多余的标签。
                ll.setLineWidth(0.7f);
                ll.setLineColor(Utils.getColor(charDescColors[i % charDescColors.length]));
                ll.setLabel(indicatorLine.getIndicatorTypeName() + "CompareSplit" + indicatorLine.getIndicatorNum());
                ll.enableDashedLine(10f, 10f, 0f);
                ll.setTextColor(Utils.getColor(R.color.colorTextSecond));
                ll.setTextSize(11f);
                ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                yAxis.addLimitLine(ll);
            }
        }
        // When no line was added, the container is cleared and notified, as in the empty case.
        if (yAxis.getLimitLines() == null || yAxis.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }
        // Returns the largest indicator value (0 if none exceeds 0). Chart builders use it as the
        // starting maximum, so the axis also covers the lines.
        return chartMaxVal;
    }

    private void setValueColor(String value, TextView textView) {
        if (value == null || "-".equals(value) || "0".equals(value) || "0%".equals(value)) {
            textView.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        } else if (value.contains("-")) {
            textView.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));

        } else {
            textView.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
        }
    }

    private void showDataLayout(boolean isData) {
        // Table and chart groups are always shown or hidden together, opposite to the no-data
        // layout.
        if (isData) {
            groupTable.setVisibility(View.VISIBLE);
            groupChart.setVisibility(View.VISIBLE);
            layout_nodata.setVisibility(View.GONE);
        } else {
            groupTable.setVisibility(View.GONE);
            groupChart.setVisibility(View.GONE);
            layout_nodata.setVisibility(View.VISIBLE);
        }
    }

    // 构造数据
    @Override
    public void setSelectItemData(List<? extends IDataItemSelectData> selectData) {

        // Adopts the chosen list and appends the placeholder, then redraws and requests.
        // setAllDataItemResponse also passes the live list through here.
        selectedDataItemList = (List<DataItemResponse.EnergyDataItem>) selectData;
        selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
        L.debug("setSelectData---selectedDataItemList.size" + selectData.size());
        setSelectAdapter();
        requestCharData(selectedDataItemList, currSelectOperateBodyList);
    }

}
