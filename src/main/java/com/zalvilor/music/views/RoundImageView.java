/*
 * Clips drawing to a rounded rectangle whose corner radius comes from the round_image_radius
 * dimension. The clip path is rebuilt on each size change and reused on every draw.
 */
package com.zalvilor.music.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.zalvilor.music.R;

/**
 * An image with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClip = new Path();
    private final float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = context.getResources().getDimension(R.dimen.round_image_radius);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mClip.reset();
        // The path spans the whole view bounds, so padding does not move the rounded edge. For
        // example, a 200 by 200 view clips at its outer corners.
        mClip.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore limit the clip to the image's own drawing, so later drawing on this
        // canvas is not cut.
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
