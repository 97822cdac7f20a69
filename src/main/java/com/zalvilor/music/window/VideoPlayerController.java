package com.zalvilor.music.window;

/**
 * The video player of the floating window, as the sleep timer drives it.
 */
public interface VideoPlayerController {
    void pause();

    void stop();

    boolean isBufferingOrPlaying();

    long getLeft();
}
