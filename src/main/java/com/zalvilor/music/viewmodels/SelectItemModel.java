package com.zalvilor.music.viewmodels;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * One row of the song picker: its song (none for the select-all row) and whether it is selected.
 * selectAllState is the select-all row's: 0 all selected, 1 none, 2 some.
 */
public class SelectItemModel {

    public final ObservableBoolean select = new ObservableBoolean(false);
    public final ObservableInt selectAllState = new ObservableInt(1);
    private DbMusic mMusic;

    public void setMusic(DbMusic music) {
        mMusic = music;
    }

    public DbMusic getMusic() {
        return mMusic;
    }
}
