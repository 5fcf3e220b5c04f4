/*
 * Shows two power factor series as a line chart over time, with one point per entry in
 * chartDataList: the pf value and the glysMonth value. initView binds the chart and two legend
 * TextViews, styles the chart, writes the legend text, then calls setFinalData. setFinalData
 * refills chartDataList with nine monthly entries and passes it to setChartData. setChartData
 * builds one line data set per series with the list index as x, and the x-axis formatter reads
 * chartDataList back to turn that index into its dataTime label.
 */
package com.soldalio.alearn.analysis;

import android.text.TextUtils;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseAnalysisFragment;
import com.soldalio.model.energyunit.DemandInfoResponse;
import com.soldalio.model.energyunit.eletricanalysis.EletricAnalysisPowerFactorResponse;
import com.soldalio.model.energyunit.eletricanalysis.PowerFactorChart;
import com.soldalio.presenter.energyunit.ElectricAnalysisPresenter;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.ui.viewinterface.energyunit.IElectricAnalysisView;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.L;
import com.soldalio.utils.LanguageManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 *
 * @ClassName: PowerFactorFragment
 * @Description:功率因素
 *
 */
public class PowerFactorFragment extends BaseAnalysisFragment<IElectricAnalysisView, ElectricAnalysisPresenter> implements IElectricAnalysisView<EletricAnalysisPowerFactorResponse.Data> {

    /**
     * Bound in initView; initChartView and setChartData both use it.
     */
    private MyLineChart chart;
    /**
     * Legend labels: the first gets the standard string, the second the power factor string.
     */
    private TextView tvItemDesc1;
    private TextView tvItemDesc2;

    private List<PowerFactorChart> chartDataList = new ArrayList<>();

    /**
     * Used by the system to recreate the fragment; BaseAnalysisFragment takes the values back.
     */
    public PowerFactorFragment() {
    }

    public PowerFactorFragment(Date startDate, Date endDate, String type, String compareType) {
        super(startDate, endDate, type, compareType);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_power_factor;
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
        // The chart must be bound before initChartView styles it, and both TextViews before
        // updateDescription writes them.
        chart = (MyLineChart) mRootView.findViewById(R.id.chart);
        tvItemDesc1 = (TextView) mRootView.findViewById(R.id.tv_item1);
        tvItemDesc2 = (TextView) mRootView.findViewById(R.id.tv_item2);

        initChartView();
        updateDescription();
        setFinalData(null);
    }

