/*
 * Draws a two-series bar chart by hand out of nested LinearLayouts, using "before" and "after"
 * cost-reduction values parsed from the local file costReductionPotential.json. onCreate fills the
 * color list and then calls setTimeSegmentByTime, which parses the file, wraps it through
 * getBarChartData and hands the result to refreshChart and setBarChartData. setBarChartData builds
 * the legend, the per-date columnValueList, the y-axis labels and grid lines, and one clickable
 * section per date. Each section is split into an upward half for positive values and a downward
 * half for negative ones. Tapping a section reads the same columnValueList through getPopValueList
 * to fill a popup list, and sectionSelectedIndex tracks which section is highlighted.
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
import com.soldalio.model.energyunit.DataItemResponse;
import com.soldalio.model.energyunit.DialogBean;
import com.soldalio.model.energyunit.efficacy.CostReductionPotentialTableData;
import com.soldalio.model.energyunit.statistic.NormalChartData;
import com.soldalio.utils.L;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0028Activity extends AppCompatActivity {
    private RecyclerView recycler_chart_desc;
    private NormalChartData mChartData;
    /**
     * Date labels for the x axis; setBarChartData draws one section per entry, so the size of this
     * list sets the section count.
     */
    private List<String> mTimeList = new ArrayList<>();
    private List<DataItemResponse.EnergyDataItem> descList = new ArrayList<>();
    private BaseQuickAdapter chartDescAdapter;
    /**
     * One inner list per date holding the before and after value strings, with "-" where a series
     * is shorter than the date list; drawing and the tap popup both index into it by section
     * position.
     */
    List<List<String>> columnValueList = new ArrayList<>();
    /**
     * Set by refreshYMarkLine to the dp gap between neighbouring grid lines.
     */
    Float unitPixel = 0F;//一个单位多少像素
    /**
     * Replaced by the unit from the y-axis calculation; in this class it is only written to the
     * debug log.
     */
    Float unitValue = 0.5F;//最大值特定的倍数
    /**
     * Dp of bar height per data unit: 240 dp spread over the axis range from maximum to minimum,
     * set in setBarChartData.
     */
    Float oneValuePixel = 0.5F;//一个值多少像素
    /**
     * Raw parsed file data; setBarChartData reads its two series directly rather than taking them
     * from the NormalChartData it receives.
     */
    private CostReductionPotentialTableData mCostReductionPotentialTableData = null;
    /**
     * Order matters: bar slot i takes colorIdList.get(i % 5), while legend row and popup row i
     * take i modulo the list size, so slot 0 and the first legend entry share the first color.
     */
    List<Integer> colorIdList = new ArrayList<>();
    private BaseQuickAdapter mOpeDialogAdapter;
    private ViewGroup layoutOpeDialog;
    private RecyclerView recyclerOpeDialog;
    private TextView tvOperateDialogName;
    /**
     * Index of the highlighted section, or -1 when none is highlighted; a second tap on the same
     * index clears it.
     */
    int sectionSelectedIndex = -1;
    /**
     * Total height in dp shared by the y-axis labels and divided evenly among them.
     */
    private static final int contentHeightPixel = 260;

    /**
     * The six colors are registered before setTimeSegmentByTime runs, because drawing looks colors
     * up by index and get would throw on an empty list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0026);
        recycler_chart_desc = findViewById(R.id.recycler_chart_desc);
        layoutOpeDialog = findViewById(R.id.layout_ope_dialog);
        tvOperateDialogName = findViewById(R.id.tv_ope_dialog_name);
        recyclerOpeDialog = findViewById(R.id.recycler_dialog_ope);

        colorIdList.clear();
        colorIdList.add(R.color.colorBarChartGreen);   //绿色柱状图背景
        colorIdList.add(R.color.colorBarChartPurple);   //紫色柱状图背景
        colorIdList.add(R.color.colorBarChartBlue);   //蓝色柱状图背景
        colorIdList.add(R.color.colorBarChartYellow);   //黄色柱状图背景
        colorIdList.add(R.color.colorBarChartE);
        colorIdList.add(R.color.color_FF8081);   //玫红色柱状图背景
        setTimeSegmentByTime();
    }


    /**
     * Converts the table data into two NormalChartData series, before first and after second,
     * passing each value through Utils.getStr; null date or series lists are replaced by empty
     * ones.
     */
    private NormalChartData getBarChartData(CostReductionPotentialTableData costReductionPotentialTableData) {
        NormalChartData barChartData = new NormalChartData();
        barChartData.setDateList(costReductionPotentialTableData.getDateList() == null ? new ArrayList<>() : costReductionPotentialTableData.getDateList());
        List<NormalChartData.BarChartData> chartDataList = new ArrayList<>();
        NormalChartData.BarChartData barChartData1 = new NormalChartData.BarChartData();

        List<String> costReductionPotentialBeforeData = costReductionPotentialTableData.getCostReductionPotentialBeforeData() == null ? new ArrayList<>() : costReductionPotentialTableData.getCostReductionPotentialBeforeData();
        List<NormalChartData.BarChartItem> barChartItemList = new ArrayList<>();
        for (int i = 0; i < costReductionPotentialBeforeData.size(); i++) {
            String val = Utils.getStr(costReductionPotentialBeforeData.get(i));
            NormalChartData.BarChartItem barChartItem = new NormalChartData.BarChartItem();
            barChartItem.setData(val);
            barChartItemList.add(barChartItem);
        }
        barChartData1.setDataList(barChartItemList);
        chartDataList.add(barChartData1);

        NormalChartData.BarChartData barChartData2 = new NormalChartData.BarChartData();
        List<String> costReductionPotentialAfterData = costReductionPotentialTableData.getCostReductionPotentialAfterData() == null ? new ArrayList<>() : costReductionPotentialTableData.getCostReductionPotentialAfterData();
        List<NormalChartData.BarChartItem> barChartItemList2 = new ArrayList<>();

        for (int i = 0; i < costReductionPotentialAfterData.size(); i++) {
            String val = Utils.getStr(costReductionPotentialAfterData.get(i));
            NormalChartData.BarChartItem barChartItem = new NormalChartData.BarChartItem();
            barChartItem.setData(val);
            barChartItemList2.add(barChartItem);
        }
        barChartData2.setDataList(barChartItemList2);
        chartDataList.add(barChartData2);
        barChartData.setList(chartDataList);
        return barChartData;
    }

    /**
     * 根据时间段得到数据
     */
    private void setTimeSegmentByTime() {
        // The parsed object is passed straight on; getBarChartData and setBarChartData both
        // dereference it without a null check.
        mCostReductionPotentialTableData = LocalJsonAnalyzeUtil.JsonToObject(
                Learn0028Activity.this, "costReductionPotential.json", CostReductionPotentialTableData.class);
        NormalChartData barChartData = getBarChartData(mCostReductionPotentialTableData);
        refreshChart(barChartData);
    }


    /**
     * Keeps the chart data and date list in fields before drawing, so later taps can look up the
     * date label of a section.
     */
    public void refreshChart(NormalChartData data) {

        Utils.dimissProgressDialog();
        mChartData = data;

        mTimeList = mChartData.getDateList();
        setBarChartData(mChartData);

    }

    /**
     * Rebuilds the whole chart from scratch; every container is emptied first, so calling it again
     * with new data replaces the views instead of stacking them.
     */
    private void setBarChartData(NormalChartData mChartData) {

        if (mChartData == null) {
            return;
        }
        // Dropping the adapter makes updateDescription create a fresh one bound to descList.
        chartDescAdapter = null;
        descList.clear();
        // Two legend rows in the same order as the before and after values in each column, so
        // legend row i names value i in the popup.
        DataItemResponse.EnergyDataItem costFeeDataItem = new DataItemResponse.EnergyDataItem();
        costFeeDataItem.setDataName(Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en));
        costFeeDataItem.setDataUnitName("");
        descList.add(costFeeDataItem);
        DataItemResponse.EnergyDataItem powerFeeDataItem = new DataItemResponse.EnergyDataItem();
        powerFeeDataItem.setDataName(Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en));
        powerFeeDataItem.setDataUnitName("");
        descList.add(powerFeeDataItem);
        updateDescription(descList);

        mTimeList = mChartData.getDateList();

        // Example: dates [A, B, C], before [10, 20] and after [5, -8, 3] give the columns [10, 5],
        // [20, -8] and ["-", 3]; values beyond the length of the date list are ignored.
        columnValueList.clear();
        List<String> costReductionPotentialBeforeData = mCostReductionPotentialTableData.getCostReductionPotentialBeforeData();
        List<String> costReductionPotentialAfterData = mCostReductionPotentialTableData.getCostReductionPotentialAfterData();

        if (costReductionPotentialBeforeData == null) {
            costReductionPotentialBeforeData = new ArrayList<>();
        }
        if (costReductionPotentialAfterData == null) {
            costReductionPotentialAfterData = new ArrayList<>();
        }
        for (int i = 0; i < mTimeList.size(); i++) {
            List<String> columnData = new ArrayList<>();
            columnData.add(i < costReductionPotentialBeforeData.size() ? costReductionPotentialBeforeData.get(i) : "-");
            columnData.add(i < costReductionPotentialAfterData.size() ? costReductionPotentialAfterData.get(i) : "-");
            columnValueList.add(columnData);
        }

        // Both series are pooled so the y-axis range covers every value; the before count is
        // passed alongside.
        List<String> allDataList = new ArrayList<>();
        allDataList.addAll(costReductionPotentialBeforeData);
        allDataList.addAll(costReductionPotentialAfterData);
        YLChartUtils.YLChartModel chartModel = YLChartUtils.calculateYTitleIn(allDataList, costReductionPotentialBeforeData.size(), true);
        List<String> yTitleList = chartModel.getyTitleList();
        unitValue = chartModel.getUnit();

        // The axis bottom is the last label only if it is negative, otherwise zero, so an
        // all-positive chart starts at zero. Example: labels from 100 down to 20 give max 100 and
        // min 0, and oneValuePixel becomes 240 / 100 = 2.4 dp per unit.
        String strMax = "0";
        String strMin = "0";
        if (yTitleList.size() > 0) {
            strMax = yTitleList.get(0);
            strMin = yTitleList.get(yTitleList.size() - 1);
            if (!(Float.valueOf(strMin) < 0)) {
                strMin = "0";
            }
        }
        oneValuePixel = 240f / (Float.valueOf(strMax) - Float.valueOf(strMin));

        refreshYTitle(yTitleList);

        // Old sections and x labels are removed so that a redraw replaces them.
        LinearLayout linearLayoutDiagram = findViewById(R.id.barAllSectionLinearLayout);   //每份父
        linearLayoutDiagram.removeAllViews();
        LinearLayout xTitleLinearLayout = findViewById(R.id.xTitleLinearLayout);
        xTitleLinearLayout.removeAllViews();
        //一份的宽度：两竖线+之间空隙
        int barWidthDip = 15;  //一条的宽度
        // A section holds five 15 dp bar slots, a 15 dp lead margin before the first, four 5 dp
        // gaps and a 15 dp trailing margin, about 125 dp in all; the bars later get exactly these
        // margins, so their content fills the section width.
        int decimalsLineWidth = Utils.dip2px(5);
        int topDecimalsLineWidthPx = decimalsLineWidth * 3;
        int decimalsLineDisPx = decimalsLineWidth * 4;
        int bottomDecimalsLineWidthPx = decimalsLineWidth * 3;
        int barWidthPx = Utils.dip2px(barWidthDip);
        int oneBarSectionWidth = barWidthPx * 5 + topDecimalsLineWidthPx + decimalsLineDisPx + bottomDecimalsLineWidthPx;
        // Grid lines span the full width of all sections laid side by side.
        refreshYMarkLine(yTitleList, oneBarSectionWidth * mTimeList.size());
        for (int i = 0; i < mTimeList.size(); i++) {
            // The index is copied into a final local because the anonymous click listener below
            // captures it.
            int finalI = i;
            String time = mTimeList.get(i);


            // Each section is a vertical column: the positive half is added first and sits above,
            // and the negative half sits below it.
            LinearLayout linearLayout = new LinearLayout(this);//一个时间段
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setVerticalGravity(Gravity.BOTTOM);
            linearLayout.setMinimumWidth(oneBarSectionWidth);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sectionLinearLayoutClick(v, finalI);
                }
            });
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayoutDiagram.addView(linearLayout, layoutParams2);

            //如果最小值大于0，就还是0 ，显示正的的
            String strMaxSectionPositive = "";
            String strMinSectionPositive = "0";
            if (yTitleList.size() > 0) {
                strMaxSectionPositive = yTitleList.get(0);
                strMinSectionPositive = yTitleList.get(yTitleList.size() - 1);
                if (!(Float.valueOf(strMinSectionPositive) < 0)) {
                    strMinSectionPositive = "0";
                }
            }

            // The positive half's minimum height reserves the space from zero up to the top label,
            // e.g. top 100 at 2.4 dp per unit is 240 dp, so every section shares the same zero
            // line whatever its values; the bars grow upward from its bottom.
            LinearLayout linearLayoutBarPositive = new LinearLayout(this);
            float maxMinusMinPositive = Float.valueOf(strMaxSectionPositive) - Float.valueOf("0");
            int dpHeightPositive = (int) (oneValuePixel * maxMinusMinPositive);
            linearLayoutBarPositive.setVerticalGravity(Gravity.BOTTOM);
            linearLayoutBarPositive.setMinimumHeight(Utils.dip2px(dpHeightPositive));
            linearLayoutBarPositive.setMinimumWidth(oneBarSectionWidth);
            LinearLayout.LayoutParams linearLayoutBarParamsP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(linearLayoutBarPositive, linearLayoutBarParamsP);
            List<String> valueList = columnValueList.get(i);
            L.xylDebug("valueList===" + valueList);
            L.xylDebug("unit===" + unitValue);

            // Five bar slots are laid out although each column holds two values; slots past the
            // column get value 0 and keep only their width and margins, so every section has the
            // same layout. Negative values count as zero here because they are drawn in the
            // negative half instead.
            for (int barIndex = 0; barIndex < 5; barIndex++) {
                String value = "0";
                if (barIndex < valueList.size()) {
                    value = valueList.get(barIndex);
                    if (TextUtils.isEmpty(value) || "-".equals(value)) {
                        value = "0";
                    }
                    float bb = Float.valueOf(value);
                    if (bb < 0) {
                        value = "0";
                    }
                }
                L.xylDebug("value=====" + value);
                float minus = Float.valueOf(value) - Float.valueOf("0");
                // Height in dp is truncated to an integer, e.g. 50 × 2.4 = 120 dp, and then
                // converted to pixels.
                int dpHeight = (int) (minus * oneValuePixel);
                LinearLayout linearLayoutBar = new LinearLayout(this);
                linearLayoutBar.setBackgroundColor(Utils.getColor(colorIdList.get(barIndex % 5)));
                LinearLayout.LayoutParams linearLayoutBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                linearLayoutBarParams.width = barWidthPx;

                linearLayoutBarParams.height = Utils.dip2px(dpHeight);
                // These margins are the same widths that were summed into oneBarSectionWidth.
                if (barIndex == 0) {
                    linearLayoutBarParams.leftMargin = topDecimalsLineWidthPx;
                } else {
                    linearLayoutBarParams.leftMargin = decimalsLineWidth;

                }
                if (barIndex == 4) {
                    linearLayoutBarParams.rightMargin = bottomDecimalsLineWidthPx;
                } else {
                    linearLayoutBarParams.rightMargin = 0;
                }
                linearLayoutBarPositive.addView(linearLayoutBar, linearLayoutBarParams);
            }

            // The negative half reserves depth from zero down to the bottom label and aligns its
            // bars to its top, so they hang down from the zero line; when the axis minimum is zero
            // it has no minimum height.
            LinearLayout linearLayoutBarNegative = new LinearLayout(this);
            float maxMinusMinNegative = Float.valueOf("0") - Float.valueOf(strMinSectionPositive);
            int dpHeightNegative = (int) (maxMinusMinNegative * oneValuePixel);
            linearLayoutBarNegative.setVerticalGravity(Gravity.TOP);
            linearLayoutBarNegative.setMinimumHeight(Utils.dip2px(dpHeightNegative));
            linearLayoutBarNegative.setMinimumWidth(oneBarSectionWidth);
            LinearLayout.LayoutParams linearLayoutBarParamsN = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.addView(linearLayoutBarNegative, linearLayoutBarParamsN);
            List<String> valueListN = columnValueList.get(i);
            L.xylDebug("valueList===" + valueListN);
            L.xylDebug("unit===" + unitValue);

            // Mirrors the positive loop: positive values become 0 and the height is the magnitude,
            // e.g. -20 at 2.4 dp per unit gives 48 dp.
            for (int barIndex = 0; barIndex < 5; barIndex++) {
                String value = "0";
                if (barIndex < valueListN.size()) {
                    value = valueListN.get(barIndex);
                    if (TextUtils.isEmpty(value) || "-".equals(value)) {
                        value = "0";

                    }
                    float bb = Float.valueOf(value);
                    if (bb > 0) {
                        value = "0";
                    }
                }
                L.xylDebug("value=====" + value);
                float minus = Float.valueOf("0") - Float.valueOf(value);
                int dpHeight = (int) (minus * oneValuePixel);
                LinearLayout linearLayoutBar = new LinearLayout(this);
                linearLayoutBar.setBackgroundColor(Utils.getColor(colorIdList.get(barIndex % 5)));
                LinearLayout.LayoutParams linearLayoutBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                linearLayoutBarParams.width = barWidthPx;

                linearLayoutBarParams.height = Utils.dip2px(dpHeight);
                if (barIndex == 0) {
                    linearLayoutBarParams.leftMargin = topDecimalsLineWidthPx;
                } else {
                    linearLayoutBarParams.leftMargin = decimalsLineWidth;

                }
                if (barIndex == 4) {
                    linearLayoutBarParams.rightMargin = bottomDecimalsLineWidthPx;
                } else {
                    linearLayoutBarParams.rightMargin = 0;
                }
                linearLayoutBarNegative.addView(linearLayoutBar, linearLayoutBarParams);
            }


            // The x label gets the section width so it sits under its own section.
            TextView textView = new TextView(this);
            textView.setText(time);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(oneBarSectionWidth);
            xTitleLinearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

        }

        // A redraw hides any popup that is still open.
        layoutOpeDialog.setVisibility(View.GONE);
    }

    /**
     * 图表上面描述内容，更新到界面
     *
     * @param list
     */
    public void updateDescription(List<DataItemResponse.EnergyDataItem> list) {
        // A null or empty list hides the legend; otherwise an adapter is created only when none
        // exists, and an existing one has the list swapped in with setNewData.
        if (list == null || list.size() == 0) {
            recycler_chart_desc.setVisibility(View.GONE);
            return;
        }
        recycler_chart_desc.setVisibility(View.VISIBLE);
        if (chartDescAdapter == null) {
            chartDescAdapter = new BaseQuickAdapter<DataItemResponse.EnergyDataItem, BaseViewHolder>(R.layout.item_chart_desc, list) {

                @Override
                protected void convert(BaseViewHolder holder, DataItemResponse.EnergyDataItem
                        item) {
                    // The row position picks the swatch color, cycling through colorIdList, so
                    // legend row 0 matches bar slot 0; unchecked rows use the base background
                    // color instead.
                    int layoutPosition = holder.getLayoutPosition();
                    TextView checkName = (TextView) holder.getView(R.id.text);
                    ShapeableImageView shape = (ShapeableImageView) holder.getView(R.id.shape);
                    ImageView iv = (ImageView) holder.getView(R.id.iv);
                    checkName.setText(Utils.addBracket(item.getDataName(), item.getDataUnitName()));
                    if (item.isChecked()) {
                        checkName.setTextColor(Utils.getColor(R.color.colorTextFirst));
                    } else {
                        checkName.setTextColor(Utils.getColor(R.color.colorTextSecond));
                    }
                    shape.setVisibility(View.VISIBLE);
                    iv.setVisibility(View.GONE);

                    shape.setBackgroundColor(Utils.getColor(item.isChecked() ?
                            colorIdList.get(layoutPosition % colorIdList.size()) :
                            R.color.colorActivityBase));
                }

                // The count comes from the list captured when this adapter was built.
                @Override
                public int getItemCount() {
                    return list.size();
                }

            };

            // Taps on legend rows do nothing.
            chartDescAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

            recycler_chart_desc.setLayoutManager(new LinearLayoutManager(App.context));
            recycler_chart_desc.setAdapter(chartDescAdapter);
        } else {
            chartDescAdapter.setNewData(list);
        }

    }

    /**
     * Each label gets an equal share of 260 dp by integer division, e.g. five labels give 52 dp
     * each; labels are added in list order, so the maximum comes first.
     */
    private void refreshYTitle(List<String> yTitleList) {
        int height = Utils.dip2px(contentHeightPixel / yTitleList.size());
        LinearLayout leftLinearLayout = findViewById(R.id.left_title_linearLayout);
        leftLinearLayout.removeAllViews();
        for (int i = 0; i < yTitleList.size(); i++) {
            String title = yTitleList.get(i);

            TextView textView = new TextView(this);
            textView.setText(title);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setGravity(Gravity.CENTER);
            textView.setHeight(height);
            leftLinearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * Draws one 0.5 dp line per label; lines after the first are spaced unitPixel dp apart, e.g.
     * five labels give 220 / 4 = 55 dp, and the last line sits 3 dp closer than that spacing.
     */
    private void refreshYMarkLine(List<String> yTitleList, int totalWidth) {
        LinearLayout yMarkLinearLayout = findViewById(R.id.yMarkLinearLayout);
        yMarkLinearLayout.removeAllViews();
        unitPixel = 220f / (yTitleList.size() - 1);
        for (int i = 0; i < yTitleList.size(); i++) {
            View lineView = new View(this);
            lineView.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = Utils.dip2px(0.5f);
            layoutParams.width = totalWidth;
            if (i == 0) {
                layoutParams.topMargin = Utils.dip2px(0);
            } else if (i == yTitleList.size() - 1) {
                layoutParams.topMargin = Utils.dip2px(unitPixel - 3);
            } else {
                layoutParams.topMargin = Utils.dip2px(unitPixel);
            }

            yMarkLinearLayout.addView(lineView, layoutParams);
        }
    }

    /**
     * The popup is hidden at the start of every tap and reopened only when a new section is
     * chosen; if the section has no values the method returns and leaves the highlight unchanged.
     */
    private void sectionLinearLayoutClick(View v, int position) {
        layoutOpeDialog.setVisibility(View.GONE);
        List<DialogBean> popList = getPopValueList(position);
        if (popList == null || popList.size() == 0) {
            return;
        }
        String currentTime = "";
        // Guards the date lookup so that an out-of-range position yields an empty title.
        if (position >= 0 && mTimeList != null && mTimeList.size() > position) {
            currentTime = mTimeList.get(position);
        }
        String finalCurrentTime = currentTime;
        // For a different section, the children are compared by view identity: the tapped one is
        // highlighted and the others cleared. A second tap on the same section clears the
        // highlight, and the popup stays closed because it was already hidden above.
        if (sectionSelectedIndex != position) {
            LinearLayout linearLayoutDiagram = findViewById(R.id.barAllSectionLinearLayout);   //每份父
            L.xylDebug("getChildCount==" + linearLayoutDiagram.getChildCount());
            for (int i = 0; i < linearLayoutDiagram.getChildCount(); i++) {
                View view = linearLayoutDiagram.getChildAt(i);
                if (v == view) {
                    view.setBackgroundColor(Utils.getColor(R.color.colorLightBlueItemBg));
                    layoutOpeDialog.setVisibility(View.VISIBLE);
                    setOperateDialog(popList, finalCurrentTime);
                } else {
                    view.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
                }

            }
            sectionSelectedIndex = position;
        } else {
            v.setBackgroundColor(Utils.getColor(R.color.colorTransparent));
            sectionSelectedIndex = -1;
        }


    }

    /**
     * Shows the date as the popup title; the adapter is built once from the first popList, and
     * later calls replace its data through setNewData.
     */
    private void setOperateDialog(List<DialogBean> popList, String finalCurrentTime) {
        tvOperateDialogName.setText(finalCurrentTime);
        if (mOpeDialogAdapter == null) {
            mOpeDialogAdapter = new BaseQuickAdapter<DialogBean, BaseViewHolder>(R.layout.item_chart_desc, popList) {
                @Override
                protected void convert(BaseViewHolder helper, DialogBean item) {
                    helper.setGone(R.id.shape, true);
                    helper.setGone(R.id.iv, false);
                    // Each row's swatch takes the DialogBean's color id, and its text takes the
                    // label.
                    helper.setBackgroundColor(R.id.shape, Utils.getColor(item.resId));
                    helper.setText(R.id.text, item.name);
                }
            };
            recyclerOpeDialog.setLayoutManager(new LinearLayoutManager(App.context));
            recyclerOpeDialog.setAdapter(mOpeDialogAdapter);
        } else {
            mOpeDialogAdapter.setNewData(popList);
        }

    }

    /**
     * Builds the popup rows for one column: row i is the legend name joined with its unit by
     * Utils.addBracket, a language-dependent colon, then the raw value, colored like bar slot i;
     * e.g. the column [20, "-"] gives two rows, the second ending in "-".
     */
    private List<DialogBean> getPopValueList(int position) {
        List<DialogBean> popList = new ArrayList<>();
        if (columnValueList.size() == 0) {
            return popList;
        }
        boolean allEmpty = true;
        if (position < columnValueList.size()) {
            List<String> valueList = columnValueList.get(position);
            for (int i = 0; i < valueList.size(); i++) {
                String value = i < valueList.size() ? valueList.get(i) : "";
                if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                    allEmpty = false;
                }
                String desc = "";
                if (descList != null && i < descList.size()) {
                    desc = Utils.addBracket(descList.get(i).getDataName(), descList.get(i).getDataUnitName());
                }
                popList.add(new DialogBean(desc + Utils.getStrByLanguage(R.string.colon_symbol, R.string.colon_symbol_en) + value, colorIdList.get(i % colorIdList.size())));
            }
        }

        // If every value is empty or "-", the list is emptied so no popup opens; an out-of-range
        // position also gives an empty list, since allEmpty stays true.
        if (allEmpty) {
            popList.clear();
        }
        return popList;
    }
}
