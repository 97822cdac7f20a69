/*
 * One test follows a video from the home screen's hot-music list. Opening it must stop the music.
 * Leaving with back or Home moves the still-playing video into the floating window, and a tap on
 * the window reopens the page on the same video with the same player. Without the overlay
 * permission, leaving pauses the video instead. The window controller is a process-wide singleton
 * shared by the page and the window, and homes opened here are closed in tearDown.
 */
package com.zalvilor.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.fragments.VideoListFragmentTest;
import com.zalvilor.music.net.NetTests;
import com.zalvilor.music.window.VideoPlayerController;
import com.zalvilor.music.window.WindowActionController;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class VideoViewActivityTest {
    /**
     * The same instance the activity uses, so the test can see the player and the window's state.
     */
    private final WindowActionController window = WindowActionController.getInstance();

    private ActivityController<VideoViewActivity> open(Intent intent) {
        ActivityController<VideoViewActivity> page = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
        // Runs work posted during setup, so the player and window state are settled before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @After
    public void tearDown() {
        HomeActivityTest.closeAll();
    }

    @Test
    public void aVideoOfTheListStopsTheMusicAndLeavingItPlayingMovesItToTheFloatingWindowWhoseTapComesBack() throws Exception {
        NetTests.serve();
        PlayerHarness music = new PlayerHarness();
        List<DbMusic> songs = music.songs(60);
        music.controller.playNewList(songs, songs.get(0), null);
        PlayerHarness.waitFor(() -> music.controller.isPlaying());
        // Overlay permission is granted and the floating-window preference is turned on before the
        // home opens, so leaving the video page can move playback into the window.
        ShadowSettings.setCanDrawOverlays(true);
        MusicPre.getIns(RuntimeEnvironment.getApplication()).setFloatingWindowUsed(true);
        HomeActivity home = HomeActivityTest.open(new Intent()).get();
        // Taps item 1 of the hot-music list; the intent that tap starts is used to open the video
        // page.
        ActivityController<VideoViewActivity> page = open(VideoListFragmentTest.tap(home, VideoListFragmentTest.hotMusic(home), 1));
        VideoPlayerController player = window.getVideoPlayerController();
        assertEquals("CB4vyetwyyS", player.getCurrentPlayVideo().YoutubeVideoID);
        assertTrue(player.isPlaying());
        // Starting the video must pause the music player.
        PlayerHarness.waitFor(() -> !music.controller.isPlaying());

        // back: the page closes and the video plays on in the window
        page.get().onBackPressed();
        assertTrue(page.get().isFinishing());
        // Destroying the page does not stop the video; it keeps playing in the window.
        page.pause().stop().destroy();
        assertTrue(window.isWindowShowing());
        assertTrue(player.isPlaying());

        // a tap on the window opens the page again, on the same video
        ((View) window.getVideoPlayerView().getParent()).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.INTENT_FROM_WINDOW, back.getIntExtra(VideoViewActivity.INTENT_FROM_TYPE, 0));
        page = open(back);
        assertFalse(window.isWindowShowing());
        // The reopened page takes back the same controller instance, so the video goes on instead
        // of restarting.
        assertSame(player, window.getVideoPlayerController());
        assertTrue(player.isPlaying());
        assertEquals("CB4vyetwyyS", player.getCurrentPlayVideo().YoutubeVideoID);

        // Home does the same, and the page takes the player back when shown again
        home.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isWindowShowing());
        // Stopped but not destroyed, the page leaves the video playing; restarting the page hides
        // the window again.
        page.pause().stop();
        assertTrue(player.isPlaying());
        page.restart().start().resume();
        assertFalse(window.isWindowShowing());
        assertTrue(player.isPlaying());

        // without the overlay permission the video pauses when the page is left
        ShadowSettings.setCanDrawOverlays(false);
        page.get().onBackPressed();
        page.pause().stop().destroy();
        assertFalse(window.isWindowShowing());
        assertFalse(player.isBufferingOrPlaying());
    }
}
