package com.ixvotra.shoppingguide.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Server times, written "yyyy-MM-dd HH:mm:ss" in the device's zone.
 */
public class DateUtil {

    /**
     * Seconds since the epoch; 0 for a text that is no such time.
     */
    public static long toTimestamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
