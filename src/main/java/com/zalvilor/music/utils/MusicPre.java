/*
 * Reads and writes the app's settings and counters as typed keys in one private SharedPreferences
 * file. Each getter supplies its own default for a missing key. Every write goes through apply(),
 * so it shows in memory at once and reaches disk in the background. The keys fall into groups:
 * cloud switches and keys, the daily notification cap with its counter and day, the settings
 * screen, first-start flags, and usage totals that build up between two reports. The only state
 * outside the file is the static APP_LAUNCHED flag.
 */
package com.zalvilor.music.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

import jalvavo.com.player.mode.PlayMode;

/**
 * The app's settings, kept in the preferences file "music_pre". APP_LAUNCHED is true while
 * HomeActivity lives.
 */
public class MusicPre {
    /**
     * Static and never written to the preferences file, so it lasts only as long as the process
     * and starts false in a new one.
     */
    public static boolean APP_LAUNCHED = false;

    private final SharedPreferences mPref;

    private MusicPre(Context context) {
        mPref = context.getSharedPreferences("music_pre", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on every call. Android hands back the same SharedPreferences object for
     * the same file name within a process, so separate instances see each other's writes.
     */
    public static MusicPre getIns(Context context) {
        return new MusicPre(context);
    }

    public String getString(String key, String def) {
        return mPref.getString(key, def);
    }

    public void putString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    private void putLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    // cloud config (HiMusicConfig.saveToLocal)
    public void setLockScreenUrl(String url) {
        putString("lock_screen_url", url);
    }

    /**
     * False until the cloud config turns it on.
     */
    public boolean isSoundClodEnable() {
        return mPref.getBoolean("sound_cloud_enable", false);
    }

    public void setSoundCloudEnable(boolean enable) {
        putBoolean("sound_cloud_enable", enable);
    }

    public String getSoundCloudKey() {
        return mPref.getString("sound_cloud_key", "");
    }

    public void setSoundCloudKey(String key) {
        putString("sound_cloud_key", key);
    }

    public boolean isSoundCloudPlaylistEnable() {
        return mPref.getBoolean("sound_cloud_playlist_enable", false);
    }

    public void setSoundCloudPlaylistEnable(boolean enable) {
        putBoolean("sound_cloud_playlist_enable", enable);
    }

    public String getSoundCloudPlaylistId() {
        return mPref.getString("sound_cloud_playlist_id", "");
    }

    public void setSoundCloudPlaylistId(String id) {
        putString("sound_cloud_playlist_id", id);
    }

    /**
     * 0 when the cloud config has not set a cap.
     */
    public int getDailyCap() {
        return mPref.getInt("daily_cap", 0);
    }

    public void setDailyCap(int cap) {
        putInt("daily_cap", cap);
    }

    /** Seconds between two notification checks. */
    public int getNotificationInterval() {
        // Defaults to 3600 seconds, one hour between checks.
        return mPref.getInt("notification_interval", 3600);
    }

    public void setNotificationInterval(int seconds) {
        putInt("notification_interval", seconds);
    }

    public String getLastMusicSCKey() {
        // null rather than "" so callers can tell a key that was never stored.
        return mPref.getString("last_music_sc_key", null);
    }

    public void setLastMusicSCKey(String key) {
        putString("last_music_sc_key", key);
    }

    public void setFBDialogShare(boolean share) {
        putBoolean("fb_dialog_share", share);
    }

    public void setFacebookShareSwitch(boolean on) {
        putBoolean("facebook_share_switch", on);
    }

    public void setFacebookShareSwitch10080000(boolean on) {
        putBoolean("facebook_share_switch_10080000", on);
    }

    public void setFacebookShareUrl(String url) {
        putString("facebook_share_url", url);
    }

    /** The forced-update info as JSON, "" when none. */
    public String getUpdateInfo() {
        return mPref.getString("update_info", "");
    }

    public void setUpdateInfo(String info) {
        putString("update_info", info);
    }

    // daily notification cap
    public int getNotifyShowedTimes() {
        return mPref.getInt("notify_showed_times", 0);
    }

    public void setNotifyShowedTimes(int times) {
        putInt("notify_showed_times", times);
    }

    /**
     * Reads the count and writes it back one higher, for example 2 becomes 3. The count is only
     * reset through setNotifyShowedTimes.
     */
    public void addNotifyShowedTimes() {
        setNotifyShowedTimes(getNotifyShowedTimes() + 1);
    }

    public void setLastNotificationTime(long time) {
        putLong("last_notification_time", time);
    }

    public long getLastNotificationTime() {
        return mPref.getLong("last_notification_time", 0);
    }

    /** The day ("dd-MM-yyyy") the showed count belongs to, null before the first check. */
    public String getLimitDate() {
        return mPref.getString("limit_date", null);
    }

    public void setLimitDate(String date) {
        putString("limit_date", date);
    }

    // settings screen
    public boolean getLockScreenUsed() {
        return mPref.getBoolean("lock_screen_used", false);
    }

    public void setLockScreenUsed(boolean used) {
        putBoolean("lock_screen_used", used);
    }

    public boolean getFloatingWindowUsed() {
        return mPref.getBoolean("floating_window_used", false);
    }

    public void setFloatingWindowUsed(boolean used) {
        putBoolean("floating_window_used", used);
    }

    public int getRateStars() {
        return mPref.getInt("rate_stars", 0);
    }

    /** The chosen content country's code, "" when none was chosen. */
    public String getCurShort() {
        return mPref.getString("cur_short", "");
    }

    public void setCurShort(String code) {
        putString("cur_short", code);
    }

    /** The chosen language's tag, "" to follow the phone's. */
    public String getLanguage() {
        return mPref.getString("language", "");
    }

    public void setLanguage(String tag) {
        putString("language", tag);
    }

    /** The name of the content country: the chosen one, else the device's. */
    public String getCurLocation(Context context) {
        String code = getCurShort();
        if (TextUtils.isEmpty(code)) {
            // With no chosen code, the country of the configuration's locale is used, for example
            // "US".
            code = context.getResources().getConfiguration().locale.getCountry();
        }
        // A Locale with an empty language gives the country's name in the default locale, for
        // example "US" gives "United States" on an English phone. An empty code yields an empty
        // name.
        return new Locale("", code).getDisplayCountry();
    }

    // first start, shortcut, launches
    public boolean isFirstPrivarcyPolicy() {
        // Defaults to true, so the privacy policy counts as not yet seen until
        // setFirstPrivarcyPolicy(false) is stored.
        return mPref.getBoolean("first_privacy_policy", true);
    }

    public void setFirstPrivarcyPolicy(boolean first) {
        putBoolean("first_privacy_policy", first);
    }

    public boolean getShortCutCreated() {
        return mPref.getBoolean("shortcut_created", false);
    }

    public void setShortCutCreated(boolean created) {
        putBoolean("shortcut_created", created);
    }

    public int getDestroyNumber() {
        return mPref.getInt("destroy_number", 0);
    }

    public void setDestroyNumber(int number) {
        putInt("destroy_number", number);
    }

    // usage counted between two background_active reports
    public long getPrePlaySendTime() {
        return mPref.getLong("pre_play_send_time", 0);
    }

    public void setPrePlaySendTime(long time) {
        putLong("pre_play_send_time", time);
    }

    public long getPrePlayTime() {
        return mPref.getLong("pre_play_time", 0);
    }

    public void setPrePlayTime(long time) {
        putLong("pre_play_time", time);
    }

    /**
     * Adds to the running total since the last report; setPrePlayTime(0) starts a new period.
     */
    public void addPrePlayTime(long time) {
        setPrePlayTime(getPrePlayTime() + time);
    }

    public int getPrePlayNum() {
        return mPref.getInt("pre_play_num", 0);
    }

    public void setPrePlayNum(int num) {
        putInt("pre_play_num", num);
    }

    /**
     * Adds num to the stored count, for example 5 plus 2 gives 7.
     */
    public void addPrePlayNum(int num) {
        setPrePlayNum(getPrePlayNum() + num);
    }

    public int getPreVideoNum() {
        return mPref.getInt("pre_video_num", 0);
    }

    public void setPreVideoNum(int num) {
        putInt("pre_video_num", num);
    }

    // video page
    public PlayMode getVideoPlayMode() {
        // The mode is stored as the enum constant's name and defaults to LOOP. valueOf throws
        // IllegalArgumentException for any stored string that is not a PlayMode name.
        return PlayMode.valueOf(mPref.getString("video_play_mode", PlayMode.LOOP.name()));
    }

    public void setVideoPlayMode(PlayMode mode) {
        putString("video_play_mode", mode.name());
    }
}
