/*
 * Shows a power-factor table in a full-screen page, built entirely in code from a JSON string
 * passed in the "dataString" intent extra. initView parses that string into mPFData with Gson and
 * wires the close button. initData then calls refreshPowerFactorTableLayout, which fills a
 * separate time column and nine data columns from the same dataList. Each column is first
 * collected as a PartColumnModel, and its measured width sets the cell width. Spare screen width
 * is spread evenly across the nine data columns before any views are created, and tapping
 * iv_fullscreen finishes the activity.
 */
package com.soldalio.ui.activity.fullScreen;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.soldalio.model.energyunit.efficacy.PFData;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt tells the AndroidAutoSize library to skip its density adaptation for this activity,
 * so sizes here come from the dip2px and sp values set in code.
 */
public class FullScreenPowerForceFormActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {
    private ImageView iv_fullscreen;
    private LinearLayout time_layout;
    /**
     * Stays null when the extra is missing or empty, and then initData draws nothing.
     */
    private PFData mPFData = null;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, because all data arrives through the intent.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_power_force_form;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        // From API 28 on, the window is not laid out into the display cutout area. On older
        // versions this call has no effect.
        setWindowLayoutInDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        
        // The extra is read as Serializable and cast to String, so an extra of another type makes
        // this cast throw ClassCastException.
        String dataString = (String) getIntent().getSerializableExtra("dataString");
        Gson gson = new Gson();
        // Only non-empty text is parsed; otherwise mPFData keeps its null default.
        if (!Utils.isStrEmpty(dataString)) {
            mPFData = gson.fromJson(dataString, PFData.class);
        }
        time_layout = findViewById(R.id.time_layout);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // no table data was passed in
        if (mPFData == null) {
            return;
        }
        // Uses time_layout, which initView looks up, so initView must have run before this.
        refreshPowerFactorTableLayout(mPFData);
    }

    @Override
    protected void setPageTitle(String pageTitle) {

    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Rebuilds both parts of the table from scratch, and a null dataList is treated as empty, so
     * only the header row is drawn. Every column list holds its localized title at index 0, then
     * one entry per PFTable in dataList order. Row i of every column therefore refers to the same
     * PFTable.
     */
    private void refreshPowerFactorTableLayout(PFData pfData) {
        List<PFData.PFTable> dataList;
        if (pfData.getDataList() != null) {
            dataList = pfData.getDataList();
        } else {
            dataList = new ArrayList<>();
        }
        // The time column goes into time_layout, apart from the content_layout columns, and it
        // does not take part in the width sharing below.
        PartColumnModel timeColumnModel = new PartColumnModel();
        timeColumnModel.valueList = new ArrayList<>();
        timeColumnModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        for (int i = 0; i < dataList.size(); i++) {
            PFData.PFTable pfTable = dataList.get(i);
            timeColumnModel.valueList.add(Utils.getStr(pfTable.getProDate()));
        }
        // Called only once valueList is complete, and getMaxWidth is read only after this call.
        timeColumnModel.loadData(this);
        // Clearing first keeps a repeated call from adding a second set of time cells.
        time_layout.removeAllViews();
        for (int i = 0; i < timeColumnModel.valueList.size(); i++) {
            // The width is clamped to at least Utils.dip2px(90). For example, a measured width of
            // 200 px against a 270 px floor gives 270 px for every time cell.
            int i_maxWidth = timeColumnModel.getMaxWidth();
            if (i_maxWidth < Utils.dip2px(90)) {
                i_maxWidth = Utils.dip2px(90);
            }
            int i_height = Utils.dip2px(Constants.tableColumnHeight);
            String str = timeColumnModel.valueList.get(i);
            TextView textView = new TextView(this);
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(i_maxWidth);
            textView.setHeight(i_height);
            textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            // Index 0 is the header, so the header and every even row are light blue and the odd
            // rows are white.
            if (i % 2 == 0) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            time_layout.addView(textView, timeParams);
        }
        // Nine columns are appended in a fixed order. The list is therefore never empty when its
        // size later divides the spare width.
        List<PartColumnModel> partColumnModelList = new ArrayList<>();
        {
            //结算开始时间
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.settlement_start_time,
                    R.string.settlement_start_time_en);
            partColumnModel.valueList.add(columnTitle);
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getCountStartDate()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //结算结束时间
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.settlement_end_time,
                    R.string.settlement_end_time_en);
            partColumnModel.valueList.add(columnTitle);
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getCountEndDate()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //功率因数
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.power_factor, R.string.power_factor_en);
            partColumnModel.valueList.add(columnTitle);
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getGlyss()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }

        {
            //标准功率因数
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.power_factor_standard, R.string.power_factor_standard_en);
            partColumnModel.valueList.add(columnTitle);
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getFactorStandard()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //正向有功电度
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.power_factor_zhengxiang_yougong0,
                    R.string.power_factor_zhengxiang_yougong0_en);
            // The energy and charge headers add a unit from pfData through Utils.addBracket, while
            // their cells hold bare values from Utils.getStr.
            partColumnModel.valueList.add(Utils.addBracket(columnTitle, pfData.getZygddUint()));
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getZygdd()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //总无功电度
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.power_factor_zong_wugong0,
                    R.string.power_factor_zong_wugong0_en);
            partColumnModel.valueList.add(Utils.addBracket(columnTitle, pfData.getWgsumUint()));
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getWgsum()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //奖惩数
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.rewards_punishment_num, R.string.rewards_punishment_num_en);
            partColumnModel.valueList.add(columnTitle);
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getRewardsPunishmentNum()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //调整电费
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.lidiao_electric_charge0, R.string.lidiao_electric_charge0_en);
            partColumnModel.valueList.add(Utils.addBracket(columnTitle, pfData.getToAdjustTheElectricityBillUnit()));
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getFactorStandardCountCost()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }
        {
            //可降低电费
            PartColumnModel partColumnModel = new PartColumnModel();
            partColumnModel.valueList = new ArrayList<>();
            String columnTitle = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
            partColumnModel.valueList.add(Utils.addBracket(columnTitle, pfData.getToAdjustTheElectricityBillUnit()));
            for (int i = 0; i < dataList.size(); i++) {
                PFData.PFTable pfTable = dataList.get(i);
                partColumnModel.valueList.add(Utils.getStr(pfTable.getFeeDecreaseStrength()));
            }
            partColumnModel.loadData(this);
            partColumnModelList.add(partColumnModel);
        }

        // The available width is the screen width less Utils.dip2px(90), the same amount as the
        // time column's minimum width.
        int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);
        int totalWidth = 0;
        for (int i = 0; i < partColumnModelList.size(); i++) {
            PartColumnModel partColumnModel = partColumnModelList.get(i);
            totalWidth = totalWidth + partColumnModel.getMaxWidth();
        }
        // Extra width is shared only when the measured columns are narrower than the available
        // width; otherwise they keep their measured widths. For example, adaptiveWidth 1730 and
        // totalWidth 1280 leave 450, so each of the nine columns grows by 50. With 455 left over,
        // integer division still gives 50 each and 5 px go unused.
        if (adaptiveWidth > totalWidth) {
            int difWidth = adaptiveWidth - totalWidth;
            int averageWidthPerColumn = difWidth / partColumnModelList.size();
            for (int i = 0; i < partColumnModelList.size(); i++) {
                PartColumnModel partColumnModel = partColumnModelList.get(i);
                int maxWidth = partColumnModel.getMaxWidth() + averageWidthPerColumn;
                partColumnModel.setMaxWidth(maxWidth);
            }
        }
        LinearLayout content_layout = findViewById(R.id.content_layout);
        // Cleared before rebuilding so that columns are not duplicated.
        content_layout.removeAllViews();
        for (int i = 0; i < partColumnModelList.size(); i++) {
            //竖直列布局
            LinearLayout ll = new LinearLayout(this);
            ll.setMinimumWidth(Utils.dip2px(60));
            ll.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            content_layout.addView(ll, llParams);

            PartColumnModel partColumnModel = partColumnModelList.get(i);

            for (int j = 0; j < partColumnModel.valueList.size(); j++) {
                String str = partColumnModel.valueList.get(j);
                // The cell width is the column width less Utils.dip2px(10), with Utils.dip2px(10)
                // of padding on each side around the text.
                int i_maxWidth = partColumnModel.getMaxWidth() - Utils.dip2px(10);
                TextView textView = new TextView(this);
                textView.setText(str);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

                textView.setGravity(Gravity.CENTER);
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                textView.setWidth(i_maxWidth);
                // Row 0 is the column title, so the stripes line up with the time column, which
                // uses the same even/odd rule.
                if (j % 2 == 0) {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams tv_params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 lets the column share spare height among its cells, and MATCH_PARENT
                // width makes each cell fill its column.
                tv_params.weight = 1;
                ll.addView(textView, tv_params);
            }
        }
    }

    /// 设置window窗口在刘海区域的显示模式
    public void setWindowLayoutInDisplayCutoutMode(Activity activity, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // Android 9.0(API 28)起支持刘海屏 api
            // getAttributes returns the current window parameters. Writing them back with
            // setAttributes is what applies the changed mode.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = mode;
            activity.getWindow().setAttributes(params);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the full-screen toggle is handled, and it closes the page.
        if (id == R.id.iv_fullscreen) {
            finish();
        }
    }
}
