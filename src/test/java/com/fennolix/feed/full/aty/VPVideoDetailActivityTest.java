/*
 * One Robolectric test of VPVideoDetailActivity opened with a pushed video. It checks the
 * description title and related list, and that opening the detail changes what getPushVideo offers
 * next. It also checks that the comments tab shows its list, most liked first. Finally, tapping a
 * related video starts a new detail activity with that video and finishes this one with RESULT_OK.
 */
package com.fennolix.feed.full.aty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolix.FeedTestSupport;
import com.fennolix.VPFeed;
import com.fennolix.data.model.FeedItem;
import com.fennolix.feed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = FeedTestSupport.ScriptlessWebView.class)
public class VPVideoDetailActivityTest {
    /**
     * Receives pushed FeedItems through FeedTestSupport.feedInto; each step reads or removes its
     * first element.
     */
    private final List<Object> heard = new ArrayList<>();

    @Test
    public void detailShowsDescriptionAndHotCommentsSwitchesVideoAndRecordsTheWatchedOne() throws Exception {
        FeedTestSupport.init(FeedTestSupport.APP_SECRET, "detail-user");
        VPFeed.getPushVideo(FeedTestSupport.feedInto(heard));
        FeedTestSupport.await(() -> !heard.isEmpty());
        FeedItem video = (FeedItem) heard.remove(0);
        // Image loading only sets the placeholder resource on the target, so images are settled at
        // once.
        VPFeed.setVpLoadImage((context, url, placeholder, crop, options, target) -> target.setImageResource(placeholder));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VPVideoDetailActivity.class).putExtra("feedItem", video);
        VPVideoDetailActivity activity = Robolectric.buildActivity(VPVideoDetailActivity.class, intent).setup().get();
        assertEquals(video.getTitle(), ((TextView) activity.findViewById(R.id.vp_tv_desc_title)).getText().toString());
        final LinearLayout related = activity.findViewById(R.id.vp_ll_desc_related);
        // Related entries arrive asynchronously, and more than four are needed because child 4 is
        // clicked later.
        FeedTestSupport.await(() -> related.getChildCount() > 4);

        // the watched video is recorded: the push now offers another one
        VPFeed.getPushVideo(FeedTestSupport.feedInto(heard));
        FeedTestSupport.await(() -> !heard.isEmpty());
        // heard.get(0) is the second push, because the first was removed from the list earlier.
        assertNotEquals(video.getId(), ((FeedItem) heard.get(0)).getId());

        // hot comments, most liked first
        activity.findViewById(R.id.vp_tv_desc_comments).performClick();
        // Tapping comments moves the pager to page 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_vp_desc_content)).getCurrentItem());
        // Fragment index 1 is taken as the comments page, matching the pager index above.
        final ViewGroup comments = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(1).getView();
        FeedTestSupport.await(() -> comments.getChildCount() == 3);
        // The first row is the most liked one, and its text ends with its like count.
        assertTrue(((TextView) comments.getChildAt(0)).getText().toString().endsWith("(37 likes)"));

        TextView next = (TextView) related.getChildAt(4);
        next.performClick();
        Intent switched = shadowOf(activity).getNextStartedActivity();
        // The started intent carries the clicked item under the same feedItem key used to open
        // this activity, matched here by title.
        assertEquals(next.getText().toString(), ((FeedItem) switched.getSerializableExtra("feedItem")).getTitle());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
