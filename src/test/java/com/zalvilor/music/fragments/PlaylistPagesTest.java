/*
 * Drives the library's playlist pages end to end under Robolectric. The first test creates a music
 * playlist through the name dialog and fills it by starting the song picker from the intent the
 * page fires. It then renames the playlist, removes a song and deletes it. The second test follows
 * a set of videos through a video playlist and the favourites page. Each step acts on the UI and
 * then polls until the views or the database reflect it, because the database answers through
 * callbacks rather than return values. The private helpers read the playlists tab, type into the
 * edit dialog and query the database, so the assertions check both what the pages show and what
 * was stored.
 */
package com.zalvilor.music.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.SelectActivity;
import com.zalvilor.music.activities.VideoViewActivity;
import com.zalvilor.music.fragments.library.PlayListFavoriteFragment;
import com.zalvilor.music.fragments.library.PlayListFragment;
import com.zalvilor.music.fragments.library.PlayListMusicFragment;
import com.zalvilor.music.fragments.library.PlayListVideoFragment;
import com.zalvilor.music.views.Sidebar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;

@RunWith(RobolectricTestRunner.class)
public class PlaylistPagesTest extends LibraryTestBase {

    /**
     * Returns the list on the library's playlists tab; it is called again after each navigation
     * rather than kept in a field.
     */
    private RecyclerView playlists() throws Exception {
        return tab(PlayListFragment.class, R.id.playlist_content);
    }

