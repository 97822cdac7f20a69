/*
 * UI tests of HomeActivity's home tab at a fixed screen size, with the network answered by
 * NetTests.serve and a PlayerHarness in place. setUp opens the activity through HomeActivityTest,
 * finds the TabOneFragment and waits for its HomeFragment channel list to reach three rows, so
 * every test starts from a loaded home. Tests click through views and read back what is shown:
 * texts gives the visible texts and top the topmost child page. Both helpers are static and
 * package-visible.
 */
package com.zalvilor.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.CountryListActivity;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.activities.HomeActivityTest;
import com.zalvilor.music.databinding.FragmentSettingsBinding;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.base.TabOneFragment;
import com.zalvilor.music.fragments.setting.SettingsFragment;
import com.zalvilor.music.net.NetTests;
import com.zalvilor.music.player.PlayerHarness;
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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeVideoTest {
    private HomeActivity activity;
    private ActivityController<HomeActivity> home;
    private SupportFragment tab;

    @Before
    public void setUp() throws Exception {
        NetTests.serve();
        new PlayerHarness();
        activity = (home = HomeActivityTest.open(new Intent())).get();
        tab = HomeActivityTest.tab(activity, TabOneFragment.class);
        // Loading is asynchronous, so without this wait a test could see an empty or partly filled
        // list.
        NetTests.await(() -> rows().getAdapter().getItemCount() == 3);
    }

    @After
    public void tearDown() {
        HomeActivityTest.closeAll();
    }

    private RecyclerView rows() {
        // Looked up on every call instead of kept, so a replaced HomeFragment view is still found.
        return (RecyclerView) tab.findChildFragment(HomeFragment.class).getView().findViewById(R.id.artist_list);
    }

    /** The texts shown under the view. */
    static List<String> texts(View view) {
        // Runs pending main-looper work first, so that posted layouts and bindings show in the
        // texts.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A shown, non-empty TextView is taken whole; any other ViewGroup is walked depth first,
        // children in index order. isShown is only true when every ancestor is visible too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The page on top of the home tab. */
    static Fragment top(SupportFragment tab) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> fragments = tab.getChildFragmentManager().getFragments();
        // The last fragment in the child manager's list is taken as the page on top; an empty list
        // would throw.
        return fragments.get(fragments.size() - 1);
    }

    /** The video count of the topic page on top once loaded; the home tab's button then goes back home. */
    private int videosShown() throws Exception {
        // Casts to VideoListFragment, so calling this while another page is on top throws
        // ClassCastException.
        RecyclerView videos = (RecyclerView) ((VideoListFragment) top(tab)).getView().findViewById(R.id.video_list);
        // Polls until the adapter count is no longer 8, so a topic that really held 8 items would
        // never satisfy the wait and would time out.
        NetTests.await(() -> videos.getAdapter().getItemCount() != 8);
        activity.findViewById(R.id.tab_home).performClick();
        return videos.getAdapter().getItemCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void homeListsTheChannelsOfTheCountryAndReloadsWhenItChanges() throws Exception {
        // This test's taller screen lets the list lay out enough rows for both channel names to be
        // read.
        List<String> shown = texts(rows());
        assertTrue(shown.toString(), shown.contains("Topics") && shown.contains("Top in the US"));

        // settings from the toolbar, its country row; a new country there reloads the home when back shows it again
        Toolbar toolbar = tab.findChildFragment(HomeFragment.class).getView().findViewById(R.id.tool_bar);
        // Opens the settings page from the toolbar menu item, selected by id as a tap on it would
        // select it.
        toolbar.getMenu().performIdentifierAction(R.id.nav_notifcation_setting, 0);
        PlayerHarness.idle();
        View settings = tab.findChildFragment(SettingsFragment.class).getView();
        ((FragmentSettingsBinding) DataBindingUtil.getBinding(settings)).settingLocation.performClick();
        // Robolectric does not launch activities by itself, so the country screen is built from
        // the intent the settings row started.
        ActivityController<CountryListActivity> countries = Robolectric.buildActivity(CountryListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        RecyclerView list = countries.get().findViewById(R.id.country_list);
        // Picks the row at adapter position 6; the short code asserted below is the one that row
        // stores.
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        countries.get().onBackPressed();
        countries.pause().stop().destroy();
        activity.onBackPressed();
        // Pressing back on the home activity shows the home again, and it reloads for the new
        // country; the wait is on the new row count of 2.
        NetTests.await(() -> rows().getAdapter().getItemCount() == 2);
        assertEquals("MX", MusicPre.getIns(activity).getCurShort());
        shown = texts(rows());
        assertTrue(shown.toString(), shown.contains("Topics") && !shown.contains("Top in the US"));
    }

    @Test
    public void aChannelListsItsTopicsAndATopicOpensItsVideosFromTheChannelARowOrTheBanner() throws Exception {
        // the "Topics" channel's title bar opens its page
        ((ViewGroup) rows().getChildAt(1)).getChildAt(0).performClick();
        assertTrue(top(tab) instanceof MVCategoryFragment);
        RecyclerView topics = (RecyclerView) top(tab).getView().findViewById(R.id.mv_category_list);
        assertEquals(4, topics.getAdapter().getItemCount());
        assertTrue(texts(topics).toString(), texts(topics).contains("Chill Out"));
        topics.getChildAt(2).performClick();
        // the six videos of "Chill Out", on one page
        assertEquals(6, videosShown());

        // "Dance" in the row, then the banner's first page, "Hot Music": ten videos and the footer
        RecyclerView row = rows().getChildAt(1).findViewById(R.id.artist_list);
        // Position 3 of the channel's inner row list, found by id inside the second row.
        row.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(5, videosShown());
        ((ViewGroup) rows().getChildAt(0).findViewById(R.id.viewPage)).getChildAt(0).performClick();
        assertEquals(11, videosShown());

        // the channel's page still lists its topics when the screen is made again (a rotation)
        ((ViewGroup) rows().getChildAt(1)).getChildAt(0).performClick();
        // recreate replaces the activity, so the tab is looked up again on the new activity before
        // its top page is read.
        home.recreate();
        tab = HomeActivityTest.tab(home.get(), TabOneFragment.class);
        assertTrue(texts(top(tab).getView()).contains("Chill Out"));
    }
}
