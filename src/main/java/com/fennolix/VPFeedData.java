/*
 * Static data layer behind the feed. init stores the credentials and context, then asks the server
 * for ad ids; feed, related, push, comment and record requests go out through ApiClient with
 * Retrofit callbacks. Feed lists from the network and from the local cache pass through
 * refreshVideoSrcAndCallBack, which has VPHelper resolve missing or expired video sources and
 * drops items it cannot resolve before the caller sees them. Each refresh ends in populateCache,
 * which starts a PopulateThread to add a fresh page to the cache. lastSendDataTime is shared by
 * the foreground fetch and that thread, so a getFeeds request that comes within SLEEP_TIME ms of
 * the previous one is delayed.
 */
package com.fennolix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.fennolix.data.cache.CacheManager;
import com.fennolix.data.cache.CacheStore;
import com.fennolix.data.cache.DoneCallback;
import com.fennolix.data.api.ApiClient;
import com.fennolix.data.api.CacheCleaner;
import com.fennolix.data.util.LogUtil;
import com.fennolix.data.model.Comment;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.RecordResponse;
import com.fennolix.data.model.Result;
import com.fennolix.data.model.VPData;
import com.fennolix.data.model.VPInitResponse;
import com.fennolix.data.model.VPRecordData;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class VPFeedData {
    private static String TAG = "VPFeedData";
    /**
     * Assigned by init; getContext throws until then, while load and PopulateThread read it
     * directly.
     */
    static Context mContext;
    /**
     * 上次发送服务器数据的时间
     */
    private static volatile long lastSendDataTime = -1;
    /**
     * 间隔多长时间执行发送服务器数据
     */
    private static int SLEEP_TIME = 501;
    /**
     * app id
     */
    public static String APP_ID;
    /**
     * app secret
     */
    public static String APP_SECRET;
    /**
     * user id
     */
    public static String USER_ID;
    /**
     * Filled from a successful init response; the unit id depends on the fromWhich value given to
     * init.
     */
    public static String ADMOB_APP_ID;
    public static String ADMOB_UNIT_ID;

    /**
     * 是否准备完毕发送服务器数据
     */
    public static boolean inited = false;
    /**
     * 是否debug
     */
    public static boolean isDebug = false;

    /**
     * 结束feed流
     */
    public static void finish() {
        // Passes null, so nothing is cleaned; only finish(Activity) with a real activity clears
        // caches.
        finish(null);
    }

    /**
     * 结束feed流，并且清除缓存
     */
    public static void finish(Activity activity) {
        // The CacheCleaner runs before the feed store is cleared, and the clear is given no
        // completion callback.
        if (activity != null) {
            new CacheCleaner().clean(activity);
            CacheManager.getInstance(activity).getStore().clear(null);
        }
    }

    /**
     * 获取Context
     *
     * @return Context
     */
    public static Context getContext() {
        if (mContext == null) {
            throw new RuntimeException("init first");
        }

        return mContext;
    }

    /**
     * 获取热点评论
     *
     * @param videoId  视频id
     * @param callback 回调
     */
    public static void getHotComment(String videoId, final IVPHotCommentCallback callback) {
        // Only an HTTP 200 with a non-empty comment list reaches done(list, null); every other
        // reply, including an empty list, is sent through onFailure, so the caller sees done(null,
        // error).
        ApiClient.get().getHotComments(videoId).enqueue(new Callback<Result<List<Comment>>>() {
            @Override
            public void onFailure(Call<Result<List<Comment>>> call, Throwable t) {
                callback.done(null, t);
            }

            @Override
            public void onResponse(Call<Result<List<Comment>>> call, Response<Result<List<Comment>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getData() != null && response.body().getData().size() != 0) {
                    callback.done(response.body().getData(), null);
                } else {
                    this.onFailure(call, new Throwable("no data"));
                }
            }
        });
    }

    /**
     * 获取push的video
     *
     * @param callback 回调
     */
    public static void getPushVideo(final IVPFeedCallback callback) {
        // With a null callback no request is sent.
        if (callback != null) {

            ApiClient.get().getPushVideo().enqueue(new Callback<Result<FeedItem>>() {
                @Override
                public void onFailure(Call<Result<FeedItem>> call, Throwable t) {
                    callback.onError(t);
                }

                @Override
                public void onResponse(Call<Result<FeedItem>> call, Response<Result<FeedItem>> response) {
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        this.onFailure(call, new HttpException(response));
                    } else if (response.body() != null && response.body().getData() != null) {
                        // The single pushed item is wrapped in a one-item list so it fits
                        // IVPFeedCallback; it does not go through refreshVideoSrcAndCallBack, so
                        // its src is delivered as the server sent it.
                        Result<List<FeedItem>> result = new Result<>();
                        result.setData(new ArrayList<FeedItem>());
                        result.getData().add(response.body().getData());
                        callback.onFeedLoad(result);
                    } else {
                        this.onFailure(call, new HttpException(response));
                    }
                }
            });
        }
    }

    /**
     * 获取相关视频
     *
     * @param feedItem 相关视频的上一个视频
     * @param callback 回调
     */
    public static void getRelatedVideo(FeedItem feedItem, final IVPFeedCallback callback) {
        if (callback != null) {
            // The query is built from the previous item's user id, category, language and id, so
            // an item without a user throws here before any request.
            ApiClient.get().getRelatedVideos(feedItem.getUser().getId(),
                    feedItem.getCategory_id(),
                    feedItem.getLanguage(),
                    feedItem.getId()).enqueue(new Callback<Result<List<FeedItem>>>() {
                @Override
                public void onFailure(Call<Result<List<FeedItem>>> call, Throwable t) {
                    callback.onError(t);
                }

                @Override
                public void onResponse(Call<Result<List<FeedItem>>> call, Response<Result<List<FeedItem>>> response) {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null && response.body().getData() != null && response.body().getData().size() != 0) {
                        // A non-empty list goes through the source refresh, which may drop items
                        // or turn the result into an error.
                        refreshVideoSrcAndCallBack(response.body(), callback);
                    } else {
                        this.onFailure(call, new Throwable("no data"));
                    }
                }
            });
        }
    }

    /**
     * 从服务端获取要观看的视频
     *
     * @param done   回调
     * @param lastId 上一个视频id
     */
    private static void getResultFromInternet(final IVPFeedCallback done, final String lastId) {
        // The time is stamped before enqueuing, so the populate thread treats a request as recent
        // from this moment.
        lastSendDataTime = System.currentTimeMillis();
        LogUtil.debug("dev", "VPFeedData getResultFromInternet lastSendDataTime:" + lastSendDataTime);
        ApiClient.get().getFeeds(lastId, true).enqueue(new Callback<Result<List<FeedItem>>>() {
            @Override
            public void onFailure(Call<Result<List<FeedItem>>> call, Throwable t) {
                done.onError(t);
            }

            @Override
            public void onResponse(Call<Result<List<FeedItem>>> call, Response<Result<List<FeedItem>>> response) {
                if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                    List<FeedItem> data = response.body().getData();
                    // A null or empty page is passed on as a normal load, not an error, so callers
                    // must handle empty data.
                    if (data == null || data.isEmpty()) {
                        done.onFeedLoad(response.body());
                    } else {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            LogUtil.debug("dev", "从网络获取的视频ID：" + response.body().getData().get(i).getId());
                        }
                        refreshVideoSrcAndCallBack(response.body(), done);
                    }
                } else {
                    // A non-200 status or a missing body ends as an HttpException in done.onError.
                    this.onFailure(call, new HttpException(response));
                }
            }
        });
    }

    private static void getResultFromInternet(final IVPFeedCallback done, final String lastId, boolean load) {
        if (!load) {
            getResultFromInternet(done, lastId);
        }
        // Throttle: a call that comes less than SLEEP_TIME ms after the last stamp is posted to
        // run SLEEP_TIME ms later. Example: stamp at 1000 and now 1300 gives 300 < 501, so the
        // fetch runs about 501 ms later. new Handler() binds to the calling thread's Looper.
        if (System.currentTimeMillis() - lastSendDataTime < SLEEP_TIME) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    getResultFromInternet(done, lastId);
                    LogUtil.debug("dev", "VPFeedData: run  getResultFromInternet");
                }
            }, SLEEP_TIME);
        } else {
            getResultFromInternet(done, lastId);
        }
    }

    /**
     * 初始化sdk
     *
     * @param context   Context
     * @param appId     app id
     * @param appSecret app secret
     * @param userId    user id
     * @param callback  回调
     * @param fromWhich 入口
     */
    public static void init(Context context, String appId, String appSecret,
                            String userId, IVPInitCallback callback, int fromWhich) {
        // Defaults to non-debug mode.
        init(context, appId, appSecret, userId, false, callback, fromWhich);
    }

    /**
     * 初始化sdk
     *
     * @param context   Context
     * @param appId     app id
     * @param appSecret app secret
     * @param userId    user id
     * @param isDebug   debug boolean
     * @param callback  回调
     * @param fromWhich 入口
     */
    public static void init(Context context, String appId, String appSecret,
                            String userId, boolean isDebug, final IVPInitCallback callback, final int fromWhich) {
        // A null context is rejected before any static field is touched.
        if (context == null) {
            throw new RuntimeException("context could not be null.");
        }
        // The credentials and context are stored before the request, so getContext works even if
        // the init request later fails.
        APP_ID = appId;
        USER_ID = userId;
        mContext = context;
        APP_SECRET = appSecret;
        VPFeedData.isDebug = isDebug;
        // VPHelper is set up here because refreshVideoSrcAndCallBack uses VPHelper.getInstance.
        VPHelper.init(context);

        ApiClient.get().init(new VPData(appId, context.getPackageName())).enqueue(new Callback<Result<VPInitResponse>>() {
            @Override
            public void onFailure(Call<Result<VPInitResponse>> call, Throwable t) {
                LogUtil.debug("VPFeedData", "init fail");
                if (callback != null) {
                    // Network failures and non-200 replies both reach the caller with code -1.
                    callback.onError(-1, t);
                }
                // inited is set on failure too, so it marks that init has finished, not that it
                // succeeded.
                inited = true;
            }

            @Override
            public void onResponse(Call<Result<VPInitResponse>> call, Response<Result<VPInitResponse>> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    this.onFailure(call, new HttpException(response));
                } else {
                    LogUtil.debug("VPFeedData", "init success");
                    // The ad ids are read with or without a callback, and a 200 reply is assumed
                    // to carry a body with data.
                    ADMOB_APP_ID = response.body().getData().getAdmobAppId();
                    ADMOB_UNIT_ID = response.body().getData().getAdmobUnitId(fromWhich);
                    Log.d(TAG, "get ad appId success" + "   ADMOB_APP_ID:" + ADMOB_APP_ID + "   ADMOB_UNIT_ID:" + ADMOB_UNIT_ID);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    // Each successful init clears the stored feeds, so the first load afterwards
                    // goes to the network; this happens after onSuccess has returned.
                    CacheManager.getInstance(context).getStore().clear(null);
                    inited = true;
                }
            }
        });
    }

    /**
     * The request videoId or a missing, failing or empty cache leads to the throttled network
     * fetch; otherwise cached feeds are read after a 200 ms delay. Cached items also pass through
     * the source refresh, since their src may have expired while stored. Nothing is done when done
     * is null.
     */
    public static void load(final Result<List<FeedItem>> pre, final String videoId, final IVPFeedCallback done) {
        if (done != null) {
            LogUtil.debug(TAG, "load: ");
            final CacheStore cacheStore = CacheManager.getInstance(mContext).getStore();
            cacheStore.hasCache(new DoneCallback<Boolean>() {

                @Override
                public void onDone(Boolean result, Throwable e) {
                    LogUtil.debug(TAG, "onDone: ");
                    // A non-empty videoId forces the network even when a cache exists; an empty
                    // string counts as no id.
                    if (e != null || !result || (videoId != null && !videoId.equals(""))) {
                        getResultFromInternet(done, videoId, true);
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                cacheStore.loadFeeds(new DoneCallback<List<FeedItem>>() {
                                    @Override
                                    public void onDone(List<FeedItem> result, Throwable e) {
                                        if (e != null || result == null) {
                                            getResultFromInternet(done, videoId, true);
                                            // The cache refill starts on both the fallback path
                                            // and the cache path.
                                            populateCache();
                                        } else {
                                            Result<List<FeedItem>> response = new Result<>();
                                            response.setData(result);
                                            for (int i = 0; i < result.size(); i++) {
                                                LogUtil.debug("dev", "从缓存获取的视频ID：" + result.get(i).getId());
                                            }
                                            refreshVideoSrcAndCallBack(response, done);
                                            populateCache();
                                        }
                                    }
                                });
                            }
                        }, 200);
                    }
                }
            });
        }
    }

    /**
     * A Thread cannot be restarted, so a new instance is made once the previous one is neither
     * running nor alive. Both checks are needed: run returns as soon as needPopulate is called,
     * while isRunning stays true until the asynchronous chain ends.
     */
    private static void populateCache() {
        if (!populateThread.isRunning() && !populateThread.isAlive()) {
            populateThread = new PopulateThread();
            populateThread.start();
        }
    }

    /**
     * 刷新video的播放路径
     *
     * @param video    video
     * @param callback 回调
     */
    public static void refreshFeedById(IVPFeedCallback callback, FeedItem video) {
        // The single item is wrapped in a list; if its src is still valid the callback gets it at
        // once, otherwise it gets the same item with its src replaced, or an error when no source
        // was found.
        List<FeedItem> data = new ArrayList<>();
        data.add(video);
        Result<List<FeedItem>> result = new Result<>();
        result.setData(data);
        refreshVideoSrcAndCallBack(result, callback);
    }

    /**
     * The list inside response is pruned in place, so the callback sees the same Result with
     * unresolved items removed.
     */
    private static void refreshVideoSrcAndCallBack(final Result<List<FeedItem>> response,
                                                   final IVPFeedCallback callback) {
        final List<FeedItem> data = response.getData();
        List<String> needLoad = new ArrayList<>();
        for (FeedItem d : data) {
            // An item is looked up when its src has expired or is null or empty.
            if (!d.isSrcValid() || (d.getSrc() == null || "".equals(d.getSrc())))
                needLoad.add(d.getId());
        }
        // With nothing to resolve, the response passes through unchanged.
        if (needLoad.size() == 0) {
            callback.onFeedLoad(response);
            populateCache();
        } else {
            VPHelper.getInstance().load(needLoad, data, new VPHelper.IVPCallback() {
                @Override
                public void onResult(Map<String, String> result) {
                    // Items that were not looked up keep their valid src; a looked-up item
                    // survives only when its id maps to a non-null src. Example: [a, b, c] with a
                    // and b looked up and {a: "x"} keeps a and c.
                    Set<String> resolvedIds = result.keySet();

                    List<FeedItem> removeFeeds = new ArrayList<>();
                    for (FeedItem feedItem : data) {
                        if (resolvedIds.contains(feedItem.getId())) {
                            if (result.get(feedItem.getId()) != null) {
                                feedItem.setSrc(result.get(feedItem.getId()));
                            } else {
                                removeFeeds.add(feedItem);
                            }
                        } else if (needLoad.contains(feedItem.getId())) {
                            removeFeeds.add(feedItem);
                        }
                    }

                    // If every item is dropped the caller gets "not enough results" instead of an
                    // empty list.
                    data.removeAll(removeFeeds);
                    if (data.size() > 0) {
                        callback.onFeedLoad(response);
                    } else {
                        callback.onError(new Throwable("not enough results"));
                    }
                    // When this path was reached from PopulateThread, its callback has already
                    // cleared isRunning, so another populate run may start; each run asks
                    // needPopulate first, which ends the chain once it reports false.
                    populateCache();
                }

                @Override
                public void onError(int code, String message) {
                    LogUtil.error(TAG, message);
                    callback.onError(new Throwable(message));
                    // A lookup error is passed on as a Throwable that carries only the message;
                    // the numeric code is not passed on.
                    populateCache();
                }
            });
        }
    }

    /**
     * With a null callback no record is sent; any HTTP 200 with a body counts as success, whatever
     * the body holds.
     */
    public static void sendRecord(String videoId, final IVPRecordCallback callback) {
        if (callback != null) {
            ApiClient.get().sendRecord(new VPRecordData(videoId)).enqueue(new Callback<Result<RecordResponse>>() {
                @Override
                public void onFailure(Call<Result<RecordResponse>> call, Throwable t) {
                    callback.done(false, t);
                }

                @Override
                public void onResponse(Call<Result<RecordResponse>> call, Response<Result<RecordResponse>> response) {
                    if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                        callback.done(true, null);
                    } else {
                        this.onFailure(call, new Throwable("no data"));
                    }
                }
            });
        }
    }

    /**
     * This first instance is never started; it is not alive and not running, so the first
     * populateCache call replaces it.
     */
    private static PopulateThread populateThread = new PopulateThread();

    private static class PopulateThread extends Thread {
        /**
         * Volatile because populateCache reads it from other threads; it stays true from the start
         * of run until the chain ends in success, failure or an empty page.
         */
        private volatile boolean isRunning;

        public boolean isRunning() {
            return isRunning;
        }

        @Override
        public void run() {
            isRunning = true;
            CacheStore cacheStore = CacheManager.getInstance(mContext).getStore();
            cacheStore.needPopulate(new DoneCallback<Boolean>() {
                @Override
                public void onDone(Boolean result, Throwable error) {
                    if (error != null || !result) {
                        isRunning = false;
                        return;
                    }
                    // Throttle against the foreground fetch: Thread.sleep blocks whichever thread
                    // delivers the needPopulate result. Example: stamp at 1000 and now 1200 gives
                    // 200 < 501, so it sleeps 501 ms before fetching.
                    if (System.currentTimeMillis() - lastSendDataTime < SLEEP_TIME) {
                        try {
                            LogUtil.debug("dev", "get cache start sleep. time:" + System.currentTimeMillis());
                            Thread.sleep(SLEEP_TIME);
                            LogUtil.debug("dev", "get cache end sleep. time:" + System.currentTimeMillis());
                        } catch (InterruptedException e) {
                            // An interruption is only logged, and the fetch goes ahead.
                            e.printStackTrace();
                        }
                    }

                    // Re-stamping before the request makes a foreground fetch in the next
                    // SLEEP_TIME ms wait.
                    lastSendDataTime = System.currentTimeMillis();
                    LogUtil.debug("dev", "VPFeedData add to cache data lastSendDataTime:" + lastSendDataTime);
                    // A null last id asks for a page without reference to any previous video.
                    ApiClient.get().getFeeds(null, true).enqueue(new Callback<Result<List<FeedItem>>>() {
                        @Override
                        public void onFailure(Call<Result<List<FeedItem>>> call, Throwable t) {
                            isRunning = false;
                        }

                        @Override
                        public void onResponse(Call<Result<List<FeedItem>>> call, Response<Result<List<FeedItem>>> response) {
                            if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                                List<FeedItem> data = response.body().getData();
                                if (data == null || data.isEmpty()) {
                                    isRunning = false;
                                } else {
                                    // Items are resolved before saving, so the cache holds sources
                                    // that were valid when they were stored.
                                    refreshVideoSrcAndCallBack(response.body(), new IVPFeedCallback() {
                                        @Override
                                        public void onError(Throwable e) {
                                            isRunning = false;
                                        }

                                        @Override
                                        public void onFeedLoad(Result<List<FeedItem>> result) {
                                            CacheStore cacheStore = CacheManager.getInstance(mContext).getStore();
                                            // Saved with no completion callback, so a save failure
                                            // does not reach isRunning or the log.
                                            cacheStore.saveFeeds(result.getData(), null);
                                            for (int i = 0; i < result.getData().size(); i++) {
                                                LogUtil.debug("dev", "PopulateThread->onFeedLoad: 内存添加视频id：" + result.getData().get(i).getId());
                                            }
                                            isRunning = false;
                                        }

                                    });
                                }
                            } else {
                                this.onFailure(call, new HttpException(response));
                            }
                        }
                    });
                }
            });
        }
    }
}