    private void initChartView() {
        ChartUtil.setLineChartViewStyle(chart);
        // Touch and horizontal scaling stay on while Y scaling, pinch zoom and double-tap zoom are
        // off, so the user can only stretch or scroll along the time axis.
        chart.setTouchEnabled(true);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        // Adds 0.3 x units of padding at both ends so the first and last points are not drawn on
        // the axis edges.
        chart.getXAxis().setSpaceMax(0.3f);
        chart.getXAxis().setSpaceMin(0.3f);
        chart.getXAxis().setLabelRotationAngle(0f);
        // Forces exactly seven labels on the left axis.
        chart.getAxisLeft().setLabelCount(7, true);
        // Turns a point's x index into its dataTime. An empty dataTime, a negative value, or one
        // at or past the list size falls back to the number itself; the float is truncated, so 1.0
        // shows the second entry.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                L.debug("initChartView---value:" + value);
                if (value >= 0 && chartDataList != null && chartDataList.size() > value) {
                    return TextUtils.isEmpty(chartDataList.get((int)value).getDataTime()) ? String.valueOf(value) : chartDataList.get((int) value).getDataTime();
                }
                return String.valueOf(value);
            }
        });
    }

    /**
     * Rebuilds the line chart from the given list: sets the zoom floor, builds one data set per
     * series, and attaches them after clearing the previous data.
     */
    private void setChartData(List<PowerFactorChart> data) {
        chart.clear();
        int count = data.size();
        // Sets the minimum zoom so about seven points span the screen. Fewer than seven points
        // stay at 1x with the zoom reset by fitScreen, while nine points give a minimum of 9/7,
        // about 1.29.
        if (count < 7) {
            chart.setScaleMinima(1, 1);
            chart.fitScreen();
        } else {
            chart.setScaleMinima(count/7f, 1f);
        }
        List<ILineDataSet> sets = new ArrayList<>();

        // Series 0 reads getPf and series 1 reads getGlysMonth; each adds one point per list
        // element at x = j.
        for (int i = 0; i < 2; i++) {
            ArrayList<Entry> values = new ArrayList<>();
            for (int j = 0; j < data.size(); j++) {
                PowerFactorChart info = data.get(j);
                switch (i) {
                    case 0:
                        // An unparsable value becomes the chart library's Chart.NULL_VALUE instead
                        // of 0, keeping one entry per index so both lines stay aligned with the
                        // labels.
                        try {
                            values.add(new Entry(j, Float.valueOf(info.getChartItem().getPf())));
                        } catch (NumberFormatException e) {
                            values.add(new Entry(j, Chart.NULL_VALUE));
                        }
                        break;

                    case 1:
                        try {
                            values.add(new Entry(j, Float.valueOf(info.getChartItem().getGlysMonth())));
                        } catch (NumberFormatException e) {
                            values.add(new Entry(j, Chart.NULL_VALUE));
                        }
                        break;
                }
            }
            LineDataSet dataSet = new LineDataSet(values, "");
            // i%2 + 1 picks lineChartColors entries 1 and 2 for the two series.
            ChartUtil.setLineChartEntryStyle(dataSet, ChartUtil.lineChartColors[i%2 + 1], true);
            sets.add(dataSet);
        }

        LineData lineData = new LineData(sets);
        lineData.setHighlightEnabled(false);
        lineData.setDrawValues(false);
        // Points sit on integer x positions, so label centering is turned off before the data is
        // attached.
        chart.getXAxis().setCenterAxisLabels(false);
        chart.setData(lineData);
    }

    /**
     * Picks English or default strings through LanguageManager; no unit is added to these labels.
     */
    public void updateDescription(){
        if (LanguageManager.isEnglish()) {
            tvItemDesc1.setText(App.context.getResources().getString(R.string.power_factor_standard_en));
            tvItemDesc2.setText(App.context.getResources().getString(R.string.power_factor_en));
        } else {
            tvItemDesc1.setText(App.context.getResources().getString(R.string.power_factor_standard));
            tvItemDesc2.setText(App.context.getResources().getString(R.string.power_factor));
        }
    }

    @Override
    public void setDemandResponse(DemandInfoResponse.Data data) {

    }

    @Override
    public void setFinalData(EletricAnalysisPowerFactorResponse.Data data) {
        chartDataList.clear();
        PowerFactorChart info1 = new PowerFactorChart();
        info1.setDataTime("2020-01");
        PowerFactorChart.ChartItem item1 = new PowerFactorChart.ChartItem();
        item1.setPf("0.8");
        item1.setGlysMonth("0.6");
        info1.setChartItem(item1);
        chartDataList.add(info1);

        PowerFactorChart info2 = new PowerFactorChart();
        info2.setDataTime("2020-02");
        PowerFactorChart.ChartItem item2 = new PowerFactorChart.ChartItem();
        item2.setPf("0.7");
        item2.setGlysMonth("0.8");
        info2.setChartItem(item2);
        chartDataList.add(info2);

        PowerFactorChart info3 = new PowerFactorChart();
        info3.setDataTime("2020-03");
        PowerFactorChart.ChartItem item3 = new PowerFactorChart.ChartItem();
        item3.setPf("0.8");
        item3.setGlysMonth("0.5");
        info3.setChartItem(item3);
        chartDataList.add(info3);

        PowerFactorChart info4 = new PowerFactorChart();
        info4.setDataTime("2020-04");
        PowerFactorChart.ChartItem item4 = new PowerFactorChart.ChartItem();
        item4.setPf("0.9");
        item4.setGlysMonth("0.2");
        info4.setChartItem(item4);
        chartDataList.add(info4);

        PowerFactorChart info5 = new PowerFactorChart();
        info5.setDataTime("2020-05");
        PowerFactorChart.ChartItem item5 = new PowerFactorChart.ChartItem();
        item5.setPf("0.7");
        item5.setGlysMonth("0.9");
        info5.setChartItem(item5);
        chartDataList.add(info5);

        PowerFactorChart info6 = new PowerFactorChart();
        info6.setDataTime("2020-06");
        PowerFactorChart.ChartItem item6 = new PowerFactorChart.ChartItem();
        item6.setPf("0.7");
        item6.setGlysMonth("0.6");
        info6.setChartItem(item6);
        chartDataList.add(info6);

        PowerFactorChart info7 = new PowerFactorChart();
        info7.setDataTime("2020-07");
        PowerFactorChart.ChartItem item7 = new PowerFactorChart.ChartItem();
        item7.setPf("0.8");
        item7.setGlysMonth("0.6");
        info7.setChartItem(item7);
        chartDataList.add(info7);

        PowerFactorChart info8 = new PowerFactorChart();
        info8.setDataTime("2020-08");
        PowerFactorChart.ChartItem item8 = new PowerFactorChart.ChartItem();
        item8.setPf("0.7");
        item8.setGlysMonth("0.3");
        info8.setChartItem(item8);
        chartDataList.add(info8);

        PowerFactorChart info9 = new PowerFactorChart();
        info9.setDataTime("2020-09");
        PowerFactorChart.ChartItem item9 = new PowerFactorChart.ChartItem();
        item9.setPf("0.8");
        item9.setGlysMonth("0.6");
        info9.setChartItem(item9);
        chartDataList.add(info9);

        // Passes the shared list, so the labels and the points read the same entries.
        setChartData(chartDataList);
    }
}
