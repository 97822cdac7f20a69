package com.zalvilor.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.net.NetTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import music.commonlibrary.cloudDataSource.CloudMedia;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoListFragmentTest {
    private String server;

    @After
    public void tearDown() {
        System.setProperty(StubServer.PROPERTY, server);
    }

    @Test
    public void topicVideosLoadPageByPageRetryAfterAFailureAndARowOpensThePlayer() throws Exception {
        server = NetTests.serve();
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        VideoListFragment page = VideoListFragment.newInstance("Hot Music", "PLhot01", 1, null);
        activity.loadMultipleRootFragment(android.R.id.content, 0, page);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView videos = page.getView().findViewById(R.id.video_list);
        // ten videos and the footer that loads more
        NetTests.await(() -> videos.getAdapter().getItemCount() == 11);
        assertEquals(11, videos.getAdapter().getItemCount());

        // scrolling to the end asks for the next page; it fails, and the footer offers a retry
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:9");
        videos.scrollToPosition(10);
        NetTests.settle(1500);
        TextView footer = page.getView().findViewById(R.id.video_list_foot_text);
        assertTrue(footer.isEnabled());
        System.setProperty(StubServer.PROPERTY, server);
        footer.performClick();
        // the last page: 14 videos and no footer
        NetTests.await(() -> videos.getAdapter().getItemCount() == 14);
        assertEquals(14, videos.getAdapter().getItemCount());

        videos.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        videos.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<CloudMedia> list = intent.getParcelableArrayListExtra("mediaList_key");
        assertEquals(14, list.size());
        assertEquals(2, intent.getIntExtra("position_key", -1));
    }
}
