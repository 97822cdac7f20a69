package music.commonlibrary.utils;

import android.util.Log;

/**
 * The library's log: messages without a tag go under "CommonLog". DEG selects the servers' test
 * endpoints.
 */
public class CommonLog {
    private static final String TAG = "CommonLog";
    public static boolean DEG = false;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
