/*
 * Exercises the search page under Robolectric, using the network that serve sets up. The tests
 * cover local matches grouped by kind, online tracks loaded page by page, the stored search
 * history, and passing a query on to a web search page. setUp writes five tagged songs to the
 * app's music folder, scans them into the database, hands each to the player harness, and fetches
 * the remote config before any test opens the home activity. open builds the home activity, and
 * show reaches the search page through the home toolbar or the search tab. show refreshes the tab,
 * search, edit and list fields, which every helper reads afterwards. tearDown destroys the
 * activity each test opened.
 */
package com.zalvilor.music.fragments;

import static com.zalvilor.music.net.NetTests.await;
import static com.zalvilor.music.net.NetTests.serve;
import static com.zalvilor.music.net.NetTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvilor.music.R;
import com.zalvilor.music.activities.HomeActivity;
import com.zalvilor.music.activities.MusicWebwiewActivity;
import com.zalvilor.music.cloudconfig.ConfigManager;
import com.zalvilor.music.fragments.base.SupportFragment;
import com.zalvilor.music.fragments.base.TabOneFragment;
import com.zalvilor.music.fragments.base.TabTwoFragment;
import com.zalvilor.music.models.beans.SearchResultBean;
import com.zalvilor.music.player.PlayerHarness;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.viewmodels.VideoViewModelTest;
import com.zalvilor.music.views.VideoPlayerView;
import com.zalvilor.music.window.VideoPlayerController;
import com.zalvilor.music.window.WindowActionController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import music.commonlibrary.datasource.MusicDataObtain;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.lastfm.LastFMManager;
import stubs.media.MediaFolder;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private Application app;
    private PlayerHarness player;
    private MusicPre pre;
    private ActivityController<HomeActivity> home;
    /**
     * The tab fragment hosting the current search page; fragments opened from results are looked
     * up among its children.
     */
    private SupportFragment tab;
    private SearchFragment search;
    private EditText edit;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        serve();
        player = new PlayerHarness();
        app = player.app;
        pre = MusicPre.getIns(app);
        File folder = new File(app.getFilesDir(), "Music");
        folder.mkdirs();
        // The tags are chosen so "light" matches each kind: four titles, the artist Lightning
        // Bolt, the album Daylight and the genre Light Jazz. Slow Fire is the only title that
        // matches "fire".
        MediaFolder.writeSong(folder, "a.wav", "Blue Light", "Ann", "Daylight", "Rock", 2);
        MediaFolder.writeSong(folder, "b.wav", "Lighthouse", "Ann", "Daylight", "Rock", 2);
        MediaFolder.writeSong(folder, "c.wav", "Light Rain", "Ann", "Daylight", "Rock", 2);
        MediaFolder.writeSong(folder, "d.wav", "Lights Out", "Bob", "Embers", "Pop", 2);
        MediaFolder.writeSong(folder, "e.wav", "Slow Fire", "Lightning Bolt", "Embers", "Light Jazz", 2);
        MediaFolder.register(folder);
        MusicDataObtain db = MusicDataObtain.getInstance(app);
        List<List<DbMusic>> scanned = new ArrayList<>();
        // The scan runs asynchronously; the song list is requested only when it finishes, and the
        // first list delivered is the scanned set.
        db.updateSongsToDB(() -> db.getMusicListRxJava(scanned::add));
        await(() -> !scanned.isEmpty());
        for (DbMusic music : scanned.get(0)) {
            player.play(Uri.fromFile(new File(music.path)), music.duration);
        }
        // the remote config, as the app fetches it at start
        new ConfigManager().refreshConfig(app, false);
        // Waiting for a key the refresh writes means every test starts with the fetched config in
        // preferences.
        await(() -> pre.getString("facebook_share_url", null) != null);
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
    }

    /** The search page as the app opens it: from the home page's toolbar, or the search tab. */
    private void open(boolean searchTab) throws Exception {
        // settle gives the activity's start-up work time before the test navigates.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        settle(50);
        show(searchTab);
    }

    private void show(boolean searchTab) throws Exception {
        // The host is found by its tab class name used as the fragment tag; the home tab and the
        // search tab each host their own search page.
        tab = (SupportFragment) home.get().getSupportFragmentManager()
                .findFragmentByTag((searchTab ? TabTwoFragment.class : TabOneFragment.class).getName());
        if (searchTab) {
            home.get().findViewById(R.id.tab_search).performClick();
        } else {
            tab.findChildFragment(HomeFragment.class).getToolbar().getMenu().performIdentifierAction(R.id.nav_notifcation_search, 0);
        }
        settle(50);
        // These fields are re-read on each show, so calling show again points every helper at the
        // other page's instance.
        search = tab.findChildFragment(SearchFragment.class);
        edit = search.getSearchEditTxt();
        list = search.getView().findViewById(R.id.search_list);
    }

    private SearchListAdapter adapter() {
        return (SearchListAdapter) list.getAdapter();
    }

    /**
     * Renders the adapter data as strings: type 1000 gives its title, 1001 its title in brackets,
     * 1004 the word more, and any other type a dash. This lets one list comparison check both
     * grouping and order.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (SearchResultBean bean : adapter().getSearchData()) {
            rows.add(bean.searchResultType == 1000 ? bean.title : bean.searchResultType == 1001 ? "[" + bean.title + "]"
                    : bean.searchResultType == 1004 ? "more" : "-");
        }
        return rows;
    }

    /**
     * A view holder exists only for rows that are laid out, so the list scrolls first and then
     * waits for the holder.
     */
    private View row(int position) throws Exception {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * settle lets the search started by the text change finish before anything is asserted.
     */
    private void type(String word) throws Exception {
        edit.setText(word);
        settle(100);
    }

    private View visible(int id) {
        return search.getView().findViewById(id);
    }

    @Test
    public void aWordListsEachKindBestFirstMarkedMoreShowsTheRestAndATapPlaysOrOpens() throws Exception {
        open(false);
        type("light");
        // The total is 14 rows. The songs group shows three of the four title matches followed by
        // more, and each later group starts with a dash row and a heading. Titles starting with
        // "light" come first, so Blue Light is the one held back.
        await(() -> rows().size() == 14);
        assertEquals(Arrays.asList("[Songs]", "Light Rain", "Lighthouse", "Lights Out", "more",
                "-", "[Artists]", "Lightning Bolt", "-", "[Albums]", "Daylight", "-", "[Genres]", "Light Jazz"), rows());
        TextView title = row(1).findViewById(R.id.song_title);
        Spanned marked = (Spanned) title.getText();
        // The highlight span covers characters 0 to 5, which is exactly "light" at the start of
        // Light Rain.
        ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, marked.getSpanStart(span));
        assertEquals(5, marked.getSpanEnd(span));
        assertEquals("Ann", ((TextView) row(1).findViewById(R.id.song_des)).getText().toString());
        // Row 10 is the Daylight album, whose description counts its three songs.
        assertEquals("3 songs", ((TextView) row(10).findViewById(R.id.song_des)).getText().toString());

        // Tapping more at row 4 puts the held-back Blue Light in its place and keeps 14 rows.
        // Tapping Blue Light then plays it with all four title matches as the queue.
        row(4).performClick();
        await(() -> rows().size() == 14);
        assertEquals("Blue Light", rows().get(4));
        row(4).performClick();
        PlayerHarness.waitFor(() -> player.controller.getCurrentMusic() != null);
        assertEquals("Blue Light", player.controller.getCurrentMusic().title);
        assertEquals(4, player.controller.getPlayList().size());

        // Row 7 is the artist Lightning Bolt; tapping it opens the song list fragment with
        // type_artist in its arguments.
        row(7).performClick();
        settle(50);
        AlbumSongsListFragment artist = tab.findChildFragment(AlbumSongsListFragment.class);
        assertNotNull(artist);
        assertEquals("type_artist", artist.getArguments().getString("type"));
    }

    /**
     * Counts the rows of view type 1003 across the whole adapter, which includes the rows after
     * the local search data.
     */
    private int soundCloudTracks() {
        int tracks = 0;
        for (int i = 0; i < adapter().getItemCount(); i++) {
            tracks += adapter().getItemViewType(i) == 1003 ? 1 : 0;
        }
        return tracks;
    }

    @Test
    public void soundCloudTracksFollowMoreLoadAtTheEndAndATrackPlaysOrGoesToAPlaylist() throws Exception {
        List<DbPlaylist> made = new ArrayList<>();
        // Mix is created first so the add-to-playlist dialog has a playlist of its own to choose.
        MusicDataObtain.getInstance(app).addPlayListRxJava("Mix", made::add);
        await(() -> !made.isEmpty());
        DbPlaylist mix = made.get(0);
        open(false);
        type("o");
        // The search action asks for online tracks; the first page brings ten.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> soundCloudTracks() == 10);
        // The online rows follow the local results: position size plus one holds a 1001 heading,
        // and the first track comes right after it.
        int first = adapter().getSearchData().size() + 2;
        assertEquals(1001, adapter().getItemViewType(first - 1));
        // Scrolling to the last row loads the next page, five more tracks for fifteen in all.
        list.scrollToPosition(adapter().getItemCount() - 1);
        await(() -> soundCloudTracks() == 15);
        assertEquals(15, soundCloudTracks());

        list.scrollToPosition(first);
        row(first).findViewById(R.id.song_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add_to_playlist).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.playlist_list) != null);
        RecyclerView playlists = ShadowDialog.getLatestDialog().findViewById(R.id.playlist_list);
        // The dialog lists two rows, and the second one is Mix.
        await(() -> playlists.getChildCount() == 2);
        playlists.getChildAt(1).performClick();
        List<DbMusic> added = new ArrayList<>();
        // The query is repeated inside the poll because each call delivers once; the poll ends
        // when anything has been added.
        await(() -> {
            MusicDataObtain.getInstance(app).getPlayListMusicRxJava(mix.id, added::addAll);
            return !added.isEmpty();
        });
        assertEquals("Morning Rain", added.get(0).title);

        // Tapping the next track plays it with all fifteen online tracks as the queue.
        row(first + 1).performClick();
        PlayerHarness.waitFor(() -> player.controller.getPlayList().size() == 15);
        assertEquals("City of Glass", player.controller.getCurrentMusic().title);
    }

    @Test
    public void withSoundCloudDisabledNoneAreAskedFor() throws Exception {
        pre.setSoundCloudEnable(false);
        open(false);
        type("o");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
        assertEquals(0, soundCloudTracks());
        // With no online rows, the adapter holds exactly the local search data.
        assertEquals(adapter().getSearchData().size(), adapter().getItemCount());
    }

    /**
     * Reads the first TextView of each history row that is currently laid out.
     */
    private List<String> history() {
        RecyclerView history = (RecyclerView) visible(R.id.history_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < history.getChildCount(); i++) {
            TextView text = (TextView) ((ViewGroup) history.getChildAt(i)).getChildAt(0);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    @Test
    public void searchesAreKeptShownWhileTheBoxIsEmptySearchedAgainAndClearedAfterTheTopRanking() throws Exception {
        pre.setSoundCloudPlaylistEnable(false);
        // The top ranking is cached first so the history list can show it while the box is empty.
        new LastFMManager().cacheTopRanking(app);
        await(() -> !new LastFMManager().getTopRanking(app).isEmpty());
        open(false);
        assertEquals(View.VISIBLE, visible(R.id.history_list).getVisibility());
        assertEquals(Arrays.asList("Top ranking", "Neon Sky", "Golden Hour"), history().subList(0, 3));

        // Typing hides the history. "fire" is recorded by the search icon and "rain" by the
        // keyboard action, and the newest word is listed first.
        type("fire");
        assertEquals(View.GONE, visible(R.id.history_list).getVisibility());
        search.getSearchContentSearchImg().performClick();
        type("rain");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type("");
        assertEquals(View.VISIBLE, visible(R.id.history_list).getVisibility());
        await(() -> history().size() > 4);
        assertEquals(Arrays.asList("Search history", "rain", "fire", "Top ranking"), history().subList(0, 4));

        ((RecyclerView) visible(R.id.history_list)).getChildAt(2).performClick();
        await(() -> rows().size() == 2);
        assertEquals("fire", edit.getText().toString());
        assertEquals(Arrays.asList("[Songs]", "Slow Fire"), rows());

        type("");
        ((RecyclerView) visible(R.id.history_list)).getChildAt(0).findViewById(R.id.title_delete).performClick();
        settle(50);
        assertEquals("Top ranking", history().get(0));
        assertEquals("[]", pre.getString("search_history", null));
        // the first back press only hides the history
        assertTrue(search.onBackPressedSupport());
        await(() -> visible(R.id.history_list).getVisibility() == View.GONE);
        // The second press is not consumed, so the host handles it.
        assertFalse(search.onBackPressedSupport());
    }

    @Test
    public void theToolbarsSearchPageAndTheSearchTabKeepAndShowOneHistory() throws Exception {
        open(false);
        SearchFragment toolbarPage = search;
        type("star");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type("");
        // The search tab shows the word saved on the toolbar page, so both pages read one stored
        // history.
        show(true);
        assertEquals(Arrays.asList("Search history", "star", "SoundCloud"), history().subList(0, 3));
        type("blue");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        type("");
        // Words are stored as a JSON array with the newest first.
        assertEquals("[\"blue\",\"star\"]", pre.getString("search_history", null));
        ((RecyclerView) visible(R.id.history_list)).getChildAt(2).findViewById(R.id.content_delete).performClick();
        home.get().findViewById(R.id.tab_home).performClick();
        settle(50);
        // The saved page is restored because show replaced search with the tab's page.
        search = toolbarPage;
        assertEquals(Arrays.asList("Search history", "blue", "SoundCloud"), history().subList(0, 3));
    }

    @Test
    public void theHistoryKeepsTheTenLatestWordsOnceEachAndAnAnswerForAnOlderWordIsDropped() throws Exception {
        open(false);
        // Twelve searches pass the ten-word limit and drop word1 and word2. Searching word5 again
        // moves it to the front rather than adding a second copy.
        for (int i = 1; i <= 12; i++) {
            edit.setText("word" + i);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        edit.setText("word5");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("[\"word5\",\"word12\",\"word11\",\"word10\",\"word9\",\"word8\",\"word7\",\"word6\",\"word4\",\"word3\"]",
                pre.getString("search_history", null));

        // "li" is set without settling and "fire" is typed at once. The older answer must not
        // replace the newer one, so after a further pause only the match for "fire" remains.
        edit.setText("li");
        type("fire");
        await(() -> !rows().isEmpty());
        settle(200);
        assertEquals(Arrays.asList("[Songs]", "Slow Fire"), rows());
    }

    @Test
    public void searchOnYouTubeStopsTheFloatingVideoAndOpensTheSearchPage() throws Exception {
        // A floating video window is started and playing before the search page opens.
        WindowActionController window = WindowActionController.getInstance();
        VideoPlayerView view = new VideoPlayerView(app);
        VideoPlayerController video = new VideoPlayerController(app);
        video.setPlayerView(view);
        video.setMediaList(VideoViewModelTest.videos("a"), 0);
        window.initVideoPlayerView(view);
        window.initController(video);
        window.startWindowPlayer(app);
        open(false);
        assertTrue(window.isWindowShowing() && video.isPlaying());
        type("lo fi");
        // The online search row stops the floating player and opens the web page. The query is
        // percent-encoded in its address, so the space in "lo fi" becomes %20.
        visible(R.id.search_online_layout).performClick();
        assertFalse(window.isWindowShowing() || video.isPlaying());
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(MusicWebwiewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.youtube.com/results?q=lo%20fi&sm=3", started.getStringExtra(MusicWebwiewActivity.Companion.getPARAM_URL()));
    }

    @Test
    public void anEmptyBoxOrNoMatchShowsTheEmptyStateAndClearEmptiesTheBox() throws Exception {
        pre.setSoundCloudPlaylistEnable(false);
        open(true);
        // The empty state shows while the box is empty and also for a query with no match; a match
        // hides it.
        assertEquals(View.VISIBLE, visible(R.id.search_empty).getVisibility());
        type("zzz");
        assertEquals(View.VISIBLE, visible(R.id.search_empty).getVisibility());
        type("fire");
        await(() -> visible(R.id.search_empty).getVisibility() == View.GONE);
        // Clearing empties both the box and the result list.
        search.getSearchContentClearImg().performClick();
        assertEquals("", edit.getText().toString());
        assertFalse(adapter().getItemCount() > 0);
    }
}
