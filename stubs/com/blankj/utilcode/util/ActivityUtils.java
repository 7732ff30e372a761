// Stand-in for AndroidUtilCode's ActivityUtils (com.blankj.utilcode.util): the called method only.
package com.blankj.utilcode.util;

import android.content.Intent;

public final class ActivityUtils {
    public static void startActivity(Intent intent) {
        Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
