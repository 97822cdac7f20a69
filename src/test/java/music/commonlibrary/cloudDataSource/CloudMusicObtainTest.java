/*
 * Runs CloudMusicObtain against a stub server started by NetTests.serve. It checks that home
 * channels come per country and language and are saved as home data. It checks that
 * MediaDetailFetcher pages through a playlist by token until the token is the string "null", and
 * that failures reach onFail. Answer gathers whatever a callback receives, and await polls until
 * something arrives. tearDown writes back the server address that setUp got, because one test
 * points StubServer.PROPERTY elsewhere.
 */
package music.commonlibrary.cloudDataSource;

import static com.zalvilor.music.net.NetTests.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvilor.music.net.NetTests;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.utils.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CloudMusicObtainTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Holds the value serve() returned, which tearDown restores into StubServer.PROPERTY.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        System.setProperty(StubServer.PROPERTY, server);
    }

    /** Collects what one callback receives: the data, or the failure. */
    private static class Answer<T> implements CloudMusicObtain.ICloudCallBack<T> {
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            got.add(data);
        }

        @Override
        public void onFail(Throwable t) {
            got.add(t);
        }

        @SuppressWarnings("unchecked")
        T await() throws Exception {
            NetTests.await(() -> !got.isEmpty());
            return (T) got.get(0);
        }
    }

    private List<String> channelTitles(String country, String language) throws Exception {
        Answer<List<CloudChannel>> answer = new Answer<>();
        CloudMusicObtain.getChannels(answer, context, country, language);
        List<String> titles = new ArrayList<>();
        for (CloudChannel channel : answer.await()) {
            titles.add(channel.title);
        }
        return titles;
    }

    @Test
    public void theHomeChannelsOfACountryAndLanguage() throws Exception {
        assertEquals("[Featured, Topics, Top in the US]", channelTitles("US", "en_US").toString());
        // getChannels also saves the fetched home data where FileUtil.readHomeData reads it back.
        assertTrue(FileUtil.readHomeData(context).contains("Top in the US"));
        assertEquals("[Featured, Topics, Éxitos en español]", channelTitles("MX", "es_MX").toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aTopicsVideosPageAfterPageUntilTheLast() throws Exception {
        final Answer<List<CloudMedia>> pages = new Answer<>();
        CloudMusicObtain.MediaDetailFetcher fetcher = new CloudMusicObtain.MediaDetailFetcher(context, "PLhot01", 5, pages);
        List<String> tokens = new ArrayList<>();
        // Each pass asks for one page, waits until the answers reach that count, then records the
        // fetcher's next token. With page size 5 and 14 videos the pages hold 5, 5 and 4 items and
        // the tokens are 5, 10 and "null", which ends the loop. The cap of five passes stops it if
        // the token never becomes "null".
        do {
            final int asked = tokens.size() + 1;
            fetcher.requestData();
            NetTests.await(() -> pages.got.size() == asked);
            tokens.add(fetcher.getToken());
        } while (!fetcher.getToken().equals("null") && tokens.size() < 5);
        assertEquals("[5, 10, null]", tokens.toString());
        List<String> titles = new ArrayList<>();
        for (Object page : pages.got) {
            for (CloudMedia media : (List<CloudMedia>) page) {
                titles.add(media.Title);
            }
        }
        assertEquals(14, titles.size());
        assertEquals("Morning Rain - The Harbor Lights", titles.get(0));
        assertEquals("Open Roads - June Avery", titles.get(13));
    }

    @Test
    public void aFailedRequestReportsTheFailureAndKeepsThePageToken() throws Exception {
        Answer<List<CloudMedia>> unknown = new Answer<>();
        CloudMusicObtain.MediaDetailFetcher fetcher = new CloudMusicObtain.MediaDetailFetcher(context, "PLnone", 5, unknown);
        fetcher.requestData();
        assertTrue(unknown.await() instanceof Throwable);
        // The token is still "null" after the failed request, so the failure did not move the
        // fetcher on.
        assertEquals("null", fetcher.getToken());

        // Pointing the property at port 1 on the local host makes the channel request fail to
        // connect, and the failure must reach onFail.
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        Answer<List<CloudChannel>> channels = new Answer<>();
        CloudMusicObtain.getChannels(channels, context, "US", "en_US");
        assertTrue(channels.await() instanceof Throwable);
    }
}
