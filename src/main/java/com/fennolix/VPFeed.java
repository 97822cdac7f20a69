/*
 * Static entry point for the feed that hosts call. init, push-video requests and push entry are
 * forwarded to VPFeedData, and each callback is wrapped so analytics events are logged around the
 * result. Process-wide state lives here: sets of liked video and comment ids, registered play
 * listeners, and the image loader and share handler that the host supplies and other code reads
 * through the getters. init must run first, because VPFeedData.getContext, which getContext
 * delegates to, throws until then. setConfig copies recognised map entries into the FeedConfig
 * instance.
 */
package com.fennolix;

import android.app.Fragment;
import android.content.Context;
import android.widget.Toast;

import com.solrilia.videoplayer.player.c;
import com.fennolix.analytics.Analytics;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;
import com.fennolix.feed.ui.land.fragment.LandFeedFragment;
import com.fennolix.feed.ui.land.fragment.LandFeedSupportFragment;
import com.fennolix.feed.share.ShareVideoHandler;
import com.fennolix.feed.full.aty.VPFullActivity;
import com.fennolix.feed.internal.FeedConfig;
import com.fennolix.feed.load.VPLoadImage;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VPFeed {
    // 从哪个入口进入feed的常量定义
    public static final int FROM_APP = 1;
    /**
     * The entry value travels through init to VPFeedData, where it chooses which ad unit id is
     * read from the init response.
     */
    public static final int FROM_SHORTCUT = 2;

    /**
     * Set at the end of the seven-argument init, after the VPFeedData call and the analytics setup
     * have been started.
     */
    public static boolean isDebug = false;
    /**
     * These keys are read by setConfig; auto_play and allow_pull are compared case-insensitively
     * with "true", so any other text such as "yes" turns the option off.
     */
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_AUTO_PLAY = "auto_play";
    public static final String KEY_ALLOW_PULL = "allow_pull";
    private static VPLoadImage vpLoadImage;
    private static ShareVideoHandler vpShareVideo;

    /**
     * In-memory only, so the sets empty when the process restarts; adding an id already present or
     * removing an absent one leaves a set unchanged.
     */
    private static Set<String> likeIds = new HashSet<>();
    private static Set<String> commentLikeIds = new HashSet<>();
    /**
     * setVideoPlayListener adds to this set rather than replacing, so several listeners can be
     * registered; getVideoPlayListener hands out this same set object.
     */
    private static Set<VideoPlayListener> videoPlayListeners = new HashSet<>();

    public static void addCommentLike(String id) {
        commentLikeIds.add(id);
    }

    public static void addLike(String id) {
        likeIds.add(id);
    }

    /**
     * Throws a RuntimeException until VPFeedData.init has stored a context.
     */
    public static Context getContext() {
        return VPFeedData.getContext();
    }

    /**
     * Each call builds a new fragment instance; nothing is cached here.
     */
    public static Fragment getLandFragment() {
        return new LandFeedFragment();
    }

    public static android.support.v4.app.Fragment getLandSupportFragment() {
        return new LandFeedSupportFragment();
    }

    /**
     * With a null callback nothing happens, not even the request event. The caller's callback is
     * invoked before the outcome event is logged.
     */
    public static void getPushVideo(final IVPFeedCallback callback) {
        if (callback != null) {
            Analytics.logEvent("/event/app/push/request");
            VPFeedData.getPushVideo(new IVPFeedCallback() {
                @Override
                public void onError(Throwable e) {
                    callback.onError(e);
                    Analytics.logEventWithParams("/event/app/push/video", new String[]{"status", "0", "msg", e.getMessage()});
                }

                @Override
                public void onFeedLoad(Result<List<FeedItem>> result) {
                    callback.onFeedLoad(result);
                    // The id lookup throws when the data is null or empty, and that case is logged
                    // as status 0 although the caller was already given the result; VPFeedData
                    // delivers a one-item list, so status 1 is the usual case.
                    try {
                        Analytics.logEventWithParams("/event/app/push/video", new String[]{"status", "1", "videoId", result.getData().get(0).getId()});
                    } catch (Exception e) {
                        Analytics.logEventWithParams("/event/app/push/video", new String[]{"status", "0"});
                    }
                }
            });
        }
    }

    public static Set<VideoPlayListener> getVideoPlayListener() {
        return videoPlayListeners;
    }

    public static VPLoadImage getVpLoadImage() {
        return vpLoadImage;
    }

    public static ShareVideoHandler getVpShareVideo() {
        return vpShareVideo;
    }

    public static boolean hasCommentLike(String id) {
        return commentLikeIds.contains(id);
    }

    public static boolean hasLike(String id) {
        return likeIds.contains(id);
    }

    /**
     * Defaults to non-debug mode and the FROM_APP entry.
     */
    public static void init(Context context, String appId, String appSecret, String userId,
                            IVPInitCallback callback) {
        init(context, appId, appSecret, userId, false, callback, FROM_APP);
    }

    public static void init(Context context, String appId, String appSecret, String userId,
                            IVPInitCallback callback, int fromWhich) {
        init(context, appId, appSecret, userId, false, callback, fromWhich);
    }

    public static void init(Context context, String appId, String appSecret, String userId,
                            boolean isDebug, final IVPInitCallback callback, int fromWhich) {
        // VPFeedData.init returns after enqueuing its request, so analytics is set up and the init
        // event logged before the callback fires, whatever the outcome.
        VPFeedData.init(context, appId, appSecret, userId, isDebug, new IVPInitCallback() {
            @Override
            public void onError(int code, Throwable e) {
                callback.onError(code, e);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        }, fromWhich);
        Analytics.init(context, "https://events.feed-sdk.example/2/events");
        Analytics.logEvent("/event/init");
        VPFeed.isDebug = isDebug;
    }

    public static boolean onBackPressed() {
        return c.a().d();
    }

    public static void release() {
        c.a().c();
    }

    public static void removeCommentLike(String id) {
        commentLikeIds.remove(id);
    }

    public static void removeLike(String id) {
        likeIds.remove(id);
    }

    /**
     * Keys that are absent or map to null leave the current FeedConfig value untouched; a null map
     * throws NullPointerException on the first get.
     */
    public static void setConfig(Map<String, String> config) {
        if (config.get(KEY_AUTO_PLAY) != null) {
            FeedConfig.getInstance().setAutoPlay(config.get(KEY_AUTO_PLAY).equalsIgnoreCase("true"));
        }
        if (config.get(KEY_ALLOW_PULL) != null) {
            FeedConfig.getInstance().setAllowPull(config.get(KEY_ALLOW_PULL).equalsIgnoreCase("true"));
        }
        if (config.get(KEY_LANGUAGE) != null) {
            FeedConfig.getInstance().setLanguage(config.get(KEY_LANGUAGE));
        }
    }

    public static void setVideoPlayListener(VideoPlayListener videoPlayListener) {
        videoPlayListeners.add(videoPlayListener);
    }

    public static void setVpLoadImage(VPLoadImage vpLoadImage) {
        VPFeed.vpLoadImage = vpLoadImage;
    }

    public static void setVpShareVideo(ShareVideoHandler vpShareVideo) {
        VPFeed.vpShareVideo = vpShareVideo;
    }

    public static void toNewActivityWithPush(final Context context, final FeedItem feedItem, final EnterFeedListener enterFeedListener) {
        // An expired, null or empty src is refreshed first, and on success the first item of the
        // refreshed list is opened, not the one passed in.
        if (!feedItem.isSrcValid() || feedItem.getSrc() == null || feedItem.getSrc().equals("")) {
            VPFeedData.refreshFeedById(new IVPFeedCallback() {
                @Override
                public void onFeedLoad(Result<List<FeedItem>> result) {
                    if (enterFeedListener != null) {
                        enterFeedListener.onDone(true, null);
                    }
                    // The event always carries the id of the item passed in.
                    Analytics.logEventWithParams("/event/app/push/enter", new String[]{"videoId", feedItem.getId()});
                    if (context != null) {
                        // refreshFeedById calls onFeedLoad only while the list still holds an
                        // item, so index 0 exists here.
                        VPFullActivity.start(context, result.getData().get(0));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Every refresh failure reaches the listener as the same fixed "src is
                    // expired" message, whatever the underlying error was.
                    Analytics.logEventWithParams("/event/app/push/enter", new String[]{"videoId", feedItem.getId(), "status", "error", "msg", "src is expired"});
                    if (enterFeedListener != null) {
                        enterFeedListener.onDone(false, new Throwable("src is expired"));
                    }
                }
            }, feedItem);
        } else {
            Analytics.logEventWithParams("/event/app/push/enter", new String[]{"videoId", feedItem.getId()});
            if (enterFeedListener != null) {
                enterFeedListener.onDone(true, null);
            }
            // With a null context the listener is still told success, but no screen is opened.
            if (context != null) {
                VPFullActivity.start(context, feedItem);
            }
        }
    }

    /**
     * A toast is shown when no handler was given to setVpShareVideo; otherwise the handler is
     * called with id placed before title, the reverse of this method's parameter order.
     */
    public static void toShareVideo(Context context, String title, String id, String description, String src, int requestCode) {
        if (vpShareVideo == null) {
            Toast.makeText(context, "The app do not support share,Sorry。", Toast.LENGTH_SHORT).show();
        } else {
            vpShareVideo.share(context, id, title, description, src, requestCode);
        }
    }

    public static void toShareVideo(android.support.v4.app.Fragment fragment, String title, String id, String description, String src, int requestCode) {
        if (vpShareVideo == null) {
            // The fragment variant takes the toast's context from the fragment.
            Toast.makeText(fragment.getContext(), "The app do not support share,Sorry。", Toast.LENGTH_SHORT).show();
        } else {
            vpShareVideo.shareFromFragment(fragment, id, title, description, src, requestCode);
        }
    }

    /**
     * onDone gets (true, null) when the video is opened or about to be, and (false, error) when
     * refreshing its source fails.
     */
    public interface EnterFeedListener {
        void onDone(boolean result, Throwable e);
    }

    public interface VideoPlayListener {
        void onPause();

        void onPlay();
    }
}
