/*
 * Displays an overlaid bar chart of several energy series over a date axis, with a coloured
 * legend, optional dashed threshold lines and a popup that lists every series' value for the
 * tapped date. initView binds the views and configures the chart. initData then runs demo1, which
 * builds the series items and sample data and hands them to refreshChart. refreshChart stores the
 * data in mChartData, mTimeList and descList, then redraws the legend (updateDescription) and the
 * bars (setBarChartData). Taps read the same mChartData, mTimeList and descList by date index, and
 * series index i ties a data set, its legend row and its colour from charDescColors together.
 */
package com.soldalio.alearn;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.statistic.NormalChartData;
import com.soldalio.ui.view.TextContainer;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLimitLine;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *
 * @describe 柱状图叠加
 *
 *
 */
public class Learn0023Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Selects the group-space formula in setBarChartData: when true, the bar width is divided by
     * 1.5 first. It defaults to false, which picks the plain formula.
     */
    private boolean isHourTime;//是否为小时
    /**
     * Bound to the chart in initChartView. updateIndicatroLine clears it on every refresh and
     * calls clearAndNotify when no threshold line ends up on the axis.
     */
    private TextContainer mTextContainer;//阈值容器
    private NestedScrollView scrollview;
    /**
     * Last data passed to refreshChart. getPopValueList reads it when a bar is tapped and
     * showHideChartItem reads it for its indicator list, so both need refreshChart to have run
     * first.
     */
    private NormalChartData mChartData;
    /**
     * Popup holding the tapped date and the per-series values. Scrolling, a deselect, or a tap
     * whose values are all empty or "-" hides it again.
     */
    private ViewGroup layoutOpeDialog;
    private BaseQuickAdapter mOpeDialogAdapter;
    private TextView tvOperateDialogName;
    private RecyclerView recyclerOpeDialog;
    /**
     * Holds the chosen series items followed by one empty placeholder item; refreshChart copies it
     * and drops the last element, so it must never be empty when refreshChart runs.
     */
    private List<DataItemResponse.EnergyDataItem> selectedDataItemList = new ArrayList<>();
    /**
     * Legend rows in series order: row j labels series j in the popup and shares colour
     * charDescColors[j % 4] with bar set j.
     */
    private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();

    //图例显示
    private RecyclerView recyclerChartDesc;
    //图形显示
    private MyBarChart chartBar;
    private BaseQuickAdapter chartDescAdapter;
    /**
     * Replaced by the date-list size in setBarChartData; it sets the x-axis maximum and the
     * minimum horizontal zoom.
     */
    private int chartDataCount = 4;

    //颜色控制 控制图形颜色
    int[] charDescColors = {
            com.soldalio.R.color.colorBarChartGreen,
            com.soldalio.R.color.colorBarChartPurple,
            com.soldalio.R.color.colorBarChartBlue,
            com.soldalio.R.color.colorBarChartYellow
    };
    //图例说明的具体图标，控制图例文字左侧图标
    int[] charDescLineShapes = {
            com.soldalio.R.drawable.layerlist_real_time_green_ic,
            com.soldalio.R.drawable.layerlist_real_time_purple_ic,
            com.soldalio.R.drawable.layerlist_real_time_blue_ic,
            com.soldalio.R.drawable.layerlist_real_time_yellow_ic
    };
    //时间
    private List<String> mTimeList = new ArrayList<>();

    /**
     * Wires the toolbar (back arrow finishes the screen, right button hidden) and looks up every
     * view. initChartView is called last because it dereferences chartBar and mTextContainer.
     */
    @Override
    protected void initView() {
        ibtToolbarLeft.setImageDrawable(getDrawable(R.mipmap.ic_arrow_left));
        ibtToolbarLeft.setOnClickListener(this);
        ibtToobarRight.setVisibility(View.INVISIBLE);

        recyclerChartDesc = findViewById(com.soldalio.R.id.recycler_chart_desc);
        chartBar = findViewById(com.soldalio.R.id.chart_bar);
        // 弹出框数值
        layoutOpeDialog = findViewById(com.soldalio.R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(com.soldalio.R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(com.soldalio.R.id.recycler_dialog_ope);
        mTextContainer = findViewById(com.soldalio.R.id.text_container);

        scrollview = findViewById(com.soldalio.R.id.scrollview);
        // Any scroll clears the chart highlight and hides the popup, so a selection and popup from
        // before the content moved do not linger.
        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                chartBar.highlightValues(null);
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });

        initChartView();
    }

    /**
     * Fills selectedDataItemList with the three series items plus a trailing empty item, which
     * refreshChart strips off, then refreshes with locally built data instead of a network
     * response.
     */
    private void demo1() {
        //demo1
        selectedDataItemList.clear();
        //选择要展示的项
        selectedDataItemList.addAll(getDataItemArray());
        //删除选项，添加/符号
        selectedDataItemList.add(new DataItemResponse.EnergyDataItem());
        /**
         * 刷新图形,这里使用模拟数据，并没有使用网络请求
         */
        refreshChart(getBarChartData());
    }

    /**
     * Applies the shared bar style, binds the threshold text box, trims offsets and hides
     * left-axis grid lines, then installs the date label formatter and the tap listener that
     * drives the popup.
     */
    private void initChartView() {

        //设置图形的样式
        ChartUtil.setBarChartViewStyle(chartBar);
        chartBar.setTextContainer(mTextContainer);/**是阈值显示盒子的绑定，阈值显示在 TextContainer 内*/
        chartBar.setMinOffset(5);
        chartBar.setExtraTopOffset(15);
        chartBar.getAxisLeft().setDrawGridLines(false);
        //X 轴 数据显示的格式化
        chartBar.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is used as an index into mTimeList: 3.0 gives the fourth label,
                // while a negative value or one at or past the list size gives an empty label.
                if (value >= 0 && mTimeList != null && mTimeList.size() > value) {
                    return mTimeList.get((int) value);
                }
                return "";

            }
        });
        //图形被点击监听
        chartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Truncating to int maps a bar's x back to its date index. After groupBars shifts
                // a grouped bar to, say, 3.5, this still yields 3.
                int index = (int) e.getX();
                //获取该 index 的数据，会遍历一遍数据将数据获取，然后展示
                List<DialogBean> list = getPopValueList(index);
                // Null or empty means no series has a real value at this index, so the popup is
                // hidden rather than shown blank.
                if (list == null || list.size() == 0) {
                    layoutOpeDialog.setVisibility(View.GONE);
                    return;
                }

                String time;
                // The popup title falls back to an empty string when the index has no date label.
                if (index >= 0 && mTimeList != null && mTimeList.size() > index) {
                    time = mTimeList.get(index);
                } else {
                    time = "";
                }
                layoutOpeDialog.setVisibility(View.VISIBLE);
                // Dropping the old adapter makes setOperateDialog build a new one bound to this
                // list. Its else branch only notifies and would keep showing the previous list
                // object.
                mOpeDialogAdapter = null;
                setOperateDialog(list, time);
            }

            @Override
            public void onNothingSelected() {
                layoutOpeDialog.setVisibility(View.GONE);
            }
        });
    }

    //遍历数据
    private List<DialogBean> getPopValueList(int position) {
        // Builds one popup row per series that has a value at position: the label from descList, a
        // colon string chosen by Utils.getStrByLanguage, and the raw value text, coloured like
        // that series' bars.
        List<DialogBean> datas = new ArrayList<>();
        if (mChartData == null)
            return datas;
        if (mChartData.getList() == null)
            return datas;
        List<NormalChartData.BarChartData> getList = mChartData.getList();
        boolean isAllEmpty = true;
        for (int j = 0; j < getList.size(); j++) {
            // This local shadows the field of the same name and holds one series, not the whole
            // chart data.
            NormalChartData.BarChartData mChartData = getList.get(j);
            // Series shorter than position add no row. With ten values per sample series, index 10
            // yields no rows at all.
            if (mChartData.getDataList().size() > position) {
                String value = mChartData.getDataList().get(position).getData();
                String key = "";
                // When descList has fewer rows than there are series, the label part stays empty
                // but the row is still added.
                if (descList != null && j < descList.size()) {
                    DataItemResponse.EnergyDataItem itemBean = descList.get(j);
                    key = Utils.addBracket(itemBean.getDataName(), itemBean.getDataUnitName());
                }
                //根据 dialogbean 绘画小点点，value 是数值，j 是第几个数值，
                DialogBean dialogBean = new DialogBean(key + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value,
                        charDescColors[j % charDescColors.length]);
                datas.add(dialogBean);

                // A value counts as present only when it is neither empty nor "-". One present
                // value anywhere keeps every row, including the "-" rows.
                if (!(TextUtils.isEmpty(value) || "-".equals(value))) {
                    isAllEmpty = false;
                }
            }
        }

        // For example, at index 7 all three sample series hold "-", so the list is emptied and the
        // listener hides the popup.
        if (isAllEmpty) {
            datas.clear();
        }

        return datas;
    }

    /**
     * 点击在图形展示的数据
     */
    private void setOperateDialog(List<DialogBean> mList, String name) {
        // The title is set on every call. The adapter below is created only when the field is
        // null, which the tap listener forces before each call.
        tvOperateDialogName.setText(name);
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(com.soldalio.R.layout.item_chart_desc, mList) {
                @Override
                protected void convert(BaseViewHolder helper, DialogBean item) {
                    helper.setGone(R.id.shape, true);
                    helper.setGone(R.id.iv, false);
                    helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    helper.setText(R.id.text, item.name);
                }
            };
            // A vertical linear layout is attached together with the adapter, so both happen only
            // once per new adapter.
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Loads the sample chart. It depends on initView having bound chartBar, recyclerChartDesc
        // and mTextContainer.
        demo1();
    }


    /**
     * 用能设备-模拟-统计分析 选择的指标Bean
     * 数据为模拟demo
     */
    private List<DataItemResponse.EnergyDataItem> getDataItemArray() {
        // Three items in fixed order. Their positions become the series indexes used for legend
        // rows, popup labels and colours.
        List<DataItemResponse.EnergyDataItem> list = new ArrayList<>();

        DataItemResponse.EnergyDataItem item3 = new DataItemResponse.EnergyDataItem();
        item3.setDataName("空调用电");
        item3.setDataUnitName("kWh");
        list.add(item3);

        DataItemResponse.EnergyDataItem item2 = new DataItemResponse.EnergyDataItem();
        item2.setDataName("动力用电");
        item2.setDataUnitName("kWh");
        list.add(item2);

        DataItemResponse.EnergyDataItem item4 = new DataItemResponse.EnergyDataItem();
        item4.setDataName("特殊用电");
        item4.setDataUnitName("kWh");
        list.add(item4);
        return list;
    }

    /**
     * 模拟图形数据
     *
     * @return NormalChartData
     */
    private NormalChartData getBarChartData() {
        // Sample data: eleven date labels and three series of ten values each. The "-" entries
        // parse to 0 in setBarChartData, and the eleventh date gets a padded 0 because every
        // series is one value short.
        NormalChartData chartData = new NormalChartData();
        //时间列表
        List<String> timeList = new ArrayList<>();
        timeList.add("2023-10-01");
        timeList.add("2023-10-02");
        timeList.add("2023-10-03");
        timeList.add("2023-10-04");
        timeList.add("2023-10-05");
        timeList.add("2023-10-06");
        timeList.add("2023-10-07");
        timeList.add("2023-10-08");
        timeList.add("2023-10-08");
        timeList.add("2023-10-09");
        timeList.add("2023-10-10");

        // These labels become mTimeList in refreshChart and set the number of x positions.
        chartData.setDateList(timeList);

        List<NormalChartData.BarChartData> seriesDataList = new ArrayList<>();
        NormalChartData.BarChartData seriesData;
        List<NormalChartData.BarChartItem> dataList;

        seriesData = new NormalChartData.BarChartData();
        dataList = new ArrayList<>();
        NormalChartData.BarChartItem bean1 = new NormalChartData.BarChartItem();
        bean1.setData("14.93");
        dataList.add(bean1);

        NormalChartData.BarChartItem bean2 = new NormalChartData.BarChartItem();
        bean2.setData("5.08");
        dataList.add(bean2);

        NormalChartData.BarChartItem bean3 = new NormalChartData.BarChartItem();
        bean3.setData("5.77");
        dataList.add(bean3);

        NormalChartData.BarChartItem bean4 = new NormalChartData.BarChartItem();
        bean4.setData("5.98");
        dataList.add(bean4);

        NormalChartData.BarChartItem bean5 = new NormalChartData.BarChartItem();
        bean5.setData("7.43");
        dataList.add(bean5);

        NormalChartData.BarChartItem bean6 = new NormalChartData.BarChartItem();
        bean6.setData("7.72");
        dataList.add(bean6);

        NormalChartData.BarChartItem bean7 = new NormalChartData.BarChartItem();
        bean7.setData("-");
        dataList.add(bean7);

        NormalChartData.BarChartItem bean8 = new NormalChartData.BarChartItem();
        bean8.setData("-");
        dataList.add(bean8);

        NormalChartData.BarChartItem bean9 = new NormalChartData.BarChartItem();
        bean9.setData("-");
        dataList.add(bean9);

        NormalChartData.BarChartItem bean10 = new NormalChartData.BarChartItem();
        bean10.setData("-");
        dataList.add(bean10);

        seriesData.setDataList(dataList);
        // List order matters: the first series added becomes data set "0" with the first colour
        // and first legend row.
        seriesDataList.add(seriesData);

        seriesData = new NormalChartData.BarChartData();
        dataList = new ArrayList<>();
        NormalChartData.BarChartItem bean11 = new NormalChartData.BarChartItem();
        bean11.setData("6.58");
        dataList.add(bean11);

        NormalChartData.BarChartItem bean12 = new NormalChartData.BarChartItem();
        bean12.setData("6.78");
        dataList.add(bean12);

        NormalChartData.BarChartItem bean13 = new NormalChartData.BarChartItem();
        bean13.setData("7.69");
        dataList.add(bean13);

        NormalChartData.BarChartItem bean14 = new NormalChartData.BarChartItem();
        bean14.setData("7.98");
        dataList.add(bean14);

        NormalChartData.BarChartItem bean15 = new NormalChartData.BarChartItem();
        bean15.setData("9.91");
        dataList.add(bean15);

        NormalChartData.BarChartItem bean16 = new NormalChartData.BarChartItem();
        bean16.setData("10.03");
        dataList.add(bean16);

        NormalChartData.BarChartItem bean17 = new NormalChartData.BarChartItem();
        bean17.setData("-");
        dataList.add(bean17);

        NormalChartData.BarChartItem bean18 = new NormalChartData.BarChartItem();
        bean18.setData("-");
        dataList.add(bean18);

        NormalChartData.BarChartItem bean19 = new NormalChartData.BarChartItem();
        bean19.setData("-");
        dataList.add(bean19);

        NormalChartData.BarChartItem bean20 = new NormalChartData.BarChartItem();
        bean20.setData("-");
        dataList.add(bean20);

        seriesData.setDataList(dataList);
        seriesDataList.add(seriesData);

        seriesData = new NormalChartData.BarChartData();
        dataList = new ArrayList<>();
        NormalChartData.BarChartItem bean21 = new NormalChartData.BarChartItem();
        bean21.setData("1.64");
        dataList.add(bean21);

        NormalChartData.BarChartItem bean22 = new NormalChartData.BarChartItem();
        bean22.setData("1.69");
        dataList.add(bean22);

        NormalChartData.BarChartItem bean23 = new NormalChartData.BarChartItem();
        bean23.setData("1.92");
        dataList.add(bean23);

        NormalChartData.BarChartItem bean24 = new NormalChartData.BarChartItem();
        bean24.setData("1.99");
        dataList.add(bean24);

        NormalChartData.BarChartItem bean25 = new NormalChartData.BarChartItem();
        bean25.setData("2.48");
        dataList.add(bean25);

        NormalChartData.BarChartItem bean26 = new NormalChartData.BarChartItem();
        bean26.setData("-");
        dataList.add(bean26);

        NormalChartData.BarChartItem bean27 = new NormalChartData.BarChartItem();
        bean27.setData("-");
        dataList.add(bean27);

        NormalChartData.BarChartItem bean28 = new NormalChartData.BarChartItem();
        bean28.setData("-");
        dataList.add(bean28);

        NormalChartData.BarChartItem bean29 = new NormalChartData.BarChartItem();
        bean29.setData("-");
        dataList.add(bean29);

        NormalChartData.BarChartItem bean30 = new NormalChartData.BarChartItem();
        bean30.setData("-");
        dataList.add(bean30);

        seriesData.setDataList(dataList);
        seriesDataList.add(seriesData);

        // No indicator list is set here, so updateIndicatroLine returns -1 and no threshold lines
        // are drawn.
        chartData.setList(seriesDataList);

        return chartData;
    }

    /**
     * 刷新显示图形的主要方法
     */
    private void refreshChart(NormalChartData chartData) {
        // Dismisses any progress dialog before drawing. The stored data is then shared by the axis
        // formatter, the tap popup and setBarChartData.
        Utils.dimissProgressDialog();
        mChartData = chartData;
        //时间列表
        mTimeList = mChartData.getDateList();
        //图形下方指标描述列表
        chartDescAdapter = null;
        // descList gets the selected items minus the trailing placeholder: four selected entries
        // become three legend rows. An empty selectedDataItemList would make the index -1 and
        // throw.
        this.descList.clear();
        this.descList.addAll(selectedDataItemList);
        this.descList.remove(selectedDataItemList.size() - 1);
        //刷新指标描述
        updateDescription(this.descList);
        //刷新图形显示
        setBarChartData(mChartData);
    }

    /**
     * 阈值是否为空
     * @return  阈值为空就返回 true，否则为 false
     */
    private boolean isLimitLineNull(NormalChartData chartData) {
        // Returns false as soon as any indicator has at least one line. A null or empty indicator
        // list, or indicators whose line lists are all null or empty, give true.
        if (chartData != null && chartData.getIndicatorList() != null && chartData.getIndicatorList().size() != 0) {
            for (NormalChartData.Indicator indicator : chartData.getIndicatorList()) {
                List<NormalChartData.IndicatorLine> indicatorLines = indicator.getDataId();
                if (indicatorLines != null && indicatorLines.size() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 矩形图显示
     *
     * @param chartData
     */
    private void setBarChartData(NormalChartData chartData) {

        // Threshold lines are rebuilt before clear(); their highest value seeds the y-axis
        // maximum. With no indicators it is -1, so only bar values count.
        if (chartData == null || chartData.getList() == null)
            return;
        //更新阈值线
        float max = updateIndicatroLine(chartBar.getAxisLeft(), chartData.getIndicatorList());
        //清除数据
        chartBar.clear();
        // The bar count comes from the date list, while the loop below walks mTimeList. These are
        // the same list whenever refreshChart set both.
        int size = chartData.getDateList().size();
        chartDataCount = size;
        if (size == 0) {
            return;
        }
        float barSpace = 0f;
        float barWidth = 0.05f;
        // Up to four dates: width 0.05 per date, for example 3 dates give 0.15. More dates use
        // 0.2. The space is always the negative width, so the series' bars coincide rather than
        // sit side by side.
        if (size <= 4) {
            barWidth = 0.05f * size;
            barSpace = -barWidth;
        } else {
            barWidth = 0.2f;
            barSpace = -0.2f;
        }
        // maxTemp rises to the largest parsed bar value, for example 14.93 in the sample data, or
        // stays at the threshold maximum if that is higher.
        float maxTemp = max;
        List<IBarDataSet> sets = new ArrayList<>();
        //循环所有数据
        for (int i = 0; i < chartData.getList().size(); i++) {
            NormalChartData.BarChartData item = chartData.getList().get(i);
            ArrayList<BarEntry> values = new ArrayList<>();
            //对应的时间数据
            List<NormalChartData.BarChartItem> dataList = item.getDataList();
            for (int j = 0; j < mTimeList.size(); j++) {
                // A series with fewer values than dates gets zero-height bars for the missing
                // dates, so every set has one entry per date.
                if (dataList.size() <= j) {
                    //数据不足就补0
                    values.add(new BarEntry(j, 0));
                } else {
                    float y = 0;
                    try {
                        // Text such as "-" or an empty string throws NumberFormatException and
                        // leaves y at 0, so such points draw as zero-height bars.
                        y = Float.valueOf(dataList.get(j).getData());
                    } catch (NumberFormatException nfe) {

                    }
                    //更新最大值
                    if (maxTemp < y) {
                        maxTemp = y;
                    }
                    values.add(new BarEntry(j, y));
                }

            }
            //针对第 i 条数据的实例
            BarDataSet set1 = new BarDataSet(values, String.valueOf(i));
            //设置颜色在 charDescColors 下标对应的颜色
            ChartUtil.setBarSetStyle(set1, charDescColors[i % charDescColors.length]);
            //添加数据
            sets.add(set1);
        }
        //设置图形数据
        BarData data = new BarData(sets);
        //图形高亮
        data.setHighlightEnabled(true);
        //图形是否显示文本
        data.setDrawValues(false);

        // Adds 8% headroom: 14.93 becomes about 16.12. When nothing is positive (no bars and no
        // thresholds above 0), the axis is fixed at 100.
        if (maxTemp > 0) {
            //设置y轴的最大值
            chartBar.getAxisLeft().setAxisMaximum(maxTemp + maxTemp * 0.08f);
        } else {
            chartBar.getAxisLeft().setAxisMaximum(100f);
        }
        // Resets any previous zoom before the new minimum scale is applied.
        chartBar.fitScreen();

        //设置阈值界限（line）
        boolean isLimitLineNull = isLimitLineNull(chartData);
        L.i("StatisticAnalysisActivity---isLimitLineNull:" + isLimitLineNull);
        // The width applies to every set. The minimum x zoom is dates × width, 11 × 0.2 = 2.2 for
        // the sample, raised by 1.2 when threshold lines exist.
        data.setBarWidth(barWidth);
        //可缩放的最小值
        chartBar.setScaleMinima((chartDataCount * barWidth) * (isLimitLineNull ? 1f : 1.2f), 1f);

        // Several sets are grouped over x 0 to the date count with centred labels. A single set
        // instead gets a half-unit margin on the left and uncentred labels.
        if (sets.size() > 1) {
            chartBar.getXAxis().setAxisMinimum(0);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            //cener 居中
            chartBar.getXAxis().setCenterAxisLabels(true);
            float groupSpace;
            if (isHourTime) {//如果是小时需要重新调整偏移量和组间距计算
                // The group width must total 1 so each group fills one date slot. With width 0.2
                // and space -0.2 the day formula gives 1 − 0 × 3 = 1, while the hour formula gives
                // 1 − (0.133 − 0.2) × 3 ≈ 1.2.
                groupSpace = 1 - (barWidth / 1.5f + barSpace) * sets.size();
            } else {
                groupSpace = 1 - (barWidth + barSpace) * sets.size();
            }
            // Data must be set before groupBars, which works on the chart's current BarData and
            // refuses to run without it.
            chartBar.setData(data);
            //开始分组  fromX：表明起点坐标      groupspace组间距     barspace组内间距    修改时注意计算groupSpace = 1 - (线宽 + 间隔) * 线条数量
            chartBar.groupBars(0, groupSpace, barSpace);
        } else {
            // Without grouping the bar stays centred on its integer x, so the -0.5 minimum keeps
            // the first bar fully visible.
            chartBar.getXAxis().setAxisMinimum(-0.5f);
            chartBar.getXAxis().setAxisMaximum(chartDataCount);
            chartBar.getXAxis().setCenterAxisLabels(false);
            chartBar.setData(data);
        }
        L.debug("dfjoqeoifjqpweif---chartDataCount:" + chartDataCount);
    }

    private void showHideChartItem(int index, boolean check) {
        // Rebuilds threshold lines from the current data, then toggles a series by matching the
        // String.valueOf(i) label that setBarChartData gave set i. It needs both mChartData and
        // chart data to be present.
        updateIndicatroLine(chartBar.getAxisLeft(), mChartData.getIndicatorList());
        for (IBarDataSet set : chartBar.getBarData().getDataSets()) {

            if (String.valueOf(index).equals(set.getLabel())) {
                set.setVisible(check);
            }
        }
        // The visibility change only takes effect on screen after the chart redraws.
        chartBar.invalidate();
    }

    /**
     * 刷新阈值线
     *
     * @param axisLeft
     * @param indicatorList
     * @return 阈值的最大值，没有阈值时返回 -1
     */
    private float updateIndicatroLine(YAxis axisLeft, List<NormalChartData.Indicator> indicatorList) {
        // Returns the highest threshold, 0 if the indicators hold no parseable line, or -1 if
        // there are no indicators. In that early exit the text container is cleared and notified.
        mTextContainer.clear();
        if (indicatorList == null || indicatorList.size() == 0) {
            mTextContainer.clearAndNotify();
            return -1;
        }
        axisLeft.removeAllLimitLines();
        float max = 0;
        for (int i = 0; i < indicatorList.size(); i++) {
            //阈值线数据
            List<NormalChartData.IndicatorLine> dataId = indicatorList.get(i).getDataId();
            if (dataId != null) {
                for (NormalChartData.IndicatorLine indicatorLine : dataId) {
                    float limitValue = 0;
                    try {
                        // An unparseable threshold becomes a line at 0, and 0 also takes part in
                        // the maximum.
                        limitValue = Float.valueOf(indicatorLine.getIndicatorNum());
                    } catch (Exception e) {
                    }
                    if (max < limitValue) {
                        max = limitValue;
                    }

                    MyLimitLine myLimitLine = new MyLimitLine(limitValue);
                    //是否开启标签
                    myLimitLine.setLableEnable(false);
                    //阈值线的宽度
                    myLimitLine.setLineWidth(0.7f);
                    //设置颜色在 charDescColors 对应的下标
                    myLimitLine.setLineColor(Utils.getColor(charDescColors[i % charDescColors.length]));
                    //阈值的标签
                    myLimitLine.setLabel(indicatorLine.getIndicatorTypeName() + "CompareSplit" + indicatorLine.getIndicatorNum());
                    //是否开启虚线
                    myLimitLine.enableDashedLine(10f, 10f, 0f);
                    //阈值线上描述的字体颜色
                    myLimitLine.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    //阈值线上描述的字体大小
                    myLimitLine.setTextSize(11f);
                    //阈值停在的地方
                    myLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
                    axisLeft.addLimitLine(myLimitLine);
                }
            }

        }
        // If indicators existed but none contributed a line, the text container is cleared and
        // notified, just as when there are no indicators.
        if (axisLeft.getLimitLines() != null && axisLeft.getLimitLines().size() != 0) {

        } else {
            mTextContainer.clearAndNotify();
        }

        return max;
    }

    /**
     * 更新图例描述
     *
     * @param descList
     */
    public void updateDescription(List<DataItemResponse.EnergyDataItem> descList) {
        // An empty or null list hides the legend. Otherwise the adapter is created once and reused
        // through setNewData on later calls.
        if (descList == null || descList.size() == 0) {
            recyclerChartDesc.setVisibility(View.GONE);
            return;
        }
        recyclerChartDesc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {

            chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>
                    (com.soldalio.R.layout.item_chart_desc, descList) {
                @Override
                protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem item) {
                    // The row position picks the colour, so legend row j matches bar set j.
                    // Unchecked rows show the page background colour instead.
                    int position = helper.getLayoutPosition();
                    TextView textView = helper.getView(R.id.text);
                    ShapeableImageView shapeImageView = helper.getView(R.id.shape);
                    ImageView imageView = helper.getView(R.id.iv);
                    textView.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    if (item.isChecked()) {
                        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        //未选中字体颜色
                        textView.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }

                    shapeImageView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    shapeImageView.setBackgroundColor(Utils.getColor(
                            item.isChecked() ?
                                    charDescColors[position % charDescColors.length] :
                                    R.color.colorActivityBase));
                }

                @Override
                public int getItemCount() {
                    // The count is read from the list passed in at creation, which refreshChart
                    // always supplies as the descList field, so it tracks that list's current
                    // size.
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
            // Reached only when the adapter survived, which refreshChart never allows because it
            // nulls chartDescAdapter first.
            chartDescAdapter.setNewData(descList);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back button is handled, and it closes the screen.
        switch (view.getId()) {
            case com.soldalio.R.id.ibt_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter, since all data for this screen is built locally.
        return null;
    }

    @Override
    protected int getLayout() {
        // Layout that must contain every view id looked up in initView.
        return R.layout.activity_learn0023;
    }

    @Override
    protected String getPageTitle() {
        // Toolbar title, meaning "overlaid bar chart".
        return "柱状图叠加";
    }


}
