/*
 * Base for animated loading drawables. A subclass draws one frame with the shared paint and
 * supplies the value animators that drive it. start creates those animators once on its first call
 * and starts them, stop ends them, and isRunning checks the first one. redrawing attaches an
 * update listener that invalidates the drawable, so the host view redraws on every frame.
 */
package com.zalvilor.music.views.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * A loading animation drawn as a Drawable: subclasses draw one frame and make the animators
 * that change it.
 */
public abstract class Indicator extends Drawable implements Animatable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until the first start; created once and reused by later starts.
     */
    private List<ValueAnimator> mAnimators;

    public Indicator() {
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract List<ValueAnimator> onCreateAnimators();

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    @Override
    public void start() {
        if (mAnimators == null) {
            mAnimators = onCreateAnimators();
        }
        // Whether the indicator is running is judged by the first animator alone.
        if (isRunning()) {
            return;
        }
        for (ValueAnimator animator : mAnimators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                // end jumps each animator to its final value rather than leaving it mid-frame. For
                // LineScaleIndicator, the bars are left at full height.
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        // An empty animator list counts as never running.
        return mAnimators != null && !mAnimators.isEmpty() && mAnimators.get(0).isStarted();
    }

    /**
     * An animator that redraws this drawable on each of its frames.
     */
    protected ValueAnimator redrawing(ValueAnimator animator) {
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidateSelf();
            }
        });
        return animator;
    }

    public int getWidth() {
        return getBounds().width();
    }

    public int getHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
