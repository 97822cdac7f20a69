/*
 * Robolectric tests of the home screen: the tab bar switching each tab's own page, the update
 * dialog that cannot be cancelled, the pinned shortcut with the back-press guide, and notification
 * intents that open the last-added playlist or play a SoundCloud track. Each test starts the stub
 * server and a fresh PlayerHarness first and stops the server afterwards. Every home built through
 * open is recorded in a static list, and tearDown destroys them all. Other test classes reuse
 * open, tab and closeAll.
 */
package com.zalvilor.music.activities;

import static com.zalvilor.music.activities.SplashActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

import com.zalvilor.music.R;
import com.zalvilor.music.fragments.AlbumSongsListFragment;
import com.zalvilor.music.fragments.HomeFragment;
import com.zalvilor.music.fragments.LibraryFragment;
import com.zalvilor.music.fragments.SearchFragment;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.base.TabOneFragment;
import com.zalvilor.music.fragments.base.TabThirdFragment;
import com.zalvilor.music.fragments.base.TabTwoFragment;
import com.zalvilor.music.fragments.setting.SettingsFragment;
import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.soundcloud.SoundCloudMusic;
import com.zalvilor.music.utils.MusicPre;

import music.commonlibrary.utils.CommonLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Built anew for each test; the notification test takes its app context and player controller
     * from it.
     */
    private PlayerHarness h;
    /**
     * Static so that closeAll can also be called from other test classes, such as the video page
     * test's tearDown; it is emptied each time closeAll runs.
     */
    private static final java.util.List<ActivityController<HomeActivity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        h = new PlayerHarness();
    }

    @After
    public void tearDown() {
        closeAll();
        // The update-dialog test turns the flag on, and it must not stay on for later tests in the
        // same process.
        CommonLog.DEG = false;
        StubServer.stop();
    }

    /** Destroys the homes opened, as the system would: the screens' player and bus listeners outlive a test otherwise. */
    public static void closeAll() {
        for (ActivityController<HomeActivity> home : opened) {
            // Steps back through the lifecycle in the order the system uses, so each screen's
            // onPause, onStop and onDestroy run and release what they registered.
            home.pause().stop().destroy();
        }
        opened.clear();
    }

    public static ActivityController<HomeActivity> open(Intent intent) throws Exception {
        // setup() runs create, start, postCreate, resume and visible in one call, so the home
        // returned is already on screen.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        opened.add(home);
        until(() -> true);
        PlayerHarness.settle();
        return home;
    }

    public static SupportFragment tab(HomeActivity home, Class<?> type) {
        // Each tab is found by its class's fully qualified name used as the fragment tag; an
        // unknown tag gives null.
        return (SupportFragment) home.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void eachTabShowsItsOwnPageAndTheBarSwitchesThem() throws Exception {
        HomeActivity home = open(new Intent()).get();
        SupportFragment one = tab(home, TabOneFragment.class), two = tab(home, TabTwoFragment.class),
                three = tab(home, TabThirdFragment.class);
        // Every tab hosts its own root page as a child fragment: home, search and library.
        assertNotNull(one.findChildFragment(HomeFragment.class));
        assertNotNull(two.findChildFragment(SearchFragment.class));
        assertNotNull(three.findChildFragment(LibraryFragment.class));
        assertFalse(one.isHidden());
        assertTrue(two.isHidden() && three.isHidden());

        home.findViewById(R.id.tab_library).performClick();
        PlayerHarness.idle();
        assertTrue(one.isHidden() && !three.isHidden());
        assertTrue(home.findViewById(R.id.tab_library).isSelected());
        assertFalse(home.findViewById(R.id.tab_home).isSelected());

        // a page opened in the tab; tapping the tab again returns to its root
        three.findChildFragment(LibraryFragment.class).start(new SupportFragment());
        PlayerHarness.idle();
        FragmentManager children = three.getChildFragmentManager();
        assertEquals(2, children.getBackStackEntryCount());
        // Tapping the tab that is already selected pops its child stack back to the root, so the
        // count goes from 2 to 1.
        home.findViewById(R.id.tab_library).performClick();
        PlayerHarness.idle();
        assertEquals(1, children.getBackStackEntryCount());

        home.findViewById(R.id.tab_search).performClick();
        PlayerHarness.idle();
        assertTrue(!two.isHidden() && three.isHidden());

        // the home page's toolbar items open search and settings
        home.findViewById(R.id.tab_home).performClick();
        PlayerHarness.idle();
        Toolbar toolbar = one.findChildFragment(HomeFragment.class).getView().findViewById(R.id.tool_bar);
        // Runs the menu item's action as a tap would; the flags argument is 0.
        toolbar.getMenu().performIdentifierAction(R.id.nav_notifcation_setting, 0);
        PlayerHarness.idle();
        assertNotNull(one.findChildFragment(SettingsFragment.class));
        toolbar.getMenu().performIdentifierAction(R.id.nav_notifcation_search, 0);
        PlayerHarness.idle();
        assertNotNull(one.findChildFragment(SearchFragment.class));
    }

    @Test
    public void anUpdateAboveTheAppsVersionShowsADialogThatStays() throws Exception {
        // The update dialog is only expected with this debug flag on; tearDown switches it off
        // again.
        CommonLog.DEG = true;
        open(new Intent());
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // A dialog that is not cancelable cannot be dismissed with back or an outside tap, which
        // is what keeps it on screen.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void theShortcutIsMadeOnceAndBackGoesThroughTheGuide() throws Exception {
        HomeActivity home = open(new Intent()).get();
        ShortcutManager shortcuts = home.getSystemService(ShortcutManager.class);
        // The first start pins exactly one shortcut and records that in the preferences; the
        // second start must see the flag and pin no other one.
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
        assertTrue(MusicPre.getIns(home).getShortCutCreated());
        open(new Intent());
        assertEquals(1, shortcuts.getPinnedShortcuts().size());

        // The first back press shows a guide dialog instead of closing the home; only a back press
        // after the dialog is dismissed finishes it.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationsOpenTheLastAddedPlaylistAndPlayTheSoundCloudTrack() throws Exception {
        ActivityController<HomeActivity> controller = open(HomeActivity.gotoLastAddPlaylist(h.app));
        HomeActivity home = controller.get();
        assertTrue(home.findViewById(R.id.tab_library).isSelected());
        FragmentManager library = tab(home, TabThirdFragment.class).getChildFragmentManager();
        AlbumSongsListFragment page = (AlbumSongsListFragment) library.findFragmentByTag(AlbumSongsListFragment.class.getName());
        // The last-added playlist is opened as an album songs page whose album id argument is -2.
        assertEquals(-2, page.getArguments().getInt("album_id"));

        // already open: the new intent is acted on
        home.findViewById(R.id.tab_home).performClick();
        // A new intent reaching an open home must push exactly one more page onto the library
        // stack.
        int pages = library.getBackStackEntryCount();
        controller.newIntent(HomeActivity.gotoLastAddPlaylist(h.app));
        PlayerHarness.idle();
        assertEquals(pages + 1, library.getBackStackEntryCount());
        assertTrue(home.findViewById(R.id.tab_library).isSelected());

        SoundCloudMusic track = new SoundCloudMusic();
        track.setId(3101);
        track.setTitle("Cloud Track");
        track.setStream_url("https://api.soundcloud.com/tracks/3101/stream");
        controller.newIntent(new Intent(h.app, HomeActivity.class).putExtra("last_music_data", track));
        // Waits until the player's current song carries the track's title, which shows the track
        // from the intent extra was taken into playback.
        until(() -> h.controller.getCurrentMusic() != null && "Cloud Track".equals(h.controller.getCurrentMusic().title));
    }
}
