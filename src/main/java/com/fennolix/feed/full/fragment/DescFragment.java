/*
 * Fills the tab from the host's FeedItem, then starts two requests: one for related videos, each
 * shown as a title row that asks the host to switch to it, and one recording the video as watched,
 * whose outcome is only logged. Tapping the comment count sends the host to the comment tab.
 * setHost must be called before the view is created.
 */
package com.fennolix.feed.full.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolix.IVPFeedCallback;
import com.fennolix.IVPRecordCallback;
import com.fennolix.VPFeedData;
import com.fennolix.data.model.FeedItem;
import com.fennolix.data.model.Result;
import com.fennolix.data.util.LogUtil;
import com.fennolix.feed.R;
import com.fennolix.feed.full.aty.VPVideoDetailActivity;

import java.util.List;

/**
 * The detail page's first tab: the video's title, description, comment count and related videos
 * to switch to. Showing it records the video as watched.
 */
public class DescFragment extends Fragment {
    private VPVideoDetailActivity host;

    public DescFragment setHost(VPVideoDetailActivity host) {
        this.host = host;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp_fragment_desc, container, false);
        // final so the callbacks below can read the same item after this method returns.
        final FeedItem item = host.getFeedItem();
        ((TextView) view.findViewById(R.id.vp_tv_desc_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.vp_tv_desc_text)).setText(item.getDescription());
        TextView comments = view.findViewById(R.id.vp_tv_desc_comments);
        // vp_comment_count receives the item's comment_count as its argument.
        comments.setText(getString(R.string.vp_comment_count, item.getComment_count()));
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.showCommentTab();
            }
        });
        final LinearLayout related = view.findViewById(R.id.vp_ll_desc_related);
        VPFeedData.getRelatedVideo(item, new IVPFeedCallback() {
            @Override
            public void onError(Throwable e) {
                // On failure the related list stays empty and only a log line remains.
                LogUtil.e("DescFragment", "related videos", e);
            }

            @Override
            public void onFeedLoad(Result<List<FeedItem>> result) {
                // The list is iterated without a null check, so onFeedLoad must receive a Result
                // with non-null data.
                for (final FeedItem video : result.getData()) {
                    TextView row = (TextView) LayoutInflater.from(related.getContext()).inflate(R.layout.vp_item_text, related, false);
                    row.setText(video.getTitle());
                    // Each row captures its own video, so a tap switches to that row's item.
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            host.switchVideo(video);
                        }
                    });
                    related.addView(row);
                }
            }
        });
        // Runs every time this view is created, so recreating the tab's view sends another record.
        VPFeedData.sendRecord(item.getId(), new IVPRecordCallback() {
            @Override
            public void done(boolean success, Throwable e) {
                LogUtil.d("DescFragment", "record " + item.getId() + ": " + success);
            }
        });
        return view;
    }
}
