/*
 * Draws a combined chart of basic electricity charges from a local JSON file: grouped bars for
 * capacity charge, demand charge and potential reduction value, plus a line for the actual charge.
 * onCreate styles the chart, installs the axis formatter and the selection listener, inflates the
 * detail popup, then loads the model and calls refreshMixChartData. That method fills two shared
 * lists: mixChartDescList, which gives the legend and the popup row names by position, and
 * mixChartTimeList, which gives the x-axis labels and the popup title. Tapping a point builds
 * per-index rows in getMixChartPopValueList and shows them through setMixChartDialogAdapter.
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
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.efficacy.BasicCostLineChart;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyCombinedChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0017Activity extends AppCompatActivity {

    ConstraintLayout root_constraintlayout;

    /**
     * Popup view inflated in onCreate and only attached to mixChartPopContainer on the first
     * selection.
     */
    private ViewGroup mixChartPop;
    private ViewGroup mixChartPopContainer;
    private TextView mixChartChartDialogName;
    private RecyclerView mixChartDialogRecycler;//混合图，数据集显示

    /**
     * Created lazily by setMixChartDialogAdapter; set back to null whenever the popup is
     * re-attached, so the next call builds a new adapter bound to the popup's RecyclerView.
     */
    private BaseQuickAdapter mixChartDialogAdapter;


    // 容量基本电费
    private BasicCostLineChart mBasicCostLineChart;

    private MyCombinedChart mix_chart;

    /**
     * Legend adapter bound to the mixChartDescList object itself, so refreshing the legend means
     * mutating that list and notifying.
     */
    private BaseQuickAdapter mixChartTitleAdapter;
    private RecyclerView mixChartDescRecycler;//混合图，数据集描述

    /**
     * Always rebuilt with four entries in a fixed order: capacity, demand, actual (the line
     * series) and potential value; the popup rows and the legend's line styling depend on these
     * positions 0 to 3.
     */
    private List<ChartDesc> mixChartDescList = new ArrayList<>();

    /**
     * X-axis labels, one per data index; the formatter and the popup title both read it by index.
     */
    private List<String> mixChartTimeList = new ArrayList<>();

    private TextView mixChartNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_learn0017);

        root_constraintlayout = this.findViewById(R.id.root_constraintlayout);
        mixChartPopContainer = this.findViewById(R.id.mixChartPopContainer);// 皮嗯框布局

        mixChartDescRecycler = this.findViewById(R.id.mix_chart_title_recycler);

        mixChartNoData = findViewById(R.id.tv_nodata_in_chart);
        mixChartNoData.setText(Utils.getStrByLanguage(R.string.no_data,R.string.no_data_en));

        mix_chart = this.findViewById(R.id.mix_chart);
        ChartUtil.initChartViewStyle(mix_chart);

        // Adds half a unit of empty space after the last bar group on the right.
        mix_chart.getXAxis().setSpaceMax(0.5f);

        mix_chart.getAxisLeft().setAxisMinimum(0f);

        // Bar groups occupy [i, i + 1), so centred labels land under the middle of each group,
        // where the line points also sit.
        mix_chart.getXAxis().setCenterAxisLabels(true);

        mix_chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Truncates the axis value to a data index, e.g. 2.5 gives index 2 and the third
                // date; values past the list give an empty label.
                int index = (int) value;
                if (index < 0 || mixChartTimeList.size() <= index) {
                    return "";
                }
                return mixChartTimeList.get(index);
            }
        });

        // 图表值选择监听
        mix_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The first selection finds the container empty, attaches the popup and drops any
                // old adapter so a fresh one is wired to the popup's list.
                if (mixChartPopContainer.getChildCount() == 0) {// 为空就添加View
                    mixChartDialogAdapter = null;//充值adapter，确保数据刷新
                    mixChartPopContainer.addView(mixChartPop);
                }

                // Line points sit at i + 0.5 and grouped bars fall inside [i, i + 1), so
                // truncating the x value gives the data index i for either kind of entry.
                int index = (int) e.getX();
                List<ChartDesc> list = getMixChartPopValueList(index);
                // null means every value at this index is empty or "-", in which case the popup
                // stays hidden.
                if (list == null || list.size() == 0) {
                    mixChartPop.setVisibility(View.GONE);
                } else {
                    // 刷新弹框视图
                    setMixChartDialogAdapter(list);
                    mixChartPop.setVisibility(View.VISIBLE);
                    // 设置当前选择点的时间
                    if (index >= 0 && null != mixChartTimeList && mixChartTimeList.size() > index) {
                        mixChartChartDialogName.setText(mixChartTimeList.get(index));
                    }
                }
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection hides the popup but leaves it attached to the container.
                mixChartPop.setVisibility(View.GONE);
            }
        });

        // Inflated with the root only for its layout params (attachToRoot false); it must exist
        // before refreshMixChartData runs, because that method hides it.
        mixChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, root_constraintlayout, false);
        mixChartChartDialogName = mixChartPop.findViewById(R.id.tv_chart_dialog_name);
        mixChartDialogRecycler = mixChartPop.findViewById(R.id.recycler_chart_dialog);


        // 获取容量基本电费,本地模拟数据
        mBasicCostLineChart = LocalJsonAnalyzeUtil.JsonToObject(this, "capacity_basic_line_chart.json", BasicCostLineChart.class);
        refreshMixChartData(mBasicCostLineChart);

    }

    /**
     * Empty input leaves the previous adapter and rows unchanged.
     */
    private void setMixChartDialogAdapter(List<ChartDesc> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // First call creates the adapter with this list and a vertical linear layout; later calls
        // only swap in the new rows with setNewData.
        if (null == mixChartDialogAdapter) {
            //RecyclerView的适配器
            mixChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {

                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.setText(R.id.text, item.name);

                    IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                    ShapeableImageView shape = helper.getView(R.id.shape);

                    // Line-series rows show the indicator icon in the row's colour; bar rows show
                    // a filled shape instead.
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

            // 设置布局管理器
            mixChartDialogRecycler.setLayoutManager(new LinearLayoutManager(App.context));

            mixChartDialogRecycler.setAdapter(mixChartDialogAdapter);

        } else {
            mixChartDialogAdapter.setNewData(list);
        }
    }

    /**
     * Builds one "name : value" row per present series at the given index, naming rows from
     * mixChartDescList by position and colouring them like the legend.
     */
    private List<ChartDesc> getMixChartPopValueList(int index) {
        BasicCostLineChart.Dfs dfs = mBasicCostLineChart.getDataMap().getDfs();

        // Returns null when there are no legend entries yet, since names are taken from them by
        // position.
        if ((dfs == null && mixChartDescList == null) || mixChartDescList.size() == 0) {
            return null;
        }

        List<ChartDesc> list = new ArrayList<>();

        // 所有数值都为空时不显示弹框
        boolean flag = true;

        if (dfs.getRldfs() != null) {
            // Each non-null series is read directly at index, so the series are expected to be as
            // long as the date list.
            String st = dfs.getRldfs().get(index);
            list.add(new ChartDesc(mixChartDescList.get(0).name + " : " + st, ChartUtil.barChartColors[0]));
            if (!TextUtils.isEmpty(st) && !"-".equals(st)) {
                flag = false;
            }
        }

        if (dfs.getXldfs() != null) {
            String st = dfs.getXldfs().get(index);
            list.add(new ChartDesc(mixChartDescList.get(1).name + " : " + st, ChartUtil.barChartColors[1]));
            if (!TextUtils.isEmpty(st) && !"-".equals(st)) {
                flag = false;
            }
        }

        if (dfs.getSjdfs() != null) {
            String st = dfs.getSjdfs().get(index);
            // The actual-charge row is marked as a line so the popup shows it with the indicator
            // icon.
            list.add(new ChartDesc(mixChartDescList.get(2).name + " : " + st, R.color.colorBarChartYellow).setIsLine(true));
            if (!TextUtils.isEmpty(st) && !"-".equals(st)) {
                flag = false;
            }
        }

        if (dfs.getJfjls() != null) {
            String st = dfs.getJfjls().get(index);
            list.add(new ChartDesc(mixChartDescList.get(3).name + " : " + st, R.color.colorBarChartBlue));
            if (!TextUtils.isEmpty(st) && !"-".equals(st)) {
                flag = false;
            }
        }

        if (flag) {
            return null;
        }

        return list;
    }

    /**
     * Rebuilds the legend, the date labels and the chart data from one model; with no data map it
     * shows only the no-data text.
     */
    private void refreshMixChartData(BasicCostLineChart breakRateResult) {

        BasicCostLineChart.DataMap breakRateDataMap = breakRateResult.getDataMap();
        if (breakRateDataMap == null) {
            mix_chart.setVisibility(View.GONE);
            mixChartNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Any popup left open from an earlier selection is hidden, because the indices are about
        // to change.
        mixChartPop.setVisibility(View.GONE);
        mix_chart.setVisibility(View.VISIBLE);
        mixChartNoData.setVisibility(View.GONE);

        // description
        mixChartDescList.clear();
        // 基本电费 （容量）
        String capacityUnit = Utils.getStr(breakRateResult.getArjbdfUnit());
        String capacityQualifier = Utils.getStrByLanguage(R.string.electric_base_cost_by_capacity0, R.string.electric_base_cost_by_capacity0_en);
        ChartDesc barValue = new ChartDesc(Utils.addBracket(capacityQualifier, capacityUnit), ChartUtil.barChartColors[0], true);
        mixChartDescList.add(barValue);
        // 基本电费 （需量）
        String demandUnit = Utils.getStr(breakRateResult.getAxjbdfUnit());
        String demandQualifier = Utils.getStrByLanguage(R.string.electric_base_cost_by_demand0, R.string.electric_base_cost_by_demand0_en);
        ChartDesc barValue2 = new ChartDesc(Utils.addBracket(demandQualifier, demandUnit), ChartUtil.barChartColors[1], true);
        mixChartDescList.add(barValue2);
        // 实际基本电费
        String actualUnit = Utils.getStr(breakRateResult.getArjbdfUnit());
        String actualQualifier = Utils.getStrByLanguage(R.string.actual_basic_elec_charge, R.string.actual_basic_elec_charge_en);
        ChartDesc lineValue = new ChartDesc(Utils.addBracket(actualQualifier, actualUnit), R.color.colorBarChartYellow, true).setIsLine(true);
        mixChartDescList.add(lineValue);
        // 电费下降潜在价值
        String valueUnit = Utils.getStr(breakRateResult.getFallPotentialValueUnit());
        String valueQualifier = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
        ChartDesc barValue3 = new ChartDesc(Utils.addBracket(valueQualifier, valueUnit), R.color.colorBarChartBlue, true);
        mixChartDescList.add(barValue3);

        updateMixChartDescription(mixChartDescList);

        BasicCostLineChart.Dfs dfs = breakRateDataMap.getDfs();

        // Clears old data before the date list and data sets are replaced, so no stale entries are
        // drawn.
        mix_chart.clear();//将本次更新的值添加到集合中。先置空集合再添加

        mixChartTimeList.clear();
        mixChartTimeList.addAll(breakRateDataMap.getDates());

        // Resets any zoom and pan left from a previous data set.
        mix_chart.fitScreen();

        // 创建结合图的数据对象
        CombinedData combinedData = new CombinedData();

        // 返回一个线LineData对象,所有LineDataSet的集合
        //每一条线的样貌，颜色大小等样式，是在这个方法中设置的
        LineData lineData = generateMixLineData(dfs);

        int pointCount = 0;// 点的总个数
        if (lineData != null) {
            combinedData.setData(lineData);
            // The line data holds one data set, so its entry count equals the number of points.
            pointCount = lineData.getEntryCount() > 0 ? lineData.getEntryCount() : 0;
        }

        // 创建一个柱状图BarData对象
        BarData barData = generateMixBarData(dfs);
        if (barData != null) {
            // Uses the longest of the three bar series, so pointCount becomes the larger of the
            // line and bar lengths.
            int count = barData.getMaxEntryCountSet().getEntryCount();
            pointCount = pointCount < count ? count : pointCount;
            combinedData.setData(barData);

            // Narrow bars for few points: 4 points give width 0.2, space 0.02 and groupSpace 1 -
            // 0.22 × 3 = 0.34. Beyond 6 points the width stays 0.3 (space 0.03, groupSpace 0.01).
            // In both cases three data sets fill exactly one x unit per group.
            float barWidth = pointCount <= 6 ? pointCount * 0.05f : 0.3f;//柱状图宽度
            float barSpace = barWidth / 10f;
            float groupSpace = 1f - (barWidth + barSpace) * barData.getDataSetCount();
            barData.setBarWidth(barWidth);
            // Groups start at x = 0, so group i spans [i, i + 1), which matches the line points at
            // i + 0.5 and the label formatter's truncation.
            barData.groupBars(0, groupSpace, barSpace);// 分组

            //设置几个点就能填充满
            mix_chart.setScaleMinima(pointCount * 0.16f, 1);
        }

        // The last group ends at x = pointCount, so the maximum sits just past it to keep that
        // group inside the axis.
        mix_chart.getXAxis().setAxisMaximum(pointCount + 0.001f);

        mix_chart.setData(combinedData);

        // 重绘
        mix_chart.invalidate();
    }

    /**  混合图的折线数据（实际基本电费）*/
    private LineData generateMixLineData(BasicCostLineChart.Dfs dfs) {
        // Returns null when there is no actual-charge series, so the combined chart then shows
        // bars only.
        if (dfs == null || (dfs.getSjdfs() == null || dfs.getSjdfs().size() == 0)) {
            return null;
        }

        LineData lineData = new LineData();

        ArrayList<Entry> values = new ArrayList<>();

        List<String> sjfs = dfs.getSjdfs();
        for (int i = 0; i < sjfs.size(); i++) {
            float value;
            try {
                // Values that do not parse, such as "-", become Chart.NULL_VALUE instead of a
                // number.
                value = Float.valueOf(sjfs.get(i));
            } catch (Exception e) {
                value = Chart.NULL_VALUE;
            }
            //x轴上的索引是从0开始的，那么i是1则对应的就是时间的第二个数据
            values.add(new Entry(i + 0.5f, value));
        }

        LineDataSet lineDataSet =  new LineDataSet(values, "line");

        // 设置曲线各种样式
        ChartUtil.setLineChartEntryStyle(lineDataSet, R.color.colorBarChartYellow);
        lineDataSet.setDrawValues(false);
        lineData.addDataSet(lineDataSet);
        return lineData;
    }

    /** 混合图的柱状数据*/
    private BarData generateMixBarData(BasicCostLineChart.Dfs dfs) {
        // Returns null only when all three bar series are missing; a single missing series still
        // yields an empty data set, so the group maths always counts three sets.
        if (dfs == null || (dfs.getRldfs() == null && dfs.getXldfs() == null && dfs.getJfjls() == null)) {
            return null;
        }

        // dataSet
        List<BarEntry> values = new ArrayList<>();
        List<String> rldfs = dfs.getRldfs();
        for (int i = 0; rldfs != null && i < rldfs.size(); i++) {
            // Values that fail to parse stay 0, so gaps appear as zero-height bars rather than
            // breaks.
            float value = 0;
            try {
                value = Float.valueOf(rldfs.get(i));
            } catch (Exception ignore) {
            }
            values.add(new BarEntry(i, value));
        }

        List<BarEntry> values2 = new ArrayList<>();
        List<String> xldfs = dfs.getXldfs();
        for (int i = 0; xldfs != null && i < xldfs.size(); i++) {
            float value = 0;
            try {
                value = Float.valueOf(xldfs.get(i));
            } catch (Exception ignore) {
            }
            values2.add(new BarEntry(i, value));
        }

        List<BarEntry> values3 = new ArrayList<>();
        List<String> jfjls = dfs.getJfjls();
        for (int i = 0; jfjls != null && i < jfjls.size(); i++) {
            float value = 0;
            try {
                value = Float.valueOf(jfjls.get(i));
            } catch (Exception ignore) {
            }
            values3.add(new BarEntry(i, value));
        }

        BarDataSet barDataSet = new BarDataSet(values, "0");
        barDataSet.setDrawValues(false);
        ChartUtil.setBarSetStyle(barDataSet, R.color.colorBarChartGreen);

        BarDataSet barDataSet2 = new BarDataSet(values2, "1");
        barDataSet2.setDrawValues(false);
        ChartUtil.setBarSetStyle(barDataSet2, R.color.colorBarChartPurple);

        BarDataSet barDataSet3 = new BarDataSet(values3, "2");
        barDataSet3.setDrawValues(false);
        ChartUtil.setBarSetStyle(barDataSet3, R.color.colorBarChartBlue);

        return new BarData(barDataSet, barDataSet2, barDataSet3);
    }

    /**
     * The legend's third row (position 2, the actual charge) gets the line indicator and the
     * others get coloured shapes. Later calls only notify, because the adapter already holds the
     * same list object that refreshMixChartData refills.
     */
    private void updateMixChartDescription(List<ChartDesc> list) {
        if (mixChartTitleAdapter == null) {
            // 重置描述
            mixChartTitleAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, list) {

                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    int position = helper.getLayoutPosition();

                    helper.setText(R.id.text, item.name);
                    helper.setTextColor(R.id.text, Utils.getColor(R.color.colorTextFirst));

                    if (position == 2) {
                        helper.setGone(R.id.shape, false);
                        IndicatorIcon indicatorIcon = helper.getView(R.id.indicator);
                        indicatorIcon.setVisibility(View.VISIBLE);
                        indicatorIcon.setColor(Utils.getColor(item.resId));
                    } else {
                        helper.setGone(R.id.shape, true);
                        helper.setGone(R.id.indicator, false);
                        helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    }
                }
            };

            // 设置布局管理器
            mixChartDescRecycler.setLayoutManager(new LinearLayoutManager(App.context));
            mixChartDescRecycler.setAdapter(mixChartTitleAdapter);

        } else {
            mixChartTitleAdapter.notifyDataSetChanged();
        }
    }

}
