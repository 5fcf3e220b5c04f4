/*
 * Shows a basic electricity cost table full screen, built from a BasicCostLineChart passed as a
 * JSON string in the "dataString" intent extra. initView parses the JSON and binds the views, and
 * initData hands the chart to refreshBasicCostTableLayout. That method first draws the fixed time
 * column through refreshTimeLayout and then builds ten content columns. Every column holds a
 * header, one cell per TableData row and a final total row. Most columns leave the total row
 * blank, while the difference and potential-reduction columns fill it from the table's totals.
 * Spare screen width is shared equally among the content columns, and the full-screen button
 * closes the activity.
 */
package com.soldalio.ui.activity.fullScreen;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.efficacy.BasicCostLineChart;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this activity out of AutoSize's screen adaptation. The activity
 * handles its own close button.
 */
public class FullScreenCapacityAnalysisTableActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {
    private LinearLayout basic_ele_time_layout;
    private ImageButton iv_fullscreen;
    /**
     * Stays null when the intent extra is empty, because Gson only runs on a non-empty string.
     */
    private BasicCostLineChart mBasicCostLineChart = null;
    /**
     * Used as the bracketed unit of the capacity demand balance point header.
     */
    private static final String maxDemandUnit = "kw";
    /**
     * Used as the bracketed unit of the maximum active demand header.
     */
    private static final String demandBalanceUnit = "kW";
    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_capacity_analysis_table;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        // The value 2 is written unchanged into layoutInDisplayCutoutMode on API 28 and above.
        setWindowLayoutInDisplayCutoutMode(this, 2);

        // The extra is read as a Serializable and cast to String, so the sender must put a String
        // under this key.
        String dataString = (String) getIntent().getSerializableExtra("dataString");

