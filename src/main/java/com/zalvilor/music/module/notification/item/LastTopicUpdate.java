/*
 * Shows a "latest update" notification when the first video of the "Latest Music" topic playlist
 * differs from the id stored on the previous run. requestLastMusic finds the playlist id in the
 * default channel data, falling back to a home-data request. It then fetches the playlist
 * synchronously, parses it and stores the first item's YoutubeVideoID. getUpdate reads the stored
 * id before that request overwrites it, so each new video produces at most one notification.
 */
package com.zalvilor.music.module.notification.item;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvilor.music.GlobleKt;
import com.zalvilor.music.R;
import com.zalvilor.music.activities.SplashActivity;
import com.zalvilor.music.net.RequestManager;
import com.zalvilor.music.net.RetrofitManager;
import com.zalvilor.music.net.request.PlayListMusicRequest;
import com.zalvilor.music.utils.Utils;

import java.io.IOException;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.utils.CommonLog;
import music.commonlibrary.utils.FileUtil;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public class LastTopicUpdate extends PriorityNotification {

    public final static String KEY_LOCAL = "LastTopicUpdate";

    public static final int DEFAULT_PRIORITY = 62;
    public static final int KEY_ID = 1003;

    @Override
    public int getKeyId() {
        return KEY_ID;
    }

    @Override
    @Nullable
    public PendingIntent getContentIntent() {
        Intent intent = new Intent(getContext(), SplashActivity.class);
        intent.setPackage(getContext().getPackageName());
        return PendingIntent.getActivity(getContext(), 0, intent, 0);
    }

    @Override
    @Nullable
    public Notification getNotification(@NotNull Context context) {
        Notification notification = null;
        // Null when the request fails or the id is unchanged; then no notification is built.
        CloudMedia latestMusic = getUpdate();
        if (latestMusic != null) {
            CommonLog.d("PriorityNotification", "LatestMusic  信息更新成功");
            notification = buildSelfNotification(context.getString(R.string.notify_latest_update_title),
                    context.getString(R.string.notify_latest_update_desc), latestMusic.Thumbnails.getUrl()).build();
        }
        return notification;
    }

    private CloudMedia getUpdate() {
        // This read must come before requestLastMusic, which writes the fetched id to the same
        // file; in the reverse order the ids would always match.
        String localMedia = FileUtil.readToJson(getContext(), "Latest Music");
        CloudMedia update = null;
        CloudMedia currentMedia = requestLastMusic();
        // Example: stored "x" and fetched "x" logs a warning and returns null; fetched "y" returns
        // the media.
        if (currentMedia != null && !currentMedia.YoutubeVideoID.equals(localMedia)) {
            update = currentMedia;
        } else {
            if (currentMedia != null) {
                CommonLog.w("PriorityNotification", "LatestMusic  信息未更新");
            }
        }
        return update;
    }

    private CloudMedia requestLastMusic() {
        // Home data is requested only when the default channel data is null or empty.
        List<CloudChannel> homeDatas = Utils.VideoDefaultData(getContext());
        if (homeDatas == null || homeDatas.isEmpty()) {
            homeDatas = RequestManager.requestHomeData(getContext());
        }
        if (homeDatas != null && !homeDatas.isEmpty()) {
            String playlistId = Utils.getTopicListId(homeDatas, "Latest Music");

            if (!TextUtils.isEmpty(playlistId)) {
                try {
                    PlayListMusicRequest request = RetrofitManager.getVideoRetrofit().create(PlayListMusicRequest.class);
                    CloudMusicObtain.CloudMusicTag tag = new CloudMusicObtain.CloudMusicTag(getContext());
                    // Only the first parsed item of this response is used.
                    Call<ResponseBody> call = request.getPlayList(playlistId, tag, "null", 1);
                    Response<ResponseBody> response =
                            call.execute();
                    if (response.isSuccessful() && response.body() != null) {
                        String resStr = response.body().string();

                        if (!TextUtils.isEmpty(resStr)) {
                            List<CloudMedia> topicMedias = Utils.parseCloudMedia(resStr);
                            if (topicMedias != null && !topicMedias.isEmpty()) {
                                // The id is stored before returning, so the next run compares
                                // against it even if no notification is shown afterwards.
                                FileUtil.writeToJson(GlobleKt.getApplication(), topicMedias.get(0).YoutubeVideoID, "Latest Music");
                                return topicMedias.get(0);
                            }
                        }

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when there are no channels, no playlist id, an unsuccessful or empty response,
        // an empty parse result, or an IOException.
        CommonLog.w("PriorityNotification", "request latest music failed");
        return null;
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
}
