/*
 * Renders an energy unit's cost-sharing data as a full-screen bordered table of dynamically built
 * cells. initView reads a JSON string from the launching intent and parses it with Gson into
 * mSharingChartData. initData then passes it to refreshTable, which rebuilds a time column in
 * time_layout and five further columns in right_content_layout. Each column lists a header
 * followed by values, and the cell heights are multiples of Constants.tableColumnHeight so that
 * merged cells line up with the single-height rows beside them. getTimeRepeatCountInTable supplies
 * the rows-per-time factor used for those heights, and createBorderText builds every cell.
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
import com.soldalio.model.energyunit.statistic.SharingChartData;
import com.soldalio.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 能耗单元分摊分析(表格)。
 */
public class FullScreenSharingAnalysisFormActivity extends BaseActivity implements CancelAdapt, View.OnClickListener {

	/**
	 * Stays null when the intent carries no data string; refreshTable then draws only the column
	 * headers.
	 */
	private SharingChartData mSharingChartData = null;
	/**
	 * Holds the time column's cells; it is looked up in initView and cleared at the start of each
	 * refreshTimeLayout call.
	 */
	LinearLayout time_layout;
	ImageButton iv_fullscreen;

	/**
	 * Returns null, so this screen has no presenter.
	 */
	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	/**
	 * Returns null and, with the empty setPageTitle below, leaves the screen without a page title.
	 */
	@Override
	protected String getPageTitle() {
		return null;
	}

	@Override
	protected void setPageTitle(String title) {}

	@Override
	protected int getLayout() {
		return R.layout.activity_fullscreen_sharing_analysis_form;
	}

	/**
	 * Must run before initData, because refreshTable reads mSharingChartData and time_layout,
	 * which are both assigned here.
	 */
	@Override
	protected void initView()
	{
		showToolbarLayout(false);
		// The value 2 is passed unchanged to setWindowLayoutInDisplayCutoutMode, which applies it
		// only on Android P and later.
		setWindowLayoutInDisplayCutoutMode(this, 2);

		// The extra is read as a Serializable and cast to String, so the sender has to put a
		// String under the "dataString" key.
		String dataString = (String) getIntent().getSerializableExtra("dataString");
		Gson gson = new Gson();
		// Parsing is skipped for an empty string, which leaves mSharingChartData null.
		if (!Utils.isStrEmpty(dataString)) {
			mSharingChartData = gson.fromJson(dataString, SharingChartData.class);
		}

		// The close button is the only click source this activity handles in onClick.
		time_layout = findViewById(R.id.time_layout);
		iv_fullscreen = findViewById(R.id.iv_fullscreen);
		iv_fullscreen.setOnClickListener(this);
	}

	/**
	 * Draws the table once, from whatever initView parsed.
	 */
	@Override
	protected void initData() {

		refreshTable(mSharingChartData); // 表格
	}

	/**
	 * 刷新表格。
	 */
	private void refreshTable(SharingChartData sharingChartData) {
		// sharingChartData, its table and its chart may each be null, and each column then
		// shows only its header.
		List<SharingChartData.TableInfo> tableList = sharingChartData != null ? sharingChartData.table : null;
		SharingChartData.ChartInfo chartInfo = sharingChartData != null ? sharingChartData.chart : null;
		// The unit suffix comes from the first table row only and is appended to the detail and
		// total column titles; with no rows it stays empty and those titles show without a unit.
		String unitStr = "";
		if (tableList != null && tableList.size() > 0) {
			SharingChartData.TableInfo tableInfo = tableList.get(0);
			unitStr = Utils.addBracket(tableInfo.dataName, tableInfo.unit);
		}

		// 时间标题列。
		refreshTimeLayout(tableList, chartInfo);

		// 右侧：表格内容。
		LinearLayout rightContentLayout = findViewById(R.id.right_content_layout);
		// Clears the previous columns so that a repeated refresh rebuilds the table instead of
		// appending a second copy; the time column is cleared separately inside refreshTimeLayout.
		rightContentLayout.removeAllViews(); // 清除数据。

		// 右侧：能耗单元列。
		refreshEnergyUnitLayout(rightContentLayout, tableList);

		// 右侧：定义分类列。
		refreshDefineCategoriesLayout(rightContentLayout, tableList, chartInfo);

		// 右侧：分摊规则列。
		refreshShareRuleLayout(rightContentLayout, tableList);

		// 右侧：明细数据列。
		String detailTitleStr = Utils.getStrByLanguage(R.string.details_1, R.string.details_1_en) + unitStr;
		// The order of these calls sets the order in which the columns are added to
		// rightContentLayout.
		refreshDetailDataLayout(rightContentLayout, tableList, detailTitleStr);

		// 右侧：合计列。
		String totalTitleStr = Utils.getStrByLanguage(R.string.total, R.string.total_en) + unitStr;
		refreshAmountLayout(rightContentLayout, tableList, totalTitleStr, chartInfo);
	}

