/*
 * Maps health codes "01", "02" and "03" to green, red and orange color resources, or to their
 * alpha-06 variants, and resolves them to colors through the application context. Any other code
 * falls back to colorIcGreen; a null code throws from the switch.
 */
package com.soldalio.utils;

import com.soldalio.R;
import com.soldalio.app.App;

public class ColorHelper {

    public static int getHealthColor(String health) {
        int color = R.color.colorIcGreen;
        switch (health) {
            case "01":
                color = R.color.colorHealthGreen;
                break;
            case "03":
                color = R.color.colorHealthOrange;
                break;
            case "02":
                color = R.color.colorHealthRed;
                break;
        }
        return getColor(color);
    }


    public static int getHealthColorAlpha06(String health) {
        int color = R.color.colorIcGreen;
        switch (health) {
            case "01":
                color = R.color.colorHealthGreenAlpha06;
                break;
            case "03":
                color = R.color.colorHealthOrangeAlpha06;
                break;
            case "02":
                color = R.color.colorHealthRedAlpha06;
                break;
        }
        return getColor(color);
    }

    /**
     * Resolves a resource id with App.context, so the application context must already be set.
     */
    public static int getColor(int res) {
        return App.context.getResources().getColor(res);
    }
}
