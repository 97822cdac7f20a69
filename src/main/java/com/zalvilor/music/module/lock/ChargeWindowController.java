package com.zalvilor.music.module.lock;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the lock-screen page be swiped away to the right: the page follows the finger, and a
 * release past a third of its width closes it; a shorter swipe springs back.
 */
public class ChargeWindowController {
    private final View mRoot;
    private float mDownX;

    public ChargeWindowController(View root) {
        mRoot = root;
    }

    public void handleTouchEvent(MotionEvent event) {
        float dx = Math.max(0, event.getRawX() - mDownX);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                mRoot.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > mRoot.getWidth() / 3f) {
                    ((Activity) mRoot.getContext()).finish();
                } else {
                    mRoot.animate().translationX(0).start();
                }
                break;
            default:
                break;
        }
    }
}
