/*
 * Draws sample energy statistics as either a grouped bar chart or a line chart with
 * MPAndroidChart, with a legend list, dashed limit lines and a popup that lists every series'
 * value at a tapped x position. Both the radio group and initData go through switchChart and
 * demo2, which fill selectedDataItemList with series names and build a NormalChartData.
 * refreshChart stores that data in mChartData and mTimeList, copies the names into descList,
 * rebuilds the legend and hands off to setBarChartData or setLineChartData. Those two call
 * updateIndicatroLine for the limit lines and the y maximum. The isBarChart field and the series
 * index tie data sets, legend rows, popup rows and colors together.
 */
package com.soldalio.alearn;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.statistic.NormalChartData;
import com.soldalio.presenter.energyunit.StatisticAnalysisPresenter;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.energyunit.IStatisticAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计分析柱状图和折线图示例界面
 */
public class Learn0021Activity extends BaseActivity<IStatisticAnalysisView, StatisticAnalysisPresenter> implements View.OnClickListener {

    private boolean isHourTime;     // 是否是小时 时间粒度

    private RadioGroup rg_switch;
    private MyLineChart chartLine;
    private MyBarChart chartBar;
    /**
     * Legend list. updateDescription hides it when there are no series names.
     */
    private RecyclerView recycler_chart_desc;
    /**
     * Legend adapter. refreshChart nulls it, so updateDescription builds and attaches a new one on
     * every refresh.
     */
    private BaseQuickAdapter chartDescAdapter;

    /**
     * Popup frame for the values at a selected date. It is hidden on scroll, on chart switch, on
     * deselect and when getPopValueList returns nothing.
     */
    private ViewGroup layoutOpeDialog;
    private TextView tvOperateDialogName;
    private RecyclerView recyclerOpeDialog;
    /**
     * Adapter for the popup rows. It is created on the first selection and then given new lists
     * through setNewData.
     */
    private BaseQuickAdapter mOpeDialogAdapter;

    /**
     * Shared by both charts through setTextContainer. updateIndicatroLine clears it before the
     * limit lines are rebuilt.
     */
    private TextContainer mTextContainer;
    private NestedScrollView scrollview;      //增加滑动就取消选中

    /**
     * Series names and units for the data about to be drawn, in series order. demo2 fills it
     * before refreshChart copies it into descList.
     */
    private List<DataItemResponse.EnergyDataItem> selectedDataItemList = new ArrayList<>();
    /**
     * Copy read by the legend and by getPopValueList. Entry i names series i of mChartData, so
     * this list and the data series must keep the same order.
     */
    private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();

    /**
     * Last data passed to refreshChart. getPopValueList reads its bar list or its line list
     * depending on isBarChart, and returns an empty list while this is null.
     */
    private NormalChartData mChartData;
    /**
     * Number of x positions. setBarChartData and setLineChartData reset it from the date list and
     * use it for bar sizing, the x range and the minimum zoom.
     */
    private int chartDataCount = 4;    //图标数据个数

    /**
     * Single switch for the whole screen. It decides which chart is visible, which list of
     * NormalChartData is read, and whether legend and popup rows show a color block or a line
     * icon.
     */
    private boolean isBarChart = false;

    /**
     * Color resources picked by series index modulo 4, so a fifth series reuses the first color.
     * The same index picks the legend row color, so chart sets and legend stay matched.
     */
    int[] charDescColors = {
            R.color.colorBarChartGreen, R.color.colorBarChartPurple, R.color.colorBarChartBlue, R.color.colorBarChartYellow
    };

    /**
     * Drawable icons for legend and popup rows in line mode, indexed the same way as
     * charDescColors.
     */
    int[] charDescLineShapes = {
            R.drawable.layerlist_real_time_green_ic, R.drawable.layerlist_real_time_purple_ic, R.drawable.layerlist_real_time_blue_ic, R.drawable.layerlist_real_time_yellow_ic
    };

    /**
     * X-axis labels by integer position. refreshChart replaces it with the data's date list, and
     * both axis formatters and both selection listeners read it with a bounds check.
     */
    private List<String> mTimeList = new ArrayList<>();

    @Override
    protected StatisticAnalysisPresenter createPresenter() {
        return new StatisticAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_learn0021;
    }

    @Override
    protected String getPageTitle() {
        return "统计分析柱状图和折线图";
    }

