package com.solrilia.videoplayer.d;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solrilia.videoplayer.player.IjkVideoView;

/**
 * Stand-in for the video-player library's floating window: a frame holding its player.
 */
public class b extends FrameLayout {
    public final IjkVideoView a;

    public b(Context context, WindowManager windowManager, WindowManager.LayoutParams params) {
        super(context);
        a = new IjkVideoView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
