/*
 * Filters EditText input into a decimal number. It limits the total length, the digits before the
 * dot and the digits after it, and accepts only digits and dots. Each check returns "" to reject
 * the change, null to accept it unchanged, or "0." to replace a leading dot.
 */
package com.soldalio.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * EditText小数限制类
 */
public class DecimalDigitsInputFilter  implements InputFilter {

    private final int decimalDigits; // 小数的位数
    private int maxLen = Integer.MAX_VALUE; // 最多输入位数
    private int maxNumLen = 10; // 整数位数最多输入10位

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }
    public DecimalDigitsInputFilter(int decimalDigits, int maxLen) {
        this.decimalDigits = decimalDigits;
        this.maxLen = maxLen;
    }
    public DecimalDigitsInputFilter(int decimalDigits, int maxLen, int maxNumLen) {
        this.decimalDigits = decimalDigits;
        this.maxLen = maxLen;
        this.maxNumLen = maxNumLen;
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        /**限制最大输入字符串长度 **/
        if (dest.length() >= maxLen) {
            // For a deletion the replacement is already empty, so removing text still works at
            // full length.
            return "";
        }

        /**只允许输入 数字 和 小数点 **/
        if (!source.toString().matches("^[0-9.]*$")) {
            return "";
        }

        /**0开头的数字，第二位必须是(.) **/
        if (dest.length() == 1 && dest.charAt(0) == '0') {
            // After a lone leading zero only a dot is accepted, so typing "5" after "0" is
            // refused.
            if (!(".".equals(source))) {
                return "";
            }
        }

        /**限制整数位数 **/
        int dotPos = -1;
        int len = dest.length();
        for (int i = 0; i < len; i++) {
            char c = dest.charAt(i);
            if (c == '.' || c == ',') {
                dotPos = i;
                break;
            }
        }
        if (dotPos < 0) {
            // 正在输入整数，小数点前的位数不能超过设定的长度
            if (!(".".equals(source))) {
                // This applies only while no dot exists. With the default of 10, an eleventh
                // integer digit is rejected.
                if (dest.length() >= maxNumLen) {
                    return "";
                }
            }
        }

        /** 第一位输入小数点 (,) ，前面补“0” **/
        if (dotPos < 0 && (source.equals(".") || source.equals(","))) {
            if (dstart == 0) {
                // A dot typed at the start becomes "0." when the digits after it fit. For example,
                // with two decimals allowed, "12" turns into "0.12".
                if (len - dend <= decimalDigits) {
                    return "0.";
                }
            }
        }
        /** 小数点后面的位数不能超过限制 **/
        if (source.equals(".") || source.equals(",") ) {
            // For example, with two decimals allowed, a dot typed after the first digit of "12345"
            // would leave four decimals, so it is refused.
            if (len - dend > decimalDigits) {
                return "";
            }
        }

        /** 限制 小数点 输入 位数**/
        if (dotPos >= 0) {
            // protects against many dots
            if (source.equals(".") || source.equals(",")) {
                return "";
            }
            // input before the dot is not limited
            if (dend <= dotPos) {
                return null;
            }
            // Rejects another decimal once the existing ones reach the limit. For example, "1.23"
            // with two allowed gives 4 - 1 = 3, which exceeds 2.
            if (len - dotPos > decimalDigits) {
                return "";
            }
        }
        /** 不限制 会自动输入 **/
        return null;

    }
}
