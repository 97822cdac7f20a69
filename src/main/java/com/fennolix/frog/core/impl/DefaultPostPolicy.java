/*
 * Decides when cached frogs are posted, using cache size thresholds and a five-minute interval.
 */
package com.fennolix.frog.core.impl;

import com.fennolix.frog.core.interfaces.IFrogPostPolicy;

import java.util.concurrent.TimeUnit;

public class DefaultPostPolicy implements IFrogPostPolicy {
    private long lastPostTime;
    private static final long MIN_POST_TIME_INVERVAL = TimeUnit.MINUTES.toMillis(5);

    /**
     * True if either cache holds 100 or more, or more than five minutes have passed since the last
     * true. lastPostTime starts at 0, so the first call returns true. Each true result resets the
     * timer.
     */
    @Override
    public boolean shouldPost(int memCacheSize, int persistCacheSize) {
        boolean result;
        if (persistCacheSize >= 100 || memCacheSize >= 100 ||
                System.currentTimeMillis() - lastPostTime > MIN_POST_TIME_INVERVAL) {
            lastPostTime = System.currentTimeMillis();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int getPostLimit() {
        return 100;
    }
}
