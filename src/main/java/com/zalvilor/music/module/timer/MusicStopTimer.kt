/*
 * Counts down to a sleep stop, passing each tick to a weakly held listener and stopping playback
 * when the count ends. Only one MusicStopCounter is kept: startTimer cancels the previous one,
 * while cancelTimer and finishing clear it, so getRemain returns 0 when none runs. On finish, if
 * MusicStopManager says to wait for the track and something still has time left,
 * MusicStopManager.cancel is called and playback is not stopped.
 */
package com.zalvilor.music.module.timer

import com.zalvilor.music.application
import com.zalvilor.music.player.MusicPlayerController
import com.zalvilor.music.window.WindowActionController

import java.lang.ref.WeakReference

import music.commonlibrary.utils.CommonLog

class MusicStopTimer  {
    /**
     * 重置监听者
     */
    fun resetListener(listener: OnTickListener?) {
        // Held weakly so the timer doesn't keep the listener alive; null clears it.
        mRefer = if (listener === null) null else WeakReference(listener)
    }

    fun getRemain(): Long{
        return if (mCounter != null) mCounter!!.getMillsLeft() else 0
    }
    /**
     * 启动计时器
     */
    fun startTimer(duration: Long) {
        // Cancelling first keeps an older counter from firing a second stop.
        if (mCounter != null) {
            mCounter!!.cancel()
        }
        mCounter = MusicStopCounter(duration)
        mCounter!!.start()
    }

    /**
     * 停音频上一次的计时器
     */
    fun cancelTimer() {
        if (mCounter != null) {
            mCounter!!.cancel()
        }
        mCounter = null
    }

    private var mCounter: MusicStopCounter? = null
    private var mRefer: WeakReference<OnTickListener>? = null

    /**
     * Inner class so its callbacks reach the outer mCounter and mRefer; ticks are requested every
     * INTERVAL, 1000 ms.
     */
    inner class MusicStopCounter(millisInFuture: Long) : CountDownTimer(millisInFuture, INTERVAL) {

        override fun onTick(millisUntilFinished: Long) {
            // A listener that has been collected is skipped.
            if (mRefer?.get() != null) {
                mRefer?.get()?.onTick(millisUntilFinished)
            }
        }

        override fun onFinish() {
            // Cleared before the listener runs, so getRemain reports 0 and a counter started from
            // onFinish is kept.
            mCounter = null
            if (mRefer?.get() != null) {
                mRefer?.get()?.onFinish()
            }
            CommonLog.d(TAG, "receive timer")
            stopPlayer()
        }

        private fun stopPlayer() {
            if (MusicStopManager.stopWhenMusicFinish()) {
                // getPlayLeft gives -1 when nothing plays, so only real remaining time passes the
                // check; e.g. 42000 ms left cancels MusicStopManager and returns without stopping.
                val left = getPlayLeft()
                CommonLog.d(TAG, "is playing wait for : $left")
                if (left > 0) {
                    MusicStopManager.cancel()
                    return
                }
            }

            CommonLog.d(TAG, "stop play immediately")
            stopPlay()
        }

        private fun getPlayLeft(): Long{
            val musicController = MusicPlayerController.getInstance(application)
            // Music is checked before video; video counts while buffering as well as playing.
            return if (musicController.isPlaying){
                musicController.left
            }else {
                val videoController = WindowActionController.getInstance().videoPlayerController
                if (videoController != null&&videoController.isBufferingOrPlaying){
                    videoController.left
                }else{
                    -1L
                }
            }
        }

        private fun stopPlay() {
            stopMusic()
            stopVideo()
            MusicStopManager.cancel()
        }

        private fun stopMusic() {
            MusicPlayerController.getInstance(application).pause()
        }

        private fun stopVideo() {
            // Window power and player are stopped first; a null controller skips only the last
            // step.
            WindowActionController.getInstance().stopWindowPower()
            WindowActionController.getInstance().stopWindowPlayer()
            WindowActionController.getInstance().videoPlayerController?.stop()
        }
    }

    companion object {
        const val INTERVAL = 1000L
        const val TAG = "MusicStopTimer"

    }
}
