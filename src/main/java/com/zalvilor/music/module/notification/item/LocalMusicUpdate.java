/*
 * Shows a local-music-update notification when a settings flag reports new music, opening
 * HomeActivity at the last-added playlist. The flag is cleared on the first build, so later calls
 * return null until the flag is set again.
 */
package com.zalvilor.music.module.notification.item;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import com.zalvilor.music.MusicApplication;
import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;

import music.commonlibrary.accessor.CommonSettingValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalMusicUpdate extends PriorityNotification {

    public final static String KEY_LOCAL = "LocalMusicUpdate";

    public static final int DEFAULT_PRIORITY = 71;
    public static final int KEY_ID = 1002;

    @Override
    public int getKeyId() {
        return KEY_ID;
    }

    @Override
    @Nullable
    public PendingIntent getContentIntent() {
        // Request code KEY_ID with FLAG_ONE_SHOT makes the PendingIntent usable only once; it uses
        // MusicApplication.context rather than getContext().
        return PendingIntent.getActivity(MusicApplication.context, KEY_ID,
                HomeActivity.gotoLastAddPlaylist(MusicApplication.context), PendingIntent.FLAG_ONE_SHOT);
    }

    @Override
    @Nullable
    public Notification getNotification(@NotNull Context context) {
        Notification notification = null;

        // A false flag leaves the notification null.
        boolean isMusicUpdate = CommonSettingValue.getIns(context).isMusicUpdate();
        if (isMusicUpdate) {
            // the update flag is consumed once the notification is built
            CommonSettingValue.getIns(context).setMusicUpdate(false);
            String title = context.getString(R.string.notify_local_update_title);
            String desc = context.getString(R.string.notify_local_update_desc);
            notification = buildSelfNotification(title, desc).build();
        }
        return notification;
    }

    @Override
    @NotNull
    protected String getPreKey() {
        return KEY_LOCAL;
    }

    @Override
    protected int getDefaultPriority() {
        return DEFAULT_PRIORITY;
    }
}
