package com.solrilia.videoplayer.player;

/**
 * Stand-in for the video-player library's player manager: the one player playing.
 */
public class c {
    private static final c INSTANCE = new c();
    IjkVideoView current;

    public static c a() {
        return INSTANCE;
    }

    /** The player playing now, or null. */
    public IjkVideoView b() {
        return current;
    }

    /** Releases the player playing now. */
    public void c() {
        if (current != null) {
            current.q();
        }
    }

    /** Back press: true when a player used it (leaving full screen); this stand-in has none. */
    public boolean d() {
        return false;
    }
}
