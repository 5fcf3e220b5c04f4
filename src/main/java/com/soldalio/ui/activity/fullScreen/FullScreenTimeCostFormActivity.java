/*
 * Shows one of two full-screen tables built from a JSON string carried in the launching intent: a
 * per-period electricity bill table, or a cost-reduction-potential table. initView reads the
 * boolean extra, parses the JSON into the matching model field and finds the views. initData then
 * calls the matching refresh method. Each refresh method fills time_layout with a fixed time
 * column, then builds a list of PartColumnModel columns for content_layout. On every column,
 * loadData is called before getMaxWidth is read, and the widths are stretched to fill the screen
 * width minus 90dp. The activity implements CancelAdapt, the AutoSize marker that opts it out of
 * that library's screen adaptation, and tapping iv_fullscreen closes it.
 */
package com.soldalio.ui.activity.fullScreen;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.common.JFPGConsumption;
import com.soldalio.model.energyunit.efficacy.TimeCostReductionPotential;
import com.soldalio.model.energyunit.efficacy.TimeRangeConsum;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Holds no presenter and makes no data requests of its own. Everything drawn comes from the intent
 * extras, and the whole layout is rebuilt by hand in code.
 */
public class FullScreenTimeCostFormActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {

    private boolean isTimeCostList = true;  //true-电费账单  false-降费潜力

    /**
     * Set only when the flag is true and the JSON string is non-empty; otherwise it stays null and
     * the bill table is not drawn.
     */
    private TimeRangeConsum mTimeRangeConsum;
    /**
     * Set only when the flag is false and the JSON string is non-empty. At most one of the two
     * model fields is filled per launch.
     */
    private TimeCostReductionPotential mTimeCostReductionPotential;

    /**
     * Left-hand container for the time column, kept separate from the scrollable data columns in
     * content_layout; both refresh methods clear it before adding rows.
     */
    private LinearLayout time_layout;

    /**
     * The collapse icon; its click ends this activity in onClick.
     */
    private ImageView ibt_fullscreen;

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_time_cost_form;
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    /**
     * Null because the toolbar is hidden in initView, so the page shows no title.
     */
    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * No presenter is needed, since all data arrives already serialised in the intent.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Hides the base toolbar and keeps the window out of the display cutout, so the table has
        // the full screen without being clipped under a notch.
        showToolbarLayout(false);
        setWindowLayoutInDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        // The default of true means an intent without this extra is treated as the bill table.
        isTimeCostList = getIntent().getBooleanExtra("isTimeCostList", true);

        // The extra must have been stored as a String. Any other Serializable would make this cast
        // throw ClassCastException.
        String dataString = (String) getIntent().getSerializableExtra("dataString");

        Gson gson = new Gson();
        // When Utils.isStrEmpty reports the string empty, neither model is set and initData draws
        // nothing, so the layout keeps whatever its XML defines. Malformed JSON makes Gson throw
        // rather than return null.
        if (!Utils.isStrEmpty(dataString)) {

            // The JSON shape must match the flag: a bill payload parsed as
            // TimeCostReductionPotential would leave that model's fields unset instead of failing.
            if (isTimeCostList) {
                mTimeRangeConsum = gson.fromJson(dataString, TimeRangeConsum.class);
            } else {
                mTimeCostReductionPotential = gson.fromJson(dataString, TimeCostReductionPotential.class);
            }
        }

        time_layout = findViewById(R.id.time_layout);

        ibt_fullscreen = findViewById(R.id.iv_fullscreen);

