/*
 * Calls RequestManager and the video Retrofit service against the local server. It checks the home
 * channels the notifications use, how the saved region changes them, and that a failed or
 * unreachable request gives null. setUp keeps the server's base address so tearDown can restore
 * the property after a test has pointed it elsewhere.
 */
package com.zalvilor.music.net;

import static com.zalvilor.music.net.NetTests.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.zalvilor.music.net.request.PlayListMusicRequest;
import com.zalvilor.music.utils.MusicPre;
import com.zalvilor.music.utils.Utils;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS")
public class RequestManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        System.setProperty(StubServer.PROPERTY, server);
    }

    @Test
    public void theFirstVideoOfATopicsPlaylistAsTheNotificationsAskForIt() throws Exception {
        // the notifications look in the cached or bundled home data first, then ask the server
        assertEquals("PLlatest01", Utils.getTopicListId(Utils.VideoDefaultData(context), "Latest Music"));
        List<CloudChannel> channels = RequestManager.requestHomeData(context);
        String playlistId = Utils.getTopicListId(channels, "Latest Music");
        assertEquals("PLlatest01", playlistId);
        String body = RetrofitManager.getVideoRetrofit().create(PlayListMusicRequest.class)
                .getPlayList(playlistId, new CloudMusicObtain.CloudMusicTag(context), "null", 1).execute().body().string();
        List<CloudMedia> videos = Utils.parseCloudMedia(body);
        assertEquals(1, videos.size());
        assertEquals("Lighthouse - Rafa Lima", videos.get(0).Title);
    }

    @Test
    public void homeDataFollowsTheSavedRegionAndIsNullWhenTheRequestFails() throws Exception {
        // The third channel of the US data is "Top in the US"; once GB is saved, only two channels
        // come back.
        assertEquals("Top in the US", RequestManager.requestHomeData(context).get(2).title);
        MusicPre.getIns(context).putString("cur_short", "GB");
        assertEquals(2, RequestManager.requestHomeData(context).size());
        // A base address under /down, and then port 1 on the local host, both make requestHomeData
        // return null rather than throw.
        System.setProperty(StubServer.PROPERTY, server + "/down");
        assertNull(RequestManager.requestHomeData(context));
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        assertNull(RequestManager.requestHomeData(context));
    }
}
