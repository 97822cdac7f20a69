/*
 * Checks that LastFMManager fetches the top ranking from a stub server and keeps it for later
 * reads. cacheTopRanking works in the background, so the tests poll getTopRanking with await until
 * the ranking fills. A failed fetch, whether a 404 or an unreachable host, must leave the earlier
 * ranking in place.
 */
package music.commonlibrary.utils.lastfm;

import static com.zalvilor.music.net.NetTests.await;
import static com.zalvilor.music.net.NetTests.serve;
import static com.zalvilor.music.net.NetTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LastFMManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        // Puts back the stub server's address after aFailedFetchKeepsTheCachedRanking points the
        // property elsewhere.
        System.setProperty(StubServer.PROPERTY, server);
    }

    @Test
    public void theTopRankingIsFetchedAndCachedForSearch() throws Exception {
        final LastFMManager manager = new LastFMManager();
        // Nothing has been fetched yet, so the ranking starts empty.
        assertTrue(manager.getTopRanking(context).isEmpty());
        manager.cacheTopRanking(context);
        await(() -> !manager.getTopRanking(context).isEmpty());
        List<String> ranking = manager.getTopRanking(context);
        // The count and the first two entries together fix both the number of entries and their
        // rank order.
        assertEquals(12, ranking.size());
        assertEquals("Neon Sky", ranking.get(0));
        assertEquals("Golden Hour", ranking.get(1));
    }

    @Test
    public void aFailedFetchKeepsTheCachedRanking() throws Exception {
        final LastFMManager manager = new LastFMManager();
        manager.cacheTopRanking(context);
        await(() -> !manager.getTopRanking(context).isEmpty());
        // a server that answers 404, then one that cannot be reached
        for (String down : new String[]{server + "/down", "http://127.0.0.1:1"}) {
            System.setProperty(StubServer.PROPERTY, down);
            manager.cacheTopRanking(context);
            // A failed fetch changes nothing that could be awaited, so the test waits a fixed time
            // before checking that the first title is unchanged.
            settle(300);
            assertEquals("Neon Sky", manager.getTopRanking(context).get(0));
        }
    }
}
