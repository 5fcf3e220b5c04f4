/*
 * Filters phone-number input. An insertion containing anything besides digits, '+', '#' or '-' is
 * rejected by returning an empty string, as is one that would push the length past 20. Returning
 * null accepts the text unchanged.
 */
package com.soldalio.ui.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 模块名称：输入号码过滤器
 */

public class PhoneInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if (!charSequence.toString().matches("[0-9+#-]*")) { return ""; }

        // Counts the whole existing text plus the whole insertion, e.g. 18 existing characters
        // plus 3 inserted make 21, so the insertion is rejected.
        if(!TextUtils.isEmpty(spanned.toString())){
            //本次输入字符+原字符长度大于20
            if(charSequence.toString().length() + spanned.toString().length() > 20){
                return "";
            }
        }else{
            //本次输入字符长度大于20
            if(charSequence.toString().length() >  20){
                return "";
            }
        }

        return null;
    }

}
