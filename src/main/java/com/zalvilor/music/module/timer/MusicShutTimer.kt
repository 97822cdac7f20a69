/*
 * Schedules a playback stop as a broadcast to AlarmReceiver: durations under THRESHOLD are posted
 * on a main-thread Handler, longer ones set as an exact alarm. cancelTimer clears both paths
 * without knowing which one startTimer chose.
 */
package com.zalvilor.music.module.timer

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.zalvilor.music.application

import music.commonlibrary.utils.CommonLog

/**
 *  广播模式
 */
class MusicShutTimer {

    private val mAlarmManager = AlarmManager()

    private val mHandler = Handler(Looper.getMainLooper())

    private var mQuickTask: QuickTask? = null

    fun startTimer(duration:Long){
        // E.g. 3000 ms posts the Runnable after removing any earlier post; 60000 ms sets an alarm
        // at now plus 60000.
        if (duration < THRESHOLD){
            mHandler.removeCallbacks(quickTask)
            mHandler.postDelayed(quickTask,duration)
        }else{
            mAlarmManager.setAlarm(System.currentTimeMillis()+duration,musicStopIntent)
        }
    }


    /**
     * Created once and reused, so removeCallbacks finds the instance that was posted.
     */
    private val quickTask: Runnable
    get() {
        if (mQuickTask == null){
            CommonLog.d(TAG,"create task")
            mQuickTask = QuickTask()
        }
        return mQuickTask!!
    }

    fun cancelTimer(){
        if (mQuickTask != null){
            mHandler.removeCallbacks(mQuickTask)
        }
        mAlarmManager.cancelAlarm(musicStopIntent)
    }

    /**
     * Rebuilt on every access with request code ID; equal intents give the same PendingIntent, so
     * cancelAlarm matches the one passed to setAlarm.
     */
    private val musicStopIntent: PendingIntent
    get() = PendingIntent.getBroadcast(application, ID, Intent(application,AlarmReceiver::class.java),PendingIntent.FLAG_UPDATE_CURRENT)

    inner class QuickTask : Runnable{
        override fun run() {
            // Same explicit intent as the alarm path, so AlarmReceiver handles both alike.
            application.sendBroadcast(Intent(application,AlarmReceiver::class.java))
        }
    }

    companion object {
        const val ID = 1
        const val THRESHOLD = 5000
        const val TAG = "MusicStopTimer"
    }
}
