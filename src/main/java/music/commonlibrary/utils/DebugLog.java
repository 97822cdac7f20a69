package music.commonlibrary.utils;

import android.util.Log;

/**
 * Tagged log. DEBUG turns on the debug shortcuts of its callers (event echo, short check interval).
 */
public class DebugLog {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
