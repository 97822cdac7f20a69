/*
 * Tests ConfigManager's config refresh and update request against a local server started by
 * serve(). Each test may point the StubServer.PROPERTY system property at another server, and
 * tearDown puts the saved address back. Both requests finish on another thread and write into
 * MusicPre. Tests therefore poll with await until a stored value appears, or wait a fixed time
 * with settle when nothing should change. Update info also reaches a Kotlin callback, which
 * returns Unit.INSTANCE.
 */
package com.zalvilor.music.cloudconfig;

import static com.zalvilor.music.net.NetTests.await;
import static com.zalvilor.music.net.NetTests.serve;
import static com.zalvilor.music.net.NetTests.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvilor.music.utils.MusicPre;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import music.commonlibrary.utils.CommonLog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        // Two tests point the property at failing servers, so the address is restored here. Debug
        // logging is also switched off again, because one test turns it on to change which config
        // is asked for.
        CommonLog.DEG = false;
        System.setProperty(StubServer.PROPERTY, server);
    }

    /**
     * Collects every version code the callback reports. After the first one arrives it waits 200
     * ms more, so a second callback would also show in the list and callers can compare the whole
     * list as one entry.
     */
    private List<Integer> requestUpdate() throws Exception {
        List<Integer> versions = new ArrayList<>();
        new ConfigManager().requestUpdateConfig(info -> {
            versions.add(info.getVersionCode());
            return Unit.INSTANCE;
        });
        await(() -> !versions.isEmpty());
        settle(200);
        return versions;
    }

    @Test
    public void refreshConfigStoresTheServerValues() throws Exception {
        MusicPre pre = MusicPre.getIns(context);
        new ConfigManager().refreshConfig(context, false);
        // the answer is stored on OkHttp's thread, the last value being the share URL
        await(() -> pre.getString("facebook_share_url", null) != null);
        assertEquals("sc-key-live-7f3a", pre.getSoundCloudKey());
        assertTrue(pre.isSoundClodEnable());
        assertEquals(3, pre.getDailyCap());
        assertEquals(14400, pre.getNotificationInterval());
        assertEquals("3101", pre.getLastMusicSCKey());
        assertEquals("https://www.google.com/search?q=", pre.getString("lock_screen_url", null));
    }

    @Test
    public void debugLoggingAsksForTheTestConfigAndUpdate() throws Exception {
        CommonLog.DEG = true;
        new ConfigManager().refreshConfig(context, false);
        await(() -> MusicPre.getIns(context).getString("facebook_share_url", null) != null);
        assertEquals("sc-key-test-19c2", MusicPre.getIns(context).getSoundCloudKey());
        assertEquals(60, MusicPre.getIns(context).getNotificationInterval());
        assertEquals(10090001, (int) requestUpdate().get(0));
    }

    @Test
    public void aFailedConfigRequestKeepsTheStoredValues() throws Exception {
        MusicPre pre = MusicPre.getIns(context);
        pre.setSoundCloudKey("kept");
        pre.setDailyCap(7);
        // a server that answers 404, then one that cannot be reached
        for (String down : new String[]{server + "/down", "http://127.0.0.1:1"}) {
            System.setProperty(StubServer.PROPERTY, down);
            new ConfigManager().refreshConfig(context, false);
            // A fixed wait long enough for the request to fail; await cannot be used, since a kept
            // value gives no change to poll for.
            settle(500);
            assertEquals("kept", pre.getSoundCloudKey());
            assertEquals(7, pre.getDailyCap());
        }
    }

    @Test
    public void updateInfoReachesTheCallbackAndIsCached() throws Exception {
        assertEquals("[10080608]", requestUpdate().toString());
        assertTrue(MusicPre.getIns(context).getUpdateInfo().contains("10080608"));
    }

    @Test
    public void aFailedUpdateRequestUsesTheCachedInfoIfAny() throws Exception {
        System.setProperty(StubServer.PROPERTY, "http://127.0.0.1:1");
        List<Integer> versions = new ArrayList<>();
        new ConfigManager().requestUpdateConfig(info -> {
            versions.add(info.getVersionCode());
            return Unit.INSTANCE;
        });
        settle(500);
        assertTrue(versions.isEmpty());

        // The unreachable server gave no callback while nothing was cached. The next call still
        // goes to that server, so its answer can only come from the info stored here.
        MusicPre.getIns(context).setUpdateInfo("{\"VersionCode\":10070000,\"URL\":\"u\"}");
        assertEquals("[10070000]", requestUpdate().toString());
    }
}
