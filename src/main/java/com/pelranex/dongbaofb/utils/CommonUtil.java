/*
 * Small null-safe helpers for lists and strings, plus a count of factors of two.
 */
package com.pelranex.dongbaofb.utils;

import android.text.TextUtils;

import java.util.List;

public class CommonUtil {
    public static final String NOT_FOUND_VAL = "unknown";

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    // counts how many times the value can be divided by two
    public static int log(int tar) {
        int i = 0;
        // Example: 12 becomes 6, then 3, so the result is 2; any odd input returns 0.
        while (tar % 2 == 0) {
            tar /= 2;
            i++;
        }
        return i;
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static String getSafeString(String str) {
        // Null and "" both become "", so callers can use the result without a null check.
        return TextUtils.isEmpty(str) ? "" : str;
    }
}
