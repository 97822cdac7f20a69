/*
 * UI tests of the library tab on the three songs LibraryTestBase scans: Alpha and Beta by Ann on
 * album First in Rock, and Gamma by Bob on album Second in Jazz, all in one Music folder. Each
 * test opens the library, moves through tabs and pages with the base class's tab, row and page
 * helpers, and checks both the texts shown and player.controller's queue and current song,
 * compared by title. Tests that delete a song first set PlayMode.LOOP_SINGLE.
 */
package com.zalvilor.music.fragments;

import static com.zalvilor.music.player.PlayerHarness.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.fragments.library.PlayListFragment;
import com.zalvilor.music.fragments.library.PlayListMusicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jalvavo.com.player.mode.PlayMode;

import java.util.Arrays;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest extends LibraryTestBase {

    private RecyclerView songList() throws Exception {
        // The album, artist, genre and last-added pages all list their songs in this
        // AlbumSongsListFragment list.
        return page(AlbumSongsListFragment.class).getView().findViewById(R.id.playlist_list);
    }

    @Test
    public void theTabsListWhatTheDatabaseHolds() throws Exception {
        openLibrary();
        // The tab titles are compared in order, while rows only checks that all its texts are
        // shown, in any order.
        assertEquals(Arrays.asList("Playlists", "Albums", "Artists", "Genres", "Folders"),
                LibraryTestBase.texts(activity.findViewById(R.id.library_tabs)));
        rows(tab(PlayListFragment.class, R.id.playlist_content), "Recently played", "Last added", "Favourite music",
                "Most played", "Favourite videos", "New playlist");
        // Album rows show a song count, in the singular for one song.
        rows(tab(AlbumListFragment.class, R.id.album_list), "First", "2 songs", "Second", "1 song");
        rows(tab(ArtistListFragment.class, R.id.artist_list), "Ann", "Bob");
        rows(tab(GenreListFragment.class, R.id.album_list), "Jazz", "Rock");
        rows(tab(FolderListFragment.class, R.id.song_list), "Music", "3 songs");
    }

    @Test
    public void anAlbumArtistOrGenreListsItsSongsAndATapPlaysFromIt() throws Exception {
        openLibrary();
        row(tab(ArtistListFragment.class, R.id.artist_list), "Bob").performClick();
        // The whole page's texts are compared in order, so any header, count or button added to
        // the artist page breaks this.
        rows(songList(), "Gamma"); assertEquals(Arrays.asList("Bob", "1 song", "Play all", "1 song", "Gamma", "Bob"), texts(page(AlbumSongsListFragment.class).getView()));
        activity.onBackPressed();
        // Back pops the page, and settling lets the pop finish before the next tab's row is looked
        // up.
        settle();
        row(tab(GenreListFragment.class, R.id.album_list), "Jazz").performClick();
        rows(songList(), "Gamma");
        activity.onBackPressed();
        settle();

        row(tab(AlbumListFragment.class, R.id.album_list), "First").performClick();
        row(songList(), "Beta").performClick();
        // Playing from an album queues that album's songs in listed order and starts at the tapped
        // song.
        waitFor(() -> player.controller.isPlaying());
        assertEquals("Beta", player.controller.getCurrentMusic().title);
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(player.controller.getPlayList()));
    }

    @Test
    public void theAutomaticPlaylistsOpenWithTheirSongsAndASongDeletedThereLeavesTheQueue() throws Exception {
        final boolean[] done = new boolean[1];
        // Marks Gamma, which is songs.get(2) in scan order, as a favourite and waits for the
        // database callback before anything reads it.
        db.setMusicFavouriteRxJava(songs.get(2).id, true, ok -> done[0] = true);
        waitFor(() -> done[0]);
        // Playback of all three songs, starting from Alpha, begins before the library opens, so
        // the queue holds every song when one is deleted.
        player.controller.playNewList(songs, songs.get(0).id, null);
        waitFor(() -> player.controller.isPlaying());
        openLibrary();
        RecyclerView playlists = tab(PlayListFragment.class, R.id.playlist_content);
        row(playlists, "Last added").performClick();
        rows(songList(), "3 songs", "Alpha", "Beta", "Gamma");
        activity.onBackPressed();
        settle();
        row(playlists, "Favourite music").performClick();
        PlayListMusicFragment favourite = page(PlayListMusicFragment.class);
        rows((RecyclerView) favourite.getView().findViewById(R.id.playlist_list), "Gamma");
        assertTrue(texts(favourite.getView()).containsAll(Arrays.asList("Favourite music", "1 song")));

        // repeating one song, the player never comes to the deleted file, which would take it out too
        player.controller.setPlayMode(PlayMode.LOOP_SINGLE);
        row((RecyclerView) favourite.getView().findViewById(R.id.playlist_list), "Gamma").findViewById(R.id.music_item_more_button).performClick();
        dialog().findViewById(R.id.delete_music).performClick();
        // The delete completes on other threads, so the queue is polled until it shrinks from
        // three songs to two.
        waitFor(() -> player.controller.getPlayList().size() == 2);
        assertEquals(Arrays.asList("Alpha", "Beta"), titles(player.controller.getPlayList()));
        assertTrue(player.controller.isPlaying());
    }

    @Test
    public void theLastAddedNotificationsPageBelongsToTheLibraryTabAndMarksTheSongItPlays() throws Exception {
        openLibrary();
        activity.findViewById(R.id.tab_home).performClick();
        // Delivered with newIntent to the running activity while the home tab is selected. The
        // page must still open inside the library tab and start playback.
        controller.newIntent(HomeActivity.gotoLastAddPlaylist(activity));
        View page = page(AlbumSongsListFragment.class).getView();
        waitFor(() -> player.controller.isPlaying());
        View playing = row(songList(), player.controller.getCurrentMusic().title);
        // The row of the song now playing is found by title and must show the song_gif marker.
        assertEquals(View.VISIBLE, playing.findViewById(R.id.song_gif).getVisibility());
        // The page stays in the library tab's stack, so it is shown only while that tab is
        // selected.
        for (int tab : new int[]{R.id.tab_home, R.id.tab_search, R.id.tab_library}) {
            activity.findViewById(tab).performClick();
            settle();
            assertEquals(tab == R.id.tab_library, page.isShown());
        }
        activity.onBackPressed();
        settle();
        assertTrue(!page.isShown() && page(LibraryFragment.class).getView().isShown());
    }

    /**
     * Opens the operation menu of the row with this title on the current songList page, and
     * returns the dialog it shows.
     */
    private Dialog menuOf(String title) throws Exception {
        row(songList(), title).findViewById(R.id.song_operation).performClick();
        return dialog();
    }

    @Test
    public void aSongsMenuPlaysNextQueuesAddsToAPlaylistAndDeletes() throws Exception {
        player.controller.playNewList(songs.subList(2, 3), songs.get(2).id, null);
        waitFor(() -> player.controller.isPlaying());
        openLibrary();
        row(tab(AlbumListFragment.class, R.id.album_list), "First").performClick();

        Dialog menu = menuOf("Alpha");
        assertEquals(View.GONE, menu.findViewById(R.id.remove_music).getVisibility());
        menu.findViewById(R.id.play_next).performClick();
        // Play next puts Alpha right after the playing Gamma, giving Gamma, Alpha.
        waitFor(() -> player.controller.getPlayList().size() == 2);
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles(player.controller.getPlayList()));

        // Add to queue appends Beta at the end, after Alpha.
        menuOf("Beta").findViewById(R.id.add_to_queue).performClick();
        waitFor(() -> player.controller.getPlayList().size() == 3);
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), titles(player.controller.getPlayList()));

        menuOf("Beta").findViewById(R.id.add_to_playlist).performClick();
        row((RecyclerView) dialog().findViewById(R.id.playlist_list), "Favourite music").performClick();
        final List<List<DbMusic>> favourites = new java.util.ArrayList<>();
        // Favourites are read back by playlist id -3, which must now hold only Beta.
        db.getPlayListMusicRxJava(-3, favourites::add);
        waitFor(() -> !favourites.isEmpty());
        assertEquals(Arrays.asList("Beta"), titles(favourites.get(0)));

        player.controller.setPlayMode(PlayMode.LOOP_SINGLE);
        menuOf("Beta").findViewById(R.id.delete_music).performClick();
        rows(songList(), "1 song", "Alpha");
        final RecyclerView upNext = activity.findViewById(R.id.playlist);
        // R.id.playlist is the activity's queue list; it is polled until it has rows and no longer
        // shows Beta.
        waitFor(() -> rows(upNext).size() > 0 && !texts(upNext).contains("Beta"));
        assertTrue(texts(upNext).contains("Alpha"));
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles(player.controller.getPlayList()));
        assertTrue(player.controller.isPlaying());
        final List<List<DbMusic>> left = new java.util.ArrayList<>();
        db.getMusicListRxJava(left::add);
        waitFor(() -> !left.isEmpty());
        // The database keeps Alpha and Gamma in its own order, not in the queue's order.
        assertEquals(Arrays.asList("Alpha", "Gamma"), titles(left.get(0)));
    }

    @Test
    public void aFoldersMenuQueuesItsSongsTheyPlayFromTheTappedOneAndADeletedOneLeavesItsPage() throws Exception {
        openLibrary();
        RecyclerView folders = tab(FolderListFragment.class, R.id.song_list);
        row(folders, "Music").findViewById(R.id.folder_more).performClick();
        dialog().findViewById(R.id.add_to_queue).performClick();
        // Queuing the folder adds its three songs before any of them is played.
        waitFor(() -> player.controller.getPlayList().size() == 3);
        row(folders, "Music").performClick();
        RecyclerView list = page(com.zalvilor.music.fragments.library.SongsFragment.class).getView().findViewById(R.id.song_list);
        row(list, "Beta").findViewById(R.id.songs_item_container).performClick();
        waitFor(() -> player.controller.isPlaying());
        assertEquals("Beta", player.controller.getCurrentMusic().title);
        // Tapping Beta inside the folder keeps the queue at the folder's three songs and starts
        // from Beta.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(player.controller.getPlayList()));

        row(list, "Alpha").findViewById(R.id.songs_more).performClick();
        dialog().findViewById(R.id.delete_music).performClick();
        // The delete runs off the main thread, so the list is polled until it stops showing Alpha.
        waitFor(() -> rows(list).size() > 0 && !texts(list).contains("Alpha"));
        activity.onBackPressed();
        rows(folders, "Music", "2 songs");
    }

    @Test
    public void aFoldersPageMadeAgainKeepsItsOneSongsList() throws Exception {
        openLibrary();
        row(tab(FolderListFragment.class, R.id.song_list), "Music").performClick();
        page(com.zalvilor.music.fragments.library.SongsFragment.class);
        // made again, as on a rotation
        controller.recreate();
        activity = controller.get();
        settle();
        // Exactly one child fragment may be listed, so the restored SongsFragment must not be
        // joined by a second one.
        assertEquals(1, page(FolderSongsFragment.class).getChildFragmentManager().getFragments().size());
    }
}
