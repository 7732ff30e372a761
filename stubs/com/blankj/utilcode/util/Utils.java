// Stand-in for AndroidUtilCode's Utils (com.blankj.utilcode.util): finds the running Application for the other utils.
package com.blankj.utilcode.util;

import android.app.Application;

final class Utils {
    static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
