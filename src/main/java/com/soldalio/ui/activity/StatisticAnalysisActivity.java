/*
 * Drives a statistics screen that charts and tabulates energy data items over a chosen time type
 * and date range. The top selector picks the time type, updateTimeData puts the matching picker
 * helper in charge and hands it to the presenter, and every valid range or item-list change
 * funnels into requestCharData, which asks the presenter for bar or line data depending on
 * isBarChart. The presenter answers through the view callbacks: setChartDataResponse draws the
 * active chart with its limit lines and legend, and setFormDataResponse fills the comparison
 * table. Once initData has run, selectedDataItemList ends with an empty placeholder item drawn as
 * the add button. mSelectPosSet holds the series indexes currently shown; legend taps change it,
 * and the popup and limit-line code read it.
 */
package com.soldalio.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.soldalio.model.common.TimeConfigRule;
import com.soldalio.model.device.DicTypeResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.statistic.StatisticChartData;
import com.soldalio.model.energyunit.statistic.StatisticFormData;
import com.soldalio.model.interfaces.IDataItemSelectData;
import com.soldalio.model.interfaces.IPageSelectData;
import com.soldalio.presenter.energyunit.StatisticAnalysisPresenter;
import com.soldalio.ui.dialog.DataSelectTreeDialog;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.SelectDialogInPage;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.ISelectDataItemView;
import com.soldalio.ui.viewinterface.PickViewCallback;
import com.soldalio.ui.viewinterface.energyunit.IStatisticAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;
import com.soldalio.ui.view.flowlayout.FlowLayout;
import com.soldalio.ui.view.flowlayout.TagAdapter;
import com.soldalio.ui.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * 统计分析
 */

