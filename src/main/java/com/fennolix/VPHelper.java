/*
 * Resolves a list of ids to source URLs through a hidden WebView running a bundled parse page, and
 * reports them through IVPCallback. load asks the page to handle each id that lacks a fresh cached
 * entry, then polls the shared TASKS map on the main thread until every id has an entry or the
 * retries run out. The page does the work by calling jsCall: it has the app fetch pages over HTTP,
 * with each body returned Base64-encoded to a named JavaScript function, and it reports each id's
 * result or failure, which is stored in TASKS. init must run before getInstance, and the single
 * instance owns the WebView and handler.
 */
package com.fennolix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fennolix.data.api.ApiClient;
import com.fennolix.data.util.LogUtil;
import com.fennolix.data.model.BaseData;
import com.fennolix.data.model.FeedItem;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class VPHelper {

    /**
     * Outcome of a load call; onResult gets id-to-URL pairs only for ids that resolved, onError
     * gets 1001 when there is no WebView or -1 on timeout.
     */
    public interface IVPCallback {

        void onResult(Map<String, String> srcMap);

        void onError(int code, String msg);

    }

    /**
     * Number of finished ids that lets the three-argument check return a partial result on its
     * last two checks.
     */
    private static final int MIN_FEED_COUNT = 6;
    /**
     * Set once by init; TASKS is static as well, so every caller shares one cache.
     */
    private static VPHelper instance = null;
    private static String TAG = "VPHelper";
    /**
     * Maps an id to its resolved source. An entry with a null value marks an id the page reported
     * as failed: it counts as finished for readiness checks but is left out of results. Synchronized
     * because the page's answers are stored on the JavaScript thread while the main thread polls.
     */
    private static Map<String, VideoData> TASKS = Collections.synchronizedMap(new HashMap<String, VideoData>());
    private Context context;
    private WebView webView;
    private Handler handler;

    /**
     * If the WebView cannot be created, webView stays null and both load methods report 1001.
     * JsInterface is exposed to the page under the name VPHelper, which is how the page reaches
     * jsCall.
     */
    private VPHelper(Context context) {
        this.context = context;
        try {
            webView = new WebView(this.context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new JsInterface(this.context), "VPHelper");
            webView.getSettings().setBlockNetworkImage(true);
            webView.setWebViewClient(new WebViewClient());

            webView.loadUrl("file:///android_asset/vp_parse.html");
            handler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            LogUtil.e(TAG, "init webview fail", e);
        }
    }

    private static class VideoData extends BaseData {

        String url;
        long timestamp;

        public VideoData(String url) {
            this.url = url;
            timestamp = System.currentTimeMillis();
        }

        /**
         * Entries live one hour, 60*60*1000 = 3,600,000 ms; one created at t is valid up to
         * t+3,599,999 and refreshed after that.
         */
        boolean isValid() {
            return System.currentTimeMillis() - timestamp < 60 * 60 * 1000;
        }
    }

    private static String jsEscape(String s) {
        String value = String.valueOf(s);
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '_') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public static VPHelper getInstance() {
        if (instance == null) {
            throw new RuntimeException("init first");
        }

        return instance;
    }

    /**
     * Double-checked locking makes only the first call build the helper; the context passed on
     * later calls is ignored.
     */
    public static VPHelper init(Context context) {
        if (instance == null) {
            synchronized (VPHelper.class) {
                if (instance == null) {
                    instance = new VPHelper(context);
                }
            }
        }

        return instance;
    }

    /**
     * The first check runs after 300 ms, then up to 20 more every 500 ms, so a load that never
     * completes reports timeout after about 300 + 20*500 = 10,300 ms.
     */
    public void load(final List<String> idList, final IVPCallback callback) {
        if (webView == null) {
            callback.onError(1001, "no webview");
            return;
        }
        VideoData data;
        for (final String id : idList) {
            data = TASKS.get(id);
            // TASKS.get also returns null for an id stored as failed, so failed ids are sent to
            // the page again on each load, while their existing null entry still counts as
            // finished.
            if (data == null || !data.isValid()) {
                if (data != null) {
                    // An expired entry must not count as ready before its refresh arrives.
                    TASKS.remove(id);
                }
                webView.loadUrl("javascript:handle('" + jsEscape(id) + "');");
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVideoSrc(idList, callback, 20);
            }
        }, 300L);

    }

    /**
     * Like the two-argument load, but the partial-result threshold comes from the feed size. With
     * 8 feed items and 5 ids it is 6-8+5 = 3; with 2 items it is 6-2+5 = 9, more than 5 ids can
     * reach, so only full readiness ends early.
     */
    public void load(final List<String> idList, final List<FeedItem> feedItems, final IVPCallback callback) {
        if (webView == null) {
            callback.onError(1001, "no webview");
            return;
        }
        VideoData data;
        for (final String id : idList) {
            data = TASKS.get(id);
            if (data == null || !data.isValid()) {
                if (data != null) {
                    // An expired entry must not count as ready before its refresh arrives.
                    TASKS.remove(id);
                }
                webView.loadUrl("javascript:handle('" + jsEscape(id) + "');");
            }
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // feedItems.size() is read when this task runs, 300 ms after load, not when load
                // is called.
                checkVideoSrc(idList, callback, (MIN_FEED_COUNT - feedItems.size()) + idList.size(), 20);
            }
        }, 300L);

    }

    /**
     * Counts ids that have an entry, whether resolved or failed. An empty idList is ready at once
     * and yields an empty map; a duplicate id is counted once per occurrence.
     */
    private void checkVideoSrc(final List<String> idList, final IVPCallback callback, final int retryCount) {
        if (callback == null) {
            LogUtil.e(TAG, "checkVideoSrc: callbackNull");
            return;
        }
        LogUtil.d(TAG, String.format("checkVideoSrc: TASKS: %d; retryCount: %d", TASKS.size(), retryCount));
        boolean ready = true;

        int count = 0;
        for (String id : idList) {
            if (!TASKS.containsKey(id)) {
                ready = false;
            } else {
                count++;
            }
        }

        // On the checks with retryCount 1 or 0, e.g. 10 ids with 7 finished, the 7 finished ids
        // are enough to return; otherwise every id must have an entry.
        if ((retryCount <= 1 && count >= VPHelper.MIN_FEED_COUNT) || ready) {
            Map<String, String> result = new HashMap<>();
            for (String id : idList) {
                // Both missing and failed ids give null here, so the result holds only resolved
                // URLs.
                if (TASKS.get(id) != null) {
                    result.put(id, TASKS.get(id).url);
                }
            }
            callback.onResult(result);
        } else {
            // Each retry is rescheduled on the main-thread handler, so checks never overlap; at 0
            // the caller gets the timeout instead.
            if (retryCount > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVideoSrc(idList, callback, retryCount - 1);
                    }
                }, 500L);
            } else {
                callback.onError(-1, "timeout");
            }
        }
    }

    /**
     * This variant applies minCount, not MIN_FEED_COUNT, on every check, its retries included.
     */
    private void checkVideoSrc(final List<String> idList, final IVPCallback callback, final int minCount, final int retryCount) {
        if (callback == null) {
            LogUtil.e(TAG, "checkVideoSrc: callbackNull");
            return;
        }
        LogUtil.d(TAG, String.format("checkVideoSrc: TASKS: %d; retryCount: %d", TASKS.size(), retryCount));
        boolean ready = true;

        int count = 0;
        for (String id : idList) {
            if (!TASKS.containsKey(id)) {
                ready = false;
            } else {
                count++;
            }
        }

        // minCount may be larger than idList.size(), and then only full readiness returns a
        // result.
        if ((retryCount <= 1 && count >= minCount) || ready) {
            Map<String, String> result = new HashMap<>();
            for (String id : idList) {
                if (TASKS.get(id) != null) {
                    result.put(id, TASKS.get(id).url);
                }
            }
            callback.onResult(result);
        } else {
            if (retryCount > 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkVideoSrc(idList, callback, minCount, retryCount - 1);
                    }
                }, 500L);
            } else {
                callback.onError(-1, "timeout");
            }
        }
    }

    /**
     * Receives the page's calls; these arrive on the WebView's JavaScript thread, so calls back
     * into the WebView are posted to handler.
     */
    private class JsInterface {

        private Context mContext;

        public JsInterface(Context c) {
            mContext = c;
        }

        // 与js交互时用到的方法，在js里直接调用的
        @JavascriptInterface
        public void jsCall(String m) {
            try {
                // A message is a JSON object with cmd, params and an optional callback naming a
                // JavaScript function to reply to; bad JSON or a missing cmd or params is only
                // logged.
                JSONObject msg = new JSONObject(m);
                String cmd = msg.getString("cmd");
                final JSONObject params = msg.getJSONObject("params");

                String cb = null;
                if (msg.has("callback")) {
                    cb = msg.getString("callback");
                }
                // An unknown cmd is dropped without a reply.
                switch (cmd) {
                    case "HTTPGET":
                        httpGet(params, cb);
                        break;
                    case "ONRESULT":
                        onResult(params, cb);
                        break;
                    case "ONERROR":
                        onError(params, cb);
                        break;
                    case "LOG":
                        log(params);
                        break;
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "jsCall: ", e);
            }
        }

        private void httpGet(JSONObject params, String callback) {
            // Starting at 3 allows three retries after the first attempt, four requests in all.
            httpGet(params, callback, 3);
        }

        /**
         * params must hold id and url. On HTTP 200 with a body, the body is added to params as
         * html, the whole object is Base64-encoded and passed to the callback function; after the
         * last failed attempt the page gets no reply.
         */
        private void httpGet(final JSONObject params, final String callback, final int retryCount) {
            try {
                final String id = params.getString("id");
                final String url = params.getString("url");

                LogUtil.d(TAG, "do httpGet for id:" + id);
                ApiClient.getService().get(url, "en", ApiClient.defaultParams).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        LogUtil.d(TAG, "do onResponse for id:" + id);
                        if (response.code() == HttpURLConnection.HTTP_OK && response.body() != null) {
                            try {
                                params.put("html", response.body().string());
                                // Base64 keeps quotes and backslashes out of the payload so it can
                                // sit in a single-quoted JavaScript string.
                                byte[] base64 = Base64.encode(params.toString().getBytes(), Base64.DEFAULT);
                                LogUtil.e(TAG, "onNext: " + base64.length);
                                if (callback != null) {
                                    StringBuilder callbackUrl = new StringBuilder(callback);
                                    callbackUrl.insert(0, "javascript:");
                                    callbackUrl.append("('").append(new String(base64)).append("')");
                                    webView.loadUrl(callbackUrl.toString());
                                    LogUtil.d(TAG, "loadUrl  for id:" + id + " url:" + callbackUrl.toString());
                                }
                            } catch (Exception e) {
                                LogUtil.e(TAG, "onNext: ", e);
                            }
                        } else {
                            // A non-200 status or empty body goes through onFailure so it shares
                            // the retry path.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        LogUtil.e(TAG, "onError: ", t);
                        if (retryCount > 0) {
                            // Retries start at once with no delay, each with one fewer remaining.
                            httpGet(params, callback, retryCount - 1);
                        }
                    }
                });
            } catch (Exception e) {
                LogUtil.e(TAG, "httpGet: ", e);
            }
        }

        private void log(final JSONObject params) {
            LogUtil.d(TAG, params.toString());
        }

        /**
         * Marks the id as failed with a null entry, so readiness checks treat it as finished
         * without giving it a URL, then echoes params to the callback if one was given.
         */
        private void onError(final JSONObject params, final String callback) {
            LogUtil.e(TAG, params.toString());
            try {
                String id = params.getString("id");
                // The synchronized wrapper over HashMap accepts a null value.
                TASKS.put(id, null);
            } catch (Exception e) {
                LogUtil.e(TAG, "onERROR: ", e);
            }

            if (callback != null) {
                // Posted to the main thread, as in onResult: WebView methods must run there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + callback + "('" + jsEscape(params.toString()) + "')");
                    }
                });
            }
        }

        /**
         * Needs id and url; stores a fresh VideoData, replacing any failed or expired entry, then
         * echoes params to the callback.
         */
        private void onResult(final JSONObject params, final String callback) {
            LogUtil.d(TAG, "onResult: " + params);
            try {
                String id = params.getString("id");
                String src = params.getString("url");
                TASKS.put(id, new VideoData(src));

                // The page may send the string "null" as the callback name, which is treated as no
                // callback.
                if (callback != null && !"null".equals(callback)) {
                    LogUtil.d(TAG, "onResult: callback");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + callback + "('" + jsEscape(params.toString()) + "')");
                        }
                    });
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "onResult: ", e);
            }
        }

    }
}
