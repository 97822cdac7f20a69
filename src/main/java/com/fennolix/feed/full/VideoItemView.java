/*
 * Binds one FeedItem into the row's title, like text and player, and handles four tap targets. A
 * like tap toggles the like in VPFeed, rebinds the row and sends event_heart_click with the id on
 * EventBus. Share passes the item's fields to VPFeed. Any other tap opens VPFullActivity or
 * VPVideoDetailActivity.
 */
package com.fennolix.feed.full;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennolix.EventBus;
import com.fennolix.VPFeed;
import com.fennolix.data.model.FeedItem;
import com.fennolix.feed.R;
import com.fennolix.feed.full.aty.VPFullActivity;
import com.fennolix.feed.full.aty.VPVideoDetailActivity;
import com.solrilia.videoplayer.player.IjkVideoView;

/**
 * One video of a feed list: its player, title, like, comments and share. Its tag is its FeedItem.
 * The title opens the video full-screen, or its detail page when already full-screen.
 */
public class VideoItemView extends FrameLayout implements View.OnClickListener {
    private FeedItem item;
    private TextView title;
    private TextView like;

    public VideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs once the children exist, so these lookups succeed here; bind and
        // onClick rely on these fields being set first.
        title = findViewById(R.id.vp_tv_item_title);
        like = findViewById(R.id.vp_tv_item_like);
        title.setOnClickListener(this);
        like.setOnClickListener(this);
        findViewById(R.id.vp_tv_item_comment).setOnClickListener(this);
        findViewById(R.id.vp_tv_item_share).setOnClickListener(this);
    }

    public void bind(FeedItem item) {
        this.item = item;
        setTag(item);
        title.setText(item.getTitle());
        boolean liked = VPFeed.hasLike(item.getId());
        // The count gains one while the video is liked: with like_count 10 it shows 10, and after
        // a like it shows 11.
        like.setText(getContext().getString(liked ? R.string.vp_liked : R.string.vp_like, item.getLike_count() + (liked ? 1 : 0)));
        ((IjkVideoView) findViewById(R.id.vp_videoView_full_item_play)).a(item.getSrc());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The like tap flips the like state each time, so two taps return the video to where it
        // started.
        if (id == R.id.vp_tv_item_like) {
            if (VPFeed.hasLike(item.getId())) {
                VPFeed.removeLike(item.getId());
            } else {
                VPFeed.addLike(item.getId());
            }
            // Rebinding redraws this row at once; the event lets listeners bound to
            // event_heart_click redraw the same video elsewhere.
            bind(item);
            EventBus.getInstance().sendEvent("event_heart_click", item.getId());
        } else if (id == R.id.vp_tv_item_share) {
            VPFeed.toShareVideo(getContext(), item.getTitle(), item.getId(), item.getDescription(), item.getSrc(), 0);
        } else if (id == R.id.vp_tv_item_title && !(getContext() instanceof VPFullActivity)) {
            VPFullActivity.start(getContext(), item);
        } else {
            // This branch is reached by the comment button and by a title tap inside
            // VPFullActivity. EXTRA_TO_COMMENT is true only for the comment button, and the cast
            // below requires the view's context to be an Activity.
            Intent intent = new Intent(getContext(), VPVideoDetailActivity.class);
            intent.putExtra(VPVideoDetailActivity.EXTRA_FEED_ITEM, item);
            intent.putExtra(VPVideoDetailActivity.EXTRA_TO_COMMENT, id == R.id.vp_tv_item_comment);
            ((Activity) getContext()).startActivityForResult(intent, VPFullActivity.REQUEST_CODE);
        }
    }
}
