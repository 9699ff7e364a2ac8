package com.normedex.diy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers in the device's time zone. Dates go to and from text as "yyyy-MM-dd HH:mm:ss"
 * unless a pattern is given; week days are 0 (Sunday) to 6 (Saturday) as numbers and "星期日" to
 * "星期六" as text.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_TEXT = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Now, in milliseconds.
     */
    public static long getCurrentDate() {
        return System.currentTimeMillis();
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * Now, in whole seconds (the journal_time the backend takes).
     */
    public static int getCurrentDateS() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTimesYMD() {
        return millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (month and day may be unpadded); -1 when it is not a date.
     */
    public static long string2Millis(String time) {
        try {
            return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Today's day of the week: 0 Sunday, 1 Monday ... 6 Saturday.
     */
    public static int getWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String getCurrentWeek() {
        return WEEK_TEXT[getWeek()];
    }

    /**
     * Week-day text ("星期一") of a "yyyy-MM-dd HH:mm:ss" time; "" when it is not a date.
     */
    public static String getWeek(String time) {
        long millis = string2Millis(time);
        if (millis == -1) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK_TEXT[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