	/**
	 * 左侧：时间列布局。
	 */
	private void refreshTimeLayout(List<SharingChartData.TableInfo> sharingChartList, SharingChartData.ChartInfo chartInfo) {
		// 时间列 - 标题 + 内容。
		PartColumnModel partColumn_time = new PartColumnModel();
		// Index 0 is always the header; the later entries are the chart's x-axis labels, one per
		// time.
		partColumn_time.valueList = new ArrayList<>();
		partColumn_time.valueList.add(Utils.getStrByLanguage(R.string.time, R.string.time_en)); // "时间"。
		if (chartInfo != null && chartInfo.xlist != null) {
			partColumn_time.valueList.addAll(chartInfo.xlist);
		}
		partColumn_time.loadData(this);
		// Each time cell stands for a whole group of table rows. For example, 6 rows with 3 rows
		// per date give a factor of 3, so each time cell is three base rows tall and matches the
		// three detail rows beside it.
		int rowAfterMultiCol = getTimeRepeatCountInTable(sharingChartList);

		// 清除所有视图。
		time_layout.removeAllViews();
		// The table rows are not read here; the time cells come only from chartInfo.xlist, so
		// their count is the number of x labels.
		for (int i = 0; i < partColumn_time.valueList.size(); i++) {
			int widthPx = partColumn_time.getMaxWidth();
			// The time column is never narrower than 90dp, even when every label is short.
			if (widthPx < Utils.dip2px(90f)) {
				widthPx = Utils.dip2px(90f);
			}
			int heightPx = Utils.dip2px(Constants.tableColumnHeight);
			// Only the header keeps the single base height; every value cell uses the
			// rows-per-time multiple.
			if (i > 0) {
				heightPx = Utils.dip2px(Constants.tableColumnHeight) * rowAfterMultiCol;
			}
			String valueStr = partColumn_time.valueList.get(i);
			List<Boolean> borderBooleanList = new ArrayList<>();
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			// The flags run left, top, right, bottom. Every cell draws its own top border, so only
			// the last cell needs a bottom border to close the column. The time column is the only
			// one with a left border, since the other columns sit after a neighbour whose right
			// border already divides them.
			Boolean isBorderBottom = i == partColumn_time.valueList.size() - 1;
			borderBooleanList.add(isBorderBottom);
			// Width and height go both to createBorderText, which sizes the text and the side
			// borders, and to the layout params that size the cell in its parent.
			ConstraintLayout textView = createBorderText(widthPx, heightPx, valueStr, borderBooleanList);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = widthPx;
			layoutParams.height = heightPx;
			layoutParams.setMargins(0, 0, 0, 0);
			time_layout.addView(textView, layoutParams);
		}
	}

