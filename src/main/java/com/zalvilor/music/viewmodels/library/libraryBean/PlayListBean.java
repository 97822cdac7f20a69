package com.zalvilor.music.viewmodels.library.libraryBean;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import music.commonlibrary.datasource.bean.DbPlaylist;

/**
 * One entry of the playlist page: an automatic playlist (type 1), the new-playlist entry (type 2,
 * id -200) or one of the user's playlists (type 3).
 */
public class PlayListBean {
    public static final int TYPE_AUTO = 1;
    public static final int TYPE_CREATE = 2;
    public static final int TYPE_USER = 3;
    public static final int CREATE_ID = -200;

    public DbPlaylist mData;
    private final int mType;

    public PlayListBean(DbPlaylist data, int type) {
        mData = data;
        mType = type;
    }

    public DbPlaylist getmData() {
        return mData;
    }

    public int getmType() {
        return mType;
    }

    /**
     * The "size" attribute: a square image of that many pixels.
     */
    @BindingAdapter("size")
    public static void setImageSize(ImageView imageView, int size) {
        imageView.getLayoutParams().width = size;
        imageView.getLayoutParams().height = size;
    }
}
