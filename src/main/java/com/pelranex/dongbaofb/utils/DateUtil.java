/*
 * Converts between date strings, millisecond and second timestamps, relative "ago" labels and
 * countdown strings. Units differ by method: getTimeSpan, getTimeCountDown and getS2MsDateTime
 * take seconds, while fromDate, timeStampFormat and secTimeFormat take milliseconds. Check the
 * expected unit before calling. Each call builds its own SimpleDateFormat, so no formatter state
 * is shared between calls.
 */
package com.pelranex.dongbaofb.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间/日期工具类
 */
public class DateUtil {
    /**
     * Returns milliseconds since the epoch; a string that does not match the format gives 0
     * instead of an exception.
     */
    public static long toDate(String format, String date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        long time = 0;
        try {
            time = simpleDateFormat.parse(date).getTime();
        } catch (ParseException e) {
        }
        return time;
    }

    public static String fromDate(String format, long timestamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // timestamp is in milliseconds; passing a long works because DateFormat.format(Object)
        // accepts a Number.
        return simpleDateFormat.format(timestamp);
    }

    public static String getTimeSpan(String format, long timestamp) {
        long nowTime = getS2MsDateTime(timestamp);
        // The timestamp is in seconds. Example: 100000 s in the past gives 1666 minutes, then 27
        // hours, then 1 day, so "1天前"; 28 days or more reaches the week count of 4 and falls
        // through to the formatted date.
        long interval = (System.currentTimeMillis() - nowTime) / 1000;
        if (interval < 60) {
            return interval + "秒前";
        }
        interval = interval / 60;
        if (interval < 60) {
            return interval + "分钟前";
        }
        interval = interval / 60;
        if (interval < 24) {
            return interval + "小时前";
        }
        interval = interval / 24;
        if (interval < 7) {
            return interval + "天前";
        }
        interval = interval / 7;
        if (interval < 4) {
            return interval + "周前";
        }
        return fromDate(format, nowTime);
    }

    /**
     * 将时间戳转化为时间日期 时间格式为 yyyy-MM-dd HH:mm
     */
    public static String timeStampFormat(String timestamp) {
        return timeStampFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm"), timestamp);
    }

    /**
     * 将时间戳转化为时间日期 使用自己定义的SimpleDatFormat
     */
    public static String timeStampFormat(SimpleDateFormat sdf, String timestamp) {
        // The string must be a decimal millisecond value; anything else makes Long.parseLong throw
        // NumberFormatException.
        long time = Long.parseLong(timestamp);
        return sdf.format(new Date(time));
    }


    /**
     * Returns milliseconds, whereas the two-argument overload below returns seconds.
     */
    public static long toTimeStamp(String str) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static long toTimeStamp(String str, String todayFormat) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(todayFormat);
        Date date = null;
        try {
            date = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dividing by 1000 makes this overload return seconds.
        return date.getTime() / 1000;
    }


    /**
     * 10位的秒级日期转换为13位的毫秒级
     */
    public static String getS2MsDateTime(String dateTime) {
        // Null or empty gives "0"; otherwise seconds become milliseconds, e.g. "1234567890" gives
        // "1234567890000".
        if (!TextUtils.isEmpty(dateTime))
            return (Long.parseLong(dateTime) * 1000) + "";
        return "0";
    }

    public static long getMs2SecondDateTime(long dateTime) {
        return dateTime / 1000;
    }


    public static String changeTime2Date(Long timestamp, String todayFormat) {
        //判断时间为秒级别的时候 转换为毫秒单位的时间戳转换为时间值
        if (timestamp.toString().length() == 10) {
            timestamp = timestamp * 1000;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(todayFormat);
        return simpleDateFormat.format(timestamp);
    }

    /**
     * 以秒为单位 计算倒计时计数器
     */
    public static String getTimeCounter(Long second) {
        // Example: 125 gives mm 2 and ss 5, so "02:05"; minutes are not capped at 60, so 3700
        // gives "61:40".
        long mm = second / 60;
        long ss = second - 60 * mm;
        StringBuilder sb = new StringBuilder();
        if (mm >= 10) {
            sb.append(mm + ":");
        } else {
            sb.append("0" + mm + ":");
        }
        if (ss >= 10) {
            sb.append(ss + "");
        } else {
            sb.append("0" + ss);
        }
        return sb.toString();
    }

    /**
     * 以秒为单位 计算倒计时
     */
    public static String getTimeCountDown(Long endTimeStamp) {
        long now = System.currentTimeMillis() / 1000;//当前时间戳 (秒)
        // endTimeStamp is in seconds; e.g. a difference of 90061 splits into 1 day, 1 hour, 1
        // minute and 1 second.
        long l_difference = endTimeStamp - now;
        //拿到 距离比赛开始的日期天数
        long day = l_difference / 3600 / 24;             //除以3600是小时 再除以24是天数
        //拿到 距离比赛开始的时分秒
        l_difference = l_difference - day * 3600 * 24;   //清除掉最大级数 剩下 天以下的级数
        long hour = l_difference / 3600;                 //剩下按多少个小时来算
        l_difference = l_difference - hour * 3600;       //清除掉小时级数 剩下 小时以下的级数
        long min = l_difference / 60;                    //剩下按多少个分钟来算
        l_difference = l_difference - min * 60;          //清除掉分钟级数 剩下 分钟以下的级数
        long second = l_difference % 60;
        String time_day = day + "天";
        String time_hour = hour + "时";
        String time_min = min + "分";
        String time_second = second + "秒";
        String time_start = "距离比赛开始还剩：" + time_day + time_hour + time_min + time_second;
        return time_start;
    }

    /**
     * 将毫秒数格式化为 时:分:秒 或 分:秒
     */
    public static String secTimeFormat(int ms) {
        // Example: 3725000 ms is 3725 s, giving h 1, m 2 and s 5, so "01:02:05"; under an hour,
        // only "mm:ss" is produced.
        StringBuilder sb = new StringBuilder();
        ms = ms / 1000;
        int h = ms / (60 * 60);
        int m = ms / 60 % 60;
        int s = ms % 60;
        if (h > 0) {
            sb.append(timeFormat(h));
            sb.append(":");
            sb.append(timeFormat(m));
            sb.append(":");
            sb.append(timeFormat(s));
        } else {
            sb.append(timeFormat(m));
            sb.append(":");
            sb.append(timeFormat(s));
        }
        return sb.toString();
    }

    private static String timeFormat(int time) {
        // Pads 0 to 9 to two digits; negative values and values of 10 or more are returned
        // unchanged.
        if (time >= 0 && time < 10) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    public static long getS2MsDateTime(long dateTime) {
        // Seconds to milliseconds; the String overload above does the same for text input.
        return (dateTime * 1000);
    }

}