	/**
	 * 右侧：能耗单元列布局。
	 */
	private void refreshEnergyUnitLayout(LinearLayout rightContentLayout, List<SharingChartData.TableInfo> sharingChartList) {
		// 能耗单元 - 标题 + 内容。
		PartColumnModel partColumn_energyUnit = new PartColumnModel();
		partColumn_energyUnit.valueList = new ArrayList<>();
		partColumn_energyUnit.valueList.add(Utils.getStrByLanguage(R.string.organization_text, R.string.organization_text_en)); // "能耗组织（单元）"。
		// Only the first row's unit name is shown, as a single cell spanning every table row.
		if (sharingChartList != null && sharingChartList.size() > 0) {
			SharingChartData.TableInfo tableInfo = sharingChartList.get(0);
			partColumn_energyUnit.valueList.add(Utils.getStr(tableInfo.energyUnitName, "-"));
		}
		partColumn_energyUnit.loadData(this);

		// Each right-hand column is its own vertical LinearLayout, added to rightContentLayout at
		// its content width and full height.
		LinearLayout energyUnitLayout = new LinearLayout(this);
		energyUnitLayout.setOrientation(LinearLayout.VERTICAL);
		rightContentLayout.addView(energyUnitLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

		for (int i = 0; i < partColumn_energyUnit.valueList.size(); i++) {
			// 能耗单元列 - 内容。
			String valueStr = partColumn_energyUnit.valueList.get(i);
			int widthPx = partColumn_energyUnit.getMaxWidth();
			int heightPx = Utils.dip2px(Constants.tableColumnHeight);
			// With 6 table rows the unit cell is 6 base rows tall. This branch is reached only
			// when a row was added above, so sharingChartList is non-null here.
			if (i > 0) {
				heightPx = Utils.dip2px(Constants.tableColumnHeight) * sharingChartList.size();
			}
			List<Boolean> borderBooleanList = new ArrayList<>();
			// The left border is off because the column to the left already draws its right
			// border.
			borderBooleanList.add(false);
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			borderBooleanList.add(i == partColumn_energyUnit.valueList.size() - 1);
			ConstraintLayout textView = createBorderText(widthPx, heightPx, valueStr, borderBooleanList);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = widthPx;
			layoutParams.height = heightPx;
			energyUnitLayout.addView(textView, layoutParams);
		}
	}

	/**
	 * 右侧：定义分类列布局。
	 */
	private void refreshDefineCategoriesLayout(LinearLayout rightContentLayout, List<SharingChartData.TableInfo> sharingChartList, SharingChartData.ChartInfo chartInfo) {
		// 分类数量。
		int categoryCount = 0;
		// 分类列表。
		List<SharingChartData.ChartDataInfo> categoryList = new ArrayList<>();
		// The number of chart datasets decides the layout: exactly one category gives a single
		// merged cell, and any other count, including zero, gives one cell per category per time
		// group.
		if (chartInfo != null && chartInfo.dataSet != null) {
			categoryCount = chartInfo.dataSet.size();
			categoryList = chartInfo.dataSet;
		}

		// 定义分类列 - 标题 + 内容。
		PartColumnModel partColumn_defineCategories = new PartColumnModel();
		List<Integer> heightList = new ArrayList<>();
		partColumn_defineCategories.valueList = new ArrayList<>();
		partColumn_defineCategories.valueList.add(Utils.getStrByLanguage(R.string.define_category, R.string.define_category_en)); // "定义分类"。
		// heightList runs parallel to valueList, so each label added below must be followed by
		// exactly one height.
		heightList.add(Utils.dip2px(Constants.tableColumnHeight));
		// With a single category, one cell showing the first row's share type name spans all table
		// rows.
		if (categoryCount == 1) {
			if (sharingChartList != null && sharingChartList.size() > 0) {
				SharingChartData.TableInfo tableInfo = sharingChartList.get(0);
				partColumn_defineCategories.valueList.add(Utils.getStr(tableInfo.shareTypeName, "-"));
				heightList.add(Utils.dip2px(Constants.tableColumnHeight) * sharingChartList.size()); // 高度。
			}
		} else {
			// 重复列中的行数。
			int rowAfterMultiCol = getTimeRepeatCountInTable(sharingChartList);
			// A zero rows-per-time count, from an empty or null table, skips the loop and leaves
			// only the header.
			if (sharingChartList != null && rowAfterMultiCol > 0) {
				// Integer division gives the number of time groups; for example, 6 rows at 3 per
				// time give 2 groups, and each group repeats the full category list.
				for (int i = 0; i < sharingChartList.size() / rowAfterMultiCol; i++) {
					for (int j = 0; j < categoryList.size(); j++) {
						String shareTypeName = Utils.getStr(categoryList.get(j).shareTypeName, "-");
						partColumn_defineCategories.valueList.add(shareTypeName);
						// The height is measured on the first time group only, so every time group
						// reuses the same category heights. For example, with share types X, X, Y
						// in the first group, X becomes 2 base rows tall and Y becomes 1.
						int repeatCount = getShareTypeRepeatCount(sharingChartList, shareTypeName); // 当前列重复几次。
						heightList.add(Utils.dip2px(Constants.tableColumnHeight) * repeatCount); // 高度。
					}
				}
			}
		}
		// getMaxWidth is only read after loadData has been called, which is the same order every
		// column follows.
		partColumn_defineCategories.loadData(this);

		LinearLayout defineCategoriesLayout = new LinearLayout(this);
		defineCategoriesLayout.setOrientation(LinearLayout.VERTICAL);
		rightContentLayout.addView(defineCategoriesLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

		for (int i = 0; i < partColumn_defineCategories.valueList.size(); i++) {
			// 定义分类列 - 内容。
			String valueStr = partColumn_defineCategories.valueList.get(i);
			int widthPx = partColumn_defineCategories.getMaxWidth();
			// Heights come from heightList rather than from a fixed formula, because category
			// cells can differ in height.
			int heightPx = heightList.get(i);
			List<Boolean> borderBooleanList = new ArrayList<>();
			borderBooleanList.add(false);
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			borderBooleanList.add(i == partColumn_defineCategories.valueList.size() - 1);
			ConstraintLayout textView = createBorderText(widthPx, heightPx, valueStr, borderBooleanList);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = widthPx;
			layoutParams.height = heightPx;
			defineCategoriesLayout.addView(textView, layoutParams);
		}
	}

	/**
	 * 当前分类在一个时间段内重复几次。
	 * @param sharingChartList 表格数据。
	 * @param shareTypeName 定义分类名称。
	 * @return 当前分类重复几次。
	 */
	private int getShareTypeRepeatCount(List<SharingChartData.TableInfo> sharingChartList, String shareTypeName) {
		// Only indices 0 to rowCount-1 are scanned, so the first time group is taken to occupy the
		// start of the list. A null or empty list gives 0 and returns 0 without reading the list.
		int rowCount = getTimeRepeatCountInTable(sharingChartList); // 重复几次。
		int repeatCount = 0;
		for (int i = 0; i < rowCount; i++) {
			SharingChartData.TableInfo tableInfo = sharingChartList.get(i);
			// The name passed in may already be the fallback value from Utils.getStr, and it is
			// compared against the raw shareTypeName of each row.
			if (shareTypeName.equals(tableInfo.shareTypeName)) {
				repeatCount++;
			}
		}
		return repeatCount;
	}

	/**
	 * 右侧：分摊规则列布局。
	 */
	private void refreshShareRuleLayout(LinearLayout rightContentLayout, List<SharingChartData.TableInfo> sharingChartList) {
		// 分摊规则列 - 标题 + 内容。
		PartColumnModel partColumn_shareRule = new PartColumnModel();
		partColumn_shareRule.valueList = new ArrayList<>();
		partColumn_shareRule.valueList.add(Utils.getStrByLanguage(R.string.share_rules, R.string.share_rules_en)); // "分摊规则"。
		// The share rule column has one cell per table row at base height, and these rows set the
		// grid that the merged cells in the other columns line up with.
		if (sharingChartList != null && sharingChartList.size() > 0) {
			for (int i = 0; i < sharingChartList.size(); i++) {
				SharingChartData.TableInfo tableInfo = sharingChartList.get(i);
				partColumn_shareRule.valueList.add(Utils.getStr(tableInfo.shareRuleName, "-"));
			}
		}
		partColumn_shareRule.loadData(this);

		LinearLayout shareRuleLayout = new LinearLayout(this);
		shareRuleLayout.setOrientation(LinearLayout.VERTICAL);
		rightContentLayout.addView(shareRuleLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

		for (int i = 0; i < partColumn_shareRule.valueList.size(); i++) {
			// 分摊规则列 - 内容。
			String valueStr = partColumn_shareRule.valueList.get(i);
			int widthPx = partColumn_shareRule.getMaxWidth();
			// Every value cell is one base row tall, matching the share rule column row for row.
			int heightPx = Utils.dip2px(Constants.tableColumnHeight);
			List<Boolean> borderBooleanList = new ArrayList<>();
			borderBooleanList.add(false);
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			borderBooleanList.add(i == partColumn_shareRule.valueList.size() - 1);
			ConstraintLayout textView = createBorderText(widthPx, heightPx, valueStr, borderBooleanList);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = widthPx;
			layoutParams.height = heightPx;
			shareRuleLayout.addView(textView, layoutParams);
		}
	}

	/**
	 * 右侧：明细数据列布局。
	 */
	private void refreshDetailDataLayout(LinearLayout rightContentLayout, List<SharingChartData.TableInfo> sharingChartList, String columnTitle) {
		// 明细数据列 - 标题 + 内容。
		PartColumnModel partColumn_detailData = new PartColumnModel();
		partColumn_detailData.valueList = new ArrayList<>();
		partColumn_detailData.valueList.add(columnTitle); // "明细数据(电kWh)"。
		if (sharingChartList != null && sharingChartList.size() > 0) {
			for (int i = 0; i < sharingChartList.size(); i++) {
				SharingChartData.TableInfo tableInfo = sharingChartList.get(i);
				// The detail value is shown as Utils.getStr returns it, with "-" passed as the
				// fallback.
				partColumn_detailData.valueList.add(Utils.getStr(tableInfo.value, "-"));
			}
		}
		partColumn_detailData.loadData(this);

		LinearLayout detailDataLayout = new LinearLayout(this);
		detailDataLayout.setOrientation(LinearLayout.VERTICAL);
		rightContentLayout.addView(detailDataLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

		for (int i = 0; i < partColumn_detailData.valueList.size(); i++) {
			// 明细数据列 - 内容。
			String valueStr = partColumn_detailData.valueList.get(i);
			int widthPx = partColumn_detailData.getMaxWidth();
			int heightPx = Utils.dip2px(Constants.tableColumnHeight);
			List<Boolean> borderBooleanList = new ArrayList<>();
			borderBooleanList.add(false);
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			borderBooleanList.add(i == partColumn_detailData.valueList.size() - 1);
			ConstraintLayout textView = createBorderText(widthPx, heightPx, valueStr, borderBooleanList);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = widthPx;
			layoutParams.height = heightPx;
			detailDataLayout.addView(textView, layoutParams);
		}
	}

	/**
	 * 右侧：合计列布局，每个时间的明细数据合计。
	 */
	private void refreshAmountLayout(LinearLayout rightContentLayout, List<SharingChartData.TableInfo> sharingChartList, String columnTitle, SharingChartData.ChartInfo chartInfo) {
		// 表格合计列表：横坐标（时间）个数。
		List<String> timeList = new ArrayList<>();
		// Totals are keyed by the chart's x labels, so with no chart the column shows only its
		// header.
		if (chartInfo != null && chartInfo.xlist != null) {
			timeList.addAll(chartInfo.xlist);
		}

		// 合计 - 标题 + 内容。
		PartColumnModel partColumnModel = new PartColumnModel();
		partColumnModel.valueList = new ArrayList<>();
		partColumnModel.valueList.add(columnTitle); // 合计列标题。
		// Each time label adds at most one total. A label that matches no row's date adds no cell,
		// and the column then has fewer cells than the time column.
		for (int i = 0; i < timeList.size(); i++) {
			String timeStr = timeList.get(i);
			if (sharingChartList != null && sharingChartList.size() > 0) {
				for (int j = 0; j < sharingChartList.size(); j++) {
					SharingChartData.TableInfo tableInfo = sharingChartList.get(j);
					// The date is compared as exact text against the x label.
					if (timeStr.equals(tableInfo.date)) {
						partColumnModel.valueList.add(Utils.getStr(tableInfo.total, "-"));
						// Only the first row with a matching date supplies the total, because
						// every row of one time is expected to carry the same total.
						break;
					}
				}
			}
		}
		partColumnModel.loadData(this);
		// The same rows-per-time factor as the time column, so each total cell lines up with its
		// time cell.
		int rowAfterMultiCol = getTimeRepeatCountInTable(sharingChartList);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		rightContentLayout.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));

		for (int i = 0; i < partColumnModel.valueList.size(); i++) {
			String valueStr = partColumnModel.valueList.get(i);
			int widthPx = partColumnModel.getMaxWidth();
			int heightPx = Utils.dip2px(Constants.tableColumnHeight);
			// For example, with 3 rows per date and 2 dates, the header is 1 base row tall and
			// each of the two totals is 3 base rows tall.
			if (i > 0) {
				heightPx = Utils.dip2px(Constants.tableColumnHeight) * rowAfterMultiCol;
			}
			List<Boolean> borderBooleanList = new ArrayList<>();
			borderBooleanList.add(false);
			borderBooleanList.add(true);
			borderBooleanList.add(true);
			borderBooleanList.add(i == partColumnModel.valueList.size() - 1);
			ConstraintLayout textView = createBorderText(widthPx, heightPx, valueStr, borderBooleanList);
			ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = widthPx;
			layoutParams.height = heightPx;
			layout.addView(textView, layoutParams);
		}
	}

	/**
	 * 表格中与第一行时间相同的行数。
	 * @param sharingChartList 表格数据。
	 * @return 与第一行时间相同的行数。
	 */
	private int getTimeRepeatCountInTable(List<SharingChartData.TableInfo> sharingChartList) {
		// Counts every row, anywhere in the list, whose date text equals the first row's. Rows
		// that are null are not counted, and a null or empty list gives 0.
		int rowCount = 0; // 重复几次。
		if (sharingChartList != null && sharingChartList.size() > 0) {
			// A null first row leaves the count at 0, because the null check inside the loop fails
			// for every row.
			SharingChartData.TableInfo firstTableInfo = sharingChartList.get(0);
			for (int i = 0; i < sharingChartList.size(); i++) {
				SharingChartData.TableInfo tableInfo = sharingChartList.get(i);
				// Both dates pass through Utils.getStr with an empty-string fallback before they
				// are compared.
				if (firstTableInfo != null && tableInfo != null && Utils.getStr(firstTableInfo.date, "").equals(Utils.getStr(tableInfo.date, ""))) {
					rowCount++;
				}
			}
		}
		return rowCount;
	}

	/**
	 * 创建方块内容。
	 * @param widthPx 宽度。
	 * @param heightPx 高度。
	 * @param contentText 显示内容。
	 * @param borderBooleanList 显示边框。
	 * @return 自定义边框内容布局。
	 */
	private ConstraintLayout createBorderText(int widthPx, int heightPx, String contentText, List<Boolean> borderBooleanList) {
		// Each cell is its own ConstraintLayout with a generated id, so constraint sets can refer
		// to it and to its children by id.
		ConstraintLayout itemLayout = new ConstraintLayout(this);
		itemLayout.setId(View.generateViewId());
		TextView textView = new TextView(this);
		textView.setId(View.generateViewId());
		textView.setText(contentText);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		textView.setGravity(Gravity.CENTER);
		textView.setHeight(heightPx);
		// The text is pinned to the parent's start, top and bottom, and its height is set to
		// heightPx.
		itemLayout.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// Each ConstraintSet below clones the layout only after its view has been added, because a
		// set can constrain only views that are already children when it is cloned.
		ConstraintSet demoSet = new ConstraintSet();
		demoSet.clone(itemLayout); // 具有绑定关系，否则无法生效
		demoSet.connect(textView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
		demoSet.connect(textView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
		demoSet.connect(textView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
		demoSet.applyTo(itemLayout);

		// 左边框。
		Boolean isBorderLeft = borderBooleanList.get(0);
		// The side borders are 1dp wide and heightPx tall, and are pinned to the top and bottom of
		// the parent.
		if (isBorderLeft) {
			View leftBorderView = new View(this);
			leftBorderView.setId(View.generateViewId());
			leftBorderView.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
			leftBorderView.setVisibility(isBorderLeft ? View.VISIBLE : View.GONE);
			// The size set here is replaced by the 1dp width and heightPx height on the next two
			// lines.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
			layoutParams.width = Utils.dip2px(1f);
			layoutParams.height = heightPx;
			itemLayout.addView(leftBorderView, layoutParams);

			ConstraintSet leftSet = new ConstraintSet();
			leftSet.clone(itemLayout); // 具有绑定关系，否则无法生效
			leftSet.connect(leftBorderView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
			leftSet.connect(leftBorderView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
			leftSet.connect(leftBorderView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
			leftSet.applyTo(itemLayout);
		}

		// 上边框。
		Boolean isBorderTop = borderBooleanList.get(1);
		// The top and bottom borders are 1dp tall and span the cell from start to end.
		if (isBorderTop) {
			View topBorderView = new View(this);
			topBorderView.setId(View.generateViewId());
			topBorderView.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
			topBorderView.setVisibility(isBorderTop ? View.VISIBLE : View.GONE);
			itemLayout.addView(topBorderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(1f)));

			ConstraintSet topSet = new ConstraintSet();
			topSet.clone(itemLayout); // 具有绑定关系，否则无法生效
			topSet.connect(topBorderView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
			topSet.connect(topBorderView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
			topSet.connect(topBorderView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
			topSet.applyTo(itemLayout);
		}

		// 右边框。
		Boolean isBorderRight = borderBooleanList.get(2);
		// The right border is pinned to END, and it is the divider that lets the next column skip
		// its own left border.
		if (isBorderRight) {
			View rightBorderView = new View(this);
			rightBorderView.setId(View.generateViewId());
			rightBorderView.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
			rightBorderView.setVisibility(isBorderRight ? View.VISIBLE : View.GONE);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
			layoutParams.width = Utils.dip2px(1f);
			layoutParams.height = heightPx;
			itemLayout.addView(rightBorderView, layoutParams);

			ConstraintSet rightSet = new ConstraintSet();
			rightSet.clone(itemLayout); // 具有绑定关系，否则无法生效
			rightSet.connect(rightBorderView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
			rightSet.connect(rightBorderView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
			rightSet.connect(rightBorderView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
			rightSet.applyTo(itemLayout);
		}

		// 下边框。
		Boolean isBorderBottom = borderBooleanList.get(3);
		// The bottom border is requested only for the last cell of each column.
		if (isBorderBottom) {
			View bottomBorderView = new View(this);
			bottomBorderView.setId(View.generateViewId());
			bottomBorderView.setBackgroundColor(Utils.getColor(R.color.colorDividerLine));
			bottomBorderView.setVisibility(View.GONE);
			bottomBorderView.setVisibility(isBorderBottom ? View.VISIBLE : View.GONE);
			itemLayout.addView(bottomBorderView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(1f)));

			ConstraintSet bottomSet = new ConstraintSet();
			bottomSet.clone(itemLayout); // 具有绑定关系，否则无法生效
			bottomSet.connect(bottomBorderView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
			bottomSet.connect(bottomBorderView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
			bottomSet.connect(bottomBorderView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
			bottomSet.applyTo(itemLayout);
		}

		// The caller sets the cell's own layout params when it adds the cell to a column.
		return itemLayout;
	}

	/**
	 * 设置刘海屏显示模式。
	 */
	public void setWindowLayoutInDisplayCutoutMode(Activity activity, int layoutInDisplayCutoutMode) {
		// The layoutInDisplayCutoutMode attribute only exists from Android P, so on earlier
		// versions this does nothing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams attributesParams = activity.getWindow().getAttributes();
			attributesParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
			activity.getWindow().setAttributes(attributesParams);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the full-screen button is handled; it finishes the activity to leave the
		// full-screen table.
		switch (v.getId()) {
			case R.id.iv_fullscreen:
				finish();
				break;
		}
	}
}
