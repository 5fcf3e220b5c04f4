/*
 * Drives the date, week, season and option picker helpers on a bare host activity, using two
 * TextViews as start and end fields. Each callback appends its arguments to reported. One date,
 * week or season confirm therefore yields the span check result and the picked date or text, while
 * the option callback adds only the index. Picks are made by clicking a field, turning the first
 * WheelView of the open picker and calling confirmPicker, and refusals are read from the latest
 * toast. Expected defaults are computed from the current Calendar, so they follow the day the
 * tests run.
 */
package com.soldalio.kit;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.contrarywind.view.WheelView;
import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.view.NormalOptionPickViewHelper;
import com.soldalio.ui.view.SeasonPickViewHelper;
import com.soldalio.ui.view.TimePickViewHelper;
import com.soldalio.ui.view.WeekPickViewHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.soldalio.kit.KitHelp.confirmPicker;
import static com.soldalio.kit.KitHelp.find;
import static com.soldalio.kit.KitHelp.host;
import static com.soldalio.kit.KitHelp.picker;
import static com.soldalio.kit.KitHelp.str;
import static com.soldalio.kit.KitHelp.toast;
import static com.soldalio.kit.KitHelp.turn;
import static com.soldalio.kit.KitHelp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The date, week, season and option pickers: default ranges, confirmed picks and the span limits. */
@RunWith(RobolectricTestRunner.class)
public class KitPickersTest {

    @Rule
    public final AppTestSupport support = new AppTestSupport();

    /**
     * JUnit makes a new instance for each test method, so every test gets its own host, fresh
     * fields and an empty reported list.
     */
    private final AppCompatActivity host = host();
    private final TextView start = new TextView(host);
    private final TextView end = new TextView(host);
    /** What the helper reported: the span check, then the text or date. */
    private final List<Object> reported = new ArrayList<>();

    private static Calendar midnight() {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    @Test
    public void dayPickerDefaultsToTheLastSevenDaysAndRefusesMoreThanAMonth() {
        TimePickViewHelper helper = new TimePickViewHelper(host, true);
        helper.setTextView(start, end);
        helper.setStartTimeClickView(start);
        helper.setEndTimeClickView(end);
        helper.setCallback((ok, date, isStart) -> reported.addAll(Arrays.asList(ok, date)));
        helper.initTimePicker(new boolean[]{true, true, true, false, false, false});
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar today = midnight();
        assertEquals(day.format(today.getTime()), end.getText().toString());
        // The default range is seven days including today, so the start is today minus 6.
        Calendar weekAgo = midnight();
        weekAgo.add(Calendar.DAY_OF_MONTH, -6);
        assertEquals(day.format(weekAgo.getTime()), start.getText().toString());
        assertTrue(helper.checkDateInterval(false));

        // Moving back 40 more days puts the start 46 days before today, over the 31-day limit.
        // Confirming the end then reports false with today's date and shows the 31-day toast.
        weekAgo.add(Calendar.DAY_OF_MONTH, -40);
        helper.setStartDate(weekAgo.getTime());
        end.performClick();
        confirmPicker();
        assertEquals(Arrays.asList(false, today.getTime()), reported);
        assertEquals(str(R.string.tips_cant_morethan_31day, R.string.tips_cant_morethan_31day_en), toast());
    }

    @Test
    public void weekPickerDefaultsToTheLastFourWeeksFromMonday() {
        WeekPickViewHelper helper = new WeekPickViewHelper(host).setTextView(start, end).setIsMutiDate(true)
                .setStartTimeClickView(start).setEndTimeClickView(end)
                .setCallback((ok, text, manual) -> reported.addAll(Arrays.asList(ok, text)));
        helper.initPickView();
        // Steps back to this week's Monday, where the end week starts. The start week begins 21
        // days earlier: four weeks counting the end week.
        Calendar monday = midnight();
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            monday.add(Calendar.DAY_OF_MONTH, -1);
        }
        assertEquals(monday.getTime(), helper.getEndDateTime().start);
        monday.add(Calendar.DAY_OF_MONTH, -21);
        assertEquals(monday.getTime(), helper.getStartDateTime().start);
        assertTrue(helper.checkDateInterval(false));

        end.performClick();
        confirmPicker();
        assertEquals(Arrays.asList(true, end.getText().toString()), reported);
    }

    @Test
    public void seasonPickerDefaultsToAYearBackAndRefusesMoreThanEightQuarters() throws Exception {
        SeasonPickViewHelper helper = new SeasonPickViewHelper(host).setTextView(start, end).setIsMutiDate(true)
                .setStartTimeClickView(start).setEndTimeClickView(end)
                .setCallback((ok, text, manual) -> reported.addAll(Arrays.asList(ok, text)));
        helper.initPickView();
        Calendar now = Calendar.getInstance();
        // The quarter of the current month, written as -0N: months 0 to 2 give -01 and months 9 to
        // 11 give -04. The default start is the same quarter one year back.
        String quarter = "-0" + (now.get(Calendar.MONTH) / 3 + 1);
        assertEquals(now.get(Calendar.YEAR) + quarter, helper.getEndDateStr());
        assertEquals((now.get(Calendar.YEAR) - 1) + quarter, helper.getStartDateStr());
        assertTrue(helper.checkDateInterval(false));

        start.performClick();
        // By the assertions below, wheel index 0 is the year 19 back. That span is far over eight
        // quarters, so the confirm reports false and shows the 8-quarter toast, yet the start
        // string still moves to that year.
        turn(find(picker(), WheelView.class).get(0), 0);
        confirmPicker();
        assertEquals(Arrays.asList(false, start.getText().toString()), reported);
        assertEquals((now.get(Calendar.YEAR) - 19) + quarter, helper.getStartDateStr());
        assertEquals(str(R.string.tips_cant_morethan_8season, R.string.tips_cant_morethan_8season_en), toast());
    }

    @Test
    public void seasonPickerForgetsCancelledStartScrollingWhenTheEndIsConfirmed() throws Exception {
        SeasonPickViewHelper helper = new SeasonPickViewHelper(host).setTextView(start, end).setIsMutiDate(true)
                .setStartTimeClickView(start).setEndTimeClickView(end)
                .setCallback((ok, text, manual) -> reported.addAll(Arrays.asList(ok, text)));
        helper.initPickView();
        start.performClick();
        turn(find(picker(), WheelView.class).get(0), 17);
        // Cancel closes the start picker after the wheel was turned to index 17. Confirming the
        // end then passes the span check, so the turned but cancelled year did not reach the
        // start.
        withText(picker(), str(R.string.cancel, R.string.cancel_en)).performClick();

        end.performClick();
        confirmPicker();
        assertEquals(Arrays.asList(true, end.getText().toString()), reported);
    }

    @Test
    public void optionPickerReportsTheChosenItem() throws Exception {
        NormalOptionPickViewHelper helper = new NormalOptionPickViewHelper(host);
        helper.setData(Arrays.asList(new NormalOptionPickViewHelper.ViewData("按日"),
                new NormalOptionPickViewHelper.ViewData("按月"), new NormalOptionPickViewHelper.ViewData("按年")));
        helper.setCallback((option1, option2, option3) -> reported.add(option1));
        helper.setClickView(end);
        end.performClick();
        // Of the three options, index 2 is the third, and the callback reports option1 as 2.
        turn(find(picker(), WheelView.class).get(0), 2);
        confirmPicker();
        assertEquals(Arrays.asList(2), reported);
    }
}
