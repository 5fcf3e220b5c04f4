/*
 * Static date helpers behind the calendar views: they build the day grid for a month (filled out
 * to whole Sunday-to-Saturday weeks) and the twelve month cells of a year, and step a date by one
 * month or one year. They also order and test a two-date selection, compare dates by day or month,
 * and find a month's first and last day. Each call works on fresh Calendar instances in the
 * default time zone, and the time of day of the input is carried through. The selection helpers
 * read and may reorder the caller's two-element array.
 */
package com.soldalio.ui.view.mycalendar;

import com.soldalio.utils.L;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class CalendarUtils {
    /**
     * 获取天列表
     */
    public static ArrayList<ItemDateDay> getDayList(
            Date date, boolean isMonthMode) {
        ArrayList<ItemDateDay> item_date_day = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(calendar.getTime());
        // Moving to day 1 first fixes the anchor for both the leading days and the month-end step
        // below.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Calendar month_start_calendar = Calendar.getInstance();
        month_start_calendar.setTime(calendar.getTime());
        int startWeekDay = calendar.get(Calendar.DAY_OF_WEEK);
        Calendar calendar_pre_start = Calendar.getInstance();
        calendar_pre_start.setTime(calendar.getTime());
        if (startWeekDay > 1) {//if first day is sunday, no need to add pre month end
            int pre_month_day = startWeekDay - 1;

            // Runs pre_month_day times, walking back one day per pass, so the list is built
            // newest-first and must be reversed.
            for (int i = pre_month_day; (i <= pre_month_day) && (i >= 1); i--) {
                calendar_pre_start.add(Calendar.DATE, -1);
                Date itemDate = calendar_pre_start.getTime();
                ItemDateDay day = new ItemDateDay();
                day.setDate(itemDate, false, isMonthMode);
                item_date_day.add(day);
            }
            Collections.reverse(item_date_day);
        }

        // Going from day 1 forward one month and back one day gives the last day: in a 30-day
        // month, the 1st becomes the next month's 1st and then day 30. Starting from day 1 avoids
        // the clamping add() does on a day like the 31st.
        calendar.add(Calendar.MONTH, 1);
        L.d("next_month" + calendar.getTime());
        calendar.add(Calendar.DATE, -1);
        L.d("current_day_end" + calendar.getTime());
        Calendar mMonthEndCalendar = Calendar.getInstance();
        mMonthEndCalendar.setTime(calendar.getTime());
        int days = mMonthEndCalendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < days; i++) {
            ItemDateDay day = new ItemDateDay();
            // The first pass uses the month's day 1 as it stands; later passes step one day
            // forward.
            if (i != 0) month_start_calendar.add(Calendar.DAY_OF_MONTH, 1);
            day.setDate(month_start_calendar.getTime(), true, isMonthMode);
            item_date_day.add(day);
        }
        int endWeekDay = mMonthEndCalendar.get(Calendar.DAY_OF_WEEK);
        // Saturday is 7, so a month that already ends on Saturday needs no trailing days;
        // otherwise 7 - endWeekDay days are added, for example 1 for a Friday.
        if (endWeekDay != 7) {
            for (int i = 0; i < 7 - endWeekDay; i++) {
                ItemDateDay day = new ItemDateDay();
                mMonthEndCalendar.add(Calendar.DAY_OF_MONTH, 1);
                day.setDate(mMonthEndCalendar.getTime(), false, isMonthMode);
                item_date_day.add(day);
            }
        }
        return item_date_day;
    }

    /**
     * 获取月列表 - 12个月
     */
    public static ArrayList<ItemDateMonth> getMonthList(Date date) {
        ArrayList<ItemDateMonth> item_date_months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar current_calendar = Calendar.getInstance();
        current_calendar.setTime(calendar.getTime());
        current_calendar.set(Calendar.MONTH, Calendar.JANUARY);
        for (int i = 0; i < 12; i++) {
            if (i != 0) current_calendar.add(Calendar.MONTH, 1);
            ItemDateMonth current_month = new ItemDateMonth();
            current_month.setDate(current_calendar.getTime());
            item_date_months.add(current_month);
        }
        return item_date_months;
    }

    public static Date getNextMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static Date getPreMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getPreYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, -1);
        return calendar.getTime();
    }

    public static Date getNextYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTime();
    }

    /**
     * 获取开始日期
     */
    public static Date getStartDate(Date[] selectDates) {
        Date startDate = selectDates[0];
        Date endDate = selectDates[1];

        if (selectDates[0] == null || selectDates[1] == null) {
            return selectDates[0];
        }

        if (selectDates[0].getTime() - selectDates[1].getTime() > 0) {
            selectDates[0] = endDate;
            selectDates[1] = startDate;
        }
        return selectDates[0];
    }

    /**
     * 获取结束日期
     */
    public static Date getEndDate(Date[] selectDates) {
        Date startDate = selectDates[0];
        Date endDate = selectDates[1];

        if (selectDates[0] == null || selectDates[1] == null) {
            return selectDates[1];
        }

        if (selectDates[0].getTime() - selectDates[1].getTime() > 0) {
            selectDates[0] = endDate;
            selectDates[1] = startDate;
        }
        return selectDates[1];
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(Date date1, Date date2) {
        // A null first date counts as no match, while the second date is used as given.
        if (date1 == null) return false;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是否同月
     */
    public static boolean isSameMonth(Date originalDate, Date selectDate) {
        if (originalDate == null) return false;
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(originalDate);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(selectDate);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);
    }

    /**
     * 判断日期是否在2个选中日期之间（不含两端）
     */
    public static boolean isInSelectDay(Date[] selectDates, Date currentDate) {
        if (selectDates[0] != null && selectDates[1] != null) {
            Date startDate = selectDates[0];
            Date endDate = selectDates[1];

            Calendar calendar_start = Calendar.getInstance();
            calendar_start.setTime(startDate);
            Calendar calendar_end = Calendar.getInstance();
            calendar_end.setTime(endDate);
            Calendar calendar_current = Calendar.getInstance();
            calendar_current.setTime(currentDate);
            if (calendar_current.after(calendar_start) && calendar_current.before(calendar_end))
                return true;
        }
        return false;
    }

    /**
     * 是否可以跳转到下一个月
     */
    public static boolean canJumpToNextMonth(Date pageDate, Date currentDate) {
        Calendar pageDate_calendar = Calendar.getInstance();
        pageDate_calendar.setTime(pageDate);
        // With no current date there is no limit.
        if (currentDate == null) return true;
        Calendar currentDate_calendar = Calendar.getInstance();
        currentDate_calendar.setTime(currentDate);
        // The jump is allowed only if one month past the page date is still strictly before
        // currentDate. A currentDate exactly one month later, at the same instant, gives false.
        pageDate_calendar.add(Calendar.MONTH, 1);
        return pageDate_calendar.before(currentDate_calendar);
    }

    public static String getDateStr(Date date) {
        if (date != null) {
            // A new formatter is made on each call, using the default locale and time zone. A null
            // date gives an empty string.
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            return f.format(date);
        }
        return "";
    }

    /**
     * get month first day
     */
    public static Date getMonthFirstDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only the day changes; the time of day of the input is kept.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        L.d("month_first_day" + calendar.getTime());
        return calendar.getTime();
    }

    /**
     * get month last day
     */
    public static Date getMonthLastDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Same day-1, plus one month, minus one day sequence as the month end in getDayList.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        L.d("month_last_day" + calendar.getTime());
        return calendar.getTime();
    }
}
