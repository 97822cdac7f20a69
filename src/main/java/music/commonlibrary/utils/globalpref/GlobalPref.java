/*
 * Writes app-wide booleans to the private preferences file "global_pref". Each getIns call makes a
 * new wrapper over that same file.
 */
package music.commonlibrary.utils.globalpref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept for the whole app, in the preferences file "global_pref".
 */
public class GlobalPref {
    private final SharedPreferences mPref;

    private GlobalPref(Context context) {
        mPref = context.getSharedPreferences("global_pref", Context.MODE_PRIVATE);
    }

    public static GlobalPref getIns(Context context) {
        return new GlobalPref(context);
    }

    public void putBooleanValue(String key, boolean value) {
        // apply commits in memory at once and writes to disk in the background, reporting no
        // failure.
        mPref.edit().putBoolean(key, value).apply();
    }
}
