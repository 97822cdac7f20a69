/*
 * Tests MusicDataObtain against a temporary Music folder of small WAV files that MediaFolder
 * registers with the media store. Each test first scans the media store into the database, then
 * makes requests whose callbacks answer asynchronously. answer() waits for each result by pumping
 * the main looper. Besides the answers, the tests check the PlaylistChangedEvents that onEvent
 * gathers from the EventBus, and files removed from disk.
 */
package music.commonlibrary.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.zalvilor.music.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import music.commonlibrary.accessor.CommonSettingValue;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbMusicGroup;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.event.PlaylistChangedEvent;
import music.commonlibrary.datasource.utils.IDataObtain;
import music.commonlibrary.datasource.utils.IOnMusicChanged;
import stubs.media.MediaFolder;

@RunWith(RobolectricTestRunner.class)
public class MusicDataObtainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Application app;
    private File folder;
    private MusicDataObtain db;
    /**
     * Filled by onEvent in posting order, and tests read it by index.
     */
    private final List<PlaylistChangedEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        folder = tmp.newFolder("Music");
        // The arguments are file name, title, artist, album, genre and length in seconds; b1.wav's
        // 4 seconds scan to a duration of 4000.
        MediaFolder.writeSong(folder, "a1.wav", "Alpha", "Ann", "First", "Rock", 3);
        MediaFolder.writeSong(folder, "a2.wav", "Beta", "Ann", "First", "Rock", 2);
        MediaFolder.writeSong(folder, "b1.wav", "Gamma", "Bob", "Second", "Jazz", 4);
        MediaFolder.register(folder);
        db = MusicDataObtain.getInstance(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PlaylistChangedEvent event) {
        events.add(event);
    }

    /** Makes the request and waits for its answer, which must come on the main thread. */
    static <T> T answer(Consumer<IDataObtain.IDBResCallback<T>> request) {
        // A list carries the result out of the lambda. The loop idles the main looper, where
        // answers are posted, and yields so background work can run, failing after ten seconds
        // without an answer. Only the first answer is returned.
        List<T> result = new ArrayList<>();
        request.accept(data -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            result.add(data);
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.isEmpty()) {
            assertTrue("no answer", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return result.get(0);
    }

    static List<DbMusic> list(Consumer<IDataObtain.IDBResCallback<List<DbMusic>>> request) {
        // Fixes T to List<DbMusic>, so that callers' lambdas infer their callback type.
        return answer(request);
    }

    private List<DbMusic> scan() {
        // updateSongsToDB signals completion through a runnable, so the runnable completes a
        // callback that answer can wait on before the song list is read.
        answer((IDataObtain.IDBResCallback<Boolean> done) -> db.updateSongsToDB(() -> done.complete(true)));
        return answer(db::getMusicListRxJava);
    }

    private static List<String> titles(List<DbMusic> musics) {
        List<String> titles = new ArrayList<>();
        for (DbMusic music : musics)
            titles.add(music.title);
        return titles;
    }

    private static String groups(List<? extends DbMusicGroup> groups) {
        // Appends each group's name followed by its song titles, for example First[Alpha,
        // Beta]Second[Gamma].
        StringBuilder text = new StringBuilder();
        for (DbMusicGroup group : groups)
            text.append(group.name).append(titles(group.getMusicList()));
        return text.toString();
    }

    @Test
    public void scanKeepsTheSongsOfTheMediaStore() throws Exception {
        List<DbMusic> songs = scan();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(songs));
        DbMusic gamma = songs.get(2);
        assertEquals("Bob", gamma.artistName);
        assertEquals("b1.wav", gamma.displayName);
        assertEquals(new File(folder, "b1.wav").getAbsolutePath(), gamma.path);
        assertEquals(4000, gamma.duration);
        assertTrue(gamma.isLocal());
        assertFalse(gamma.isOnline());
        // The first scan leaves the music-update flag unset; the rescan below, which finds one
        // song added and one removed, sets it.
        assertFalse(CommonSettingValue.getIns(app).isMusicUpdate());

        MediaFolder.writeSong(folder, "c1.wav", "Delta", "Cid", "Third", "Pop", 1);
        assertTrue(new File(folder, "a2.wav").delete());
        List<DbMusic> again = scan();
        assertEquals(Arrays.asList("Alpha", "Delta", "Gamma"), titles(again));
        // Alpha keeps its id across scans, so a rescan updates existing songs rather than
        // re-creating them.
        assertEquals(songs.get(0).id, again.get(0).id);
        assertTrue(CommonSettingValue.getIns(app).isMusicUpdate());
    }

    @Test
    public void theMusicObserverScansAgainWhenTheMediaStoreChanges() throws Exception {
        scan();
        // The observer watches the media store; notifyChange followed by idling the main looper
        // makes it rescan, so Delta appears without calling scan.
        new IOnMusicChanged.MusicContentObserver(app, new Handler(Looper.getMainLooper())).register();
        MediaFolder.writeSong(folder, "c1.wav", "Delta", "Cid", "Third", "Pop", 1);
        app.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), titles(list(db::getMusicListRxJava)));
    }

    @Test
    public void automaticAndUserPlaylists() {
        List<DbMusic> songs = scan();
        // The five resource ids name the automatic playlists, which come back first with ids -1 to
        // -5 in the order the names are passed.
        db.setPlaylistNames(R.string.library_play_list_autoplay_recent, R.string.library_play_list_autoplay_last_add,
                R.string.library_play_list_autoplay_favorite_music, R.string.library_play_list_autoplay_most_played,
                R.string.library_play_list_autoplay_favorite_video);
        List<DbPlaylist> lists = answer(db::getAllPlaylistsRxJava);
        assertEquals(5, lists.size());
        for (int i = 0; i < 5; i++)
            assertEquals(-1 - i, lists.get(i).id);
        assertEquals("Favourite music", lists.get(2).name);
        assertFalse(lists.get(2).isVideo());
        assertTrue(lists.get(4).isVideo());

        DbPlaylist road = answer(cb -> db.addPlayListRxJava("Road", cb));
        List<Integer> ids = Arrays.asList(songs.get(2).id, songs.get(0).id);
        Integer added = answer(cb -> db.addMusicListToPlayListRxJava(ids, road.id, cb));
        assertEquals(2, (int) added);
        // Adding the same two ids again adds 0, so a song already in the playlist is skipped; the
        // songs keep the order they were added, Gamma then Alpha.
        added = answer(cb -> db.addMusicListToPlayListRxJava(ids, road.id, cb));
        assertEquals(0, (int) added);
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles(list(cb -> db.getPlayListMusicRxJava(road.id, cb))));
        List<DbPlaylist> now = answer(db::getAllPlaylistsRxJava);
        // The user playlist follows the five automatic ones, at index 5.
        assertEquals("Road", now.get(5).name);
        assertEquals(road.id, now.get(5).id);
        assertEquals("music", now.get(5).getDescription());

        // Creating the playlist posts TYPE_ADD, then adding songs posts TYPE_MUSIC with a changed
        // count of 2.
        assertEquals(PlaylistChangedEvent.TYPE_ADD, events.get(0).getType());
        assertEquals(PlaylistChangedEvent.TYPE_MUSIC, events.get(1).getType());
        assertEquals(2, events.get(1).getChangedMusic());
    }

    @Test
    public void albumsArtistsAndGenresOfTheSongs() {
        scan();
        assertEquals("First[Alpha, Beta]Second[Gamma]", groups(answer(db::getAlbumRxJava)));
        assertEquals("Ann[Alpha, Beta]Bob[Gamma]", groups(answer(db::getArtistRxJava)));
        assertEquals("Jazz[Gamma]Rock[Alpha, Beta]", groups(answer(db::getGenreRxJava)));
    }

    @Test
    public void favouriteMusic() {
        DbMusic beta = scan().get(1);
        // Favouriting also puts the song in the favourite-music playlist and posts a TYPE_MUSIC
        // event.
        assertTrue(answer(cb -> db.setMusicFavouriteRxJava(beta.id, true, cb)));
        assertTrue(answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.getMusicByIDRxJava(beta.id, cb)).isFavourite());
        assertEquals(Arrays.asList("Beta"), titles(list(cb -> db.getPlayListMusicRxJava(MusicDataObtain.PLAYLIST_FAVORITE_MUSIC, cb))));
        assertEquals(PlaylistChangedEvent.TYPE_MUSIC, events.get(0).getType());

        assertTrue(answer(cb -> db.setMusicFavouriteRxJava(beta.id, false, cb)));
        assertFalse(answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.getMusicByIDRxJava(beta.id, cb)).isFavourite());
        // An unknown id such as 9999 answers false.
        assertFalse(answer(cb -> db.setMusicFavouriteRxJava(9999, true, cb)));
    }

    @Test
    public void playQueue() {
        List<DbMusic> s = scan();
        DbMusic a = s.get(0), b = s.get(1), g = s.get(2);
        assertEquals(Arrays.asList(a, b), list(cb -> db.replaceMusicToQueue(Arrays.asList(a, b), cb)));
        // Each call answers with the whole queue. Inserting g after a gives [a, g, b], and adding
        // a, which is already queued, moves it to the end as [g, b, a]. Moving g onto a then gives
        // [b, a, g], and deleting b by id leaves [a, g].
        assertEquals(Arrays.asList(a, g, b), list(cb -> db.insertMusicsToQueueRxJava(a, Arrays.asList(g), cb)));
        assertEquals(Arrays.asList(g, b, a), list(cb -> db.addMusicsToQueueRxJava(Arrays.asList(a), cb)));
        assertEquals(Arrays.asList(b, a, g), list(cb -> db.moveMusicInPlayqueueRxJava(g, a, cb)));
        assertEquals(Arrays.asList(a, g), list(cb -> db.deleteMusicInQueueRxJava(b.id, cb)));
        list(cb -> db.replaceMusicToQueue(Arrays.asList(a, b, g), cb));
        assertEquals(Arrays.asList(b), list(cb -> db.deleteMusicInQueueRxJava(Arrays.asList(a, g), cb)));

        list(cb -> db.replaceMusicToQueue(Arrays.asList(a, b, g), cb));
        // The shuffled order is stored as given, and deleting from it keeps that order.
        // sequencePlayqueueRxJava then returns the rest to scan order, [b, g], which the queue
        // keeps.
        assertTrue(answer(cb -> db.setShufflePlayqueueRxJava(Arrays.asList(g, a, b), cb)));
        assertEquals(Arrays.asList(g, a, b), list(db::getPlayQueueRxJava));
        assertEquals(Arrays.asList(g, b), list(cb -> db.deleteMusicInQueueRxJava(a.id, cb)));
        assertEquals(Arrays.asList(b, g), list(db::sequencePlayqueueRxJava));
        assertEquals(Arrays.asList(b, g), list(db::getPlayQueueRxJava));

        // playMusic answers with the song and makes it current; an id of -1 answers null and
        // leaves no current song.
        assertEquals(b, answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.playMusic(b.id, cb)));
        assertEquals("Beta", answer(db::getCurrentPlayingMusicRxJava).title);
        assertNull(answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.playMusic(-1, cb)));
        assertNull(answer(db::getCurrentPlayingMusicRxJava));
    }

    @Test
    public void onlineSongIsKeptOnlineNotLocal() {
        scan();
        DbMusic online = new DbMusic();
        online.title = "Cloud song";
        online.artistName = "Cloud";
        online.url = "https://api.soundcloud.com/tracks/7/stream";
        online.duration = 5000;
        // Adding the same online song again answers with the same id, and the song list still
        // holds only the three local songs.
        DbMusic stored = answer(cb -> db.addSoundCloudMusic(online, cb));
        assertTrue(stored.id > 0);
        assertTrue(stored.isOnline());
        assertFalse(stored.isLocal());
        assertEquals("Cloud", stored.artistName);
        assertEquals(stored.id, answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.addSoundCloudMusic(online, cb)).id);
        assertEquals(3, answer(db::getMusicListRxJava).size());
    }

    @Test
    public void goneSongsLeavePlaylistsAndTheQueue() {
        List<DbMusic> s = scan();
        DbMusic a = s.get(0), b = s.get(1), g = s.get(2);
        DbPlaylist road = answer(cb -> db.addPlayListRxJava("Road", cb));
        Integer added = answer(cb -> db.addMusicListToPlayListRxJava(Arrays.asList(a.id, b.id, g.id), road.id, cb));
        list(cb -> db.replaceMusicToQueue(Arrays.asList(a, b, g), cb));
        answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.playMusic(a.id, cb));

        // Deleting a1.wav and rescanning removes Alpha from the playlist and the queue, and
        // because Alpha was playing, no song is current afterwards.
        assertTrue(new File(folder, "a1.wav").delete());
        scan();
        assertEquals(Arrays.asList(b, g), list(cb -> db.getPlayListMusicRxJava(road.id, cb)));
        assertEquals(Arrays.asList(b, g), list(db::getPlayQueueRxJava));
        assertNull(answer(db::getCurrentPlayingMusicRxJava));

        // deleteMusicRxJava also removes the song's file from disk and drops it from the song
        // list, the playlist and the queue.
        assertTrue(answer(cb -> db.deleteMusicRxJava(Arrays.asList(g), cb)));
        assertFalse(new File(g.path).exists());
        assertEquals(Arrays.asList(b), list(db::getMusicListRxJava));
        assertEquals(Arrays.asList(b), list(cb -> db.getPlayListMusicRxJava(road.id, cb)));
        assertEquals(Arrays.asList(b), list(db::getPlayQueueRxJava));
    }

    @Test
    public void automaticPlaylistsFollowPlaysAndDatesAdded() throws Exception {
        // File times give the newest-first last-added order a (3000 s), g (2000 s), b (1000 s).
        new File(folder, "a1.wav").setLastModified(3000_000);
        new File(folder, "a2.wav").setLastModified(1000_000);
        new File(folder, "b1.wav").setLastModified(2000_000);
        List<DbMusic> s = scan();
        DbMusic a = s.get(0), b = s.get(1), g = s.get(2);
        assertEquals(Arrays.asList(a, g, b), list(cb -> db.getPlayListMusicRxJava(MusicDataObtain.PLAYLIST_LAST_ADD, cb)));

        for (DbMusic played : Arrays.asList(g, a, g, b)) {
            answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.playMusic(played.id, cb));
            // The 2 ms pause gives each play a later time. Plays of g, a, g, b give a recent order
            // of b, g, a, and a most-played order of g first with two plays, then b and a.
            Thread.sleep(2);
        }
        assertEquals(Arrays.asList(b, g, a), list(cb -> db.getPlayListMusicRxJava(MusicDataObtain.PLAYLIST_RECENT, cb)));
        assertEquals(Arrays.asList(g, b, a), list(cb -> db.getPlayListMusicRxJava(MusicDataObtain.PLAYLIST_MOST_PLAYED, cb)));
    }

    @Test
    public void renameDeleteAndTakeSongsOutOfPlaylists() {
        List<DbMusic> s = scan();
        DbPlaylist road = answer(cb -> db.addPlayListRxJava("Road", cb));
        Integer added = answer(cb -> db.addMusicListToPlayListRxJava(Arrays.asList(s.get(0).id, s.get(1).id), road.id, cb));
        added = answer(cb -> db.addMusicListToPlayListRxJava(Arrays.asList(s.get(0).id, s.get(1).id),
                MusicDataObtain.PLAYLIST_FAVORITE_MUSIC, cb));
        assertEquals(2, (int) added);

        // Each call answers with the number removed, and removing a song from one playlist leaves
        // the other playlist untouched.
        Integer removed = answer(cb -> db.removeMusicFromPlayListRxJava(Arrays.asList(s.get(0)), road.id, cb));
        assertEquals(1, (int) removed);
        assertEquals(Arrays.asList(s.get(1)), list(cb -> db.getPlayListMusicRxJava(road.id, cb)));
        removed = answer(cb -> db.removeMusicFromPlayListRxJava(Arrays.asList(s.get(1)), MusicDataObtain.PLAYLIST_FAVORITE_MUSIC, cb));
        assertEquals(1, (int) removed);
        assertEquals(Arrays.asList(s.get(0)), list(cb -> db.getPlayListMusicRxJava(MusicDataObtain.PLAYLIST_FAVORITE_MUSIC, cb)));

        assertEquals("Trip", answer((IDataObtain.IDBResCallback<DbPlaylist> cb) -> db.renamePlayListRxJava(road.id, "Trip", cb)).name);
        assertEquals("Trip", answer(db::getAllPlaylistsRxJava).get(5).name);
        // After deletion only the five automatic playlists remain, the deleted id returns no
        // songs, and the last event is TYPE_CHANGE.
        assertTrue(answer(cb -> db.deletePlayListRxJava(road.id, cb)));
        assertEquals(5, answer(db::getAllPlaylistsRxJava).size());
        assertTrue(list(cb -> db.getPlayListMusicRxJava(road.id, cb)).isEmpty());
        assertEquals(PlaylistChangedEvent.TYPE_CHANGE, events.get(events.size() - 1).getType());
    }

    @Test
    public void aFailedRequestWritesNothingAndAnswersNull() {
        List<DbMusic> s = scan();
        list(cb -> db.replaceMusicToQueue(s, cb));
        // A null song makes the replace fail: it answers null and the earlier queue stays as it
        // was.
        assertNull(list(cb -> db.replaceMusicToQueue(Arrays.asList(s.get(0), null), cb)));
        assertEquals(s, list(db::getPlayQueueRxJava));
    }

    @Test
    public void aRemovedCallbackGetsNoAnswer() {
        scan();
        List<Object> answers = new ArrayList<>();
        IDataObtain.IDBResCallback<List<DbMusic>> dropped = answers::add;
        db.getMusicListRxJava(dropped);
        // dropped is removed before its answer arrives, so it never hears; waiting on a second
        // request gives the first time to finish.
        db.removeCallBack(dropped);
        assertEquals(3, list(db::getMusicListRxJava).size());
        assertTrue(answers.isEmpty());
    }
}
