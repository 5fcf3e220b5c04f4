/*
 * Shows fee-calculation records as a full-screen table. All cells are built in code from a JSON
 * `FeeDetailTableData` passed in the launching Intent. `initView` reads the Intent extras and
 * finds the two table containers, then `initData` hands the parsed data to
 * `refreshFeeDetailTableLayout`. That method fills a separate time column and a content area
 * holding nine data columns and an operate column of per-row buttons. Each button's tag stores its
 * record index, which the click handlers parse to find the record again in `mFeeDetailTableData`.
 * A detail click shows a `CheckCalculateResultDialog`, either from a server query or from the row
 * itself. A share click opens `ShareResultActivity`.
 */
package com.soldalio.ui.activity.fullScreen;

import android.app.Activity;
import android.content.Intent;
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
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.CalculateCostInfoResponse;
import com.soldalio.model.energyunit.efficacy.CapacityMonthLineChart;
import com.soldalio.model.energyunit.efficacy.FeeDetailTableData;
import com.soldalio.net.ApiManager;
import com.soldalio.presenter.efficacy.FeeDetailPresenter;
import com.soldalio.ui.activity.ShareResultActivity;
import com.soldalio.ui.dialog.CheckCalculateResultDialog;
import com.soldalio.ui.viewinterface.efficacy.IFeeDetailView;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class FullScreenFeeDetailFormActivity extends BaseActivity<IFeeDetailView, FeeDetailPresenter>
        implements IFeeDetailView, CancelAdapt, View.OnClickListener {

    private LinearLayout max_demand_time_layout;
    private LinearLayout max_demand_content_layout;
    private LinearLayout fee_detail_time_layout;
    private LinearLayout fee_detail_content_layout;

    private CapacityMonthLineChart mCapacityMonthLineChart = null;

    /**
     * Parsed table data. The table builder reads it once, and both click handlers read it again to
     * map a tag index back to a record.
     */
    private FeeDetailTableData mFeeDetailTableData;
    /**
     * Organisation id from the Intent; it is only forwarded to `ShareResultActivity`.
     */
    private String mOrgId;

    private static final String demandBalanceUnit = "kW";
    /**
     * Rule type from the "mType" extra. "01" makes a detail click query the server; "02" and "03"
     * choose the water or gas title for a dialog built locally.
     */
    private String mRuleType;

    /**
     * Cost rule id from the Intent; it is only forwarded to `ShareResultActivity` together with
     * `mOrgId`.
     */
    private String mCostRuleId;

    /**
     * Close button; its click reaches `onClick` and finishes the activity.
     */
    private ImageButton iv_fullscreen;

    /**
     * Creates the presenter for the base class; no method in this activity calls it directly.
     */
    @Override
    protected FeeDetailPresenter createPresenter() {
        return new FeeDetailPresenter();
    }

    /**
     * The layout must contain the ids `fee_detail_time_layout`, `fee_detail_content_layout` and
     * `iv_fullscreen` that `initView` looks up.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_fee_detail_form;
    }

    /**
     * Reads every Intent extra and finds the views before `initData` uses them, since the table
     * builder needs both containers and the parsed data.
     */
    @Override
    protected void initView() {
        showToolbarLayout(false);
        // On API 28 and above this keeps the window out of the display cutout area, so edge cells
        // are not hidden under a notch.
        setWindowLayoutInDisplayCutoutMode(FullScreenFeeDetailFormActivity.this,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);

        // The table arrives as a JSON string stored as a Serializable extra. A missing or empty
        // string skips parsing and leaves `mFeeDetailTableData` null.
        String mDataString = (String) getIntent().getSerializableExtra("dataString");
        Gson gson = new Gson();
        if (!Utils.isStrEmpty(mDataString)) {
            mFeeDetailTableData = gson.fromJson(mDataString, FeeDetailTableData.class);
        }

        Intent mIntent = getIntent();
        // These extras are kept only to be passed on from the two click handlers.
        mOrgId = mIntent.getStringExtra("orgId");
        mRuleType = mIntent.getStringExtra("mType");
        mCostRuleId = mIntent.getStringExtra("costRuleId");


        // Only the time container and the content container are looked up; every cell is added to
        // one of them at runtime.
        fee_detail_time_layout = findViewById(R.id.fee_detail_time_layout);
        fee_detail_content_layout = findViewById(R.id.fee_detail_content_layout);

        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);
    }

    /**
     * Builds the whole table once from the data parsed in `initView`.
     */
    @Override
    protected void initData() {
        refreshFeeDetailTableLayout(mFeeDetailTableData);
    }

    /**
     * The toolbar is hidden in `initView`, so this page supplies no title and ignores title
     * updates.
     */
    @Override
    protected String getPageTitle() {
        return null;
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }


    /**
     * Builds the table in three parts. The time column goes into the time container, nine measured
     * data columns go into the content container, and last comes an operate column with detail and
     * share buttons for each record. Every column is a `PartColumnModel` whose `valueList` holds a
     * header followed by one string per record. All columns therefore have `records.size() + 1`
     * rows and line up by index. After `loadData`, `getMaxWidth` is used as that column's width.
     */
    private void refreshFeeDetailTableLayout(FeeDetailTableData feeDetailTableData) {
        // These unit strings are appended to the column headers. `costUnit` is shared by the four
        // fee-type columns further down.
        String calculatingCostsUnit = feeDetailTableData.getCalculatingCostsUnit();//计算费用的单位
        String energyConsumptionUnit = feeDetailTableData.getEnergyConsumptionUnit();// 能耗的单位
        String avgCostUnit = feeDetailTableData.getAvgCostUnit();// 平均费用的单位
        String inputExpensesUnit = feeDetailTableData.getInputExpensesUnit();// 录入费用的单位
        String costUnit = feeDetailTableData.getCostUnit();//费用的单位

        FeeDetailTableData.FeeListData listPage = feeDetailTableData.getPageList();
        // Without a page list nothing is built, and the containers keep whatever children they
        // already had, since they are cleared only further down.
        if (listPage == null) {
            return;
        }
        // Null records are treated as an empty list, so each column still gets its header row and
        // the operate column gets no buttons.
        List<FeeDetailTableData.Item> mList = listPage.getRecords() != null ? listPage.getRecords() : new ArrayList<>();

        // 时间列数据
        PartColumnModel partModel = new PartColumnModel();
        // The time column is measured and drawn on its own because it lives in its own container
        // and is kept out of the width sharing below.
        partModel.valueList = new ArrayList<>();
        partModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getProDate()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);


        fee_detail_time_layout.removeAllViews();
        for (int i = 0; i < partModel.valueList.size(); i++) {

            // The time column width is floored at 90dp. For example, a measured 200px against 90dp
            // at density 3 (270px) gives 270px.
            int minWidth = Utils.dip2px(90);
            int width = partModel.getMaxWidth();
            if (width < minWidth) {
                width = minWidth;
            }

            int viewHeight = Utils.dip2px(Constants.tableColumnHeight);
            String str = partModel.valueList.get(i);
            TextView textView = new TextView(FullScreenFeeDetailFormActivity.this);
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(width);
            textView.setHeight(viewHeight);
            textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            // Index 0 is the header, so the header and every even row are light blue and odd rows
            // are white, matching the data columns.
            if (i % 2 == 0) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            fee_detail_time_layout.addView(textView, params);

        }


        // Collects the nine data columns in display order, so the width sharing and the drawing
        // loop treat them alike.
        List<PartColumnModel> partColumnModels = new ArrayList<>();

        // Each block assigns a new `PartColumnModel` to the same variable. Models already added to
        // the list are not changed.
        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        partModel.valueList.add(Utils.getStrByLanguage(R.string.settlement_start_time, R.string.settlement_start_time_en));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getCountStartDate()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        partModel.valueList.add(Utils.getStrByLanguage(R.string.settlement_end_time, R.string.settlement_end_time_en));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getCountEndDate()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String energyConsumption0 = Utils.getStrByLanguage(R.string.energy_amount, R.string.energy_amount_en);
        // The header joins the translated label with the unit from the response via
        // `Utils.addBracket`.
        partModel.valueList.add(Utils.addBracket(energyConsumption0, energyConsumptionUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getEnergyConsumption()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String cost0 = Utils.getStrByLanguage(R.string.calculate_cost0, R.string.calculate_cost0_en);
        partModel.valueList.add(Utils.addBracket(cost0, calculatingCostsUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String entryCost0 = Utils.getStrByLanguage(R.string.input_cost0, R.string.input_cost0_en);
        partModel.valueList.add(Utils.addBracket(entryCost0, inputExpensesUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getEntryCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String avgCost0 = Utils.getStrByLanguage(R.string.average_price, R.string.average_price_en);
        partModel.valueList.add(Utils.addBracket(avgCost0, avgCostUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getAvgCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String electricFeeSharp0 = Utils.getStrByLanguage(R.string.directory_electric_charge_1, R.string.directory_electric_charge_1_en);
        // This column and the three after it share `costUnit`, so all four fee columns show the
        // same unit.
        partModel.valueList.add(Utils.addBracket(electricFeeSharp0, costUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getElecCountCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String costPowerElecricityFee0 = Utils.getStrByLanguage(R.string.collection_electric_charge_1, R.string.collection_electric_charge_1_en);
        partModel.valueList.add(Utils.addBracket(costPowerElecricityFee0, costUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getCollectionCountCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String electricChargePower0 = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);
        partModel.valueList.add(Utils.addBracket(electricChargePower0, costUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getFactorStandardCountCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        partModel = new PartColumnModel();
        partModel.valueList = new ArrayList<>();
        String basicChargeFee0 = Utils.getStrByLanguage(R.string.basic_electric_charge_0, R.string.basic_electric_charge_0_en);
        partModel.valueList.add(Utils.addBracket(basicChargeFee0, costUnit));
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);
            partModel.valueList.add(Utils.getStr(item.getBasicCountCost()));
        }
        partModel.loadData(FullScreenFeeDetailFormActivity.this);
        partColumnModels.add(partModel);

        // Free width is the screen width minus the 90dp time-column minimum. For example, 2400px
        // at density 3 gives 2400 - 270 = 2130.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int adaptiveWidth = screenWidth - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);
        // Sums the nine data column widths. The operate column added later is not counted, so the
        // full table can be wider than the screen by that column's width.
        int totalWidth = 0;
        for (int i = 0; i < partColumnModels.size(); i++) {
            PartColumnModel tempPartModel = partColumnModels.get(i);
            totalWidth = totalWidth + tempPartModel.getMaxWidth();
        }
        // Columns are only widened, never shrunk. With 2130 free and a total of 1500, each of the
        // nine columns gains (2130 - 1500) / 9 = 70px. Integer division drops the remainder. The
        // list always holds nine models, so the divisor is never zero.
        if (adaptiveWidth > totalWidth) {
            int margin = (adaptiveWidth - totalWidth) / partColumnModels.size();
            for (int i = 0; i < partColumnModels.size(); i++) {
                PartColumnModel tempPartModel = partColumnModels.get(i);
                tempPartModel.setMaxWidth(tempPartModel.getMaxWidth() + margin);
            }
        }


        // Clearing first means a rebuild replaces the columns instead of appending a second set.
        fee_detail_content_layout.removeAllViews();

        for (int z = 0; z < partColumnModels.size(); z++) {

            // Each data column is its own vertical `LinearLayout` with a minimum width of 60dp.
            LinearLayout mLinearLayout = new LinearLayout(FullScreenFeeDetailFormActivity.this);
            mLinearLayout.setMinimumWidth(Utils.dip2px(60));
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            fee_detail_content_layout.addView(mLinearLayout, layoutParams);

            PartColumnModel partColumnModel = partColumnModels.get(z);

            for (int i = 0; i < partColumnModel.valueList.size(); i++) {


                String txt = partColumnModel.valueList.get(i);
                int width = partColumnModel.getMaxWidth();

                // The cell width is the column width minus 5dp, and the 10dp side padding set
                // below sits inside that width.
                int paddingWidth = Utils.dip2px(5);
                width -= paddingWidth;

                TextView textView = new TextView(FullScreenFeeDetailFormActivity.this);
                textView.setText(txt);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                textView.setWidth(width);
                if (i % 2 == 0) {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // With weight 1 in a vertical layout, the cells of a column share any extra height
                // equally.
                params.weight = 1.0f;
                mLinearLayout.addView(textView, params);


            }
        }


        // The two button labels are measured once so every row's buttons share one width. Each
        // width is the label's text width plus 20dp on each side.
        String calculateDetailStr = Utils.getStrByLanguage(R.string.calculate_detail, R.string.calculate_detail_en);
        String noShareResultStr = Utils.getStrByLanguage(R.string.no_share_result, R.string.no_share_result_en);
        TextView tv_first = new TextView(FullScreenFeeDetailFormActivity.this);
        tv_first.setText(calculateDetailStr);
        tv_first.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_first.setGravity(Gravity.CENTER);
        // The `WeakReference` is read back while `tv_first` still holds the view, so `tv3` is that
        // same view and is measured with its 13sp size.
        WeakReference<TextView> w_tv_first = new WeakReference<>(tv_first);
        TextView tv3 = w_tv_first.get();
        int calculateDetailWidth = Utils.getTextWidth(tv3, tv_first.getText().toString()) + Utils.dip2px(20) * 2;

        TextView tv_second = new TextView(FullScreenFeeDetailFormActivity.this);
        tv_second.setText(noShareResultStr);
        tv_second.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv_second.setGravity(Gravity.CENTER);
        WeakReference<TextView> w_tv_second = new WeakReference<>(tv_second);
        TextView tv4 = w_tv_second.get();
        // The share width is measured from the no-share label, and the share buttons reuse it
        // whichever text they finally show.
        int shareResultWidth = Utils.getTextWidth(tv4, tv_second.getText().toString()) + Utils.dip2px(20) * 2;

        // The operate column is at least as wide as the two buttons side by side.
        int totalSize = calculateDetailWidth + shareResultWidth;

        LinearLayout mLinearLayout = new LinearLayout(FullScreenFeeDetailFormActivity.this);
        mLinearLayout.setMinimumWidth(totalSize);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // Yellow shows only where the button rows do not cover the column.
        mLinearLayout.setBackgroundColor(Utils.getColor(R.color.colorYellow));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        fee_detail_content_layout.addView(mLinearLayout, layoutParams);


        // Header of the operate column, the same height and light blue as the other headers, so
        // the rows line up.
        TextView operateTv = new TextView(FullScreenFeeDetailFormActivity.this);
        operateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        operateTv.setGravity(Gravity.CENTER);
        operateTv.setHeight(Utils.dip2px(Constants.tableColumnHeight));
        operateTv.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
        String operarte0 = Utils.getStrByLanguage(R.string.operate, R.string.operate_en);
        operateTv.setText(operarte0);
        operateTv.setTextColor(Utils.getColor(R.color.colorTextFirst));
        operateTv.setWidth(totalSize);
        operateTv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
        LinearLayout.LayoutParams tl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLinearLayout.addView(operateTv, tl);


        // Each record gets one horizontal row with a detail button and a share button. Rows follow
        // the records order, so row i lines up with data row i + 1.
        for (int i = 0; i < mList.size(); i++) {
            FeeDetailTableData.Item item = mList.get(i);

            LinearLayout mLinearLayoutItem = new LinearLayout(FullScreenFeeDetailFormActivity.this);
            mLinearLayoutItem.setMinimumWidth(totalSize);
            mLinearLayoutItem.setOrientation(LinearLayout.HORIZONTAL);
            tl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mLinearLayout.addView(mLinearLayoutItem, tl);
            // 详情按钮

            TextView itemCalculateDetailTV = new TextView(FullScreenFeeDetailFormActivity.this);
            // The tag holds the record index as a string; `calculateDetailClick` and
            // `shareResultClick` parse it back with `Integer.valueOf`.
            itemCalculateDetailTV.setTag(String.valueOf(i));
            itemCalculateDetailTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemCalculateDetailTV.setGravity(Gravity.CENTER);
            itemCalculateDetailTV.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            itemCalculateDetailTV.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
            String calculateDetail0 = Utils.getStrByLanguage(R.string.calculate_detail, R.string.calculate_detail_en);
            itemCalculateDetailTV.setText(calculateDetail0);
            itemCalculateDetailTV.setWidth(calculateDetailWidth);
            itemCalculateDetailTV.setTextColor(Utils.getColor(R.color.colorThemeHighted));
            itemCalculateDetailTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    calculateDetailClick(view);
                }
            });

            // Striping is inverted compared with the data columns because the buttons have no
            // header row. For i = 0 (data row 1, odd, white), both sides are white.
            if (i % 2 == 0) {
                itemCalculateDetailTV.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            } else {
                itemCalculateDetailTV.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }

            tl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mLinearLayoutItem.addView(itemCalculateDetailTV, tl);


            // 分享按钮

            TextView itemShareResultTV = new TextView(FullScreenFeeDetailFormActivity.this);
            itemShareResultTV.setTag(String.valueOf(i));
            itemShareResultTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemShareResultTV.setGravity(Gravity.CENTER);
            itemShareResultTV.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            itemShareResultTV.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);

            String noShareResult0 = Utils.getStrByLanguage(R.string.no_share_result, R.string.no_share_result_en);

            itemShareResultTV.setTextColor(Utils.getColor(R.color.colorTextSecond));

            // Only records whose share flag is "01" get the share label, the highlight colour and
            // a click listener. Other rows show a grey no-share label that does nothing when
            // tapped.
            if ("01".equals(item.getIsShare())) {
                noShareResult0 = Utils.getStrByLanguage(R.string.share_result, R.string.share_result_en);
                itemShareResultTV.setTextColor(Utils.getColor(R.color.colorThemeHighted));
                itemShareResultTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareResultClick(view);
                    }
                });
            }
            itemShareResultTV.setText(noShareResult0);
            itemShareResultTV.setWidth(shareResultWidth);
            if (i % 2 == 0) {
                itemShareResultTV.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            } else {
                itemShareResultTV.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }

            tl = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mLinearLayoutItem.addView(itemShareResultTV, tl);


        }

    }

    /**
     * Returns early when `Utils.oneClickCheck` fails. Otherwise it maps the tapped button's tag to
     * a record and shows its calculation result. For rule type "01" the result is fetched by
     * record id; for other types a dialog is filled from the row's own cost and unit.
     */
    private void calculateDetailClick(View view) {

        if (!Utils.oneClickCheck()) {
            return;
        }

        String tagIndex = (String) view.getTag();
        // The tag was set from the same records list, so the parsed index is a valid position in
        // it.
        Integer index = Integer.valueOf(tagIndex);
        L.xylDebug("index==" + index);
        FeeDetailTableData.FeeListData listPage = mFeeDetailTableData.getPageList();
        if (listPage == null) {
            return;
        }
        // The list is read from `mFeeDetailTableData` again; it is the same object the table was
        // built from, so the indexes still match.
        List<FeeDetailTableData.Item> mList = listPage.getRecords() != null ? listPage.getRecords() : new ArrayList<>();

        if (mList.size() > 0) {
            FeeDetailTableData.Item item = mList.get(index);
            L.xylDebug("item==" + item);

            // A progress dialog is shown before the request, and both the success and error
            // callbacks in `queryCalculateCost` dismiss it.
            if ("01".equals(mRuleType)) {
                // 根据item id请求接口获取查询数据，弹框显示计算结果
                Utils.showProgressDialog(FullScreenFeeDetailFormActivity.this);
                String billingResultsId = item.getId();
                queryCalculateCost(billingResultsId);
            } else {
                // 根据条目数据，弹框显示计算结果
                CalculateCostInfoResponse.Data cost = new CalculateCostInfoResponse.Data();
                cost.setElecCountCost(item.getCost());// 设置结算费用
                cost.setCostUnit(mFeeDetailTableData.getCalculatingCostsUnit());// 设置结算费用的单位

                String title = "";
                if ("02".equals(mRuleType)) {
                    title = Utils.getStrByLanguage(R.string.fee_of_water, R.string.fee_of_water_en);
                } else if ("03".equals(mRuleType)) {
                    title = Utils.getStrByLanguage(R.string.fee_of_gas, R.string.fee_of_gas_en);
                }
                CheckCalculateResultDialog checkCalculateResultDialog = new CheckCalculateResultDialog(this);
                checkCalculateResultDialog.setData(cost);
                checkCalculateResultDialog.setOneItemTitle(title);
                checkCalculateResultDialog.show();
            }


        }

    }

    /**
     * 通过条目的id获取对其对应的计算结果
     */
    public void queryCalculateCost(String billingResultsId) {
        ApiManager.getRequest().queryCalculateCost(billingResultsId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CalculateCostInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CalculateCostInfoResponse response) {
                        Utils.dimissProgressDialog();
                        String code = response.getCode();
                        if ("SUCCESS".equals(code)) {
                            CalculateCostInfoResponse.Data data = response.getData();
                            setCostDataResponse(data);
                        } else {
                            setCostDataResponse(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 关闭进度框
                        Utils.dimissProgressDialog();
                        setCostDataResponse(null);
                    }
                });
    }

    /**
     * Returns early when `Utils.oneClickCheck` fails. Otherwise it finds the tapped record by its
     * tag and opens the share result page. Only "01" rows have a listener, so the flag check is
     * repeated here against the record itself.
     */
    private void shareResultClick(View view) {

        if (!Utils.oneClickCheck()) {
            return;
        }

        String tagIndex = (String) view.getTag();
        Integer index = Integer.valueOf(tagIndex);
        L.xylDebug("index==" + index);
        FeeDetailTableData.FeeListData listPage = mFeeDetailTableData.getPageList();
        if (listPage == null) {
            return;
        }
        List<FeeDetailTableData.Item> mList = listPage.getRecords() != null ? listPage.getRecords() : new ArrayList<>();

        if (mList.size() > 0) {
            FeeDetailTableData.Item item = mList.get(index);
            L.xylDebug("item==" + item);

            // 跳转分享结果界面
            if ("01".equals(item.getIsShare())) {

                // The target page gets the organisation and rule ids from this page's Intent, plus
                // the record's date and type.
                Intent mIntent = new Intent(FullScreenFeeDetailFormActivity.this, ShareResultActivity.class);
                mIntent.putExtra("orgId", mOrgId);
                mIntent.putExtra("time", item.getProDate());
                mIntent.putExtra("templateType", item.getType());
                mIntent.putExtra("costRuleId", mCostRuleId);
                startActivity(mIntent);
            }

        }
    }

    /**
     * `layoutInDisplayCutoutMode` exists only from API 28 (P), so older versions leave the window
     * attributes unchanged.
     */
    public void setWindowLayoutInDisplayCutoutMode(Activity instance, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = instance.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = mode;
            instance.getWindow().setAttributes(lp);
        }
    }

    /**
     * Only the close button uses this listener; the row buttons use their own anonymous listeners.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fullscreen:
                finish();
                break;
        }
    }

    /**
     * 获取计算结果展示
     */
    private void setCostDataResponse(CalculateCostInfoResponse.Data data) {
        if (data != null) {
            CheckCalculateResultDialog checkCalculateResultDialog = new CheckCalculateResultDialog(this);
            checkCalculateResultDialog.setData(data);
            checkCalculateResultDialog.show();
        } else {
            CheckCalculateResultDialog checkCalculateResultDialog = new CheckCalculateResultDialog(this);
            checkCalculateResultDialog.show();

        }
    }

}
