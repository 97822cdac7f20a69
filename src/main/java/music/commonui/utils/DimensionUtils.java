package music.commonui.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Sizes of the device's screen, read from the system resources, so no Context is needed.
 */
public class DimensionUtils {

    private static final DisplayMetrics METRICS = Resources.getSystem().getDisplayMetrics();

    public static final int WIDTH_PIXELS = METRICS.widthPixels;

    public static final int STATUS_BAR_HEIGHT = statusBarHeight();

    public static int dpToPx(int dp) {
        return Math.round(dp * METRICS.density);
    }

    private static int statusBarHeight() {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? system.getDimensionPixelSize(id) : 0;
    }
}
