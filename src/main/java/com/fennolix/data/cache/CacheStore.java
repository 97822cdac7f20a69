package com.fennolix.data.cache;

import com.fennolix.data.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos fetched ahead of the user. A load takes one page off the front; the store asks to be
 * filled while it holds less than two pages. Callbacks run on the calling thread.
 */
public class CacheStore {
    static final int PAGE = 6;
    private final List<FeedItem> feeds = new ArrayList<>();

    public synchronized void clear(DoneCallback<?> callback) {
        feeds.clear();
        done(callback, null);
    }

    public synchronized void hasCache(DoneCallback<Boolean> callback) {
        callback.onDone(!feeds.isEmpty(), null);
    }

    public void loadFeeds(DoneCallback<List<FeedItem>> callback) {
        List<FeedItem> page;
        synchronized (this) {
            page = feeds.isEmpty() ? null : new ArrayList<>(feeds.subList(0, Math.min(PAGE, feeds.size())));
            if (page != null) {
                feeds.removeAll(page);
            }
        }
        callback.onDone(page, null);
    }

    public void needPopulate(DoneCallback<Boolean> callback) {
        boolean need;
        synchronized (this) {
            need = feeds.size() < 2 * PAGE;
        }
        callback.onDone(need, null);
    }

    public synchronized void saveFeeds(List<FeedItem> items, DoneCallback<?> callback) {
        for (FeedItem item : items) {
            if (!feeds.contains(item)) {
                feeds.add(item);
            }
        }
        done(callback, null);
    }

    private static void done(DoneCallback<?> callback, Throwable e) {
        if (callback != null) {
            callback.onDone(null, e);
        }
    }
}
