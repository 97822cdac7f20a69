/*
 * Checks lyric lookup through MusixMatchObtain against a stub server that serve starts before each
 * test. lyricsOf sends a song's title and artist, then blocks until the callback has delivered its
 * answer. A match yields the lyric text, while no match or no reachable server yields null.
 */
package music.commonlibrary.datasource;

import static com.zalvilor.music.net.NetTests.await;
import static com.zalvilor.music.net.NetTests.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.utils.IDataObtain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MusixMatchObtainTest {
    private String server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        // Restores the stub server's address, which noLyricsGivesNull overwrites with an
        // unreachable one.
        System.setProperty(StubServer.PROPERTY, server);
    }

    private static String lyricsOf(String title, String artist) throws Exception {
        DbMusic music = new DbMusic();
        music.title = title;
        music.artistName = artist;
        final List<String> answers = new ArrayList<>();
        MusixMatchObtain.getInstance().getLyricsRxJava(music, new IDataObtain.IDBResCallback<String>() {
            @Override
            public void complete(String lyrics) {
                answers.add(lyrics);
            }
        });
        await(() -> !answers.isEmpty());
        // A second callback arriving by this point fails the test, because one lookup must answer
        // exactly once.
        assertEquals(1, answers.size());
        return answers.get(0);
    }

    @Test
    public void theLyricsOfASong() throws Exception {
        // Only the first line of the lyrics, split on newline, is compared.
        assertEquals("Hold still, the sun is sinking", lyricsOf("Golden Hour", "Lena Park").split("\n")[0]);
    }

    @Test
    public void noLyricsGivesNull() throws Exception {
        assertNull(lyricsOf("Golden Hour", "Mika Stone"));
        assertNull(lyricsOf("Unknown Song", "Lena Park"));
        // Nothing listens on port 1 of the loopback address, so the request fails and must still
        // answer null rather than never calling back.
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        assertNull(lyricsOf("Golden Hour", "Lena Park"));
    }
}
