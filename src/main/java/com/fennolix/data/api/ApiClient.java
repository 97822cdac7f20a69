/*
 * Builds and caches two Retrofit services: FeedApi, whose bodies pass through Gson, and RawApi,
 * which returns unparsed bodies for any URL. Both share one lazily built OkHttpClient, whose
 * interceptor adds app id, secret, user id and language headers to each request and skips any that
 * is null. get and getService rebuild their service whenever the base URL computed now differs
 * from the one it was built with. Retrofit delivers every enqueue callback by posting it to the
 * main looper.
 */
package com.fennolix.data.api;

import android.os.Handler;
import android.os.Looper;

import com.fennolix.VPFeedData;
import com.fennolix.data.model.Comment;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.RecordResponse;
import com.fennolix.data.model.Result;
import com.fennolix.data.model.VPData;
import com.fennolix.data.model.VPInitResponse;
import com.fennolix.data.model.VPRecordData;
import com.fennolix.feed.internal.FeedConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit access to the feed server and to the pages the resolver reads. Every request carries the
 * ids given at init; the system property stub.server points both hosts at a stand-in server.
 */
public class ApiClient {
    public static Map<String, String> defaultParams = new HashMap<>();

    /**
     * Host paths that baseUrl puts after either the scheme prefix or the stub.server value.
     */
    private static final String FEED_HOST = "api.feed-sdk.example/v1";
    private static final String PAGE_HOST = "video.feed-sdk.example";
    private static FeedApi feedApi;
    private static RawApi rawApi;
    private static String feedBase;
    private static String rawBase;
    /**
     * Package-visible so CacheCleaner can cancel its calls; it is null until client() first runs.
     */
    static OkHttpClient client;

    /**
     * Relative paths resolved against the feed base URL; every reply is wrapped in Result and
     * parsed by Gson.
     */
    public interface FeedApi {
        @POST("init")
        Call<Result<VPInitResponse>> init(@Body VPData data);

        @GET("feeds")
        Call<Result<List<FeedItem>>> getFeeds(@Query("last_id") String lastId, @Query("unwatched") boolean unwatched);

        @GET("videos/related")
        Call<Result<List<FeedItem>>> getRelatedVideos(@Query("user_id") String userId, @Query("category_id") String categoryId,
                                                      @Query("language") String language, @Query("video_id") String videoId);

        @GET("push")
        Call<Result<FeedItem>> getPushVideo();

        @GET("comments/hot")
        Call<Result<List<Comment>>> getHotComments(@Query("video_id") String videoId);

        @POST("records")
        Call<Result<RecordResponse>> sendRecord(@Body VPRecordData data);
    }

    public interface RawApi {
        @GET
        Call<ResponseBody> get(@Url String url, @Header("Accept-Language") String lang, @QueryMap Map<String, String> params);
    }

    /**
     * With the property unset this joins "https:/", "/", host and "/", giving an https base that
     * ends in a slash, which Retrofit needs so paths like feeds resolve under v1. With the
     * property set, its value takes the place of the scheme prefix and the host becomes a path
     * under it.
     */
    private static String baseUrl(String host) {
        String stub = System.getProperty("stub.server");
        return (stub == null ? "https:/" : stub) + "/" + host + "/";
    }

    /**
     * synchronized so that concurrent first calls create only one client, which every service
     * built later reuses.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // Headers are read when each request is sent, so a language changed in
                    // FeedConfig applies to the next call without rebuilding anything.
                    Request.Builder b = chain.request().newBuilder();
                    header(b, "app_id", VPFeedData.APP_ID);
                    header(b, "app_secret", VPFeedData.APP_SECRET);
                    header(b, "user_id", VPFeedData.USER_ID);
                    header(b, "language", FeedConfig.getInstance().getLanguage());
                    return chain.proceed(b.build());
                }
            }).build();
        }
        return client;
    }

    /**
     * Null values are skipped because OkHttp rejects a null header value.
     */
    private static void header(Request.Builder b, String name, String value) {
        if (value != null) {
            b.header(name, value);
        }
    }

    /** Built again when stub.server has changed. Callbacks run on the main thread. */
    private static Retrofit.Builder retrofit(String host) {
        // Each call makes a new builder with its own main-thread Handler; callbacks of calls made
        // through this service are posted to that Handler.
        return new Retrofit.Builder().baseUrl(baseUrl(host)).client(client()).callbackExecutor(new Executor() {
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }

    public static synchronized FeedApi get() {
        // The base URL is recomputed on every call, so a stub.server set after the first call
        // makes the next call build a new service.
        if (feedApi == null || !baseUrl(FEED_HOST).equals(feedBase)) {
            feedBase = baseUrl(FEED_HOST);
            feedApi = retrofit(FEED_HOST).addConverterFactory(GsonConverterFactory.create()).build().create(FeedApi.class);
        }
        return feedApi;
    }

    public static synchronized RawApi getService() {
        if (rawApi == null || !baseUrl(PAGE_HOST).equals(rawBase)) {
            rawBase = baseUrl(PAGE_HOST);
            // No converter is added here, because RawApi only returns ResponseBody.
            rawApi = retrofit(PAGE_HOST).build().create(RawApi.class);
        }
        return rawApi;
    }
}
