package com.zalvilor.music.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * The permission to draw over other apps, which the floating video window needs.
 */
public class FloatWindowManager {
    private static final FloatWindowManager sInstance = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return sInstance;
    }

    public boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Opens the system page where the user grants it to this app. */
    public void applyPermission(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
