/*
 * Runs the feed SDK end to end under Robolectric against StubServer, with the WebView scripts
 * played by FeedTestSupport. It covers init and its config, the landing list paging through the
 * cache, cached pages with expired stream addresses, the push video and sharing, a
 * language-filtered feed, and hot comments. Each test first starts the server through
 * FeedTestSupport, which waits for work an earlier test left running. The SDK's singletons and
 * cache are still shared between tests, so tests that change the language, auto-play or share
 * handler set them back.
 */
package com.fennolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fennolix.data.cache.CacheManager;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;
import com.fennolix.feed.internal.FeedConfig;
import com.fennolix.feed.share.ShareVideoHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * The shadow replaces WebView in every test, so the scripts the SDK loads are collected for
 * FeedTestSupport to answer instead of being run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FeedTestSupport.ScriptlessWebView.class)
public class VPFeedTest {
    /**
     * Gathers callback results for the running test. JUnit makes a new instance per test, so it
     * starts empty each time.
     */
    private final List<Object> heard = new ArrayList<>();

    @Test
    public void initHearsSuccessOrTheRefusalAndConfigIsTaken() throws Exception {
        // A wrong secret must reach the init callback as an HTTP 403 error. The same user then
        // inits with the right secret and hears "ok".
        assertEquals(403, ((HttpException) FeedTestSupport.init("wrong", "init-user")).code());
        assertEquals("ok", FeedTestSupport.init(FeedTestSupport.APP_SECRET, "init-user"));
        // A successful init stores the ad unit id from the server's answer.
        assertEquals("ca-app-pub-0000000000000000/1111111111", VPFeedData.ADMOB_UNIT_ID);

        // The values are strings: "false" must turn auto-play off, and "TRUE" in capitals must
        // still turn pull on.
        Map<String, String> config = new HashMap<>();
        config.put(VPFeed.KEY_AUTO_PLAY, "false");
        config.put(VPFeed.KEY_ALLOW_PULL, "TRUE");
        config.put(VPFeed.KEY_LANGUAGE, "es");
        VPFeed.setConfig(config);
        assertFalse(FeedConfig.getInstance().isAutoPlay());
        assertTrue(FeedConfig.getInstance().isAllowPull());
        assertEquals("es", FeedConfig.getInstance().getLanguage());
        // Puts the language and auto-play back so later tests don't inherit this test's settings.
        FeedConfig.getInstance().setLanguage(null);
        FeedConfig.getInstance().setAutoPlay(true);
    }

    @Test
    public void initWithoutACallbackTakesTheAdIdsOrNoneForAnAppWithoutAds() throws Exception {
        FeedTestSupport.startServer();
        // Clearing inited first makes the await below wait for this init. With no callback, the
        // flag is the only sign of completion.
        VPFeedData.inited = false;
        VPFeedData.init(RuntimeEnvironment.getApplication(), FeedTestSupport.APP_ID, FeedTestSupport.APP_SECRET, "quiet-user", null, VPFeed.FROM_SHORTCUT);
        FeedTestSupport.await(() -> VPFeedData.inited);
        // Init from the shortcut entry stores a different ad unit id than the one the first test
        // checks after callback init.
        assertEquals("ca-app-pub-0000000000000000/2222222222", VPFeedData.ADMOB_UNIT_ID);
        VPFeedData.inited = false;
        // An app the server knows without ads leaves the ad app id empty after init.
        VPFeedData.init(RuntimeEnvironment.getApplication(), "plain-app", "plain-secret", "quiet-user", null, VPFeed.FROM_APP);
        FeedTestSupport.await(() -> VPFeedData.inited);
        assertEquals("", VPFeedData.ADMOB_APP_ID);
    }

