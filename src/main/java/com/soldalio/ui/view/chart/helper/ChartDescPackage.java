/*
 * Runs a RecyclerView legend linked to one or more charts. updateChartDescription builds the
 * adapter, and each row's text and indicator are drawn in color only if its position is in
 * selectPosSet. Tapping a row on a pie chart highlights the slice at that position in every chart.
 * Otherwise the tap toggles the row's checked flag and selectPosSet, clears highlights, hides the
 * ChartPop, and shows or hides every dataset whose label equals the row position. With checking
 * disabled, all rows start selected and taps are ignored. The list direction depends on whether
 * all names fit across the screen.
 */
package com.soldalio.ui.view.chart.helper;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.ui.view.chart.ChartPop;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.utils.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChartDescPackage {

    /**
     * 是否显示描述颜色是否能够点击
     */
    private boolean isCheckEnable = true;

    /**
     * 是否是饼状图
     * 饼状图点击描述显示效果，也要高亮
     */
    private boolean isPieChart;
    public RecyclerView recycler;
    private BaseQuickAdapter mDescAdapter;
    /**
     * Every chart here is highlighted, cleared or toggled together when a legend row is tapped.
     */
    public Set<Chart> chartSet = new HashSet<>();
    private ChartPop mChartPop;
    private List<ChartDesc> mDescList;
    /**
     * Row positions drawn in full color. Positions missing from the set are drawn in the divider
     * gray.
     */
    public HashSet<Integer> selectPosSet = new HashSet<>();
    private boolean isHorizontal;

    public ChartDescPackage(RecyclerView recycler, boolean isPie, Chart... charts) {
        this.recycler = recycler;
        this.isPieChart = isPie;
        chartSet.addAll(Arrays.asList(charts));
    }

    public ChartDescPackage(RecyclerView recycler, Chart... charts) {
        this.recycler = recycler;
        if (charts != null) {
            chartSet.addAll(Arrays.asList(charts));
        }
    }

    public void setHorizontal(boolean b) {
        this.isHorizontal = b;
    }

    public void setIsPieChart(boolean b) {
        isPieChart = b;
    }

    public void addChart(Chart chart) {
        if (!chartSet.contains(chart)) {
            chartSet.add(chart);
        }
    }

    public void setCheckEnable(boolean b) {
        this.isCheckEnable = b;
    }

    public void updateChartDescription(List<ChartDesc> descList) {
        if (descList == null) {
            return;
        }

        // A legend that cannot be tapped marks every row as selected, so all of them are drawn in
        // color.
        if (!isCheckEnable) {
            for (int i = 0; i < descList.size(); i++) {
                selectPosSet.add(i);
            }
        }
        mDescList = descList;
        // A new adapter is created on each call, replacing the one set on the RecyclerView
        // earlier.
        mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc_list, descList) {
            @Override
            protected void convert(BaseViewHolder helper, ChartDesc item) {
                // The layout position is the same index used by the click handler, so selectPosSet
                // lookups line up with taps.
                int position = helper.getLayoutPosition();
                helper.setText(R.id.text, item.name);
                helper.setTextColor(R.id.text, selectPosSet.contains(position) ?
                        Utils.getColor(R.color.colorTextFirst) : Utils.getColor(R.color.colorDividerLine));

                IndicatorIcon indicator = helper.getView(R.id.indicator);
                indicator.setLine(item.isLine);
                indicator.setStroke(item.isLineStroke);
                indicator.setColor(selectPosSet.contains(position) ?
                        Utils.getColor(item.resId) : Utils.getColor(R.color.colorDividerLine));
            }
        };

        mDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isCheckEnable) {
                    return;
                }

                if (isPieChart) {
                    for (Chart chart : chartSet) {
                        // Highlights the entry at x = row position in data set 0 and fires the
                        // chart's selection listener.
                        chart.highlightValue(position, 0, true);
                    }
                } else {
                    ChartDesc desc = mDescList.get(position);
                    desc.isChecked = !desc.isChecked;
                    mDescAdapter.notifyDataSetChanged();
                    if (desc.isChecked) {
                        selectPosSet.add(position);
                    } else {
                        selectPosSet.remove(position);
                    }
                    // Highlights are cleared so no marker is left on a dataset that is about to be
                    // hidden.
                    clearHightLight();
                    if (mChartPop != null) {
                        mChartPop.setVisibility(View.GONE);
                    }
                    showHideChartItem(position, desc.isChecked);
                }

            }
        });

        // Pie and horizontal legends lay rows out side by side unless the combined names are wider
        // than the screen, in which case they stack vertically.
        if (isPieChart || isHorizontal) {
            boolean b = isDescBeyondScreen();
            recycler.setLayoutManager(new LinearLayoutManager(App.context, b ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));

        } else {
            recycler.setLayoutManager(new LinearLayoutManager(App.context));
        }

        recycler.setAdapter(mDescAdapter);
    }

    private void clearHightLight() {
        if (chartSet == null) {
            return;
        }
        for (Chart chart : chartSet) {
            chart.highlightValues(null);
        }
    }

    private void showHideChartItem(int position, boolean b) {
        if (chartSet == null) {
            return;
        }

        for (Chart chart : chartSet) {
            if (chart.getData() != null && chart.getData().getDataSets() != null
                    && chart.getData().getDataSets().size() > 0) {
                List<IDataSet> dataSets = chart.getData().getDataSets();
                for (IDataSet set1 : dataSets) {
                    // BarChartHelper labels its sets "0", "1", and so on, so row 2 toggles the set
                    // labelled "2". Only the first matching set in each chart changes.
                    if (String.valueOf(position).equals(set1.getLabel())) {
                        set1.setVisible(b);
                        break;
                    }
                }
            }

        }
    }

    public void setChartPop(ChartPop pop) {
        mChartPop = pop;
    }

    /**
     * Joins all names with no separators, measures them at 11sp, takes the first value from
     * Utils.getTextWidthAndHeight and adds 50 px. For example, text 300 px wide counts as 350
     * against Constants.screenWidth.
     */
    private boolean isDescBeyondScreen() {
        String s = "";
        for (ChartDesc desc : mDescList) {
            s += desc.name;
        }
        TextView textView = new TextView(App.context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        int sw = Utils.getTextWidthAndHeight(textView, s)[0] + 50;
        return sw > Constants.screenWidth;
    }
}
