/*
 * Shows two peak-demand line charts, a half-year trend and a current-month trend, filled from a
 * bundled JSON asset parsed into DemandTrend, plus one popup view that shows the value of the
 * tapped point. onCreate binds the views and titles, calls initChartView to style both charts and
 * install their axis formatters and selection listeners, inflates the popup, and only then loads
 * data through setDemandTrendResponse. The formatters and the popup title read the two time lists
 * by x index, so each list is refilled before its chart gets data. Selecting a point on either
 * chart moves the single popup into that chart's container and rebuilds its list through
 * getPopValueListByTrend and setChartDialogAdapter.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.alearn.model.DemandTrend;
import com.soldalio.app.App;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Learn0012Activity extends AppCompatActivity {

    ConstraintLayout root_constraintlayout;
    private TextView tv_peak_demand_trend_title;

    private ConstraintLayout recent_half_year_constraintLayout;
    private MyLineChart recent_half_year_lineChart;
    private TextView tv_recent_half_year_title;
    private DemandTrend.Trend mRecentHalfYearTrend;
    /**
     * Label for the half-year entry at x = i is element i. It is cleared and refilled in place,
     * and read by the x-axis formatter and the popup title.
     */
    private List<String> recentHalfYearTimeList = new ArrayList<>();

    private ConstraintLayout cur_month_constraintLayout;
    private MyLineChart cur_month_lineChart;
    private TextView tv_cur_month_title;
    private DemandTrend.Trend mCurMonthTrend;
    private List<String> curMonthTimeList = new ArrayList<>();
    /**
     * Indices of current-month labels that are drawn; every other index is formatted as an empty
     * string. It is replaced with a new set each time data loads.
     */
    private Set<Integer> showTimePosSet = new HashSet<>();


    /**
     * One popup shared by both charts. It sits in at most one chart container at a time and is
     * moved between them by the selection listeners.
     */
    private ViewGroup layoutChartPop;
    private TextView tvChartDialogName;
    private RecyclerView recyclerChartDialog;
    /**
     * Null means the next setChartDialogAdapter call builds a new adapter and attaches it to the
     * recycler. It is reset to null whenever the popup switches charts.
     */
    private BaseQuickAdapter mChartDialogAdapter;
    /**
     * Backing list given to the adapter. It is cleared and refilled in place so
     * notifyDataSetChanged picks up the new rows.
     */
    private List<ChartDesc> mChartDialogValueList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0012);

        root_constraintlayout = findViewById(R.id.root_constraintlayout);

        tv_peak_demand_trend_title = findViewById(R.id.tv_peak_demand_trend_title);
        tv_peak_demand_trend_title.setText(Utils.getStrByLanguage(R.string.peak_demand_trend_S, R.string.peak_demand_trend_S_en));

        recent_half_year_constraintLayout = findViewById(R.id.recent_half_year_constraintLayout);
        tv_recent_half_year_title = findViewById(R.id.tv_recent_half_year_title);
        String title = Utils.getStrByLanguage(R.string.recent_half_year_trend, R.string.recent_half_year_trend_en);
        tv_recent_half_year_title.setText(Utils.addBracket(title, "kVA"));
        recent_half_year_lineChart = findViewById(R.id.recent_half_year_lineChart);


        cur_month_constraintLayout = findViewById(R.id.cur_month_constraintLayout);
        tv_cur_month_title = findViewById(R.id.tv_cur_month_title);
        String title1 = Utils.getStrByLanguage(R.string.current_month_trend, R.string.current_month_trend_en);
        tv_cur_month_title.setText(Utils.addBracket(title1, "kVA"));
        cur_month_lineChart = findViewById(R.id.cur_month_lineChart);


        initChartView();

        // Inflated against the root only for its layout params and not attached; it joins a chart
        // container on the first point selection.
        layoutChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, root_constraintlayout, false);
        tvChartDialogName = layoutChartPop.findViewById(R.id.tv_chart_dialog_name);
        recyclerChartDialog = layoutChartPop.findViewById(R.id.recycler_chart_dialog);


        // Data is loaded after initChartView, so the formatters and axis limits set there are
        // already in place when setLineChartData runs.
        setDemandTrendResponse();
    }


    private void initChartView() {
        //近半年趋势
        ChartUtil.setLineChartViewStyle(recent_half_year_lineChart);
        // Only the half-year axis is forced to unrotated labels; the current-month axis keeps
        // whatever ChartUtil set.
        recent_half_year_lineChart.getXAxis().setLabelRotationAngle(0);
        recent_half_year_lineChart.getAxisLeft().setAxisMinimum(0f);
        recent_half_year_lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis position is truncated to an int index, e.g. 3.0 gives label 3. An index
                // past the end of the list gives an empty label.
                int pos = (int) value;
                if (pos >= 0 && recentHalfYearTimeList.size() > pos) {
                    return recentHalfYearTimeList.get(pos);
                } else {
                    return "";
                }
            }
        });
        recent_half_year_lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // A child count of exactly 2 is taken to mean the popup is not yet in this
                // container. In that case the other chart's highlight is cleared, the adapter is
                // dropped so it is rebuilt, and the popup is moved here from the other container,
                // since a view can have only one parent.
                if (recent_half_year_constraintLayout.getChildCount() == 2) {

                    cur_month_lineChart.highlightValues(null);
                    mChartDialogAdapter = null;

                    int pos = cur_month_constraintLayout.indexOfChild(layoutChartPop);
                    if (pos != -1) {
                        cur_month_constraintLayout.removeView(layoutChartPop);
                    }
                    recent_half_year_constraintLayout.addView(layoutChartPop);
                }

                // Entry x is the list index assigned in setLineChartData, so it also indexes the
                // raw value list and the date list.
                int selectPos = (int) e.getX();

                List<ChartDesc> valueList = null;
                if (mRecentHalfYearTrend != null && mRecentHalfYearTrend.getXldfs() != null) {
                    valueList = getPopValueListByTrend(mRecentHalfYearTrend.getXldfs(), selectPos);
                }

                // An empty or "-" value, or an index beyond the list, hides the popup instead of
                // showing an empty list.
                if (valueList == null || valueList.size() == 0) {
                    layoutChartPop.setVisibility(View.GONE);
                    return;
                }

                setChartDialogAdapter(valueList);
                layoutChartPop.setVisibility(View.VISIBLE);
                // When no date exists at this index, the popup keeps its previous title text.
                if (selectPos >= 0 && recentHalfYearTimeList != null && recentHalfYearTimeList.size() > selectPos) {
                    tvChartDialogName.setText(recentHalfYearTimeList.get(selectPos));
                }
            }

            @Override
            public void onNothingSelected() {
                layoutChartPop.setVisibility(View.GONE);
            }
        });


        //当月趋势
        ChartUtil.setLineChartViewStyle(cur_month_lineChart);
        cur_month_lineChart.getAxisLeft().setAxisMinimum(0f);
        cur_month_lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int pos = (int) value;
                // Unlike the half-year chart, a label is drawn only if its index is in
                // showTimePosSet, which thins out the month's dates.
                if (pos >= 0 && curMonthTimeList.size() > pos && showTimePosSet.contains(pos)) {
                    return curMonthTimeList.get(pos);
                } else {
                    return "";
                }
            }
        });
        cur_month_lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Mirrors the half-year listener with the roles of the two containers and charts
                // swapped.
                if (cur_month_constraintLayout.getChildCount() == 2) {

                    recent_half_year_lineChart.highlightValues(null);
                    mChartDialogAdapter = null;

                    int pos = recent_half_year_constraintLayout.indexOfChild(layoutChartPop);
                    if (pos != -1) {
                        recent_half_year_constraintLayout.removeView(layoutChartPop);
                    }
                    cur_month_constraintLayout.addView(layoutChartPop);
                }

                int selectPos = (int) e.getX();
                List<ChartDesc> valueList = null;
                if (mCurMonthTrend != null && mCurMonthTrend.getXldfs() != null) {
                    valueList = getPopValueListByTrend(mCurMonthTrend.getXldfs(), selectPos);
                }
                if (valueList == null || valueList.size() == 0) {
                    layoutChartPop.setVisibility(View.GONE);
                    return;
                }
                setChartDialogAdapter(valueList);
                layoutChartPop.setVisibility(View.VISIBLE);
                if (selectPos >= 0 && curMonthTimeList != null && curMonthTimeList.size() > selectPos) {
                    tvChartDialogName.setText(curMonthTimeList.get(selectPos));
                }
            }

            @Override
            public void onNothingSelected() {
                layoutChartPop.setVisibility(View.GONE);
            }
        });
    }

    public void setDemandTrendResponse() {
        // A null parse result returns before either trend field is assigned, so both charts stay
        // empty.
        DemandTrend response = LocalJsonAnalyzeUtil.JsonToObject(this, "ecomsa-basiccost-trend2.json", DemandTrend.class);
        if (response == null) {
            return;
        }
        DemandTrend.Trend halfYearTrend = response.getHalfYearTrend();
        mRecentHalfYearTrend = halfYearTrend;
        if (halfYearTrend != null) {
            List<String> time = new ArrayList<>();
            // If dates are missing, the label list is emptied and every x label then formats as an
            // empty string.
            if (mRecentHalfYearTrend.getDates() != null) {
                time = mRecentHalfYearTrend.getDates();
            }
            recentHalfYearTimeList.clear();
            recentHalfYearTimeList.addAll(time);
            setLineChartData(recent_half_year_lineChart, mRecentHalfYearTrend.getXldfs());
        }
        DemandTrend.Trend tenDaysTrend = response.getTenDaysTrend();
        mCurMonthTrend = tenDaysTrend;
        if (mCurMonthTrend != null) {
            List<String> time = new ArrayList<>();
            if (mCurMonthTrend.getDates() != null) {
                time = mCurMonthTrend.getDates();
            }
            curMonthTimeList.clear();
            curMonthTimeList.addAll(time);
            // Visible label positions are recomputed from the new label count, with 10 passed to
            // ChartUtil. This runs before the chart data is set so the formatter uses the new set.
            showTimePosSet = ChartUtil.getXShowPosSet(curMonthTimeList.size(), 10);
            setLineChartData(cur_month_lineChart, mCurMonthTrend.getXldfs());
        }
    }

    /**
     * Returns a one-item list holding the raw string at selectPos, marked as a line entry in the
     * chart's blue. For trend ["12.5", "-"], index 0 gives "12.5" and index 1 gives null, as does
     * any index at or beyond the size.
     */
    private List<ChartDesc> getPopValueListByTrend(List<String> trend, int selectPos) {
        if (trend == null || trend.size() <= selectPos || TextUtils.isEmpty(trend.get(selectPos)) || "-".equals(trend.get(selectPos))) {
            return null;
        }
        List<ChartDesc> valueList = new ArrayList<>();
        valueList.add(new ChartDesc(trend.get(selectPos), R.color.colorIcLTBlue).setIsLine(true));
        return valueList;
    }


    /**
     * The first call after a reset creates an adapter over mChartDialogValueList and sets a linear
     * layout manager. Later calls only notify the existing adapter.
     */
    private void setChartDialogAdapter(List<ChartDesc> chartValueList) {
        if (chartValueList == null) {
            return;
        }
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(chartValueList);
        if (mChartDialogAdapter == null) {
            mChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.setText(R.id.text, item.name);
                    IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    // Line entries show a tinted indicator icon and hide the shape; other entries
                    // show a colored shape block instead.
                    if (item.isLine) {
                        indicatorIcon.setColor(Utils.getColor(item.resId));
                        indicatorIcon.setVisibility(View.VISIBLE);
                        shape.setVisibility(View.GONE);
                    } else {
                        shape.setVisibility(View.VISIBLE);
                        indicatorIcon.setVisibility(View.GONE);
                        shape.setBackgroundColor(Utils.getColor(item.resId));
                    }
                }
            };
            recyclerChartDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDialog.setAdapter(mChartDialogAdapter);
        } else {
            mChartDialogAdapter.notifyDataSetChanged();
        }
    }

    private void setLineChartData(LineChart lineChart, List<String> yUnitArray) {
        // A null list returns before clear(), so the chart keeps whatever it already showed.
        if (yUnitArray == null) {
            return;
        }
        int length = yUnitArray.size();
        lineChart.clear();
        // One label per point, and half a unit of padding on each side keeps the end points off
        // the edges. For 6 points the axis runs from -0.5 to 5.5.
        lineChart.getXAxis().setLabelCount(length);
        lineChart.getXAxis().setAxisMaximum(length - 0.5f);
        lineChart.getXAxis().setAxisMinimum(-0.5f);
        List<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            Float valueFloat;
            String valueStr = yUnitArray.get(i);
            // Non-numeric text such as "-" or a null element throws and is caught, so that point
            // gets Chart.NULL_VALUE instead of a number.
            try {
                valueFloat = Float.valueOf(valueStr);
            } catch (Exception e) {
                valueFloat = Chart.NULL_VALUE;
            }
            yValues.add(new Entry(i, valueFloat));
        }

        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        //折现样式
        ChartUtil.setLineChartEntryStyle(lineDataSet, R.color.colorIcLTBlue);

        LineData lineData = new LineData(lineDataSet);
        //设置选中点标签的状态
        lineData.setHighlightEnabled(true);
        // Resets any zoom or pan left from earlier data before the new data is set.
        lineChart.fitScreen();
        lineChart.setData(lineData);
    }
}
