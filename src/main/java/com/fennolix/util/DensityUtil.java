/*
 * Converts dp to pixels with the display density and reads the display height in pixels.
 */
package com.fennolix.util;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: at density 2.75, 10dp gives 27.5 +
        // 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
