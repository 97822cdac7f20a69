/*
 * Called with the feed item a page should switch to.
 */
package com.fennolix.feed.full.aty;

import com.fennolix.data.model.FeedItem;

public interface VideoSwitchListener {
    void switchVideo(FeedItem feedItem);
}
