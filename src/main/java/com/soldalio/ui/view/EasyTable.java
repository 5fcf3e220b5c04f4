/*
 * Builds a grid of cells as a TableLayout of TableRows, each cell a PicText showing "-" until
 * filled, with divider drawables around and between rows and cells. The grid size comes from XML
 * attributes or from setTableCount, and rebuilding the grid discards all cell content. Titles,
 * second titles and data are then written cell by cell through setTableData, whose target cell
 * depends on the orientation flag and on whether a second-title row or column is reserved.
 * Orientation, second-title and shadow settings are plain fields read only at write or build time,
 * so they must be set before the calls that depend on them.
 */
package com.soldalio.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.soldalio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyTable extends TableLayout {

	private static final int DEFAULT_TITLE_COLOR = Color.parseColor("#E7F2F8");
	/**
	 * Chooses whether titles run along row 0 (true) or down column 0 (false); read only when
	 * titles, second titles or IEasyTable data are written.
	 */
	private boolean isHorizontal = true;
	/**
	 * Read only while rows and cells are built, so a new value shows after the next setTableCount
	 * call.
	 */
	private ShadowLocation shadowLocation = ShadowLocation.TOP;

	private Context mContext;
	private int col = 2;
	private int row = 2;
	private int titleColor = DEFAULT_TITLE_COLOR;

	/**
	 * -1 marks the density as not yet read; dp2px fills it on first use.
	 */
	private float density = -1;
	//是否有二级标题，默认是有
	private boolean hasSecondTitle = true;

	public EasyTable(Context context) {
		super(context);
		init(context);
	}

	public void setShadowLocation(ShadowLocation shadowLocation) {
		this.shadowLocation = shadowLocation;
	}

	public EasyTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before init, so the first grid built already uses the XML row count,
		// column count and title colour.
		initAttrs(context, attrs);
		init(context);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		// Attributes are read by index; any missing value keeps 2 rows, 2 columns and the default
		// title colour.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyTable);
		col = ta.getInt(0, 2);
		row = ta.getInt(2, 2);
		titleColor = ta.getColor(1, DEFAULT_TITLE_COLOR);
		// Titles are horizontal only when the attribute string is exactly "1"; an absent or
		// different value gives vertical titles, overriding the field's true default.
		isHorizontal = "1".equals(ta.getString(3));

	}

	private void init(Context context) {
		mContext = context;
		// Dividers go above the first row, between rows and below the last, matching the per-row
		// cell dividers set in initTableRow.
		setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);
		setDividerDrawable(getDrawable(R.drawable.shape_table_h_divider));
		setTableCount(row, col);
	}

	/**
	 * 设置标题方向，可选横向和纵向
	 *
	 * @param isHorizontal
	 * @return
	 */
	public EasyTable setIsTitleHorizontal(boolean isHorizontal) {
		this.isHorizontal = isHorizontal;
		return this;
	}

	/**
	 * 动态设置表格的行数和列数
	 *
	 * @param row 行数
	 * @param col 列数
	 */
	public EasyTable setTableCount(int row, int col) {
		// Non-positive counts fall back to 2, so the grid is never empty; for example,
		// setTableCount(0, 5) gives 2 rows of 5 cells.
		if (row <= 0) row = 2;
		if (col <= 0) col = 2;
		this.row = row;
		this.col = col;
		// Everything written earlier is dropped here, so titles and data must be set again after a
		// resize.
		removeAllViews();

		for (int i = 0; i < row; i++) {
			TableRow tableRow = new TableRow(mContext);
			// Only the first row gets the title colour, and only for TOP or LEFT_TOP; LEFT instead
			// colours the first cell of each row in addTableRowPicText.
			if (i == 0 && (shadowLocation == ShadowLocation.TOP || shadowLocation == ShadowLocation.LEFT_TOP)) {
				tableRow.setBackgroundColor(titleColor);
			}
			initTableRow(tableRow);
			addTableRowPicText(tableRow, col);
			addView(tableRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
		return this;
	}

	private void addTableRowChild(TableRow tableRow, int col) {
		for (int i = 0; i < col; i++) {
			TextView itemView = new TextView(mContext);
			initTextView(itemView);
			if (i == 0 && col == 2) {
				itemView.setMinWidth(dp2px(130)); //Set the default min width of column title is 130dp
				itemView.setMaxWidth(dp2px(180)); //Set the default max width of column title is 180dp
			}
			if (i == 0 && shadowLocation == ShadowLocation.LEFT) {
				itemView.setBackgroundColor(titleColor);
			}
			tableRow.addView(itemView);
		}
	}

	private void addTableRowPicText(TableRow tableRow, int col) {
		for (int i = 0; i < col; i++) {
			PicText pt = new PicText(mContext);
			initPicTextView(pt);
			// With exactly two columns, the first (title) cell gets a 130dp floor so the value
			// column cannot squeeze it; wider tables keep equal weights.
			if (i == 0 && col == 2) {
				pt.setMinimumWidth(dp2px(130)); //Set the default min width of column title is 130dp
			}
			if (i == 0 && shadowLocation == ShadowLocation.LEFT) {
				pt.setBackgroundColor(titleColor);
			}
			tableRow.addView(pt);
		}
	}

	private void initPicTextView(PicText pt) {
		pt.setGravity(Gravity.CENTER);
		pt.setPadding(3, 10, 3, 10);
		pt.setTextSize(12);
		pt.setText("-");
		// Width 0 with weight 1 splits the row width equally among the cells.
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		pt.setLayoutParams(layoutParams);
	}

	private void initTextView(TextView itemView) {
		itemView.setGravity(Gravity.CENTER);
		itemView.setPadding(3, 10, 3, 10);
		itemView.setTextSize(12);
		itemView.setText("-");
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		itemView.setLayoutParams(layoutParams);
	}

	private void initTableRow(TableRow tableRow) {
		tableRow.setDividerDrawable(getDrawable(R.drawable.shape_table_v_divider));
		tableRow.setGravity(Gravity.CENTER_VERTICAL);
		tableRow.setShowDividers(SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_MIDDLE | SHOW_DIVIDER_END);
	}

	private void setTableData(int r, int c, Item item) {
		// Cells past the current grid are skipped silently, so lists longer than the grid are
		// truncated rather than failing.
		if (r >= this.row || c >= this.col) {
			return;
		}
		String value = item.value;
		if (((TableRow) getChildAt(r)).getChildAt(c) instanceof PicText) {
			PicText picText = ((PicText) ((TableRow) getChildAt(r)).getChildAt(c));
			picText.setMode(item.mode);
			picText.setStateColor(item.stateValue);
			picText.setText(value);
		} else {
			TextView text = ((TextView) ((TableRow) getChildAt(r)).getChildAt(c));
			if (TextUtils.isEmpty(value) || "-".equals(value)) {
				text.setText("-");
			} else {
				text.setText(value);
			}
		}
	}

	public void setSimpleTitles(List<String> titles) {
		if (titles == null) {
			return;
		}
		List<Item> result = new ArrayList<>();
		for (String title : titles) {
			result.add(new Item(title));
		}
		setTitles(result);
	}

	public void setTitles(List<Item> titles) {
		if (titles == null || titles.size() == 0) {
			return;
		}
		// Example: with col 3 and five horizontal titles, cells (0,0), (0,1) and (0,2) are
		// written, then the method returns.
		for (int i = 0; i < titles.size(); i++) {
			if (isHorizontal) {
				if (i > col - 1)
					return;
				setTableData(0, i, titles.get(i));
			} else {
				if (i > row - 1)
					return;
				setTableData(i, 0, titles.get(i));
			}
		}
	}

	public void setSecondTitles(List<String> secondTitles) {
		// The whole call is ignored while second titles are turned off.
		if (!hasSecondTitle || secondTitles == null || secondTitles.size() == 0) {
			return;
		}
		for (int i = 0; i < secondTitles.size(); i++) {
			String item = secondTitles.get(i);
			// Second titles go in column 0 below row 0 when titles run across, or in row 0 after
			// column 0 when titles run down; index 0 lands at offset 1, so with row 4 at most
			// three are written.
			if (isHorizontal) {
				if (i > row - 2)
					return;
				setTableData(i + 1, 0, new Item(item));
			} else {
				if (i > col - 2)
					return;
				setTableData(0, i + 1, new Item(item));
			}
		}
	}

	public <T extends IEasyTableData> void setData(List<List<T>> datas) {
		if (datas == null) {
			return;
		}
		for (int i = 0; i < datas.size(); i++) {
			List<T> items = datas.get(i);
			for (int j = 0; j < items.size(); j++) {
				IEasyTableData item = items.get(j);
				// Data always fills rows from 1 downward, whatever the orientation; with a second
				// title the first column is left for it, so datas[0][0] lands at (1,1), otherwise
				// at (1,0).
				setTableData(i + 1, hasSecondTitle ? j + 1 : j, new Item(item.getEasyTableValue()));
			}
		}
	}

	public <T extends IEasyTable> void setData(T iEasyTable) {
		if (iEasyTable == null) {
			return;
		}
		// The grid is rebuilt first so later writes hit the new grid, and the flags are set before
		// the titles so placement uses the new orientation.
		setTableCount(iEasyTable.getRowCount(), iEasyTable.getColCount());
		setHasSecondTitle(iEasyTable.hasSecondTitle());
		setIsTitleHorizontal(iEasyTable.isTableTitleHorizontal());
		if (iEasyTable.getEasyTableTitles() != null) {
			setTitles(Arrays.asList(iEasyTable.getEasyTableTitles()));
		}
		if (iEasyTable.getEasyTableSecondTitles() != null) {
			setSecondTitles(Arrays.asList(iEasyTable.getEasyTableSecondTitles()));
		}
		List<List<Item>> tableItemList = iEasyTable.getTableItemList();
		if (tableItemList == null) {
			return;
		}
		for (int i = 0; i < tableItemList.size(); i++) {
			List<Item> items = tableItemList.get(i);
			for (int j = 0; j < items.size(); j++) {
				Item item = items.get(j);
				// Each inner list is a row when titles are horizontal and a column when they are
				// vertical; with a second title, item [2][0] goes to (3,1) horizontally but to
				// (1,3) vertically.
				if (isHorizontal) {
					setTableData(i + 1, hasSecondTitle ? j + 1 : j, item);
				} else {
					setTableData(hasSecondTitle ? j + 1 : j, i + 1, item);
				}
			}
		}
	}

	/**
	 * 设置是否有二级标题
	 *
	 * @param hasSecondTitle
	 */
	public void setHasSecondTitle(boolean hasSecondTitle) {
		this.hasSecondTitle = hasSecondTitle;
	}

	private Drawable getDrawable(int id) {
		return mContext.getResources().getDrawable(id);
	}


	public int dp2px(float dpValue) {
		// Density is read once and cached; at 2.0, for example, 130dp gives (int)(260 + 0.5) = 260
		// px, the 0.5 rounding to nearest.
		if (density == -1) {
			density = mContext.getResources().getDisplayMetrics().density;
		}
		return (int) (dpValue * density + 0.5f);
	}

	/**
	 * Holds one cell's content: its text, a display mode (one of the MODE_ constants) and a state
	 * value, which setTableData hands to PicText.
	 */
	public static class Item {
		public static final int MODE_NONE = -1;
		public static final int MODE_UP_DOWN = 0;
		public static final int MODE_STATE = 1;
		public String value;
		public int mode = MODE_NONE;
		public int stateValue = -1;
		public boolean upDownOrHightLow = true;

		public Item() {
		}

		public Item(String value) {
			this.value = value;
		}

		public Item setMode(int mode) {
			this.mode = mode;
			return this;
		}

		public Item setStateValue(int stateValue) {
			this.stateValue = stateValue;
			return this;
		}

		public Item setUpDownOrHightLowText(boolean upDownOrHightLow) {
			this.upDownOrHightLow = upDownOrHightLow;
			return this;
		}
	}

	/**
	 * Supplies one cell's text for the list form of setData.
	 */
	public interface IEasyTableData {
		String getEasyTableValue();
	}

	/**
	 * Describes a whole table for setData(T): its size, flags, titles, second titles and a nested
	 * item list whose inner lists are rows or columns depending on orientation.
	 */
	public interface IEasyTable {
		String[] getEasyTableSecondTitles();

		List<List<Item>> getTableItemList();

		Item[] getEasyTableTitles();

		int getRowCount();

		int getColCount();

		boolean hasSecondTitle();

		boolean isTableTitleHorizontal();
	}

	/**
	 * TOP colours the first row, LEFT colours the first cell of each row, and LEFT_TOP is handled
	 * like TOP when the grid is built.
	 */
	public enum ShadowLocation {
		TOP, LEFT, LEFT_TOP
	}
}
