/*
 * Wraps the caller's adapter in an inner adapter that adds exactly one extra row after its items.
 * That extra row is an empty FrameLayout into which the shared load-more footer view is moved when
 * the row binds. A scroll listener compares the last visible position with the wrapper's last row
 * and calls the listener whenever that footer row is reached. setIAdapter must be called for the
 * footer to exist, and load-more must also be enabled and a listener set before onLoadMore fires.
 */
package com.fennolix.feed.widget.irecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A RecyclerView whose adapter is followed by one load-more footer row; scrolling to that row asks
 * the listener for more.
 */
public class IRecyclerView extends RecyclerView {
    /**
     * Marks the footer row; a wrapped adapter's own view type equal to this value would also be
     * built as an empty footer container in onCreateViewHolder.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private View loadMoreFooterView;
    private boolean loadMoreEnabled;
    private OnLoadMoreListener onLoadMoreListener;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager lm = getLayoutManager();
                // getAdapter() here is the wrapper, so with 10 items its count is 11 and the check
                // passes when position 10, the footer, is last visible. It is checked on every
                // scroll callback, so onLoadMore can run repeatedly while the footer stays in
                // view. It does not run for layout managers other than LinearLayoutManager.
                if (loadMoreEnabled && onLoadMoreListener != null && getAdapter() != null && lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setIAdapter(final Adapter adapter) {
        // Any change is passed on as a whole: the footer row then keeps its place below the items.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // getAdapter() is the wrapper installed below, so the whole list, footer included,
                // is rebound.
                getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // Position equal to the wrapped count is the single footer row; every earlier
                // position keeps the wrapped adapter's type.
                return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType != TYPE_FOOTER) {
                    return adapter.onCreateViewHolder(parent, viewType);
                }
                // The footer holder holds only an empty full-width container; the footer view
                // itself is attached at bind time, so a footer set later still appears.
                FrameLayout container = new FrameLayout(parent.getContext());
                container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(container) {
                };
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, position);
                } else if (loadMoreFooterView != null && loadMoreFooterView.getParent() != holder.itemView) {
                    // A view can have only one parent, so the footer is detached from any earlier
                    // holder's container before addView; without this addView throws
                    // IllegalStateException.
                    if (loadMoreFooterView.getParent() != null) {
                        ((ViewGroup) loadMoreFooterView.getParent()).removeView(loadMoreFooterView);
                    }
                    ((ViewGroup) holder.itemView).addView(loadMoreFooterView);
                }
            }

            @Override
            public int getItemCount() {
                // The footer row is always counted, even when load-more is disabled or no footer
                // view is set; then it shows as an empty row.
                return adapter.getItemCount() + 1;
            }
        });
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setLoadMoreFooterView(View loadMoreFooterView) {
        // Does not notify the adapter: the new view shows the next time the footer row is bound.
        this.loadMoreFooterView = loadMoreFooterView;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }
}
