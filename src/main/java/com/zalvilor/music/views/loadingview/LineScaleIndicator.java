/*
 * Draws five rounded bars whose heights each follow their own animator, staggered by start delay
 * so they pulse in a wave. Each animator's update listener writes into scaleYFloats, and redrawing
 * invalidates the drawable, so draw always reads the latest scales.
 */
package com.zalvilor.music.views.loadingview;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Five vertical bars that grow and shrink one after another.
 */
public class LineScaleIndicator extends Indicator {

    private static final int LINES = 5;

    final float[] scaleYFloats = {1f, 1f, 1f, 1f, 1f};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The width is cut into 11 equal slots: five bars one slot wide, with one slot before,
        // between and after them. Bar i is centred at (2 + 2i) slots minus half a slot, so at
        // 110px bar 0 spans 10 to 20 and bar 4 spans 90 to 100.
        float translateX = getWidth() / (LINES * 2f + 1);
        float translateY = getHeight() / 2f;
        for (int i = 0; i < LINES; i++) {
            canvas.save();
            canvas.translate((2 + i * 2) * translateX - translateX / 2, translateY);
            canvas.scale(1f, scaleYFloats[i]);
            // At scale 1 each bar is 0.8 of the height tall. It is scaled about the vertical
            // centre because the canvas was moved there first.
            RectF rect = new RectF(-translateX / 2, -getHeight() / 2.5f, translateX / 2, getHeight() / 2.5f);
            canvas.drawRoundRect(rect, 5, 5, paint);
            canvas.restore();
        }
    }

    @Override
    public List<ValueAnimator> onCreateAnimators() {
        List<ValueAnimator> animators = new ArrayList<>();
        long[] delays = {100, 200, 300, 400, 500};
        for (int i = 0; i < LINES; i++) {
            final int index = i;
            // Each bar goes from 1 to 0.4 and back over one second, repeating forever. The 100 to
            // 500ms delays put each bar a tenth of a cycle behind the one before.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleYFloats[index] = (float) animation.getAnimatedValue();
                }
            });
            animators.add(redrawing(scaleAnim));
        }
        return animators;
    }
}
