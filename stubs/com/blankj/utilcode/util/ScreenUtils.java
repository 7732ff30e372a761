// Stand-in for AndroidUtilCode's ScreenUtils (com.blankj.utilcode.util): the called method only.
package com.blankj.utilcode.util;

public final class ScreenUtils {
    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
