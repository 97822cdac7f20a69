/*
 * Drives a list of videos through whichever VideoPlayerView it was last given, and passes player
 * events to a VideoViewModel when one is set. play(int) loads a video, records the play and tells
 * the model. The end of a video and the next and previous buttons pick a neighbour through the
 * play mode stored for videos. Shuffling reorders mMediaList in place with the current video moved
 * to the front, and mOrderList keeps the old order until unShuffleList restores it. setPlayerView
 * must be called before play, seekTo or getLeft, which use mView without a check.
 */
package com.zalvilor.music.window;

import android.content.Context;

import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.VideoViewModel;
import com.zalvilor.music.views.VideoPlayerView;

import java.util.ArrayList;
import java.util.Collections;

import jalvavo.com.player.mode.IModeProcessor;
import jalvavo.com.player.mode.PlayMode;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import stubs.youtube.YouTubePlayer;

/**
 * Plays a list of videos in a VideoPlayerView, on the video page or in the floating window: the
 * video page's play mode at each end, shuffle, and the page's model kept up to date while one is
 * set.
 */
public class VideoPlayerController implements YouTubePlayer.Listener {
    private final Context mContext;
    private VideoPlayerView mView;
    private VideoViewModel mModel;
    /**
     * The list in playing order; mPosition indexes it.
     */
    private ArrayList<CloudMedia> mMediaList = new ArrayList<>();
    /**
     * The order from before shuffling; it is non-null exactly while the list is shuffled.
     */
    private ArrayList<CloudMedia> mOrderList;
    private int mPosition;
    /**
     * True from loading a video until the player reports a playing change, or until pause or stop.
     * This makes a video that is still loading count as busy.
     */
    private boolean mBuffering;
    /**
     * Duration from onReady; it is 0 while a new video loads.
     */
    private int mDuration;

    public VideoPlayerController(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Plays in this view from now on. */
    public void setPlayerView(VideoPlayerView view) {
        mView = view;
        view.setVideoListener(this);
    }

    public void setModel(VideoViewModel model) {
        mModel = model;
    }

    public void setMediaList(ArrayList<CloudMedia> list, int position) {
        // The list is kept by reference, so shuffleList and unShuffleList reorder this same
        // object.
        mMediaList = list;
        // A new list drops any shuffle state.
        mOrderList = null;
        play(position);
    }

    public ArrayList<CloudMedia> getmMediaList() {
        return mMediaList;
    }

    public int getPosition() {
        return mPosition;
    }

    public CloudMedia getCurrentPlayVideo() {
        return mMediaList.isEmpty() ? null : mMediaList.get(mPosition);
    }

    public boolean isShuffle() {
        return mOrderList != null;
    }

    public void play(int position) {
        // Out-of-range positions, including the -1 from neighbour, are ignored, and the current
        // video carries on.
        if (position < 0 || position >= mMediaList.size()) {
            return;
        }
        mPosition = position;
        mBuffering = true;
        mDuration = 0;
        CloudMedia media = mMediaList.get(position);
        mView.getPlayer().load(media.YoutubeVideoID);
        // Each video played is also recorded through MusicDataObtain.
        MusicDataObtain.getInstance(mContext).addVideoPlayRxJava(media);
        if (mModel != null) {
            mModel.onVideoChanged(media, position);
        }
    }

    public void play() {
        mView.getPlayer().play();
    }

    public void pause() {
        if (mView != null) {
            mView.getPlayer().pause();
        }
        mBuffering = false;
    }

    public void stop() {
        if (mView != null) {
            mView.getPlayer().stop();
        }
        mBuffering = false;
    }

    public void playOrPause() {
        if (mView.getPlayer().isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public boolean isPlaying() {
        return mView != null && mView.getPlayer().isPlaying();
    }

    public boolean isBufferingOrPlaying() {
        return mBuffering || isPlaying();
    }

    /** What is left of the current video, in ms. */
    public long getLeft() {
        // mDuration is 0 until onReady, so the result is not the real remainder before then.
        return mDuration - mView.getPlayer().getCurrentPosition();
    }

    public void seekTo(int ms) {
        mView.getPlayer().seekTo(ms);
    }

    /** The next video; a single-video loop goes on round the list. */
    public void playNext() {
        // A single-video loop is treated as a plain loop here, so the button still moves on to
        // another video.
        play(neighbour(1, PlayMode.LOOP));
    }

    public void playPrevious() {
        play(neighbour(-1, PlayMode.LOOP));
    }

    private int neighbour(int step, PlayMode loopSingle) {
        PlayMode mode = MusicPre.getIns(mContext).getVideoPlayMode();
        // LOOP_SINGLE is replaced by the caller's mode; every other mode supplies its own
        // processor.
        IModeProcessor<CloudMedia> processor = (mode == PlayMode.LOOP_SINGLE ? loopSingle : mode).getProcessor();
        CloudMedia current = getCurrentPlayVideo();
        CloudMedia next = step > 0 ? processor.getNext(mMediaList, current) : processor.getPrevious(mMediaList, current);
        // The neighbour is found with indexOf, so with duplicate entries the first match wins. A
        // null neighbour gives -1, which play ignores.
        return next == null ? -1 : mMediaList.indexOf(next);
    }

    /** Shuffles the videos after the current one, which stays current. */
    public void shuffleList() {
        // Example: [A, B, C, D] at position 2 becomes C followed by A, B and D in random order,
        // with the position set to 0.
        mOrderList = new ArrayList<>(mMediaList);
        CloudMedia current = mMediaList.remove(mPosition);
        Collections.shuffle(mMediaList);
        mMediaList.add(0, current);
        mPosition = 0;
        if (mModel != null) {
            mModel.onListChanged(mPosition);
        }
    }

    /** Back to the list's own order, at the current video. */
    public void unShuffleList() {
        if (mOrderList == null) {
            return;
        }
        CloudMedia current = getCurrentPlayVideo();
        mMediaList.clear();
        mMediaList.addAll(mOrderList);
        mOrderList = null;
        // The current video is found again in the restored order. From [C, D, A, B], restoring [A,
        // B, C, D] puts C back at position 2.
        mPosition = mMediaList.indexOf(current);
        if (mModel != null) {
            mModel.onListChanged(mPosition);
        }
    }

    @Override
    public void onReady(int durationMs) {
        mDuration = durationMs;
        if (mModel != null) {
            // Progress restarts at zero of the new duration.
            mModel.onProgress(0, durationMs, 0);
        }
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        // Any playing change reported by the player ends the buffering flag.
        mBuffering = false;
        if (mModel != null) {
            mModel.onPlayingChanged(playing);
        }
    }

    @Override
    public void onProgress(int currentMs, int loadedMs) {
        if (mModel != null) {
            mModel.onProgress(currentMs, mDuration, loadedMs);
        }
    }

    /** At the end the play mode picks what comes next: the same video, the next, or none. */
    @Override
    public void onEnded() {
        // Unlike the buttons, the single-video mode is kept here, so its own processor decides
        // what plays next.
        int next = neighbour(1, PlayMode.LOOP_SINGLE);
        if (next >= 0) {
            play(next);
        } else if (mModel != null) {
            mModel.onPlayingChanged(false);
        }
    }
}
