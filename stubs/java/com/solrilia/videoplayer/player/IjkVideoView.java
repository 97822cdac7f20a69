package com.solrilia.videoplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the video-player library's player view: a renderer without real video. It keeps
 * the source, start position and controller it is given, and starting it makes it the player the
 * manager c holds until released.
 */
public class IjkVideoView extends FrameLayout {
    public interface b {
        void a();
    }

    String url;
    int position;
    boolean playing;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Source and start position. */
    public IjkVideoView a(String url, int position) {
        this.url = url;
        this.position = position;
        return this;
    }

    /** Source. */
    public IjkVideoView a(String url) {
        return a(url, 0);
    }

    /** Controller, shown over the picture. */
    public IjkVideoView a(View controller) {
        if (controller.getParent() != this) {
            addView(controller);
        }
        return this;
    }

    /** Starts playing, stopping the player that played before. */
    public void a() {
        if (c.a().b() != this) {
            c.a().c();
        }
        playing = url != null;
        c.a().current = playing ? this : null;
    }

    /** Releases the player. */
    public void q() {
        playing = false;
        if (c.a().current == this) {
            c.a().current = null;
        }
    }

    /** Caches the stream while playing. */
    public IjkVideoView s() {
        return this;
    }

    /** Lets the manager release this player. */
    public IjkVideoView t() {
        return this;
    }

    /** Keeps the screen on while playing. */
    public void p() {
        setKeepScreenOn(true);
    }

    /** Mutes the sound. */
    public void a(boolean mute) {
    }

    public void setBlackStatusView(boolean black) {
    }

    public void setCheckNetworkListener(b listener) {
    }
}
