/*
 * Hosts an Indicator drawable. The view measures itself from the indicator's intrinsic size plus
 * padding, keeps the indicator's bounds inside the padding and draws it. show and hide start and
 * stop the indicator's animators. The indicator is also stopped when this view stops being visible
 * or leaves the window. setIndicator registers the view as the drawable's callback, and together
 * with verifyDrawable this lets the indicator's invalidateSelf redraw the view.
 */
package com.zalvilor.music.views.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows an Indicator, sized from its intrinsic size, and runs it while shown.
 */
public class AVLoadingIndicatorView extends View {

    private Indicator mIndicator;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(Indicator indicator) {
        // The old indicator is detached and stopped so its animators no longer invalidate this
        // view.
        if (mIndicator != null) {
            mIndicator.setCallback(null);
            mIndicator.stop();
        }
        mIndicator = indicator;
        indicator.setCallback(this);
        // Bounds are set here because onSizeChanged does not run again if the view's size stays
        // the same.
        updateBounds();
        requestLayout();
        invalidate();
    }

    public Indicator getIndicator() {
        return mIndicator;
    }

    public void show() {
        setVisibility(VISIBLE);
        if (mIndicator != null) {
            mIndicator.start();
        }
    }

    public void hide() {
        if (mIndicator != null) {
            mIndicator.stop();
        }
        setVisibility(GONE);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the indicator here lets its invalidateSelf calls reach this view.
        return who == mIndicator || super.verifyDrawable(who);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mIndicator == null ? 0 : mIndicator.getIntrinsicWidth();
        int height = mIndicator == null ? 0 : mIndicator.getIntrinsicHeight();
        // resolveSize applies exact or at-most specs to the wanted size. With no indicator, only
        // the padding is asked for.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateBounds();
    }

    private void updateBounds() {
        if (mIndicator != null) {
            mIndicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own visibility change stops the indicator; a change reported for a
        // parent view does not.
        if (mIndicator != null && changedView == this && visibility != VISIBLE) {
            mIndicator.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mIndicator != null) {
            mIndicator.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndicator != null) {
            mIndicator.draw(canvas);
        }
    }
}
