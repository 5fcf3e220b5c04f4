/*
 * Builds a merged-cell table of shared energy analysis data from a bundled JSON asset, and offers
 * a full-screen view of the same data. onCreate parses the asset into mSharingChartData and calls
 * refreshTable. refreshTable draws the time column into time_layout, then appends five columns to
 * right_content_layout: unit, category, share rule, detail value and total. Each column collects
 * its texts into a PartColumnModel, whose loadData and getMaxWidth give one width for the whole
 * column, and createBorderText builds each cell. Cell heights are multiples of
 * Constants.tableColumnHeight, so cells that span several table rows line up with the one-row
 * cells of the share-rule and detail columns.
 */
package com.soldalio.alearn;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.statistic.SharingChartData;
import com.soldalio.ui.activity.fullScreen.FullScreenSharingAnalysisFormActivity;
import com.soldalio.utils.L;
import com.soldalio.utils.LocalJsonAnalyzeUtil;
import com.soldalio.utils.ToastUtils;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * des  共享能耗分析
 */
public class Learn0015Activity extends AppCompatActivity {
    //----layout----
    //右边部分
    private LinearLayout time_layout;//表格时间部分
    /**
     * Assigned once in onCreate and read again by fullScreenClick, which shows a no-data toast
     * instead of opening the full-screen screen while this is null.
     */
    private SharingChartData mSharingChartData = null;//解析出来的json数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn0015);
        ImageButton ibt_fullscreen = findViewById(R.id.ibt_fullscreen);//全屏
        // The button hands the parsed data to the full-screen activity through fullScreenClick.
        ibt_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fullScreenClick();
            }
        });
        time_layout = findViewById(R.id.time_layout);//表格时间部分

        // The asset is parsed into SharingChartData. The same object is drawn at once and kept in
        // the field for the full-screen handoff.
        mSharingChartData = LocalJsonAnalyzeUtil.JsonToObject(Learn0015Activity.this,"sharing_analysis2.json", SharingChartData.class);//解析出来的json数据
        refreshTable(mSharingChartData);//刷新表格
    }
    /**
     * Builds the whole table from one parsed object. The header suffix common comes from the first
     * table row's dataName and unit only. With no rows it stays empty, and the detail and total
     * headers get no suffix.
     */
    private void refreshTable(SharingChartData mChartInfoData) {
        List<SharingChartData.TableInfo> tableInfoLists = mChartInfoData.table; //在表格中展示的数据

        SharingChartData.ChartInfo chartInfo = mChartInfoData.chart;
        String common = "";
        if(tableInfoLists!=null&&tableInfoLists.size()>0){
            SharingChartData.TableInfo tableData = tableInfoLists.get(0);
            String dataName = tableData.dataName;
            String unit = tableData.unit;
            common = Utils.addBracket(dataName, unit);
        }
        //-----右边部分---------
        refreshTimeLayout(tableInfoLists,chartInfo);//刷新表格时间部分
        // Cleared before the columns are appended, so a second refreshTable replaces the
        // right-hand columns instead of adding more. refreshTimeLayout clears time_layout in the
        // same way.
        LinearLayout right_content_layout = findViewById(R.id.right_content_layout);//内容部分
        right_content_layout.removeAllViews();

        // Each column builder below appends one vertical LinearLayout to right_content_layout, so
        // the order of these calls is the order of the columns.
        refreshEnergyUnitLayout(right_content_layout,tableInfoLists);//刷新单位
        refreshDefineCategoriesLayout(right_content_layout,tableInfoLists,chartInfo);//刷新定义类别
        refreshShareRuleLayout(right_content_layout,tableInfoLists);//刷新共享规则
        String details_str = Utils.getStrByLanguage(R.string.details_1,R.string.details_1_en);
        details_str = details_str+common;
        refreshDetailDataLayout(right_content_layout,tableInfoLists,details_str);//刷新详情数据
        String total_str = Utils.getStrByLanguage(R.string.total,R.string.total_en);
        total_str = total_str+common;
        refreshAmountLayout(right_content_layout,tableInfoLists,total_str,chartInfo);//刷新合计
    }
    //刷新表格时间部分
    private void refreshTimeLayout(List<SharingChartData.TableInfo> tableInfoLists,SharingChartData.ChartInfo chartInfo) {
        // The header text comes first, then one entry per x-axis time from chart.xlist. A missing
        // chart or xlist leaves only the header cell.
        PartColumnModel mPartColumnModel = new PartColumnModel();
        mPartColumnModel.valueList = new ArrayList<>();
        String time_str = Utils.getStrByLanguage(R.string.time,R.string.time_en);
        mPartColumnModel.valueList.add(time_str);
        if(chartInfo!=null&&chartInfo.xlist!=null) mPartColumnModel.valueList.addAll(chartInfo.xlist);
        mPartColumnModel.loadData(this);
        // Number of table rows that share the first row's date. Each time cell is that many base
        // rows tall, so it spans exactly the rows of its time in the columns to the right.
        // Example: 6 rows with 3 on the first date give 3, so each time cell is 3 ×
        // tableColumnHeight.
        int repeatCountInTime = getTimeRepeatCountInTable(tableInfoLists);
        time_layout.removeAllViews();
        for (int i = 0; i < mPartColumnModel.valueList.size(); i++) {
            int tableWidth = mPartColumnModel.getMaxWidth();
            // Only the time column is widened to a minimum of 90dp; the other columns use the
            // model's width as it is.
            if (tableWidth < Utils.dip2px(90)) {
                tableWidth = Utils.dip2px(90);//最小宽度为90
            }

            int tableHeight;
            if (i == 0) {
                tableHeight = Utils.dip2px(Constants.tableColumnHeight);
            } else {
                tableHeight = Utils.dip2px(Constants.tableColumnHeight) * repeatCountInTime;
            }
            String value = mPartColumnModel.valueList.get(i);
            // Border flags are in left, top, right, bottom order. As the leftmost column, this one
            // draws its own left edge. Every cell draws its top edge, which also closes the cell
            // above it, and only the last cell draws a bottom edge, so no line is drawn twice.
            List<Boolean> mList = new ArrayList<>();
            mList.add(true);
            mList.add(true);
            mList.add(true);
            Boolean boo_4 = false;
            if(i==mPartColumnModel.valueList.size()-1) boo_4 = true;
            mList.add(boo_4);
            ConstraintLayout layout = createBorderText(tableWidth,tableHeight,value,mList);
            // The width and height set just below replace the 0 and WRAP_CONTENT given to the
            // constructor.
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.width = tableWidth;
            mLayoutParams.height = tableHeight;
            mLayoutParams.setMargins(0, 0, 0, 0);
            time_layout.addView(layout,mLayoutParams);
        }
    }
    //刷新单位
    private void refreshEnergyUnitLayout(LinearLayout right_content_layout, List<SharingChartData.TableInfo> tableInfoLists) {
        // The unit column has a header and, when there are rows, one cell with the first row's
        // energyUnitName, passed through Utils.getStr with "-" as the fallback.
        PartColumnModel mPartColumnModel = new PartColumnModel();
        mPartColumnModel.valueList = new ArrayList<>();
        String energyunit_str = Utils.getStrByLanguage(R.string.organization_text,R.string.organization_text_en);
        mPartColumnModel.valueList.add(energyunit_str);
        String energyUnitName = "-";
        if(tableInfoLists!=null&&tableInfoLists.size()>0){
            SharingChartData.TableInfo tableInfo = tableInfoLists.get(0);
            energyUnitName = tableInfo.energyUnitName;
            energyUnitName = Utils.getStr(energyUnitName,"-");
            mPartColumnModel.valueList.add(energyUnitName);
        }
        mPartColumnModel.loadData(this);
        //--------
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The column wraps its width, so it is as wide as the cells it holds.
        right_content_layout.addView(mLinearLayout, new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mPartColumnModel.valueList.size(); i++) {
            String value = mPartColumnModel.valueList.get(i);
            int tableWidth = mPartColumnModel.getMaxWidth();
            int tableHeight;
            if (i == 0) {
                tableHeight = Utils.dip2px(Constants.tableColumnHeight);
            } else {
                // This branch runs only for a second value, and that value is added only when
                // tableInfoLists has rows, so the list is non-null here. The single cell spans
                // every row: 6 rows give 6 × tableColumnHeight.
                tableHeight = Utils.dip2px(Constants.tableColumnHeight) * tableInfoLists.size();
            }
            List<Boolean> mList = new ArrayList<>();
            //边框(left,top,right,bottom)，true代表有，false代表没有
            mList.add(false);
            mList.add(true);
            mList.add(true);
            Boolean boo_4 = false;
            if(i==mPartColumnModel.valueList.size()-1) boo_4 = true;
            mList.add(boo_4);
            ConstraintLayout layout = createBorderText(tableWidth,tableHeight,value,mList);
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.width = tableWidth;
            mLayoutParams.height = tableHeight;
            mLinearLayout.addView(layout,mLayoutParams);
        }
    }
    //刷新定义类别
    //DataSet中有多少个，就显示出多少行
    private void refreshDefineCategoriesLayout(LinearLayout right_content_layout, List<SharingChartData.TableInfo> tableInfoLists,SharingChartData.ChartInfo chartInfo) {
        int dataSet_size = 0;
        List<SharingChartData.ChartDataInfo> dataSetList = new ArrayList<>();
        // A missing chart or dataSet leaves dataSet_size at 0 and an empty list. That case takes
        // the else branch and adds no body cells.
        if(chartInfo!=null&&chartInfo.dataSet!=null){ dataSet_size = chartInfo.dataSet.size();dataSetList = chartInfo.dataSet;}
        PartColumnModel mPartColumnModel = new PartColumnModel();
        // Heights are kept next to the texts because cells in this column differ in height. Index
        // i of heightList belongs to index i of valueList, starting with the header height.
        List<Integer> heightList = new ArrayList<>();
        mPartColumnModel.valueList = new ArrayList<>();
        String define_str = Utils.getStrByLanguage(R.string.define_category,R.string.define_category_en);
        mPartColumnModel.valueList.add(define_str);
        heightList.add(Utils.dip2px(Constants.tableColumnHeight));
        // With exactly one category, a single cell shows the first row's shareTypeName and spans
        // every table row.
        if(dataSet_size==1){
            String shareTypeName = "-";
            if(tableInfoLists!=null&&tableInfoLists.size()>0){
                SharingChartData.TableInfo tableInfo = tableInfoLists.get(0);
                shareTypeName = tableInfo.shareTypeName;
                shareTypeName = Utils.getStr(shareTypeName,"-");
                mPartColumnModel.valueList.add(shareTypeName);
                heightList.add(Utils.dip2px(Constants.tableColumnHeight)*tableInfoLists.size());
            }
        }else{
            int repeatCountInTime = getTimeRepeatCountInTable(tableInfoLists);
            // tableSize is the number of time groups: the row count divided by the rows per time.
            // Example: 6 rows with 3 on the first date give 2 groups. A count of 0 yields 0 groups
            // and skips the division.
            int tableSize = repeatCountInTime > 0 ? tableInfoLists.size() / repeatCountInTime : 0;//表格时间展示数据条数
            for (int i =0;i<tableSize;i++){
                // For each time group, one cell per dataSet category is added in dataSet order.
                // Its height is as many base rows as that category has in the first group.
                // Example: a first group of A, A, B and a dataSet of [A, B] give cells of 2 and 1
                // rows for each group, 6 rows in all.
                for (int j = 0; j < dataSetList.size(); j++) {
                    SharingChartData.ChartDataInfo dataInfo = dataSetList.get(j);
                    String shareTypeName = dataInfo.shareTypeName;
                    shareTypeName = Utils.getStr(shareTypeName,"-");
                    mPartColumnModel.valueList.add(shareTypeName);
                    //统计多少条数据，就展示多少格子，然后合并起来
                    int shareTypeNameRepeatCount = getShareTypeRepeatCount(tableInfoLists,shareTypeName);
                    heightList.add(shareTypeNameRepeatCount*Utils.dip2px(Constants.tableColumnHeight));
                }
            }
        }
        mPartColumnModel.loadData(this);
        //--------
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        right_content_layout.addView(mLinearLayout, new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mPartColumnModel.valueList.size(); i++) {
            String value = mPartColumnModel.valueList.get(i);
            int tableWidth = mPartColumnModel.getMaxWidth();
            int tableHeight = heightList.get(i);
            List<Boolean> mList = new ArrayList<>();
            //边框(left,top,right,bottom)，true代表有，false代表没有
            mList.add(false);
            mList.add(true);
            mList.add(true);
            Boolean boo_4 = false;
            if(i==mPartColumnModel.valueList.size()-1) boo_4 = true;
            mList.add(boo_4);
            ConstraintLayout layout = createBorderText(tableWidth,tableHeight,value,mList);
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.width = tableWidth;
            mLayoutParams.height = tableHeight;
            mLinearLayout.addView(layout,mLayoutParams);
        }
    }
    /**
     * Counts the rows that carry shareTypeName among the first N rows of table, where N is the
     * number of rows with the first row's date. The same count is reused for every time group. A
     * row whose shareTypeName is null never matches, because equals is called on the lookup name.
     */
    private int getShareTypeRepeatCount(List<SharingChartData.TableInfo> table, String shareTypeName) {
        int repeat_sum = 0;
        int time_size = getTimeRepeatCountInTable(table);
        for (int i = 0; i < time_size; i++) {
            SharingChartData.TableInfo info = table.get(i);
            String shareTypeName2 = info.shareTypeName;
            if(shareTypeName.equals(shareTypeName2)){
                repeat_sum++;
            }
        }
        return repeat_sum;
    }
    //刷新共享规则
    private void refreshShareRuleLayout(LinearLayout right_content_layout, List<SharingChartData.TableInfo> tableInfoLists) {
        // One cell per table row, each one base row tall. The merged cells of the other columns
        // must add up to this row grid to stay aligned.
        PartColumnModel mPartColumnModel = new PartColumnModel();
        mPartColumnModel.valueList = new ArrayList<>();
        String share_rule_str = Utils.getStrByLanguage(R.string.share_rules,R.string.share_rules_en);
        mPartColumnModel.valueList.add(share_rule_str);
        if(tableInfoLists!=null&&tableInfoLists.size()>0){
            for (int i = 0; i < tableInfoLists.size(); i++) {
                SharingChartData.TableInfo mTableInfo = tableInfoLists.get(i);
                String shareRuleName = mTableInfo.shareRuleName;
                shareRuleName = Utils.getStr(shareRuleName,"-");
                mPartColumnModel.valueList.add(shareRuleName);
            }
        }
        mPartColumnModel.loadData(this);
        //--------
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        right_content_layout.addView(mLinearLayout, new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mPartColumnModel.valueList.size(); i++) {
            String value = mPartColumnModel.valueList.get(i);
            int tableWidth = mPartColumnModel.getMaxWidth();
            int tableHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> mList = new ArrayList<>();
            //边框(left,top,right,bottom)，true代表有，false代表没有
            mList.add(false);
            mList.add(true);
            mList.add(true);
            Boolean boo_4 = false;
            if(i==mPartColumnModel.valueList.size()-1) boo_4 = true;
            mList.add(boo_4);
            ConstraintLayout layout = createBorderText(tableWidth,tableHeight,value,mList);
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.width = tableWidth;
            mLayoutParams.height = tableHeight;
            mLinearLayout.addView(layout,mLayoutParams);
        }
    }
    //刷新详情数据
    private void refreshDetailDataLayout(LinearLayout right_content_layout, List<SharingChartData.TableInfo> tableInfoLists,String details_str) {
        // Uses the same one-cell-per-row layout as the share-rule column. Each cell shows the
        // row's value with "-" as the fallback, under the localized header plus the unit suffix
        // built in refreshTable.
        PartColumnModel mPartColumnModel = new PartColumnModel();
        mPartColumnModel.valueList = new ArrayList<>();
        mPartColumnModel.valueList.add(details_str);
        if(tableInfoLists!=null&&tableInfoLists.size()>0){
            for (int i = 0; i < tableInfoLists.size(); i++) {
                SharingChartData.TableInfo mTableInfo = tableInfoLists.get(i);
                String value_str = mTableInfo.value;
                value_str = Utils.getStr(value_str,"-");
                mPartColumnModel.valueList.add(value_str);
            }
        }
        mPartColumnModel.loadData(this);
        //--------
        LinearLayout mLinearLayout = new LinearLayout(this);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        right_content_layout.addView(mLinearLayout, new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mPartColumnModel.valueList.size(); i++) {
            String value = mPartColumnModel.valueList.get(i);
            int tableWidth = mPartColumnModel.getMaxWidth();
            int tableHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> mList = new ArrayList<>();
            //边框(left,top,right,bottom)，true代表有，false代表没有
            mList.add(false);
            mList.add(true);
            mList.add(true);
            Boolean boo_4 = false;
            if(i==mPartColumnModel.valueList.size()-1) boo_4 = true;
            mList.add(boo_4);
            ConstraintLayout layout = createBorderText(tableWidth,tableHeight,value,mList);
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.width = tableWidth;
            mLayoutParams.height = tableHeight;
            mLinearLayout.addView(layout,mLayoutParams);
        }
    }
    //刷新合计
    private void refreshAmountLayout(LinearLayout mLinearLayout, List<SharingChartData.TableInfo> tableInfoLists, String total,SharingChartData.ChartInfo chartInfo) {
        // The totals follow the order of chart.xlist, not the table order. For each time, the
        // first row whose date equals it supplies total, and the break skips the later rows of
        // that time.
        List<String> xlist = new ArrayList<>();
        if(chartInfo!=null&&chartInfo.xlist!=null) xlist.addAll(chartInfo.xlist);
        PartColumnModel mPartColumnModel = new PartColumnModel();
        mPartColumnModel.valueList = new ArrayList<>();
        mPartColumnModel.valueList.add(total);
        // A time with no matching row adds no cell, so this column can then have fewer cells than
        // the time column.
        for (int i = 0; i < xlist.size(); i++) {
            String time = xlist.get(i);
            if(tableInfoLists!=null&&tableInfoLists.size()>0){
                for (int j = 0; j < tableInfoLists.size(); j++) {
                    SharingChartData.TableInfo mTableInfo = tableInfoLists.get(j);
                    String date = mTableInfo.date;
                    if(time.equals(date)){
                        String value_str = mTableInfo.total;
                        value_str = Utils.getStr(value_str,"-");
                        mPartColumnModel.valueList.add(value_str);
                        break;
                    }
                }
            }
        }
        mPartColumnModel.loadData(this);
        // This column uses the same per-time height as the time column, so each total cell lines
        // up with its time cell and with the rows of that time.
        int repeatCountInTime = getTimeRepeatCountInTable(tableInfoLists);
        //--------
        LinearLayout mLinearLayout2 = new LinearLayout(this);
        mLinearLayout2.setOrientation(LinearLayout.VERTICAL);
        // mLinearLayout is the right_content_layout passed in by refreshTable, so this column is
        // appended after the detail column.
        mLinearLayout.addView(mLinearLayout2, new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < mPartColumnModel.valueList.size(); i++) {
            String value = mPartColumnModel.valueList.get(i);
            int tableWidth = mPartColumnModel.getMaxWidth();
            int tableHeight;
            if (i == 0) {
                tableHeight = Utils.dip2px(Constants.tableColumnHeight);
            } else {
                tableHeight = Utils.dip2px(Constants.tableColumnHeight) * repeatCountInTime;
            }
            List<Boolean> mList = new ArrayList<>();
            //边框(left,top,right,bottom)，true代表有，false代表没有
            mList.add(false);
            mList.add(true);
            mList.add(true);
            Boolean boo_4 = false;
            if(i==mPartColumnModel.valueList.size()-1) boo_4 = true;
            mList.add(boo_4);
            ConstraintLayout layout = createBorderText(tableWidth,tableHeight,value,mList);
            ConstraintLayout.LayoutParams mLayoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.width = tableWidth;
            mLayoutParams.height = tableHeight;
            mLinearLayout2.addView(layout,mLayoutParams);
        }
    }
    /**
     * 获取表格中与第一条数据时间相同的数据个数
     */
    private int getTimeRepeatCountInTable(List<SharingChartData.TableInfo> tableInfoLists) {
        // Counts every row whose date equals the first row's date, not only adjacent rows. Null
        // dates compare as empty strings and null rows are skipped. Returns 0 for a null or empty
        // list or a null first row. Example: dates d1, d1, d2, d2 give 2.
        int repeat_sum = 0;
        if(tableInfoLists!=null&&tableInfoLists.size()>0){
            SharingChartData.TableInfo mTableInfo_first = tableInfoLists.get(0);
            for (int i = 0; i < tableInfoLists.size(); i++) {
                SharingChartData.TableInfo mTableInfo_next = tableInfoLists.get(i);
                if(mTableInfo_first!=null&&mTableInfo_next!=null) {
                    String time_first = Utils.getStr(mTableInfo_first.date, "");
                    String time_next = Utils.getStr(mTableInfo_next.date, "");
                    if (time_first.equals(time_next)) {
                        repeat_sum++;
                    }
                }
            }
        }

        return repeat_sum;
    }
    /**
     * 创建自定义边框TextView
     * @param tableWidth 格子的宽度
     * @param tableHeight 格子的高度
     * @param value 展示的文字
     * @param mList 四条边框(left,top,right,bottom)是否显示，true为显示
     * @return 格子布局
     */
    private ConstraintLayout createBorderText(int tableWidth,int tableHeight,String value,List<Boolean> mList){
        //根布局
        ConstraintLayout layout_m = new ConstraintLayout(Learn0015Activity.this);
        // Every view here gets a generated id, because ConstraintSet refers to views by id.
        layout_m.setId(View.generateViewId());
        //文字部分，文字居中
        TextView textView = new TextView(Learn0015Activity.this);
        textView.setId(View.generateViewId());
        textView.setText(value);
        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        // The text is as tall as the cell, so Gravity.CENTER centers it vertically across the
        // whole merged height.
        textView.setHeight(tableHeight);
        layout_m.addView(textView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ConstraintSet set = new ConstraintSet();
        // The set is cloned after the TextView is added, so it includes the text. Connecting left,
        // top and bottom to the parent fixes the text inside the cell.
        set.clone(layout_m);
        set.connect(textView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
        set.connect(textView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        set.connect(textView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        set.applyTo(layout_m);

        //-------左边边框-------
        Boolean left_boolen = mList.get(0);
        // The flags are read by index 0 to 3, so mList needs four entries, or get throws
        // IndexOutOfBoundsException.
        if(left_boolen){
            //左边边框
            View line_left = new View(Learn0015Activity.this);
            line_left.setId(View.generateViewId());
            line_left.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            line_left.setVisibility(left_boolen ? View.VISIBLE : View.GONE);
            //left
            ViewGroup.LayoutParams lineParams2 = new ViewGroup.LayoutParams(0, 0);
            lineParams2.width = Utils.dip2px(1);
            lineParams2.height = tableHeight;
            layout_m.addView(line_left,lineParams2);
            //left
            ConstraintSet set2 = new ConstraintSet();
            // Each border gets its own ConstraintSet cloned after its addView, so the set includes
            // the line that was just added.
            set2.clone(layout_m);
            set2.connect(line_left.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            set2.connect(line_left.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set2.connect(line_left.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            set2.applyTo(layout_m);
        }

        //-------上边边框-------
        Boolean top_boolen = mList.get(1);
        if(top_boolen){
            //上边边框
            View line_top = new View(Learn0015Activity.this);
            line_top.setId(View.generateViewId());
            line_top.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            line_top.setVisibility(top_boolen ? View.VISIBLE : View.GONE);
            //top
            ViewGroup.LayoutParams lineParams2 = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(1));
            layout_m.addView(line_top,lineParams2);
            //top
            ConstraintSet set2 = new ConstraintSet();
            set2.clone(layout_m);
            set2.connect(line_top.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            set2.connect(line_top.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set2.connect(line_top.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            set2.applyTo(layout_m);
        }

        //-------右边边框-------
        Boolean right_boolen = mList.get(2);
        if(right_boolen){
            //右边边框
            View line_right = new View(Learn0015Activity.this);
            line_right.setId(View.generateViewId());
            line_right.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            line_right.setVisibility(right_boolen ? View.VISIBLE : View.GONE);
            //right
            ViewGroup.LayoutParams lineParams2 = new ViewGroup.LayoutParams(0, 0);
            // The right line is 1dp wide and as tall as the cell; it is anchored to the parent's
            // right edge below.
            lineParams2.width = Utils.dip2px(1);
            lineParams2.height = tableHeight;
            layout_m.addView(line_right,lineParams2);
            //right
            ConstraintSet set2 = new ConstraintSet();
            set2.clone(layout_m);
            set2.connect(line_right.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            set2.connect(line_right.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            set2.connect(line_right.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            set2.applyTo(layout_m);
        }

        //-------底部边框-------
        Boolean bottom_boolen = mList.get(3);
        if(bottom_boolen){
            //底部边框
            View line_bottom = new View(Learn0015Activity.this);
            line_bottom.setId(View.generateViewId());
            line_bottom.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            line_bottom.setVisibility(View.GONE);
            line_bottom.setVisibility(bottom_boolen ? View.VISIBLE : View.GONE);
            //bottom
            ViewGroup.LayoutParams lineParams2 = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(1));
            layout_m.addView(line_bottom,lineParams2);
            //bottom
            ConstraintSet set2 = new ConstraintSet();
            set2.clone(layout_m);
            set2.connect(line_bottom.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);//设置关联
            set2.connect(line_bottom.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);//设置关联
            set2.connect(line_bottom.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);//设置关联
            set2.applyTo(layout_m);
        }
        // The caller sets the cell's final width and height through the LayoutParams it adds this
        // layout with.
        return layout_m;
    }
    private void fullScreenClick() {
        // With no parsed data, a localized no-data toast is shown and nothing is started.
        if (mSharingChartData == null) {
            ToastUtils.showCustomToastLong(Utils.getStrByLanguage(R.string.no_data, R.string.no_data_en));
            return;
        }
        Gson mGson = new Gson();
        // The whole parsed object is serialized with Gson, not only the drawn texts, and sent as
        // the string extra "dataString".
        String jsonStr = mGson.toJson(mSharingChartData);
        L.xylDebug("jsonStr=="+jsonStr);
        Intent intent = new Intent(Learn0015Activity.this, FullScreenSharingAnalysisFormActivity.class);
        intent.putExtra("dataString", jsonStr);
        startActivity(intent);
    }
}
