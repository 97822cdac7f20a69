/*
 * Builds a notification for the last SoundCloud playlist by fetching it synchronously with
 * Retrofit, using a playlist id read from MusicPre, and then picking one track to show.
 * getUpdateMusic compares the fetched first track with a Gson JSON cache file. A different first
 * track replaces the cache; otherwise the lowest not-yet-used cached track is taken. Each pick is
 * marked used and saved, so repeated calls step through the playlist. The pick is kept in mData,
 * which getDestIntent, wrapContentIntent and getShowEvent read afterwards.
 */
package com.zalvilor.music.module.notification.item;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.event.notification.NotificationShow;
import com.zalvilor.music.models.beans.LastSCMusicCache;
import com.zalvilor.music.net.RetrofitManager;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.soundcloud.SoundConfigRequest;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.library.libraryBean.SoundCloudPlaylistBean;

import java.io.IOException;
import java.util.List;

import music.commonlibrary.utils.CommonLog;
import music.commonlibrary.utils.FileUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;

public class LastMusicVideo extends PriorityNotification {

    public final static String KEY_LOCAL = "LastMusicVideo";
    // json file
    public static final String CACHE_FILE_NAME = "last_music_sc";

    /**
     * Extra name under which the picked track is put on both the activity intent and the broadcast
     * wrapper.
     */
    public static final String INTENT_KEY_DATA = "last_music_data";
    public static final int DEFAULT_PRIORITY = 51;
    public static final int KEY_ID = 1005;

    private SoundCloudMusic mData;

    @Override
    public int getKeyId() {
        return KEY_ID;
    }

