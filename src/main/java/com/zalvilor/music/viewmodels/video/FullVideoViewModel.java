/*
 * Observable fields carry the current video's play state, length, position, buffered amount and
 * favourite flag to the bound layout. The button handlers forward to a VideoPlayerController.
 * setVideoPlayerController has to be called before any button is pressed, because the handlers use
 * mController directly. updateVideoInfo starts a new video, and updateProgress then refreshes the
 * three progress numbers.
 */
package com.zalvilor.music.viewmodels.video;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.zalvilor.music.viewmodels.base.ViewModel;
import com.zalvilor.music.window.VideoPlayerController;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.utils.IDataObtain;

/**
 * The player controls of the video page: play state, progress and favourite of the current
 * video, and the play/pause, previous and next buttons.
 */
public class FullVideoViewModel extends ViewModel {
    public ObservableField<Boolean> playStateField = new ObservableField<>(false);
    public ObservableField<Integer> totalField = new ObservableField<>(0);
    public ObservableField<Integer> currentField = new ObservableField<>(0);
    public ObservableField<Integer> loadedField = new ObservableField<>(0);
    public ObservableField<Boolean> favorField = new ObservableField<>(false);
    private VideoPlayerController mController;

    public FullVideoViewModel(Context context) {
        super(context);
    }

    public void setVideoPlayerController(VideoPlayerController controller) {
        mController = controller;
    }

    public VideoPlayerController getVideoPlayerController() {
        return mController;
    }

    /** A new video: its progress from the start, and whether it is a favourite. */
    public void updateVideoInfo(CloudMedia cMedia) {
        // Position and buffered amount reset at once. totalField keeps the previous video's length
        // until the next updateProgress.
        currentField.set(0);
        loadedField.set(0);
        // The favourite lookup is asynchronous, so favorField shows the previous video's flag
        // until complete runs.
        MusicDataObtain.getInstance(mContext).isVideoFavouriteRxJava(cMedia.YoutubeVideoID, new IDataObtain.IDBResCallback<Boolean>() {
            @Override
            public void complete(Boolean data) {
                favorField.set(data);
            }
        });
    }

    public void updateProgress(int current, int total, int loaded) {
        // All three values are stored exactly as given. Nothing here clamps current or loaded to
        // total.
        totalField.set(total);
        currentField.set(current);
        loadedField.set(loaded);
    }

    public void playOrPause(View view) {
        mController.playOrPause();
    }

    public void playPrevious(View view) {
        mController.playPrevious();
    }

    public void playNext(View view) {
        mController.playNext();
    }
}
