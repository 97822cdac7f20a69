/*
 * Drives VideoViewActivity, opened through its own buildVideoIntent on the second of three videos,
 * with a PlayerHarness and the test's YouTubePlayer. It checks the VideoViewModel and its
 * VideoPlayerController: header controls, progress display, favourites, the more menu, handing off
 * to the YouTube web page, play modes at the end of a video, and shuffle. setUp captures the
 * model, the controller and the header binding that every test acts on. Player time advances by
 * idling the main looper. Database answers come from another thread and are awaited with until.
 */
package com.zalvilor.music.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.MusicWebwiewActivity;
import com.zalvilor.music.activities.TimerActivity;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.databinding.ActivityVideoViewBinding;
import com.zalvilor.music.databinding.VideoViewRecycleHeadBinding;
import com.zalvilor.music.module.video.ProgressParser;
import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.window.VideoPlayerController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import jalvavo.com.player.mode.PlayMode;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import stubs.youtube.YouTubePlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoViewModelTest {
    private ActivityController<VideoViewActivity> page;
    private VideoViewActivity activity;
    private VideoViewModel model;
    private VideoPlayerController controller;
    private VideoViewRecycleHeadBinding head;

    /**
     * Builds bare CloudMedia items whose id, title and URL all derive from the id: "b" gives title
     * "Video b" and a watch URL ending in v=b.
     */
    public static ArrayList<CloudMedia> videos(String... ids) {
        ArrayList<CloudMedia> list = new ArrayList<>();
        for (String id : ids) {
            CloudMedia media = new CloudMedia();
            media.YoutubeVideoID = id;
            media.Title = "Video " + id;
            media.URL = "https://www.youtube.com/watch?v=" + id;
            list.add(media);
        }
        return list;
    }

    /** Runs the main looper until the condition holds; the database answers from its own thread. */
    static void until(BooleanSupplier condition) {
        // Up to 500 rounds of idling the looper and sleeping 10 ms, about five seconds of sleep at
        // most, before failing.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue("condition never held", condition.getAsBoolean());
    }

    private String playing() {
        return controller.getCurrentPlayVideo().YoutubeVideoID;
    }

    /** Plays the current video to its end. */
    private void toEnd() {
        shadowOf(Looper.getMainLooper()).idle();
        // Seeks to 1.5 s before YouTubePlayer.LENGTH_MS and idles 3 s, so the video reaches its
        // end and the current play mode's end rule runs.
        controller.seekTo(YouTubePlayer.LENGTH_MS - 1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The video page, opened with the intent the app builds, on the second of three videos. */
    @Before
    public void setUp() throws Exception {
        new PlayerHarness();
        // The list a, b, c with position 1 makes "b" the first video played.
        page = Robolectric.buildActivity(VideoViewActivity.class, VideoViewActivity.buildVideoIntent(RuntimeEnvironment.getApplication(),
                videos("a", "b", "c"), -1, 1, "PLhot01", "null", false, VideoViewActivity.NETWORK_VIDEO)).setup();
        activity = page.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this lets the activity run its posted work, so the list's first child,
        // the header, can be bound below.
        ActivityVideoViewBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.video_list));
        model = binding.getModel();
        controller = model.getVideoPlayerController();
        head = DataBindingUtil.getBinding(binding.videoList.getChildAt(0));
    }

    @Test
    public void watchVideoPlaysTheChosenOneWithItsControlsAndList() {
        assertEquals("b", playing());
        assertEquals("Video b", head.musicName.getText().toString());
        assertTrue(controller.isPlaying());
        // Four items: the header row plus the three videos.
        assertEquals(4, ((android.support.v7.widget.RecyclerView) head.getRoot().getParent()).getAdapter().getItemCount());

        // After 5.5 s of looper time, the position is expected between 4 and 5.5 s to allow for
        // start-up. The text, the progress bar and the field must all show that same value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        int current = head.getModel().currentField.get();
        assertTrue(current >= 4000 && current <= 5500);
        assertEquals(ProgressParser.parseProgress(current), head.currentTime.getText().toString());
        assertEquals("3:00", head.totalTime.getText().toString());
        assertEquals(current, head.musicProgress.getProgress());

        // The play button toggles between pause and play; pausing also sets the model's paused
        // flag.
        head.playBtn.performClick();
        assertFalse(controller.isPlaying());
        assertTrue(model.isPause());
        head.playBtn.performClick();
        assertTrue(controller.isPlaying());

        head.nextBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", playing());
        assertEquals("Video c", head.musicName.getText().toString());
        // the play-queue button scrolls the list to the video playing
        head.playlist.performClick();
        assertTrue(((android.support.v7.widget.RecyclerView) head.getRoot().getParent()).getLayoutManager().isSmoothScrolling());
        // From c, two previous steps reach a.
        head.previousBtn.performClick();
        head.previousBtn.performClick();
        assertEquals("a", playing());

        // Favouriting stores "a" in the favourite-video playlist; that write finishes on another
        // thread, so the test waits for it.
        head.favourite.performClick();
        until(() -> !MusicDataObtainHolder.favourites(activity).isEmpty());
        assertEquals("a", MusicDataObtainHolder.favourites(activity).get(0).YoutubeVideoID);

        head.more.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The more menu's sleep timer row starts TimerActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.sleep_timer_layout).performClick();
        assertEquals(TimerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        head.close.performClick();
        assertTrue(activity.isFinishing());
        // Once the page is destroyed, the controller must be neither playing nor buffering.
        page.pause().stop().destroy();
        assertFalse(controller.isBufferingOrPlaying());
    }

    @Test
    public void watchOnYouTubePausesAndOpensTheVideosWebPageWhoseBackReturns() {
        ArrayList<android.view.View> found = new ArrayList<>();
        // The YouTube link is found by its label text, and the click goes to the parent of that
        // text view.
        head.getRoot().findViewsWithText(found, "Watch on YouTube", android.view.View.FIND_VIEWS_WITH_TEXT);
        ((android.view.View) found.get(0).getParent()).performClick();
        assertFalse(controller.isPlaying());
        assertTrue(model.isComeToYouTube());
        // The web page is opened with the current video's watch URL and its title.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicWebwiewActivity.class.getName(), intent.getComponent().getClassName());

        MusicWebwiewActivity web = Robolectric.buildActivity(MusicWebwiewActivity.class, intent).setup().get();
        WebView webPage = web.findViewById(R.id.web_view);
        assertEquals("https://www.youtube.com/watch?v=b", shadowOf(webPage).getLastLoadedUrl());
        assertEquals("Video b", ((Toolbar) web.findViewById(R.id.tool_bar)).getTitle().toString());
        web.onBackPressed();
        assertTrue(web.isFinishing());
        // Returning to the page clears the flag set when leaving for YouTube.
        page.pause().stop().restart().start().resume();
        assertFalse(model.isComeToYouTube());
    }

    @Test
    public void loopModeCyclesIsKeptAndDecidesTheEnd() {
        // LOOP is the default. Each mode tap moves LOOP to LOOP_SINGLE to NORMAL and back to LOOP,
        // saved in MusicPre.
        assertEquals(PlayMode.LOOP, MusicPre.getIns(activity).getVideoPlayMode());
        head.musicMode.performClick();
        assertEquals(PlayMode.LOOP_SINGLE, MusicPre.getIns(activity).getVideoPlayMode());
        // In single loop, the end of the video replays b.
        toEnd();
        assertEquals("b", playing());
        assertTrue(controller.isPlaying());
        // the next button goes on round the list even in a single-video loop
        head.nextBtn.performClick();
        head.nextBtn.performClick();
        // From b, next twice goes to c and then wraps to a.
        assertEquals("a", playing());

        head.musicMode.performClick();
        assertEquals(PlayMode.NORMAL, MusicPre.getIns(activity).getVideoPlayMode());
        // In NORMAL, previous on the first video stays on a.
        head.previousBtn.performClick();
        assertEquals("a", playing());
        // Starting the last video and letting it end stops playback on c, and the header's play
        // state turns false.
        controller.play(2);
        toEnd();
        assertEquals("c", playing());
        assertFalse(controller.isPlaying());
        assertEquals(Boolean.FALSE, head.getModel().playStateField.get());

        head.musicMode.performClick();
        assertEquals(PlayMode.LOOP, MusicPre.getIns(activity).getVideoPlayMode());
        // In LOOP, the end of c wraps round to a.
        controller.play(2);
        toEnd();
        assertEquals("a", playing());
    }

    @Test
    public void shuffleKeepsTheCurrentVideoFirstAndUnshuffleRestoresTheOrder() {
        ArrayList<CloudMedia> many = videos("a", "b", "c", "d", "e", "f", "g", "h");
        // Starts at d, index 3 of eight.
        controller.setMediaList(many, 3);
        // Shuffle moves the current video to index 0 and keeps all eight. Turning it off puts d
        // back at index 3 with the original order.
        head.musicShuffle.performClick();
        assertEquals("d", playing());
        assertEquals(0, controller.getPosition());
        assertEquals(8, controller.getmMediaList().size());
        head.musicShuffle.performClick();
        assertEquals("d", playing());
        assertEquals(3, controller.getPosition());
        List<String> ids = new ArrayList<>();
        for (CloudMedia media : controller.getmMediaList())
            ids.add(media.YoutubeVideoID);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g", "h"), ids);
    }

    /** Reads favourite videos. */
    static class MusicDataObtainHolder {
        static List<CloudMedia> favourites(android.content.Context context) {
            List<List<CloudMedia>> result = new ArrayList<>();
            // Queries the favourite-video playlist with result::add as the callback; until waits
            // for the answer from the store's thread.
            MusicDataObtain.getInstance(context).getPlayListVideoRxJava(MusicDataObtain.PLAYLIST_FAVORITE_VIDEO, result::add);
            until(() -> !result.isEmpty());
            return result.get(0);
        }
    }
}
