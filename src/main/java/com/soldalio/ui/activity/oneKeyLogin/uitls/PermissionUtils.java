/*
 * Requests at once only those runtime permissions the activity does not yet hold, passing type as
 * the request code, so the results reach the activity's permission-result callback under that
 * code.
 */
package com.soldalio.ui.activity.oneKeyLogin.uitls;

import android.app.Activity;

import androidx.core.content.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils
{
    /**
     * 检查和授权权限
     * @param type
     * @param permissions
     */
    public static void checkAndRequestPermissions(Activity activity, int type, String... permissions)
    {
        List<String> permissionList = new ArrayList<>(permissions.length);
        for (String permission : permissions)
        {
            if (PermissionChecker.checkSelfPermission(
                    activity, permission) == PermissionChecker.PERMISSION_DENIED)
            {
                permissionList.add(permission);
            }
        }

        // When every permission is already granted, no request is made and no result callback
        // follows.
        if (!permissionList.isEmpty())
        {
            String[] tempPermissions = new String[permissionList.size()];
            permissionList.toArray(tempPermissions);
            activity.requestPermissions(tempPermissions, type);
        }
    }
}