    @Override
    protected void initView() {
        // The toolbar buttons come from BaseActivity. Only the left one gets this listener, and
        // onClick finishes the screen for it.
        ibtToolbarLeft.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));
        ibtToolbarLeft.setOnClickListener(this);
        ibtToobarRight.setVisibility(View.INVISIBLE);

        // All view lookups must happen before initChartView and initListener, which dereference
        // these fields at once.
        rg_switch = findViewById(R.id.rg_switch);
        recycler_chart_desc = findViewById(R.id.recycler_chart_desc);
        chartBar = findViewById(R.id.chart_bar);
        chartLine = findViewById(R.id.chart_line);
        layoutOpeDialog = findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);
        mTextContainer = findViewById(R.id.text_container);
        scrollview = findViewById(R.id.scrollview);

        initChartView();

        initListener();
    }

    private void initListener() {
        // Changing the chart kind hides the popup first, because its rows were built for the
        // previous kind: color resources for bars, drawables for lines.
        rg_switch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                layoutOpeDialog.setVisibility(View.GONE);

                if(i == R.id.rb_bar) {
                    isBarChart = true;
                } else if(i == R.id.rb_line) {
                    isBarChart = false;
                }
                switchChart(isBarChart);
            }
        });

        /**
         * 处理scrollview 滚动条监听
         * 滚动条滚动 收起图表数据标记框
         */
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Passing null clears the highlight on both charts, so no selected point stays
                // marked once the popup is gone.
                chartLine.highlightValues(null);//取消选中
                chartBar.highlightValues(null);
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 柱状图 折线图切换
     */
    private void switchChart(boolean isBar){
        // The chart kind comes from the isBarChart field set by the radio listener. demo2 reloads
        // the series names and rebuilds the sample data on every switch.
        demo2();
    }

    private void demo1(){
        selectedDataItemList.clear();
        selectedDataItemList.addAll(getDataItemArray());

        if (isBarChart) {
            chartBar.setVisibility(View.VISIBLE);
            chartLine.setVisibility(View.GONE);

            refreshChart(getBarChartData());
        } else {
            chartBar.setVisibility(View.GONE);
            chartLine.setVisibility(View.VISIBLE);

            refreshChart(getLineChartData());
        }
    }

    /**
     * Loads the three series names, then builds the matching bar or line sample so that name i and
     * data series i line up. selectedDataItemList must be filled first because refreshChart copies
     * it.
     */
    private void demo2(){
        selectedDataItemList.clear();
        selectedDataItemList.addAll(getDataItemArray2());

        if (isBarChart) {
            chartBar.setVisibility(View.VISIBLE);
            chartLine.setVisibility(View.GONE);

            refreshChart(getBarChartData2());
        } else {
            chartBar.setVisibility(View.GONE);
            chartLine.setVisibility(View.VISIBLE);

            refreshChart(getLineChartData2());
        }
    }

    /**
     * 图表初始化
     */
    private void initChartView() {

        // 柱状图
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);
        chartBar.setMinOffset(5);
        chartBar.setExtraTopOffset(15);

        chartBar.getAxisLeft().setDrawGridLines(false);

        // Maps an x value to its date label; values outside 0..size-1 give an empty label. When
        // labels are centred between whole x values, as with grouped bars, a label at 2.5 is cast
        // down to index 2.
        chartBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                String label = "";
                if (value >= 0 && mTimeList != null && mTimeList.size() > value) {
                    label = mTimeList.get((int) value);
                }
                return label;
            }
        });

        // Tapping a bar opens the popup for its date index. After groupBars each bar of date j
        // lies inside [j, j+1): with three sets, width 0.2 and spacing 0.03 the bars sit near
        // j+0.27, j+0.5 and j+0.73, so the int cast gives back j.
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int position = (int) e.getX();

                List<DialogBean> list = getPopValueList(position);
                // An empty list means every series is blank or '-' at this date, so the popup is
                // hidden instead of showing only dashes.
                if (list == null || list.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                } else {
                    String timeDesc = "";
                    if (position >= 0 && mTimeList != null && mTimeList.size() > position) {
                        timeDesc = mTimeList.get(position);
                    }
                    layoutOpeDialog.setVisibility(View.VISIBLE);
                    setOperateDialog(list, timeDesc);
                }
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

        // 折线图
        ChartUtil.setLineChartViewStyle(chartLine);
        chartLine.setTextContainer(mTextContainer);
        chartLine.setMinOffset(5);
        chartLine.setExtraTopOffset(15);

        chartLine.getAxisLeft().setDrawGridLines(false);
        chartLine.setDrawMarkers(true);

        // Labels stay horizontal on the line chart. The bar chart keeps whatever rotation
        // ChartUtil applied.
        chartLine.getXAxis().setLabelRotationAngle(0);
        // Same lookup as on the bar axis. Line points sit on whole x values, so the cast lands
        // exactly on the index.
        chartLine.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axisBase) {
                String label = "";
                if (value >= 0 && mTimeList != null && mTimeList.size() > value) {
                    label = mTimeList.get((int) value);
                }
                return label;
            }
        });


        // Line entries have x equal to the date index, so the cast needs no rounding. Tapping the
        // solid set or the dashed set of a series opens the same popup for that date.
        chartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int position = (int) e.getX();

                List<DialogBean> list = getPopValueList(position);
                if (list == null || list.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                } else {
                    String timeDesc = "";
                    if (position >= 0 && mTimeList != null && mTimeList.size() > position) {
                        timeDesc = mTimeList.get(position);
                    }
                    layoutOpeDialog.setVisibility(View.VISIBLE);
                    setOperateDialog(list, timeDesc);
                }
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 获取选中位置上各数据项的标记框内容
     *
     * @param position 选中的横轴位置
     * @return 标记框数据，全部无数据时为空
     */
    private List<DialogBean> getPopValueList(int position) {
        // Rows follow series order. The same index picks the name from descList and the marker
        // from the color or icon table.
        List<DialogBean> list = new ArrayList<>();

        if (mChartData == null) {
            return list;
        }

        // Stays true until some series has a non-empty value other than '-'.
        boolean isNoData = true;
        if (isBarChart) {
            if (mChartData.getList() == null) {
                return list;
            }
            List<NormalChartData.BarChartData> barChartList = mChartData.getList();
            for (int i = 0; i < barChartList.size(); i++) {
                NormalChartData.BarChartData dataList = barChartList.get(i);
                // A series too short for this position is left out of the popup.
                if (dataList.getDataList().size() > position) {
                    String value = dataList.getDataList().get(position).getData();
                    String text = "";
                    // If descList holds fewer entries than there are series, the row starts with
                    // an empty name.
                    if (descList != null && i < descList.size()) {
                        DataItemResponse.EnergyDataItem item = descList.get(i);
                        text = Utils.addBracket(item.getDataName(), item.getDataUnitName());
                    }
                    // Example from the second bar sample: at position 0 all three values are '-',
                    // so the list comes back empty. At position 3 each value is '0.00', which
                    // counts as data, so three rows are shown.
                    if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                        isNoData = false;
                    }
                    // In bar mode the marker is a color resource, which setOperateDialog turns
                    // into a row background.
                    list.add(new DialogBean(text + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, charDescColors[i % charDescColors.length]));
                }
            }
        } else {
            if (mChartData.getDataList() == null) {
                return list;
            }
            List<NormalChartData.LineChartData> lineChartList = mChartData.getDataList();
            for (int i = 0; i < lineChartList.size(); i++) {
                NormalChartData.LineChartData dataList = lineChartList.get(i);
                String text = "";
                if (descList != null && i < descList.size()) {
                    DataItemResponse.EnergyDataItem item = descList.get(i);
                    text = Utils.addBracket(item.getDataName(), item.getDataUnitName());
                }
                // A real value wins. The predicted list is used only past the end of the real
                // list, and a series with neither is skipped.
                List<String> dataRealList = dataList.getRealDataList();
                List<String> dataPredList = dataList.getPredDataList();
                String value = "";
                // Example from the second line sample: the real lists hold 6 entries, so position
                // 5 shows real values. Position 6 falls back to the predicted 5000, 3000 and 4000.
                if (dataRealList.size() > position) {
                    value = dataRealList.get(position);
                } else {
                    if (dataPredList.size() > position) {
                        value = dataPredList.get(position);
                    } else {
                        continue;
                    }
                }
                // A null predicted entry counts as no data here, the same as '-'.
                if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                    isNoData = false;
                }
                // In line mode the marker is a drawable, so the popup row shows an icon instead of
                // a color block.
                list.add(new DialogBean(text + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, charDescLineShapes[i % charDescLineShapes.length]));
            }
        }

        if(isNoData){       // 如果当前选中的时间点，所有数据都是 空 或 -，不显示标记数据
            list.clear();
        }

        return list;
    }

    /**
     * Puts the date label in the popup title and binds the rows. convert reads isBarChart at bind
     * time to choose between color block and icon, which matches how getPopValueList chose resId.
     */
    private void setOperateDialog(List<DialogBean> list, String timeDesc) {
        tvOperateDialogName.setText(timeDesc);

        // The adapter and layout manager are attached only once; later calls just swap the list.
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, list) {
                @Override
                protected void convert(BaseViewHolder holder, DialogBean item) {
                    if (isBarChart) {
                        holder.setGone(R.id.shape, true);
                        holder.setGone(R.id.iv, false);
                        holder.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    } else {
                        holder.setGone(R.id.shape, false);
                        holder.setGone(R.id.iv, true);
                        holder.setImageResource(R.id.iv, item.resId);
                    }
                    holder.setText(R.id.text, item.name);
                }
            };

            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.setNewData(list);
        }
    }

    @Override
    protected void initData() {
        // isBarChart starts false, so the first draw is the line chart of the second sample.
        switchChart(false);
    }

    private List<DataItemResponse.EnergyDataItem> getDataItemArray(){
        List<DataItemResponse.EnergyDataItem> list = new ArrayList<>();

        DataItemResponse.EnergyDataItem dataItem1 = new DataItemResponse.EnergyDataItem();
        dataItem1.setDataName("空调用电");
        dataItem1.setDataUnitName("kWh");
        list.add(dataItem1);

        DataItemResponse.EnergyDataItem dataItem2 = new DataItemResponse.EnergyDataItem();
        dataItem2.setDataName("动力用电");
        dataItem2.setDataUnitName("kWh");
        list.add(dataItem2);

        DataItemResponse.EnergyDataItem dataItem3 = new DataItemResponse.EnergyDataItem();
        dataItem3.setDataName("特殊用电");
        dataItem3.setDataUnitName("kWh");
        list.add(dataItem3);

        return list;
    }

    private List<DataItemResponse.EnergyDataItem> getDataItemArray2(){
        List<DataItemResponse.EnergyDataItem> list = new ArrayList<>();

        DataItemResponse.EnergyDataItem dataItem1 = new DataItemResponse.EnergyDataItem();
        // Names and units for the three series of the second sample, in the same order as its bar
        // and line series. Utils.addBracket joins name and unit wherever rows are shown.
        dataItem1.setDataName("示例企业-正向视在电能");
        dataItem1.setDataUnitName("kvarh");
        list.add(dataItem1);

        DataItemResponse.EnergyDataItem dataItem2 = new DataItemResponse.EnergyDataItem();
        dataItem2.setDataName("示例企业-反向视在电能");
        dataItem2.setDataUnitName("kvarh");
        list.add(dataItem2);

        DataItemResponse.EnergyDataItem dataItem3 = new DataItemResponse.EnergyDataItem();
        dataItem3.setDataName("示例企业-反向无功电能");
        dataItem3.setDataUnitName("kvarh");
        list.add(dataItem3);

        return list;
    }

    private NormalChartData getBarChartData(){
        NormalChartData chartData = new NormalChartData();

        List<String> dateList = new ArrayList<>();
        dateList.add("2023-10-01");
        dateList.add("2023-10-02");
        dateList.add("2023-10-03");
        dateList.add("2023-10-04");
        dateList.add("2023-10-05");
        dateList.add("2023-10-06");
        dateList.add("2023-10-07");
        dateList.add("2023-10-08");
        dateList.add("2023-10-08");
        dateList.add("2023-10-09");
        dateList.add("2023-10-10");
        chartData.setDateList(dateList);

        List<NormalChartData.BarChartData> list = new ArrayList<>();
        {
            NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> dataList = new ArrayList<>();
            NormalChartData.BarChartItem item1 = new NormalChartData.BarChartItem();
            item1.setData("4.93");
            dataList.add(item1);

            NormalChartData.BarChartItem item2 = new NormalChartData.BarChartItem();
            item2.setData("5.08");
            dataList.add(item2);

            NormalChartData.BarChartItem item3 = new NormalChartData.BarChartItem();
            item3.setData("5.77");
            dataList.add(item3);

            NormalChartData.BarChartItem item4 = new NormalChartData.BarChartItem();
            item4.setData("5.98");
            dataList.add(item4);

            NormalChartData.BarChartItem item5 = new NormalChartData.BarChartItem();
            item5.setData("7.43");
            dataList.add(item5);

            NormalChartData.BarChartItem item6 = new NormalChartData.BarChartItem();
            item6.setData("7.72");
            dataList.add(item6);

            NormalChartData.BarChartItem item7 = new NormalChartData.BarChartItem();
            item7.setData("-");
            dataList.add(item7);

            NormalChartData.BarChartItem item8 = new NormalChartData.BarChartItem();
            item8.setData("-");
            dataList.add(item8);

            NormalChartData.BarChartItem item9 = new NormalChartData.BarChartItem();
            item9.setData("-");
            dataList.add(item9);

            NormalChartData.BarChartItem item10 = new NormalChartData.BarChartItem();
            item10.setData("-");
            dataList.add(item10);

            barChartData.setDataList(dataList);

            list.add(barChartData);
        }
        {
            NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> dataList = new ArrayList<>();
            NormalChartData.BarChartItem item1 = new NormalChartData.BarChartItem();
            item1.setData("6.58");
            dataList.add(item1);

            NormalChartData.BarChartItem item2 = new NormalChartData.BarChartItem();
            item2.setData("6.78");
            dataList.add(item2);

            NormalChartData.BarChartItem item3 = new NormalChartData.BarChartItem();
            item3.setData("7.69");
            dataList.add(item3);

            NormalChartData.BarChartItem item4 = new NormalChartData.BarChartItem();
            item4.setData("7.98");
            dataList.add(item4);

            NormalChartData.BarChartItem item5 = new NormalChartData.BarChartItem();
            item5.setData("9.91");
            dataList.add(item5);

            NormalChartData.BarChartItem item6 = new NormalChartData.BarChartItem();
            item6.setData("10.03");
            dataList.add(item6);

            NormalChartData.BarChartItem item7 = new NormalChartData.BarChartItem();
            item7.setData("-");
            dataList.add(item7);

            NormalChartData.BarChartItem item8 = new NormalChartData.BarChartItem();
            item8.setData("-");
            dataList.add(item8);

            NormalChartData.BarChartItem item9 = new NormalChartData.BarChartItem();
            item9.setData("-");
            dataList.add(item9);

            NormalChartData.BarChartItem item10 = new NormalChartData.BarChartItem();
            item10.setData("-");
            dataList.add(item10);

            barChartData.setDataList(dataList);

            list.add(barChartData);
        }
        {
            NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> dataList = new ArrayList<>();
            NormalChartData.BarChartItem item1 = new NormalChartData.BarChartItem();
            item1.setData("1.64");
            dataList.add(item1);

            NormalChartData.BarChartItem item2 = new NormalChartData.BarChartItem();
            item2.setData("1.69");
            dataList.add(item2);

            NormalChartData.BarChartItem item3 = new NormalChartData.BarChartItem();
            item3.setData("1.92");
            dataList.add(item3);

            NormalChartData.BarChartItem item4 = new NormalChartData.BarChartItem();
            item4.setData("1.99");
            dataList.add(item4);

            NormalChartData.BarChartItem item5 = new NormalChartData.BarChartItem();
            item5.setData("2.48");
            dataList.add(item5);

            NormalChartData.BarChartItem item6 = new NormalChartData.BarChartItem();
            item6.setData("-");
            dataList.add(item6);

            NormalChartData.BarChartItem item7 = new NormalChartData.BarChartItem();
            item7.setData("-");
            dataList.add(item7);

            NormalChartData.BarChartItem item8 = new NormalChartData.BarChartItem();
            item8.setData("-");
            dataList.add(item8);

            NormalChartData.BarChartItem item9 = new NormalChartData.BarChartItem();
            item9.setData("-");
            dataList.add(item9);

            NormalChartData.BarChartItem item10 = new NormalChartData.BarChartItem();
            item10.setData("-");
            dataList.add(item10);

            barChartData.setDataList(dataList);

            list.add(barChartData);
        }

        chartData.setList(list);

        return chartData;
    }

    private NormalChartData getBarChartData2() {
        // Seven date labels and three series of seven strings each. '-' marks a missing point and
        // becomes a zero-height bar.
        NormalChartData chartData = new NormalChartData();

        List<String> dateList = new ArrayList<>();
        dateList.add("2021-05");
        dateList.add("2021-06");
        dateList.add("2021-07");
        dateList.add("2021-08");
        dateList.add("2021-09");
        dateList.add("2021-10");
        dateList.add("2021-11");
        chartData.setDateList(dateList);

        List<NormalChartData.BarChartData> list = new ArrayList<>();
        {
            NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> dataList = new ArrayList<>();
            NormalChartData.BarChartItem item1 = new NormalChartData.BarChartItem();
            item1.setData("-");
            dataList.add(item1);

            NormalChartData.BarChartItem item2 = new NormalChartData.BarChartItem();
            item2.setData("-");
            dataList.add(item2);

            NormalChartData.BarChartItem item3 = new NormalChartData.BarChartItem();
            item3.setData("8.03");
            dataList.add(item3);

            NormalChartData.BarChartItem item4 = new NormalChartData.BarChartItem();
            item4.setData("0.00");
            dataList.add(item4);

            NormalChartData.BarChartItem item5 = new NormalChartData.BarChartItem();
            item5.setData("46.26");
            dataList.add(item5);

            NormalChartData.BarChartItem item6 = new NormalChartData.BarChartItem();
            item6.setData("10.91");
            dataList.add(item6);

            NormalChartData.BarChartItem item7 = new NormalChartData.BarChartItem();
            item7.setData("20.1");
            dataList.add(item7);

            barChartData.setDataList(dataList);

            list.add(barChartData);
        }
        {
            NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> dataList = new ArrayList<>();
            NormalChartData.BarChartItem item1 = new NormalChartData.BarChartItem();
            item1.setData("-");
            dataList.add(item1);

            NormalChartData.BarChartItem item2 = new NormalChartData.BarChartItem();
            item2.setData("-");
            dataList.add(item2);

            NormalChartData.BarChartItem item3 = new NormalChartData.BarChartItem();
            item3.setData("7.03");
            dataList.add(item3);

            NormalChartData.BarChartItem item4 = new NormalChartData.BarChartItem();
            item4.setData("0.00");
            dataList.add(item4);

            NormalChartData.BarChartItem item5 = new NormalChartData.BarChartItem();
            item5.setData("36.26");
            dataList.add(item5);

            NormalChartData.BarChartItem item6 = new NormalChartData.BarChartItem();
            item6.setData("8.91");
            dataList.add(item6);

            NormalChartData.BarChartItem item7 = new NormalChartData.BarChartItem();
            item7.setData("10.1");
            dataList.add(item7);

            barChartData.setDataList(dataList);

            list.add(barChartData);
        }
        {
            NormalChartData.BarChartData barChartData = new NormalChartData.BarChartData();
            List<NormalChartData.BarChartItem> dataList = new ArrayList<>();
            NormalChartData.BarChartItem item1 = new NormalChartData.BarChartItem();
            item1.setData("-");
            dataList.add(item1);

            NormalChartData.BarChartItem item2 = new NormalChartData.BarChartItem();
            item2.setData("-");
            dataList.add(item2);

            NormalChartData.BarChartItem item3 = new NormalChartData.BarChartItem();
            item3.setData("3.03");
            dataList.add(item3);

            NormalChartData.BarChartItem item4 = new NormalChartData.BarChartItem();
            item4.setData("0.00");
            dataList.add(item4);

            NormalChartData.BarChartItem item5 = new NormalChartData.BarChartItem();
            item5.setData("16.26");
            dataList.add(item5);

            NormalChartData.BarChartItem item6 = new NormalChartData.BarChartItem();
            item6.setData("30.91");
            dataList.add(item6);

            NormalChartData.BarChartItem item7 = new NormalChartData.BarChartItem();
            item7.setData("30.1");
            dataList.add(item7);

            barChartData.setDataList(dataList);

            list.add(barChartData);
        }

        chartData.setList(list);

        // One Indicator group holding three limit lines at 20, 10 and 7.77. updateIndicatroLine
        // draws them as dashed lines and returns 20 as the starting y maximum.
        List<NormalChartData.Indicator> indicatorList = new ArrayList<>();
        NormalChartData.Indicator indicator = new NormalChartData.Indicator();
        List<NormalChartData.IndicatorLine> indicatorLineList = new ArrayList<>();
        {
            NormalChartData.IndicatorLine indicatorLine = new NormalChartData.IndicatorLine();
            indicatorLine.setDataId("8b2760ad28833e0bb38aff0580920426");
            indicatorLine.setIndicatorNum("20");
            indicatorLine.setDataCode("EAU0233000101");
            indicatorLine.setIndicatorType("02");
            indicatorLine.setIndicatorTypeName("先进值");
            indicatorLineList.add(indicatorLine);
        }
        {
            NormalChartData.IndicatorLine indicatorLine = new NormalChartData.IndicatorLine();
            indicatorLine.setDataId("8b2760ad28833e0bb38aff0580920426");
            indicatorLine.setIndicatorNum("10");
            indicatorLine.setDataCode("EAU0233000101");
            indicatorLine.setIndicatorType("01");
            indicatorLine.setIndicatorTypeName("基准值");
            indicatorLineList.add(indicatorLine);
        }
        {
            NormalChartData.IndicatorLine indicatorLine = new NormalChartData.IndicatorLine();
            indicatorLine.setDataId("8b2760ad28833e0bb38aff0580920426");
            indicatorLine.setIndicatorNum("7.77");
            indicatorLine.setDataCode("eau0233000101");
            indicatorLine.setIndicatorType("03");
            indicatorLine.setIndicatorTypeName("告警线");
            indicatorLineList.add(indicatorLine);
        }
        indicator.setDataId(indicatorLineList);
        indicatorList.add(indicator);
        chartData.setIndicatorList(indicatorList);

        return chartData;
    }

    private NormalChartData getLineChartData(){
        NormalChartData chartData = new NormalChartData();

        List<String> dateList = new ArrayList<>();
        dateList.add("2023-10-01");
        dateList.add("2023-10-02");
        dateList.add("2023-10-03");
        dateList.add("2023-10-04");
        dateList.add("2023-10-05");
        dateList.add("2023-10-06");
        dateList.add("2023-10-07");
        dateList.add("2023-10-08");
        dateList.add("2023-10-08");
        dateList.add("2023-10-09");
        dateList.add("2023-10-10");
        chartData.setDateList(dateList);

        List<NormalChartData.LineChartData> lineDataList= new ArrayList<>();
        {
            NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();

            List<String> realDataList = new ArrayList<>();
            realDataList.add("4.93");
            realDataList.add("5.08");
            realDataList.add("5.77");
            realDataList.add("5.98");
            realDataList.add("7.43");
            realDataList.add("7.72");
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("-");
            lineChartData.setRealDataList(realDataList);

            List<String> predDataList = new ArrayList<>();
            lineChartData.setPredDataList(predDataList);
            lineChartData.setDataName("示例企业-空调用电(kWh)");

            lineDataList.add(lineChartData);
        }
        {
            NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();

            List<String> realDataList = new ArrayList<>();
            realDataList.add("6.58");
            realDataList.add("6.78");
            realDataList.add("7.69");
            realDataList.add("7.98");
            realDataList.add("9.91");
            realDataList.add("10.30");
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("-");
            lineChartData.setRealDataList(realDataList);

            List<String> predDataList = new ArrayList<>();
            lineChartData.setPredDataList(predDataList);
            lineChartData.setDataName("示例企业-动力用电(kWh)");

            lineDataList.add(lineChartData);
        }
        {
            NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();

            List<String> realDataList = new ArrayList<>();
            realDataList.add("1.64");
            realDataList.add("1.69");
            realDataList.add("1.92");
            realDataList.add("1.99");
            realDataList.add("2.48");
            realDataList.add("2.57");
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("-");
            lineChartData.setRealDataList(realDataList);

            List<String> predDataList = new ArrayList<>();
            lineChartData.setPredDataList(predDataList);
            lineChartData.setDataName("示例企业-空调用电(kWh)");

            lineDataList.add(lineChartData);
        }
        chartData.setDataList(lineDataList);

        return chartData;
    }

    private NormalChartData getLineChartData2() {
        // Same seven dates, with six real values and seven predicted ones per series, so each
        // predicted list runs one position past the real data.
        NormalChartData chartData = new NormalChartData();

        List<String> dateList = new ArrayList<>();
        dateList.add("2021-05");
        dateList.add("2021-06");
        dateList.add("2021-07");
        dateList.add("2021-08");
        dateList.add("2021-09");
        dateList.add("2021-10");
        dateList.add("2021-11");
        chartData.setDateList(dateList);

        List<NormalChartData.LineChartData> lineDataList = new ArrayList<>();
        {
            NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();

            List<String> realDataList = new ArrayList<>();
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("10.00");
            realDataList.add("14827.40");
            realDataList.add("7566.20");
            realDataList.add("0.00");
            lineChartData.setRealDataList(realDataList);

            List<String> predDataList = new ArrayList<>();
            // The leading nulls keep predicted positions aligned with the dates; they become
            // NULL_VALUE entries when the chart is built.
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add("0.00");
            predDataList.add("5000");
            lineChartData.setPredDataList(predDataList);
            lineChartData.setDataName("示例企业-正向视在电能(kvarh)");

            lineDataList.add(lineChartData);
        }
        {
            NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();

            List<String> realDataList = new ArrayList<>();
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("21.00");
            realDataList.add("15827.40");
            realDataList.add("8566.20");
            realDataList.add("0.00");
            lineChartData.setRealDataList(realDataList);

            List<String> predDataList = new ArrayList<>();
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add("0.00");
            predDataList.add("3000");
            lineChartData.setPredDataList(predDataList);
            lineChartData.setDataName("示例企业-反向视在电能(kvarh)");

            lineDataList.add(lineChartData);
        }
        {
            NormalChartData.LineChartData lineChartData = new NormalChartData.LineChartData();

            List<String> realDataList = new ArrayList<>();
            realDataList.add("-");
            realDataList.add("-");
            realDataList.add("32.00");
            realDataList.add("16827.40");
            realDataList.add("8566.20");
            realDataList.add("2.57");
            lineChartData.setRealDataList(realDataList);

            List<String> predDataList = new ArrayList<>();
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add(null);
            predDataList.add("4000");
            lineChartData.setPredDataList(predDataList);
            lineChartData.setDataName("示例企业-反向无功电能(kvarh)");

            lineDataList.add(lineChartData);
        }

        chartData.setDataList(lineDataList);

        // Limit lines at 2000, 1000 and 7.77 in one group. The largest, 2000, seeds the y maximum
        // before the data raises it.
        List<NormalChartData.Indicator> indicatorList = new ArrayList<>();
        NormalChartData.Indicator indicator = new NormalChartData.Indicator();
        List<NormalChartData.IndicatorLine> indicatorLineList = new ArrayList<>();
        {
            NormalChartData.IndicatorLine indicatorLine = new NormalChartData.IndicatorLine();
            indicatorLine.setDataId("8b2760ad28833e0bb38aff0580920426");
            indicatorLine.setIndicatorNum("2000");
            indicatorLine.setDataCode("EAU0233000101");
            indicatorLine.setIndicatorType("02");
            indicatorLine.setIndicatorTypeName("先进值");
            indicatorLineList.add(indicatorLine);
        }
        {
            NormalChartData.IndicatorLine indicatorLine = new NormalChartData.IndicatorLine();
            indicatorLine.setDataId("8b2760ad28833e0bb38aff0580920426");
            indicatorLine.setIndicatorNum("1000");
            indicatorLine.setDataCode("EAU0233000101");
            indicatorLine.setIndicatorType("01");
            indicatorLine.setIndicatorTypeName("基准值");
            indicatorLineList.add(indicatorLine);
        }
        {
            NormalChartData.IndicatorLine indicatorLine = new NormalChartData.IndicatorLine();
            indicatorLine.setDataId("8b2760ad28833e0bb38aff0580920426");
            indicatorLine.setIndicatorNum("7.77");
            indicatorLine.setDataCode("eau0233000101");
            indicatorLine.setIndicatorType("03");
            indicatorLine.setIndicatorTypeName("告警线");
            indicatorLineList.add(indicatorLine);
        }
        indicator.setDataId(indicatorLineList);
        indicatorList.add(indicator);
        chartData.setIndicatorList(indicatorList);

        return chartData;
    }

    /**
     * 刷新曲线数据
     */
    public void refreshChart(NormalChartData result) {
        Utils.dimissProgressDialog();

        // mChartData must be set before the chart builders and getPopValueList run, since both
        // read it.
        mChartData = result;

        // 设置x轴显示内容
        mTimeList = mChartData.getDateList();

        // 图例数据项
        chartDescAdapter = null;
        // The legend adapter was just dropped, so updateDescription builds a new one. descList is
        // refilled in place because getPopValueList reads this same object.
        descList.clear();
        descList.addAll(selectedDataItemList);
        updateDescription(descList);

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

    /**
     * True when no Indicator holds at least one IndicatorLine. A non-empty indicator list whose
     * groups all hold null or empty line lists also counts as none. The callers use it to raise
     * the minimum zoom when limit lines exist.
     */
    private boolean isLimitLineNull(NormalChartData data){
        // 判断是否有指标线
        boolean isLimitLineNull = true;
        if (data != null && data.getIndicatorList() != null && data.getIndicatorList().size() != 0) {
            for (NormalChartData.Indicator temp : data.getIndicatorList()) {
                List<NormalChartData.IndicatorLine> dataId = temp.getDataId();
                if (dataId != null) {
                    if (dataId.size() > 0) {
                        isLimitLineNull = false;
                        break;
                    }
                }
            }
        }
        return isLimitLineNull;
    }

    /**
     * Builds one BarDataSet per series, groups the sets per date and sets the y range from the
     * highest bar or limit line.
     */
    private void setBarChartData(NormalChartData result) {
        // Returns at once unless the bar chart is active, so a call made in line mode draws
        // nothing.
        if (!isBarChart) {
            return;
        }

        if (result == null || result.getList() == null) {
            return;
        }

        // Limit lines are rebuilt before clear. The returned value, -1 without indicators, seeds
        // the running maximum for the y axis.
        float maxIndicator = updateIndicatroLine(chartBar.getAxisLeft(), result.getIndicatorList());

        chartBar.clear();
        // Bars are laid out per date label, so a series shorter than the date list gets zero bars
        // at the missing positions.
        chartDataCount = result.getDateList().size();
        int groupCount = result.getList().size();

        // With no dates the chart stays cleared and no axis setting changes.
        if (chartDataCount == 0) {
            return;
        }

        float groupSpace = 0.03f;
        float barSpace = groupSpace;
        float barWidth = 0.2f;
        // Few dates get thinner bars. For 3 dates, groupSpace and barSpace are 0.005*2+0.01 = 0.02
        // and barWidth is 0.05*3 = 0.15. Five or more dates keep barWidth 0.2 and barSpace 0.03.
        if (chartDataCount <= 4) {
            groupSpace = 0.005f * (chartDataCount - 1) + 0.01f;
            barSpace = groupSpace;
            barWidth = 0.05f * chartDataCount;
        } else {
            barSpace = groupSpace;
            barWidth = 0.2f;
        }

        ArrayList<IBarDataSet> sets = new ArrayList<>();
        // Each set's label is its series index as a string, and its color comes from the same
        // index as the legend row.
        for (int i = 0; i < groupCount; i++) {
            NormalChartData.BarChartData groupData = result.getList().get(i);

            ArrayList<BarEntry> values = new ArrayList<>();
            List<NormalChartData.BarChartItem> List = groupData.getDataList();

            // Loops over date positions, not the series' own length, so every set has one entry
            // per x label.
            for (int j = 0; j < mTimeList.size(); j++) {
                if (List.size() <= j) {
                    values.add(new BarEntry(j, 0));
                } else {
                    float data = 0;
                    try {
                        // A non-numeric value such as '-' leaves data at 0, so a missing point
                        // keeps its slot as an empty bar instead of being dropped.
                        data = Float.valueOf(List.get(j).getData());
                    } catch (NumberFormatException e) {
                    }

                    // The highest bar raises the y maximum above the limit lines when it is
                    // larger.
                    if (maxIndicator < data) {
                        maxIndicator = data;
                    }

                    values.add(new BarEntry(j, data));
                }
            }

            BarDataSet set = new BarDataSet(values, String.valueOf(i));
            ChartUtil.setBarSetStyle(set, charDescColors[i % charDescColors.length]);
            sets.add(set);
        }

        BarData data = new BarData(sets);
        data.setHighlightEnabled(true);
        data.setDrawValues(false);

        // Example from the second sample: the limit lines peak at 20 but the highest bar is 46.26,
        // so the axis top is 46.26*1.08 ≈ 49.96. With no positive value the axis falls back to
        // 100.
        if (maxIndicator > 0) {
            chartBar.getAxisLeft().setAxisMaximum(maxIndicator + maxIndicator * 0.08f);
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100);
        }

        // fitScreen resets any earlier zoom before the new minimum scale is applied.
        chartBar.fitScreen();

        boolean isLimitLineNull = isLimitLineNull(result);

        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);

        data.setBarWidth(barWidth);
        // Minimum horizontal zoom grows with the data: 7 dates at bar width 0.2 give 1.4, or 1.68
        // when limit lines exist.
        chartBar.setScaleMinima(chartDataCount * barWidth * (isLimitLineNull ? 1.0f : 1.2f), 1f); //刻度缩放
        // With several series the bars stand side by side per date. A single series is drawn as
        // plain bars on whole x values.
        if (sets.size() > 1) {
            // The x range 0..chartDataCount gives each date one unit of width, which groupBars
            // fills exactly.
            chartBar.getXAxis().setAxisMinimum(0f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(true);

            // 分组间距：每组剩余的宽度（小时粒度时柱宽按 1/1.5 计算）
            float space = 1 - ((isHourTime ? barWidth / 1.5f : barWidth) + barSpace) * sets.size();
            // setData must come before groupBars, which moves the entries of the data already set.
            // With isHourTime false, 3 sets, width 0.2 and spacing 0.03, the group gap is 1 -
            // 0.23*3 = 0.31, so each group spans exactly one unit.
            chartBar.setData(data);
            chartBar.groupBars(0, space, barSpace);
        } else {
            // Starting at -0.5 keeps the bar at x=0 fully inside the axis.
            chartBar.getXAxis().setAxisMinimum(-0.5f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(false);

            chartBar.setData(data);
        }

        L.debug("dfjoqeoifjqpweif---chartDataCount:" + chartDataCount);
    }

    /**
     * Builds a solid set from each series' real values and, when the predicted list is longer, a
     * dashed set from its predictions. The y axis then runs from 0 to just above the largest
     * value.
     */
    private void setLineChartData(NormalChartData result) {
        if (isBarChart) {
            return;
        }
        if (result == null || result.getDataList() == null) {
            return;
        }

        // As for bars, the limit lines come first and their maximum seeds the y range.
        float maxIndicator = updateIndicatroLine(chartLine.getAxisLeft(), result.getIndicatorList());

        chartLine.clear();

        // One label per date position; the formatter turns each into its date text.
        chartLine.getXAxis().setLabelCount(mTimeList.size());

        List<NormalChartData.LineChartData> list = result.getDataList();

        // If the date list is null, chartDataCount keeps its previous value.
        if (result.getDateList() != null) {
            chartDataCount = result.getDateList().size();
        }

        chartLine.fitScreen();  // 重置大小

        boolean isLimitLineNull = isLimitLineNull(result);

        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);

        // Minimum zoom shows about six positions per screen width, or five with limit lines: 7
        // dates give 7/6 ≈ 1.17, or 7/5 = 1.4.
        chartLine.setScaleMinima(chartDataCount / (isLimitLineNull ? 6f : 5f), 1f); //刻度缩放

        List<ILineDataSet> datalist = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            NormalChartData.LineChartData groupData = list.get(i);

            List<String> realDataList = groupData.getRealDataList();
            // A series with a null real list gets no solid set.
            if (realDataList != null) {
                ArrayList<Entry> values = new ArrayList<>();

                for (int j = 0; j < mTimeList.size(); j++) {
                    // Positions past the end of the list, null entries and non-numeric strings
                    // such as '-' all become MyLineChart.NULL_VALUE. Every position still gets one
                    // entry, so x always equals the date index.
                    if (realDataList.size() <= j) {
                        values.add(new Entry(j, MyLineChart.NULL_VALUE));
                    } else {
                        if (realDataList.get(j) == null) {
                            values.add(new Entry(j, MyLineChart.NULL_VALUE));
                        } else {
                            float data;
                            try {
                                data = Float.valueOf(realDataList.get(j));
                            } catch (NumberFormatException e) {
                                data = MyLineChart.NULL_VALUE;
                            }

                            if (maxIndicator < data) {
                                maxIndicator = data;
                            }

                            values.add(new Entry(j, data));
                        }
                    }
                }

                // The real and predicted sets of series i both carry the label i and the same
                // color, so they read as one series in two line styles.
                LineDataSet set = new LineDataSet(values, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(set, charDescColors[i % charDescColors.length], false);        // 设置数据集样式
                // 设置高亮状态
                set.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                set.setHighlightLineWidth(1.5f);
                // Only the vertical highlight line is drawn, marking the selected date.
                set.setDrawHorizontalHighlightIndicator(false);
                datalist.add(set);
            }

            List<String> predDataList = groupData.getPredDataList();
            // A dashed set is added only when the predictions reach past the real data. In the
            // second sample there are 7 predicted against 6 real entries, so each series gets one;
            // the leading nulls become NULL_VALUE entries.
            if (predDataList != null && predDataList.size() > realDataList.size()) {
                ArrayList<Entry> values = new ArrayList<>();

                for (int j = 0; j < mTimeList.size(); j++) {
                    if (predDataList.size() <= j) {
                        values.add(new Entry(j, MyLineChart.NULL_VALUE));
                    } else {
                        if (predDataList.get(j) == null) {
                            // A null entry keeps its position as NULL_VALUE, so x stays aligned
                            // with the date index.
                            values.add(new Entry(j + 0, MyLineChart.NULL_VALUE));
                        } else {
                            float data;
                            try {
                                data = Float.valueOf(predDataList.get(j));
                            } catch (NumberFormatException e) {
                                data = MyLineChart.NULL_VALUE;
                            }

                            if (maxIndicator < data) {
                                maxIndicator = data;
                            }

                            values.add(new Entry(j, data));
                        }
                    }
                }

                LineDataSet set = new LineDataSet(values, String.valueOf(i));
                ChartUtil.setLineChartEntryStyle(set, charDescColors[i % charDescColors.length], false);        // 设置数据集样式
                // Dash and gap lengths of 15 with no phase set the predicted set apart from the
                // solid real line.
                set.enableDashedLine(15f, 15f, 0); // 虚线

                // 设置高亮状态
                set.setHighLightColor(Utils.getColor(R.color.colorDividerLine));
                set.setHighlightLineWidth(1.5f);
                set.setDrawHorizontalHighlightIndicator(false);
                datalist.add(set);
            }
        }

        // Example from the second line sample: the limit lines peak at 2000 and the real values at
        // 16827.40, so the axis top is 16827.40*1.08 ≈ 18173.59.
        if (maxIndicator > 0) {
            chartLine.getAxisLeft().setAxisMaximum(maxIndicator + maxIndicator * 0.08f);
        } else {
            chartLine.getAxisLeft().setAxisMaximum(100);
        }
        // The line axis is pinned at 0 at the bottom; the bar path sets no axis minimum here.
        chartLine.getAxisLeft().setAxisMinimum(0);

        LineData data = new LineData(datalist);
        data.setHighlightEnabled(true);
        data.setDrawValues(false);

        // Line points sit on whole x values, so their labels are not centred the way grouped bar
        // labels are.
        chartLine.getXAxis().setCenterAxisLabels(false);
        chartLine.setData(data);

    }

    /**
     * 显示或隐藏标签与序号对应的数据集
     */
    private void showHideChartItem(int dataUID, boolean isVisible) {
        if (isBarChart) {
            updateIndicatroLine(chartBar.getAxisLeft(), mChartData.getIndicatorList());
            List<IBarDataSet> sets = chartBar.getBarData().getDataSets();
            for (IBarDataSet dataSet : sets) {
                if (String.valueOf(dataUID).equals(dataSet.getLabel())) {
                    dataSet.setVisible(isVisible);
                }
            }

            chartBar.invalidate();
        } else {
            updateIndicatroLine(chartLine.getAxisLeft(), mChartData.getIndicatorList());
            List<ILineDataSet> sets = chartLine.getLineData().getDataSets();
            for (ILineDataSet dataSet : sets) {
                if (String.valueOf(dataUID).equals(dataSet.getLabel())) {
                    dataSet.setVisible(isVisible);
                }
            }

            chartLine.invalidate();
        }
    }

    /**
     * 设置限制线、刷新，返回最大指标值（无指标时返回 -1）
     */
    private float updateIndicatroLine(YAxis leftAxis, List<NormalChartData.Indicator> indicatorList) {
        // The text container is cleared on every call, before any early return.
        mTextContainer.clear();

        // With no indicators the method returns before removeAllLimitLines. The -1 lets any
        // positive data value decide the y maximum.
        if (indicatorList == null || indicatorList.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1;
        }

        leftAxis.removeAllLimitLines();

        // Starts at 0, so indicators that are all zero or negative return 0 rather than -1.
        float maxIndicator = 0;

        for (int i = 0; i < indicatorList.size(); i++) {
            NormalChartData.Indicator temp = indicatorList.get(i);

            List<NormalChartData.IndicatorLine> dataId = temp.getDataId();
            if (dataId == null) {
                continue;
            }
            for (NormalChartData.IndicatorLine line2 : dataId) { //创建LimitLine线
                float indicator = 0f;
                try {
                    // A number that does not parse, or is null, falls back to 0 and still yields a
                    // line at 0.
                    indicator = Float.valueOf(line2.getIndicatorNum());
                } catch (Exception e) {
                }

                if (maxIndicator < indicator) {
                    maxIndicator = indicator;
                }

                MyLimitLine limitLine = new MyLimitLine(indicator);
                limitLine.setLableEnable(false);
                limitLine.setLineWidth(0.7f);
                // The color is picked by the index of the Indicator group, not of the line, so all
                // lines of one group share a color. Both samples use one group, so all three lines
                // get the first color.
                limitLine.setLineColor(Utils.getColor(charDescColors[i % charDescColors.length]));
                // The label is the type name, then the text CompareSplit, then the raw indicator
                // string, for example the name followed by CompareSplit20.
                limitLine.setLabel(line2.getIndicatorTypeName() + "CompareSplit" + line2.getIndicatorNum());
                limitLine.enableDashedLine(10f, 10f, 0f);
                limitLine.setTextColor(Utils.getColor(R.color.colorTextSecond));
                limitLine.setTextSize(11f);
                limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);//设置线上的标题显示的位置
                leftAxis.addLimitLine(limitLine);
            }
        }

        // If every group had null lines, nothing was added, so the container is cleared and
        // notified as in the empty case.
        if (leftAxis.getLimitLines() == null || leftAxis.getLimitLines().size() == 0) {
            mTextContainer.clearAndNotify();
        }

        return maxIndicator;
    }

    // 图例说明
    public void updateDescription(List<DataItemResponse.EnergyDataItem> descList) {
        // A null or empty list hides the legend and leaves any existing adapter untouched.
        if (descList == null || descList.size() == 0) {
            recycler_chart_desc.setVisibility(View.GONE);
            return;
        }

        recycler_chart_desc.setVisibility(View.VISIBLE);

        // refreshChart nulls chartDescAdapter before each call, so this branch runs on every
        // refresh and the new adapter captures the current list.
        if (chartDescAdapter == null) {
            (chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, descList) {
                @Override
                protected void convert(BaseViewHolder holder, DataItemResponse.EnergyDataItem item) {
                    // The row position is the series index, which picks the same color or icon as
                    // that series' chart set.
                    int layoutPosition = holder.getLayoutPosition();
                    TextView text = holder.getView(R.id.text);
                    ShapeableImageView shape = holder.getView(R.id.shape);
                    ImageView iv = holder.getView(R.id.iv);

                    text.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));

                    // Checked rows use the first text color and the series color or icon.
                    // Unchecked rows use the second text color with the base background color or
                    // the gray icon.
                    if (item.isChecked()) {
                        text.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        text.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }

                    if (isBarChart) {
                        shape.setVisibility(View.VISIBLE);
                        iv.setVisibility(View.GONE);
                        shape.setBackgroundColor(Utils.getColor(item.isChecked() ? charDescColors[layoutPosition % charDescColors.length] : R.color.colorActivityBase));
                    } else {
                        shape.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);
                        iv.setImageResource(item.isChecked() ? charDescLineShapes[layoutPosition % charDescLineShapes.length] : R.drawable.layerlist_real_time_gray_ic);
                    }
                }

                @Override
                public int getItemCount() {
                    // The count comes straight from the captured list, so the number of rows
                    // follows that list's current size.
                    return descList.size();
                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

            recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_desc.setAdapter(chartDescAdapter);
        } else {
            chartDescAdapter.setNewData(descList);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's left button is handled, and it closes the screen.
        if (v.getId() == R.id.ibt_toolbar_left) {
            finish();
        }
    }
}
