package com.zalvilor.music.module.timer

import com.zalvilor.music.application
import com.zalvilor.music.player.MusicPlayerController

/**
 * The sleep timer. Countdown mode pauses playback when the time is up, or with "stop when music
 * finishes" at the end of the song then playing; alarm mode pauses through an alarm.
 */
object MusicStopManager {
    const val MODE_NONE = 0
    const val MODE_COUNTDOWN = 1
    const val MODE_ALARM = 2

    private val mStopTimer = MusicStopTimer()
    private val mShutTimer by lazy { MusicShutTimer() }
    private var mStopMode = MODE_NONE
    private var mStopWhenFinish = false
    private var mWaitMusicEnd = false
    private var mAlarmTime = 0L

    @JvmStatic
    fun startTimer(mode: Int, duration: Long, stopWhenFinish: Boolean) {
        cancel()
        mStopMode = mode
        mStopWhenFinish = stopWhenFinish
        mWaitMusicEnd = false
        if (mode == MODE_ALARM) {
            mAlarmTime = System.currentTimeMillis() + duration
            mShutTimer.startTimer(duration)
        } else {
            mStopTimer.startTimer(duration)
        }
    }

    /**
     * MODE_NONE once the timer is cancelled, has stopped playback, or its alarm time has passed.
     */
    @JvmStatic
    fun getStopMode(): Int {
        if (mStopMode == MODE_ALARM && getRemainTime() == 0L) {
            mStopMode = MODE_NONE
        }
        return mStopMode
    }

    @JvmStatic
    fun getRemainTime(): Long =
            if (mStopMode == MODE_ALARM) Math.max(0, mAlarmTime - System.currentTimeMillis()) else mStopTimer.getRemain()

    @JvmStatic
    fun resetListener(listener: OnTickListener?) = mStopTimer.resetListener(listener)

    @JvmStatic
    fun stopWhenMusicFinish(): Boolean = mStopWhenFinish

    /**
     * Stops the timer. When a countdown with "stop when music finishes" has run out while a song
     * plays, the end of that song still pauses (checkStopOption).
     */
    @JvmStatic
    fun cancel() {
        mWaitMusicEnd = mStopMode == MODE_COUNTDOWN && mStopWhenFinish && mStopTimer.getRemain() == 0L
                && MusicPlayerController.getInstance(application).isPlaying
        mStopTimer.cancelTimer()
        mShutTimer.cancelTimer()
        mStopMode = MODE_NONE
    }

    /**
     * True once, at the end of the song that a run-out countdown waits for.
     */
    @JvmStatic
    fun checkStopOption(): Boolean {
        val stop = mWaitMusicEnd
        mWaitMusicEnd = false
        return stop
    }
}
