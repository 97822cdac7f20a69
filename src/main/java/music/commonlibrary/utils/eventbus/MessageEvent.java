package music.commonlibrary.utils.eventbus;

/**
 * An EventBus message carrying only what to do: 2 expands the player panel, 3 collapses it.
 */
public class MessageEvent {
    private final int what;

    public MessageEvent(int what) {
        this.what = what;
    }

    public int getWhat() {
        return what;
    }
}
