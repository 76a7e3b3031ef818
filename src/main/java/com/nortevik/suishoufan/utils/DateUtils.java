/*
 * Calendar helper for hour boundaries, in the device's time zone.
 */
package com.nortevik.suishoufan.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * The first whole hour after the given time, both in milliseconds: 10:20 gives 11:00, and
     * 10:00 exactly gives 11:00 too.
     */
    public static long getNextZhengdian(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding to the zeroed hour rolls over days as needed: 23:30 gives 00:00 on the next day.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTimeInMillis();
    }
}
