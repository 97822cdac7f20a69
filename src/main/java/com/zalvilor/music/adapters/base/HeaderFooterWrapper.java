/*
 * Gives each header view its own view type starting at HEADER_TYPE_BASE and serves headers first,
 * then the wrapped adapter's rows shifted down by the header count. An observer registered on the
 * wrapped adapter passes each of its changes on with positions shifted by the same count, so the
 * outer list animates the right rows. setAdapter must be called before the list has rows beyond
 * the headers, as type and bind calls go to it.
 */
package com.zalvilor.music.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of the wrapped adapter, whose changes it passes on shifted
 * by the number of headers.
 */
public class HeaderFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The wrapped adapter's view types must stay outside 100000 up to 100000 plus the header
     * count, or its rows would be built as header holders.
     */
    private static final int HEADER_TYPE_BASE = 100000;

    private final List<View> mHeaders = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Example: with 2 headers, a change at inner position 0 is reported at outer position
            // 2.
            notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Both positions are shifted by the header count, like the other ranges.
            notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
        }
    };

    public void addHeaderView(View view) {
        mHeaders.add(view);
        // A new header shifts every row, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            // Unregistering the old adapter stops its changes from reaching this list after a
            // swap.
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerAdapterDataObserver(mObserver);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            // One type per header, so each holder wraps exactly its own header view and is not
            // reused for another.
            return HEADER_TYPE_BASE + position;
        }
        return mAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + getHeadersCount()) {
            return new RecyclerView.ViewHolder(mHeaders.get(viewType - HEADER_TYPE_BASE)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are not bound: their views are shown as they were added.
        if (position >= getHeadersCount()) {
            mAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public int getItemCount() {
        // Without a wrapped adapter only the headers are counted.
        return getHeadersCount() + (mAdapter == null ? 0 : mAdapter.getItemCount());
    }
}
