/*
 * Keeps the user's language choice as an int under "currSetLanguage" in the private "spUtils"
 * preferences. On the first read, when nothing is stored (-1), it derives 0 when the device
 * language contains "zh" and 1 otherwise. It then persists that value with a synchronous commit,
 * so later reads return it without checking the device again.
 */
package com.soldalio.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.soldalio.app.App;

import java.util.Locale;

public class LanguageManager {

    /**
     * Only stored type 1 counts as English; a stored 2, which LanguageUtil maps to the device
     * locale, returns false even on an English device.
     */
    public static boolean isEnglish() {
        return getLanguageType() == 1;
    }


    /**
     *获取当前设置的语言
     */
    public static int getLanguageType() {
        SharedPreferences spUtils = App.context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        int currSetLanguage = spUtils.getInt("currSetLanguage", -1);
        if (currSetLanguage == -1) {
            int languageType;
            // Resources.getSystem() gives the device configuration rather than the app's
            // overridden one, so the seed follows the phone setting.
            if (getLocal(Resources.getSystem().getConfiguration())
                    .getLanguage().contains("zh")) {
                languageType = 0;
                spUtils.edit().putInt("currSetLanguage", languageType).commit();
            } else {
                languageType = 1;
                spUtils.edit().putInt("currSetLanguage", languageType).commit();
            }
            currSetLanguage = languageType;
        }
        return currSetLanguage;
    }


    /**
     * From API 24 the first entry of the locale list is used; older releases read the single
     * legacy locale field.
     */
    public static Locale getLocal(Configuration configuration) {
        // 获取手机系统语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    /**
     * Stores the type without range checks, and commit blocks until it is written; resources are
     * not updated here.
     */
    public static void resetLanguageType(Context context, int type) {
        SharedPreferences spUtils = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        spUtils.edit().putInt("currSetLanguage", type).commit();
    }
}
