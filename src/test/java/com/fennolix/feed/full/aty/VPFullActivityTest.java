/*
 * Robolectric tests of opening one feed video in VPFullActivity through
 * VPFeed.toNewActivityWithPush. The callback reports true once the activity is started, or an
 * exception whose message is checked when the video is not opened. The first test follows one
 * activity from the started intent through scroll position, playback, liking and the back button.
 * The second checks the path where nothing is started. Callback results go into the heard list,
 * which JUnit creates anew for each test instance.
 */
package com.fennolix.feed.full.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fennolix.FeedTestSupport;
import com.fennolix.VPFeed;
import com.fennolix.data.model.FeedItem;
import com.fennolix.feed.R;
import com.fennolix.feed.full.VideoItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FeedTestSupport.ScriptlessWebView.class)
public class VPFullActivityTest {
    /**
     * Collects what the callbacks report (a Boolean on success, an exception message on failure)
     * for the await conditions to poll.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void init() throws Exception {
        // Runs before each test, so every test starts with the SDK set up for the same user id.
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "full-user");
    }

    /**
     * Builds a minimal FeedItem by parsing JSON with Gson, so only id, title ("Video " plus the
     * id), category, language and user are set, and src is left unset. The values are pasted in
     * unescaped, so they must not contain quotes.
     */
    static FeedItem item(String id, String category, String userId) {
        return new com.google.gson.Gson().fromJson("{\"id\":\"" + id + "\",\"title\":\"Video " + id + "\",\"category_id\":\""
                + category + "\",\"language\":\"en\",\"user\":{\"id\":\"" + userId + "\",\"name\":\"N\"}}", FeedItem.class);
    }

    @Test
    public void expiredVideoIsResolvedAgainPlaysLoadsRelatedKeepsLikeAndGoesBack() throws Exception {
        FeedItem opened = item("v01", "c1", "u1");
        opened.setSrc("http://old.example/v01.mp4");
        // Marks the source as fetched two hours ago (2 × 60 × 60 × 1000 = 7,200,000 ms), so the
        // expired-source path is taken. The assertion below shows the old URL was replaced.
        opened.setUpdateSrcTime(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
        VPFeed.toNewActivityWithPush(RuntimeEnvironment.getApplication(), opened, (result, e) -> heard.add(result));
        FeedTestSupport.await(() -> heard.contains(true));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FeedItem shown = (FeedItem) started.getSerializableExtra("feed_item_id");
        // The item carried in the intent extra has a new source, not the old.example one set
        // above.
        assertTrue(shown.getSrc().endsWith("/media.feed-sdk.example/v01.mp4"));

        VPFullActivity activity = Robolectric.buildActivity(VPFullActivity.class, started).setup().get();
        final RecyclerView list = activity.findViewById(R.id.vp_iRecyclerView);
        // the opening video, scrolled part way up when its related videos come, is brought back down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 40);
        final List<Integer> moves = new ArrayList<>();
        // Records each vertical move made after the manual scroll. The check below requires none
        // to be downward (positive dy), so the list only moves back toward the top.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                moves.add(dy);
            }
        });
        // related videos of the same category or author are appended; the top video plays
        FeedTestSupport.await(() -> list.getAdapter().getItemCount() > 2);
        final VideoItemView top = (VideoItemView) list.getChildAt(0);
        // Playback is judged by c.a().b() returning the very play view inside the top item.
        FeedTestSupport.await(() -> com.solrilia.videoplayer.player.c.a().b() == top.findViewById(R.id.vp_videoView_full_item_play));
        assertEquals("v01", ((FeedItem) top.getTag()).getId());
        assertTrue(moves.toString(), moves.stream().allMatch(dy -> dy <= 0));

        TextView like = top.findViewById(R.id.vp_tv_item_like);
        String before = like.getText().toString();
        like.performClick();
        assertTrue(VPFeed.hasLike("v01"));
        // The like label changes asynchronously, so the test waits for its text to differ. The
        // child is looked up again on each poll because the list may rebind it.
        FeedTestSupport.await(() -> !before.equals(((TextView) list.getChildAt(0).findViewById(R.id.vp_tv_item_like)).getText().toString()));
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.vp_tv_item_like)).getText().toString().startsWith("Liked"));
        // Undoes the like recorded above.
        VPFeed.removeLike("v01");

        activity.findViewById(R.id.vp_iv_full_list_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoWhoseSourceCannotBeResolvedIsNotOpened() throws Exception {
        // The callback here reads e.getMessage(), so it relies on the failure path passing a
        // non-null exception.
        VPFeed.toNewActivityWithPush(RuntimeEnvironment.getApplication(), item("gone", "c1", "u1"), (result, e) -> heard.add(e.getMessage()));
        FeedTestSupport.await(() -> !heard.isEmpty());
        assertEquals("src is expired", heard.get(0));
        // No activity was started, so the shadow's queue of started intents is empty.
        assertSame(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
