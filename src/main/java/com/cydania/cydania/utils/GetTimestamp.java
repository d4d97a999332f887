/*
 * Converts between epoch-millisecond strings and local-time text in one fixed pattern.
 */
package com.cydania.cydania.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间戳与时间字符串（yyyy-MM-dd HH:mm:ss）互转
 */
public class GetTimestamp {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒时间戳字符串转时间字符串，例如 "1700000000000" 转为 "2023-11-15 06:13:20"（按本地时区）
     */
    public static String getStrTime(String timeMillis) {
        // Creates a new SimpleDateFormat for every call, because instances are not thread-safe; a
        // non-numeric input throws NumberFormatException.
        return new SimpleDateFormat(PATTERN).format(new Date(Long.parseLong(timeMillis)));
    }

    /**
     * 由 getStrTime 得到的时间是否为今天
     */
    public static boolean IsToday(String time) throws ParseException {
        Calendar day = Calendar.getInstance();
        // Throws ParseException when the text does not match the pattern.
        day.setTime(new SimpleDateFormat(PATTERN).parse(time));
        Calendar today = Calendar.getInstance();
        // Compares year and day of year in the default time zone, which together identify one
        // calendar day.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }
}
