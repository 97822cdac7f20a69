package com.zalvilor.music.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home banner: once looping it turns to the next page every LOOP_MS while it is on screen.
 */
public class BannerViewPage extends ViewPager {
    private static final int LOOP_MS = 4000;
    private int mPosition;
    private boolean mLoop;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(mPosition + 1);
            }
            postDelayed(this, LOOP_MS);
        }
    };

    public BannerViewPage(Context context) {
        super(context);
    }

    public BannerViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLoop() {
        mLoop = true;
        removeCallbacks(mNext);
        postDelayed(mNext, LOOP_MS);
    }

    /** The page shown now, where the loop goes on from. */
    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLoop) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
