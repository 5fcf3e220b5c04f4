/*
 * Builds a demand table at runtime from bundled JSON parsed into CapacityMonthLineChart. A date
 * column of TextViews goes into max_demand_time_layout, and two value columns, maximum active
 * demand in kW and its time of occurrence, go into max_demand_content_layout. Each column is a
 * PartColumnModel whose valueList holds a header followed by one entry per table row, and loadData
 * is called on each model before its getMaxWidth is read. The fullscreen button serializes the
 * parsed object with Gson and passes it to FullScreenCapacityAnalysisFormActivity.
 */
package com.soldalio.alearn;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.efficacy.CapacityMonthLineChart;
import com.soldalio.ui.activity.fullScreen.FullScreenCapacityAnalysisFormActivity;
import com.soldalio.utils.L;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Learn0014Activity extends AppCompatActivity {

    private ImageView max_demand_ibt_fullscreen;
    private LinearLayout max_demand_time_layout;
    private LinearLayout max_demand_content_layout;

    /**
     * Kept for the fullscreen button; it stays null when the asset fails to parse.
     */
    private CapacityMonthLineChart mCapacityMonthLineChart;
    private final static String demandBalanceUnit = "kW";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0014);

        max_demand_ibt_fullscreen = findViewById(R.id.max_demand_ibt_fullscreen);
        max_demand_ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.xylDebug("max_demand_ibt_fullscreen");
                maxDemandFullscreenClick();
            }
        });

        max_demand_time_layout = findViewById(R.id.max_demand_time_layout);
        max_demand_content_layout = findViewById(R.id.max_demand_content_layout);

        // Can be null. In that case refreshMaxDemandTableLayout returns at once and the fullscreen
        // button shows a no-data toast.
        CapacityMonthLineChart capacityMonthLineChart = LocalJsonAnalyzeUtil.JsonToObject(this, "capacity_month_line_chart.json", CapacityMonthLineChart.class);

        mCapacityMonthLineChart = capacityMonthLineChart;
        refreshMaxDemandTableLayout(capacityMonthLineChart);
    }

    private void refreshMaxDemandTableLayout(CapacityMonthLineChart data) {
        if (data == null) {
            return;
        }
        List<CapacityMonthLineChart.TableInfo> table;
        // A missing table becomes an empty list, so each column still gets its header cell.
        if (data.getTable() != null) {
            table = data.getTable();
        } else {
            table = new ArrayList<>();
        }

        PartColumnModel partColumnModelDate = new PartColumnModel();
        partColumnModelDate.valueList = new ArrayList<>();
        partColumnModelDate.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        for (int j = 0; j < table.size(); j++) {
            CapacityMonthLineChart.TableInfo tableInfo = table.get(j);
            partColumnModelDate.valueList.add(Utils.getStr(tableInfo.getTime()));
        }
        partColumnModelDate.loadData(this);
        max_demand_time_layout.removeAllViews();
        for (int i = 0; i < partColumnModelDate.valueList.size(); i++) {
            // Date cells get a width of at least 90dp. At density 3, for example, a measured width
            // of 200px is raised to 270px.
            int partWidth = partColumnModelDate.getMaxWidth();
            if (partWidth < Utils.dip2px(90)) {
                partWidth = Utils.dip2px(90);
            }
            int partHeight = Utils.dip2px(Constants.tableColumnHeight);
            String text = partColumnModelDate.valueList.get(i);
            TextView textView = new TextView(this);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setGravity(Gravity.CENTER);
            textView.setWidth(partWidth);
            textView.setHeight(partHeight);
            textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            // Even indices, starting with the header at 0, are light blue and odd ones white,
            // which gives alternating row stripes.
            if (i % 2 == 0) {
                textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            } else {
                textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            max_demand_time_layout.addView(textView, layoutParams);
        }

        List<PartColumnModel> partColumnModelList = new ArrayList<>();

        PartColumnModel partColumnModelRealPower = new PartColumnModel();
        partColumnModelRealPower.valueList = new ArrayList<>();
        String maxRealPowerStr = Utils.getStrByLanguage(R.string.max_active_demand0, R.string.max_active_demand0_en);
        partColumnModelRealPower.valueList.add(Utils.addBracket(maxRealPowerStr, demandBalanceUnit));
        for (int j = 0; j < table.size(); j++) {
            CapacityMonthLineChart.TableInfo tableInfo = table.get(j);
            partColumnModelRealPower.valueList.add(Utils.getStr(tableInfo.getMaxDemand()));
        }
        partColumnModelRealPower.loadData(this);
        partColumnModelList.add(partColumnModelRealPower);

        PartColumnModel partColumnModelTime = new PartColumnModel();
        partColumnModelTime.valueList = new ArrayList<>();
        partColumnModelTime.valueList.add(Utils.getStrByLanguage(R.string.appear_time, R.string.appear_time_en));
        for (int j = 0; j < table.size(); j++) {
            CapacityMonthLineChart.TableInfo tableInfo = table.get(j);
            partColumnModelTime.valueList.add(Utils.getStr(tableInfo.getMaxDemandTime()));
        }
        partColumnModelTime.loadData(this);
        partColumnModelList.add(partColumnModelTime);

        // Space left for the value columns is the screen width minus the 90dp floor of the date
        // column, not its measured width.
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int minDateWidth = Utils.dip2px(90);
        int adaptiveWidth = screenWidth - minDateWidth;
        L.xylDebug("adaptiveWidth==" + adaptiveWidth);
        int columnTotalWidth = 0;
        for (int i = 0; i < partColumnModelList.size(); i++) {
            PartColumnModel partColumnModel = partColumnModelList.get(i);
            columnTotalWidth += partColumnModel.getMaxWidth();
        }
        // Columns are only widened, never shrunk. For example, 810px available against 300 + 250
        // gives a surplus of 260, so each column grows by 130 to 430 and 380. Integer division
        // drops any remainder.
        if (adaptiveWidth > columnTotalWidth) {
            int surplusWidth = adaptiveWidth - columnTotalWidth;
            int averageColumnAdditionWidth = surplusWidth / partColumnModelList.size();
            for (int i = 0; i < partColumnModelList.size(); i++) {
                PartColumnModel partColumnModel = partColumnModelList.get(i);
                int maxWidth = partColumnModel.getMaxWidth();
                partColumnModel.setMaxWidth(maxWidth + averageColumnAdditionWidth);
            }
        }

        max_demand_content_layout.removeAllViews();
        for (int m = 0; m < partColumnModelList.size(); m++) {
            LinearLayout linearLayout = new LinearLayout(this);
            // Each column is a vertical LinearLayout at least 60dp wide, added side by side to the
            // content layout.
            linearLayout.setMinimumWidth(Utils.dip2px(60));
            linearLayout.setOrientation(LinearLayout.VERTICAL);//控件排列方式（LinearLayout默认水平排列）
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            max_demand_content_layout.addView(linearLayout, layoutParams);
            PartColumnModel test = partColumnModelList.get(m);

            for (int i = 0; i < test.valueList.size(); i++) {
                String text = test.valueList.get(i);
                // column width minus the horizontal padding
                int columnWidth = test.getMaxWidth() - Utils.dip2px(10);
                TextView textView = new TextView(this);
                textView.setText(text);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                textView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                textView.setWidth(columnWidth);
                if (i % 2 == 0) {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                LinearLayout.LayoutParams layoutParamsItem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Weight 1 shares any leftover vertical space equally among the cells of a column.
                layoutParamsItem.weight = 1.0f;
                linearLayout.addView(textView, layoutParamsItem);
            }
        }
    }

    private void maxDemandFullscreenClick() {
        // Without parsed data, a no-data toast is shown and no activity is started.
        if (mCapacityMonthLineChart == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        Gson gson = new Gson();
        String jsonStr = gson.toJson(mCapacityMonthLineChart);
        L.xylDebug("jsonStr==" + jsonStr);
        Intent intent = new Intent(this, FullScreenCapacityAnalysisFormActivity.class);
        // The receiving activity gets the whole parsed object as JSON under the "dataString"
        // extra.
        intent.putExtra("dataString", jsonStr);
        startActivity(intent);
    }
}
