package com.zalvilor.music.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jalvavo.com.player.PlayListManager;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.media.MediaFolder;

/**
 * Runs MusicPlayerService as a phone would for MusicPlayerController: bound on request, started
 * by the intents the app sends it, with MediaPlayer knowing each song's duration.
 */
public class PlayerHarness {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ServiceController<MusicPlayerService> service;
    public final MusicPlayerController controller;

    public PlayerHarness() throws Exception {
        reset(PlayListManager.class, "mInstance");
        reset(MusicPlayerController.class, "sInstance");
        service = Robolectric.buildService(MusicPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                service.get().onBind(new Intent(app, MusicPlayerService.class)));
        controller = MusicPlayerController.getInstance(app);
        idle();
    }

    static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Songs of the given lengths (s) in the media store, scanned into the database, with
     * MediaPlayer knowing each file's duration as the phone's decoder would.
     */
    public List<DbMusic> songs(int... seconds) throws Exception {
        File folder = new File(app.getFilesDir(), "Music");
        folder.mkdirs();
        for (int i = 0; i < seconds.length; i++) {
            MediaFolder.writeSong(folder, "song" + (i + 1) + ".wav", "Song " + (i + 1), "Artist", "Album", "Pop", seconds[i]);
        }
        MediaFolder.register(folder);
        final List<List<DbMusic>> scanned = new ArrayList<>();
        final MusicDataObtain db = MusicDataObtain.getInstance(app);
        db.updateSongsToDB(() -> db.getMusicListRxJava(scanned::add));
        waitFor(() -> !scanned.isEmpty());
        for (DbMusic music : scanned.get(0)) {
            play(Uri.fromFile(new File(music.path)), music.duration);
        }
        return scanned.get(0);
    }

    /** What the phone's decoder would tell MediaPlayer about the source. */
    public void play(Uri uri, long durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
    }

    /** Hands the service the intents started for it, as the system would. */
    public void deliverStarts() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.get().onStartCommand(intent, 0, 0);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Gives a command in flight the time to reach the service and its answer to come back. */
    public static void settle() throws InterruptedException {
        idle();
        Thread.sleep(100);
        idle();
    }

    /** Lets the main looper and the service's command thread run until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            Thread.sleep(5);
        }
    }
}
