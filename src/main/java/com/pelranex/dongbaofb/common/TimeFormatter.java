/*
 * Formats server timestamps given in seconds by multiplying them by 1000 before passing them to
 * DateUtil.fromDate; for example, 90 seconds becomes 90000.
 */
package com.pelranex.dongbaofb.common;

import com.pelranex.dongbaofb.utils.DateUtil;

/** Shows the server's timestamps (in seconds) as date and time, or as date only. */
public class TimeFormatter {

    public static String format(long seconds) {
        return DateUtil.fromDate("yyyy-MM-dd HH:mm", seconds * 1000);
    }

    public static String formatDate(long seconds) {
        return DateUtil.fromDate("yyyy-MM-dd", seconds * 1000);
    }
}
