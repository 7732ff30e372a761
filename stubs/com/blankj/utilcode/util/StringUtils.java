// Stand-in for AndroidUtilCode's StringUtils (com.blankj.utilcode.util): the called method only.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
