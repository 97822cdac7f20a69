/*
 * Holds the remote settings for lock-screen search, SoundCloud keys and switches, the daily
 * notification cap and interval, and sharing options, each with a plain getter and setter.
 * saveToLocal copies them one by one into the MusicPre store for the given context, where
 * DailyCapFiter later reads the cap and the interval, then logs toString. Nothing is validated or
 * defaulted here: a string field never set stays null, and a number or flag never set keeps Java's
 * default of 0 or false, which is then what gets written.
 */
package com.zalvilor.music.cloudconfig;

import android.content.Context;

import com.zalvilor.music.utils.MusicPre;

import music.commonlibrary.utils.CommonLog;

public class HiMusicConfig {

    private String LockScreenURL;//锁屏搜标题
    private boolean SoundCloud;
    private String SoundCloudHistoryKey;
    private boolean SoundCloudHistoryEnable;
    private String SoundCloudKey;
    /**
     * Stored through setDailyCap; DailyCapFiter treats -1 as no notifications allowed and any
     * other value as the number allowed per calendar day.
     */
    private int DialyCap;
    /**
     * Stored as the notification interval; DailyCapFiter multiplies it by 1000, so it is read as
     * seconds, e.g. 3600 gives 3,600,000 ms.
     */
    private int NotifyTime;
    private String LastMusicKey;
    private boolean FBDialogShare;
    private boolean LocalShareEnable;
    private boolean LocalShareEnable10080000;
    private String LocalShareURL;

    public String getLockScreenURL() {
        return LockScreenURL;
    }

    public void setLockScreenURL(String lockScreenURL) {
        LockScreenURL = lockScreenURL;
    }

    public boolean isSoundCloud() {
        return SoundCloud;
    }

    public void setSoundCloud(boolean soundCloud) {
        SoundCloud = soundCloud;
    }

    public String getSoundCloudKey() {
        return SoundCloudKey;
    }

    public String getSoundCloudHistoryKey() {
        return SoundCloudHistoryKey;
    }

    public void setSoundCloudHistoryKey(String soundCloudHistoryKey) {
        SoundCloudHistoryKey = soundCloudHistoryKey;
    }

    public boolean isSoundCloudHistoryEnable() {
        return SoundCloudHistoryEnable;
    }

    public void setSoundCloudHistoryEnable(boolean soundCloudHistoryEnable) {
        SoundCloudHistoryEnable = soundCloudHistoryEnable;
    }

    public void setSoundCloudKey(String soundCloudKey) {
        SoundCloudKey = soundCloudKey;
    }

    public int getDialyCap() {
        return DialyCap;
    }

    public void setDialyCap(int dialyCap) {
        this.DialyCap = dialyCap;
    }

    public int getNotifyTime() {
        return NotifyTime;
    }

    public void setNotifyTime(int notifyTime) {
        this.NotifyTime = notifyTime;
    }

    public boolean isLocalShareEnable() {
        return LocalShareEnable;
    }

    public void setLocalShareEnable(boolean localShareEnable) {
        LocalShareEnable = localShareEnable;
    }

    public boolean isLocalShareEnable10080000() {
        return LocalShareEnable10080000;
    }

    public void setLocalShareEnable10080000(boolean localShareEnable10080000) {
        LocalShareEnable10080000 = localShareEnable10080000;
    }

    public String getLocalShareURL() {
        return LocalShareURL;
    }

    public void setLocalShareURL(String localShareURL) {
        LocalShareURL = localShareURL;
    }

    /**
     * The SoundCloud history key and switch are written to the playlist id and playlist switch
     * settings, and the three local share fields go to the Facebook share settings.
     */
    public void saveToLocal(Context context) {
        MusicPre.getIns(context).setLockScreenUrl(LockScreenURL);
        MusicPre.getIns(context).setSoundCloudEnable(isSoundCloud());
        MusicPre.getIns(context).setSoundCloudKey(getSoundCloudKey());
        MusicPre.getIns(context).setSoundCloudPlaylistEnable(isSoundCloudHistoryEnable());
        MusicPre.getIns(context).setSoundCloudPlaylistId(getSoundCloudHistoryKey());
        MusicPre.getIns(context).setDailyCap(getDialyCap());
        MusicPre.getIns(context).setNotificationInterval(getNotifyTime());
        MusicPre.getIns(context).setLastMusicSCKey(getLastMusicKey());
        MusicPre.getIns(context).setFBDialogShare(isFBDialogShare());
        MusicPre.getIns(context).setFacebookShareSwitch(isLocalShareEnable());
        MusicPre.getIns(context).setFacebookShareSwitch10080000(isLocalShareEnable10080000());
        MusicPre.getIns(context).setFacebookShareUrl(getLocalShareURL());
        CommonLog.d("HiMusicConfig", toString());
    }

    public String getLastMusicKey() {
        return LastMusicKey;
    }

    public void setLastMusicKey(String lastMusicKey) {
        LastMusicKey = lastMusicKey;
    }

    public boolean isFBDialogShare() {
        return FBDialogShare;
    }

    public void setFBDialogShare(boolean FBDialogShare) {
        this.FBDialogShare = FBDialogShare;
    }

    @Override
    public String toString() {
        // Builds the one-line debug form used by saveToLocal's log; string values are quoted and
        // nulls print as null.
        return "HiMusicConfig{" +
                "LockScreenURL='" + LockScreenURL + '\'' +
                ", SoundCloud=" + SoundCloud +
                ", SoundCloudHistoryKey='" + SoundCloudHistoryKey + '\'' +
                ", SoundCloudHistoryEnable=" + SoundCloudHistoryEnable +
                ", SoundCloudKey='" + SoundCloudKey + '\'' +
                ", DialyCap=" + DialyCap +
                ", NotifyTime=" + NotifyTime +
                ", LastMusicKey='" + LastMusicKey + '\'' +
                ", FBDialogShare=" + FBDialogShare +
                '}';
    }
}
