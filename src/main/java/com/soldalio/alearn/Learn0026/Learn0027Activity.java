/*
 * Fetches one cost-reduction-potential chart from the API and draws it by hand as a mirrored bar
 * chart made of nested LinearLayouts, with a legend list and a popup for a tapped section. The
 * response's chart goes to setPotentialBarChartData, which splits the data set into named series
 * and regroups them into columns, one per x label, with four upper values and two lower values. It
 * then builds the y labels and grid lines and creates one clickable section per x label. Shared
 * fields carry the scale between these steps: unitValue (value per grid step) is set before
 * getBottomYList reads it, and refreshYMarkLine sets unitPixel (dp per step) before any bar height
 * is computed, so that order must be kept. isMaxPotential picks which series and legend names fill
 * the chart, and a tapped section's popup is built from the same column lists and legend entries.
 */
package com.soldalio.alearn.Learn0026;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.soldalio.R;
import com.soldalio.app.App;
import com.soldalio.base.BaseResponse;
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.efficacy.TimeCostReductionPotential;
import com.soldalio.net.ApiManager;
import com.soldalio.utils.L;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that keeps all chart state in fields; each call to setPotentialBarChartData clears and
 * rebuilds the sections, labels and grid lines it draws.
 */
public class Learn0027Activity extends AppCompatActivity {

    private static final int contentHeightPixel = 260;

    private RecyclerView recycler_chart_desc;
    private ViewGroup layoutOpeDialog;
    private TextView tvOperateDialogName;
    private RecyclerView recyclerOpeDialog;


    /**
     * Series names matched against ChartInfo.getName() in refreshEveryList; a series with any
     * other name is ignored.
     */
    private static final String NAME_JCOST = "JCOST";
    private static final String NAME_FCOST = "FCOST";
    private static final String NAME_PCOST = "PCOST";
    private static final String NAME_VCOST = "VCOST";
    private static final String NAME_JMAXJFQL = "JMAXJFQL";
    private static final String NAME_FMAXJFQL = "FMAXJFQL";
    private static final String NAME_JTHEOCOST = "JTHEOCOST";
    private static final String NAME_FTHEOCOST = "FTHEOCOST";
    private static final String NAME_JMINJFQL = "JMINJFQL";
    private static final String NAME_FMINJFQL = "FMINJFQL";

    /**
     * Per-series y values, indexed by x position. Each starts empty and is replaced only when a
     * response carries a series of that name, so a series missing from a later response keeps its
     * earlier values.
     */
    private List<String> JCOST_ylist = new ArrayList<>();
    private List<String> FCOST_ylist = new ArrayList<>();
    private List<String> PCOST_ylist = new ArrayList<>();
    private List<String> VCOST_ylist = new ArrayList<>();
    private List<String> JMAXJFQL_ylist = new ArrayList<>();
    private List<String> FMAXJFQL_ylist = new ArrayList<>();
    private List<String> JTHEOCOST_ylist = new ArrayList<>();
    private List<String> FTHEOCOST_ylist = new ArrayList<>();
    private List<String> JMINJFQL_ylist = new ArrayList<>();
    private List<String> FMINJFQL_ylist = new ArrayList<>();

    /**
     * x-axis labels from the chart; their count sets how many columns and sections are built,
     * whatever the length of each series.
     */
    private List<String> mTimeList = new ArrayList<>();

    /**
     * Legend entries: descTopList holds the four upper-bar names and descBottomList the two
     * lower-bar names, in the same order as the values inside each column, which getPopValueList
     * relies on to pair names with values; descList is the two joined.
     */
    private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();
    private List<DataItemResponse.EnergyDataItem> descTopList = new ArrayList<>();
    private List<DataItemResponse.EnergyDataItem> descBottomList = new ArrayList<>();

    /**
     * Outer index is the x position; inner lists hold four values for the upper row and two for
     * the lower row, with "-" where a series has no value at that position.
     */
    List<List<String>> topColumnValueList = new ArrayList<>();  // 二级数组，顶部列
    List<List<String>> bottomColumnValueList = new ArrayList<>();   // 二级数组，底部列

    /**
     * dp height of one grid step; 0 until refreshYMarkLine sets it to 220 divided by the number of
     * gaps between labels. Every bar height and the split between upper and lower rows are scaled
     * by it.
     */
    Float unitPixel = (float)0;
    /**
     * Data value of one grid step; replaced by the unit from YLChartUtils before getBottomYList
     * divides by it.
     */
    Float unitValue = (float)0.5;

    /**
     * Grid steps given to the lower row; getBottomYList sets it. Each section gives the lower row
     * bottomUnitNum * unitPixel dp and the upper row the rest of 220.
     */
    int bottomUnitNum = 0;

    private BaseQuickAdapter mOpeDialogAdapter;

    private BaseQuickAdapter chartDescAdapter;

