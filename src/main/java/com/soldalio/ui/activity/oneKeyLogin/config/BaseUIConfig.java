/*
 * Shared base for the one-key sign-in page layouts. A subclass is built with the host activity and
 * the auth helper, calls updateScreenSize for the orientation it will use, and then lays out the
 * page in configAuthPage from the stored dp width and height.
 */
package com.soldalio.ui.activity.oneKeyLogin.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-key sign-in page settings: keeps the host activity, the auth helper and the
 * screen size in dp that the page size is worked out from.
 */
public abstract class BaseUIConfig {

    protected Activity mActivity;
    protected PhoneNumberAuthHelper mAuthHelper;
    protected int mScreenWidthDp;
    protected int mScreenHeightDp;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /**
     * Each subclass applies its own page settings through mAuthHelper.
     */
    public abstract void configAuthPage();

    /** Screen width and height in dp for the page's orientation (landscape swaps them). */
    protected void updateScreenSize(int authPageScreenOrientation) {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        // Pixels divided by density and cut to whole dp; for example, 1080 px at density 3 gives
        // 360 dp.
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        int heightDp = (int) (metrics.heightPixels / metrics.density);
        boolean landscape = authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        // In landscape the longer side counts as width, and otherwise the shorter one, whichever
        // way the device is held now; other orientation constants are treated as portrait.
        mScreenWidthDp = landscape ? Math.max(widthDp, heightDp) : Math.min(widthDp, heightDp);
        mScreenHeightDp = landscape ? Math.min(widthDp, heightDp) : Math.max(widthDp, heightDp);
    }
}
