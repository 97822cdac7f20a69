package com.zalvilor.music.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * A gentle endless zoom that draws the eye to a view (the play buttons of the song lists).
 */
public class AnimationUtils {

    public static void viewZoomAnim(View view) {
        ScaleAnimation zoom = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoom.setDuration(600);
        zoom.setRepeatCount(Animation.INFINITE);
        zoom.setRepeatMode(Animation.REVERSE);
        view.startAnimation(zoom);
    }

    public static void removeZoomAnim(View view) {
        view.clearAnimation();
    }
}
