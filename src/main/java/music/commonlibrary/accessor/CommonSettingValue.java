/*
 * Stores the music update flag in the private preferences file "common_setting", defaulting to
 * false. getIns builds a new accessor on every call; all of them read the same file, so they see
 * the same value.
 */
package music.commonlibrary.accessor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's settings: musicUpdate says a scan found songs not seen before.
 */
public class CommonSettingValue {
    private static final String KEY_MUSIC_UPDATE = "music_update";
    private final SharedPreferences mPref;

    private CommonSettingValue(Context context) {
        mPref = context.getSharedPreferences("common_setting", Context.MODE_PRIVATE);
    }

    public static CommonSettingValue getIns(Context context) {
        return new CommonSettingValue(context);
    }

    public boolean isMusicUpdate() {
        return mPref.getBoolean(KEY_MUSIC_UPDATE, false);
    }

    public void setMusicUpdate(boolean update) {
        mPref.edit().putBoolean(KEY_MUSIC_UPDATE, update).apply();
    }
}
