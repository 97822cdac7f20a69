package jalvavo.com.player.player;

/**
 * Packs a player state and its play intent into one int.
 */
public class StateSpec {
    public static final int STATE_IDLE = 0;
    public static final int STATE_BUFFERING = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_ENDED = 4;

    public static int makeSpec(int state, boolean playReady) {
        return state << 1 | (playReady ? 1 : 0);
    }

    public static int parseState(int spec) {
        return spec >> 1;
    }

    public static boolean parsePlayIntent(int spec) {
        return (spec & 1) != 0;
    }
}
