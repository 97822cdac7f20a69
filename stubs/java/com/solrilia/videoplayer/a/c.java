package com.solrilia.videoplayer.a;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the video-player library's standard controller: the video's thumbnail over the
 * picture.
 */
public class c extends FrameLayout {
    private final ImageView thumb;

    public c(Context context) {
        super(context);
        thumb = new ImageView(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getThumb() {
        return thumb;
    }
}
