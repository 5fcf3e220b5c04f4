/*
 * Shows a two-series power factor line chart, read from the local JSON file "ecomsa-power.json",
 * with a tappable legend and a detail popup. onCreate binds the views, styles the chart, inflates
 * the popup, builds the legend with both series switched on, and then loads the data.
 * mSelectPosSet holds the switched-on series and is shared by three parts: the legend adapter
 * colours rows from it, getPopValueList filters popup rows by it, and legend clicks update it.
 * Legend position 0 or 1 matches the data set labelled "0" or "1", and showHideChartItem relies on
 * that match to hide or show a line.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.model.common.ChartDesc;
import com.soldalio.model.energyunit.efficacy.PFData;
import com.soldalio.ui.view.chart.IndicatorIcon;
import com.soldalio.ui.view.chart.MyLineChart;
import com.soldalio.utils.ChartUtil;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Learn0016Activity extends AppCompatActivity {

    ConstraintLayout root_constraintlayout;

    /**
     * Kept for the data model, but nothing here assigns it; setChartData takes its PFData as a
     * parameter.
     */
    private PFData mPFData;

    /**
     * X-axis labels, one per entry index; the axis formatter and the popup title both read it.
     */
    private List<String> mLineTimeList = new ArrayList<>();
    private List<ChartDesc> mChartDialogValueList = new ArrayList<>();
    /**
     * Legend positions whose series are switched on: 0 is the power factor line, 1 is the standard
     * power factor line.
     */
    private HashSet<Integer> mSelectPosSet = new HashSet<>();
    private List<ChartDesc> mDescList = new ArrayList<>();

    /**
     * Raw per-index strings for each series, kept so the popup can show the text exactly as
     * loaded, "-" or empty included.
     */
    private List<String> mPfList = new ArrayList<>();
    private List<String> mStandardPfList = new ArrayList<>();
    private MyLineChart line_chart;

    /**
     * 图表详情PopView相关
     */
    private ViewGroup layoutChartPop;
    private RecyclerView recyclerChartDialog;
    private TextView tvChartDialogName;
    private ViewGroup layout_pop_container_line;
    /**
     * 图表详情PopView相关End
     */

    private Group group_line_chart;
    private RecyclerView recycler_line_chart_desc;
    private BaseQuickAdapter mDescAdapter;
    private BaseQuickAdapter mChartDialogAdapter;
    private TextView tv_nodata_in_line_chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0016);

        root_constraintlayout = findViewById(R.id.root_constraintlayout);

        group_line_chart = findViewById(R.id.group_line_chart);
        recycler_line_chart_desc = findViewById(R.id.recycler_line_chart_desc);
        line_chart = findViewById(R.id.line_chart);
        tv_nodata_in_line_chart = findViewById(R.id.tv_nodata_in_line_chart);
        tv_nodata_in_line_chart.setText(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
        layout_pop_container_line = findViewById(R.id.layout_pop_container_line);
        // initChartPopView has to run before any chart selection or legend click, because both
        // listeners call layoutChartPop directly.
        initChartView();
        initChartPopView();
        // Fills mSelectPosSet before any data arrives, so popups built from the loaded data can
        // include both series.
        setChartLineDescData();
        setChartData(LocalJsonAnalyzeUtil.JsonToObject(this, "ecomsa-power.json", PFData.class));
    }

    private void initChartView() {
        //设置图表的基本样式
        ChartUtil.setLineChartViewStyle(line_chart);
        //设置x轴
        line_chart.getXAxis().setLabelRotationAngle(0);

        line_chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so the value 3.0 maps to mLineTimeList.get(3); an index at
                // or past the end of the list, or below zero, gives an empty label.
                int pos = (int) value;
                String result = "";
                if (pos >= 0 && mLineTimeList.size() > pos) {
                    result = mLineTimeList.get(pos);
                }
                return result;
            }
        });
        line_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                // Entry x values are list indexes set in setChartData, so x picks the matching
                // date and values.
                int pos = (int) entry.getX();
                List<ChartDesc> popValueList = getPopValueList(pos);
                // A null or empty list means no switched-on series has a real value at this index,
                // so the popup is hidden instead of shown empty.
                if (popValueList != null && popValueList.size() != 0) {
                    setChartDialogAdapter(popValueList);
                    layoutChartPop.setVisibility(View.VISIBLE);
                    if (pos >= 0 && mLineTimeList != null && mLineTimeList.size() > pos) {
                        tvChartDialogName.setText(mLineTimeList.get(pos));
                    }
                } else {
                    layoutChartPop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected() {
                layoutChartPop.setVisibility(View.GONE);
            }
        });
    }

    private void initChartPopView() {
        // Inflated against the root layout only for its layout params (attach is false); it is
        // then added to the container next to the line chart.
        layoutChartPop = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.chart_detail_dialog, root_constraintlayout, false);
        tvChartDialogName = layoutChartPop.findViewById(R.id.tv_chart_dialog_name);
        recyclerChartDialog = layoutChartPop.findViewById(R.id.recycler_chart_dialog);
        layout_pop_container_line.addView(layoutChartPop);
    }

    /**
     * 获取图表详情View的数据，所有选中项的值都为空时返回null（不显示详情View）
     */
    private List<ChartDesc> getPopValueList(int pos) {
        // For each switched-on series whose list reaches pos, adds a row of the form "label :
        // value", with the label in the current language. For example, "0.95" and "-" give two
        // rows and a non-null result, because the first value is real. Null is also returned when
        // no series is on or pos is past both lists.
        List<ChartDesc> popValueList = new ArrayList<>();
        boolean isEmptyValue = true;
        if (mSelectPosSet.contains(0) && mPfList.size() > pos) {
            String chargingPowerStr = mPfList.get(pos);
            if (!TextUtils.isEmpty(chargingPowerStr) && !"-".equals(chargingPowerStr)) {
                isEmptyValue = false;
            }
            String data = Utils.getString(R.string.power_factor) + " : " + chargingPowerStr;
            if (LanguageManager.isEnglish()) {
                data = Utils.getString(R.string.power_factor_en) + " : " + chargingPowerStr;
            }
            ChartDesc desc = new ChartDesc(
                    data, R.color.colorBarChartGreen).setIsLine(true);
            popValueList.add(desc);
        }
        if (mSelectPosSet.contains(1) && mStandardPfList.size() > pos) {
            String dischargingPowerStr = mStandardPfList.get(pos);
            if (!TextUtils.isEmpty(dischargingPowerStr) && !"-".equals(dischargingPowerStr)) {
                isEmptyValue = false;
            }
            String data = Utils.getString(R.string.power_factor_standard) + " : " + dischargingPowerStr;
            if (LanguageManager.isEnglish()) {
                data = Utils.getString(R.string.power_factor_standard_en) + " : " + dischargingPowerStr;
            }
            ChartDesc desc = new ChartDesc(
                    data, R.color.colorBarChartYellow).setIsLine(true);
            popValueList.add(desc);
        }
        if (isEmptyValue) {
            return null;
        }
        return popValueList;
    }

    /**
     * 图表详情Adapter
     */
    private void setChartDialogAdapter(List<ChartDesc> popValueList) {
        if (popValueList == null)
            return;
        // The adapter keeps mChartDialogValueList as its backing list, so it is refilled in place
        // rather than replaced.
        mChartDialogValueList.clear();
        mChartDialogValueList.addAll(popValueList);
        // The adapter and layout manager are created on the first popup only; later calls just
        // refresh the same list.
        if (mChartDialogAdapter == null) {
            mChartDialogAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, mChartDialogValueList) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    helper.setText(R.id.text, item.name);
                    IndicatorIcon indicator = helper.getView(R.id.indicator);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    indicator.setColor(Utils.getColor(item.resId));
                    indicator.setVisibility(View.VISIBLE);
                    shape.setVisibility(View.GONE);
                }
            };
            recyclerChartDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerChartDialog.setAdapter(mChartDialogAdapter);
        } else {
            mChartDialogAdapter.notifyDataSetChanged();
        }
    }

    private void setChartData(PFData pfData) {
        List<String> energyPriceList = new ArrayList<>();
        // A missing list counts as empty, so one series may be absent while the other is still
        // drawn.
        if (pfData.getPfList() != null) {
            energyPriceList = pfData.getPfList();
        }
        List<String> buyList = new ArrayList<>();
        if (pfData.getNormpfList() != null) {
            buyList = pfData.getNormpfList();
        }

        mLineTimeList.clear();
        // The date labels are replaced before the empty-data check below, so they change even when
        // the chart falls back to the no-data view.
        mLineTimeList.addAll(pfData.getDateList());

        List<Entry> dischargingEntryList = new ArrayList<>();
        List<Entry> chargingEntryList = new ArrayList<>();
        // Each string becomes a point whose x is its index, so index i in the data, in
        // mLineTimeList and in the stored string lists all refer to the same date.
        for (int i = 0; i < energyPriceList.size(); i++) {
            Entry entryOne = new Entry(i, Utils.getFloatWithNullValue(energyPriceList.get(i)));
            dischargingEntryList.add(entryOne);
        }
        for (int i = 0; i < buyList.size(); i++) {
            Entry Entry = new Entry(i, Utils.getFloatWithNullValue(buyList.get(i)));
            chargingEntryList.add(Entry);
        }
        //如果没有数据，直接return
        if (dischargingEntryList.size() == 0 && chargingEntryList.size() == 0) {
            tv_nodata_in_line_chart.setVisibility(View.VISIBLE);
            group_line_chart.setVisibility(View.GONE);
            return;
        } else {
            mPfList.clear();
            mPfList.addAll(energyPriceList);
            mStandardPfList.clear();
            mStandardPfList.addAll(buyList);
            tv_nodata_in_line_chart.setVisibility(View.GONE);
            group_line_chart.setVisibility(View.VISIBLE);
        }

        // The labels "0" and "1" must equal the legend positions, because showHideChartItem finds
        // a data set by comparing its label to String.valueOf(position).
        LineDataSet dischargingDataSet = new LineDataSet(dischargingEntryList, "0");
        LineDataSet chargingDataSet = new LineDataSet(chargingEntryList, "1");

        //设置图表数据状况
        ChartUtil.setLineChartEntryStyle(dischargingDataSet, R.color.colorBarChartGreen);
        ChartUtil.setLineChartEntryStyle(chargingDataSet, R.color.colorBarChartYellow);

        //添加图表数据
        LineData stackBarData = new LineData(dischargingDataSet, chargingDataSet);
        stackBarData.setHighlightEnabled(true);

        int xCount = Math.max(dischargingEntryList.size(), chargingEntryList.size());
        line_chart.clear();
        // The half-unit margins centre each index in its own slot. With 14 points the axis runs
        // from -0.5 to 13.5, with 14 labels.
        line_chart.getXAxis().setAxisMinimum(-0.5F);
        line_chart.getXAxis().setAxisMaximum(xCount - 0.5F);
        line_chart.getXAxis().setLabelCount(xCount);
        // fitScreen resets any earlier zoom before the new minimum is set. 14 points give a
        // minimum X scale of 2, so about seven points fit the width; fewer than seven points give
        // a value below 1 and force no zoom.
        line_chart.fitScreen();
        float transX = xCount / 7F;
        line_chart.setScaleMinima(transX, 0);
        // Clears any earlier highlight so no old selection, or popup tied to it, carries over to
        // the new data.
        line_chart.highlightValues(null);
        line_chart.setData(stackBarData);
    }

    //设置折线图的底部描述
    private void setChartLineDescData() {
        // Both series start switched on, and the order of the entries added below sets positions 0
        // and 1.
        mSelectPosSet.clear();
        for (int i = 0; i < 2; i++) {
            mSelectPosSet.add(i);
        }
        mDescList.clear();
        String powerFactor = Utils.getString(R.string.power_factor);
        String powerFactorStandard = Utils.getString(R.string.power_factor_standard);
        // The English strings replace the default ones when LanguageManager reports English, the
        // same choice the popup rows make.
        if (LanguageManager.isEnglish()) {
            powerFactor = Utils.getString(R.string.power_factor_en);
            powerFactorStandard = Utils.getString(R.string.power_factor_standard_en);
        }
        ChartDesc chargingVolume = new ChartDesc(
                powerFactor, R.color.colorBarChartGreen);
        mDescList.add(chargingVolume);
        ChartDesc dischargingVolume = new ChartDesc(
                powerFactorStandard, R.color.colorBarChartYellow);
        mDescList.add(dischargingVolume);
        updateChartDescription(mDescList);

    }

    private void updateChartDescription(List<ChartDesc> entryArrayList) {
        if (mDescAdapter == null) {
            (mDescAdapter = new BaseQuickAdapter<ChartDesc, BaseViewHolder>(R.layout.item_chart_desc, entryArrayList) {
                @Override
                protected void convert(BaseViewHolder helper, ChartDesc item) {
                    // The row is coloured by its layout position in mSelectPosSet: the series
                    // colour and first text colour when on, and the divider colour for both when
                    // off.
                    int pos = helper.getLayoutPosition();
                    helper.setText(R.id.text, item.name);
                    helper.setGone(R.id.shape, false);
                    IndicatorIcon indicator = helper.getView(R.id.indicator);
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setColor(mSelectPosSet.contains(pos) ? Utils.getColor(item.resId) :
                            Utils.getColor(R.color.colorDividerLine));
                    helper.setTextColor(R.id.text, mSelectPosSet.contains(pos)
                            ? Utils.getColor(R.color.colorTextFirst) : Utils.getColor(R.color.colorDividerLine));

                }
            }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ChartDesc chartDesc = mDescList.get(position);
                    // The flipped isChecked flag decides whether the position is added to or
                    // removed from mSelectPosSet.
                    chartDesc.isChecked = !chartDesc.isChecked;
                    mDescAdapter.notifyDataSetChanged();
                    boolean isChecked = chartDesc.isChecked;
                    if (isChecked) {
                        mSelectPosSet.add(position);
                    } else {
                        mSelectPosSet.remove(position);
                    }
                    // The highlight is cleared and the popup hidden, because the popup content
                    // depends on which series are switched on.
                    line_chart.highlightValues(null);
                    layoutChartPop.setVisibility(View.GONE);
                    showHideChartItem(position, isChecked);
                }
            });
            recycler_line_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_line_chart_desc.setAdapter(mDescAdapter);
        } else {
            mDescAdapter.notifyDataSetChanged();
        }
    }

    private void showHideChartItem(int position, boolean isChecked) {
        // Returns early when no data has been set yet, for example when a legend row is tapped
        // while the no-data view is shown.
        if (line_chart.getData() == null
                || line_chart.getData().getDataSets() == null
                || line_chart.getData().getDataSets().size() <= 0) {
            return;
        }
        for (ILineDataSet set : line_chart.getData().getDataSets()) {
            // Stops at the first data set whose label equals the legend position; only that line's
            // visibility changes.
            if (String.valueOf(position).equals(set.getLabel())) {
                set.setVisible(isChecked);
                break;
            }
        }
    }
}
