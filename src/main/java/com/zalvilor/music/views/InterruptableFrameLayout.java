package com.zalvilor.music.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame that holds the video player on the video page.
 */
public class InterruptableFrameLayout extends FrameLayout {

    public InterruptableFrameLayout(Context context) {
        super(context);
    }

    public InterruptableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
