/*
 * Formats chart values as percentages with a DecimalFormat. Pie entries that carry PieValueData
 * get their description, an optional colon and an optional line break before the number. When
 * isNullData is set, the stored value is shown instead of a percentage. Entries without
 * PieValueData fall back to the plain float, and axis labels get the number followed by " %".
 */
package com.soldalio.ui.view.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.custom.PieValueData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PiePercentFormatter implements IValueFormatter, IAxisValueFormatter {

    protected DecimalFormat mFormat;

    public PiePercentFormatter() {
        // Setting the minimum fraction digits to 0 overrides the single decimal in the pattern,
        // and at most 2 decimals are kept. So 3.0 gives "3", 12.5 gives "12.5" and 1234.567 gives
        // "1,234.57".
        mFormat = new DecimalFormat("###,###,##0.0");
        mFormat.setMinimumIntegerDigits(1); // 适用于整数部分，如果数值的整数部分位数小于设置的位数，则以0补齐
        // 最少保留位数
        mFormat.setMinimumFractionDigits(0);
        // 最多保留位数
        mFormat.setMaximumFractionDigits(2);
    }

    public PiePercentFormatter(DecimalFormat format) {
        this.mFormat = format;
    }

    /**
     * Only the minimum number of decimals changes. Because the maximum is then set to 2,
     * DecimalFormat lowers any larger minimum to 2. With digits = 1, 3.0 gives "3.0".
     */
    public PiePercentFormatter(int digits) {
        mFormat = new DecimalFormat("###,###,##0.0");
        mFormat.setMinimumIntegerDigits(1); // 适用于整数部分，如果数值的整数部分位数小于设置的位数，则以0补齐
        // 最少保留位数
        mFormat.setMinimumFractionDigits(digits);
        // 最多保留位数
        mFormat.setMaximumFractionDigits(2);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                    ViewPortHandler viewPortHandler) {
        if (entry.getData() != null && (entry.getData() instanceof PieValueData)) {
            PieValueData valueData = (PieValueData) entry.getData();
            if (valueData == null) {
                return "-";
            }
            String tips = valueData.showColon ? ":" : "";
            String start = "";
            if (valueData.newLine) {
                start = "\n";
            }
            if (!valueData.isNullData) {
                // With desc "A", showColon true, newLine false and value 12.5, this gives
                // "A:12.5%".
                return valueData.desc + tips + start + mFormat.format(value) + "%";
            } else {
                // The stored value is shown as it is, with no percent sign and without going
                // through mFormat.
                return valueData.desc + tips + start + valueData.value + "";
            }

        } else {
            return String.valueOf(value);
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Axis labels put a space before the sign, so 25 gives "25 %", unlike the "25%" used for
        // slice values.
        return mFormat.format(value) + " %";
    }

}
