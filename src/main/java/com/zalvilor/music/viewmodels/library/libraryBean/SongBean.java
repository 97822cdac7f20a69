/*
 * Holds one song for a data-bound folder row. The "songImage" attribute loads that song's picture
 * into a rounded image view through ImageUtil.
 */
package com.zalvilor.music.viewmodels.library.libraryBean;

import android.databinding.BindingAdapter;

import com.zalvilor.music.utils.ImageUtil;
import com.zalvilor.music.views.RoundImageView;

import music.commonlibrary.datasource.bean.DbMusic;

/**
 * One song row of a folder's song list.
 */
public class SongBean {

    private final DbMusic mMusic;

    public SongBean(DbMusic music) {
        mMusic = music;
    }

    public DbMusic getMusic() {
        return mMusic;
    }

    @BindingAdapter("songImage")
    public static void setImage(RoundImageView view, DbMusic music) {
        ImageUtil.ImageLoader(view, music);
    }
}
