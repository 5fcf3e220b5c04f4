/*
 * Applies the stored language type to Android contexts and resources. attachBaseContext and
 * updateResources wrap a context in a configuration for the stored locale and set
 * Constants.isEnglishLanguage to match. getSetLocale seeds a missing preference the same way
 * LanguageManager does, except that it compares the language exactly with "zh". getLanguageByType
 * turns a type into a Locale. setAppLanguage stores a new type, rewrites the activity and
 * application resources, then polls on the UI thread until both report the new locale before
 * calling back.
 */
package com.soldalio.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.soldalio.app.App;
import com.soldalio.constant.Constants;

import java.util.Locale;

public class LanguageUtil {

    /**
     * Below API 24 the context is returned unchanged, so Constants.isEnglishLanguage is not
     * updated on that path.
     */
    public static Context attachBaseContext(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        } else {
            return context;
        }
    }

    public static Context updateResources(Context context) {
        Resources resources = context.getResources();
        Locale locale = getSetLocale(context);
        if (locale == null) return context;
        L.debug("updateResources------locale::" + locale);
        // Only an exact "en" language sets the flag; simplified Chinese ("zh") and any system
        // locale other than English clear it.
        if ("en".equals(locale.getLanguage())) {
            Constants.isEnglishLanguage = true;
        } else {
            Constants.isEnglishLanguage = false;
        }
        Configuration configuration = resources.getConfiguration();
        // Both the primary locale and a one-entry LocaleList are set, so the new locale is first
        // in the list that resources resolve against.
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        // Callers must use the returned context; the resources are reached through it.
        return context.createConfigurationContext(configuration);
    }


    public static Locale getSetLocale(Context context) {
        SharedPreferences spUtils = context.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
        int currSetLanguage = spUtils.getInt("currSetLanguage", -1);
        if (currSetLanguage == -1) {
            int languageType;
            Locale local = getLocal(Resources.getSystem().getConfiguration());
            // Locale.CHINESE has language "zh", so zh_CN and zh_TW both seed type 0 and every
            // other language seeds 1.
            if (Locale.CHINESE.getLanguage().equals(local.getLanguage())) {
                languageType = 0;
                spUtils.edit().putInt("currSetLanguage", languageType).commit();
            } else {
                languageType = 1;
                spUtils.edit().putInt("currSetLanguage", languageType).commit();
            }
            currSetLanguage = languageType;
        }
        return getLanguageByType(currSetLanguage);
    }


    public static Locale getLocal(Configuration configuration) {
        // 获取手机系统语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }


    /**
     * 设置App语言
     *
     * @param context
     * @param newLocale 需要设置完毕后的语言
     */
    public static void applyAppLanguage(Context context, Locale newLocale) {
        Utils.clearCache();

        // A null argument means the device locale is applied.
        if (newLocale == null) {
            newLocale = getLocal(Resources.getSystem().getConfiguration());
        }

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(newLocale);
        } else {
            configuration.locale = newLocale;
        }
        // updateConfiguration changes this context's Resources in place instead of creating a new
        // context.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }


    /**
     * 设置App语言
     *
     * @param activity     应用前一个activity
     * @param languageType 需要切换的语言类型
     * @param index        已重试次数
     * @param consumer     语言切换完成后的回调
     */
    public static void setAppLanguage(final Activity activity, final int languageType, final int index, final com.blankj.utilcode.util.Utils.Consumer<Boolean> consumer) {
        // The new type is stored before resources are touched, so it is kept even if the locale
        // check later fails.
        SPStaticUtils.put("currSetLanguage", languageType);
        Locale newLocale = getLanguageByType(languageType);


        Resources activityResources = activity.getResources();
        Configuration activityConfiguration = activityResources.getConfiguration();
        // Read before setLocal overwrites it, so it holds the locale the resources had on entry; a
        // retry reads the locale written by the previous pass.
        Locale activityLocal = getLocal(activityConfiguration);
        setLocal(activityConfiguration, newLocale);
        activityResources.updateConfiguration(activityConfiguration, activityResources.getDisplayMetrics());


        Resources appResources = App.context.getResources();
        Configuration appConfiguration = appResources.getConfiguration();
        Locale appLocal = getLocal(appConfiguration);
        setLocal(appConfiguration, newLocale);
        App.context.getResources().updateConfiguration(appConfiguration, appResources.getDisplayMetrics());

        // Without a consumer the update is applied once and never verified.
        if (consumer == null) {
            return;
        }


        if (isSameLocale(appLocal, newLocale) && isSameLocale(activityLocal, newLocale)) {
            consumer.accept(true);
        } else {
            // Retries every 16 ms; a caller starting at index 0 gets up to 20 retries, about 320
            // ms, before false is reported.
            if (index < 20) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAppLanguage(activity, languageType, index + 1, consumer);
                    }
                }, 16);

            } else {
                Log.e("LanguageUtils", "appLocal didn't update.");
                consumer.accept(false);
            }
        }
    }

    /**
     * Compares only language and country; Locale.ENGLISH has an empty country, so it does not
     * match en_US.
     */
    private static boolean isSameLocale(Locale locale1, Locale locale2) {
        return locale2.getLanguage().equals(locale1.getLanguage()) && locale2.getCountry().equals(locale1.getCountry());
    }


    public static Locale getLanguageByType(int type) {
        // With multi-language disabled, every type, including 2, resolves to simplified Chinese.
        if (!Constants.Config.isMutiLaunguageEnable) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        Locale newLocale;
        switch (type) {
            case 0:
                newLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 2:
                Locale systemLocal = getLocal(Resources.getSystem().getConfiguration());
                newLocale = systemLocal;
                break;
            case 1:
                newLocale = Locale.ENGLISH;
                break;
            // Any type other than 0 or 2 falls back to English.
            default:
                newLocale = Locale.ENGLISH;
                break;
        }
        return newLocale;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private static void setLocal(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
    }
}
