/*
 * A single test drives the lock-screen player from start to end. While music plays, a screen-off
 * broadcast starts LockActivity only when the lock-screen preference is on. The screen is then
 * built from the started intent, and each of its controls is checked against the harness's player
 * controller: play/pause, seek, favourite, next, previous, and the title area's link back to home.
 */
package com.zalvilor.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.utils.MusicPre;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Test
    public void theScreenGoingOffWhileMusicPlaysShowsThePlayerThatDrivesIt() throws Exception {
        PlayerHarness h = new PlayerHarness();
        // Two songs with lengths 60 and 90; playback starts on the first, so the seek and skip
        // checks below are worked against these lengths.
        List<DbMusic> songs = h.songs(60, 90);
        h.controller.playNewList(songs, songs.get(0), null);
        PlayerHarness.waitFor(() -> h.controller.isPlaying());
        // With the preference off, the same broadcast must start no activity at all.
        MusicPre.getIns(h.app).setLockScreenUsed(false);
        h.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        PlayerHarness.idle();
        assertNull(shadowOf(h.app).getNextStartedActivity());

        MusicPre.getIns(h.app).setLockScreenUsed(true);
        h.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        PlayerHarness.idle();
        Intent started = shadowOf(h.app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<LockActivity> lock = Robolectric.buildActivity(LockActivity.class, started).setup();
        LockActivity activity = lock.get();
        // The first child of the title area is a clock shown as two digits, a colon and two
        // digits.
        TextView clock = (TextView) ((ViewGroup) activity.findViewById(R.id.title_part)).getChildAt(0);
        assertTrue(clock.getText().toString().matches("\\d\\d:\\d\\d"));
        assertEquals("Song 1", ((TextView) activity.findViewById(R.id.music_name)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.cover)).getDrawable());

        ViewGroup controls = activity.findViewById(R.id.lock_controls);
        // The third control toggles playback, so two taps pause and then resume it.
        controls.getChildAt(2).performClick();
        PlayerHarness.waitFor(() -> !h.controller.isPlaying());
        controls.getChildAt(2).performClick();
        PlayerHarness.waitFor(() -> h.controller.isPlaying());

        SeekBar bar = activity.findViewById(R.id.music_progress);
        // The change listener is called directly with fromUser set, as a drag would call it.
        // Progress 50 on the 60-long first song must leave getLeft() at 30000, its midpoint in
        // milliseconds.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 50, true);
        PlayerHarness.waitFor(() -> h.controller.getLeft() == 30000);

        // The first control marks the song as a favourite; both the song's flag and the button's
        // selected state must follow.
        controls.getChildAt(0).performClick();
        PlayerHarness.waitFor(() -> h.controller.getCurrentMusic().isFavourite());
        PlayerHarness.waitFor(() -> controls.getChildAt(0).isSelected());

        // The fourth control skips forward and the second skips back. deliverStarts lets the
        // harness finish the track change before the waits check the current song and title.
        controls.getChildAt(3).performClick();
        h.deliverStarts();
        PlayerHarness.waitFor(() -> songs.get(1).equals(h.controller.getCurrentMusic()));
        PlayerHarness.waitFor(() -> "Song 2".equals(((TextView) activity.findViewById(R.id.music_name)).getText().toString()));
        controls.getChildAt(1).performClick();
        h.deliverStarts();
        PlayerHarness.waitFor(() -> songs.get(0).equals(h.controller.getCurrentMusic()));

        ((ViewGroup) activity.findViewById(R.id.title_part)).getChildAt(1).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(h.app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Destroyed so that its player listeners do not outlive the test.
        lock.pause().stop().destroy();
    }
}
