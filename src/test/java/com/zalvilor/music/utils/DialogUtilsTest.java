/*
 * Drives DialogUtils against a live SupportActivity under Robolectric and checks the dialogs it
 * shows. These cover naming and renaming playlists, a video playlist, adding to a chosen playlist,
 * item menus, delete confirmation, and permission, update and guide dialogs. Each test opens a
 * dialog, takes ShadowDialog's latest one, edits or clicks its views by id, then checks what
 * reached the callbacks. Store results arrive through IDataObtain callbacks that need not run on
 * the main thread, so Answer polls the main looper until a value is there. setUp gives the shared
 * DialogUtils the test's activity before any dialog is shown.
 */
package com.zalvilor.music.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.base.SupportActivity;
import com.zalvilor.music.adapters.base.IDBResCallbackBean;
import com.zalvilor.music.utils.rom.FloatingWindowCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    private SupportActivity activity;
    /**
     * DialogUtils is one shared instance for all tests; setUp rebinds it to each test's new
     * activity.
     */
    private final DialogUtils dialogs = DialogUtils.getDialogUtilInstance();

    /** Keeps what a store request answered, once it has. */
    static class Answer<T> implements IDataObtain.IDBResCallback<T> {
        /**
         * complete fills this list and await reads it; only the first value is ever returned, and
         * later completions are kept but ignored.
         */
        final List<Object> values = new ArrayList<>();

        @Override
        public void complete(T data) {
            values.add(data);
        }

        @SuppressWarnings("unchecked")
        T await() {
            // Each round drains the main looper so posted callbacks run, then sleeps 10 ms so work
            // on other threads can progress. At most 1000 rounds means about ten seconds of sleep
            // before failing with "no answer".
            for (int i = 0; i < 1000 && values.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (values.isEmpty()) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            assertFalse("no answer", values.isEmpty());
            return (T) values.get(0);
        }
    }

    /**
     * Joins Answer<Integer> with IDBResCallbackBean so it can go where the add-to-playlist dialog
     * takes that type; after one song is added the test expects the value 1.
     */
    static class Count extends Answer<Integer> implements IDBResCallbackBean {
    }

    /** Records the menu choices. */
    static class Clicks implements DialogClickShareImp<Object> {
        /**
         * Each handler appends a label, some with the list size, so a test can assert which
         * choices reached the caller and in what order.
         */
        final List<String> calls = new ArrayList<>();

        public void onPlayNextClick(List<Object> l) { calls.add("next " + l.size()); }
        public void onAddToQueueClick(List<Object> l) { calls.add("queue"); }
        public void onAddToPlaylistClick(List<Object> l) { calls.add("playlist"); }
        public void onEditClick(List<Object> l) { calls.add("edit"); }
        public void onDeletePlaylitClick(List<Object> l) { calls.add("delete playlist"); }
        public void onDeleteMusicClick(List<Object> l) { calls.add("delete " + l.size()); }
        public void onRemoveMusicClick(List<Object> l) { calls.add("remove"); }
        public void onShareClick(List<Object> l) { calls.add("share"); }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        // Rebinds the shared DialogUtils to this test's activity before any dialog is shown.
        dialogs.setActivity(activity);
    }

    private DbMusic song(String title) {
        DbMusic music = new DbMusic();
        music.title = title;
        music.artistName = "Band";
        music.url = "https://songs.test/" + title;
        Answer<DbMusic> added = new Answer<>();
        // Stores the song and waits for the copy the store hands back, which the tests use so
        // later reads from playlists can be compared with it.
        MusicDataObtain.getInstance(activity).addSoundCloudMusic(music, added);
        return added.await();
    }

    /**
     * getLatestDialog is the most recently shown dialog; checking that it still shows catches one
     * that was already dismissed.
     */
    private static Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newAndRenamedPlaylistTakeTheTypedName() {
        DbMusic music = song("One");
        Answer<DbPlaylist> created = new Answer<>();
        dialogs.showCreateDialog(activity, Collections.singletonList(music), "Cancel", "Create", created);
        Dialog dialog = shown();
        EditText name = (EditText) dialog.findViewById(R.id.dialog_edit);
        // A whitespace-only name must leave the dialog open, so blank input is expected to be
        // rejected after trimming.
        name.setText("  ");
        click(dialog, R.id.dialog_confirm);
        assertTrue("a blank name is not taken", dialog.isShowing());
        name.setText("Road");
        click(dialog, R.id.dialog_confirm);
        assertFalse(dialog.isShowing());
        DbPlaylist playlist = created.await();
        assertEquals("Road", playlist.name);
        Answer<List<DbMusic>> songs = new Answer<>();
        // Reads the new playlist by its id through the store; it must hold the song passed to
        // showCreateDialog.
        MusicDataObtain.getInstance(activity).getPlayListMusicRxJava(playlist.id, songs);
        assertEquals(music, songs.await().get(0));

        Answer<DbPlaylist> renamed = new Answer<>();
        // Rename is keyed by playlist.id. The field starts with the old name, and the callback
        // must return the same id with the new name.
        dialogs.showRenameDialog(activity, "Road", "Cancel", "Rename", playlist.id, renamed);
        dialog = shown();
        name = (EditText) dialog.findViewById(R.id.dialog_edit);
        assertEquals("Road", name.getText().toString());
        name.setText("Trip");
        click(dialog, R.id.dialog_confirm);
        assertEquals("Trip", renamed.await().name);
        assertEquals(playlist.id, renamed.await().id);
    }

    @Test
    public void aNewVideoPlaylistHoldsTheVideos() {
        // Only the id, title, date and URL are given; the assertions read back only the title.
        CloudMedia video = new CloudMedia(0, "yt-1", "Live set", "2020-01-01T00:00:00Z", "https://videos.test/1", null, null, 0, null);
        Answer<DbPlaylist> created = new Answer<>();
        dialogs.showCreateVideoDialog(activity, Collections.singletonList(video), "Cancel", "Create", created);
        Dialog dialog = shown();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText("Concerts");
        click(dialog, R.id.dialog_confirm);
        DbPlaylist playlist = created.await();
        // The playlist must be marked as video, and its contents are read through the video query,
        // not the music one.
        assertTrue(playlist.isVideo());
        Answer<List<CloudMedia>> videos = new Answer<>();
        MusicDataObtain.getInstance(activity).getPlayListVideoRxJava(playlist.id, videos);
        assertEquals("Live set", videos.await().get(0).Title);
    }

    @Test
    public void addToPlaylistListsThePlaylistsAndAddsToTheChosenOne() {
        DbMusic music = song("Two");
        Answer<DbPlaylist> road = new Answer<>();
        // A second playlist is created so the dialog lists two rows.
        MusicDataObtain.getInstance(activity).addPlayListRxJava("Road", road);
        road.await();
        Count added = new Count();
        dialogs.showAddPlaylistmDialog(activity, Collections.singletonList(music), added);
        Dialog dialog = shown();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.playlist_list);
        // A RecyclerView creates children only when measured and laid out, and the playlists load
        // on another thread. Each round therefore drains the looper, lays the list out at 600 by
        // 800 and sleeps 10 ms, until two rows exist or 500 rounds pass.
        for (int i = 0; i < 500 && list.getChildCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 600, 800);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Row 0 is the favourites entry and row 1 the playlist just made, as the message says.
        assertEquals("favourite music and Road", 2, list.getChildCount());
        TextView row = (TextView) list.getChildAt(1);
        assertEquals("Road", row.getText().toString());
        // Picking a row closes the dialog and adds the single song, so the reported count is 1.
        row.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, (int) added.await());
    }

    @Test
    public void menusAndDeleteShowTheirRowsAndReachTheCaller() {
        // An empty DbMusic is enough: the menu shows the title and artist passed as strings, and
        // Clicks only records the calls.
        DbMusic music = new DbMusic();
        Clicks clicks = new Clicks();
        dialogs.showAlbumMusicItemDialog(activity, music, "One", "Band", clicks);
        Dialog dialog = shown();
        assertEquals("One", text(dialog, R.id.menu_title));
        // The album item menu hides its remove and share rows.
        assertEquals(View.GONE, dialog.findViewById(R.id.remove_music).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.share).getVisibility());
        // Play next closes the menu and passes a one-item list, recorded as "next 1".
        click(dialog, R.id.play_next);
        assertFalse(dialog.isShowing());

        dialogs.showSearchSongsListEditDialog(activity, music, "One", "Band", clicks);
        click(shown(), R.id.share);

        // Three null entries are enough because Clicks only reads the list size; the detail text
        // passed in is shown as given.
        dialogs.showVideoDeleteDialog(activity, new ArrayList<>(Collections.nCopies(3, null)), "Favourites", "3 videos", clicks);
        dialog = shown();
        assertEquals("3 videos", text(dialog, R.id.delete_detail));
        click(dialog, R.id.delete_confirm);
        // The order follows the three clicks: play next from the album menu, share from the search
        // menu, then delete with three items.
        assertEquals(java.util.Arrays.asList("next 1", "share", "delete 3"), clicks.calls);

        final List<String> played = new ArrayList<>();
        // The play-view menu takes its own callback type, whose power and timer handlers receive
        // no list.
        dialogs.showMuicPlayViewDialog(activity, music, new DialogPlayClickImp<DbMusic>() {
            public void onAddToPlayClick(List<DbMusic> l) { played.add("add " + l.size()); }
            public void onPowerModeClick() { played.add("power"); }
            public void onSleepTimerClick() { played.add("timer"); }
        });
        dialog = shown();
        // This menu hides the power-save row; the sleep timer row closes it and calls only
        // onSleepTimerClick.
        assertEquals(View.GONE, dialog.findViewById(R.id.power_save_mode_layout).getVisibility());
        click(dialog, R.id.sleep_timer_layout);
        assertFalse(dialog.isShowing());
        assertEquals(Collections.singletonList("timer"), played);
    }

    @Test
    public void permissionUpdateGuideAndFloatingWindowDialogs() {
        final List<String> seen = new ArrayList<>();
        // One listener for three dialogs: it records each confirm and then dismisses through
        // DialogUtils.
        View.OnClickListener ok = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seen.add("ok");
                dialogs.dismiss();
            }
        };
        dialogs.showSamplePermissionDialog(activity, ok);
        click(shown(), R.id.dialog_confirm);

        // The version number 12 must appear in the content text, and the update dialog must not be
        // cancelable.
        dialogs.showUpdateDialog(activity, 12, ok);
        Dialog update = shown();
        assertTrue(text(update, R.id.dialog_content).contains("12"));
        assertFalse(shadowOf(update).isCancelable());
        click(update, R.id.dialog_confirm);

        // The content string is shown verbatim; confirm runs the shared listener and the guide is
        // closed afterwards.
        dialogs.showLockScreenDialog(activity, "Lock screen", "Show the player", "No", "Yes", ok, 1);
        Dialog guide = shown();
        assertEquals("Show the player", text(guide, R.id.dialog_content));
        click(guide, R.id.dialog_confirm);
        assertFalse(guide.isShowing());

        dialogs.showFloatingWindowPermissionDialog(activity, "Floating window", "Play in a window", "Needs the permission",
                "Not now", "Allow", new FloatingWindowCallback() {
                    @Override
                    public void onPermissionResult(boolean result) {
                        seen.add("floating " + result);
                    }
                });
        // Cancel on the floating-window dialog reports false to its callback.
        click(shown(), R.id.dialog_cancel);
        // Three "ok" entries, one per confirm in order (permission, update, lock-screen guide),
        // followed by the cancelled floating-window result.
        assertEquals(java.util.Arrays.asList("ok", "ok", "ok", "floating false"), seen);
    }
}
