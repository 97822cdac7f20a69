/*
 * Checks SearchDataObtain's word search across songs, artists, albums, playlists and genres. setUp
 * writes three one-second tagged WAV files into a temporary Music folder, registers that folder as
 * the media store, and waits until updateSongsToDB has loaded them. Each result is flattened to
 * "type:title@keyPosition/subtitle", with a trailing v for videos, so one list comparison checks
 * kind, order, match position and subtitle.
 */
package music.commonlibrary.datasource;

import static music.commonlibrary.datasource.MusicDataObtainTest.answer;
import static org.junit.Assert.assertEquals;

import android.app.Application;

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

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.utils.IDataObtain;
import stubs.media.MediaFolder;

@RunWith(RobolectricTestRunner.class)
public class SearchDataObtainTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MusicDataObtain db;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = tmp.newFolder("Music");
        MediaFolder.writeSong(folder, "a.wav", "Blue Light", "Ann", "Daylight", "Rock", 1);
        MediaFolder.writeSong(folder, "b.wav", "Lighthouse", "Ann", "Daylight", "Rock", 1);
        MediaFolder.writeSong(folder, "c.wav", "Slow Fire", "Lightning Bolt", "Embers", "Light Jazz", 1);
        MediaFolder.register(folder);
        db = MusicDataObtain.getInstance(app);
        // answer returns only after updateSongsToDB calls back, so the searches see the loaded
        // songs.
        answer((IDataObtain.IDBResCallback<Boolean> done) -> db.updateSongsToDB(() -> done.complete(true)));
    }

    private List<String> search(String word) {
        List<String> found = new ArrayList<>();
        for (SearchDataObtain.SearchResult r : answer((IDataObtain.IDBResCallback<List<SearchDataObtain.SearchResult>> cb) ->
                SearchDataObtain.getInstance(RuntimeEnvironment.getApplication()).search(word, cb)))
            found.add(r.type + ":" + r.title + "@" + r.keyPosition + "/" + r.subtitle + (r.video ? "v" : ""));
        return found;
    }

    @Test
    public void eachKindHoldingTheWordInAnyCaseComesBestMatchFirst() {
        DbMusic online = new DbMusic();
        online.title = "Light Online";
        online.url = "https://stream.example/1";
        // The online song's title contains the word, yet it is absent from the expected results.
        answer((IDataObtain.IDBResCallback<DbMusic> cb) -> db.addSoundCloudMusic(online, cb));
        List<DbMusic> songs = answer(db::getMusicListRxJava);
        DbPlaylist mix = answer((IDataObtain.IDBResCallback<DbPlaylist> cb) -> db.addPlayListRxJava("Night lights", cb));
        // The playlist gets the first two songs listed, so its subtitle below reads 2.
        answer((IDataObtain.IDBResCallback<Integer> cb) -> db.addMusicListToPlayListRxJava(Arrays.asList(songs.get(0).id, songs.get(1).id), mix.id, cb));

        // The query is upper case but still matches "Light" and "light", so matching ignores case.
        // Kinds come in type order. Within songs, the match at index 0 (Lighthouse) comes before
        // the one at index 5 ("Blue Light"). keyPosition is where the word starts, so "Daylight"
        // gives 3. A song's subtitle is its artist; the other subtitles equal how many songs each
        // holds here.
        assertEquals(Arrays.asList("0:Lighthouse@0/Ann", "0:Blue Light@5/Ann", "1:Lightning Bolt@0/1",
                "2:Daylight@3/2", "3:Night lights@6/2", "4:Light Jazz@0/1"), search("LIGHT"));
        // A query containing a quote and comment marks matches nothing and yields an empty list
        // instead of an error.
        assertEquals(Arrays.asList(), search("zz'; --"));
    }
}
