/*
 * Delivers player events inside the app process through LocalBroadcastManager. Each notify method
 * wraps one event in an Intent with a fixed action and extras and broadcasts it; each registered
 * PlayerControlListener whose filter matches receives it. Listeners register either with the
 * default filter, which covers all eight actions sent here, or with their own. Only receivers in
 * the same process see these broadcasts, and every call uses the single stored context.
 */
package com.zalvilor.music.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import jalvavo.com.player.PlayerControlListener;
import jalvavo.com.player.pojo.PlayError;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * 播放事件监听者的管理类，通过本地广播分发播放事件
 */
class PlayerListenerManager {
    private final Context mAppContext;

    PlayerListenerManager(Context applicationContext) {
        mAppContext = applicationContext;
    }

    public void registerPlayerListener(PlayerControlListener controlListener) {
        registerPlayerListener(controlListener, getDefaultIntentFilter());
    }

    /**
     * PlayerControlListener is passed to registerReceiver, so it must be a BroadcastReceiver; a
     * null listener is ignored, and a null filter falls back to the default one.
     */
    public void registerPlayerListener(PlayerControlListener controlListener, IntentFilter filter) {
        if (controlListener != null) {
            LocalBroadcastManager.getInstance(mAppContext)
                    .registerReceiver(controlListener, filter == null ? getDefaultIntentFilter() : filter);
        }
    }

    /**
     * Lists the same eight actions the notify methods send, so a listener with the default filter
     * receives every event this class produces.
     */
    private IntentFilter getDefaultIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_current_duration_obtain");
        filter.addAction("action_duration_change");
        filter.addAction("action_duration_obtain");
        filter.addAction("action_state_change");
        filter.addAction("action_state_obtain");
        filter.addAction("action_play_error");
        filter.addAction("action_music_changed");
        filter.addAction("action_playlist_changed");
        return filter;
    }

    /**
     * Removes the receiver from every filter it was registered with.
     */
    public void unregisterPlayerListener(PlayerControlListener controlListener) {
        if (controlListener != null) {
            LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(controlListener);
        }
    }

    /**
     * 查询当前播放时间回调
     */
    public void notifyCurrentDurationObtained(long duration) {
        // Shares the data_current_duration key with action_duration_change, so receivers must tell
        // the two apart by action.
        Intent intent = new Intent("action_current_duration_obtain");
        intent.putExtra("data_current_duration", duration);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 当前播放总时长回调
     */
    public void notifyDurationObtained(long duration) {
        Intent intent = new Intent("action_duration_obtain");
        intent.putExtra("data_duration", duration);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 当前播放时间时长回调
     */
    public void notifyDurationChanged(long currentDuration, long totalDuration) {
        Intent intent = new Intent("action_duration_change");
        intent.putExtra("data_current_duration", currentDuration);
        intent.putExtra("data_duration", totalDuration);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 当前播放状态
     */
    public void notifyStateObtained(int stateSpec) {
        Intent intent = new Intent("action_state_obtain");
        intent.putExtra("data_state", stateSpec);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 播放状态改变回调
     */
    public void notifyStateChanged(int stateSpec, Object data) {
        Intent intent = new Intent("action_state_change");
        intent.putExtra("data_state", stateSpec);
        // data is unboxed through a long cast, so it must be a Long; an Integer fails with
        // ClassCastException and null with NullPointerException.
        intent.putExtra("data_duration", (long) data);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 播放错误
     */
    public void notifyPlayError(PlayError error) {
        Intent intent = new Intent("action_play_error");
        // For this to compile, PlayError must match one of putExtra's overloads, such as
        // Parcelable or Serializable.
        intent.putExtra("data_error", error);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 当前播放音乐回调
     */
    public void notifyMusicChanged(DbMusic dbMusic) {
        Intent intent = new Intent("action_music_changed");
        intent.putExtra("data_music", dbMusic);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * 播放列表改变，包括 重扫，清空等操作
     */
    public void notifyPlayListChanged() {
        // Sends code 0 in data_action_code; callers with a specific code use the int overload.
        notifyPlayListChanged(0);
    }

    public void notifyPlayListChanged(int code) {
        Intent intent = new Intent("action_playlist_changed");
        intent.putExtra("data_action_code", code);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public Context getContext() {
        return mAppContext;
    }
}
