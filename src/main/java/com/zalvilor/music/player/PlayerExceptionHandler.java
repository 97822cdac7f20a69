/*
 * Takes a Context in its constructor, but stores nothing and has no methods.
 */
package com.zalvilor.music.player;

import android.content.Context;

/**
 * 播放请求异常处理类
 */
public class PlayerExceptionHandler {

    public PlayerExceptionHandler(Context context) {
    }
}
