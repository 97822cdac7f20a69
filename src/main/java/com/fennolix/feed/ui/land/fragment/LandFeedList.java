/*
 * Puts an IRecyclerView, fed by a FullFeedAdapter and ended by a LoadMoreFooterView, inside a
 * SwipeRefreshLayout. The constructor wires these together and starts the first load. Each load
 * sets the footer to LOADING and asks VPFeedData for a page. A reply appends the page, after
 * clearing first on a refresh, and sets the footer to THE_END for an empty page or GONE otherwise.
 * An error sets ERROR, which lets the next end-of-list callback try again.
 */
package com.fennolix.feed.ui.land.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fennolix.IVPFeedCallback;
import com.fennolix.VPFeedData;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;
import com.fennolix.feed.R;
import com.fennolix.feed.full.FullFeedAdapter;
import com.fennolix.feed.full.VideoItemView;
import com.fennolix.feed.internal.FeedConfig;
import com.fennolix.feed.internal.LoadMoreFooterView;
import com.fennolix.feed.internal.LoadMoreView;
import com.fennolix.feed.widget.irecyclerview.IRecyclerView;
import com.fennolix.feed.widget.irecyclerview.OnLoadMoreListener;
import com.solrilia.videoplayer.player.IjkVideoView;

import java.util.List;

/**
 * The landing feed both landing fragments show: the feed's videos page by page, the next page
 * asked for at the end of the list, and a pull (when the host allows it) starting again.
 */
class LandFeedList extends SwipeRefreshLayout {
    private final FullFeedAdapter adapter = new FullFeedAdapter();
    private final IRecyclerView list;
    private final LoadMoreFooterView footer;

    LandFeedList(Context context) {
        super(context);
        list = new IRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setIAdapter(adapter);
        footer = new LoadMoreFooterView(context);
        list.setLoadMoreFooterView(footer);
        list.setLoadMoreEnabled(true);
        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // canLoadMore is false while LOADING and after THE_END, so reaching the end during
                // a load, or after the last page, requests nothing.
                if (footer.canLoadMore()) {
                    load(false);
                }
            }
        });
        addView(list);
        // With pull disallowed the refresh gesture is off, and only end-of-list loads remain.
        setEnabled(FeedConfig.getInstance().isAllowPull());
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        load(false);
    }

    /** With auto-play on, the video at the top starts once the list is laid out. */
    private void playTop() {
        if (FeedConfig.getInstance().isAutoPlay()) {
            // Posted so the rows are laid out before getChildAt(0) is read; if the top child is
            // not a VideoItemView, nothing starts.
            list.post(new Runnable() {
                @Override
                public void run() {
                    View top = list.getChildAt(0);
                    if (top instanceof VideoItemView) {
                        ((IjkVideoView) top.findViewById(R.id.vp_videoView_full_item_play)).a();
                    }
                }
            });
        }
    }

    private void load(final boolean refresh) {
        // Set before the request, so the footer blocks further load-more calls until the reply
        // arrives.
        footer.setStatus(LoadMoreView.LoadStatus.LOADING);
        // Both arguments are null, so a refresh and a load-more send the same request and differ
        // only in how the reply is applied.
        VPFeedData.load(null, null, new IVPFeedCallback() {
            @Override
            public void onError(Throwable e) {
                // Stops the pull spinner whether or not the load came from a pull.
                setRefreshing(false);
                footer.setStatus(LoadMoreView.LoadStatus.ERROR);
            }

            @Override
            public void onFeedLoad(Result<List<FeedItem>> result) {
                setRefreshing(false);
                if (refresh) {
                    // Clearing on the reply rather than at the pull keeps the old rows on screen
                    // until the new page arrives.
                    adapter.clear();
                }
                adapter.addItems(result.getData());
                // An empty page marks the end as THE_END; a page of six sets GONE, so the next
                // time the end is reached another load runs.
                footer.setStatus(result.getData().isEmpty() ? LoadMoreView.LoadStatus.THE_END : LoadMoreView.LoadStatus.GONE);
                // A first page of 6 gives an item count of 6, equal to the page size, so the top
                // video plays; a second page of 6 gives 12, so it does not. If addItems skipped
                // duplicates, the counts differ and nothing starts unless this was a refresh.
                if (refresh || adapter.getItemCount() == result.getData().size()) {
                    playTop();
                }
            }
        });
    }
}
