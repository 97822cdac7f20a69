/*
 * Shows a full-screen, vertically scrolling list that starts with the feed item passed in the
 * launch intent and grows with related videos fetched through VPFeedData. onCreate checks the
 * item, and setupList then wires the layout manager, adapter, load-more footer and listeners,
 * requests the first related-video load and adds the starting item. When scrolling settles, the
 * nearest video or ad card snaps to a list edge and autoPlayVisible acts on the child whose top is
 * exactly 0. The attach and detach callbacks, onPause and trackItemExit share itemStartTimes and
 * adStartTime to report how long each video and ad stayed on screen.
 */
package com.fennolix.feed.full.aty;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrilia.videoplayer.player.IjkVideoView;
import com.fennolix.EventBus;
import com.fennolix.EventListener;
import com.fennolix.IVPFeedCallback;
import com.fennolix.VPFeedData;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;
import com.fennolix.feed.R;
import com.fennolix.feed.ad.AdCardView;
import com.fennolix.feed.full.FullFeedAdapter;
import com.fennolix.feed.full.FullLoadMoreFooter;
import com.fennolix.feed.full.VideoItemView;
import com.fennolix.feed.internal.LoadMoreFooterView;
import com.fennolix.feed.internal.LoadMoreView;
import com.fennolix.feed.widget.irecyclerview.IRecyclerView;
import com.fennolix.feed.widget.irecyclerview.OnLoadMoreListener;
import com.fennolix.util.Analytics;
import com.fennolix.util.DensityUtil;
import com.fennolix.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VPFullActivity extends AppCompatActivity implements EventListener {
    /**
     * Intent extra that holds the Serializable FeedItem; start writes it, and onCreate and
     * onNewIntent read it.
     */
    private static final String KEY_FEED_ITEM_ID = "feed_item_id";
    public static final int REQUEST_CODE = 1;
    /**
     * Result extra key under which VPVideoDetailActivity returns its needDelIds string when it
     * finishes.
     */
    public static final String KEY_NEED_DEL_IDS = "key_need_del_ids";

    private IRecyclerView recyclerView;
    private ImageView backView;

    private FullFeedAdapter adapter;

    private FeedItem feedItem;

    /**
     * Keeps loadRelatedVideos from starting overlapping requests; it is set before the fetch
     * starts and cleared in both callbacks.
     */
    private volatile boolean loadingMore = false;

    /**
     * Attach time in milliseconds for each video id. An entry is removed once its hide event has
     * been considered, so each entry covers one stretch on screen.
     */
    private Map<String, Long> itemStartTimes = new HashMap<>();
    /**
     * -1 means no ad is being timed.
     */
    private long adStartTime = -1;

    /**
     * With -1, the first load passes the one-second throttle, because the current time minus -1 is
     * far more than 1000.
     */
    private long lastLoadTime = -1;
    /**
     * Set in onResume and read in onPause for the exit event.
     */
    private long resumeTime = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentWindow();
        setContentView(R.layout.vp_layout_full_list);
        feedItem = (FeedItem) getIntent().getSerializableExtra(KEY_FEED_ITEM_ID);
        // An item with no playable source closes the screen before any view is built, so init, the
        // listeners and the event-bus bindings are only set up for a usable item.
        if (feedItem == null || feedItem.getSrc() == null || feedItem.getSrc().equals("")) {
            finish();
        } else {
            init();
        }
    }

    private void setup() {
        findViews();
        setupList();
    }

    private LoadMoreFooterView createFooter() {
        LoadMoreFooterView loadMoreFooterView = new FullLoadMoreFooter(this);
        loadMoreFooterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 80.0F)));
        return loadMoreFooterView;
    }

    private void findViews() {
        recyclerView = findViewById(R.id.vp_iRecyclerView);
        backView = findViewById(R.id.vp_iv_full_list_back);
    }

    private void setupList() {
        // Only smooth scrolling is overridden, so snaps and programmatic scrolls run at a fixed
        // speed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at 480 dpi this is 0.3125 ms, so a 1000-pixel
                        // scroll takes about 313 ms.
                        return 150f / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);

            }
        };
        layoutManager.setItemPrefetchEnabled(true);
        layoutManager.setInitialPrefetchItemCount(6);


        recyclerView.setLayoutManager(layoutManager);
        adapter = new FullFeedAdapter();
        adapter.setOnPositionListener(new FullFeedAdapter.OnPositionListener() {
            @Override
            public void onPosition(int position) {
                // When the adapter reports position 5, the list scrolls by the bottom edge of the
                // first attached video view, which moves that view's bottom up to the list's top.
                if (position == 5) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child instanceof VideoItemView) {
                            recyclerView.smoothScrollBy(0, child.getBottom());
                            break;
                        }
                    }
                }
            }
        });
        recyclerView.setIAdapter(adapter);
        // The footer must be set here, because getLoadMoreFooterView is read further down.
        recyclerView.setLoadMoreFooterView(createFooter());
        recyclerView.setLoadMoreEnabled(true);
        adapter.setOnEndReachedListener(new FullFeedAdapter.OnEndReachedListener() {
            @Override
            public void onEndReached() {
                autoPlayVisible();
            }
        });


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // When true, the next onScrolled restarts scrollDistance from its dy instead of adding
            // to it, so distance after a snap is counted from zero.
            private volatile boolean ignoreNextScroll = false;
            private int scrollDistance = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


                // Each time scrolling stops, the list snaps and autoplay is checked again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ignoreNextScroll = true;
                    snapToItem();
                }

            }

            // Aligns the first video or ad card to the top or bottom edge, then starts playback.
            private void snapToItem() {

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibilePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibilePosition <= adapter.getItemCount() + 1) {
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child instanceof VideoItemView || child instanceof AdCardView) {
                            // Example on a 1920-pixel screen: a card whose top is 700 lies in the
                            // upper half, so the list scrolls by 700 and the card's top lands on
                            // 0. Otherwise, a card whose bottom is 1500 lies in the lower half and
                            // is scrolled by 1500 minus the list height, which lines up the
                            // bottoms. Only the first child that qualifies is moved.
                            if (child.getTop() < ScreenUtil.getScreenHeight(VPFullActivity.this) / 2 && child.getTop() >= 0) {
                                recyclerView.smoothScrollBy(0, child.getTop());
                                break;
                            } else if (child.getBottom() < ScreenUtil.getScreenHeight(VPFullActivity.this) &&
                                    child.getBottom() >= ScreenUtil.getScreenHeight(VPFullActivity.this) / 2) {
                                recyclerView.smoothScrollBy(0, child.getBottom() - recyclerView.getHeight());
                                break;
                            }
                        }
                    }

                    // Runs as soon as smoothScrollBy has started, so it sees positions from before
                    // the scroll ends; the idle callback after that scroll calls snapToItem again.
                    autoPlayVisible();
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                if (ignoreNextScroll) {
                    scrollDistance = dy;
                    ignoreNextScroll = false;
                } else {
                    scrollDistance += dy;
                }

                // A drag longer than half the display, for example more than 960 px on a
                // 1920-pixel display, snaps in the middle of the scroll without waiting for idle.
                if (Math.abs(scrollDistance) > DensityUtil.getDisplayHeight(VPFullActivity.this) / 2) {
                    ignoreNextScroll = true;
                    snapToItem();
                }

            }
        });

        final LoadMoreFooterView footer = (LoadMoreFooterView) recyclerView.getLoadMoreFooterView();
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only while the footer allows it and the list already holds at least
                // the starting item.
                if (footer.canLoadMore()) {
                    if (adapter.getItemCount() > 0) {
                        footer.setStatus(LoadMoreView.LoadStatus.LOADING);
                        loadRelatedVideos(footer);
                    }
                }
            }
        });
        //first load
        loadRelatedVideos(footer);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.logClick("/click/full/back");
                finish();
            }
        });

        // Posted so the first autoplay check runs after the first layout has placed the children.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                autoPlayVisible();
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view instanceof VideoItemView) {
                    // Each VideoItemView must carry its FeedItem as its tag; the cast and the
                    // getId call depend on it.
                    FeedItem feedItem = (FeedItem) view.getTag();
                    itemStartTimes.put(feedItem.getId(), System.currentTimeMillis());
                    Analytics.logEvent("/event/full/video/item/show", new String[]{"videoId", feedItem.getId(), "categoryId", feedItem.getCategory_id()});
                }
                if (view instanceof AdCardView) {
                    adStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view instanceof VideoItemView) {
                    FeedItem feedItem = (FeedItem) view.getTag();
                    if (itemStartTimes.get(feedItem.getId()) != null) {
                        long duration = System.currentTimeMillis() - itemStartTimes.get(feedItem.getId());
                        // Durations are reported in whole seconds and only from one second up:
                        // 2500 ms logs "2" and 900 ms logs nothing, but the entry is removed
                        // either way.
                        if (duration >= 1000) {
                            Analytics.logEvent("/event/full/video/item/hide", new String[]{"videoId", feedItem.getId(), "categoryId", feedItem.getCategory_id(), "duration", "" + duration / 1000});
                        }
                        itemStartTimes.remove(feedItem.getId());
                    }
                }
                if (view instanceof AdCardView) {
                    // One start time serves all ad cards: each attach overwrites it, and a report ends it.
                    if (adStartTime != -1 && System.currentTimeMillis() - adStartTime >= 1000) {
                        Analytics.logEvent("/event/full/ad/show", new String[]{"duration", "" + (System.currentTimeMillis() - adStartTime) / 1000});
                    }
                    adStartTime = -1;
                }
            }
        });

        adapter.setOnVisibleRangeListener(new FullFeedAdapter.OnVisibleRangeListener() {
            @Override
            public void onVisibleRange(int first, int end) {
                // A gap of less than two positions between first and end, for example first 4 and
                // end 5, triggers a load; the throttle in loadRelatedVideos absorbs repeated
                // calls.
                if (end - first < 2) {
                    loadRelatedVideos(footer);
                }
            }
        });

        List<FeedItem> list = new ArrayList<>();
        list.add(feedItem);
        // The starting item is added after the first load has been requested, and the fetched
        // items are appended after it when onFeedLoad runs.
        adapter.addItems(list);
    }

    private void loadRelatedVideos(final LoadMoreFooterView footer) {
        // There are two gates: no request in flight, and at least 1000 ms since the last request
        // started. A call blocked by either gate is dropped, not queued.
        if (!loadingMore && (System.currentTimeMillis() - lastLoadTime >= 1000)) {
            loadingMore = true;
            lastLoadTime = System.currentTimeMillis();
            Analytics.logClick("/click/full/load");
            VPFeedData.getRelatedVideo(feedItem, new IVPFeedCallback() {
                @Override
                public void onError(Throwable t) {
                    // A failed fetch marks the footer as finished and lines up the first video or
                    // ad card's bottom with the list's bottom.
                    footer.setStatus(LoadMoreView.LoadStatus.THE_END);
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child instanceof VideoItemView || child instanceof AdCardView) {
                            recyclerView.smoothScrollBy(0, child.getBottom() - recyclerView.getHeight());
                            break;
                        }
                    }
                    // The error code is always logged as -1; the message comes from the Throwable.
                    Analytics.logEvent("/error/full/load/error", new String[]{"errorCode", "-1", "msg", t.getMessage()});
                    loadingMore = false;
                }

                @Override
                public void onFeedLoad(final Result<List<FeedItem>> result) {
                    // The footer is hidden before the fetched data is appended.
                    footer.setStatus(LoadMoreView.LoadStatus.GONE);
                    adapter.addItems(result.getData());
                    Analytics.logEvent("/event/full/load/success", new String[]{"count", "" + result.getData().size()});
                    // After appending, the first video or ad card scrolls by its bottom minus the list
                    // height, so its bottom meets the list's bottom: a bottom of 1500 in a 1920-pixel
                    // list scrolls the content down 420 px.
                    for (int i = 0; i < recyclerView.getChildCount(); i++) {
                        View child = recyclerView.getChildAt(i);
                        if (child instanceof VideoItemView || child instanceof AdCardView) {
                            recyclerView.smoothScrollBy(0, child.getBottom() - recyclerView.getHeight());
                            break;
                        }
                    }
                    loadingMore = false;
                }
            });
        }
    }

    // Starts the video or ad card whose top is aligned with the top of the list.
    private void autoPlayVisible() {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                final View child = recyclerView.getChildAt(i);
                // Matches only a child whose top sits exactly on the list's top edge, which
                // snapping produces; a child that is partly scrolled is skipped.
                if (child != null && child.getTop() == 0) {
                    // A video view is skipped when it is the same object that c.a().b() returns;
                    // the first match ends the scan.
                    if (child instanceof VideoItemView && child != com.solrilia.videoplayer.player.c.a().b()) {
                        child.post(new Runnable() {
                            @Override
                            public void run() {
                                // Looked up inside the posted runnable, so it runs after the
                                // child's pending layout pass.
                                IjkVideoView videoView = child.findViewById(R.id.vp_videoView_full_item_play);
                                videoView.a();
                            }
                        });
                        return;
                    }
                    if (child instanceof AdCardView) {
                        child.post(new Runnable() {
                            @Override
                            public void run() {
                                ((AdCardView) child).onShow();
                            }
                        });
                        return;
                    }
                }
            }
        }
    }

    private void init() {
        if (feedItem == null) {
            finish();
        }

        setup();

        // Bound here and unbound in onDestroy; onEvent only acts on the heart-click event.
        EventBus.getInstance().bindEventListener("event_heart_click", this);
        EventBus.getInstance().bindEventListener("del_related_video", this);
    }

    private void setTranslucentWindow() {
        // KITKAT (API 19) is the first level offering the translucent status and navigation flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.solrilia.videoplayer.player.c.a().c();


        EventBus.getInstance().unBindEventListener("event_heart_click", this);
        EventBus.getInstance().unBindEventListener("del_related_video", this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without the extra keeps the current item, and the adapter is updated only when
        // the item has a non-empty source.
        FeedItem newItem = (FeedItem) intent.getSerializableExtra(KEY_FEED_ITEM_ID);
        if (newItem != null) {
            feedItem = newItem;
        }
        if (feedItem.getSrc() != null && !feedItem.getSrc().equals("")) {
            adapter.updateItem(feedItem);
        }
    }

    /**
     * Passing null leaves out the extra, and onCreate then finishes the new activity at once.
     */
    public static void start(Context context, FeedItem feedItem) {
        Intent intent = new Intent(context, VPFullActivity.class);
        if (feedItem != null) {
            intent.putExtra(KEY_FEED_ITEM_ID, feedItem);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.solrilia.videoplayer.player.c.a().c();

        // Time since onResume is reported in whole seconds once it reaches one second.
        if (resumeTime != -1) {
            long duration = System.currentTimeMillis() - resumeTime;
            if (duration >= 1000) {
                Analytics.logEvent("/event/full/exit", new String[]{"duration", "" + duration / 1000});
            }
        }

        // Ends the timing of every video and ad still attached, because pausing does not fire the
        // detach callback.
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                trackItemExit(recyclerView.getChildAt(i));
            }
        }

    }

    /**
     * Same steps as the detach callback: reports and clears a video's timer, or reports and resets
     * the shared ad timer.
     */
    private void trackItemExit(View view) {
        if (view instanceof VideoItemView) {
            FeedItem feedItem = (FeedItem) view.getTag();
            if (itemStartTimes.get(feedItem.getId()) != null) {
                long duration = System.currentTimeMillis() - itemStartTimes.get(feedItem.getId());
                if (duration >= 1000) {
                    Analytics.logEvent("/event/full/video/item/hide", new String[]{"videoId", feedItem.getId(), "categoryId", feedItem.getCategory_id(), "duration", "" + duration / 1000});
                }
                itemStartTimes.remove(feedItem.getId());
            }
        }
        if (view instanceof AdCardView) {
            if (adStartTime != -1 && System.currentTimeMillis() - adStartTime >= 1000) {
                Analytics.logEvent("/event/full/ad/show", new String[]{"duration", "" + (System.currentTimeMillis() - adStartTime) / 1000});
            }
            adStartTime = -1;
        }
    }

    @Override
    public void onEvent(String event, Object value) {
        switch (event) {
            case "event_heart_click":
                removeHeartItem(value);
                break;
            case "del_related_video":
            default:
                break;
        }
    }

    private void removeHeartItem(Object value) {
        // The event value is cast to String, so anything that posts this event must send one.
        adapter.handleHeartClick((String) value);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // feedItem is non-null here, because onCreate finishes early otherwise, and an activity
        // that finishes in onCreate never reaches onResume.
        Analytics.logEvent("/event/full/enter", new String[]{"fromVideoId", feedItem.getId()});

        resumeTime = System.currentTimeMillis();

        if (recyclerView != null && adapter != null) {
            autoPlayVisible();
            adapter.notifyDataSetChanged();
            if (recyclerView != null) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    trackItemExit(recyclerView.getChildAt(i));
                }
            }
        }
    }
}
