/*
 * Shows the basic electricity cost chart, with one capacity-based and one demand-based bar per
 * month, and opens a dialog listing daily demand records. On initView the views are bound and the
 * chart is styled; then setFinalData fills chartDataList and calls setChartData, and
 * setDemandResponse builds the records and shows CheckDemandInfoDialog. chartDataList is shared by
 * setFinalData, which writes it, and by the x-axis formatter, which reads it each time labels are
 * drawn. The chart must be styled and both description TextViews bound before any data call,
 * because setFinalData writes to them straight away.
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
import com.soldalio.model.energyunit.eletricanalysis.BasicEletricCostChart;
import com.soldalio.model.energyunit.eletricanalysis.EletricAnalysisBasicResponse;
import com.soldalio.presenter.energyunit.ElectricAnalysisPresenter;
import com.soldalio.ui.dialog.CheckDemandInfoDialog;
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
 * Acts as the view for ElectricAnalysisPresenter, which it creates in createPresenter; the base
 * fragment keeps the date range, period and source page.
 */
public class ElectricCostBasicFragment extends BaseAnalysisFragment<IElectricAnalysisView, ElectricAnalysisPresenter>
        implements IElectricAnalysisView<EletricAnalysisBasicResponse.Data> {

    /**
     * Bound in initView; setChartData clears, fills and regroups it on every data update.
     */
    private MyBarChart chart;
    /**
     * Label for the capacity-based series, set in updateDescription.
     */
    private TextView tvItemDesc1;
    /**
     * Label for the demand-based series, set in updateDescription.
     */
    private TextView tvItemDesc2;
    @Override
    protected ElectricAnalysisPresenter createPresenter() {
        return new ElectricAnalysisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cost_basic;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The cast needs the layout's chart view to be a MyBarChart, or this throws
        // ClassCastException.
        chart = (MyBarChart) mRootView.findViewById(R.id.chart);
        tvItemDesc1 = mRootView.findViewById(R.id.tv_item1);
        tvItemDesc2 = mRootView.findViewById(R.id.tv_item2);
        // Styling and the x-axis formatter are set here, before the first setData, so the first
        // draw already shows date labels.
        initChartView();

        // The argument is null here; setFinalData builds its month list itself, so the chart is
        // filled on first show.
        setFinalData(null);

        // Builds the demand records and shows the dialog as soon as the view is set up.
        setDemandResponse(null);

    }

    @Override
    protected String getPageTitle() {
        // A null title is passed back to BaseAnalysisFragment.
        return null;
    }

    /**
     * Used by the system to recreate the fragment; BaseAnalysisFragment takes the values back.
     */
    public ElectricCostBasicFragment() {
    }

    /**
     * Passes the query range, period and source page to BaseAnalysisFragment, which keeps them for
     * the presenter and for re-creation.
     */
    public ElectricCostBasicFragment(Date fromDate, Date endDate, String period, String fromPage) {
        super(fromDate, endDate, period, fromPage);
    }

    /**
     * Number of x groups (months) in the last chart data; setChartData overwrites the initial 4
     * with the list size.
     */
    private int groupCount = 4;
    /**
     * Holds one entry per x group; the axis formatter indexes it by x value, so it must stay in
     * step with what setChartData last drew.
     */
    private List<BasicEletricCostChart> chartDataList = new ArrayList<>();

    private void initChartView() {
        ChartUtil.setBarChartViewStyle(chart);

        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        L.debug("initChartView---value:" + value);
                        // Maps an x value to its group's date text by casting to int, so 2.5 reads
                        // entry 2. A value below 0 or past the end, e.g. 9.0 with nine entries, is
                        // shown as the number itself, "9.0".
                        if (value >= 0 && chartDataList != null && chartDataList.size() > value) {
                            return chartDataList.get((int) value).getDataTime();
                        }
                        return String.valueOf(value);
                    }
                });
    }

    @Override
    public void setFinalData(EletricAnalysisBasicResponse.Data data) {
        // Labels are refreshed first, so they follow the current language even if the chart code
        // below throws.
        updateDescription();
        // Clearing before adding keeps repeated calls from stacking months onto the previous list.
        chartDataList.clear();
        // This local chart shadows the chart field, so within this method chart means a data item,
        // not the bar chart view.
        BasicEletricCostChart chart = new BasicEletricCostChart();
        chart.setDataTime("2020-01");
        BasicEletricCostChart.ChartItem chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-02");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-03");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-04");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-05");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-06");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-07");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-08");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        chartItem.setDemandBasicPrice("44269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        chart = new BasicEletricCostChart();
        chart.setDataTime("2020-09");
        chartItem = new BasicEletricCostChart.ChartItem();
        chartItem.setCapacityBasicPrice("34269.08");
        // This month's demand value differs from the others, so its second bar is visibly shorter.
        chartItem.setDemandBasicPrice("14269.08");
        chart.setChartItem(chartItem);
        chartDataList.add(chart);
        // Draws the nine months just added, giving groupCount 9 in setChartData.
        setChartData(chartDataList);
    }

    private void setChartData(List<BasicEletricCostChart> list) {
        // Drops the old data and highlights so the new sets are not drawn on top of the previous
        // ones.
        chart.clear();
        groupCount = list.size();
        float groupSpace;
        float barWidth ;
        // Few groups get narrower bars and smaller gaps: with 3 groups, groupSpace = 0.01 + 2 ×
        // 0.005 = 0.02 and barWidth = 0.15. With more than 4, both sizes are fixed at 0.03 and
        // 0.2.
        if (groupCount <= 4) {
            groupSpace = 0.01f + (groupCount - 1) * 0.005f;
            barWidth = 0.05f * groupCount;
        }else {
            groupSpace = 0.03f;
            barWidth = 0.2f;
        }
        List<IBarDataSet> sets = new ArrayList<>();
        // Builds two data sets in a fixed order: index 0 holds capacity prices and index 1 holds
        // demand prices; the index also picks each set's color.
        for (int i = 0; i < 2; i++) {
            ArrayList<BarEntry> valuesLeft = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                BasicEletricCostChart chartData = list.get(j);
                switch (i) {
                    case 0:
                        try {
                            // A price that fails to parse becomes a zero-height bar instead of
                            // stopping the chart; a null chart item would still throw
                            // NullPointerException.
                            float value = Float.parseFloat(chartData.getChartItem().getCapacityBasicPrice());
                            valuesLeft.add(new BarEntry(i, value));
                        } catch (NumberFormatException e) {
                            valuesLeft.add(new BarEntry(i, 0));
                        }
                        break;
                    case 1:
                        try {
                            float value = Float.parseFloat(chartData.getChartItem().getDemandBasicPrice());
                            valuesLeft.add(new BarEntry(i, value));
                        } catch (NumberFormatException e) {
                            valuesLeft.add(new BarEntry(i, 0));
                        }
                        break;
                }
            }
            BarDataSet dataSetLeft = new BarDataSet(valuesLeft, "");
            // Takes colors 0 and 1 from the shared ChartUtil palette; the modulo keeps the index
            // within the first four entries.
            dataSetLeft.setColor(App.context.getResources().getColor(ChartUtil.barChartColors[i % 4]));
            sets.add(dataSetLeft);
        }
        // Resets any zoom from earlier data before the new minimum scale is set.
        chart.fitScreen();
        // Forces a minimum horizontal zoom that grows with the group count; nine groups give 1.8×,
        // so some months are off screen and need scrolling.
        chart.setScaleMinima(groupCount * 0.2f, 1f);
        BarData barData = new BarData(sets);
        barData.setHighlightEnabled(false);
        barData.setBarWidth(barWidth);
        barData.setDrawValues(false);
        L.debug("setChartData---sets.size():" + sets.size());
        // Clears fixed bounds left from an earlier call so the axis can first fit the new data.
        chart.getXAxis().resetAxisMaximum();
        chart.getXAxis().resetAxisMinimum();
        chart.getXAxis().setCenterAxisLabels(false);
        chart.setData(barData);

        // Grouping needs at least two sets, which is always the case here. The axis is fixed to
        // [0, groupCount] so each group fills one unit and its label sits in the middle.
        if (sets.size() > 1) {
            chart.getXAxis().setAxisMinimum(0);
            chart.getXAxis().setAxisMaximum(groupCount);
            chart.getXAxis().setCenterAxisLabels(true);
            float groupSpaceTmp = groupSpace;
            // The gap between bars in a group is what is left after bar widths and group spaces.
            // With nine groups: 1 − (0.2 + 0.03) × 2 = 0.54.
            float barSpace = 1f - (barWidth + groupSpaceTmp) * sets.size();
            // groupBars lays entries out by their position in each set starting at x 0, so the x
            // values given to BarEntry above do not decide where the bars are drawn.
            chart.groupBars(0, barSpace, groupSpace);
        }
    }

    public void updateDescription() {
        // English builds use separate string resources; every other language uses the default
        // ones. Each label is passed to Utils.addBracket along with the same unit text.
        if (LanguageManager.isEnglish()) {
            tvItemDesc1.setText(Utils.addBracket(App.context.getString(
                    R.string.electric_base_cost_by_capacity0_en), "元"));
            tvItemDesc2.setText(Utils.addBracket(App.context.getString(
                    R.string.electric_base_cost_by_demand0_en), "元"));
        }else {
            tvItemDesc1.setText(Utils.addBracket(App.context.getString(
                    R.string.electric_base_cost_by_capacity0), "元"));
            tvItemDesc2.setText(Utils.addBracket(App.context.getString(
                    R.string.electric_base_cost_by_demand0), "元"));
        }


    }

    @Override
    public void setDemandResponse(DemandInfoResponse.Data data) {
        // Eleven records are built, one per day; the last four carry a much longer active-demand
        // string, and each record sets its active-demand unit twice.
        DemandInfoResponse.Data mData = new DemandInfoResponse.Data();
        List<DemandInfoResponse.Record> records = new ArrayList<DemandInfoResponse.Record>();
        DemandInfoResponse.Record record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-05");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-06");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-07");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-08");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-09");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-10");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-11");
        record.setMaxActiveDemand("30");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-12");
        record.setMaxActiveDemand("30303030303030");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-13");
        record.setMaxActiveDemand("30303030303030");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-14");
        record.setMaxActiveDemand("30303030303030");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);

        record = new DemandInfoResponse.Record();
        record.setDateOccur("2020-05-15");
        record.setMaxActiveDemand("30303030303030");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxIdleDemand("31");
        record.setMaxIdleDemandUnit("kvar");
        record.setMaxActiveDemandUnit("kW");
        record.setMaxApparentDemandUnit("kVA");
        records.add(record);
        mData.setRecords(records);

        // The dialog needs an attached activity; if this runs after the fragment is detached,
        // getActivity() returns null.
        CheckDemandInfoDialog demandInfoDialog = new CheckDemandInfoDialog(getActivity());
        // Only the record list is passed on; the dialog shows it once the next line calls show.
        demandInfoDialog.setData(records);
        demandInfoDialog.show();
    }
}