    /**
     * When false, the upper row uses JTHEOCOST and FTHEOCOST in place of PCOST and VCOST, and the
     * lower row uses the MIN series instead of the MAX series; the legend names follow the same
     * choice.
     */
    private boolean isMaxPotential = true;  // true-最大节费潜力值，false-最小节费潜力值

    /**
     * The first four legend colours equal colorTopIdList and the last two equal the first two of
     * colorBottomIdList, so the swatch at position p in descList matches the bar it names.
     */
    List<Integer> colorIdList = new ArrayList<>();  // 柱状图颜色List
    List<Integer> colorTopIdList = new ArrayList<>();  // 柱状图顶部颜色List
    List<Integer> colorBottomIdList = new ArrayList<>();  // 柱状图底部颜色List

    /**
     * -1 means no section is highlighted; tapping the selected section again resets it to -1.
     */
    int sectionSelectedIndex = -1;   // 记录区间被选中状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are kept in fields and reused by every later refresh; the chart containers
        // are looked up by id where they are used.
        setContentView(R.layout.activity_learn0027);

        recycler_chart_desc = (RecyclerView) findViewById(R.id.recycler_chart_desc);
        layoutOpeDialog = (ViewGroup) findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = (TextView) findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = (RecyclerView) findViewById(R.id.recycler_dialog_ope);

        // Clearing first keeps the sizes at six, four and four, which the modulo lookups in the
        // legend adapter, popup and bar loops depend on.
        colorIdList.clear();
        colorIdList.add(R.color.colorBarChartGreen);
        colorIdList.add(R.color.colorBarChartPurple);
        colorIdList.add(R.color.colorBarChartBlue);
        colorIdList.add(R.color.colorBarChartYellow);
        colorIdList.add(R.color.colorBarChartE);
        colorIdList.add(R.color.color_FF8081);

        colorTopIdList.clear();
        colorTopIdList.add(R.color.colorBarChartGreen);
        colorTopIdList.add(R.color.colorBarChartPurple);
        colorTopIdList.add(R.color.colorBarChartBlue);
        colorTopIdList.add(R.color.colorBarChartYellow);

        // Four entries, so the lower bar loop's j % 4 lookup stays in range; the last two colour
        // the zero-height filler bars.
        colorBottomIdList.clear();
        colorBottomIdList.add(R.color.colorBarChartE);
        colorBottomIdList.add(R.color.color_FF8081);
        colorBottomIdList.add(R.color.colorBarChartYellow);
        colorBottomIdList.add(R.color.colorBarChartYellow);

