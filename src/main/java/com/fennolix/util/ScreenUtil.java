/*
 * Screen height in pixels, taken from DensityUtil's display metrics.
 */
package com.fennolix.util;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return DensityUtil.getDisplayHeight(context);
    }
}
