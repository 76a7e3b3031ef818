/*
 * Checks the money, whole-hour and time-text helpers with the default zone switched to UTC, the
 * zone the expected values are written for, before each test and restored after it.
 */
package com.nortevik.suishoufan.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

public class UtilsTest {
    private TimeZone zone;

    @Before
    public void utc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void moneyIsFenShownAsYuan() {
        assertEquals("1.50", NumberUtils.intToStringMoney(150));
        assertEquals("1000.00", NumberUtils.intToStringMoney(100000));
        // The sign survives below one unit: -5 gives -0.05.
        assertEquals("-0.05", NumberUtils.intToStringMoney(-5));
    }

    @Test
    public void nextWholeHourIsAlwaysAhead() {
        long tenTwenty = (10 * 60 + 20) * 60000L;
        assertEquals(11 * 3600000L, DateUtils.getNextZhengdian(tenTwenty));
        // An exact hour moves a full hour on: 10:00 gives 11:00.
        assertEquals(11 * 3600000L, DateUtils.getNextZhengdian(10 * 3600000L));
        assertEquals(3600000L, DateUtils.getNextZhengdian(0));
    }

    @Test
    public void timeTexts() {
        // 125 seconds is 2 minutes 5 seconds, each padded to two digits.
        assertEquals("02:05", TimeUtil.mmss(125, ":"));
        assertEquals("2019-02-13 02:00", TimeUtil.yyyyMMDDhhmm(1550023200L));
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.getStandardDate(now));
        assertEquals("5分钟前", TimeUtil.getStandardDate(now - 5 * 60000L - 1000));
        // An hour and a half still shows as 1小时前.
        assertEquals("1小时前", TimeUtil.getStandardDate(now - 90 * 60000L));
        assertEquals("3天前", TimeUtil.getStandardDate(now - 3 * 24 * 3600000L - 1000));
    }
}
