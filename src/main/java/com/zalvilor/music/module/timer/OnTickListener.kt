/*
 * Receives the remaining milliseconds on each tick, and onFinish at the end.
 */
package com.zalvilor.music.module.timer

interface OnTickListener {
    fun onTick(millisUntilFinished: Long)

    fun onFinish()
}
