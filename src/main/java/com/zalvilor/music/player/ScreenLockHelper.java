/*
 * Listens for the screen turning off and, when the lock-screen setting is on and the player
 * reports that it is playing, starts LockActivity. The receiver is created and registered on the
 * first register call and dropped on unregister, so the two calls must pair up.
 */
package com.zalvilor.music.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalvilor.music.activities.LockActivity;
import com.zalvilor.music.utils.MusicPre;

/**
 * Opens the lock-screen player when the screen goes off while music plays and the lock-screen
 * setting is on.
 */
class ScreenLockHelper {
    private BroadcastReceiver mScreenReceiver;

    public void registerScreenReceiver(Context context) {
        // A second register call while a receiver is active does nothing, so the receiver is never
        // registered twice.
        if (mScreenReceiver == null) {
            mScreenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (MusicPre.getIns(context).getLockScreenUsed()
                            && MusicPlayerController.getInstance(context).isPlaying()) {
                        Intent lock = new Intent(context, LockActivity.class);
                        // Starting an activity from a context outside an activity needs a new
                        // task.
                        lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(lock);
                    }
                }
            };
            context.registerReceiver(mScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        }
    }

    public void unRegisterScreenReceiver(Context context) {
        if (mScreenReceiver != null) {
            context.unregisterReceiver(mScreenReceiver);
            mScreenReceiver = null;
        }
    }
}
