/*
 * Builds demonstration tables of energy readings on an Android screen from hard-coded strings.
 * onCreate inflates the layout, sets and measures a long sample text in myTextView2 and logs the
 * size, shows device_scrollView, hides energy_scrollView, then calls demo4. Each demo method
 * clears one container from the layout and fills it with nested LinearLayouts of TextViews. demo1
 * and demo2 build vertical columns in ll_horizontal, and demo3 and demo4 build titled groups of
 * horizontal rows in device_content_layout. demo2 and demo4 read cell widths from PartColumnModel
 * and PartTitleColumnModel after their loadData calls, while demo1 and demo3 leave widths to the
 * layout.
 */
package com.soldalio.alearn;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.alearn.model.PartTitleColumnModel;
import com.soldalio.constant.Constants;
import com.soldalio.utils.L;
import com.soldalio.utils.ScreenUtils;
import com.soldalio.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity whose onCreate builds its whole table. The private demo methods are its only other
 * members, and they share the two scroll-view fields.
 */
public class Learn0006Activity extends AppCompatActivity {

    /**
     * Wraps device_content_layout. demo3 and demo4 make it visible before they fill that
     * container.
     */
    HorizontalScrollView device_scrollView;
    /**
     * Hidden by onCreate, demo3 and demo4. With GONE it takes no space, so only the device table
     * shows.
     */
    HorizontalScrollView energy_scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or those lookups find no views.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_learn0006 );
        // Text size is fixed at 13 sp before the view and the string go to the Utils measuring
        // helpers below.
        TextView textView = findViewById(R.id.myTextView2);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        // The local textView still holds a strong reference, so each get() below returns this same
        // view and not null.
        WeakReference<TextView> textViewWeakReference = new WeakReference<>(textView);

        String str = "发现请求了布局，那么就会调用measure方法，确认当前View是否有,确认当前View是否,确认当前View是easure方法，确认当前View是否有," +
                "确认当前View是否,确认当前View是easure方法，确认当前View是否有,确认当前View是否,确认当前View是easure方法，" +
                "确认当前View是否有,确认当前View是否,确认当前View是否,确认当前View是否,确认当前View是否";
        // The string is long so it wraps over several lines in myTextView2. The logged width and
        // height describe that long text.
        textView.setText(str);

        // Index 0 of the returned array is read as the width and index 1 as the height. Both are
        // only logged.
        int[] widthAndHeight = Utils.getTextWidthAndHeight(textViewWeakReference.get(), str);
        int width = widthAndHeight[0];
        int height = widthAndHeight[1];
        L.xylDebug("width=="+width);
        L.xylDebug("height=="+height);

        // Logs a second width from Utils.getTextWidth for the same view and string, so it can be
        // compared with width== above.
        L.xylDebug("width2=="+Utils.getTextWidth(textViewWeakReference.get(), str));

        // Both views come from activity_learn0006. Each demo method below uses them only after
        // onCreate has assigned them here.
        device_scrollView = findViewById(R.id.device_scrollView);
        energy_scrollView = findViewById(R.id.energy_scrollView);

        device_scrollView.setVisibility(View.VISIBLE);
        energy_scrollView.setVisibility(View.GONE);


        // Only demo4 runs, so the screen shows the titled device groups. Calling another demo here
        // would fill ll_horizontal or the same device container instead.
        demo4();
    }

    /**
     * Shows each inner list of mainList as one vertical column in ll_horizontal. No widths are
     * measured, so each column is as wide as its widest cell. Only columnList and columnList2 are
     * added to mainList, so two columns of five cells appear.
     */
    private void demo1(){
        List<List<String>> mainList = new ArrayList<>();
        List<String> columnList = new ArrayList<>();
        columnList.add("valuedhifdhfidhfi");
        columnList.add("value2");
        columnList.add("value3");
        columnList.add("value4");
        columnList.add("value5");
        mainList.add(columnList);

        List<String> columnList2 = new ArrayList<>();
        columnList2.add("valuedhifdhfidhfi");
        columnList2.add("value2");
        columnList2.add("value3");
        columnList2.add("value4");
        columnList2.add("value5");
        mainList.add(columnList2);

        List<String> columnList3 = new ArrayList<>();
        columnList3.add("value");
        columnList3.add("value2");
        columnList3.add("value3");
        columnList3.add("value4");
        columnList3.add("value5");

        List<String> columnList4 = new ArrayList<>();
        columnList4.add("755");
        columnList4.add("value2");
        columnList4.add("value3");
        columnList4.add("value4");
        columnList4.add("value5");

        List<String> columnList5 = new ArrayList<>();
        columnList5.add("336");
        columnList5.add("value2");
        columnList5.add("value3");
        columnList5.add("value89898989898989");
        columnList5.add("value5");

        TextView textView = findViewById(R.id.tv_top_title);
        textView.setText("正向有功电度(kWh)");

        // Clearing the container first means a second call replaces the table instead of adding
        // columns to the end of it.
        LinearLayout linearLayout = findViewById(R.id.ll_horizontal);
        linearLayout.removeAllViews();

        // One vertical LinearLayout per inner list. Cell j of every column lands on the same
        // visual row, because each cell has the same fixed height.
        for (int i = 0; i < mainList.size(); i++) {
            LinearLayout columnLayout = new LinearLayout(this);
            // setMinimumWidth takes pixels, so a column with short text is still at least 100 px
            // wide.
            columnLayout.setMinimumWidth(100);
            columnLayout.setOrientation(LinearLayout.VERTICAL);
            // WRAP_CONTENT width lets the longest string set the column width, for example
            // "valuedhifdhfidhfi" in the first two columns. MATCH_PARENT height fills the row's
            // height.
            linearLayout.addView(columnLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT ));
            List<String> currentColumnList = mainList.get(i);
            for (int j = 0; j < currentColumnList.size(); j++) {
                String currentStr = currentColumnList.get(j);
                TextView tableItemTextView = new TextView(this);

                tableItemTextView.setText(currentStr);
                tableItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tableItemTextView.setGravity(Gravity.CENTER);
                // Every cell has the same fixed height from Constants.tableColumnHeight, so rows
                // line up across the columns.
                tableItemTextView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                tableItemTextView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);

                // Even rows (0, 2, 4) get the light blue color and odd rows get white, so the
                // table shows stripes. Row 0 is the first, label-like entry.
                if (j % 2 == 0) {
                    tableItemTextView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    tableItemTextView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }

                // MATCH_PARENT width makes every cell as wide as its column. weight 1 splits any
                // extra column height evenly among the cells.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                layoutParams.weight = 1;
                columnLayout.addView(tableItemTextView, layoutParams);
            }
        }
    }

    /**
     * Builds six PartColumnModel columns, widens them to fill the screen when their total width is
     * smaller, then draws each one as a vertical strip in ll_horizontal with a fixed pixel width
     * per column.
     */
    private void demo2(){
        TextView tv_top_title = findViewById(R.id.tv_top_title);
        tv_top_title.setText("正向有功电度(kWh)");

        List<PartColumnModel> columnList = new ArrayList<>();

        // Index 0 of valueList is the column's label, and indexes 1 to 7 are the data. Every
        // column here has eight entries, so the rows line up.
        PartColumnModel partColumnModel = new PartColumnModel();
        // queryType "6" only changes the color of this column's label cell in the render loop
        // below. Columns with no queryType keep the stripe color.
        partColumnModel.queryType = "6";
        partColumnModel.valueList = new ArrayList<>();
        partColumnModel.valueList.add("自身量");
        partColumnModel.valueList.add("3525.66");
        partColumnModel.valueList.add("4890.76");
        partColumnModel.valueList.add("7424.36");
        partColumnModel.valueList.add("0");
        partColumnModel.valueList.add("7441.8");
        partColumnModel.valueList.add("3226.41");
        partColumnModel.valueList.add("2638684343508.99");
        // loadData runs only after valueList is fully filled. Keep any new values above this call,
        // because getMaxWidth is read from the model afterwards.
        partColumnModel.loadData(this);
        columnList.add(partColumnModel);

        PartColumnModel partColumnModel2 = new PartColumnModel();
        partColumnModel2.queryType = "6";
        partColumnModel2.valueList = new ArrayList<>();
        partColumnModel2.valueList.add("分摊量");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("-");
        partColumnModel2.loadData(this);
        columnList.add(partColumnModel2);

        PartColumnModel partColumnModel3 = new PartColumnModel();
        partColumnModel3.queryType = "6";
        partColumnModel3.valueList = new ArrayList<>();
        partColumnModel3.valueList.add("总量");
        partColumnModel3.valueList.add("3525.66");
        partColumnModel3.valueList.add("4890.76");
        partColumnModel3.valueList.add("7424.36");
        partColumnModel3.valueList.add("0");
        partColumnModel3.valueList.add("7441.8");
        partColumnModel3.valueList.add("3226.41");
        partColumnModel3.valueList.add("26508.99");
        partColumnModel3.loadData(this);
        columnList.add(partColumnModel3);

        // No queryType is set, so it stays at its default. The constant-first equals checks below
        // then just do not match.
        PartColumnModel partColumnModel4 = new PartColumnModel();
        partColumnModel4.valueList = new ArrayList<>();
        partColumnModel4.valueList.add("尖用量");
        partColumnModel4.valueList.add("705.13");
        partColumnModel4.valueList.add("978.15");
        partColumnModel4.valueList.add("1484.87");
        partColumnModel4.valueList.add("0");
        partColumnModel4.valueList.add("1488.36");
        partColumnModel4.valueList.add("645.28");
        partColumnModel4.valueList.add("5301.79");
        partColumnModel4.loadData(this);
        columnList.add(partColumnModel4);

        PartColumnModel partColumnModel5 = new PartColumnModel();
        partColumnModel5.valueList = new ArrayList<>();
        partColumnModel5.valueList.add("尖占比");
        partColumnModel5.valueList.add("20.00%");
        partColumnModel5.valueList.add("20.00%");
        partColumnModel5.valueList.add("20.00%");
        partColumnModel5.valueList.add("-");
        partColumnModel5.valueList.add("20.00%");
        partColumnModel5.valueList.add("20.00%");
        partColumnModel5.valueList.add("20.00%");
        partColumnModel5.loadData(this);
        columnList.add(partColumnModel5);

        PartColumnModel partColumnModel6 = new PartColumnModel();
        partColumnModel6.queryType = "8";
        partColumnModel6.valueList = new ArrayList<>();
        partColumnModel6.valueList.add("1#CPUC1-D3");
        partColumnModel6.valueList.add("3525.66");
        partColumnModel6.valueList.add("4890.76");
        partColumnModel6.valueList.add("7424.36");
        partColumnModel6.valueList.add("-");
        partColumnModel6.valueList.add("7441.8");
        partColumnModel6.valueList.add("3226.41");
        partColumnModel6.valueList.add("26508.99");
        partColumnModel6.loadData(this);
        columnList.add(partColumnModel6);

       // Space for the table is the screen width minus the value from Utils.dip2px(90). It is
       // compared against the sum of the column widths.
       int adaptiveWidth =  ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
        L.xylDebug("adaptiveWidth=="+adaptiveWidth);

        // Sums getMaxWidth over all six columns to get the width the table needs without
        // stretching.
        int totalWidth = 0;
        for (int i = 0; i < columnList.size(); i++) {
            PartColumnModel partColumnModelTemp = columnList.get(i);
            totalWidth += partColumnModelTemp.getMaxWidth();
        }

        //当屏幕宽度大于内容宽度时，平均分配
        if (adaptiveWidth>totalWidth){
            // Integer division spreads the spare width evenly and drops any remainder. With
            // adaptiveWidth 1000 and totalWidth 695, (1000-695)/6 = 50, so each column gains 50 px
            // and 5 px stay unused. When the content is already wider, nothing changes and the
            // scroll view must show the overflow.
            int extraWidth = (adaptiveWidth - totalWidth)/columnList.size();
            for (int i = 0; i < columnList.size(); i++) {
                PartColumnModel partColumnModelTemp = columnList.get(i);
                partColumnModelTemp.setMaxWidth(partColumnModelTemp.getMaxWidth()+extraWidth);
            }
        }

        // Cleared before redrawing, the same way demo1 does it, so repeated calls do not pile up
        // columns.
        LinearLayout linearLayout = findViewById(R.id.ll_horizontal);
        linearLayout.removeAllViews();

        // Each model becomes one vertical column. Its cells take their width from getMaxWidth,
        // after any spare width has been added.
        for (int i = 0; i < columnList.size(); i++) {
            LinearLayout columnLayout = new LinearLayout(this);
            columnLayout.setMinimumWidth(100);
            columnLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.addView(columnLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT ));
            PartColumnModel currentColumnList = columnList.get(i);
            for (int j = 0; j < currentColumnList.valueList.size(); j++) {
                String currentStr = currentColumnList.valueList.get(j);

                TextView tableItemTextView = new TextView(this);

                tableItemTextView.setText(currentStr);
                tableItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tableItemTextView.setGravity(Gravity.CENTER);
                tableItemTextView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                tableItemTextView.setPadding(Utils.dip2px(10), 0, Utils.dip2px(10), 0);
                // setWidth sets an exact pixel width, so every cell in a column matches that
                // column's stored maximum width. This includes the spare width added above.
                tableItemTextView.setWidth(currentColumnList.getMaxWidth());

                if (j % 2 == 0) {
                    tableItemTextView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    tableItemTextView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }

                // Runs after the stripe color is set, so it replaces the color of the label cell
                // (j == 0) only. "6" and "8" each give a different tint. Putting the constant
                // first means a null queryType simply falls through.
                if (j==0 && "6".equals(currentColumnList.queryType)){
                    tableItemTextView.setBackgroundColor(Utils.getColor(R.color.color_ABE9E9_Alpha_60));
                } else if (j==0 && "8".equals(currentColumnList.queryType)) {
                    tableItemTextView.setBackgroundColor(Utils.getColor(R.color.color_E2DAF2_Alpha_70));
                }

                // Inside a fixed-width column, MATCH_PARENT width keeps each cell as wide as the
                // column's widest cell.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                layoutParams.weight = 1;
                columnLayout.addView(tableItemTextView, layoutParams);
            }
        }
    }

    /**
     * Builds titled groups stored as HashMaps with the keys "title", "valueList",
     * "consumptionList" and an optional "proportionList". Each group is drawn as a vertical block
     * in device_content_layout: a title cell, then one horizontal row per entry.
     */
    private void demo3(){
        // The values are stored as Object, so they are cast back to String or List<String> when
        // read. A wrongly typed value under a key would make that cast fail at render time.
        List<HashMap<String, Object>> mainList = new ArrayList<>();
        HashMap<String, Object> deviceDataModelMap = new HashMap<>();
        deviceDataModelMap.put("title", "反向无功电度(kWh)");
        List<String> valueList = new ArrayList<>();
        // Entry 0 of each list is a label. Utils.getStrByLanguage chooses between the two string
        // resources, and the numbers follow it.
        valueList.add(Utils.getStrByLanguage(R.string.amount_of_shizhi, R.string.amount_of_shizhi_en));
        valueList.add("28581.8");
        valueList.add("28957.02");
        valueList.add("29224.1");
        valueList.add("-");
        valueList.add("29636.85");
        valueList.add("29819.33");
        valueList.add("29819.33");
        deviceDataModelMap.put("valueList", valueList);

        List<String> consumptionList = new ArrayList<>();
        consumptionList.add(Utils.getStrByLanguage(R.string.amount_of_usage, R.string.amount_of_usage_en));
        consumptionList.add("700.88");
        consumptionList.add("375.22");
        consumptionList.add("267.08");
        consumptionList.add("-");
        consumptionList.add("99.42");
        consumptionList.add("100.32");
        consumptionList.add("1542.92");
        deviceDataModelMap.put("consumptionList", consumptionList);

        mainList.add(deviceDataModelMap);

        HashMap<String, Object> deviceDataModelMap2 = new HashMap<>();
        deviceDataModelMap2.put("title", "尖");
        List<String> valueList2 = new ArrayList<>();
        valueList2.add(Utils.getStrByLanguage(R.string.amount_of_shizhi, R.string.amount_of_shizhi_en));
        valueList2.add("128581.8");
        valueList2.add("128957.02");
        valueList2.add("129224.1");
        valueList2.add("-");
        valueList2.add("129636.85");
        valueList2.add("129819.33");
        valueList2.add("129819.33");
        deviceDataModelMap2.put("valueList", valueList2);

        List<String> consumptionList2 = new ArrayList<>();
        consumptionList2.add(Utils.getStrByLanguage(R.string.amount_of_usage, R.string.amount_of_usage_en));
        consumptionList2.add("1700.88");
        consumptionList2.add("1375.22");
        consumptionList2.add("1267.08");
        consumptionList2.add("-");
        consumptionList2.add("199.42");
        consumptionList2.add("1100.32");
        consumptionList2.add("11542.92");
        deviceDataModelMap2.put("consumptionList", consumptionList2);

        List<String> proportionList = new ArrayList<>();
        proportionList.add(Utils.getStrByLanguage(R.string.proportion, R.string.proportion_en));
        proportionList.add("20%");
        proportionList.add("20%");
        proportionList.add("20%");
        proportionList.add("-");
        proportionList.add("20%");
        proportionList.add("20%");
        proportionList.add("20%");

        // Only the second group has a proportion list. The first group therefore renders two cells
        // per row and this one renders three.
        deviceDataModelMap2.put("proportionList", proportionList);

        mainList.add(deviceDataModelMap2);

        // Makes the device container the visible one before it is filled. The energy scroll view
        // is removed from layout.
        energy_scrollView.setVisibility(View.GONE);
        device_scrollView.setVisibility(View.VISIBLE);

        // Cleared first, so calling this method again replaces the groups instead of adding to
        // them.
        LinearLayout device_content_layout = findViewById(R.id.device_content_layout);
        device_content_layout.removeAllViews();
        for (int i = 0; i < mainList.size(); i++) {
            HashMap<String, Object> deviceDataModel = mainList.get(i);
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            // The title cell comes before any rows, so it sits at the top of the group's vertical
            // block.
            String title = (String) deviceDataModel.get("title");

            TextView title_tv = new TextView(this);
            title_tv.setText(title);
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title_tv.setGravity(Gravity.CENTER);
            // setMinWidth keeps a short title such as "尖" at least as wide as the value from
            // Utils.dip2px(120). MATCH_PARENT then stretches it to the width of the group.
            title_tv.setMinWidth(Utils.dip2px(120));
            title_tv.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            title_tv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            column.addView(title_tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Any of these three casts can give null when its key was never put. The null checks
            // below handle that for each list.
            List<String> valueList1 = (List<String>) deviceDataModel.get("valueList");
            List<String> consumptionList1 = (List<String>) deviceDataModel.get("consumptionList");
            List<String> proportionList1 = (List<String>) deviceDataModel.get("proportionList");

            // The consumption list sets the row count. If it is missing or empty, break ends the
            // whole group loop, so this group and every later group get only whatever was already
            // added, which is nothing here.
            if (consumptionList1==null || consumptionList1.size()==0){
                break;
            }

            // Row j reads index j from each list present. valueList and proportionList must
            // therefore have at least as many entries as consumptionList, or get(j) throws.
            for (int j = 0; j < consumptionList1.size(); j++) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // A missing or empty value list just leaves that cell out, so the row keeps only
                // the lists that are present.
                if (valueList1 != null && valueList1.size() > 0) {
                    String time_txt = valueList1.get(j);
                    TextView textView = new TextView(this);
                    textView.setText(time_txt);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                    if (j % 2 == 0) {
                        textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    } else {
                        textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }
                    // This first cell uses MATCH_PARENT height while the next two use
                    // WRAP_CONTENT. All three share the row's extra width by weight 1.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.weight = 1;
                    row.addView(textView, params);

                }

                if (consumptionList1 != null && consumptionList1.size() > 0) {
                    String time_txt = consumptionList1.get(j);
                    TextView textView = new TextView(this);
                    textView.setText(time_txt);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                    if (j % 2 == 0) {
                        textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    } else {
                        textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }
                    // Same styling as the value cell. The stripe uses j, so all three cells in a
                    // row share one color.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    row.addView(textView, params);
                }

                if (proportionList1 !=null && proportionList1.size()>0){
                    String time_txt = proportionList1.get(j);
                    TextView textView = new TextView(this);
                    textView.setText(time_txt);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                    if (j % 2 == 0) {
                        textView.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                    } else {
                        textView.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    row.addView(textView, params);
                }

                // Each row fills the group's width, so its weighted cells spread across the whole
                // title width.
                column.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            // Groups sit side by side at their natural width. A group that is alone is stretched
            // to the container's full width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mainList.size() ==1){
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            device_content_layout.addView(column, layoutParams);
        }
    }

    /**
     * Draws the same two groups as demo3, but from PartTitleColumnModel and PartColumnModel. Row
     * and title widths come from the models' measured widths, not from weights alone.
     */
    private void demo4(){
        // Each group holds its title and a list of columns. Every column's valueList has one entry
        // per row, and entry 0 is the label row.
        List<PartTitleColumnModel> mainList = new ArrayList<>();

        PartTitleColumnModel partTitleColumnModel1 = new PartTitleColumnModel();
        partTitleColumnModel1.title = "反向无功电度(kWh)";
        // columnList must be set before columns are added. The render loop also requires at least
        // one column in it.
        partTitleColumnModel1.columnList = new ArrayList<>();
        PartColumnModel partColumnModel1 = new PartColumnModel();
        partColumnModel1.valueList = new ArrayList<>();
        partColumnModel1.valueList.add(Utils.getStrByLanguage(R.string.amount_of_shizhi, R.string.amount_of_shizhi_en));
        partColumnModel1.valueList.add("28581.8");
        partColumnModel1.valueList.add("28957.02");
        partColumnModel1.valueList.add("29224.1");
        partColumnModel1.valueList.add("-");
        partColumnModel1.valueList.add("29636.85");
        partColumnModel1.valueList.add("29819.33");
        partColumnModel1.valueList.add("29819.33");
        // Each column's loadData runs after its values are filled, and the group's loadData runs
        // after all its columns are appended. New values must go above these calls.
        partColumnModel1.loadData(this);
        partTitleColumnModel1.columnList.add(partColumnModel1);
        PartColumnModel partColumnModel2 = new PartColumnModel();
        partColumnModel2.valueList = new ArrayList<>();
        partColumnModel2.valueList.add(Utils.getStrByLanguage(R.string.amount_of_usage, R.string.amount_of_usage_en));
        partColumnModel2.valueList.add("700.88");
        partColumnModel2.valueList.add("375.22");
        partColumnModel2.valueList.add("267.08");
        partColumnModel2.valueList.add("-");
        partColumnModel2.valueList.add("99.42");
        partColumnModel2.valueList.add("100.32");
        partColumnModel2.valueList.add("1542.92");
        partColumnModel2.loadData(this);
        partTitleColumnModel1.columnList.add(partColumnModel2);

        // Called only once both columns are in columnList. getMaxWidth on the group is read from
        // it later, for the title and row width.
        partTitleColumnModel1.loadData(this);
        mainList.add(partTitleColumnModel1);

        PartTitleColumnModel partTitleColumnModel2 = new PartTitleColumnModel();
        partTitleColumnModel2.title = "尖";
        partTitleColumnModel2.columnList = new ArrayList<>();
        PartColumnModel partColumnModel3 = new PartColumnModel();
        partColumnModel3.valueList = new ArrayList<>();
        partColumnModel3.valueList.add(Utils.getStrByLanguage(R.string.amount_of_shizhi, R.string.amount_of_shizhi_en));
        partColumnModel3.valueList.add("128581.8");
        partColumnModel3.valueList.add("128957.02");
        partColumnModel3.valueList.add("129224.1");
        partColumnModel3.valueList.add("-");
        partColumnModel3.valueList.add("129636.85");
        partColumnModel3.valueList.add("129819.33");
        partColumnModel3.valueList.add("129819.33");
        partColumnModel3.loadData(this);
        partTitleColumnModel2.columnList.add(partColumnModel3);
        PartColumnModel partColumnModel4 = new PartColumnModel();
        partColumnModel4.valueList = new ArrayList<>();
        partColumnModel4.valueList.add(Utils.getStrByLanguage(R.string.amount_of_usage, R.string.amount_of_usage_en));
        partColumnModel4.valueList.add("1700.88");
        partColumnModel4.valueList.add("1375.22");
        partColumnModel4.valueList.add("1267.08");
        partColumnModel4.valueList.add("-");
        partColumnModel4.valueList.add("199.42");
        partColumnModel4.valueList.add("1100.32");
        partColumnModel4.valueList.add("11542.92");
        partColumnModel4.loadData(this);
        partTitleColumnModel2.columnList.add(partColumnModel4);
        PartColumnModel partColumnModel5 = new PartColumnModel();
        partColumnModel5.valueList = new ArrayList<>();
        partColumnModel5.valueList.add(Utils.getStrByLanguage(R.string.proportion, R.string.proportion_en));
        partColumnModel5.valueList.add("20%");
        partColumnModel5.valueList.add("20%");
        partColumnModel5.valueList.add("20%");
        partColumnModel5.valueList.add("-");
        partColumnModel5.valueList.add("20%");
        partColumnModel5.valueList.add("20%");
        partColumnModel5.valueList.add("20%");
        partColumnModel5.loadData(this);
        partTitleColumnModel2.columnList.add(partColumnModel5);

        partTitleColumnModel2.loadData(this);

        mainList.add(partTitleColumnModel2);


        // A single title group stretches to the available screen width
        if (mainList.size()==1){
            PartTitleColumnModel partTitleColumnModel = mainList.get(0);
            int adaptiveWidth = ScreenUtils.getScreenWidth(this) - Utils.dip2px(90);
            L.xylDebug("adaptiveWidth=="+adaptiveWidth);
            // The group gets the adaptive width before the render loop reads its getMaxWidth. With
            // the two groups built above, this branch is skipped.
            partTitleColumnModel.setAdaptiveWidth(adaptiveWidth);
        }

        // Shows the device container and removes the energy scroll view from layout, the same way
        // demo3 does.
        energy_scrollView.setVisibility(View.GONE);
        device_scrollView.setVisibility(View.VISIBLE);

        // Cleared before the groups are added, so repeated calls replace the table.
        LinearLayout device_content_layout = findViewById(R.id.device_content_layout);
        device_content_layout.removeAllViews();
        // Each group becomes a vertical block: a title cell as wide as the group, then one
        // horizontal row per entry of the first column.
        for (int i = 0; i < mainList.size(); i++) {
            PartTitleColumnModel partTitleColumnModel = mainList.get(i);


            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            String title = partTitleColumnModel.title;

            TextView title_tv = new TextView(this);
            title_tv.setText(title);
            title_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title_tv.setGravity(Gravity.CENTER);
            // The title gets the group's measured width in pixels, so it spans exactly the rows
            // below it, which use the same width.
            title_tv.setWidth(partTitleColumnModel.getMaxWidth());
            title_tv.setHeight(Utils.dip2px(Constants.tableColumnHeight));
            title_tv.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            column.addView(title_tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));


            // The first column sets the row count. If columnList is empty, this stays null and the
            // loop below cannot run, so every group needs at least one column.
            PartColumnModel partColumnModel = null;
            if (partTitleColumnModel.columnList.size()>0){
                partColumnModel = partTitleColumnModel.columnList.get(0);
            }

            // Row j reads entry j from every column. Each valueList must have at least as many
            // entries as the first column's, or get(j) throws.
            for (int j = 0; j < partColumnModel.valueList.size(); j++) {
                LinearLayout row = new LinearLayout(this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                // The 100 px minimum is in pixels. The fixed height in the row's layout params
                // sets the actual row height.
                row.setMinimumHeight(100);
                // The stripe is set on the row, not on the cells, so all cells in row j share a
                // color. Row 0, the label row, is light blue.
                if (j % 2 == 0) {
                    row.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
                } else {
                    row.setBackgroundColor(Utils.getColor(R.color.colorWhite));
                }
                // The row is exactly as wide as the group's measured width, with the fixed table
                // row height. This keeps the rows as wide as the title above.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(partTitleColumnModel.getMaxWidth(), Utils.dip2px(Constants.tableColumnHeight));
                column.addView(row, params);

                // One cell per column, in columnList order, so the label and the values line up
                // across the group.
                for (int k = 0; k < partTitleColumnModel.columnList.size(); k++) {
                    PartColumnModel partColumnModelTemp = partTitleColumnModel.columnList.get(k);
                    TextView textView = new TextView(this);
                    // Index j is the same row in every column, so column k supplies the cell where
                    // row j meets that column.
                    textView.setText(partColumnModelTemp.valueList.get(j));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    textView.setGravity(Gravity.CENTER);
                    textView.setHeight(Utils.dip2px(Constants.tableColumnHeight));
                    // setWidth uses the column's own measured width, so columns with longer text
                    // such as "11542.92" get wider cells.
                    textView.setWidth(partColumnModelTemp.getMaxWidth());
                    // weight 1 shares any width the row has left over, beyond the cells' set
                    // widths, evenly among the cells. MATCH_PARENT height fills the fixed row
                    // height.
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.weight = 1;
                    row.addView(textView, params2);
                }
            }
            // Groups sit side by side at their natural width and take the container's full height.
            // A group that is alone is widened to fill the container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (mainList.size() ==1){
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            // Groups are appended in mainList order, so the "尖" group appears to the right of the
            // first group.
            device_content_layout.addView(column, layoutParams);
        }
    }
}
