package com.normedex.diy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers in the device's time zone. Times are milliseconds unless a name says seconds;
 * day-of-week numbers run from 1 (Monday) to 7 (Sunday).
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_TEXT = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    /** Units of getTimeSpan: 0 ms, 1 s, 2 min, 3 h, 4 day. */
    private static final long[] UNIT_MILLIS = {1L, 1000L, 60000L, 3600000L, 86400000L};

    // ------------------------------------------------------------------ now

    public static Date now() {
        return new Date();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Now in whole seconds.
     */
    public static int currentSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static int getCurrentSeconds() {
        return currentSeconds();
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return formatNow("yyyy-MM-dd");
    }

    /**
     * Today as "yyyy-M-dd", the form the sign-in list compares with.
     */
    public static String getToday() {
        return formatNow("yyyy-M-dd");
    }

    public static String getYear() {
        return formatNow("yyyy");
    }

    public static String getNextYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
    }

    /**
     * This month as Calendar counts it: 0 for January ... 11 for December.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Day of the month, 1-31.
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Year, month (1-12) and day of a time, without padding.
     */
    public static String getYear(long millis) {
        return formatMillis(millis, "yyyy");
    }

    public static String getMonth(long millis) {
        return formatMillis(millis, "M");
    }

    public static String getDay(long millis) {
        return formatMillis(millis, "d");
    }

    // ------------------------------------------------------------------ weeks

    public static int getDayOfWeek() {
        return getDayOfWeek(System.currentTimeMillis());
    }

    public static int getDayOfWeek(Date date) {
        return getDayOfWeek(date.getTime());
    }

    /**
     * 1 Monday ... 7 Sunday.
     */
    public static int getDayOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    /**
     * "星期一" for 1 ... "星期日" for 7.
     */
    public static String getWeekText(int dayOfWeek) {
        if (dayOfWeek < 1 || dayOfWeek > 7) {
            return "";
        }
        return WEEK_TEXT[dayOfWeek - 1];
    }

    /**
     * Week of the year, weeks starting on Monday.
     */
    public static int getWeekOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * This week's bounds in seconds: Monday 00:00:00 and Sunday 23:59:59.
     */
    public static int[] getWeekRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -(getDayOfWeek() - 1));
        int start = (int) (calendar.getTimeInMillis() / 1000);
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        int end = (int) (calendar.getTimeInMillis() / 1000) - 1;
        return new int[]{start, end};
    }

    // ------------------------------------------------------------------ spans

    /**
     * |now - millis| in the unit (0 ms, 1 s, 2 min, 3 h, 4 day), rounded down.
     */
    public static long getTimeSpanByNow(long millis, int unit) {
        return Math.abs(System.currentTimeMillis() - millis) / UNIT_MILLIS[unit];
    }

    // ------------------------------------------------------------------ text

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatMillis(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(long millis) {
        return formatMillis(millis, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatDateTime(long millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatMillis(millis, pattern);
    }

    public static long parseTime(String time) {
        return parseTime(time, DEFAULT_PATTERN);
    }

    /**
     * -1 when the text is not a date in the pattern.
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * How long ago, as lists show it: under a minute "刚刚", "5分钟前", "3小时前", yesterday
     * "昨天", this year "MM-dd", older "yyyy-MM-dd".
     */
    public static String formatTime(long millis) {
        return formatTime(millis, false);
    }

    /**
     * As formatTime(millis), with " HH:mm" after the day forms when showTime is true.
     */
    public static String formatTime(long millis, boolean showTime) {
        long span = System.currentTimeMillis() - millis;
        if (span < 60000L) {
            return "刚刚";
        }
        if (span < 3600000L) {
            return span / 60000L + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (isSameDay(today, time)) {
            return span / 3600000L + "小时前";
        }
        String hm = showTime ? " " + formatMillis(millis, "HH:mm") : "";
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(yesterday, time)) {
            return "昨天" + hm;
        }
        if (today.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return formatMillis(millis, "MM-dd") + hm;
        }
        return formatMillis(millis, "yyyy-MM-dd") + hm;
    }

    /**
     * Chat message time: today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", older
     * "yyyy-MM-dd HH:mm".
     */
    public static String formatChatTime(long millis) {
        Calendar today = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        if (isSameDay(today, time)) {
            return formatMillis(millis, "HH:mm");
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(yesterday, time)) {
            return "昨天 " + formatMillis(millis, "HH:mm");
        }
        if (today.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            return formatMillis(millis, "MM-dd HH:mm");
        }
        return formatMillis(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * A length of time in minutes: "45分钟", "2小时5分钟".
     */
    public static String formatDuration(int minutes) {
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * A countdown in milliseconds: "HH:mm:ss", or "mm:ss" under an hour.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
