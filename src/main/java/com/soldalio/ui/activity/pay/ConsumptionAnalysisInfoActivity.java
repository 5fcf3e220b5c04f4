/*
 * Shows one device's consumption over twelve x positions, either as a grouped two-year bar chart
 * or as a single-series line chart, with a marker that explains the selected point. The device id
 * and name come from the launching intent. The presenter is asked for data for the current mode
 * and answers through setFinalResponse, which caches the result per mode and draws it. The radio
 * group flips isLineMode, and switchChart redraws that mode's cached data at once and then queries
 * again. The marker updaters read the cached ConsumptionTrend, and every text resource is picked
 * through LanguageManager.isEnglish at the moment it is set.
 */
package com.soldalio.ui.activity.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseActivity;
import com.soldalio.constant.Constants;
import com.soldalio.model.pay.ConsumptionTrend;
import com.soldalio.presenter.pay.ConsumptionAnalysisPresenter;
import com.soldalio.ui.view.MyMarkerView;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.pay.IConsumptionAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消耗统计
 */
public class ConsumptionAnalysisInfoActivity extends BaseActivity<IConsumptionAnalysisView, ConsumptionAnalysisPresenter> implements IConsumptionAnalysisView
{
    @BindView(R.id.tv_page_nodata)
    TextView tvNoData;

    @BindView(R.id.chart_bar)
    MyBarChart mChartBar;
    @BindView(R.id.chart_line)
    MyLineChart mChartLine;

    @BindView(R.id.rg_switch)
    RadioGroup rgSwitch;

    @BindView(R.id.group_barchart_desc)
    Group groupBarChartDesc;
    @BindView(R.id.tv_last_year)
    TextView tvLastYear;
    @BindView(R.id.tv_curr_year)
    TextView tvCurrYear;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    @BindView(R.id.tv_unit_desc)
    TextView tv_unit_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private  boolean isLineMode = false;//是否是折线图模式

    /**
     * Each chart has its own marker built from the same layout; the bar marker shows both years'
     * values, and the line marker hides that block.
     */
    private MyMarkerView myBarMarkerView;
    private MyMarkerView myLineMarkerView;

    /**
     * These hold the last response for each mode and stay null until that mode's data arrives;
     * setFinalResponse fills them, switchChart redraws from them and the marker updaters read
     * them.
     */
    private ConsumptionTrend mBarChartData;
    private ConsumptionTrend mLineChartData;
    private String mDeviceId;

    @Override
    protected String getPageTitle()
    {
        if (LanguageManager.isEnglish())
        {
            return App.context.getString(R.string.consumption_analysis_en);
        }
        return App.context.getString(R.string.consumption_analysis);
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_consumption_analysis;
    }

    @Override
    protected ConsumptionAnalysisPresenter createPresenter()
    {
        return new ConsumptionAnalysisPresenter();
    }

