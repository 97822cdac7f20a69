/*
 * Inflates a vertical list, asks VPFeedData for the hot comments of the host's video, and appends
 * one text row per comment. setHost must be called before the view is created, because the video
 * id is read from the host.
 */
package com.fennolix.feed.full.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennolix.IVPHotCommentCallback;
import com.fennolix.VPFeedData;
import com.fennolix.data.model.Comment;
import com.fennolix.feed.R;
import com.fennolix.feed.full.aty.VPVideoDetailActivity;

import java.util.List;

/**
 * The detail page's second tab: the video's hot comments, or a line saying there are none.
 */
public class CommentFragment extends Fragment {
    private VPVideoDetailActivity host;

    /**
     * Returns this so that creating the fragment and setting its host can be chained.
     */
    public CommentFragment setHost(VPVideoDetailActivity host) {
        this.host = host;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.vp_fragment_comment, container, false);
        // Rows are added when the callback runs, which may be after this method has returned the
        // view.
        VPFeedData.getHotComment(host.getFeedItem().getId(), new IVPHotCommentCallback() {
            @Override
            public void done(List<Comment> comments, Throwable e) {
                // Only a null list gets the no-comment line; an empty but non-null list adds no
                // rows and leaves the tab blank.
                if (comments == null) {
                    addRow(view, view.getContext().getString(R.string.vp_no_comment));
                    return;
                }
                for (Comment comment : comments) {
                    // vp_comment_row receives the author's name, the text and the like count, in
                    // that order.
                    addRow(view, view.getContext().getString(R.string.vp_comment_row, comment.getUser().getName(),
                            comment.getContent(), comment.getLike_count()));
                }
            }
        });
        return view;
    }

    private static void addRow(LinearLayout list, String text) {
        // Passing the list as parent with attachToRoot false gives the row the list's layout
        // params, and addView then attaches it once.
        TextView row = (TextView) LayoutInflater.from(list.getContext()).inflate(R.layout.vp_item_text, list, false);
        row.setText(text);
        list.addView(row);
    }
}
