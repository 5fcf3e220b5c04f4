/*
 * Builds a sideways-scrolling vertical stack: a header LinearLayout of title cells over a
 * RecyclerView of row LinearLayouts. setTableData first derives the column widths into
 * columnWidths. newCell, the row factory and the view type all read those widths, so the header
 * and every row line up column by column. The list is given the summed width, so the outer scroll
 * view can scroll across it.
 */
package com.young.think;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.model.common.TableData;
import com.soldalio.model.interfaces.ITableData;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: a header row of titles over a list of data rows, scrolling sideways when the columns are
 * wider than the view. Column widths come from the table's measured item widths, cell texts from
 * its value lists (one list per data row, in field order).
 */
public class RecyclerTableView extends HorizontalScrollView {
    private static final int HEADER_BACKGROUND = Color.parseColor("#E7F2F8");
    private static final int HEADER_TEXT = Color.parseColor("#333333");
    private static final int CELL_TEXT = Color.parseColor("#666666");
    private static final int ODD_ROW_BACKGROUND = Color.parseColor("#F7FAFC");
    /** The size TableData measures its texts with, so the columns fit them. */
    private static final float TEXT_SIZE_SP = 13;
    private static final String EMPTY_CELL = "--";

    private final LinearLayout header;
    private final RecyclerView rows;
    private final RowAdapter adapter = new RowAdapter();
    /**
     * Empty until setTableData runs, so rows made before then have no cells.
     */
    private int[] columnWidths = new int[0];

    public RecyclerTableView(Context context) {
        this(context, null);
    }

    public RecyclerTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the table to the view's width when the columns are narrower than
        // the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        header.setBackgroundColor(HEADER_BACKGROUND);
        table.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rows = new RecyclerView(context);
        rows.setLayoutManager(new LinearLayoutManager(context));
        rows.setNestedScrollingEnabled(false);
        rows.setAdapter(adapter);
        table.addView(rows, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(table, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the table: measures it (initTableData), then lays out its titles and rows. */
    public void setTableData(ITableData<?> data) {
        // A null source gives an empty table with no columns and no rows.
        TableData<?> table = data == null ? null : data.initTableData();
        String[] titles = table == null ? null : table.getTitleList();
        int[] widths = table == null ? null : table.getMaxItemWidths();
        List<List<String>> values = table == null ? new ArrayList<>() : table.getValueMap();

        // The longer of titles and widths sets the count, so a title without a width, or a width
        // without a title, still gets a column.
        int columns = Math.max(titles == null ? 0 : titles.length, widths == null ? 0 : widths.length);
        columnWidths = new int[columns];
        int total = 0;
        for (int i = 0; i < columns; i++) {
            int w = widths != null && i < widths.length ? widths[i] : 0;
            // Missing or non-positive widths fall back to 80 dp. E.g. widths {0, 120} at density 2
            // give {160, 120} px, total 280.
            columnWidths[i] = w > 0 ? w : dp(80);
            total += columnWidths[i];
        }

        header.removeAllViews();
        for (int i = 0; i < columns; i++) {
            TextView cell = newCell(i);
            cell.setText(cellText(titles != null && i < titles.length ? titles[i] : null));
            cell.setTextColor(HEADER_TEXT);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            header.addView(cell);
        }
        ViewGroup.LayoutParams lp = rows.getLayoutParams();
        // The list is set to the sum of the column widths, so it is as wide as the header.
        lp.width = total;
        rows.setLayoutParams(lp);
        // The outer list is copied, but the row lists inside it are shared.
        adapter.setRows(values == null ? new ArrayList<>() : new ArrayList<>(values));
        // Scrolls back to the first column for the new table.
        scrollTo(0, 0);
    }

    private TextView newCell(int column) {
        TextView cell = new TextView(getContext());
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        cell.setGravity(Gravity.CENTER);
        // Columns have fixed widths, so long text wraps to two lines and then ends with an
        // ellipsis.
        cell.setMaxLines(2);
        cell.setEllipsize(TextUtils.TruncateAt.END);
        int pad = dp(10);
        cell.setPadding(dp(4), pad, dp(4), pad);
        // The column width is fixed, and the height fills the row so the cells of one row stretch
        // to the tallest.
        cell.setLayoutParams(new LinearLayout.LayoutParams(columnWidths[column], ViewGroup.LayoutParams.MATCH_PARENT));
        return cell;
    }

    private static String cellText(String text) {
        // Null and empty text both show EMPTY_CELL.
        return TextUtils.isEmpty(text) ? EMPTY_CELL : text;
    }

    private int dp(float dp) {
        // Truncated toward zero, e.g. 10 dp at density 1.5 gives 15, and 3 dp gives 4 from 4.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        private List<List<String>> data = new ArrayList<>();

        void setRows(List<List<String>> rows) {
            // Replaces the list and rebinds every row without diffing.
            data = rows;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // One cell per column known at creation time; the view type ties this count to the
            // holder.
            for (int i = 0; i < columnWidths.length; i++) {
                TextView cell = newCell(i);
                cell.setTextColor(CELL_TEXT);
                row.addView(cell);
            }
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            List<String> values = data.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            // Even positions are white and odd ones use ODD_ROW_BACKGROUND, so the rows alternate.
            row.setBackgroundColor(position % 2 == 0 ? Color.WHITE : ODD_ROW_BACKGROUND);
            for (int i = 0; i < row.getChildCount(); i++) {
                // A short or null row fills its trailing cells with EMPTY_CELL; values past the
                // column count are not shown.
                String text = values != null && i < values.size() ? values.get(i) : null;
                TextView cell = (TextView) row.getChildAt(i);
                cell.setText(cellText(text));
                // A holder with the same column count can be reused after the widths change, so
                // each cell is resized when its width differs from the current one.
                if (i < columnWidths.length && cell.getLayoutParams().width != columnWidths[i]) {
                    cell.getLayoutParams().width = columnWidths[i];
                    cell.requestLayout();
                }
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /** Holders are kept apart by column count, so a row always has one cell per column. */
        @Override
        public int getItemViewType(int position) {
            // E.g. a 3-column table gives every row type 3, so a new 4-column table gets fresh
            // holders instead of reused 3-cell rows.
            return columnWidths.length;
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(LinearLayout row) {
            super(row);
        }
    }
}
