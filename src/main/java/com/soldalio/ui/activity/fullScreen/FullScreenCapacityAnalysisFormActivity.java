/*
 * Shows a monthly maximum-demand table full screen, built from a CapacityMonthLineChart passed as
 * a JSON string in the "dataString" intent extra. initView parses the JSON and binds the views,
 * and initData then passes the parsed chart to refreshMaxDemandTableLayout. That method builds a
 * fixed time column and two content columns (maximum demand and the time it appeared), each as a
 * header cell followed by one cell per table entry. When the screen has spare width, the content
 * columns share it equally. The full-screen button closes the activity.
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
import com.soldalio.model.energyunit.efficacy.CapacityMonthLineChart;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this activity out of AutoSize's screen adaptation. The activity
 * listens for clicks on its own button.
 */
public class FullScreenCapacityAnalysisFormActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {
    private LinearLayout max_demand_time_layout;
    private LinearLayout max_demand_content_layout;
    private ImageButton iv_fullscreen;
    /**
     * Stays null when the intent extra is empty, because Gson only runs on a non-empty string.
     */
    private CapacityMonthLineChart mCapacityMonthLineChart = null;
    /**
     * Appended in brackets to the maximum demand column header.
     */
    private static final String demandBalanceUnit = "kW";

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_capacity_analysis_form;
    }

    @Override
    protected void initView() {
        showToolbarLayout(false);
        // The value 2 is written unchanged into the window's layoutInDisplayCutoutMode. On devices
        // below API 28 nothing is written.
        setWindowLayoutInDisplayCutoutMode(this, 2);

        // The extra is read as a Serializable and cast to String, so the sender must put a String
        // under this key.
        String dataString = (String) getIntent().getSerializableExtra("dataString");

        Gson gson = new Gson();
        if (!Utils.isStrEmpty(dataString)) {
            mCapacityMonthLineChart = gson.fromJson(dataString, CapacityMonthLineChart.class);
        }
        max_demand_time_layout = (LinearLayout) findViewById(R.id.max_demand_time_layout);
        max_demand_content_layout = (LinearLayout) findViewById(R.id.max_demand_content_layout);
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
        // Relies on initView having already parsed the chart and bound max_demand_time_layout, so
        // it must run after initView.
        refreshMaxDemandTableLayout(mCapacityMonthLineChart);
    }

    private void refreshMaxDemandTableLayout(CapacityMonthLineChart cm) {
        List<CapacityMonthLineChart.TableInfo> tableList;
        // A null table is replaced by an empty list. The table then shows only its header row.
        if (cm.getTable() != null) {
            tableList = cm.getTable();
        }else {
            tableList = new ArrayList<>();
        }
        PartColumnModel timeColumnModel = new PartColumnModel();
        timeColumnModel.valueList = new ArrayList<>();
        String timeLabel = Utils.getStrByLanguage(R.string.time, R.string.time_en);
        timeColumnModel.valueList.add(timeLabel);
        for (int i = 0; i < tableList.size(); i++) {
            CapacityMonthLineChart.TableInfo info = tableList.get(i);
            timeColumnModel.valueList.add(Utils.getStr(info.getTime()));
        }
        // loadData runs once the header and every value are in valueList, and getMaxWidth is read
        // only after that.
        timeColumnModel.loadData(FullScreenCapacityAnalysisFormActivity.this);
        max_demand_time_layout.removeAllViews();
        for (int i = 0; i < timeColumnModel.valueList.size(); i++) {
            int width = timeColumnModel.getMaxWidth();
            // Keeps the time column at least dip2px(90) wide. This is the same width that is later
            // subtracted from the screen width for the content columns.
            if (width < Utils.dip2px(90)) {
                width = Utils.dip2px(90);
            }
            int height = Utils.dip2px(Constants.tableColumnHeight);
            String str = timeColumnModel.valueList.get(i);
            TextView textView = new TextView(FullScreenCapacityAnalysisFormActivity.this);
            textView.setText(str);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(width);
            textView.setHeight(height);
            textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            // Index 0 is the header, so the header is light blue and the data rows then alternate
            // white and light blue. The content columns follow the same pattern, so their rows
            // line up by colour.
            if (i % 2 == 0) {//让背景颜色交替
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            max_demand_time_layout.addView(textView, layoutParams);
        }

        // Column order here is the left-to-right order on screen: maximum demand first, then
        // appearance time.
        List<PartColumnModel> columnModelList = new ArrayList<>();
        PartColumnModel maxDemandColumnModel = new PartColumnModel();
        maxDemandColumnModel.valueList = new ArrayList<>();
        String maxDemandLabel = Utils.getStrByLanguage(R.string.max_active_demand0, R.string.max_active_demand0_en);
        maxDemandColumnModel.valueList.add(Utils.addBracket(maxDemandLabel, demandBalanceUnit));
        for (int i = 0; i < tableList.size(); i++) {
            CapacityMonthLineChart.TableInfo info = tableList.get(i);
            maxDemandColumnModel.valueList.add(Utils.getStr(info.getMaxDemand()));
        }
        maxDemandColumnModel.loadData(FullScreenCapacityAnalysisFormActivity.this);
        columnModelList.add(maxDemandColumnModel);


        PartColumnModel appearTimeColumnModel = new PartColumnModel();
        appearTimeColumnModel.valueList = new ArrayList<>();
        String appearTimeLabel = Utils.getStrByLanguage(R.string.appear_time, R.string.appear_time_en);
        appearTimeColumnModel.valueList.add(appearTimeLabel);
        for (int i = 0; i < tableList.size(); i++) {
            CapacityMonthLineChart.TableInfo info = tableList.get(i);
            appearTimeColumnModel.valueList.add(Utils.getStr(info.getMaxDemandTime()));
        }
        appearTimeColumnModel.loadData(FullScreenCapacityAnalysisFormActivity.this);
        columnModelList.add(appearTimeColumnModel);

        //动态调整表格列长度
        int screenWidth = ScreenUtils.getScreenWidth(FullScreenCapacityAnalysisFormActivity.this);
        int timeTableWidth = Utils.dip2px(90);
        // Example: on a 1080 px screen where dip2px(90) returns 270, 810 px remain for the content
        // columns.
        int tableWidth = screenWidth - timeTableWidth;//滚动表格长度
        L.xylDebug("adaptiveWidth==" + tableWidth);
        int originWidth = 0;//原始表格长度
        for (int i = 0; i < columnModelList.size(); i++) {
            PartColumnModel columnModel = columnModelList.get(i);
            originWidth += columnModel.getMaxWidth();
        }
        if (tableWidth > originWidth) {//将屏幕剩余长度均分给各个子项表格
            // Example: with tableWidth 810 and column widths 200 and 300, the spare 310 px is
            // split as 155 px each, giving 355 and 455. Any remainder of the integer division is
            // dropped. When the columns already fill the width, they keep their measured widths.
            int modifySize = (tableWidth - originWidth) / columnModelList.size();
            for (int i = 0; i < columnModelList.size(); i++) {
                PartColumnModel columnModel = columnModelList.get(i);
                columnModel.setMaxWidth(columnModel.getMaxWidth() + modifySize);
            }
        }


        // removeAllViews first, so that calling this method again replaces the columns instead of
        // adding more.
        LinearLayout max_demand_content_layout = (LinearLayout) findViewById(R.id.max_demand_content_layout);
        max_demand_content_layout.removeAllViews();
        for (int i = 0; i < columnModelList.size(); i++) {
            LinearLayout linearLayout = new LinearLayout(FullScreenCapacityAnalysisFormActivity.this);
            linearLayout.setMinimumWidth(Utils.dip2px(60));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            max_demand_content_layout.addView(linearLayout, layoutParams);
            PartColumnModel columnModel = columnModelList.get(i);
            for (int j = 0; j < columnModel.valueList.size(); j++) {
                String str = columnModel.valueList.get(j);
                // Cells are narrower than the column's stored width by dip2px(50). Example: 355 −
                // 150 = 205 px when dip2px(50) returns 150. The 10 dp padding on each side falls
                // inside that width.
                int width = columnModel.getMaxWidth() - Utils.dip2px(50);
                TextView textView = new TextView(FullScreenCapacityAnalysisFormActivity.this);
                textView.setText(str);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                textView.setWidth(width);
                if (j % 2 == 0) {//让背景颜色交替
                    textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Inside the vertical column, weight 1 gives each cell an equal share of any spare
                // height left over in the MATCH_PARENT column.
                layoutParams1.weight = 1;
                linearLayout.addView(textView, layoutParams1);
            }
        }
    }

    /**
     * Changes the cutout mode only on Android P and above, where the attribute exists. It reads
     * the window attributes, changes them and writes them back.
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
        // Only the full-screen button is handled, and it simply closes this activity.
        if (v.getId() == R.id.iv_fullscreen) {
            finish();
        }
    }
}
