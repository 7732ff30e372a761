/*
 * Pins the JVM default time zone to Asia/Shanghai (UTC+8) around every test, so the seconds-based
 * formatting and parsing in TimeFormatter and DateUtil give fixed strings. The tests check
 * display, round trips back to seconds, relative ages and elapsed clocks.
 */
package com.pelranex.dongbaofb.utils;

import com.pelranex.dongbaofb.common.TimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** How the server's second timestamps are shown, edited and sent back (races, schedules, live match clock). */
public class TimeFormatRulesTest {

    /**
     * The value is in seconds, not milliseconds: it is 08:00 UTC, which is 16:00 in Shanghai.
     */
    private static final long JUNE_26_2018_1600 = 1530000000L;
    private TimeZone saved;

    @Before
    public void chinaTime() {
        // Kept so that restore can put the zone back; the default is JVM-wide and would otherwise
        // leak into later tests.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void scheduleTimeShowsDateAnd24HourMinutes() {
        assertEquals("2018-06-26 16:00", TimeFormatter.format(JUNE_26_2018_1600));
        // Zero seconds is midnight UTC, which shows as 08:00 local time.
        assertEquals("1970-01-01 08:00", TimeFormatter.format(0));
    }

    @Test
    public void raceDatesShowTheDayOnly() {
        assertEquals("2018-06-26", TimeFormatter.formatDate(JUNE_26_2018_1600));
    }

    @Test
    public void editedScheduleTimeIsSentBackAsTheSameSeconds() {
        String shown = TimeFormatter.format(JUNE_26_2018_1600);
        // With a pattern, toTimeStamp is compared against seconds directly.
        assertEquals(JUNE_26_2018_1600, DateUtil.toTimeStamp(shown, "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void raceDateFieldIsSentAsLocalMidnight() {
        // Without a pattern the result is divided by 1000, so it is in milliseconds; 1530000000 −
        // 16 × 3600 = 1529942400, which is local midnight that day.
        assertEquals(1529942400L, DateUtil.toTimeStamp(TimeFormatter.formatDate(JUNE_26_2018_1600)) / 1000);
    }

    @Test
    public void datePickerFallbackSplitsIntoDateAndTime() {
        String now = TimeFormatter.format(System.currentTimeMillis() / 1000);
        assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void timestampsInSecondsOrMillisecondsShowTheSameDate() {
        assertEquals("2018-06-26 16:00", DateUtil.changeTime2Date(JUNE_26_2018_1600, "yyyy-MM-dd HH:mm"));
        // The same instant given in milliseconds must format identically.
        assertEquals("2018-06-26 16:00", DateUtil.changeTime2Date(JUNE_26_2018_1600 * 1000, "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void institutionNewsShowsHowLongAgo() {
        long now = System.currentTimeMillis() / 1000;
        // Ages round down: 90 s is 1 minute, 3 h 5 s is 3 hours and 15 days is 2 weeks, while an
        // old time falls back to the given pattern.
        assertEquals("1分钟前", DateUtil.getTimeSpan("yyyy-MM-dd", now - 90));
        assertEquals("3小时前", DateUtil.getTimeSpan("yyyy-MM-dd", now - 3 * 3600 - 5));
        assertEquals("2周前", DateUtil.getTimeSpan("yyyy-MM-dd", now - 15 * 86400));
        assertEquals("2018-06-26", DateUtil.getTimeSpan("yyyy-MM-dd", JUNE_26_2018_1600));
    }

    @Test
    public void matchClockShowsMinutesAndSeconds() {
        // getTimeCounter takes seconds and does not roll minutes into hours (95:00). secTimeFormat
        // takes milliseconds and adds hours only when needed: 3,725,000 ms is 1 h 2 min 5 s.
        assertEquals("02:05", DateUtil.getTimeCounter(125L));
        assertEquals("95:00", DateUtil.getTimeCounter(95 * 60L));
        assertEquals("01:05", DateUtil.secTimeFormat(65_000));
        assertEquals("01:02:05", DateUtil.secTimeFormat(3_725_000));
    }
}
