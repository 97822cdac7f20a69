/*
 * Receives either the failure or the server's Result holding a page of feed items.
 */
package com.fennolix;

import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;

import java.util.List;

public interface IVPFeedCallback {
    void onError(Throwable e);

    void onFeedLoad(Result<List<FeedItem>> result);
}