    @Override
    @Nullable
    public PendingIntent getContentIntent() {

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on repeated calls
        // and replaces its extras with the current mData.
        return PendingIntent.getActivity(getContext(), 0, getDestIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public Intent getDestIntent() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        // mData stays null until getSoundCloudNotification has picked a track.
        intent.putExtra(INTENT_KEY_DATA, mData);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(getContext().getPackageName());
        return intent;
    }


    @Override
    @Nullable
    public Notification getNotification(@NotNull Context context) {
        return getSoundCloudNotification(context);
    }

    /**
     * Returns null when no track is picked or its title is empty; mData is assigned before the
     * title check, so it can hold a track that produced no notification.
     */
    private Notification getSoundCloudNotification(@NotNull Context context) {
        SoundCloudMusic currentMusic = getShowMusics(context);
        Notification notification = null;
        if (currentMusic != null) {
            mData = currentMusic;
            String title = currentMusic.getTitle();
            if (!TextUtils.isEmpty(title)) {
                notification = buildSelfNotification(context.getString(R.string.notify_latest_play_title_SC),
                        title, currentMusic.getArtwork_url()).build();
            }
        }
        return notification;
    }

    private SoundCloudMusic getShowMusics(@NotNull Context context) {
        SoundCloudMusic musicDetail = null;
        // execute() runs the request synchronously and blocks, so this path must run off the
        // Android main thread.
        SoundConfigRequest request = RetrofitManager.getSoundCloudRetrofit().create(SoundConfigRequest.class);
        String playlistId = MusicPre.getIns(context).getLastMusicSCKey();
        Call<SoundCloudPlaylistBean> callTrack = request.getPlaylistConfig(playlistId);
        try {
            // Retrofit's body() is null for a non-2xx response, and checkEmpty treats null as
            // empty; only IOException is caught here.
            SoundCloudPlaylistBean bean = callTrack.execute().body();
            musicDetail = getUpdateMusic(bean);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return musicDetail;
    }

    /**
     * Only the first track decides freshness. Example: cache [A,B,C] with A used and fetched
     * [A,B,C] gives B from the cache; fetched [D,E] replaces the cache, marks D used and returns
     * D.
     */
    private SoundCloudMusic getUpdateMusic(SoundCloudPlaylistBean current) {
        SoundCloudMusic updateMusic = null;
        boolean netEmpty = checkEmpty(current);
        if (netEmpty) {
            CommonLog.d("PriorityNotification", "线上没数据");
        } else {
            LastSCMusicCache cache = getMusicInfoCache();
            LastSCMusicCache currentMusics = parseCacheInfo(current);
            if (cache == null
                    || cache.getTracks() == null
                    || cache.getTracks().isEmpty()
                    || !cache.getTracks().get(0).equals(currentMusics.getTracks().get(0))) {
                CommonLog.d("PriorityNotification", "有数据更新");
                // 有更新
                updateMusic = currentMusics.getTracks().get(0);
                // Marking index 0 before saving makes the next call with an unchanged playlist
                // move on to index 1.
                currentMusics.setTrackUsed(0, true);
                saveMusicInfo(currentMusics);
            } else {
                updateMusic = popCacheFreshMusic(cache);
            }
        }

        return updateMusic;
    }

    @Nullable
    private SoundCloudMusic popCacheFreshMusic(@NonNull LastSCMusicCache cache) {
        SoundCloudMusic updateMusic = null;
        if (cache.getTracks() == null || cache.getTracks().isEmpty()) {

            return updateMusic;
        }
        for (int i = 0; i < cache.getTracks().size(); i++) {
            if (!cache.isTrackUsed(i)) {
                CommonLog.d("PriorityNotification", "从缓存拿数据，拿第条数据： " + i);
                cache.setTrackUsed(i, true);
                saveMusicInfo(cache);
                updateMusic = cache.getTracks().get(i);
                break;
            }
        }
        if (updateMusic == null) {
            CommonLog.d("PriorityNotification", "从缓存拿数据，缓存数据都使用过了 ");
        }
        return updateMusic;
    }

    /**
     * Every track in the new cache starts unused; getUpdateMusic only calls this after checkEmpty,
     * so the track list is non-null there.
     */
    private LastSCMusicCache parseCacheInfo(@NonNull SoundCloudPlaylistBean data) {
        List<SoundCloudMusic> musicPool = data.getTracks();
        LastSCMusicCache cache = new LastSCMusicCache();
        if (musicPool != null) {
            cache.setTracks(musicPool);
        }
        return cache;
    }

    private boolean checkEmpty(SoundCloudPlaylistBean data) {
        return data == null || data.getTracks() == null
                || data.getTracks().isEmpty();
    }

    /**
     * An empty file or any read or parse exception yields null, which getUpdateMusic treats like a
     * missing cache.
     */
    private LastSCMusicCache getMusicInfoCache() {

        try {
            String strData = FileUtil.readToJson(getContext(), CACHE_FILE_NAME);
            if (TextUtils.isEmpty(strData)) {
                return null;
            }
            return new Gson().fromJson(strData, LastSCMusicCache.class);
        } catch (Exception e) {
            CommonLog.e(e.getMessage());
        }
        return null;
    }

    private void saveMusicInfo(LastSCMusicCache data) {
        String strData = new Gson().toJson(data);
        FileUtil.writeToJson(getContext(), strData, CACHE_FILE_NAME);
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier broadcast PendingIntent with request code 0, so old
     * extras are not kept. mData.getTitle() needs a track picked by getNotification first.
     */
    @Override
    @NotNull
    protected PendingIntent wrapContentIntent() {

        Intent wrapIntent = new Intent("action_notification_action");
        wrapIntent.addCategory("use");
        wrapIntent.setPackage(getContext().getPackageName());
        wrapIntent.putExtra("notification_class", getClass().getName());
        wrapIntent.putExtra("extra_intent", getContentIntent());

        Bundle bundle = new Bundle();
        bundle.putString("notification_data_name", mData.getTitle());

        wrapIntent.putExtra("extra_data", bundle);
        wrapIntent.putExtra(INTENT_KEY_DATA, mData);
        return PendingIntent.getBroadcast(getContext(), 0, wrapIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @Override
    @NotNull
    protected String getPreKey() {
        return KEY_LOCAL;
    }

    @Override
    protected int getDefaultPriority() {
        return DEFAULT_PRIORITY;
    }

    @NotNull
    @Override
    public NotificationShow getShowEvent() {
        // The title is added only when a track has been picked.
        NotificationShow show = super.getShowEvent();

        if (mData != null) {
            show.addName(mData.getTitle());
        }
        return show;
    }
}
