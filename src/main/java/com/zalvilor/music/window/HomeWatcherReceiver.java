package com.zalvilor.music.window;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the Home key (the system dialogs closing for the reason "homekey") and tells the video
 * page through WindowActionController's listener.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
            WindowActionController.OnHomeClickListener listener = WindowActionController.getInstance().getListener();
            if (listener != null) {
                listener.OnHomeClickListener();
            }
        }
    }
}
