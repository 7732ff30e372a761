// Stand-in for AndroidUtilCode's AppUtils (com.blankj.utilcode.util): the called methods only.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {
    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * If the package is not found, this stub returns null, whereas AndroidUtilCode returns an
     * empty string.
     */
    public static String getAppVersionName() {
        try {
            return Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
