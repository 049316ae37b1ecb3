package com.rennevan.module.book.utils;

import android.os.SystemClock;

import com.rennevan.utils.AppHelper;

/**
 * 阅读计时：阅读页可见时开始计时，离开时把本次时长（秒）累加到每日阅读时长，并记一次。
 */
public class ReadingTimingUtil {
    private static volatile ReadingTimingUtil sInstance;
    //开始计时的时刻，0 表示未在计时
    private long startTime = 0;

    public static ReadingTimingUtil getInstance() {
        if (sInstance == null) {
            synchronized (ReadingTimingUtil.class) {
                if (sInstance == null) {
                    sInstance = new ReadingTimingUtil();
                }
            }
        }
        return sInstance;
    }

    private ReadingTimingUtil() {
    }

    public synchronized void timingStart() {
        startTime = SystemClock.elapsedRealtime();
    }

    public synchronized void timingStop() {
        if (startTime == 0) return;
        long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000L;
        startTime = 0;
        AppHelper helper = AppHelper.getInstance();
        helper.setDailyReadingTiming(helper.getDailyReadingTiming() + seconds);
        helper.setDailyReadingTimingCount(helper.getDailyReadingTimingCount() + 1);
    }
}
