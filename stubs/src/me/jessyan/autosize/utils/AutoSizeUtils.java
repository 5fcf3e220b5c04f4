// Stand-in for AndroidAutoSize (not served here): written from the app's calls.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {
    private AutoSizeUtils() {
    }

    /** dp to pixels with the context's current display metrics, rounded to the nearest pixel. */
    public static int dp2px(Context context, float value) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
        // Negatives round away from zero, unlike the library's plain +0.5 truncation.
        return (int) (px + (px >= 0 ? 0.5f : -0.5f));
    }
}
