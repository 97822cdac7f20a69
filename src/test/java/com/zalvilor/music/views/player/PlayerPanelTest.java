/*
 * Exercises the player panel of the home screen against a stub server and a PlayerHarness that
 * owns the play controller. Each test starts a list through the controller and waits on the
 * harness until the panel reflects it. It then taps the panel's buttons and checks both the
 * panel's text and the controller's state. The up-next RecyclerView is measured and laid out by
 * hand before its rows are read. openHome and closeHome bracket every test, so the stub server and
 * the activity live only for that test.
 */
package com.zalvilor.music.views.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.player.PlayerHarness;

import com.zalvilor.music.viewmodels.PlayerLayoutModel;

import jalvavo.com.player.mode.PlayMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonui.utils.DimensionUtils;
import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerPanelTest {
    private PlayerHarness h;
    private ActivityController<HomeActivity> home;
    private PlayerControllerLayout panel;

    /** The panel of the home screen, as the app opens it. */
    @Before
    public void openHome() throws Exception {
        StubServer.start();
        h = new PlayerHarness();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        PlayerHarness.settle();
        // The panel is taken as the first child of player_container, and the cast fails if
        // anything else is put there first.
        panel = (PlayerControllerLayout) ((ViewGroup) home.get().findViewById(R.id.player_container)).getChildAt(0);
    }

    @After
    public void closeHome() {
        // The activity goes through pause, stop and destroy, so its teardown runs before the stub
        // server stops.
        home.pause().stop().destroy();
        StubServer.stop();
    }

    /**
     * Exact 720 by 1280 pixel specs give the view a fixed size, so a RecyclerView binds as many
     * rows as fit.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static List<String> rows(RecyclerView list) {
        // The list is laid out again first so its children reflect the adapter's latest data;
        // children without a queue_title view are skipped, so only song rows count. With Song 1
        // playing from three songs this returns [Song 2, Song 3].
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.queue_title);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void panelShowsTheSongAndItsControlsAndTheUpNextList() throws Exception {
        final List<DbMusic> songs = h.songs(60, 120, 180);
        final RecyclerView list = panel.findViewById(R.id.playlist);
        SlidingUpPanelLayout sliding = home.get().findViewById(R.id.sliding_layout);
        // Before anything plays, the sliding panel has a height of zero.
        assertEquals(0, sliding.getPanelHeight());

        h.controller.playNewList(songs, songs.get(0), null);
        // Playback starts asynchronously, so the test polls until the controller plays and up next
        // holds the two songs after the first.
        PlayerHarness.waitFor(() -> h.controller.isPlaying() && rows(list).size() == 2);
        // Once a song plays, the panel height becomes 112 dp converted to pixels.
        assertEquals(DimensionUtils.dpToPx(112), sliding.getPanelHeight());
        assertEquals("Song 1", text(panel, R.id.player_title));
        assertEquals("Pause", text(panel, R.id.player_play));
        assertEquals("[Song 2, Song 3]", rows(list).toString());

        panel.findViewById(R.id.player_play).performClick();
        // Tapping play while a song plays pauses it, and the label flips to Play.
        PlayerHarness.waitFor(() -> !h.controller.isPlaying() && "Play".equals(text(panel, R.id.player_play)));

        panel.findViewById(R.id.player_next).performClick();
        // Each poll calls deliverStarts before checking; only Song 3 follows Song 2, so up next
        // shrinks to one row.
        PlayerHarness.waitFor(() -> {
            h.deliverStarts();
            return "Song 2".equals(text(panel, R.id.player_title)) && rows(list).size() == 1;
        });

        panel.findViewById(R.id.player_previous).performClick();
        PlayerHarness.waitFor(() -> {
            h.deliverStarts();
            return "Song 1".equals(text(panel, R.id.player_title));
        });

        // The mode button cycles Repeat all, Repeat one, In order, and In order matches
        // PlayMode.NORMAL in the controller.
        assertEquals("Repeat all", text(panel, R.id.player_mode));
        panel.findViewById(R.id.player_mode).performClick();
        assertEquals("Repeat one", text(panel, R.id.player_mode));
        panel.findViewById(R.id.player_mode).performClick();
        assertEquals("In order", text(panel, R.id.player_mode));
        assertEquals(PlayMode.NORMAL, h.controller.getPlayMode());

        panel.findViewById(R.id.player_favourite).performClick();
        PlayerHarness.waitFor(() -> "Unfavourite".equals(text(panel, R.id.player_favourite)));

        // a tapped up-next song plays
        rows(list);
        // rows(list) is called first for its layout, so the child views exist before one is
        // clicked; the wait then expects Song 3 playing with nothing left up next.
        list.getChildAt(2).performClick();
        PlayerHarness.waitFor(() -> h.controller.isPlaying() && "Song 3".equals(text(panel, R.id.player_title))
                && rows(list).isEmpty());
    }

    private int shuffleIcon() {
        // The Robolectric shadow reports which drawable resource the button's left compound
        // drawable came from, which tells the shuffle-on and shuffle-off icons apart.
        return shadowOf(((TextView) panel.findViewById(R.id.player_shuffle)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void shuffleReordersTheQueueAfterTheSongPlayingAndClearLeavesOnlyThatSong() throws Exception {
        final List<DbMusic> songs = h.songs(60, 120, 180, 240);
        final RecyclerView list = panel.findViewById(R.id.playlist);
        // Playing from the second song, up next holds only the songs after it.
        h.controller.playNewList(songs, songs.get(1), null);
        PlayerHarness.waitFor(() -> "[Song 3, Song 4]".equals(rows(list).toString()));
        assertEquals(R.drawable.shuffle_default, shuffleIcon());

        panel.findViewById(R.id.player_shuffle).performClick();
        // With shuffle on the playing song heads the queue and the other three follow, so up next
        // grows from two rows to three; the loop checks the rows match the queue from index 1.
        PlayerHarness.waitFor(() -> rows(list).size() == 3);
        List<DbMusic> queue = h.controller.getPlayList();
        assertEquals(songs.get(1), queue.get(0));
        assertTrue(queue.containsAll(songs));
        for (int i = 1; i < 4; i++) {
            assertEquals(queue.get(i).title, rows(list).get(i - 1));
        }
        assertEquals(R.drawable.shuffle, shuffleIcon());

        panel.findViewById(R.id.player_shuffle).performClick();
        // Turning shuffle off restores the original queue order, so up next again shows only the
        // songs after Song 2.
        PlayerHarness.waitFor(() -> "[Song 3, Song 4]".equals(rows(list).toString()));
        assertEquals(songs, h.controller.getPlayList());
        assertEquals(R.drawable.shuffle_default, shuffleIcon());

        // Clear leaves only the playing song in the queue, and its title stays on the panel.
        panel.findViewById(R.id.player_clear).performClick();
        PlayerHarness.waitFor(() -> rows(list).isEmpty());
        assertEquals(songs.subList(1, 2), h.controller.getPlayList());
        assertEquals("Song 2", text(panel, R.id.player_title));
    }

    @Test
    public void upNextSongsAreMovedAndRemoved() throws Exception {
        final List<DbMusic> songs = h.songs(60, 120, 180, 240);
        final RecyclerView list = panel.findViewById(R.id.playlist);
        h.controller.playNewList(songs, songs.get(0), null);
        PlayerHarness.waitFor(() -> rows(list).size() == 3);

        // what a drag of the first row onto the last does
        Field model = PlayerControllerLayout.class.getDeclaredField("mModel");
        // mModel is private, so reflection reaches its adapter and moveItem is called the way a
        // drag would call it. Moving index 1 to 3 turns the queue into [Song 1, Song 3, Song 4,
        // Song 2].
        model.setAccessible(true);
        ((PlayerLayoutModel) model.get(panel)).mAdapter.moveItem(1, 3, songs.get(1), songs.get(3));
        PlayerHarness.waitFor(() -> "[Song 3, Song 4, Song 2]".equals(rows(list).toString())
                && h.controller.getPlayList().indexOf(songs.get(1)) == 3);

        // Going by the checks that follow, child 2 is the row of Song 4, and its remove button
        // takes that song out of the queue.
        list.getChildAt(2).findViewById(R.id.queue_remove).performClick();
        PlayerHarness.waitFor(() -> "[Song 3, Song 2]".equals(rows(list).toString()));
        assertFalse(h.controller.getPlayList().contains(songs.get(3)));
    }
}
