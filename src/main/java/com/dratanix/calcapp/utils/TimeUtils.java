package com.dratanix.calcapp.utils;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Contains utility methods for getting the current time and time zone information.
 */
public final class TimeUtils {

    private final static String TAG = TimeUtils.class.getSimpleName();

    private TimeUtils() {
    }

    /**
     * Get the number of seconds since 1970
     *
     * @return unix utc time since epoch in seconds
     */
    public static long utcSecondsSinceEpoch() {
        // Integer division drops the milliseconds, e.g. 1500 ms gives 1.
        return new Date().getTime() / 1000L;
    }

    /**
     * Gets the raw offset in milliseconds of the currently set timezone of the current device.
     *
     * @return the timezone offset in milliseconds.
     */
    public static int currentTimezoneOffset() {
        // The raw offset excludes daylight saving, e.g. a UTC+1 zone gives 3600000 all year.
        return new GregorianCalendar().getTimeZone().getRawOffset();
    }
}