@SuppressLint({"CutPasteId", "NonConstantResourceId"})
public class StatisticAnalysisActivity extends BaseActivity<IStatisticAnalysisView, StatisticAnalysisPresenter> implements IStatisticAnalysisView, ISelectDataItemView {
    // In-page selector for the time type. Its current code, such as MONTH, WEEK, QUARTER, DAY,
    // HOUR or YEAR, decides which picker helper is active and which zoom factors both charts use.
    // It is also the type sent with every chart request.
    @BindView(R.id.select_dialog)
    SelectDialogInPage topSelectDialog;
    @BindView(R.id.recycler_table)
    RecyclerView recyclerTable;
    @BindView(R.id.flowlayout_data_item)
    TagFlowLayout flowLayout;
    @BindView(R.id.group_table)
    Group groupTable;
    @BindView(R.id.group_chart)
    Group groupChart;
    @BindView(R.id.rg_switch)
    RadioGroup rg_switch;
    // Only one of the two charts is visible at a time; setChartDataResponse shows the one that
    // matches isBarChart and hides the other.
    @BindView(R.id.chart_bar)
    MyBarChart chartBar;
    @BindView(R.id.chart_line)
    MyLineChart chartLine;
    // Shared by both charts; updateIndicatroLine clears it each time the limit lines are rebuilt.
    @BindView(R.id.text_container)
    TextContainer mTextContainer;
    @BindView(R.id.layout_nodata)
    ConstraintLayout layout_nodata;
    @BindView(R.id.noDataTextView)
    TextView noDataTextView;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_curr_time_select)
    TextView tvCurrTimeSelect;
    @BindView(R.id.iv_time_triangle)
    ImageView ivTimeTriangle;
    @BindView(R.id.layout_type_click_view)
    ViewGroup layoutTypeClickView;


    @BindView(R.id.tv_time_type_desc)
    TextView tv_time_type_desc;
    @BindView(R.id.tv_start_time_desc)
    TextView tv_start_time_desc;
    @BindView(R.id.tv_end_time_desc)
    TextView tv_end_time_desc;
    @BindView(R.id.tv_add_item)
    TextView tv_add_item;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.layout_start_time)
    ViewGroup layoutStartTime;
    @BindView(R.id.layout_end_time)
    ViewGroup layoutEndTime;
    @BindView(R.id.group_layout_start_time)
    Group groupLayoutStartTime;
    @BindView(R.id.layout_table)
    ViewGroup tableContentScrollView;
    // Popup listing the values at a tapped x position. It is hidden on scroll, on a chart switch,
    // on a legend tap, on a new request, and on any selection that yields no values.
    @BindView(R.id.layout_ope_dialog)
    ViewGroup layoutOpeDialog;
    @BindView(R.id.recycler_chart_desc)
    RecyclerView recyclerChartDesc;
    @BindView(R.id.recycler_dialog_ope)
    RecyclerView recyclerOpeDialog;
    @BindView(R.id.tv_ope_dialog_name)
    TextView tvOperateDialogName;

    // Tree of every selectable data item, grouped by EnergyData. setAllDataItemResponse fills it,
    // and it is handed to the add dialog, which refuses to open while the list is empty.
    private List<DataItemResponse.EnergyData> allDataItemList = new ArrayList<>();
    private List<DicTypeResponse.DicType> currDataTypeList = new ArrayList<>();
    // Chosen items plus one trailing empty EnergyDataItem that the flow layout draws as the add
    // button. Code that needs only real items drops the last element. Index i of the real items
    // matches series i in the chart data, the legend colors and mSelectPosSet.
    private List<DataItemResponse.EnergyDataItem> selectedDataItemList = new ArrayList<>();
    // One of three picker helpers is active at a time: this one for YEAR, MONTH, DAY and HOUR,
    // mSeasonTimeHelper for QUARTER and mWeekSeasonTimeHelper for WEEK. The active helper is also
    // passed to the presenter.
    private TimePickViewHelper mTimePickViewHelper;
    private SeasonPickViewHelper mSeasonTimeHelper;
    private WeekPickViewHelper mWeekSeasonTimeHelper;
    // Built on the first table fill and refreshed with setNewData after that.
    private BaseQuickAdapter<StatisticFormData.TableListBean, BaseViewHolder> mTableAdapter;
    // Legend adapter. requestCharData resets it to null, so the next updateDescription builds a
    // new one bound to the list it is given.
    private BaseQuickAdapter chartDescAdapter;
    private BaseQuickAdapter mOpeDialogAdapter;   // 图表的浮动框
    private int currDataTypeSelectPos = 0;
    private String currEnergyOrgId;
    // Number of x positions, taken from the response's date list; it sets the x-axis maximum and
    // the minimum zoom of both charts.
    private int chartDataCount = 4;  // 图表x轴的数量
    // Widths of the seven table columns: index 0 is the time column and 1 to 6 are the data
    // columns. Each form response replaces the array, and it is passed along to the full-screen
    // table.
    private int[] tableItemWidths = new int[7];  // 表格各列宽度
    private StatisticChartData mChartData;
    private List<StatisticFormData.TableListBean> mTableList = new ArrayList<>();
    private SimpleDateFormat hourDateFormartParse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat hourDateFormartSet = new SimpleDateFormat("yyyy-MM-dd HH");

    // Starts false, so the line chart is the default. Each chart setter returns at once when
    // called for the other chart type.
    private boolean isBarChart = false;
    // Six flags passed to the general time picker. Each time type turns on more of them, from the
    // first flag only for YEAR to the first four for HOUR.
    private boolean[] pickerTimeType;

    // Indexed by series position modulo 4 in bars, lines, limit lines, the legend and the popup,
    // so a fifth item gets the first item's color.
    int[] charDescColors = {R.color.colorBarChartGreen, R.color.colorBarChartPurple, R.color.colorBarChartBlue, R.color.colorBarChartYellow};  // 最多4个对比字段颜色,
    // Line-mode legend and popup icons, indexed the same way as charDescColors so each icon
    // matches its line's color.
    int[] charDescLineShapes = {R.drawable.layerlist_real_time_green_ic, R.drawable.layerlist_real_time_purple_ic, R.drawable.layerlist_real_time_blue_ic, R.drawable.layerlist_real_time_yellow_ic};

    // X-axis labels from the response's date list. Both axis formatters and the popup title index
    // into it by x position.
    private List<String> mTimeList = new ArrayList<>();
    // Only updateTimeData sets this, to true for HOUR, and that same branch calls
    // resetHourDefaultTime.
    private boolean isHourTime;  // 用于判断是否是小时类型

    @Override
    protected String getPageTitle() {
        return Utils.getStrByLanguage(R.string.statistic_analysis, R.string.statistic_analysis_en);
    }

    @Override
    protected StatisticAnalysisPresenter createPresenter() {
        return new StatisticAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_statistic_analysis;
    }


    // The starting flags turn on the year and month fields, matching the MONTH code that
    // setTypeDataResponse selects later.
    @Override
    protected void initView() {
        ibtToobarRight.setVisibility(View.INVISIBLE);
        ibtToolbarLeft.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));
        pickerTimeType = new boolean[]{true, true, false, false, false, false};

        initMyTimePicker(pickerTimeType);
        initChartView();
        initListener();
        initSelectDialog(topSelectDialog);

        setBarChartData(mChartData);
    }

    // Wires the selector to its click area, label and arrow. A null selection shows an
    // operation-failed toast in the current language. Any real selection goes to updateTimeData,
    // which resets the picker and requests data.
    private void initSelectDialog(SelectDialogInPage dialogInPage) {
        dialogInPage.setClickView(layoutTypeClickView)
                .setTextView(tvCurrTimeSelect).setTriangleView(ivTimeTriangle)
                .setmCallBack(new SelectDialogInPage.SelectCallBack() {
                    @Override
                    public void notifyNewData(IPageSelectData newData, int registPos) {
                        if (newData == null) {  // 操作失败
                            if(LanguageManager.isEnglish()){
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed_en));
                            }else{
                                ToastUtils.showCustomToast(App.context.getResources().getString(R.string.tips_operate_failed));
                            }
                            return;
                        }
                        L.i("notifyNewData---newData:" + newData.getName());
                        L.i("----treeView---onItemClick-->" + registPos);
                        updateTimeData();
                    }

                    @Override
                    public void onVisiableChanged(boolean isShow) {
                    }

                });
    }

    private void initListener() {
        // Switching chart type does not redraw from mChartData. It hides the popup and, through
        // switchChart, asks the presenter for the data in the new form.
        rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                layoutOpeDialog.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_bar: {
                        isBarChart = true;
                        break;
                    }
                    case R.id.rb_line:
                        isBarChart = false;
                        break;
                }
                switchChart(isBarChart);
            }
        });

        // Any scroll clears the highlights on both charts and hides the popup, so no old selection
        // stays on screen after the content moves.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                chartLine.highlightValues(null);
                chartBar.highlightValues(null);
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }


    // Shows a progress dialog that setChartDataResponse dismisses. Unlike requestCharData, it
    // makes no date-interval or item-count check and keeps the current legend and popup adapters.
    private void switchChart(boolean isBarChart) {
        Utils.showProgressDialog(this);
        if (isBarChart) {
            String type = topSelectDialog.getCurrSelectCode();
            mPresenter.getStatisBarChartData(type, selectedDataItemList);
        } else {
            String type = topSelectDialog.getCurrSelectCode();
            mPresenter.getStatisLineChartData(type, selectedDataItemList);
        }
    }

    // Both charts get the same setup: the shared text container, small offsets, no left grid
    // lines, an index-based x formatter, and a selection listener that fills the value popup.
    private void initChartView() {
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);
        chartBar.setMinOffset(5);
        chartBar.setExtraTopOffset(15);
        chartBar.getAxisLeft().setDrawGridLines(false);

        // The float axis value is used as an index into mTimeList, so 2.0 gives the third label.
        // Negative values, or values at or past the list size, give an empty label, so padding
        // positions on the axis draw no text.
        chartBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) {
                    return "";
                }
                if (mTimeList == null || mTimeList.size() <= value) {
                    return "";
                }
                int index = (int) value;
                return mTimeList.get(index);
            }
        });
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // With no series visible there is nothing to list, so the popup closes.
                if (mSelectPosSet.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }

                // For a single series, entry x is the date index. groupBars moves bars within the
                // one-unit slot that starts at their date index, so truncating still gives that
                // index. With two series, width 0.2, space 0.03 and group space 0.54, date 3's
                // bars sit near 3.39 and 3.62, and both give 3.
                int position = (int) e.getX();
                List<DialogBean> popValueList = getPopValueList(position);
                if (popValueList == null || popValueList.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }

                setChartDialogAdapter(popValueList);
                layoutOpeDialog.setVisibility(View.VISIBLE);
                // The title changes only when the index falls inside mTimeList; otherwise the
                // previous title stays.
                if (position >= 0 && mTimeList != null && mTimeList.size() > position) {
                    String describeText = mTimeList.get(position);
                    tvOperateDialogName.setText(describeText);
                }
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });


        // Markers are turned on for the line chart only, and its x labels are kept horizontal.
        ChartUtil.setLineChartViewStyle(chartLine);
        chartLine.setTextContainer(mTextContainer);
        chartLine.setMinOffset(5);
        chartLine.setExtraTopOffset(15);
        chartLine.getAxisLeft().setDrawGridLines(false);
        chartLine.setDrawMarkers(true);

        // 设置x轴标签显示方式
        chartLine.getXAxis().setLabelRotationAngle(0);
        chartLine.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value < 0) {
                    return "";
                }
                if (mTimeList == null || mTimeList.size() <= value) {
                    return "";
                }
                int index = (int) value;
                return mTimeList.get(index);
            }
        });
        // Same flow as the bar listener. getPopValueList chooses between bar and line data by
        // isBarChart, not by which chart raised the event.
        chartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (mSelectPosSet.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }

                int position = (int) e.getX();
                List<DialogBean> popValueList = getPopValueList(position);
                if (popValueList == null || popValueList.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }

                setChartDialogAdapter(popValueList);
                layoutOpeDialog.setVisibility(View.VISIBLE);
                if (position >= 0 && mTimeList != null && mTimeList.size() > position) {
                    String describeText = mTimeList.get(position);
                    tvOperateDialogName.setText(describeText);
                }
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 用于选中点上弹框的显示
     *
     * @param position
     */
    private List<DialogBean> getPopValueList(int position) {
        // Builds one "name:value" entry per visible series, with the series color in bar mode or
        // its icon in line mode. An empty result tells the caller to hide the popup.
        List<DialogBean> dialogBeanList = new ArrayList<>();

        if (mChartData == null) {
            return dialogBeanList;
        }

        // Stays true unless at least one shown value is non-empty and not "-". So if every series
        // has only blanks or dashes at this position, the result is an empty list rather than a
        // popup full of dashes.
        boolean isNullData = true;
        if (isBarChart) {
            if (mChartData.getList() == null) {
                return dialogBeanList;
            }
            List<StatisticChartData.BarChartData> barChartDataList = mChartData.getList();
            for (int i = 0; i < barChartDataList.size(); i++) {
                // 点击过消失的，点击的时候不显示
                if (!mSelectPosSet.contains(i)) {
                    continue;
                }
                StatisticChartData.BarChartData barChartData = barChartDataList.get(i);
                // A series with fewer values than the tapped index is skipped and gets no entry.
                if (barChartData.getDataList().size() <= position) {
                    continue;
                }
                String indicatorValueStr = barChartData.getDataList().get(position).getData();
                String describeText = "";
                // Series names come from getAppTableName at the same index. A missing name leaves
                // just ":value".
                if (mChartData.getAppTableName() == null || mChartData.getAppTableName().size() <= i) {
                    describeText = "";
                } else {
                    describeText = mChartData.getAppTableName().get(i);
                }
                if (!TextUtils.isEmpty(indicatorValueStr) && !"-".equals(indicatorValueStr)) {
                    isNullData = false;
                }
                dialogBeanList.add(new DialogBean(describeText + ":" + indicatorValueStr, charDescColors[i % charDescColors.length]));
            }
        } else {
            if (mChartData.getDataList() == null) {
                return dialogBeanList;
            }
            List<StatisticChartData.LineChartData> lineChartDataList = mChartData.getDataList();
            for (int i = 0; i < lineChartDataList.size(); i++) {
                // 点击过消失的，点击的时候不显示
                if (!mSelectPosSet.contains(i)) {
                    continue;
                }
                StatisticChartData.LineChartData lineChartData = lineChartDataList.get(i);

                String describeText = "";
                if (mChartData.getAppTableName() == null || mChartData.getAppTableName().size() <= i) {
                    describeText = "";
                } else {
                    describeText = mChartData.getAppTableName().get(i);
                }
                String indicatorValueStr = "";
                List<String> realDataList = lineChartData.getRealDataList();
                List<String> predDataList = lineChartData.getPredDataList();
                // Real values win. The prediction value is used only when the real list is missing
                // or too short at this index, and a series with neither is skipped. With 5 real
                // and 8 predicted values, index 6 shows the predicted value.
                if (realDataList != null && realDataList.size() > position) {
                    indicatorValueStr = realDataList.get(position);
                } else if (predDataList != null && predDataList.size() > position) {
                    indicatorValueStr = predDataList.get(position);
                } else {
                    continue;
                }
                if (!TextUtils.isEmpty(indicatorValueStr) && !"-".equals(indicatorValueStr)) {  // 部分数据为 -
                    isNullData = false;
                }
                dialogBeanList.add(new DialogBean(describeText + ":" + indicatorValueStr, charDescLineShapes[i % charDescLineShapes.length]));
            }

        }

        if (isNullData) {
            dialogBeanList.clear();
        }

        return dialogBeanList;
    }

    private List<DialogBean> mChartDialogValueList = new ArrayList<>();

    // Copies the entries into mChartDialogValueList, which the adapter holds, so later calls only
    // need notifyDataSetChanged. After requestCharData sets the adapter to null, the next call
    // builds a new adapter and attaches it.
    private void setChartDialogAdapter(List<DialogBean> list) {
        if (list == null) {
            return;
        }
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(list);
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {
                @SuppressLint("CheckResult")
                @Override
                protected void convert(BaseViewHolder helper, DialogBean entity) {
                    // Bar mode reads resId as a color for the swatch, and line mode reads it as an
                    // icon drawable. This matches how getPopValueList picked resId for the same
                    // isBarChart value.
                    if (isBarChart) {
                        helper.setGone(R.id.shape, true);
                        helper.setGone(R.id.iv, false);
                        helper.setBackgroundColor(R.id.shape, Utils.getColor(entity.resId));
                    } else {
                        helper.setGone(R.id.shape, false);
                        helper.setGone(R.id.iv, true);
                        helper.setImageResource(R.id.iv, entity.resId);
                    }
                    helper.setText(R.id.text, entity.name);
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.notifyDataSetChanged();
        }

    }


    // Created once and reused. Future dates are allowed. A range change that passes the interval
    // check requests data for the current items.
    private void initMyTimePicker(boolean[] type) {
        if (mTimePickViewHelper == null) {
            mTimePickViewHelper = new TimePickViewHelper(this, true);
        }

        mTimePickViewHelper.setShowFutureEnable(true);

        mTimePickViewHelper.setCallback(new TimePickViewHelper.TimePickerCallback() {
            @Override
            public void setTime(boolean intervalValid, Date date, boolean isStartTime) {
                // Only a range that passes the interval check triggers a request; otherwise the
                // data is left untouched.
                if (!intervalValid) {
                    return;
                }
                requestCharData(selectedDataItemList);
            }
        });

        mTimePickViewHelper.setStartTimeClickView();
        mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
        mTimePickViewHelper.setEndTimeClickView(layoutEndTime);

        mTimePickViewHelper.setTextView(tvStartTime, tvEndTime);
        mTimePickViewHelper.initTimePicker(type);
        // The presenter holds the active helper. updateTimeData and setTimeConfigRuleResponse
        // replace it when the time type changes.
        mPresenter.setTimePickViewHelper(mTimePickViewHelper);
    }

    // Created once; each call reapplies the presenter's first day of week and resets the picker.
    // Unlike the general picker, an invalid range here hides the data area and clears the data on
    // screen.
    private void initWeekSeasonTimePicker() {
        if (mWeekSeasonTimeHelper == null) {
            mWeekSeasonTimeHelper = new WeekPickViewHelper(this).setIsMutiDate(true).setCallback(new PickViewCallback() {
                @Override
                public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                    if (!intervalValid) {
                        showDataLayout(false);
                        clearData();
                        return;
                    }
                    requestCharData(selectedDataItemList);
                }
            }).setTextView(tvStartTime, tvEndTime).setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
        }
        mWeekSeasonTimeHelper.setFirstDayOfWeek(mPresenter.getFirstDayOfWeek()).resetPickView();
    }

    // Created once and reset on each QUARTER selection. An invalid range is handled as in the week
    // picker: the data area is hidden and cleared.
    private void initSeasonTimePicker() {
        if (mSeasonTimeHelper == null) {
            mSeasonTimeHelper = new SeasonPickViewHelper(this).setIsMutiDate(true).setCallback(new PickViewCallback() {
                @Override
                public void setHelperTimeStr(boolean intervalValid, String timeStr, boolean flag) {
                    if (!intervalValid) {
                        showDataLayout(false);
                        clearData();
                        return;
                    }
                    requestCharData(selectedDataItemList);
                }
            }).setTextView(tvStartTime, tvEndTime).setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
        }
        mSeasonTimeHelper.resetPickView();
    }

    // Sets the static labels in the current language and passes the org id from the intent's
    // "orgId" extra to the presenter. It then asks for time and data types. The flow layout is
    // bound right away so the add button shows before any item list arrives.
    @Override
    protected void initData() {
        if(LanguageManager.isEnglish()) {
            tv_time_type_desc.setText(R.string.typeof_time_en);
            tv_start_time_desc.setText(R.string.start_time0_en);
            tv_end_time_desc.setText(R.string.end_time0_en);
            tv_add_item.setText(R.string.add_data_item2_en);
            tv_tips.setText(R.string.muti_select_tips_data_item_en);
        }else {
            tv_time_type_desc.setText(R.string.typeof_time);
            tv_start_time_desc.setText(R.string.start_time0);
            tv_end_time_desc.setText(R.string.end_time0);
            tv_add_item.setText(R.string.add_data_item2);
            tv_tips.setText(R.string.muti_select_tips_data_item);
        }
        noDataTextView.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));

        currEnergyOrgId = getIntent().getStringExtra("orgId");
        L.xylDebug("currEnergyOrgId==" + currEnergyOrgId);
        mPresenter.setOrgId(currEnergyOrgId);

        mPresenter.getTimeTypeAndDataTypeData();

        // add按钮预留
        setSelectDataItemListAdapter();
    }

    /**
     * 设置flowLayout的数据Adapter
     */
    private void setSelectDataItemListAdapter() {
        if (selectedDataItemList == null) {
            return;
        }

        // With at most the placeholder there is nothing to chart, so the data area is hidden.
        if (selectedDataItemList.size() <= 1) {
            showDataLayout(false);
        }

        // Adds the trailing placeholder the first time through, when the list is still empty.
        if (selectedDataItemList.size() == 0) {
            selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
        }
        // The adapter reads the live list and counts it on every call, so it is rebuilt after each
        // change rather than handed a copy.
        flowLayout.setAdapter(new TagAdapter<DataItemResponse.EnergyDataItem>(selectedDataItemList) {
            @Override
            public View getView(FlowLayout parent, int position, DataItemResponse.EnergyDataItem energyDataItem) {
                ConstraintLayout layout = (ConstraintLayout) (LayoutInflater.from(App.context).inflate(R.layout.item_data_analysis, flowLayout, false));
                // Every position except the last is a real item with its name, unit and a delete
                // button; the last is the placeholder, drawn as the add button.
                if (position < selectedDataItemList.size() - 1) {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.VISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility((View.INVISIBLE));
                    TextView textView = layout.findViewById(R.id.tv_item_name);
                    textView.setText(Utils.addBracket(energyDataItem.getDataName(), energyDataItem.getDataUnitName()));
                    // Items whose predict status equals "01" get the trend icon to the left of
                    // their name.
                    if ("01".equals(energyDataItem.getPredictStatus())) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(Utils.getDrawable(R.mipmap.ic_trend_selected), null, null, null);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    ImageButton deleteButton = layout.findViewById(R.id.ibt_delete);
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removing an item shifts later indexes down, so the adapter is
                            // rebuilt and data is requested again. If only the placeholder is
                            // left, the request is skipped and the data area stays hidden.
                            selectedDataItemList.remove(position);
                            setSelectDataItemListAdapter();
                            requestCharData(selectedDataItemList);
                        }
                    });
                } else {
                    layout.getViewById(R.id.layout_normal).setVisibility(View.INVISIBLE);
                    layout.getViewById(R.id.ibt_add).setVisibility((View.VISIBLE));
                    layout.getViewById(R.id.ibt_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showAddDialog();
                        }
                    });
                }


                return layout;
            }

            @Override
            public int getCount() {
                return selectedDataItemList.size();
            }

        });
    }

    // The dialog gets a copy of the selection without the placeholder, as the items already
    // chosen. It answers through setSelectItemData, because this activity is set as its callback
    // view.
    private void showAddDialog() {
        if (allDataItemList.size() == 0) {
            ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_no_data_rightnow, R.string.tips_no_data_rightnow_en));
            return;
        }
        DataSelectTreeDialog selectTreeDialog = new DataSelectTreeDialog(StatisticAnalysisActivity.this);
        selectTreeDialog.setTitle(Utils.getStrByLanguage(R.string.add_data_item, R.string.add_data_item_en));
        selectTreeDialog.setCallBackView(StatisticAnalysisActivity.this);
        selectTreeDialog.show();
        List selectedDataItemList0 = new ArrayList();
        selectedDataItemList0.addAll(selectedDataItemList);
        selectedDataItemList0.remove(selectedDataItemList0.size() - 1);  // 用于 为用户已有的生成树
        selectTreeDialog.setData(allDataItemList, selectedDataItemList0);
    }

    // Back closes the screen. Fullscreen sends the current table rows, cast to Serializable, and
    // the column widths to FullScreenStasticTableActivity.
    @OnClick({R.id.ibt_toolbar_left, R.id.ibt_fullscreen})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_toolbar_left:
                finish();
                break;
            case R.id.ibt_fullscreen:
                if (mTableList == null) {
                    ToastUtils.showCustomToast(Utils.getStrByLanguage(R.string.tips_operate_failed, R.string.tips_operate_failed_en));
                    return;
                }
                Intent intent = new Intent(this, FullScreenStasticTableActivity.class);
                intent.putExtra("intentData", (Serializable) mTableList);
                intent.putExtra("itemWidth", tableItemWidths);
                startActivity(intent);
                break;
        }
    }


    // Sets the selector to MONTH and runs updateTimeData, which sets up the picker and tries a
    // request; while no real item is selected, that request is skipped. When the unit list has
    // more than one entry, currDataTypeSelectPos moves to 1.
    @Override
    public void setTypeDataResponse(List<DicTypeResponse.DicType> energyDataTypeList, List<DicTypeResponse.DicType> energyDataUnitList) {
        topSelectDialog.setDataList(energyDataTypeList);
        topSelectDialog.setInitSelectCodeItem("MONTH");
        updateTimeData();

        currDataTypeList = energyDataUnitList;
        if (currDataTypeList.size() > 1) {
            currDataTypeSelectPos = 1;
        }

    }

    // Stores the tree, then selects the first item of the first group plus the placeholder and
    // requests data. If the first group is missing or empty, the current selection is kept.
    @Override
    public void setAllDataItemResponse(List<DataItemResponse.EnergyData> dataList) {
        this.allDataItemList = dataList;

        if (allDataItemList.size() > 0
                && allDataItemList.get(0).getList() != null && allDataItemList.get(0).getList().size() > 0) {
            selectedDataItemList.clear();
            selectedDataItemList.add(allDataItemList.get(0).getList().get(0));
            selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
            setSelectDataItemListAdapter();
            requestCharData(selectedDataItemList);
        }
    }


    // Adds 20 to the data-item column width in the array taken from the response, so widths of 120
    // and 200 become 120 and 220. A null response leaves the old table as it was.
    @Override
    public void setFormDataResponse(StatisticFormData statisticFormData) {
        if (statisticFormData != null) {
            tableItemWidths = statisticFormData.getTableItemWidths();
            tableItemWidths[1] += 20;
            mTableList.clear();
            mTableList.addAll(statisticFormData.getTableList());

            setTableAdapter(mTableList);
        }
    }

    // Always dismisses the progress dialog first. A null response hides the data area. Otherwise
    // the labels come from the date list, every real item is marked visible again, and only the
    // chart that matches isBarChart is drawn.
    @Override
    public void setChartDataResponse(StatisticChartData response) {
        Utils.dimissProgressDialog();
        mChartData = response;

        if (mChartData == null) {
            showDataLayout(false);
            return;
        }
        mTimeList = response.getDateList();
        showDataLayout(true);

        initSelectPosSet();
        if (isBarChart) {
            chartBar.setVisibility(View.VISIBLE);
            chartLine.setVisibility(View.GONE);
            setBarChartData(mChartData);
        } else {
            chartBar.setVisibility(View.GONE);
            chartLine.setVisibility(View.VISIBLE);
            setLineChartData(mChartData);
        }

    }

    // Finishes the WEEK branch of updateTimeData: the week helper is set up with the presenter's
    // first day of week, becomes the active helper, and data is requested. For any other time type
    // this callback only dismisses the dialog.
    @Override
    public void setTimeConfigRuleResponse(TimeConfigRule response) {
        Utils.dimissProgressDialog();
        String dateType = topSelectDialog.getCurrSelectCode();
        if ("WEEK".equals(dateType)) {
            initWeekSeasonTimePicker();
            mWeekSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mWeekSeasonTimeHelper);
            requestCharData(selectedDataItemList);
        }
    }

    // Indexes of the series shown now. The chart popup, the limit lines and showHideChartItem read
    // it, and legend taps add or remove indexes.
    private HashSet<Integer> mSelectPosSet = new HashSet<>();

    // Marks each real item checked and adds its index to the set; with three real items plus the
    // placeholder, indexes 0, 1 and 2 are added. With only the placeholder, the set is emptied.
    private void initSelectPosSet() {
        if (selectedDataItemList == null || selectedDataItemList.size() <= 1) {
            mSelectPosSet.clear();
            return;
        }

        for (int i = 0; i < selectedDataItemList.size() - 1; i++) {
            selectedDataItemList.get(i).setChecked(true);
            mSelectPosSet.add(i);
        }
    }

    private void setBarChartData(StatisticChartData response) {
        if (!isBarChart) {
            return;
        }
        if (response == null || response.getList() == null) {
            groupChart.setVisibility(View.GONE);
            return;
        }

        // The legend is refreshed before drawing. The highest limit line then becomes the starting
        // value for the y maximum, so both bars and limit lines fit.
        updateDescription(selectedDataItemList);   // 需要name

        float indicatorValueMax = updateIndicatroLine(chartBar.getAxisLeft(), response.getIndicatorList());

        layout_nodata.setVisibility(View.GONE);
        groupChart.setVisibility(View.VISIBLE);
        chartBar.clear();

        // An empty date list leaves the chart cleared.
        chartDataCount = response.getDateList().size();
        if (chartDataCount == 0) {
            return;
        }
        float barSpace = 0.03f;
        float barWidth;

        if (chartDataCount <= 4) {  // 数量较少时按数量调整柱宽和间距
            // For 3 dates, barSpace is 0.01 + 2 × 0.005 = 0.02 and barWidth is 3 × 0.05 = 0.15.
            // From 5 dates up, the fixed values 0.03 and 0.2 apply.
            barSpace = 0.01f + (chartDataCount - 1) * 0.005f;
            barWidth = chartDataCount * 0.05f;
        } else {
            barWidth = 0.2f;
        }

        List<IBarDataSet> dataSets = new ArrayList<>();

        for (int i = 0; i < response.getList().size(); i++) {
            StatisticChartData.BarChartData barChartData = response.getList().get(i);
            List<BarEntry> yVals1 = new ArrayList<>();
            List<StatisticChartData.BarChartItem> barValueList = barChartData.getDataList();
            // 多指标, 颜色统一
            String describeColor = "";
            // Each series gets one entry per date label. Positions past the series' data get 0,
            // and values that cannot be parsed also become 0.
            for (int j = 0; j < mTimeList.size(); j++) {
                if (barValueList.size() <= j) {
                    yVals1.add(new BarEntry(j, 0f));
                    continue;
                }
                String color = barValueList.get(j).getColor();
                // The first non-empty color in the series becomes its base color. Any entry with a
                // different color carries that color as its Entry data object; base-colored
                // entries carry none.
                if (TextUtils.isEmpty(describeColor) && !TextUtils.isEmpty(color)) {
                    describeColor = barValueList.get(j).getColor();
                }
                float curValue = 0;
                try {
                    curValue = Float.valueOf(barValueList.get(j).getData());
                } catch (NumberFormatException e) {
                    curValue = 0;
                }
                if (indicatorValueMax < curValue) {
                    indicatorValueMax = curValue;
                }

                BarEntry barEntry = new BarEntry(j, curValue);
                if (!TextUtils.isEmpty(color) && !TextUtils.isEmpty(describeColor) && !color.equals(describeColor)) {
                    barEntry.setData(color);
                }
                yVals1.add(barEntry);
            }

            // The label is the series index as text, which showHideChartItem matches to show or
            // hide the series.
            BarDataSet set1 = new BarDataSet(yVals1, String.valueOf(i));

            ChartUtil.setBarSetStyle(set1, charDescColors[i % charDescColors.length]);
            dataSets.add(set1);
        }

        BarData data = new BarData(dataSets);
        data.setHighlightEnabled(true);
        data.setDrawValues(false);


        // Adds 8% headroom above the highest bar or limit line, so 250 becomes 270. If nothing is
        // positive, the axis tops out at 100.
        if (indicatorValueMax > 0) {
            chartBar.getAxisLeft().setAxisMaximum(indicatorValueMax + 0.08f * indicatorValueMax);
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100);
        }
        chartBar.fitScreen();


        // 设置分组
        boolean isLimitLineNull = isLimitLineNull(response);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);
        String timeTypeCode = topSelectDialog.getCurrSelectCode();
        data.setBarWidth(barWidth);
        float xAxisPosLimit = 1.2f;  // 这就是个缩放，不是核心
        if ("HOUR".equals(timeTypeCode)) {
            xAxisPosLimit = isLimitLineNull ? 1.3f : 2f;
        } else if ("QUARTER".equals(timeTypeCode)) {
            xAxisPosLimit = isLimitLineNull ? 1.3f : 2f;
        } else if ("WEEK".equals(timeTypeCode)) {
            xAxisPosLimit = isLimitLineNull ? 1.3f : 2f;
        } else if ("DAY".equals(timeTypeCode)) {
            xAxisPosLimit = isLimitLineNull ? 1.1f : 1.3f;
        } else {
            xAxisPosLimit = isLimitLineNull ? 1.0f : 1.2f;
        }
        // Minimum x zoom is date count × bar width × factor. For 12 months with no limit lines
        // that is 12 × 0.2 × 1.0 = 2.4, or 2.88 with limit lines. Any code other than HOUR,
        // QUARTER, WEEK or DAY uses the last pair of factors.
        chartBar.setScaleMinima(chartDataCount * barWidth * xAxisPosLimit, 1f);

        // A single series keeps its bars on whole-number x values with labels under them, and the
        // -0.5 minimum keeps the first bar fully in view.
        if (dataSets.size() <= 1) {   // 单指标
            chartBar.getXAxis().setAxisMinimum(-0.5f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);

            chartBar.getXAxis().setCenterAxisLabels(false);
            chartBar.setData(data);
        } else {   // 多指标
            // With several series, each date takes one x unit from 0, and labels are centered
            // under the groups.
            chartBar.getXAxis().setAxisMinimum(0);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);

            chartBar.getXAxis().setCenterAxisLabels(true);


            float groupSpace;
            if (isHourTime) {
                // groupSpace makes each group exactly one unit wide: series count × (barWidth +
                // barSpace) + groupSpace = 1. For 3 series at width 0.2 and space 0.03 it is 1 -
                // 0.69 = 0.31.
                groupSpace = 1f - (barWidth + barSpace) * dataSets.size();
            } else {
                groupSpace = 1f - (barWidth + barSpace) * dataSets.size();
            }
            // The data must be on the chart before groupBars, which moves the entries of the data
            // already set, starting at x 0.
            chartBar.setData(data);
            chartBar.groupBars(0, groupSpace, barSpace);
        }
        L.debug("dfjoqeoifjqpweif---chartDataCount:" + chartDataCount);
    }

    /**
     * 用于根据报警线的有无，调整x轴的缩放比率
     *
     * @param response
     * @return
     */
    private boolean isLimitLineNull(StatisticChartData response) {
        // True when no indicator has a non-empty line list. Both charts use it to pick their zoom
        // factor. It checks every indicator, including those of hidden series.
        if (response == null || response.getIndicatorList() == null ||
                response.getIndicatorList().size() == 0) {
            return true;
        }

        List<StatisticChartData.Indicator> indicatorList = response.getIndicatorList();
        for (StatisticChartData.Indicator indicator : indicatorList) {
            List<StatisticChartData.IndicatorLine> indicatorLineList = indicator.getDataId();
            if (indicatorLineList != null && indicatorLineList.size() > 0) {
                return false;
            }
        }
        return true;
    }

    private void setLineChartData(StatisticChartData response) {
        if (isBarChart) {
            return;
        }
        if (response == null || response.getDataList() == null) {
            groupChart.setVisibility(View.GONE);
            return;
        }

        updateDescription(selectedDataItemList);   // 需要name
        float indicatorValueMax = updateIndicatroLine(chartLine.getAxisLeft(), response.getIndicatorList());

        layout_nodata.setVisibility(View.GONE);
        groupChart.setVisibility(View.VISIBLE);
        chartLine.clear();

        if (mTimeList == null) {
            mTimeList = new ArrayList<>();
        }
        // One label per date, so every x position can be labeled.
        chartLine.getXAxis().setLabelCount(mTimeList.size());

        List<StatisticChartData.LineChartData> linetDataList = response.getDataList();
        if (response.getDateList() != null) {
            chartDataCount = response.getDateList().size();
        }

        // 时间轴的缩放必须放在前面否则对齐效果不对
        chartLine.fitScreen();
        String timeTypeCode = topSelectDialog.getCurrSelectCode();
        boolean isLimitLineNull = isLimitLineNull(response);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);
        float zS = 4f;// 这就是个缩放，不是核心
        if ("HOUR".equals(timeTypeCode)) {
            zS = isLimitLineNull ? 4.0f : 3f;
        } else if ("QUARTER".equals(timeTypeCode)) {
            zS = isLimitLineNull ? 4f : 3f;
        } else if ("WEEK".equals(timeTypeCode)) {
            zS = isLimitLineNull ? 4f : 3f;
        } else if ("DAY".equals(timeTypeCode)) {
            zS = isLimitLineNull ? 5f : 4f;
        } else {
            zS = isLimitLineNull ? 6f : 5f;
        }
        // Minimum zoom is date count divided by the factor. For 24 hours with no limit lines that
        // is 24 / 4 = 6; for 12 months it is 12 / 6 = 2.
        chartLine.setScaleMinima(chartDataCount / zS, 1f);


        List<ILineDataSet> dataSets = new ArrayList<>();
        for (int i = 0; i < linetDataList.size(); i++) {
            StatisticChartData.LineChartData lineChartData = linetDataList.get(i);

            float curValue = 0;
            int startIndex = 0;
            // Real values form a solid series labeled with the item's index. Null, missing or
            // unparsable points become MyLineChart.NULL_VALUE.
            List<String> lineValueList = lineChartData.getRealDataList();
            if (lineValueList != null) {
                ArrayList<Entry> yVals1 = new ArrayList<>();
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (lineValueList.size() <= j) {
                        yVals1.add(new Entry(j, MyLineChart.NULL_VALUE));
                        continue;
                    }
                    if (lineValueList.get(j) == null) {
                        yVals1.add(new Entry(j, MyLineChart.NULL_VALUE));
                        continue;
                    }
                    try {
                        curValue = Float.valueOf(lineValueList.get(j));
                    } catch (NumberFormatException e) {
                        curValue = MyLineChart.NULL_VALUE;
                    }
                    if (indicatorValueMax < curValue) {
                        indicatorValueMax = curValue;
                    }
                    yVals1.add(new Entry(j, curValue));
                }
                LineDataSet set1 = new LineDataSet(yVals1, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(set1, charDescColors[i % charDescColors.length], false);
                set1.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                set1.setHighlightLineWidth(1.5f);
                set1.setDrawHorizontalHighlightIndicator(false);

                dataSets.add(set1);
            }


            List<String> predDataList = lineChartData.getPredDataList();
            // A dashed prediction series with the same label and color is added only when there
            // are no real values or the prediction list is longer. Because it shares the label,
            // showHideChartItem shows or hides both lines of an item together.
            if (predDataList != null && (lineValueList == null || predDataList.size() > lineValueList.size())) {
                ArrayList<Entry> yVals2 = new ArrayList<>();
                for (int j = 0; j < mTimeList.size(); j++) {
                    if (predDataList.size() <= j) {
                        yVals2.add(new Entry(j, MyLineChart.NULL_VALUE));
                        continue;
                    }
                    if (predDataList.get(j) == null) {
                        yVals2.add(new Entry(j + startIndex, MyLineChart.NULL_VALUE));
                        continue;
                    }
                    try {
                        curValue = Float.valueOf(predDataList.get(j));
                    } catch (NumberFormatException e) {
                        curValue = MyLineChart.NULL_VALUE;
                    }
                    if (indicatorValueMax < curValue) {
                        indicatorValueMax = curValue;
                    }
                    yVals2.add(new Entry(j, curValue));
                }

                LineDataSet set2 = new LineDataSet(yVals2, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(set2, charDescColors[i % charDescColors.length], false);
                set2.enableDashedLine(15, 15, 0);
                set2.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                set2.setHighlightLineWidth(1.5f);
                set2.setDrawHorizontalHighlightIndicator(false);

                dataSets.add(set2);

            }

        }

        if (indicatorValueMax > 0) {
            chartLine.getAxisLeft().setAxisMaximum(indicatorValueMax + 0.08f * indicatorValueMax);
        } else {
            chartLine.getAxisLeft().setAxisMaximum(100);
        }
        // Unlike the bar chart, the line chart's y axis is fixed to start at 0.
        chartLine.getAxisLeft().setAxisMinimum(0);


        LineData lineData = new LineData(dataSets);
        lineData.setHighlightEnabled(true);
        lineData.setDrawValues(false);
        chartLine.getXAxis().setCenterAxisLabels(false);
        chartLine.setData(lineData);

    }

    /**
     * 显示或隐藏指定序号的图表数据
     *
     * @param show
     */
    private void showHideChartItem(int index, boolean show) {
        // Limit lines are rebuilt first so they follow mSelectPosSet, which the legend click has
        // already updated. Every data set with the index label is shown or hidden, which covers
        // both the real and the prediction line.
        if (isBarChart) {
            updateIndicatroLine(chartBar.getAxisLeft(), mChartData.getIndicatorList());
            if (chartBar.getBarData() == null) {
                chartBar.invalidate();
                return;
            }
            List<IBarDataSet> iBarDataSetList = chartBar.getBarData().getDataSets();

            for (IBarDataSet iBarDataSet : iBarDataSetList) {
                String labelName = iBarDataSet.getLabel();
                if (String.valueOf(index).equals(labelName)) {
                    iBarDataSet.setVisible(show);
                }
            }
            chartBar.invalidate();
        } else {
            updateIndicatroLine(chartLine.getAxisLeft(), mChartData.getIndicatorList());
            List<ILineDataSet> iLineDataSetList = chartLine.getLineData().getDataSets();
            for (ILineDataSet iLineDataSet : iLineDataSetList) {
                String labelName = iLineDataSet.getLabel();
                if (String.valueOf(index).equals(labelName)) {
                    iLineDataSet.setVisible(show);
                }
            }
            chartLine.invalidate();
        }

    }


    /**
     * 向轴中添加报警线
     *
     * @param axis
     * @param
     */
    private float updateIndicatroLine(YAxis axis, List<StatisticChartData.Indicator> indicatorList) {
        // Returns the highest threshold among visible series, which callers use as the starting y
        // maximum. With no indicators it returns -1, so the data alone sets the axis top.
        float indicatorValueMax = 0;
        mTextContainer.clear();
        // With no indicators this returns -1 so the caller's max is set by data values alone. The
        // existing limit lines are removed before this check.
        axis.removeAllLimitLines();
        if (indicatorList == null || indicatorList.size() == 0) {
            indicatorValueMax = -1;
            mTextContainer.clearAndNotify();
            return indicatorValueMax;
        }

        float indicatorValue = 0;
        axis.removeAllLimitLines();
        // Indicator index i is taken as series index i, so hidden series lose their limit lines
        // and each line takes its series color.
        for (int i = 0; i < indicatorList.size(); i++) {
            // 点击过消失的，点击的时候不显示

            if (!mSelectPosSet.contains(i)) {
                continue;
            }
            List<StatisticChartData.IndicatorLine> indicatorLineList = indicatorList.get(i).getDataId();
            if (indicatorLineList == null) {
                continue;
            }
            for (int j = 0; j < indicatorLineList.size(); j++) {
                StatisticChartData.IndicatorLine indicatorLine = indicatorLineList.get(j);
                try {
                    // A threshold that cannot be parsed becomes 0 and is drawn at that value.
                    indicatorValue = Float.valueOf(indicatorLine.getIndicatorNum());
                } catch (Exception e) {
                    indicatorValue = 0;
                }
                if (indicatorValueMax < indicatorValue) {
                    indicatorValueMax = indicatorValue;
                }
                MyLimitLine limitLine = new MyLimitLine(indicatorValue);
                limitLine.setLableEnable(false);
                limitLine.setLineWidth(0.7f);
                limitLine.setLineColor(Utils.getColor(charDescColors[i % charDescColors.length]));
                // The label joins the indicator type name and its number with the literal text
                // CompareSplit between them, while the line's own label drawing is turned off.
                String label = indicatorLine.getIndicatorTypeName() + "CompareSplit" + indicatorLine.getIndicatorNum();
                limitLine.setLabel(label);
                limitLine.enableDashedLine(10f, 10f, 0f);

                limitLine.setTextColor(Utils.getColor(R.color.colorTextSecond));
                limitLine.setTextSize(11f);
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                axis.addLimitLine(limitLine);
            }

        }

        // If every indicator belonged to a hidden series or had no lines, the text container is
        // cleared and notified, as for an empty list.
        if (axis.getLimitLines() == null || axis.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }
        return indicatorValueMax;
    }

    /**
     * 请求图表数据
     *
     * @param dataItemList
     */
    private void requestCharData(List<DataItemResponse.EnergyDataItem> dataItemList) {
        // Nothing is requested unless the presenter accepts the current date range.
        if (!mPresenter.checkDateInterval()) {
            return;
        }

        if (dataItemList == null || dataItemList.size() <= 1) {   // 最少要是两个才能去请求
            return;
        }


        layoutOpeDialog.setVisibility(View.GONE);

        // The old chart, table and legend are wiped before the new request.
        clearData();
        List<DataItemResponse.EnergyDataItem> dataItemCodeList = new ArrayList<>();
        dataItemCodeList.addAll(dataItemList);
        dataItemCodeList.remove(dataItemCodeList.size() - 1);


        StringBuilder stringBuilder = new StringBuilder();
        for (DataItemResponse.EnergyDataItem energyDataItem : dataItemCodeList) {
            stringBuilder.append(energyDataItem.getDataCode()).append(",");
        }

        if (stringBuilder.length() > 0) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        String type = topSelectDialog.getCurrSelectCode();
        mPresenter.clearTableData();


        // Both adapters are dropped so the next response builds fresh ones, bound to the lists
        // passed at that point.
        chartDescAdapter = null;
        mOpeDialogAdapter = null;
        if (isBarChart) {
            // The full list, placeholder included, is passed to the presenter together with the
            // selected time type.
            mPresenter.getStatisBarChartData(type, selectedDataItemList);
        } else {
            mPresenter.getStatisLineChartData(type, selectedDataItemList);
        }

    }

    // Does nothing until a chart response has arrived. After that it clears the bar chart, empties
    // the table and hides the legend by passing null.
    private void clearData() {
        if (mChartData == null) {
            return;
        }
        chartBar.clear();
        mTableList.clear();
        setTableAdapter(mTableList);
        updateDescription(null);
    }

    /**
     * 当选择哪知类型的时候，需要重置时间空间，刷新数据
     */
    private void updateTimeData() {
        // WEEK waits for setTimeConfigRuleResponse before requesting. QUARTER switches to the
        // season helper. Every other code sets up the general picker, and an unknown code keeps
        // the previous flags.
        String dateType = topSelectDialog.getCurrSelectCode();
        isHourTime = false;

        if ("WEEK".equals(dateType)) {
            Utils.showProgressDialog(this);
            mPresenter.queryTimeConfigRule();
            return;
        } else if ("QUARTER".equals(dateType)) {
            initSeasonTimePicker();
            mSeasonTimeHelper.setStartTimeClickView(layoutStartTime).setEndTimeClickView(layoutEndTime);
            mPresenter.setTimePickViewHelper(mSeasonTimeHelper);
        } else {
            if ("YEAR".equals(dateType)) {
                pickerTimeType = new boolean[]{true, false, false, false, false, false};
            } else if ("MONTH".equals(dateType)) {
                pickerTimeType = new boolean[]{true, true, false, false, false, false};
            } else if ("DAY".equals(dateType)) {
                pickerTimeType = new boolean[]{true, true, true, false, false, false};
            } else if ("HOUR".equals(dateType)) {
                isHourTime = true;
                pickerTimeType = new boolean[]{true, true, true, true, false, false};
            }
            mTimePickViewHelper.setStartTimeClickView(layoutStartTime);
            mTimePickViewHelper.setEndTimeClickView(layoutEndTime);
            mTimePickViewHelper.resetTimePicker(pickerTimeType);

            mPresenter.setTimePickViewHelper(mTimePickViewHelper);
            // HOUR overrides the picker's reset range with a fixed recent window before the
            // request below reads it.
            if (isHourTime) {
                resetHourDefaultTime();
            }
        }


        // 时间控件重置后再请求数据
        requestCharData(selectedDataItemList);
    }

    /**
     * 重置默认的小时类型时间
     */
    private void resetHourDefaultTime() {
        // Drops the minutes and smaller fields from the current time, steps back one day for the
        // end and seven more hours for the start. At 14:25 the range runs from yesterday 07:00 to
        // yesterday 14:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // 后退一天
        calendar.add(Calendar.DATE, -1);
        Date endTime = calendar.getTime();
        calendar.add(Calendar.HOUR_OF_DAY, -7);
        Date startTime = calendar.getTime();

        mTimePickViewHelper.setEndDate(endTime);
        mTimePickViewHelper.setStartDate(startTime);
    }

    /**
     * 用于更新图表标记描述信息
     *
     * @param tableIdNameList
     */
    public void updateDescription(List<DataItemResponse.EnergyDataItem> tableIdNameList) {
        // A null or empty list hides the legend; clearData passes null for this.
        if (tableIdNameList == null || tableIdNameList.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
            return;
        }
        recyclerChartDesc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {
            (chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, tableIdNameList) {
                @SuppressLint("CheckResult")
                @Override
                protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem entity) {
                    final int position = helper.getLayoutPosition();
                    TextView textView = helper.getView(R.id.text);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    ImageView iv = helper.getView(R.id.iv);
                    textView.setText(Utils.addBracket(entity.getDataName(), entity.getDataUnitName()));

                    if (entity.isChecked()) {
                        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }

                    if (isBarChart) {
                        shape.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                        // Checked items show their series color and unchecked items a neutral one.
                        // The legend position matches the series index because both come from the
                        // same list in the same order.
                        shape.setBackgroundColor(Utils.getColor(entity.isChecked() ? charDescColors[position % charDescColors.length] : R.color.colorActivityBase));
                    } else {
                        shape.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        iv.setImageResource(entity.isChecked() ? charDescLineShapes[position % charDescLineShapes.length] : R.drawable.layerlist_real_time_gray_ic);
                    }
                }

                @Override
                public int getItemCount() {
                    // Counts one less than the list size, so the trailing placeholder never
                    // appears in the legend.
                    return tableIdNameList.size() - 1;
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Flips the item's checked flag and adds or removes its index in
                    // mSelectPosSet, then shows or hides that series and its limit lines.
                    layoutOpeDialog.setVisibility(View.GONE);
                    DataItemResponse.EnergyDataItem entity = selectedDataItemList.get(position);

                    entity.setChecked(!entity.isChecked());
                    chartDescAdapter.notifyDataSetChanged();
                    boolean isChecked = entity.isChecked();
                    if (isChecked) {
                        mSelectPosSet.add(position);
                    } else {
                        mSelectPosSet.remove(position);
                    }
                    showHideChartItem(position, isChecked);
                }
            });

            recyclerChartDesc.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDesc.setAdapter(chartDescAdapter);
        } else {
            chartDescAdapter.notifyDataSetChanged();
        }

    }

    private void setTableAdapter(List<StatisticFormData.TableListBean> tableList) {
        if (tableList == null) {
            return;
        }

        if (tableList.size() == 0) {
            groupTable.setVisibility(View.GONE);
        } else {
            groupTable.setVisibility(View.VISIBLE);
        }

        // The adapter is built once, and later calls swap in the data with setNewData. The layout
        // manager and adapter are attached again on every call.
        if (mTableAdapter == null) {
            mTableAdapter = new BaseQuickAdapter<StatisticFormData.TableListBean, BaseViewHolder>(R.layout.item_analysis_table, tableList) {
                @SuppressLint("SetTextI18n")
                @Override
                protected void convert(BaseViewHolder helper, StatisticFormData.TableListBean item) {
                    int position = helper.getLayoutPosition();

                    // Row 0 shows the header with titles in the current language and fixed column
                    // widths, plus its own content on white.
                    if (position == 0) {
                        helper.setGone(R.id.layout_title, true);
                        helper.setGone(R.id.layout_content, true);
                        helper.setBackgroundColor(R.id.layout_title, App.context.getResources().getColor(R.color.colorTableLightBlue));
                        helper.setBackgroundColor(R.id.layout_content, App.context.getResources().getColor(R.color.colorWhite));
                        if(LanguageManager.isEnglish()) {
                            helper.setText(R.id.tv_title_0, App.context.getString(R.string.time_en));
                            helper.setText(R.id.tv_title_1, App.context.getString(R.string.data_item_en));
                            helper.setText(R.id.tv_title_2, App.context.getString(R.string.curr_period_en));
                            helper.setText(R.id.tv_title_3, App.context.getString(R.string.same_period_en));
                            helper.setText(R.id.tv_title_4, App.context.getString(R.string.year_over_year_en));
                            helper.setText(R.id.tv_title_5, App.context.getString(R.string.last_term_en));
                            helper.setText(R.id.tv_title_6, App.context.getString(R.string.month_on_month_en));
                        }else {
                            helper.setText(R.id.tv_title_0, App.context.getString(R.string.time));
                            helper.setText(R.id.tv_title_1, App.context.getString(R.string.data_item));
                            helper.setText(R.id.tv_title_2, App.context.getString(R.string.curr_period));
                            helper.setText(R.id.tv_title_3, App.context.getString(R.string.same_period));
                            helper.setText(R.id.tv_title_4, App.context.getString(R.string.year_over_year));
                            helper.setText(R.id.tv_title_5, App.context.getString(R.string.last_term));
                            helper.setText(R.id.tv_title_6, App.context.getString(R.string.month_on_month));
                        }

                        helper.getView(R.id.tv_title_0).getLayoutParams().width = tableItemWidths[0];
                        helper.getView(R.id.tv_title_1).getLayoutParams().width = tableItemWidths[1];
                        helper.getView(R.id.tv_title_2).getLayoutParams().width = tableItemWidths[2];
                        helper.getView(R.id.tv_title_3).getLayoutParams().width = tableItemWidths[3];
                        helper.getView(R.id.tv_title_4).getLayoutParams().width = tableItemWidths[4];
                        helper.getView(R.id.tv_title_5).getLayoutParams().width = tableItemWidths[5];
                        helper.getView(R.id.tv_title_6).getLayoutParams().width = tableItemWidths[6];


                        // setContent
                        helper.setText(R.id.tv_content_0, item.getTime());
                        helper.getView(R.id.tv_content_0).getLayoutParams().width = tableItemWidths[0];

                        List<StatisticFormData.ItemRealBean> itemRealBeanLit = item.getDataList();
                        ViewGroup layoutContent = (ViewGroup) helper.getView(R.id.layout_content);
                        setContent(layoutContent, itemRealBeanLit);
                    } else {
                        helper.setGone(R.id.layout_title, false);
                        helper.setGone(R.id.layout_content, true);

                        // From row 1 on, only the content shows: odd rows are light blue and even
                        // rows white.
                        if (position % 2 == 0) {    // 从0计算
                            helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorWhite));
                        } else {
                            helper.itemView.setBackgroundColor(App.context.getResources().getColor(R.color.colorTableLightBlue));
                        }


                        // setContent
                        helper.setText(R.id.tv_content_0, item.getTime());
                        helper.getView(R.id.tv_content_0).getLayoutParams().width = tableItemWidths[0];

                        List<StatisticFormData.ItemRealBean> itemRealBeanLit = item.getDataList();
                        ViewGroup layoutContent = (ViewGroup) helper.getView(R.id.layout_content);
                        setContent(layoutContent, itemRealBeanLit);
                    }

                }
            };
        } else {
            mTableAdapter.setNewData(tableList);
        }
        recyclerTable.setLayoutManager(new LinearLayoutManager(App.context));
        recyclerTable.setAdapter(mTableAdapter);

    }

    // Zero or "-" keeps the neutral color. Any other value with a minus sign turns green, and the
    // rest turn red. For a value that getFloat reads as non-zero, "-3.2" shows green and "4.1"
    // red.
    private void setValueColor(String compareStr, TextView textView) {
        if ("-".equals(compareStr) || Utils.getFloat(compareStr) == 0) {
            textView.setTextColor(App.context.getResources().getColor(R.color.colorTextFirst));
        } else if (compareStr.contains("-")) {
            textView.setTextColor(App.context.getResources().getColor(R.color.colorTextGreen));
        } else {
            textView.setTextColor(App.context.getResources().getColor(R.color.colorTextRed));
        }
    }

    // Child groups 1 to 6 of the content layout are the data columns, and the i-th text view in
    // each column shows data item i. The layout must therefore hold at least as many text views
    // per column as there are items. The year-on-year and period-on-period columns are also
    // colored by sign.
    private void setContent(ViewGroup layout_content, List<StatisticFormData.ItemRealBean> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            StatisticFormData.ItemRealBean dataValue = dataList.get(i);
            ViewGroup horizontal = (ViewGroup) layout_content.getChildAt(1);
            TextView tableContent = (TextView) horizontal.getChildAt(i);
            tableContent.getLayoutParams().width = tableItemWidths[1];
            tableContent.setVisibility(View.VISIBLE);
            tableContent.setText(dataValue.getDataName());

            horizontal = (ViewGroup) layout_content.getChildAt(2);
            tableContent = (TextView) horizontal.getChildAt(i);
            tableContent.getLayoutParams().width = tableItemWidths[2];
            tableContent.setVisibility(View.VISIBLE);
            tableContent.setText(dataValue.getCurrent());

            horizontal = (ViewGroup) layout_content.getChildAt(3);
            tableContent = (TextView) horizontal.getChildAt(i);
            tableContent.getLayoutParams().width = tableItemWidths[3];
            tableContent.setVisibility(View.VISIBLE);
            tableContent.setText(dataValue.getTheSameTerm());

            horizontal = (ViewGroup) layout_content.getChildAt(4);
            tableContent = (TextView) horizontal.getChildAt(i);
            tableContent.getLayoutParams().width = tableItemWidths[4];
            tableContent.setVisibility(View.VISIBLE);
            tableContent.setText(dataValue.getYearOnYear());
            setValueColor(dataValue.getYearOnYear(), tableContent);

            horizontal = (ViewGroup) layout_content.getChildAt(5);
            tableContent = (TextView) horizontal.getChildAt(i);
            tableContent.getLayoutParams().width = tableItemWidths[5];
            tableContent.setVisibility(View.VISIBLE);
            tableContent.setText(dataValue.getPriorPeriod());

            horizontal = (ViewGroup) layout_content.getChildAt(6);
            tableContent = (TextView) horizontal.getChildAt(i);
            tableContent.getLayoutParams().width = tableItemWidths[6];
            tableContent.setVisibility(View.VISIBLE);
            tableContent.setText(dataValue.getMonthOnMonth());
            setValueColor(dataValue.getMonthOnMonth(), tableContent);
        }
    }

    // Shows the table and chart while hiding the no-data view, or the reverse.
    private void showDataLayout(boolean isShow) {
        if (isShow) {
            groupTable.setVisibility(View.VISIBLE);
            groupChart.setVisibility(View.VISIBLE);
            layout_nodata.setVisibility(View.GONE);
        } else {
            groupTable.setVisibility(View.GONE);
            groupChart.setVisibility(View.GONE);
            layout_nodata.setVisibility(View.VISIBLE);
        }
    }

    // Called back from the add dialog. It replaces the selection with the dialog's list, adds the
    // placeholder at the end, rebuilds the flow layout and requests data. The cast requires every
    // entry to be an EnergyDataItem.
    @Override
    public void setSelectItemData(List<? extends IDataItemSelectData> currSelectDataItemList) {
        selectedDataItemList.clear();
        selectedDataItemList.addAll((Collection<? extends DataItemResponse.EnergyDataItem>) currSelectDataItemList);
        selectedDataItemList.add(new DataItemResponse.EnergyDataItem());

        L.debug("setSelectData---currSelectDataItemList.size" + currSelectDataItemList.size());
        setSelectDataItemListAdapter();
        requestCharData(selectedDataItemList);
    }
}
