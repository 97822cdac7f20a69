package com.zalvilor.music.utils;

import java.util.List;

/**
 * The choices of the player's options dialog.
 */
public interface DialogPlayClickImp<T> {

    void onAddToPlayClick(List<T> musics);

    void onPowerModeClick();

    void onSleepTimerClick();
}