    @Test
    public void landingFeedListsPageByPageCacheFirst() throws Exception {
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "land-user");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, VPFeed.getLandSupportFragment()).commitNow();
        final RecyclerView list = findList(activity.findViewById(android.R.id.content));
        // The first page holds 7 items. Rows carry their FeedItem as the view tag, and the first
        // is v01.
        FeedTestSupport.await(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("v01", ((FeedItem) list.getChildAt(0).getTag()).getId());
        // the next page is fetched into the cache meanwhile, and the end of the list takes it from there
        final boolean[] cached = new boolean[1];
        // hasCache answers through a callback, so the flag may be set after one poll returns.
        // Later rounds of await then see it.
        FeedTestSupport.await(() -> {
            CacheManager.getInstance(activity).getStore().hasCache((result, e) -> cached[0] = result);
            return cached[0];
        });
        // Scrolling to the last of the 7 rows asks for more. The cached next page adds 6, bringing
        // the count to 13.
        list.scrollToPosition(6);
        FeedTestSupport.await(() -> list.getAdapter().getItemCount() == 13);
        // Position 11 is the twelfth item, so its id is v12. The await first lets the layout
        // create that row.
        list.scrollToPosition(11);
        FeedTestSupport.await(() -> list.getLayoutManager().findViewByPosition(11) != null);
        assertEquals("v12", ((FeedItem) list.getLayoutManager().findViewByPosition(11).getTag()).getId());
    }

    @Test
    public void cachedPageKeepsItsPlayableVideosAndRenewsTheExpiredOne() throws Exception {
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "cache-user");
        FeedItem fresh = new FeedItem();
        fresh.setId("v01");
        fresh.setSrc("http://cached.example/v01.mp4");
        FeedItem expired = new FeedItem();
        expired.setId("v02");
        expired.setSrc("http://cached.example/v02.mp4");
        // Marked as renewed 2 hours ago (2 × 60 × 60 × 1000 = 7,200,000 ms), old enough that the
        // load must fetch a new address.
        expired.setUpdateSrcTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        // Saved straight into the cache, so the load below answers from it before asking the
        // network.
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).getStore().saveFeeds(Arrays.asList(fresh, expired), null);
        VPFeedData.load(null, null, FeedTestSupport.feedInto(heard));
        FeedTestSupport.await(() -> !heard.isEmpty());
        // Both cached items come back in order. The fresh one keeps its cached address, and the
        // expired one now points at the media host.
        assertEquals(Arrays.asList(fresh, expired), heard);
        assertTrue(expired.getSrc(), expired.getSrc().endsWith("/media.feed-sdk.example/v02.mp4"));
    }

    /**
     * Depth-first search, in child order, for the first RecyclerView under group. Returns null
     * when there is none.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
            if (group.getChildAt(i) instanceof ViewGroup) {
                RecyclerView list = findList((ViewGroup) group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void pushVideoAndSharing() throws Exception {
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "push-user");
        VPFeed.getPushVideo(FeedTestSupport.feedInto(heard));
        FeedTestSupport.await(() -> !heard.isEmpty());
        // The server's push video is v09, delivered as the first item through the same feed
        // callback.
        assertEquals("v09", ((FeedItem) heard.get(0)).getId());

        // With no share handler set, toShareVideo only shows the toast checked below.
        VPFeed.setVpShareVideo(null);
        VPFeed.toShareVideo(RuntimeEnvironment.getApplication(), "Title", "v09", "Desc", "src", 3);
        assertEquals("The app do not support share,Sorry。", ShadowToast.getTextOfLatestToast());

        final List<String> shared = new ArrayList<>();
        VPFeed.setVpShareVideo(new ShareVideoHandler() {
            @Override
            public void share(android.content.Context context, String id, String title, String description, String src, int requestCode) {
                // Records id, title and request code, so the assertion can check that the
                // arguments arrive in their places.
                shared.add(id + "|" + title + "|" + requestCode);
            }

            @Override
            public void shareFromFragment(android.support.v4.app.Fragment fragment, String id, String title, String description, String src, int requestCode) {
            }
        });
        VPFeed.toShareVideo(RuntimeEnvironment.getApplication(), "Title", "v09", "Desc", "src", 3);
        // Cleared at once so the handler doesn't stay set for later tests. It ran synchronously
        // inside toShareVideo, so shared is already filled.
        VPFeed.setVpShareVideo(null);
        assertEquals("v09|Title|3", shared.get(0));
    }

    @Test
    public void configuredLanguagePicksTheFeedUntilItRunsOut() throws Exception {
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "es-user");
        // Set after init, so the loads below ask for videos in this language only.
        FeedConfig.getInstance().setLanguage("es");
        // a page an earlier test's cache fill left would answer first
        CacheManager.getInstance(RuntimeEnvironment.getApplication()).getStore().clear(null);
        try {
            VPFeedData.load(null, null, FeedTestSupport.feedInto(heard));
            FeedTestSupport.await(() -> !heard.isEmpty());
            // The first load gives 2 videos, each tagged with the configured language.
            assertEquals(2, heard.size());
            for (Object video : heard) {
                assertEquals("es", ((FeedItem) video).getLanguage());
            }
            heard.clear();
            final boolean[] loaded = new boolean[1];
            // A second load must come back as an empty page once the language's videos have run
            // out. An error would land in heard instead and leave loaded false, making the await
            // time out.
            VPFeedData.load(null, null, new IVPFeedCallback() {
                @Override
                public void onError(Throwable e) {
                    heard.add(e);
                }

                @Override
                public void onFeedLoad(Result<List<FeedItem>> result) {
                    loaded[0] = result.getData().isEmpty();
                }
            });
            FeedTestSupport.await(() -> loaded[0]);
        } finally {
            // Resets the language even when an assertion above fails, since FeedConfig outlives
            // the test.
            FeedConfig.getInstance().setLanguage(null);
        }
    }

    @Test
    public void hotCommentsOfAVideoWithoutAnyAreNoData() throws Exception {
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "comment-user");
        // A video with no hot comments reports an error whose message is "no data", not an empty
        // result.
        VPFeedData.getHotComment("v03", (comments, e) -> heard.add(e.getMessage()));
        FeedTestSupport.await(() -> !heard.isEmpty());
        assertEquals("no data", heard.get(0));
    }
}
