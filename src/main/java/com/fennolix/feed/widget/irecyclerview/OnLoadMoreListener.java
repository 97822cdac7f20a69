/*
 * Called by IRecyclerView's scroll listener whenever its footer row is last visible.
 */
package com.fennolix.feed.widget.irecyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
