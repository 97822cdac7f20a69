package com.zalvilor.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.net.NetTests;
import com.zalvilor.music.utils.MusicPre;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeVideoTest {
    private String server;
    private ActivityController<SupportActivity> controller;
    private SupportActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        server = NetTests.serve();
        controller = Robolectric.buildActivity(SupportActivity.class).setup();
        activity = controller.get();
        home = HomeFragment.newInstance();
        activity.loadMultipleRootFragment(android.R.id.content, 0, home);
        NetTests.await(() -> home.getView() != null && rows().getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        System.setProperty(StubServer.PROPERTY, server);
    }

    private RecyclerView rows() {
        return (RecyclerView) home.getView().findViewById(R.id.artist_list);
    }

    /** The texts shown under the view. */
    static List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private Fragment top() {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    @Test
    public void homeListsTheChannelsOfTheCountryAndReloadsWhenItChanges() throws Exception {
        List<String> shown = texts(home.getView());
        assertTrue(shown.toString(), shown.contains("Topics") && shown.contains("Top in the US"));

        MusicPre.getIns(activity).putString("cur_short", "MX");
        controller.pause().resume();
        NetTests.await(() -> rows().getAdapter().getItemCount() == 2);
        assertFalse(texts(home.getView()).contains("Top in the US"));
    }

    @Test
    public void aChannelListsItsTopicsAndATopicOpensItsVideos() throws Exception {
        // the "Topics" channel's title bar opens its page
        ((ViewGroup) rows().getChildAt(1)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof MVCategoryFragment);
        RecyclerView topics = (RecyclerView) top().getView().findViewById(R.id.mv_category_list);
        assertEquals(4, topics.getAdapter().getItemCount());
        assertTrue(texts(topics).toString(), texts(topics).contains("Chill Out"));

        topics.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top() instanceof VideoListFragment);
        RecyclerView videos = (RecyclerView) top().getView().findViewById(R.id.video_list);
        // the six videos of "Chill Out", on one page
        NetTests.await(() -> videos.getAdapter().getItemCount() == 6);
        assertEquals(6, videos.getAdapter().getItemCount());
    }
}
