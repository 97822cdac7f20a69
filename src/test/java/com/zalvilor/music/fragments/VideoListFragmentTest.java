/*
 * Tests the topic video list reached from the home tab: the first page, thumbnails, a failed next
 * page with a retry, and opening the player. hotMusic and tap are public and static so other tests
 * can reach the list and tap its rows the same way. The test points the server address property
 * elsewhere to make one request fail, and tearDown restores the saved address and closes every
 * opened activity.
 */
package com.zalvilor.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.activities.HomeActivityTest;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.databinding.ItemVideoListBinding;
import com.zalvilor.music.fragments.base.TabOneFragment;
import com.zalvilor.music.net.NetTests;
import com.zalvilor.music.player.PlayerHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import music.commonlibrary.cloudDataSource.CloudMedia;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoListFragmentTest {
    /**
     * The address serve returned, kept so tearDown can restore the property after the test changes
     * it.
     */
    private String server;

    @After
    public void tearDown() {
        System.setProperty(StubServer.PROPERTY, server);
        HomeActivityTest.closeAll();
    }

    /** Opens "Hot Music" from the Topics row of the home tab; returns its list once the first page shows. */
    public static RecyclerView hotMusic(HomeActivity home) throws Exception {
        HomeFragment homePage = HomeActivityTest.tab(home, TabOneFragment.class).findChildFragment(HomeFragment.class);
        RecyclerView rows = homePage.getView().findViewById(R.id.artist_list);
        // The home list must have its three rows; the first item inside row 1 is the Hot Music
        // topic.
        NetTests.await(() -> rows.getAdapter().getItemCount() == 3);
        ((RecyclerView) rows.getChildAt(1).findViewById(R.id.artist_list)).getChildAt(0).performClick();
        PlayerHarness.idle();
        RecyclerView videos = homePage.getFragmentManager().findFragmentByTag(VideoListFragment.TAG).getView().findViewById(R.id.video_list);
        // Ten videos plus the footer make eleven items.
        NetTests.await(() -> videos.getAdapter().getItemCount() == 11);
        return videos;
    }

    /** Taps the row and returns the intent it starts; the rows' one-second click guard is shared by every list. */
    public static Intent tap(HomeActivity home, RecyclerView videos, int position) throws Exception {
        // A tap that falls inside the click guard is ignored, so the click is retried until an
        // intent appears; the array carries that intent out of the lambda.
        Intent[] started = new Intent[1];
        PlayerHarness.waitFor(() -> {
            videos.findViewHolderForAdapterPosition(position).itemView.performClick();
            return (started[0] = shadowOf(home).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    /** The picture the view shows, the last layer while Glide fades it in over the placeholder. */
    private static Drawable shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        return drawable instanceof TransitionDrawable ? ((TransitionDrawable) drawable).getDrawable(1) : drawable;
    }

    @Test
    public void topicVideosLoadPageByPageRetryAfterAFailureShowTheirThumbnailsAndARowOpensThePlayer() throws Exception {
        server = NetTests.serve();
        new PlayerHarness();
        HomeActivity home = HomeActivityTest.open(new Intent()).get();
        // ten videos and the footer that loads more
        RecyclerView videos = hotMusic(home);
        assertEquals(11, videos.getAdapter().getItemCount());
        ImageView thumbnail = ((ItemVideoListBinding) DataBindingUtil.getBinding(videos.getChildAt(0))).videoImage;
        // Thumbnails load asynchronously, so the test waits until the bitmap replaces the
        // placeholder.
        NetTests.await(() -> shown(thumbnail) instanceof GlideBitmapDrawable);
        assertTrue(shown(thumbnail) instanceof GlideBitmapDrawable);

        // scrolling to the end asks for the next page; it fails, and the footer offers a retry
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:9");
        videos.scrollToPosition(10);
        // After the failed request the footer is enabled so a tap can retry.
        NetTests.settle(1500);
        TextView footer = videos.findViewById(R.id.video_list_foot_text);
        assertTrue(footer.isEnabled());
        // The working address is restored before the retry so the retry succeeds.
        System.setProperty(StubServer.PROPERTY, server);
        footer.performClick();
        // the last page: 14 videos and no footer
        NetTests.await(() -> videos.getAdapter().getItemCount() == 14);
        assertEquals(14, videos.getAdapter().getItemCount());

        videos.scrollToPosition(0);
        // The intent carries all fourteen videos and the tapped position, 2.
        Intent intent = tap(home, videos, 2);
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<CloudMedia> list = intent.getParcelableArrayListExtra("mediaList_key");
        assertEquals(14, list.size());
        assertEquals(2, intent.getIntExtra("position_key", -1));
    }
}
