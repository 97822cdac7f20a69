package com.fennolix.feed.full;

import android.content.Context;
import android.graphics.Color;

import com.fennolix.feed.internal.LoadMoreFooterView;

/**
 * The footer of the full-screen list: light text on its dark page.
 */
public class FullLoadMoreFooter extends LoadMoreFooterView {
    public FullLoadMoreFooter(Context context) {
        super(context);
        setTextColor(Color.WHITE);
    }
}
