// Stand-in for lib_zxing (not served here): written from the app's calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/** Records the screen size and density the scanner screen lays itself out with. */
public final class ZXingLibrary {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density = 1f;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidthPx = dm.widthPixels;
        screenHeightPx = dm.heightPixels;
    }
}
