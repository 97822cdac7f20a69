/*
 * A footer that shows load status and says whether more may load.
 */
package com.fennolix.feed.internal;

public interface LoadMoreView {
    enum LoadStatus {GONE, LOADING, ERROR, THE_END}

    void setStatus(LoadStatus status);

    boolean canLoadMore();
}
