/*
 * Formats and parses times in one fixed pattern with the China locale, and measures whole-day
 * spans between two such strings. A new SimpleDateFormat is built on each call, so no formatter
 * instance is shared across threads.
 */
package com.torridex.ddop_seller.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，时间格式统一为yyyy-MM-dd HH:mm:ss
 */
public class DateUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String getCurrentTime() {
        // Formatted in the device's default time zone.
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * 当前毫秒时间戳
     */
    public static String getTimestamp() {
        // Epoch milliseconds as decimal text.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 无法解析时返回null
     */
    public static Date parseDate(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从start到end经过的整天数
     */
    public static long daysBetween(String start, String end) {
        // Integer division truncates: 36 hours apart gives 1, and an end before start gives a
        // negative count; if either string fails to parse, parseDate returns null and this line
        // throws NullPointerException.
        return (parseDate(end).getTime() - parseDate(start).getTime()) / DAY_MILLIS;
    }
}
