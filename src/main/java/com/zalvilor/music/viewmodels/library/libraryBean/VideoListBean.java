package com.zalvilor.music.viewmodels.library.libraryBean;

import android.databinding.ObservableBoolean;
import android.view.View;

import com.zalvilor.music.utils.OnItemClickListener;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * One video row of a video playlist page.
 */
public class VideoListBean {

    public final ObservableBoolean isEdit = new ObservableBoolean(false);
    public final ObservableBoolean select = new ObservableBoolean(false);

    private final CloudMedia mMedia;
    private final OnItemClickListener<VideoListBean> mListener;

    public VideoListBean(CloudMedia media, OnItemClickListener<VideoListBean> listener) {
        mMedia = media;
        mListener = listener;
    }

    public CloudMedia getDbMusic() {
        return mMedia;
    }

    /**
     * In edit mode a tap selects the row; otherwise it goes to the listener.
     */
    public void onClick(View view) {
        if (isEdit.get()) {
            select.set(!select.get());
        } else {
            mListener.onClick(view, this);
        }
    }
}
