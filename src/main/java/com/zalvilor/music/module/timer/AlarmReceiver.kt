/*
 * Receives the stop-timer broadcast from MusicShutTimer, whether sent directly or by alarm, and
 * pauses both the music player and the window's video player; the intent's contents are not read.
 */
package com.zalvilor.music.module.timer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalvilor.music.application
import com.zalvilor.music.player.MusicPlayerController
import com.zalvilor.music.window.WindowActionController

import music.commonlibrary.utils.CommonLog

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        CommonLog.d(MusicShutTimer.TAG,"onReceive stop play")
        stopMusic()
        stopVideo()
    }

    private fun stopMusic() {
        MusicPlayerController.getInstance(application).pause()
    }

    private fun stopVideo() {
        // A null videoPlayerController skips the pause.
        WindowActionController.getInstance().videoPlayerController?.pause()
    }
}
