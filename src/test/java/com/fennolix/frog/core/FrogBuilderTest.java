/*
 * Robolectric tests of a frog built by FrogBuilder over a DefaultFrogStore. Items logged through a
 * FrogLogger are posted to the server started by serve(), and StatsHandler.received() shows what
 * arrived. The first test checks that only the first item is posted at once, later ones wait in
 * the store until flush, and posted items leave the store. The second uses a poster on a URL from
 * StubServer.url and checks that items whose post fails stay stored and never reach the server.
 */
package com.fennolix.frog.core;

import static com.zalvilor.music.net.NetTests.await;
import static com.zalvilor.music.net.NetTests.serve;
import static com.zalvilor.music.net.NetTests.settle;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.fennolix.frog.core.data.Entry;
import com.fennolix.frog.core.data.IFrogItem;
import com.fennolix.frog.core.data.ProtobufFrogItem;
import com.fennolix.frog.core.impl.DefaultFrogStore;
import com.fennolix.frog.core.impl.DefaultJSONFrogPoster;
import com.fennolix.frog.core.interfaces.IFrog;
import com.fennolix.frog.logger.impl.FrogLogger;
import com.fennolix.frog.logger.interfaces.IFrogConnector;
import com.fennolix.frog.utils.FrogHelper;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StatsHandler;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FrogBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DefaultFrogStore store;

    @Before
    public void setUp() throws Exception {
        // Starts the server before each test, so every test posts to a running server.
        serve();
        store = new DefaultFrogStore(context);
    }

    /** A logger whose items, each with a header of this phone, go into the frog. */
    private FrogLogger logger(final IFrog frog, final String vendor) {
        // Connector that builds each item from a FrogHelper header and an entry for the given
        // service, and hands logged items straight to the frog. The tab=home map given to the
        // logger shows up in the posted items' extensions.
        return new FrogLogger(new IFrogConnector() {
            @Override
            public void logFrogItem(IFrogItem frogItem) {
                frog.log(frogItem);
            }

            @Override
            public IFrogItem createFrogItem(String service) {
                return new ProtobufFrogItem(FrogHelper.createHeader(context, 0, "1.0", vendor),
                        new Entry("music", "user1", 1, service, FrogHelper.getNetworkType(null)));
            }
        }, Collections.<String, Object>singletonMap("tab", "home"));
    }

    /**
     * Keeps the received JSON entries whose url field equals the logged service name, in the order
     * StatsHandler returns them.
     */
    private static List<JsonObject> receivedFor(String service) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject entry : StatsHandler.received()) {
            if (entry.get("url").getAsString().equals(service)) {
                found.add(entry);
            }
        }
        return found;
    }

    @Test
    public void loggedItemsAreStoredThenPostedInBatchesToTheStatsServer() throws Exception {
        IFrog frog = new FrogBuilder().frogStore(store).build(context);
        FrogLogger logger = logger(frog, "stub");
        // The first item carries a song extension, which is checked at index 0 below.
        logger.extra("song", "Morning Rain").log("play_ok");
        // The policy posts at once only the first time: the next two wait in the store.
        await(() -> receivedFor("play_ok").size() == 1);
        logger.log("play_ok").log("play_ok");
        // Polls until both later items are held in the store.
        await(() -> store.count() == 2);
        assertEquals(2, store.count());

        // flush posts the stored items, which brings the server's play_ok total to 3.
        frog.flush();
        await(() -> receivedFor("play_ok").size() == 3);
        List<JsonObject> received = receivedFor("play_ok");
        assertEquals(3, received.size());
        assertEquals("Morning Rain", received.get(0).getAsJsonObject("extensions").get("song").getAsString());
        assertEquals("home", received.get(2).getAsJsonObject("extensions").get("tab").getAsString());
        // Items may leave the store after the server has seen them, so the count is awaited again.
        await(() -> store.count() == 0);
        assertEquals(0, store.count());
    }

    @Test
    public void itemsWhosePostFailsStayInTheStore() throws Exception {
        // Posts through this poster are expected to fail, so nothing may reach the server.
        IFrog frog = new FrogBuilder().frogStore(store)
                .frogPoster(new DefaultJSONFrogPoster(StubServer.url("http://stats.example/statV1"))).build(context);
        logger(frog, "stub").log("play_failed").log("play_failed");
        frog.flush();
        await(() -> store.count() == 2);
        // Gives pending work time to finish, so a late removal would be caught by the count check.
        settle(300);
        assertEquals(2, store.count());
        assertEquals(0, receivedFor("play_failed").size());
    }
}
