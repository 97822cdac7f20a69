/*
 * Asks the launcher to pin a home-screen shortcut to a given activity, using the support library's
 * ShortcutManagerCompat.
 */
package com.zalvilor.music.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

public class ShortcutUtil {

    /**
     * Asks the launcher for a home-screen shortcut that starts targetActivity; false when the
     * launcher takes none.
     */
    public static boolean createShortcut(Context context, int nameResId, int iconResId, Class<?> targetActivity) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        Intent intent = new Intent(context, targetActivity).setAction(Intent.ACTION_MAIN);
        // The shortcut id is the activity's class name, so repeated requests for the same activity
        // use the same id.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, targetActivity.getName())
                .setShortLabel(context.getString(nameResId))
                .setIcon(IconCompat.createWithResource(context, iconResId))
                .setIntent(intent)
                .build();
        // There is no callback for the outcome; the return value only says whether the request was
        // handed to the launcher.
        return ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
