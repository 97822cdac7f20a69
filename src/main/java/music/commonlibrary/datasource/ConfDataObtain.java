/*
 * A process-wide holder of two flags in the private preferences file "conf_data": loading song
 * details, which defaults to true, and loading them over mobile data, which defaults to false.
 * getInstance returns null until init has run.
 */
package music.commonlibrary.datasource;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether song details (artist, album, covers) may be fetched online, and over mobile data too.
 * The application calls init before anything asks for the instance.
 */
public class ConfDataObtain {
    private static final String KEY_META = "allow_load_music_meta";
    private static final String KEY_CELLULAR_META = "allow_cellular_load_music_meta";
    private static ConfDataObtain sInstance;
    private final SharedPreferences mPref;

    private ConfDataObtain(Context context) {
        mPref = context.getSharedPreferences("conf_data", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Every call replaces the instance. Replacements still read the same preferences file, so
        // the stored values carry over.
        sInstance = new ConfDataObtain(context);
    }

    public static ConfDataObtain getInstance() {
        return sInstance;
    }

    public boolean isAllowLoadMusicMeta() {
        return mPref.getBoolean(KEY_META, true);
    }

    public void setAllowLoadMusicMeta(boolean allow) {
        mPref.edit().putBoolean(KEY_META, allow).apply();
    }

    public boolean isAllowCellularLoadMusicMeta() {
        return mPref.getBoolean(KEY_CELLULAR_META, false);
    }

    /**
     * Gives the same value as isAllowCellularLoadMusicMeta, under a second name.
     */
    public boolean getAllowCellularLoadMusicMeta() {
        return isAllowCellularLoadMusicMeta();
    }

    public void setAllowCellularLoadMusicMeta(boolean allow) {
        mPref.edit().putBoolean(KEY_CELLULAR_META, allow).apply();
    }
}