    /**
     * Fills the dialog's text field and confirms it; naming a new playlist and renaming one both
     * go through a dialog with these ids.
     */
    private static void type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(text);
        dialog.findViewById(R.id.dialog_confirm).performClick();
    }

    /**
     * The database delivers its result through a callback, so the first list delivered is
     * collected and the test waits for it; only that first emission is read.
     */
    private List<String> playlistSongs(int id) throws Exception {
        final List<List<DbMusic>> songs = new ArrayList<>();
        db.getPlayListMusicRxJava(id, songs::add);
        waitFor(() -> !songs.isEmpty());
        return titles(songs.get(0));
    }

    /**
     * Looks a playlist up by exact name in the first list the database delivers and returns null
     * when none matches, which the delete step uses to prove removal.
     */
    private DbPlaylist playlist(String name) throws Exception {
        final List<List<DbPlaylist>> all = new ArrayList<>();
        db.getAllPlaylistsRxJava(all::add);
        waitFor(() -> !all.isEmpty());
        for (DbPlaylist playlist : all.get(0)) {
            if (playlist.name.equals(name)) {
                return playlist;
            }
        }
        return null;
    }

    @Test
    public void aPlaylistIsCreatedFilledThroughThePickerRenamedEmptiedAndDeleted() throws Exception {
        openLibrary();
        // A new playlist starts empty, so its page must show the name and a zero count before any
        // songs are picked.
        row(playlists(), "New playlist").performClick();
        type(dialog(), "Road");
        row(playlists(), "Road").performClick();
        View page = page(PlayListMusicFragment.class).getView();
        rows((RecyclerView) page.findViewById(R.id.playlist_list));
        assertTrue(texts(page).containsAll(Arrays.asList("Road", "0 songs")));

        // The add button only fires an intent; the picker is built here from that same intent so
        // it receives exactly what the page passed.
        page.findViewById(R.id.add_songs).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<SelectActivity> picker = Robolectric.buildActivity(SelectActivity.class, intent).setup();
        SelectActivity select = picker.get();
        RecyclerView list = select.findViewById(R.id.select_recycler);
        List<View> songRows = rows(list, "Select all", "Alpha", "Beta", "Gamma");
        // The texts interleave title and artist after the select-all row, so the three songs
        // appear by title, each followed by its artist.
        assertEquals(Arrays.asList("Select all", "Alpha", "Ann", "Beta", "Ann", "Gamma", "Bob"), texts(list));
        Sidebar sidebar = select.findViewById(R.id.select_sidebar);
        // A touch near the sidebar's bottom edge must be consumed.
        assertTrue(sidebar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sidebar.getHeight() - 1, 0)));

        View confirm = select.findViewById(R.id.select_confirm);
        // Picking one song shows confirm; select-all then checks the remaining rows, and tapping
        // it again clears every selection and hides confirm.
        songRows.get(1).performClick();
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        songRows.get(0).performClick();
        waitFor(() -> songRows.get(2).findViewById(R.id.select_item_check).isSelected()
                && songRows.get(3).findViewById(R.id.select_item_check).isSelected());
        songRows.get(0).performClick();
        waitFor(() -> confirm.getVisibility() == View.GONE);
        // Row 0 is select-all, so rows 1 and 3 are Alpha and Gamma, the set the playlist must hold
        // afterwards.
        songRows.get(1).performClick();
        songRows.get(3).performClick();
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        confirm.performClick();
        waitFor(select::isFinishing);
        // The picker was built apart from the main activity's controller, so it is torn down here.
        picker.pause().stop().destroy();
        // The id is found by name because the playlist was made through the UI; it stays valid
        // across the rename below.
        int road = playlist("Road").id;
        assertEquals(Arrays.asList("Alpha", "Gamma"), playlistSongs(road));
        RecyclerView songs = page.findViewById(R.id.playlist_list);
        rows(songs, "Alpha", "Gamma");
        waitFor(() -> texts(page).contains("2 songs"));

        // Renaming goes through edit mode: the more menu enters it, tapping the name opens the
        // text dialog, and the sure button leaves it.
        page.findViewById(R.id.more).performClick();
        dialog().findViewById(R.id.edit_playlist).performClick();
        page.findViewById(R.id.playlist_name).performClick();
        type(dialog(), "Trip");
        waitFor(() -> texts(page).contains("Trip"));
        page.findViewById(R.id.sure).performClick();

        // Removing one row must update both the count text, now singular, and the stored list.
        row(songs, "Alpha").findViewById(R.id.music_item_more_button).performClick();
        dialog().findViewById(R.id.remove_music).performClick();
        waitFor(() -> texts(page).contains("1 song"));
        assertEquals(Arrays.asList("Gamma"), playlistSongs(road));

        page.findViewById(R.id.more).performClick();
        dialog().findViewById(R.id.delete_playlist).performClick();
        // Deleting closes the page, after which the playlist must be gone from the database under
        // its new name and from the tab's list.
        waitFor(() -> !page.isShown());
        assertEquals(null, playlist("Trip"));
        waitFor(() -> !texts(playlists()).contains("Trip"));
    }

    @Test
    public void favouriteVideosArePlayedAndInEditModeSelectedAndDeleted() throws Exception {
        List<CloudMedia> videos = new ArrayList<>();
        for (String title : new String[]{"Clip one", "Clip two", "Clip three"}) {
            CloudMedia video = new CloudMedia();
            // Each id is the title with spaces replaced by underscores, so Clip one becomes
            // Clip_one and every video gets a distinct id.
            video.YoutubeVideoID = title.replace(' ', '_');
            video.Title = title;
            videos.add(video);
        }
        final List<Integer> added = new ArrayList<>();
        // All three videos go to one list, and the first also goes to a new video playlist, Clips.
        // That second insert runs in the creation callback because it needs the new list's id.
        // Waiting for two callbacks makes both writes finish before the library opens.
        db.addVideoListToPlayListRxJava(videos, -5, added::add);
        db.addPlayListRxJava("Clips", DbPlaylist.VIDEO, list -> db.addVideoListToPlayListRxJava(videos.subList(0, 1), list.id, added::add));
        waitFor(() -> added.size() == 2);
        openLibrary();
        // removed from a video playlist, a video stays a favourite
        row(playlists(), "Clips").performClick();
        RecyclerView clips = page(PlayListVideoFragment.class).getView().findViewById(R.id.playlist_list);
        row(clips, "Clip one").findViewById(R.id.music_item_more_button).performClick();
        dialog().findViewById(R.id.remove_music).performClick();
        waitFor(() -> texts(clips).isEmpty());
        // Back leaves the video playlist page so the favourites entry can be tapped on the tab.
        activity.onBackPressed();
        row(playlists(), "Favourite videos").performClick();
        View page = page(PlayListFavoriteFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.playlist_list);
        // A tap plays the video with the whole favourites list, all three entries, as the player's
        // list.
        row(list, "Clip two").performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(3, play.getParcelableArrayListExtra("mediaList_key").size());

        // Edit mode is entered through the more menu; waiting for the delete button makes sure it
        // is active before a row is tapped to select it.
        page.findViewById(R.id.more).performClick();
        dialog().findViewById(R.id.edit_playlist).performClick();
        waitFor(() -> page.findViewById(R.id.delete_button).isShown());
        row(list, "Clip one").performClick();
        page.findViewById(R.id.delete_button).performClick();
        dialog().findViewById(R.id.delete_confirm).performClick();
        waitFor(() -> !texts(list).contains("Clip one"));
        assertEquals(Arrays.asList("Clip three", "Clip two"), texts(list));

        // The check box selects every remaining row, so one delete empties the list.
        page.findViewById(R.id.check_box).performClick();
        page.findViewById(R.id.delete_button).performClick();
        dialog().findViewById(R.id.delete_confirm).performClick();
        waitFor(() -> texts(list).isEmpty());
        // In edit mode a row tap selects and does not play, so no activity may have started since
        // the player intent was taken.
        assertFalse(shadowOf(activity).getNextStartedActivity() != null);
    }
}
