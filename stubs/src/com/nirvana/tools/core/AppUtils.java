// Stand-in for the Aliyun sign-in SDK's tools (com.nirvana.tools, not served here): written from the app's calls.
package com.nirvana.tools.core;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
