/*
 * Formats and parses yyyy-MM-dd HH:mm:ss text, giving each thread its own SimpleDateFormat through
 * a ThreadLocal because one SimpleDateFormat instance must not be shared across threads.
 */
package com.torridex.ddop_seller.im.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ThreadSafeDateFomat {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String DAY_PATTERN = "yyyyMMdd";

    private static final ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>() {

        @Override
        protected DateFormat initialValue() {
            return createFormat();
        }

        protected DateFormat createFormat() {
            return new SimpleDateFormat(DATE_TIME_PATTERN);
        }
    };

    /**
     * Uses the caller's ThreadLocal, so the pattern is whatever that holder's initialValue builds.
     */
    public Date parseDateWith(String value,ThreadLocal<DateFormat> threadLocal) throws ParseException {
        return threadLocal.get().parse(value);
    }

    public static String formatTime(long timeMillis) {
        return dateFormatHolder.get().format(new Date(timeMillis));
    }

    public Date parseDate(String value) throws ParseException {
        return dateFormatHolder.get().parse(value);
    }
}
