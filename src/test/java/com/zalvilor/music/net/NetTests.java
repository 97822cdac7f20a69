package com.zalvilor.music.net;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * For the tests of the network jobs: the stand-in server, and waiting for answers that arrive
 * on other threads or on the main looper.
 */
public final class NetTests {
    private NetTests() {
    }

    /** Starts the stand-in server if needed and points the code at it. */
    public static String serve() throws Exception {
        String base = StubServer.start();
        System.setProperty(StubServer.PROPERTY, base);
        return base;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10_000; !done.call() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Lets the main looper run what is posted within the given time. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }
}
