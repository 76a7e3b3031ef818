/*
 * Formats times for list rows: relative ages from milliseconds, durations as minutes and seconds,
 * and server times given in seconds.
 */
package com.nortevik.suishoufan.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts for the lists.
 */
public class TimeUtil {

    /**
     * How long ago a time in milliseconds was: "刚刚" under a minute, then minutes, hours and
     * days, e.g. 90 minutes ago gives "1小时前".
     */
    public static String getStandardDate(long time) {
        // Integer division floors each unit: 59 seconds is 0 minutes and 1439 minutes is 23 hours.
        // A time in the future gives a negative count, which falls under "刚刚".
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /**
     * A duration in seconds as minutes and seconds, e.g. 125 with ":" gives "02:05".
     */
    public static String mmss(int seconds, String separator) {
        // Minutes are not wrapped into hours, so 6000 seconds gives "100:00".
        return String.format(Locale.ENGLISH, "%02d%s%02d", seconds / 60, separator, seconds % 60);
    }

    /**
     * A server time in seconds as "yyyy-MM-dd HH:mm".
     */
    public static String yyyyMMDDhhmm(long time) {
        // Uses the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date(time * 1000));
    }
}
