/*
 * Reports a double click when two calls come under 400 ms apart; a hit resets the shared timestamp
 * to 0, so a third quick call starts afresh.
 */
package com.zalvilor.music.utils;

/**
 * <p>描述：双击工具</p>
 */
public class DoubleClickUtils {

    private static long mCurTime = 0;

    public static boolean isDoubleClick() {
        long mLastTime = mCurTime;
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mLastTime < 400) {
            mCurTime = 0;
            return true;
        }
        return false;
    }
}
