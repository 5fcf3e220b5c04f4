/*
 * Counts how many activities are started, so it can tell when the app comes back to the foreground
 * and clear the notification badge at that moment. It also dismisses any progress dialog whenever
 * a new activity is created. App registers one instance of this class next to its own tracking
 * callback.
 */
package com.soldalio.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.soldalio.utils.L;
import com.soldalio.utils.NotificationBadgeManager;
import com.soldalio.utils.Utils;

public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds the number of activities started minus the number stopped; 0 means none of this app's
     * activities is visible.
     */
    private  int  activityCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivityCreated---activity:"+activity.getClass().getSimpleName());
        // Any progress dialog left open by the previous screen is closed as soon as a new activity
        // is created.
        Utils.dimissProgressDialog();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivityStarted");
        L.d("MyActivityLifeCycleCallbacks--------------------activityAount:"+activityCount);
        // Example: from the background the count is 0, so opening the app clears the badge and the
        // count becomes 1. When screen A opens screen B, B is started before A is stopped, so the
        // count goes 1, 2, 1 and never reaches 0, and the badge is not cleared again.
        if (activityCount == 0) {
            // 清除通知栏数字
            NotificationBadgeManager.clearBadeNum(true);
        }

        activityCount ++ ;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivityResumed---activity:"+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivityPaused---activity:"+activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivityStopped");

        // Balanced by the increment in onActivityStarted; a stop without a matching start would
        // push the count below 0.
        activityCount -- ;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        L.d("MyActivityLifeCycleCallbacks--------------------onActivityDestroyed---activity:"+activity.getClass().getSimpleName());
    }
}
