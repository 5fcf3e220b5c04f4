/*
 * Holds one month cell for the year view. setDate fills the month label, the yyyy-MM string,
 * whether the month is the current one (using CalendarUtils.isSameMonth) and whether the date lies
 * after now. The derived values are fixed when setDate runs; setAfterMonth can override the last
 * flag afterwards.
 */
package com.soldalio.ui.view.mycalendar;

import com.soldalio.R;
import com.soldalio.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ItemDateMonth {
    private Date mDate;
    private boolean isCurrentMonth;
    private boolean isAfterMonth;
    private boolean isSelected;
    private String mLabelMonth;//当月的“月数值”
    private String mDateMonthStr;//yyyy-MM 格式的月份

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * setDate must come first: each of the setters it calls reads mDate.
     */
    public void setDate(Date date) {
        this.mDate = date;
        setLabelMonth();
        setDateMonthStr();
        setCurrentMonth();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // This compares full instants with now, not whole months, so a date later in the current
        // month is also after now.
        this.isAfterMonth = calendar.after(Calendar.getInstance());
    }

    /**
     * 设置month - MM
     */
    public void setLabelMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // MONTH is zero-based, so March yields 2 + 1 = 3. The integer addition happens before the
        // string is appended, giving 3 followed by the text Utils.getStrByLanguage picks from the
        // two month resources.
        mLabelMonth = calendar.get(Calendar.MONTH) + 1 + Utils.getStrByLanguage(R.string.month, R.string.month_en);
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    /**
     * 设置当前月
     */
    public void setCurrentMonth() {
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // Copying mDate through a Calendar does not change the instant, so this compares the
        // cell's month and year with the current ones.
        this.isCurrentMonth = CalendarUtils.isSameMonth(today.getTime(), calendar.getTime());
    }

    public boolean isAfterMonth() {
        return isAfterMonth;
    }

    public void setAfterMonth(boolean afterMonth) {
        isAfterMonth = afterMonth;
    }

    public String getLabelMonth() {
        return mLabelMonth;
    }

    /**
     * 设置 yyyy-MM
     */
    public void setDateMonthStr() {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM");
        mDateMonthStr = f.format(mDate);
    }

    public String getDateMonthStr() {
        return mDateMonthStr;
    }
}
