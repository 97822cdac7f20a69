/*
 * Drives a loading view with a line-scale indicator through show and hide, running the main looper
 * under Robolectric so that animation frames advance. The view starts GONE. show must make it
 * visible, give the indicator the 32 by 19 size of its layout and start it animating, so that the
 * line scales leave 1 and differ from line to line. hide must make the view GONE again and stop
 * the indicator.
 */
package com.zalvilor.music.views.loadingview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AVLoadingIndicatorViewTest {

    /** Runs the main looper's tasks, one frame at a time, for about the given time. */
    private static void runFor(long millis) {
        // The cap of 200 tasks ends the loop even if running tasks never moves the clock past end.
        long end = SystemClock.uptimeMillis() + millis;
        for (int i = 0; i < 200 && SystemClock.uptimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    @Test
    public void showsAnimatesAndStopsWhenHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AVLoadingIndicatorView loading = new AVLoadingIndicatorView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(loading, new FrameLayout.LayoutParams(32, 19));
        activity.setContentView(root);
        LineScaleIndicator indicator = new LineScaleIndicator();
        loading.setVisibility(View.GONE);
        loading.setIndicator(indicator);
        loading.show();
        // 450 ms lets enough frames run for the scales to move away from their starting value.
        runFor(450);

        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(32, indicator.getWidth());
        assertEquals(19, indicator.getHeight());
        assertTrue(indicator.isRunning());
        float first = indicator.scaleYFloats[0];
        assertNotEquals(1f, first, 0.001f);
        assertNotEquals(first, indicator.scaleYFloats[4], 0.001f);
        // Another 150 ms must change the first line's scale again, which shows the animation keeps
        // running rather than stopping after one frame.
        runFor(150);
        assertNotEquals(first, indicator.scaleYFloats[0], 0.001f);

        loading.hide();
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(indicator.isRunning());
    }
}
