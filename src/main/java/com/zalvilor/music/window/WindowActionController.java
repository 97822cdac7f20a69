package com.zalvilor.music.window;

/**
 * The floating video window, with the members the sleep timer calls. The window and its player
 * come with the videos part; until one is set up there is no video player to stop.
 */
public class WindowActionController {
    private static final WindowActionController sInstance = new WindowActionController();
    private VideoPlayerController mVideoPlayerController;

    public static WindowActionController getInstance() {
        return sInstance;
    }

    public VideoPlayerController getVideoPlayerController() {
        return mVideoPlayerController;
    }

    public void stopWindowPower() {
    }

    public void stopWindowPlayer() {
    }
}
