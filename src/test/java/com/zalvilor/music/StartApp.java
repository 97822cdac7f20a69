/*
 * Drives the music app along its first-run path in one Robolectric test. It registers a folder of
 * songs, launches SplashActivity from a launcher intent, then loops, with each act handling one
 * screen and returning the next started activity until null ends the run. The run helper advances
 * the main looper in 50 ms steps and delivers the player's pending starts. snap records each
 * screen as a numbered PNG and lists its texts, including those of any open dialog. The server is
 * stopped in a finally block even if a step throws.
 */
package com.zalvilor.music;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.player.PlayerHarness;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;
import stubs.media.MediaFolder;
import stubs.media.MediaStoreProvider;
import stubs.server.StubServer;

/**
 * The start command (not one of the tests; README "Start"): the app launched as a phone's launcher
 * would, with the stand-in server on 127.0.0.1 and the media store on a folder of songs
 * (-Dstart.songs=folder, or three it writes). It follows the activities from SplashActivity, doing
 * what a first-time user does, and for each screen writes a PNG under target/start and prints the
 * texts shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Pixel size of every snapshot: 360×640 dp at xhdpi (density 2) gives 720×1280, matching the
     * qualifiers.
     */
    private static final int WIDTH = 720, HEIGHT = 1280;
    private final File out = new File("target/start");
    private PlayerHarness player;
    /**
     * Numbers the snapshot files; it is incremented before use, so the first file is 01.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        StubServer.start();
        try {
            // Made first because the default songs folder lies under it.
            out.mkdirs();
            player = new PlayerHarness();
            File songs = songs();
            // Registered before any activity starts, so queries made during launch already see the
            // songs.
            MediaFolder.register(songs);
            System.out.println("Stand-in server " + System.getProperty(StubServer.PROPERTY) + ", songs of " + songs);
            Activity activity = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(player.app, "com.zalvilor.music.activities.SplashActivity"));
            // Each act returns the next activity or null, and null ends the run.
            while (activity != null) {
                activity = act(activity);
            }
        } finally {
            StubServer.stop();
        }
    }

    private File songs() throws Exception {
        // -Dstart.songs names an existing folder; without it, three WAV songs are written under
        // target/start/songs.
        String given = System.getProperty("start.songs");
        File folder = given != null ? new File(given) : new File(out, "songs");
        if (given == null) {
            folder.mkdirs();
            MediaFolder.writeSong(folder, "morning.wav", "Morning Light", "The Stand-ins", "First Album", "Pop", 95);
            MediaFolder.writeSong(folder, "river.wav", "River Road", "Quiet Hours", "Water", "Folk", 130);
            MediaFolder.writeSong(folder, "night.wav", "Night Drive", "The Stand-ins", "First Album", "Rock", 160);
        }
        // listFiles gives null for a missing or unreadable folder, which is treated as no files.
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            Map<String, Object> wav = MediaStoreProvider.readWav(file);
            // Files that readWav cannot read give null and are skipped. Each readable file is
            // handed to the player with the duration from its map.
            if (wav != null) {
                player.play(Uri.fromFile(file), ((Number) wav.get(android.provider.MediaStore.Audio.Media.DURATION)).longValue());
            }
        }
        return folder.getAbsoluteFile();
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type;
        try {
            // If the class named by the intent is not on the classpath, the run stops with a
            // message instead of failing.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("Stopped: " + intent.getComponent().getClassName() + " is not in the build yet");
            return null;
        }
        // as the system does, an activity finished in onCreate is not started nor resumed
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            // postCreate(null) follows start as in a launch with no saved state. visible attaches
            // the window, so views can be measured and drawn.
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /**
     * Shows the screen, does on it what a first-time user would, and returns the activity it leads
     * to (null at the end).
     */
    private Activity act(final Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        // An activity that finished in onCreate is only logged, and the shared wait at the end
        // picks up whatever it started.
        if (activity.isFinishing()) {
            System.out.println("(" + name + " passes on at once)");
        } else if (name.equals("PermissionActivity")) {
            snap(activity, name);
            System.out.println("(the storage permission is granted)");
            // Grants the permission on the application's shadow, then replays the result callback
            // with the last request's code, as the system would after the user accepts.
            shadowOf(player.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        } else if (name.equals("SplashActivity")) {
            snap(activity, name + "-scanning");
            final View start = activity.findViewById(R.id.start_layout);
            // Waits up to 20 s for the loading view to stop being visible or for the activity to
            // finish.
            run(() -> activity.isFinishing() || activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE, 20000);
            // Only when the start layout shows are the check box, the start button and the
            // dialog's confirm pressed, with a snapshot taken of each step.
            if (!activity.isFinishing() && start.getVisibility() == View.VISIBLE) {
                snap(activity, name + "-start");
                activity.findViewById(R.id.check_layout).performClick();
                activity.findViewById(R.id.start_tv).performClick();
                // A condition that is never true makes run a fixed wait of the given time while
                // the app keeps running.
                run(() -> false, 300);
                snap(activity, name + "-privacy");
                activity.findViewById(R.id.dialog_confirm).performClick();
            }
        } else {
            run(() -> false, 3000);
            snap(activity, name);
            if (name.equals("HomeActivity")) {
                tab(activity, R.id.tab_search, name + "-search");
                tab(activity, R.id.tab_library, name + "-library");
                // the Folders page, as its tab opens it, and the songs of its first folder
                ((android.support.v4.view.ViewPager) activity.findViewById(R.id.library_pager)).setCurrentItem(4);
                run(() -> false, 1000);
                ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.song_list)).getChildAt(0).performClick();
                run(() -> false, 2000);
                snap(activity, name + "-folder");
                // a song played from there: the mini player, then the whole panel, shuffled
                activity.findViewById(R.id.songs_item_container).performClick();
                run(() -> false, 2000);
                snap(activity, name + "-playing");
                ((SlidingUpPanelLayout) activity.findViewById(R.id.sliding_layout)).setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                activity.findViewById(R.id.player_shuffle).performClick();
                run(() -> false, 2000);
                snap(activity, name + "-player");
                // The home screen is the last one acted on, so returning null ends the loop in
                // start.
                return null;
            }
        }
        // Waits up to 20 s for the screen to finish or start another activity. peek leaves the
        // intent queued, so the next line can take it.
        run(() -> activity.isFinishing() || shadowOf(activity).peekNextStartedActivity() != null, 20000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With no started activity, the run ends.
        return next == null ? null : launch(next);
    }

    private void tab(Activity activity, int id, String shot) throws Exception {
        activity.findViewById(id).performClick();
        run(() -> false, 2000);
        snap(activity, shot);
    }

    /** Runs the app (main looper, the player's service, the stand-ins) until done or time is up. */
    private void run(Callable<Boolean> done, long ms) throws Exception {
        // The deadline is wall-clock time. Each pass advances the looper by 50 ms of its own time
        // and sleeps 10 ms of real time, so looper time runs ahead of the deadline.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !done.call()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Also delivers the player's pending starts on each pass, along with the looper.
            player.deliverStarts();
            Thread.sleep(10);
        }
    }

    private void snap(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // %02d pads the counter, so the files sort as 01-…, 02-… in the order screens are snapped.
        File file = new File(out, String.format("%02d-%s.png", ++shots, name));
        draw(root, file);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        // Texts of the latest dialog are added only while it is showing, after a [dialog] marker
        // and after the window's own texts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            texts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + name + " (" + file.getPath() + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void draw(View root, File file) throws Exception {
        // Measures and lays out at exactly 720×1280 before drawing, so every PNG has the same size
        // whatever the window's own size.
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void texts(View view, List<String> texts) {
        // isShown is false for hidden views and for any view with a hidden ancestor, so whole
        // hidden subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. Children are visited in order, so texts are listed depth first
        // in view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
