package com.zalvilor.music.module.timer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down on the main thread: onTick at the start and every countDownInterval ms after it,
 * onFinish when the time is up. Unlike android.os.CountDownTimer it tells what is left.
 */
abstract class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {
    private val mHandler = Handler(Looper.getMainLooper())
    private var mStopTime = 0L

    private val mTick = object : Runnable {
        override fun run() {
            val left = getMillsLeft()
            if (left <= 0) {
                onFinish()
            } else {
                onTick(left)
                mHandler.postDelayed(this, Math.min(left, countDownInterval))
            }
        }
    }

    fun start() {
        mStopTime = SystemClock.elapsedRealtime() + millisInFuture
        mHandler.removeCallbacks(mTick)
        mHandler.post(mTick)
    }

    fun cancel() {
        mHandler.removeCallbacks(mTick)
    }

    fun getMillsLeft(): Long = Math.max(0, mStopTime - SystemClock.elapsedRealtime())

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()
}
