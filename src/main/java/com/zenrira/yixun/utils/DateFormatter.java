/*
 * Turns a time in seconds since the epoch into year-month-day text.
 */
package com.zenrira.yixun.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text of an epoch-seconds time, e.g. "2024-05-01".
 */
public class DateFormatter {

    public static String format(long epochSeconds) {
        // Seconds are multiplied by 1000 because Date takes milliseconds, so 90 becomes 90000.
        // Formatting uses the device's default locale and time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(epochSeconds * 1000L));
    }
}