        // The activity itself is the click listener; see onClick.
        ibt_fullscreen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Picks the renderer using the same flag that chose which model to parse. If that model is
        // null, no table is built.
        if (isTimeCostList) {
            if (mTimeRangeConsum != null) {
                refreshTimeCostTableLayout(mTimeRangeConsum);
            }
        } else {
            if (mTimeCostReductionPotential != null) {
                refreshTimeCostPotentialTableLayout(mTimeCostReductionPotential);
            }
        }
    }

    /**
     * 电费账单表格数据
     *
     * @param bean 分时电费数据
     */
    private void refreshTimeCostTableLayout(TimeRangeConsum bean) {
        // A null data list is replaced by an empty one, so the table then shows only its header
        // row in every column.
        List<JFPGConsumption> dataList;
        if (bean.getDataList() != null) {
            dataList = bean.getDataList();
        } else {
            dataList = new ArrayList<>();
        }

        // Row 0 of every column holds the header and row i+1 holds record i. This keeps the time
        // column and the data columns aligned row by row.
        PartColumnModel timeModel = new PartColumnModel();
        timeModel.valueList = new ArrayList<>();

        String timeStr = Utils.getStrByLanguage(R.string.time, R.string.time_en);
        timeModel.valueList.add(timeStr);

        for (int i = 0; i < dataList.size(); i++) {
            JFPGConsumption listEntity = dataList.get(i);
            String date = Utils.getStr(listEntity.getProDate());
            timeModel.valueList.add(date);
        }

        // Must run before getMaxWidth is read below; the same loadData-then-getMaxWidth order is
        // kept for every column in this file.
        timeModel.loadData(this);

        // Clearing first keeps a repeated call from appending a second copy of the time column.
        time_layout.removeAllViews();
        for (int i = 0; i < timeModel.valueList.size(); i++) {
            // The time column is never narrower than 90dp. For example, with a density of 2, a
            // measured width of 120px is raised to 180px, while 250px is kept. The same value is
            // used for every row.
            int width = timeModel.getMaxWidth();
            if (width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int realHeight = Utils.dip2px(Constants.tableColumnHeight);
            String s = timeModel.valueList.get(i);
            TextView tv = new TextView(this);
            //普通文本框的样式
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setWidth(width);
            tv.setHeight(realHeight);
            tv.setHeight(Utils.dip2px(Constants.tableColumnHeight));                //设置行高
            // Even rows, including the header at row 0, are light blue and odd rows are white. The
            // data columns use the same rule, so stripes line up across the whole table.
            if (i % 2 == 0) {
                tv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                tv.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            time_layout.addView(tv, textParams);
        }

        // Columns appear left to right in the order they are added to this list.
        List<PartColumnModel> partModelList = new ArrayList<>();

        // The settlement start and end date columns are always present, even with no data rows, so
        // this list is never empty and the later division by its size is safe.
        PartColumnModel settlementTimeStartModel = new PartColumnModel();
        settlementTimeStartModel.valueList = new ArrayList<>();
        String settlementStartTimeStr = Utils.getStrByLanguage(R.string.settlement_start_time, R.string.settlement_start_time_en);
        settlementTimeStartModel.valueList.add(settlementStartTimeStr);
        for (int i = 0; i < dataList.size(); i++) {
            JFPGConsumption listEntity = dataList.get(i);
            String date = Utils.getStr(listEntity.getCountStartDate());
            settlementTimeStartModel.valueList.add(date);
        }

        settlementTimeStartModel.loadData(this);
        partModelList.add(settlementTimeStartModel);

        PartColumnModel settlementTimeEndModel = new PartColumnModel();
        settlementTimeEndModel.valueList = new ArrayList<>();
        String settlementEndTimeStr = Utils.getStrByLanguage(R.string.settlement_end_time, R.string.settlement_end_time_en);
        settlementTimeEndModel.valueList.add(settlementEndTimeStr);
        for (int i = 0; i < dataList.size(); i++) {
            JFPGConsumption listEntity = dataList.get(i);
            String date = Utils.getStr(listEntity.getCountEndDate());
            settlementTimeEndModel.valueList.add(date);
        }

        settlementTimeEndModel.loadData(this);
        partModelList.add(settlementTimeEndModel);

        // A null type list means no period columns are added, so the table then has only the two
        // settlement date columns.
        List<String> typeList;
        if (bean.getTypeList() != null) {
            typeList = bean.getTypeList();
        } else {
            typeList = new ArrayList<>();
        }

        //尖
        if (typeList.contains("1")) {
            // Type "1" adds a quantity column headed with the bean's amount unit and a cost column
            // headed with its fee unit. Types are matched as exact strings and added in the fixed
            // order 1 to 5, whatever their order in typeList. For example, ["4","1"] yields the
            // two date columns, then the type 1 pair, then the type 4 pair, six columns in all.
            PartColumnModel consumeModel = new PartColumnModel();
            consumeModel.valueList = new ArrayList<>();
            String electricQuantityJianStr = Utils.getStrByLanguage(R.string.electric_quantity_jian0, R.string.electric_quantity_jian0_en);
            consumeModel.valueList.add(Utils.addBracket(electricQuantityJianStr, bean.getAmountUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyjdd = Utils.getStr(listEntity.getZyjdd());
                consumeModel.valueList.add(zyjdd);
            }

            consumeModel.loadData(this);
            partModelList.add(consumeModel);

            // The cost column is built from getSharpCost, with the same row order as the quantity
            // column just above it.
            PartColumnModel costModel = new PartColumnModel();
            costModel.valueList = new ArrayList<>();
            String electricCostStr = Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en);
            costModel.valueList.add(Utils.addBracket(electricCostStr, bean.getFeeUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyjdd = Utils.getStr(listEntity.getSharpCost());
                costModel.valueList.add(zyjdd);
            }

            costModel.loadData(this);
            partModelList.add(costModel);
        }

        //峰
        if (typeList.contains("2")) {
            // Type "2" adds its quantity column from getZyfdd and its cost column from
            // getPeakCost, using the same unit headers as the other types.
            PartColumnModel consumeModel = new PartColumnModel();
            consumeModel.valueList = new ArrayList<>();
            String electricQuantityFengStr = Utils.getStrByLanguage(R.string.electric_quantity_feng0, R.string.electric_quantity_feng0_en);
            consumeModel.valueList.add(Utils.addBracket(electricQuantityFengStr, bean.getAmountUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyfdd = Utils.getStr(listEntity.getZyfdd());
                consumeModel.valueList.add(zyfdd);
            }

            consumeModel.loadData(this);
            partModelList.add(consumeModel);

            PartColumnModel costModel = new PartColumnModel();
            costModel.valueList = new ArrayList<>();
            String electricCostStr = Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en);
            costModel.valueList.add(Utils.addBracket(electricCostStr, bean.getFeeUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyjdd = Utils.getStr(listEntity.getPeakCost());
                costModel.valueList.add(zyjdd);
            }

            costModel.loadData(this);
            partModelList.add(costModel);
        }

        //平
        if (typeList.contains("3")) {
            // Type "3" adds its quantity column from getZypdd and its cost column from
            // getFlatCost.
            PartColumnModel consumeModel = new PartColumnModel();
            consumeModel.valueList = new ArrayList<>();
            String electricQuantityPingStr = Utils.getStrByLanguage(R.string.electric_quantity_ping0, R.string.electric_quantity_ping0_en);
            consumeModel.valueList.add(Utils.addBracket(electricQuantityPingStr, bean.getAmountUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zypdd = Utils.getStr(listEntity.getZypdd());
                consumeModel.valueList.add(zypdd);
            }

            consumeModel.loadData(this);
            partModelList.add(consumeModel);

            PartColumnModel costModel = new PartColumnModel();
            costModel.valueList = new ArrayList<>();
            String electricCostStr = Utils.getStrByLanguage(R.string.electric_cost_ping0, R.string.electric_cost_ping0_en);
            costModel.valueList.add(Utils.addBracket(electricCostStr, bean.getFeeUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyjdd = Utils.getStr(listEntity.getFlatCost());
                costModel.valueList.add(zyjdd);
            }

            costModel.loadData(this);
            partModelList.add(costModel);
        }

        //谷
        if (typeList.contains("4")) {
            // Type "4" adds its quantity column from getZyvdd and its cost column from
            // getValleyCost.
            PartColumnModel consumeModel = new PartColumnModel();
            consumeModel.valueList = new ArrayList<>();
            String electricQuantityGuStr = Utils.getStrByLanguage(R.string.electric_quantity_gu0, R.string.electric_quantity_gu0_en);
            consumeModel.valueList.add(Utils.addBracket(electricQuantityGuStr, bean.getAmountUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyvdd = Utils.getStr(listEntity.getZyvdd());
                consumeModel.valueList.add(zyvdd);
            }

            consumeModel.loadData(this);
            partModelList.add(consumeModel);

            PartColumnModel costModel = new PartColumnModel();
            costModel.valueList = new ArrayList<>();
            String electricCostStr = Utils.getStrByLanguage(R.string.electric_cost_gu0, R.string.electric_cost_gu0_en);
            costModel.valueList.add(Utils.addBracket(electricCostStr, bean.getFeeUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyjdd = Utils.getStr(listEntity.getValleyCost());
                costModel.valueList.add(zyjdd);
            }

            costModel.loadData(this);
            partModelList.add(costModel);
        }

        //深谷
        if (typeList.contains("5")) {
            // Type "5" adds its quantity column from getZydvdd and its cost column from
            // getDeepCost. With all five types present, the table has twelve data columns.
            PartColumnModel consumeModel = new PartColumnModel();
            consumeModel.valueList = new ArrayList<>();
            String electricQuantityDeep_valleyStr = Utils.getStrByLanguage(R.string.electric_quantity_deep_valley, R.string.electric_quantity_deep_valley_en);
            consumeModel.valueList.add(Utils.addBracket(electricQuantityDeep_valleyStr, bean.getAmountUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zydvdd = Utils.getStr(listEntity.getZydvdd());
                consumeModel.valueList.add(zydvdd);
            }

            consumeModel.loadData(this);
            partModelList.add(consumeModel);

            PartColumnModel costModel = new PartColumnModel();
            costModel.valueList = new ArrayList<>();
            String electricCostStr = Utils.getStrByLanguage(R.string.electric_cost_deep_valley, R.string.electric_cost_deep_valley_en);
            costModel.valueList.add(Utils.addBracket(electricCostStr, bean.getFeeUnit()));

            for (int i = 0; i < dataList.size(); i++) {
                JFPGConsumption listEntity = dataList.get(i);
                String zyjdd = Utils.getStr(listEntity.getDeepCost());
                costModel.valueList.add(zyjdd);
            }

            costModel.loadData(this);
            partModelList.add(costModel);
        }

        // The space left for data columns: the screen width minus 90dp, the same 90dp given as the
        // time column's minimum width.
        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);
        int sumWidth = 0;
        for (int i = 0; i < partModelList.size(); i++) {
            PartColumnModel partModel = partModelList.get(i);
            sumWidth += partModel.getMaxWidth();
        }
        // Columns are only widened, never shrunk. When they already fill or exceed the space, they
        // keep their measured widths and the row scrolls or overflows. The surplus is split evenly
        // with integer division. For example, 1000px available and 700px used over 4 columns adds
        // 75px to each; over 7 columns each gets 42px and 6px stay unused.
        if (adaptiveWidth > sumWidth) {
            int dp = (adaptiveWidth - sumWidth) / partModelList.size();
            for (int i = 0; i < partModelList.size(); i++) {
                PartColumnModel model = partModelList.get(i);
                model.setMaxWidth(model.getMaxWidth() + dp);
            }
        }

        // Replaced on each call, so the rebuilt columns do not stack onto earlier ones.
        LinearLayout content = (LinearLayout) findViewById(R.id.content_layout);
        content.removeAllViews();
        for (int i = 0; i < partModelList.size(); i++) {
            // Each column is its own vertical LinearLayout whose cells are the header followed by
            // one cell per record. Its minimum width is 60dp, whatever the measured text width.
            LinearLayout ll = new LinearLayout(this);
            ll.setMinimumWidth(Utils.dip2px(60));
            ll.setOrientation(LinearLayout.VERTICAL);//列内控件竖直排列
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            content.addView(ll, columnParams);

            PartColumnModel model = partModelList.get(i);
            for (int j = 0; j < model.valueList.size(); j++) {
                String s = model.valueList.get(j);
                // The cell is set 10dp narrower than the column's stored width, and 10dp of
                // padding sits on each side. For example, with a density of 2, a 200px column
                // gives a 180px cell with 20px padding per side, leaving 140px for text.
                int width = model.getMaxWidth() - Utils.dip2px(10);
                TextView tv = new TextView(this);
                //普通文本框的样式
                tv.setText(s);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(Utils.dip2px(Constants.tableColumnHeight));     //设置行高
                tv.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                tv.setWidth(width);
                if (j % 2 == 0) {
                    tv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    tv.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Inside this vertical column, a weight of 1 gives each cell an equal share of any
                // extra height, so the cells stretch evenly if the column is taller than their
                // fixed heights.
                textParams.weight = 1;//设置内容在fill_parent(锚点)的基础上占多少百分比
                ll.addView(tv, textParams);
            }
        }
    }

    /**
     * 降费潜力表格数据
     *
     * @param bean 分时降费潜力数据
     */
    private void refreshTimeCostPotentialTableLayout(TimeCostReductionPotential bean) {
        // A null table is replaced by an empty list, giving header-only columns. This method
        // always builds the same fourteen data columns, whatever the data contains.
        List<TimeCostReductionPotential.TableInfo> tableInfoList;
        if (bean.getTable() != null) {
            tableInfoList = bean.getTable();
        } else {
            tableInfoList = new ArrayList<>();
        }

        // This is the same time-column build as in the bill table. Here the dates come from
        // getDate of each table row.
        PartColumnModel timeModel = new PartColumnModel();
        timeModel.valueList = new ArrayList<>();

        String timeStr = Utils.getStrByLanguage(R.string.time, R.string.time_en);
        timeModel.valueList.add(timeStr);

        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String date = Utils.getStr(listEntity.getDate());
            timeModel.valueList.add(date);
        }

        timeModel.loadData(this);

        time_layout.removeAllViews();
        for (int i = 0; i < timeModel.valueList.size(); i++) {
            int width = timeModel.getMaxWidth();
            if (width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int realHeight = Utils.dip2px(Constants.tableColumnHeight);
            String s = timeModel.valueList.get(i);
            TextView tv = new TextView(this);
            //普通文本框的样式
            tv.setText(s);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setGravity(Gravity.CENTER);
            tv.setWidth(width);
            tv.setHeight(realHeight);
            tv.setHeight(Utils.dip2px(Constants.tableColumnHeight));                //设置行高
            if (i % 2 == 0) {
                tv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                tv.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            time_layout.addView(tv, textParams);
        }

        List<PartColumnModel> partModelList = new ArrayList<>();

        // This column always comes first among the data columns and holds each row's work type
        // name.
        PartColumnModel modeCodeModel = new PartColumnModel();
        modeCodeModel.valueList = new ArrayList<>();
        String modeCodeModelStr = Utils.getStrByLanguage(R.string.operation_mode, R.string.operation_mode_en);
        modeCodeModel.valueList.add(modeCodeModelStr);
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String workTypeName = Utils.getStr(listEntity.getWorkTypeName());
            modeCodeModel.valueList.add(workTypeName);
        }

        modeCodeModel.loadData(this);
        partModelList.add(modeCodeModel);

        PartColumnModel jTimePercentModel = new PartColumnModel();
        jTimePercentModel.valueList = new ArrayList<>();
        String jTimePercentStr = Utils.getStrByLanguage(R.string.sharp_period_proportion, R.string.sharp_period_proportion_en);
        jTimePercentModel.valueList.add(jTimePercentStr);
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String jTimePercent = Utils.getStr(listEntity.getJtimePercent());
            jTimePercentModel.valueList.add(jTimePercent);
        }

        jTimePercentModel.loadData(this);
        partModelList.add(jTimePercentModel);

        PartColumnModel jConsumModel = new PartColumnModel();
        jConsumModel.valueList = new ArrayList<>();
        String consumeStr = Utils.getStrByLanguage(R.string.electric_quantity_jian0, R.string.electric_quantity_jian0_en);
        String consumeStrUnit = null;
        // The header unit is read from the first row only and shown for the whole column. With no
        // rows, the unit stays null and is passed to Utils.addBracket as null. The size check
        // avoids an IndexOutOfBoundsException.
        if (tableInfoList.size() > 0) {
            consumeStrUnit = tableInfoList.get(0).getJconsumeUnit();
        }
        jConsumModel.valueList.add(Utils.addBracket(consumeStr, consumeStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String consume = Utils.getStr(listEntity.getJconsume());
            jConsumModel.valueList.add(consume);
        }

        jConsumModel.loadData(this);
        partModelList.add(jConsumModel);

        // Same pattern as the column above: a header with the unit taken from the first row, then
        // one price per row.
        PartColumnModel jPriceModel = new PartColumnModel();
        jPriceModel.valueList = new ArrayList<>();
        String priceStr = Utils.getStrByLanguage(R.string.jian_price, R.string.jian_price_en);
        String priceStrUnit = null;
        if (tableInfoList.size() > 0) {
            priceStrUnit = tableInfoList.get(0).getJpriceUnit();
        }
        jPriceModel.valueList.add(Utils.addBracket(priceStr, priceStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String price = Utils.getStr(listEntity.getJprice());
            jPriceModel.valueList.add(price);
        }

        jPriceModel.loadData(this);
        partModelList.add(jPriceModel);

        PartColumnModel jCostModel = new PartColumnModel();
        jCostModel.valueList = new ArrayList<>();
        String costStr = Utils.getStrByLanguage(R.string.electric_cost_jian0, R.string.electric_cost_jian0_en);
        String costStrUnit = null;
        if (tableInfoList.size() > 0) {
            costStrUnit = tableInfoList.get(0).getJcostUnit();
        }
        jCostModel.valueList.add(Utils.addBracket(costStr, costStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String cost = Utils.getStr(listEntity.getJcost());
            jCostModel.valueList.add(cost);
        }

        jCostModel.loadData(this);
        partModelList.add(jCostModel);

        // The peak-period group mirrors the sharp group above: time share, quantity, price and
        // cost.
        PartColumnModel fTimePercentModel = new PartColumnModel();
        fTimePercentModel.valueList = new ArrayList<>();
        String fTimePercentStr = Utils.getStrByLanguage(R.string.peak_period_proportion, R.string.peak_period_proportion_en);
        fTimePercentModel.valueList.add(fTimePercentStr);
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String fTimePercent = Utils.getStr(listEntity.getFtimePercent());
            fTimePercentModel.valueList.add(fTimePercent);
        }

        fTimePercentModel.loadData(this);
        partModelList.add(fTimePercentModel);

        PartColumnModel fConsumModel = new PartColumnModel();
        fConsumModel.valueList = new ArrayList<>();
        String fConsumeStr = Utils.getStrByLanguage(R.string.electric_quantity_feng0, R.string.electric_quantity_feng0_en);
        String fConsumeStrUnit = null;
        if (tableInfoList.size() > 0) {
            fConsumeStrUnit = tableInfoList.get(0).getFconsumeUnit();
        }
        fConsumModel.valueList.add(Utils.addBracket(fConsumeStr, fConsumeStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String consume = Utils.getStr(listEntity.getFconsume());
            fConsumModel.valueList.add(consume);
        }

        fConsumModel.loadData(this);
        partModelList.add(fConsumModel);

        PartColumnModel fPriceModel = new PartColumnModel();
        fPriceModel.valueList = new ArrayList<>();
        String fPriceStr = Utils.getStrByLanguage(R.string.feng_price, R.string.feng_price_en);
        String fPriceStrUnit = null;
        if (tableInfoList.size() > 0) {
            fPriceStrUnit = tableInfoList.get(0).getFpriceUnit();
        }
        fPriceModel.valueList.add(Utils.addBracket(fPriceStr, fPriceStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String price = Utils.getStr(listEntity.getFprice());
            fPriceModel.valueList.add(price);
        }

        fPriceModel.loadData(this);
        partModelList.add(fPriceModel);

        PartColumnModel fCostModel = new PartColumnModel();
        fCostModel.valueList = new ArrayList<>();
        String fCostStr = Utils.getStrByLanguage(R.string.electric_cost_feng0, R.string.electric_cost_feng0_en);
        String fCostStrUnit = null;
        if (tableInfoList.size() > 0) {
            fCostStrUnit = tableInfoList.get(0).getFcostUnit();
        }
        fCostModel.valueList.add(Utils.addBracket(fCostStr, fCostStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String cost = Utils.getStr(listEntity.getFcost());
            fCostModel.valueList.add(cost);
        }

        fCostModel.loadData(this);
        partModelList.add(fCostModel);

        // The valley period adds only a price column, with no share, quantity or cost columns.
        PartColumnModel vPriceModel = new PartColumnModel();
        vPriceModel.valueList = new ArrayList<>();
        String vPriceStr = Utils.getStrByLanguage(R.string.valley_price, R.string.valley_price_en);
        String vPriceStrUnit = null;
        if (tableInfoList.size() > 0) {
            vPriceStrUnit = tableInfoList.get(0).getVpriceUnit();
        }
        vPriceModel.valueList.add(Utils.addBracket(vPriceStr, vPriceStrUnit));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String price = Utils.getStr(listEntity.getVprice());
            vPriceModel.valueList.add(price);
        }

        vPriceModel.loadData(this);
        partModelList.add(vPriceModel);

        // The two cost-reduction columns take their units from the first row's getMinJFQLUnit and
        // getMaxJFQLUnit.
        PartColumnModel minJFQLModel = new PartColumnModel();
        minJFQLModel.valueList = new ArrayList<>();
        String minJFQlPriceStr = Utils.getStrByLanguage(R.string.conservative_potential_for_cost_reduction, R.string.conservative_potential_for_cost_reduction_en);
        String minJFQLPriceUnitStr = null;
        if (tableInfoList.size() > 0) {
            minJFQLPriceUnitStr = tableInfoList.get(0).getMinJFQLUnit();
        }
        minJFQLModel.valueList.add(Utils.addBracket(minJFQlPriceStr, minJFQLPriceUnitStr));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String minJFQLPrice = Utils.getStr(listEntity.getMinJFQL());
            minJFQLModel.valueList.add(minJFQLPrice);
        }

        minJFQLModel.loadData(this);
        partModelList.add(minJFQLModel);

        PartColumnModel maxJFQLModel = new PartColumnModel();
        maxJFQLModel.valueList = new ArrayList<>();
        String maxJFQLStr = Utils.getStrByLanguage(R.string.max_potential_cost_reduction, R.string.max_potential_cost_reduction_en);
        String maxJFQLPriceUnitStr = null;
        if (tableInfoList.size() > 0) {
            maxJFQLPriceUnitStr = tableInfoList.get(0).getMaxJFQLUnit();
        }
        maxJFQLModel.valueList.add(Utils.addBracket(maxJFQLStr, maxJFQLPriceUnitStr));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String maxJFQLPrice = Utils.getStr(listEntity.getMaxJFQL());
            maxJFQLModel.valueList.add(maxJFQLPrice);
        }

        maxJFQLModel.loadData(this);
        partModelList.add(maxJFQLModel);


        // The last two columns show the reduced consumption for the min and max cases, with units
        // read from the first row.
        PartColumnModel minJFQLConsumeModel = new PartColumnModel();
        minJFQLConsumeModel.valueList = new ArrayList<>();
        String minJFQLConsumeStr = Utils.getStrByLanguage(R.string.conservative_cost_reduction_potential_electricity_consumption, R.string.conservative_cost_reduction_potential_electricity_consumption_en);
        String minJFQLConsumeUnitStr = null;
        if (tableInfoList.size() > 0) {
            minJFQLConsumeUnitStr = tableInfoList.get(0).getMinJFQLConsumeUnit();
        }
        minJFQLConsumeModel.valueList.add(Utils.addBracket(minJFQLConsumeStr, minJFQLConsumeUnitStr));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String minJFQLConsume = Utils.getStr(listEntity.getMinJFQLConsume());
            minJFQLConsumeModel.valueList.add(minJFQLConsume);
        }

        minJFQLConsumeModel.loadData(this);
        partModelList.add(minJFQLConsumeModel);

        PartColumnModel maxJFQLConsumeModel = new PartColumnModel();
        maxJFQLConsumeModel.valueList = new ArrayList<>();
        String maxJFQLConsumeStr = Utils.getStrByLanguage(R.string.max_potential_electricity_consumption_for_cost_reduction, R.string.max_potential_electricity_consumption_for_cost_reduction_en);
        String maxJFQLConsumeUnitStr = null;
        if (tableInfoList.size() > 0) {
            maxJFQLConsumeUnitStr = tableInfoList.get(0).getMaxJFQLConsumeUnit();
        }
        maxJFQLConsumeModel.valueList.add(Utils.addBracket(maxJFQLConsumeStr, maxJFQLConsumeUnitStr));
        for (int i = 0; i < tableInfoList.size(); i++) {
            TimeCostReductionPotential.TableInfo listEntity = tableInfoList.get(i);
            String maxJFQLConsume = Utils.getStr(listEntity.getMaxJFQLConsume());
            maxJFQLConsumeModel.valueList.add(maxJFQLConsume);
        }

        maxJFQLConsumeModel.loadData(this);
        partModelList.add(maxJFQLConsumeModel);

        // The same width fitting as the bill table. Here partModelList always holds fourteen
        // columns, so the division never divides by zero.
        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);
        int sumWidth = 0;
        for (int i = 0; i < partModelList.size(); i++) {
            PartColumnModel partModel = partModelList.get(i);
            sumWidth += partModel.getMaxWidth();
        }
        if (adaptiveWidth > sumWidth) {
            int dp = (adaptiveWidth - sumWidth) / partModelList.size();
            for (int i = 0; i < partModelList.size(); i++) {
                PartColumnModel model = partModelList.get(i);
                model.setMaxWidth(model.getMaxWidth() + dp);
            }
        }

        LinearLayout content = (LinearLayout) findViewById(R.id.content_layout);
        content.removeAllViews();
        // The same column and cell building as the bill table: striping, 60dp minimum column
        // width, and a cell 10dp narrower than the column width with 10dp padding per side.
        for (int i = 0; i < partModelList.size(); i++) {
            LinearLayout ll = new LinearLayout(this);
            ll.setMinimumWidth(Utils.dip2px(60));
            ll.setOrientation(LinearLayout.VERTICAL);//列内控件竖直排列
            LinearLayout.LayoutParams columnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            content.addView(ll, columnParams);

            PartColumnModel model = partModelList.get(i);
            for (int j = 0; j < model.valueList.size(); j++) {
                String s = model.valueList.get(j);
                int width = model.getMaxWidth() - Utils.dip2px(10);
                TextView tv = new TextView(this);
                //普通文本框的样式
                tv.setText(s);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setGravity(Gravity.CENTER);
                tv.setHeight(Utils.dip2px(Constants.tableColumnHeight));                //设置行高
                tv.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                tv.setWidth(width);
                if (j % 2 == 0) {
                    tv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    tv.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textParams.weight = 1;//设置内容在fill_parent(锚点)的基础上占多少百分比
                ll.addView(tv, textParams);
            }
        }
    }

    /**
     * 设置窗口在刘海屏区域的布局模式（Android P 及以上生效）
     *
     * @param Window 窗口所在的 Activity
     * @param mode   layoutInDisplayCutoutMode 取值
     */
    public void setWindowLayoutInDisplayCutoutMode(Activity Window, int mode) {
        // layoutInDisplayCutoutMode exists only from API 28. Below that, the call changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The window's current attributes are read, changed, and written back with
            // setAttributes; changing the object alone would not reach the window.
            WindowManager.LayoutParams lp = Window.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = mode;
            Window.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the iv_fullscreen id is handled, and clicks from any other view are ignored.
        int i = v.getId();
        if (i == R.id.iv_fullscreen) {
            // Closes the full-screen table; no result is set for the caller.
            finish();

        }
    }
}
