/*
 * Date helpers that use the device's default time zone: day numbers counted from the epoch, hours,
 * formatted dates and a relative update-time label. The formatters accept timestamps in seconds or
 * milliseconds.
 */
package com.rennevan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具
 */
public class MyDateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static long getCurTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 本地时区下从 1970-01-01 起的天数，前后两天相差 1
     */
    public static int getDay(long millis) {
        // Shifting by the zone offset puts day edges at local midnight: in UTC+8, 16:00 UTC on the
        // epoch day is local midnight, day 1. floorDiv keeps pre-1970 values on the correct day.
        long local = millis + TimeZone.getDefault().getOffset(millis);
        return (int) Math.floorDiv(local, DAY);
    }

    public static int getCurDay() {
        return getDay(getCurTimeMillis());
    }

    /**
     * 时间点在一天中的小时（0-23）
     */
    public static int getHour(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurHour() {
        return getHour(getCurTimeMillis());
    }

    /**
     * 两个时间点相差的自然天数（date2 在 date1 之后为正）
     */
    public static int differentDaysByMillisecond(long date1, long date2) {
        // Counts midnights crossed, not 24-hour spans: from 23:00 to 01:00 the next day gives 1.
        return getDay(date2) - getDay(date1);
    }

    /**
     * 今天之后 day 天（负数为之前）的日期，如 2019-05-01
     */
    public static String getOtherDay(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);
        // A new SimpleDateFormat is made on each call because instances are not thread-safe.
        // Calendar.add rolls over month and year ends.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 精确到分钟的时间，如 2019-05-01 08:30
     */
    public static String getDateMinuteFormate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(toMillis(millis)));
    }

    /**
     * 书籍更新时间的显示：刚刚、x分钟前、x小时前、x天前，超过 30 天显示日期
     */
    public static String getNovelUpdateTime(long time) {
        long millis = toMillis(time);
        long diff = getCurTimeMillis() - millis;
        // A time in the future gives a negative diff and shows as just now.
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: 119 seconds shows as 1 minute, and 25 hours as 1 day.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * 秒级时间戳（小于 10^11）转成毫秒
     */
    private static long toMillis(long time) {
        // 10^11 ms is soon after the epoch, while 10^11 s is far ahead, so positive values below
        // it are read as seconds: 1500000000 becomes 1500000000000. Zero and negative values pass
        // unchanged.
        return time > 0 && time < 100000000000L ? time * 1000 : time;
    }
}