    @Override
    protected void initView()
    {
        String deviceName = getIntent().getStringExtra("clickDeviceName");
        mDeviceId = getIntent().getStringExtra("clickDeviceId");
        setPageTitle(deviceName);
        // Without a device id, the switch listener and all chart set-up below are skipped.
        if (TextUtils.isEmpty(mDeviceId))
        {
            return;
        }

        rgSwitch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Only these two ids change the mode; any other id keeps the current mode but
                // still goes through switchChart.
                switch (checkedId)
                {
                    case R.id.rb_bar:
                        isLineMode = false;
                        break;
                    case R.id.rb_line:
                        isLineMode = true;
                        break;
                }

                switchChart(isLineMode);
            }
        });

        initChar();
    }

    @Override
    protected void initData()
    {
        if (LanguageManager.isEnglish()){
            tv_title.setText(R.string.consumption_trend_en);
            tv_unit_desc.setText(R.string.unit1_en);
            tvNoData.setText(R.string.no_data_en);
        }else {
            tv_title.setText(R.string.consumption_trend);
            tv_unit_desc.setText(R.string.unit1);
            tvNoData.setText(R.string.no_data);
        }
        // setFinalResponse dismisses this dialog; the first query asks for bar data because
        // isLineMode starts false.
        Utils.showProgressDialog(this);
        mPresenter.queryConsumptionTrendData(mDeviceId, isLineMode);
    }

    /**
     * Presenter callback for a query; the progress dialog is dismissed whatever the outcome.
     */
    @Override
    public void setFinalResponse(ConsumptionTrend consumptionTrend, boolean isLine,  boolean hasData)
    {
        Utils.dimissProgressDialog();
        // A null trend or hasData false only shows the no-data text; charts and caches keep what
        // they held before.
        if (hasData && consumptionTrend != null)
        {
            showNoDataUI(false);

            String unit = consumptionTrend.getUnit();
            String yearTitle = consumptionTrend.getYear();
            List<String> currentData = consumptionTrend.getYearValue();
            String lastYearTitle = consumptionTrend.getLastYear();
            List<String> lastYearData = consumptionTrend.getLastYearValue();
            List<String> compareData = consumptionTrend.getCompared();
            List<String> sequentialData = consumptionTrend.getSequential();
            // The isLine flag from the response, not isLineMode, decides which cache and chart
            // take the data. Only bar mode fills the year and unit legend here.
            if (isLine)
            {
                mLineChartData = consumptionTrend;
                setLineCharData(consumptionTrend);
            } else
            {
                mBarChartData = consumptionTrend;
                tvCurrYear.setText(yearTitle);
                tvLastYear.setText(lastYearTitle);
                tvUnit.setText(unit);
                setBarCharData(mBarChartData);
            }
        }else {//无数据
            showNoDataUI(true);
        }
    }

    private void initChar()
    {
        List<String> xAxisValues = Utils.getMonthList(12);
        // Each entry's x value is its index, so indexes 0 to 11 map to the labels from
        // Utils.getMonthList(12); any value outside that range is printed as the raw float.
        IndexAxisValueFormatter valueFormatter = new IndexAxisValueFormatter(){
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                L.debug("initChartView---value:" + value);
                if (value >= 0 && xAxisValues.size() > value)
                {//value为X轴的下标
                    return xAxisValues.get((int) value);
                }
                return String.valueOf(value);
            }
        };
        mChartBar.getXAxis().setValueFormatter(valueFormatter);
        mChartLine.getXAxis().setValueFormatter(valueFormatter);

        ChartUtil.setBarChartViewStyle(mChartBar);
        //柱状图y轴固定显示7个刻度
        mChartBar.getAxisLeft().setLabelCount(7, true);
        // 不允许触摸屏幕的缩放
        mChartBar.setScaleEnabled(false);
        //X轴标签居中显示
        mChartBar.getXAxis().setCenterAxisLabels(true);
        //设置柱子间的空白间距
        mChartBar.getXAxis().setSpaceMin(0.3f);
        mChartBar.getXAxis().setSpaceMax(0.3f);
        // 初始化柱状图
        mChartBar.getXAxis().setAxisMinimum(0);
        // The 0 to 12 range fits the twelve groups that groupBars lays out in setBarCharData.
        mChartBar.getXAxis().setAxisMaximum(12);
        //显示marker的view
        mChartBar.setDrawMarkers(true);
        myBarMarkerView = new MyMarkerView(App.context, R.layout.layout_marker_two_year);
        mChartBar.setMarker(myBarMarkerView);
        // Data set 0 is last year and data set 1 is this year, so an even index means a last-year
        // bar. Whichever bar is tapped, the marker moves to the taller bar of the pair by
        // highlighting its partner, and false keeps this listener from firing again. Example: last
        // year 3, this year 5, last-year bar tapped: 3 < 5, so set 1 is highlighted and right
        // padding 35 is set.
        mChartBar.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {
            @Override
            public void onValueSelected(Entry e, Highlight h)
            {
                if (h == null) return;
                int dataSetIndex = h.getDataSetIndex();//数据索引  偶数去年
                int xIndex = (int)h.getX();//月份柱子的下标
                float value1 = h.getY();
                L.i("setOnChartValueSelectedListener---Highlight:" + h);
                // 渲染自定义的view
                BarData barData = mChartBar.getBarData();
                if(barData == null)
                {
                    return;
                }
                if (dataSetIndex %2 == 0)// 选中去年
                {
                    //获取当年的值
                    BarEntry valueEntry = xIndex < barData.getDataSetByIndex(1).getEntryCount()
                            ? barData.getDataSetByIndex(1).getEntryForIndex(xIndex) : null;
                    // A missing this-year entry becomes -1, which the marker shows as
                    // Constants.NULL.
                    float value2 = valueEntry == null ? -1 : valueEntry.getY();
                    if (value1 < value2)
                    {
                        myBarMarkerView.setPadding(0,0,35,0);
                        //显示另一条bar的Maker view
                        mChartBar.highlightValue(h.getX(), 1, false);
                    } else
                    {
                        myBarMarkerView.setPadding(35,0,0,0);
                    }
                    updateMakerView(myBarMarkerView, xIndex, value1, value2);
                } else// 选中当年
                {
                    // In this branch value1 is this year's value, and the last-year entry at the
                    // same index is read directly.
                    BarEntry valueEntry =  barData.getDataSetByIndex(0).getEntryForIndex(xIndex);
                    float value2 = valueEntry.getY();
                    if (value1 < value2)
                    {
                        myBarMarkerView.setPadding(35,0,0,0);
                        //显示另一条bar的Maker view
                        mChartBar.highlightValue(h.getX(), 0, false);
                    } else
                    {
                        myBarMarkerView.setPadding(0,0,35,0);
                    }
                    // The arguments are swapped so that updateMakerView always receives last year
                    // first and this year second.
                    updateMakerView(myBarMarkerView, xIndex, value2, value1);
                }
            }

            @Override
            public void onNothingSelected()
            {

            }
        });

        ChartUtil.setLineChartViewStyle(mChartLine);

        myLineMarkerView = new MyMarkerView(App.context, R.layout.layout_marker_two_year);
        mChartLine.setMarker(myLineMarkerView);
        // The 0.3 spacing at both ends keeps the first and last points away from the chart edges.
        mChartLine.getXAxis().setSpaceMax(0.3f);
        mChartLine.getXAxis().setSpaceMin(0.3f);
        mChartLine.getXAxis().setLabelRotationAngle(0);

        mChartLine.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {
            @Override
            public void onValueSelected(Entry e, Highlight h)
            {
                // Only the x index is used; the marker text comes from mLineChartData.
                updateMakerView(myLineMarkerView, (int) h.getX());
            }

            @Override
            public void onNothingSelected()
            {

            }
        });
    }

    /**
     * 更新选中的marker view（线性图）
     * @param myMarkerView  容器
     * @param xIndex 月份索引
     */
    private void updateMakerView(MyMarkerView myMarkerView, int xIndex)
    {

        myMarkerView.findViewById(R.id.layout_value).setVisibility(View.GONE);//隐藏年度数据，只有柱状图显示

        // The marker content is hidden when there is no cached line data, when the list is shorter
        // than the index, or when the value is the Constants.NULL text.
        if (mLineChartData == null || mLineChartData.getYearValue() == null
                || mLineChartData.getYearValue().size() <= xIndex
                || Constants.NULL.equals(mLineChartData.getYearValue().get(xIndex)))
        {//该月份没有数据
            myMarkerView.findViewById(R.id.layout_content).setVisibility(View.GONE);
            return;
        }

        myMarkerView.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
        TextView tvCompared = (TextView) myMarkerView.findViewById(R.id.tv_compared);
        // The month-on-month text uses getSequential at the same index; a missing or
        // Constants.NULL entry falls back to the 'less' text followed by Constants.NULL.
        if (mLineChartData != null && mLineChartData.getSequential() != null
                && mLineChartData.getSequential().size() > xIndex)
        {
            String sequential = mLineChartData.getSequential().get(xIndex);
            if (!TextUtils.isEmpty(sequential) && !Constants.NULL.equals(sequential))
            {
                // A leading minus in the result of Utils.getFloatMultiply selects the 'less'
                // wording and is then stripped, so the text carries the sign. For example, "-12.5"
                // becomes the less wording plus "12.5%".
                String compare = Utils.getFloatMultiply(sequential, "100");
                String compareText;
                if (compare.startsWith("-"))
                {
                    compare = compare.substring(1);
                    if (LanguageManager.isEnglish()){
                        compareText = App.context.getString(R.string.compare_in_month_less_en);
                    }else {
                        compareText = App.context.getString(R.string.compare_in_month_less);
                    }
                } else
                {
                    if (LanguageManager.isEnglish()) {
                        compareText = App.context.getString(R.string.compare_in_month_more_en);
                    }else {
                        compareText = App.context.getString(R.string.compare_in_month_more);
                    }
                }

                tvCompared.setText(compareText + compare + "%");
            } else
            {
                if (LanguageManager.isEnglish()){
                    tvCompared.setText(Utils.getString(R.string.compare_in_month_less_en) + Constants.NULL);
                }else {
                    tvCompared.setText(Utils.getString(R.string.compare_in_month_less) + Constants.NULL);
                }
            }
        } else
        {
            if (LanguageManager.isEnglish()) {
                tvCompared.setText(Utils.getString(R.string.compare_in_month_less_en) + Constants.NULL);
            }else{
                tvCompared.setText(Utils.getString(R.string.compare_in_month_less) + Constants.NULL);
            }
        }
    }

    /**
     * 更新选中的marker view（柱状图）
     * @param myMarkerView  容器
     * @param xIndex 月份索引
     */
    private void updateMakerView(MyMarkerView myMarkerView, int xIndex, float value1, float value2)
    {
        // value1 is last year and value2 is this year, in the order the bar listener passes them.
        if (mBarChartData == null)
        {
            myMarkerView.findViewById(R.id.layout_content).setVisibility(View.GONE);
            return;
        }
        // 两个值都不大于0，说明没有数据
        if (value1 <= 0 && value2 <= 0)
        {
            myMarkerView.findViewById(R.id.layout_content).setVisibility(View.GONE);
            return;
        }

        // The value block is shown here because only the bar marker displays both years.
        myMarkerView.findViewById(R.id.layout_content).setVisibility(View.VISIBLE);
        myMarkerView.setVisibility(View.VISIBLE);

        String unit = mBarChartData.getUnit();

        myMarkerView.findViewById(R.id.layout_value).setVisibility(View.VISIBLE);

        // A negative value, such as the -1 set for an unparseable entry, shows as Constants.NULL;
        // a zero shows as "0.0" when the other value is positive.
        String value1Str = value1 < 0 ? Constants.NULL : String.valueOf(value1);
        String value2Str = value2 < 0 ? Constants.NULL : String.valueOf(value2);

        TextView tvValue1 = ((TextView) myMarkerView.findViewById(R.id.tv_value_1));
        TextView tvValue2 = ((TextView) myMarkerView.findViewById(R.id.tv_value_2));
        TextView tvUnit1 = ((TextView) myMarkerView.findViewById(R.id.tv_unit_1));
        TextView tvUnit2 = ((TextView) myMarkerView.findViewById(R.id.tv_unit_2));

        tvValue1.setText(value1Str);
        tvValue2.setText(value2Str);
        tvUnit1.setText(unit);
        tvUnit2.setText(unit);

        TextView tvCompared = (TextView) myMarkerView.findViewById(R.id.tv_compared);

        // getCompared is indexed with no size or null check, so the list must cover every index a
        // user can tap.
        String compare = mBarChartData.getCompared().get(xIndex);

        if (!TextUtils.isEmpty(compare) && !Constants.NULL.equals(compare))
        {

            // This uses the same sign handling as the line marker, but with the year-on-year
            // strings.
            String compare1 = Utils.getFloatMultiply(compare, "100");
            String compareText;
            if (compare1.startsWith("-"))
            {
                compare1 = compare1.substring(1);
                if (LanguageManager.isEnglish()){
                    compareText = App.context.getString(R.string.compare_in_year_less_en);
                }else {
                    compareText = App.context.getString(R.string.compare_in_year_less);
                }
            } else
            {
                if (LanguageManager.isEnglish()) {
                    compareText = App.context.getString(R.string.compare_in_year_more_en);
                }else {
                    compareText = App.context.getString(R.string.compare_in_year_more);
                }
            }

            tvCompared.setText(compareText + compare1 + "%");
        } else
        {
            if (LanguageManager.isEnglish())
            {
                tvCompared.setText(Utils.getString(R.string.compare_in_year_less_en) + Constants.NULL);
            }else {
                tvCompared.setText(Utils.getString(R.string.compare_in_year_less) + Constants.NULL);
            }
        }
    }

    /*设置折线图数据*/
    private void setLineCharData(ConsumptionTrend consumptionTrend)
    {
        if (consumptionTrend == null)
        {
            return;
        }

        List<String> currentData = consumptionTrend.getYearValue();
        if(currentData==null){
            return;
        }
        // 按月份顺序取值，解析失败时填充空值
        ArrayList<Entry> entries = new ArrayList<>();
        // There are at most twelve entries, and indexes past the end of the list get none. A value
        // that fails to parse gets Chart.NULL_VALUE at its own index, so x positions stay aligned.
        for (int i = 0; i < 12; i++)
        {
            if (currentData.size()> i)
            {
                try
                {
                    Entry entry = new Entry(i,Float.valueOf(currentData.get(i)).floatValue() );
                    entries.add(entry);
                }catch (Exception e){
                    entries.add(new Entry(i, Chart.NULL_VALUE));
                }
            }
        }

        // The "123" label is replaced by an empty label below.
        LineDataSet lineDataSet = new LineDataSet(entries, "123");
        lineDataSet.setHighLightColor(App.context.getResources().getColor(R.color.colorTransparent));//透明，去掉交点的横线
        ChartUtil.setLineChartEntryStyle(lineDataSet, R.color.colorIcGreen);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setLabel("");
        List<ILineDataSet> lineDataSetsList = new ArrayList<>();
        lineDataSetsList.add(lineDataSet);
        LineData lineData = new LineData(lineDataSetsList);
        lineData.setHighlightEnabled(true);  // 选中态显示
        // The chart is cleared and its zoom reset by fitScreen before the minimum x scale of 1.3
        // is applied, so each redraw starts at the same zoom. Labels sit on the points here,
        // unlike the bar chart's centred labels.
        mChartLine.clear();
        mChartLine.getXAxis().setCenterAxisLabels(false);
        mChartLine.fitScreen();
        mChartLine.setScaleMinima(1.3f, 1f);
        mChartLine.setData(lineData);
    }

    /*设置柱状图数据*/
    private void setBarCharData(ConsumptionTrend consumptionTrend)
    {
        if (consumptionTrend == null)
        {
            return;
        }
        List<String> currentData =  consumptionTrend.getYearValue();
        List<String> lastYearData =  consumptionTrend.getLastYearValue();
        if(currentData==null || lastYearData==null){
            return;
        }

        // 按月份顺序取值，解析失败时填充-1值
        ArrayList<BarEntry> barEntries1 = new ArrayList<>();//当年
        ArrayList<BarEntry> barEntries2 = new ArrayList<>();//去年
        // Both years use the same twelve indexes; an unparseable value becomes a -1 bar that the
        // marker shows as Constants.NULL, and a shorter list just ends early.
        for (int i = 0; i < 12; i++)
        {
            if (currentData.size()> i)
            {
                try {
                    BarEntry barEntry = new BarEntry((float) i, Float.valueOf(currentData.get(i)).floatValue());
                    barEntries1.add(barEntry);
                }catch (Exception e){
                    BarEntry barEntry = new BarEntry((float) i, -1);
                    barEntries1.add(barEntry);
                }
            }
            if (lastYearData.size()> i)
            {
                try {
                    BarEntry barEntry = new BarEntry((float) i, Float.valueOf(lastYearData.get(i)).floatValue());
                    barEntries2.add(barEntry);
                }catch (Exception e){
                    BarEntry barEntry = new BarEntry((float) i, -1);
                    barEntries2.add(barEntry);
                }
            }
        }

        // barDataSet1 holds last year's entries and is added first, which makes it data set 0; the
        // bar listener's even/odd test depends on this order.
        BarDataSet barDataSet1 = new BarDataSet(barEntries2, "");
        ChartUtil.setBarSetStyle(barDataSet1, R.color.colorBarChartGreen);
        BarDataSet barDataSet2 = new BarDataSet(barEntries1, "");
        ChartUtil.setBarSetStyle(barDataSet2, R.color.colorBarChartPurple);

        List<IBarDataSet> dataSetList = new ArrayList<>();
        dataSetList.add(barDataSet1);
        dataSetList.add(barDataSet2);
        BarData barData = new BarData(dataSetList);

        //设置柱状高亮
        barData.setHighlightEnabled(true);
        barData.setDrawValues(false);  // 隐藏柱状图的值，在markerView显示
        barData.setBarWidth(0.33f);//设置自定义的柱宽

        mChartBar.fitScreen();
        // fitScreen drops the old zoom, and the minimum x scale of 1.4399999 then shows about 12 /
        // 1.44 ≈ 8.3 axis units at a time.
        mChartBar.setScaleMinima(1.4399999f, 1f);
        mChartBar.setData(barData);

        // This must run after setData because it regroups the chart's current data. With bar width
        // 0.33, bar space 0 and group space 0.33, each group is 2 × 0.33 + 0.33 = 0.99 wide, so
        // twelve groups span 0 to 11.88, inside the 0 to 12 axis set in initChar.
        mChartBar.groupBars(0, 0.33f, 0);
    }

    /**
     * 切换图表，重新请求数据
     * @param isLine  是否是折线图
     */
    private void switchChart(boolean isLine)
    {
        // Cached data is drawn at once so the switch shows something right away; the query below
        // replaces it when setFinalResponse runs.
        if (isLine)
        {
            if (mLineChartData != null)
            {
                tvUnit.setText(mLineChartData.getUnit());
                setLineCharData(mLineChartData);
            }

            groupBarChartDesc.setVisibility(View.GONE);
            mChartBar.setVisibility(View.GONE);
            mChartLine.setVisibility(View.VISIBLE);
        } else
        {
            if (mBarChartData != null)
            {
                tvUnit.setText(mBarChartData.getUnit());
                tvCurrYear.setText(mBarChartData.getYear());
                tvLastYear.setText(mBarChartData.getLastYear());
                setBarCharData(mBarChartData);
            }
            groupBarChartDesc.setVisibility(View.VISIBLE);
            mChartBar.setVisibility(View.VISIBLE);
            mChartLine.setVisibility(View.GONE);
        }

        // Every switch sends a new query, even to a mode already loaded; isLineMode holds the same
        // value as isLine when this is called from the listener.
        Utils.showProgressDialog(this);
        mPresenter.queryConsumptionTrendData(mDeviceId, isLineMode);
    }

    private void showNoDataUI(boolean isShow)
    {
        tvNoData.setVisibility(isShow? View.VISIBLE:View.GONE);
    }
}
