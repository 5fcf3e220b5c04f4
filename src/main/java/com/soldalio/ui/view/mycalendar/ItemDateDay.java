/*
 * Holds one cell of the day grid: its date, display strings and the flags the view reads. setDate
 * is the entry point; it must run before the other setters because they all read mDate. It fills
 * the label, the yyyy-MM-dd string and the today flag, then one clickable flag that depends on the
 * mode. The flags are fixed against the clock at the time of the call and are not refreshed later.
 */
package com.soldalio.ui.view.mycalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ItemDateDay {
    private Date mDate;
    private boolean isCurMonth;
    private boolean isSelected;
    private boolean isToday;
    private boolean isBeforeToday;
    private boolean isBeforeMonth;//是否早于当前月最后一天
    private String mLabelDay;//当天的“日期数值”
    private String mDateStr;//yyyy-MM-dd 格式的日期

    public boolean isCurMonth() {
        return isCurMonth;
    }

    public void setCurMonth(boolean curMonth) {
        isCurMonth = curMonth;
    }

    public boolean isToday() {//判断是否是今天
        return isToday;
    }

    /**
     * 设置当天
     */
    public void setToday() {
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        this.isToday = today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * 选中的状态
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * 设置当前日期
     */
    public void setDate(Date date, boolean isCurMonth, boolean isEndDateMode) {
        this.mDate = date;
        this.isCurMonth = isCurMonth;
        setLabelDay();
        setDateStr();
        setToday();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        if (isEndDateMode) {
            /**
             * 计算是否可以点击的日期，只能点击本月及之前的日期
             */
            Calendar currentMonthDate = Calendar.getInstance();
            // Adding a month, setting day 1 and going back a day lands on the last day of the
            // current month, at the current time of day.
            currentMonthDate.add(Calendar.MONTH, 1);
            currentMonthDate.set(Calendar.DATE, 1);
            currentMonthDate.add(Calendar.DATE, -1);
            // The result is true for any instant before that point, so the current month's last
            // day counts only if its time is earlier than now's.
            isBeforeMonth = calendar.before(currentMonthDate);
        } else {
            /**
             * 计算是否可以点击的日期，只能点击当天之前的日期
             */
            Calendar calendar_before_today = Calendar.getInstance();
            // A strict instant comparison with now, so a date later today is not before today.
            this.isBeforeToday = calendar.before(calendar_before_today);
        }
    }

    /**
     * 设置 day - dd
     */
    public void setLabelDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mDate);
        // The day of month has no zero padding, so the fifth gives "5".
        mLabelDay = calendar.get(Calendar.DAY_OF_MONTH) + "";
    }

    public String getLabelDay() {
        return mLabelDay;
    }

    public boolean isBeforeToday() {
        return isBeforeToday;
    }

    public boolean isBeforeMonth() {
        return isBeforeMonth;
    }

    /**
     * 设置 yyyy-MM-dd
     */
    public void setDateStr() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        mDateStr = f.format(mDate);
    }

    public String getDateStr() {
        return mDateStr;
    }
}
