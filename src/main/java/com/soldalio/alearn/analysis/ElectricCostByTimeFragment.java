/*
 * Shows electricity cost per period as a grouped bar chart, with one group per entry in
 * chartDataList and four bars per group for the sharp, peak, flat and valley costs. initView binds
 * the chart and four legend TextViews, styles the chart, then calls setFinalData. setFinalData
 * sets the fee unit, refreshes the legend text, refills chartDataList with nine monthly entries
 * and hands the list to setChartData. setChartData turns the list into four bar data sets and
 * groups them so each group spans one x unit, and the x-axis formatter reads chartDataList back to
 * label each group with its dataTime. The chart and TextViews must be bound by initView before
 * setFinalData or updateDescription run.
 */
package com.soldalio.alearn.analysis;

import android.widget.TextView;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseAnalysisFragment;
import com.soldalio.model.energyunit.DemandInfoResponse;
import com.soldalio.model.energyunit.eletricanalysis.EletricAnalysisTimeResponse;
import com.soldalio.model.energyunit.eletricanalysis.TimeEletricCostChart;
import com.soldalio.presenter.energyunit.ElectricAnalysisPresenter;
import com.soldalio.ui.view.chart.MyBarChart;
import com.soldalio.ui.viewinterface.energyunit.IElectricAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * @ClassName: ElectricCostByTimeFragment
 * @Description:时间
 *
 */
public class ElectricCostByTimeFragment extends BaseAnalysisFragment<IElectricAnalysisView, ElectricAnalysisPresenter>  implements IElectricAnalysisView<EletricAnalysisTimeResponse.Data> {

    /**
     * Bound in initView; every chart call below needs it non-null.
     */
    private MyBarChart chart;
    /**
     * Number of bar groups, reset to the list size by setChartData, where it drives the minimum
     * zoom and the x-axis maximum; it holds 4 until the first setChartData call.
     */
    private int groupCount = 4;
    /**
     * Legend labels for the four cost series in the order sharp, peak, flat, valley, matching the
     * data set order built in setChartData.
     */
    private TextView tvItemDesc1;
    private TextView tvItemDesc2;
    private TextView tvItemDesc3;
    private TextView tvItemDesc4;
    /**
     * Currency unit that updateDescription adds in brackets to each legend label; assigned in
     * setFinalData.
     */
    private String feeUnit;

    private List<TimeEletricCostChart> chartDataList = new ArrayList<>();

    /**
     * Used by the system to recreate the fragment; BaseAnalysisFragment takes the values back.
     */
    public ElectricCostByTimeFragment() {
    }

    /**
     * Forwards the query range and the type strings to BaseAnalysisFragment.
     */
    public ElectricCostByTimeFragment(Date startDate, Date endDate, String type, String compareType) {
        super(startDate, endDate, type, compareType);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cost_by_time;
    }

    @Override
    protected ElectricAnalysisPresenter createPresenter() {
        return new ElectricAnalysisPresenter();
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Views are looked up before initChartView and setFinalData because both use chart, and
        // setFinalData also writes the four labels through updateDescription.
        chart = (MyBarChart) mRootView.findViewById(R.id.chart);
        tvItemDesc1 = (TextView) mRootView.findViewById(R.id.tv_item1);
        tvItemDesc2 = (TextView) mRootView.findViewById(R.id.tv_item2);
        tvItemDesc3 = (TextView) mRootView.findViewById(R.id.tv_item3);
        tvItemDesc4 = (TextView) mRootView.findViewById(R.id.tv_item4);

        initChartView();
        setFinalData(null);
    }

