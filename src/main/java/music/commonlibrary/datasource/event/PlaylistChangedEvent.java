package music.commonlibrary.datasource.event;

/**
 * Posted on EventBus when playlists change: a playlist was added ({@link #TYPE_ADD}), renamed or
 * deleted ({@link #TYPE_CHANGE}), or the songs of one changed ({@link #TYPE_MUSIC}, with how many).
 */
public class PlaylistChangedEvent {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_MUSIC = 2;

    private final int type;
    private final int changedMusic;

    public PlaylistChangedEvent(int type, int changedMusic) {
        this.type = type;
        this.changedMusic = changedMusic;
    }

    public int getType() {
        return type;
    }

    public int getChangedMusic() {
        return changedMusic;
    }
}
