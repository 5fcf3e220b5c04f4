/*
 * Shows a read-only, full-screen table of cost-reduction potential rows that arrive as a JSON
 * string in the "dataString" intent extra. initView parses that string with Gson into
 * mCostReductionPotentialTableData and binds the views. initData reads that field, so it depends
 * on initView having run first, and passes it to refreshTable. refreshTable fills two fixed
 * left-hand columns (potential items and dates) and adds three value columns (before, after and
 * potential) to right_content_layout, one cell per table row under a header cell. Every cell comes
 * from createBorderText, which draws centred text plus up to four 1dp divider lines chosen by a
 * four-flag list. The iv_fullscreen button closes the screen.
 */
package com.soldalio.ui.activity.fullScreen;

import android.app.Activity;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.gson.Gson;
import com.soldalio.R;
import com.soldalio.alearn.model.PartColumnModel;
import com.soldalio.base.BaseActivity;
import com.soldalio.base.BasePresenter;
import com.soldalio.constant.Constants;
import com.soldalio.model.energyunit.efficacy.CostReductionPotentialTableData;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implements CancelAdapt, the AutoSize library's marker interface for keeping an activity out of
 * its screen-size adaptation, and handles its own clicks through onClick.
 */
public class FullScreenFeeDetailPotentialFormActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {

    /**
     * Button that closes this screen; onClick matches it by view id.
     */
    ImageButton iv_fullscreen;
    private LinearLayout potential_item_layout;
    private LinearLayout time_layout;
    /**
     * Stays null when the extra is missing or empty, and refreshTable then returns without drawing
     * anything.
     */
    private CostReductionPotentialTableData mCostReductionPotentialTableData = null;

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter, so null is returned to the base class.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_fullscreen_fee_detail_potential_form;
    }

    @Override
    protected void initView() {
        // Hides the base toolbar, and the cutout mode NEVER keeps the window's content out of any
        // display cutout area on Android 9 and above.
        showToolbarLayout(false);
        setWindowLayoutInDisplayCutoutMode(this, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
        // The extra is read as a Serializable and cast to String, so an extra of another type
        // would throw ClassCastException here.
        String dataString = (String) getIntent().getSerializableExtra("dataString");
        Gson gson = new Gson();
        // Parsing is skipped for an empty string; malformed JSON would make Gson throw
        // JsonSyntaxException, which is not caught.
        if(!Utils.isStrEmpty(dataString)){
            mCostReductionPotentialTableData = gson.fromJson(dataString, CostReductionPotentialTableData.class);
        }
        time_layout = findViewById(R.id.time_layout);
        potential_item_layout = findViewById(R.id.potential_item_layout);
        iv_fullscreen = findViewById(R.id.iv_fullscreen);
        iv_fullscreen.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Draws the table once from the data parsed in initView.
        refreshTable(mCostReductionPotentialTableData);
    }

    /**
     * Builds the whole table from data and does nothing when data is null. The two left columns
     * are filled first, then the right-hand container is cleared and refilled with three columns
     * in the fixed order before, after, potential.
     */
    private void refreshTable(CostReductionPotentialTableData data) {
        if (data == null) {
            return;
        }
        // Every text field is passed through Utils.getStr before it is used, and headers are built
        // only from these values.
        String code = Utils.getStr(data.getCode());
        String itemName = Utils.getStr(data.getItemName());
        String unitName = Utils.getStr(data.getUnitName());
        String costReductionPotentialUnit = Utils.getStr(data.getCostReductionPotentialUnit());
        // A null row list is replaced by an empty list, so each column loop below runs zero times
        // and only header cells are drawn.
        List<CostReductionPotentialTableData.TableInfo> tableData = new ArrayList<>();
        if(data.getTableData() != null){
            tableData = data.getTableData();
        }
        refreshPotentialItemLayout(tableData);
        refreshTimeLayout(tableData);
        LinearLayout linearLayout = findViewById(R.id.right_content_layout);
        // Clearing first means a second call replaces the value columns instead of adding a second
        // set beside the old ones.
        linearLayout.removeAllViews();
        String beforeString = "";
        String afterString = "";
        String nowString = "";
        String unit = "";
        // Code "01" puts the item name into the headers and uses unitName as the unit, so an item
        // name X gives the before header as the localized "before" text followed by X. Any other
        // code, empty included, uses generic localized headers and costReductionPotentialUnit.
        if("01".equals(code)){
            unit = unitName;
            beforeString = Utils.getStrByLanguage(R.string.before_cost_reduction, R.string.before_cost_reduction_en) + itemName;
            afterString = Utils.getStrByLanguage(R.string.after_cost_reduction_1, R.string.after_cost_reduction_1_en) + itemName;
            nowString = itemName + Utils.getStrByLanguage(R.string.potential_value, R.string.potential_value_en);
        }else{
            unit = costReductionPotentialUnit;
            beforeString = Utils.getStrByLanguage(R.string.before_potential_cost_reduction, R.string.before_potential_cost_reduction_en);
            afterString = Utils.getStrByLanguage(R.string.after_potential_cost_reduction, R.string.after_potential_cost_reduction_en);
            nowString = Utils.getStrByLanguage(R.string.potential_value_reduction, R.string.potential_value_reduction_en);
        }
        // Utils.addBracket joins each header with the chosen unit, so all three headers carry the
        // same unit.
        beforeString = Utils.addBracket(beforeString, unit);
        afterString = Utils.addBracket(afterString, unit);
        nowString = Utils.addBracket(nowString, unit);
        // The call order sets the left-to-right order of the three value columns inside
        // right_content_layout.
        refreshBeforeLayout(linearLayout, tableData, beforeString);
        refreshAfterLayout(linearLayout, tableData, afterString);
        refreshNowLayout(linearLayout, tableData, nowString);
    }

    /**
     * Builds a column of only three entries (header, first row's title, last row's title) whose
     * heights add up to the height of the time column. For 3 rows the values are [header, title0,
     * title2] with heights 1, 2 and 1 row heights, 4 in total, matching the header plus 3 dates.
     * For 1 row the same title appears twice and the middle cell gets height (1 - 1) * h = 0. For
     * no rows only the header is drawn.
     */
    private void refreshPotentialItemLayout(List<CostReductionPotentialTableData.TableInfo> tableData) {
        PartColumnModel potentialItemColumnModel = new PartColumnModel();
        potentialItemColumnModel.valueList = new ArrayList<String>();
        potentialItemColumnModel.valueList.add(Utils.getStrByLanguage(R.string.potential_items, R.string.potential_items_en));
        if(tableData.size() > 0){
            CostReductionPotentialTableData.TableInfo tableInfo = tableData.get(0);
            String tableTitle = Utils.getStr(tableInfo.getTableTitle());
            potentialItemColumnModel.valueList.add(tableTitle);
        }
        if(tableData.size() > 0){
            CostReductionPotentialTableData.TableInfo tableInfo = tableData.get(tableData.size() - 1);
            String tableTitle = Utils.getStr(tableInfo.getTableTitle());
            potentialItemColumnModel.valueList.add(tableTitle);
        }
        // loadData must run before getMaxWidth, which gives the width used for every cell in this
        // column.
        potentialItemColumnModel.loadData(this);
        potential_item_layout.removeAllViews();
        for (int i = 0; i < potentialItemColumnModel.valueList.size(); i++) {
            int columnWidth = potentialItemColumnModel.getMaxWidth();
            // The width is raised to at least 90dp, so short text still gives a usable column.
            if (columnWidth < Utils.dip2px(90)) {
                columnWidth = Utils.dip2px(90);
            }
            int columnHeight = 0;
            // The first and last entries are one row high. The middle entry spans the remaining
            // tableData.size() - 1 rows, so it lines up with every date except the last.
            if (i == 0 || i == potentialItemColumnModel.valueList.size() - 1) {
                columnHeight = Utils.dip2px(Constants.tableColumnHeight);
            } else {
                columnHeight = (tableData.size() - 1) * Utils.dip2px(Constants.tableColumnHeight);
            }
            String text = potentialItemColumnModel.valueList.get(i);
            // The flags are, in order, left, top, right and bottom borders. This column turns the
            // left one on as the table's outer edge, and the bottom one is drawn only on the last
            // cell.
            List<Boolean> isShow = new ArrayList<>();
            isShow.add(true);
            isShow.add(true);
            isShow.add(true);
            isShow.add(i == potentialItemColumnModel.valueList.size() - 1);
            ConstraintLayout co = createBorderText(columnWidth, columnHeight, text, isShow);
            co.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            // The last cell of each column gets the light-blue background, which sets apart the
            // table's final row.
            if (i == potentialItemColumnModel.valueList.size() - 1) {
                co.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            // The constructor's width and height are placeholders, overwritten just below with the
            // computed size.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = columnWidth;
            layoutParams.height = columnHeight;
            layoutParams.setMargins(0, 0, 0, 0);
            potential_item_layout.addView(co, layoutParams);
        }
    }

    /**
     * Builds the date column: a header, then one cell per row, in row order, from each row's date.
     * Every cell is one row high, and the width is the widest entry but at least 90dp.
     */
    private void refreshTimeLayout(List<CostReductionPotentialTableData.TableInfo> tableData) {
        PartColumnModel potentialItemColumnModel = new PartColumnModel();
        potentialItemColumnModel.valueList = new ArrayList<String>();
        potentialItemColumnModel.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en));
        // Left border stays off here and in the value columns, so the line between two columns
        // comes only from the right border of the column to its left.
        Boolean isFullTd = false;
        for (int j = 0; j < tableData.size(); j++) {
            CostReductionPotentialTableData.TableInfo tabData = tableData.get(j);
            String date = Utils.getStr(tabData.getDate(), "");
            potentialItemColumnModel.valueList.add(date);
        }
        potentialItemColumnModel.loadData(this);
        time_layout.removeAllViews();
        for (int i = 0; i < potentialItemColumnModel.valueList.size(); i++) {
            int columnWidth = potentialItemColumnModel.getMaxWidth();
            if (columnWidth < Utils.dip2px(90)) {
                columnWidth = Utils.dip2px(90);
            }
            int columnHeight = 0;

            columnHeight = Utils.dip2px(Constants.tableColumnHeight);

            String text = potentialItemColumnModel.valueList.get(i);
            List<Boolean> isShow = new ArrayList<>();
            isShow.add(isFullTd);
            isShow.add(true);
            isShow.add(true);
            isShow.add(i == potentialItemColumnModel.valueList.size() - 1);
            ConstraintLayout co = createBorderText(columnWidth, columnHeight, text, isShow);
            co.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            if (i == potentialItemColumnModel.valueList.size() - 1) {
                co.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = columnWidth;
            layoutParams.height = columnHeight;
            layoutParams.setMargins(0, 0, 0, 0);
            time_layout.addView(co, layoutParams);
        }
    }

    /**
     * Adds a new vertical column to linearLayout holding the header text and then each row's
     * before value. Unlike the left columns, its width is the widest entry with no 90dp minimum.
     */
    private void refreshBeforeLayout(LinearLayout linearLayout, List<CostReductionPotentialTableData.TableInfo> tableData, String text) {
        PartColumnModel beforeColumnModel = new PartColumnModel();
        beforeColumnModel.valueList = new ArrayList<String>();
        beforeColumnModel.valueList.add(text);
        Boolean isFullTd = false;
        for (int j = 0; j < tableData.size(); j++) {
            CostReductionPotentialTableData.TableInfo tabData = tableData.get(j);
            String costReductionPotentialBefore = Utils.getStr(tabData.getCostReductionPotentialBefore());
            beforeColumnModel.valueList.add(costReductionPotentialBefore);
        }
        beforeColumnModel.loadData(this);
        LinearLayout beforeLayout = new LinearLayout(this);
        beforeLayout.setOrientation(LinearLayout.VERTICAL);
        // The column fills the container's height, and its width is set by its cells.
        linearLayout.addView(beforeLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < beforeColumnModel.valueList.size(); i++) {
            String s = beforeColumnModel.valueList.get(i);
            int columnWidth = beforeColumnModel.getMaxWidth();
            int columnHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> isShow = new ArrayList<>();
            isShow.add(isFullTd);
            isShow.add(true);
            isShow.add(true);
            isShow.add(i == beforeColumnModel.valueList.size() - 1);
            ConstraintLayout co = createBorderText(columnWidth, columnHeight, s, isShow);
            co.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            if (i == beforeColumnModel.valueList.size() - 1) {
                co.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = columnWidth;
            layoutParams.height = columnHeight;
            beforeLayout.addView(co, layoutParams);
        }
    }

    /**
     * Same layout as refreshBeforeLayout, filled from each row's after value and appended to the
     * right of the before column.
     */
    private void refreshAfterLayout(LinearLayout linearLayout, List<CostReductionPotentialTableData.TableInfo> tableData, String text) {
        PartColumnModel afterColumnModel = new PartColumnModel();
        afterColumnModel.valueList = new ArrayList<String>();
        afterColumnModel.valueList.add(text);
        Boolean isFullTd = false;
        for (int j = 0; j < tableData.size(); j++) {
            CostReductionPotentialTableData.TableInfo tabData = tableData.get(j);
            String costReductionPotentialAfter = Utils.getStr(tabData.getCostReductionPotentialAfter());
            afterColumnModel.valueList.add(costReductionPotentialAfter);
        }
        afterColumnModel.loadData(this);
        LinearLayout afterLayout = new LinearLayout(this);
        afterLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(afterLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < afterColumnModel.valueList.size(); i++) {
            String s = afterColumnModel.valueList.get(i);
            int columnWidth = afterColumnModel.getMaxWidth();
            int columnHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> isShow = new ArrayList<>();
            isShow.add(isFullTd);
            isShow.add(true);
            isShow.add(true);
            isShow.add(i == afterColumnModel.valueList.size() - 1);
            ConstraintLayout co = createBorderText(columnWidth, columnHeight, s, isShow);
            co.setBackgroundColor(Utils.getColor(R.color.colorWhite));
            if (i == afterColumnModel.valueList.size() - 1) {
                co.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = columnWidth;
            layoutParams.height = columnHeight;
            afterLayout.addView(co, layoutParams);
        }
    }

    /**
     * Same layout as the other value columns, filled from each row's potential value. Only the
     * last cell gets a background colour here; the others keep the ConstraintLayout's default
     * background.
     */
    private void refreshNowLayout(LinearLayout linearLayout, List<CostReductionPotentialTableData.TableInfo> tableData, String text) {
        PartColumnModel nowColumnModel = new PartColumnModel();
        nowColumnModel.valueList = new ArrayList<String>();
        nowColumnModel.valueList.add(text);
        Boolean isFullTd = false;
        for (int j = 0; j < tableData.size(); j++) {
            CostReductionPotentialTableData.TableInfo tabData = tableData.get(j);
            String costReductionPotentialValue = Utils.getStr(tabData.getCostReductionPotentialValue());
            nowColumnModel.valueList.add(costReductionPotentialValue);
        }
        nowColumnModel.loadData(this);
        LinearLayout nowLayout = new LinearLayout(this);
        nowLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(nowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < nowColumnModel.valueList.size(); i++) {
            String s = nowColumnModel.valueList.get(i);
            int columnWidth = nowColumnModel.getMaxWidth();
            int columnHeight = Utils.dip2px(Constants.tableColumnHeight);
            List<Boolean> isShow = new ArrayList<>();
            isShow.add(isFullTd);
            isShow.add(true);
            isShow.add(true);
            isShow.add(i == nowColumnModel.valueList.size() - 1);
            ConstraintLayout co = createBorderText(columnWidth, columnHeight, s, isShow);
            if (i == nowColumnModel.valueList.size() - 1) {
                co.setBackgroundColor(Utils.getColor(R.color.colorTableLightBlue));
            }
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = columnWidth;
            layoutParams.height = columnHeight;
            nowLayout.addView(co, layoutParams);
        }
    }

    /**
     * Builds one cell: a ConstraintLayout holding a centred 13sp TextView as tall as columnHeight,
     * plus a 1dp divider-coloured View for each border flag that is true. isShowBorder must hold
     * at least four non-null flags in left, top, right, bottom order: a shorter list throws
     * IndexOutOfBoundsException, and a null entry throws NullPointerException when it is unboxed.
     */
    private ConstraintLayout createBorderText(int columnWidth, int columnHeight, String s, List<Boolean> isShowBorder) {
        ConstraintLayout constraintLayout = new ConstraintLayout(this);
        // Generated ids are needed because ConstraintSet connects views by id; a view without an
        // id cannot be constrained.
        constraintLayout.setId(View.generateViewId());
        TextView textView = new TextView(this);
        textView.setId(View.generateViewId());
        textView.setText(s);
        textView.setTextColor(Utils.getColor(R.color.colorTextFirst));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER);
        textView.setHeight(columnHeight);
        constraintLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The set is cloned after the TextView is added, so it includes that child. The text is
        // pinned to the parent's start, top and bottom, and Gravity.CENTER centres it inside its
        // own bounds.
        ConstraintSet conSetdr = new ConstraintSet();
        conSetdr.clone(constraintLayout);
        conSetdr.connect(textView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        conSetdr.connect(textView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        conSetdr.connect(textView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
        conSetdr.applyTo(constraintLayout);
        Boolean isShowLeft = isShowBorder.get(0);
        // The left line is 1dp wide and columnHeight tall, pinned to start, top and bottom.
        if (isShowLeft) {
            View vLeft = new View(this);
            vLeft.setId(View.generateViewId());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
            vLeft.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            vLeft.setVisibility(isShowLeft ? View.VISIBLE : View.GONE);
            layoutParams.width = Utils.dip2px(1);
            layoutParams.height = columnHeight;
            constraintLayout.addView(vLeft, layoutParams);
            // Each border gets a fresh ConstraintSet cloned after its view is added. A set cloned
            // earlier would not know the new child, and applying it would drop that view's
            // constraints.
            ConstraintSet conSetLeft = new ConstraintSet();
            conSetLeft.clone(constraintLayout);
            conSetLeft.connect(vLeft.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            conSetLeft.connect(vLeft.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            conSetLeft.connect(vLeft.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            conSetLeft.applyTo(constraintLayout);
        }
        Boolean isShowTop = isShowBorder.get(1);
        // The top line spans the full width at 1dp high, pinned to start, top and end.
        if (isShowTop) {
            View vTop = new View(this);
            vTop.setId(View.generateViewId());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(1));
            vTop.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            vTop.setVisibility(isShowTop ? View.VISIBLE : View.GONE);
            constraintLayout.addView(vTop, layoutParams);
            ConstraintSet conSetTop = new ConstraintSet();
            conSetTop.clone(constraintLayout);
            conSetTop.connect(vTop.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            conSetTop.connect(vTop.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            conSetTop.connect(vTop.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            conSetTop.applyTo(constraintLayout);
        }
        Boolean isShowRight = isShowBorder.get(2);
        // The right line mirrors the left one but is pinned to end instead of start, which gives
        // the divider between side-by-side columns.
        if (isShowRight) {
            View vRight = new View(this);
            vRight.setId(View.generateViewId());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
            vRight.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            vRight.setVisibility(isShowRight ? View.VISIBLE : View.GONE);
            layoutParams.width = Utils.dip2px(1);
            layoutParams.height = columnHeight;
            constraintLayout.addView(vRight, layoutParams);
            ConstraintSet conSetRight = new ConstraintSet();
            conSetRight.clone(constraintLayout);
            conSetRight.connect(vRight.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            conSetRight.connect(vRight.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            conSetRight.connect(vRight.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            conSetRight.applyTo(constraintLayout);
        }
        Boolean isShowBottom = isShowBorder.get(3);
        // The bottom line is pinned to start, bottom and end. Callers turn it on only for a
        // column's last cell, which closes the table's lower edge.
        if (isShowBottom) {
            View vBottom = new View(this);
            vBottom.setId(View.generateViewId());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(1));
            vBottom.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
            vBottom.setVisibility(View.GONE);
            vBottom.setVisibility(isShowBottom ? View.VISIBLE : View.GONE);
            constraintLayout.addView(vBottom, layoutParams);
            ConstraintSet conSetBottom = new ConstraintSet();
            conSetBottom.clone(constraintLayout);
            conSetBottom.connect(vBottom.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            conSetBottom.connect(vBottom.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            conSetBottom.connect(vBottom.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            conSetBottom.applyTo(constraintLayout);
        }
        return constraintLayout;
    }

    /**
     * No-op: the toolbar is hidden in initView, so there is no title to set.
     */
    @Override
    protected void setPageTitle(String title) {

    }

    @Override
    protected String getPageTitle() {
        // No title is supplied to the base class for this screen.
        return null;
    }

    /**
     * Writes value into the given activity's window layoutInDisplayCutoutMode. The field exists
     * only from Android 9 (API 28), so on older versions the call does nothing.
     */
    public void setWindowLayoutInDisplayCutoutMode(Activity activity, int value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//当前版本是否大于等于 android 9.0
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            //设置刘海屏区域的布局模式
            attributes.layoutInDisplayCutoutMode = value;
            activity.getWindow().setAttributes(attributes);
        }
    }

    /**
     * Only iv_fullscreen is handled: it finishes this activity, which returns to the screen that
     * started it. Clicks from any other view are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_fullscreen) {
            finish();

        }
    }
}
