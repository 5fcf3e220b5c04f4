// Stand-in for Android-PickerView (not served here): written from the app's calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configuration.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month, day, hour, minute and second columns (those the type flags show), kept within the
 * range date. A hidden column keeps the value of the date last set.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    /** Current values; the month is 1 to 12. */
    private final int[] current = new int[6];
    private final int[] low = new int[6];
    private int[] start;
    private int[] end;

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            final int column = i;
            String label = options.labels != null && options.labels.length > i ? options.labels[i] : "";
            wheels[i] = addWheel(label);
            boolean shown = options.type != null && options.type.length > i && options.type[i];
            wheels[i].setVisibility(shown ? android.view.View.VISIBLE : android.view.View.GONE);
            wheels[i].setOnItemSelectedListener(index -> onScrolled(column, index));
        }
        setRangDate(options.startDate, options.endDate);
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        start = startDate != null ? valuesOf(startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        end = endDate != null ? valuesOf(endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        refresh();
    }

    /** Moves the wheels to this date; a date outside the range moves them to the nearer end. */
    public void setDate(Calendar date) {
        int[] v = valuesOf(date != null ? date : Calendar.getInstance());
        if (compare(v, start) < 0) {
            v = start.clone();
        } else if (compare(v, end) > 0) {
            v = end.clone();
        }
        System.arraycopy(v, 0, current, 0, 6);
        refresh();
    }

    private static int compare(int[] a, int[] b) {
        for (int i = 0; i < 6; i++) {
            if (a[i] != b[i]) {
                return a[i] < b[i] ? -1 : 1;
            }
        }
        return 0;
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getTime(), btnSubmit);
        }
    }

    private Date getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(current[0], current[1] - 1, current[2], current[3], current[4], current[5]);
        return c.getTime();
    }

    private void onScrolled(int column, int index) {
        current[column] = low[column] + index;
        refresh();
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    /** Works out each column's bounds from the columns before it and the range, then clamps. */
    private void refresh() {
        if (start == null) {
            return;
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int min;
            int max;
            if (i == 0) {
                min = start[0];
                max = end[0];
            } else {
                min = i == 1 || i == 2 ? 1 : 0;
                max = i == 1 ? 12 : i == 2 ? daysIn(current[0], current[1]) : i == 3 ? 23 : 59;
                if (atStart) {
                    min = Math.max(min, start[i]);
                }
                if (atEnd) {
                    max = Math.min(max, end[i]);
                }
            }
            if (max < min) {
                max = min;
            }
            current[i] = Math.max(min, Math.min(current[i], max));
            atStart = atStart && current[i] == start[i];
            atEnd = atEnd && current[i] == end[i];
            low[i] = min;
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                items.add(i == 0 ? String.valueOf(v) : String.format(java.util.Locale.ROOT, "%02d", v));
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(current[i] - min);
        }
    }

    private static int daysIn(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int[] valuesOf(Calendar c) {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = c.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return v;
    }
}
