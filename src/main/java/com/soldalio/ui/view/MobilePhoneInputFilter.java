/*
 * An input filter for a phone number field: it limits length and accepts only insertions that keep
 * the text as one leading character from the class [+|0-9] followed by digits.
 */
package com.soldalio.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

public class MobilePhoneInputFilter implements InputFilter {
    private int maxLen = 20;

    public MobilePhoneInputFilter() {
    }

    public MobilePhoneInputFilter(int maxLen) {
        this.maxLen = maxLen;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The cap is checked against the current text only, so a full field refuses every
        // insertion.
        if (dest.length() >= maxLen) {
            return "";
        } else {
            String regex = "[+|0-9]\\d*";
            // Deletions have an empty source, which fails the pattern; the empty replacement
            // returned keeps them working.
            if (!source.toString().matches(regex)) {
                return "";
            } else {
                if (dstart == 0) {  //如果是在起始位置插入
                    String mergeStr = source.toString() + dest.toString();
                    if (mergeStr.matches(regex)) {
                        return null;
                    } else {
                        return "";
                    }
                } else {    //如果是在其他位置插入
                    // Any insertion away from the start is checked as if appended; for example,
                    // "+" typed after "86" forms "86+" and is rejected.
                    String mergeStr = dest.toString() + source.toString();
                    if (mergeStr.matches(regex)) {
                        return null;
                    } else {
                        return "";
                    }
                }
            }
        }
    }
}
