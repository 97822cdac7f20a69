/*
 * Checks that DivergenceViewGroup places its children using the default displacement. For each
 * direction constant from TO_LEFT to TO_BOTTOM, it checks that show moves the children apart by
 * set offsets and hide(false) returns them to rest.
 */
package com.fennolix.feed.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DivergenceViewGroupTest {
    @Test
    public void childrenFanOutAndBackInEachDirection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DivergenceViewGroup group = new DivergenceViewGroup(activity);
        // Three children, each 40 wide and 30 tall, inside a group 40 wide and 50 tall.
        for (int i = 0; i < 3; i++) {
            group.addView(new View(activity), new DivergenceViewGroup.LayoutParams(40, 30));
        }
        FrameLayout root = new FrameLayout(activity);
        root.addView(group, new FrameLayout.LayoutParams(40, 50));
        activity.setContentView(root);
        group.setDefaultDisplace(10);
        shadowOf(Looper.getMainLooper()).idle();
        // With a displacement of 10, the first child's top is 10 and its bottom is 10 + 30 = 40.
        assertEquals(10, group.getChildAt(0).getTop());
        assertEquals(40, group.getChildAt(0).getBottom());

        // Rows are indexed by direction constant, so the loop assumes TO_LEFT is 0 and the four
        // constants run in sequence. Horizontal offsets step by 50 and vertical ones by 40,
        // negative toward left and top.
        int[][] expected = {{0, -50, -100}, {0, 50, 100}, {0, -40, -80}, {0, 40, 80}};
        for (int where = DivergenceViewGroup.TO_LEFT; where <= DivergenceViewGroup.TO_BOTTOM; where++) {
            group.setToWhere(where);
            group.show();
            // One second of looper time lets the animation finish before positions are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int i = 0; i < 3; i++) {
                View child = group.getChildAt(i);
                // Directions before TO_TOP are horizontal, so translationX is checked; the others
                // check translationY, each to within 0.5 px.
                assertEquals(expected[where][i], where < DivergenceViewGroup.TO_TOP ? child.getTranslationX() : child.getTranslationY(), 0.5);
            }
            group.hide(false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (int i = 0; i < 3; i++) {
                // Adds both translations of each child, which is 0 when each child is back at
                // rest.
                assertEquals(0, group.getChildAt(i).getTranslationX() + group.getChildAt(i).getTranslationY(), 0.5);
            }
        }
    }
}
