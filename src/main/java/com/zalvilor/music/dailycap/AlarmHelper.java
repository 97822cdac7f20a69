/*
 * Process-wide singleton that starts NotifyFilterService either right away or after a delay
 * through AlarmManager, and can cancel the delayed start. It keeps one PendingIntent built from
 * REQUEST_CODE with FLAG_UPDATE_CURRENT, so scheduling and cancelling act on the same alarm.
 */
package com.zalvilor.music.dailycap;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

public class AlarmHelper {
    /** 下次检查开始的请求码 */
    public static final int REQUEST_CODE = 1024158 ;
    /** 立即执行类型 */
    public static final int NOT_PEND_TYPE = 0x01;
    /** 定时类型 */
    public static final int PENDING_TYPE = 0x02;
    private int type;

    private static AlarmHelper alarmHelper = null;
    public static Object lock = new Object();

    private Context mContext;
    private AlarmManager mManager;
    PendingIntent mStartServiceIntent = null;

    private AlarmHelper(Context context) {
        this.mContext = context;
        initPendingIntent();
        mManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Locks on the shared lock object so concurrent first calls build only one instance, which
     * keeps the application context rather than the caller's.
     */
    public static AlarmHelper getHelper(Context context) {
        synchronized (lock) {
            if (alarmHelper == null) {
                alarmHelper = new AlarmHelper(context.getApplicationContext());
            }
        }
        return alarmHelper;
    }

    void initPendingIntent() {
        Intent intent = new Intent(mContext, NotifyFilterService.class);
        mStartServiceIntent = PendingIntent.getService(mContext, REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void stopCheckStatus() {
        if(mStartServiceIntent != null){
            if (mManager == null) {
                mManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            }
            // Only removes a scheduled start; a service that is already running is not stopped.
            mManager.cancel(mStartServiceIntent);
        }
    }


    public void startCheckStatus(int type,long time) {
        this.type = type;
        // Any type other than NOT_PEND_TYPE or PENDING_TYPE does nothing beyond being stored.
        if(type == NOT_PEND_TYPE){
            Intent intent = new Intent(mContext, NotifyFilterService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, starting this service in the background has to go through
                // startForegroundService.
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }
        }else if(type == PENDING_TYPE){
            if (mStartServiceIntent == null) {
                initPendingIntent();
            }
            if (mManager == null) {
                mManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            }
             // Converts the delay into an absolute elapsed-realtime trigger: with 60,000 ms
             // requested and 1,000,000 ms since boot, the alarm fires at 1,060,000.
             // ELAPSED_REALTIME does not wake a sleeping device, and set replaces an earlier alarm
             // that uses the same PendingIntent.
             time += SystemClock.elapsedRealtime() ;
            mManager.set(AlarmManager.ELAPSED_REALTIME, time, mStartServiceIntent);
        }
    }

}