    private void initChartView() {
        ChartUtil.setBarChartViewStyle(chart);
        // Labels each x position with the dataTime of the matching list entry. The float is
        // truncated to an index, so 2.0 shows the third entry's month; negative values, or values
        // at or past the list size such as 9.0 at the axis maximum with nine entries, fall back to
        // the raw number.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                L.debug("initChartView---value:" + value);
                if (value >= 0 && chartDataList != null && chartDataList.size() > value) {
                    return chartDataList.get((int) value).getDataTime();
                }
                return String.valueOf(value);
            }
        });
    }

    @Override
    public void setDemandResponse(DemandInfoResponse.Data data) {

    }

    @Override
    public void setFinalData(EletricAnalysisTimeResponse.Data data) {
        // 单位赋值
        feeUnit = "元";
        // Must run after feeUnit is assigned, since the legend text includes it.
        updateDescription();

        // 图表数据赋值
        chartDataList.clear();
        TimeEletricCostChart info1 = new TimeEletricCostChart();
        info1.setDataTime("2020-01");
        TimeEletricCostChart.ChartItem item1 = new TimeEletricCostChart.ChartItem();
        item1.setSharpCost("34269.08");
        item1.setPeakCost("44269.08");
        item1.setFlatCost("54269.08");
        item1.setValleyCost("64269.08");
        info1.setChartItem(item1);
        chartDataList.add(info1);

        TimeEletricCostChart info2 = new TimeEletricCostChart();
        info2.setDataTime("2020-02");
        TimeEletricCostChart.ChartItem item2 = new TimeEletricCostChart.ChartItem();
        item2.setSharpCost("34269.08");
        item2.setPeakCost("44269.08");
        item2.setFlatCost("54269.08");
        item2.setValleyCost("64269.08");
        info2.setChartItem(item2);
        chartDataList.add(info2);

        TimeEletricCostChart info3 = new TimeEletricCostChart();
        info3.setDataTime("2020-03");
        TimeEletricCostChart.ChartItem item3 = new TimeEletricCostChart.ChartItem();
        item3.setSharpCost("34269.08");
        item3.setPeakCost("44269.08");
        item3.setFlatCost("54269.08");
        item3.setValleyCost("64269.08");
        info3.setChartItem(item3);
        chartDataList.add(info3);

        TimeEletricCostChart info4 = new TimeEletricCostChart();
        info4.setDataTime("2020-04");
        TimeEletricCostChart.ChartItem item4 = new TimeEletricCostChart.ChartItem();
        item4.setSharpCost("34269.08");
        item4.setPeakCost("44269.08");
        item4.setFlatCost("54269.08");
        item4.setValleyCost("64269.08");
        info4.setChartItem(item4);
        chartDataList.add(info4);

        TimeEletricCostChart info5 = new TimeEletricCostChart();
        info5.setDataTime("2020-05");
        TimeEletricCostChart.ChartItem item5 = new TimeEletricCostChart.ChartItem();
        item5.setSharpCost("24269.08");
        item5.setPeakCost("44269.08");
        item5.setFlatCost("54269.08");
        item5.setValleyCost("64269.08");
        info5.setChartItem(item5);
        chartDataList.add(info5);

        TimeEletricCostChart info6 = new TimeEletricCostChart();
        info6.setDataTime("2020-06");
        TimeEletricCostChart.ChartItem item6 = new TimeEletricCostChart.ChartItem();
        item6.setSharpCost("35269.08");
        item6.setPeakCost("44269.08");
        item6.setFlatCost("54269.08");
        item6.setValleyCost("64269.08");
        info6.setChartItem(item6);
        chartDataList.add(info6);

        TimeEletricCostChart info7 = new TimeEletricCostChart();
        info7.setDataTime("2020-07");
        TimeEletricCostChart.ChartItem item7 = new TimeEletricCostChart.ChartItem();
        item7.setSharpCost("35269.08");
        item7.setPeakCost("44269.08");
        item7.setFlatCost("54269.08");
        item7.setValleyCost("64269.08");
        info7.setChartItem(item7);
        chartDataList.add(info7);

        TimeEletricCostChart info8 = new TimeEletricCostChart();
        info8.setDataTime("2020-08");
        TimeEletricCostChart.ChartItem item8 = new TimeEletricCostChart.ChartItem();
        item8.setSharpCost("35269.08");
        item8.setPeakCost("44269.08");
        item8.setFlatCost("54269.08");
        item8.setValleyCost("64269.08");
        info8.setChartItem(item8);
        chartDataList.add(info8);

        TimeEletricCostChart info9 = new TimeEletricCostChart();
        info9.setDataTime("2020-09");
        TimeEletricCostChart.ChartItem item9 = new TimeEletricCostChart.ChartItem();
        item9.setSharpCost("35269.08");
        item9.setPeakCost("44269.08");
        item9.setFlatCost("54269.08");
        item9.setValleyCost("14269.08");
        info9.setChartItem(item9);
        chartDataList.add(info9);

        // Passes the shared list itself, so the formatter and the bars read the same entries.
        setChartData(chartDataList);
    }

    /**
     * Builds four bar data sets, one per tariff period, each holding one entry per list element,
     * then groups them by list index. Clearing the chart first drops the previous data before the
     * new sets are attached.
     */
    private void setChartData(List<TimeEletricCostChart> data) {
        chart.clear();
        groupCount = data.size();
        float groupSpace = 0.03f;
        float barWidth = 0.2f;
        // Small lists get thinner bars and narrower gaps so a few groups do not fill the view with
        // wide bars. Example with three entries: barWidth 0.15 and groupSpace 0.02; with nine
        // entries the defaults 0.2 and 0.03 stay.
        if (data.size() <= 4) {
            barWidth = 0.05f*data.size();
            groupSpace = 0.005f*(data.size()-1) + 0.01f;
        }

        List<IBarDataSet> sets = new ArrayList<>();
        // The outer loop fixes the series (0 sharp, 1 peak, 2 flat, 3 valley); the inner loop adds
        // one bar per list element in list order, which is the order groupBars uses to place them.
        for (int i = 0; i < 4; i++) {
            ArrayList<BarEntry> vals1 = new ArrayList<BarEntry>();
            for (int j = 0; j < data.size(); j++) {
                TimeEletricCostChart info = data.get(j);
                switch (i) {
                    case 0:
                        // A cost string that Float.valueOf cannot parse becomes a zero-height bar,
                        // so every set keeps one entry per element and the groups stay aligned.
                        try {
                            // The x given here is the series index, but groupBars later moves
                            // every entry to its group position, so only the order of entries
                            // decides where a bar lands.
                            vals1.add(new BarEntry(i, Float.valueOf(info.getChartItem().getSharpCost()))); // 尖
                        } catch (NumberFormatException e) {
                            vals1.add(new BarEntry(i, 0f));
                        }
                        break;

                    case 1:
                        try {
                            vals1.add(new BarEntry(i, Float.valueOf(info.getChartItem().getPeakCost()))); // 峰
                        } catch (NumberFormatException e) {
                            vals1.add(new BarEntry(i, 0f));
                        }
                        break;

                    case 2:
                        try {
                            vals1.add(new BarEntry(i, Float.valueOf(info.getChartItem().getFlatCost()))); // 平
                        } catch (NumberFormatException e) {
                            vals1.add(new BarEntry(i, 0f));
                        }
                        break;

                    case 3:
                        try {
                            vals1.add(new BarEntry(i, Float.valueOf(info.getChartItem().getValleyCost()))); // 谷
                        } catch (NumberFormatException e) {
                            vals1.add(new BarEntry(i, 0f));
                        }
                        break;
                }
            }
            BarDataSet set1 = new BarDataSet(vals1, "");
            // Each series takes its colour from ChartUtil.barChartColors by series index; i%4
            // keeps the index within 0..3.
            set1.setColor(App.context.getResources().getColor(ChartUtil.barChartColors[i%4]));
            sets.add(set1);
        }

        // fitScreen resets any earlier zoom before the new minimum is set. A minimum of
        // groupCount*0.2 means about five groups fit the screen width: nine entries give a minimum
        // zoom of 1.8.
        chart.fitScreen();
        chart.setScaleMinima(groupCount*0.2f, 1f);

        BarData barData = new BarData(sets);
        barData.setHighlightEnabled(false);
        barData.setBarWidth(barWidth);
        barData.setDrawValues(false);
        L.debug("setChartData---sets.size():" + sets.size());
        // Axis limits and label centering are reset before setData so the chart computes its own
        // range, then set again below for the grouped layout.
        chart.getXAxis().resetAxisMaximum();
        chart.getXAxis().resetAxisMinimum();
        chart.getXAxis().setCenterAxisLabels(false);
        chart.setData(barData);
        // restrict the x-axis range
        if (sets.size() > 1) {
            chart.getXAxis().setAxisMinimum(0);
            chart.getXAxis().setAxisMaximum(groupCount);
            chart.getXAxis().setCenterAxisLabels(true);
            // gg goes to groupBars as the group space and groupSpace as the space between bars,
            // since groupBars takes fromX, groupSpace, barSpace. Group width is
            // sets*(barWidth+groupSpace)+gg, which gg makes exactly 1, so the groups fill the
            // 0..groupCount axis one unit each. Example with nine entries: gg = 1 - 4*(0.2+0.03) =
            // 0.08; with three: 1 - 4*(0.15+0.02) = 0.32.
            float gg = 1 - (sets.size() * (barWidth + groupSpace));
            chart.groupBars(0, gg, groupSpace);
        }
    }

    /**
     * Writes the four legend labels from the English or default string resources depending on
     * LanguageManager, adding feeUnit in brackets through Utils.addBracket; the TextViews must
     * already be bound by initView.
     */
    public void updateDescription(){
        if (LanguageManager.isEnglish()) {
            tvItemDesc1.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_jian0_en), feeUnit));
            tvItemDesc2.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_feng0_en), feeUnit));
            tvItemDesc3.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_ping0_en), feeUnit));
            tvItemDesc4.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_gu0_en), feeUnit));
        } else {
            tvItemDesc1.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_jian0), feeUnit));
            tvItemDesc2.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_feng0), feeUnit));
            tvItemDesc3.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_ping0), feeUnit));
            tvItemDesc4.setText(Utils.addBracket(App.context.getString(R.string.electric_cost_gu0), feeUnit));
        }
    }
}