        // Started last, once the views and colour lists are ready for the response.
        queryCostReductionPotential();
    }

    private void queryCostReductionPotential() {
        // Requests the chart with fixed arguments; the request runs on the IO scheduler and both
        // callbacks run on the main thread, which the view work that follows needs.
        ApiManager.getRequest()
                .getCostReductionPotential("4968726175349a82e87e47c9fef821ec", "2023-08", "2024-02")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BaseResponse<TimeCostReductionPotential>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<TimeCostReductionPotential> base) {
                        // The next step draws nothing when the data is null.
                        setCostReductionPotentialResponse(base.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request takes the same path with null, so
                        // Utils.dimissProgressDialog still runs and nothing is drawn.
                        setCostReductionPotentialResponse(null);
                    }
                });
    }

    public void setCostReductionPotentialResponse(TimeCostReductionPotential data){
        // Called before the null check, so success and failure both reach it.
        Utils.dimissProgressDialog();
        if (data != null) {
            data.getStats();
            // Only the chart part of the data is drawn; a null chart is handled inside.
            setPotentialBarChartData(data.getChart());
        }

    }

    /**
     * Rebuilds the six legend entries for the current isMaxPotential choice, each carrying the
     * unit name of the first series, and passes them to updateDescription.
     */
    private void refreshChartDesc(String oneUnitName) {
        // Dropping the adapter makes updateDescription build a fresh one over the refilled
        // descList rather than calling setNewData.
        chartDescAdapter = null;
        descList.clear();

        if (isMaxPotential) {
            // 顶部
            descTopList.clear();
            DataItemResponse.EnergyDataItem descItem0 = new DataItemResponse.EnergyDataItem();
            descItem0.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
            descItem0.setDataUnitName(oneUnitName);
            descTopList.add(descItem0);
            DataItemResponse.EnergyDataItem descItem1 = new DataItemResponse.EnergyDataItem();
            descItem1.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
            descItem1.setDataUnitName(oneUnitName);
            descTopList.add(descItem1);
            DataItemResponse.EnergyDataItem descItem2 = new DataItemResponse.EnergyDataItem();
            descItem2.setDataName(Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en));
            descItem2.setDataUnitName(oneUnitName);
            descTopList.add(descItem2);
            DataItemResponse.EnergyDataItem descItem3 = new DataItemResponse.EnergyDataItem();
            descItem3.setDataName(Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en));
            descItem3.setDataUnitName(oneUnitName);
            descTopList.add(descItem3);

            // 底部
            descBottomList.clear();
            DataItemResponse.EnergyDataItem descItem5 = new DataItemResponse.EnergyDataItem();
            descItem5.setDataName(Utils.getStrByLanguage(R.string.max_sharp_fee_potential_value, R.string.max_sharp_fee_potential_value_en));
            descItem5.setDataUnitName(oneUnitName);
            descBottomList.add(descItem5);
            DataItemResponse.EnergyDataItem descItem6 = new DataItemResponse.EnergyDataItem();
            descItem6.setDataName(Utils.getStrByLanguage(R.string.max_peak_fee_potential_value, R.string.max_peak_fee_potential_value_en));
            descItem6.setDataUnitName(oneUnitName);
            descBottomList.add(descItem6);

            // Upper entries first, then lower, so legend position p takes colorIdList[p], the
            // colour of the bar it names.
            descList.addAll(descTopList);
            descList.addAll(descBottomList);
        } else {
            // 顶部
            descTopList.clear();
            DataItemResponse.EnergyDataItem descItem0 = new DataItemResponse.EnergyDataItem();
            descItem0.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
            descItem0.setDataUnitName(oneUnitName);
            descTopList.add(descItem0);
            DataItemResponse.EnergyDataItem descItem1 = new DataItemResponse.EnergyDataItem();
            descItem1.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
            descItem1.setDataUnitName(oneUnitName);
            descTopList.add(descItem1);
            DataItemResponse.EnergyDataItem descItem2 = new DataItemResponse.EnergyDataItem();
            descItem2.setDataName(Utils.getStrByLanguage(R.string.sharp_theoretical_fee_value, R.string.sharp_theoretical_fee_value_en));
            descItem2.setDataUnitName(oneUnitName);
            descTopList.add(descItem2);
            DataItemResponse.EnergyDataItem descItem3 = new DataItemResponse.EnergyDataItem();
            descItem3.setDataName(Utils.getStrByLanguage(R.string.peak_theoretical_fee_value, R.string.peak_theoretical_fee_value_en));
            descItem3.setDataUnitName(oneUnitName);
            descTopList.add(descItem3);

            // 底部
            descBottomList.clear();
            DataItemResponse.EnergyDataItem descItem5 = new DataItemResponse.EnergyDataItem();
            descItem5.setDataName(Utils.getStrByLanguage(R.string.min_sharp_fee_potential_value, R.string.min_sharp_fee_potential_value_en));
            descItem5.setDataUnitName(oneUnitName);
            descBottomList.add(descItem5);
            DataItemResponse.EnergyDataItem descItem6 = new DataItemResponse.EnergyDataItem();
            descItem6.setDataName(Utils.getStrByLanguage(R.string.min_peak_fee_potential_value, R.string.min_peak_fee_potential_value_en));
            descItem6.setDataUnitName(oneUnitName);
            descBottomList.add(descItem6);

            descList.addAll(descTopList);
            descList.addAll(descBottomList);
        }

        // An empty unit name still produces six entries, so the legend is shown whenever a chart
        // arrives.
        updateDescription(descList);
    }

    // 收集所有y轴数据（用于计算y标题）
    private List<String> getAllDataList(List<TimeCostReductionPotential.ChartInfo> dataSet) {
        // Joins every series' values in data-set order, a null list counting as empty. Example:
        // series [1, 2] and [3] give [1, 2, 3], which feeds the y-label calculation.
        List<String> dataList = new ArrayList<>();
        for (int i=0; i<dataSet.size(); i++) {
            TimeCostReductionPotential.ChartInfo info = dataSet.get(i);

            List<String> ylist = info.getYlist() != null ? info.getYlist():new ArrayList<>();
            dataList.addAll(ylist);
        }
        return dataList;
    }

    // 只获取第一条数据的数量
    private int getOneListCount(List<TimeCostReductionPotential.ChartInfo> dataSet) {
        // Returns 0 for an empty data set; other series may be longer or shorter than the first.
        int count = 0;
        if (dataSet.size() > 0) {
            TimeCostReductionPotential.ChartInfo info = dataSet.get(0);
            List<String> ylist = info.getYlist() != null ? info.getYlist():new ArrayList<>();
            count = ylist.size();
        }

        return count;
    }

    // 获取第一条数据的单位
    private String getOneUnitName(List<TimeCostReductionPotential.ChartInfo> dataSet) {
        // Empty string when there are no series; otherwise the first series' unit, used for every
        // legend entry.
        String oneUnitName = "";
        if (dataSet.size() > 0) {
            TimeCostReductionPotential.ChartInfo info = dataSet.get(0);

            oneUnitName = info.getUnit();
        }

        return oneUnitName;
    }

    // 将接口返回的dataSet按名称拆分成各条数据
    private void refreshEveryList(List<TimeCostReductionPotential.ChartInfo> dataSet) {
        // Each series is checked against every name; if two series share a name, the later one
        // wins.
        for (int i=0; i<dataSet.size(); i++) {
            TimeCostReductionPotential.ChartInfo info = dataSet.get(i);

            List<String> ylist = info.getYlist() != null ? info.getYlist():new ArrayList<>();
            if (NAME_JCOST.equals(info.getName())) {
                JCOST_ylist = ylist;
            }
            if (NAME_FCOST.equals(info.getName())) {
                FCOST_ylist = ylist;
            }
            if (NAME_PCOST.equals(info.getName())) {
                PCOST_ylist = ylist;
            }
            if (NAME_VCOST.equals(info.getName())) {
                VCOST_ylist = ylist;
            }
            if (NAME_JMAXJFQL.equals(info.getName())) {
                JMAXJFQL_ylist = ylist;
            }
            if (NAME_FMAXJFQL.equals(info.getName())) {
                FMAXJFQL_ylist = ylist;
            }
            if (NAME_JTHEOCOST.equals(info.getName())) {
                JTHEOCOST_ylist = ylist;
            }
            if (NAME_FTHEOCOST.equals(info.getName())) {
                FTHEOCOST_ylist = ylist;
            }
            if (NAME_JMINJFQL.equals(info.getName())) {
                JMINJFQL_ylist = ylist;
            }
            if (NAME_FMINJFQL.equals(info.getName())) {
                FMINJFQL_ylist = ylist;
            }
        }
    }

    /**
     * Turns the series lists into one column per label in mTimeList, so it must run after
     * mTimeList is set and after refreshEveryList. Positions past a series' end become "-", and
     * values past the last x label are ignored. Example: three x labels and JCOST_ylist [5, 7]
     * give upper columns whose first values are 5, 7 and "-".
     */
    private void refreshColumnList() {
        topColumnValueList.clear();
        bottomColumnValueList.clear();
        if (isMaxPotential) {
            for (int i=0; i<mTimeList.size(); i++) {
                List<String> valueList = new ArrayList<>();
                String JCOST_i = "-";
                if (i<JCOST_ylist.size()) {
                    JCOST_i = JCOST_ylist.get(i);
                }
                String FCOST_i = "-";
                if (i<FCOST_ylist.size()) {
                    FCOST_i = FCOST_ylist.get(i);
                }
                String PCOST_i = "-";
                if (i<PCOST_ylist.size()) {
                    PCOST_i = PCOST_ylist.get(i);
                }
                String VCOST_i = "-";
                if (i<VCOST_ylist.size()) {
                    VCOST_i = VCOST_ylist.get(i);
                }

                valueList.add(JCOST_i);
                valueList.add(FCOST_i);
                valueList.add(PCOST_i);
                valueList.add(VCOST_i);
                topColumnValueList.add(valueList);
            }
            // Lower columns hold two values each, in the order of descBottomList.
            for (int i=0; i<mTimeList.size(); i++) {
                List<String> valueList = new ArrayList<>();
                String JMAXJFQL_i = "-";
                if (i<JMAXJFQL_ylist.size()) {
                    JMAXJFQL_i = JMAXJFQL_ylist.get(i);
                }
                String FMAXJFQL_i = "-";
                if (i<FMAXJFQL_ylist.size()) {
                    FMAXJFQL_i = FMAXJFQL_ylist.get(i);
                }

                valueList.add(JMAXJFQL_i);
                valueList.add(FMAXJFQL_i);
                bottomColumnValueList.add(valueList);
            }
        } else {
            // Same shape as above, with JTHEOCOST and FTHEOCOST in the last two upper slots and
            // JMINJFQL and FMINJFQL in the lower columns.
            for (int i=0; i<mTimeList.size(); i++) {
                List<String> valueList = new ArrayList<>();
                String JCOST_i = "-";
                if (i<JCOST_ylist.size()) {
                    JCOST_i = JCOST_ylist.get(i);
                }
                String FCOST_i = "-";
                if (i<FCOST_ylist.size()) {
                    FCOST_i = FCOST_ylist.get(i);
                }
                String JTHEOCOST_i = "-";
                if (i<JTHEOCOST_ylist.size()) {
                    JTHEOCOST_i = JTHEOCOST_ylist.get(i);
                }
                String FTHEOCOST_i = "-";
                if (i<FTHEOCOST_ylist.size()) {
                    FTHEOCOST_i = FTHEOCOST_ylist.get(i);
                }

                valueList.add(JCOST_i);
                valueList.add(FCOST_i);
                valueList.add(JTHEOCOST_i);
                valueList.add(FTHEOCOST_i);
                topColumnValueList.add(valueList);
            }
            for (int i=0; i<mTimeList.size(); i++) {
                List<String> valueList = new ArrayList<>();
                String JMINJFQL_i = "-";
                if (i<JMINJFQL_ylist.size()) {
                    JMINJFQL_i = JMINJFQL_ylist.get(i);
                }
                String FMINJFQL_i = "-";
                if (i<FMINJFQL_ylist.size()) {
                    FMINJFQL_i = FMINJFQL_ylist.get(i);
                }

                valueList.add(JMINJFQL_i);
                valueList.add(FMINJFQL_i);
                bottomColumnValueList.add(valueList);
            }
        }
    }

    /**
     * Builds the lower-row y labels from the largest value in the two active lower series and sets
     * bottomUnitNum as a side effect; unitValue must already hold the step from YLChartUtils.
     */
    private List<String> getBottomYList() {
        List<String> valueList = new ArrayList<>();
        if (isMaxPotential) {
            valueList.addAll(JMAXJFQL_ylist);
            valueList.addAll(FMAXJFQL_ylist);
        } else {
            valueList.addAll(JMINJFQL_ylist);
            valueList.addAll(FMINJFQL_ylist);
        }
        // The maximum starts at "0", so negative values never raise it, and bottomUnitNum cannot
        // drop below zero while unitValue is positive.
        String maxValue = "0";
        for (int i=0; i<valueList.size(); i++) {
            String curStr = valueList.get(i);
            // Empty and "-" entries count as 0; any other text must parse as a float, or
            // Float.valueOf throws.
            if ("".equals(curStr) || "-".equals(curStr)) {
                curStr = "0";
            }
            // Compared as numbers, not as text, so "10" beats "9".
            if (Float.valueOf(maxValue) < Float.valueOf(curStr)) {
                maxValue = curStr;
            }
        }

        // bottomUnitNum is the largest bottom value divided by unitValue, rounded up. Example: a
        // max of 1.3 with unitValue 0.5 gives 3 steps, labelled "0.50", "1.00" and "1.50". If the
        // count is 0 or less, no bottom labels are added and no bottom area is reserved.
        bottomUnitNum = (int)Math.ceil(Float.valueOf(maxValue)/unitValue);
        List<String> yList = new ArrayList<>();
        if (bottomUnitNum <= 0) { return yList; }
        // Index 0 is skipped, so exactly bottomUnitNum labels come out, starting one step up.
        // Example: unitValue 0.25 and three steps give "0.25", "0.50", "0.75".
        for (int i=0; i<bottomUnitNum+1; i++) {
            String yTilteStr = "";
            if (i > 0) {
                yTilteStr = String.format("%.2f", unitValue * i);
                yList.add(yTilteStr);
            }
        }

        return yList;

    }

    // 设置柱状图数据
    private void setPotentialBarChartData(TimeCostReductionPotential.Chart chart) {
        // A missing chart leaves every earlier view and field as it was.
        if (chart == null) { return; }

        List<String> xList = chart.getXlist() != null ? chart.getXlist():new ArrayList<>();
        // Stored before the column and section building below, both of which are sized by
        // mTimeList.
        mTimeList = xList;

        List<TimeCostReductionPotential.ChartInfo> dataSet = chart.getDataSet() != null ? chart.getDataSet() : new ArrayList<>();
        String oneUnitName = getOneUnitName(dataSet);
        // Order matters: the legend must be filled before getPopValueList reads it, and
        // refreshEveryList must run before refreshColumnList so the columns use this response's
        // series.
        refreshChartDesc(oneUnitName);
        refreshEveryList(dataSet);
        refreshColumnList();

        List<String> yTitleList = new ArrayList<>();
        List<String> allDataList = getAllDataList(dataSet);    // 汇总所有数据
        int everyListCount = getOneListCount(dataSet);
        // YLChartUtils turns all values and the first series' count into the upper y labels and a
        // step size.
        YLChartUtils.YLChartModel chartModel = YLChartUtils.calculateYTitleIn(allDataList, everyListCount, true);

        // Set before getBottomYList, which divides by it to count the lower steps.
        unitValue = chartModel.getUnit();
        List<String> topyList = chartModel.getyTitleList();
        yTitleList.addAll(topyList);

        // Lower labels are appended after the upper ones, so the label column lists the upper
        // labels first and the lower labels below them.
        List<String> bottomyList = getBottomYList();
        yTitleList.addAll(bottomyList);

        refreshYTitle(yTitleList);
        LinearLayout barAllSectionLinearLayout = (LinearLayout) findViewById(R.id.barAllSectionLinearLayout);
        // Old sections and x labels are removed so a refresh does not stack a second chart on the
        // first.
        barAllSectionLinearLayout.removeAllViews();


        LinearLayout xTitleLinearLayout = (LinearLayout) findViewById(R.id.xTitleLinearLayout);
        xTitleLinearLayout.removeAllViews();


        // Pixel widths: a section is four bars, three gaps between them and a wider gap on each
        // side. Example: 15 dp bars, 5 dp gaps and 15 dp side gaps give 60 + 15 + 30 = about 105
        // dp per section.
        int barItemWith = Utils.dip2px(15);
        int barSpace = Utils.dip2px(5);
        int everySectionHeadBarSpace = barSpace * 3;
        int everySelectionWidth = barItemWith * 4 + barSpace * 3 + everySectionHeadBarSpace*2;
        // Grid lines span all sections; this call also sets unitPixel, so it must run before any
        // bar height is computed.
        refreshYMarkLine(yTitleList,everySelectionWidth*mTimeList.size());

        // 建立区间
        for (int i=0; i<mTimeList.size(); i++) {
            // One vertical section per x label: an upper row whose bars grow upward and a lower
            // row whose bars hang down from the line between them.
            String curSelection = mTimeList.get(i);
            // Copied into a final local so the click listener keeps this section's index.
            final int finalI = i;

            LinearLayout sectionLinearLayout = new LinearLayout(this);
            sectionLinearLayout.setOrientation(LinearLayout.VERTICAL);
            sectionLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sectionLinearLayoutClick(v, finalI);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Fixed at 220 dp, the same height refreshYMarkLine divides among the grid steps.
            params.height = Utils.dip2px(220.0F);
            barAllSectionLinearLayout.addView(sectionLinearLayout, params);

            // 顶部
            if (topColumnValueList.size() > 0) {
                LinearLayout topSectionLinearLayout = new LinearLayout(this);
                // Bottom gravity makes the upper bars stand on the line between the two rows.
                topSectionLinearLayout.setVerticalGravity(Gravity.BOTTOM);
                // The upper row gets what is left of 220 dp after the lower row's steps. Example:
                // unitPixel 44 and two lower steps leave 220 - 88 = 132 dp.
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Utils.dip2px(220.0F - bottomUnitNum*unitPixel));
                sectionLinearLayout.addView(topSectionLinearLayout, params);

                List<String> valueList = topColumnValueList.get(i);
                L.xylDebug("valueList===" + valueList);
                L.xylDebug("unit===" + unitValue);
                // Always four bars; an index past the column's values draws a zero-height bar.
                for (int j=0; j<4; j++) {
                    String valueStr = "0";
                    if (j < valueList.size()) {
                        valueStr = valueList.get(j);
                        if ("-".equals(valueStr)) {
                            valueStr = "0";
                        }
                    }
                    L.xylDebug("value=====" + valueStr);
                    // Value divided by the step gives a number of steps, times unitPixel gives dp,
                    // cut to an int before dip2px. Example: value 1.2, unitValue 0.5 and unitPixel
                    // 44 give 2.4 * 44 = 105 dp.
                    int pixelHeight = (int)(unitPixel * (Float.valueOf(valueStr)/unitValue));
                    L.xylDebug("height=====" + pixelHeight);
                    LinearLayout barItemLinearLayout = new LinearLayout(this);
                    barItemLinearLayout.setBackgroundColor(Utils.getColor(colorTopIdList.get(j % 4)));
                    LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    curParams.width = barItemWith;
                    curParams.height = Utils.dip2px(pixelHeight);

                    // The first bar carries the wide left gap and the last the wide right gap,
                    // matching the section width computed above.
                    if (j == 0) {
                        curParams.leftMargin = everySectionHeadBarSpace;
                    } else {
                        curParams.leftMargin = barSpace;
                    }
                    if (j == 3) {
                        curParams.rightMargin = everySectionHeadBarSpace;
                    } else {
                        curParams.rightMargin = 0;
                    }
                    topSectionLinearLayout.addView(barItemLinearLayout, curParams);
                }
            }

            // 底部
            if (bottomColumnValueList.size() > 0) {
                LinearLayout bottomSectionLinearLayout = new LinearLayout(this);
                // Top gravity hangs the lower bars from the same line, mirroring the upper row.
                bottomSectionLinearLayout.setVerticalGravity(Gravity.TOP);
                // Height is the lower row's share of grid steps, bottomUnitNum * unitPixel dp;
                // with bottomUnitNum 0 the row has no height.
                LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Utils.dip2px(bottomUnitNum*unitPixel));
                sectionLinearLayout.addView(bottomSectionLinearLayout, bottomParams);

                List<String> valueList = bottomColumnValueList.get(i);
                L.xylDebug("valueList===" + valueList);
                L.xylDebug("unit===" + unitValue);
                // Lower columns hold two values, so bars two and three read "0" and get zero
                // height; they keep the lower row as wide as the upper one, and colorBottomIdList
                // has four entries so j % 4 stays in range.
                for (int j=0; j<4; j++) {
                    String valueStr = "0";
                    if (j < valueList.size()) {
                        valueStr = valueList.get(j);
                        if ("-".equals(valueStr)) {
                            valueStr = "0";
                        }
                    }
                    L.xylDebug("value=====" + valueStr);
                    int pixelHeight = (int)(unitPixel * (Float.valueOf(valueStr)/unitValue));
                    L.xylDebug("height=====" + pixelHeight);
                    LinearLayout barItemLinearLayout = new LinearLayout(this);
                    barItemLinearLayout.setBackgroundColor(Utils.getColor(colorBottomIdList.get(j % 4)));
                    LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    curParams.width = barItemWith;
                    curParams.height = Utils.dip2px(pixelHeight);

                    if (j == 0) {
                        curParams.leftMargin = everySectionHeadBarSpace;
                    } else {
                        curParams.leftMargin = barSpace;
                    }
                    if (j == 3) {
                        curParams.rightMargin = everySectionHeadBarSpace;
                    } else {
                        curParams.rightMargin = 0;
                    }
                    bottomSectionLinearLayout.addView(barItemLinearLayout, curParams);
                }
            }

            // Each x label gets the section width so labels line up under their sections.
            TextView xtimeTV = new TextView(this);
            xtimeTV.setText(curSelection);
            xtimeTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            xtimeTV.setGravity(Gravity.CENTER);
            xtimeTV.setWidth(everySelectionWidth);
            LinearLayout.LayoutParams xtimeParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            xTitleLinearLayout.addView(xtimeTV, xtimeParams);
        }

        // Any open popup is hidden because the sections it belonged to were replaced.
        layoutOpeDialog.setVisibility(View.GONE);
    }

    /**
     * Hides the legend for a null or empty list; otherwise shows it, building the adapter on first
     * use and passing new data to it after that.
     */
    public void updateDescription(List<DataItemResponse.EnergyDataItem> descList) {
        if (descList == null || descList.size() == 0) {
            recycler_chart_desc.setVisibility(View.GONE);
            return;
        }
        recycler_chart_desc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {
            // Built over the list passed in, which comes from the descList field that
            // refreshChartDesc refills.
            chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, descList) {
                @Override
                protected void convert(BaseViewHolder helper, DataItemResponse.EnergyDataItem item) {
                    int position = helper.getLayoutPosition();
                    TextView text = helper.getView(R.id.text);
                    ShapeableImageView shape = helper.getView(R.id.shape);
                    ImageView imageView = helper.getView(R.id.iv);
                    // Text is the entry name joined with its unit by Utils.addBracket.
                    text.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    if (item.isChecked()) {
                        text.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        text.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }
                    shape.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                    // Checked entries take the legend colour at their position, wrapping over the
                    // six colours; unchecked entries show the base background colour.
                    shape.setBackgroundColor(Utils.getColor(item.isChecked() ? colorIdList.get(position % colorIdList.size()) : R.color.colorActivityBase));
                }

                // Counts the list passed in, here the descList field.
                @Override
                public int getItemCount() {
                    return descList.size();
                }
            };
            chartDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_desc.setAdapter(chartDescAdapter);
        } else {
            // Reached only when an adapter already exists; calls through refreshChartDesc never
            // get here because it clears the adapter first.
            chartDescAdapter.setNewData(descList);
        }
    }

    /**
     * Fills the left label column top to bottom in list order, giving each label an equal share of
     * 240 dp. Example: six labels get 40 dp each.
     */
    private void refreshYTitle(List<String> yTitleList) {
        int innerBarLinearHeight = Utils.dip2px(240f/yTitleList.size());
        LinearLayout left_title_linearLayout = (LinearLayout) findViewById(R.id.left_title_linearLayout);
        left_title_linearLayout.removeAllViews();

        for (int i=0; i<yTitleList.size(); i++) {
            String yTilteStr = yTitleList.get(i);

            TextView ytitleTV = new TextView(this);
            ytitleTV.setText(yTilteStr);
            ytitleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            ytitleTV.setGravity(Gravity.CENTER);
            ytitleTV.setHeight(innerBarLinearHeight);
            LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            left_title_linearLayout.addView(ytitleTV, curParams);
        }
    }

    /**
     * Draws one 0.5 dp grid line per label and sets the shared unitPixel to 220 dp divided by the
     * gaps between labels. Example: five labels give 220 / 4 = 55 dp per step, so the lines have
     * top margins 0, 55, 55, 55 and 52.
     */
    private void refreshYMarkLine(List<String> yTitleList, int lineWidth) {
        LinearLayout ymarkLinearLayout = (LinearLayout) findViewById(R.id.yMarkLinearLayout);
        ymarkLinearLayout.removeAllViews();

        unitPixel = (float) 220 / (yTitleList.size() - 1);
        for (int i=0; i<yTitleList.size(); i++) {
            View lineView = new View(this);
            lineView.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            LinearLayout.LayoutParams curParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            curParams.height = Utils.dip2px(0.5f);
            curParams.width = lineWidth;
            if (i == 0) {
                curParams.topMargin = Utils.dip2px(0);
            } else if (i == yTitleList.size()-1) {
                // The last gap is 3 dp shorter than the others.
                curParams.topMargin = Utils.dip2px(unitPixel - 3);
            } else {
                curParams.topMargin = Utils.dip2px(unitPixel);
            }
            ymarkLinearLayout.addView(lineView, curParams);
        }
    }

    /**
     * Toggles a section's highlight and popup: a new index highlights that section, clears the
     * others and shows its values, while tapping the selected index again clears the selection.
     */
    private void sectionLinearLayoutClick(View v, int index) {
        // Hidden first, so a second tap on the selected section leaves the popup closed.
        layoutOpeDialog.setVisibility(View.GONE);
        List<DialogBean> dialogValueList = getPopValueList(index);
        // A section whose values are all missing does nothing: the highlight stays as it was, no
        // popup opens and sectionSelectedIndex is kept.
        if (dialogValueList == null || dialogValueList.size() == 0) { return; }
        String popName = "";
        // The popup title falls back to an empty string when the index has no x label.
        if (index >= 0 && mTimeList != null && mTimeList.size() > index) {
            popName = mTimeList.get(index);
        }
        if (sectionSelectedIndex != index) {
            LinearLayout barAllSectionLinearLayout = (LinearLayout) findViewById(R.id.barAllSectionLinearLayout);
            L.xylDebug("getChildCount==" + barAllSectionLinearLayout.getChildCount());
            // The tapped view is found by identity among the sections, so child positions never
            // have to match indexes.
            for (int i=0; i<barAllSectionLinearLayout.getChildCount(); i++) {
                View curChild = barAllSectionLinearLayout.getChildAt(i);
                if (v == curChild) {
                    curChild.setBackgroundColor(Utils.getColor(R.color.colorLightBlueItemBg));
                    layoutOpeDialog.setVisibility(View.VISIBLE);
                    setOperateDialog(dialogValueList, popName);
                } else {
                    curChild.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
                }
            }
            sectionSelectedIndex = index;
        } else {
            // Second tap on the same section: the highlight is removed and the selection reset,
            // and the popup stays hidden from the first step.
            v.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
            sectionSelectedIndex = -1;
        }
    }

    /**
     * Sets the popup title to the x label and shows one row per value, creating the adapter once
     * and passing new data to it afterwards.
     */
    private void setOperateDialog(List<DialogBean> dialogValueList, String popName) {
        tvOperateDialogName.setText(popName);
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, dialogValueList) {
                @Override
                protected void convert(BaseViewHolder helper, DialogBean item) {
                    // Uses the legend row layout, colouring the shape view with the bean's colour
                    // resource and showing the bean's name as text.
                    helper.setGone(R.id.shape, true);
                    helper.setGone(R.id.iv, false);
                    helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    helper.setText(R.id.text, item.name);
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.setNewData(dialogValueList);
        }
    }

    /**
     * Builds the popup rows for one column: four upper rows, then two lower rows, each made of the
     * name with its unit, a colon and the raw value, coloured like its bar. Example: upper values
     * 12, "-", 3 and 4 give rows ending in 12, -, 3 and 4.
     */
    private List<DialogBean> getPopValueList(int index) {
        List<DialogBean> dialogValueList = new ArrayList<>();
        // With no columns built there is nothing to show.
        if (topColumnValueList.size() == 0 && bottomColumnValueList.size() == 0) { return dialogValueList; }
        // Despite the name, this stays true only while every value is empty or "-"; a literal "0"
        // counts as present.
        boolean allZero = true;
        if (index < topColumnValueList.size()) {
            List<String> valueList = topColumnValueList.get(index);
            for (int i=0; i<valueList.size(); i++) {
                String value = "";
                if (i<valueList.size()) {
                    value = valueList.get(i);
                    if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                        allZero = false;
                    }
                }
                String name = "";
                // Names come from the legend entry at the same position, which is why columns and
                // legend must share their order; past the end of the legend list the name is
                // empty.
                if (i < descTopList.size()) {
                    DataItemResponse.EnergyDataItem item = descTopList.get(i);
                    name = Utils.addBracket(item.getDataName(), item.getDataUnitName());
                }

                dialogValueList.add(new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, colorTopIdList.get(i % colorTopIdList.size())));
            }
        }
        if (index < bottomColumnValueList.size()) {
            List<String> valueList = bottomColumnValueList.get(index);
            for (int i=0; i<valueList.size(); i++) {
                String value = "";
                if (i<valueList.size()) {
                    value = valueList.get(i);
                    if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                        allZero = false;
                    }
                }
                String name = "";
                if (i < descBottomList.size()) {
                    DataItemResponse.EnergyDataItem item = descBottomList.get(i);
                    name = Utils.addBracket(item.getDataName(), item.getDataUnitName());
                }

                dialogValueList.add(new DialogBean(name + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, colorBottomIdList.get(i % colorBottomIdList.size())));
            }
        }
        // An empty result makes sectionLinearLayoutClick ignore the tap.
        if (allZero) {
            dialogValueList.clear();
        }

        return dialogValueList;
    }

}
