// Stand-in for MPAndroidChart (not served here): keeps what the app sets; does not draw.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/** Unit and text-measuring helpers. */
public abstract class Utils {
    private static DisplayMetrics sMetrics;

    public static void init(Context context) {
        if (context != null && context.getResources() != null) {
            sMetrics = context.getResources().getDisplayMetrics();
        }
    }

    /** Screen density; 1 when no metrics are available (e.g. outside an Android runtime). */
    private static float density() {
        DisplayMetrics m = sMetrics;
        // Without init, MPAndroidChart logs an error and leaves the value unconverted; this stub
        // falls back to the system metrics, then to 1.
        if (m == null) {
            try {
                m = Resources.getSystem().getDisplayMetrics();
            } catch (Throwable noAndroidRuntime) { // plain JVM: native methods are missing
                m = null;
            }
        }
        return m == null || m.density <= 0f ? 1f : m.density;
    }

    public static float convertDpToPixel(float dp) {
        return dp * density();
    }

    public static float convertPixelsToDp(float px) {
        return px / density();
    }

    public static int calcTextWidth(Paint paint, String text) {
        return text == null ? 0 : (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        if (text == null) return 0;
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
}
