package com.solrilia.videoplayer.c;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Stand-in for the video-player library's window and size helpers.
 */
public class f {
    public static WindowManager k(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /** dp to px. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width. */
    public static int d(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height, less the status bar unless withStatusBar. */
    public static int a(Context context, boolean withStatusBar) {
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return m.heightPixels - (withStatusBar || id == 0 ? 0 : context.getResources().getDimensionPixelSize(id));
    }
}
