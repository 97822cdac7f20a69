/*
 * Tests of the launch flow. A first launch runs the media scan, requires the privacy checkbox and
 * the privacy dialog, then goes home and does its start-up housekeeping. A later launch goes home
 * by itself once the scan ends. A launch without the storage permission goes through
 * PermissionActivity and back. setUp clears MusicPre.APP_LAUNCHED, starts the stub server, and
 * registers one 30-long WAV in the app's Music folder, so each scan finds one song. launch and
 * until are shared with the other activity tests.
 */
package com.zalvilor.music.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvilor.music.R;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.views.loadingview.AVLoadingIndicatorView;
import com.zalvilor.music.views.loadingview.LineScaleIndicator;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import music.commonlibrary.utils.lastfm.LastFMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.media.MediaFolder;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // a home screen of an earlier test may have left it set
        MusicPre.APP_LAUNCHED = false;
        StubServer.start();
        File folder = new File(app.getFilesDir(), "Music");
        folder.mkdirs();
        MediaFolder.writeSong(folder, "a.wav", "Song A", "Artist", "Album", "Pop", 30);
        MediaFolder.register(folder);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** Started as the system starts it: an activity finished in onCreate goes no further. */
    static <T extends Activity> T launch(Class<T> type) {
        // Only create runs at first. An activity that finished in onCreate is returned without the
        // start, resume and visible steps, just as the system would not go on with it.
        ActivityController<T> controller = Robolectric.buildActivity(type).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /**
     * Each round advances the main looper by 50 ms, running the tasks due in that time, then
     * sleeps 5 ms of real time so background threads can move on. A condition that is already true
     * returns without idling. Throws AssertionError after 20 seconds of wall-clock time.
     */
    static void until(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when no activity was started; otherwise the class name of the started component,
        // which is also removed from the shadow's queue.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** A text toast with the view that a device gives an app targeting SDK 25 (Robolectric's has none). */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(android.content.Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            LinearLayout view = new LinearLayout(context);
            TextView message = new TextView(context);
            message.setText(text);
            view.addView(message);
            toast.setView(view);
            return toast;
        }
    }

    @Test
    @Config(shadows = TextToast.class)
    public void firstLaunchScansAsksForThePrivacyPolicyAndGoesHome() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MusicPre pre = MusicPre.getIns(app);
        // Sets the last report to 13 hours ago, past the 12 hours after which the start-up
        // housekeeping sends the usage report.
        pre.setPrePlaySendTime(System.currentTimeMillis() - 13 * 3600 * 1000L);
        final SplashActivity splash = launch(SplashActivity.class);
        final View loading = splash.findViewById(R.id.loading);
        // shown while the scan runs (which may already be over here): the indicator was set on it
        assertTrue(((AVLoadingIndicatorView) loading).getIndicator() instanceof LineScaleIndicator);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start_layout).getVisibility());
        until(() -> loading.getVisibility() == View.GONE);

        // unticked, Start shows the toast with its icon before the message
        splash.findViewById(R.id.start_tv).performClick();
        assertEquals(app.getString(R.string.login_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(((LinearLayout) ShadowToast.getLatestToast().getView()).getChildAt(0) instanceof ImageView);
        // An unticked Start only shows the toast; the privacy layout stays hidden.
        assertEquals(View.GONE, splash.findViewById(R.id.privacy_layout).getVisibility());

        splash.findViewById(R.id.check_layout).performClick();
        assertTrue(((CheckBox) splash.findViewById(R.id.check_box)).isChecked());
        splash.findViewById(R.id.start_tv).performClick();
        View privacy = splash.findViewById(R.id.privacy_layout);
        assertEquals(View.VISIBLE, privacy.getVisibility());

        // Cancelling on the privacy layout opens a confirm dialog; confirming it hides the layout
        // and leaves the splash open.
        splash.findViewById(R.id.dialog_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(View.GONE, privacy.getVisibility());
        assertFalse(splash.isFinishing());

        splash.findViewById(R.id.start_tv).performClick();
        // Confirming the privacy layout this time starts home and clears the first-privacy flag.
        splash.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(HomeActivity.class.getName(), next(splash));
        assertFalse(pre.isFirstPrivarcyPolicy());

        // the start-up housekeeping: config, top ranking, the usage report after 12 hours
        until(() -> pre.getSoundCloudKey() != null && !new LastFMManager().getTopRanking(app).isEmpty());
        boolean reported = false;
        // Scans the events recorded by the analytics instance; any event named background_active
        // counts as the report.
        for (Pair<String, android.os.Bundle> event : FirebaseAnalytics.getInstance(app).events) {
            reported |= event.first.equals("background_active");
        }
        assertTrue(reported);
    }

    @Test
    public void laterLaunchGoesHomeOnceTheScanEnds() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MusicPre.getIns(app).setFirstPrivarcyPolicy(false);
        final SplashActivity splash = launch(SplashActivity.class);
        // With the first-privacy flag cleared, the start layout is never shown, and the splash
        // waits only for the scan before finishing itself.
        assertEquals(View.GONE, splash.findViewById(R.id.start_layout).getVisibility());
        until(splash::isFinishing);
        assertEquals(HomeActivity.class.getName(), next(splash));
    }

    @Test
    public void withoutTheStoragePermissionItIsAskedForThenTheAppGoesOn() throws Exception {
        SplashActivity splash = launch(SplashActivity.class);
        // No permission was granted, so the splash finishes during onCreate and launch skips the
        // rest of its lifecycle.
        assertTrue(splash.isFinishing());
        assertEquals(PermissionActivity.class.getName(), next(splash));

        PermissionActivity permission = launch(PermissionActivity.class);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(permission).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is delivered by calling the callback directly, with the request code taken
        // from the recorded request; a granted result must restart the splash and finish the
        // permission page.
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SplashActivity.class.getName(), next(permission));
        assertTrue(permission.isFinishing());
    }
}
