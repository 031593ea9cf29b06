/*
 * Checks whether any permission in a list is missing, using the application context taken at
 * construction.
 */
package com.caldanor.vista.ah.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsCheckerUtils {
    private final Context mContext;

    public PermissionsCheckerUtils(Context mContext) {
        // Keeping only the application context means the checker does not retain the context that
        // was passed in.
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * 判断权限集合
     */
    public boolean lacksPermissions(String... permissions) {
        // Returns true at the first denied permission. An empty list gives false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
