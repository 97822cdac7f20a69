/*
 * Tests BackgroundPlayService through a Robolectric ServiceController. The first start adds one
 * window view, and a second start reuses that view with the new url and position. Destroying the
 * service removes the view and clears the values the test reads from c.a().b() and
 * com.solrilia.videoplayer.c.a.c.
 */
package com.solrilia.videoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundPlayServiceTest {
    @Test
    public void startShowsThePlayingWindowALaterStartPlaysInItAndStopRemovesIt() {
        Context app = RuntimeEnvironment.getApplication();
        // The window manager's shadow lists the views added through it, which is how the service's
        // window is found.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        Intent intent = new Intent(app, BackgroundPlayService.class).putExtra("url", "http://127.0.0.1/v01.mp4").putExtra("position", 5000);
        // create, then startCommand with flags 0 and start id 1, as for a first start.
        ServiceController<BackgroundPlayService> service = Robolectric.buildService(BackgroundPlayService.class, intent).create().startCommand(0, 1);

        assertEquals(1, windows.getViews().size());
        com.solrilia.videoplayer.d.b window = (com.solrilia.videoplayer.d.b) windows.getViews().get(0);
        // The window's field a is the same object that c.a().b() returns after the start.
        assertSame(window.a, c.a().b());
        // Expected height is 250 times the density at a 16:9 ratio. At density 1.0 that is 250 × 9
        // / 16 = 140.625, checked to within 1 px.
        assertEquals(250 * app.getResources().getDisplayMetrics().density * 9 / 16, window.getLayoutParams().height, 1);
        assertTrue(com.solrilia.videoplayer.c.a.c);

        // A second start with start id 2 and a copy of the intent carrying another url and
        // position.
        service.withIntent(new Intent(intent).putExtra("url", "http://127.0.0.1/v02.mp4").putExtra("position", 1000)).startCommand(0, 2);
        // Still one view, so the later start adds no second window.
        assertEquals(1, windows.getViews().size());
        assertSame(window.a, c.a().b());
        assertEquals("http://127.0.0.1/v02.mp4", window.a.url);
        assertEquals(1000, window.a.position);

        service.destroy();
        assertTrue(windows.getViews().isEmpty());
        assertNull(c.a().b());
        assertFalse(com.solrilia.videoplayer.c.a.c);
    }
}
