package com.fennolix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import com.fennolix.data.api.ApiClient;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import stubs.server.StubServer;

/**
 * Runs the feed against the stand-in server. Robolectric's WebView runs no script, so the shadow
 * below does what vp_parse.html does: each handle(id) asks the app to fetch the watch page, and the
 * stream named in the page's video element is reported back for the id.
 */
public class FeedTestSupport {
    public static final String APP_ID = "music-app";
    public static final String APP_SECRET = "s3cret-feed";

    @Implements(WebView.class)
    public static class ScriptlessWebView extends ShadowWebView {
        static final List<String> SCRIPTS = new ArrayList<>();
        static ScriptlessWebView last;

        @Override
        @Implementation
        protected void loadUrl(String url) {
            super.loadUrl(url);
            last = this;
            synchronized (SCRIPTS) {
                SCRIPTS.add(url);
            }
        }
    }

    /**
     * Starts the server. A cache fill an earlier test left going (its thread, its request, the
     * answer it posts and the fills that answer starts) is let finish first, under that test's
     * user: sent later it would take this test's page and fill the cache this test has emptied. One
     * left waiting for an answer the looper reset dropped is then forgotten, as a new process would.
     */
    static void startServer() throws Exception {
        StubServer.start();
        Field populate = VPFeedData.class.getDeclaredField("populateThread");
        populate.setAccessible(true);
        Field client = ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        await(() -> {
            try {
                OkHttpClient http = (OkHttpClient) client.get(null);
                return !((Thread) populate.get(null)).isAlive()
                        && (http == null || http.dispatcher().runningCallsCount() + http.dispatcher().queuedCallsCount() == 0)
                        && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero() && ScriptlessWebView.SCRIPTS.isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        Constructor<?> fresh = populate.getType().getDeclaredConstructor();
        fresh.setAccessible(true);
        populate.set(null, fresh.newInstance());
    }

    /** Starts the server and inits the SDK; gives what the init callback heard: "ok" or the error. */
    public static Object init(String secret, String user) throws Exception {
        startServer();
        final List<Object> heard = new ArrayList<>();
        VPFeed.init(RuntimeEnvironment.getApplication(), APP_ID, secret, user, new IVPInitCallback() {
            @Override
            public void onError(int code, Throwable e) {
                heard.add(e);
            }

            @Override
            public void onSuccess() {
                heard.add("ok");
            }
        });
        await(() -> !heard.isEmpty());
        return heard.get(0);
    }

    /** Collects the loaded videos, or the error, into into. */
    public static IVPFeedCallback feedInto(final List<Object> into) {
        return new IVPFeedCallback() {
            @Override
            public void onError(Throwable e) {
                into.add(e);
            }

            @Override
            public void onFeedLoad(Result<List<FeedItem>> result) {
                into.addAll(result.getData());
            }
        };
    }

    /** Runs the page's pending work, the main looper and the network until done holds. */
    public static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 600; i++) {
            runPage();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        fail("timed out");
    }

    private static void runPage() throws Exception {
        List<String> scripts;
        synchronized (ScriptlessWebView.SCRIPTS) {
            scripts = new ArrayList<>(ScriptlessWebView.SCRIPTS);
            ScriptlessWebView.SCRIPTS.clear();
        }
        for (String script : scripts) {
            Matcher handle = Pattern.compile("javascript:handle\\('(.*)'\\);").matcher(script);
            Matcher page = Pattern.compile("javascript:onPage\\('(.*)'\\)", Pattern.DOTALL).matcher(script);
            if (handle.matches()) {
                jsCall("HTTPGET", new JSONObject().put("id", handle.group(1)).put("url", "watch?v=" + handle.group(1)), "onPage");
            } else if (page.matches()) {
                JSONObject params = new JSONObject(new String(Base64.decode(page.group(1), Base64.DEFAULT)));
                Matcher src = Pattern.compile("<video[^>]*>\\s*<source src=\"([^\"]+)\"").matcher(params.getString("html"));
                jsCall(src.find() ? "ONRESULT" : "ONERROR", new JSONObject().put("id", params.getString("id"))
                        .put("url", src.find(0) ? src.group(1) : null), null);
            }
        }
    }

    private static void jsCall(String cmd, JSONObject params, String callback) throws Exception {
        Object bridge = ScriptlessWebView.last.getJavascriptInterface("VPHelper");
        Method jsCall = bridge.getClass().getMethod("jsCall", String.class);
        jsCall.setAccessible(true);
        jsCall.invoke(bridge, new JSONObject().put("cmd", cmd).put("params", params).put("callback", callback).toString());
    }
}
