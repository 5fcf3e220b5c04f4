/*
 * Picker item for a numbered time slot, built from an index value and a unit and optionally from a
 * date range. getPickerViewText supplies the text the picker library shows: it pads the value to
 * two digits and picks a language-dependent prefix. getSimpleText and getSimpleTextInEnglish
 * return shorter forms without the range. The date-range constructor formats start and end into a
 * bracketed month/day range, which is appended to the picker text.
 */
package com.soldalio.model.common;

import com.contrarywind.interfaces.IPickerViewData;
import com.soldalio.R;
import com.soldalio.utils.LanguageManager;
import com.soldalio.utils.Utils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PickTimeData implements IPickerViewData, Serializable {
    public int value; //索引值
    public String unit; //单位
    public boolean isQuarter = false; //是否季度
    public boolean showPre = true; //是否显示 第 值 单位
    /**
     * This is an instance field initialised before any constructor body runs, so the date-range
     * constructor can already use it.
     */
    private SimpleDateFormat formatMonthDay = new SimpleDateFormat("MM/dd");
    /**
     * Empty by default, so getPickerViewText appends nothing when no range was given.
     */
    public String range = "";
    public Date start;
    public Date end;

    public PickTimeData() {
    }

    public PickTimeData(int value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public PickTimeData(int value, String unit, String range) {
        this.value = value;
        this.unit = unit;
        this.range = range;
    }

    public PickTimeData(int value, String unit, Date start, Date end) {
        this.value = value;
        this.unit = unit;
        this.start = start;
        this.end = end;
        // If either date is null, range keeps its empty default. For example, a start of 03/01 and
        // an end of 03/07 pass "03/01-03/07" to Utils.getStrWithBracket.
        if (start != null && end != null) {
            this.range = Utils.getStrWithBracket(formatMonthDay.format(start) + "-" + formatMonthDay.format(end));
        }
    }

    public PickTimeData(int value, String unit, boolean showPre) {
        this.value = value;
        this.unit = unit;
        this.showPre = showPre;
    }

    public PickTimeData showPre(boolean showPre) {
        this.showPre = showPre;
        return this;
    }

    /**
     * Scratch field that each text call overwrites with the language-specific prefix, so it
     * carries nothing between calls.
     */
    String preIndexStr;

    @Override
    public String getPickerViewText() {
        // Quarter items ignore showPre and range. For value 3, English gives "Q 03", while other
        // languages give the index prefix, then "03", then the unit.
        if (isQuarter) {
            if (LanguageManager.isEnglish()) {
                return "Q " + String.format("%02d", value);
            } else {
                return Utils.getString(R.string.index_pre_di) + String.format("%02d", value) + unit;
            }
        } else {
            //注意：中英文模式语序不同
            if (LanguageManager.isEnglish()) {
                preIndexStr = Utils.getString(R.string.index_pre_di_en);
            } else {
                preIndexStr = Utils.getString(R.string.index_pre_di);
            }
            if (showPre) {
                // Values below 10 get a leading zero, so 7 becomes "07", while 10 and above print
                // as they are.
                return preIndexStr + (value < 10 ? "0" + value : value) + unit + range;
            } else {
                return (value < 10 ? "0" + value : value) + unit + range;
            }
        }
    }

    //获取简单文字
    public String getSimpleText() {
        // Always adds the prefix and never the range, whatever showPre says.
        if (LanguageManager.isEnglish()) {
            preIndexStr = Utils.getString(R.string.index_pre_di_en);
        } else {
            preIndexStr = Utils.getString(R.string.index_pre_di);
        }
        if (value < 10) {
            return preIndexStr + "0" + value + unit;
        } else {
            return preIndexStr + value + unit;
        }
    }

    //英文时，用于表头的数字，前面无Q
    public String getSimpleTextInEnglish() {
        // Same zero padding without prefix or unit, so 5 gives "05" and 12 gives "12".
        if (value < 10) {
            return "0" + value;
        } else {
            return value + "";
        }
    }

    public int getValue() {
        return value;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isShowPre() {
        return showPre;
    }

    public String getRange() {
        return range;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public SimpleDateFormat getFormatMonthDay() {
        return formatMonthDay;
    }
}
