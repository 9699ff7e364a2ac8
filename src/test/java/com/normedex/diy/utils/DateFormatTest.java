/*
 * Runs the date and duration helpers with the default zone set to Shanghai and the locale to
 * China, and compares their text with fixed expected strings; the earlier zone is restored after
 * each test.
 */
package com.normedex.diy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and durations as the screens show them, in a fixed zone.
 */
public class DateFormatTest {

    /** 2024-03-05 14:07:09 in Shanghai (UTC+8). */
    private static final long TIME = 1709618829000L;

    /**
     * Zone in force before each test, kept so restoreZone can reset it.
     */
    private TimeZone zone;

    @Before
    public void setZone() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        Locale.setDefault(Locale.CHINA);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void journalDatesAndWeekDay() {
        assertEquals("2024-03-05", DateUtils.millis2String(TIME, "yyyy-MM-dd"));
        assertEquals(TIME, DateUtils.string2Millis("2024-3-5 14:07:09"));
        assertEquals("星期二", DateUtils.getWeek(DateUtils.millis2String(TIME)));
        assertEquals(2, TimeUtils.getDayOfWeek(TIME));
        assertEquals("2024-03-05 14:07", TimeUtils.formatDateTime(TIME));
    }

    @Test
    public void durations() {
        // The int overload takes minutes (125 becomes 2小时5分钟); the long one takes milliseconds, so
        // 3665000 is 3665 s, shown as 01:01:05, and 59000 shows only minutes and seconds.
        assertEquals("45分钟", TimeUtils.formatDuration(45));
        assertEquals("2小时5分钟", TimeUtils.formatDuration(125));
        assertEquals("01:01:05", TimeUtils.formatDuration(3665000L));
        assertEquals("00:59", TimeUtils.formatDuration(59000L));
    }
}
