/*
 * Wraps the system AlarmManager to fire a PendingIntent at an absolute wall-clock time with
 * RTC_WAKEUP, choosing the closest call each API level offers: setExactAndAllowWhileIdle from M,
 * setExact from LOLLIPOP, and set below that, which is inexact on API 19 and 20.
 */
package com.zalvilor.music.module.timer

import android.app.PendingIntent
import android.content.Context
import android.os.Build

import com.zalvilor.music.application

import java.util.Calendar

import music.commonlibrary.utils.CommonLog

class AlarmManager {
    /**
     * The class shares its name with the platform one, hence the fully qualified type.
     */
    private val mAlarmManger = application.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager

    fun setAlarm(timeStamp:Long, pendingIntent: PendingIntent){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mAlarmManger.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, timeStamp, pendingIntent)
        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mAlarmManger.setExact(android.app.AlarmManager.RTC_WAKEUP,timeStamp, pendingIntent)
        }else {
            mAlarmManger.set(android.app.AlarmManager.RTC_WAKEUP,timeStamp, pendingIntent)
        }

        val calendar= Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        CommonLog.d("AlarmManager","set alarm ${calendar.time}")
    }

    /**
     * Removes any alarm whose PendingIntent is equal by filterEquals, so a freshly built equal
     * intent cancels it.
     */
    fun cancelAlarm(pendingIntent: PendingIntent){
        mAlarmManger.cancel(pendingIntent)
    }
}
