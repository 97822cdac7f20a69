/*
 * Contract deciding when to post, given both cache sizes, and the batch limit.
 */
package com.fennolix.frog.core.interfaces;

public interface IFrogPostPolicy {
    boolean shouldPost(int memCacheSize, int persistCacheSize);

    int getPostLimit();
}
