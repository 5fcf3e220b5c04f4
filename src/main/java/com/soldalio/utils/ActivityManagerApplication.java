/*
 * Collects activities in a static map and finishes them all in one call.
 */
package com.soldalio.utils;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the screens of a multi-step flow (apply for a trial) so its last step can close them all. */
public class ActivityManagerApplication {

    /**
     * Keyed by the given name, so adding under a name already present replaces the earlier
     * activity, which is then never finished here. Finish order follows first insertion.
     */
    private static final Map<String, Activity> destroyMap = new LinkedHashMap<>();

    public static void addDestoryActivity(Activity activity, String activityName) {
        destroyMap.put(activityName, activity);
    }

    public static void destoryActivity() {
        for (Activity activity : destroyMap.values()) {
            activity.finish();
        }
        // Cleared so finished activities are not held or finished twice.
        destroyMap.clear();
    }
}
