/*
 * Keeps the play mode and the shuffle flag in the private preferences file "player_config",
 * defaulting to LOOP and false. Each setter writes its value with apply.
 */
package jalvavo.com.player.config;

import android.content.Context;
import android.content.SharedPreferences;

import jalvavo.com.player.mode.PlayMode;

/**
 * The player's settings, kept in preferences so that every new instance reads the same values.
 */
public class PlayerConfig {
    private static final String KEY_PLAY_MODE = "play_mode";
    private static final String KEY_SHUFFLED = "shuffled";
    private final SharedPreferences mPref;

    public PlayerConfig(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences("player_config", Context.MODE_PRIVATE);
    }

    public PlayMode getPlayMode() {
        // valueOf throws IllegalArgumentException when the stored name matches no constant.
        return PlayMode.valueOf(mPref.getString(KEY_PLAY_MODE, PlayMode.LOOP.name()));
    }

    public void setPlayMode(PlayMode mode) {
        mPref.edit().putString(KEY_PLAY_MODE, mode.name()).apply();
    }

    public boolean isShuffled() {
        return mPref.getBoolean(KEY_SHUFFLED, false);
    }

    public void setShuffled(boolean shuffled) {
        mPref.edit().putBoolean(KEY_SHUFFLED, shuffled).apply();
    }
}