        Gson gson = new Gson();
        if (!Utils.isStrEmpty(dataString)) {
            mBasicCostLineChart = gson.fromJson(dataString, BasicCostLineChart.class);
        }
        basic_ele_time_layout = (LinearLayout) findViewById(R.id.basic_ele_time_layout);
        iv_fullscreen = (ImageButton) findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Depends on initView having parsed mBasicCostLineChart and bound basic_ele_time_layout.
        refreshBasicCostTableLayout(mBasicCostLineChart);
    }

    /**
     * Builds the table in three steps. First the time column, then the ten content columns with
     * their measured widths, and finally the spare width is shared out before the columns are
     * added to basic_ele_content_layout.
     */
    private void refreshBasicCostTableLayout(BasicCostLineChart bc) {
        BasicCostLineChart.Table table;
        // A missing table or data list becomes an empty one. The table then has just a header row
        // and a total row.
        if (bc.getTable() != null) {
            table = bc.getTable();
        } else {
            table = new BasicCostLineChart.Table();
        }
        List<BasicCostLineChart.TableData> dataList;
        if (table.getDataList() != null) {
            dataList = table.getDataList();
        } else {
            dataList = new ArrayList<>();
        }
        // Drawn first and separately, because the time column is not part of the width sharing
        // below.
        refreshTimeLayout(dataList);

        // The order in which columns are added to this list is their left-to-right order on
        // screen.
        List<PartColumnModel> columnModelList = new ArrayList<>();

        PartColumnModel chargeTypeColumnModel = new PartColumnModel();
        chargeTypeColumnModel.valueList = new ArrayList<>();
        String chargeTypeLabel = Utils.getStrByLanguage(R.string.charge_type, R.string.charge_type_en);
        chargeTypeColumnModel.valueList.add(chargeTypeLabel);
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            // Each data cell goes through Utils.getStr with "-" as the second argument.
            chargeTypeColumnModel.valueList.add(Utils.getStr(tableData.getRecordCostType(), "-"));
        }
        // The blank last entry keeps this column the same length as the time column, which ends
        // with the total label. Every column therefore has dataList.size() + 2 rows.
        chargeTypeColumnModel.valueList.add("");
        chargeTypeColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(chargeTypeColumnModel);

        PartColumnModel capacityDemandBalanceColumnModel = new PartColumnModel();
        capacityDemandBalanceColumnModel.valueList = new ArrayList<>();
        String capacityDemandBalanceLabel = Utils.getStrByLanguage(R.string.capacity_demand_balance_point, R.string.capacity_demand_balance_point_en);
        // The header unit comes from the maxDemandUnit constant, not from the chart.
        capacityDemandBalanceColumnModel.valueList.add(Utils.addBracket(capacityDemandBalanceLabel, maxDemandUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            capacityDemandBalanceColumnModel.valueList.add(Utils.getStr(tableData.getDemandBalanceValue(), "-"));
        }
        capacityDemandBalanceColumnModel.valueList.add("");
        capacityDemandBalanceColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(capacityDemandBalanceColumnModel);

        PartColumnModel rateColumnModel = new PartColumnModel();
        rateColumnModel.valueList = new ArrayList<>();
        String rateLabel = Utils.getStrByLanguage(R.string.basic_capacity0, R.string.basic_capacity0_en);
        // The units for this and several later headers come from the top level of the chart, not
        // from each row.
        String rateUnit = bc.getBasicCapacityUnit();
        rateColumnModel.valueList.add(Utils.addBracket(rateLabel, rateUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            rateColumnModel.valueList.add(Utils.getStr(tableData.getRecordBasicCapacity(), "-"));
        }
        rateColumnModel.valueList.add("");
        rateColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(rateColumnModel);

        PartColumnModel capacityLabelColumnModel = new PartColumnModel();
        capacityLabelColumnModel.valueList = new ArrayList<>();
        String capacityLabel = Utils.getStrByLanguage(R.string.unit_price_of_capacity0, R.string.unit_price_of_capacity0_en);
        String capacityUnit = bc.getCapacityUnit();
        capacityLabelColumnModel.valueList.add(Utils.addBracket(capacityLabel, capacityUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            capacityLabelColumnModel.valueList.add(Utils.getStr(tableData.getRecordCapacityPrice(), "-"));
        }
        capacityLabelColumnModel.valueList.add("");
        capacityLabelColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(capacityLabelColumnModel);

        PartColumnModel useElecValueColumnModel = new PartColumnModel();
        useElecValueColumnModel.valueList = new ArrayList<>();
        String useElecLabel = Utils.getStrByLanguage(R.string.electric_base_cost_by_capacity0, R.string.electric_base_cost_by_capacity0_en);
        String useElecUnit = bc.getArjbdfUnit();
        useElecValueColumnModel.valueList.add(Utils.addBracket(useElecLabel, useElecUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            useElecValueColumnModel.valueList.add(Utils.getStr(tableData.getCapacityBasicPrice(), "-"));
        }
        useElecValueColumnModel.valueList.add("");
        useElecValueColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(useElecValueColumnModel);


        PartColumnModel maxActiveColumnModel = new PartColumnModel();
        maxActiveColumnModel.valueList = new ArrayList<>();
        String maxActiveLabel = Utils.getStrByLanguage(R.string.max_active_demand0, R.string.max_active_demand0_en);
        // The header unit comes from the demandBalanceUnit constant.
        maxActiveColumnModel.valueList.add(Utils.addBracket(maxActiveLabel, demandBalanceUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            maxActiveColumnModel.valueList.add(Utils.getStr(tableData.getMaxActiveDemand(), "-"));
        }
        maxActiveColumnModel.valueList.add("");
        maxActiveColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(maxActiveColumnModel);

        PartColumnModel conValueColumnModel = new PartColumnModel();
        conValueColumnModel.valueList = new ArrayList<>();
        String conValueLabel = Utils.getStrByLanguage(R.string.max_demand_approved_value, R.string.max_demand_approved_value_en);
        // This header is the only one without a bracketed unit.
        conValueColumnModel.valueList.add(conValueLabel);
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            conValueColumnModel.valueList.add(Utils.getStr(tableData.getRecordMaximumDemandCheckValue(), "-"));
        }
        conValueColumnModel.valueList.add("");
        conValueColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(conValueColumnModel);

        PartColumnModel unitPriceColumnModel = new PartColumnModel();
        unitPriceColumnModel.valueList = new ArrayList<>();
        String unitPriceLabel = Utils.getStrByLanguage(R.string.unit_price_of_demand0, R.string.unit_price_of_demand0_en);
        String unitPriceUnit = bc.getDemandUnit();
        unitPriceColumnModel.valueList.add(Utils.addBracket(unitPriceLabel, unitPriceUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            unitPriceColumnModel.valueList.add(Utils.getStr(tableData.getRecordDemandPrice(), "-"));
        }
        unitPriceColumnModel.valueList.add("");
        unitPriceColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(unitPriceColumnModel);

        PartColumnModel useDemandValueColumnModel = new PartColumnModel();
        useDemandValueColumnModel.valueList = new ArrayList<>();
        String useDemandValueLabel = Utils.getStrByLanguage(R.string.electric_base_cost_by_demand0, R.string.electric_base_cost_by_demand0_en);
        String useDemandValueUnit = bc.getAxjbdfUnit();
        useDemandValueColumnModel.valueList.add(Utils.addBracket(useDemandValueLabel, useDemandValueUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            useDemandValueColumnModel.valueList.add(Utils.getStr(tableData.getDemandBasicPrice(), "-"));
        }
        useDemandValueColumnModel.valueList.add("");
        useDemandValueColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(useDemandValueColumnModel);

        PartColumnModel difValueColumnModel = new PartColumnModel();
        difValueColumnModel.valueList = new ArrayList<>();
        String difValueLabel = Utils.getStrByLanguage(R.string.plan_difference, R.string.plan_difference_en);
        // Uses the same getAxjbdfUnit value as the demand-based cost column before it.
        String difValueUnit = bc.getAxjbdfUnit();
        difValueColumnModel.valueList.add(Utils.addBracket(difValueLabel, difValueUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            difValueColumnModel.valueList.add(Utils.getStr(tableData.getBalance(), "-"));
        }
        // The total row of this column shows table.getTotal() instead of a blank.
        difValueColumnModel.valueList.add(Utils.getStr(table.getTotal(), "-"));
        difValueColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(difValueColumnModel);

        PartColumnModel fallPotentialValueColumnModel = new PartColumnModel();
        fallPotentialValueColumnModel.valueList = new ArrayList<>();
        String fallPotentialValueLabel = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
        String fallPotentialValueUnit = bc.getFallPotentialValueUnit();
        fallPotentialValueColumnModel.valueList.add(Utils.addBracket(fallPotentialValueLabel, fallPotentialValueUnit));
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            fallPotentialValueColumnModel.valueList.add(Utils.getStr(tableData.getFallPotentialValue(), "-"));
        }
        // The total row shows getFallPotentialValueTotal(), so this column and the difference
        // column are the only ones with a total.
        fallPotentialValueColumnModel.valueList.add(Utils.getStr(table.getFallPotentialValueTotal(), "-"));
        fallPotentialValueColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        columnModelList.add(fallPotentialValueColumnModel);

        //动态调整表格列长度
        int screenWidth = ScreenUtils.getScreenWidth(FullScreenCapacityAnalysisTableActivity.this);
        int timeTableWidth = Utils.dip2px(90);
        // Example: on a 1080 px screen where dip2px(90) returns 270, 810 px remain for all ten
        // content columns.
        int tableWidth = screenWidth - timeTableWidth;//滚动表格长度
        L.xylDebug("adaptiveWidth==" + tableWidth);
        int originWidth = 0;//原始表格长度
        for (int i = 0; i < columnModelList.size(); i++) {
            PartColumnModel columnModel = columnModelList.get(i);
            originWidth += columnModel.getMaxWidth();
        }
        if (tableWidth > originWidth) {//将屏幕剩余长度均分给各个子项表格
            // Example: with 810 px available and measured widths adding up to 700, each of the ten
            // columns gains 11 px. The leftover 0 px is dropped by the integer division. When the
            // measured widths already reach 810 or more, no column is changed.
            int modifySize = (tableWidth - originWidth) / columnModelList.size();
            for (int i = 0; i < columnModelList.size(); i++) {
                PartColumnModel columnModel = columnModelList.get(i);
                columnModel.setMaxWidth(columnModel.getMaxWidth() + modifySize);
            }
        }

        // The content container is cleared first, so each call rebuilds all ten columns.
        LinearLayout max_demand_content_layout = (LinearLayout) findViewById(R.id.basic_ele_content_layout);
        max_demand_content_layout.removeAllViews();
        for (int i = 0; i < columnModelList.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(FullScreenCapacityAnalysisTableActivity.this);
            // Each column is at least dip2px(60) wide, even when its text measures narrower.
            linearLayout.setMinimumWidth(Utils.dip2px(60));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            max_demand_content_layout.addView(linearLayout, layoutParams);
            PartColumnModel columnModel = columnModelList.get(i);
            for (int j = 0; j < columnModel.valueList.size(); j++) {
                String str = columnModel.valueList.get(j);
                // Each cell takes the column's full stored width, including the shared spare
                // width. The 10 dp padding on each side falls inside that width.
                int width = columnModel.getMaxWidth();
                TextView textView = new TextView(FullScreenCapacityAnalysisTableActivity.this);
                textView.setText(str);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                textView.setWidth(width);
                // Row 0 is the header, so the header is light blue and the data and total rows
                // then alternate. The time column uses the same pattern, so the colours line up
                // across the table.
                if (j % 2 == 0) {//让背景颜色交替
                    textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 shares any spare height in the MATCH_PARENT column equally among its
                // cells.
                layoutParams1.weight = 1;
                linearLayout.addView(textView, layoutParams1);
            }
        }
    }

    /**
     * Builds the left time column with one cell per row: a header, one proDate per data row, and
     * the total label last. Its row count matches the content columns' trailing blank or total
     * entry.
     */
    private void refreshTimeLayout(List<BasicCostLineChart.TableData> dataList) {
        PartColumnModel timeColumnModel = new PartColumnModel();
        timeColumnModel.valueList = new ArrayList<>();
        String timeLabel = Utils.getStrByLanguage(R.string.time, R.string.time_en);
        timeColumnModel.valueList.add(timeLabel);
        for (int i = 0; i < dataList.size(); i++) {
            BasicCostLineChart.TableData tableData = dataList.get(i);
            timeColumnModel.valueList.add(Utils.getStr(tableData.getProDate()));
        }
        String totalLabel = Utils.getStrByLanguage(R.string.total, R.string.total_en);
        timeColumnModel.valueList.add(totalLabel);
        // loadData runs after every value is added, and only then is getMaxWidth read.
        timeColumnModel.loadData(FullScreenCapacityAnalysisTableActivity.this);
        basic_ele_time_layout.removeAllViews();
        for (int i = 0; i < timeColumnModel.valueList.size(); i++) {
            int width = timeColumnModel.getMaxWidth();
            // Sets a lower limit of dip2px(90) on the time column width. This is the same amount
            // subtracted from the screen width for the content area.
            if (width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int height = Utils.dip2px(Constants.tableColumnHeight);
            String str = timeColumnModel.valueList.get(i);
            TextView textView = new TextView(FullScreenCapacityAnalysisTableActivity.this);
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(width);
            textView.setHeight(height);
            textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            if (i % 2 == 0) {//让背景颜色交替
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            basic_ele_time_layout.addView(textView, layoutParams);
        }
    }

    /**
     * Only on Android P and above: reads the window attributes, changes the cutout mode and writes
     * them back.
     */
    public void setWindowLayoutInDisplayCutoutMode(Activity activity, int shortEdges) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = shortEdges;
            activity.getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the full-screen button close the activity. Other views are ignored.
        if (v.getId() == R.id.iv_fullscreen) {
            finish();
        }
    }
}
