/*
 * One helper that reads the screen width in pixels from the context's display metrics.
 */
package com.soldalio.utils;

import android.content.Context;

public class ScreenUtils {

    /** Width of the screen in px. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
