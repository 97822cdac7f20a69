/*
 * Before each test, setUpLibrary writes three songs into a Music folder in the app's files
 * directory, registers the folder with MediaFolder, scans it into MusicDataObtain and waits for
 * the scanned list. openLibrary then starts HomeActivity and selects the library tab, and
 * stopPlayer undoes both. The database and the player service work on other threads, so list and
 * page lookups go through waitFor, which keeps advancing the main looper until a condition holds.
 */
package com.zalvilor.music.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.player.PlayerHarness;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import stubs.media.MediaFolder;
import stubs.server.StubServer;

/**
 * The library tab as the app opens it (LibraryFragment in the home screen's third tab), on songs
 * scanned from the media stand-in, with the player service running.
 */
public abstract class LibraryTestBase {

    PlayerHarness player;
    MusicDataObtain db;
    List<DbMusic> songs;
    /**
     * activity and controller stay null until openLibrary runs; stopPlayer uses a null controller
     * to skip tearing down an activity and server that were never started.
     */
    HomeActivity activity;
    org.robolectric.android.controller.ActivityController<HomeActivity> controller;

    @Before
    public void setUpLibrary() throws Exception {
        player = new PlayerHarness();
        File folder = new File(player.app.getFilesDir(), "Music");
        folder.mkdirs();
        MediaFolder.writeSong(folder, "a1.wav", "Alpha", "Ann", "First", "Rock", 3);
        MediaFolder.writeSong(folder, "a2.wav", "Beta", "Ann", "First", "Rock", 2);
        MediaFolder.writeSong(folder, "b1.wav", "Gamma", "Bob", "Second", "Jazz", 4);
        MediaFolder.register(folder);
        db = MusicDataObtain.getInstance(player.app);
        // Gives the database the string ids for the automatic playlists, whose names the tests
        // later find as row texts.
        db.setPlaylistNames(R.string.library_play_list_autoplay_recent, R.string.library_play_list_autoplay_last_add,
                R.string.library_play_list_autoplay_favorite_music, R.string.library_play_list_autoplay_most_played,
                R.string.library_play_list_autoplay_favorite_video);
        final List<List<DbMusic>> scanned = new ArrayList<>();
        // The list is read only after the scan calls back, and the first list delivered becomes
        // songs, in the order the tests index it.
        db.updateSongsToDB(() -> db.getMusicListRxJava(scanned::add));
        waitFor(() -> !scanned.isEmpty());
        songs = scanned.get(0);
        for (DbMusic music : songs) {
            // URIs are built from the paths the scan stored, each with its stored duration, rather
            // than from the files written above.
            player.play(Uri.fromFile(new File(music.path)), music.duration);
        }
    }

    @After
    public void stopPlayer() throws Exception {
        // Only an opened library started the server and the activity, so both are torn down only
        // in that case, the activity first.
        if (controller != null) {
            controller.pause().stop().destroy();
            StubServer.stop();
        }
        // Playback is stopped and allowed to settle before the service is destroyed.
        player.controller.stopPlay();
        PlayerHarness.settle();
        player.service.destroy();
    }

    /** Opens the app's home screen with the stand-in server, and its library tab. */
    void openLibrary() throws Exception {
        StubServer.start();
        // setup takes the activity through create, start and resume; the settles let the home
        // screen, and then the library tab, finish loading.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        PlayerHarness.settle();
        activity.findViewById(R.id.tab_library).performClick();
        PlayerHarness.settle();
    }

    /**
     * Lets the main looper (with its frame clock, which runs the bindings) and the database and
     * service threads run until the condition holds.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The condition is checked before any idling, so one that already holds returns at once.
        // After 20 seconds of real time the wait fails with an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each turn advances the main looper's clock by 20 ms, running due tasks and frame
            // callbacks, then sleeps 2 ms of real time so other threads can progress.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(2);
        }
    }

    /** The texts shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view is skipped along with everything inside it, so hidden rows and
        // pages add no texts.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Waits until the list shows the texts, and answers its rows. */
    static List<View> rows(final RecyclerView list, final String... shown) throws Exception {
        try {
            waitFor(() -> {
                // Measures the list 720 px wide and at most 2000 px tall, then lays it out on
                // every poll, so the RecyclerView binds rows without a window. Only rows that fit
                // become children, and with no texts given the check passes after the first
                // layout.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 720, list.getMeasuredHeight());
                return texts(list).containsAll(Arrays.asList(shown));
            });
        } catch (AssertionError e) {
            // On timeout, the error reports the texts the list did show.
            throw new AssertionError("shown: " + texts(list));
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The row of the list showing the text. */
    static View row(RecyclerView list, String text) throws Exception {
        for (View row : rows(list, text)) {
            // Returns the first laid-out row whose own texts include the text; rows has already
            // waited until the list shows it.
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text);
    }

    /** The page of the type shown, wherever in the screen's fragments it was opened. */
    <T extends Fragment> T page(final Class<T> type) throws Exception {
        // Waits until the fragment is both found and visible, so a page still opening or hidden
        // behind another one is not returned.
        waitFor(() -> find(activity.getSupportFragmentManager(), type) != null && find(activity.getSupportFragmentManager(), type).isVisible());
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Fragments are found only by a tag equal to the class name: first in this manager, then
        // depth first in the child managers of added fragments until one matches. A fragment with
        // that tag but of another type makes the cast throw.
        Fragment found = manager.findFragmentByTag(type.getName());
        for (Fragment fragment : manager.getFragments()) {
            if (found == null && fragment.isAdded()) {
                found = find(fragment.getChildFragmentManager(), type);
            }
        }
        return type.cast(found);
    }

    /** The list of the library's tab of the type. */
    RecyclerView tab(Class<? extends Fragment> type, int listId) throws Exception {
        // The first child of the library page that is an instance of the type supplies its view's
        // list, found by id.
        for (Fragment fragment : page(LibraryFragment.class).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(listId);
            }
        }
        throw new AssertionError(type.getName());
    }

    static Dialog dialog() {
        // The latest dialog Robolectric recorded, which must still be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(dialog.isShowing());
        return dialog;
    }

    static List<String> titles(List<DbMusic> musics) {
        List<String> titles = new ArrayList<>();
        for (DbMusic music : musics) {
            titles.add(music.title);
        }
        return titles;
    }
}
