/*
 * Keeps the badge count under one preference key through SPStaticUtils. init logs the stored
 * count, and clearBadeNum sets it to 0.
 */
package com.soldalio.utils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.SPStaticUtils;
import com.soldalio.app.App;

/** The count of unread push messages shown on the launcher icon. */
public class NotificationBadgeManager {

    private static final String KEY_BADGE_NUM = "badgeNum";

    public static void init() {
        L.i("NotificationBadgeManager---badgeNum:" + SPStaticUtils.getInt(KEY_BADGE_NUM, 0));
    }

    /** Sets the count back to 0; with clearNotification the app's notifications go too. */
    public static void clearBadeNum(boolean clearNotification) {
        SPStaticUtils.put(KEY_BADGE_NUM, 0);
        if (clearNotification) {
            // Cancels every notification the app has posted, not just those counted in the badge.
            NotificationManagerCompat.from(App.context).cancelAll();
        }
    }
}
