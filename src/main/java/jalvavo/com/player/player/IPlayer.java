package jalvavo.com.player.player;

import android.net.Uri;

public interface IPlayer {
    /**
     * @param resetCounter false resumes the same source where it stands; true starts it afresh
     * @param startPositionMs where to start, 0 for where it stands or the beginning
     */
    void play(Uri uri, boolean resetCounter, long startPositionMs);

    void pause();

    void stop();

    void seekTo(long position);

    long getDuration();

    long getCurrentDuration();

    /**
     * The state and the play intent packed by {@link StateSpec#makeSpec}.
     */
    int getPlayStateSpec();
}
