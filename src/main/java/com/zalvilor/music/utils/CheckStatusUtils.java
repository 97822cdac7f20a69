package com.zalvilor.music.utils;

import android.content.Context;

import com.zalvilor.music.dailycap.DailyCapFiter;

/**
 * When the daily notification check may run: the day's cap is not reached and the configured
 * interval has passed since the last notification.
 */
public class CheckStatusUtils {

    public static boolean enableStartDaliyCapResidentCheck(Context context) {
        return DailyCapFiter.isAllowLimitShow(context) && getTimeForNextResidentCheck(context) == 0;
    }

    /**
     * The milliseconds still to wait for the interval since the last notification, 0 when it has
     * passed.
     */
    public static long getTimeForNextResidentCheck(Context context) {
        MusicPre pre = MusicPre.getIns(context);
        long passed = System.currentTimeMillis() - pre.getLastNotificationTime();
        return Math.max(0, pre.getNotificationInterval() * 1000L - passed);
    }
}
