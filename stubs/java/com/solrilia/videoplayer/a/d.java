package com.solrilia.videoplayer.a;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the video-player library's floating-window controller (no buttons drawn).
 */
public class d extends FrameLayout {
    public d(Context context) {
        super(context);
    }
}
