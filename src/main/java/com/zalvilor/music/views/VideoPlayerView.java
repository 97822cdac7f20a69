package com.zalvilor.music.views;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import stubs.youtube.YouTubePlayer;

/**
 * The view a video plays in, on the video page or in the floating window; its player reports to
 * the video listener.
 */
public class VideoPlayerView extends FrameLayout {
    private final YouTubePlayer mPlayer = new YouTubePlayer();

    public VideoPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public YouTubePlayer getPlayer() {
        return mPlayer;
    }

    public void setVideoListener(YouTubePlayer.Listener listener) {
        mPlayer.setListener(listener);
    }

    /** Takes the view out of the page or window that holds it. */
    public void detach() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
