/*
 * Checks the sleep-timer list built by TimerModel. A preset row starts a countdown in
 * MusicStopManager and shows the remaining time on its row, the first row turns the timer off, and
 * the custom row opens a picker whose hours and minutes set the countdown. Time is advanced by
 * idling the main looper over a span, so countdown ticks run without real waiting. The rows' click
 * debounce counts real time, which is why real sleeps come before the taps. MusicStopManager's
 * state is static, so tearDown cancels the timer after each test.
 */
package com.zalvilor.music.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.databinding.ActivityTimerBinding;
import com.zalvilor.music.module.timer.MusicStopManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimerModelTest {

    @After
    public void tearDown() {
        MusicStopManager.cancel();
    }

    /**
     * Lays the list out so its rows exist, then returns the first child of the row at that
     * position. Within it, child 1 is the mark and child 2 the time text.
     */
    private static ViewGroup row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return (ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(0);
    }

    private static void advance(long ms) {
        // Runs the main-looper tasks that fall due within ms of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void aPresetCountsDownOnItsRowAndOffCancelsIt() throws Exception {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ActivityTimerBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_timer);
        new TimerModel(activity, 0).createAdapter(binding);

        // After 1.1 s, row 1's countdown text is expected to start with 09:5 and its mark to show.
        row(binding.timerList, 1).performClick();
        advance(1100);
        assertEquals(MusicStopManager.MODE_COUNTDOWN, MusicStopManager.getStopMode());
        assertTrue(((TextView) row(binding.timerList, 1).getChildAt(2)).getText().toString().startsWith("09:5"));
        assertEquals(View.VISIBLE, row(binding.timerList, 1).getChildAt(1).getVisibility());

        // The rows take one tap in half a second.
        Thread.sleep(600);
        // Row 0 turns the timer off at once; its mark shows after the looper runs.
        row(binding.timerList, 0).performClick();
        assertEquals(MusicStopManager.MODE_NONE, MusicStopManager.getStopMode());
        advance(100);
        assertEquals(View.VISIBLE, row(binding.timerList, 0).getChildAt(1).getVisibility());
    }

    @Test
    public void aCustomTimeStartsItsCountdownWithTheStopAfterTheSongChoice() throws Exception {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        ActivityTimerBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_timer);
        new TimerModel(activity, 0).createAdapter(binding);
        // Checked before the custom time is chosen, so the stop-after-song choice applies to this
        // countdown.
        binding.stopWhenFinish.setChecked(true);
        // the rows' 500 ms debounce is static: an earlier test's click may still hold it
        Thread.sleep(500);
        // Row 6 is the custom row, which opens the hour and minute picker.
        row(binding.timerList, 6).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.hour_picker)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.minute_picker)).setValue(5);
        picker.findViewById(R.id.ok).performClick();

        // 1 hour 5 minutes is 65 × 60000 = 3,900,000 ms, with 1000 ms of slack for time already
        // elapsed.
        assertEquals(65 * 60000, MusicStopManager.getRemainTime(), 1000);
        assertTrue(MusicStopManager.stopWhenMusicFinish());
        advance(1100);
        assertEquals(View.VISIBLE, row(binding.timerList, 6).getChildAt(1).getVisibility());
        // After 1.1 s the text carries an hours part: 01:04:5 followed by the seconds.
        assertTrue(((TextView) row(binding.timerList, 6).getChildAt(2)).getText().toString().startsWith("01:04:5"));
    }
}
