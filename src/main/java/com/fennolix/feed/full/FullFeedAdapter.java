/*
 * Holds the feed's videos in display order and binds each row to a VideoItemView inflated from
 * vp_layout_video_item. addItems appends, updateItem replaces or prepends one item, and clear
 * empties the list. Each bind reports the row's position and the range from it to the last index,
 * and binding the last row reports the end of the list, to whichever listeners are set.
 */
package com.fennolix.feed.full;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fennolix.data.model.FeedItem;
import com.fennolix.feed.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page-high VideoItemView row per video; a video already listed is not added again.
 */
public class FullFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<FeedItem> items = new ArrayList<>();
    private OnPositionListener onPositionListener;
    private OnEndReachedListener onEndReachedListener;
    private OnVisibleRangeListener onVisibleRangeListener;

    public interface OnPositionListener {
        void onPosition(int position);
    }

    public interface OnEndReachedListener {
        void onEndReached();
    }

    public interface OnVisibleRangeListener {
        void onVisibleRange(int first, int end);
    }

    public void setOnPositionListener(OnPositionListener l) {
        onPositionListener = l;
    }

    public void setOnEndReachedListener(OnEndReachedListener l) {
        onEndReachedListener = l;
    }

    public void setOnVisibleRangeListener(OnVisibleRangeListener l) {
        onVisibleRangeListener = l;
    }

    /**
     * start is the old size, so only items actually appended are notified. With 3 listed and 4
     * given, 1 of them already listed, start is 3 and the range is 3 long; if all are duplicates
     * the range is 0.
     */
    public void addItems(List<FeedItem> list) {
        int start = items.size();
        for (FeedItem item : list) {
            if (!items.contains(item)) {
                items.add(item);
            }
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    public void clear() {
        items.clear();
        // A full change is sent because every former position is gone.
        notifyDataSetChanged();
    }

    /** Puts the item in place of the listed one with its id, or at the top. */
    public void updateItem(FeedItem item) {
        // indexOf uses FeedItem.equals, so whatever that method compares decides which row is
        // replaced.
        int i = items.indexOf(item);
        if (i >= 0) {
            items.set(i, item);
            notifyItemChanged(i);
        } else {
            // An unlisted item shifts every other row down by one.
            items.add(0, item);
            notifyItemInserted(0);
        }
    }

    /** Shows the like state of the video again after its heart was tapped. */
    public void handleHeartClick(String feedItemId) {
        // Every row is checked rather than stopping at the first match, so each row with that id
        // redraws; the like text is recomputed from VPFeed when VideoItemView binds again.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(feedItemId)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; onBindViewHolder casts
        // itemView, so the layout's root must be a VideoItemView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vp_layout_video_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((VideoItemView) holder.itemView).bind(items.get(position));
        if (onPositionListener != null) {
            onPositionListener.onPosition(position);
        }
        if (onVisibleRangeListener != null) {
            // end is always the last index, not the last visible row: binding row 2 of 10 reports
            // (2, 9).
            onVisibleRangeListener.onVisibleRange(position, items.size() - 1);
        }
        // This fires each time the last row is bound, including any rebind of that row, such as
        // after notifyItemChanged.
        if (position == items.size() - 1 && onEndReachedListener != null) {
            onEndReachedListener.onEndReached();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
