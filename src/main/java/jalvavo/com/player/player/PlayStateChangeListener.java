package jalvavo.com.player.player;

public interface PlayStateChangeListener {
    /**
     * @param state     one of the StateSpec states
     * @param playReady whether playback is wanted (false while paused)
     * @param duration  the length of the source
     */
    void onStateChange(int state, boolean playReady, long duration);

    void onError(Exception e);

    void onDurationChange(long currentDuration, long totalDuration);
}
