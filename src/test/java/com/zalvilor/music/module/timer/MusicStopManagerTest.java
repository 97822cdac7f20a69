/*
 * Drives the sleep timer against a queue that is really playing. setUp starts two ten-second songs
 * through the player harness. Each test then starts MusicStopManager in countdown or alarm mode
 * and moves the main looper clock to see ticks, the finish callback and the pause. The timer state
 * is static, so tearDown cancels it and setUp puts a fresh alarm manager on the shared timer
 * object.
 */
package com.zalvilor.music.module.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.zalvilor.music.player.PlayerHarness;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicStopManagerTest {
    private PlayerHarness h;
    private final List<DbMusic> songs = new ArrayList<>();
    /**
     * The millisUntilFinished of each tick, in order.
     */
    private final List<Long> ticks = new ArrayList<>();
    private boolean finished;
    private final OnTickListener listener = new OnTickListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        h = new PlayerHarness();
        // The sleep timer's alarm manager is the one of the test that first used the timer.
        Field delegate = MusicStopManager.class.getDeclaredField("mShutTimer$delegate");
        delegate.setAccessible(true);
        // Reading the lazy's value builds the timer if this is the first test to use it, so the
        // field set below always has an object.
        Object shutTimer = ((kotlin.Lazy<?>) delegate.get(null)).getValue();
        Field alarms = MusicShutTimer.class.getDeclaredField("mAlarmManager");
        alarms.setAccessible(true);
        // This is the app's own AlarmManager class from this package, not
        // android.app.AlarmManager.
        alarms.set(shutTimer, new com.zalvilor.music.module.timer.AlarmManager());
        songs.addAll(h.songs(10, 10));
        h.controller.playNewList(songs, songs.get(0), null);
        PlayerHarness.waitFor(() -> h.controller.isPlaying());
    }

    @After
    public void tearDown() {
        MusicStopManager.cancel();
    }

    private static void advance(long ms) {
        // The countdown runs on the main looper, so moving the looper clock makes its ticks fire
        // without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void countdownTicksEachSecondAndPausesWhenTimeIsUp() throws Exception {
        MusicStopManager.startTimer(MusicStopManager.MODE_COUNTDOWN, 3000, false);
        MusicStopManager.resetListener(listener);
        advance(2500);
        PlayerHarness.settle();
        // The first tick is skipped; with 3000 ms set, the ticks after 2500 ms of looper time read
        // 2000 and then 1000.
        assertEquals(Arrays.asList(2000L, 1000L), ticks.subList(1, 3));
        assertTrue(h.controller.isPlaying());
        advance(500);
        assertTrue(finished);
        PlayerHarness.waitFor(() -> !h.controller.isPlaying());
        assertEquals(MusicStopManager.MODE_NONE, MusicStopManager.getStopMode());
    }

    @Test
    public void stopWhenMusicFinishesWaitsForTheEndOfTheSong() throws Exception {
        MusicStopManager.startTimer(MusicStopManager.MODE_COUNTDOWN, 3000, true);
        advance(3000);
        PlayerHarness.settle();
        assertTrue(h.controller.isPlaying());
        // 3000 + 7000 ms is the 10 s length of the first song, so the pause comes at its end and
        // the queue has not moved to the second song.
        advance(7000);
        PlayerHarness.waitFor(() -> !h.controller.isPlaying());
        assertEquals(songs.get(0), h.controller.getCurrentMusic());
    }

    @Test
    public void cancellingStopsTheCountdown() throws Exception {
        MusicStopManager.startTimer(MusicStopManager.MODE_COUNTDOWN, 3000, false);
        advance(1000);
        MusicStopManager.cancel();
        // The clock runs well past the original 3000 ms deadline, so a countdown still running
        // would have paused playback.
        advance(3000);
        PlayerHarness.settle();
        assertTrue(h.controller.isPlaying());
        assertEquals(MusicStopManager.MODE_NONE, MusicStopManager.getStopMode());
    }

    @Test
    public void alarmModePausesThroughAlarmReceiver() throws Exception {
        MusicStopManager.startTimer(MusicStopManager.MODE_ALARM, 60000, false);
        AlarmManager alarms = (AlarmManager) h.app.getSystemService(Context.ALARM_SERVICE);
        // Sending the scheduled alarm's PendingIntent fires it without waiting the 60 s; this
        // AlarmManager is the android one from the imports.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        PlayerHarness.waitFor(() -> !h.controller.isPlaying());
    }
}
