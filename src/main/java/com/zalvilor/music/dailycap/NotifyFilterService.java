/*
 * Runs one daily notification check on each start command and then stops itself for that start.
 * From Android O on, it briefly enters the foreground with a minimal notification before the
 * check.
 */
package com.zalvilor.music.dailycap;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.zalvilor.music.R;

/**
 * Runs one daily notification check (DailyCapFiter.sendNotify), which also arms the next one.
 */
public class NotifyFilterService extends Service {
    private static final int FOREGROUND_ID = 1024158;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // AlarmHelper starts it with startForegroundService from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_musiclogo)
                    .setContentTitle(getString(R.string.app_name))
                    .build();
            // From Android O, a service started with startForegroundService must call
            // startForeground soon after, or the system stops the app; stopForeground(true) then
            // removes the notification at once.
            startForeground(FOREGROUND_ID, notification);
            stopForeground(true);
        }
        // Runs synchronously on the main thread, before the stop request below.
        DailyCapFiter.sendNotify(this);
        // Stopping by startId leaves the service running if a newer start has arrived meanwhile.
        stopSelf(startId);
        // If killed, the system does not restart it; the next run waits for the next start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported.
        return null;
    }
}
